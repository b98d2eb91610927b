/*
 * Lists the attachments of a leave-history entry and opens each one on tap, choosing the handling
 * from the file name's extension. Images are shown full-screen through Glide, PDFs are fetched as
 * bytes by RetrievePDFBytes and rendered into a PDFView, and other files are either opened from
 * the local download folder or, after the user confirms, downloaded there by DownloadFile. The
 * click handler and the dialog methods write instance fields (path, fileName, statusHave,
 * progressDialog, progDailog, pdf), and the async tasks read them while they run. So each task
 * works on whatever values were set just before it started.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.ArrayAttachmentFileLeaveHistory;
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

public class MyAdapterAttachFileLeaveHistory extends RecyclerView.Adapter<MyAdapterAttachFileLeaveHistory.MyViewHolder> {
    private ArrayList<ArrayAttachmentFileLeaveHistory> arrayAttachmentFileLeaves;
    /**
     * Shown by ShowDialogPDF and dismissed in RetrievePDFBytes.onPostExecute, whether the fetch
     * succeeds or fails.
     */
    private ProgressDialog progDailog;
    /**
     * path is recomputed on every row click. fileName is set only for files that are neither
     * images nor PDFs, and DownloadFile and DialogOpenFile read it as the target name.
     */
    private String path, UserID, TOKEN, fileName ;
    private Context context;

    private SharedPreferences sp;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * Must be assigned before DownloadFile is executed, because its onPreExecute configures and
     * shows this dialog.
     */
    private ProgressDialog progressDialog;
    private Activity activity;
    private View currentView;
    /**
     * Assigned in ShowDialogPDF and filled later by RetrievePDFBytes.onPostExecute.
     */
    private PDFView pdf;
    /**
     * "1" when a file with exactly the attachment's name already exists in the download folder,
     * "0" otherwise; it is reset at the start of every click.
     */
    private String statusHave = "0" ;

    public MyAdapterAttachFileLeaveHistory(Activity _activity, ArrayList<ArrayAttachmentFileLeaveHistory> arraylist, Context _context) {
        this.context = _context;
        this.arrayAttachmentFileLeaves = arraylist;
        this.activity = _activity ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_leave_onduty, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayAttachmentFileLeaveHistory attachment_leave = arrayAttachmentFileLeaves.get(position);
        // One-based number shown before the name, e.g. position 0 gives "1. report.docx".
        int no = position + 1;

        //ใส่ลำดับและชื่อไฟล์ + ข้อมูลอธิบายของไฟล์
        if (no == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileName.setText(no + ". " + attachment_leave.getfile_name());
        holder.textFileType.setText(attachment_leave.getfile_type());

        //กำหนด event เมื่อคลิกไฟล์
        holder.rippleFile.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                // เช็คว่าไฟล์นี้มีอยู่ในเครื่องเราหรือเปล่า ถ้ามีให้เปิดไฟล์นั้นเลย
                File files[] = new File(path).listFiles();
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            if (files[i].getName().equals(attachment_leave.getfile_name())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }

                try {
                    // The comparisons below expect the leading dot to be included, e.g. "scan.JPG"
                    // gives ".JPG" and takes the image branch.
                    String extension = CustomApplication.getFileExtension(attachment_leave.getfile_name());
                    // Only the all-lower and all-upper spellings are listed, so a mixed case such
                    // as ".Jpg" falls through to the download branch.
                    if (extension.equals(".png") || extension.equals(".PNG") || extension.equals(".jpg") ||
                            extension.equals(".JPG") || extension.equals(".jpeg") || extension.equals(".JPEG")
                            || extension.equals(".gif") || extension.equals(".GIF")) {
                        // Images and PDFs are always loaded from the remote path; the local-copy
                        // check only affects the last branch.
                        ShowDialogImage(attachment_leave.getpath(),view);
                    } else if (extension.equals(".pdf") || extension.equals(".PDF")) {
                        ShowDialogPDF(attachment_leave.getpath(),view);
                    } else {
                        // Kept in a field so that DownloadFile and DialogOpenFile, which run
                        // later, can read it.
                        fileName = attachment_leave.getfile_name();
                        // If no local copy exists, ask before downloading; if one does, open it
                        // directly from the folder.
                        if (statusHave.equals("0")) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้อง" + "การดาวน์โหลดไฟล์นี้" + "หรือไม่ ?");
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
                                    // A fresh dialog is created on each confirm, just before the
                                    // task starts, so onPreExecute always configures a dialog that
                                    // has not been shown yet.
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    // เรียกใช้งาน AsyncTask
                                    downloadFile = new DownloadFile().execute(attachment_leave.getpath());
                                }
                            });
                            pDialog.show();
                        } else {
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                }catch (ArrayIndexOutOfBoundsException a){
                    a.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
            }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFileLeaves.size();
    }

    /**
     * Shows the image at url in a full-screen dialog, with a placeholder drawable on load error or
     * null model. A null url only adds an error toast; the empty dialog is still shown.
     */
    private void ShowDialogImage(String url ,View view) {
        final Dialog nagDialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialog_show_full_image = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);

        nagDialog.setContentView(dialog_show_full_image);

        // The current window attributes are copied first so that only width and height change to
        // fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = nagDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        int width = WindowManager.LayoutParams.MATCH_PARENT;;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = width;
        lp.height = height;

        window.setAttributes(lp);

        // After setContentView the inflated view is the dialog's content, so looking up through
        // either the dialog or the view finds the same hierarchy.
        TextView Cancel = nagDialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = dialog_show_full_image.findViewById(R.id.full_imageplan);

        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        Cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Cancel triggers the dialog's cancel callbacks before it is dismissed.
                nagDialog.cancel();
                nagDialog.dismiss();
            }
        });

        nagDialog.show();
    }
    /**
     * Opens the full-screen PDF dialog at once and starts RetrievePDFBytes, which fills the pdf
     * view when the bytes arrive.
     */
    private void ShowDialogPDF(String url , View view) {
        final Dialog nagDialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialog_show_full_image = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);

        nagDialog.setContentView(dialog_show_full_image);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = nagDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        int width = WindowManager.LayoutParams.MATCH_PARENT;;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = width;
        lp.height = height;

        window.setAttributes(lp);
        TextView Cancel = nagDialog.findViewById(R.id.cancel);
        pdf = dialog_show_full_image.findViewById(R.id.file_pdf);

        // Not cancelable, so it stays up until RetrievePDFBytes.onPostExecute dismisses it.
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        //ดำเนินการดึงข้อมูล pdf
        new RetrievePDFBytes().execute((url));

        Cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                nagDialog.cancel();
                nagDialog.dismiss();
            }
        });

        nagDialog.show();
    }

    /**
     * Downloads the whole PDF into memory on a background thread. It returns null on any
     * connection error or non-200 status, and onPostExecute turns null into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {

            byte[] inputBytes = null;
            BufferedInputStream bufferedInputStream = null;
            HttpURLConnection httpURLConnection = null;

            try {
                // The URL passes through rewriteUrl first, and the connection is wrapped by
                // Firebase performance instrumentation.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only status 200 produces a stream; any other code, such as 404, leaves it null,
                // and the next check returns null.
                if (httpURLConnection.getResponseCode() == 200) {
                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                }
            } catch (IOException e) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return null;
            }

            if (bufferedInputStream == null) {
                httpURLConnection.disconnect();
                return null;
            }

            try {
                // Reads the full body into one array. If the read throws, inputBytes stays null,
                // which onPostExecute treats as a failure.
                inputBytes = IOUtils.toByteArray(bufferedInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // Runs on every path after the stream was opened, releasing both the stream and
                // the connection.
                IOUtils.closeQuietly(bufferedInputStream);
                httpURLConnection.disconnect();
            }
            return inputBytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed before the null check so that the progress dialog closes on both outcomes.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // Renders into the view stored by the most recent ShowDialogPDF call.
            pdf.fromBytes(bytes).load();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName ;
        public TextView textFileType ;
        public LinearLayout LayoutTop ;
        public MaterialRippleLayout rippleFile ;
        public MyViewHolder(android.view.View view) {
            super(view);

            textFileName = view.findViewById(R.id.file_name);
            textFileType = view.findViewById(R.id.file_type);
            LayoutTop = view.findViewById(R.id.layout_top);
            rippleFile = view.findViewById(R.id.ripple_file);
        }
    }

    /**
     * Saves the file at the given URL as path/fileName while reporting progress, and returns the
     * message that onPostExecute shows as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... Url) {
            try {
                File Files = new File(path);
                if (!Files.exists()) {
                    // Creates the folder and any missing parents.
                    Files.mkdirs();
                }
                File file = new File(Files, fileName);
                // Rejects names that resolve outside the folder, such as "../x"; the thrown
                // exception is caught below and yields the failure message.
                if (!isInsideFolder(Files, file)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(Url[0]));
                // This first connection is used only to read Content-Length (-1 when unknown). The
                // body itself is read through the separate stream opened below.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }

                InputStream input = null;
                OutputStream output = null;
                boolean done = false;
                try {
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                // output stream to write file
                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing progress....
                    // After this onProgressUpdate will be called

                    publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : -1));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                done = true;
                } finally {
                    // The second close is harmless. If copying did not reach done = true, the
                    // partial file is deleted.
                    IOUtils.closeQuietly(output);
                    IOUtils.closeQuietly(input);
                    if (!done) {
                        file.delete();
                    }
                }
                return "ดาวน์โหลดเอกสารสำเร็จ";

            } catch (Exception e) {
                // Dismissing here means onPostExecute's isShowing check is false, so it skips
                // opening the file and only shows the failure text.
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
        }

        /**
         * The separator is appended so that a sibling folder does not pass a plain prefix check.
         * For example, "/dl/File_SAAA2/x" does not start with "/dl/File_SAAA/".
         */
        private boolean isInsideFolder(File folder, File file) throws IOException {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int value = Integer.parseInt(progress[0]);
            // A negative value is the marker for an unknown length, so the bar switches to
            // indeterminate.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before starting the download
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
