/*
 * Runs a cancel action on the handler's thread after a 20 ms pause: run sleeps on whichever thread
 * calls it, then posts a CancelPost, which passes these fields to the adapter's CancelData.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataReceiveQWS;

class CancelDelay implements Runnable {
    final MyAdapterListDataReceive adapter;
    final ArrayDataReceiveQWS data;
    final Handler handler;
    final MyAdapterListDataReceive.MyViewHolder holder;
    final View view;

    CancelDelay(MyAdapterListDataReceive adapter, Handler handler, MyAdapterListDataReceive.MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.view = view;
        this.data = data;
    }

    public void run() {
        try {
            // An interrupted sleep is swallowed, so the post below still happens.
            Thread.sleep(20);
        } catch (Exception e) {
        }
        this.handler.post(new CancelPost(this));
    }
}
