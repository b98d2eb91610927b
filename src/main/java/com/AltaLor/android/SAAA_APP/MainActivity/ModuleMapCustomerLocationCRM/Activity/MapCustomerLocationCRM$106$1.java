/*
 * Second step of a delayed lookup: MapCustomerLocationCRM$106 posts this to its handler, and it
 * passes the stored point to DataFactoryCompetitorNearby.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

class MapCustomerLocationCRM$106$1 implements Runnable {
    final MapCustomerLocationCRM$106 parent;

    MapCustomerLocationCRM$106$1(MapCustomerLocationCRM$106 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MapCustomerLocationCRM$106 task = parent;
        task.activity.DataFactoryCompetitorNearby(task.latLng);
    }
}
