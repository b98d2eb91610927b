/*
 * Shows a numbered list of leave attachments and, when a row is tapped, opens the attachment
 * according to its extension. Images open in a full-screen dialog through Glide. PDFs are fetched
 * as bytes on a background task and shown in a PDFView. Any other file is downloaded into the
 * app's download folder unless a file with the same name is already there, in which case the local
 * copy is opened. The click handler writes path, fileName and statusHave into adapter fields that
 * DownloadFile and the open-file helper later read, and ShowDialogPDF sets pdf and progDailog
 * before starting RetrievePDFBytes, whose onPostExecute uses them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterAttachFileLeave extends RecyclerView.Adapter<MyAdapterAttachFileLeave.MyViewHolder>{
    /**
     * Flag set on each tap: "1" when a file named like the tapped attachment exists in the
     * download folder, "0" otherwise.
     */
    private String statusHave = "0";
    private View v;
    private Context context;
    private ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves;

    /**
     * path and fileName are written by the click handler and read later by DownloadFile and its
     * onPostExecute, so they always reflect the most recently tapped row.
     */
    private String path, fileName, TOKEN, UserID;

    private AsyncTask<String, String, String> downloadFile;
    private SharedPreferences sp;
    private Activity activity;

    /**
     * progressDialog is the horizontal percentage bar for DownloadFile, and progDailog is the
     * indeterminate spinner shown while PDF bytes are fetched.
     */
    private ProgressDialog progressDialog, progDailog;
    /**
     * PDF view of the dialog opened last; RetrievePDFBytes loads its result into whichever view
     * this field holds when the task finishes.
     */
    private  PDFView pdf;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName,textFileType;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        /**
         * Looks up the row's views once so that binding does not repeat findViewById.
         */
        public MyViewHolder(View v) {
            super(v);
            textFileName = v.findViewById(R.id.file_name);
            textFileType = v.findViewById(R.id.file_type);
            LayoutTop = v.findViewById(R.id.layout_top);
            rippleFile = v.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_leave_onduty, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayAttachmentFileLeave arrayAttachment = arrayAttachmentFileLeaves.get(position);
        int i = position +1;
        if(i == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileName.setText(i+". "+arrayAttachment.getfile_name());
        holder.textFileType.setText(arrayAttachment.getfile_type());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download folder is resolved again on every tap and kept in the field that
                // DownloadFile writes into.
                path =  String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                // "1" when the attachment already exists in the download folder
                statusHave = "0";
                File f = new File(path);
                File[] files = f.listFiles();
                // listFiles returns null when the folder is missing or cannot be read, and that
                // case leaves the flag at "0".
                if(files != null && files.length > 0){
                    for (int i=0; i < files.length; i++){
                        File file = files[i];
                        if(file.isFile()){
                            String names = file.getName();
                            // Exact, case-sensitive comparison with the attachment's file_name, so
                            // only a file with the same name counts as already downloaded.
                            if(names.equals(arrayAttachment.getfile_name())){
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else{
                    statusHave = "0";
                }
                try {
                    // Extensions are matched only in the listed spellings; a mixed-case ".Png"
                    // falls through to the download branch. The image and PDF branches always load
                    // from the remote path and ignore statusHave.
                    String type = CustomApplication.getFileExtension(arrayAttachment.getfile_name());
                    if(type.equals(".png") || type.equals(".PNG") || type.equals(".jpg")|| type.equals(".JPG")||
                            type.equals(".jpeg") || type.equals(".JPEG") || type.equals(".gif")|| type.equals(".GIF")){
                        ShowDialogImage(arrayAttachment.getpath(),v);
                    }else if(type.equals(".pdf") || type.equals(".PDF")){
                        ShowDialogPDF(arrayAttachment.getpath(),v);
                    }else{
                        fileName = arrayAttachment.getfile_name();
                        if(statusHave.equals("0")){
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText("ยืนยัน !");
                            sweetAlertDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            sweetAlertDialog.setCancelText("ยกเลิก");
                            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            sweetAlertDialog.showCancelButton(true);
                            sweetAlertDialog.setConfirmText("ยืนยัน");
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The progress dialog must exist before execute, because
                                    // DownloadFile.onPreExecute styles and shows it.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(arrayAttachment.getpath());
                                }
                            });
                            sweetAlertDialog.show();
                        }else{
                            // File already present: the local copy is opened and no network
                            // request is made.
                            CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * context is used for Glide, inflation, toasts and the open-file helper; activity is only
     * passed on to that helper.
     */
    public MyAdapterAttachFileLeave(Activity activity,ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves, Context context) {
        this.context = context;
        this.arrayAttachmentFileLeaves = arrayAttachmentFileLeaves;
        this.activity = activity;
    }

    /**
     * Full-screen dialog: the window's attributes are copied, width and height are set to
     * MATCH_PARENT, and the result is written back. With a null URL an error toast appears but the
     * empty dialog still opens.
     */
    private void ShowDialogImage(final String URL, View view){
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);
        TextView txtCancel =  dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image =  dialog.findViewById(R.id.full_imageplan);
        if (URL != null) {
            // Glide shows the failure drawable both when loading fails and when the model is null.
            Glide.with(context)
                    .load(URL)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same full-screen setup as the image dialog, but the content arrives later from
     * RetrievePDFBytes.
     */
    private void ShowDialogPDF(final String URL, View v){
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);
        TextView txtCancel =  dialog.findViewById(R.id.cancel);
        pdf =  dialog.findViewById(R.id.file_pdf);
        // The spinner cannot be cancelled by the user; it closes only in
        // RetrievePDFBytes.onPostExecute.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(URL);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads the whole response body into memory and returns it. The result is null for a
     * non-200 response or an IOException.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {
            URL url;
            BufferedInputStream bin = null;
            URLConnection conn = null;
            try {
                // The URL goes through rewriteUrl first, and the connection is wrapped by Firebase
                // Performance instrumentation.
                url = new URL(VollyRequestQueueAll.rewriteUrl(params[0]));
                conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                int respCode = ((HttpURLConnection) conn).getResponseCode();
                if(respCode == HttpURLConnection.HTTP_OK) {
                    bin = new BufferedInputStream(conn.getInputStream());
                }
            } catch (IOException e) {
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                return null;
            }
            // bin stays null when the response code was not 200; the connection is released before
            // returning.
            if(bin == null){
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                return null;
            }
            try {
                // Reads the entire stream into one byte array, so memory use grows with the PDF's
                // size.
                return IOUtils.toByteArray(bin);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs whether or not the read succeeded, closing the stream and disconnecting.
                IOUtils.closeQuietly(bin);
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(byte[] result) {
            progDailog.dismiss();
            pdf.fromBytes(result).load();
        }
    }

    /**
     * Streams the file at the given URL into path/fileName while reporting percentage progress,
     * then opens the saved file on success.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            try {
                File dir = new File(path);
                if(!dir.exists()){
                    // Creates the download folder and any missing parents before writing.
                    dir.mkdirs();
                }
                int count;
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                // getContentLength returns -1 when the server sends no length; in that case no
                // progress is published and the bar stays at 0.
                int lenghtOfFile = conection.getContentLength();
                // The data is read through a second request opened with openStream on the same
                // URL, not through conection.
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                File files = new File(dir,fileName);
                // Rejects names that resolve outside the folder, for example "../x", before any
                // file is created.
                if (!files.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                OutputStream output = null;
                boolean complete = false;
                try {
                    output = new FileOutputStream(files);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (lenghtOfFile > 0) {
                            // The percentage is computed in long arithmetic. For example, 512000
                            // of 1024000 bytes gives 51200000 / 1024000 = 50. An int would
                            // overflow at total*100 once more than about 21 MB had been read.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    // Set only after all bytes are flushed and the stream is closed. Otherwise the
                    // finally block deletes the partial file.
                    complete = true;
                } finally {
                    IOUtils.closeQuietly(output);
                    IOUtils.closeQuietly(input);
                    if (conection instanceof HttpURLConnection) {
                        ((HttpURLConnection) conection).disconnect();
                    }
                    if (!complete) {
                        files.delete();
                    }
                }
                // The returned message becomes the toast text in onPostExecute.
                return "ดาวน์โหลดเอกสารสำเร็จ";
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the dialog is already dismissed here, so onPostExecute skips opening
                // the file and shows only the failure message.
                progressDialog.dismiss();
            }
            return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The file is opened only when the dialog is still showing, which is the success path.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }
        @Override
        protected void onProgressUpdate(String... progress)
        {
            // Progress arrives as the decimal string published in doInBackground.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A 0–100 horizontal bar that cannot be cancelled, so the user waits until the task
            // ends.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public int getItemCount() {
        // One row per attachment in the list given to the constructor.
        return arrayAttachmentFileLeaves.size();
    }

}
