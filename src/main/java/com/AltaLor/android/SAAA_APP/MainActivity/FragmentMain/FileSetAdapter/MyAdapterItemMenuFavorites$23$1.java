/*
 * Posted by its parent to a Handler, it runs GetDataSurvey on that Handler's thread with the view
 * and item its parent captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$23$1 implements Runnable {
    final MyAdapterItemMenuFavorites$23 parent;

    MyAdapterItemMenuFavorites$23$1(MyAdapterItemMenuFavorites$23 myAdapterItemMenuFavorites$23) {
        this.parent = myAdapterItemMenuFavorites$23;
    }

    public void run() {
        parent.adapter.GetDataSurvey(parent.view, parent.item);
    }
}
