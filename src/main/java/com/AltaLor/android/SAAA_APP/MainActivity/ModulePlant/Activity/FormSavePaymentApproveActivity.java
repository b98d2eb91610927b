/*
 * Collects an approval request for the payments chosen on an earlier screen, lets the user attach
 * files, and posts both in one multipart request. onCreate reads the login values and builds a
 * Basic auth header. setViewId then binds the views, wires the buttons, shows the payment list
 * passed in the launching Intent and checks camera and storage permissions. Once they are granted,
 * a config call runs behind a spinner. Attachments come back through onActivityResult and collect
 * in arrayFilePayment, which the save call turns into file parts. The shared progressDialog is
 * created by Loadding and dismissed by whichever network callback finishes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.APIServicePlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.ApiClientPlant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.ConfigsConstant;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Message;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterGroupCompanyPaymentApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterListFilePaymentApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayFilePayment;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The async callbacks share state through these fields: login values and the auth header set in
 * onCreate, the spinner set in Loadding, the parsed payments set in GetIntent, and the attachment
 * list filled by the result handlers.
 */
public class FormSavePaymentApproveActivity extends AppCompatActivity {

    /**
     * Rebuilt by each checkAndRequestPermissions call and passed as an array to
     * requestPermissions, so it holds only the permissions found missing in the latest check.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 only when the user opens the settings page from the permission dialog. onResume
     * sees it, resets it to 0 and rechecks permissions once, so returning from any other screen
     * triggers no recheck.
     */
    private int StatusSetting = 0;

    /**
     * Replaced by each Loadding call; the callbacks dismiss whichever instance the field holds
     * when they run.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays empty only if the UTF-8 encoding in onCreate throws; otherwise it holds the header
     * sent with both API calls.
     */
    private String basicAuth = "";

    private SharedPreferences spLanguage;
    /**
     * Static, and set to "th" by attachBaseContext; it is sent as the language argument of both
     * API calls.
     */
    private static String Language;

    private SharedPreferences sp;
    private String TOKEN;
    private String UserID, UserName, UserSurName;

    /**
     * Error panel shown when the config call fails or returns nothing. Its Retry button hides it
     * again and reloads.
     */
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private TextView textSubtitle;

    private AutoCompleteTextView inputDetail;
    private RecyclerView listPayment;
    private RecyclerView listFile;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    /**
     * The three request codes only need to differ from one another, so that onActivityResult can
     * tell camera, gallery and file-picker results apart.
     */
    private final int PICKFILE_REQUEST_CODE = 700;
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    /**
     * Recreated each time a file is added, always over the whole arrayFilePayment list.
     */
    private MyAdapterListFilePaymentApprove myAdapterListFilePayment;

    private BootstrapButton btnAddFile;
    private AppCompatButton btnSavePlayment;

    /**
     * Copied from the detail field when the save button is pressed, so text typed after confirming
     * is not sent.
     */
    private String strDetail;
    private String strUrl;
    /**
     * Starts non-empty and is not reassigned in this class, so the empty-flow warning in
     * CheckDataForm is not reached from here. It is sent as approveFlowId.
     */
    private String strFlowId = "1030";
    private String strCompany;

