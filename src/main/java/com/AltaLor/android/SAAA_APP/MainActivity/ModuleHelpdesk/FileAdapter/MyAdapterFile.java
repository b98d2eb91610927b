/*
 * Lists helpdesk attachments in a RecyclerView and opens a tapped file according to its extension.
 * Images open in a full-screen dialog through Glide, and PDFs are fetched as bytes in a background
 * task and rendered in a PDFView. Any other type is downloaded into a shared download folder, or
 * opened from that folder if a file with the same name is already there. The click handler writes
 * adapter fields (path, statusHave, fileName, progressDialog, pdf, progDailog) that the inner
 * AsyncTasks read later, so each task works with the values left by the most recent tap. Both
 * tasks report back on the main thread by dismissing their progress dialog and then showing the
 * result or a toast.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFile;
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

public class MyAdapterFile extends RecyclerView.Adapter<MyAdapterFile.MyViewHolder> {

    private Context context ;
    private Activity activity ;
    /**
     * Row data, stored as passed to the constructor; getItemCount reports its size and
     * onBindViewHolder indexes it directly.
     */
    private ArrayList<ArrayFile> arrayFiles ;
    private View v ;
    private SharedPreferences sp ;
    private String UserID,TOKEN ;
    private PDFView pdf ;
    /**
     * Horizontal percentage dialog for DownloadFile; it must be created before the task runs,
     * because onPreExecute configures and shows it.
     */
    private ProgressDialog progressDialog ;
    private AsyncTask<String, String, String> downloadFile ;
    /**
     * Written by the click handler and read later by DownloadFile on its background thread and in
     * onPostExecute, so a second tap before a download ends changes the name and folder that
     * download uses.
     */
    private String fileName , path ;
    /**
     * "1" when a regular file with the tapped row's name exists in the download folder, "0"
     * otherwise; reset on every tap.
     */
    private String statusHave = "0" ;
    /**
     * Spinner shown while RetrievePDFBytes fetches a PDF; onPostExecute dismisses it.
     */
    private ProgressDialog progDailog ;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayFile arrayFile = arrayFiles.get(position);

        // Row numbers are 1-based, and only the first row shows the top layout; for example,
        // position 2 displays "3" and hides it. Both branches set visibility, so recycled views
        // never keep a stale header.
        int num = position + 1 ;
        holder.LayoutTop.setVisibility(num == 1 ? View.VISIBLE : View.GONE );
        holder.textFileNumber.setText(num + "");
        holder.textFileName.setText(arrayFile.getfile_name());

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vv) {
                // Scans the download folder for an exact name match to decide below between
                // downloading and opening the existing copy. A missing or empty folder gives a
                // null or zero-length listing and leaves "0".
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File f = new File(path);
                File file[] = f.listFiles();
                if(file != null && file.length > 0) {
                    for (int i=0; i < file.length; i++)
                    {
                        if (file[i].isFile()){
                            if (file[i].getName().equals(arrayFile.getfile_name())){
                                statusHave = "1";
                                break ;
                            }
                        }
                    }
                }
                else{
                    statusHave = "0" ;
                }

                try {

                    // Extensions are compared as exact strings in all-lower or all-upper case
                    // only, so a mixed-case ".Pdf" falls through to the download branch. The image
                    // and PDF branches ignore statusHave and always load from the remote
                    // file_path.
                    String fuleType = CustomApplication.getFileExtension(arrayFile.getfile_name());
                    if(fuleType.equals(".png")  || fuleType.equals(".PNG") || fuleType.equals(".jpg") || fuleType.equals(".JPG") || fuleType.equals(".jpeg") || fuleType.equals(".JPEG") || fuleType.equals(".gif") || fuleType.equals(".GIF") )
                    {
                        ShowDialogImage(arrayFile.getfile_path(),vv);
                    }
                    else if(fuleType.equals(".pdf") || fuleType.equals(".PDF")){
                        ShowDialogPDF(arrayFile.getfile_path(),vv);
                    }
                    else
                    {
                        // Other types are downloaded only after the user confirms in a warning
                        // dialog; if the file is already present, it goes straight to
                        // CustomDownloadFile.DialogOpenFile with the local folder.
                        fileName = arrayFile.getfile_name();
                        if(statusHave.equals("0")){
                            final SweetAlertDialog s = new SweetAlertDialog(vv.getRootView().getContext(),SweetAlertDialog.WARNING_TYPE);
                            s.setTitleText("ยืนยัน !");
                            s.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            s.setCancelText("ยกเลิก");
                            s.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    s.dismissWithAnimation();
                                }
                            });
                            s.showCancelButton(true);
                            s.setConfirmText("ยืนยัน");
                            s.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    s.dismissWithAnimation();
                                    // Created here, on the main thread, right before execute,
                                    // because DownloadFile.onPreExecute uses this field
                                    // immediately.
                                    progressDialog = new ProgressDialog(vv.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(arrayFile.getfile_path());
                                }
                            });
                            s.show();
                        }else{
                            CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
                        }
                    }

                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_work_helpdesk, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * context is used for inflation, Glide, toasts and opening files; activity is only passed on
     * to CustomDownloadFile.DialogOpenFile.
     */
    public MyAdapterFile(Context context, ArrayList<ArrayFile> arrayFiles,Activity activity) {
        this.context = context;
        this.arrayFiles = arrayFiles;
        this.activity = activity ;
    }


    /**
     * Builds a full-screen dialog, copying the window's current attributes before overriding width
     * and height. A null url shows an error toast, but the empty dialog is still shown. Glide
     * substitutes bg_load_fail_v on load error or a null model.
     */
    private void ShowDialogImage(String url, View vv) {
        // custom dialog
        final Dialog dialog = new Dialog(vv.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView img = view.findViewById(R.id.full_imageplan);
        if(url!=null) {
            Glide.with(context).load(url).error(R.drawable.bg_load_fail_v).crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(img);
        }
        else
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a non-cancelable spinner, starts RetrievePDFBytes and shows the dialog at once; the
     * PDF appears once the bytes arrive.
     */
    private void ShowDialogPDF(String url, View vv) {
        // custom dialog
        final Dialog dialog = new Dialog(vv.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        // Kept in a field because RetrievePDFBytes.onPostExecute renders into whichever view was
        // assigned last.
        pdf = view.findViewById(R.id.file_pdf);
        progDailog = ProgressDialog.show(vv.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...",true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(url);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reads the whole response body into memory. It returns null on an IOException or a non-200
     * status, and onPostExecute turns null into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            URL url = null;
            BufferedInputStream reader = null;
            HttpURLConnection conn = null;
            try {
                url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));

                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // Only a 200 response produces a reader; any other status leaves it null, and the
                // check below disconnects and returns null.
                if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                    reader = new BufferedInputStream(conn.getInputStream());
            } catch (IOException e) {
                if(conn != null)
                    conn.disconnect();
                return null;
            }
            if(reader == null) {
                conn.disconnect();
                return null;
            }

            try {
                // Reads until end of stream; the finally block closes the reader and disconnects
                // whether reading succeeds or throws.
                return IOUtils.toByteArray(reader);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(reader);
                conn.disconnect();
            }
            return null;
        }
        protected void onPostExecute(byte[] result) {
            // Dismissed before the null check, so the spinner clears on both success and failure.
            progDailog.dismiss();
            if(result == null){
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(result).load();
        }
    }

    /**
     * Streams the file to path/fileName while publishing percentages, and returns the message that
     * onPostExecute shows as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream outputStream = null;
            File output = null;
            try {
                // download the file
                File folder = new File(path);
                if(!folder.exists()){
                    // The mkdirs result is not checked; if the folder still can't be written,
                    // opening the FileOutputStream throws and the catch returns the failure
                    // message.
                    folder.mkdirs();
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();
                if(connection instanceof HttpURLConnection){
                    ((HttpURLConnection) connection).disconnect();
                }
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                output = new File(folder, fileName);
                // fileName comes from the row's data; canonical resolution rejects names such as
                // "../x" that would land outside the folder, and the thrown IOException reaches
                // the catch below.
                if (!isInsideFolder(folder, output)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                // Output stream to write file
                outputStream = new FileOutputStream(output);

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(""+(lengthOfFile > 0 ? (int)((total*100)/lengthOfFile) : -1));
                    // writing data to file
                    outputStream.write(data, 0, count);
                }
                // flushing output
                outputStream.flush();

                // closing streams
                outputStream.close();
                input.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";

            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(input);
                // A non-null outputStream means output was assigned and the file was created, so
                // only then is the partial file deleted.
                if(outputStream != null){
                    output.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }
        /**
         * Appending a separator stops a sibling folder such as ".../File_SAAA2/x" from passing as
         * inside ".../File_SAAA"; canonical paths resolve ".." and symbolic links before the
         * prefix test.
         */
        private boolean isInsideFolder(File folder, File target) throws IOException {
            String basePath = folder.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        }

        /**
         * Runs on the main thread with the string from publishProgress; a negative value means the
         * total length is unknown.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int value = Integer.parseInt(progress[0]);
            if(value < 0){
                progressDialog.setIndeterminate(true);
            }else{
                progressDialog.setProgress(value);
            }
        }
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,activity,path);
            }
            Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, setting up a non-cancelable 0 to 100
            // horizontal bar.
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
        return arrayFiles.size();
    }

    /**
     * Caches the row's number, name, header layout and ripple views so binding avoids repeated
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
       public TextView textFileNumber,textFileName ;
       public LinearLayout LayoutTop ;
       public MaterialRippleLayout rippleFile ;


        public MyViewHolder(View itemView) {
            super(itemView);
            textFileNumber = itemView.findViewById(R.id.number);
            textFileName = itemView.findViewById(R.id.file_name);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            rippleFile = itemView.findViewById(R.id.ripple_file);

        }
    }



}
