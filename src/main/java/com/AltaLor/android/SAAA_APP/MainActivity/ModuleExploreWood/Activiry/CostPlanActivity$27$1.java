/*
 * Runnable posted by the enclosing delayed task; on the handler's thread it hands the captured
 * text to the activity's SaveEditDataExploreOnline.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

class CostPlanActivity$27$1 implements Runnable {
    final CostPlanActivity$27 parent;
    
    CostPlanActivity$27$1(CostPlanActivity$27 outer) {
        parent = outer;
    }
    
    public void run() {
        parent.this$0.SaveEditDataExploreOnline(parent.val$text);
    }
}
