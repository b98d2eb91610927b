/*
 * Runs on the handler's thread once the delay in MyAdapterLeave$20 has passed, handing that
 * object's captured view, holder, leave and type to the adapter's SaveChangeLeaveType.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$20$1
        implements Runnable {
    final MyAdapterLeave$20 parent;

    MyAdapterLeave$20$1(MyAdapterLeave$20 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.adapter.SaveChangeLeaveType(this.parent.view, this.parent.holder, this.parent.leave, this.parent.type);
    }
}
