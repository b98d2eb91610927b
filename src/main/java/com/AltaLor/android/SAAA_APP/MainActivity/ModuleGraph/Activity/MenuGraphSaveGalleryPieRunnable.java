package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;
import android.widget.LinearLayout;

/**
 * Holds both linear layouts for a delayed SaveGalleryPie call.
 */
class MenuGraphSaveGalleryPieRunnable implements Runnable {
    final MenuGraph menuGraph;
    final Handler handler;
    final LinearLayout layout;
    final LinearLayout linearLayout;

    MenuGraphSaveGalleryPieRunnable(MenuGraph _vMenuGraph, Handler _vHandler,
                                    LinearLayout _vLayout, LinearLayout _vlinearLayout) {
        this.menuGraph = _vMenuGraph;
        this.handler = _vHandler;
        this.layout = _vLayout;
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
        handler.post(new MenuGraphSaveGalleryPiePostRunnable(this));
    }
}
