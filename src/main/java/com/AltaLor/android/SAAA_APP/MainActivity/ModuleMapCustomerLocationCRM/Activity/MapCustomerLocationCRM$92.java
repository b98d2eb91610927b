/*
 * Carries the activity, handler and four strings for a delayed LoadAddress call. run blocks its
 * calling thread for 300 ms, then posts MapCustomerLocationCRM$92$1, which reads these final
 * fields back and passes them on unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

import android.os.Handler;

// Waits briefly, then loads the address on the handler's thread.
class MapCustomerLocationCRM$92 implements Runnable {
    final MapCustomerLocationCRM activity;
    final Handler handler;
    final String text1;
    final String text2;
    final String text3;
    final String text4;

    MapCustomerLocationCRM$92(MapCustomerLocationCRM activity, Handler handler, String text1, String text2, String text3, String text4) {
        this.activity = activity;
        this.handler = handler;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public void run() {
        try {
            // An interrupt or other exception only cuts the wait short; the address load is still
            // posted.
            Thread.sleep(300L);
        } catch (Exception e) {
        }
        this.handler.post(new MapCustomerLocationCRM$92$1(this));
    }
}
