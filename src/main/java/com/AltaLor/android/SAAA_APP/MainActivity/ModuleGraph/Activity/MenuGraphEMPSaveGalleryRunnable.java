package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Holds the layouts for a delayed MenuGraphEMP.SaveGallery call until the handler runs it.
 */
class MenuGraphEMPSaveGalleryRunnable implements Runnable {
    final MenuGraphEMP menuGraphEMP;
    final Handler handler;
    final RelativeLayout relativeLayout;
    final LinearLayout linearLayout;

    MenuGraphEMPSaveGalleryRunnable(MenuGraphEMP _vMenuGraphEMP, Handler _vHandler,
                                    RelativeLayout _vRelativeLayout, LinearLayout _vlinearLayout) {
        this.menuGraphEMP = _vMenuGraphEMP;
        this.handler = _vHandler;
        this.relativeLayout = _vRelativeLayout;
        this.linearLayout = _vlinearLayout;
    }

    /**
     * Whichever thread runs this is blocked for 100 ms. An interrupt is ignored and the post still
     * happens.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception ex2) { }

        // Post to the handler's thread
        handler.post(new MenuGraphEMPSaveGalleryPostRunnable(this));
    }
}
