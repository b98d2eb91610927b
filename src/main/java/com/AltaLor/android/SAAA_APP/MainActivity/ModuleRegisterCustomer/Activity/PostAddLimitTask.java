/*
 * Runs on the handler's thread after LoadAddLimitTask's delay and passes the stored bitmap to the
 * activity's AddLimit.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

class PostAddLimitTask implements Runnable{

    final LoadAddLimitTask task;
    PostAddLimitTask(LoadAddLimitTask task) {
        this.task=task;
    }


    @Override
    public void run(){
        task.activity.AddLimit(task.bitmap);
    }

}
