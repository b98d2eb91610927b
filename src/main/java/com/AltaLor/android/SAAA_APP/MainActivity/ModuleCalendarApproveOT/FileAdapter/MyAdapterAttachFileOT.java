/*
 * A RecyclerView adapter that lists file attachments and opens one when its row is tapped. Images
 * are shown full screen from their URL and PDFs are fetched into memory and rendered in a
 * full-screen dialog; in neither case is anything written to disk. Any other file type is opened
 * locally if a file with the same name already sits in the download folder. Otherwise the user is
 * asked to confirm, and the file is saved there by DownloadFile. The click handler and both
 * AsyncTasks share the adapter's fields, so each task reads the values left by the most recent
 * tap.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayFileOT;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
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
 * Binds each ArrayFileOT to a row that shows its 1-based position, name and type, and dispatches
 * taps by file extension.
 */
public class MyAdapterAttachFileOT extends RecyclerView.Adapter<MyAdapterAttachFileOT.MyViewHolder> {
    /**
     * Backing list, used as given. getItemCount and onBindViewHolder read it directly, so the
     * caller must call notify methods after changing it.
     */
    private ArrayList<ArrayFileOT> getarrayFileOTS;
    private Context context;
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Both are set in the row click handler and read later by DownloadFile and DialogOpenFile. A
     * second tap before a download ends overwrites them.
     */
    private String path, fileName;
    /**
     * "1" means a file with the tapped name already exists in the download folder. Only the branch
     * for types that are neither image nor PDF reads it.
     */
    private String statusHave = "0";
    private AsyncTask<String, String, String> downloadFile;
    private SharedPreferences sp;
    private String UserID, TOKEN;
    private View v;
    /**
     * Target view for RetrievePDFBytes.onPostExecute, assigned in ShowDialogPDF just before that
     * task starts.
     */
    private PDFView pdf;
    /**
     * Blocking spinner shown while PDF bytes are fetched. RetrievePDFBytes.onPostExecute dismisses
     * it on success and on failure.
     */
    private ProgressDialog progDailog;


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        final ArrayFileOT filelist = getarrayFileOTS.get(i);
        // The position is 1-based for display. Index 0 gives pos 1, which is both the label prefix
        // "1. " and the trigger for the header layout.
        final int  pos= i+1;


        // Only the first row shows the top layout. Recycled holders must be set back to GONE, or a
        // reused first-row view would keep its header.
        if(pos == 1){
            myViewHolder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.LayoutTop.setVisibility(View.GONE);
        }

        myViewHolder.textFileName.setText(pos +". "+filelist.getfile_name());
        myViewHolder.textFileType.setText(filelist.getfile_type());


        myViewHolder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download folder is resolved again on every tap. The result is stored in the
                // path field for the download task and for DialogOpenFile.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File f = new File(path);
                File file[] = f.listFiles();

