/*
 * Builds the rows of a file list for a dialog and opens the file that a row's name is tapped on.
 * Image and PDF links are always fetched from the network and shown in full-screen dialogs. Other
 * files are looked up by exact name in a local download folder. They are then either opened from
 * that folder or first downloaded into it by the DownloadFile task. The click handler passes its
 * target to the tasks and dialogs through shared fields: path, fileName, pdf and the two progress
 * dialogs. Each field must be set before the task that reads it is started.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListFilePO;
import com.AltaLor.android.SAAA_APP.R;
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
 * Row adapter for the list. The list passed in is used directly, so getItemCount reflects later
 * changes made to that list by its owner.
 */
public class MyAdapterListFileDialog extends RecyclerView.Adapter<MyAdapterListFileDialog.MyViewHolder> {

    private ArrayList<ArrayListFilePO> arrayListFiles;
    private Context context;
    /**
     * Holds "1" when the tapped file already exists in the download folder and "0" otherwise. It
     * is reset on every tap and only consulted for files that are not images or PDFs.
     */
    private String statusHave = "0";
    /**
     * Both fields are written by the click handler and read later by DownloadFile on its worker
     * thread and in onPostExecute.
     */
    private  String path,fileName;
    private Activity ApprovePoActivityt;
    /**
     * Target view for RetrievePDFBytes. It is replaced each time a PDF dialog opens, so bytes are
     * loaded into the most recently opened dialog.
     */
    private PDFView pdf;
    /**
     * Blocking spinner for the PDF fetch, dismissed in RetrievePDFBytes.onPostExecute.
     */
    private ProgressDialog progDailog;
    private AsyncTask<String, String, String> downloadFile;
    private View v;
    /**
     * Horizontal progress bar for DownloadFile. It must be created before the task executes
     * because onPreExecute configures and shows it.
     */
    private ProgressDialog progressDialog;

