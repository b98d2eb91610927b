/*
 * Wraps one Bitmap, set at construction and only readable afterward.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

import android.graphics.Bitmap;

public class ArrayImageSurvey {
    private Bitmap bitmap;

    public ArrayImageSurvey(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
