/*
 * Calls the adapter's CheckPassSlip with the view and item kept in its PassSlipCheckTask, running
 * on the thread of the Handler the task posted to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class PassSlipCheckPost implements Runnable {

  PassSlipCheckTask passSlipCheckTask;

  PassSlipCheckPost(PassSlipCheckTask passSlipCheckTask) {
    this.passSlipCheckTask = passSlipCheckTask;
  }

  @Override
  public void run() {
    passSlipCheckTask.adapter.CheckPassSlip(passSlipCheckTask.view,passSlipCheckTask.item);
  }
}
