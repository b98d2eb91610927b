/*
 * Shows a RecyclerView of payment attachments, each row numbered from 1 and labelled with its file
 * name, and opens the file when its row is tapped. The tap handler chooses by extension. Images go
 * to a full-screen Glide dialog, and PDFs are fetched as bytes by RetrievePDFBytes into a
 * full-screen PDFView. Any other file is either opened from the local download folder or, after a
 * confirmation dialog, downloaded there by DownloadFile. The fields path, fileName, pdf,
 * progDailog and progressDialog are written by the click handler or the dialog methods before the
 * matching AsyncTask starts, and that task reads them later.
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

public class MyAdapterListFilePaymentApprove extends RecyclerView.Adapter<MyAdapterListFilePaymentApprove.MyViewHolder> {

    /**
     * Used to inflate dialog layouts, load images and show toasts, and passed together with
     * activity to CustomDownloadFile.DialogOpenFile.
     */
    private Context context;
    private Activity activity;
    /**
     * Backing list: position i binds element i and shows the number i + 1.
     */
    private ArrayList<ArrayFilePayment> arrayFilePayments;

    /**
     * Shared between the click handler and DownloadFile. path is the local download folder and
     * fileName the name to save under. statusHave is "1" when a file with the row's name already
     * exists in that folder, otherwise "0".
     */
    private String path, fileName, statusHave = "0";
    private AsyncTask<String, String, String> downloadFile;
    /**
     * progressDialog shows DownloadFile's percentage, and progDailog is the spinner shown while
     * RetrievePDFBytes runs.
     */
    private ProgressDialog progressDialog, progDailog;
    /**
     * Set by ShowDialogPDF and filled by RetrievePDFBytes.onPostExecute, so it refers to the most
     * recently opened PDF dialog.
     */
    private PDFView pdf;

    private View currentView;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final ArrayFilePayment bean = arrayFilePayments.get(i);
        int number = i + 1;
        // Only the first row shows the top layout, so it acts as a header above the list. The else
        // branch is needed because a recycled holder may still be VISIBLE from position 0.
        if(number == 1){holder.LayoutTop.setVisibility(View.VISIBLE);} else {holder.LayoutTop.setVisibility(View.GONE);}
        holder.textFileNumber.setText(number+"");
        holder.textFileName.setText(bean.getFileName());
        // set on click
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed on every tap, because DownloadFile and the open-file dialog read this
                // field later.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                // check have file for download
                statusHave = "0";
                File f = new File(path);
                File[] files = f.listFiles();
                if(files.length > 0) {
                    for (int ii = 0; ii < files.length; ii++) {
                        if (files[ii].isFile()) {
                            String fileName = files[ii].getName();
                            // Exact, case-sensitive name match: a stored "Report.docx" does not
                            // match "report.docx".
                            if(fileName.equals(bean.getFileName()))
                            {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }
                else {statusHave = "0";}
                try {
                    //open
                    String expansion = CustomApplication.getFileExtension(bean.getFileName());
                    if(expansion.equals(".png") || expansion.equals(".PNG") || expansion.equals(".jpg") || expansion.equals(".JPG") ||
                            expansion.equals(".jpeg") || expansion.equals(".JPEG") || expansion.equals(".gif") || expansion.equals(".GIF"))
                    {
                        // Images and PDFs are loaded from the remote path and do not consult
                        // statusHave or the download folder.
                        ShowDialogImage(bean.getFilePath(), view);
                    }
                    else if(expansion.equals(".pdf") || expansion.equals(".PDF"))
                    {
                        ShowDialogPDF(bean.getFilePath(), view);
                    }
                    else {
                        // download file
                        fileName = bean.getFileName();
                        // No local copy yet, so the user is asked to confirm before the download
                        // starts.
                        if(statusHave.equals("0"))
                        {
                            SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            pDialog.setCancelText("ยกเลิก");
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            pDialog.showCancelButton(true);
                            pDialog.setConfirmText("ยืนยัน");
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Must be created before execute, because
                                    // DownloadFile.onPreExecute configures and shows this dialog.
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(bean.getFilePath());
                                }
                            });
                            pDialog.show();
                        }
                        else
                        {
                            // Already present locally, so it is opened from path without
                            // downloading again.
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                }
                catch (ArrayIndexOutOfBoundsException ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_file_payment_approve,viewGroup,false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop;
        public TextView textFileNumber, textFileName;
        public Spinner spinnerFileType;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textFileNumber = itemView.findViewById(R.id.number);
            textFileName = itemView.findViewById(R.id.file_name);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            rippleFile = itemView.findViewById(R.id.ripple_file);
            spinnerFileType = itemView.findViewById(R.id.spinner_file_type);
        }
    }

    @Override
    public int getItemCount() {
        return arrayFilePayments.size();
    }

    public MyAdapterListFilePaymentApprove(Context context, ArrayList<ArrayFilePayment> arrayFilePayments, Activity activity)
    {
        this.context = context;
        this.activity = activity;
        this.arrayFilePayments = arrayFilePayments;
    }

    /**
     * Glide shows bg_load_fail_v if loading fails. A null imgPath skips Glide and shows an error
     * toast, but the dialog still opens.
     */
    private void ShowDialogImage(String imgPath, View view)
    {
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the window's other settings while only width
        // and height are forced to MATCH_PARENT.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // set button dialog
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView image = dialogView.findViewById(R.id.full_imageplan);
        // call image
        if(imgPath != null)
        {
            Glide.with(context)
                    .load(imgPath)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(image);
        }
        else
        {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", Toast.LENGTH_SHORT, TastyToast.ERROR);
        }
        // cancel dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a full-screen dialog holding a PDFView, shows a non-cancelable spinner, then starts
     * RetrievePDFBytes. That task's onPostExecute dismisses the spinner and loads the bytes into
     * the pdf field.
     */
    private void ShowDialogPDF(String path, View view)
    {
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // set button dialog
        TextView cancel = dialog.findViewById(R.id.cancel);
        // Kept in a field because RetrievePDFBytes reads it when the download finishes.
        pdf = dialogView.findViewById(R.id.file_pdf);
        // call pdf
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new MyAdapterListFilePaymentApprove.RetrievePDFBytes().execute(path);
        // cancel dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads the whole PDF into memory on a background thread. It returns null on any failure,
     * which onPostExecute turns into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... uri) {
            BufferedInputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                // The URL passes through VollyRequestQueueAll.rewriteUrl before opening, and the
                // connection is wrapped by Firebase Performance instrumentation.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(uri[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only HTTP 200 yields a stream. A 404, for example, leaves inputStream null, and
                // the check below disconnects and returns null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }

            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
            if (inputStream == null) {
                urlConnection.disconnect();
                return null;
            }
            try {
                // Reads the stream to the end. The finally block closes it and disconnects whether
                // this succeeds or throws, and a thrown exception ends in the null return below.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            progDailog.dismiss();
            // Null means a non-200 response, a connection error or a read failure.
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }

    /**
     * Streams a file into path under fileName and publishes progress to progressDialog. Each
     * update is a 0-100 percentage, or -1 when the server reports no length.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Set progress percentage
            int value = Integer.parseInt(progress[0]);
            // Negative values come from an unknown content length and switch the bar to
            // indeterminate.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected String doInBackground(String... url) {
            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {
                // Creates the download folder, including parents, if it does not exist yet.
                File direct = new File(path);
                if (!direct.exists()) {
                    File wallpaperDirectory = new File(path);
                    wallpaperDirectory.mkdirs();
                }

                //set the download URL, a url that points to a file on the internet
                //this is the file to be downloaded
                URL UrlImage = new URL(VollyRequestQueueAll.rewriteUrl(url[0]));
                //create the new connection
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(UrlImage.openConnection());
                // This first connection is used only to read the content length and is then
                // disconnected. The body is fetched through a second request, opened by openStream
                // on the same URL.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }
                //input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(UrlImage), 8192);
                // Canonical paths are compared so that a fileName resolving outside the folder,
                // through ".." or a separator, is rejected before anything is written.
                file = new File(direct, fileName);
                String directPath = direct.getCanonicalPath();
                // Appending the separator stops a sibling folder whose name starts with the same
                // text, such as File_SAAA2 next to File_SAAA, from passing the prefix check.
                if (!directPath.endsWith(File.separator)) {
                    directPath = directPath + File.separator;
                }
                if (!file.getCanonicalPath().startsWith(directPath)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies in chunks of up to 1024 bytes. With lenghtOfFile 2048 and total 1024, 50
                // is published, and a length of -1 or 0 publishes -1 each time. total is a long so
                // total * 100 cannot overflow int on large files.
                while ((count = input.read(data)) != -1)
                {
                    total +=count;
                    //publishing the progress ... (0-100)
                    publishProgress ("" + (lenghtOfFile > 0 ? (int)((total * 100) / lenghtOfFile) : -1));
                    //writing data to file ...
                    output.write(data, 0, count);
                }

                //flushing the output stream and closing ,,,
                output.flush();
                output.close();
                input.close();
                // Returned as the success message that onPostExecute shows in a toast.
                return "ดาวน์โหลดเอกสารสำเร็จ";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // output is non-null only once the FileOutputStream was created, so a partial file
                // is deleted only if writing had begun; earlier failures leave nothing to remove.
                if (output != null) {
                    file.delete();
                }
                // Dismissing here makes isShowing false in onPostExecute, so on failure only the
                // error message is toasted and the file is not opened.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onPostExecute(String param) {
            // progress bar dismiss
            if (progressDialog.isShowing()) {
                // Reached only after a successful download, since the failure path already
                // dismissed the dialog. The saved file is then offered for opening from path.
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            // toast
            Toast.makeText(context, param, Toast.LENGTH_LONG).show();
        }
    }
}
