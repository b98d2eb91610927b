/*
 * Drives a form screen that edits one payment record passed in as JSON, lets the user pick
 * employees through a search dialog and attach photos or files, and posts everything to the plant
 * API as one multipart request. Startup runs setViewId, which wires the buttons, fills the header
 * and item list from the intent, then checks camera and storage permissions; only once those pass
 * does Loadding fetch the config groups that fill the year and round spinners and the attachment
 * list. Attachments live in arrayFilePayment, where seqNo 0 marks a file picked on this screen and
 * any other seqNo a file already known to the server. Chosen employees move from arrayEmployees
 * into arrayEmployeeFilters when the search dialog closes, and SavePayment reads both the employee
 * and attachment lists to build the request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Employee;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Message;
import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Payment;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterListFilePayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterListItemPayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterSeachEmployee;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayAttachType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayEmployee;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayEmployeeFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayFilePayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayItemPayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayPersonType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayUnitArea;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayWoodRound;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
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

public class FormSavePaymentActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen; attachBaseContext sets it to "th"
     * and every API call below sends it as the language argument.
     */
    private static String Language;
    /**
     * Read from the "LoginPreferences" store in onCreate, each defaulting to an empty string when
     * absent; UserID is sent as userId in the saved JSON.
     */
    private String UserID, TOKEN, UserName, UserSurName;
    private SharedPreferences sp,spLanguage;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private TextView textSubtitle, textPlanName,textPlanSubName,textMsName,textPlanUserName, textPlanAdress;
    private TextView textEmployee, textAlertEmployee;
    private FlexboxLayout FlexboxEmployee;
    private Spinner spinnerYear,spinnerRound;
    private RecyclerView listPayment,listFile,ListEmployee;
    private BootstrapButton btnAddPayment, btnAddFile;
    private AppCompatButton  btnSavePlayment;
    private RelativeLayout layoutEmployee;

    private ProgressDialog progressDialog;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code go to the superclass.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Rebuilt on each checkAndRequestPermissions call so it holds only the permissions not yet
     * granted at that moment, then handed to requestPermissions as an array.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * 1 while the user has been sent to the system app settings from the permission dialog, 0
     * otherwise; onResume re-runs the permission check only when it is 1 and resets it first, so
     * the check runs once per trip to settings.
     */
    private int StatusSetting = 0;
    /**
     * Current text of the employee search box; reset to empty each time the dialog opens and sent
     * as the search key by GetListingEmployee.
     */
    private String strKetSearchEmployee;
    private Dialog dialogEmployee;
    /**
     * Authorization header value built in onCreate; it stays empty if the encoding step throws,
     * and is sent as-is with every request.
     */
    private String basicAuth = "";
    /**
     * Request codes for the three picker sources in takeFile; AddDataInDevice branches on them,
     * while Google Drive results bypass them.
     */
    private final int PICKFILE_REQUEST_CODE = 700;
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    /**
     * Kept as fields because takeFile creates them just before launching the picker and
     * AddDataInDevice reads them back when the result arrives, so the same instance must survive
     * between the two calls.
     */
    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Attachment rows shown in listFile; entries from the intent keep their server seqNo, and
     * every entry added on this screen gets seqNo 0, which SavePayment uses to split existing
     * files from new uploads.
     */
    private ArrayList<ArrayFilePayment> arrayFilePayment = new ArrayList<>();
    private ArrayList<ArrayItemPayment> arrayItemPayments = new ArrayList<>();
    private MyAdapterListFilePayment myAdapterListFilePayment;
    private MyAdapterListItemPayment myAdapterListItemPayment;

    /**
     * Comma-separated config group ids requested in one call; GetDataConfig sorts the returned
     * rows into the five lists below by these same ids, so a group added here also needs a branch
     * there to be kept.
     */
    private String groupConfig = "wood_round,year,unit_area,attach_type,person_type";

    private  ArrayList<ArrayWoodRound> arrayWoodRounds = new ArrayList<>();
    private ArrayList<ArrayYear> arrayYears = new ArrayList<>();
    private ArrayList<ArrayUnitArea> arrayUnitAreas = new ArrayList<>();
    private ArrayList<ArrayAttachType> arrayAttachesTypes = new ArrayList<>();
    private ArrayList<ArrayPersonType> arrayPersonTypes = new ArrayList<>();
    /**
     * Every employee returned by any search so far, without duplicate ids, each with its selected
     * flag; nothing shown clears it when a new search runs or the dialog reopens.
     */
    private ArrayList<ArrayEmployee> arrayEmployees = new ArrayList<>();
    /**
     * Employees chosen when the search dialog last closed; drives the chips in FlexboxEmployee and
     * the paymentEmployee array in SavePayment.
     */
    private ArrayList<ArrayEmployeeFilter> arrayEmployeeFilters = new ArrayList<>();
    /**
     * Parsed from the launching intent in GetIntent; its payId and planSubId go into the save
     * request.
     */
    private Payment.PaymentHead paymentHead;

    /**
     * Runs before onCreate and fixes the locale for this screen: the language is set to "th" and
     * the base context is wrapped with it by SettingLanguage before the superclass sees it, so
     * resources resolve in that configuration.
     */
    @Override
    protected void attachBaseContext (Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        this.Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Routes every picker result: a non-null intent whose data is a Google Drive URI is copied
     * into the cache by AddDataInGoogle, and everything else, including cancelled results that
     * carry no intent, goes to AddDataInDevice, which checks the result and request codes itself.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && CustomApplication.isGoogleDriveUri(intent.getData())) {
            AddDataInGoogle(requestCode, resultCode, intent, "0");
        }
        else {
            AddDataInDevice(requestCode, resultCode, intent, "0");
        }
    }

    /**
     * The content view and toolbar must exist before setViewId looks up views, and the login
     * values and basicAuth must be set before it, because setViewId leads straight into the first
     * API call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden; the up arrow enabled below is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        UserName = sp.getString("FNAME", "");
        UserSurName = sp.getString("LNAME", "");


        // Example: resources "u" and "p" give "u:p", which encodes to "Basic dTpw"; NO_WRAP keeps
        // the Base64 text on one line so it stays valid inside a header.
        String userpasword = getResources().getString(R.string.userBasicAuth) + ":" +
                getResources().getString(R.string.passBasicAuth);

        try {
            basicAuth = "Basic " + Base64.encodeToString(userpasword.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Last step of creation: it also wires the listeners, reads the intent and starts the
        // permission check that leads to loading config.
        setViewId();

    }

    /**
     * If anything is missing, asks for just those permissions and lets onRequestPermissionsResult
     * continue the flow; otherwise loads config at once, so config is fetched only after the
     * permissions are settled.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            Loadding("config");
        }
    }

    /**
     * Only collects missing permissions into listPermissionsNeeded and returns true when none are
     * missing; CheckPermissions makes the actual request. Camera is always checked.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int openCamera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (openCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        // From Android 11 (API level R) on, nothing is added for storage here, so on those
        // versions only the camera permission decides the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (readPermission != PackageManager.PERMISSION_GRANTED) {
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
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // permissions and grantResults are parallel arrays, one result per requested
                // permission at the same index.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Loadding("config");
                } else {
                    ShowDialogAlertPermissions();
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Non-cancelable choice between two buttons: cancel dismisses the dialog and closes the
     * screen; confirm opens this app's page in system settings and sets StatusSetting so onResume
     * checks the permissions again on return.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูลและกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูลและกล้องถ่ายรูป");
        sweetAlertDialog.setCancelText("ยกเลิก");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตั้งค่า");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 1;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI built from this app's package name selects this app's details
                // page in system settings; NEW_TASK starts it in its own task.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Called only through Loadding, on the main thread with the progress dialog showing, and each
     * of its result paths dismisses that dialog. The five lists are replaced before the call so a
     * Retry does not duplicate entries.
     */
    private void GetDataConfig() {
        arrayWoodRounds = new ArrayList<>();
        arrayYears = new ArrayList<>();
        arrayUnitAreas = new ArrayList<>();
        arrayAttachesTypes = new ArrayList<>();
        arrayPersonTypes = new ArrayList<>();

        APIServicePlant apiService = ApiClientPlant.getClient(getApplicationContext()).create(APIServicePlant.class);
        // All five groups come back in one response; rows of other groups are dropped by the loop
        // below.
        Call<ConfigsConstant> callgetdata = apiService.GetConfig("application/json", basicAuth, Language, groupConfig);
        callgetdata.enqueue(new Callback<ConfigsConstant>() {
            @Override
            public void onResponse(Call<ConfigsConstant> call, Response<ConfigsConstant> response) {
                try {
                    // Dismissed first so the dialog closes even when the body handling below
                    // throws into the catch.
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.code() == 200) {
                        // A null body throws here and lands in the catch, which shows the
                        // load-failed text rather than the not-found text.
                        if (response.body().getArrayData().size() > 0) {
                            for (int i = 0; i < response.body().getArrayData().size(); i++) {
                                ConfigsConstant.Data arrayData =  response.body().getArrayData().get(i);

                                // Each row lands in at most one list, chosen by its group id,
                                // carrying its config id and Thai name.
                                if (arrayData.getGroupId().equals("wood_round")) {
                                    arrayWoodRounds.add(new ArrayWoodRound(arrayData.getConfigId(), arrayData.getNodeNameTh()));
                                }
                                else if (arrayData.getGroupId().equals("year")) {
                                    arrayYears.add(new ArrayYear(arrayData.getConfigId(), arrayData.getNodeNameTh()));
                                }
                                else if (arrayData.getGroupId().equals("unit_area")) {
                                    arrayUnitAreas.add(new ArrayUnitArea(arrayData.getConfigId(), arrayData.getNodeNameTh()));
                                }
                                else if (arrayData.getGroupId().equals("attach_type")) {
                                    arrayAttachesTypes.add(new ArrayAttachType(arrayData.getConfigId(), arrayData.getNodeNameTh()));
                                }
                                else if (arrayData.getGroupId().equals("person_type")) {
                                    arrayPersonTypes.add(new ArrayPersonType(arrayData.getConfigId(), arrayData.getNodeNameTh()));
                                }
                            }

                            // ArrayAdapter renders each item with its toString; the selected
                            // objects are cast back in SavePayment to read their ids.
                            ArrayAdapter<ArrayYear> adapterYear = new ArrayAdapter<>(FormSavePaymentActivity.this, R.layout.custom_spinner_item, arrayYears);
                            spinnerYear.setAdapter(adapterYear);
                            ArrayAdapter<ArrayWoodRound> adapterWoodRound = new ArrayAdapter<>(FormSavePaymentActivity.this, R.layout.custom_spinner_item, arrayWoodRounds);
                            spinnerRound.setAdapter(adapterWoodRound);

                            //setData
                            if (arrayFilePayment.size() > 0){
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                                listFile.getRecycledViewPool().clear();
                                listFile.setLayoutManager(mLayoutManager);
                                myAdapterListFilePayment = new MyAdapterListFilePayment(getApplicationContext(), arrayFilePayment, arrayAttachesTypes, FormSavePaymentActivity.this);
                                listFile.setAdapter(myAdapterListFilePayment);
                                listFile.invalidate();
                            }
                        } else {
                            // An empty data array is treated like a not-found response: the error
                            // panel with its Retry button appears.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a missing body, shows
                    // the load-failed text and leaves the spinners as they were.
                    progressDialog.dismiss();
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText(getResources().getString(R.string.text_data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConfigsConstant> call, Throwable t) {
                // A network failure also shows the error panel, from which Retry reloads config.
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText(getResources().getString(R.string.text_data_fail));
            }
        });
    }

    /**
     * The launching intent must carry the payment head as a JSON string under "strPaymentHead";
     * Gson parses it into paymentHead. Each header text falls back to "-" when its value has zero
     * length. This runs before the permission check, so the item list and attachment data are
     * ready before config arrives.
     */
    private void GetIntent(){
        Intent intent = getIntent();
        String strPaymentHead = new String(intent.getStringExtra("strPaymentHead"));
        paymentHead = new Gson().fromJson(strPaymentHead, new TypeToken<Payment.PaymentHead>() {}.getType());
        if (paymentHead.getPayId() != "") {
            if (paymentHead.getPlanName().length() != 0) {
                textPlanName.setText(paymentHead.getPlanName());
            } else {
                textPlanName.setText("-");
            }
            if (paymentHead.getPlanSubName().length() != 0) {
                textPlanSubName.setText(paymentHead.getPlanSubName());
            } else {
                textPlanSubName.setText("-");
            }
            if (paymentHead.getMsFullNameTh().length() != 0) {
                textMsName.setText(paymentHead.getMsFullNameTh());
            } else {
                textMsName.setText("-");
            }
            if (paymentHead.getPlanUserNameTh().length() != 0) {
                textPlanUserName.setText(paymentHead.getPlanUserNameTh());
            } else {
                textPlanUserName.setText("-");
            }

            // Example: address "12", tambol "A", district "B", province "C" and postcode "10000"
            // give "12 ต.A อ.B จ.C 10000 " with a trailing space; a part equal to "" is skipped
            // along with its prefix, and if all are skipped the text is "-".
            String fullAddress = "";
            if (!"".equals(paymentHead.getPlanAddress())) {
                fullAddress = paymentHead.getPlanAddress() + " ";
            }
            if (!"".equals(paymentHead.getPlanTambolNameTh())) {
                fullAddress = fullAddress + "ต." + paymentHead.getPlanTambolNameTh() + " ";
            }
            if (!"".equals(paymentHead.getPlanDistrictNameTh())) {
                fullAddress = fullAddress + "อ." + paymentHead.getPlanDistrictNameTh() + " ";
            }
            if (!"".equals(paymentHead.getPlanProvinceNameTh())) {
                fullAddress = fullAddress + "จ." + paymentHead.getPlanProvinceNameTh() + " ";
            }
            if (!"".equals(paymentHead.getPlanPostcode())) {
                fullAddress = fullAddress + paymentHead.getPlanPostcode() + " ";
            }
            if (fullAddress.length() != 0) {
                textPlanAdress.setText(fullAddress);
            } else {
                textPlanAdress.setText("-");
            }


            // Each server item is copied field by field into an ArrayItemPayment; the list adapter
            // is recreated on every pass, so after the loop the adapter in place holds all items.
            if (paymentHead.getPaymentItem().size() > 0) {
                for (int i = 0; i < paymentHead.getPaymentItem().size(); i++) {
                    Payment.PaymentHead.PaymentItem paymentItem = paymentHead.getPaymentItem().get(i);
                    String planSubId = paymentItem.getPlanSubId();
                    String payId = paymentItem.getPayId();
                    String payDate = paymentItem.getPayDate();
                    String description = paymentItem.getDescription();
                    String groupId = paymentItem.getGroupId();
                    String expenseId = paymentItem.getExpenseId();
                    String rateId = paymentItem.getRateId();
                    String workUnit = paymentItem.getWorkUnit();
                    String workUnitNameTh = paymentItem.getWorkUnitNameTh();
                    String workUnitNameEng = paymentItem.getWorkUnitNameEng();
                    String status = paymentItem.getStatus();
                    String statusNameTh = paymentItem.getStatusNameTh();
                    String statusNameEng = paymentItem.getStatusNameEng();
                    double workValue = paymentItem.getWorkValue();
                    double price = paymentItem.getPrice();
                    double priceTax = paymentItem.getPriceTax();
                    double priceTaxInc = paymentItem.getPriceTaxInc();

                    arrayItemPayments.add(new ArrayItemPayment(planSubId, payId, payDate, description, groupId, expenseId, rateId, workUnit, workUnitNameTh, workUnitNameEng, status, statusNameTh, statusNameEng, workValue, price, priceTax, priceTaxInc));

                    //set data
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                    listPayment.getRecycledViewPool().clear();
                    listPayment.setLayoutManager(mLayoutManager);
                    myAdapterListItemPayment = new MyAdapterListItemPayment(getApplicationContext(), arrayItemPayments);
                    listPayment.setAdapter(myAdapterListItemPayment);
                    listPayment.invalidate();
                }
            }

            // Server attachments keep their own seqNo, file type and link; they are only added to
            // the list here and appear once GetDataConfig builds the attachment adapter.
            if (paymentHead.getPaymentAttach().size() > 0) {
                for (int i = 0; i < paymentHead.getPaymentAttach().size(); i++) {
                    Payment.PaymentHead.PaymentAttach paymentAttach = paymentHead.getPaymentAttach().get(i);
                    int seqNo = paymentAttach.getSeqNo();
                    String fileType = paymentAttach.getFileType();
                    String fileTypeNameTh = paymentAttach.getFileTypeNameTh();
                    String fileLink = paymentAttach.getFileLink();
                    String fileName = paymentAttach.getFileName();
                    String fileNameReal = paymentAttach.getFileNameReal();

                    arrayFilePayment.add(new ArrayFilePayment(seqNo, fileType, fileTypeNameTh, fileLink, fileName, fileNameReal));
                }
            }
        }
    }

    /**
     * Shows a blocking spinner, then runs the chosen step on the main thread about 100 ms later: a
     * worker thread sleeps and posts back through a Handler created here, so the dialog can draw
     * before the request starts. "config" and "save_payment" leave dismissal to their response
     * callbacks; any other type dismisses at once. Each call replaces the progressDialog field,
     * and the callbacks dismiss whichever dialog the field holds when they run.
     */
    private void Loadding(final String type) {
        progressDialog = new ProgressDialog(FormSavePaymentActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Bound to the calling thread, which is the main thread for every caller here, so the
        // posted runnable runs there and may touch views.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // The type strings must match exactly; callers pass either "config" or
                        // "save_payment".
                        if (type.equals("config")) {
                            GetDataConfig();
                        }
                        else if (type.equals("save_payment")) {
                            SavePayment();
                        }
                        else {
                            progressDialog.dismiss();
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Looks up views and configures both lists, then calls SetAction, GetIntent and
     * CheckPermissions in that order, so the listeners and header text are in place before the
     * first network call.
     */
    private void setViewId() {
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);
        textPlanName = findViewById(R.id.planName);
        textPlanSubName = findViewById(R.id.planSubName);
        textMsName = findViewById(R.id.msFullNameTh);
        textPlanUserName = findViewById(R.id.planUserNameTh);
        textPlanAdress = findViewById(R.id.planAddress);
        textEmployee =  findViewById(R.id.all_employee);
        FlexboxEmployee = findViewById(R.id.layout_employee);
        layoutEmployee = findViewById(R.id.layout_employee_click);
        spinnerYear = findViewById(R.id.spinner_year);
        spinnerRound = findViewById(R.id.spinner_round);
        listPayment = findViewById(R.id.list_payment);
        listPayment.setItemAnimator(new DefaultItemAnimator());
        // Size not fixed and nested scrolling off, so each list measures to its content as rows
        // are added instead of scrolling on its own.
        listPayment.setHasFixedSize(false);
        listPayment.setNestedScrollingEnabled(false);
        listFile = findViewById(R.id.list_file);
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        listFile.setNestedScrollingEnabled(false);
        btnAddPayment = findViewById(R.id.btn_add_payment);
        btnAddFile = findViewById(R.id.btn_add_file);
        btnSavePlayment = findViewById(R.id.btn_save);
        SetAction();
        GetIntent();
        CheckPermissions();
    }

    /**
     * Wires four clicks: add file opens the source chooser, the employee area opens the search
     * dialog, Retry hides the error panel and reloads config, and save starts the save flow.
     */
    private void SetAction() {
        btnAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeFile();
            }
        });

        layoutEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachEmployee();
            }
        });

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is hidden before reloading so a second failure shows it again with
                // fresh text.
                layoutErrorData.setVisibility(View.GONE);
                Loadding("config");
            }
        });

        btnSavePlayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckDataForm();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and points ListEmployee and textAlertEmployee at its
     * views, so later callbacks update the newest dialog. The layout's clear and save controls are
     * hidden; the selection is taken only when the dialog is dismissed. The search key resets to
     * empty, but arrayEmployees is kept.
     */
    private void ShowDialogKeySeachEmployee() {
        strKetSearchEmployee = "";

        dialogEmployee = new Dialog(FormSavePaymentActivity.this);
        dialogEmployee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmployee.setContentView(R.layout.dialog_key_search_plant);
        dialogEmployee.setCancelable(true);

        // Copies the current window attributes and widens the dialog to full screen width with
        // content height; ADJUST_PAN keeps the focused field in view when the keyboard opens.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogEmployee.getWindow();
        dialogEmployee.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.copyFrom(window.getAttributes());
        lp.width = width;
        lp.height = height;
        dialogEmployee.getWindow().setAttributes(lp);

        MaterialRippleLayout clearAll = dialogEmployee.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialogEmployee.findViewById(R.id.save);
        EditText inputKeySearch = dialogEmployee.findViewById(R.id.input_keysearch);
        ListEmployee = dialogEmployee.findViewById(R.id.list_data);
        textAlertEmployee = dialogEmployee.findViewById(R.id.alert);

        clearAll.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        inputKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: the result list is hidden and the alert shown until a
                // response arrives. A key of 3 or more characters starts a search on each further
                // keystroke, so typing "abc" then "abcd" sends two requests, while 2 or fewer
                // characters only show the prompt.
                textAlertEmployee.setVisibility(View.VISIBLE);
                // save data key for input
                strKetSearchEmployee = inputKeySearch.getText().toString();
                ListEmployee.setVisibility(View.GONE);

                if (strKetSearchEmployee.length() >= 3) {
                    textAlertEmployee.setText("กำลังค้นหา...");
                    GetListingEmployee();
                }else{
                    textAlertEmployee.setText("โปรดป้อนอักขระ 3 ตัวขึ้นไป");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // collect the selected employees when the dialog closes
        dialogEmployee.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The filter list is rebuilt from the select flags now on arrayEmployees;
                // employees removed through the chips stay out because the chip cancel clears the
                // flag in both lists.
                arrayEmployeeFilters = new ArrayList<>();
                for (int i = 0; i < arrayEmployees.size(); i++) {
                    ArrayEmployee arrayEmployee = arrayEmployees.get(i);
                    if (arrayEmployee.getSelect()){
                        arrayEmployeeFilters.add(new ArrayEmployeeFilter(arrayEmployee.getId(), arrayEmployee.getName(), arrayEmployee.getSelect()));
                    }
                }
                // With at least one selection the chips are redrawn; with none, the filters and
                // all chips are cleared.
                if (arrayEmployeeFilters.size() > 0) {
                    textAlertEmployee.setVisibility(View.GONE);
                    setSelectEmployee();
                }
                else{
                    textAlertEmployee.setVisibility(View.VISIBLE);
                    arrayEmployeeFilters = new ArrayList<>();
                    FlexboxEmployee.removeAllViews();
                }
            }
        });

        dialogEmployee.show();
    }

    /**
     * Sends the current key and merges the results into arrayEmployees: an id already present is
     * skipped, and a new one starts selected if it is already in arrayEmployeeFilters, so earlier
     * choices stay ticked. The list then shows every employee gathered so far, not only this
     * search's matches.
     */
    private void GetListingEmployee(){
        APIServicePlant apiService = ApiClientPlant.getClient(FormSavePaymentActivity.this).create(APIServicePlant.class);
        Call<Employee> callgetdata = apiService.SearchEmployee("application/json", basicAuth, Language, strKetSearchEmployee);
        callgetdata.enqueue(new Callback<Employee>() {
            @Override
            public void onResponse(Call<Employee> call, Response<Employee> response) {
                try {
                    if (response.isSuccessful() && response.code() == 200) {
                        for (int j = 0; j < response.body().getArrayUserPis().size(); j++) {
                            Employee.UserPis userPis = response.body().getArrayUserPis().get(j);
                            boolean select = false;
                            boolean check = false;

                            // Both scans are linear over the current lists and compare ids with
                            // equals, so ids must match exactly to count as the same employee.
                            for (int k = 0; k < arrayEmployeeFilters.size(); k++) {
                                ArrayEmployeeFilter arrayEmployeeFilter = arrayEmployeeFilters.get(k);
                                if (arrayEmployeeFilter.getId().equals(userPis.getApplicantId())){
                                    select = true;
                                    break;
                                }
                            }

                            for (int k = 0; k < arrayEmployees.size(); k++) {
                                ArrayEmployee arrayEmployee = arrayEmployees.get(k);
                                if (arrayEmployee.getId().equals(userPis.getApplicantId())){
                                    check = true;
                                    break;
                                }
                            }
                            if (!check){
                                // The display name is the Thai first name and surname joined by
                                // one space.
                                arrayEmployees.add(new ArrayEmployee(userPis.getApplicantId(),userPis.getUserNameTh() + " " + userPis.getSurNameTh(), select));
                            }
                        }
                        // The not-found text appears only when nothing has been gathered at all;
                        // once a search has returned rows, a later empty search still shows the
                        // earlier list.
                        if (arrayEmployees.size() > 0) {
                            ListEmployee.setVisibility(View.VISIBLE);
                            textAlertEmployee.setVisibility(View.GONE);

                            //set data
                            ListEmployee.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                            ListEmployee.setLayoutManager(mLayoutManager);
                            // A new adapter is built after each response and is handed the dialog
                            // along with the shared list.
                            MyAdapterSeachEmployee myAdapter = new MyAdapterSeachEmployee(getApplicationContext(), arrayEmployees, dialogEmployee);
                            ListEmployee.setAdapter(myAdapter);
                            ListEmployee.invalidate();
                        } else {
                            ListEmployee.setVisibility(View.GONE);
                            textAlertEmployee.setVisibility(View.VISIBLE);
                            textAlertEmployee.setText(getResources().getString(R.string.text_data_not_found));
                        }
                    } else {
                        // A non-200 reply, an exception while reading the body and a network
                        // failure all end in the same not-found message.
                        ListEmployee.setVisibility(View.GONE);
                        textAlertEmployee.setVisibility(View.VISIBLE);
                        textAlertEmployee.setText(getResources().getString(R.string.text_data_not_found));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ListEmployee.setVisibility(View.GONE);
                    textAlertEmployee.setVisibility(View.VISIBLE);
                    textAlertEmployee.setText(getResources().getString(R.string.text_data_not_found));
                }
            }

            @Override
            public void onFailure(Call<Employee> call, Throwable t) {
                ListEmployee.setVisibility(View.GONE);
                textAlertEmployee.setVisibility(View.VISIBLE);
                textAlertEmployee.setText(getResources().getString(R.string.text_data_not_found));
            }
        });
    }

    /**
     * Redraws all chips from arrayEmployeeFilters; each chip is tagged with its employee id and
     * shows the upper-cased name and id, so name "x y" with id "e01" shows "X Y (E01)".
     */
    private void setSelectEmployee() {
        FlexboxEmployee.removeAllViews();
        int countselect = 0;
        for (int k = 0; k < arrayEmployeeFilters.size(); k++) {
            if (arrayEmployeeFilters.get(k).getSelect()){
                countselect++;
                //add layout to flexboxlayout
                View view = getLayoutInflater().inflate(R.layout.layout_chips_text, null);
                view.setTag(arrayEmployeeFilters.get(k).getId());

                // Each cancel removes its entry and redraws at once, so the captured indexes are
                // rebuilt before another chip can be tapped.
                final int position = k;

                TextView name = view.findViewById(R.id.name);
                ImageView cancel = view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared in both lists so the next dialog close does not add
                        // this employee back.
                        arrayEmployeeFilters.get(position).setSelect(false);
                        for (ArrayEmployee arrayEmployee : arrayEmployees) {
                            if (arrayEmployee.getId().equals(arrayEmployeeFilters.get(position).getId())) {
                                arrayEmployee.setSelect(false);
                            }
                        }
                        arrayEmployeeFilters.remove(position);
                        setSelectEmployee();
                    }
                });
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a name reopens the search dialog; its earlier selections carry
                        // over through arrayEmployees.
                        ShowDialogKeySeachEmployee();
                    }
                });

                String ID = arrayEmployeeFilters.get(k).getId().toUpperCase();
                name.setText(arrayEmployeeFilters.get(k).getName().toUpperCase() + " (" + ID + ")");
                FlexboxEmployee.addView(view);
            }
        }

        // With no chips left, the prompt view of the most recent dialog is made visible again.
        if (countselect <= 0){
            textAlertEmployee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies a Google Drive document into the app cache under its display name and adds it as a
     * new attachment, because SavePayment builds each upload from a file path and the document is
     * only reachable as a stream. The request code and result code are not consulted. Any failure
     * here ends in one error toast.
     */
    private void AddDataInGoogle(int requestCode, int resultCode, Intent intent, String type) {
        try{
            Uri uri = intent.getData();

            // The query's first row gives the display name and size; the cursor is closed in
            // finally even if reading throws.
            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            /*
             * Get the column indexes of the data in the Cursor,
             * move to the first row in the Cursor, get the data,
             * and display it.
             */
            String name;
            String size;
            try {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                returnCursor.moveToFirst();
                // new File(...).getName() drops any directory part of the display name, so
                // "a/b.pdf" becomes "b.pdf".
                name = new File(returnCursor.getString(nameIndex)).getName();
                size = Long.toString(returnCursor.getLong(sizeIndex));
            } finally {
                returnCursor.close();
            }
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, name);
            // Rejects a name that still resolves outside the cache directory, such as "..", before
            // anything is written.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            try (InputStream inputStream = this.getContentResolver().openInputStream(uri);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                int read = 0;
                int maxBufferSize = 1024 * 1024;
                // The buffer is what available() reports, capped at 1 MiB: 300000 gives a
                // 300000-byte buffer, 5000000 gives 1048576. The loop copies until read returns
                // -1, so the buffer size changes speed only, not the bytes copied.
                int bufferSize = inputStream.available();
                int bufferSizeAllow = Math.min(bufferSize, maxBufferSize);
                // available() may report 0 for content streams
                if (bufferSizeAllow <= 0) {
                    bufferSizeAllow = maxBufferSize;
                }

                final byte[] buffers = new byte[bufferSizeAllow];
                while ((read = inputStream.read(buffers)) != -1) {
                    fileOutputStream.write(buffers, 0, read);
                }
            } catch (Exception e) {
                // A failed copy deletes the partial file before rethrowing, so no truncated file
                // remains in the cache; the outer catch shows the toast.
                e.printStackTrace();
                file.delete();
                throw e;
            }

            String path = file.getPath();
            String fileName = file.getName();

            // The value from CustomApplication.getFileSize is compared with 10 and the warning
            // names a 10 MB limit; a file over it is not added, though its cached copy stays.
            double filesize = CustomApplication.getFileSize(file);

            if (filesize > 10) {
                TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
            else{
                //Data use for Post
                String itemType = "0";//0 = jpg;
                String attachType = "";
                String attachNameTh = "";

                listFile.setVisibility(View.VISIBLE);
                // seqNo 0 from itemType marks the entry as a new upload for SavePayment; the
                // attachment type and Thai name start empty, the cached path is stored as the file
                // path, and the name fills both name fields.
                arrayFilePayment.add(new ArrayFilePayment(Integer.parseInt(itemType), attachType, attachNameTh, path, fileName, fileName));

                //set data
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                // The adapter is rebuilt over the whole list rather than notified, and the
                // recycled pool is cleared so old row views are not reused with the new adapter.
                listFile.getRecycledViewPool().clear();
                listFile.setLayoutManager(mLayoutManager);
                myAdapterListFilePayment = new MyAdapterListFilePayment(getApplicationContext(), arrayFilePayment, arrayAttachesTypes, FormSavePaymentActivity.this);
                listFile.setAdapter(myAdapterListFilePayment);
                listFile.invalidate();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Handles camera, gallery and file-picker results; only RESULT_OK adds anything, and each
     * source ends with the same 10 MB check and the same seqNo-0 entry as AddDataInGoogle. A
     * cancelled camera capture removes the photo file prepared for it. Any exception shows one
     * error toast.
     */
    private void AddDataInDevice(int requestCode, int resultCode, Intent intent, String type) {
        try {
            String itemType, attachType, attachNameTh;

            if (resultCode == Activity.RESULT_OK) {
                String path = "";
                // The camera writes to the path that the CustomCameraPhotoNew made in takeFile
                // reports, so that same instance must still be in the field here.
                if (requestCode == CAMERA_REQUEST) {
                    customCameraPhotoNew.ScanGallery();
                    path =  customCameraPhotoNew.getPhotoPath();
                    File file = new File(path);
                    String fileName = file.getName();
                    String ext = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                    double fileSizeBytes = CustomApplication.getFileSize(file);
                    String fileSizeMB = String.format("%.3f", fileSizeBytes);
                    if (fileSizeBytes > 10) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else{
                        //Data use for Post
                        itemType = "0";//0 = jpg;
                        attachType = "";
                        attachNameTh = "";

                        listFile.setVisibility(View.VISIBLE);
                        arrayFilePayment.add(new ArrayFilePayment(Integer.parseInt(itemType), attachType, attachNameTh, path, fileName, fileName));

                        //set data
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                        listFile.getRecycledViewPool().clear();
                        listFile.setLayoutManager(mLayoutManager);
                        myAdapterListFilePayment = new MyAdapterListFilePayment(getApplicationContext(), arrayFilePayment, arrayAttachesTypes, FormSavePaymentActivity.this);
                        listFile.setAdapter(myAdapterListFilePayment);
                        listFile.invalidate();
                    }
                } else if (requestCode == GALLERY_REQUEST) {
                    // The gallery returns a URI; GalleryPhoto resolves it to a file path before
                    // the size check.
                    galleryPhoto.setPhotoUri(intent.getData());
                    path = galleryPhoto.getPath();
                    File file = new File(path);
                    String fileName = file.getName();
                    String ext = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                    double fileSizeBytes = CustomApplication.getFileSize(file);
                    String fileSizeMB = String.format("%.3f", fileSizeBytes);
                    if (fileSizeBytes > 10) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else{
                        if (path != null) {
                            //Data use for Post
                            itemType = "0";//0 = jpg;
                            attachType = "";
                            attachNameTh = "";

                            listFile.setVisibility(View.VISIBLE);
                            arrayFilePayment.add(new ArrayFilePayment(Integer.parseInt(itemType), attachType, attachNameTh, path, fileName, fileName));

                            //set data
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                            listFile.getRecycledViewPool().clear();
                            listFile.setLayoutManager(mLayoutManager);
                            myAdapterListFilePayment = new MyAdapterListFilePayment(getApplicationContext(), arrayFilePayment, arrayAttachesTypes, FormSavePaymentActivity.this);
                            listFile.setAdapter(myAdapterListFilePayment);
                            listFile.invalidate();
                        } else {
                            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                } else if (requestCode == PICKFILE_REQUEST_CODE) {
                    String realpath;
                    Uri uri = intent.getData();
                    try {
                        // Tries to turn the picked URI into a file path; if that throws, the URI's
                        // own path is used instead, and CustomApplication.CheckPathRoot then
                        // adjusts the result before the size check.
                        realpath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), uri);
                    } catch(Exception ex) {
                        realpath = uri.getPath();
                        ex.printStackTrace();
                    }
                    realpath = CustomApplication.CheckPathRoot(realpath);
                    path = realpath;
                    File file = new File(path);
                    double fileSizeBytes = CustomApplication.getFileSize(file);
                    String fileSize = String.format("%.3f", fileSizeBytes);
                    // Same limit as the other sources, written as a double literal.
                    if (fileSizeBytes > 10.0) {
                        TastyToast.makeText(getApplication(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else{
                        String fileName = file.getName();
                        String ext = CustomApplication.getFileExtension(fileName);
                        //Data use for Post
                        itemType = "0";//0 = jpg;
                        attachType = "";
                        attachNameTh = "";

                        listFile.setVisibility(View.VISIBLE);
                        arrayFilePayment.add(new ArrayFilePayment(Integer.parseInt(itemType), attachType, attachNameTh, path, fileName, fileName));

                        //set data
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                        listFile.getRecycledViewPool().clear();
                        listFile.setLayoutManager(mLayoutManager);
                        myAdapterListFilePayment = new MyAdapterListFilePayment(getApplicationContext(), arrayFilePayment, arrayAttachesTypes, FormSavePaymentActivity.this);
                        listFile.setAdapter(myAdapterListFilePayment);
                        listFile.invalidate();
                    }
                }
            } else {
                // On a cancelled camera request the prepared photo path is deleted and the gallery
                // rescanned; the other sources created no file and need no cleanup.
                if (requestCode == CAMERA_REQUEST) {
                    customCameraPhotoNew.DeleteRecursive(customCameraPhotoNew.getPhotoPath());
                    customCameraPhotoNew.ScanGallery();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดไม่สามารถแนบไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * The labels in items double as the keys compared in the click handler, so a label change must
     * be made in both places. Each choice stores its helper in a field and launches its intent
     * with the request code that AddDataInDevice branches on.
     */
    private void takeFile(){
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่", "เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // If building the camera intent throws IOException, nothing is launched
                        // and the error is only printed.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    // A new GalleryPhoto is stored before launching so AddDataInDevice can resolve
                    // the returned URI with it.
                    galleryPhoto = new GalleryPhoto(getApplicationContext());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                } else if (items[item].equals("เลือกไฟล์")) {
                    try {
                        Intent intent = new Intent();
                        // Any MIME type is accepted through ACTION_GET_CONTENT, shown in a
                        // chooser; the result comes back with PICKFILE_REQUEST_CODE unless it is a
                        // Drive URI, which onActivityResult routes to AddDataInGoogle.
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);

                        Intent destintent = Intent.createChooser(intent, "Select Pictures");
                        startActivityForResult(destintent, PICKFILE_REQUEST_CODE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        TastyToast.makeText(getApplication(), "ไม่สาามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Goes straight to the save through Loadding, so the spinner is showing before the request is
     * built.
     */
    private void CheckDataForm(){
        Loadding("save_payment");
    }

    /**
     * Sends the payment the way FormSavePaymentApproveActivity sends its request: the fields as
     * JSON in the "data" part, and each file attached on this screen (seqNo 0) as file_upload_N.
     * Files already on the server go back by seqNo and type. An empty payId records a new payment
     * of the sub-plan.
     */
    private void SavePayment(){
        // Runs on the main thread from Loadding; the progress dialog stays up until one of the
        // callbacks below dismisses it.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserID);
            object.put("payId", paymentHead.getPayId());
            object.put("planSubId", paymentHead.getPlanSubId());
            // An empty spinner, such as after a failed config load, sends "" instead of an id;
            // otherwise the selected item's config id is sent.
            object.put("year", spinnerYear.getSelectedItem() == null ? "" : ((ArrayYear) spinnerYear.getSelectedItem()).getId());
            object.put("woodRound", spinnerRound.getSelectedItem() == null ? "" : ((ArrayWoodRound) spinnerRound.getSelectedItem()).getId());
            // One object per chosen employee carrying only its applicantId, in chip order.
            JSONArray employees = new JSONArray();
            for (int i = 0; i < arrayEmployeeFilters.size(); i++) {
                JSONObject employee = new JSONObject();
                employee.put("applicantId", arrayEmployeeFilters.get(i).getId());
                employees.put(employee);
            }
            object.put("paymentEmployee", employees);
            JSONArray attach = new JSONArray();
            // Existing files are referenced by seqNo and type only: for seqNos [3, 0, 5] this
            // array holds entries for 3 and 5, and the single new file is uploaded below.
            for (int i = 0; i < arrayFilePayment.size(); i++) {
                if (arrayFilePayment.get(i).getSeqNo() != 0) {
                    JSONObject file = new JSONObject();
                    file.put("seqNo", arrayFilePayment.get(i).getSeqNo());
                    file.put("fileType", arrayFilePayment.get(i).getFileType());
                    attach.put(file);
                }
            }
            object.put("paymentAttach", attach);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, RequestBody> map = new HashMap<>();
        // The JSON travels as a form part named "data"; the part list and this map are the last
        // two arguments of the Retrofit call below.
        map.put("data", RequestBody.create(MultipartBody.FORM, object.toString()));
        List<MultipartBody.Part> list = new ArrayList<>();
        int countFile = 0;
        for (int i = 0; i < arrayFilePayment.size(); i++) {
            // The counter numbers only new files, from 1 upward in list order: seqNos [0, 4, 0]
            // give file_upload_1 and file_upload_2.
            if (arrayFilePayment.get(i).getSeqNo() == 0) {
                countFile++;
                File file = new File(arrayFilePayment.get(i).getFilePath());
                // Each part's MIME type comes from CustomApplication.getMimeType and its file name
                // is the file's own name; the file is read from its stored path when the request
                // is sent.
                RequestBody mFile = RequestBody.create(MediaType.parse(CustomApplication.getMimeType(file)), file);
                list.add(MultipartBody.Part.createFormData("file_upload_" + countFile, file.getName(), mFile));
            }
        }

        APIServicePlant apiService = ApiClientPlant.getClient(getApplicationContext()).create(APIServicePlant.class);
        Call<Message> call = apiService.SavePayment("application/json", basicAuth, Language, list, map);
        call.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                // Dismissed before either outcome dialog is shown.
                progressDialog.dismiss();
                // Success requires isSuccessful and a code of exactly 200; any other reply counts
                // as a failure.
                if (response.isSuccessful() && response.code() == 200) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(FormSavePaymentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("สำเร็จ");
                    pDialog.setContentText("บันทึกข้อมูลเรียบร้อย");
                    pDialog.setConfirmText("ตกลง");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Confirming the success dialog closes the screen; the dialog cannot
                            // be cancelled, so this is the only way out of it.
                            finish();
                        }
                    });
                    pDialog.show();
                } else {
                    // On failure the screen stays open with the form intact, so save can be
                    // pressed again.
                    ShowAlertFail(getResources().getString(R.string.text_data_fail_try_again));
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                progressDialog.dismiss();
                ShowAlertFail(getResources().getString(R.string.text_data_fail_try_again));
            }
        });
    }

    /**
     * Non-cancelable error dialog whose only button closes the dialog and leaves the screen as it
     * is.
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
     * onStop, onPause and onDestroy each report the screen as paused to MyApplication, so one
     * departure can report a pause more than once; onResume reports it resumed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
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
        // True only after a visit to system settings from the permission dialog; the flag resets
        // before the check so a later resume does not repeat it.
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Back and the toolbar up arrow both finish without a prompt, dropping unsaved changes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; other menu items fall to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
