/*
 * Carries a menu action id with its view and item. run() waits 10 ms and then posts an
 * ItemActionPost to the Handler, where the id picks which adapter method runs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;

class ItemActionTask implements Runnable{

  final Handler handler;

  final ArrayItemMenuDefault item;

  final String actionId;

  final View view;

  final MyAdapterItemMenuDefault adapter;

  ItemActionTask(MyAdapterItemMenuDefault adapter, Handler handler, String actionId, View view,ArrayItemMenuDefault item) {
    this.adapter = adapter;
    this.handler = handler;
    this.actionId = actionId;
    this.view = view;
    this.item = item;
  }

  @Override
  public void run() {
    try {
      // Interruption is swallowed, so the action is still posted even if the wait is cut short.
      Thread.sleep(10);
    } catch (Exception e) {
    }
    handler.post(new ItemActionPost(this));
  }
}
