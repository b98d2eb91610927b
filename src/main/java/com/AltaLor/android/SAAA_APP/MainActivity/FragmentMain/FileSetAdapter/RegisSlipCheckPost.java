/*
 * Calls the adapter's CheckRegisSlip with the view and item kept in its RegisSlipCheckTask,
 * running on the thread of the Handler the task posted to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class RegisSlipCheckPost implements Runnable {
  RegisSlipCheckTask regisSlipCheckTask;

  RegisSlipCheckPost(RegisSlipCheckTask regisSlipCheckTask) {
    this.regisSlipCheckTask = regisSlipCheckTask;
  }

  @Override
  public void run() {
    regisSlipCheckTask.adapter.CheckRegisSlip(regisSlipCheckTask.view,regisSlipCheckTask.item);
  }
}
