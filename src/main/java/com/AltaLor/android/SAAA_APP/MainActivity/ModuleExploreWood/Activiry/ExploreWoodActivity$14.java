/*
 * Sleeps 100 ms on the thread that runs it, then posts a runnable to the given handler. That
 * runnable calls SaveEditDataExploreOnline with the captured text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.os.Handler;

class ExploreWoodActivity$14 implements Runnable {
    final ExploreWoodActivity this$0;
    final Handler val$handler;
    final String val$text;
    
    ExploreWoodActivity$14(ExploreWoodActivity activity, Handler handler, String text) {
        this.this$0 = activity;
        this.val$handler = handler;
        this.val$text = text;
    }
    
    public void run() {
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
        // Any exception from the sleep is swallowed, so the save is posted either way.
        this.val$handler.post(new ExploreWoodActivity$14$1(this));
    }
}
