/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's CheckDateWork.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$35$1 implements Runnable {
    final MyAdapterItemMenuExp$35 owner;

    MyAdapterItemMenuExp$35$1(MyAdapterItemMenuExp$35 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.CheckDateWork(this.owner.view, this.owner.item);
    }
}
