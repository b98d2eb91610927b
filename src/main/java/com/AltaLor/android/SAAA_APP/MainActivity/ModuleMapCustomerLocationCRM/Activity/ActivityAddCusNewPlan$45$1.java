/*
 * Second step of a delayed lookup: ActivityAddCusNewPlan$45 posts this to its handler, and it
 * passes the stored point to DataFactoryCompetitorNearby.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

class ActivityAddCusNewPlan$45$1 implements Runnable {
    final ActivityAddCusNewPlan$45 parent;

    ActivityAddCusNewPlan$45$1(ActivityAddCusNewPlan$45 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityAddCusNewPlan$45 task = parent;
        task.activity.DataFactoryCompetitorNearby(task.latLng);
    }
}
