/*
 * Runs on the handler's thread after ReceiveDetailImpurityDelay's pause and hands its holder, view
 * and data to GetDetailImpurityReceiveQWS.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

class ReceiveDetailImpurityPost implements Runnable {
    final ReceiveDetailImpurityDelay delay;

    ReceiveDetailImpurityPost(ReceiveDetailImpurityDelay delay) {
        this.delay = delay;
    }

    public void run() {
        this.delay.adapter.GetDetailImpurityReceiveQWS(this.delay.holder, this.delay.view, this.delay.data);
    }
}
