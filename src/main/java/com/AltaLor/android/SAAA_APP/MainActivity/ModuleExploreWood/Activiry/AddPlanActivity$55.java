/*
 * Runs off the caller's thread and waits half a second. It then posts a follow-up runnable to the
 * given handler, so AddLimit receives the captured bitmap on that handler's thread rather than
 * here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.graphics.Bitmap;
import android.os.Handler;

class AddPlanActivity$55 implements Runnable {
    final AddPlanActivity activity;
    final Handler val$handler;
    final Bitmap val$mBitmap;
    
    AddPlanActivity$55(AddPlanActivity activity, Handler handler, Bitmap bitmap) {
        this.activity = activity;
        this.val$handler = handler;
        this.val$mBitmap = bitmap;
    }
    
    public void run() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        // The post still happens if the sleep is interrupted, because the exception is swallowed;
        // the call just comes earlier.
        this.val$handler.post(new AddPlanActivity$55$1(this));
    }
}
