/*
 * Delays adapter.ShowViewApprove by 500 ms. run sleeps on the calling thread, then posts the call
 * to the handler's thread with the view, holder and item fixed at construction. Unlike
 * OtOnCallDelay and SaveOtOnCallDelay, it passes no text view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;

class ShowViewApproveDelay implements Runnable {
    final MyAdapterViewItemApproveOT adapter;
    final Handler handler;
    final View view;
    final MyAdapterViewItemApproveOT.MyViewHolder holder;
    final ArrayApproveItemOT item;

    ShowViewApproveDelay(MyAdapterViewItemApproveOT myAdapterViewItemApproveOT, Handler handler, View view, MyAdapterViewItemApproveOT.MyViewHolder holder, ArrayApproveItemOT item) {
        this.adapter = myAdapterViewItemApproveOT;
        this.handler = handler;
        this.view = view;
        this.holder = holder;
        this.item = item;
    }

    public void run() {
        try {
            // An interrupt is ignored, so the call is still posted even if the wait ends early.
            Thread.sleep(500);
        } catch (Exception ignored) {
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.ShowViewApprove(view,holder,item);
            }
        });
    }
}
