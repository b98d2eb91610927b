/*
 * Second step of MenuGraphDataProductNurseryRunnable: run on the Handler's thread, it calls
 * DataProductNursery on that runnable's MenuGraph with the stored text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

class MenuGraphDataProductNurseryPostRunnable implements Runnable {
    final MenuGraphDataProductNurseryRunnable outer;

    MenuGraphDataProductNurseryPostRunnable(MenuGraphDataProductNurseryRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        outer.menuGraph.DataProductNursery(outer.text);
    }
}
