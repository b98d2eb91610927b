/*
 * Lists a plan's attachments as numbered rows and opens the tapped file in a way chosen by its
 * extension. On each tap the click handler sets the shared `path` and looks in that download
 * folder for a file with the item's name. Images open in a full-screen Glide dialog, and PDFs open
 * in a dialog whose bytes `RetrievePDFBytes` fetches in the background. Any other type either
 * opens the local copy, or asks for confirmation and runs `DownloadFile` with a progress dialog.
 * The two tasks read the fields `path`, `fileName`, `pdf`, `progDailog` and `progressDialog`,
 * which the UI code fills in before each task starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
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
 * Every row shares one adapter instance, so the per-tap fields below hold whatever the most recent
 * tap or dialog set.
 */
public class MyAdapterAttachViewFilePlanFSC extends RecyclerView.Adapter<MyAdapterAttachViewFilePlanFSC.MyViewHolder> {
    /**
     * Set by ShowDialogPDF and filled later by RetrievePDFBytes.onPostExecute, so a second PDF
     * opened before the first finishes replaces the target view.
     */
    private PDFView pdf;
    private View v;
    private Context context;
    private ProgressDialog progDailog;
    private Activity activity;
    /**
     * Both are rewritten on every tap; `DownloadFile` and `DialogOpenFile` read them later, so
     * they always refer to the last tapped row.
     */
    private String path, fileName;
    private SharedPreferences sp;
    private String UserID, TOKEN;
    /**
     * "1" when a regular file with exactly the item's name exists in the download folder, "0"
     * otherwise; only the non-image, non-PDF branch looks at it.
     */
    private String statusHave = "0";
    private ArrayList<ArrayAttachmentViewFilePlanFSC> getarrayAttachmentViewFilePlanFSCS;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop;
        public TextView textFileName, textFileType;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View view) {
            super(view);
            this.textFileName = view.findViewById(R.id.file_name);
            this.textFileType = view.findViewById(R.id.file_type);
            this.LayoutTop = view.findViewById(R.id.layout_top);
            this.rippleFile = view.findViewById(R.id.ripple_file);

        }
    }

    /**
     * The adapter keeps the given list itself rather than a copy, so binding and getItemCount see
     * later changes to it.
     */
    public MyAdapterAttachViewFilePlanFSC(Activity activity, ArrayList<ArrayAttachmentViewFilePlanFSC> arrays, Context context) {
        this.context = context;
        this.getarrayAttachmentViewFilePlanFSCS = arrays;
        this.activity = activity;
    }

    @Override
    public MyAdapterAttachViewFilePlanFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_file_plan_fsc, parent, false);

        return new MyAdapterAttachViewFilePlanFSC.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        final ArrayAttachmentViewFilePlanFSC item = getarrayAttachmentViewFilePlanFSCS.get(pos);

        // only the first row shows the header
        int p = pos + 1;
        // `p` is the 1-based display number: pos 0 gives "1. name" with the header shown, and pos
        // 2 gives "3. name". The explicit GONE matters because a recycled holder may still carry
        // VISIBLE from row 0.
        if (p == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileName.setText(p + ". " + item.getfile_name());
        holder.textFileType.setText(item.getfile_type_name());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //set path
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                //check have file
                statusHave = "0";
                // listFiles returns null when the folder does not exist or cannot be read, which
                // is then treated as "not downloaded". The name match is exact and case-sensitive.
                File[] f = new File(path).listFiles();
                if (f != null && f.length > 0) {
                    for (int i = 0; i < f.length; i++) {
                        if (f[i].isFile()) {
                            if (f[i].getName().equals(item.getfile_name())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }
                // open file
                try {
                    // Only all-lowercase or all-uppercase extensions are matched, so ".Png" or
                    // ".Pdf" falls through to the download branch. Images and PDFs are always
                    // fetched from the remote path, whatever `statusHave` says.
                    String ExtFile = CustomApplication.getFileExtension(item.getfile_name());
                    //check image
                    if (ExtFile.equals(".png") || ExtFile.equals(".PNG") || ExtFile.equals(".jpg") || ExtFile.equals(".JPG") || ExtFile.equals(".jpeg") || ExtFile.equals(".JPEG") || ExtFile.equals(".gif") || ExtFile.equals(".GIF")) {
                        //open image
                        ShowDialogImage(item.getfile_path(), v);
                    }
                    //check pdf
                    else if (ExtFile.equals(".pdf") || ExtFile.equals(".PDF")) {
                        //open pdf
                        ShowDialogPDF(item.getfile_path(), v);
                    } else {
                        // Set only in this branch, because only the download or open-local path
                        // needs the name.
                        fileName = item.getfile_name();
                        if (statusHave.equals("0")) {
                            //show dialog download
                            SweetAlertDialog pDialig = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialig.setTitleText("ยืนยัน !");
                            pDialig.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            pDialig.setCancelText("ยกเลิก");
                            pDialig.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            pDialig.showCancelButton(true);
                            pDialig.setConfirmText("ยืนยัน");
                            pDialig.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    //start download
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    // `progressDialog` must be assigned on the line before this,
                                    // because DownloadFile.onPreExecute configures and shows it
                                    // before doInBackground runs.
                                    downloadFile = new MyAdapterAttachViewFilePlanFSC.DownloadFile().execute(item.getfile_path());
                                }
                            });
                            pDialig.show();
                        } else {
                            //open file
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Any failure while choosing or opening is only printed, so the tap then does
                    // nothing visible.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The window attributes are copied first and then widened to MATCH_PARENT, which makes the
     * dialog full-screen. With a null path an error toast appears, but the empty dialog is still
     * shown. Glide loads asynchronously and substitutes the failure drawable on error or null.
     */
    private void ShowDialogImage(String PathImage, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageViewplan = view.findViewById(R.id.full_imageplan);
        if (PathImage != null) {
            Glide.with(this.context).load(PathImage).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(imageViewplan);
        } else {
            TastyToast.makeText(this.context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the viewer in `pdf` and shows a non-cancelable spinner before starting
     * `RetrievePDFBytes`. That task's onPostExecute dismisses the spinner and loads the bytes,
     * which is why both must be assigned first.
     */
    private void ShowDialogPDF(String PathPDF, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = view.findViewById(R.id.file_pdf);
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new MyAdapterAttachViewFilePlanFSC.RetrievePDFBytes().execute(PathPDF);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return getarrayAttachmentViewFilePlanFSCS.size();
    }

    /**
     * Downloads the whole PDF into memory. A null result means any failure, and onPostExecute
     * turns it into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {

            URL url = null;
            byte[] b = null;
            HttpURLConnection urlConnection = null;
            BufferedInputStream in = null;
            try {
                url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                // The URL passes through rewriteUrl and the connection is wrapped by Firebase
                // Performance, so the request is measured.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // Any status other than 200 leaves `in` null, so the method returns null without
                // reading the body.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    in = new BufferedInputStream(urlConnection.getInputStream());

                if (in == null)
                    return null;
                try {
                    // If reading fails here, the exception is printed and `b` stays null, which
                    // gives the same error toast as a failed connection.
                    b = IOUtils.toByteArray(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                return null;
            } finally {
                // The finally block runs on the early null returns too, so the stream and the
                // connection are closed on every path.
                IOUtils.closeQuietly(in);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return b;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed before the null check so the spinner closes whether or not loading worked.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
        /*load pdf*/
            pdf.fromBytes(bytes).load();
        }

    }

    // file download start
    private AsyncTask<String, String, String> downloadFile;
    /**
     * Created by the confirm button just before each download; the three callbacks of DownloadFile
     * share it.
     */
    private ProgressDialog progressDialog;

    /**
     * Saves the remote file as `path`/`fileName`. It returns a message to show, and on failure it
     * deletes any partial file.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                file = new File(folder, fileName);
                // Rejects names that resolve outside the folder. For example, "../x.doc" gives a
                // canonical path not under `folder/`, so the IOException leads to the failure
                // message.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                // This first connection only reads the length (-1 when the server gives none) and
                // is then closed. The body comes from a second request through openStream.
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is computed in long arithmetic: with a length of 2048, after 1024
                    // bytes it is 1024*100/2048 = 50. When the length is zero or unknown, -1 is
                    // sent instead.
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // On success the progress dialog is still showing, which onPostExecute relies on.
                return "ดาวน์โหลดเอกสารสำเร็จ";
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // A non-null `output` means the FileOutputStream was created, so `file` is set and
                // any partly written file is removed.
                if (output != null) {
                    file.delete();
                }
                // Dismissing here marks the failure, so onPostExecute skips opening the file.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress travels as a string and is parsed back to an int between 0 and 100, or -1
            // when the length is unknown.
            int value = Integer.parseInt(progress[0]);
            // The length is fixed for one download, so either every update is -1 or none is.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // isShowing stands for success, since only the failure path dismissed the dialog
            // earlier, so the file is opened only after a complete download.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                //open file
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            // The returned message is toasted in both outcomes.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. It sets a 0–100 horizontal bar that
            // cannot be cancelled, so the user waits for the download to finish or fail.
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
