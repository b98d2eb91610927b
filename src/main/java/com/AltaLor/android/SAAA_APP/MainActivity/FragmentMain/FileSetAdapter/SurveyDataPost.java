/*
 * Calls the adapter's GetDataSurvey with the view and item kept in its SurveyDataTask, running on
 * the thread of the Handler the task posted to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class SurveyDataPost implements Runnable {

  SurveyDataTask surveyDataTask;

  SurveyDataPost(SurveyDataTask surveyDataTask) {
    this.surveyDataTask = surveyDataTask;
  }

  @Override
  public void run() {
    surveyDataTask.adapter.GetDataSurvey(surveyDataTask.view,surveyDataTask.item);
  }
}
