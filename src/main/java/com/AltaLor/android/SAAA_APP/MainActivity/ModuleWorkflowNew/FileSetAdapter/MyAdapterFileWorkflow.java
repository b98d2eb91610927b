/*
 * Binds workflow file entries to numbered rows and, when a row is tapped, chooses how to open the
 * file from its extension. Image files open in a full-screen Glide dialog. PDF files are fetched
 * as bytes by RetrievePDFBytes and shown in a PDFView. Any other file opens from the local
 * download folder if a file with the same name is already there; otherwise it is downloaded by
 * DownloadFile after a confirmation dialog. The click handler writes the shared fields path,
 * fileName, statusHave and progressDialog, and the background tasks read them later, so those
 * fields must be set before a task starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileDetailWorkflow;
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

public class MyAdapterFileWorkflow extends RecyclerView.Adapter<MyAdapterFileWorkflow.MyViewHolder> {
    private ArrayList<ArrayFileDetailWorkflow> arrayFileDetailWorkflows;
    private Context context;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    /**
     * Set to "1" when the local download folder holds a file whose name equals the tapped item's
     * file name, and "0" otherwise; it is recomputed on every tap.
     */
    private String statusHave = "0";
    private Activity workflowDetailActivity;
    /**
     * Both are set in the click handler and read by DownloadFile and by DialogOpenFile; each tap
     * overwrites them.
     */
    private String path, fileName;
    /**
     * Created in the confirm listener immediately before DownloadFile runs, because every callback
     * of that task uses it.
     */
    private ProgressDialog progressDialog;
    private AsyncTask<String, String, String> downloadFile;
    private View v;
    /**
     * progDailog and pdf belong to the PDF dialog opened most recently;
     * RetrievePDFBytes.onPostExecute uses whatever they hold when it finishes.
     */
    private ProgressDialog progDailog;
    private PDFView pdf;

    /**
     * Looks up each row's views once per inflated item, so that rebinding only sets text and
     * visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout LayoutHead;
        public MaterialRippleLayout RippleFlow;
        public TextView textNumrow, textFileName;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            LayoutHead = view.findViewById(R.id.layout_head);
            RippleFlow = view.findViewById(R.id.ripple_file);
            textNumrow = view.findViewById(R.id.num_row);
            textFileName = view.findViewById(R.id.file_name);
        }
    }

    @NonNull
    @Override
    public MyAdapterFileWorkflow.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_file_workflow, viewGroup, false);
        return new MyAdapterFileWorkflow.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterFileWorkflow.MyViewHolder myViewHolder, int i) {
        final ArrayFileDetailWorkflow item = arrayFileDetailWorkflows.get(i);
        final int Rnumber = i + 1;
        // The header is visible only on the first row. Other rows hide it explicitly because a
        // recycled holder keeps the visibility from its previous binding.
        if (Rnumber == 1) {
            myViewHolder.LayoutHead.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.LayoutHead.setVisibility(View.GONE);
        }
        // Appending "" turns the int into text; an int passed directly to setText would be taken
        // as a string resource ID.
        myViewHolder.textNumrow.setText(Rnumber + "");
        // The row shows the old name, but the local lookup and the download use getFile_name.
        myViewHolder.textFileName.setText(item.getFile_old_name());

        myViewHolder.RippleFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File directory = new File(path);
                // listFiles returns null when the path is not a readable directory, and that case
                // is treated like an empty folder.
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    // Only regular files are compared, by exact case-sensitive name, and the loop
                    // stops at the first match. For example, item "a.docx" against a folder
                    // holding "A.docx" leaves statusHave at "0".
                    for (int p = 0; p < files.length; p++) {
                        if (files[p].isFile()) {
                            if (files[p].getName().equals(item.getFile_name())) {
                                statusHave = "1";
                                break;
                            } else {
                                statusHave = "0";
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }
                try {
                    final String name = item.getFile_name();
                    final String extension = CustomApplication.getFileExtension(name);

                    // Only all-lowercase or all-uppercase extensions match here, so ".Jpg" falls
                    // through to the download branch. Images and PDFs always load from the link,
                    // and statusHave is ignored for them.
                    if (extension.equals(".png") || extension.equals(".PNG") || extension.equals(".jpg") || extension.equals(".JPG")
                            || extension.equals(".jpeg") || extension.equals(".JPEG") || extension.equals(".gif") || extension.equals(".GIF")) {
                        final String link = item.getFile_link();
                        ShowDialogImage(link, view);
                    } else if (extension.equals(".pdf") || extension.equals(".PDF")) {
                        final String link = item.getFile_link();
                        ShowDialogPDF(link, view);
                    } else {
                        // fileName is set before the dialog appears, so both DownloadFile and
                        // DialogOpenFile use this item's name.
                        fileName = item.getFile_name();
                        // If the file is not found locally, the user confirms and the file is
                        // downloaded. If it is found, the existing copy opens directly.
                        if (statusHave.equals("0")) {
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
                                    // The dialog is built on the UI thread before execute, because
                                    // onPreExecute runs at once on execute and configures this
                                    // instance.
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(item.getFile_link());
                                }
                            });
                            sweetAlertDialog.show();
                        } else {
                            CustomDownloadFile.DialogOpenFile(context, fileName, workflowDetailActivity, path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException obe) {
                    obe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes one URL, writes the response body to path/fileName, and returns the message that
     * onPostExecute shows.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... Url) {
            InputStream input = null;
            OutputStream output = null;
            File DownloadFile = null;
            try {

                File folder = new File(path);
                // The result of mkdirs is not checked; if it fails, opening the output file throws
                // and the failure branch runs.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(Url[0]));
                // This first connection is used only to read Content-Length, which is -1 when the
                // server sends none. The body is then read through a second request opened by
                // openStream.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                DownloadFile = new File(folder, fileName);
                // Rejects names that resolve outside the folder, such as "../x". The separator is
                // appended so that a sibling folder like "File_SAAA2" does not count as inside
                // "File_SAAA".
                if (!DownloadFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(DownloadFile);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The percentage is computed in long arithmetic, so large files do not
                    // overflow. For example, 512 of 2048 bytes gives "25", and an unknown length
                    // gives "-1". Progress is published before each chunk is written.
                    publishProgress(String.valueOf(lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : -1));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure both streams are closed quietly. The partial file is deleted only
                // when output was opened, which also means DownloadFile was assigned.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    DownloadFile.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // The failure branch dismisses the dialog first, so the open-file dialog follows only
            // a finished download; the toast appears in both cases.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, workflowDetailActivity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as a string and is parsed back. With setMax(100), the value is a
            // percent, or -1 when the length is unknown.
            int value = Integer.parseInt(progress[0]);
            if (value < 0) {
                // The length is fixed for the whole download, so every update takes the same
                // branch, and indeterminate mode is never switched back off.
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
            // The dialog cannot be cancelled, so it stays up until the task ends.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so any change made by the caller
        // needs an adapter notify call before the count is accurate.
        return arrayFileDetailWorkflows.size();
    }

    /**
     * context inflates the dialogs and feeds Glide and the toasts; workflowDetailActivity is
     * passed on to DialogOpenFile.
     */
    public MyAdapterFileWorkflow(Context context, ArrayList<ArrayFileDetailWorkflow> arrayFileDetailWorkflows, Activity workflowDetailActivity) {
        this.context = context;
        this.arrayFileDetailWorkflows = arrayFileDetailWorkflows;
        this.workflowDetailActivity = workflowDetailActivity;
    }

    private void ShowDialogImage(String link, View view) {
        // The dialog uses the tapped view's root context rather than the adapter's stored context.
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View views = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(views);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView full_imageplan = views.findViewById(R.id.full_imageplan);
        // A null link shows an error toast, but the dialog is still shown, with no image.
        if (link != null) {
            Glide.with(context).load(link)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);

        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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

    private void ShowDialogPDF(String link, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View views = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(views);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        // Stored in a field so that RetrievePDFBytes.onPostExecute can load the bytes into this
        // view.
        pdf = views.findViewById(R.id.file_pdf);

        // This blocking spinner appears before the task starts, and onPostExecute dismisses it
        // whether the download succeeds or fails.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(link);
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
     * Returns the whole response body as a byte array, or null on a non-200 response or any
     * failure.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            InputStream inputStream;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // Only HTTP 200 is accepted; any other status disconnects and returns null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                    return null;
                }
            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }

            try {
                // The whole PDF is read into memory before it is shown.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the read succeeded, so the stream and the connection are
                // always released.
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // bytes is null when the download failed; the user is told instead of loading it.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }
}
