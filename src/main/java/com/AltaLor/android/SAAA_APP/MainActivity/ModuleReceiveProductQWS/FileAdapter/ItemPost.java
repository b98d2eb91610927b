/*
 * Runs on the handler's thread after ItemDelay's pause and hands its holder, view and data to
 * GetItemDataReceiveQWS.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

class ItemPost implements Runnable {
    final ItemDelay delay;

    ItemPost(ItemDelay delay) {
        this.delay = delay;
    }

    public void run() {
        this.delay.adapter.GetItemDataReceiveQWS(this.delay.holder, this.delay.view, this.delay.data);
    }
}
