/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's GetDataSurvey.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$23$1 implements Runnable {
    final MyAdapterItemMenuExp$23 owner;

    MyAdapterItemMenuExp$23$1(MyAdapterItemMenuExp$23 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.GetDataSurvey(this.owner.view, this.owner.item);
    }
}
