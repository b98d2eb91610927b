/*
 * Shows a contract's attachments as numbered buttons and opens each one according to its file
 * extension. Images open in a full-screen Glide dialog. PDFs are fetched into memory by
 * RetrievePDFBytes and drawn in a PDFView dialog. Any other type is opened from the local download
 * folder if a file with the same name is already there; otherwise it is downloaded by DownloadFile
 * after the user confirms. The click handler writes the shared fields path, fileName, statusHave
 * and progressDialog before starting a task, and the tasks read them back. The constructor also
 * ties a download-complete receiver to the activity's lifecycle.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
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
import java.util.List;

import org.apache.commons.io.IOUtils;

public class MyAdaterContractDocument extends RecyclerView.Adapter<MyAdaterContractDocument.MyViewHolder> {
    private Context context;
    private List<ArrayAttach> arrayAttaches;
    /**
     * Loading dialog for the PDF preview: ShowDialogPDF creates it and
     * RetrievePDFBytes.onPostExecute dismisses it.
     */
    private ProgressDialog progDailog;
    /**
     * PDFView of the most recently opened PDF dialog; RetrievePDFBytes.onPostExecute loads the
     * fetched bytes into it.
     */
    private PDFView pdf;
    /**
     * statusHave is "1" when the download folder already has a file whose name equals the tapped
     * attachment's real name, otherwise "0". DownloadFile writes to path and fileName, and
     * DialogOpenFile opens from them.
     */
    private String path,fileName,statusHave="0";
    private Activity activity;
    /**
     * Created in the confirm click before DownloadFile starts, because onPreExecute configures and
     * shows it straight away.
     */
    private ProgressDialog progressDialog;
    private AsyncTask<String, String, String> downloadFile;
    private View v;
    private int lastPosition = -1;

    // Opens the downloads screen when a download has completed
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            } catch (Exception e) {
                e.printStackTrace();
                // If starting the downloads viewer throws, for example because no app handles that
                // view, the user gets a short toast instead of a crash.
                Toast.makeText(context, "ไม่พบโฟลเดอร์", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public MyAdaterContractDocument(Activity activity, Context context, List<ArrayAttach> arrayAttaches) {
        this.context = context;
        this.arrayAttaches = arrayAttaches;
        this.activity = activity;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered and unregistered on the same context. The activity must
        // implement LifecycleOwner, or the cast on the next statement throws.
        context.registerReceiver(downloadCompleteReceiver,filter);
        // The receiver lives as long as the screen: it is unregistered when the activity is
        // destroyed.
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    context.unregisterReceiver(downloadCompleteReceiver);
                }
            }
        });
    }

    // Customize the layout (or just the information)
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public BootstrapButton btnDocument;


        public MyViewHolder(View itemView) {
            super(itemView);
            //เรียกใช้ObjectของXMLทํางาน
            btnDocument = itemView.findViewById(R.id.btn_document);
        }
    }

    // Inflate the layout when viewholder created
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // With no parent passed, the row root's layout_ attributes from the XML are not applied,
        // and RecyclerView gives the row default layout params instead.
        View view = layoutInflater.inflate(R.layout.list_contract_document, null);

        return new MyViewHolder(view);
    }

    // Connect the data to each layout
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ArrayAttach arrayAttach = arrayAttaches.get(position);
        // The label is the 1-based position, a dot, then the comment text; an item at position 0
        // with comment "Deed" shows "1.Deed".
        holder.btnDocument.setText((position+1)+"."+arrayAttach.getcomment_detail());

        holder.btnDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder is worked out again on every tap and stored in the field, so the
                // existence check, DownloadFile and DialogOpenFile all use the same directory.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave="0";
                File root = new File(path);
                // Only regular files count, and names must match exactly, case included.
                // Subfolders are skipped, and the loop stops at the first match.
                File[] files = root.listFiles();
                if(files.length > 0){
                    for(int i=0;i<files.length;i++){
                        if (files[i].isFile()){
                            String fileName = files[i].getName();
                            if(fileName.equals(arrayAttach.getreal_name())) {
                                statusHave="1";
                                break;
                            }
                        }
                    }
                }else{
                    statusHave="0";
                }
                try {
                    // The comparisons expect the extension with its leading dot, written all lower
                    // case or all upper case. A mixed-case extension such as ".Jpg" falls through
                    // to the download branch.
                    String chk_file = CustomApplication.getFileExtension(arrayAttach.getreal_name());
                    if(chk_file.equals(".png") || chk_file.equals(".PNG") || chk_file.equals(".jpg") || chk_file.equals(".JPG") || chk_file.equals(".jpeg") || chk_file.equals(".JPEG") || chk_file.equals(".gif") || chk_file.equals(".GIF")){
                        // Images and PDFs are always read from file_path over the network; the
                        // local-file check above does not affect them.
                        ShowDialogImage(arrayAttach.getfile_path(),view);
                    }else if(chk_file.equals(".pdf") || chk_file.equals(".PDF")){
                        ShowDialogPDF(arrayAttach.getfile_path(),view);
                    }else{
                        // fileName is set only on this branch, because only DownloadFile and
                        // DialogOpenFile read it.
                        fileName = arrayAttach.getreal_name();
                        if(statusHave.equals("0")) {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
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
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    // Calling execute runs onPreExecute at once on this thread, so
                                    // progressDialog must already exist when execute is called.
                                    downloadFile = new DownloadFile().execute(arrayAttach.getfile_path());
                                }
                            });
                            sweetAlertDialog.show();
                        }else{
                            // A copy with this name is already in the folder, so it is opened
                            // directly with no download.
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return arrayAttaches.size();
    }

    // Downloads a file while showing a progress dialog
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File fichero = null;
            try {
                File folder = new File(path);
                if (!folder.exists()){
                    // Creates the download folder on the first download.
                    folder.mkdirs();
                }

                // Both tasks pass the attachment URL through rewriteUrl before connecting.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // This first connection is used only to read Content-Length. It is then closed,
                // and a second request through openStream fetches the body, so the server receives
                // two requests.
                conection.connect();

                // getting file length
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }

                // input stream to read file - with 8k buffer
                input = (InputStream) new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                fichero = new File(folder, fileName);
                String folderPath = folder.getCanonicalPath() + File.separator;
                // fileName comes from the attachment's real name. A name such as "../a.doc"
                // resolves outside the folder, fails the prefix test and goes to the catch block.
                // The trailing separator stops a sibling folder whose name merely starts the same
                // way from passing.
                if (!fichero.getCanonicalPath().startsWith(folderPath)) {
                    throw new IOException("File name is outside the download folder: " + fileName);
                }

                //Output stream to write file
                output = new FileOutputStream(fichero);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(""+(lenghtOfFile > 0 ? (int)((total*100)/lenghtOfFile) : -1));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, both streams are closed quietly. The partial file is deleted
                // only if its output stream was opened. The dialog is dismissed here so that
                // onPostExecute's isShowing test fails and only the failure message is toasted.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    fichero.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
            // The success message ends with the full saved path, made of the folder and fileName.
            return "เอกสารแนบถูกบันทึกเป็น "+path+"/"+fileName;
        }

        // Once the file is downloaded
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            if (progressDialog.isShowing()) {
                // The dialog is still showing only when the download succeeded, so the open-file
                // dialog is offered only then; the toast appears in both cases.
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            // Display File path after downloading
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        // Show progress of downloading
        protected void onProgressUpdate(String... progress) {
            // Converts the published string back to an int in 0..100, matching setMax(100), or -1
            // when the length is unknown.
            int value = Integer.parseInt(progress[0]);
            // Content-Length is fixed for the whole download, so either every update is -1 and the
            // bar stays indeterminate, or none is.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            // The user cannot close the dialog; it closes only in onPostExecute on success or in
            // the failure path.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    //Show image
    private void ShowDialogImage(String image, View view){
        // Shows the image full screen in a dialog
        final Dialog dialog = new Dialog(view.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        // The dialog uses the root view's context for its theme, while the inflater and Glide use
        // the adapter's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(mView);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageplan = mView.findViewById(R.id.full_imageplan);
        // Glide shows bg_load_fail_v if loading fails or the model is null. With no URL at all, an
        // error toast appears and the dialog still opens empty.
        if(image != null) {
            Glide.with(context)
                    .load(image)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v).into(imageplan);
        } else {
            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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

    //Show Pdf
    private void ShowDialogPDF(String file, View view){
        //  For Generating pdf in dialog box
        final Dialog dialog = new Dialog(view.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.dialog_open_pdf,null);
        dialog.setContentView(mView);

        TextView cancel = dialog.findViewById(R.id.cancel);

        pdf = mView.findViewById(R.id.file_pdf);
        // This loading dialog is indeterminate and cannot be cancelled.
        // RetrievePDFBytes.onPostExecute always dismisses it first, whatever the result.
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...",true);
        progDailog.setCancelable(false);
        // The viewer dialog opens at once, and the PDF appears when the task delivers its bytes.
        new RetrievePDFBytes().execute(file); // file is the URL of the pdf to download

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
     * Reads the whole PDF body into a byte array, and returns null on a non-200 response or on any
     * failure.
     */
    class RetrievePDFBytes extends AsyncTask<String,Void, byte[]> {
        protected byte[] doInBackground(String... strings) {
            BufferedInputStream instream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL urlx = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlx.openConnection());
                // Only HTTP 200 yields a stream; any other code, such as 404, leaves instream null
                // so the check below returns null.
                if( urlConnection.getResponseCode() == 200){
                    instream = new
                            BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }catch(Exception e){
                // Exceptions other than IOException, such as a failed cast to HttpURLConnection,
                // fall through to the null check below.
                e.printStackTrace();
            }
            if (instream == null) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
            try {
                return IOUtils.toByteArray(instream);
            }catch(IOException e){
                e.printStackTrace();
            }catch(Exception e){
                e.printStackTrace();
            } finally {
                // Runs whether or not reading succeeded, so the stream is always closed and the
                // connection always released here.
                IOUtils.closeQuietly(instream);
                urlConnection.disconnect();
            }
            return null;
        }
        protected void onPostExecute(byte[] bytes){

            progDailog.dismiss();
            if (bytes == null) {
                // With no bytes, the viewer dialog stays open and empty, and an error toast is
                // shown.
                TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // Loads into the pdf field, meaning the view from the most recent ShowDialogPDF call.
            pdf.fromBytes(bytes).load();
        }
    }
}
