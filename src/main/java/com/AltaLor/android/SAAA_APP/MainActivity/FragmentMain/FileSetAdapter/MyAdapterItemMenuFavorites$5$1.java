/*
 * Dispatches on the type code held by its parent: "17" calls GetDateBranch, "28" calls
 * GetBoothConfig, and "29" or "30" call getLevelCheck with the type passed along. Any other value
 * does nothing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$5$1 implements Runnable {
    final MyAdapterItemMenuFavorites$5 parent;

    MyAdapterItemMenuFavorites$5$1(MyAdapterItemMenuFavorites$5 myAdapterItemMenuFavorites$5) {
        this.parent = myAdapterItemMenuFavorites$5;
    }

    public void run() {
        if (parent.type.equals("17")) {
            parent.adapter.GetDateBranch(parent.view, parent.item);
        } else if (parent.type.equals("28")) {
            parent.adapter.GetBoothConfig(parent.view, parent.item);
        } else if (parent.type.equals("29") || parent.type.equals("30")) {
            parent.adapter.getLevelCheck(parent.view, parent.item, parent.type);
        }
    }
}
