/*
 * Backs a RecyclerView list of file attachments on an edit screen, where each row shows its
 * number, type name and file name, with open and delete actions. Tapping a row previews images
 * with Glide and PDFs in a PDFView fed by a background byte fetch. Any other type is downloaded by
 * DownloadFile into a shared download folder, or opened directly if a file of that name is already
 * there. Deleting goes through a confirm dialog, a short delayed spinner and a Volley POST. The
 * row leaves the list only after the server reports success and the user closes the success alert.
 * The click handlers and the two AsyncTask classes share adapter fields such as path, fileName,
 * progressDialog, pdf and progDailog, which each tap overwrites before its task starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSCEdit;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed to the constructor is held by reference, so removing a row after a successful
 * delete also removes it from the caller's list.
 */
public class MyAdapterAttachFileFSCEdit extends RecyclerView.Adapter<MyAdapterAttachFileFSCEdit.MyViewHolder> {

    private Context context;
    private String UserID, TOKEN;
    private ArrayList<ArrayAttachmentFileFSCEdit> arrayAttachmentFileFSCS;
    private Activity activity;
    /**
     * Download folder path, recomputed on every row tap and read later by DownloadFile and the
     * open-file dialog, so it always reflects the latest tap.
     */
    private String path;
    /**
     * Name of the file from the latest tap that was neither image nor PDF; DownloadFile writes to
     * path plus this name.
     */
    private String fileName;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * progressDialog is built fresh for each download and set up in DownloadFile.onPreExecute;
     * progressDialogDelete stays open from the start of a delete until the server replies or
     * fails.
     */
    private ProgressDialog progressDialog, progressDialogDelete;
    private SharedPreferences sp;
    /**
     * Set by ShowDialogPDF before RetrievePDFBytes starts, so the task's onPostExecute can find
     * the view to load into.
     */
    private PDFView pdf;
    /**
     * Spinner shown while PDF bytes are fetched, dismissed by RetrievePDFBytes.onPostExecute in
     * every outcome.
     */
    private ProgressDialog progDailog;
    private String LogSystem = "android";
    /**
     * "1" when a file with the tapped row's name already exists in the download folder, "0"
     * otherwise; reset to "0" at the start of each tap.
     */
    private String statusHave = "0";
    private SharedPreferences spLanguage;
    private String Language;

