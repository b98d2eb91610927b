/*
 * Calls the adapter's CheckPlanSurvey with the view and item kept in its PlanSurveyCheckTask,
 * running on the thread of the Handler the task posted to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class PlanSurveyCheckPost implements Runnable {

  PlanSurveyCheckTask planSurveyCheckTask;

  PlanSurveyCheckPost(PlanSurveyCheckTask planSurveyCheckTask) {
    this.planSurveyCheckTask = planSurveyCheckTask;
  }

  @Override
  public void run() {
    planSurveyCheckTask.adapter.CheckPlanSurvey(planSurveyCheckTask.view,planSurveyCheckTask.item);
  }
}
