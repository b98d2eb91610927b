/*
 * Waits half a second on the thread that runs it, then posts a ModifyLeaveTask so the activity
 * receives the stored message on the handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity;

import android.os.Handler;

class DelayedModifyLeave implements Runnable {
    final Handler handler;
    final OndutyActivity activity;
    final String message;

    DelayedModifyLeave(OndutyActivity activity,Handler handler,String getAjxReturn){
        this.activity = activity;
        this.handler = handler;
        this.message = getAjxReturn;
    }

    @Override
    public void run() {
        try {
            // An interrupted or failed sleep is ignored and the post still happens.
            Thread.sleep(500);
        }catch (Exception e){}

        handler.post(new ModifyLeaveTask(DelayedModifyLeave.this));
    }
}
