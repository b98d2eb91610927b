/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's CheckPassSlip.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$48$1 implements Runnable {
    final MyAdapterItemMenuExp$48 owner;

    MyAdapterItemMenuExp$48$1(MyAdapterItemMenuExp$48 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.CheckPassSlip(this.owner.view, this.owner.item);
    }
}
