/*
 * Fills a RecyclerView with payment attachment rows, each showing a running number, the file name
 * and a spinner preselected to the attachment type whose id matches the file's type. Tapping a row
 * first looks for a same-named file in the app's download folder, then picks a viewer by
 * extension. Images open in a full-screen Glide dialog. PDFs are fetched as bytes by
 * RetrievePDFBytes and rendered in a full-screen PDFView. Other files open directly if already
 * saved, or are streamed to disk by DownloadFile with a progress dialog after a confirmation
 * dialog. The click handler writes the path, fileName and progressDialog fields that DownloadFile
 * later reads, so they must be set before the task starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayAttachType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayFilePayment;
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

/**
 * Binds one row per ArrayFilePayment; the click logic and both AsyncTasks are nested inside so
 * they can share the adapter's fields.
 */
public class MyAdapterListFilePayment extends RecyclerView.Adapter<MyAdapterListFilePayment.MyViewHolder> {

    /**
     * Used for inflating layouts, Glide loads, toasts and spinner adapters.
     */
    private Context context;
    /**
     * Only passed on to CustomDownloadFile.DialogOpenFile.
     */
    private Activity activity;
    private ArrayList<ArrayFilePayment> arrayFilePayments;
    private ArrayList<ArrayAttachType> arrayAttachesTypes;
    /**
     * Name of the file from the latest tap on a non-image, non-PDF row; DownloadFile writes to
     * this name and reads it again after the download, and since it is one shared field each new
     * tap replaces it.
     */
    private String fileName;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * Download folder path, set on each row tap and read by DownloadFile as the target directory.
     */
    private String path ;
    /**
     * Created in the confirm handler just before DownloadFile starts; onPreExecute configures and
     * shows it, and onProgressUpdate moves it.
     */
    private ProgressDialog progressDialog;
    /**
     * "1" when a file with the row's name already exists in the download folder, otherwise "0";
     * reset on every tap.
     */
    private String statusHave = "0";

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ArrayFilePayment arrayFilePayment = arrayFilePayments.get(position);

