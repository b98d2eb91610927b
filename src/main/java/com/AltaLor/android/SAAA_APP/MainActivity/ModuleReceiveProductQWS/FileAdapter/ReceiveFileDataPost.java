/*
 * Runs on the handler's thread after ReceiveFileDataDelay's pause and hands its holder, view, data
 * and string value to GetFileDataReceiveQWS.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

class ReceiveFileDataPost implements Runnable {
    final ReceiveFileDataDelay delay;

    ReceiveFileDataPost(ReceiveFileDataDelay delay) {
        this.delay = delay;
    }

    public void run() {
        this.delay.adapter.GetFileDataReceiveQWS(this.delay.holder, this.delay.view, this.delay.data, this.delay.value);
    }
}
