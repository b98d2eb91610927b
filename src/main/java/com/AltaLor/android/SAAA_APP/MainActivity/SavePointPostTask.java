/*
 * Calls the menu's SavePoint with the delay task's dialog on the handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

class SavePointPostTask implements Runnable{

    final SavePointDelayTask task;
    SavePointPostTask(SavePointDelayTask task) {
        this.task  = task;
    }
    public void run(){
        this.task.menu.SavePoint(this.task.dialog);
    }
}
