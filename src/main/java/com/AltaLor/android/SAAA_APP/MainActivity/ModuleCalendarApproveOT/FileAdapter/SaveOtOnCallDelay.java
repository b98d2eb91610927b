/*
 * Sleeps 500 ms on whichever thread calls run, then posts adapter.saveOtOncall to the handler. The
 * call uses the view, holder, item and text view captured at construction, and it executes on the
 * handler's thread rather than on the caller's.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;

class SaveOtOnCallDelay implements Runnable {
    final MyAdapterViewItemApproveOT adapter;
    final Handler handler;
    final View view;
    final MyAdapterViewItemApproveOT.MyViewHolder holder;
    final ArrayApproveItemOT item;
    final TextView textView;

    SaveOtOnCallDelay(MyAdapterViewItemApproveOT myAdapterViewItemApproveOT, Handler handler, View view, MyAdapterViewItemApproveOT.MyViewHolder holder, ArrayApproveItemOT item, TextView textView) {
        this.adapter = myAdapterViewItemApproveOT;
        this.handler = handler;
        this.view = view;
        this.holder = holder;
        this.item = item;
        this.textView = textView;
    }

    public void run() {
        try {
            // If the sleeping thread is interrupted, the exception is ignored and the post still
            // happens, only sooner.
            Thread.sleep(500);
        } catch (Exception ignored) {
        }


        // Posting instead of calling directly means saveOtOncall runs on the handler's thread even
        // when run itself is on another thread.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.saveOtOncall(view,holder,item,textView);
            }
        });
    }
}