                // check if the file was already downloaded
                if (file != null && file.length > 0) {
                    // The match is an exact, case-sensitive comparison of names and skips
                    // directories. A null or empty listing leaves statusHave at "0".
                    for (int i = 0; i < file.length; i++) {
                        if (file[i].isFile() && file[i].getName().equals(filelist.getfile_name())) {
                            statusHave = "1";
                            break;
                        }
                    }
                } else {
                    statusHave = "0";
                }
                try {
                    // Extensions are compared as exact strings, so only all-lower or all-upper
                    // forms match. For example ".Png" matches neither list and falls through to
                    // the download branch.
                    String exe = CustomApplication.getFileExtension(filelist.getfile_name()); // check ext file
                    if (exe.equals(".png") || exe.equals(".PNG") ||
                            exe.equals(".jpg") || exe.equals(".JPG") || exe.equals(".jpeg") || exe.equals(".JPEG") ||
                            exe.equals(".gif") || exe.equals(".GIF")) {
                        // Images are always loaded from the remote path, even when a local copy
                        // was found.
                        ShowDialogImage(filelist.getfile_path(), v);
                    } else if (exe.equals(".pdf") || exe.equals(".PDF")) {
                        ShowDialogPDF(filelist.getfile_path(), v);
                    }else {
                        fileName = filelist.getfile_name();
                        if (statusHave.equals("0")) {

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
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // A fresh ProgressDialog is created per download because
                                    // DownloadFile's callbacks all use this shared field.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    // The task must run only after progressDialog is set, since
                                    // onPreExecute configures and shows it at once.
                                    downloadFile = new DownloadFile().execute(filelist.getfile_path());
                                }
                            });
                            sweetAlertDialog.show();

                        } else {
                            // open the downloaded file
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }

                    }
                } catch (ArrayIndexOutOfBoundsException e) { // incase of invalid file name nd then just output that
                    e.printStackTrace();
                }catch (Exception ex){
                    ex.printStackTrace();
                }





            }
        });



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_attachments_leave_onduty, viewGroup, false);

        return new MyViewHolder(v);
    }


    /**
     * Caches the four views from list_attachments_leave_onduty so that binding does no lookups.
     */
    public static class MyViewHolder extends  RecyclerView.ViewHolder{
        public TextView textFileName, textFileType;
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


    /**
     * context is used for inflating, Glide and toasts. activity is only passed on to
     * CustomDownloadFile.DialogOpenFile.
     */
    public MyAdapterAttachFileOT(Activity activity, ArrayList<ArrayFileOT> getarrayFileOTS, Context context) {
        this.context = context;
        this.getarrayFileOTS = getarrayFileOTS;
        this.activity = activity;
    }


    private void ShowDialogImage(String img, View v) {
        // The dialog is built on the tapped view's root context rather than the stored context, so
        // it attaches to the window that holds the list.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        final  LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);

        //Grab the window of the dialog, and change the width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first, so only width and height change and
        // the theme's other settings stay.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView btnDismiss = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView viewplan = view.findViewById(R.id.full_imageplan);

        // With a null path the error toast appears, but the dialog still opens, empty. Glide's
        // error and fallback drawables cover failed loads and null models that reach it.
        if(img!=null){
            Glide
                    .with(context)
                    .load(img)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(viewplan);
        }else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });





        dialog.show();

    }

    private void ShowDialogPDF(String pdfurl, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        final  LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);

        //Grab the window of the dialog, and change the width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView btnDismiss = dialog.findViewById(R.id.cancel);
        pdf = view.findViewById(R.id.file_pdf);

        // The spinner is shown before the fetch starts, and the PDF dialog is shown immediately
        // behind it. pdf stays empty until RetrievePDFBytes delivers bytes.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(pdfurl);


        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }



    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the check. The
     * separator is appended so that a sibling with a shared prefix fails. For example, with base
     * /d/File_SAAA, the target /d/File_SAAA2/x does not start with "/d/File_SAAA/".
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        String child = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return child.startsWith(prefix);
    }

    // DownloadFile AsyncTask
    private class DownloadFile extends AsyncTask<String, String, String> {

        /**
         * Streams fileUrl[0] into path/fileName. It returns a message string for onPostExecute to
         * toast, and never throws.
         */
        @Override
        protected String doInBackground(String... fileUrl) {

            InputStream input = null;
            OutputStream output = null;
            File newFolder = null;
            try {
                File folder;
                folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(fileUrl[0]));
                // This first connection is opened only to read the content length and is then
                // dropped. The bytes come from a second request made by openStream. Content length
                // is -1 when the server gives none.
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                // target file in the download folder
                newFolder = new File(folder, fileName);
                // Rejects a fileName that would resolve outside the download folder before any
                // output file is created. The exception goes to the cleanup below.
                if (!isInsideFolder(folder, newFolder)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }

                output = new FileOutputStream(newFolder);

                byte data[] = new byte[1024];

                // total is a long so that total * 100 cannot overflow an int on large files. For
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25 percent.
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {

                    total += count;

                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                return "ดาวน์โหลดเอกสารสำเร็จ";

            } catch (Exception e) {
                e.printStackTrace();
                // Both streams are closed quietly, since either may be null depending on where the
                // failure happened.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // A non-null output means the target file was created, so the partial file is
                // removed. For the same reason newFolder is non-null here.
                if (output != null) {
                    newFolder.delete();
                }
                // Dismissing here on failure makes isShowing false, so onPostExecute skips opening
                // the file and only shows the failure message.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int value = Integer.parseInt(progress[0]);
            // -1 is the marker for an unknown length. Any other value is a percentage between 0
            // and 100.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }

        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            if (progressDialog.isShowing()) {
                // The file is opened only when the dialog is still showing, which is the success
                // path, because the failure path has already dismissed it.
                progressDialog.dismiss();
                // open the downloaded file
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            // Display the result message
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * Runs before doInBackground, on the thread that called execute. It relies on the click
         * handler having assigned progressDialog.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            // The maximum of 100 matches the percentages published by doInBackground.
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    /**
     * Downloads a whole PDF into memory for PDFView.fromBytes. Any failure yields null, which
     * onPostExecute turns into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {

            InputStream is;
            HttpURLConnection urlConnection = null;

            try {
                // create URL
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                // create HttpURLConnection
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only HTTP 200 counts as success. Any other status sets is to null, so the
                // connection is closed and null is returned.
                if (urlConnection.getResponseCode() == 200) {
                    // create InputStream
                    is = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    is = null;
                }
            } catch (IOException ex) {
                if (urlConnection != null) urlConnection.disconnect();
                return null;
            }
            if (is == null) {
                urlConnection.disconnect();
                return null;
            }

            try {
                // convert InputStream to byte[]
                return IOUtils.toByteArray(is);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs whether toByteArray succeeds or throws, so the stream and connection are
                // released on every path that reaches it.
                IOUtils.closeQuietly(is);
                urlConnection.disconnect();
            }

            return null;
        }

        // load the PDF and dismiss the progress dialog
        @Override
        protected void onPostExecute(byte[] array) {
            // The spinner is dismissed first so that it closes on both the null path and the
            // success path.
            progDailog.dismiss();
            if (array == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(array).load();
        }

    }
    @Override
    public int getItemCount() {
        // Reads the live list size, so it reflects changes to the caller's list only once the
        // adapter is notified.
        return getarrayFileOTS.size();
    }
}
