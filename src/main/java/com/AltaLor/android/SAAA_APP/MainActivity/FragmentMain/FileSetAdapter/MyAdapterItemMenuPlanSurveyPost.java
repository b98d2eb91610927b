/*
 * Runnable posted by the PlanSurvey delay; it calls adapter.CheckPlanSurvey with the view and item
 * the delay captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuPlanSurveyPost implements Runnable {

    final MyAdapterItemMenuPlanSurveyDelay Delay;

    MyAdapterItemMenuPlanSurveyPost(MyAdapterItemMenuPlanSurveyDelay Delay) {
        this.Delay = Delay;
    }

    @Override
    public void run() {
        // เรียกใช้งาน Post
        Delay.adapter.CheckPlanSurvey(Delay.view,Delay.item);
    }
}
