/*
 * Second step of a delayed lookup: MapCustomerLocationCRM$130 posts this to its handler, and it
 * passes the stored point to DataPowerPlantNearby.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

class MapCustomerLocationCRM$130$1 implements Runnable {
    final MapCustomerLocationCRM$130 parent;

    MapCustomerLocationCRM$130$1(MapCustomerLocationCRM$130 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MapCustomerLocationCRM$130 task = parent;
        task.activity.DataPowerPlantNearby(task.latLng);
    }
}
