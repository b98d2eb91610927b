/*
 * Calls the adapter's CheckLevelGie with the view and item held by its LevelGieCheckTask, on
 * whichever thread the task's Handler posts to.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class LevelGieCheckPost implements Runnable {
  LevelGieCheckTask levelGieCheckTask;

  LevelGieCheckPost(LevelGieCheckTask levelGieCheckTask) {
    this.levelGieCheckTask = levelGieCheckTask;
  }

  @Override
  public void run() {
    levelGieCheckTask.adapter.CheckLevelGie(levelGieCheckTask.view,levelGieCheckTask.item);
  }
}
