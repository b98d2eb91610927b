/*
 * Runnable posted by the CheckDateWork delay; it calls adapter.CheckDateWork with the view and
 * item that the delay object captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

    class MyAdapterItemMenuCheckDateWorkPost implements Runnable {

    final MyAdapterItemMenuCheckDateWorkDelay Delay;

    MyAdapterItemMenuCheckDateWorkPost(MyAdapterItemMenuCheckDateWorkDelay Delay) {
        this.Delay = Delay;
    }

    @Override
    public void run() {
       // เรียกใช้งาน Post
        Delay.adapter.CheckDateWork(Delay.view, Delay.item);
    }
}
