package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One camera capture: takePhotoIntent makes a new empty JPEG file in the app's pictures folder
 * and an ACTION_IMAGE_CAPTURE intent that tells the camera to write into it; getPhotoPath gives
 * that file's path when the result comes back.
 */
public class CustomCameraPhotoNew {

    private static final String AUTHORITY = "com.AltaLor.android.SAAA_APP.provider";

    private final Context context;
    private String photoPath;

    public CustomCameraPhotoNew(Context context) {
        this.context = context;
    }

    /**
     * Throws IOException when the file cannot be created; no camera is opened then.
     */
    public Intent takePhotoIntent() throws IOException {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File photoFile = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", storageDir);
        photoPath = photoFile.getAbsolutePath();

        Uri photoUri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The file the last takePhotoIntent asked the camera to write, or null before it was called.
     */
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Tells the media scanner about the photo file, so the gallery shows a kept photo and drops a
     * deleted one.
     */
    public void ScanGallery() {
        MediaScannerConnection.scanFile(context, new String[]{photoPath}, null, null);
    }

    /**
     * Deletes the file or folder at path, a folder with everything in it.
     */
    public void DeleteRecursive(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteRecursive(child.getAbsolutePath());
            }
        }
        file.delete();
    }
}
