/*
 * Delays 100 ms on the calling thread, then posts a follow-up to the Handler. That follow-up runs
 * MenuGraph.SaveGallery(relativeLayout, linearLayout) on the Handler's thread, reading these final
 * fields. This is the same flow as MenuGraphSaveGalleryAltRunnable, with its own post class.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class MenuGraphSaveGalleryRunnable implements Runnable {
    final MenuGraph menuGraph;
    final Handler handler;
    final RelativeLayout relativeLayout;
    final LinearLayout linearLayout;

    MenuGraphSaveGalleryRunnable(MenuGraph menuGraph, Handler handler,
                                 RelativeLayout relativeLayout, LinearLayout linearLayout) {
        this.menuGraph = menuGraph;
        this.handler = handler;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    /**
     * Exceptions from the sleep are caught and dropped, so the post happens even if the wait is
     * cut short.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception e) { }

        // Post to the handler's thread
        handler.post(new MenuGraphSaveGalleryPostRunnable(this));
    }
}
