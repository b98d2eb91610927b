/*
 * Runs on the handler's thread and calls ModifyLeave, putting resp in the second slot and empty
 * strings in the third and fifth.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

class MyAdapterLeave$33$1
        implements Runnable {
    final MyAdapterLeave$33 parent;

    MyAdapterLeave$33$1(MyAdapterLeave$33 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Unlike MyAdapterLeave$32$1, only holder, resp, view and typealertManager come from the
        // parent; the two other string slots are always empty.
        this.parent.adapter.ModifyLeave(this.parent.holder, this.parent.resp, "", this.parent.view, "", this.parent.typealertManager);
    }
}
