/*
 * Sleeps 100 ms on whatever thread runs it, then posts a SavePointPostTask to the handler, so the
 * menu's SavePoint runs on the handler's thread with the dialog passed in here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.ProgressDialog;
import android.os.Handler;

class SavePointDelayTask implements Runnable{

    final Handler handler;
    final MainActivityMenu menu;
    final ProgressDialog dialog;

    SavePointDelayTask(MainActivityMenu menu,Handler handler,final ProgressDialog dialog) {
        this.menu           = menu;
        this.handler        = handler;
        this.dialog         = dialog;
    }

    public void run() {
        try{
            // An interruption is swallowed, so the post below still happens.
            Thread.sleep(100);
        }catch(Exception e){}
        handler.post(new SavePointPostTask(this));
    }
}
