/*
 * Lists a record's attached files in a RecyclerView and, when a row is tapped, either previews the
 * file remotely or downloads it to local storage. Image extensions open a full-screen Glide
 * dialog, PDF extensions fetch the bytes with RetrievePDFBytes into a PDFView dialog, and any
 * other type is downloaded by DownloadFile unless a file of the same name already sits in the
 * download folder. The click handler writes path, fileName, statusHave, progressDialog, pdf and
 * progDailog as adapter fields just before starting a task, and the tasks read them back later, so
 * a newer tap overwrites what an unfinished task will use.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMBO;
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
 * One adapter instance holds the state of the last tapped row, not per-row state.
 */
public class MyAdapterAttachFileMBO extends RecyclerView.Adapter<MyAdapterAttachFileMBO.MyViewHolder> {

    private Activity activity;
    private Context context;
    /**
     * Flag kept as the string "1" when the tapped file already exists in the download folder and
     * "0" otherwise; it is recomputed on every tap.
     */
    private String statusHave = "0";
    /**
     * fileName and path are set by the click handler and read by DownloadFile, so they must be
     * assigned before the task is executed.
     */
    private String UserID, TOKEN, fileName, path;
    /**
     * Blocking spinner for the PDF preview, shown in ShowDialogPDF and dismissed in
     * RetrievePDFBytes.onPostExecute.
     */
    private ProgressDialog progDailog;
    /**
     * PDF view of the most recently opened PDF dialog, filled in when RetrievePDFBytes finishes.
     */
    private PDFView pdf;
    private View v;
    private SharedPreferences sp;
    /**
     * Horizontal progress bar for DownloadFile; it is created in the confirm listener and only
     * configured and shown in onPreExecute.
     */
    private ProgressDialog progressDialog;
    private ArrayList<DataFileMBO> dataFileMBO = new ArrayList<>();
    private AsyncTask<String, String, String> downloadFile;

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here after a
     * notifyDataSetChanged.
     */
    public MyAdapterAttachFileMBO(Activity activity, ArrayList<DataFileMBO> dataFileMBO, Context mContext) {
        this.context = mContext;
        this.dataFileMBO = dataFileMBO;
        this.activity = activity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView textFileName, textFileType;
        public MaterialRippleLayout rippleFile;
        public LinearLayout LayoutTop;

        public MyViewHolder(View itemView) {
            super(itemView);

            textFileName = itemView.findViewById(R.id.file_name);
            textFileType = itemView.findViewById(R.id.file_type);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            rippleFile = itemView.findViewById(R.id.ripple_file);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // c is the 1-based row number printed in front of each name; only the first row shows the
        // top header layout, and the else branch hides it again on recycled holders.
        final DataFileMBO dataFile = dataFileMBO.get(position);
        final int c = position + 1;
        if (c == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        try {
            // Shows the name up to its first dot, so "report.final.docx" is displayed as "1.
            // report". A name made only of dots splits into an empty array and a null name throws;
            // both land in the catch, which shows the raw name instead.
            String[] parts = dataFile.getmain_file().split("\\.");
            holder.textFileName.setText(c + ". " + parts[0]);
        } catch (Exception e) {
            e.printStackTrace();
            holder.textFileName.setText(c + ". " + dataFile.getmain_file());
        }
        holder.textFileType.setText(dataFile.gettype_file());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Scans the download folder for a regular file whose name matches main_file
                // exactly; break stops at the first match with statusHave set to "1".
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                final File folder = new File(path);
                File[] listFile = folder.listFiles();
                if (listFile.length > 0) {
                    for (int i = 0; i < listFile.length; i++) {
                        if (listFile[i].isFile()) {
                            if (listFile[i].getName().equals(dataFile.getmain_file())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }
                try {
                    String FileName = dataFile.getmain_file();
                    String divide = CustomApplication.getFileExtension(FileName);
                    // The comparison is case-sensitive for each listed spelling, so ".Png" or
                    // ".Pdf" is not caught here and falls through to the download branch. Images
                    // and PDFs are always opened from the remote path, whatever statusHave says.
                    if (divide.equals(".png") || divide.equals(".PNG") || divide.equals(".jpg") || divide.equals(".JPG") || divide.equals(".jpeg") || divide.equals(".JPEG") || divide.equals(".gif") || divide.equals(".GIF")) {
                        ShowDialogImage(dataFile.getpath_file(), v);
                    } else if (divide.equals(".pdf") || divide.equals(".PDF")) {
                        ShowDialogPDF(dataFile.getpath_file(), v);
                    } else {
                        fileName = dataFile.getmain_file();

                        /** Check Download File Already or None **/
                        if (statusHave.equals("0")) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            pDialog.setCancelText("ยกเลิก");
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog
                                            .dismissWithAnimation();
                                }
                            })
                                    .showCancelButton(true)
                                    .setConfirmText("ยืนยัน")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            // The progress dialog uses the root view's context so
                                            // it is tied to the hosting window, and it must exist
                                            // before execute because onPreExecute dereferences it.
                                            progressDialog = new ProgressDialog(v.getRootView().getContext());
                                            downloadFile = new DownloadFile().execute(dataFile.getpath_file());
                                        }
                                    })
                                    .show();
                        } else {
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aie) {
                    aie.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Opens a full-screen dialog by copying the window's current attributes and widening them to
     * MATCH_PARENT in both directions. The adapter context inflates the layout, but the dialog
     * itself uses the tapped view's root context.
     */
    private void ShowDialogImage(String pathimage, View v) {

        //Dialog With Full Screen
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(mView);
        //Config Dialog Full Screen
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageView = mView.findViewById(R.id.full_imageplan);

        // With a null path only a toast appears and the dialog still opens empty; a failed load or
        // null model shows bg_load_fail_v instead.
        if (pathimage != null) {
            Glide.with(context).load(pathimage)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(imageView);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog when the cancel text is tapped.
                dialog.cancel();
                dialog.dismiss();;
            }
        });
        dialog.show();
    }

