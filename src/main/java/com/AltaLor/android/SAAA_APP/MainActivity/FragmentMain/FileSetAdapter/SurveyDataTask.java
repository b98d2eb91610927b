/*
 * Defers GetDataSurvey. run() sleeps 10 ms, then posts a SurveyDataPost to the stored Handler,
 * which hands this task's view and item to the adapter on that Handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;

class SurveyDataTask implements Runnable {
  final Handler handler;

  final ArrayItemMenuDefault item;

  final View view;

  final MyAdapterItemMenuDefault adapter;

  SurveyDataTask(MyAdapterItemMenuDefault adapter, Handler handler, View view,ArrayItemMenuDefault item) {
    this.adapter = adapter;
    this.handler = handler;
    this.view = view;
    this.item = item;
  }

  @Override
  public void run() {
    // An interrupted sleep is ignored, so the post below still happens.
    try {
      Thread.sleep(10);
    } catch (Exception e) {
    }
    handler.post(new SurveyDataPost(this));
  }
}