        // Only the row at position 0 shows the top layout; every other row uses GONE so the
        // section takes no space and appears once, above row one.
        if ( position +1 == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // Displayed numbers are one-based: position 0 shows "1".
        holder.textFileNumber.setText((position + 1) + "");
        holder.textFileName.setText(arrayFilePayment.getFileName());

        // A new adapter over the same type list is built on every bind, so each row's spinner
        // offers identical options.
        ArrayAdapter<ArrayAttachType> spinnerAdapterType = new ArrayAdapter<>( context, R.layout.custom_spinner_item_gie_small, arrayAttachesTypes );
        holder.spinnerFileType.setAdapter(spinnerAdapterType);

        // Linear search for the type whose id equals the file's type; the first match is selected
        // and the loop stops. If none matches, setSelection is never called and the spinner keeps
        // whatever it shows after setAdapter.
        for ( int i=0; i<arrayAttachesTypes.size(); i++ ) {
            if( arrayAttachesTypes.get(i).getId().equals(arrayFilePayment.getFileType()) ){
                holder.spinnerFileType.setSelection(i);
                break;
            }
        }

        //View
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Check whether the file has already been downloaded
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));

                // listFiles returns null when the folder does not exist or cannot be read; the
                // null check below treats that the same as an empty folder.
                File dir = new File(path);
                statusHave = "0";
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            // Only regular files are compared, and the match is on the exact,
                            // case-sensitive name.
                            if (files[i].getName().equals(arrayFilePayment.getFileName())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else {
                    statusHave = "0";
                }

                // Check File
                try {
                    // The result is compared against dotted forms in all-lower or all-upper case
                    // only, so a mixed-case name such as "scan.Png" falls through to the download
                    // branch.
                    String Extension = CustomApplication.getFileExtension(arrayFilePayment.getFileName());
                    // Images and PDFs are shown from their remote path and ignore statusHave; only
                    // other file types consult the local copy.
                    if (Extension.equals(".png") || Extension.equals(".PNG") || Extension.equals(".jpg") || Extension.equals(".JPG") || Extension.equals(".jpeg") || Extension.equals(".JPEG") || Extension.equals(".gif") || Extension.equals(".GIF")) {
                        String FilePath = arrayFilePayment.getFilePath();
                        ShowDialogImage(FilePath, view);
                    } else if (Extension.equals(".pdf") || Extension.equals(".PDF")) {
                        String FilePath = arrayFilePayment.getFilePath();
                        ShowDialogPDF(FilePath, view);
                    } else {

                        // Kept in the field because DownloadFile and the open dialog read it after
                        // this handler has returned.
                        fileName = arrayFilePayment.getFileName();

                        // No local copy means asking for confirmation before downloading; an
                        // existing copy opens at once.
                        if (statusHave.equals("0")) {
                            final SweetAlertDialog AlertSave = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            AlertSave.setTitleText("ยืนยัน !");
                            AlertSave.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            AlertSave.setCancelText("ยกเลิก");
                            AlertSave.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetDialog) {
                                    sweetDialog.dismissWithAnimation();
                                }
                            });
                            AlertSave.showCancelButton(true);
                            AlertSave.setConfirmText("ยืนยัน");
                            AlertSave.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Must be assigned before execute, because
                                    // DownloadFile.onPreExecute configures and shows this dialog.
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(arrayFilePayment.getFilePath());
                                }
                            });
                            AlertSave.show();
                        } else {
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                } catch ( ArrayIndexOutOfBoundsException ex ) {
                    // Any exception from the extension lookup or dialog setup is only printed, so
                    // the tap has no visible effect.
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row root's layout params be applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_file_payment, viewGroup, false);

        return new MyViewHolder(view);
    }

    /**
     * Stores the given lists as the row data and the spinner options; getItemCount follows the
     * payment list's size.
     */
    public MyAdapterListFilePayment(Context context, ArrayList<ArrayFilePayment> arrayFilePayments, ArrayList<ArrayAttachType> arrayAttachesTypes, Activity activity){

        this.context = context;
        this.activity = activity;
        this.arrayFilePayments = arrayFilePayments;
        this.arrayAttachesTypes = arrayAttachesTypes;
    }

    /**
     * Holds one row's views, looked up once per inflated layout so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textFileNumber, textFileName;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;
        public Spinner spinnerFileType;

        public MyViewHolder(View view) {
            super(view);
            textFileNumber = view.findViewById(R.id.number);
            textFileName = view.findViewById(R.id.file_name);
            LayoutTop = view.findViewById(R.id.layout_top);
            rippleFile = view.findViewById(R.id.ripple_file);
            spinnerFileType = view.findViewById(R.id.spinner_file_type);
        }

    }

    // Dialog Image
    private void ShowDialogImage(String Url, View view) {

        //Init Dialog
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        // Builds a full-screen dialog, stretching its window to MATCH_PARENT in both directions
        // after the content is set, then loads the URL into the zoomable view with Glide.
        LayoutInflater factory = LayoutInflater.from(context);
        final View DialogView = factory.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(DialogView);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        //Find View By Id
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView thumb = DialogView.findViewById(R.id.full_imageplan);

        //Check Url Not Null
        if (Url != null) {

            // On a load failure or a null model Glide shows the fail drawable; a successful image
            // fades in over 1000 ms.
            Glide.with(context).load(Url)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(thumb);

        } else {

            // A null URL only produces a toast; the empty dialog below is still shown.
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        // Onclick
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Both are set by ShowDialogPDF and read later in RetrievePDFBytes.onPostExecute on the main
     * thread, so a second PDF tap replaces them.
     */
    private ProgressDialog progDailog;
    private PDFView pdf;
    private View view;

    // Dialog RetrievePDF
    private void ShowDialogPDF(String Url, View view) {

        //Init Dialog
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        // Same full-screen dialog setup as the image viewer, with a PDFView as the content.
        LayoutInflater factory = LayoutInflater.from(context);
        final View DialogView = factory.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(DialogView);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        //Find View By Id
        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = DialogView.findViewById(R.id.file_pdf);

        // The non-cancelable progress dialog blocks the screen until RetrievePDFBytes finishes;
        // its onPostExecute dismisses it on both success and failure.
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        // pdf is assigned above, so the view exists by the time the bytes arrive.
        new RetrievePDFBytes().execute(Url);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Download the PDF bytes
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        /**
         * Reads the whole response body into memory and returns null when opening the connection
         * throws, when the status is not 200, or when reading throws.
         */
        @Override
        protected byte[] doInBackground(String... strings) {
            byte[] b;
            InputStream is = null;
            HttpURLConnection urlConnection = null;
            try {
                // The URL passes through VollyRequestQueueAll.rewriteUrl first, and the connection
                // is wrapped by Firebase Performance for network tracing.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                if (urlConnection.getResponseCode() == 200) {
                    is = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
            // A non-200 response leaves is null; the connection is closed and null signals
            // failure.
            if (is == null) {
                urlConnection.disconnect();
                return null;
            }
            try {
                b = IOUtils.toByteArray(is);
            } catch (FileNotFoundException ex) {
                b = null;
                ex.printStackTrace();
            } catch (IOException ex) {
                b = null;
                ex.printStackTrace();
            } catch (Exception ex) {
                b = null;
                ex.printStackTrace();
            } finally {
                // Runs on every path once the stream was opened, closing both stream and
                // connection whether or not toByteArray succeeded.
                IOUtils.closeQuietly(is);
                urlConnection.disconnect();
            }
            return b;
        }

        /**
         * A null result only shows an error toast and leaves the dialog's PDFView empty.
         */
        @Override
        protected void onPostExecute(byte[] bytes) {
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }

    @Override
    public int getItemCount() {
        return arrayFilePayments.size();
    }

    /**
     * Streams the file at the given URL into path/fileName while reporting percentage progress,
     * and returns a message that onPostExecute shows as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {
                // The folder is created if missing, since the existence scan in the click handler
                // may have found no directory.
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                file = new File(dir, fileName);
                // Rejects a name that resolves outside the folder; for example "../x.doc"
                // canonicalizes to the parent directory and fails the prefix test. Appending
                // File.separator stops a sibling folder such as "File_SAAA2" from passing.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                // This first connection is opened only to read Content-Length and is then
                // disconnected; the body is read from a second stream opened on the same URL.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                // -1 when the server sends no length.
                int lengthOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }

                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                output = new FileOutputStream(file);

                // Reads in 1 KB chunks from a stream buffered at 8 KB.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // With 2048 bytes expected and 512 read, 512*100/2048 gives 25; total is a
                    // long, so multiplying by 100 does not overflow for large files. An unknown
                    // length publishes -1, which switches the dialog to indeterminate.
                    publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : -1));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted whenever output was opened (file is set by then), so
                // a failed download does not leave a truncated file that the next tap would find
                // and treat as already downloaded.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    file.delete();
                }
                // Dismissing here makes isShowing false in onPostExecute, so on failure the open
                // dialog is skipped and only the error toast appears.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The published strings are 0 to 100, or -1 when the length is unknown.
            int value = Integer.parseInt(progress[0]);
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // Only the success path leaves the dialog showing, so reaching this branch means the
            // file was fully written and can be opened.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * Runs on the main thread before doInBackground, so progressDialog must already be
         * assigned.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal bar with max 100 matches the percentages published by doInBackground.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
