/*
 * Second step of a delayed address load: MapCustomerLocationCRM$92 posts this to its handler, and
 * it passes the four stored strings to LoadAddress in their original order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

class MapCustomerLocationCRM$92$1 implements Runnable {
    final MapCustomerLocationCRM$92 parent;

    MapCustomerLocationCRM$92$1(MapCustomerLocationCRM$92 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MapCustomerLocationCRM$92 task = parent;
        task.activity.LoadAddress(task.text1, task.text2, task.text3, task.text4);
    }
}
