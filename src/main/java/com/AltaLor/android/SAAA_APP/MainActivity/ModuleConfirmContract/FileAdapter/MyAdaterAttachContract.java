/*
 * Lists a contract's attachments as numbered rows in a RecyclerView and acts on a tap of an
 * attachment's name by its extension. Images open in a full-screen dialog loaded by Glide, and
 * PDFs are fetched whole into memory by RetrievePDFBytes and rendered in a dialog. Any other type
 * is either opened from the local download folder or first downloaded there by DownloadFile behind
 * a progress dialog. The click handler writes the shared fields path, fileName, statusHave and
 * progressDialog right before starting that task, which reads them back. A DownloadManager
 * completion receiver is registered in the constructor and removed when the activity is destroyed.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.R;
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
import java.util.List;

import org.apache.commons.io.IOUtils;

public class MyAdaterAttachContract extends RecyclerView.Adapter<MyAdaterAttachContract.MyViewHolder> {
    private List<ArrayAttach> arrayAttaches;
    private Activity activity;
    private Context context;
    private View v;
    private int lastPosition = -1;
    /**
     * Shared by every row, so fileName and path always hold the values of the most recent tap;
     * DownloadFile and its onPostExecute read them rather than receiving them as arguments.
     */
    private String fileName;
    private String path;
    /**
     * "1" when the download folder already holds a file named exactly like the tapped attachment,
     * "0" otherwise; it is reset to "0" at the start of every tap.
     */
    private String statusHave = "0";
    /**
     * progressDialog belongs to DownloadFile and is created anew on each tap; progDailog is the
     * spinner shown while RetrievePDFBytes fetches a PDF.
     */
    private ProgressDialog progressDialog, progDailog;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * The PDF view of the most recently opened PDF dialog; RetrievePDFBytes.onPostExecute loads
     * the fetched bytes into whatever view this field holds when it finishes.
     */
    private PDFView pdf;

    /**
     * Caches the four views of list_contract_attach so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName, textComment, textNotSup;
        public LinearLayout LayoutTop;

        public MyViewHolder(View view) {
            super(view);
            textName = view.findViewById(R.id.name);
            textComment = view.findViewById(R.id.comment);
            textNotSup = view.findViewById(R.id.not_sup);
            LayoutTop = view.findViewById(R.id.layout_top);

        }
    }

    /**
     * The activity must implement LifecycleOwner, because the cast below throws ClassCastException
     * otherwise; context is used both to register and to unregister the receiver.
     */
    public MyAdaterAttachContract(Activity activity, Context context, ArrayList<ArrayAttach> arrayAttaches) {
        this.context = context;
        this.arrayAttaches = arrayAttaches;
        this.activity = activity;
        // Matches every DownloadManager completion broadcast, not only downloads started by this
        // adapter.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadCompleteReceiver, filter);
        // The receiver lives as long as the screen: it is unregistered when the activity is
        // destroyed.
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // This must be the same context that registered the receiver, since Android
                    // throws IllegalArgumentException for a receiver that is not registered on it.
                    context.unregisterReceiver(downloadCompleteReceiver);
                }
            }
        });
    }

    @Override
    public MyAdaterAttachContract.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_contract_attach, parent, false);
        return new MyAdaterAttachContract.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAdaterAttachContract.MyViewHolder holder, final int position) {
        final ArrayAttach getArray = arrayAttaches.get(position);
        int pos = position + 1;
        // Only the first row (position 0) shows the header layout; pos is 1-based, so names read
        // "1.name", "2.name" and so on.
        if (pos == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textName.setText(pos + "." + getArray.getreal_name());
        holder.textComment.setText(getArray.getcomment_detail());
        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each tap rescans the download folder for a regular file whose name equals the
                // attachment's real name exactly, case included, and stops at the first match.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";
                File folder = new File(path);
                File[] listFiles = folder.listFiles();
                // listFiles returns null when the folder is missing or is not a directory; both
                // null and an empty folder count as not downloaded.
                if (listFiles != null && listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        if (listFiles[i].isFile()) {
                            if (listFiles[i].getName().equals(getArray.getreal_name())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }
                try {
                    // The extension is compared in its dotted form, and only all-lower or
                    // all-upper spellings match, so ".Jpg" falls through to the download branch.
                    final String ext = CustomApplication.getFileExtension(getArray.getreal_name());
                    if (ext.equals(".png") || ext.equals(".PNG") || ext.equals(".jpg") || ext.equals(".JPG")
                            || ext.equals(".jpeg") || ext.equals(".JPEG") || ext.equals(".gif") || ext.equals(".GIF")) {
                        // Images and PDFs are shown straight from the remote file path; statusHave
                        // plays no part in these two branches.
                        holder.textNotSup.setVisibility(View.GONE);
                        ShowDialogImage(getArray.getfile_path(), v);
                    } else if (ext.equals(".pdf") || ext.equals(".PDF")) {
                        holder.textNotSup.setVisibility(View.GONE);
                        ShowDialogPDF(getArray.getfile_path(), v);
                    } else {
                        // fileName must be stored before execute, because DownloadFile builds the
                        // target file from this field.
                        fileName = getArray.getreal_name();
                        if (statusHave.equals("0")) {
                            // The dialog is built before execute because execute runs onPreExecute
                            // synchronously, and that method configures and shows this dialog; the
                            // root view's context is used to host the dialog window.
                            progressDialog = new ProgressDialog(v.getRootView().getContext());
                            downloadFile = new DownloadFile().execute(getArray.getfile_path());
                        } else {
                            // The file is already present, so it is opened from the folder without
                            // downloading again.
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a full-screen themed dialog whose image view Glide loads from the given path, using a
     * failure drawable if the load errors; a null path shows an error toast but still opens the
     * empty dialog.
     */
    private void ShowDialogImage(String mImageRaw, View v) {
        final Dialog builderSingle = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        builderSingle.setContentView(convertView);
        TextView btnCancel = builderSingle.findViewById(R.id.cancel);
        CustomViewPagerMageView ImagePlan = convertView.findViewById(R.id.full_imageplan);
        if (mImageRaw != null) {
            Glide.with(context).load(mImageRaw).error(R.drawable.bg_load_fail_v).fallback(R.drawable.bg_load_fail_v).into(ImagePlan);
        } else {
            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vv) {
                builderSingle.cancel();
                builderSingle.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * The dialog opens at once and the PDF appears when RetrievePDFBytes finishes; the
     * non-cancelable spinner blocks input until onPostExecute dismisses it. pdf is assigned before
     * the task starts because the task's onPostExecute reads that field.
     */
    private void ShowDialogPDF(String mPlanRaw, final View v) {
        final Dialog builderSingle = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        builderSingle.setContentView(convertView);
        TextView btnCancel = builderSingle.findViewById(R.id.cancel);
        pdf = convertView.findViewById(R.id.file_pdf);
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(mPlanRaw);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vv) {
                builderSingle.cancel();
                builderSingle.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Downloads the whole response body into a byte array off the UI thread; null means the
     * connection failed, the status was not 200, or reading failed.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... strings) {
            byte[] bytes = null;
            BufferedInputStream inputStream;
            HttpURLConnection urlConnection = null;
            try {
                // The URL passes through rewriteUrl, and the connection is wrapped by Firebase
                // Performance so the request is traced.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // getResponseCode sends the request; any status other than 200, for example 404,
                // yields a null stream and a null result.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    inputStream = null;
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
                bytes = IOUtils.toByteArray(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not reading succeeded, so the stream is closed and the
                // connection released on every path that got this far.
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // The spinner is dismissed first, so both the success path and the failure path clear
            // it.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }

    @Override
    public int getItemCount() {
        return arrayAttaches.size();
    }

    /**
     * Opens the system Downloads list whenever any download completes; if starting it throws, for
     * example because no activity handles the action, a short toast is shown instead.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "ไม่พบโฟลเดอร์", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Streams the file at the given URL into path/fileName while publishing percent progress, and
     * returns the message that onPostExecute shows as a toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        /**
         * Canonical paths resolve ".." and symbolic links, and the trailing separator keeps a
         * sibling such as "/x/dl2/a" from passing for base "/x/dl/"; a name like "../a.txt"
         * resolves to "/x/a.txt" and returns false.
         */
        private boolean isInsideFolder(File folder, File file) throws IOException {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File filepath = null;
            try {
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // This first connection is used only to read Content-Length, which is -1 when
                // unknown, and is then disconnected; the body is fetched by a second request
                // through openStream.
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                filepath = new File(folder, fileName);
                // The name is checked before any file is created; a failing check closes input and
                // throws into the catch, which returns the failure message.
                if (!isInsideFolder(folder, filepath)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(filepath);
                byte data[] = new byte[1024];
                long total = 0;
                // Copies in 1 KB chunks. The percentage uses long arithmetic, so large files
                // cannot overflow: 512000 of 1024000 bytes gives (512000*100)/1024000 = 50. An
                // unknown length publishes -1.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // Both streams are closed quietly, and the partial file is deleted only if output
                // was opened; filepath is always set by that point. The dialog is dismissed before
                // the failure message is returned.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    filepath.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Values are the strings from publishProgress, parsed back to a 0–100 percent, or -1
            // when the length is unknown.
            int value = Integer.parseInt(progress[0]);
            // Once set to indeterminate, the bar stays that way for the rest of the download,
            // since every later value is also -1.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // The file is opened only while the dialog is still showing; the failure path
            // dismisses it in doInBackground, so a failed download ends with just the message
            // toast.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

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
    }
}
