/*
 * Runs on the handler's thread after MyAdapterLeave$8's delay and calls the adapter's GetLeaveType
 * with the captured holder, view and leave.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$8$1
        implements Runnable {
    final MyAdapterLeave$8 parent;

    MyAdapterLeave$8$1(MyAdapterLeave$8 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.adapter.GetLeaveType(this.parent.holder, this.parent.view, this.parent.leave);
    }
}
