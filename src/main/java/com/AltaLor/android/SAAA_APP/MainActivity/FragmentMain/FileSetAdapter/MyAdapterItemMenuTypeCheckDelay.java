/*
 * Runnable that sleeps 10 ms on whichever thread runs it, swallowing any exception, then posts a
 * TypeCheck post runnable to the stored handler. The adapter method picked by type then runs on
 * that handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;

class MyAdapterItemMenuTypeCheckDelay implements Runnable {

    final MyAdapterItemMenu adapter;
    final Handler handler;
    /**
     * Menu type code that the post step switches on; it must be non-null there.
     */
    final String type;
    final View view;
    final ArrayItemMenu item;

    MyAdapterItemMenuTypeCheckDelay(MyAdapterItemMenu adapter, Handler handler, String type, View view, ArrayItemMenu item) {
        this.adapter = adapter;
        this.handler = handler;
        this.type = type;
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // หน่วงเวลาเล็กน้อยก่อน Post
        try {
            // An interrupt during this pause is swallowed and the post still happens.
            Thread.sleep(10);
        } catch (Exception ignored) {
        }
        // เรียกใช้งาน Post
        handler.post(new MyAdapterItemMenuTypeCheckPost(MyAdapterItemMenuTypeCheckDelay.this));
    }
}
