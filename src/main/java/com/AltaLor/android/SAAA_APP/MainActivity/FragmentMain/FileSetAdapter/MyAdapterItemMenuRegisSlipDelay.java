/*
 * Runnable that sleeps 10 ms on whichever thread runs it, ignoring any exception, then posts a
 * RegisSlip post runnable to the stored handler. This makes adapter.CheckRegisSlip(view, item) run
 * on that handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;

class MyAdapterItemMenuRegisSlipDelay implements Runnable {

    final MyAdapterItemMenu adapter;
    /**
     * Decides the thread the CheckRegisSlip call runs on.
     */
    final Handler handler;
    final View view;
    final ArrayItemMenu item;

    MyAdapterItemMenuRegisSlipDelay(MyAdapterItemMenu adapter, Handler handler, View view, ArrayItemMenu item) {
        this.adapter = adapter;
        this.handler = handler;
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // หน่วงเวลาเล็กน้อยก่อน Post
        try { Thread.sleep(10); } catch (Exception ignored) {}
        // เรียกใช้งาน Post
        handler.post(new MyAdapterItemMenuRegisSlipPost(MyAdapterItemMenuRegisSlipDelay.this));
    }
}
