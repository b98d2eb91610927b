/*
 * Delays a ModifyLeave call that carries one response string and one alert-manager type. When run,
 * it sleeps about 100 ms and then posts a MyAdapterLeave$33$1 to the handler, which fills in the
 * remaining string arguments with empty strings.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.os.Handler;
import android.view.View;

class MyAdapterLeave$33
        implements Runnable {
    final MyAdapterLeave adapter;
    final Handler handler;
    final MyAdapterLeave.MyViewHolder holder;
    final String resp;
    final View view;
    final String typealertManager;

    MyAdapterLeave$33(MyAdapterLeave adapter, Handler handler, MyAdapterLeave.MyViewHolder holder, String resp, View view, String typealertManager) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.resp = resp;
        this.view = view;
        this.typealertManager = typealertManager;
    }

    @Override
    public void run() {
        // short delay before handing the work back to the handler's thread
        try {
            // On interruption the exception is ignored, the interrupt status stays cleared, and
            // the post still happens.
            Thread.sleep(100L);
        } catch (Exception ignored) {
        }
        this.handler.post(new MyAdapterLeave$33$1(this));
    }
}
