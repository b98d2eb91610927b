/*
 * Runs on the handler's thread once the $9 delay has passed, and calls GetFlowApprove on the
 * adapter with the view and item that $9 captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

class MyAdapterDataHistoryExplore$9$1 implements Runnable {
    final MyAdapterDataHistoryExplore$9 this$1;

    MyAdapterDataHistoryExplore$9$1(MyAdapterDataHistoryExplore$9 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.GetFlowApprove(this.this$1.val$view, this.this$1.val$item);
    }
}
