/*
 * Posted by DelayedModifyLeave; hands that object's stored message to the activity's ModifyLeave
 * on the handler's thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity;

class ModifyLeaveTask implements Runnable {
    final DelayedModifyLeave outer;

    ModifyLeaveTask(DelayedModifyLeave outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.ModifyLeave(this.outer.message);
    }
}
