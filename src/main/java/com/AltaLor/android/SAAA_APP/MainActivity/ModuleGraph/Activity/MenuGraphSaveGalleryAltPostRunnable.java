/*
 * Second step of MenuGraphSaveGalleryAltRunnable: run on the Handler's thread, it calls
 * MenuGraph.SaveGallery with the stored RelativeLayout and LinearLayout.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

class MenuGraphSaveGalleryAltPostRunnable implements Runnable {
    final MenuGraphSaveGalleryAltRunnable outer;

    MenuGraphSaveGalleryAltPostRunnable(MenuGraphSaveGalleryAltRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        outer.menuGraph.SaveGallery(outer.relativeLayout, outer.linearLayout);
    }
}
