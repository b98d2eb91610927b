/*
 * Waits one second on whatever thread runs it, then posts a call to the owner's SaveEndTravel with
 * the stored code, amount and remark onto the handler's thread. The three values are fixed at
 * construction, so the save uses what was passed in then, not any later state.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FragmentView;

import android.os.Handler;

class TravelNoteSaveDelay implements Runnable {
    private final String code;
    private final double amount;
    private final String remark;
    private final Handler handler;
    private final FragmentTravelNote owner;

    TravelNoteSaveDelay(FragmentTravelNote owner, Handler handler, String code, double amount, String remark) {
        this.owner = owner;
        this.handler = handler;
        this.code = code;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public void run() {
        try {
            // This blocks the running thread, so running it on the handler's own thread would
            // stall that thread for the second. An interruption only cuts the wait short, and the
            // save is still posted.
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.SaveEndTravel(code, amount, remark);
            }
        });
    }
}
