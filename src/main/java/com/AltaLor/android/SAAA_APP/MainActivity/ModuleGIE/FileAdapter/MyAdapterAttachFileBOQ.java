/*
 * Lists BOQ attachments in a RecyclerView and opens one when its row is tapped. A tap first scans
 * the app's download folder for a file of the same name. It then picks a path by extension: images
 * are shown full screen through Glide, and PDFs are fetched into memory by RetrievePDFBytes and
 * shown in a PDFView. Any other file is opened from the folder if it is already there, or saved
 * there by DownloadFile after the user confirms. The click handler writes path, fileName and
 * progressDialog into shared fields that DownloadFile reads later, so they must be set before the
 * task runs; ShowDialogPDF likewise sets pdf and progDailog before RetrievePDFBytes starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileBOQ;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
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

public class MyAdapterAttachFileBOQ extends RecyclerView.Adapter<MyAdapterAttachFileBOQ.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayFileBOQ> arrayFileGies;
    private PDFView pdf;
    private ProgressDialog progDailog;
    private AsyncTask<String, String, String> downloadFile;
    private ProgressDialog progressDialog;
    /**
     * statusHave is "1" when the last tap found a same-named file in the download folder and "0"
     * otherwise; path and fileName hold the folder and name chosen by the last tap and are read
     * later by DownloadFile and the open-file dialog.
     */
    private String path, fileName, statusHave = "0";
    private Activity activity;
    private SharedPreferences sp;
    private String UserID, TOKEN;
    private View v;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName, textFileType;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View view) {
            super(view);
            textFileName = view.findViewById(R.id.file_name);
            textFileType = view.findViewById(R.id.file_type);
            LayoutTop = view.findViewById(R.id.layout_top);
            rippleFile = view.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final ArrayFileBOQ file = arrayFileGies.get(i);

        // Only the first row (i == 0) shows the top header layout; every other row uses GONE so
        // the header takes no space.
        holder.LayoutTop.setVisibility(i + 1 == 1 ? View.VISIBLE : View.GONE);
        // Numbering is 1-based, so index 2 is shown as "3. name".
        holder.textFileName.setText((i + 1) + ". " + file.getFile_name());
        holder.textFileType.setText(file.getAttach_type());

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed on every tap because DownloadFile and DialogOpenFile read this shared
                // field rather than taking a parameter.
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                // Reset first so a match from an earlier tap does not carry over to this file.
                statusHave = "0";

                // Check whether this file was already downloaded
                File folder = new File(path);
                File[] files = folder.listFiles();

                if (files.length > 0) {

                    // Only regular files whose name equals the attachment name exactly count as a
                    // match; directories are skipped, and the loop stops at the first hit.
                    for (int i = 0; i < files.length; i++) {
                        File f = files[i];
                        if (f.isFile()) {
                            if (f.getName().equals(file.getFile_name())) {
                                statusHave = "1";
                                break;
                            }
                        }

                    }
                } else {
                    statusHave = "0";
                }

                try {
                    String type = CustomApplication.getFileExtension(file.getFile_name());

                    // The comparisons are case-sensitive, so only the listed spellings open in a
                    // viewer; a value such as ".Jpg" falls through to the download branch.
                    if (type.equals(".png") || type.equals(".PNG") || type.equals(".jpg") || type.equals(".JPG") || type.equals(".jpeg") || type.equals(".JPEG") || type.equals(".gif") || type.equals(".GIF")) {
                        // Images and PDFs are loaded straight from getFile_path each time, so
                        // statusHave plays no part in these two branches.
                        ShowDialogImage(file.getFile_path(), v);
                    } else if (type.equals(".pdf") || type.equals(".PDF")) {
                        ShowDialogPDF(file.getFile_path(), v);
                    } else {
                        // Stored in the shared field so that DownloadFile writes under the same
                        // name the folder scan looked for.
                        fileName = file.getFile_name();

                        // The file is not in the folder yet, so the user is asked to confirm
                        // before anything is downloaded.
                        if (statusHave.equals("0")) {
                            final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("ยืนยัน !");
                            pDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            pDialog.setCancelText("ยกเลิก");
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            pDialog.showCancelButton(true);
                            pDialog.setConfirmText("ยืนยัน");
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The dialog must exist before execute() is called, because
                                    // onPreExecute configures and shows this field on the main
                                    // thread.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(file.getFile_path());
                                }
                            });
                            pDialog.show();

                        } else {
                            // A same-named file already exists, so it is offered for opening
                            // directly and nothing is downloaded.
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return arrayFileGies.size();
    }


    public MyAdapterAttachFileBOQ(Activity activity, ArrayList<ArrayFileBOQ> arrayFileGies, Context context) {
        this.context = context;
        this.arrayFileGies = arrayFileGies;
        this.activity = activity;
    }

    /**
     * Shows the image at path in a full-window dialog; the window attributes are copied and
     * widened to MATCH_PARENT after setContentView so the dialog fills the screen. A null path
     * only shows an error toast, and the dialog still opens without an image; for a non-null path,
     * Glide's error drawable covers load failures.
     */
    private void ShowDialogImage(String path, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParnet = new WindowManager.LayoutParams();
        Window windowWindowNet = dialog.getWindow();
        layoutParnet.copyFrom(windowWindowNet.getAttributes());
        layoutParnet.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParnet.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowWindowNet.setAttributes(layoutParnet);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = view.findViewById(R.id.full_imageplan);

        if (!(path == null)) {
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a full-window dialog and starts RetrievePDFBytes. The shared pdf view and the
     * non-cancelable progDailog are set first because onPostExecute dismisses that dialog and
     * loads the bytes into that view, so the spinner stays up until the fetch ends, whether it
     * succeeds or fails.
     */
    private void ShowDialogPDF(String path, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParnet = new WindowManager.LayoutParams();
        Window windowWindowNet = dialog.getWindow();
        layoutParnet.copyFrom(windowWindowNet.getAttributes());
        layoutParnet.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParnet.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowWindowNet.setAttributes(layoutParnet);

        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = view.findViewById(R.id.file_pdf);
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new MyAdapterAttachFileBOQ.RetrievePDFBytes().execute(path);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the whole PDF into memory off the main thread and returns null on any failure, which
     * onPostExecute turns into an error toast.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {
            byte[] bytes = null;
            BufferedInputStream bis = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                connection = (HttpURLConnection) url.openConnection();
                // Only a 200 response produces a stream; any other code, such as 404, leaves bis
                // null, and the method disconnects and returns null.
                if (connection.getResponseCode() == 200) {
                    bis = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException e) {
                if (connection != null) connection.disconnect();
                return bytes;
            }

            if (bis == null) {
                connection.disconnect();
                return bytes;
            }

            try {
                // On a read failure bytes stays null; the finally block closes the stream and
                // disconnects in every case.
                bytes = IOUtils.toByteArray(bis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(bis);
                connection.disconnect();
            }
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // The spinner is dismissed before the null check so that both outcomes clear it.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }


    // Downloads a file into the download folder while showing progress
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File outputFile = null;
            try {

                // The folder is created on demand, since the tap's scan may have found it empty or
                // absent.
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                outputFile = new File(folder, fileName);
                String folderPath = folder.getCanonicalPath();
                // The target's canonical path must lie inside the folder. The separator is
                // appended so that a sibling such as "File_SAAA2" does not pass the prefix test,
                // and a name like "../x" resolves outside and is rejected with an IOException that
                // ends in the failure message.
                if (!outputFile.getCanonicalPath().startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection conection = url.openConnection();
                conection.connect();
                // This first connection only reads Content-Length, which is -1 when the server
                // does not send it; it is then dropped, and url.openStream() opens a second
                // connection for the body.
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }

                input = new BufferedInputStream(url.openStream(), 8192);

                output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is a percentage of Content-Length: for a 4096-byte file the first
                    // 1024-byte read publishes 25 and the last publishes 100. An unknown length
                    // publishes -1 each time, and total is a long so total * 100 does not
                    // overflow.
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                return "ดาวน์โหลดเอกสารสำเร็จ";
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure both streams are closed, the partly written file is deleted if
                // the output was opened, and the dialog is dismissed here so that onPostExecute
                // skips the open-file step.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    outputFile.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            // isShowing() tells the two outcomes apart: it stays true only on success, because the
            // failure path has already dismissed the dialog, so only a saved file is offered for
            // opening. The toast shows the returned message in both cases.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();

                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, file_url, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // A negative value switches the bar to indeterminate, and nothing here switches it
            // back, so it stays that way for the rest of the download.
            int value = Integer.parseInt(progress[0]);
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground and sets up a horizontal 0 to 100 bar
            // that cannot be cancelled by the back key or an outside touch.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
