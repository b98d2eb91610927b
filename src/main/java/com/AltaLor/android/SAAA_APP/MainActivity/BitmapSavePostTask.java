/*
 * Runs on the handler's thread and stores saveBitMap's result for the held view and layout in the
 * menu's file field.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

class BitmapSavePostTask implements Runnable{

    final BitmapSaveDelayTask task;
    BitmapSavePostTask(BitmapSaveDelayTask task) {
        this.task  = task;
    }
    public void run(){
        this.task.menu.file = this.task.menu.saveBitMap(this.task.view,this.task.layout);
    }
}
