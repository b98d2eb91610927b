/*
 * Wraps one Bitmap; MyAdapterAttachFileSurvey reads it for thumbnails and full-screen pages.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

import android.graphics.Bitmap;

public class ArrayMultiImage {
    private Bitmap bitmap;

    public ArrayMultiImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
