/*
 * Runs on the handler's thread after CancelDelay's pause and hands its holder, view and data to
 * CancelData.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

class CancelPost implements Runnable {
    final CancelDelay delay;

    CancelPost(CancelDelay delay) {
        this.delay = delay;
    }

    public void run() {
        this.delay.adapter.CancelData(this.delay.holder, this.delay.view, this.delay.data);
    }
}
