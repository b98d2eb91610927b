/*
 * Runnable posted by the type-check delay; it dispatches on the captured type string to one
 * adapter method, passing the same view and item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuTypeCheckPost implements Runnable {

    final MyAdapterItemMenuTypeCheckDelay Delay;

    MyAdapterItemMenuTypeCheckPost(MyAdapterItemMenuTypeCheckDelay Delay) {
        this.Delay = Delay;
    }

    /**
     * "17" calls GetDateBranch, "28" calls GetBoothConfig, and "29" or "30" calls getLevelCheck,
     * which also gets the type. Any other code does nothing, and a null type throws
     * NullPointerException.
     */
    @Override
    public void run() {
        // เลือกการทำงานตาม type
        if (Delay.type.equals("17")) {
            // เรียกใช้งาน Post
            Delay.adapter.GetDateBranch(Delay.view, Delay.item);
        } else if (Delay.type.equals("28")) {
            // เรียกใช้งาน Post
            Delay.adapter.GetBoothConfig(Delay.view, Delay.item);
        } else if (Delay.type.equals("29") || Delay.type.equals("30")) {
            // เรียกใช้งาน Post
            Delay.adapter.getLevelCheck(Delay.view, Delay.item, Delay.type);
        }
    }
}
