package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.os.Handler;

/**
 * Carries the text for a delayed DataProductNursery call.
 */
class MenuGraphDataProductNurseryRunnable implements Runnable {
    final MenuGraph menuGraph;
    final Handler handler;
    final String text;

    MenuGraphDataProductNurseryRunnable(MenuGraph _vMenuGraph, Handler _vHandler, String _vText) {
        this.menuGraph = _vMenuGraph;
        this.handler = _vHandler;
        this.text = _vText;
    }

    /**
     * Blocks its thread for 100 ms. An interrupt is ignored and the post still happens.
     */
    public void run() {
        // Pause thread briefly
        try { Thread.sleep(100); } catch (Exception ex2) { }

        // Post to the handler's thread
        handler.post(new MenuGraphDataProductNurseryPostRunnable(this));
    }
}
