/*
 * Carries the activity, handler and map point for a delayed nearby-competitor lookup. run blocks
 * its calling thread for 300 ms, then posts ActivityAddCusNewPlan$45$1, which reads these final
 * fields back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

// Waits briefly, then runs the nearby-competitor lookup on the handler's thread.
class ActivityAddCusNewPlan$45 implements Runnable {
    final ActivityAddCusNewPlan activity;
    final Handler handler;
    final LatLng latLng;

    ActivityAddCusNewPlan$45(ActivityAddCusNewPlan activity, Handler handler, LatLng latLng) {
        this.activity = activity;
        this.handler = handler;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        try {
            // An interrupt or other exception only cuts the wait short; the lookup is still
            // posted.
            Thread.sleep(300L);
        } catch (Exception e) {
        }
        this.handler.post(new ActivityAddCusNewPlan$45$1(this));
    }
}
