/*
 * Waits 10 ms on whichever thread calls run(), then posts a follow-up task to the stored Handler
 * that calls the adapter's CheckLevelGie. The adapter, view and item are captured once at
 * construction and read later by that follow-up task, so they must still be valid when it runs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;

class MyAdapterItemMenuExp$54 implements Runnable {
    final MyAdapterItemMenuExp adapter;
    final Handler handler;
    final View view;
    final ArrayItemMenuExp item;

    MyAdapterItemMenuExp$54(MyAdapterItemMenuExp adapter, Handler handler, View view, ArrayItemMenuExp item) {
        this.adapter = adapter;
        this.handler = handler;
        this.view = view;
        this.item = item;
    }

    public void run() {
        // Short pause, then continue on the handler's thread
        try {
            Thread.sleep(10L);
        } catch (Exception e) {
            // An interrupted or failed sleep is swallowed, so the post below still happens.
            ;
        }

        this.handler.post(new MyAdapterItemMenuExp$54$1(this));
    }
}
