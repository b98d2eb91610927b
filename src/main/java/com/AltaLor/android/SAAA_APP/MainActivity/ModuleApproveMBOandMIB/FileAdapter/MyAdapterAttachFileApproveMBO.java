/*
 * A RecyclerView adapter that lists a request's attached files and opens one when its row is
 * tapped. onBindViewHolder numbers each row and strips the extension from the shown name. The tap
 * handler picks a path from the extension: images go to a full-screen Glide dialog, PDFs are
 * fetched into memory by RetrievePDFBytes, and other files are either opened from local storage or
 * downloaded by DownloadFile after a confirmation. The click handler writes the fields path,
 * fileName, progressDialog and pdf, and the background tasks later read them, so each must be set
 * before its task is executed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataFileApproveMBO;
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

public class MyAdapterAttachFileApproveMBO extends RecyclerView.Adapter<MyAdapterAttachFileApproveMBO.MyViewHolder> {

    /**
     * Backing list handed in by the constructor and read directly, so its size and order set the
     * rows.
     */
    private ArrayList<DataFileApproveMBO> dataFileMBO;
    private String TOKEN,UserID;
    private View v;
    private SharedPreferences sp;
    private ProgressDialog progressDialog;
    /**
     * Only assigned; only the confirm handler and DownloadFile use progressDialog and
     * path/fileName.
     */
    private AsyncTask<String, String, String> downloadFile;
    private PDFView pdf;
    private ProgressDialog progDailog;
    private String path,fileName;
    /**
     * "1" when a file with the exact attachment name already sits in the download folder, "0"
     * otherwise; reset to "0" on each tap before the folder scan.
     */
    private String statusHave = "0";
    private Context context;
    /**
     * Passed on, together with context and path, to CustomDownloadFile.DialogOpenFile to open a
     * file saved on the device.
     */
    private Activity activity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName;
        public TextView textFileType;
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

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position is 0-based, so positionView is the 1-based number shown in front of the name.
        final DataFileApproveMBO dataFile = dataFileMBO.get(position);
        int positionView = position+1;
        // Only the first row shows the top section, and every other row hides it, so a recycled
        // holder never keeps it visible by mistake.
        if (positionView == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }
        //ชื่อไฟล์
        try {
            // True: The string was split with regular expression, with trailing empty matches removed.
            String filename = dataFile.getmain_file();
            // Keeps only the text before the first dot: "report.v2.pdf" shows as "1. report". A
            // null name throws and falls to the catch, which prints "1. null".
            String[] fileSplit = filename.split("\\.");
            holder.textFileName.setText(positionView + ". " + fileSplit[0]);
        }catch (Exception e){
            e.printStackTrace();
            holder.textFileName.setText(positionView + ". " + dataFile.getmain_file());
        }

        holder.textFileType.setText(dataFile.gettype_file());

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Recomputed on every tap and stored in the field, because DownloadFile and
                // DialogOpenFile read this same folder.
                path =  String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File directory = new File(path);
                // listFiles returns null when the folder is missing or unreadable; that case, like
                // an empty folder, counts as "not downloaded".
                File[] files = directory.listFiles();
                if (files != null && files.length > 0){
                    for (int i = 0; i < files.length; i++){
                        if (files[i].isFile()){
                            String nameFile = files[i].getName();
                            // Exact, case-sensitive match on the full file name, extension
                            // included.
                            if (nameFile.equals(dataFile.getmain_file())){
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else{
                    statusHave = "0";
                }
                // The extension is compared with its leading dot, and only in all-lower or
                // all-upper case, so a name such as "a.Png" falls through to the download branch.
                try {
                    // เปิดดูรูป
                    if (CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".png") || CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".PNG") ||
                            CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".jpg") || CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".JPG") ||
                            CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".jpeg") || CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".JPEG") ||
                            CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".gif") || CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".GIF")) {
                        // Images and PDFs are always loaded from the remote path, whether or not
                        // statusHave found a local copy.
                        ShowDialogImage(dataFile.getpath_file(),view);
                    }// เปิดดู PDF
                    else if (CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".pdf") || CustomApplication.getFileExtension(dataFile.getmain_file()).equals(".PDF")){
                        ShowDialogPDF(dataFile.getpath_file(),view);
                    } //เปิดดูไฟล์ห้ามดูรูป
                    else{
                        // Stored in the field because DownloadFile builds the target file from it
                        // and the open dialog reads it after the download.
                        fileName = dataFile.getmain_file();
                        if (statusHave.equals("0")){
                            new SweetAlertDialog(view.getRootView().getContext(),SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("ยืนยัน !")
                                    .setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?")
                                    .setCancelText("ยกเลิก")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .showCancelButton(true)
                                    .setConfirmText("ยืนยัน")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            // Must be created before execute, because
                                            // DownloadFile.onPreExecute configures and shows this
                                            // dialog straight away.
                                            progressDialog = new ProgressDialog(view.getRootView().getContext());
                                            downloadFile = new MyAdapterAttachFileApproveMBO.DownloadFile().execute(dataFile.getpath_file());
                                        }
                                    })
                                    .show();
                        }else{
                            // Already downloaded, so the local copy is opened without asking
                            // again.
                            CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public MyAdapterAttachFileApproveMBO.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so each row is a new standalone view from the attachment-row
        // layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, null);
        return new MyAdapterAttachFileApproveMBO.MyViewHolder(v);
    }

    public MyAdapterAttachFileApproveMBO(Activity activity,ArrayList<DataFileApproveMBO> dataFileMBO, Context context) {
        this.context = context;
        this.dataFileMBO = dataFileMBO;
        this.activity = activity;
    }

    /**
     * Shows one image full screen in a dialog whose window is stretched to match the parent in
     * both directions.
     */
    private void ShowDialogImage(String dataIMG, final View view){
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        //Set FullScreen
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final TextView cancel = dialog.findViewById(R.id.cancel);

        CustomViewPagerMageView fullImg = dialogView.findViewById(R.id.full_imageplan);
        /** Set IMG **/
        if (dataIMG != null) {
            Glide.with(context)
                    .load(dataIMG)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(fullImg);
        } else {
            //NO DATA
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        /** Even Click CloseDialog **/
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
     * Shows a full-screen dialog with a PDF viewer, then fetches the bytes off the main thread.
     * The blocking progress dialog stays up until RetrievePDFBytes.onPostExecute dismisses it.
     */
    private void ShowDialogPDF(String dataPDF, final View view){
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(dialogView);
        //Set FullScreen
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final TextView cancel = dialog.findViewById(R.id.cancel);

        // Stored in the field so RetrievePDFBytes.onPostExecute can load bytes into it. Opening a
        // second PDF before the first finishes replaces it.
        pdf = dialogView.findViewById(R.id.file_pdf);
        /** Set PDF **/
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(dataPDF);
        /** Even Click CloseDialog **/
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // One row per attachment; an empty list shows no rows.
        return dataFileMBO.size();
    }

    // show PDF
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Any status other than 200 leaves inputStream null, and the check below turns
                // that into a null result.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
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
                // Reads the whole response into memory, so very large PDFs are held fully in the
                // heap.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return null;
        }
        @Override
        protected void onPostExecute(byte[] pdfBytes) {
            // Dismissed before the null check, so the spinner closes on both success and failure.
            progDailog.dismiss();
            if (pdfBytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(pdfBytes).load();
        }
    }

    //dowload file
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            File partFile = null;
            URLConnection connection = null;
            try {
                File directory = new File(path);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File myFile = new File(directory, fileName);
                // Rejects names that resolve outside the folder: "../x.doc" gives a canonical path
                // that lacks the folder prefix, so an IOException is thrown before anything is
                // fetched.
                if (!myFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // The connection is used only to learn the length; the body is read from a second
                // stream opened from the same URL below.
                int lenghtOfFile = connection.getContentLength();
                // With no reported length the bar cannot show a percentage, so it turns indeterminate.
                if (lenghtOfFile <= 0) {
                    publishProgress("-1");
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                output = new FileOutputStream(myFile);
                // Remembered only once the output file exists, so the catch deletes a partly
                // written file and leaves an earlier one alone.
                partFile = myFile;
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total*100 does not overflow int for files over about 21
                    // MB. For example, 512 of 2048 bytes gives (512*100)/2048 = 25%.
                    total += count;
                    if (lenghtOfFile > 0) {
                        int percent = (int) ((total * 100) / lenghtOfFile);
                        publishProgress("" + percent);
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                if (partFile != null) {
                    partFile.delete();
                }
                // Dismissing here makes isShowing false in onPostExecute, so a failed download
                // shows only the error toast and nothing is opened.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            } finally {
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // Only HTTP connections can be disconnected; other URLConnection types are left as
                // they are.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // "-1" is the marker sent when the server reports no length; the bar switches to
            // indeterminate and the value is not used as a percentage.
            if (Integer.parseInt(values[0]) < 0) {
                progressDialog.setIndeterminate(true);
                return;
            }
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Configures the dialog created in the confirm handler as a 0–100 horizontal bar that
            // the user cannot cancel, then shows it before doInBackground starts.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is still showing only when doInBackground succeeded, so only then is the
            // downloaded file opened.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
            }
            Toast.makeText(context,result,Toast.LENGTH_LONG).show();
        }
    }
}
