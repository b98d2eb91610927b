/*
 * Lists attachment records as numbered rows showing name and type, and on a tap picks how to open
 * each by the extension of its name. Images open in a full-screen dialog loaded by Glide from the
 * record's path. PDFs open in a full-screen dialog whose bytes are fetched by a background task
 * and handed to a PDF viewer. Any other type opens from the local download folder when a
 * same-named file is already there; otherwise it is downloaded there after the user confirms. The
 * click handler, the dialogs and both tasks share state through fields, so each of those fields
 * must be set before the task that reads it runs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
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

public class MyAdapterAttachFileGIE extends RecyclerView.Adapter<MyAdapterAttachFileGIE.MyViewHolder>
{

    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder read it directly, so
     * callers' changes to this list show on the next bind.
     */
    private ArrayList<ArrayFileGie> arrayFileGies;
    private Context context;
    private View v;
    private Activity activity;
    private String UserID,TOKEN;
    /**
     * Loading dialog created by ShowDialogPDF and dismissed by RetrievePDFBytes.onPostExecute.
     */
    private ProgressDialog progDailog;
    /**
     * path is recomputed on every tap; fileName is set only for files that are neither images nor
     * PDFs, and is read later by DownloadFile and the open-file dialog.
     */
    private String path,fileName;
    /**
     * Set to "1" when a regular file with the tapped attachment's exact name exists in path, "0"
     * otherwise.
     */
    private String statusHave = "0";
    private AsyncTask<String,String,String> downloadFile;
    /**
     * Created by the confirm listener before DownloadFile starts; onPostExecute reads isShowing to
     * tell success from failure.
     */
    private ProgressDialog progressDialog;
    /**
     * Viewer inside the most recently opened PDF dialog; RetrievePDFBytes loads into whatever this
     * field holds when it finishes.
     */
    private PDFView pdf;
    private SharedPreferences sp;

    /**
     * Caches the row's views once per inflated row so binding never searches the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textFileType,textFileName;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View v) {
            super(v);
            textFileName = v.findViewById(R.id.file_name);
            textFileType = v.findViewById(R.id.file_type);
            LayoutTop = v.findViewById(R.id.layout_top);
            rippleFile = v.findViewById(R.id.ripple_file);
        }

    }

    public MyAdapterAttachFileGIE(Activity activity, ArrayList<ArrayFileGie> arrayFileGies, Context context) {
        this.context = context;
        this.arrayFileGies = arrayFileGies;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final ArrayFileGie fileGie = arrayFileGies.get(position);
        // One-based number for display, so position 0 shows as "1. name".
        int index = position + 1;

        // Only the first row shows the top layout, acting as a header; other rows must set GONE
        // explicitly, or a recycled first-row view would keep it visible.
        if(index == 1)
        {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textFileName.setText(index+". "+fileGie.getFile_name());
        holder.textFileType.setText(fileGie.getFile_type());
        // The listener captures this bind's fileGie, so a recycled row opens whichever record it
        // was last bound to.
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));

                // Reset because the field is shared across rows; without it a previous tap's "1"
                // would carry over to this file.
                statusHave = "0";

                File file = new File(path);
                // Matching is by exact, case-sensitive name on regular files only, stopping at the
                // first hit; an empty folder takes the else branch.
                File[] listFile = file.listFiles();
                if(listFile.length > 0)
                {
                    for (int i = 0; i < listFile.length; i++)
                    {
                        if (listFile[i].isFile())
                        {
                            if (listFile[i].getName().equals(fileGie.getFile_name()))
                            {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }
                else
                {
                    statusHave = "0";
                }


                // Exceptions thrown from here on are only printed, so a failing tap leaves the
                // screen unchanged.
                try {

                    // Compared below against forms with a leading dot, e.g. "plan.PNG" yields
                    // ".PNG" and takes the image branch.
                    String statusExts = CustomApplication.getFileExtension(fileGie.getFile_name());

                    // Only all-lower or all-upper forms match, so ".Png" falls through to the
                    // download branch.
                    if(statusExts.equals(".png") || statusExts.equals(".PNG") || statusExts.equals(".jpg") || statusExts.equals(".JPG")
                            || statusExts.equals(".jpeg") || statusExts.equals(".JPEG") || statusExts.equals(".gif") || statusExts.equals(".GIF"))
                    {
                        // Images and PDFs are always opened from the remote path; statusHave is
                        // not consulted for them.
                        ShowDialogImage(fileGie.getFile_path(),v);
                    }
                    else
                    {
                        if(statusExts.equals(".pdf") || statusExts.equals(".PDF"))
                        {
                            ShowDialogPDF(fileGie.getFile_path(),v);
                        }
                        else
                        {
                            fileName = fileGie.getFile_name();

                            if(statusHave.equals("0"))
                            {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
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
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Must be created before execute, because onPreExecute
                                        // runs on this thread inside execute and configures this
                                        // dialog.
                                        progressDialog = new ProgressDialog(v.getRootView().getContext());
                                        downloadFile = new DownloadFile().execute(fileGie.getFile_path());
                                    }
                                });
                                pDialog.show();

                            }
                            else
                            {
                                // A local copy already exists, so it is offered for opening from
                                // path without downloading.
                                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                            }
                        }
                    }

                }
                catch (ArrayIndexOutOfBoundsException ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayFileGies.size();
    }

    private void ShowDialogImage(String image,View v)
    {
        // Full-screen theme plus MATCH_PARENT window size lets the image fill the screen.
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // copyFrom keeps the window's other attributes so that only width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView fullImage = view.findViewById(R.id.full_imageplan);

        // With a null path an error toast appears, yet the dialog is still shown with an empty
        // image view.
        if(image != null)
        {
            // A failed load shows the fail drawable; a successful one cross-fades in over 1000 ms.
            Glide.with(context).load(image).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(fullImage);
        }
        else
        {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้",
                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShowDialogPDF(String dataPdf,View v)
    {
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf  = view.findViewById(R.id.file_pdf);
        // Non-cancelable, so the user cannot dismiss it before onPostExecute does.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        // Bytes are fetched off the main thread; the dialog appears at once with an empty viewer
        // that fills when the task finishes.
        new RetrievePDFBytes().execute(dataPdf);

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
     * Inner class so it can reach the adapter's pdf, progDailog and context fields.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void,byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {
            InputStream in = null;
            HttpURLConnection urlConnection = null;
            try
            {
                // The URL is passed through rewriteUrl, and the connection is wrapped for Firebase
                // Performance monitoring.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only a 200 response yields a stream; any other code leaves in null, handled
                // below.
                if (urlConnection.getResponseCode() == 200) {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                }
            }
            catch (IOException ie)
            {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                // Null tells onPostExecute to show the error toast instead of loading.
                return null;
            }
            if (in == null) {
                urlConnection.disconnect();
                return null;
            }
            try
            {
                // Reads the whole body into memory, so the document size is bounded by the heap.
                return IOUtils.toByteArray(in);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                // Runs whether or not reading succeeded, releasing both stream and connection.
                IOUtils.closeQuietly(in);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {

            // Dismissed first so the loading dialog closes on both success and failure.
            progDailog.dismiss();
            if (bytes == null)
            {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();

        }
    }

    /**
     * Result string is the message toasted in onPostExecute, not a file path.
     */
    private class DownloadFile extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // A 0 to 100 horizontal bar matches the percentage computed in doInBackground.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            File newFile = null;
            try
            {
                // The folder and any missing parents are created before the file is opened for
                // writing.
                File folder = new File(path);
                if(!folder.exists())
                {
                    folder.mkdirs();
                }

                URL myFileURL = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                // This first connection only reads the content length, which is -1 when unknown,
                // and is then closed; openStream below makes a second request for the body.
                URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(myFileURL.openConnection());
                conn.connect();
                int lenghtOflFile = conn.getContentLength();
                if (conn instanceof HttpURLConnection)
                {
                    ((HttpURLConnection) conn).disconnect();
                }
                inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(myFileURL), 8192);
                newFile = new File(folder,fileName);
                // Rejects names that resolve outside the folder, e.g. "../x", by throwing before
                // any file is created.
                if (!newFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
                {
                    inputStream.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                outputStream = new FileOutputStream(newFile);


                byte data[] = new byte[1024];
                long total = 0L;
                int count;
                // Copies in 1024-byte chunks; with unknown length each chunk publishes -1, which
                // switches the bar to indeterminate.
                while ((count = inputStream.read(data)) != -1)
                {
                    total += count;
                    // total is a long so total * 100 cannot overflow for large files; e.g. 1024
                    // bytes read of 4096 gives 102400 / 4096 = 25 percent.
                    publishProgress("" + (lenghtOflFile > 0 ? (int) ((total * 100) / lenghtOflFile) : -1));
                    outputStream.write(data, 0, count);
                }
                // Streams are closed explicitly on success before the success message is returned.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // The partial file is deleted only when outputStream was opened, which means
                // newFile was created.
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(inputStream);
                if (outputStream != null)
                {
                    newFile.delete();
                }
                // Dismissing here makes onPostExecute see the dialog hidden, so it skips offering
                // to open the file and only toasts the failure message.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            // Parses back the string published by doInBackground; a negative value means the total
            // length is unknown.
            int value = Integer.parseInt(values[0]);
            if (value < 0)
            {
                progressDialog.setIndeterminate(true);
            }
            else
            {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String s)
        {
            // A dialog still showing means the download succeeded, so it is closed and the new
            // file is offered for opening.
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
            }
            // Shows whichever message doInBackground returned, on success and failure alike.
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }
    }
}
