/*
 * Runs on the handler's thread after InspectionDelay's pause and hands its holder, view and data
 * to DetailInspection.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

class InspectionPost implements Runnable {
    final InspectionDelay delay;

    InspectionPost(InspectionDelay delay) {
        this.delay = delay;
    }

    public void run() {
        this.delay.adapter.DetailInspection(this.delay.holder, this.delay.view, this.delay.data);
    }
}
