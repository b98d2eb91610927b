/*
 * Runs on the handler's thread once the $28 delay has passed, and calls CancelData with the parent
 * holder, view and item captured by $28.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

class MyAdapterDataHistoryExplore$28$1 implements Runnable {
    final MyAdapterDataHistoryExplore$28 this$1;

    MyAdapterDataHistoryExplore$28$1(MyAdapterDataHistoryExplore$28 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.CancelData(this.this$1.val$parentHolder, this.this$1.val$view, this.this$1.val$item);
    }
}
