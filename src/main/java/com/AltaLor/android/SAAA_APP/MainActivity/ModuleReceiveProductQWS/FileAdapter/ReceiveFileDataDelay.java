/*
 * Runs a file-data action on the handler's thread after a 20 ms pause: run sleeps on whichever
 * thread calls it, then posts a ReceiveFileDataPost. That post passes these fields to the
 * adapter's GetFileDataReceiveQWS, together with the extra string value.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataReceiveQWS;

class ReceiveFileDataDelay implements Runnable {
    final MyAdapterListDataReceive adapter;
    final ArrayDataReceiveQWS data;
    final Handler handler;
    final MyAdapterListDataReceive.MyViewHolder holder;
    final View view;
    /**
     * Passed through to GetFileDataReceiveQWS unchanged.
     */
    final String value;

    ReceiveFileDataDelay(MyAdapterListDataReceive adapter, Handler handler, MyAdapterListDataReceive.MyViewHolder holder, View view, ArrayDataReceiveQWS data, String value) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.view = view;
        this.data = data;
        this.value = value;
    }

    public void run() {
        try {
            // An interrupted sleep is swallowed, so the post below still happens.
            Thread.sleep(20);
        } catch (Exception e) {
        }
        this.handler.post(new ReceiveFileDataPost(this));
    }
}
