/*
 * Second step of MenuGraphEMPSaveGalleryRunnable: run on the Handler's thread, it passes the
 * stored RelativeLayout and LinearLayout to MenuGraphEMP.SaveGallery in that order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

class MenuGraphEMPSaveGalleryPostRunnable implements Runnable {
    final MenuGraphEMPSaveGalleryRunnable outer;

    MenuGraphEMPSaveGalleryPostRunnable(MenuGraphEMPSaveGalleryRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        outer.menuGraphEMP.SaveGallery(outer.relativeLayout, outer.linearLayout);
    }
}
