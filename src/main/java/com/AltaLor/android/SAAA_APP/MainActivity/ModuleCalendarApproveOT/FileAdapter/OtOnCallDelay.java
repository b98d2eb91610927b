/*
 * Waits 500 ms on whichever thread calls run, then posts adapter.OtOnCall to the given handler, so
 * that call runs on the handler's thread. The view, holder, item and text view are fixed at
 * construction, so the call receives the objects captured when the task was made.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;

class OtOnCallDelay implements Runnable {
    final MyAdapterViewItemApproveOT adapter;
    final Handler handler;
    final View view;
    final MyAdapterViewItemApproveOT.MyViewHolder holder;
    final ArrayApproveItemOT item;
    final TextView textView;

    OtOnCallDelay(MyAdapterViewItemApproveOT myAdapterViewItemApproveOT, Handler handler, View view, MyAdapterViewItemApproveOT.MyViewHolder holder, ArrayApproveItemOT item, TextView textView) {
        this.adapter = myAdapterViewItemApproveOT;
        this.handler = handler;
        this.view = view;
        this.holder = holder;
        this.item = item;
        this.textView = textView;
    }

    public void run() {
        try {
            // An interrupt ends the wait early, but the exception is swallowed and the call is
            // still posted.
            Thread.sleep(500);
        } catch (Exception ignored) {
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.OtOnCall(view,holder,item,textView);
            }
        });
    }
}
