/*
 * Binds attachment records into numbered rows and opens the one a user taps. On a tap on a file
 * name, the handler looks for a file of that name in the download folder, then picks a route by
 * extension. Images load into a full-screen dialog through Glide. PDFs are fetched into memory by
 * RetrievePDFBytes and shown in a PDFView. Other files are opened from disk if present, or else
 * downloaded by DownloadFile after a confirm dialog. The tap handler writes the path, fileName and
 * progressDialog fields and ShowDialogPDF writes pdf and progDailog, and the async tasks read
 * these fields later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayAttachment;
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

public class MyAdapterValueAttachments extends RecyclerView.Adapter<MyAdapterValueAttachments.MyViewHolder> {

    /**
     * Used for inflating dialog layouts, for Glide and toasts, and for opening downloaded files.
     */
    private Context context;
    private View v;
    private ArrayList<DataArrayAttachment> dataArrayAttachments;
    /**
     * Passed to CustomDownloadFile.DialogOpenFile together with context and the folder path.
     */
    private Activity approveDetailWorkFlow ;
    /**
     * statusHave is "1" when the tapped name was found in the download folder and "0" otherwise;
     * path and fileName are overwritten on each tap and read by DownloadFile.
     */
    private String statusHave = "0" , path , fileName;
    /**
     * Created in the confirm listener just before DownloadFile starts; the task's onPreExecute
     * configures and shows it.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    private String UserID , TOKEN ;
    /**
     * Spinner for the PDF fetch, dismissed in RetrievePDFBytes.onPostExecute.
     */
    private ProgressDialog progDailog ;
    /**
     * View from the latest PDF dialog, into which RetrievePDFBytes renders.
     */
    private PDFView pdf ;
    private AsyncTask<String, String, String> downloadFile;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DataArrayAttachment dataArrayAttachment = dataArrayAttachments.get(position);
        int j = position ;
        int a = j+1 ;

        // The GONE branch matters because holders are recycled, and a holder that once showed row
        // 1 would otherwise keep its top layout visible.
        if (a == 1)
        {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textDescription.setText(a+"."+ dataArrayAttachment.getdescription());
        holder.textFileName.setText(dataArrayAttachment.getfile_name()) ;

        // The listener captures this row's attachment and holder, so each tap acts on the record
        // bound at that moment.
        holder.textFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder path is rebuilt and statusHave is reset on every tap, so a result
                // from an earlier tap does not carry over.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0" ;
                File file = new File(path);
                File[] files = file.listFiles();
                Uri uri = Uri.parse(file.getPath());
                if (files.length > 0)
                {
                    for (int i=0; i<files.length;i++)
                    {
                        // Only regular files with exactly the same name count as a match, and the
                        // scan stops at the first one.
                        if (files[i].isFile() && files[i].getName().equals(dataArrayAttachment.getfile_name()))
                        {
                            //File ตรงนี้มีไฟล์อยู่
                            statusHave = "1";
                            break;
                        }
                    }
                }
                else
                {
                    statusHave = "0" ;
                }

                try {
                    // The comparisons expect an extension with its leading dot, in all lower case
                    // or all upper case; anything else falls through to the download branch.
                    String ext = CustomApplication.getFileExtension(dataArrayAttachment.getfile_name());
                    if (ext.equals(".png") || ext.equals(".PNG")|| ext.equals(".jpg") || ext.equals(".JPG") || ext.equals(".jpeg") || ext.equals(".JPEG")|| ext.equals(".gif") || ext.equals(".GIF"))
                    {
                        holder.textNotSup.setVisibility(View.GONE);
                        ShowDialogImage(dataArrayAttachment.getpath(),v);
                    }
                    else if (ext.equals(".pdf") || ext.equals(".PDF"))
                    {
                        holder.textNotSup.setVisibility(View.GONE);
                        ShowDialogPDF(dataArrayAttachment.getpath(),v);
                    }
                    else {
                        // Kept on the adapter because DownloadFile and DialogOpenFile both read
                        // fileName after this handler returns.
                        fileName = dataArrayAttachment.getfile_name() ;
                        // The network is used only when no local copy was found; otherwise the
                        // existing file is opened directly.
                        if (statusHave.equals("0"))
                        {
                            SweetAlertDialog sw = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            sw.setTitleText("ยืนยัน !");
                            sw.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            sw.setCancelText("ยกเลิก");
                            sw.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            sw.showCancelButton(true);
                            sw.setConfirmText("ยืนยัน");
                            sw.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // The dialog must exist before execute, because execute runs
                                    // onPreExecute at once on this thread and that method
                                    // configures and shows progressDialog.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(dataArrayAttachment.getpath());
                                }
                            });
                            sw.show();
                        }
                        else
                        {
                            CustomDownloadFile.DialogOpenFile(context,fileName,approveDetailWorkFlow,path);
                        }
                    }
                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_workflow, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the four views of a row so they are looked up once per inflated item.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDescription;
        public TextView textFileName;
        public TextView textNotSup ;
        public LinearLayout LayoutTop ;


        public MyViewHolder(View view) {
            super(view);
            textDescription = view.findViewById(R.id.description);
            textFileName = view.findViewById(R.id.file_name);
            textNotSup = view.findViewById(R.id.not_sup);
            LayoutTop = view.findViewById(R.id.layout_top);

        }
    }

    /**
     * The list is held by reference, and getItemCount and binding read it directly.
     */
    public MyAdapterValueAttachments(Activity activity,Context context, ArrayList<DataArrayAttachment> dataArrayAttacment) {
        this.context = context;
        dataArrayAttachments = dataArrayAttacment;
        approveDetailWorkFlow = activity ;

    }

    /**
     * Opens a full-screen themed dialog with Glide loading the URL using a one-second cross-fade.
     * The same failure drawable is used for a load error and for a null model. A null path shows
     * an error toast, but the dialog still opens with no image.
     */
    private void ShowDialogImage(String path_img, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        // Inflated without a parent because the dialog hosts the view through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(view);
        CustomViewPagerMageView full_imageplan ;

        // Looked up through the dialog, which works only after setContentView has been called.
        final TextView cancel = dialog.findViewById(R.id.cancel);
        full_imageplan = view.findViewById(R.id.full_imageplan);
        if (path_img != null) {
            Glide.with(context)
                    .load(path_img)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
        }
        else{
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
     * The dialog shows at once, and a modal, non-cancellable spinner covers it until
     * RetrievePDFBytes delivers the bytes or fails.
     */
    private void ShowDialogPDF(String path_pdf, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf,null);
        dialog.setContentView(view);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        // Stored in a field so the async task's onPostExecute can render into this dialog's
        // viewer.
        pdf = view.findViewById(R.id.file_pdf);

        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...",true);
        progDailog.setCancelable(false);

        new RetrievePDFBytes().execute(path_pdf);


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
     * Reads the whole PDF body into memory on a background thread; any failure is reported by
     * returning null.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... uri) {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(uri[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only status 200 yields a stream; any other code leaves inputStream null, which
                // the next check turns into a disconnect and a null result.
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
                // Reads until end of stream; the finally block closes the stream and disconnects
                // whether or not the read succeeded.
                return IOUtils.toByteArray(inputStream);
            }  catch (FileNotFoundException fileEx) {
                fileEx.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Runs on the UI thread, and the spinner is dismissed first whatever the outcome.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // Renders straight from memory, so no file is written for PDFs.
            pdf.fromBytes(bytes).load();
        }
    }

    @Override
    public int getItemCount() {
        return dataArrayAttachments.size();
    }

    /**
     * A separator is appended to the base so that a sibling folder sharing its prefix is rejected.
     * For example, "/dl/File_SAAA2/a" does not start with "/dl/File_SAAA/".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Streams the URL into path/fileName while publishing percent progress, and returns the
     * message shown in the toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try{
                //Create A New Directory If Not
                File myDir = new File(path);
                // mkdirs also creates any missing parent folders.
                if (!myDir.exists())
                {
                    myDir.mkdirs();
                }

                //Download The File
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // This first connection is used only to read the content length and is then
                // disconnected; the body comes from a second request made through openStream.
                conn.connect();

                //Generate File Size
                int filesize =  conn.getContentLength();
                if (conn instanceof HttpURLConnection)
                {
                    ((HttpURLConnection) conn).disconnect();
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url),8192);

                //Name The File
                file = new File(myDir, fileName);
                // Canonical paths resolve ".." and symbolic links, so an attachment name such as
                // "../x" is rejected before anything is written.
                if (!isInsideDirectory(myDir, file))
                {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                // FileOutputStream replaces any existing file of the same name.
                output = new FileOutputStream(file);

                //Download The File
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total*100 cannot overflow for large files. Example: 512
                    // of 2048 bytes gives "25". getContentLength returns -1 when the server sends
                    // no length, and -1 is then published so the bar turns indeterminate.
                    publishProgress("" + (filesize > 0 ? (int)((total * 100)/filesize) : -1));
                    output.write(data, 0, count);
                }

                //Close Stream
                output.flush();
                output.close();
                input.close();
                return "เอกสารแนบถูกบันทึกเป็น"+" " + path+"/"+fileName;

            }catch (Exception e){
                e.printStackTrace();
                // The output is non-null only once the file was created, and only then is the
                // partial file deleted. Dismissing the dialog here makes onPostExecute skip
                // opening the file.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null)
                {
                    file.delete();
                }
                progressDialog.dismiss();
            }

            // Reached only through the catch block, since the success path returns earlier.
            return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่" ;
        }

        @Override
        protected void onPostExecute(String s) {
            // Whether the dialog is still showing tells success from failure, because the failure
            // path has already dismissed it; only on success is the file opened.
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context,fileName,approveDetailWorkFlow,path);
            }
            Toast.makeText(context,s,Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            //Set Progress Percentage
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
        protected void onPreExecute() {
            super.onPreExecute();
            //Configure and show the progress dialog
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

}
