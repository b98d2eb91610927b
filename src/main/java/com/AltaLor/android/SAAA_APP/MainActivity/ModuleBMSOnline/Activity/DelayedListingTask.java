/*
 * Sleeps half a second on whatever thread runs it, ignoring any interruption, then posts the
 * activity's getListingContentDo call for the stored content id to the handler's looper thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity;

import android.os.Handler;

class DelayedListingTask implements Runnable {
    final BmsOnlineActivity activity;
    final Handler handler;
    final String contentId;

    DelayedListingTask(BmsOnlineActivity activity, Handler handler, String contentId) {
        this.activity = activity;
        this.handler = handler;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.getListingContentDo(contentId);
            }
        });
    }
}
