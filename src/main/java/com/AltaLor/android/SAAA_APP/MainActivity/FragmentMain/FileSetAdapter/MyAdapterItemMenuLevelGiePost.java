/*
 * Runnable posted by the LevelGie delay; it calls adapter.CheckLevelGie with the view and item
 * held by the delay.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuLevelGiePost implements Runnable {

    final MyAdapterItemMenuLevelGieDelay Delay;

    MyAdapterItemMenuLevelGiePost(MyAdapterItemMenuLevelGieDelay Delay) {
        this.Delay = Delay;
    }

    @Override
    public void run() {
        // เรียกใช้งาน Post
        Delay.adapter.CheckLevelGie(Delay.view, Delay.item);
    }
}
