/*
 * Runs on the handler's thread after MyAdapterLeave$32's delay, passing holder, msgReturn, resp,
 * view, typeAlert and typealertManager to the adapter's ModifyLeave in that order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$32$1
        implements Runnable {
    final MyAdapterLeave$32 parent;

    MyAdapterLeave$32$1(MyAdapterLeave$32 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.adapter.ModifyLeave(this.parent.holder, this.parent.msgReturn, this.parent.resp, this.parent.view, this.parent.typeAlert, this.parent.typealertManager);
    }
}
