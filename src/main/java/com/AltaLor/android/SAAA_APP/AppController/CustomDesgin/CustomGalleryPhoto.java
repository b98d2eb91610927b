package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.net.Uri;

import com.kosalgeek.android.photoutil.GalleryPhoto;

/**
 * GalleryPhoto whose getPath(Uri) also resolves the document and content Uris that newer
 * gallery and file pickers return, through RealPathUtil.
 */
public class CustomGalleryPhoto extends GalleryPhoto {

    private final Context context;

    public CustomGalleryPhoto(Context context) {
        super(context);
        this.context = context;
    }

    public String getPath(Uri uri) {
        setPhotoUri(uri);
        return RealPathUtil.getRealPathFromURI_API19(context, uri);
    }
}