    /**
     * Reads the saved language code from the TempLanguage preferences, defaulting to "th", and
     * applies it through SettingLanguage before any row is bound; the same code is later handed to
     * the Volley error alert.
     */
    public MyAdapterAttachFileFSCEdit(ArrayList<ArrayAttachmentFileFSCEdit> arrayAttachmentFileFSCS, Context context, Activity activity) {
        this.context = context;
        this.arrayAttachmentFileFSCS = arrayAttachmentFileFSCS;
        this.activity = activity;
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);
    }

    /**
     * Holds the row views looked up once per inflated row, so binding only sets text, visibility
     * and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout rippleFile;
        public TextView textFileNumber, textFileType, FileName;
        public LinearLayout LayoutTop;
        public BootstrapButton btnDeleteFile;

        public MyViewHolder(View itemView) {
            super(itemView);
            rippleFile = itemView.findViewById(R.id.ripple_file);
            textFileNumber = itemView.findViewById(R.id.number);
            textFileType = itemView.findViewById(R.id.file_type);
            FileName = itemView.findViewById(R.id.file_name);
            btnDeleteFile = itemView.findViewById(R.id.delete_path);
            LayoutTop = itemView.findViewById(R.id.layout_top);
        }
    }

    /**
     * Shows a non-cancelable warning alert whose only button dismisses it; the view's root context
     * is used so the alert opens in the window that holds the list.
     */
    private void AlertFail(View view, String Msg) {

        SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("แจ้งเตือน!");
        alertDialog.setContentText(Msg);
        alertDialog.setConfirmText("ตกลง");
        alertDialog.setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to the RecyclerView, which places it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_fsc, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Sends the delete request for one attachment, identified by its seq_file, and on success
     * removes that row from the list. progressDialogDelete must already be showing, since every
     * reply path dismisses it; LoadDropFileFSC makes sure of that.
     */
    final void DropFileFSC(View view, final MyViewHolder holder, final ArrayAttachmentFileFSCEdit attachmentFileEdit) {

        // Credentials are read again on each delete, so a fresh login is picked up; a missing key
        // yields an empty string and is still sent.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=DropFileFSC", new Response.Listener<String>() {
            public void onResponse(String ServerResponse) {

                // Dismissed before parsing so the spinner closes whichever branch below runs.
                progressDialogDelete.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(ServerResponse);
                    int StatusID = jsonObject.getInt("StatusID");

                    // Only StatusID 1 counts as success; any other value, and a reply that is not
                    // JSON with an integer StatusID, shows the failure alert and leaves the list
                    // unchanged.
                    if (StatusID == 1) {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        alertDialog.setTitleText("สำเร็จ");
                        alertDialog.setContentText("ลบเอกสารเรียบร้อยแล้ว");
                        alertDialog.setConfirmText("ตกลง");
                        alertDialog.setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                sweetAlertDialog.dismissWithAnimation();
                                // The position is read when the success alert is confirmed, not
                                // when the row was bound, because rows removed in between shift
                                // it; for example, after row 0 is deleted, a row bound at index 2
                                // now reports 1.
                                final int position = holder.getAdapterPosition();
                                arrayAttachmentFileFSCS.remove(position);
                                notifyItemRemoved(position);
                                // Rebinding the rows from the removed index onward lets
                                // onBindViewHolder renumber them and move the top header to the
                                // new first row.
                                notifyItemRangeChanged(position, arrayAttachmentFileFSCS.size());
                            }
                        });
                        alertDialog.show();
                    } else {
                        progressDialogDelete.dismiss();
                        AlertFail(view, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                    }

                } catch (JSONException e) {
                    progressDialogDelete.dismiss();
                    e.printStackTrace();
                    AlertFail(view, context.getResources().getString(R.string.text_data_fail));
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialogDelete.dismiss();
                        // Network and HTTP failures are turned into a user alert by
                        // CustomApplication, in the current language.
                        CustomApplication.AlertVollyErrorContext(context, volleyError, Language);
                    }
                }
        ) {

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {

                // Volley sends these pairs as the form-encoded POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_file", attachmentFileEdit.getseq_file());
                params.put("LogSystem", LogSystem);
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // StringRequest reads the charset from the response headers, so a reply without
                // headers is rebuilt with an empty map and the same status, body and timing before
                // it reaches the superclass.
                if (response.headers == null) {

                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(MyStringRequest);
    }

    /**
     * Shows the blocking delete spinner first and then starts the request, so the dialog exists
     * before DropFileFSC or any of its callbacks dismiss it.
     */
    final void LoadDropFileFSC(final View view, final MyViewHolder holder, final ArrayAttachmentFileFSCEdit attachmentFileEdit) {

        progressDialogDelete = new ProgressDialog(view.getRootView().getContext());
        progressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDelete.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialogDelete.setMessage(context.getResources().getString(R.string.loadding));
        progressDialogDelete.setCancelable(false);
        progressDialogDelete.show();

        // The Handler binds to the thread calling this method, which is the UI thread for a click,
        // so DropFileFSC runs back on that thread after the pause.
        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Half-second pause so the spinner is visible before the request starts; an
                    // interruption just ends the pause early.
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        DropFileFSC(view, holder, attachmentFileEdit);
                    }
                });
            }
        });
        mThread.start();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ArrayAttachmentFileFSCEdit attachmentFileEdit = arrayAttachmentFileFSCS.get(position);

        // Display numbers start at 1, so position 0 shows "1", and only that first row shows the
        // top header layout.
        Integer number = position + 1;
        if (number == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileNumber.setText(number + "");
        holder.textFileType.setText(attachmentFileEdit.getstrFileTypeName());
        holder.FileName.setText(attachmentFileEdit.getfile_name());

        // Each tap recomputes the download folder and whether the file is already in it, so files
        // downloaded since the list was bound are found.
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA"));
                statusHave = "0";

                File file = new File(path);
                // Only regular files are compared, and the name must match exactly, including
                // case; the loop stops at the first match.
                File[] files = file.listFiles();
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            String FileName = files[i].getName();
                            if (FileName.equals(attachmentFileEdit.getfile_name())) {
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    statusHave = "0";
                }

                try {
                    // The extension is compared with exact strings in all-lower or all-upper case
                    // only; for example ".Jpg" matches neither list and falls through to the
                    // download branch.
                    String Extension = CustomApplication.getFileExtension(attachmentFileEdit.getfile_name());
                    if (Extension.equals(".png") || Extension.equals(".PNG") || Extension.equals(".jpg") || Extension.equals(".JPG") ||
                            Extension.equals(".jpeg") || Extension.equals(".JPEG") || Extension.equals(".gif") || Extension.equals(".GIF")) {

                        ShowDialogImage(attachmentFileEdit.getfile_path(), view);
                    } else if (Extension.equals(".pdf") || Extension.equals(".PDF")) {
                        ShowDialogPDF(attachmentFileEdit.getfile_path(), view);
                    } else {

                        fileName = attachmentFileEdit.getfile_name();
                        // A file not yet in the folder needs a confirmed download; a file already
                        // there opens at once without a network call.
                        if (statusHave.equals("0")) {

                            SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("ยืนยัน !");
                            alertDialog.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            alertDialog.setCancelText("ยกเลิก");
                            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            alertDialog.showCancelButton(true);
                            alertDialog.setConfirmText("ยืนยัน");
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The dialog must be created before execute, because
                                    // onPreExecute runs during execute and configures and shows
                                    // it.
                                    progressDialog = new ProgressDialog(view.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(attachmentFileEdit.getfile_path());
                                }
                            });
                            alertDialog.show();
                        } else {
                            // Opens the file already in the download folder, using the path and
                            // fileName set by this tap.
                            CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("ยืนยัน !");
                alertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                alertDialog.setCancelText("ยกเลิก");
                alertDialog.showCancelButton(true);
                alertDialog.setConfirmText("ยืนยัน");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Dismissed without animation before the delete starts, so it does not
                        // overlap the spinner that follows.
                        sweetAlertDialog.dismiss();
                        LoadDropFileFSC(view, holder, attachmentFileEdit);
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Shows the image at the given address in a full-screen dialog with a close button; a null
     * address shows an error toast, and the empty dialog is still shown.
     */
    private void ShowDialogImage(final String filePathImage, View view) {

        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View alertLayout = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(alertLayout);

        // Copying the current window attributes and widening both sides to MATCH_PARENT makes the
        // dialog fill the screen while keeping its other settings.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = alertLayout.findViewById(R.id.full_imageplan);
        if (filePathImage != null) {
            // If loading fails, Glide shows the bg_load_fail_v drawable in the image view.
            Glide.with(context)
                    .load(filePathImage)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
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
     * Downloads the file at the given address into path/fileName, reporting percent progress to
     * progressDialog, and then offers to open it.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count = 0;
            File outputFile = null;
            File dir;
            InputStream input = null;
            OutputStream output = null;

            try {
                dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();

                // The canonical target path must lie inside the canonical folder plus a separator;
                // a name like "../a.txt" would resolve outside it and is rejected with an
                // IOException before any network access.
                outputFile = new File(dir, fileName);
                String dirPath = dir.getCanonicalPath();
                if (!dirPath.endsWith(File.separator)) {
                    dirPath = dirPath + File.separator;
                }
                if (!outputFile.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(f_url[0]));
                URLConnection connection = url.openConnection();
                connection.connect();

                // The first connection is used only to read the declared length, -1 when unknown;
                // the body is then read from a second connection opened by openStream.
                int lengthOfFile = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }

                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // For a 2048-byte file, the first 1024-byte read gives total 1024 and
                    // publishes 1024*100/2048 = 50; an unknown length publishes -1 instead.
                    publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : -1));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file is deleted only when the output stream was opened, so a
                // failure before that leaves nothing to remove.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                if (output != null) {
                    outputFile.delete();
                }
                // The progress dialog is dismissed here on failure, which makes onPostExecute skip
                // opening the file and only show the failure toast.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // A negative value means the total size is unknown, so the bar switches to
            // indeterminate; any other value is a percent of the fixed maximum 100.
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
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String message) {

            // The dialog is still showing only after a successful download, so opening the file
            // happens only then; the toast shows the returned message in both cases.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a full-screen dialog and fetches the PDF bytes in the background; the spinner and pdf
     * fields are set before the task starts because its onPostExecute uses both.
     */
    private void ShowDialogPDF(final String pdf_url, View view) {

        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View alertLayout = inflater.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(alertLayout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = alertLayout.findViewById(R.id.file_pdf);
        // Indeterminate, non-cancelable spinner shown over the dialog until the fetch ends.
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(pdf_url);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The count follows the shared list, which shrinks as deletes succeed.
     */
    @Override
    public int getItemCount() {
        return arrayAttachmentFileFSCS.size();
    }

    /**
     * Fetches the whole PDF into memory and loads it into the pdf view; it returns null for a
     * connection error, any status other than 200, or a failed read.
     */
    class RetrievePDFBytes extends AsyncTask<String,Void,byte[]> {

        @Override
        protected byte[] doInBackground(String... uri) {
            InputStream inputStream = null;
            byte[] bytes;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(uri[0]));
                urlConnection = (HttpURLConnection) url.openConnection();

                // The status check sends the request; a non-200 reply leaves inputStream null and
                // is handled below.
                if(urlConnection.getResponseCode() == 200){
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            }catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }

            if(inputStream == null){
                urlConnection.disconnect();
                return null;
            }

            try {
                // Reads the full body into one array; the finally block closes the stream and
                // disconnects whether the read succeeds or throws.
                bytes = IOUtils.toByteArray(inputStream);
                return bytes;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            progDailog.dismiss();
            // A null result only shows an error toast, and the already open dialog stays empty
            // until closed.
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }
}
