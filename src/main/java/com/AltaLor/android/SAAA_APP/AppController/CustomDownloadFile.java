/*
 * Opens attachments in an installed viewer app. DialogOpenFile asks first and then opens a file
 * already in a folder. open_file_path opens a local path at once; for an http(s) address it
 * downloads on a background thread and opens the result on the main thread. Both end in openFile,
 * which wraps the file in a FileProvider content Uri with read permission and fires ACTION_VIEW.
 * Failures show an error toast instead of throwing.
 */
package com.AltaLor.android.SAAA_APP.AppController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Opens attachments with the apps installed on the device (ACTION_VIEW). Files go out through the
 * app's FileProvider ("com.AltaLor.android.SAAA_APP.provider").
 */
public class CustomDownloadFile {

    /**
     * Must match the FileProvider authority declared for the app, or getUriForFile throws and
     * openFile shows its error toast.
     */
    private static final String AUTHORITY = "com.AltaLor.android.SAAA_APP.provider";

    /**
     * Called once a file is in the download folder (path): asks whether to open fileName and
     * opens it on confirm.
     */
    public static void DialogOpenFile(final Context context, final String fileName, Activity activity, final String path) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("เปิดไฟล์");
        dialog.setContentText("คุณต้องการเปิดไฟล์ " + fileName + " หรือไม่ ?");
        dialog.setCancelText("ยกเลิก");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        dialog.showCancelButton(true);
        dialog.setConfirmText("เปิดไฟล์");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // The file is fileName inside the path folder; if it is missing, openFile shows
                // the not-found toast.
                openFile(context, new File(path, fileName));
            }
        });
        dialog.show();
    }

    /**
     * Opens the attachment at path. A local file opens at once; a web address is first
     * downloaded (through the "app.server" rewrite) into Download/File_SAAA under fileName.
     */
    public static void open_file_path(final Context context, final String fileName, final String path) {
        if (path == null || path.length() == 0) {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            return;
        }
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            openFile(context, new File(path));
            return;
        }
        String name = fileName == null || fileName.length() == 0 ? path : fileName;
        final File outputFile = new File(CustomApplication.getAlbumStorageDirDownload("File_SAAA"), new File(name.split("\\?")[0]).getName());
        // Bound to the main looper, so the result below is handled on the UI thread, where toasts
        // and startActivity are made.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean downloaded = download(VollyRequestQueueAll.rewriteUrl(path), outputFile);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloaded) {
                            openFile(context, outputFile);
                        } else {
                            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only after an HTTP 200 body has been copied completely. Any other status
     * returns false before the file is created. An exception deletes the partial file and returns
     * false. The connection is disconnected in every case.
     */
    private static boolean download(String url, File outputFile) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                 OutputStream output = new FileOutputStream(outputFile)) {
                byte[] data = new byte[8192];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            outputFile.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void openFile(Context context, File file) {
        if (!file.exists()) {
            TastyToast.makeText(context, "ไม่พบไฟล์ที่ต้องการเปิด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, CustomApplication.getMimeType(file));
            // The read grant lets the viewer open the content Uri. NEW_TASK is needed because
            // context may not be an Activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No provider path for the file, or no app on the device opens this type.
            e.printStackTrace();
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้ ไม่พบแอปพลิเคชันที่รองรับไฟล์นี้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }
}
