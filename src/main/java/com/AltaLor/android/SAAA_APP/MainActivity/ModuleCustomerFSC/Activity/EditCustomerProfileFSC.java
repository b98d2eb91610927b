/*
 * Runs the profile step of editing an existing customer. It loads provinces and form settings from
 * the backend and fills the spinners. It then loads the customer's stored record and selects the
 * matching entries, which trigger the dependent district and subdistrict loads. An optional
 * ID-card scan checks a usage quota, takes a photo, records the use and runs cloud text
 * recognition to prefill the ID, name, house number, moo and address choices. On Next the form is
 * checked field by field and posted, and success offers a move to the attachment step with level,
 * customer_id and customer_type_id. Most network steps share one progressDialog field and a 500 ms
 * delayed start that is posted back to the main thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.CustomAdapterGroupBranchFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPersonType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrename;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrenameRelated;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

public class EditCustomerProfileFSC extends AppCompatActivity {

    //AlertLanguage
    private SharedPreferences spLanguage;
    /**
     * Set only in attachBaseContext. It is sent as the Language request parameter and passed to
     * CustomApplication.AlertVollyError so error messages use the same language.
     */
    private String Language;

    // khai báo ตัวแปร Global
    private String UserID, TOKEN, LogSystem = "android";

    //khai ตัวเเปร class
    private ArrayList<arrayBranch> arrayBranches = new ArrayList<>();
    /**
     * These configuration lists are rebuilt from scratch in DataConfig, and each gets a
     * placeholder with id "-1" at index 0 before the server rows are added. List positions
     * therefore match spinner positions, which the selection loops in SetInputEdit depend on.
     */
    private ArrayList<arrayCusGroup> arrayCusGroups = new ArrayList<>();
    private ArrayList<arrayCusType> arrayCusTypes = new ArrayList<>();
    private ArrayList<arrayPersonType> arrayPersonTypes = new ArrayList<>();
    private ArrayList<arrayPrename> arrayPrenames = new ArrayList<>();
    /**
     * Holds the prename entries actually shown in spinnerPrename. DataConfig first fills it with
     * every prename, and RelatePreName later rebuilds it as a filtered copy of arrayPrenames
     * whenever the person type changes.
     */
    private ArrayList<arrayPrenameRelated> arrayPrenameRelateds = new ArrayList<>();

    /**
     * The address lists also start with a placeholder, but its id is "0". The spinner listeners
     * and CheckFormAddress treat "0" as meaning nothing has been chosen yet.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();

    // khai Button action
    private Button BtnNext, BtnBack;

    // khai รับค่า  data From
    private Spinner spinnerBranch, spinnerCusType, spinnerCusGroup, spinnerPerson, spinnerPrename, spinnerProvince, spinnerDistrict, spinnerSubdistrict;
    /**
     * The ID field shows dashes, which CheckFormProfile strips before validating and saving.
     * inpitCusJoin is shown and read only while StatusCheckCus is "1".
     */
    private AutoCompleteTextView inputIDCard, inputName, inputSurName, inputTel, inputAddressNo, inputMoo, inpitCusJoin;
    private CheckBox CusCheck;
    private TextView textTitleIDCard;
    /**
     * rippleScan starts the ID-card scan. The three step ripples move to the other screens of the
     * edit flow; see GetDataIten.
     */
    private MaterialRippleLayout rippleScan, RippleStep1, RippleStep2, RippleStep3;
    // รับค่าจาก spinner Return
    private String strBranchID, strDeptID, strSectionID, strCusType, strCusGroup, strPreNameID, strPreNameName, strPerson, strIDCard, strName, strSurName, strTel, strAddressNo, strMoo, strProvinceID, strDistrictID, strSubDistrictID;
    /**
     * strPersonTypeID comes from the selected prename, not from the person spinner. It decides
     * whether the ID prompts and errors refer to a tax ID ("2") or a national ID card.
     */
    private String strCusTypeName, strCusGroupName, strPersonTypeID;

    // รับค่าตอนกดแก้ไข
    private String customer_id, customer_prename, customer_type_id, level, strEditSubDistrictID, strEditDistrictID;

    // Title สถานการ ดาวโหลดข้อมูล
    private RelativeLayout layoutErrorData;
    private NestedScrollView nestedScrollView;
    /**
     * A single dialog field is reused by many loaders. Each Load/Sleep method replaces it with a
     * new dialog, so a later dismiss() only closes the most recent dialog.
     */
    private ProgressDialog progressDialog;
    private AppCompatButton Retry;
    private SharedPreferences sp;

    // จบ รับค่า  data From

    //camera cv
    private CameraView cameraScan;
    private ImageView ImageCaptureScan;
    /**
     * Created anew on each scan by ShowDialogCameraScan. captureScan dismisses it once a picture
     * has been turned into a bitmap.
     */
    private Dialog DialogCameraScan;


    // ค่า data
    private String AlertLimit = "", textIdCard = "", textName = "", textSurName = "", HouseNumber = "", Moo = "", AddressText = "";
    /**
     * StatusFirebase becomes "1" once text recognition has started. After that, district and
     * subdistrict loads pick their entry by matching AddressText instead of the stored edit IDs.
     * StatusCheckCus mirrors the join checkbox. StatusCheckEditSpiner lets RelatePreName reselect
     * the stored prename once, after SetInputEdit.
     */
    private String StatusFirebase = "0", StatusCheckCus = "0", strCusJoin = "", StatusCheckEditSpiner = "0";


    /**
     * Asks for confirmation before leaving. It is shared by the toolbar home button, the system
     * back key and BtnBack, so every exit route goes through the same dialog.
     */
    private void AlertBack() {
        new SweetAlertDialog(this)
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
                    public void onClick(SweetAlertDialog sDialog) {
                        // Closes this screen without saving; any unsaved edits in the form are
                        // discarded.
                        finish();
                    }
                })
                .show();
    }


    /**
     * Reads the identifiers this screen is opened with, wires the step shortcuts, and starts the
     * load chain LoadGetDataConfig, LoadProvince, DataConfig, LoadDataEdit, GetDataEdit and
     * SetInputEdit.
     */
    private void GetDataIten() {
        Intent mIntent = getIntent();
        // All three extras must be present, because new String(null) throws a NullPointerException
        // and would stop onCreate.
        level = new String(mIntent.getStringExtra("level"));
        customer_id = new String(mIntent.getStringExtra("customer_id"));
        customer_type_id = new String(mIntent.getStringExtra("customer_type_id"));

        RippleStep1.setOnClickListener(new View.OnClickListener() {
            // A click on the step-1 shortcut does nothing on this screen.
            @Override
            public void onClick(View view) {
            }
        });

        RippleStep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves straight to the attachment step without saving the form, passing the same
                // three identifiers received in the intent.
                Intent mIntent = new Intent(EditCustomerProfileFSC.this, EditCustomerAttachmentFSC.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("level", level);
                mIntent.putExtra("customer_id", customer_id);
                mIntent.putExtra("customer_type_id", customer_type_id);
                startActivity(mIntent);

            }
        });

        RippleStep3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan step is reached only through the attachment check in LoadCheckAttach.
                LoadCheckAttach();
            }
        });

        // The first network load starts only after the listeners have been registered in onCreate,
        // so the selections made during loading reach those listeners.
        LoadGetDataConfig();

    }

    /**
     * Step 3 straight from step 1: the plans open only when the customer's files hold the two
     * required documents (the attachment step's rule), otherwise a warning is shown.
     */
    private void LoadCheckAttach() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Posts the token, the user and the customer id, and gets back the customer's stored files
        // as the array arrayFile.
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=GetEditFileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // count is used as two bit flags: bit 1 is set for file type "6" and bit 2 for the
                // second required type. Because the bits are OR-ed in, duplicate files of the same
                // type change nothing.
                int count = 0;
                try {
                    JSONArray arrayFile = new JSONObject(response).optJSONArray("arrayFile");
                    // If arrayFile is missing, the loop does not run and count stays 0, which
                    // leads to the warning below.
                    for (int i = 0; arrayFile != null && i < arrayFile.length(); i++) {
                        String type = arrayFile.getJSONObject(i).getString("file_type_id");
                        if (type.equals("6")) {
                            count |= 1;
                        } else if (type.equals(customer_type_id.equals("cusType003") ? "1" : "7")) {
                            count |= 2;
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only logged, so any bits already set are kept and still
                    // checked below.
                    e.printStackTrace();
                }
                // Only the value 3, meaning both flags are set, opens the plan screen; 0, 1 or 2
                // shows the warning toast.
                if (count != 3) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุเอกสารแนบให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    Intent intent = new Intent(EditCustomerProfileFSC.this, EditCustomerPlanFSC.class);
                    intent.putExtra("level", level);
                    intent.putExtra("customer_id", customer_id);
                    intent.putExtra("customer_type_id", customer_type_id);
                    startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // On a network failure the dialog is closed and CustomApplication shows the error;
                // the user stays on this screen.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(request);
    }


    /**
     * Shows a non-cancelable spinner dialog, waits 500 ms on a worker thread, then runs
     * LoadProvince on the main thread. LoadProvince keeps this dialog open and DataConfig
     * dismisses it.
     */
    private void LoadGetDataConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread here, so the Runnable posted from the worker
        // thread runs on the UI thread, where the views and requests can be touched.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption only cuts the delay short; the follow-up load is still
                    // posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadProvince();
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces the province list, fills spinnerProvince, and only then calls DataConfig. The
     * province entries must already exist when SetInputEdit searches them for the stored province.
     */
    private void LoadProvince() {
        ArrayProvince = new ArrayList<>();
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=get_province",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jsonArray = jsonRootObject.getJSONArray("province");

                            // Index 0 is the "0" placeholder, so server row i sits at spinner
                            // position i + 1.
                            ArrayProvince.add(new DataProvince("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String province_id = jsonObject.getString("province_id");
                                String province_name = jsonObject.getString("province_name");

                                ArrayProvince.add(new DataProvince(province_id, province_name));
                            }

                            final ArrayAdapter<DataProvince> adapter = new ArrayAdapter<>(EditCustomerProfileFSC.this, R.layout.custom_spinner_item, ArrayProvince);
                            spinnerProvince.setAdapter(adapter);

                            // The configuration request is chained inside this success branch, so
                            // a province failure stops the whole load chain and shows the reload
                            // layout.
                            DataConfig();

                        } catch (JSONException e) {
                            // Showing layoutErrorData reveals the Retry button; onCreate wires it
                            // to restart from LoadGetDataConfig.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Rebuilds the five configuration lists from a single getConfigAddFSC response, binds them to
     * their spinners, and then starts LoadDataEdit. The stored record must be applied only after
     * every list is in place.
     */
    private void DataConfig() {
        arrayBranches = new ArrayList<>();
        arrayCusGroups = new ArrayList<>();
        arrayCusTypes = new ArrayList<>();
        arrayPersonTypes = new ArrayList<>();
        arrayPrenames = new ArrayList<>();
        arrayPrenameRelateds = new ArrayList<>();
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=getConfigAddFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This closes the dialog from LoadGetDataConfig; LoadDataEdit opens a new
                        // one right after.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            // Any StatusID other than 1 counts as no data: the reload layout and
                            // an info toast are shown, and the customer record is not loaded.
                            if (jsonRootObject.getInt("StatusID") == 1) {

                                JSONArray jsonArrayCusType = jsonRootObject.getJSONArray("arrayCusType");
                                JSONArray jsonArrayCusGroup = jsonRootObject.getJSONArray("arrayCusGroup");
                                JSONArray jsonArrayPrename = jsonRootObject.getJSONArray("arrayPrename");
                                JSONArray jsonArrayPersonType = jsonRootObject.getJSONArray("arrayPersonType");
                                JSONArray jsonArrayBranch = jsonRootObject.getJSONArray("arrayBranch");


                                // These placeholders use "-1", unlike the "0" used by the address
                                // lists. RelatePreName also treats a person id of "-1" as "no
                                // filter".
                                arrayCusTypes.add(new arrayCusType("-1", "== ระบุ == "));
                                arrayCusGroups.add(new arrayCusGroup("-1", "== ระบุ == "));
                                arrayPrenames.add(new arrayPrename("-1", "== ระบุ == ", ""));
                                arrayPersonTypes.add(new arrayPersonType("-1", "== ระบุ == "));
                                arrayBranches.add(new arrayBranch("-1", "== ระบุ == ", "", "", ""));

                                for (int i = 0; i < jsonArrayCusType.length(); i++) {
                                    JSONObject jsonObjectCusType = jsonArrayCusType.getJSONObject(i);
                                    String id = jsonObjectCusType.getString("id");
                                    String name = jsonObjectCusType.getString("name");

                                    arrayCusTypes.add(new arrayCusType(id, name));
                                }

                                ArrayAdapter<arrayCusType> arrayCusType = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayCusTypes);
                                spinnerCusType.setAdapter(arrayCusType);

                                for (int i = 0; i < jsonArrayCusGroup.length(); i++) {
                                    JSONObject jsonObjectCusGroup = jsonArrayCusGroup.getJSONObject(i);
                                    String id = jsonObjectCusGroup.getString("id");
                                    String name = jsonObjectCusGroup.getString("name");

                                    arrayCusGroups.add(new arrayCusGroup(id, name));

                                }

                                ArrayAdapter<arrayCusGroup> arrayCusGroup = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayCusGroups);
                                spinnerCusGroup.setAdapter(arrayCusGroup);

                                for (int i = 0; i < jsonArrayPrename.length(); i++) {
                                    JSONObject jsonObjectPrename = jsonArrayPrename.getJSONObject(i);
                                    String id = jsonObjectPrename.getString("id");
                                    String name = jsonObjectPrename.getString("name");
                                    String person_type_id = jsonObjectPrename.getString("person_type_id");

                                    // Each prename is stored twice: arrayPrenames is the full
                                    // source, and arrayPrenameRelateds is the shown copy that
                                    // RelatePreName later filters.
                                    arrayPrenames.add(new arrayPrename(id, name, person_type_id));
                                    arrayPrenameRelateds.add(new arrayPrenameRelated(id, name, person_type_id));

                                }

                                ArrayAdapter<arrayPrenameRelated> arrayPrename = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayPrenameRelateds);
                                spinnerPrename.setAdapter(arrayPrename);

                                for (int i = 0; i < jsonArrayPersonType.length(); i++) {
                                    JSONObject jsonObjectPersonType = jsonArrayPersonType.getJSONObject(i);
                                    String id = jsonObjectPersonType.getString("id");
                                    String name = jsonObjectPersonType.getString("name");

                                    arrayPersonTypes.add(new arrayPersonType(id, name));
                                }

                                ArrayAdapter<arrayPersonType> arrayPersonType = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayPersonTypes);
                                spinnerPerson.setAdapter(arrayPersonType);

                                for (int i = 0; i < jsonArrayBranch.length(); i++) {
                                    JSONObject jsonObjectBranch = jsonArrayBranch.getJSONObject(i);
                                    String id = jsonObjectBranch.getString("id");
                                    String name = jsonObjectBranch.getString("name");
                                    String type = jsonObjectBranch.getString("type");
                                    String section_id = jsonObjectBranch.getString("section_id");
                                    String dept_id = jsonObjectBranch.getString("dept_id");

                                    arrayBranches.add(new arrayBranch(id, name, type, section_id, dept_id));

                                }

                                // Branches use CustomAdapterGroupBranchFSC instead of a plain
                                // ArrayAdapter. The rows carry type, section_id and dept_id, which
                                // the branch listener reads.
                                CustomAdapterGroupBranchFSC arrayBranch = new CustomAdapterGroupBranchFSC(EditCustomerProfileFSC.this, arrayBranches);
                                spinnerBranch.setAdapter(arrayBranch);



                                // แก้ไขข้อมูล
                                LoadDataEdit();

                            } else {
                                // StatusID was not 1, so the settings are left unloaded and Retry
                                // can start the chain again.
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(EditCustomerProfileFSC.this.getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The level from the intent is sent with the request, so the settings returned can
                // depend on it.
                params.put("level", level);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);

    }

    /**
     * Loads the subdistricts of strDistrictID into a fresh list and then chooses how to select
     * one: by scanned address text after an OCR scan, or otherwise by the stored subdistrict id.
     */
    private void LoadSubDistrict() {
        ArraySubdistrict = new ArrayList<>();
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=get_subdistrict",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Closes the dialog opened by SleepLoadSubDistrict before parsing
                            // begins.
                            progressDialog.dismiss();
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jsonArray = jsonRootObject.getJSONArray("subdistrict");

                            // The "0" placeholder at index 0 keeps CheckFormAddress blocked until
                            // a real subdistrict is picked.
                            ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String subdistrict_id = jsonObject.getString("subdistrict_id");
                                String subdistrict_name = jsonObject.getString("subdistrict_name");

                                ArraySubdistrict.add(new DataSubdistrict(subdistrict_id, subdistrict_name));
                            }

                            final ArrayAdapter<DataSubdistrict> adapter = new ArrayAdapter<>(EditCustomerProfileFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                            spinnerSubdistrict.setAdapter(adapter);

                            // StatusFirebase is never set back to "0" in this code. After one
                            // scan, every later subdistrict load uses address matching, which does
                            // nothing once ClearString has emptied AddressText.
                            if (StatusFirebase.equals("1")) {
                                CheckTempSubDistric();
                            } else {
                                CheckTempEditSubDistric();
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(EditCustomerProfileFSC.this.getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Uses the district id that the district listener has just stored, so this request
                // always follows the current district choice.
                params.put("id_district", strDistrictID);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Opens a new loading dialog and runs LoadSubDistrict on the main thread after 500 ms. The
     * district listener calls it for every real district chosen, whether by the user or by code.
     */
    private void SleepLoadSubDistrict() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as LoadSubDistrict, one level up. It fills spinnerDistrict for strProvinceID
     * and then selects by address text or by the stored edit id.
     */
    private void LoadDistrict() {
        ArrayDistrict = new ArrayList<>();
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jsonArray = jsonRootObject.getJSONArray("district");

                            ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String district_id = jsonObject.getString("district_id");
                                String district_name = jsonObject.getString("district_name");

                                ArrayDistrict.add(new DataDistrict(district_id, district_name));
                            }

                            final ArrayAdapter<DataDistrict> adapter = new ArrayAdapter<>(EditCustomerProfileFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                            spinnerDistrict.setAdapter(adapter);

                            // Picking a district here fires the district listener, which loads
                            // that district's subdistricts. This is how a single province
                            // selection cascades down all three levels.
                            if (StatusFirebase.equals("1")) {
                                CheckTempDistrict();
                            } else {
                                CheckTempEditDistrict();
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(EditCustomerProfileFSC.this.getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // strProvinceID is set by the province listener just before SleepLoadDistrict is
                // called.
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Called from the province listener for any province other than the "0" placeholder. It
     * replaces progressDialog with a new loading dialog before the delayed LoadDistrict.
     */
    private void SleepLoadDistrict() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }

    // สแกนบัตรประชาชน
    private void LoadCheckLimit() {
        // First step of the ID-card scan: shows a checking dialog and, after 500 ms, asks the
        // backend through CheckLimit whether the cloud text feature may still be used.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckLimit();

                    }
                });
            }
        }).start();
    }

    /**
     * Asks the backend whether a scan is allowed. StatusID 1 saves msg in AlertLimit and opens the
     * camera dialog; any other status shows msg as a warning and no camera is opened.
     */
    private void CheckLimit() {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {

                            JSONObject jsonRootObject = new JSONObject(response);

                            int StatusID = jsonRootObject.getInt("StatusID");
                            String msg = jsonRootObject.getString("msg");


                            if (StatusID == 1) {

                                // Stored so that ShowDialogCameraScan can show the server's
                                // message in the camera dialog.
                                AlertLimit = msg;
                                ShowDialogCameraScan();

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        String message;
                        // Volley errors are mapped to Thai toasts. An error type not in this chain
                        // returns without a toast, after the dialog has already been closed above.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }

                        TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Records one use with the backend after a picture is taken. Only StatusID 1 goes on to text
     * recognition; the loading dialog from LoadAddLimit stays open until GetTextFromBitmap closes
     * it.
     */
    final void AddLimit(final Bitmap bitmap) {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonRootObject = new JSONObject(response);

                            int StatusID = jsonRootObject.getInt("StatusID");

                            // Recognition runs only after the use has been recorded, so a failed
                            // record never reaches the cloud recognizer.
                            if (StatusID == 1) {
                                GetTextFromBitmap(bitmap);
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        String message;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }

                        TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Called from the camera callback with the rotated bitmap. It opens a checking dialog and
     * calls AddLimit on the main thread after 500 ms, keeping the bitmap through the final
     * parameter.
     */
    private void LoadAddLimit(final Bitmap bitmap) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        AddLimit(bitmap);

                    }
                });
            }
        }).start();
    }

    /**
     * Builds a full-screen, cancelable camera dialog bound to this activity's lifecycle, shows the
     * quota text, and wires capture and cancel. Closing it in any way stops the camera retry
     * timer.
     */
    private void ShowDialogCameraScan() {
        DialogCameraScan = new Dialog(EditCustomerProfileFSC.this);
        DialogCameraScan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCameraScan.setContentView(R.layout.dialog_open_cameara_cv);
        DialogCameraScan.setCancelable(true);
        // The transparent background and MATCH_PARENT width and height make the dialog layout fill
        // the screen, without the default dialog frame.
        DialogCameraScan.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(DialogCameraScan.getWindow().getAttributes());
        DialogCameraScan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCameraScan.getWindow().setAttributes(layoutParams);

        final TextView cancelBUtton = DialogCameraScan.findViewById(R.id.cancle_text);
        TextView text_alert = DialogCameraScan.findViewById(R.id.text_alert);
        ImageCaptureScan = DialogCameraScan.findViewById(R.id.capture);
        cameraScan = DialogCameraScan.findViewById(R.id.camera);
        // Binding the CameraView to the activity lifecycle lets the view follow the activity's
        // state.
        cameraScan.setLifecycleOwner(this);
        cameraScan.start();

        // This runs on the Timer's thread, not the main thread. It calls start every 200 ms from
        // time 0 until the camera reports started or the dialog closes, then it is cancelled.
        final Timer timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                if (!cameraScan.isStarted()) {
                    cameraScan.start();
                } else {
                    timer.cancel();
                }
            }
        };
        timer.scheduleAtFixedRate(doAsynchronousTask, 0, 200);
        DialogCameraScan.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });


        // An empty AlertLimit falls back to a fixed text; otherwise the message from CheckLimit is
        // shown.
        if (AlertLimit.length() == 0) {
            text_alert.setText("จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน");
        } else {
            text_alert.setText(AlertLimit);
        }


        ImageCaptureScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureScan();
            }
        });

        cancelBUtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing triggers the OnDismissListener above, which cancels the retry timer.
                DialogCameraScan.dismiss();
                DialogCameraScan.cancel();

            }
        });

        DialogCameraScan.show();
    }

    /**
     * Takes a single full-quality JPEG. The callback rotates it into a bitmap, starts
     * LoadAddLimit, and closes the dialog.
     */
    private void captureScan() {
        cameraScan.setJpegQuality(100);
        // Clears any earlier listener first, so repeated taps on capture leave only one listener
        // attached.
        cameraScan.clearCameraListeners();
        cameraScan.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                // The listener removes itself on its first picture, so a later capture cannot
                // start a second recording of use.
                cameraScan.clearCameraListeners();
                try {
                    // If rotation throws, the error is only logged, and the dialog stays open for
                    // another try.
                    Bitmap bitmap = CustomApplication.getRotatePhoto(picture);
                    // The quota use is recorded before the dialog closes. The loading dialog
                    // therefore appears over the camera dialog for a moment.
                    LoadAddLimit(bitmap);
                    DialogCameraScan.dismiss();
                    DialogCameraScan.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cameraScan.capturePicture();
    }

    /**
     * Sends the bitmap to the Firebase cloud text recognizer and walks every line of every block
     * in order, collecting the ID number, the name and the address text into fields. Then it calls
     * setInput.
     */
    private void GetTextFromBitmap(Bitmap bitmap) {
        // Set before the result is known, so even a failed or empty recognition switches later
        // district and subdistrict loads to address matching.
        StatusFirebase = "1";
        // The language hints tell the cloud recognizer to expect English and Thai text.
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList("en", "th"))
                .build();

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);

        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getCloudTextRecognizer(options);

        detector.processImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText texts) {
                        // Closes the dialog left open by AddLimit.
                        progressDialog.dismiss();
                        int stringCount = 0;
                        int CheckAddress = 0;
                        // No text blocks means nothing was read, so only a warning is shown and
                        // setInput is not called.
                        if (texts.getTextBlocks().size() == 0) {
                            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            for (FirebaseVisionText.TextBlock block : texts.getTextBlocks()) {
                                for (FirebaseVisionText.Line line : block.getLines()) {
                                    if (line != null) {

                                        // stringCount is a 1-based line number across all blocks
                                        // together, not within a single block.
                                        stringCount++;

                                        // Once a line yields a 13-character ID, later lines no
                                        // longer overwrite it.
                                        if (textIdCard.length() != 13) {
                                            textIdCard = CustomApplication.getTextLine(line.getText(), "IDCard");
                                        }

                                        String CheckName = CustomApplication.getTextLine(line.getText(), "CheckName");

                                        if (CheckName.equals("ชื่อตัวและชื่อสกุล") || stringCount == 5) {
                                            textName = CustomApplication.getTextLine(line.getText(), "Name");
                                            textSurName = CustomApplication.getTextLine(line.getText(), "Surname");

                                        }

                                        String tempAddress = CustomApplication.getTextLine(line.getText(), "CheckAddress");

                                        // A line with the address label starts AddressText and
                                        // records its line number. The next line (number + 1) is
                                        // appended, so two-line addresses are joined.
                                        if (tempAddress.equals("ที่อยู่")) {
                                            AddressText = line.getText();
                                            CheckAddress = stringCount;
                                        } else if (stringCount == CheckAddress + 1) {
                                            AddressText = AddressText + " " + line.getText();
                                        }

                                    }
                                }
                            }

                            // setInput runs only after every line has been read, so it sees the
                            // final ID, name and address values.
                            setInput();

                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                e.printStackTrace();
                            }
                        });


    }

    /**
     * Fills the form from the scan only if a 13-character ID was found. It formats the ID with
     * dashes, extracts the house number and moo from AddressText, and starts the province match
     * that cascades to district and subdistrict.
     */
    private void setInput() {
        if (textIdCard.length() == 13) {
            String input = textIdCard;

            try {
                StringBuffer sb = new StringBuffer(input);
                // Dashes are inserted from the end so that earlier insertions do not shift the
                // later positions. Trace for 1234567890123: 123456789012-3, 1234567890-12-3,
                // 12345-67890-12-3, 1-2345-67890-12-3.
                sb.insert(input.length() - 1, "-");
                String s1 = sb.toString();
                StringBuffer sb1 = new StringBuffer(s1);
                sb1.insert(s1.length() - 4, "-");
                String s2 = sb1.toString();
                StringBuffer sb2 = new StringBuffer(s2);
                sb2.insert(s2.length() - 10, "-");
                String s3 = sb2.toString();
                StringBuffer sb3 = new StringBuffer(s3);
                sb3.insert(s3.length() - 15, "-");
                String s4 = sb3.toString();


                inputIDCard.setText(s4);
            } catch (Exception ex) {
                ex.printStackTrace();
                // If formatting throws, the ID field is cleared, and the name and address are
                // still filled.
                inputIDCard.setText("");
            }

            HouseNumber = CustomApplication.getTextAddress(AddressText,"HouseNumber");

            // Moo is taken only when the address holds the marker หมู่ที่; otherwise the field is
            // cleared.
            if(AddressText.contains("หมู่ที่")){
                Moo = CustomApplication.getTextAddress(AddressText,"Moo");
            }else {
                Moo = "";
            }

            inputName.setText(textName);
            inputSurName.setText(textSurName);

            inputAddressNo.setText(HouseNumber);
            inputMoo.setText(Moo);

            // Selecting the matched province fires its listener. With StatusFirebase at "1", the
            // district and subdistrict loads then match by AddressText as well.
            CheckTempProvince();

        } else {
            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    //เช็คข้อมูลจาก สแกนบัตรประชาชน
    private void CheckTempProvince() {
        // An empty address, or one that is exactly "0", leaves the province selection unchanged.
        if (AddressText.length() == 0 || AddressText.equals("0")) {

        } else {
            for (int i = 0; i < ArrayProvince.size(); i++) {
                DataProvince province = ArrayProvince.get(i);
                // The first province in list order whose name appears anywhere in the address text
                // is chosen.
                if (AddressText.contains(province.getName())) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * In edit mode, selects the subdistrict whose id equals the stored one. If none matches, the
     * new adapter's default selection stays in place.
     */
    private void CheckTempEditSubDistric() {
        for (int i = 0; i < ArraySubdistrict.size(); i++) {
            DataSubdistrict SubdistrictNew = ArraySubdistrict.get(i);
            String subdistrict_id = SubdistrictNew.getId();
            if (subdistrict_id.equals(strEditSubDistrictID)) {
                spinnerSubdistrict.setSelection(i);
                break;
            }
        }

    }

    /**
     * After a scan, selects the first subdistrict whose name appears in AddressText. It also sets
     * strSubDistrictID directly, which is the value CheckFormAddress checks.
     */
    private void CheckTempSubDistric() {
        if (AddressText.length() == 0 || AddressText.equals("0")) {

        } else {
            for (int i = 0; i < ArraySubdistrict.size(); i++) {
                DataSubdistrict SubdistrictNew = ArraySubdistrict.get(i);
                if (AddressText.contains(SubdistrictNew.getName())) {
                    spinnerSubdistrict.setSelection(i);
                    strSubDistrictID = SubdistrictNew.getId();
                    break;
                }
            }
        }

    }

    /**
     * In edit mode, selects the stored district by id. That selection fires the district listener,
     * which loads the matching subdistricts.
     */
    private void CheckTempEditDistrict() {
        for (int i = 0; i < ArrayDistrict.size(); i++) {
            DataDistrict DistrictNew = ArrayDistrict.get(i);
            String district_id = DistrictNew.getId();
            if (district_id.equals(strEditDistrictID)) {
                spinnerDistrict.setSelection(i);
                break;
            }
        }
    }

    /**
     * After a scan, the first district whose name appears in AddressText is selected and its id
     * stored. With an empty address nothing is chosen.
     */
    private void CheckTempDistrict() {
        if (AddressText.length() == 0 || AddressText.equals("0")) {

        } else {
            for (int i = 0; i < ArrayDistrict.size(); i++) {
                DataDistrict DistrictNew = ArrayDistrict.get(i);
                if (AddressText.contains(DistrictNew.getName())) {
                    spinnerDistrict.setSelection(i);
                    strDistrictID = DistrictNew.getId();
                    break;
                }
            }
        }

    }

    /**
     * Resets the scan results before a new scan. This keeps the 13-character check in
     * GetTextFromBitmap from keeping an ID from an earlier scan.
     */
    private void ClearString() {
        textIdCard = "";
        textName = "";
        textSurName = "";
        HouseNumber = "";
        Moo = "";
        AddressText = "";
    }

    /**
     * Opens a new loading dialog, since DataConfig has already closed the previous one, and calls
     * GetDataEdit on the main thread after 500 ms.
     */
    private void LoadDataEdit() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        GetDataEdit();

                    }
                });
            }
        }).start();
    }

    /**
     * Loads the stored profile of customer_id. StatusID 1 passes the whole root object to
     * SetInputEdit; any other status shows a not-found toast and leaves the form empty.
     */
    private void GetDataEdit() {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=GetEditDataProfileFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The dialog is closed before parsing, so it is gone whether or not
                            // the JSON turns out to be valid.
                            progressDialog.dismiss();
                            JSONObject jsonRootObject = new JSONObject(response);
                            if (jsonRootObject.getInt("StatusID") == 1) {

                                SetInputEdit(jsonRootObject);

                            } else {
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูลลูกค้า กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(EditCustomerProfileFSC.this.getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this).addToRequestQueue(StringRequest);
    }

    /**
     * Fills the text fields and the join checkbox, then selects the stored branch, group, type,
     * person type and province by id. The person and province selections fire their listeners,
     * which fill the prename, district and subdistrict choices in turn.
     */
    private void SetInputEdit(JSONObject jsonRootObject) {
        try {
            // Arms a one-time reselection of the stored prename. RelatePreName rebuilds the
            // prename list after the person spinner changes, and only then can the stored entry be
            // chosen.
            StatusCheckEditSpiner = "1";
            String branch_id = jsonRootObject.getString("branch_id");
            // Kept in a field because SetSpinerPreName reads it later, after the filtered prename
            // list exists.
            customer_prename = jsonRootObject.getString("customer_prename");
            String customer_name = jsonRootObject.getString("customer_name");
            String customer_surname = jsonRootObject.getString("customer_surname");
            String customer_join = jsonRootObject.getString("customer_join");
            String customer_type = jsonRootObject.getString("customer_type");
            String person_type = jsonRootObject.getString("person_type");
            String supplier_list = jsonRootObject.getString("supplier_list");
            String id_number = jsonRootObject.getString("id_number");
            String customer_tel = jsonRootObject.getString("customer_tel");
            String present_address_no = jsonRootObject.getString("present_address_no");
            String present_address_moo = jsonRootObject.getString("present_address_moo");
            // Kept for the district and subdistrict loads that run later, after the province
            // selection below starts the cascade.
            strEditSubDistrictID = jsonRootObject.getString("present_address_subdistrict");
            strEditDistrictID = jsonRootObject.getString("present_address_district");
            String present_address_province = jsonRootObject.getString("present_address_province");

            // A value of up to 12 characters, empty included, is shown as stored. The else branch assumes exactly 13
            // characters and builds the same 1-4-5-2-1 dash layout as setInput.
            if (id_number.length() < 13) {
                inputIDCard.setText(id_number);
            } else {
                String input = id_number;
                StringBuffer sb = new StringBuffer(input);
                sb.insert(input.length() - 1, "-");
                String s1 = sb.toString();
                StringBuffer sb1 = new StringBuffer(s1);
                sb1.insert(s1.length() - 4, "-");
                String s2 = sb1.toString();
                StringBuffer sb2 = new StringBuffer(s2);
                sb2.insert(s2.length() - 10, "-");
                String s3 = sb2.toString();
                StringBuffer sb3 = new StringBuffer(s3);
                sb3.insert(s3.length() - 15, "-");
                String s4 = sb3.toString();

                inputIDCard.setText(s4);
            }

            inputName.setText(customer_name);
            inputSurName.setText(customer_surname);
            inputTel.setText(customer_tel);
            inputAddressNo.setText(present_address_no);
            inputMoo.setText(present_address_moo);

            // A non-empty join value ticks the checkbox and shows the field. The checkbox's click
            // listener, which clears the text, is not run by setChecked.
            if (customer_join.length() != 0) {
                CusCheck.setChecked(true);
                inpitCusJoin.setText(customer_join);
                inpitCusJoin.setVisibility(View.VISIBLE);
                StatusCheckCus = "1";
            }

            // Each loop stops at the first matching id. If there is no match, the spinner stays on
            // its current position, normally the "-1" placeholder.
            for (int i = 0; i < arrayBranches.size(); i++) {
                arrayBranch branch = arrayBranches.get(i);
                if (branch.getId().equals(branch_id)) {
                    // The branch listener resets a "head" or "subhead" row to position 0, so a
                    // stored branch of those types cannot stay selected.
                    spinnerBranch.setSelection(i);
                    break;
                }
            }


            for (int i = 0; i < arrayCusGroups.size(); i++) {
                arrayCusGroup cusGroup = arrayCusGroups.get(i);
                if (cusGroup.getId().equals(supplier_list)) {
                    spinnerCusGroup.setSelection(i);
                    break;
                }
            }


            for (int i = 0; i < arrayCusTypes.size(); i++) {
                arrayCusType cusType = arrayCusTypes.get(i);
                if (cusType.getId().equals(customer_type)) {
                    spinnerCusType.setSelection(i);
                    break;
                }
            }


            // Selecting the person type runs RelatePreName, which rebuilds the prename list and
            // then selects customer_prename because the flag is set.
            for (int i = 0; i < arrayPersonTypes.size(); i++) {
                arrayPersonType personType = arrayPersonTypes.get(i);
                if (personType.getId().equals(person_type)) {
                    spinnerPerson.setSelection(i);
                    break;
                }
            }


            // The province is selected last. It starts SleepLoadDistrict, and with no scan done
            // (StatusFirebase "0") the stored district and subdistrict are then selected by id.
            for (int i = 0; i < ArrayProvince.size(); i++) {
                DataProvince province = ArrayProvince.get(i);
                if (province.getId().equals(present_address_province)) {
                    spinnerProvince.setSelection(i);
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Checks the profile fields in a fixed order and stops at the first problem, focusing that
     * field and showing an error. Once every check passes, it hands over to CheckFormAddress.
     */
    private void CheckFormProfile() {
        strIDCard = inputIDCard.getText().toString();
        // The display dashes are removed, so 1-2345-67890-12-3 becomes 13 digits before the length
        // checks.
        String myIDCard = strIDCard.replaceAll("-", "");
        strIDCard = myIDCard;
        strName = inputName.getText().toString();
        strSurName = inputSurName.getText().toString();
        strTel = inputTel.getText().toString();
        // The join value is read only while the checkbox is ticked; otherwise an empty string is
        // saved.
        if (StatusCheckCus.equals("1")) {
            strCusJoin = inpitCusJoin.getText().toString();
        } else {
            strCusJoin = "";
        }

        if (strIDCard.length() == 0) {
            inputIDCard.setFocusableInTouchMode(true);
            inputIDCard.requestFocus();
            // strPersonTypeID is null until the prename spinner has reported a selection, and
            // equals() on it would then throw.
            if (strPersonTypeID.equals("2")) {
                inputIDCard.setError("กรุณาระบุเลขที่ประจำตัวผู้เสียภาษี");
            } else {
                inputIDCard.setError("กรุณาระบุเลขที่บัตรประชาชน");
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        } else {
            // Only values shorter than 13 characters are rejected here; longer ones go on to
            // CustomApplication.CheckIdCard.
            if (strIDCard.length() < 13) {
                inputIDCard.setFocusableInTouchMode(true);
                inputIDCard.requestFocus();
                if (strPersonTypeID.equals("2")) {
                    inputIDCard.setError("กรุณาระบุเลขที่ประจำตัวผู้เสียภาษีให้ถูกต้อง");
                } else {
                    inputIDCard.setError("กรุณาระบุเลขที่บัตรประชาชนให้ถูกต้อง");
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
            } else {

                // Only the result "1" counts as a valid number; anything else shows the error
                // dialog below.
                String checkIDCard = CustomApplication.CheckIdCard(strIDCard);

                if (checkIDCard.equals("1")) {

                    if (strName.length() == 0) {
                        inputName.setFocusableInTouchMode(true);
                        inputName.requestFocus();
                        inputName.setError(getString(R.string.error_no_Fname));
                        InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
                    } else {

                        if (strSurName.length() == 0) {
                            inputSurName.setFocusableInTouchMode(true);
                            inputSurName.requestFocus();
                            inputSurName.setError(getString(R.string.error_no_Lname));
                            InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(inputSurName.getWindowToken(), 0);
                        } else {

                            if (strTel.length() == 0) {
                                inputTel.setFocusableInTouchMode(true);
                                inputTel.requestFocus();
                                inputTel.setError(getString(R.string.error_no_mobile));
                                InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
                            } else {

                                // The phone number must pass CustomApplication.isValidMobile and
                                // be 9 or 10 characters long. For example, 0812345678 (10
                                // characters) passes the length test, while 08123 does not.
                                if (!CustomApplication.isValidMobile(strTel) || strTel.length() > 10 || strTel.length() < 9) {
                                    inputTel.setFocusableInTouchMode(true);
                                    inputTel.requestFocus();
                                    inputTel.setError(getString(R.string.error_mobile));
                                    InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
                                } else {
                                    // If the join checkbox is ticked, a join value is required
                                    // before the address checks run.
                                    if (StatusCheckCus.equals("1") && strCusJoin.length() == 0) {
                                        inpitCusJoin.setFocusableInTouchMode(true);
                                        inpitCusJoin.requestFocus();
                                        inpitCusJoin.setError("กรุณาระบุลูกค้าร่วม");
                                        InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(inpitCusJoin.getWindowToken(), 0);
                                    } else {
                                        CheckFormAddress();
                                    }
                                }


                            }

                        }

                    }

                } else {

                    // A modal error dialog. Its wording depends on whether the prename marks a tax
                    // ID ("2") or a national ID card.
                    SweetAlertDialog pdialog = new SweetAlertDialog(EditCustomerProfileFSC.this, SweetAlertDialog.ERROR_TYPE);
                    pdialog.setTitleText("แจ้งเตือน!");

                    if (strPersonTypeID.equals("2")) {
                        pdialog.setContentText("เลขที่ประจำตัวผู้เสียภาษีไม่ถูกต้อง กรุณาระบุใหม่");
                    } else {
                        pdialog.setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่");
                    }

                    pdialog.setConfirmText("ตกลง");
                    pdialog.setCancelable(false);
                    pdialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sAlert) {
                            sAlert.dismissWithAnimation();
                        }
                    });

                    pdialog.show();

                }


            }

        }
    }

    /**
     * Requires a house number, and a province, district and subdistrict that are not the "0"
     * placeholder. A missing choice opens that spinner and shows a toast. The moo field may stay
     * empty.
     */
    private void CheckFormAddress() {
        strAddressNo = inputAddressNo.getText().toString();
        strMoo = inputMoo.getText().toString();

        if (strAddressNo.length() == 0) {
            inputAddressNo.setFocusableInTouchMode(true);
            inputAddressNo.requestFocus();
            inputAddressNo.setError(getString(R.string.error_no_house_number));
            InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputAddressNo.getWindowToken(), 0);
        } else {
            // The IDs come from the spinner listeners, not from the spinners directly. A spinner
            // that has never reported a selection would leave its ID null here.
            if (strProvinceID.equals("0")) {
                spinnerProvince.performClick();
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            } else {
                if (strDistrictID.equals("0")) {
                    spinnerDistrict.performClick();
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    if (strSubDistrictID.equals("0")) {
                        spinnerSubdistrict.performClick();
                        TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {

                        // Only once every profile and address check has passed does the save
                        // request start.
                        LoadSaveDataProfile();

                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog and, after 500 ms, sends SaveDataProfile from the main thread.
     * The dialog stays up until the response or error arrives.
     */
    private void LoadSaveDataProfile() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveDataProfile();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts every field gathered by the listeners and the two form checks, under customer_id.
     * StatusID 1 counts as saved; any other status, bad JSON or a network error shows an error
     * dialog.
     */
    private void SaveDataProfile() {
        StringRequest StringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=SaveEditDataProfileFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            if (jsonRootObject.getInt("StatusID") == 1) {

                                // The saved customer type replaces the one from the intent. The
                                // next screens and LoadCheckAttach then work with the type that
                                // was just stored.
                                customer_type_id = strCusType;

                                // Type "1" selects the success dialog, which offers to continue to
                                // the attachment step.
                                Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย", "1");


                            } else {
                                Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", "0");
                            }

                        } catch (JSONException e) {
                            // Bad JSON shows both the error dialog and a long toast with the same
                            // text.
                            Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // The error dialog is shown first, and then
                        // CustomApplication.AlertVollyError reports the specific Volley failure.
                        Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                        CustomApplication.AlertVollyError(EditCustomerProfileFSC.this.getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                // Branch, dept and section ids come from the branch listener, which sets them only
                // for rows that are not head or subhead.
                params.put("BranchID", strBranchID);
                params.put("DeptID", strDeptID);
                params.put("SectionID", strSectionID);
                params.put("CusType", strCusType);
                params.put("CusGroup", strCusGroup);
                params.put("PreName", strPreNameID);
                params.put("Person", strPerson);
                params.put("IDCard", strIDCard);
                params.put("Name", strName);
                params.put("SurName", strSurName);
                params.put("Tel", strTel);
                params.put("CusJoin", strCusJoin);
                params.put("AddressNo", strAddressNo);
                params.put("Moo", strMoo);
                params.put("ProvinceID", strProvinceID);
                params.put("DistrictID", strDistrictID);
                params.put("SubDistrictID", strSubDistrictID);
                params.put("LogSystem", LogSystem);


                return params;
            }
        };

        // The queue here is obtained with the application context, while the other requests use
        // the activity.
        VollyRequestQueueAll.getInstance(EditCustomerProfileFSC.this.getApplication()).addToRequestQueue(StringRequest);
    }

    /**
     * Shows a result dialog that cannot be dismissed by tapping outside. Type "1" shows a success
     * dialog with close and next; any other value shows an error dialog whose only button closes
     * it.
     */
    private void Alert(String Title, String content, String type) {
        SweetAlertDialog pDialog;
        if (type.equals("1")) {

            pDialog = new SweetAlertDialog(EditCustomerProfileFSC.this, SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setTitleText(Title);
            pDialog.setContentText(content);
            // Closing the success dialog leaves the user on this screen with the saved data.
            pDialog.setCancelText("ปิด").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pDialog.setConfirmText("หน้าถัดไป");
            pDialog.setCancelable(false);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sAlert) {
                    sAlert.dismissWithAnimation();
                    // The next button opens the attachment step with customer_type_id, which
                    // SaveDataProfile has just updated.
                    if (type.equals("1")) {
                        Intent mIntent = new Intent(EditCustomerProfileFSC.this, EditCustomerAttachmentFSC.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("level", level);
                        mIntent.putExtra("customer_id", customer_id);
                        mIntent.putExtra("customer_type_id", customer_type_id);
                        startActivity(mIntent);
                    }

                }
            });

        } else {

            // The error dialog has only one button; confirming closes it, and the user stays on
            // this screen.
            pDialog = new SweetAlertDialog(EditCustomerProfileFSC.this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText(Title);
            pDialog.setContentText(content);
            pDialog.setConfirmText("ตกลง");
            pDialog.setCancelable(false);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sAlert) {
                    sAlert.dismissWithAnimation();
                    if (type.equals("1")) {
                        Intent mIntent = new Intent(EditCustomerProfileFSC.this, EditCustomerAttachmentFSC.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("level", level);
                        mIntent.putExtra("customer_id", customer_id);
                        mIntent.putExtra("customer_type_id", customer_type_id);
                        startActivity(mIntent);
                    }


                }
            });
        }

        pDialog.show();


    }

    /**
     * Rebuilds the shown prename list from arrayPrenames using strPerson. Because && binds tighter
     * than ||, a prename with an empty person_type_id is always kept. Example: person "1" keeps
     * types "1" and empty; "2" keeps "2" and empty; "-1" keeps all; any other id keeps only empty
     * ones.
     */
    private void RelatePreName() {
        arrayPrenameRelateds = new ArrayList<>();
        for (int i = 0; i < arrayPrenames.size(); i++) {
            arrayPrename Prename = arrayPrenames.get(i);
            String id = Prename.getId();
            String name = Prename.getName();
            String person_type_id = Prename.getperson_type_id();
            if (strPerson.equals("1") && person_type_id.equals("1") || person_type_id.length() == 0) {
                arrayPrenameRelateds.add(new arrayPrenameRelated(id, name, person_type_id));
            } else {
                if (strPerson.equals("2") && person_type_id.equals("2") || person_type_id.length() == 0) {
                    arrayPrenameRelateds.add(new arrayPrenameRelated(id, name, person_type_id));
                } else {
                    if (strPerson.equals("-1")) {
                        arrayPrenameRelateds.add(new arrayPrenameRelated(id, name, person_type_id));
                    }
                }
            }
        }

        // A new adapter resets the prename spinner, so a previously chosen prename is not kept
        // unless SetSpinerPreName reselects it.
        ArrayAdapter<arrayPrenameRelated> arrayPrename = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayPrenameRelateds);
        spinnerPrename.setAdapter(arrayPrename);

        // ถ้ากดปุ่มแก้ไข แล้วตัว spinner นำหน้า จะไม่แสดงอันที่เป้นค่าเก่า
        if (StatusCheckEditSpiner.equals("1")) {
            StatusCheckEditSpiner = "0";
            SetSpinerPreName();
        }

    }

    /**
     * Selects the first shown prename whose id equals customer_prename. If the filter has dropped
     * it, the spinner stays at position 0.
     */
    private void SetSpinerPreName() {
        for (int i = 0; i < arrayPrenameRelateds.size(); i++) {
            arrayPrenameRelated prenameRelated = arrayPrenameRelateds.get(i);
            if (prenameRelated.getId().equals(customer_prename)) {
                spinnerPrename.setSelection(i);
                break;
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            AlertBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // The system back key always shows the confirmation dialog and does not call the default
        // back handling.
        AlertBack();
    }

    /**
     * Language is set to "th", and the base context is wrapped by SettingLanguage before the
     * activity loads any resources. This value is also what the requests and error alerts receive.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Loads the layout and session, binds the views, and registers every listener. It calls
     * GetDataIten last, so the data loaded later passes through the listeners registered here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer_profile_fsc);
        /*
                Setting ActionBar
         */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // USERID and TOKEN default to empty strings when missing, and every request sends these
        // values.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Title สถานการ ดาวโหลดข้อมูล
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        nestedScrollView = findViewById(R.id.scrollview);
        textTitleIDCard = findViewById(R.id.title_idcard);

        // รับค่าจาก spinner Return
        spinnerBranch = findViewById(R.id.spinnerbranch);
        spinnerCusType = findViewById(R.id.spinner_cus_type);
        spinnerCusGroup = findViewById(R.id.spinner_cus_group);
        spinnerPrename = findViewById(R.id.spinner_prename);
        spinnerPerson = findViewById(R.id.spinner_person);

        inputIDCard = findViewById(R.id.id_card);
        inputName = findViewById(R.id.name);
        inputSurName = findViewById(R.id.sur_name);
        inputTel = findViewById(R.id.tel);
        inpitCusJoin = findViewById(R.id.input_cus_join);
        CusCheck = findViewById(R.id.cus_checkbox);
        CusCheck.setTypeface(ResourcesCompat.getFont(getApplication(), R.font.kanit_light));

        rippleScan = findViewById(R.id.ripple_scan);

        RippleStep1 = findViewById(R.id.ripple_step1);
        RippleStep2 = findViewById(R.id.ripple_step2);
        RippleStep3 = findViewById(R.id.ripple_step3);


        inputAddressNo = findViewById(R.id.address_no);
        inputMoo = findViewById(R.id.moo);

        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);


        // Hides the error layout and restarts the whole chain. The configuration lists are rebuilt
        // rather than added to, because DataConfig makes new lists.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                // Reload the configuration data
                LoadGetDataConfig();
            }
        });

        BtnNext = findViewById(R.id.btn_next);
        BtnBack = findViewById(R.id.btn_back);

        // Adds the display dashes while typing; the positions 1, 5, 10, 12 give the same layout as
        // the formatting in setInput and SetInputEdit.
        inputIDCard.addTextChangedListener(new AutoAddTextWatcher(inputIDCard, "-", new int[]{1, 5, 10, 12}));

        // Clears the results of any earlier scan before the quota check, so the new scan starts
        // from empty fields.
        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear String
                ClearString();
                // scan
                LoadCheckLimit();

            }
        });


        CusCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every click clears the join text, so unticking and ticking again starts with an
                // empty field.
                inpitCusJoin.setText("");

                if (CusCheck.isChecked()) {
                    StatusCheckCus = "1";
                    inpitCusJoin.setVisibility(View.VISIBLE);
                } else {
                    StatusCheckCus = "0";
                    inpitCusJoin.setVisibility(View.GONE);
                }

            }
        });

        // Stores the province id. The placeholder "0" resets the district list to a single
        // placeholder; any other province loads its districts after a delay.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataProvince Select = (DataProvince) parent.getSelectedItem();
                strProvinceID = Select.getId();

                // A new district adapter with only the placeholder resets the district selection,
                // and through it the subdistrict selection.
                if (strProvinceID.equals("0")) {
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    final ArrayAdapter<DataDistrict> adapter = new ArrayAdapter<>(EditCustomerProfileFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapter);
                } else {
                    SleepLoadDistrict();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same cascade one level down: a real district loads its subdistricts, and the placeholder
        // resets them to "0".
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataDistrict Select = (DataDistrict) parent.getSelectedItem();
                strDistrictID = Select.getId();

                if (strDistrictID.equals("0")) {
                    ArraySubdistrict = new ArrayList<>();
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));
                    final ArrayAdapter<DataSubdistrict> adapter = new ArrayAdapter<>(EditCustomerProfileFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(adapter);
                } else {
                    SleepLoadSubDistrict();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only stores the id; CheckFormAddress rejects "0".
        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataSubdistrict Select = (DataSubdistrict) parent.getSelectedItem();
                strSubDistrictID = Select.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // รับค่าจาก spinner Return
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                arrayBranch Select = (arrayBranch) parent.getSelectedItem();

                // Group rows of type "head" or "subhead" cannot be chosen: the spinner jumps back
                // to position 0, and that placeholder's ids are stored instead.
                if (Select.gettype().equals("head") || Select.gettype().equals("subhead")) {
                    spinnerBranch.setSelection(0);
                } else {
                    strDeptID = Select.getdept_id();
                    strSectionID = Select.getsection_id();
                    strBranchID = Select.getId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The type id is sent on save and becomes customer_type_id after a successful save.
        spinnerCusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                arrayCusType Select = (arrayCusType) parent.getSelectedItem();
                strCusType = Select.getId();
                strCusTypeName = Select.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                arrayCusGroup Select = (arrayCusGroup) parent.getSelectedItem();
                strCusGroup = Select.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every person type change rebuilds the prename list through RelatePreName, including the
        // selection made by SetInputEdit.
        spinnerPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                arrayPersonType Select = (arrayPersonType) parent.getSelectedItem();
                strPerson = Select.getId();

                RelatePreName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerPrename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                arrayPrenameRelated Select = (arrayPrenameRelated) parent.getSelectedItem();
                strPreNameID = Select.getId();
                strPreNameName = Select.getName();
                strPersonTypeID = Select.getperson_type_id();

                // The ID field's title and hint follow the prename: person type "2" asks for a tax
                // ID, anything else for a national ID card.
                if (Select.getperson_type_id().equals("2")) {
                    textTitleIDCard.setText("เลขที่ประจำตัวผู้เสียภาษี");
                    inputIDCard.setHint("ระบุเลขที่ประจำตัวผู้เสียภาษี");
                } else {
                    textTitleIDCard.setText("เลขที่บัตรประจำตัวประชาชน");
                    inputIDCard.setHint("ระบุเลขที่บัตรประจำตัวประชาชน");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Next first asks for confirmation, and only the confirm button starts validation and
        // saving.
        BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditCustomerProfileFSC.this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการดำเนินการต่อใช่หรือไม่ ?")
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
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The dialog is closed before validation, so field errors and
                                // spinners appear on the form itself.
                                CheckFormProfile();
                            }
                        });

                sweetAlertDialog.show();

            }
        });

        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertBack();
            }
        });

        // GetDataIten is called after all listeners are set, because the loads it starts rely on
        // those listeners to cascade.
        GetDataIten();
    }


    /**
     * onDestroy, onStop and onPause each report a pause through MyApplication, and onResume
     * reports a resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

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
    }
}
