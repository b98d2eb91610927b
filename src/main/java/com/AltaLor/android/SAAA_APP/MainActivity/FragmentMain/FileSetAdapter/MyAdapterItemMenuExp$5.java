/*
 * Waits 10 ms on whichever thread calls run(), then posts $5$1 to the stored Handler, which
 * chooses the adapter call from the captured menu code. The code, view and item are fixed at
 * construction, so each menu tap needs a new instance of this task.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;

class MyAdapterItemMenuExp$5 implements Runnable {
    final MyAdapterItemMenuExp adapter;
    final Handler handler;
    final String code;
    final View view;
    final ArrayItemMenuExp item;

    MyAdapterItemMenuExp$5(MyAdapterItemMenuExp adapter, Handler handler, String code, View view, ArrayItemMenuExp item) {
        this.adapter = adapter;
        this.handler = handler;
        this.code = code;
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

        this.handler.post(new MyAdapterItemMenuExp$5$1(this));
    }
}
