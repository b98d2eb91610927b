/*
 * Second step of a delayed call: posted to a Handler by its parent, it passes the parent's view
 * and item to CheckPassSlip.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$48$1 implements Runnable {
    final MyAdapterItemMenuFavorites$48 parent;

    MyAdapterItemMenuFavorites$48$1(MyAdapterItemMenuFavorites$48 myAdapterItemMenuFavorites$48) {
        this.parent = myAdapterItemMenuFavorites$48;
    }

    public void run() {
        parent.adapter.CheckPassSlip(parent.view, parent.item);
    }
}