    /**
     * Builds the same full-screen dialog as ShowDialogImage, then starts an asynchronous byte
     * fetch; pdf is stored in a field because the PDF is only loaded into it when RetrievePDFBytes
     * completes.
     */
    private void ShowDialogPDF(String pathPDF, View v) {

        //Dialog With Full Screen
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(mView);
        //Config Dialog Full Screen
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = mView.findViewById(R.id.file_pdf);
        // Non-cancelable, so the user waits until onPostExecute dismisses it on either success or
        // failure.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(pathPDF);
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
        return dataFileMBO.size();
    }

    /**
     * Compares canonical paths so ".." segments and symbolic links are resolved first. The
     * separator is appended so a sibling like ".../File_SAAA2/x" does not pass the prefix test for
     * ".../File_SAAA"; a fileName such as "../x" resolves outside and returns false.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Returns the whole PDF as a byte array, or null when the URL cannot be opened, the response
     * is not 200, or reading fails.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            URL url = null;
            InputStream inputStream = null;
            byte[] pdfBytes = null;
            HttpURLConnection client = null;
            try {
                url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                client = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Any status other than 200 leaves inputStream null, which the check below turns
                // into a null result.
                if (client.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(client.getInputStream());
                }
            } catch (IOException e) {
                if (client != null) {
                    client.disconnect();
                }
                return null;
            }
            if (inputStream == null) {
                client.disconnect();
                return null;
            }
            try {
                // The full body is buffered in memory before display, so very large PDFs cost
                // memory in proportion to their size.
                pdfBytes = IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                client.disconnect();
            }
            return pdfBytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Runs on the UI thread, dismissing the spinner first so a failure toast is not hidden
            // behind it.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes)
                    .load();
        }
    }


    /**
     * Downloads the URL given as the first argument into path/fileName, publishing percent
     * progress as strings and returning the message to show as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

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
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                // This first connection only reads the content length and is disconnected straight
                // away; the bytes come from a second stream opened on the same URL.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                int fileLength = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                file = new File(folder, fileName);
                // Refuses names that would resolve outside the download folder before any file is
                // created.
                if (!isInsideFolder(folder, file)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }

                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long so total * 100 cannot overflow on big files; with fileLength
                    // 2048 the first 1024-byte read publishes "50". An unknown length (-1 or 0)
                    // publishes "-1" instead.
                    publishProgress("" + (fileLength > 0 ? (int) ((total * 100) / fileLength) : -1));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // output is non-null only once the FileOutputStream was created, so only then is
                // the partial file deleted; a failure before that leaves nothing on disk.
                if (output != null) {
                    file.delete();
                }
                // Dismissing here is what makes onPostExecute skip opening the file, so after a
                // failure only the error toast is shown.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }

            return "ดาวน์โหลดเอกสารสำเร็จ";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // A negative value switches the bar to indeterminate for the rest of the download,
            // since it is never set back.
            int value = Integer.parseInt(progress[0]);
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // Still showing only on the success path, so the downloaded file is offered for
            // opening only after a complete write.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

}
