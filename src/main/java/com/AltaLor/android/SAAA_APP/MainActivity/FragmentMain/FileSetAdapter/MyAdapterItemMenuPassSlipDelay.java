/*
 * Runnable that sleeps 10 ms on whichever thread runs it, swallowing any exception, then posts a
 * PassSlip post runnable to the stored handler. This makes adapter.CheckPassSlip(view, item) run
 * on that handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;

    class MyAdapterItemMenuPassSlipDelay implements Runnable {

        final MyAdapterItemMenu adapter;
        /**
         * Its looper's thread is where the posted CheckPassSlip call finally executes.
         */
        final Handler handler;
        final View view;
        final ArrayItemMenu item;

        MyAdapterItemMenuPassSlipDelay(MyAdapterItemMenu adapter, Handler handler, View view, ArrayItemMenu item) {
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
            handler.post(new MyAdapterItemMenuPassSlipPost(MyAdapterItemMenuPassSlipDelay.this));
        }
    }
