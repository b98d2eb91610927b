/*
 * Binds a list of attachment records to rows that show a numbered label, the file type and the
 * size in MB, with a header layout shown only above the first row. Each row's delete button asks
 * for confirmation in a SweetAlert dialog, then removes the record from the list that was passed
 * to the constructor and refreshes the rows after it. Tapping a row first scans the device's
 * Downloads folder for a file with the same name. It then picks a viewer by extension: images open
 * full-screen through Glide, PDFs open in a full-screen PDFView, and other types go to
 * CustomDownloadFile.DialogOpenFile. A nested AsyncTask reads bytes from a URL and loads them into
 * the pdf field when it finishes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterAttachFileRequest extends RecyclerView.Adapter<MyAdapterAttachFileRequest.MyViewHolder> {
    private View v;
    private String UserID,TOKEN;
    private SharedPreferences sp;
    private ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFile;
    /**
     * statusHave starts at "0" and is set to "1" when the Downloads scan finds a file named like
     * the tapped attachment. path is reused, first as the scan directory and then as the
     * attachment's path.
     */
    private String path,fileName,statusHave = "0";
    private Context context;
    private ProgressDialog progDailog;
    private ProgressDialog progressDialog;
    private AsyncTask<String, String, String> downloadFile;
    private Activity OndutyActivity;
    /**
     * Holds the PDFView of the most recently opened PDF dialog, so RetrievePDFBytes.onPostExecute
     * can load bytes into it.
     */
    private PDFView pdf;

    /**
     * The list is kept by reference, so deletions made by this adapter also change the caller's
     * list. The activity is only handed to DialogOpenFile, while context is used for inflating
     * layouts and for Glide.
     */
    public MyAdapterAttachFileRequest(Activity OndutyActivity, ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFile, Context context) {
        this.context = context;
        this.arrayAttachmentFile = arrayAttachmentFile;
        this.OndutyActivity = OndutyActivity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName, textFileType, FileSize;
        public BootstrapButton btnDeleteFile;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View v) {
            super(v);
            textFileName = v.findViewById(R.id.file_name);
            textFileType = v.findViewById(R.id.file_type);
            FileSize = v.findViewById(R.id.file_size);
            btnDeleteFile = v.findViewById(R.id.delete_path);
            LayoutTop = v.findViewById(R.id.layout_top);
            rippleFile = v.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_onduty,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // j is the 1-based row number. Position 0 gives j = 1, which shows the header and the
        // label ending in 1.
        int j = position+1;
        final ArrayAttachmentFileRequest arrayAttachmentFile = this.arrayAttachmentFile.get(position);

        if (j == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textFileName.setText("เอกสารแนบที่ "+j);
        holder.textFileType.setText(arrayAttachmentFile.getfile_type());
        // The stored size is shown as is, with " MB" appended and no unit conversion.
        holder.FileSize.setText(arrayAttachmentFile.getfile_size()+" MB");

        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SweetAlertDialog pDialog;
                pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        try {
                            sDialog.dismiss();
                            // The position is read when the user confirms, not when the row is
                            // bound, because earlier deletions shift the rows. If the holder is no
                            // longer bound, getAdapterPosition returns NO_POSITION (-1), remove
                            // throws, and the catch below absorbs it.
                            int pos = holder.getAdapterPosition();
                            MyAdapterAttachFileRequest.this.arrayAttachmentFile.remove(pos);
                            notifyItemRemoved(pos);
                            // Rebinding from pos to the end refreshes each later row's 1-based
                            // label and header visibility. For example, after row 0 is removed,
                            // the old row 1 is rebound as number 1 and shows the header.
                            notifyItemRangeChanged(pos, MyAdapterAttachFileRequest.this.arrayAttachmentFile.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                pDialog.show();
            }
        });

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // listFiles returns null when this directory is missing or can't be read, and the
                // else branch covers that case.
                path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                statusHave = "0";
                File directory = new File(path);
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.isFile()) {
                            // The name must match exactly, including case.
                            if (file.getName().equals(arrayAttachmentFile.getfile_name())){
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else {
                    statusHave = "0";
                }

                try {
                    // The extension is compared with its leading dot. Only all-lowercase and
                    // all-uppercase forms are matched, so ".Png" falls through to the generic open
                    // dialog.
                    String ex = CustomApplication.getFileExtension(arrayAttachmentFile.getfile_name());
                    if (ex.equals(".png")||ex.equals(".PNG")||ex.equals(".jpg")||ex.equals(".JPG")||ex.equals(".jpeg")||ex.equals(".JPEG")||ex.equals(".gif")||ex.equals(".GIF")){
                        ShowDialogImage(arrayAttachmentFile.getpath(),view);
                    }else if (ex.equals(".pdf")|| ex.equals(".PDF")){
                        ShowDialogPDF(arrayAttachmentFile.getpath(),view);
                    }else {
                        fileName = arrayAttachmentFile.getfile_name();
                        path = arrayAttachmentFile.getpath();
                        // Every type other than image or PDF is passed on with its name and path,
                        // and DialogOpenFile handles it from there.
                        CustomDownloadFile.DialogOpenFile(context, fileName, OndutyActivity, path);
                    }
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFile.size();
    }

    /**
     * Shows the image at path in a full-screen dialog. A null path shows an error toast, but the
     * dialog still opens and shows no image. A URL that fails to load shows the error drawable
     * instead.
     */
    private void ShowDialogImage(String path, View view){
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(mView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first, so only the width and height change
        // and the dialog fills the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        final TextView cancelButton = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView fullimage =  mView.findViewById(R.id.full_imageplan);
        if (path !=null){
            Glide.with(context).load(path).error(R.drawable.bg_load_fail_v).fallback(R.drawable.bg_load_fail_v).into(fullimage);
        }else {
            TastyToast.makeText(context,
                    "ไม่สามารถเปิดไฟล์ได้",
                    Toast.LENGTH_SHORT,
                    TastyToast.ERROR);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and dismiss are both called on the same dialog to close it.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Treats path as a local file path. A null path makes new File throw NullPointerException,
     * which the row's click handler catches before the dialog is shown.
     */
    private void ShowDialogPDF(String path, View view){
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(mView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        final TextView cancelButton = dialog.findViewById(R.id.cancel);
        // The view is stored in the field rather than a local, so the async byte loader can load
        // into it later.
        pdf = mView.findViewById(R.id.file_pdf);
        File f = new File(path);
        pdf.fromFile(f).load();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Downloads params[0] after passing it through VollyRequestQueueAll.rewriteUrl, with the
     * connection wrapped for Firebase Performance monitoring. It returns the whole body as a byte
     * array, or null when the response isn't 200 or any read fails.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        MyAdapterAttachFileRequest adapter;

        @Override
        protected byte[] doInBackground(final String... params) {
            HttpURLConnection con = null;
            BufferedInputStream inputStream = null;
            try {
                con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(params[0])).openConnection());
                // A stream is opened only for HTTP 200. For any other code, inputStream stays null
                // and the check below disconnects and returns null.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(con.getInputStream());
                }
            } catch (IOException e) {
                if (con != null) {
                    con.disconnect();
                }
                return null;
            }

            if (inputStream == null) {
                con.disconnect();
                return null;
            }

            try {
                // The whole body is buffered in memory. The finally block then closes the stream
                // and disconnects, whether reading succeeds or fails.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }catch (IOException e) {
                e.printStackTrace();
                return null;
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                con.disconnect();
            }
        }

        @Override
        protected void onPostExecute(final byte[] result) {
            // Runs on the UI thread after doInBackground. It closes the progress dialog and hands
            // the bytes, which may be null, to the stored PDFView.
            adapter.progDailog.dismiss();
            adapter.pdf.fromBytes(result).load();
        }
    }
}
