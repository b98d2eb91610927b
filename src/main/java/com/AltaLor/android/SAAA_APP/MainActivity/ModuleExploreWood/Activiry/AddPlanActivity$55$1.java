/*
 * Runnable posted by the enclosing delayed task; when it runs on that handler's thread, it passes
 * the task's bitmap to the activity's AddLimit.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

class AddPlanActivity$55$1 implements Runnable {
    final AddPlanActivity$55 parent;
    
    AddPlanActivity$55$1(AddPlanActivity$55 outer) {
        parent = outer;
    }
    
    public void run() {
        parent.activity.AddLimit(parent.val$mBitmap);
    }
}
