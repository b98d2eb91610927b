/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's CheckLevelGie.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$54$1 implements Runnable {
    final MyAdapterItemMenuExp$54 owner;

    MyAdapterItemMenuExp$54$1(MyAdapterItemMenuExp$54 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.CheckLevelGie(this.owner.view, this.owner.item);
    }
}
