/*
 * Runnable posted by the RegisSlip delay; it calls adapter.CheckRegisSlip with the view and item
 * the delay captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

 class MyAdapterItemMenuRegisSlipPost implements Runnable {

    final MyAdapterItemMenuRegisSlipDelay Delay;

    MyAdapterItemMenuRegisSlipPost(MyAdapterItemMenuRegisSlipDelay Delay) {
        this.Delay = Delay;
    }
    @Override
    public void run() {
        // เรียกใช้งาน Post
        Delay.adapter.CheckRegisSlip(Delay.view,Delay.item);
    }
}
