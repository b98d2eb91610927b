/*
 * Waits about 500 ms on its own thread, then posts a PostAddLimitTask to the handler, so AddLimit
 * runs with the captured bitmap on the handler's thread. An interrupted sleep still leads to the
 * post.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.graphics.Bitmap;
import android.os.Handler;

class LoadAddLimitTask implements Runnable{

    final MenuSearchRegisterCustomer activity;
    final Handler handler;
    final Bitmap bitmap;
    LoadAddLimitTask(MenuSearchRegisterCustomer activity, Handler handler, Bitmap bitmap) {
        this.activity=activity;
        this.handler = handler;
        this.bitmap = bitmap;
    }


    @Override
    public void run(){
        try {
            Thread.sleep(500);
        } catch (Exception ex) {
        }
        handler.post(new PostAddLimitTask(this));
    }

}
