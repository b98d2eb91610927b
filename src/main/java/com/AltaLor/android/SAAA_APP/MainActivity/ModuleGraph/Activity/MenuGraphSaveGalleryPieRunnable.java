/*
 * Waits 100 ms on the thread that runs it, then posts a follow-up to the Handler. The follow-up
 * calls MenuGraph.SaveGalleryPie(layout, linearLayout) on the Handler's thread. Both fields are
 * LinearLayouts, so swapping them at construction compiles but changes which layout goes first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;
import android.widget.LinearLayout;

class MenuGraphSaveGalleryPieRunnable implements Runnable {
    final MenuGraph menuGraph;
    final Handler handler;
    final LinearLayout layout;
    final LinearLayout linearLayout;

    MenuGraphSaveGalleryPieRunnable(MenuGraph menuGraph, Handler handler,
                                    LinearLayout layout, LinearLayout linearLayout) {
        this.menuGraph = menuGraph;
        this.handler = handler;
        this.layout = layout;
        this.linearLayout = linearLayout;
    }

    /**
     * A failed or interrupted sleep is ignored and the post is still made.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception e) { }

        // Post to the handler's thread
        handler.post(new MenuGraphSaveGalleryPiePostRunnable(this));
    }
}
