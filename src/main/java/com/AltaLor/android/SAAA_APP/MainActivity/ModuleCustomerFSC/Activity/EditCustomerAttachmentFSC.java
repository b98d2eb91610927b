/*
 * Screen for reviewing and adding a customer's attachments as one step of a multi-step edit flow,
 * then moving on to the plan step. onCreate reads the login token, wires the views and calls
 * GetDataIten, which reads the customer from the intent and starts LoadGetTypeFile; that chain
 * fills the type spinner through GetTypeFile and then loads the customer's existing files through
 * GetDataEditFile. Adding a file needs a type chosen in the spinner; takeFile opens the camera,
 * gallery or a file picker, and onActivityResult size-checks the result before UploadFileToServer
 * posts it and appends the server's record to the shared list. CheckTypeFile reads that same list
 * to decide whether the user may go on.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterAttachFileFSCEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSCEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayTypeFileFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCustomerAttachmentFSC extends AppCompatActivity {
    /**
     * Sent as the LogSystem field of every upload request.
     */
    private String LogSystem="android";
    private RecyclerView ListFile;
    private MyAdapterAttachFileFSCEdit myAdapterAttachFileFSCEdit;
    private RelativeLayout layoutErrorData;
    /**
     * Step indicators: the first asks to leave, the second does nothing, and the third runs the
     * same attachment check as the Next button but without a confirmation.
     */
    private MaterialRippleLayout RippleStep1, RippleStep2, RippleStep3;
    private Spinner spinnerType;
    /**
     * The three request codes let onActivityResult tell which of the takeFile choices produced the
     * result.
     */
    private final int PICKFILE_REQUEST_CODE = 700;
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    private BootstrapButton btnGetFile;
    /**
     * Kept in a field because onActivityResult reads the photo path from the same instance that
     * takeFile created to launch the camera.
     */
    private CustomCameraPhotoNew customCameraPhotoNew;
    private CustomGalleryPhoto galleryPhoto;
    /**
     * Replaced by each LoadGetTypeFile or LoadUploadFileToServer call, so every response callback
     * dismisses whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp, spLanguage;
    /**
     * strFileTypeID stays null until the spinner reports a selection and is "-1" while the
     * placeholder row is selected; the upload sends it as file_type.
     */
    private String UserID, TOKEN, Language,strFileTypeID;
    private AppCompatButton Retry;
    private NestedScrollView nestedScrollView;
    private ArrayList<arrayTypeFileFSC> arrayTypeFileFSCS = new ArrayList<arrayTypeFileFSC>();
    /**
     * Replaced by GetDataEditFile, appended to by UploadFileToServer, shown by the adapter and
     * read by CheckTypeFile.
     */
    private ArrayList<ArrayAttachmentFileFSCEdit> arrayAttachmentFileFSCEdits = new ArrayList<ArrayAttachmentFileFSCEdit>();
    private Button BtnNext,BtnBack;
    private String customer_id,level,customer_type_id;

    /**
     * Confirmation before leaving: cancel only closes the dialog, while confirm finishes the
     * activity without saving anything further.
     */
    private void AlertBack() {
        new SweetAlertDialog(EditCustomerAttachmentFSC.this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Warning dialog that cannot be dismissed by tapping outside it; confirming also puts the
     * spinner back on its first row, the placeholder, so the type has to be chosen again.
     */
    private void AlertFail(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(EditCustomerAttachmentFSC.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(message);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                ClearForm();
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    // Moves on to the plan step only once two attachments of the required types are present
    private void CheckTypeFile()
    {
        boolean strBoot=false;
        int i=0,cont=0;
        // Each accepted type ID sets its own bit, so two files of the same type, such as two of
        // type "6", do not meet the rule. An empty list never does.
        for (i=0;i<arrayAttachmentFileFSCEdits.size();i++)
        {
            // customer_type_id must be non-null here; GetDataIten guarantees that by copying the
            // intent extra.
            final ArrayAttachmentFileFSCEdit fileFSCEdit = arrayAttachmentFileFSCEdits.get(i);
            if(customer_type_id.equals("cusType003")) {
                if(fileFSCEdit.getstrFileTypeID().equals("1") || fileFSCEdit.getstrFileTypeID().equals("6") ){
                    // Type "6" sets bit 1 and type "1" sets bit 2; for types ["6","3","1"] cont
                    // goes 1, 1, 3, and the loop stops at the third file.
                    cont|=fileFSCEdit.getstrFileTypeID().equals("6")?1:2;
                }
                if(cont==3) {
                    strBoot=true;
                    break;
                }
            }else{
                if(fileFSCEdit.getstrFileTypeID().equals("7") || fileFSCEdit.getstrFileTypeID().equals("6") ){
                    // Same rule for other customer types, with "7" in place of "1"; types
                    // ["7","7"] only ever reach cont=2, so the warning toast is shown.
                    cont|=fileFSCEdit.getstrFileTypeID().equals("6")?1:2;
                }
                if(cont==3) {
                    strBoot=true;
                    break;
                }
            }
        }

        if(strBoot==false){
            TastyToast.makeText(getApplication(), "กรุณาระบุเอกสารแนบให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            Intent intent = new Intent(EditCustomerAttachmentFSC.this, EditCustomerPlanFSC.class);
            // This activity is not finished, so going back from the plan step returns here with
            // the list as it was.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("level",level);
            intent.putExtra("customer_id",customer_id);
            intent.putExtra("customer_type_id",customer_type_id);
            startActivity(intent);
        }
    }

    /**
     * Index 0 is the "-1" placeholder that GetTypeFile always adds first.
     */
    private void ClearForm() {
        spinnerType.setSelection(0);
    }

    private void GetDataEditFile() {
        // Replaced before the request goes out, so a retry does not add the server's rows on top
        // of the earlier ones.
        arrayAttachmentFileFSCEdits = new ArrayList<ArrayAttachmentFileFSCEdit>();

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetEditFileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed on any parsable or unparsable reply; this is the end of the
                // loading chain that LoadGetTypeFile started.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID=jsonObject.getInt("StatusID");
                    if(StatusID==1) {
                        String seq_file, file_name, file_path, file_type_id, file_type_name;

                        JSONArray arrayFile = jsonObject.getJSONArray("arrayFile");
                        for (int i = 0; i < arrayFile.length(); i++) {
                            // Every row must carry all five keys; one missing key throws
                            // JSONException, which shows the error layout with its Retry button
                            // instead of a partial list.
                            JSONObject adj_data = arrayFile.getJSONObject(i);
                            seq_file = adj_data.getString("seq_file");
                            file_name = adj_data.getString("file_name");
                            file_path = adj_data.getString("file_path");
                            file_type_id = adj_data.getString("file_type_id");
                            file_type_name = adj_data.getString("file_type_name");

                            arrayAttachmentFileFSCEdits.add(new ArrayAttachmentFileFSCEdit(
                                    seq_file,
                                    file_name,
                                    file_path,
                                    file_type_id,
                                    file_type_name
                            ));
                        }
                        // A new layout manager and adapter are set on each load, so the
                        // RecyclerView always shows the list object this method just built.
                        ListFile.setLayoutManager(new LinearLayoutManager(getApplication()));

                        myAdapterAttachFileFSCEdit = new MyAdapterAttachFileFSCEdit(arrayAttachmentFileFSCEdits, getApplicationContext(),EditCustomerAttachmentFSC.this);
                        ListFile.setAdapter(myAdapterAttachFileFSCEdit);
                        ListFile.invalidate();
                    }else{
                        // For a status other than 1 the list stays empty, so CheckTypeFile will
                        // refuse to continue until files are uploaded.
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                // Showing the error layout exposes Retry, which restarts the whole chain from
                // LoadGetTypeFile.
                layoutErrorData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The customer is identified by the id read from the intent; TOKEN and User_id
                // come from the login preferences and are "" when absent.
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("TOKEN", TOKEN);
                postParam.put("User_id", UserID);
                postParam.put("customer_id", customer_id);
                return postParam;
            }
        };
        VollyRequestQueueAll.getInstance(EditCustomerAttachmentFSC.this).addToRequestQueue(request);
    }

    private void GetDataIten() {
        Intent intent = getIntent();
        // Wrapping the extra in new String throws NullPointerException when the extra is missing,
        // so callers must pass level, customer_id and customer_type_id.
        level=new String(intent.getStringExtra("level"));
        customer_id=new String(intent.getStringExtra("customer_id"));
        customer_type_id=new String(intent.getStringExtra("customer_type_id"));
        RippleStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertBack();
            }
        });

        RippleStep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        RippleStep3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CheckTypeFile();
            }
        });
        // Runs only after the extras are read, because both requests in the chain send level or
        // customer_id.
        LoadGetTypeFile();
    }

    private void GetTypeFile() {
        // Built fresh so a retry does not duplicate spinner rows.
        arrayTypeFileFSCS = new ArrayList<arrayTypeFileFSC>();
        // The document types come with the form lists; the customer's files load next (GetDataEditFile closes the dialog).
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=getConfigAddFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray arrayFileType = new JSONObject(response).getJSONArray("arrayFileType");
                    // The placeholder goes in first so spinner index 0 means nothing chosen;
                    // btnGetFile refuses to open the picker while "-1" is selected.
                    arrayTypeFileFSCS.add(new arrayTypeFileFSC("-1", "== ระบุ == "));
                    for (int i = 0; i < arrayFileType.length(); i++) {
                        arrayTypeFileFSCS.add(new arrayTypeFileFSC(arrayFileType.getJSONObject(i).getString("id"), arrayFileType.getJSONObject(i).getString("name")));
                    }
                    spinnerType.setAdapter(new ArrayAdapter<arrayTypeFileFSC>(EditCustomerAttachmentFSC.this, R.layout.custom_spinner_item, arrayTypeFileFSCS));
                    // Chained from here, so the file list loads only after the spinner has its
                    // types, and only if this reply parsed.
                    GetDataEditFile();
                } catch (JSONException e) {
                    e.printStackTrace();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    // A parse failure ends the chain here, which is why this path must close the
                    // dialog itself.
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("TOKEN", TOKEN);
                postParam.put("User_id", UserID);
                // The type list is requested for the level passed in the intent.
                postParam.put("level", level);
                return postParam;
            }
        };
        VollyRequestQueueAll.getInstance(EditCustomerAttachmentFSC.this).addToRequestQueue(request);
    }

    private void LoadGetTypeFile() {
        // Not cancelable, so the user cannot interact with the screen while the chain of two
        // requests runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // progressBar loading ====
        final Handler handler = new Handler();
        // Runs on the thread that created the Handler, the main thread in the paths that call this
        // method, so GetTypeFile touches the views safely.
        final Runnable runnable = new Runnable() {
            public void run() {
                GetTypeFile();
            }
        };

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The short pause lets the dialog appear before the request is built; an
                    // interrupt is ignored and the post still happens.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(runnable);
            }
        }).start();
    }



    /**
     * Same delayed-post pattern as LoadGetTypeFile, with the saving title, so the dialog is on
     * screen before the file is read and encoded.
     */
    private void LoadUploadFileToServer(final String filePath) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // progressBar loading ====
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                UploadFileToServer(filePath);
            }
        };

        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(runnable);
            }
        }).start();
    }

    final void UploadFileToServer(final String filePath) {
        final File file = new File(filePath);
        // Everything from the name's last dot counts, so "/sdcard/scan.final.JPG" gives ".JPG", and
        // a name with no dot gives "".
        final String Extension = CustomApplication.getFileExtension(file.getName());
        final String encodedPhoto;
        // Only these eight spellings count as images: "photo.jpg" is resized before encoding,
        // while "report.pdf", "photo.Jpg" or a name without a dot is encoded at its full size.
        if (Extension.equals(".png") || Extension.equals(".PNG") || Extension.equals(".jpg") || Extension.equals(".JPG") || Extension.equals(".jpeg") || Extension.equals(".JPEG") || Extension.equals(".gif") || Extension.equals(".GIF")) {
            // The encoding runs on the thread that posted this method, before the request is
            // queued, so the whole file is held in memory as a string.
            encodedPhoto = CustomApplication.getBase64FromPathResize(filePath);
        } else {
            encodedPhoto = CustomApplication.getBase64FromPath(filePath);
        }

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=UpLoadFileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closed first, before the status is read, so every branch below leaves the dialog
                // shut.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        String seq_file, file_name, file_path, file_type_id, file_type_name;

                            // An upload reply carries one file record at the top level of the
                            // object, not an array as in GetDataEditFile.
                            seq_file = jsonObject.getString("seq_file");
                            file_name = jsonObject.getString("file_name");
                            file_path = jsonObject.getString("file_path");
                            file_type_id = jsonObject.getString("file_type_id");
                            file_type_name = jsonObject.getString("file_type_name");

                        // Appended to the same list CheckTypeFile reads, so a new upload can
                        // complete the required pair without reloading.
                        arrayAttachmentFileFSCEdits.add(new ArrayAttachmentFileFSCEdit(
                                seq_file,
                                file_name,
                                file_path,
                                file_type_id,
                                file_type_name
                        ));

                        ListFile.setLayoutManager(new LinearLayoutManager(getApplication()));

                        myAdapterAttachFileFSCEdit = new MyAdapterAttachFileFSCEdit(arrayAttachmentFileFSCEdits, getApplicationContext(),EditCustomerAttachmentFSC.this);
                        ListFile.setAdapter(myAdapterAttachFileFSCEdit);
                        ListFile.invalidate();

                        // Resets the spinner so the next upload requires the type to be chosen
                        // again.
                        ClearForm();
                    }else{
                        // Status 2 gets a connection-failure message and any other status a
                        // generic upload-failure message; both go through AlertFail, which resets
                        // the spinner.
                        if (StatusID == 2) {
                            AlertFail("ไม่สามารถเชื่อมต่อ Server ได้กรุณาลองใหม่");
                        } else {
                            progressDialog.dismiss();
                            AlertFail("อัพโหลดข้อมูลผิดพลาดกรุณาลองใหม่");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    AlertFail(getResources().getString(R.string.text_data_fail));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                // A network error leaves the list and spinner as they were, so the user can pick
                // the file again.
                CustomApplication.AlertVollyError(getApplication(), volleyError, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("TOKEN", TOKEN);
                postParam.put("User_id", UserID);
                postParam.put("customer_id", customer_id);
                postParam.put("file_type",strFileTypeID);
                // The file travels as a base64 string in a form field next to its original name.
                postParam.put("EncodePhotoProfile", encodedPhoto);
                postParam.put("file_name_upload", file.getName());
                postParam.put("LogSystem", LogSystem);
                return postParam;
            }
        };
        VollyRequestQueueAll.getInstance(EditCustomerAttachmentFSC.this).addToRequestQueue(request);
    }

    private void takeFile() {
        // The choice is matched by label text, so these strings and the comparisons below must
        // stay identical.
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่", "เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplication());
                    try {
                        // If the camera helper cannot prepare its file the IOException is only
                        // printed and no camera opens.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (items[which].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new CustomGalleryPhoto(getApplication());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                } else if (items[which].equals("เลือกไฟล์")) {
                    try {
                        Intent intent = new Intent();
                        // Accepts any MIME type; the only checks on a picked file are the size
                        // check in onActivityResult and what the server accepts.
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent = Intent.createChooser(intent, "Select Pictures");
                        startActivityForResult(intent, PICKFILE_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TastyToast.makeText(getApplication(), "ไม่สาามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }

            }
        });
        builder.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language is fixed to "th" here and later passed to the Volley error alerts, so the
        // screen always uses that locale.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // The base context is wrapped before the activity uses it, so resources load in the chosen
        // language.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String photoPath = null;
            Uri filePath = null;
            if (requestCode == CAMERA_REQUEST) {
                // Rescanning first lets the gallery pick up the new photo before its path and size
                // are read.
                customCameraPhotoNew.ScanGallery();
                photoPath = customCameraPhotoNew.getPhotoPath();
                double fileSize = CustomApplication.getFileSize(new File(photoPath));

                // A size above 5 from getFileSize stops here with a warning toast and nothing is
                // uploaded.
                if (fileSize > 5) {
                    TastyToast.makeText(getApplication(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
            } else if (requestCode == GALLERY_REQUEST) {
                photoPath = galleryPhoto.getPath(data.getData());

                // A gallery item with no resolvable path gets size 0, passes this check and is
                // then refused by the MIME check below.
                double fileSize = photoPath == null ? 0 : CustomApplication.getFileSize(new File(photoPath));

                if (fileSize > 5) {
                    TastyToast.makeText(getApplication(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                // The type is guessed from the file name alone: "/x/photo.png" gives "image/png"
                // and passes, while a name without an extension gives null and is refused.
                String mimeType = photoPath == null ? null : URLConnection.guessContentTypeFromName(photoPath);
                if (mimeType == null || !mimeType.startsWith("image")) {
                    TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }
            } else if (requestCode == PICKFILE_REQUEST_CODE) {
                filePath = data.getData();
                try {
                    // If the helper cannot resolve the content URI, the URI's own path is used
                    // instead and then normalised by CheckPathRoot.
                    photoPath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), filePath);
                } catch (Exception ex) {
                    photoPath = filePath.getPath();
                    ex.printStackTrace();
                }
                photoPath = CustomApplication.CheckPathRoot(photoPath);
                double fileSize = CustomApplication.getFileSize(new File(photoPath));

                if (fileSize > 5) {
                    TastyToast.makeText(getApplication(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
            } else {
                // Unknown request codes are ignored without a toast or an upload.
                return;
            }
            // Reached only by the three known request codes after their checks passed; the upload
            // uses the type currently in strFileTypeID.
            LoadUploadFileToServer(photoPath);
        } else {
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            // A cancelled camera capture leaves the file the helper created, so it is deleted and
            // the gallery rescanned to drop it.
            if (requestCode == CAMERA_REQUEST) {
                String photoPath = customCameraPhotoNew.getPhotoPath();
                customCameraPhotoNew.DeleteRecursive(photoPath);
                customCameraPhotoNew.ScanGallery();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer_arrachment_fsc);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Empty strings are used when no login is stored; the server requests are still sent with
        // them.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        nestedScrollView = findViewById(R.id.scrollview);

        spinnerType = findViewById(R.id.spinner_type_file);
        ListFile = findViewById(R.id.list_attach);
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything.
        ListFile.setNestedScrollingEnabled(false);

        BtnBack=findViewById(R.id.btn_back);
        BtnNext=findViewById(R.id.btn_next);

        RippleStep1=findViewById(R.id.ripple_step1);
        RippleStep2=findViewById(R.id.ripple_step2);
        RippleStep3=findViewById(R.id.ripple_step3);


        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // Retry reruns the whole chain, reloading both the type list and the customer's
                // files.
                LoadGetTypeFile();
            }
        });

        btnGetFile = findViewById(R.id.btn_getfile);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                final arrayTypeFileFSC fileFSC = (arrayTypeFileFSC) arg0.getSelectedItem();
                // Each selection, including the placeholder, overwrites the type that the next
                // upload will send.
                strFileTypeID=fileFSC.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null covers the time before the spinner is filled; instead of opening the picker
                // the spinner dropdown is opened and a warning shown.
                if(strFileTypeID == null || strFileTypeID.equals("-1")){
                    spinnerType.performClick();
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทเอกสาร", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    takeFile();
                }
            }
        });

        BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(EditCustomerAttachmentFSC.this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการการดำเนินการต่อใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The dialog is dismissed first and the attachment rule checked
                                // afterwards, so a failed check shows only a toast.
                                CheckTypeFile();
                            }
                        })
                        .show();
            }
        });

        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertBack();
            }
        });

        // Called last because it sets listeners on the step views and starts requests that use
        // views found above.
        GetDataIten();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all report the activity as paused to MyApplication, while
        // onResume reports it resumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow asks for confirmation, the same as the back key and the Back
            // button.
            case android.R.id.home:
                AlertBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
