/*
 * Delays a call to the adapter's SaveCancleSomeDate. When run, it sleeps about 100 ms on the
 * current thread and then posts a MyAdapterLeave$24$1 to the handler. That runnable reaches back
 * into this object for the view, holder, leave and type, which are all fixed when this object is
 * built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$24
        implements Runnable {
    final MyAdapterLeave adapter;
    final Handler handler;
    final View view;
    final MyAdapterLeave.MyViewHolder holder;
    final DataArrayLeave leave;
    final String type;

    MyAdapterLeave$24(MyAdapterLeave adapter, Handler handler, View view, MyAdapterLeave.MyViewHolder holder, DataArrayLeave leave, String type) {
        this.adapter = adapter;
        this.handler = handler;
        this.view = view;
        this.holder = holder;
        this.leave = leave;
        this.type = type;
    }

    @Override
    public void run() {
        // short delay before handing the work back to the handler's thread
        try {
            // If interrupted, the exception is swallowed with the interrupt status cleared, and
            // the post still goes ahead without the full delay.
            Thread.sleep(100L);
        } catch (Exception ignored) {
        }
        this.handler.post(new MyAdapterLeave$24$1(this));
    }
}
