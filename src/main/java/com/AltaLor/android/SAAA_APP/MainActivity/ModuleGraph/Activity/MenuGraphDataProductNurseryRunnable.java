/*
 * Waits 100 ms on whatever thread runs it, then posts a follow-up to the given Handler. The
 * follow-up calls MenuGraph.DataProductNursery(text) on the Handler's thread, reading these final
 * fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;

class MenuGraphDataProductNurseryRunnable implements Runnable {
    final MenuGraph menuGraph;
    final Handler handler;
    final String text;

    MenuGraphDataProductNurseryRunnable(MenuGraph menuGraph, Handler handler, String text) {
        this.menuGraph = menuGraph;
        this.handler = handler;
        this.text = text;
    }

    /**
     * Any exception from the sleep, including interruption, is ignored, so the post is still made.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception e) { }

        // Post to the handler's thread
        handler.post(new MenuGraphDataProductNurseryPostRunnable(this));
    }
}
