/*
 * Defers CheckRegisSlip. run() sleeps 10 ms, then posts a RegisSlipCheckPost to the stored
 * Handler, which hands this task's view and item to the adapter on that Handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;

class RegisSlipCheckTask implements Runnable{

  final MyAdapterItemMenuDefault adapter;

  final Handler handler;

  final View view;

  final ArrayItemMenuDefault item;

  RegisSlipCheckTask(MyAdapterItemMenuDefault adapter, Handler handler, View view,ArrayItemMenuDefault item) {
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
    handler.post(new RegisSlipCheckPost(this));
  }
}
