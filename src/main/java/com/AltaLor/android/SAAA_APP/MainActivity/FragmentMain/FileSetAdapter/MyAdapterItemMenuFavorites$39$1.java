/*
 * Runs on the Handler's thread once its parent posts it, calling CheckRegisSlip with the parent's
 * view and item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$39$1 implements Runnable {
    final MyAdapterItemMenuFavorites$39 parent;

    MyAdapterItemMenuFavorites$39$1(MyAdapterItemMenuFavorites$39 myAdapterItemMenuFavorites$39) {
        this.parent = myAdapterItemMenuFavorites$39;
    }

    public void run() {
        parent.adapter.CheckRegisSlip(parent.view, parent.item);
    }
}
