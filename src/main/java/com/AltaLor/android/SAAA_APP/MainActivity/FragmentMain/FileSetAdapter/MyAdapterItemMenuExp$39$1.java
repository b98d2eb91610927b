/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's CheckRegisSlip.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$39$1 implements Runnable {
    final MyAdapterItemMenuExp$39 owner;

    MyAdapterItemMenuExp$39$1(MyAdapterItemMenuExp$39 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.CheckRegisSlip(this.owner.view, this.owner.item);
    }
}
