/*
 * Runs on the handler's thread once the $13 delay has passed, and calls CancelApprove on the
 * adapter with the view and item that $13 captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

class MyAdapterDataHistoryExplore$13$1 implements Runnable {
    final MyAdapterDataHistoryExplore$13 this$1;

    MyAdapterDataHistoryExplore$13$1(MyAdapterDataHistoryExplore$13 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.CancelApprove(this.this$1.val$view, this.this$1.val$item);
    }
}
