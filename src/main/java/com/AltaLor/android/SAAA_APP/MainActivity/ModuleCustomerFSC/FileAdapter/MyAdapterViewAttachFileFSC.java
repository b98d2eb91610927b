/*
 * Shows a list of attachments and opens each one by its file extension when its row is tapped.
 * Images open in a full-screen dialog loaded by Glide. PDFs are read into memory by
 * RetrievePDFBytes and drawn in a PDF dialog. Other files are looked up by name in the local
 * "File_SAAA" download folder: they are opened if found, or downloaded by DownloadFile after the
 * user confirms. The tap handler sets the shared fields path, fileName and progressDialog before
 * DownloadFile runs, and the task reads them back. DropFileFSC posts a delete request with the
 * stored login values and removes the row once the user dismisses the success alert.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSCView;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterViewAttachFileFSC extends RecyclerView.Adapter<MyAdapterViewAttachFileFSC.MyViewHolder> {

    /**
     * Backing rows, held by reference from the constructor; a successful delete removes an entry
     * from this same list.
     */
    private ArrayList<ArrayAttachmentFileFSCView> arrayAttachmentFileFSCS;
    private Context context;
    private Activity activity;
    /**
     * Set by the most recent tap and read later by DownloadFile and by the open-file dialog, so
     * they always describe the last row tapped.
     */
    private String path, fileName;

    //Server
    private String TOKEN, UserID, statusHave = "0", LogSystem = "android";
    /**
     * sp holds the login values read by DropFileFSC; spLanguage holds the chosen language.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * Language code read in the constructor, defaulting to "th", and passed to the shared Volley
     * error alert.
     */
    private String Language;

    //LoadFile
    private ProgressDialog progDailog, progressDialogDelete;
    /**
     * Written by ShowDialogPDF before its fetch starts, so RetrievePDFBytes.onPostExecute draws
     * into the view of the dialog that started it.
     */
    private PDFView pdf;
    /**
     * Created in the download confirm handler just before DownloadFile executes; every
     * DownloadFile callback expects it to be non-null.
     */
    private ProgressDialog progressDialog;
    private AsyncTask<String, String, String> downloadFile;

    /**
     * Caches the row's views once per inflated item so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout rippleFile;
        public TextView textFileNumber, textFileType, FileName;
        public LinearLayout LayoutTop;

        public MyViewHolder(View itemView) {
            super(itemView);
            rippleFile = itemView.findViewById(R.id.ripple_file);
            textFileNumber = itemView.findViewById(R.id.number);
            textFileType = itemView.findViewById(R.id.file_type);
            FileName = itemView.findViewById(R.id.file_name);
            LayoutTop = itemView.findViewById(R.id.layout_top);
        }

    }

    /**
     * Rows are numbered from 1, so position 0 shows "1". Only that first row shows LayoutTop,
     * which acts as a header above the list.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ArrayAttachmentFileFSCView arrayAttachmentFileFSCView = arrayAttachmentFileFSCS.get(position);

        final int Num = position + 1;
        if (Num == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textFileNumber.setText(Num + "");
        holder.textFileType.setText(arrayAttachmentFileFSCView.getstrFileTypeName());
        holder.FileName.setText(arrayAttachmentFileFSCView.getfile_name());

        // The listener captures this row's item at bind time. Rebinding a recycled holder replaces
        // it, so a tap always uses the row's current data.
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                //Check whether the file was already downloaded
                path = CustomApplication.getAlbumStorageDirDownload("File_SAAA") + "";
                // Reset on every tap so a "1" left by an earlier tap on another row does not carry
                // over.
                statusHave = "0";
                File[] dirFiles = new File(path).listFiles();
                // A match needs a regular file whose name equals the attachment name exactly, case
                // included.
                if (dirFiles.length > 0) {
                    for (int i = 0; i < dirFiles.length; i++) {
                        if (dirFiles[i].isFile() && (dirFiles[i].getName()).equals(arrayAttachmentFileFSCView.getfile_name())) {
                            statusHave = "1";
                            break;
                        }
                    }
                } else {
                    statusHave = "0";
                }

                try {

                    // The comparisons below expect the extension with its leading dot. Only
                    // all-lower or all-upper forms match, so "scan.PDF" takes the PDF branch while
                    // "photo.Png" falls through to the download branch.
                    String getPosition = CustomApplication.getFileExtension(arrayAttachmentFileFSCView.getfile_name());

                    if (
                            (getPosition.equals(".png"))
                                    || (getPosition.equals(".PNG"))

                                    || (getPosition.equals(".jpg"))
                                    || (getPosition.equals(".JPG"))

                                    || (getPosition.equals(".jpeg"))
                                    || (getPosition.equals(".JPEG"))

                                    || (getPosition.equals(".gif"))
                                    || (getPosition.equals(".GIF"))
                            ) {

                        // Images and PDFs are read straight from the remote path each time; the
                        // local-folder check above does not affect them.
                        ShowDialogImage(arrayAttachmentFileFSCView.getfile_path(), v);

                    } else if ((getPosition.equals(".pdf")) || (getPosition.equals(".PDF"))) {

                        ShowDialogPDF(arrayAttachmentFileFSCView.getfile_path(), v);

                    } else {
                        // Stored in the field because DownloadFile and DialogOpenFile read the
                        // name from there, not from the row.
                        fileName = arrayAttachmentFileFSCView.getfile_name();
                        if (statusHave.equals("0")) {
                            //Download file show on mobile
                            SweetAlertDialog DownloadFileAlert = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            DownloadFileAlert.setTitleText("ยืนยัน !");
                            DownloadFileAlert.setContentText("คุณต้องการดาวน์โหลดไฟล์นี้หรือไม่ ?");
                            DownloadFileAlert.setCancelText("ยกเลิก");
                            DownloadFileAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            DownloadFileAlert.showCancelButton(true);
                            DownloadFileAlert.setConfirmText("ยืนยัน");
                            DownloadFileAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();

                                    // Created before execute because DownloadFile.onPreExecute
                                    // configures and shows this dialog.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(arrayAttachmentFileFSCView.getfile_path());

                                }
                            });
                            DownloadFileAlert.show();

                        } else if (statusHave.equals("1")) {
                            // The file already exists in the download folder, so it is opened from
                            // there without fetching it again.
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
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_attachments_fsc, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Shrinks as rows are deleted, since it reads the shared list.
        return arrayAttachmentFileFSCS.size();
    }

    //Constructor
    public MyAdapterViewAttachFileFSC(ArrayList<ArrayAttachmentFileFSCView> arrayAttachmentFileFSCS, Context context, Activity activity) {
        this.context = context;
        this.arrayAttachmentFileFSCS = arrayAttachmentFileFSCS;
        this.activity = activity;

        //Multi Language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);

    }

    /**
     * A non-cancelable warning with one confirm button that only closes it.
     */
    private void AlertFail(View v, String Message) {
        //SweetAlert warning
        SweetAlertDialog SAAD = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        SAAD.setTitleText("แจ้งเตือน!");
        SAAD.setContentText(Message);
        SAAD.setConfirmText("ตกลง");
        SAAD.setCancelable(false);
        SAAD.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        SAAD.show();
    }

    //Show delete progress, then drop the file on the server
    private void LoadDropFileFSC(final View v, final MyViewHolder holder, final ArrayAttachmentFileFSCView arrayAttachmentFileFSCView) {
        //Loading
        progressDialogDelete = new ProgressDialog(v.getRootView().getContext());
        // A non-cancelable spinner shows while the delete runs; DropFileFSC's response and error
        // paths dismiss it.
        progressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDelete.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialogDelete.setMessage(context.getResources().getString(R.string.loadding));
        progressDialogDelete.setCancelable(false);
        progressDialogDelete.show();
        //Show Loading for half a second
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Keeps the spinner visible for at least half a second before the request is
                    // sent. An interrupted sleep is ignored and the request still goes out.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DropFileFSC(v, holder, arrayAttachmentFileFSCView);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the credentials again on each call so the latest stored login is sent; missing keys
     * become empty strings.
     */
    final void DropFileFSC(final View v, final MyViewHolder holder, final ArrayAttachmentFileFSCView arrayAttachmentFileFSCView) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=DropFileFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the spinner clears whatever the body holds.
                        progressDialogDelete.dismiss();
                        try {
                            int StatusID;
                            JSONObject jsonRootObject = new JSONObject(response);
                            // A missing or non-numeric StatusID throws JSONException and leads to
                            // the generic data-failure alert below.
                            StatusID = jsonRootObject.getInt("StatusID");

                            // Only StatusID 1 counts as a deleted file; any other value shows the
                            // retry warning.
                            if (StatusID == 1) {

                                SweetAlertDialog SAAD = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                SAAD.setTitleText("สำเร็จ");
                                SAAD.setContentText("ลบเอกสารเรียบร้อยแล้ว");
                                SAAD.setConfirmText("ตกลง");
                                SAAD.setCancelable(false);
                                SAAD.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        // The position is read when the success alert is
                                        // confirmed, not at bind time, so it reflects any moves
                                        // since then.
                                        int deletePosition = holder.getAdapterPosition();

                                        // The list change and the notify calls must happen
                                        // together. The range change rebinds the rows that
                                        // shifted, so their numbers and header stay correct. For
                                        // example, removing position 0 from three rows rebinds the
                                        // two remaining rows as "1" (with the header) and "2".
                                        arrayAttachmentFileFSCS.remove(deletePosition);
                                        // notify the item removed by position
                                        // to perform recycler view delete animations
                                        // NOTE: don't call notifyDataSetChanged()
                                        notifyItemRemoved(deletePosition);
                                        //Update item
                                        notifyItemRangeChanged(deletePosition, arrayAttachmentFileFSCS.size());

                                    }
                                });
                                SAAD.show();

                            } else {
                                progressDialogDelete.dismiss();
                                AlertFail(v, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialogDelete.dismiss();
                            e.printStackTrace();
                            AlertFail(v, context.getResources().getString(R.string.text_data_fail));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialogDelete.dismiss();
                        // Network and HTTP failures go to the shared alert helper with the current
                        // language.
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                }
        ) {

            // Check params null
            private Map<String, String> checkParams(Map<String, String> map) {
                // Replaces null values with "" in place. Using put on a key that already exists
                // does not change the map's structure, so the iteration stays valid.
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                // Form fields for the delete. The token and user id come from the fields set at
                // the start of DropFileFSC, and seq_file identifies the attachment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_file", arrayAttachmentFileFSCView.getseq_file());
                params.put("LogSystem", LogSystem);
                return params;
            }

            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                // The base string parser reads the headers to pick a charset, so a response with
                // null headers is rebuilt with an empty header map first.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }

        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Opens a full-screen dialog that shows one image from its remote path.
     */
    private void ShowDialogImage(String path_name, View v) {
        //Show Dialog File Image
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView CustomViewPagerMageView = view.findViewById(R.id.full_imageplan);

        // Glide swaps in the fail drawable on load errors or a null model, after a 1000 ms
        // cross-fade. A null path skips loading and shows an error toast, but the empty dialog
        // still opens.
        if (path_name != null) {
            //Load Picture Glide
            Glide.with(context)
                    .load(path_name)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(CustomViewPagerMageView);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        // if decline button is clicked, close the custom dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a full-screen PDF dialog and fetches the document in the background while a blocking
     * progress dialog is shown.
     */
    private void ShowDialogPDF(String path_name, View v) {
        //Show Dialog File PDF
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final TextView cancel = dialog.findViewById(R.id.cancel);
        // Set on the field before the task starts because onPostExecute finds the view through it.
        pdf = view.findViewById(R.id.file_pdf);

        // Non-cancelable, so the user waits until RetrievePDFBytes.onPostExecute dismisses it.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);

        // The bytes are fetched off the main thread and drawn on it in onPostExecute.
        new RetrievePDFBytes().execute(path_name);

        // if decline button is clicked, close the custom dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the whole PDF body into a byte array. It returns null on any I/O error, a non-200
     * status or a read failure, and the connection is disconnected on each of these paths.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {

            URL url;
            HttpURLConnection connection = null;
            BufferedInputStream bufferedInputStream;

            try {
                url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // getResponseCode sends the request, so connection failures are caught by the
                // IOException handler below.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                } else {
                    bufferedInputStream = null;
                }
            } catch (IOException e) {
                if (connection != null) {
                    connection.disconnect();
                }
                return null;
            }

            // A non-200 status left the stream null, so the connection is closed and no bytes are
            // returned.
            if (bufferedInputStream == null) {
                connection.disconnect();
                return null;
            }

            try {
                return IOUtils.toByteArray(bufferedInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the read succeeded, so the stream and connection are
                // released in every case.
                IOUtils.closeQuietly(bufferedInputStream);
                connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed first so the spinner clears on both success and failure; null bytes
            // produce a toast instead of a render.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(bytes).load();
        }
    }

    //DownloadFileToMobile
    private class DownloadFile extends AsyncTask<String, String, String> {

        /**
         * Saves the remote file as fileName inside path and publishes percent progress. It returns
         * a message to show in both the success and the failure case.
         */
        @Override
        protected String doInBackground(String... fileUrl) {
            BufferedInputStream bufferedInput = null;
            OutputStream output = null;
            File file = null;
            try {
                File direct = new File(path);
                // Creates the download folder and any missing parents on first use.
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(fileUrl[0]));

                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                // The length comes from a first connection that is then dropped. A second stream
                // opened through openStream supplies the body, and an unknown length is -1.
                int len = connection.getContentLength();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                InputStream input = FirebasePerfUrlConnection.openStream(url);
                bufferedInput = new BufferedInputStream(input, 8192);

                file = new File(direct, fileName);
                String directPath = direct.getCanonicalPath();
                if (!directPath.endsWith(File.separator)) {
                    directPath = directPath + File.separator;
                }
                // The target must resolve inside the download folder. A name such as "../x"
                // resolves outside it and throws, which the catch below handles. The trailing
                // separator stops a folder "/a/File_SAAA" from accepting "/a/File_SAAA2/x".
                if (!file.getCanonicalPath().startsWith(directPath)) {
                    bufferedInput.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];
                long lengthFile = 0;
                int count;
                while ((count = bufferedInput.read(data)) != -1) {
                    lengthFile += count;
                    // lengthFile is a long so that multiplying by 100 cannot overflow. For
                    // example, with len 2048, 1024 bytes read give 50. An unknown length sends -1,
                    // which switches the bar to indeterminate.
                    publishProgress(("" + (len > 0 ? (int) ((lengthFile * 100) / len) : -1)));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                bufferedInput.close();

                // Success message naming the saved location.
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file is deleted only when its output stream had been opened.
                // The failure branch also dismisses the progress dialog, which changes what
                // onPostExecute does.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(bufferedInput);
                if (output != null) {
                    file.delete();
                }
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int value = Integer.parseInt(progress[0]);
            // A negative value means the total length is unknown, so the bar spins instead of
            // filling.
            if (value < 0) {
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal 0 to 100 bar that cannot be cancelled, shown before any bytes are read.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // The open-file dialog is offered only if the progress dialog is still showing, which
            // is true only after a successful download. The toast shows the result message in both
            // cases.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, activity, path);
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }
    }

}
