/*
 * Runs on the Handler's thread and calls the adapter's CheckDateWork with the view and item stored
 * in its DateWorkCheckTask.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class DateWorkCheckPost implements Runnable {

  DateWorkCheckTask task;

  DateWorkCheckPost(DateWorkCheckTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.adapter.CheckDateWork(task.view,task.item);
  }
}
