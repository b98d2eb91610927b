/*
 * Runs on the handler's thread after MyAdapterLeave$28's delay, forwarding the holder, leave, view
 * and the eight captured widgets to the adapter's CheckBalance in that order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$28$1
        implements Runnable {
    final MyAdapterLeave$28 parent;

    MyAdapterLeave$28$1(MyAdapterLeave$28 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.adapter.CheckBalance(this.parent.holder, this.parent.leave, this.parent.view, this.parent.viewItemLeave_TV_PerDay, this.parent.viewItemLeave_TR_SelectLeaveType, this.parent.rowCancleSome, this.parent.viewItemLeave_SP_CancRef, this.parent.viewItemCancleLeave_SP_DateSome, this.parent.viewItemCancleLeave_SP_FDSome, this.parent.viewItemCancleLeave_RC_UserSome);
    }
}
