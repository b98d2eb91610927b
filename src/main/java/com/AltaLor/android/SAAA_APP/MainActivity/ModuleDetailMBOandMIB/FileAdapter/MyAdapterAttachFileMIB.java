/*
 * Binds a list of DataFileMIB rows to tappable items and picks how each attachment opens from the
 * extension of file_download. Images go to a full-screen dialog loaded by Glide, and PDFs are
 * fetched whole by RetrievePDFBytes into a PDFView. Any other file goes through a confirm dialog
 * and DownloadFile into the File_SAAA download folder, after which
 * CustomDownloadFile.DialogOpenFile offers to open it. The background tasks share state through
 * adapter fields: the click handler sets fileName and path before DownloadFile runs, and
 * ShowDialogPDF sets pdf and progDailog before RetrievePDFBytes runs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

/**
 * The attachments of one MIB (the twin of MyAdapterAttachFileMBO, keyed by file_download): a tap shows an image or a PDF
 * in a full-screen dialog, and any other file is downloaded into the app's download folder once and then opened.
 */
public class MyAdapterAttachFileMIB extends RecyclerView.Adapter<MyAdapterAttachFileMIB.MyViewHolder> {

    /**
     * activity is handed to DialogOpenFile, and context inflates dialog layouts, loads images and
     * shows toasts; the dialogs themselves use the tapped view's root context.
     */
    private Activity activity;
    private Context context;
    private ArrayList<DataFileMIB> dataFileMIB;
    /**
     * The tasks read these fields when they run, not when they are started, so they always see the
     * values left by the latest tap.
     */
    private String fileName, path;
    private PDFView pdf;
    /**
     * progDailog covers a PDF fetch and progressDialog covers a download; each is created anew
     * every time it is needed.
     */
    private ProgressDialog progDailog, progressDialog;

    public MyAdapterAttachFileMIB(Activity activity, ArrayList<DataFileMIB> dataFileMIB, Context mContext) {
        this.activity = activity;
        this.dataFileMIB = dataFileMIB;
        this.context = mContext;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName, textFileType;
        public MaterialRippleLayout rippleFile;
        public LinearLayout LayoutTop;

        public MyViewHolder(View itemView) {
            super(itemView);
            textFileName = itemView.findViewById(R.id.file_name);
            textFileType = itemView.findViewById(R.id.file_type);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            rippleFile = itemView.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DataFileMIB dataFile = dataFileMIB.get(position);
        // Only the first row shows layout_top, so it acts as a header above the whole list.
        holder.LayoutTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Rows are numbered from 1, so position 0 shows "1. " followed by the file name.
        holder.textFileName.setText((position + 1) + ". " + dataFile.getfile_download());
        holder.textFileType.setText(dataFile.gettype_file());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The extension is lowercased first, so a name ending in .JPG takes the image
                // branch just as .jpg does.
                String divide = CustomApplication.getFileExtension(dataFile.getfile_download()).toLowerCase();
                if (divide.equals(".png") || divide.equals(".jpg") || divide.equals(".jpeg") || divide.equals(".gif")) {
                    ShowDialogImage(dataFile.getpath_file(), v);
                } else if (divide.equals(".pdf")) {
                    ShowDialogPDF(dataFile.getpath_file(), v);
                } else {
                    // Both values are stored on the adapter because DownloadFile and its
                    // onPostExecute read them later.
                    fileName = dataFile.getfile_download();
                    path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                    // A file already saved under this name opens at once without a new download,
                    // so the local copy is used even if the server's file has changed.
                    if (new File(path, fileName).isFile()) {
                        CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                    } else {
                        new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("ยืนยัน !")
                                .setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?")
                                .setCancelText("ยกเลิก")
                                .showCancelButton(true)
                                .setConfirmText("ยืนยัน")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The progress dialog is created here, after confirmation,
                                        // because DownloadFile.onPreExecute sets its message and
                                        // shows it.
                                        progressDialog = new ProgressDialog(v.getRootView().getContext());
                                        new DownloadFile().execute(dataFile.getpath_file());
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataFileMIB.size();
    }

    private void ShowDialogImage(String pathImage, View v) {
        // Opens a full-screen dialog in the AppTheme_AppBarOverlay style.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(mView);
        CustomViewPagerMageView imageView = mView.findViewById(R.id.full_imageplan);
        // error covers a failed load and fallback covers a null path; both show bg_load_fail_v.
        Glide.with(context).load(pathImage).error(R.drawable.bg_load_fail_v).fallback(R.drawable.bg_load_fail_v).into(imageView);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShowDialogPDF(String pathPDF, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(mView);
        pdf = mView.findViewById(R.id.file_pdf);
        // The indeterminate dialog is shown before the fetch starts, and onPostExecute dismisses
        // it whatever the result.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        // The fetch runs in the background, so the PDF dialog below is shown at once and stays
        // empty until the bytes arrive.
        new RetrievePDFBytes().execute(pathPDF);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The whole PDF in memory; null when the request fails or does not answer 200. */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            HttpURLConnection client = null;
            InputStream input = null;
            try {
                // The URL is passed through VollyRequestQueueAll.rewriteUrl, and the connection is
                // wrapped by Firebase Performance so the request is measured.
                client = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(strings[0])).openConnection());
                // Any status other than 200 leaves input null, so the method returns null without
                // reading a body.
                if (client.getResponseCode() == 200) input = new BufferedInputStream(client.getInputStream());
                return input != null ? IOUtils.toByteArray(input) : null;
            } catch (IOException e) {
                return null;
            } finally {
                // Runs on every exit, including both returns, so the stream is closed and the
                // connection released.
                IOUtils.closeQuietly(input);
                if (client != null) client.disconnect();
            }
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            progDailog.dismiss();
            if (bytes == null) {
                Toast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", Toast.LENGTH_SHORT).show();
                return;
            }
            // The whole document is held in memory as a byte array before loading, so memory use
            // grows with the size of the file.
            pdf.fromBytes(bytes).load();
        }
    }

    /** Saves the file under fileName in path and offers to open it. */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // It cannot be cancelled, and onPostExecute treats the dialog still being shown as the
            // sign that the download succeeded.
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {
                File folder = new File(path);
                // The result of mkdirs is not checked; if the folder cannot be made, the failure
                // shows up as an exception from FileOutputStream.
                folder.mkdirs();
                file = new File(folder, fileName);
                // Rejects any fileName whose canonical path falls outside the folder, for example
                // one containing "../"; the IOException takes the failure branch below.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]))), 8192);
                output = new FileOutputStream(file);
                // Copies the body to disk in chunks rather than holding all of it in memory.
                IOUtils.copy(input, output);
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // The file is deleted only if its output stream was opened, so no partial file is
                // left; a failure before that point has created nothing.
                if (output != null) file.delete();
                // Dismissing here marks the failure: onPostExecute then finds the dialog hidden
                // and shows only the message.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
            return "ดาวน์โหลดเอกสารสำเร็จ";
        }

        @Override
        protected void onPostExecute(String message) {
            // The dialog is still showing only after a successful download, so the prompt to open
            // the file appears only then.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
