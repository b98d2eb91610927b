/*
 * Runs on the handler's thread once the $20 delay has passed, and calls RequestApprove on the
 * adapter with the view and item that $20 captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

class MyAdapterDataHistoryExplore$20$1 implements Runnable {
    final MyAdapterDataHistoryExplore$20 this$1;

    MyAdapterDataHistoryExplore$20$1(MyAdapterDataHistoryExplore$20 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.RequestApprove(this.this$1.val$view, this.this$1.val$item);
    }
}
