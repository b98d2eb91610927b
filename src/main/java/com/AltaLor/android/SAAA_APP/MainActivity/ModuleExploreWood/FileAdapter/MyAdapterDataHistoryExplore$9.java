/*
 * Sleeps 100 ms on whatever thread runs it, then posts $9$1 to the captured handler, so
 * GetFlowApprove runs on that handler's thread with the captured view and item. The constructor
 * sets all four fields once, and $9$1 reads them later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;

class MyAdapterDataHistoryExplore$9 implements Runnable {
    final MyAdapterDataHistoryExplore this$0;
    final Handler val$handler;
    final ArrayDataPlanExplore val$item;
    final View val$view;

    MyAdapterDataHistoryExplore$9(MyAdapterDataHistoryExplore this$0, Handler val$handler, View val$view, ArrayDataPlanExplore val$item) {
        this.this$0 = this$0;
        this.val$handler = val$handler;
        this.val$view = val$view;
        this.val$item = val$item;
    }

    public void run() {
        // Short delay, then continue on the handler's thread
        try {
            // If the sleep is interrupted, the catch below ignores it, and the post still happens
            // right away.
            Thread.sleep(100);
        } catch (Exception e) {
        }
        this.val$handler.post(new MyAdapterDataHistoryExplore$9$1(this));
    }
}