    /**
     * Parsed from the launching Intent. The save step walks its nested levels and sends only the
     * payments marked selected.
     */
    private List<PaymentApprove.GroupPaymentCompany> paymentHeadApprove = new ArrayList<>();
    /**
     * Holds the attachments in the order they were added; that order gives the part names
     * file_upload_1, file_upload_2 and so on.
     */
    private ArrayList<ArrayFilePayment> arrayFilePayment = new ArrayList<ArrayFilePayment>();

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * onPause, onStop and onDestroy all report a pause, so closing the screen reports it more than
     * once; only onResume reports a resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());// On Pause notify the Application
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());// On Pause notify the Application
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());// On Pause notify the Application
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // True only after the user went to the settings page from ShowDialogAlertPermissions. The
        // flag is cleared before the check, so a later resume does not repeat it.
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button enabled in onCreate arrives here as android.R.id.home and closes
        // the screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The screen always renders in Thai. The preference handle is kept but nothing is read
        // from it here, and both the static Language and the wrapped context use "th".
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_save_payment_approve);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enable the Up button
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Values saved at login; a missing key gives an empty string. UserID is the value later
        // sent as userId.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        UserName = sp.getString("FNAME", "");
        UserSurName = sp.getString("LNAME", "");

        // Joins the two string resources as user:password. Base64 with NO_WRAP keeps the header
        // value on one line, as an HTTP header needs; for example "a:b" becomes "Basic YTpi".
        String userCredentials = getResources().getString(R.string.userBasicAuth) + ":" + getResources().getString(R.string.passBasicAuth);
        try {
            basicAuth = "Basic " + Base64.encodeToString(userCredentials.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Sent as approveUrl in the save request.
        this.strUrl = "http://dev-plant.example/";
        // setViewId also starts the screen's data flow, so it must run after the auth header and
        // login values above are set.
        setViewId();
    }

    private void SetAction() {
        // Offers the camera, gallery or file-picker choice.
        btnAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeFile();
            }
        });

        // Hides the error panel and repeats the config load; the spinner stays up until the call's
        // callback runs.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                Loadding("flow");
            }
        });

        // Shows the confirmation dialog; the request is sent only after the user confirms.
        btnSavePlayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDataForm();
            }
        });
    }

    private void GetIntent() {
        Intent intent = getIntent();
        // Both extras must be present, because new String on a missing extra throws before
        // anything is shown.
        String json = new String(intent.getStringExtra("strPaymentHeadApprove"));
        this.strCompany = new String(intent.getStringExtra("strCompany"));

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // GroupPaymentCompany objects rather than maps.
        Type type = new TypeToken<List<PaymentApprove.GroupPaymentCompany>>() {
        }.getType();
        paymentHeadApprove = gson.fromJson(json, type);

        // With an empty list no adapter is set and the payment list stays blank. Saving still
        // works and sends an empty paymentApprove array.
        if (paymentHeadApprove.size() > 0) {
            listPayment.getRecycledViewPool().clear();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            listPayment.setLayoutManager(layoutManager);
            MyAdapterGroupCompanyPaymentApprove myAdapterPayment = new MyAdapterGroupCompanyPaymentApprove(getApplicationContext(), paymentHeadApprove, "view");
            listPayment.setAdapter(myAdapterPayment);
            listPayment.invalidate();
        }
    }

    private void CheckDataForm() {

        // The detail text may be empty; it is sent as typed.
        this.strDetail = inputDetail.getText().toString();

        if (this.strFlowId.length() == 0) {
            TastyToast.makeText(getApplication(), "กรุณาเลือก Flow ที่ต้องการส่งขออนุมัติ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // showCancelButton(false) hides the cancel button configured just below it, so confirm
            // is the only button shown.
            new SweetAlertDialog(FormSavePaymentApproveActivity.this)
                    .setTitleText("ยืนยัน")
                    .setContentText("คุณต้องการส่งขออนุมัติใช่หรือไม่?")
                    .setCancelText("ยกเลิก")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .showCancelButton(false)
                    .setConfirmText("ยืนยัน")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // The dialog is dismissed first. Then the spinner appears, and
                            // SavePaymentApprove runs on the main thread after the short delay in
                            // Loadding.
                            Loadding("RequestApprove");
                        }
                    })
                    .show();
        }

    }

    /**
     * Shows a spinner the user cannot cancel. It then posts the chosen action back to the calling
     * thread after about 100 ms, which gives the dialog time to appear before the work starts.
     */
    private void Loadding(final String action) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is bound to the thread that calls Loadding, the main thread here, so the
        // posted Runnable and the API calls it starts run on that thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only "flow" and "RequestApprove" start a call. Any other action just
                        // closes the spinner, since nothing else would dismiss it.
                        if (action.equals("flow")) {
                            GetFlowConfig();
                        } else if (action.equals("RequestApprove")) {
                            SavePaymentApprove();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    private void GetFlowConfig() {
        // Get Flow API Normal
        APIServicePlant service = ApiClientPlant.getClient(getApplicationContext()).create(APIServicePlant.class);
        Call<ConfigsConstant> call = service.GetConfig("application/json", basicAuth, Language, "");
        call.enqueue(new Callback<ConfigsConstant>() {
            @Override
            public void onResponse(Call<ConfigsConstant> call, Response<ConfigsConstant> response) {
                // A 200 with at least one config entry returns and leaves the error panel hidden;
                // the entries themselves are not stored. An empty array or any other status shows
                // the "not found" text. A thrown exception, such as one from a null body, shows
                // the failure text.
                try {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        if (response.body().getArrayData().size() > 0) {
                            return;
                        }
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConfigsConstant> call, Throwable t) {
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText(getResources().getString(R.string.text_data_fail));
            }
        });
    }

    /**
     * Shows a success dialog that cannot be closed by tapping outside. Confirming sets
     * SearchPaymentApproveActivity.statusSave to "1" and then closes this screen.
     */
    private void AlertDetail(String title, String content) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(title);
        pDialog.setContentText(content);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismissWithAnimation();
                SearchPaymentApproveActivity.statusSave = "1";
                finish();
            }
        });
        pDialog.show();
    }

    private void SavePaymentApprove() {
        // If a JSONException occurs, the object keeps whatever keys were put before it, and that
        // object is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserID);
            object.put("approveFlowId", this.strFlowId);
            object.put("approveDetail", this.strDetail);
            object.put("approveUrl", this.strUrl);
            object.put("approveCompany", this.strCompany);

            // put An Object JSONString
            JSONArray array = new JSONArray();
            // Walks the company, sub plan and payment levels and keeps only payments whose
            // isSelect is true. For example, one company with two plans holding 3 and 2 payments,
            // of which 1 and 2 are selected, gives three payId entries in walk order.
            for (int i = 0; i < paymentHeadApprove.size(); i++) {
                PaymentApprove.GroupPaymentCompany company = this.paymentHeadApprove.get(i);
                for (int j = 0; j < company.getGroupPaymentSubPlanResponse().size(); j++) {
                    PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan plan = company.getGroupPaymentSubPlanResponse().get(j);
                    for (int k = 0; k < plan.getPaymentApprove().size(); k++) {
                        PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves approves = plan.getPaymentApprove().get(k);
                        if (approves.isSelect()) {
                            JSONObject payment = new JSONObject();
                            payment.put("payId", approves.getPayId());
                            array.put(payment);
                        }
                    }
                }
            }
            object.put("paymentApprove", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON travels as a form part named "data" rather than as the request body.
        HashMap<String, RequestBody> map = new HashMap<>();
        RequestBody dataObj = createPartFromString(object.toString());
        map.put("data", dataObj);

        List<MultipartBody.Part> list = new ArrayList<>();
        // countFile is incremented before it is used, so names start at file_upload_1; with two
        // attachments the parts are file_upload_1 and file_upload_2.
        int countFile = 0;
        for (int i = 0; i < this.arrayFilePayment.size(); i++) {
            countFile++;
            ArrayFilePayment filePayment = this.arrayFilePayment.get(i);
            File file = new File(filePayment.getFilePath());

            // The part reads the file from the stored path when the request body is written, so
            // the file must still exist at that point. The media type comes from
            // CustomApplication.getMimeType.
            RequestBody mFile = RequestBody.create(MediaType.parse(CustomApplication.getMimeType(file)), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file_upload_" + countFile, file.getName(), mFile);
            list.add(part);
        }

        APIServicePlant service = ApiClientPlant.getClient(getApplicationContext()).create(APIServicePlant.class);
        // The file parts and the data map go out in a single call.
        Call<Message> call = service.RequestApprove("application/json", basicAuth, Language, list, map);
        call.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                try {
                    progressDialog.dismiss();
                    Log.e("test", response.toString());
                    // Only HTTP 200 counts as success; the Message body is not inspected.
                    if (response.isSuccessful() && response.code() == 200) {
                        AlertDetail("สำเร็จ", "บันทึกข้อมูลเรียบร้อย");
                    } else {
                        ShowAlertFail(getResources().getString(R.string.text_data_fail_try_again));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    ShowAlertFail(getResources().getString(R.string.text_data_fail_try_again));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                Log.e("test", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
                ShowAlertFail(getResources().getString(R.string.text_data_fail_try_again));
            }
        });
    }


    /**
     * Wraps a string as a request body with the multipart/form-data media type; it is used for the
     * data part.
     */
    @NonNull
    private RequestBody createPartFromString(String value) {
        return RequestBody.create(
                MultipartBody.FORM, value);
    }

    /**
     * Error dialog with one confirm button that only closes it. The screen stays open, so the user
     * can try saving again.
     */
    private void ShowAlertFail(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(message);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Explains which permissions are needed. Cancel clears StatusSetting and closes the screen.
     * Settings sets StatusSetting to 1 and opens this app's details page, so onResume rechecks
     * permissions when the user returns.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูลและกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูลและกล้องถ่ายรูป");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตั้งค่า");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 1;
                // The package URI built from getPackageName points the settings page at this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        pDialog.show();
    }

    /**
     * Any value works here, as long as onRequestPermissionsResult matches the same one.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    /**
     * Requests the missing permissions, and the answer arrives in onRequestPermissionsResult. When
     * none are missing, it goes straight to the config load.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            Loadding("flow");
        }
    }

    /**
     * Only checks and does not request anything itself. It fills listPermissionsNeeded with the
     * missing permissions and returns true when that list ends up empty. Camera is checked on
     * every API level; the two storage permissions are checked only below API level 30.
     */
    private boolean checkAndRequestPermissions() {
        int permissionCAMERA = 0;
        int permissionWRITESTORAGE = 0;
        int permissionREADSTORAGE = 0;
        listPermissionsNeeded = new ArrayList<>();
        permissionCAMERA = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        permissionWRITESTORAGE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionREADSTORAGE = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        // From API level 30 the storage permissions are not added and the result of
        // isExternalStorageManager is not used, so on those devices only CAMERA can be missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (permissionWRITESTORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionREADSTORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Each permission starts as granted and is overwritten only by the results
                // actually returned, so permissions left out of the request count as granted. For
                // example, on API 30 with only CAMERA requested and denied, CAMERA maps to
                // PERMISSION_DENIED (-1) and the dialog shows, while both storage entries stay
                // granted.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Loadding("flow");
                } else {
                    ShowDialogAlertPermissions();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The choice is dispatched by comparing the chosen label with the same literals, so the items
     * array and the three checks must be edited together.
     */
    private void takeFile() {
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่", "เลือกไฟล์"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    // Image capture instance
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // takePhotoIntent can throw IOException; in that case no activity starts
                        // and no result comes back.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    // Kept in the field so the gallery result can set the returned URI on it and
                    // read its path.
                    galleryPhoto = new GalleryPhoto(getApplicationContext());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                } else if (items[item].equals("เลือกไฟล์")) {
                    try {
                        // 1.Set type as any
                        Intent intent = new Intent();
                        // Any MIME type is accepted; only the size limit applies afterwards.
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        //2.Create Chooser
                        intent = Intent.createChooser(intent, "Select Pictures");
                        //3. start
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

    /**
     * Results whose data URI CustomApplication.isGoogleDriveUri accepts are copied into the cache.
     * All others, including results with no Intent data, go to AddDataInDevice, which branches on
     * the request code.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check Google Drive URI
        if (data != null && CustomApplication.isGoogleDriveUri(data.getData())) {
            AddDataInGoogle(requestCode, resultCode, data, "0");
        } else {
            AddDataInDevice(requestCode, resultCode, data, "0");
        }
    }

    /**
     * Copies the content behind the returned URI into the cache directory under its display name.
     * The copy is added as an attachment if it passes the size check.
     */
    private void AddDataInGoogle(int requestCode, int resultCode, Intent data, String File) {
        try {
            Uri returnUri = data.getData();
            Cursor returnCursor = getContentResolver().query(returnUri, null, null, null, null);
            /*
             * Get the column indexes of the data in the Cursor,
             * move to the first row in the Cursor, get the data,
             * and copy the content into the cache directory.
             */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // Column indexes come from OpenableColumns; the first row holds the display name and
            // the size.
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            // new File(name).getName() drops any directory part of the display name, so "a/b.pdf"
            // becomes "b.pdf".
            String fileName = new File(returnCursor.getString(nameIndex)).getName();
            String size = (Long.toString(returnCursor.getLong(sizeIndex)));
            returnCursor.close();
            File file = new File(getCacheDir(), fileName);
            File parentDir = file.getCanonicalFile().getParentFile();
            // The canonical parent must be the cache directory itself. A name such as ".."
            // resolves elsewhere and is rejected with an IOException, which the outer catch
            // reports as the error toast.
            if (parentDir == null || !parentDir.equals(getCacheDir().getCanonicalFile())) {
                throw new IOException("Invalid file name: " + fileName);
            }
            try (InputStream inputStream = getContentResolver().openInputStream(returnUri);
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                // A failed copy removes the partial file and is reported by the outer handler, so
                // nothing is added.
                int read = 0;
                // The buffer is sized from available() but capped at 1 MiB (1 * 1024 * 1024 =
                // 1,048,576 bytes). With 300,000 bytes available the buffer is 300,000 bytes; with
                // 5,000,000 it is 1,048,576. Either way, the loop copies until read returns -1.
                int maxBufferSize = 1 * 1024 * 1024;
                int bytesAvailable = inputStream.available();

                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                // available() may report 0 for streamed content; an empty buffer would never advance
                if (bufferSize <= 0) {
                    bufferSize = 1024;
                }

                final byte[] buffers = new byte[bufferSize];
                while ((read = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                throw e;
            }

            String strPath = file.getPath();
            String strName = file.getName();
            // The value from CustomApplication.getFileSize is compared with 10, the limit the
            // warning names as 10 MB; an oversized copy is not added to the list.
            double fileSize = CustomApplication.getFileSize(file);
            if (fileSize > 10) {
                TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            } else {
                listFile.setVisibility(View.VISIBLE);
                // Stored with the cache path and the name passed twice. Every attachment added in
                // this class passes 0 and two empty strings as the first three arguments.
                arrayFilePayment.add(new ArrayFilePayment(0, "", "", strPath, strName, strName));

                // Each addition builds a new layout manager and adapter over the whole list
                // instead of updating the previous adapter.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                listFile.getRecycledViewPool().clear();
                listFile.setLayoutManager(layoutManager);
                myAdapterListFilePayment = new MyAdapterListFilePaymentApprove(getApplicationContext(), arrayFilePayment, this);
                listFile.setAdapter(myAdapterListFilePayment);
                listFile.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Acts only on RESULT_OK for the three request codes; on any other result, a camera request
     * deletes the file at the helper's photo path. Any exception, including a null data Intent in
     * the gallery or file branch, ends in the error toast.
     */
    private void AddDataInDevice(int requestCode, int resultCode, Intent data, String File) {
        String photoPath, filePath, filename, Extension;
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == CAMERA_REQUEST) {
                    // The path comes from the same helper that built the capture intent in
                    // takeFile.
                    customCameraPhotoNew.ScanGallery();
                    filePath = photoPath = customCameraPhotoNew.getPhotoPath();
                    File filess = new File(filePath);
                    filename = filess.getName();
                    // lastIndexOf returns -1 for a path with no dot. substring(-1) then throws,
                    // and the outer catch reports it as the error toast.
                    Extension = filess.getAbsolutePath().substring(filess.getAbsolutePath().lastIndexOf("."));
                    double fileSize = CustomApplication.getFileSize(filess);
                    String size = String.format("%.3f", fileSize);
                    // The limit is checked before the list changes, so an oversized photo only
                    // triggers the warning and is not attached.
                    if (fileSize > 10) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    listFile.setVisibility(View.VISIBLE);
                    this.arrayFilePayment.add(new ArrayFilePayment(0, "", "", photoPath, filename, filename));
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    layoutManager.setAutoMeasureEnabled(true);
                    listFile.getRecycledViewPool().clear();
                    listFile.setLayoutManager(layoutManager);
                    myAdapterListFilePayment = new MyAdapterListFilePaymentApprove(getApplicationContext(), arrayFilePayment, this);
                    listFile.setAdapter(myAdapterListFilePayment);
                    listFile.invalidate();
                } else if (requestCode == GALLERY_REQUEST) {
                    // The returned URI is set on the helper kept from takeFile before its path is
                    // read.
                    galleryPhoto.setPhotoUri(data.getData());
                    filePath = photoPath = galleryPhoto.getPath();
                    File filess = new File(filePath);
                    filename = filess.getName();
                    Extension = filess.getAbsolutePath().substring(filess.getAbsolutePath().lastIndexOf("."));
                    double fileSize = CustomApplication.getFileSize(filess);
                    String size = String.format("%.3f", fileSize);
                    if (fileSize > 10) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    if (photoPath != null) {
                        listFile.setVisibility(View.VISIBLE);
                        this.arrayFilePayment.add(new ArrayFilePayment(0, "", "", photoPath, filename, filename));
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        layoutManager.setAutoMeasureEnabled(true);
                        listFile.getRecycledViewPool().clear();
                        listFile.setLayoutManager(layoutManager);
                        myAdapterListFilePayment = new MyAdapterListFilePaymentApprove(getApplicationContext(), this.arrayFilePayment, this);
                        listFile.setAdapter(myAdapterListFilePayment);
                        listFile.invalidate();
                    } else {
                        TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } else if (requestCode == PICKFILE_REQUEST_CODE) {
                    // GET URI
                    Uri uri = data.getData();
                    String path = "";
                    try {
                        // Pass context and data to the helper
                        path = RealPathUtil.getRealPathFromURI_API19(this.getApplicationContext(), uri);
                    } catch (Exception e) {
                        // If the helper failed, fall back to the path of the URI
                        path = uri.getPath();
                        e.printStackTrace();
                    }
                    // CheckPathRoot adjusts the resolved path before the File is built; both the
                    // size check and the attached entry use its result.
                    filePath = CustomApplication.CheckPathRoot(path);

                    File filess = new File(filePath);
                    double fileSize = CustomApplication.getFileSize(filess);
                    String size = String.format("%.3f", fileSize);
                    // The size is checked before the name is read.
                    if (fileSize > 10) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    filename = filess.getName();
                    Extension = CustomApplication.getFileExtension(filename);
                    listFile.setVisibility(View.VISIBLE);
                    this.arrayFilePayment.add(new ArrayFilePayment(0, "", "", filePath, filename, filename));
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    layoutManager.setAutoMeasureEnabled(true);
                    listFile.getRecycledViewPool().clear();
                    listFile.setLayoutManager(layoutManager);
                    myAdapterListFilePayment = new MyAdapterListFilePaymentApprove(getApplicationContext(), arrayFilePayment, this);
                    listFile.setAdapter(myAdapterListFilePayment);
                    listFile.invalidate();
                }
            } else {
                if (requestCode == CAMERA_REQUEST) {
                    // Delete the unused photo file
                    customCameraPhotoNew.DeleteRecursive(customCameraPhotoNew.getPhotoPath());
                    customCameraPhotoNew.ScanGallery();
                }
            }

        } catch (Exception Ex) {
            Ex.printStackTrace();
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดไม่สามารถแนบไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Binds the views first, then wires listeners, shows the passed payments and checks
     * permissions, in that order. GetIntent needs listPayment bound, and CheckPermissions may
     * start the config load, whose callbacks use the error panel bound here.
     */
    private void setViewId() {
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);

        inputDetail = findViewById(R.id.input_detail);

        listPayment = findViewById(R.id.list_payment);
        // Both lists are configured the same way and receive their adapters later: in GetIntent
        // and when files are added.
        listPayment.setItemAnimator(new DefaultItemAnimator());
        listPayment.setHasFixedSize(false);
        listPayment.setNestedScrollingEnabled(false);

        listFile = findViewById(R.id.list_file);
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        listFile.setNestedScrollingEnabled(false);

        btnAddFile = findViewById(R.id.btn_add_file);
        btnSavePlayment = findViewById(R.id.btn_save);

        SetAction();

        GetIntent();

        // Check permissions, then load the flow config
        CheckPermissions();
    }
}
