/*
 * Delays 100 ms on the calling thread, then posts a follow-up to the Handler. The follow-up calls
 * MenuGraphEMP.SaveGallery with the two stored layouts on the Handler's thread. The layouts are
 * held as final fields, so they stay the same between construction and that call.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class MenuGraphEMPSaveGalleryRunnable implements Runnable {
    final MenuGraphEMP menuGraphEMP;
    final Handler handler;
    final RelativeLayout relativeLayout;
    final LinearLayout linearLayout;

    MenuGraphEMPSaveGalleryRunnable(MenuGraphEMP menuGraphEMP, Handler handler,
                                    RelativeLayout relativeLayout, LinearLayout linearLayout) {
        this.menuGraphEMP = menuGraphEMP;
        this.handler = handler;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    /**
     * An interrupted or failed sleep is ignored and the post still happens, so the save can run
     * earlier than 100 ms.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception e) { }

        // Post to the handler's thread
        handler.post(new MenuGraphEMPSaveGalleryPostRunnable(this));
    }
}
