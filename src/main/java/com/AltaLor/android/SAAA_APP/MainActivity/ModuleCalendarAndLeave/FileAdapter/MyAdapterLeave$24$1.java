/*
 * Runs on the handler's thread after MyAdapterLeave$24's delay, passing its captured view, holder,
 * leave and type to the adapter's SaveCancleSomeDate.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$24$1
        implements Runnable {
    final MyAdapterLeave$24 parent;

    MyAdapterLeave$24$1(MyAdapterLeave$24 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.adapter.SaveCancleSomeDate(this.parent.view, this.parent.holder, this.parent.leave, this.parent.type);
    }
}
