/*
 * Lists the attachments of one on-duty record in a RecyclerView and lets the user view, download
 * or delete each one. Tapping a row picks a route by file extension: images open in a full-screen
 * Glide dialog, PDFs are fetched as bytes by RetrievePDFBytes and shown in a PDF viewer, and any
 * other type is either opened from the local download folder or first saved there by DownloadFile
 * after a confirmation. Deleting goes through a confirmation, then LoadDeleteFileOnDuty, which
 * after a short pause posts DeleteFileOnDuty to send a Volley POST. On success the entry is
 * removed from the cached event JSON and from the adapter's list. The click handlers and the two
 * AsyncTasks share state through fields such as path, fileName, progressDialog, pdf and
 * progDailog, so each must be set before the task that reads it starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayAttachmentFileOndutyData;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterAttachFileOndutyData extends RecyclerView.Adapter<MyAdapterAttachFileOndutyData.MyViewHolder> {

    /**
     * Holds the views of one row from list_attachments_onduty_data. The ids looked up here must
     * exist in that layout, or findViewById returns null and binding fails when it calls into
     * them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName,textFileType;
        public LinearLayout LayoutTop,layoutDelete1,layoutDelete2;
        public MaterialRippleLayout rippleFile;
        public BootstrapButton btnDeleteFile;

        public MyViewHolder(View v) {
            super(v);
            textFileName = v.findViewById(R.id.file_name);
            textFileType = v.findViewById(R.id.file_type);
            LayoutTop = v.findViewById(R.id.layout_top);
            rippleFile = v.findViewById(R.id.ripple_file);
            btnDeleteFile = v.findViewById(R.id.delete_path);
            layoutDelete1 = v.findViewById(R.id.layout_delete1);
            layoutDelete2 = v.findViewById(R.id.layout_delete2);
        }
    }

    private Context context;
    private Activity OndutyActivity;

    //==============================_Server_===================================//
    private SharedPreferences sp;
    /**
     * Read from the LoginPreferences store at the start of every DeleteFileOnDuty call and sent as
     * form fields; a missing entry becomes an empty string.
     */
    private String UserID,TOKEN;

    //==============================_ProgressBar_===================================//
    private ProgressDialog progressDialog,progressDialogDelete;
    private AsyncTask<String, String, String> downloadFile;
    /**
     * pdf and progDailog are set by ShowDialogPDF and read later by
     * RetrievePDFBytes.onPostExecute, so they refer to the PDF dialog opened last.
     */
    private PDFView pdf;
    private ProgressDialog progDailog;

    /**
     * Both lists are the caller's own objects, not copies, so removing a row or pruning an event's
     * JSON here is seen by whoever passed them in.
     */
    private ArrayList<ArrayAttachmentFileOndutyData> arrayAttachmentFileOndutyData;
    private ArrayList<EventDayOnduty> events;
    private View v;
    /**
     * path and fileName are written by the row click handler and then read by DownloadFile and
     * CustomDownloadFile.DialogOpenFile. statusHave is "1" when a file with the tapped
     * attachment's exact name already sits in the download folder, and "0" otherwise.
     */
    private String path,fileName,statusHave = "0";
    /**
     * sys_doc is the document key used both as a POST field and as the key into each event's JSON
     * when pruning a deleted file. StatusDelete equal to "1" hides the delete controls, and it
     * must be non-null because onBindViewHolder calls equals on it.
     */
    private String sys_doc,StatusDelete;
    /**
     * The list's own RecyclerView, hidden once the last attachment is deleted.
     */
    private RecyclerView listFileData;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayAttachmentFileOndutyData arrayAttachmentFileOndutyData = this.arrayAttachmentFileOndutyData.get(position);
        // Position 0 is shown as number 1, and only that row shows LayoutTop, so the header
        // appears once above the list; position 2, for example, gets the label "3. name" with
        // LayoutTop gone. Both branches set visibility because a recycled holder may still carry
        // the state of its previous row.
        int i = position + 1;
        if (i == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileName.setText(i+". "+arrayAttachmentFileOndutyData.getfile_name());
        holder.textFileType.setText(arrayAttachmentFileOndutyData.getfile_type());
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Recomputed on every tap and stored in the shared field so the directory scan,
                // DownloadFile and the open-file dialog all use the same folder.
                path = CustomApplication.getAlbumStorageDirDownload("File_SAAA")+"";
                statusHave = "0";

                File directory = new File(path);
                File[] files = directory.listFiles();
                if (files.length > 0){
                    // Checks only regular files, skipping subdirectories, and stops at the first
                    // exact, case-sensitive name match.
                    for (int x = 0;x < files.length;x++){
                        if (files[x].isFile()){
                            if (files[x].getName().equals(arrayAttachmentFileOndutyData.getfile_name())){
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                }else {
                    statusHave = "0";
                }

                try {
                    // The extension is compared with its leading dot included, and only the listed
                    // lower-case and upper-case spellings match, so a mixed-case extension such as
                    // ".Png" falls through to the download branch.
                    String filetype = CustomApplication.getFileExtension(arrayAttachmentFileOndutyData.getfile_name());

                    if (filetype.equals(".png") || filetype.equals(".PNG") || filetype.equals(".jpg") ||
                            filetype.equals(".JPG") || filetype.equals(".jpeg") || filetype.equals(".JPEG") ||
                            filetype.equals(".gif") || filetype.equals(".GIF")){
                        // Images and PDFs are fetched from the server URL in getpath; the local
                        // copy found by the scan is used only for the other types.
                        ShowDialogImage(arrayAttachmentFileOndutyData.getpath(),v);
                    }else if (filetype.equals(".pdf") || filetype.equals(".PDF")){
                        ShowDialogPDF(arrayAttachmentFileOndutyData.getpath(),v);
                    }else{
                        // Stored in the shared field before the dialog appears so DownloadFile and
                        // DialogOpenFile use this row's name.
                        fileName = arrayAttachmentFileOndutyData.getfile_name();
                        if (statusHave.equals("0")){
                            SweetAlertDialog alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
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
                                    // The progress dialog must be created before execute, because
                                    // DownloadFile.onPreExecute configures and shows it and the
                                    // later callbacks update it.
                                    progressDialog = new ProgressDialog(v.getRootView().getContext());
                                    downloadFile = new DownloadFile().execute(arrayAttachmentFileOndutyData.getpath());
                                }
                            });
                            alertDialog.show();
                        }else {
                            // A file with the same name already exists locally, so it is opened
                            // from the download folder without asking or downloading again.
                            CustomDownloadFile.DialogOpenFile(context,fileName,OndutyActivity,path);
                        }
                    }

                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Set in both branches for the same recycling reason as LayoutTop; any value other than
        // "1" shows the delete controls.
        if (StatusDelete.equals("1")){
            holder.layoutDelete1.setVisibility(View.GONE);
            holder.layoutDelete2.setVisibility(View.GONE);
        }else {
            holder.layoutDelete1.setVisibility(View.VISIBLE);
            holder.layoutDelete2.setVisibility(View.VISIBLE);
        }

        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(),
                        SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบเอกสารนี้ใช่หรือไม่ ?");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The holder is passed along so that, after the server confirms, the row
                        // is removed at its current adapter position rather than the position it
                        // was bound at.
                        LoadDeleteFileOnDuty(v,arrayAttachmentFileOndutyData,holder);
                    }
                });
                sweetAlertDialog.show();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_onduty_data, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Stores the given references as they are. context is used for resources, preferences, toasts
     * and Glide, while dialogs take their context from the clicked view's root.
     */
    public MyAdapterAttachFileOndutyData(Activity activity,ArrayList<EventDayOnduty> events,ArrayList<ArrayAttachmentFileOndutyData> arrayAttachmentFileOndutyData,
                                         Context context, String sys_doc, RecyclerView listFileData, String StatusDelete) {
        this.context = context;
        this.arrayAttachmentFileOndutyData = arrayAttachmentFileOndutyData;
        this.OndutyActivity = activity;
        this.sys_doc = sys_doc;
        this.StatusDelete = StatusDelete;
        this.listFileData = listFileData;
        this.events = events;
    }

    final void DeleteFileOnDuty(final View v,final ArrayAttachmentFileOndutyData arrayAttachmentFileOndutyData,final MyViewHolder holder) {
        // Credentials are re-read on each delete, so a token saved after the adapter was built is
        // still used.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
        StringRequest sr = new StringRequest(Request.Method.POST, "https://saaa-api.example/" +
                "application/sql_ews.php?mode=DeleteFileOnduty",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Every successful response first closes the spinner shown by
                        // LoadDeleteFileOnDuty, whatever its content.
                        progressDialogDelete.dismiss();
                        SweetAlertDialog alertDialog;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            // Only StatusID 1 counts as success, and any other number leads to the
                            // error dialog. A body that is not JSON or lacks StatusID lands in the
                            // JSONException branch and shows a toast instead.
                            if (StatusID == 1) {
                                alertDialog = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.SUCCESS_TYPE);
                                alertDialog.setTitleText("สำเร็จ!");
                                alertDialog.setContentText("ลบเอกสารเรียบร้อยแล้ว");
                                alertDialog.setConfirmText("ตกลง");
                                alertDialog.setCancelable(false);
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Read when OK is tapped, so the position reflects any
                                        // shifts from earlier deletions since this row was bound.
                                        int position = holder.getAdapterPosition();

                                        // Prunes the cached JSON held by the events to match the
                                        // server: for each event,
                                        // jsonDate[leave_date][sys_doc].array_file is searched and
                                        // entries whose seq_no equals this attachment's are
                                        // removed. Events without jsonDate, the date key or the
                                        // sys_doc key are skipped.
                                        for(int z = 0;z < events.size(); z++) {
                                            EventDayOnduty de = events.get(z);
                                            if (de.getJsonDate() != null) {
                                                try {
                                                    if (de.getJsonDate().optJSONObject(de.getleave_date()) != null){
                                                        JSONObject jj = de.getJsonDate().getJSONObject(de.getleave_date());
                                                        if (jj.optJSONObject(sys_doc) != null) {
                                                            JSONArray passwordArray = jj.getJSONObject(sys_doc).getJSONArray("array_file");
                                                            for (int x = 0;x < passwordArray.length();x++){
                                                                JSONObject keyValue = passwordArray.getJSONObject(x);
                                                                if(keyValue.getString("seq_no").equals(arrayAttachmentFileOndutyData.getseq_no())){
                                                                    passwordArray.remove(x);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        // The local list changes only after the user acknowledges
                                        // the success dialog. notifyItemRangeChanged then rebinds
                                        // the rows from the removed position on, so their
                                        // numbering and the LayoutTop row are recomputed. For
                                        // example, deleting position 0 of three rows rebinds the
                                        // former second row as "1." with the header visible.
                                        MyAdapterAttachFileOndutyData.this.arrayAttachmentFileOndutyData.remove(position);
                                        notifyItemRemoved(position);
                                        notifyItemRangeChanged(position, MyAdapterAttachFileOndutyData.this.arrayAttachmentFileOndutyData.size());

                                        // With no attachments left, the whole list view is hidden.
                                        if (MyAdapterAttachFileOndutyData.this.arrayAttachmentFileOndutyData.size() == 0){
                                            listFileData.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }else {
                                progressDialogDelete.dismiss();
                                alertDialog = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setTitleText("แจ้งเตือน!");
                                alertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                alertDialog.setConfirmText("ตกลง");
                                alertDialog.setCancelable(false);
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            // Shown for both the success and the error case, since each branch
                            // only builds its dialog.
                            alertDialog.show();
                        } catch (JSONException e) {
                            progressDialogDelete.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialogDelete.dismiss();
                // In Volley, NoConnectionError is a subclass of NetworkError, so it is tested
                // before the NetworkError branch to get the timeout message. Error types not
                // listed here close the spinner without any toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            private Map<String, String> checkParams(Map<String, String> map) {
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
            protected Map getParams() {
                Map map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("sys_doc", sys_doc);
                map.put("seq_no", arrayAttachmentFileOndutyData.getseq_no());
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The superclass's string parsing reads the headers to pick a charset and to build
                // cache data, so it must receive a non-null map.
                if (response.headers == null) {
                    // headers is final, so build a copy with an empty, non-null map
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
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }

    final void LoadDeleteFileOnDuty(final View v,final ArrayAttachmentFileOndutyData arrayAttachmentFileOndutyData,final MyViewHolder holder){
        // Created from the clicked view's root context so it attaches to the visible window, and
        // kept in a field because DeleteFileOnDuty's callbacks dismiss it.
        progressDialogDelete = new ProgressDialog(v.getRootView().getContext());
        progressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDelete.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialogDelete.setMessage(context.getResources().getString(R.string.loadding));
        progressDialogDelete.setCancelable(false);
        progressDialogDelete.show();
        // The Handler is bound to the thread that calls this method, the UI thread for a click, so
        // the post runs DeleteFileOnDuty back on that thread after the background thread's 500 ms
        // sleep. The spinner is therefore on screen for at least half a second before the request
        // is queued. An interrupted sleep is ignored and the request still goes ahead.
        final Handler handler = new Handler();
        final Thread write = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteFileOnDuty(v,arrayAttachmentFileOndutyData,holder);
                    }
                });
            }
        });
        write.start();
    }

    private void ShowDialogImage(String rawCalendar,View v) {
        // The dialog fills the screen: its current window attributes are copied, width and height
        // are set to MATCH_PARENT, and the result is applied back.
        final Dialog dialogSS = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.dialog_full_image, null);
        dialogSS.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogSS.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialogSS.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = view.findViewById(R.id.full_imageplan);

        // Glide shows bg_load_fail_v when a load fails. A null path is caught here first with a
        // toast, yet the dialog below still opens, with no image loaded.
        if (rawCalendar != null) {
            Glide.with(context)
                    .load(rawCalendar)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSS.cancel();
                dialogSS.dismiss();
            }
        });
        dialogSS.show();
    }

    private void ShowDialogPDF(String rawCalendar,View v) {
        final Dialog dialogSS = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.dialog_open_pdf, null);
        dialogSS.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogSS.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialogSS.findViewById(R.id.cancel);

        // Stored in the field so RetrievePDFBytes.onPostExecute can load the bytes into this
        // dialog's viewer.
        pdf = view.findViewById(R.id.file_pdf);

        // The non-cancelable spinner stays up until the task's onPostExecute dismisses it, whether
        // or not bytes arrived.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล","Loadding...", true);
        progDailog.setCancelable(false);
        // The download runs off the UI thread while the dialog below is already shown, empty until
        // the bytes load.
        new RetrievePDFBytes().execute(rawCalendar);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSS.cancel();
                dialogSS.dismiss();
            }
        });
        dialogSS.show();
    }

    //----------------------------------------PDF----------------------------------------------//
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        /**
         * Returns the whole PDF as a byte array, or null when opening fails with an IOException,
         * the status is anything but HTTP 200, or reading the body fails. On each of these paths
         * the connection is disconnected, and the stream is closed once it has been opened.
         */
        @Override
        protected byte[] doInBackground(String... params) {

            BufferedInputStream inputStream = null;
            HttpURLConnection conn = null;
            try {
                // The URL first passes through VollyRequestQueueAll.rewriteUrl, and the connection
                // is wrapped by Firebase Performance Monitoring's instrument call before any
                // request is made.
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(params[0])).openConnection());
                int response = conn.getResponseCode();

                if (response == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(conn.getInputStream());
                }

            } catch (IOException e) {
                if (conn != null) {
                    conn.disconnect();
                }
                return null;
            }

            if (inputStream == null) {
                conn.disconnect();
                return null;
            }

            try {
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(inputStream);
                conn.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] pdfbytes) {
            progDailog.dismiss();
            if (pdfbytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(pdfbytes).load();
        }

    }
    //----------------------------------------PDF----------------------------------------------//

    @Override
    public int getItemCount() {
        // The count follows the shared list, so a removal in the delete callback is reflected once
        // notifyItemRemoved runs.
        return arrayAttachmentFileOndutyData.size();
    }

    /**
     * Resolves a file name inside a directory and rejects names whose canonical path leaves it.
     * With a base of /d/File_SAAA, "a.docx" gives /d/File_SAAA/a.docx, which starts with the base
     * plus a separator and is returned, while "../a.docx" canonicalizes to /d/a.docx and throws
     * IOException. A name that resolves to the directory itself, such as ".", also fails because
     * the separator is required.
     */
    private static File resolveInDirectory(File directory, String name) throws IOException {
        File target = new File(directory, name);
        String basePath = directory.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    //----------------------------------------download----------------------------------------------//
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            InputStream input = null;
            OutputStream output = null;
            File target = null;
            try {
                // path and fileName are the fields set by the click that started this task.
                File f = new File(path);

                if (!f.exists()) {
                    f.mkdirs();
                }

                // An IOException from a name that escapes the folder is handled by the catch
                // below, so nothing is written and the failure message is returned.
                target = resolveInDirectory(f, fileName);

                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                // This first connection is used only to read the content length, which is -1 when
                // the server does not send one. The bytes are then read through a second stream
                // opened on the same URL.
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }

                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                output = new FileOutputStream(target);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // With a 2048-byte length, after 512 bytes total*100/2048 gives 25. total is a
                    // long, so total*100 stays in range for large files, and an unknown length
                    // publishes -1 on every chunk instead.
                    publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : -1));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // On success the returned message names the saved location and is shown as a toast
                // by onPostExecute.
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // output becomes non-null only after target has been resolved and the file opened,
                // so a partly written file is deleted, while a failure before that leaves no file
                // to clean up.
                if (output != null) {
                    target.delete();
                }
                // Because the dialog is dismissed here, onPostExecute finds it not showing and
                // skips opening the file, so only the failure toast appears.
                progressDialog.dismiss();
            }
            return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";

        }

        @Override
        protected void onPostExecute(String message) {

            // The open-file dialog is offered only on the success path, where the progress dialog
            // is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, OndutyActivity, path);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(String... resp) {
            // resp[0] is the percent string built in doInBackground, and it falls within the 0 to
            // 100 range set in onPreExecute, or is -1 when the length is unknown.
            int value = Integer.parseInt(resp[0]);
            if (value < 0) {
                // Once switched to indeterminate, the bar stays that way for the rest of this
                // download, since no later branch turns it back off.
                progressDialog.setIndeterminate(true);
            } else {
                progressDialog.setProgress(value);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and turns the dialog created by the
            // confirm click into a 0 to 100 horizontal bar that the user cannot dismiss.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
    //----------------------------------------download----------------------------------------------//
}
