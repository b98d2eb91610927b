/*
 * Delays a call to the adapter's GetLeaveType for one row. When run, it blocks the current thread
 * for about 100 ms and then posts a MyAdapterLeave$8$1 to the stored handler. That runnable reads
 * the holder, view and leave fixed here at construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$8
        implements Runnable {
    final MyAdapterLeave adapter;
    final Handler handler;
    final MyAdapterLeave.MyViewHolder holder;
    final View view;
    final DataArrayLeave leave;

    MyAdapterLeave$8(MyAdapterLeave adapter, Handler handler, MyAdapterLeave.MyViewHolder holder, View view, DataArrayLeave leave) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.view = view;
        this.leave = leave;
    }

    @Override
    public void run() {
        // short delay before handing the work back to the handler's thread
        try {
            // An interruption ends the wait early; the exception is ignored, the interrupt status
            // stays cleared, and GetLeaveType is still posted.
            Thread.sleep(100L);
        } catch (Exception ignored) {
        }
        this.handler.post(new MyAdapterLeave$8$1(this));
    }
}
