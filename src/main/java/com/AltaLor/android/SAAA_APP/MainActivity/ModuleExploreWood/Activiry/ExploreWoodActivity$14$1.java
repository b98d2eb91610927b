/*
 * Runnable posted by the enclosing delayed task; on the handler's thread it passes the captured
 * text to this activity's SaveEditDataExploreOnline.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

class ExploreWoodActivity$14$1 implements Runnable {
    final ExploreWoodActivity$14 parent;
    
    ExploreWoodActivity$14$1(ExploreWoodActivity$14 outer) {
        parent = outer;
    }
    
    public void run() {
        parent.this$0.SaveEditDataExploreOnline(parent.val$text);
    }
}
