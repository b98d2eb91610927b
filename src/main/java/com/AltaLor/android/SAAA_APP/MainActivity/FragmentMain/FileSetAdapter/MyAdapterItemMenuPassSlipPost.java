/*
 * Runnable posted by the PassSlip delay; it calls adapter.CheckPassSlip with the view and menu
 * item that the delay object captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

    class MyAdapterItemMenuPassSlipPost implements Runnable {

        final MyAdapterItemMenuPassSlipDelay Delay;

        MyAdapterItemMenuPassSlipPost(MyAdapterItemMenuPassSlipDelay Delay) {
            this.Delay = Delay;
        }

        @Override
        public void run() {
            // เรียกใช้งาน Post
            Delay.adapter.CheckPassSlip(Delay.view,Delay.item);
        }
    }
