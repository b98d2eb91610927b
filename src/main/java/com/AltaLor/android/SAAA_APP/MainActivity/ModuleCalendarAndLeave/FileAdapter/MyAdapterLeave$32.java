/*
 * Delays a call to the adapter's ModifyLeave with a message, a response string and two alert-type
 * strings. When run, it sleeps about 100 ms on the current thread and then posts a
 * MyAdapterLeave$32$1 to the handler. That runnable reads all six arguments from these final
 * fields, which are fixed when this object is built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.os.Handler;
import android.view.View;

class MyAdapterLeave$32
        implements Runnable {
    final MyAdapterLeave adapter;
    final Handler handler;
    final MyAdapterLeave.MyViewHolder holder;
    final String msgReturn;
    final String resp;
    final View view;
    final String typeAlert;
    final String typealertManager;

    MyAdapterLeave$32(MyAdapterLeave adapter, Handler handler, MyAdapterLeave.MyViewHolder holder, String msgReturn, String resp, View view, String typeAlert, String typealertManager) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.msgReturn = msgReturn;
        this.resp = resp;
        this.view = view;
        this.typeAlert = typeAlert;
        this.typealertManager = typealertManager;
    }

    @Override
    public void run() {
        // short delay before handing the work back to the handler's thread
        try {
            // An interrupted sleep is swallowed with the interrupt status cleared, and the post
            // below runs at once.
            Thread.sleep(100L);
        } catch (Exception ignored) {
        }
        this.handler.post(new MyAdapterLeave$32$1(this));
    }
}
