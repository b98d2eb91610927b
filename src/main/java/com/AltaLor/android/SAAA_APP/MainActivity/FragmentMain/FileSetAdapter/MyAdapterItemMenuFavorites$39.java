/*
 * Waits ten milliseconds and then posts a second runnable to the stored Handler, which calls
 * CheckRegisSlip with the view and item passed in at construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;

class MyAdapterItemMenuFavorites$39 implements Runnable {
    final MyAdapterItemMenuFavorites adapter;
    final Handler handler;
    final View view;
    final ArrayItemMenuFavorites item;

    MyAdapterItemMenuFavorites$39(MyAdapterItemMenuFavorites myAdapterItemMenuFavorites, Handler handler2, View view2, ArrayItemMenuFavorites arrayItemMenuFavorites) {
        this.adapter = myAdapterItemMenuFavorites;
        this.handler = handler2;
        this.view = view2;
        this.item = arrayItemMenuFavorites;
    }

    public void run() {
        try {
            // An interruption of this pause is caught and ignored, and the post still follows.
            Thread.sleep(10);
        } catch (Exception e) {
        }
        handler.post(new MyAdapterItemMenuFavorites$39$1(this));
    }
}
