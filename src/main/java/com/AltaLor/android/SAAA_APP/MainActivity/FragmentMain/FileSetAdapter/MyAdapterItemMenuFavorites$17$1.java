/*
 * Second stage of a delayed call: its parent posts it to a Handler, and it passes the parent's
 * view and item to CheckPlanSurvey.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuFavorites$17$1 implements Runnable {
    final MyAdapterItemMenuFavorites$17 parent;

    MyAdapterItemMenuFavorites$17$1(MyAdapterItemMenuFavorites$17 myAdapterItemMenuFavorites$17) {
        this.parent = myAdapterItemMenuFavorites$17;
    }

    public void run() {
        parent.adapter.CheckPlanSurvey(parent.view, parent.item);
    }
}