    @Override
    @NonNull
    public MyAdapterListFileDialog.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from the XML are not applied by the
        // inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_prpo_dialog ,null);
        return new MyAdapterListFileDialog.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterListFileDialog.MyViewHolder holder, int position) {
        final ArrayListFilePO arrayListFile = arrayListFiles.get(position);
        // Row numbers shown to the user start at 1. Only the row with number 1 shows the header
        // layout, so the header appears once at the top of the list.
        int getP = position+1;
        if(getP == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        // The extension of the real file name picks the branch below: image, PDF, or
        // download-and-open.
        final String fileExtension = CustomApplication.getFileExtension(arrayListFile.getreal_file_name());
        holder.textNumRow.setText(getP+"");
        holder.textFileName.setText(arrayListFile.getfile_remark());
        holder.textFileNameReal.setText(arrayListFile.getreal_file_name());
        holder.textFileNameReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is resolved again on each tap rather than cached, and it is stored in
                // the field so DownloadFile and the open helper use the same location.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File files = new File(path);
                // listFiles returns null when the folder is missing or cannot be read, which the
                // next check treats the same as an empty folder.
                File[] fileInFolder = files.listFiles();
                // the folder may not exist yet before the first download
                if (fileInFolder != null && fileInFolder.length > 0) {
                    // Matches the stored file name exactly, case included. The loop stops at the
                    // first match; directories with that name are ignored.
                    for (int i = 0; i < fileInFolder.length; i++) {
                        if (fileInFolder[i].isFile()) {
                            if (fileInFolder[i].getName().equals(arrayListFile.getreal_file_name())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else {
                    statusHave = "0";
                }
                try {
                    // Only all-lowercase and all-uppercase spellings are listed. For example
                    // ".Png" fails every test here and falls through to the download branch.
                    if (fileExtension.equals(".png")||fileExtension.equals(".PNG")||fileExtension.equals(".jpg")||
                            fileExtension.equals(".JPG")||fileExtension.equals(".jpeg")||fileExtension.equals(".JPEG")||
                            fileExtension.equals(".gif")||fileExtension.equals(".GIF")) {
                        ShowDialogImage(arrayListFile.getfile_link(), v);
                    }else if (fileExtension.equals(".pdf")||fileExtension.equals(".PDF")){
                        ShowDialogPDF(arrayListFile.getfile_link(), v);
                    } else {
                        // Set before the task starts because DownloadFile reads this field for the
                        // target name and for opening the file afterwards.
                        fileName = arrayListFile.getreal_file_name();
                        if(statusHave.equals("0")) {
                            progressDialog = new ProgressDialog(v.getRootView().getContext());
                            downloadFile = new DownloadFile().execute(arrayListFile.getfile_link());
                        }else{
                            // The file already exists locally, so it is opened straight from the
                            // folder without downloading it again.
                            CustomDownloadFile.DialogOpenFile(context,fileName,ApprovePoActivityt,path);
                        }
                    }
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayListFiles.size();
    }
    /**
     * The activity and context are kept for opening downloaded files, inflating dialog layouts and
     * showing toasts.
     */
    public MyAdapterListFileDialog(Activity ApprovePoActivityt,Context context, ArrayList<ArrayListFilePO> arFile) {
        this.context = context;
        arrayListFiles = arFile;
        this.ApprovePoActivityt = ApprovePoActivityt;
    }
    /**
     * Caches the four row views so binding only sets text and visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumRow,textFileName,textFileNameReal;
        public LinearLayout LayoutTop;
        public MyViewHolder(View itemView) {
            super(itemView);
            textNumRow = itemView.findViewById(R.id.number);
            textFileName = itemView.findViewById(R.id.file_name);
            textFileNameReal = itemView.findViewById(R.id.real_file_name);
            LayoutTop = itemView.findViewById(R.id.layout_top);
        }
    }
    /**
     * Shows the image at the given link in a full-screen dialog, loaded by Glide with a fallback
     * drawable on error or null model.
     */
    private void ShowDialogImage(String FilePath,View v){
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(viewDialog);
        // Copies the window's current attributes, then widens both dimensions to MATCH_PARENT so
        // the dialog fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = viewDialog.findViewById(R.id.full_imageplan);

        // With a null link only a failure toast is shown; the empty dialog is still displayed
        // below.
        if(FilePath != null){
            Glide.with(context)
                    .load(FilePath)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        }else {
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs any cancel listener, and dismiss then closes the dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Opens a full-screen dialog and starts fetching the PDF bytes. The spinner and the pdf field
     * are set before the task runs so onPostExecute can reach them.
     */
    private void ShowDialogPDF(String FileOpenPath,View v){
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf,null);
        dialog.setContentView(viewDialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = viewDialog.findViewById(R.id.file_pdf);
        // Not cancelable, so the user waits until the fetch finishes or fails, when onPostExecute
        // dismisses it.
        progDailog = ProgressDialog.show(v.getRootView().getContext(),"กำลังดาวน์โหลดข้อมูล","Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(FileOpenPath);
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
     * Fetches the whole PDF into memory on a background thread and hands the bytes to the PDF view
     * on the UI thread.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {
            BufferedInputStream reader = null;
            HttpURLConnection urlConnection = null;
            try {
                // The link is passed through VollyRequestQueueAll.rewriteUrl before opening. The
                // connection is wrapped by Firebase Performance for monitoring.
                URL urll = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urll.openConnection());
                // Any status other than 200 leaves reader null, which the check below turns into a
                // null result.
                if(urlConnection.getResponseCode() == 200) {
                    reader = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }

            if(reader == null){
                urlConnection.disconnect();
                return null;
            }

            try {
                // Reads the full body into one array, so memory use grows with file size.
                return IOUtils.toByteArray(reader);
            }catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // Runs on success and on caught failures, closing the stream and releasing the
                // connection either way.
                IOUtils.closeQuietly(reader);
                urlConnection.disconnect();
            }
            return null;
        }
        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed first so the spinner closes whether or not the bytes arrived.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes)
                    .load();
        }
    }
    /**
     * Downloads a file to path/fileName while reporting percent progress. When the progress dialog
     * is still showing at the end, it opens the saved file.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File wallpaperDirectory = null;
            try {
                File file = new File(path);
                // Creates the download folder on first use, since the click handler may have found
                // it missing.
                if (!file.exists()) {
                    file.mkdirs();
                }
                wallpaperDirectory = new File(file, fileName);
                // Stops before any network access if fileName resolves outside the download
                // folder.
                if (!isInsideFolder(file, wallpaperDirectory)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();
                // download the file
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url),8192);

                output = new FileOutputStream(wallpaperDirectory);
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of bytes read so far. For example, with a 4096-byte file, after the
                    // second 1024-byte chunk total is 2048, giving (2048*100)/4096 = 50.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                // This message is shown as a toast by onPostExecute.
                return "เอกสารแนบถูกบันทึกเป็น "+path+"/"+fileName;
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    // A non-null output means the file was created, so the partial file is
                    // removed.
                    wallpaperDirectory.delete();
                }
                progressDialog.dismiss();
            }
            return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
        }
        /**
         * Compares canonical paths so that ".." segments and links are resolved first. A separator
         * is appended so that "/x/File_SAAA2/a" is not accepted as inside "/x/File_SAAA". A name
         * like "../a" resolves to "/x/a" and returns false.
         */
        private boolean isInsideFolder(File folder, File target) throws IOException {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return target.getCanonicalPath().startsWith(folderPath);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Switches from a spinner to a 0-100 bar matching the percentages published by
            // doInBackground.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Each progress value is the decimal string built in doInBackground.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // On the failure path doInBackground has already dismissed the dialog, so the file is
            // opened only after a completed download. The toast below shows either message.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,ApprovePoActivityt,path);
            }
            Toast.makeText(context, file_url , Toast.LENGTH_LONG).show();
        }
    }
}
