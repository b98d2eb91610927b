/*
 * Shows a numbered list of ArrayFileClose items in a RecyclerView and opens the file behind a
 * tapped row. A tap first checks the local download folder for a file with the same name, then
 * picks a path by extension. Images open in a full-screen Glide dialog. PDFs are fetched into
 * memory by RetrievePDFBytes and drawn in a PDFView. Any other file opens from the local copy, or
 * after confirmation is saved by DownloadFile with a progress dialog and then opened. The fields
 * path, fileName, pdf, progDailog and progressDialog are set by the click or dialog code and then
 * read by the async tasks' callbacks, so each must be assigned before its task starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFileClose;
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

public class MyAdapterFileClose extends RecyclerView.Adapter<MyAdapterFileClose.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayFileClose> arrayFiles;
    private Activity activity;
    /**
     * Holds the download task last started from the confirm button.
     */
    private AsyncTask<String, String, String> downloadFile;
    private PDFView pdf;
    private SharedPreferences sp;
    private ProgressDialog progDailog;
    /**
     * Set to "1" when the tapped item's name matches a regular file in the download folder,
     * otherwise "0". Only the branch for types other than image and PDF reads it.
     */
    private String path,fileName,statusHave="0";
    private View v;
    private String UserID,TOKEN;
    private ProgressDialog progressDialog;
    /**
     * Caches the row's views once per holder, so binding only sets text, visibility and the click
     * listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileNumber;
        public TextView textFileName;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;
        public MyViewHolder(View view) {
            super(view);
            textFileNumber = view.findViewById(R.id.number);
            textFileName = view.findViewById(R.id.file_name);
            LayoutTop = view.findViewById(R.id.layout_top);
            rippleFile = view.findViewById(R.id.ripple_file);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), because RecyclerView attaches the row
        // itself.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_work_helpdesk, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayFileClose arrayFile = arrayFiles.get(position);
        // One-based number shown to the user; position 0 shows as 1.
        int pathPos = position + 1 ;
        // Only the first row shows the top layout, as a header. The else branch must hide it,
        // because a recycled holder that once held row 0 would otherwise keep it visible.
        if (pathPos == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileNumber.setText(String.valueOf(pathPos));
        holder.textFileName.setText(arrayFile.getfile_name());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed on every tap, and also read later by DownloadFile and DialogOpenFile.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload( "File_SAAA"));
                statusHave = "0";
                File directory = new File(path);
                File[] files = directory.listFiles();
                // A missing or empty folder gives null or zero files, and both leave statusHave at
                // "0".
                if (files != null && files.length > 0){
                    for (int i = 0; i < files.length; i++){
                        if(files[i].isFile()) {
                            // Only an exact, case-sensitive name match counts; for example,
                            // "report.docx" does not match "Report.docx".
                            if(files[i].getName().equals(arrayFile.getfile_name())){
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else {
                    statusHave = "0";
                }

                try  {
                    String getfileExtension = CustomApplication.getFileExtension(arrayFile.getfile_name());
                    // The extension is compared with its leading dot and only in all-lower or
                    // all-upper case. For example, ".Png" matches none of these and falls through
                    // to the download branch. Images and PDFs are loaded from the remote path on
                    // every tap, whatever statusHave says.
                    if (getfileExtension.equals(".png") || getfileExtension.equals(".PNG") || getfileExtension.equals(".jpg") || getfileExtension.equals(".JPG")  || getfileExtension.equals(".jpeg") || getfileExtension.equals(".JPEG") || getfileExtension.equals(".gif") || getfileExtension.equals(".GIF")  ){
                        ShowDialogImage(arrayFile.getfile_path(),v);
                    }else{
                        if (getfileExtension.equals(".pdf") || getfileExtension.equals(".PDF")  ){
                            ShowDialogPDF(arrayFile.getfile_path(),v);
                        }else {
                            // Stored in a field so that DownloadFile and the open dialog use the
                            // same name as the local file.
                            fileName = arrayFile.getfile_name();
                            if(statusHave.equals("0")){
                                // Built on the tapped view's root context, like the other dialogs
                                // here, rather than on the adapter's stored context.
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                                sweetAlertDialog.setTitleText("ยืนยัน !");
                                sweetAlertDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                                sweetAlertDialog.setCancelText("ยกเลิก");
                                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                sweetAlertDialog.showCancelButton(true);
                                sweetAlertDialog.setConfirmText("ยืนยัน");
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Must be assigned before execute(), because
                                        // DownloadFile.onPreExecute configures and shows this same
                                        // field.
                                        progressDialog = new ProgressDialog(v.getRootView().getContext());
                                        downloadFile =  new DownloadFile().execute(arrayFile.getfile_path());
                                    }
                                });
                                sweetAlertDialog.show();
                            }
                            else{
                                // The file is already in the download folder, so the local copy is
                                // opened without downloading again.
                                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                            }

                        }
                    }
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * context is used for inflating, Glide and toasts, and activity is only passed on to
     * CustomDownloadFile.DialogOpenFile.
     */
    public MyAdapterFileClose(Context context, ArrayList<ArrayFileClose> arrayFiles,Activity activity) {
        this.context = context;
        this.arrayFiles = arrayFiles;
        this.activity = activity;
    }


    //-------------- เปิดไฟล์รูปภาพ---------------------------------------------------------------------

    private void ShowDialogImage(final String ImgPath ,View V) {
        final Dialog dialog = new Dialog(V.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);

        // Copies the dialog's current window attributes and widens them to MATCH_PARENT, so the
        // dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView btn_done= dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView imageView = view.findViewById(R.id.full_imageplan);
        String url = ImgPath;
        // A null path shows an error toast, but the empty dialog is still shown below. Glide puts
        // the failure drawable in place if loading fails or the model is null.
        if( url != null ){
            Glide.with(context)
                    .load(url)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(imageView);
        }else{
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the cancel text closes the full-screen dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //-------------------- เปิดไฟล์ PDF --------------------------------------------------------------
    private void ShowDialogPDF(final String pdfpath ,View V) {
        final Dialog dialog = new Dialog(V.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView btn_done= dialog.findViewById(R.id.cancel);
        // Stored in a field because RetrievePDFBytes.onPostExecute loads the bytes into this view
        // after the dialog method has returned.
        pdf =view.findViewById(R.id.file_pdf);
        String url = pdfpath ;
        // Non-cancelable, so it stays up until RetrievePDFBytes.onPostExecute dismisses it, on
        // both success and failure.
        progDailog = ProgressDialog.show(V.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...",true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(url);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads the whole PDF into a byte array off the UI thread, then hands it to the shared pdf
     * view. A null result in any failure case leads to an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            byte[] bytes = null;
            BufferedInputStream input = null;
            URLConnection connection = null;
            try {
                // The path goes through VollyRequestQueueAll.rewriteUrl, and the connection is
                // wrapped by Firebase Performance monitoring before use.
                connection = FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(strings[0])).openConnection());
                // Any status other than 200 leaves input null, which the check below turns into a
                // null result.
                if (((HttpURLConnection) connection).getResponseCode() == 200)
                    input = new BufferedInputStream(connection.getInputStream());
            } catch (IOException exception) {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                return null;
            }
            if (input == null) {
                ((HttpURLConnection) connection).disconnect();
                return null;
            }
            try {
                // Reads the entire response into memory. Any exception is only printed and leaves
                // bytes null, which onPostExecute reports as an error.
                bytes = IOUtils.toByteArray(input);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs on both success and failure, so the stream is closed and the connection
                // released either way.
                IOUtils.closeQuietly(input);
                ((HttpURLConnection) connection).disconnect();
            }
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed before the null check, so the progress dialog never outlives the request.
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
        return arrayFiles.size();
    }

    /**
     * Saves the remote file as fileName inside path and reports percent progress. It returns a
     * message string that onPostExecute shows as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File singlefile = null;
            try {
                // Creates the download folder, including any missing parents, on the first
                // download.
                File f = new File(path);
                if (!f.exists()){
                    f.mkdirs();
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                // This first connection is used only to read the content length, and is
                // disconnected before the body is fetched through a second stream opened by
                // openStream.
                URLConnection conection = FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }
                // กำหนดสถานที่เก็บข้อมูลที่ดาวน์โหลดลงในเครื่อง
                singlefile = new File(f, fileName);
                // Rejects names that resolve outside the download folder after canonicalization;
                // for example, "../x.doc" throws here. The catch block then returns the failure
                // message without creating a file.
                if (!singlefile.getCanonicalPath().startsWith(f.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                // download the file
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                // Output stream
                output = new FileOutputStream(singlefile);
                // A 1 KB copy buffer, read from an input stream buffered at 8 KB.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // For example, 512 of 2048 bytes gives (512*100)/2048 = 25. An unknown length
                    // (-1) publishes "-1" for every chunk.
                    total += count;
                    // สำหรับอ่านการเพิ่มของพื้นที่ที่ดาวน์โหลด ซึ่งจะถูกส่งไปยังเมธอด onProgressUpdate ()
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));

                    // สำหรับการเขียนไบต์ไฟล์ที่อ่านไปยังระบบไฟล์
                    output.write(data, 0, count);
                }

                // ปิดการเชื่อมต่อทั้งหมด
                output.flush();
                // Both streams are closed before the success message is returned.
                output.close();
                input.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";

            } catch (Exception e) {
                e.printStackTrace();
                // Closes whatever was opened, and deletes the partial file only if the output
                // stream got as far as being created.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    singlefile.delete();
                }
                // Dismissed here on failure, so onPostExecute finds it not showing, skips opening
                // the file and only shows the toast.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Reaching here with the dialog still showing means the download succeeded, so the
            // saved file is offered for opening right away.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, file_url, Toast.LENGTH_LONG).show();
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // The progress arrives as a percentage string, which matches setMax(100), or -1 when
            // the length is unknown.
            int value = Integer.parseInt(progress[0]);
            // lenghtOfFile is fixed for the whole download, so either every update is -1 or none
            // is. The bar never has to switch back from indeterminate.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, and sets up the ProgressDialog created
            // in the confirm listener as a 0–100 horizontal bar that the user cannot cancel.
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
