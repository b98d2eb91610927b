/*
 * The posted half of a delayed call: it hands the parent's view and item to CheckDateWork on the
 * Handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$35$1 implements Runnable {
    final MyAdapterItemMenuFavorites$35 parent;

    MyAdapterItemMenuFavorites$35$1(MyAdapterItemMenuFavorites$35 myAdapterItemMenuFavorites$35) {
        this.parent = myAdapterItemMenuFavorites$35;
    }

    public void run() {
        parent.adapter.CheckDateWork(parent.view, parent.item);
    }
}
