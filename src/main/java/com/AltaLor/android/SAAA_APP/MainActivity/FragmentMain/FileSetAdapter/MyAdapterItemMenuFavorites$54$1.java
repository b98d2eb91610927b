/*
 * Posted by its parent, it calls CheckLevelGie on the Handler's thread with the view and item
 * captured by the parent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$54$1 implements Runnable {
    final MyAdapterItemMenuFavorites$54 parent;

    MyAdapterItemMenuFavorites$54$1(MyAdapterItemMenuFavorites$54 myAdapterItemMenuFavorites$54) {
        this.parent = myAdapterItemMenuFavorites$54;
    }

    public void run() {
        parent.adapter.CheckLevelGie(parent.view, parent.item);
    }
}
