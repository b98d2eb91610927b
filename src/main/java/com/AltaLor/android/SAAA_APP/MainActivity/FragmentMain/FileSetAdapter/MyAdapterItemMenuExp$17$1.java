/*
 * Runs on the handler's thread after the pause in its owning task and hands that task's view and
 * menu item to the adapter's CheckPlanSurvey.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$17$1 implements Runnable {
    final MyAdapterItemMenuExp$17 owner;

    MyAdapterItemMenuExp$17$1(MyAdapterItemMenuExp$17 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.adapter.CheckPlanSurvey(this.owner.view, this.owner.item);
    }
}
