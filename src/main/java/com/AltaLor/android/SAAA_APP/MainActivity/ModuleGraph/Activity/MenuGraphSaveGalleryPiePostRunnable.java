/*
 * Second step of MenuGraphSaveGalleryPieRunnable: on the Handler's thread it calls
 * MenuGraph.SaveGalleryPie with the stored layouts, layout first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

class MenuGraphSaveGalleryPiePostRunnable implements Runnable {
    final MenuGraphSaveGalleryPieRunnable outer;

    MenuGraphSaveGalleryPiePostRunnable(MenuGraphSaveGalleryPieRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        outer.menuGraph.SaveGalleryPie(outer.layout, outer.linearLayout);
    }
}
