/*
 * Runs a form screen that collects a job applicant's ID number, name, contact details, education,
 * wanted position, address, profile photo and attached pictures, and posts them all to a server.
 * Startup is a chain: the province list loads first, and only its success starts the
 * form-configuration request that fills the education spinner and the three autocomplete lists.
 * The save button starts a chain of validators, each calling the next only when its own rules
 * pass, and the last one starts the upload. A separate scan path checks a server-side usage quota,
 * captures an ID card, records one use, runs cloud text recognition and fills the form, and the
 * recognized address then drives province, district and subdistrict selection through the spinner
 * listeners. Every network step shares one progressDialog field, which the starting method
 * replaces and the reply dismisses, and one attachment list shared by the form adapters, the
 * gallery dialog and the upload.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.CustomListAdapterJobInstitute;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.CustomListAdapterJobMajor;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.CustomListAdapterJobPosition;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.MyAdapterAttachFileJobApplicant;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.MyAdapterAttachFileJobApplicantGallery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter.MyAdapterAttachFileJobApplicantRemark;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayAttachmentFileJobApplicant;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobEduLevel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobInstitute;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobMajor;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobPosition;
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
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Grid;
import com.sdsmdg.tastytoast.TastyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * All form state lives in fields rather than in a model object. The str fields are copied from the
 * views by the check methods just before the save request reads them in getParams, so they only
 * hold current input after a full validation pass.
 */
public class GatherJobApplicationsData extends AppCompatActivity {

    /**
     * Request code for both the profile picker and the attachment picker. onActivityResult tells
     * the two apart only through StatusClickGetFile, so that flag must not change between
     * launching a picker and receiving its result.
     */
    private final int GALLERY_REQUEST = 900;
    private final int PICKFILE_REQUEST_CODE = 700;

    private Toolbar toolbar;
    private Button btnSave;
    /**
     * LogSystem is sent unchanged as log_system with every save. Language is set in
     * attachBaseContext, which runs before onCreate, and is passed to the two limit endpoints and
     * to the shared Volley error alert.
     */
    private String Language,UserID,TOKEN,LogSystem="android";
    private SharedPreferences spLanguage;
    /**
     * A single shared progress dialog. Each Load or Sleep method replaces this reference with a
     * new dialog, and the reply handler of the request it starts dismisses whatever dialog the
     * field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * The plain text inputs are AutoCompleteTextView too, but only the institute, major and
     * position fields get suggestion adapters, in SetInputAdapterListing.
     */
    private AutoCompleteTextView inputIDCard,inputName,inputSurName,inputEmail,inputTel,inputInstitute,inputInstituteOther,inputEduMajor
            ,inputEduMajorOther,inputPosition,inputPositionOther,inputAddressNo,inputMoo,inputVillage,inputAlley,inputRoad,inputPostcode;

    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private NestedScrollView nestedScrollView;

    /**
     * Rebuilt by every checkAndRequestPermissions call and read straight after by
     * checkPermissionscamera to build the request array, so it always reflects the latest check.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    private RecyclerView listFile,listRemark;
    private CustomGalleryPhoto galleryPhoto;
    private BootstrapButton btnGetFile;
    private SelectableRoundedImageView imageExample;
    private CircleImageView imageProfile;
    private Spinner spinnerEduLevel,spinnerProvince,spinnerDistrict,spinnerSubdistrict;

    /**
     * Lookup lists filled by DataConfig. The three autocomplete adapters are built over these
     * exact list instances, and DataConfig swaps in new lists before each load, so the adapters
     * must be rebuilt after every load.
     */
    private ArrayList<ArrayJobPosition> arrayJobPositions=new ArrayList<>();
    private ArrayList<ArrayJobInstitute> arrayJobInstitutes=new ArrayList<>();
    private ArrayList<ArrayJobMajor> arrayJobMajors=new ArrayList<>();
    private ArrayList<ArrayJobEduLevel> arrayJobEduLevels=new ArrayList<>();
    /**
     * Each location list feeds one spinner. Index 0 is always a placeholder with id "0", and
     * CheckFormStep3 treats that id as nothing chosen.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<DataProvince>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<DataDistrict>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<DataSubdistrict>();

    /**
     * Shared by reference with the file adapter, the remark adapter, the gallery dialog adapter
     * and the upload. Each entry is either type "1" with a camera bitmap or type "2" with a
     * gallery file path, and SaveDataJobApplicant encodes it by that type.
     */
    private ArrayList<ArrayAttachmentFileJobApplicant> attachmentFileJobApplicants=new ArrayList<>();
    private MaterialRippleLayout rippleScan,rippleDeletePosition,rippleDeleteInstitute,rippleDeleteEduMajor,ViewGallery;
    private MyAdapterAttachFileJobApplicant myAdapterAttachFileJobApplicant;
    private MyAdapterAttachFileJobApplicantRemark myAdapterAttachFileJobApplicantRemark;

    //BasicData
    private String strEduLevel,booth_id,strIDCard,strName,strSurName,strEmail,strTel,strPostcode,strPositionID="",strInstitute="",strEduMajor="";
    /**
     * The address parts are read from the inputs in CheckFormStep3 and then prefixed in
     * SaveDataJobApplicant. textAllAddress is the joined result, sent as txtAddress.
     */
    private String strAddressNo,strMoo,strVillage,strAlley,strRoad,textAllAddress;
    /**
     * TypeProfile records the source of the profile photo: "1" for a camera bitmap in
     * bitmapProfile, "2" for a gallery path in strPathProfile, and "0" as the start and reset
     * value. The save encodes from the matching source, and ClearForm resets all three fields
     * together.
     */
    private String strProvinceID,strDistrictID,strSubDistrictID,TypeProfile="0",strPathProfile="";
    private Bitmap bitmapProfile=null;
    /**
     * Text from the three extra inputs, read in CheckFormStep1. CheckInstitute, CheckMajor and
     * CheckPosition require it only when the selected list id is the one that reveals the matching
     * input.
     */
    private String strPositionIDOther="",strInstituteOther="",strEduMajorOther="";
    /**
     * The dialogs are kept in fields because capturePhoto and captureScan dismiss them from inside
     * the camera callbacks, not from the code that opened them.
     */
    private Dialog DialogCameraGallery,DialogCameraProfile,DialogCameraScan;
    /**
     * camera is reassigned by whichever photo dialog opened last, so capturePhoto and the cancel
     * buttons always act on that most recent view. cameraScan is used only by the scan dialog.
     */
    private CameraView camera,cameraScan;
    private CircleButton btnCapturePhoto;

    //AddLimit
    private ImageView ImageCaptureScan;
    /**
     * Scan results are shared between GetTextFromBitmap, setInput and the CheckTemp methods, and
     * ClearString resets them before each scan. StatusClickGetFile is "1" for the profile photo
     * and "2" for attachments, and it steers takeFile, onActivityResult and capturePhoto.
     */
    private String AlertLimit ="",textIdCard ="",textName ="",textSurName ="",HouseNumber ="",Moo ="",AddressText ="",StatusClickGetFile="1";

    /**
     * Toggle flags for the camera dialogs. cameraFacing is shared by both photo dialogs, so the
     * first tap in a newly opened dialog flips from whatever facing was set last, in either
     * dialog.
     */
    private boolean cameraFacing=false,cameraGrid=false;

    /**
     * Runs before onCreate, so the wrapped context sets the locale for every resource this
     * activity loads. The language is fixed to "th" here, and the same value is later sent to the
     * server as Language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_job_applications_data);

        //Set สำหรับ Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //ดึงค่า ID USER Login
        SharedPreferences loginPrefs = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // Empty defaults are sent as they are. Every request passes TOKEN and most pass UserID, so
        // a missing login still produces requests, just with empty credentials.
        UserID = loginPrefs.getString("USERID", "");
        TOKEN = loginPrefs.getString("TOKEN", "");

        Retry =  findViewById(R.id.retry);
        layoutErrorData =  findViewById(R.id.reload);
        nestedScrollView =  findViewById(R.id.scrollview);
        spinnerEduLevel = findViewById(R.id.edu_level_top);
        inputIDCard = findViewById(R.id.id_card);
        inputName = findViewById(R.id.name);
        inputSurName = findViewById(R.id.sur_name);
        inputEmail = findViewById(R.id.email);
        inputTel = findViewById(R.id.tel);
        inputInstitute = findViewById(R.id.input_institute);
        inputInstituteOther = findViewById(R.id.other_institute);
        inputEduMajor = findViewById(R.id.input_edu_major);
        inputEduMajorOther = findViewById(R.id.other_edu_major);
        inputPosition = findViewById(R.id.input_position);
        inputPositionOther = findViewById(R.id.other_position);
        inputAddressNo = findViewById(R.id.address_no);
        inputMoo = findViewById(R.id.moo);
        inputVillage = findViewById(R.id.village);
        inputAlley = findViewById(R.id.alley);
        inputRoad = findViewById(R.id.road);
        inputPostcode = findViewById(R.id.postcode);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);
        rippleScan = findViewById(R.id.ripple_scan);
        rippleDeletePosition = findViewById(R.id.delete_position);
        rippleDeleteInstitute = findViewById(R.id.delete_institute);
        rippleDeleteEduMajor = findViewById(R.id.delete_edu_major);
        ViewGallery = findViewById(R.id.view_gallery);
        listFile = findViewById(R.id.list_attach);
        // Item animations play when attachments are added, and the size is not fixed because the
        // list grows over time.
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        // Nested scrolling is off so that scroll gestures go to the outer NestedScrollView; the
        // remark list below gets the same setup.
        listFile.setNestedScrollingEnabled(false);

        listRemark = findViewById(R.id.list_remark);
        listRemark.setItemAnimator(new DefaultItemAnimator());
        listRemark.setHasFixedSize(false);
        listRemark.setNestedScrollingEnabled(false);
        btnSave = findViewById(R.id.btn_save);

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error panel and reruns the whole startup chain, province list first
                // and then the form configuration, because a failure in either step shows this
                // same panel.
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });
        galleryPhoto = new CustomGalleryPhoto(getApplicationContext());
        // The watcher is given the digit counts 1, 5, 10 and 12, which are where the dashes fall
        // in the layout setInput builds for a scanned ID. CheckModIDCard strips all dashes before
        // it validates the number.
        inputIDCard.addTextChangedListener(new AutoAddTextWatcher(inputIDCard, "-" , new int[]{1, 5, 10, 12}));
        btnGetFile =  findViewById(R.id.btn_getfile);

        // getDataIntent must run first because booth_id is set only there. LoadDataConfig then
        // starts the province and configuration chain that fills the lookup lists the autocomplete
        // fields depend on.
        getDataIntent();
        LoadDataConfig();

        imageProfile =  findViewById(R.id.image_profile);
        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the picker as being for the profile photo before the permission check,
                // because takeFile, onActivityResult and capturePhoto all branch on this flag.
                StatusClickGetFile = "1";
                checkPermissionscamera();
            }
        });
        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scan results are reset first. GetTextFromBitmap stops reading the ID once it
                // holds 13 characters, so a value left over from the last scan would block the new
                // one.
                ClearString();
                LoadCheckLimit();
            }
        });
        spinnerEduLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                ArrayJobEduLevel item = (ArrayJobEduLevel) arg0.getSelectedItem();
                // Index 0 is the placeholder with id "-1", which CheckFormStep2 rejects, so
                // picking a real level is required before saving.
                strEduLevel = item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                DataProvince item = (DataProvince) arg0.getSelectedItem();
                strProvinceID = item.getId();
                // Picking the placeholder province rebuilds the district list locally with only
                // its own placeholder, with no request. Any real province fetches its districts
                // after the usual 500 ms delay.
                if (strProvinceID.equals("0")) {
                    ArrayDistrict = new ArrayList<DataDistrict>();
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    ArrayAdapter<DataDistrict> adapterDistrict = new ArrayAdapter<DataDistrict>(GatherJobApplicationsData.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapterDistrict);

                } else {
                    SleepLoadDistrict();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                DataDistrict item = (DataDistrict) arg0.getSelectedItem();
                strDistrictID = item.getId();
                // Same rule one level down: the placeholder district resets the subdistrict list
                // locally, and a real district loads its subdistricts.
                if (strDistrictID.equals("0")) {
                    ArraySubdistrict = new ArrayList<DataSubdistrict>();
                    ArraySubdistrict .add(new DataSubdistrict("0", "== ระบุ =="));
                    ArrayAdapter<DataSubdistrict> adapterSubdistrict = new ArrayAdapter<DataSubdistrict>(GatherJobApplicationsData.this, R.layout.custom_spinner_item, ArraySubdistrict );
                    spinnerSubdistrict.setAdapter(adapterSubdistrict);

                } else {
                    SleepLoadSubDistrict();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                DataSubdistrict item = (DataSubdistrict) arg0.getSelectedItem();
                // strSubDistrictID is set only here and in CheckTempSubDistric. CheckFormStep3
                // rejects the value "0" from the placeholder.
                strSubDistrictID = item.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the picker as being for attachments, so the camera dialog stays open for
                // several shots and the gallery chooser allows multiple picks.
                StatusClickGetFile ="2";
                checkPermissionscamera();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SweetAlertDialog(GatherJobApplicationsData.this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Starts the validation chain CheckProfile, CheckModIDCard,
                                // CheckFormStep1, CheckFormStep2, CheckInstitute, CheckMajor,
                                // CheckPosition, CheckFormStep3 and CheckRemarkFile. Each step
                                // calls the next only when it passes, and only the last one starts
                                // the save.
                                CheckProfile();
                            }
                        })
                        .show();
            }
        });

        ViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the attachment gallery with no preview view, unlike the camera dialog,
                // which passes its imageExample.
                ShowDialogViewGaller(null);
            }
        });

    }

    /**
     * Shows a spinner that cannot be cancelled, waits 500 ms on a worker thread, then posts
     * LoadProvince back to the Handler's thread. The dialog stays open through the whole startup
     * chain and is closed by DataConfig's reply or by any failure along the way.
     */
    private void LoadDataConfig(){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // new Handler() binds to the looper of the calling thread. These helpers are called from
        // UI callbacks, so the posted work and the requests it starts run on the main thread,
        // where the views may be touched.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadProvince();
                    }
                });
            }
        })
                .start();
    }
    /**
     * Same delayed pattern as LoadDataConfig, but for the upload. The dialog is closed by
     * SaveDataJobApplicant's reply or error handler.
     */
    private void LoadSaveDataJobApplicant(){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SaveDataJobApplicant();
                    }
                });
            }
        })
                .start();
    }
    /**
     * Same delayed pattern before asking the server whether another scan is allowed. CheckLimit's
     * reply closes the dialog.
     */
    private void LoadCheckLimit(){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        CheckLimit();
                    }
                });
            }
        })
                .start();
    }
    /**
     * The captured card bitmap is passed as a final parameter so the posted runnable can hand it
     * to AddLimit. This dialog stays open through AddLimit and text recognition and is closed in
     * GetTextFromBitmap's listeners or in an AddLimit failure branch.
     */
    private void LoadAddLimit(final Bitmap bitmap){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        AddLimit(bitmap);
                    }
                });
            }
        })
                .start();
    }
    /**
     * Delayed district load, started by the province spinner listener. LoadDistrict's reply or
     * error handler closes the dialog.
     */
    private void SleepLoadDistrict(){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        })
                .start();
    }
    /**
     * Delayed subdistrict load, started by the district spinner listener. LoadSubDistrict's reply
     * or error handler closes the dialog.
     */
    private void SleepLoadSubDistrict(){

        progressDialog = new ProgressDialog(GatherJobApplicationsData.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        })
                .start();
    }

    /**
     * Fetches the four lookup arrays in one POST. On StatusID 1 it fills positions, institutes and
     * majors from node_id, node_name, refer_id and refer_id2, builds the education list behind a
     * "-1" placeholder, binds the spinner and then wires the autocomplete fields. Any other
     * status, bad JSON or a network error shows the retry panel. A missing key throws
     * JSONException, so one absent field rejects the whole reply.
     */
    private void DataConfig() {

        // The lists are replaced, not cleared, so a retry never appends to old data.
        // SetInputAdapterListing must run after the fill to bind adapters to the new instances.
        arrayJobPositions=new ArrayList<ArrayJobPosition>();
        arrayJobInstitutes=new ArrayList<ArrayJobInstitute>();
        arrayJobMajors=new ArrayList<ArrayJobMajor>();
        arrayJobEduLevels=new ArrayList<ArrayJobEduLevel>();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataConfigForm",
            new Response.Listener<String>(){
                @Override
                public void onResponse(String response){
                    try {
                        // Dismissed first because this reply ends the startup chain that
                        // LoadDataConfig began with the dialog still open.
                        progressDialog.dismiss();
                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");
                        if (StatusID == 1) {
                            JSONArray array_pos = json.getJSONArray("array_pos");
                            JSONArray array_institute= json.getJSONArray("array_institute");
                            JSONArray array_major= json.getJSONArray("array_major");
                            JSONArray array_edu_level= json.getJSONArray("array_edu_level");

                            //Loop Array
                            for(int i = 0; i < array_pos.length(); i++){
                                JSONObject ArrayJobs = array_pos.getJSONObject(i);
                                String NodeID = ArrayJobs.getString("node_id");
                                String NodeName = ArrayJobs.getString("node_name");
                                String ReferID = ArrayJobs.getString("refer_id");
                                String ReferID2 = ArrayJobs.getString("refer_id2");
                                arrayJobPositions.add(new ArrayJobPosition(NodeID,NodeName,ReferID,ReferID2));
                            }
                            for(int i = 0; i < array_institute.length(); i++){
                                JSONObject ArrayJobs = array_institute.getJSONObject(i);
                                String NodeID = ArrayJobs.getString("node_id");
                                String NodeName = ArrayJobs.getString("node_name");
                                String ReferID = ArrayJobs.getString("refer_id");
                                String ReferID2 = ArrayJobs.getString("refer_id2");
                                arrayJobInstitutes.add(new ArrayJobInstitute(NodeID,NodeName,ReferID,ReferID2));
                            }
                            for(int i = 0; i < array_major.length(); i++){
                                JSONObject ArrayJobs = array_major.getJSONObject(i);
                                String NodeID = ArrayJobs.getString("node_id");
                                String NodeName = ArrayJobs.getString("node_name");
                                String ReferID = ArrayJobs.getString("refer_id");
                                String ReferID2 = ArrayJobs.getString("refer_id2");
                                arrayJobMajors.add(new ArrayJobMajor(NodeID,NodeName,ReferID,ReferID2));
                            }
                            //Loop สำหรับ EduLevels
                            arrayJobEduLevels.add(new ArrayJobEduLevel("-1", "== ระบุ == ", "", "","" ));
                            // The "-1" placeholder added just above is index 0, so the spinner
                            // starts on it and CheckFormStep2 blocks saving until a real level is
                            // picked.
                            for(int i = 0; i < array_edu_level.length(); i++){
                                JSONObject ArrayJobs = array_edu_level.getJSONObject(i);

                                String ConfigID = ArrayJobs.getString("config_id");
                                String NodeNameTH = ArrayJobs.getString("node_name_th");
                                String NodeRefValue = ArrayJobs.getString("node_ref_value");
                                String NodeUrl = ArrayJobs.getString("node_url");
                                String NodeRefValue2 = ArrayJobs.getString("node_ref_value2");
                                arrayJobEduLevels.add(new ArrayJobEduLevel(ConfigID,NodeNameTH ,NodeRefValue ,NodeUrl ,NodeRefValue2));

                            }

                            // ArrayAdapter shows each item through its toString. The application
                            // context is used here, while the location spinners use the activity.
                            ArrayAdapter<ArrayJobEduLevel> jobtypeadapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayJobEduLevels);
                            spinnerEduLevel.setAdapter(jobtypeadapter);

                            // Must follow the fill, because the adapters are built over the lists
                            // that were just populated.
                            SetInputAdapterListing();

                        }else{
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_not_found),TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } catch (JSONException e) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    CustomApplication.AlertVollyError(getApplication(),error,Language);
                }
            }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(GatherJobApplicationsData.this).addToRequestQueue(postRequest);
    }
    /**
     * First step of startup. It builds the province list behind a "0" placeholder, binds it to the
     * spinner, and only then calls DataConfig, so the configuration request never starts when
     * provinces fail. On success it leaves the progress dialog open because DataConfig will close
     * it.
     */
    private void LoadProvince() {

        ArrayProvince = new ArrayList<DataProvince>();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province",
            new Response.Listener<String>(){
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray mJsonarray = json.getJSONArray("province");

                        // Index 0 is the placeholder. CheckTempProvince tests it like any other
                        // name, and CheckFormStep3 rejects its id.
                        ArrayProvince.add(new DataProvince("0", "== ระบุ =="));
                        for (int i = 0; i < mJsonarray.length(); i++) {
                            JSONObject ArrayDataProvince = mJsonarray.getJSONObject(i);

                            String PROVINCE_ID = ArrayDataProvince.getString("province_id");
                            String PROVINCE_NAME = ArrayDataProvince.getString("province_name");
                            ArrayProvince.add(new DataProvince(PROVINCE_ID, PROVINCE_NAME));

                        }

                        ArrayAdapter<DataProvince> spinnerArrayAdapterProvince = new ArrayAdapter<DataProvince>(GatherJobApplicationsData.this, R.layout.custom_spinner_item, ArrayProvince);
                        spinnerProvince.setAdapter(spinnerArrayAdapterProvince);
                        // Chained here rather than started in parallel, so the two startup
                        // requests never overlap and one progress dialog covers both.
                        DataConfig();
                    } catch (JSONException e) {
                        // A failure here shows the retry panel, and its button reruns startup from
                        // LoadDataConfig.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        //Handle a malformed response
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    CustomApplication.AlertVollyError(getApplication(),error,Language);
                }
            }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(GatherJobApplicationsData.this).addToRequestQueue(postRequest);

    }
    /**
     * Loads the districts of strProvinceID, which getParams reads when the request is sent. After
     * binding, CheckTempDistrict tries to pick the district named in the last scanned address.
     * Failures only show a toast; there is no retry panel, and choosing the province again repeats
     * the load.
     */
    private void LoadDistrict() {

        ArrayDistrict = new ArrayList<DataDistrict>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            JSONArray mJsonarray = json.getJSONArray("district");

                            // The placeholder is added only after the JSON array is found, so a
                            // reply missing the district key leaves the list empty and the spinner
                            // is not rebound.
                            ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));

                            for (int i = 0; i < mJsonarray.length(); i++) {
                                JSONObject ArrayDataDistrict = mJsonarray.getJSONObject(i);

                                String DISTRICT_ID = ArrayDataDistrict.getString("district_id");
                                String DISTRICT_NAME = ArrayDataDistrict.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(DISTRICT_ID, DISTRICT_NAME));

                            }

                            ArrayAdapter<DataDistrict> spinnerArrayAdapterDistrict = new ArrayAdapter<DataDistrict>(GatherJobApplicationsData.this, R.layout.custom_spinner_item, ArrayDistrict);
                            spinnerDistrict.setAdapter(spinnerArrayAdapterDistrict);
                            // Runs after the adapter is set because setSelection indexes into
                            // ArrayDistrict as bound. When the match changes the selection, the
                            // district listener then loads that district's subdistricts.
                            CheckTempDistrict();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(GatherJobApplicationsData.this).addToRequestQueue(postRequest);

    }
    /**
     * Loads the subdistricts of strDistrictID the same way LoadDistrict loads districts, then lets
     * CheckTempSubDistric match the scanned address against them.
     */
    private void LoadSubDistrict() {

        ArraySubdistrict = new ArrayList<DataSubdistrict>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            JSONArray mJsonarray = json.getJSONArray("subdistrict");

                            ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));

                            for (int i = 0; i < mJsonarray.length(); i++) {
                                JSONObject ArrayDataSubDistrict = mJsonarray.getJSONObject(i);

                                String SUBDISTRICT_ID = ArrayDataSubDistrict.getString("subdistrict_id");
                                String SUBDISTRICT_NAME = ArrayDataSubDistrict.getString("subdistrict_name");
                                ArraySubdistrict.add(new DataSubdistrict(SUBDISTRICT_ID, SUBDISTRICT_NAME));

                            }

                            ArrayAdapter<DataSubdistrict> spinnerArrayAdapterSubDistrict = new ArrayAdapter<DataSubdistrict>(GatherJobApplicationsData.this, R.layout.custom_spinner_item, ArraySubdistrict);
                            spinnerSubdistrict.setAdapter(spinnerArrayAdapterSubDistrict);
                            // Last link of the scan cascade. Nothing loads below subdistrict, so
                            // the chain ends here.
                            CheckTempSubDistric();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("id_district", strDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(GatherJobApplicationsData.this).addToRequestQueue(postRequest);

    }

    /**
     * Builds and posts the full application. It runs only from LoadSaveDataJobApplicant after
     * every check has passed, so the str fields it reads hold current input. It picks a client IP,
     * joins the address, Base64-encodes the profile photo and each attachment, and sends
     * everything as form fields, with the attachments as one JSON array string. On StatusID 1 a
     * success dialog leads to ClearForm and a scroll to the top.
     */
    private void SaveDataJobApplicant() {

        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int wifiIpAddress = wifiManager.getConnectionInfo().getIpAddress();
        // A Wi-Fi address of 0 means no Wi-Fi address, so the mobile address from
        // CustomApplication is used. Otherwise Formatter reads the int low byte first: 16820416,
        // which is 0x0100A8C0, becomes 192.168.0.1.
        final String ipAddress = wifiIpAddress == 0 ? CustomApplication.getMobileIPAddress() : Formatter.formatIpAddress(wifiIpAddress);
        // These prefixes rewrite the fields in place. A retry still stays correct only because
        // CheckFormStep3 reads the raw values from the inputs again before every save.
        if(!strMoo.isEmpty()) {
            strMoo = " หมู่ที่ "+strMoo;
        }
        if(!strVillage.isEmpty()) {
            strVillage = " "+strVillage;
        }
        if(!strAlley.isEmpty()) {
            strAlley = " ซ."+strAlley;
        }
        if(!strRoad.isEmpty()) {
            strRoad = " ถ."+strRoad;
        }

        // With house number 12, moo 3, no village or alley and road X, the result is
        // "12 หมู่ที่ 3 ถ.X". Each prefix carries its own leading space, so an empty part adds nothing.
        textAllAddress = strAddressNo+strMoo+strVillage+strAlley+strRoad;

        final String EncodePhotoProfile;
        // Type "1" encodes the in-memory camera bitmap. Every other type, including the reset
        // value "0", reads the gallery file through getBase64FromPathResize when a path is set.
        // When neither source exists an empty string is sent, and CheckProfile has already
        // required one of them.
        if(TypeProfile.equals("1")){
            if(bitmapProfile != null){
                EncodePhotoProfile = EncodePhotoEmployee(bitmapProfile);
            }else{
                EncodePhotoProfile="";
            }
        }else{
            if(strPathProfile.length()!=0){
                EncodePhotoProfile = CustomApplication.getBase64FromPathResize(strPathProfile);
            }else{
                EncodePhotoProfile="";
            }
        }

        // Each attachment becomes one JSON object with encodedString, FileName and FileRemark.
        // Camera shots carry an empty file name, so they send FileName as an empty string. An
        // exception while encoding or building one entry skips only that entry, so the uploaded
        // array can be shorter than the list.
        final JSONArray ArrayAttches = new JSONArray();
        JSONObject jsonObjectImage;
        String EncodeImageFile;
        int size = attachmentFileJobApplicants.size();
            for (int i=0;i<size;i++)
            {
                jsonObjectImage = new JSONObject();
                final ArrayAttachmentFileJobApplicant attachments = attachmentFileJobApplicants.get(i);
                try {
                    if(attachments.gettype().equals("1")){
                        EncodeImageFile = EncodePhotoEmployee(attachments.getBitmap());
                    }else{
                        EncodeImageFile = CustomApplication.getBase64FromPathResize(attachments.getpath());
                    }
                    jsonObjectImage.put("encodedString", EncodeImageFile);
                    if(attachments.getfileName().equals("") || attachments.getfileName().length() == 0){
                        jsonObjectImage.put("FileName", "");
                    }else{
                        jsonObjectImage.put("FileName", attachments.getfileName());
                    }
                    jsonObjectImage.put("FileRemark", attachments.getremark());
                    ArrayAttches.put(jsonObjectImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=SaveFormDataJobApplicant",
            new Response.Listener<String>(){
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing so that every outcome, including bad JSON, closes
                    // the dialog.
                    progressDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response);
                        int StatusID = json.getInt("StatusID");
                        if (StatusID == 1) {
                            SweetAlertDialog pDialog;
                            pDialog = new SweetAlertDialog(GatherJobApplicationsData.this, SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText("เรียบร้อย");
                            pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The form is cleared only after the user confirms the success
                                    // dialog. The scroll back to the top is then posted 500 ms
                                    // later.
                                    ClearForm();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, 0);
                                        }
                                    }, 500);
                                }
                            });
                            pDialog.show();

                        }else{
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(),"บันทึกข้อมูลผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    CustomApplication.AlertVollyError(getApplication(),error,Language);
                }
            }
         ) {
            @Override
            protected Map<String, String> getParams() {
                // Keys are the server's field names. Volley reads every value when it sends the
                // request, booth_id comes from the launching intent, and the empty strings of
                // unused extra inputs are sent as they are.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("booth_id", booth_id);
                params.put("id_card", strIDCard);
                params.put("name", strName);
                params.put("sur_name", strSurName);
                params.put("email", strEmail);
                params.put("tel_no",strTel);
                params.put("edu_level",strEduLevel);
                params.put("institute",strInstitute);
                params.put("institute_other",strInstituteOther);
                params.put("major",strEduMajor);
                params.put("major_other",strEduMajorOther);
                params.put("position",strPositionID);
                params.put("position_other",strPositionIDOther);
                params.put("txtAddress", textAllAddress);
                params.put("province",strProvinceID);
                params.put("district",strDistrictID);
                params.put("subdistrict",strSubDistrictID);
                params.put("postcode",strPostcode);
                params.put("log_system",LogSystem);
                params.put("IPAddress",ipAddress);
                params.put("EncodePhotoProfile",EncodePhotoProfile);
                // All attachments travel as a single JSON text field inside the form body, not as
                // separate multipart parts.
                params.put("array_attaches",ArrayAttches.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplicationContext()).addToRequestQueue(postRequest);

    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and Base64-encodes it with NO_WRAP, so the text
     * has no line breaks and fits in one form or JSON field. It returns null when compression
     * throws, for example on a null bitmap.
     */
    private String EncodePhotoEmployee(Bitmap bitmap) {
        String encoded;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            encoded = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            encoded = null;
        }
        return encoded;
    }

    //แสดง รูป Profile
    private void SetBitmap(String imgPath){
        // Shows a gallery-picked profile photo. The type is guessed from the file name's
        // extension, so only paths with an image extension load. ImageLoader decodes to about 512
        // by 512, then the EXIF orientation rotates the result upright. A null path, a non-image
        // name or a missing file all fall through to the error toast, and success returns before
        // it. Only the preview changes; the upload encodes from strPathProfile again.
        if(imgPath!=null){
            String ext = URLConnection.guessContentTypeFromName(imgPath);
            if (ext != null && ext.startsWith("image")) {
                try {
                    Bitmap loadedBitmap = ImageLoader.init().from(imgPath).requestSize(512, 512).getBitmap();
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(imgPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        Matrix rotationMatrix = new Matrix();
                        // A file tagged ROTATE_90 gets a 90 degree rotation, so createBitmap swaps
                        // the sides and a 512 by 384 decode becomes 384 by 512. Any other value,
                        // including the flip tags, keeps the identity matrix.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotationMatrix.postRotate(90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotationMatrix.postRotate(180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotationMatrix.postRotate(270);
                                break;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight(), rotationMatrix, true);
                        imageProfile.setImageBitmap(bitmap);
                        return;

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        TastyToast.makeText(getApplication(), "ไม่สามารถดาวน์โหลดรูปภาพได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    /**
     * Wires one pattern to three autocomplete fields. Picking an item stores its id, shows the
     * clear button, reveals the extra input for one particular id, and locks the field. The clear
     * button unlocks it, forgets the id and hides the extra input. Text that is typed but never
     * picked from the list leaves the id empty, and the later checks reject that.
     */
    private void SetInputAdapterListing() {
        //CustomList ตำแหน่ง
        CustomListAdapterJobPosition customListAdapterPos = new CustomListAdapterJobPosition(getApplicationContext(), R.layout.autocompleteitem, arrayJobPositions);
        // Threshold 1 lets a single character start filtering the suggestion list.
        inputPosition.setThreshold(1);
        inputPosition.setAdapter(customListAdapterPos);
        inputPosition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayJobPosition arrayJobPosition = (ArrayJobPosition) parent.getItemAtPosition(position);
                inputPosition.setText(arrayJobPosition.getName());
                strPositionID = arrayJobPosition.getId();
                // Only the item with this id reveals inputPositionOther, and CheckPosition then
                // requires text in it. Because the field locks after a pick, choosing another item
                // first needs the clear button, which hides the extra input again.
                if(strPositionID.equals("5592")){
                    inputPositionOther.setVisibility(View.VISIBLE);
                }
                rippleDeletePosition.setVisibility(View.VISIBLE);
                // Locks the field after a pick so the shown name cannot drift away from
                // strPositionID. Only rippleDeletePosition unlocks it.
                clearInput(inputPosition);
            }
        });
        inputPosition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A single space gives the field one character, enough for the threshold of 1, so
                // focusing an empty field can bring up suggestions. When the text already is that
                // space it is set again, which restarts the filtering.
                if((hasFocus && inputPosition.getText().toString().length() == 0) || inputPosition.getText().toString().equals(" ")){
                    inputPosition.setText(" ");
                }
            }
        });
        inputPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputPosition.getText().toString().length() == 0 || inputPosition.getText().toString().equals(" ")){
                    inputPosition.setText(" ");
                }
            }
        });
        rippleDeletePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rippleDeletePosition.setVisibility(View.GONE);
                strPositionID = "";
                inputPositionOther.setVisibility(View.GONE);
                inputPositionOther.setText("");
                // setFocus empties the text and makes the field editable again after clearInput
                // locked it.
                setFocus(inputPosition);
            }
        });

        //CustomList สถาบัน
        CustomListAdapterJobInstitute customListAdapterInstitute = new CustomListAdapterJobInstitute(getApplicationContext(), R.layout.autocompleteitem, arrayJobInstitutes);
        inputInstitute.setThreshold(1);
        inputInstitute.setAdapter(customListAdapterInstitute);
        inputInstitute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayJobInstitute arrayJobInstitute = (ArrayJobInstitute) parent.getItemAtPosition(position);
                inputInstitute.setText(arrayJobInstitute.getName());
                strInstitute = arrayJobInstitute.getId();
                // Same rule as the position field: this id reveals inputInstituteOther, and
                // CheckInstitute then requires text in it.
                if(strInstitute.equals("5538")){
                    inputInstituteOther.setVisibility(View.VISIBLE);
                }
                rippleDeleteInstitute.setVisibility(View.VISIBLE);
                // Locked after the pick, just like the position field; rippleDeleteInstitute is
                // the only way back.
                clearInput(inputInstitute);
            }
        });
        inputInstitute.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if((hasFocus && inputInstitute.getText().toString().length() == 0) || inputInstitute.getText().toString().equals(" ")){
                    inputInstitute.setText(" ");
                }
            }
        });
        inputInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputInstitute.getText().toString().length() == 0 || inputInstitute.getText().toString().equals(" ")){
                    inputInstitute.setText(" ");
                }
            }
        });
        rippleDeleteInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rippleDeleteInstitute.setVisibility(View.GONE);
                strInstitute = "";
                inputInstituteOther.setVisibility(View.GONE);
                inputInstituteOther.setText("");
                setFocus(inputInstitute);
            }
        });

        //CustomList สาขาวิชา
        CustomListAdapterJobMajor customListAdapterMajor = new CustomListAdapterJobMajor(getApplicationContext(), R.layout.autocompleteitem, arrayJobMajors);
        inputEduMajor.setThreshold(1);
        inputEduMajor.setAdapter(customListAdapterMajor);
        inputEduMajor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayJobMajor arrayJobMajor = (ArrayJobMajor) parent.getItemAtPosition(position);
                inputEduMajor.setText(arrayJobMajor.getName());
                strEduMajor = arrayJobMajor.getId();
                // Same rule again: this id reveals inputEduMajorOther, and CheckMajor then
                // requires text in it.
                if(strEduMajor.equals("5746")){
                    inputEduMajorOther.setVisibility(View.VISIBLE);
                }
                rippleDeleteEduMajor.setVisibility(View.VISIBLE);
                clearInput(inputEduMajor);
            }
        });
        inputEduMajor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if((hasFocus && inputEduMajor.getText().toString().length() == 0) || inputEduMajor.getText().toString().equals(" ")){
                    inputEduMajor.setText(" ");
                }
            }
        });
        inputEduMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputEduMajor.getText().toString().length() == 0 || inputEduMajor.getText().toString().equals(" ")){
                    inputEduMajor.setText(" ");
                }
            }
        });
        rippleDeleteEduMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rippleDeleteEduMajor.setVisibility(View.GONE);
                strEduMajor = "";
                inputEduMajorOther.setVisibility(View.GONE);
                inputEduMajorOther.setText("");
                setFocus(inputEduMajor);
            }
        });

    }

    /**
     * Full-screen camera dialog for attachments. It stays open after each capture so that several
     * photos can be added. imageExample shows the latest attachment, drawn 300 ms after opening by
     * CheckFileImageExample and replaced by each new shot. The grid and facing buttons change the
     * live preview only.
     */
    private void ShowDialogCameraCustom() {

        DialogCameraGallery = new Dialog(GatherJobApplicationsData.this);
        DialogCameraGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCameraGallery.setContentView(R.layout.dialog_open_cameara_custom);
        DialogCameraGallery.setCancelable(true);
        DialogCameraGallery.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogCameraGallery.getWindow().getAttributes());
        DialogCameraGallery.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCameraGallery.getWindow().setAttributes(lp);

        MaterialRippleLayout cancel = DialogCameraGallery.findViewById(R.id.cancel);
        MaterialRippleLayout grid = DialogCameraGallery.findViewById(R.id.grid);
        MaterialRippleLayout viewImage = DialogCameraGallery.findViewById(R.id.view_image);
        MaterialRippleLayout switchCamera = DialogCameraGallery.findViewById(R.id.switch_camera);
        // Kept in a field because capturePhoto and CheckFileImageExample both draw into this
        // preview.
        imageExample = DialogCameraGallery.findViewById(R.id.image_example);
        final Handler handlerFile = new Handler();
        final Runnable runnableFile = new Runnable() {
            public void run() {
                CheckFileImageExample();
            }
        };
        handlerFile.postDelayed(runnableFile, 300);


        btnCapturePhoto  = DialogCameraGallery.findViewById(R.id.capture);
        camera  = DialogCameraGallery.findViewById(R.id.camera);
        // Binding CameraView to the activity lifecycle lets the library follow the activity's
        // pause and resume while the dialog is showing.
        camera.setLifecycleOwner(this);
        camera.start();

        final Timer timer;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(!camera.isStarted()){
                    camera.start();
                }else{
                    timer.cancel();
                }
            }
        };
        // start() may not take effect at once. The timer retries every 200 ms, starting now, until
        // isStarted reports true or the dialog is dismissed. The task runs on the timer's own thread.
        timer.scheduleAtFixedRate(task,0,200);
        DialogCameraGallery.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cancelling on dismiss stops the retries when the dialog closes before the camera
                // ever reports that it has started.
                timer.cancel();
            }
        });

        btnCapturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Handler handlerImage = new Handler();
                final Runnable runnableImage = new Runnable() {
                    public void run() {
                        capturePhoto();
                    }
                };
                // Each tap schedules its own capture 500 ms later, and capturePhoto re-registers
                // the picture listener on every call.
                handlerImage.postDelayed(runnableImage, 500);
            }
        });
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between a 3x3 grid overlay and no grid. The flag is a field, so its state
                // carries over to the next time the dialog opens.
                if(cameraGrid==false){
                    cameraGrid=true;
                    camera.setGrid(Grid.DRAW_3X3);
                }else{
                    cameraGrid=false;
                    camera.setGrid(Grid.OFF);
                }
            }
        });
        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cameraFacing==false){
                    cameraFacing=true;
                    camera.setFacing(Facing.FRONT);
                }else{
                    cameraFacing=false;
                    camera.setFacing(Facing.BACK);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is stopped before the dialog closes, and the dismiss listener then
                // cancels the start retry timer.
                camera.stop();
                DialogCameraGallery.dismiss();
                DialogCameraGallery.cancel();
            }
        });

        viewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the attachment gallery and hands it this dialog's preview view.
                ShowDialogViewGaller(imageExample);
            }
        });


        DialogCameraGallery.show();
    }

    /**
     * Lists every attachment in a three-column grid inside a full-screen dialog. The adapter
     * receives the shared attachment list, both form adapters and the optional preview view, so
     * any change it makes to the list is what the form and the upload see. The two form adapters
     * are still null until the first attachment is added, because only onActivityResult and
     * capturePhoto create them.
     */
    @SuppressLint("WrongConstant")
    private void ShowDialogViewGaller(final SelectableRoundedImageView imageView) {

        final Dialog DialogView = new Dialog(GatherJobApplicationsData.this);
        DialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogView.setContentView(R.layout.dialog_view_gallery_image);
        DialogView.setCancelable(true);
        DialogView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = DialogView.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ImageView cancel = DialogView.findViewById(R.id.cancel);
        RecyclerView recyclerViewGallery = DialogView.findViewById(R.id.list_gallery);

        recyclerViewGallery.getRecycledViewPool().clear();
        // GridLayoutManager extends LinearLayoutManager, so a variable of that type can hold it. 3
        // is the span count, giving three thumbnails per row.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGallery.setLayoutManager(mLayoutManager);
        MyAdapterAttachFileJobApplicantGallery myAdapterAttachFileJobApplicantGallery = new MyAdapterAttachFileJobApplicantGallery(attachmentFileJobApplicants,this.getApplicationContext(),DialogView,myAdapterAttachFileJobApplicant,myAdapterAttachFileJobApplicantRemark,imageView);
        recyclerViewGallery.setAdapter(myAdapterAttachFileJobApplicantGallery);
        recyclerViewGallery.invalidate();


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogView.dismiss();
                DialogView.cancel();
            }
        });

        DialogView.show();
    }

    /**
     * Profile variant of the camera dialog, with no grid button and no preview. capturePhoto
     * closes it after the first shot because StatusClickGetFile is "1" on this path.
     */
    private void ShowDialogCameraCustomProfile() {

        DialogCameraProfile = new Dialog(GatherJobApplicationsData.this);
        DialogCameraProfile.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCameraProfile.setContentView(R.layout.dialog_open_cameara_profile);
        DialogCameraProfile.setCancelable(true);
        DialogCameraProfile.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogCameraProfile.getWindow().getAttributes());
        DialogCameraProfile.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCameraProfile.getWindow().setAttributes(lp);

        MaterialRippleLayout cancel = DialogCameraProfile.findViewById(R.id.cancel);
        MaterialRippleLayout switchCamera = DialogCameraProfile.findViewById(R.id.switch_camera);

        btnCapturePhoto  = DialogCameraProfile.findViewById(R.id.capture);
        camera  = DialogCameraProfile.findViewById(R.id.camera);
        camera.setLifecycleOwner(this);
        // camera now points at this dialog's view, so capturePhoto and the cancel button act on
        // the profile camera.
        camera.start();

        final Timer timer;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(!camera.isStarted()){
                    camera.start();
                }else{
                    timer.cancel();
                }
            }
        };
        // Same start retry as in the attachment dialog: every 200 ms until the camera reports
        // started or the dialog is dismissed.
        timer.scheduleAtFixedRate(task,0,200);
        DialogCameraProfile.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });

        btnCapturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Handler handlerImage = new Handler();
                final Runnable runnableImage = new Runnable() {
                    public void run() {
                        capturePhoto();
                    }
                };
                handlerImage.postDelayed(runnableImage, 500);
            }
        });
        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cameraFacing==false){
                    cameraFacing=true;
                    camera.setFacing(Facing.FRONT);
                }else{
                    cameraFacing=false;
                    camera.setFacing(Facing.BACK);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera.stop();
                DialogCameraProfile.dismiss();
                DialogCameraProfile.cancel();
            }
        });

        DialogCameraProfile.show();
    }

    /**
     * Camera dialog for ID card scans, opened only after CheckLimit approves. It uses its own
     * cameraScan view, and its dismiss listener both cancels the start retry and stops the camera,
     * which covers closing after a capture as well as the cancel text.
     */
    private void ShowDialogCameraScan() {

        DialogCameraScan = new Dialog(GatherJobApplicationsData.this);
        DialogCameraScan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCameraScan.setContentView(R.layout.dialog_open_cameara_cv);
        DialogCameraScan.setCancelable(true);
        DialogCameraScan.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogCameraScan.getWindow().getAttributes());
        DialogCameraScan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCameraScan.getWindow().setAttributes(lp);

        TextView cancel = DialogCameraScan.findViewById(R.id.cancle_text);

        ImageCaptureScan  = DialogCameraScan.findViewById(R.id.capture);
        cameraScan  = DialogCameraScan.findViewById(R.id.camera);
        cameraScan.setLifecycleOwner(this);
        cameraScan.start();

        final Timer timer;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(!cameraScan.isStarted()){
                    cameraScan.start();
                }else{
                    timer.cancel();
                }
            }
        };
        // Same start retry as the photo dialogs: every 200 ms until cameraScan reports that it has
        // started or the dialog is dismissed.
        timer.scheduleAtFixedRate(task,0,200);
        DialogCameraScan.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
                cameraScan.stop();
            }
        });

        TextView text_alert = DialogCameraScan.findViewById(R.id.text_alert);
        // Shows the usage message CheckLimit stored. When that message is empty, a fixed fallback
        // text is shown instead.
        if(AlertLimit.length()!=0){
            text_alert.setText(AlertLimit);
        }else{
            text_alert.setText("จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน");
        }

        ImageCaptureScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap starts captureScan, which charges one scan through AddLimit only after a
                // picture has actually been taken.
                captureScan();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCameraScan.dismiss();
                DialogCameraScan.cancel();
            }
        });

        DialogCameraScan.show();
    }

    /**
     * Asks the server whether another scan is allowed. StatusID 1 stores the server message in
     * AlertLimit for the dialog and opens the scanner; any other status shows that message and
     * stops. This reply does not count a use; AddLimit does that after a capture.
     */
    private void CheckLimit() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            int StatusID = json.getInt("StatusID");
                            String msg = json.getString("msg");

                            if (StatusID == 1) {
                                AlertLimit = msg;
                                ShowDialogCameraScan();
                            }else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),msg,TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //display error
                        progressDialog.dismiss();
                        // In Volley NoConnectionError extends NetworkError, so it must be tested
                        // before NetworkError to get the timeout message. Any VolleyError type not
                        // listed only closes the dialog, with no message.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError){
                            error.printStackTrace();
                            TastyToast.makeText(getApplication(), "Error : ParseError" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);

    }
    /**
     * Records one scan use on the server and sends the bitmap for text recognition only when that
     * reply has StatusID 1. On success the progress dialog stays open and GetTextFromBitmap's
     * listeners close it. A failed count means no recognition call is made.
     */
    final void AddLimit(final Bitmap bitmap) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int StatusID = json.getInt("StatusID");

                            if (StatusID == 1) {
                                GetTextFromBitmap(bitmap);
                            }else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดกรุณาลองใหม่" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดกรุณาลองใหม่" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //display error
                        progressDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError){
                            error.printStackTrace();
                            TastyToast.makeText(getApplication(), "Error : ParseError" ,TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);

    }

    // Reads the ID card photo with cloud text recognition and fills the form fields
    private void GetTextFromBitmap(Bitmap bitmap) {
        // Language hints for English and Thai are passed to the cloud recognizer. Both the success
        // and the failure listener close the progress dialog that LoadAddLimit opened.
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList("en", "th"))
                .build();
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVision.getInstance().getCloudTextRecognizer(options).processImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText result) {
                        progressDialog.dismiss();
                        // A result with no text blocks at all shows a warning and leaves the form
                        // untouched.
                        if (result.getTextBlocks().size() == 0) {
                            TastyToast.makeText(getApplicationContext(), "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            return;
                        }
                        // lineNumber counts non-null lines across all blocks in order, so it is a
                        // position in the whole result, not within one block.
                        int lineNumber = 0;
                        int addressLineNumber = 0;
                        for (FirebaseVisionText.TextBlock block : result.getTextBlocks()) {
                            for (FirebaseVisionText.Line line : block.getLines()) {
                                if (line != null) {
                                    lineNumber++;
                                    // The ID is derived again from each line until getTextLine
                                    // returns exactly 13 characters. After that it is kept, so
                                    // later lines cannot overwrite an ID already found.
                                    if (textIdCard.length() != 13) {
                                        textIdCard = CustomApplication.getTextLine(line.getText(), "IDCard");
                                    }
                                    // Name and surname come from a line whose check value equals
                                    // the heading text, or from the fifth line overall. A later
                                    // match overwrites an earlier one.
                                    if (CustomApplication.getTextLine(line.getText(), "CheckName").equals("ชื่อตัวและชื่อสกุล") || lineNumber == 5) {
                                        textName = CustomApplication.getTextLine(line.getText(), "Name");
                                        textSurName = CustomApplication.getTextLine(line.getText(), "Surname");
                                    }
                                    if (CustomApplication.getTextLine(line.getText(), "CheckAddress").equals("ที่อยู่")) {
                                        AddressText = line.getText();
                                        addressLineNumber = lineNumber;
                                        // continue skips the append test for the heading line
                                        // itself. The next line then equals addressLineNumber plus
                                        // 1 and is appended after a space.
                                        continue;
                                    }
                                    // The line following the address heading continues the address
                                    if (lineNumber == addressLineNumber + 1) {
                                        AddressText = AddressText + " " + line.getText();
                                    }
                                }
                            }
                        }
                        // Runs once, after every line has been read, with whatever the loop
                        // collected.
                        setInput();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        e.printStackTrace();
                    }
                });
    }

    private void setInput() {
        // Only a 13-character ID fills the form. Otherwise nothing is written and a warning toast
        // asks the user to type the data.
        if (textIdCard.length() == 13) {
            try {
                // Format the 13 digits as X-XXXX-XXXXX-XX-X
                String step1 = new StringBuffer(textIdCard).insert(textIdCard.length() - 1, "-").toString();
                // For 1234567890123, inserting at 12 gives 123456789012-3, then at 10 gives
                // 1234567890-12-3, at 5 gives 12345-67890-12-3, and at 1 gives 1-2345-67890-12-3.
                // Each offset counts from the current end, so a dash already placed never shifts
                // the next one.
                String step2 = new StringBuffer(step1).insert(step1.length() - 4, "-").toString();
                String step3 = new StringBuffer(step2).insert(step2.length() - 10, "-").toString();
                String formatted = new StringBuffer(step3).insert(step3.length() - 15, "-").toString();
                inputIDCard.setText(formatted);
            } catch (Exception e) {
                e.printStackTrace();
                inputIDCard.setText("");
            }
            // The house number is parsed from the whole collected address text. Moo is parsed only
            // when that text contains the moo marker and is emptied otherwise.
            HouseNumber = CustomApplication.getTextAddress(AddressText, "HouseNumber");
            if (AddressText.contains("หมู่ที่")) {
                Moo = CustomApplication.getTextAddress(AddressText, "Moo");
            } else {
                Moo = "";
            }
            inputName.setText(textName);
            inputSurName.setText(textSurName);
            inputAddressNo.setText(HouseNumber);
            inputMoo.setText(Moo);
            // Starts the location cascade: a province match fires the province listener, whose
            // district load calls CheckTempDistrict, and a district match carries on down to the
            // subdistrict in the same way.
            CheckTempProvince();
        } else {
            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Selects the first province whose name occurs anywhere in the scanned address, so a province
     * name that is part of a longer name elsewhere in the text can match first. No match leaves
     * the spinner as it was. The empty and "0" guard skips matching when no address was read.
     */
    private void CheckTempProvince() {
        if (AddressText.length() != 0 && !AddressText.equals("0")) {
            for (int i = 0; i < ArrayProvince.size(); i++) {
                DataProvince province = ArrayProvince.get(i);
                if (AddressText.contains(province.getName())) {
                    spinnerProvince.setSelection(i);
                    return;
                }
            }
        }
    }
    /**
     * Same substring match over the freshly loaded districts, and strDistrictID is also set
     * directly. AddressText keeps the last scan until the next ClearString, so a later manual
     * province change also runs this match against the old address.
     */
    private void CheckTempDistrict() {
        if (AddressText.length() != 0 && !AddressText.equals("0")) {
            for (int i = 0; i < ArrayDistrict.size(); i++) {
                DataDistrict district = ArrayDistrict.get(i);
                if (AddressText.contains(district.getName())) {
                    spinnerDistrict.setSelection(i);
                    strDistrictID = district.getId();
                    return;
                }
            }
        }
    }
    /**
     * Same match for subdistricts, the end of the cascade. strSubDistrictID is set directly as
     * well as through the listener.
     */
    private void CheckTempSubDistric() {
        if (AddressText.length() != 0 && !AddressText.equals("0")) {
            for (int i = 0; i < ArraySubdistrict.size(); i++) {
                DataSubdistrict subdistrict = ArraySubdistrict.get(i);
                if (AddressText.contains(subdistrict.getName())) {
                    spinnerSubdistrict.setSelection(i);
                    strSubDistrictID = subdistrict.getId();
                    return;
                }
            }
        }
    }

    /**
     * The launching intent must carry a booth_id extra. new String on a missing extra throws a
     * NullPointerException here, during onCreate.
     */
    private void getDataIntent() {
        Intent mIntent = getIntent();
        booth_id = new String(mIntent.getStringExtra("booth_id"));
    }
    /**
     * Resets the form after a successful save. The attachment branch is guarded because the two
     * adapters exist only once something was attached. The list is then replaced, so the old
     * adapters stay on the emptied list until the next attachment builds new ones. Spinners go
     * back to their placeholders, and the three autocomplete fields are unlocked and emptied.
     */
    private void ClearForm() {
        if(attachmentFileJobApplicants.size()!=0){
            attachmentFileJobApplicants.clear();
            myAdapterAttachFileJobApplicant.notifyDataSetChanged();
            myAdapterAttachFileJobApplicantRemark.notifyDataSetChanged();
            attachmentFileJobApplicants= new ArrayList<>();
        }
        // Returning to index 0 lets each selection listener set its id back to the placeholder
        // value whenever the selection actually changes.
        spinnerEduLevel.setSelection(0);
        spinnerProvince.setSelection(0);
        spinnerDistrict.setSelection(0);
        spinnerSubdistrict.setSelection(0);
        imageProfile.setImageDrawable(getResources().getDrawable(R.drawable.bg_addimage));
        inputIDCard.setText("");
        inputName.setText("");
        inputSurName.setText("");
        inputEmail.setText("");
        inputTel.setText("");
        inputAddressNo.setText("");
        inputMoo.setText("");
        inputVillage.setText("");
        inputAlley.setText("");
        inputRoad.setText("");
        inputPostcode.setText("");
        inputPositionOther.setVisibility(View.GONE);
        inputInstituteOther.setVisibility(View.GONE);
        inputEduMajorOther.setVisibility(View.GONE);
        inputPositionOther.setText("");
        inputInstituteOther.setText("");
        inputEduMajorOther.setText("");
        strPathProfile="";
        bitmapProfile=null;
        TypeProfile="0";
        strPositionID="";
        strInstitute="";
        strEduMajor="";
        ClearinOutKeySearch(inputPosition,rippleDeletePosition);
        ClearinOutKeySearch(inputInstitute,rippleDeleteInstitute);
        ClearinOutKeySearch(inputEduMajor,rippleDeleteEduMajor);

    }
    /**
     * Undoes clearInput: focus and clicks are enabled again, the text is emptied, the keyboard is
     * hidden and the clear button disappears.
     */
    private void ClearinOutKeySearch(AutoCompleteTextView autoCompleteTextView, MaterialRippleLayout ripple) {
        ripple.setVisibility(View.GONE);
        autoCompleteTextView.setFocusable(true);
        autoCompleteTextView.setClickable(true);
        autoCompleteTextView.setFocusableInTouchMode(true);
        autoCompleteTextView.getText().clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }
    /**
     * Called before each scan, so the ID length test, the name, the address and the usage message
     * all start empty for the new card.
     */
    private void ClearString() {
        textIdCard = "";
        textName = "";
        textSurName = "";
        HouseNumber = "";
        Moo = "";
        AddressText = "";
        AlertLimit = "";
    }
    /**
     * Both the toolbar home arrow and the back key come here, so leaving the screen always needs a
     * confirmation, and cancelling keeps all form data.
     */
    private void AlertBack() {

        new SweetAlertDialog(this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
                .setCancelText("ยกเลิก")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shows the most recent attachment in the preview. Type "1" entries draw their bitmap
     * directly; others load the file path through Glide, with a fallback image for a failed load.
     * It does nothing when the list is empty, and any exception only prints a stack trace.
     */
    private void CheckFileImageExample() {
        if(attachmentFileJobApplicants.size()!=0){
            try{
                int size = attachmentFileJobApplicants.size();
                final ArrayAttachmentFileJobApplicant attachments = attachmentFileJobApplicants.get(size-1);
                if(attachments.gettype().equals("1")){
                    imageExample.setImageBitmap(attachments.getBitmap());
                }else{
                    Glide.with(this).load(attachments.getpath())
                            .error(R.drawable.bg_load_fail_v)
                            .crossFade(1000)
                            .fallback(R.drawable.bg_load_fail_v)
                            .into(imageExample);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads name, contact and the three extra inputs into fields, then reports only the first rule
     * that fails by focusing that field and setting its error. The phone must pass isValidMobile
     * and be 9 or 10 characters long, so 081234567 passes the length rule while 08123456 fails it.
     */
    private void CheckFormStep1(){

        strName = inputName.getText().toString();
        strSurName = inputSurName.getText().toString();
        strEmail = inputEmail.getText().toString();
        strTel = inputTel.getText().toString();
        strPositionIDOther = inputPositionOther.getText().toString();
        strInstituteOther= inputInstituteOther.getText().toString();
        strEduMajorOther= inputEduMajorOther.getText().toString();
        String Jobs = inputInstituteOther.getText().toString();

        if (strName.length() == 0) {
            inputName.setFocusableInTouchMode(true);
            inputName.requestFocus();
            inputName.setError(getString(R.string.error_no_Fname));
            // Every failure branch moves focus to the field, sets its error and then hides the
            // keyboard.
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
        } else if (strSurName.length() == 0) {
            inputSurName.setFocusableInTouchMode(true);
            inputSurName.requestFocus();
            inputSurName.setError(getString(R.string.error_no_Lname));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputSurName.getWindowToken(), 0);
        }  else if (strEmail.length() == 0) {
            inputEmail.setFocusableInTouchMode(true);
            inputEmail.requestFocus();
            inputEmail.setError("กรุณาระบุ E-mail");
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEmail.getWindowToken(), 0);
        } else if (!CustomApplication.isEmailValid(strEmail)) {
            inputEmail.setFocusableInTouchMode(true);
            inputEmail.requestFocus();
            inputEmail.setError("กรุณาระบุ E-mail ให้ถูกต้อง");
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEmail.getWindowToken(), 0);
        } else if (strTel.length() == 0) {
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_no_mobile));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        } else if (!CustomApplication.isValidMobile(strTel) || strTel.length() > 10 || strTel.length() < 9) {
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_mobile));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        }  else {
            CheckFormStep2();
        }

    }
    private void CheckFormStep2(){

        // "-1" is the id of the placeholder DataConfig put at index 0, so this blocks the save
        // until a real level is picked.
        if(strEduLevel.equals("-1")) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุระดับการศึกษาสูงสุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            CheckInstitute();
        }

    }
    /**
     * Reads the address fields, then requires a house number, real province, district and
     * subdistrict ids, and a postcode of at least 5 characters. For the spinners it opens the
     * dropdown with performClick instead of setting an error.
     */
    private void CheckFormStep3() {

        strAddressNo = inputAddressNo.getText().toString();
        strMoo = inputMoo.getText().toString();
        strVillage = inputVillage.getText().toString();
        strAlley = inputAlley.getText().toString();
        strRoad = inputRoad.getText().toString();
        strPostcode = inputPostcode.getText().toString();

        if (strAddressNo.length() == 0) {
            inputAddressNo.setFocusableInTouchMode(true);
            inputAddressNo.requestFocus();
            inputAddressNo.setError(getString(R.string.error_no_house_number));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputAddressNo.getWindowToken(), 0);
        } else if (strProvinceID.equals("0")) {
            spinnerProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strDistrictID.equals("0")) {
            spinnerDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strSubDistrictID.equals("0")) {
            spinnerSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strPostcode.length() == 0) {
            inputPostcode.setFocusableInTouchMode(true);
            inputPostcode.requestFocus();
            inputPostcode.setError(getString(R.string.error_no_postal_code));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputPostcode.getWindowToken(), 0);
        } else if (strPostcode.length() < 5) {
            inputPostcode.setFocusableInTouchMode(true);
            inputPostcode.requestFocus();
            inputPostcode.setError(getString(R.string.error_postal_code));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputPostcode.getWindowToken(), 0);
        } else {
          CheckRemarkFile();
        }
    }
    private void CheckInstitute() {
        // An empty strInstitute means nothing was picked from the list, even if text was typed.
        // When the pick is the id that reveals inputInstituteOther, that input must not be empty.
        if(strInstitute.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุสถาบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strInstitute.equals("5538") && strInstituteOther.length() == 0) {
            inputInstituteOther.setFocusableInTouchMode(true);
            inputInstituteOther.requestFocus();
            inputInstituteOther.setError("กรุณาระบุชื่อสถานบัน");
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputInstituteOther.getWindowToken(), 0);
        } else {
            CheckMajor();
        }
    }
    private void CheckMajor() {
        // Same two rules for the major: a picked id is required, and the id that reveals
        // inputEduMajorOther also needs that input filled.
        if(strEduMajor.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุสาขาวิชา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strEduMajor.equals("5746") && strEduMajorOther.length() == 0) {
            inputEduMajorOther.setFocusableInTouchMode(true);
            inputEduMajorOther.requestFocus();
            inputEduMajorOther.setError("กรุณาระบุชื่อสาขาวิชา");
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEduMajorOther.getWindowToken(), 0);
        } else {
            CheckPosition();
        }

    }
    private void CheckPosition(){
        // Same two rules for the position. Passing both moves on to the address checks in
        // CheckFormStep3.
        if(strPositionID.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำแหน่งงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strPositionID.equals("5592") && strPositionIDOther.length() == 0) {
            inputPositionOther.setFocusableInTouchMode(true);
            inputPositionOther.requestFocus();
            inputPositionOther.setError("กรุณาระบุชื่อตำแหน่งงาน");
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputPositionOther.getWindowToken(), 0);
        } else {
            CheckFormStep3();
        }
    }
    /**
     * Every attachment needs a non-empty remark, and the loop stops at the first empty one. With
     * no attachments the loop never runs and count stays false, so the save also needs at least
     * one attachment. For three attachments whose remarks are a, b and empty, count ends false at
     * index 2.
     */
    private void CheckRemarkFile(){
        int size = attachmentFileJobApplicants.size();
        boolean count = false;
        int num=0;
        while(num < size) {
            if(attachmentFileJobApplicants.get(num).getremark().length() != 0) {
                count = true;
            }else{
                count = false;
                break;
            }
            num++;
        }
        if(count){
            LoadSaveDataJobApplicant();
        }else{
            TastyToast.makeText(getApplicationContext(),"กรุณาระบุคำอธิบายรูปภาพให้ครบถ้วน",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
    /**
     * Strips dashes, so 1-2345-67890-12-3 becomes 13 digits, rejects empty or shorter input, and
     * leaves the digit check to CustomApplication.CheckIdCard, continuing only when it returns
     * "1". Input longer than 13 characters also reaches that check.
     */
    private void CheckModIDCard() {

        strIDCard = inputIDCard.getText().toString();
        strIDCard = strIDCard.replaceAll("-","");

        if (strIDCard.length() == 0) {
            inputIDCard.setFocusableInTouchMode(true);
            inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_no_id_card));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        }else if (strIDCard.length() < 13) {
            inputIDCard.setFocusableInTouchMode(true);
            inputIDCard.requestFocus();
            inputIDCard.setError(getString(R.string.error_id_card));
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
        } else {
           String strMod = CustomApplication.CheckIdCard(strIDCard);
            if(strMod.equals("1")){
                CheckFormStep1();
            }else{
                SweetAlertDialog dialog = new SweetAlertDialog(GatherJobApplicationsData.this, SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText("แจ้งเตือน!");
                dialog.setContentText("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่");
                dialog.setConfirmText("ตกลง");
                dialog.setCancelable(false);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                dialog.show();
            }
        }

    }
    /**
     * First gate of the save chain. A profile photo must exist, either a gallery path or a camera
     * bitmap, before any field is checked.
     */
    private void CheckProfile() {
        if(strPathProfile.length() == 0 && bitmapProfile == null){
            TastyToast.makeText(getApplicationContext(),"กรุณาแนบภาพโปรไฟล์",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            CheckModIDCard();
        }
    }

    /**
     * Used by the clear buttons. It empties the field and makes it editable again after clearInput
     * locked it, and the keyboard is hidden even though the field takes focus.
     */
    private void setFocus(AutoCompleteTextView editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setClickable(true);
        editText.setFocusableInTouchMode(true);
        editText.getText().clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }//Set Focus ไป ช่อง Text
    /**
     * Locks a field after a list pick by removing focus, focusability and clicks, so the user
     * cannot type over the chosen name.
     */
    private void clearInput(AutoCompleteTextView editText) {
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setFocusableInTouchMode(false);
        editText.setSelected(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Handles only successful results for GALLERY_REQUEST. With StatusClickGetFile "1" the result
     * is the profile photo path; otherwise it is an attachment pick, read from ClipData when
     * several images came back and from getData for one. Each new attachment is type "2" with its
     * path, file name and an empty remark, and both lists get new adapters over the shared list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The layout manager is built before the result check and reused by both attachment
        // branches; a cancelled pick leaves it unused.
        listFile.getRecycledViewPool().clear();
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_REQUEST) {
                if(StatusClickGetFile.equals("1")){
                    // galleryPhoto resolves the URI to a file path. SetBitmap only previews it,
                    // and the path is what the upload later encodes.
                    String imgPath = galleryPhoto.getPath(data.getData());
                    strPathProfile = imgPath;
                    TypeProfile = "2";
                    SetBitmap(imgPath);
                }else{
                    // When an Image is picked
                    // Get the Image from data
                    if (data.getClipData() != null) {
                        final int count = data.getClipData().getItemCount();
                        for (int i = 0; i < count; i++) {

                            // Paths from a multi-select come from CustomApplication.getPath, while
                            // a single pick below uses galleryPhoto.getPath.
                            Uri imageUri = data.getClipData().getItemAt(i).getUri();
                            String imgPath = CustomApplication.getPath(this.getApplicationContext(),imageUri);

                            String fileName = new File(imgPath).getName();
                            attachmentFileJobApplicants.add(new ArrayAttachmentFileJobApplicant(null,imgPath,"2",fileName,""));

                            // The adapters are rebuilt for every item in the loop. Only the last
                            // pair stays, and ClearForm and the gallery dialog use those.
                            listFile.setLayoutManager(mLayoutManager);
                            myAdapterAttachFileJobApplicant = new MyAdapterAttachFileJobApplicant(attachmentFileJobApplicants,getApplicationContext());
                            listFile.setAdapter(myAdapterAttachFileJobApplicant);
                            listFile.invalidate();

                            //สำหรับ ใส่คำอธิบาย
                            listRemark.getRecycledViewPool().clear();
                            listRemark.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myAdapterAttachFileJobApplicantRemark = new MyAdapterAttachFileJobApplicantRemark(attachmentFileJobApplicants,getApplicationContext());
                            listRemark.setAdapter(myAdapterAttachFileJobApplicantRemark);
                            listRemark.invalidate();

                        }
                    } else if (data.getData() != null) {
                        String imgPath = galleryPhoto.getPath(data.getData());
                        String fileName = new File(imgPath).getName();
                        attachmentFileJobApplicants.add(new ArrayAttachmentFileJobApplicant(null,imgPath,"2",fileName,""));

                        listFile.setLayoutManager(mLayoutManager);
                        myAdapterAttachFileJobApplicant = new MyAdapterAttachFileJobApplicant(attachmentFileJobApplicants,getApplicationContext());
                        listFile.setAdapter(myAdapterAttachFileJobApplicant);
                        listFile.invalidate();

                        //สำหรับ ใส่คำอธิบาย
                        listRemark.getRecycledViewPool().clear();
                        listRemark.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        myAdapterAttachFileJobApplicantRemark = new MyAdapterAttachFileJobApplicantRemark(attachmentFileJobApplicants,getApplicationContext());
                        listRemark.setAdapter(myAdapterAttachFileJobApplicantRemark);
                        listRemark.invalidate();

                    }
                }

            }
        }
    }
    /**
     * Captures at JPEG quality 100 and routes the picture by StatusClickGetFile. "1" becomes the
     * profile bitmap and closes the profile dialog. Any other value becomes a type "1" attachment
     * with empty path, name and remark, while the attachment dialog stays open. Listeners are
     * cleared first so repeated captures do not stack callbacks on the same view.
     */
    private void capturePhoto() {
        camera.setJpegQuality(100);
        camera.clearCameraListeners();
        camera.addCameraListener(new CameraListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onPictureTaken(@NonNull byte[] jpeg) {
                if(StatusClickGetFile.equals("1")){
                    TypeProfile = "1";
                    // ImageResizeBitMapShow turns the JPEG bytes into the bitmap that is shown
                    // here and later compressed again at quality 80 by EncodePhotoEmployee.
                    bitmapProfile = CustomApplication.ImageResizeBitMapShow(jpeg);
                    imageProfile.setImageBitmap(bitmapProfile);
                    DialogCameraProfile.dismiss();
                    DialogCameraProfile.cancel();
                    camera.stop();
                }else {
                    try{
                        Bitmap bitmap = CustomApplication.ImageResizeBitMapShow(jpeg);
                        imageExample.setImageBitmap(bitmap);
                        // The empty remark added here must be filled in the remark list before
                        // CheckRemarkFile allows the save.
                        attachmentFileJobApplicants.add(new ArrayAttachmentFileJobApplicant(bitmap,"","1","",""));

                        listFile.getRecycledViewPool().clear();
                        LinearLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        listFile.setLayoutManager(mLayoutManager);
                        myAdapterAttachFileJobApplicant = new MyAdapterAttachFileJobApplicant(attachmentFileJobApplicants,getApplicationContext());
                        listFile.setAdapter(myAdapterAttachFileJobApplicant);
                        listFile.invalidate();

                        //สำหรับ ใส่คำอธิบาย
                        listRemark.getRecycledViewPool().clear();
                        listRemark.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        myAdapterAttachFileJobApplicantRemark = new MyAdapterAttachFileJobApplicantRemark(attachmentFileJobApplicants,getApplicationContext());
                        listRemark.setAdapter(myAdapterAttachFileJobApplicantRemark);
                        listRemark.invalidate();
                        TastyToast.makeText(getApplicationContext(),"บันทึกภาพสำเร็จ", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        camera.capturePicture();
    }
    /**
     * Takes one card picture and removes the listener inside the callback, so a second picture
     * cannot start another count. The JPEG is rotated with getRotatePhoto and handed to
     * LoadAddLimit. The dialog is dismissed after LoadAddLimit has shown its progress dialog, and
     * the dismiss listener stops the camera.
     */
    private void captureScan() {
        cameraScan.setJpegQuality(100);
        cameraScan.clearCameraListeners();
        cameraScan.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull byte[] jpeg) {
                cameraScan.clearCameraListeners();
                try{

                    Bitmap bmRotated = CustomApplication.getRotatePhoto(jpeg);
                    LoadAddLimit(bmRotated);


                    DialogCameraScan.dismiss();
                    DialogCameraScan.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        cameraScan.capturePicture();
    }

    /**
     * Offers camera or gallery. The choice is matched by its label text, so the labels in items
     * and in the checks must stay identical. StatusClickGetFile "2" opens the attachment camera or
     * a multi-select image chooser; any other value opens the profile camera or the single gallery
     * picker. Both gallery routes return under GALLERY_REQUEST.
     */
    private void takeFile() {
        final CharSequence[] items = new CharSequence[2];
        items[0] = "กล้องถ่ายรูป";
        items[1] = "เลือกจากแกลลอรี่";

        AlertDialog.Builder builder = new AlertDialog.Builder(GatherJobApplicationsData.this);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("กล้องถ่ายรูป")){
                    if(StatusClickGetFile.equals("2")){
                        ShowDialogCameraCustom();
                    }else{
                        ShowDialogCameraCustomProfile();
                    }
                }else if (items[item].equals("เลือกจากแกลลอรี่")){
                    if(StatusClickGetFile.equals("2")){
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
                    }else{
                        // A fresh CustomGalleryPhoto is made before launching, and
                        // onActivityResult uses the same field to resolve the returned URI.
                        galleryPhoto = new CustomGalleryPhoto(getApplicationContext());
                        startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                    }

                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar home arrow asks for confirmation instead of closing straight away,
                // the same as the back key.
                AlertBack();
                return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects every permission not yet granted and returns true only when none is missing. Camera
     * and both location permissions are always checked. The two storage permissions are added only
     * below API level R.
     */
    private boolean checkAndRequestPermissions() {

        listPermissionsNeeded = new ArrayList<>();
        int permissionCamera = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(getApplication(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplication(),Manifest.permission.READ_EXTERNAL_STORAGE);
        int FINE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        int COARSE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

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

        if (FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * When anything is missing it requests the list under REQUEST_ID_MULTIPLE_PERMISSIONS and
     * shows a notice, without opening the picker. takeFile runs only on a tap made after every
     * listed permission has been granted.
     */
    private void checkPermissionscamera() {

        View view = findViewById(R.id.rootView);
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);

            Snackbar.make(view, "การใช้งานสิทธิ์การเข้าถึงข้อมูลถูกปิดอยู่ กรุณาตรวจสอบการเปิดใช้งานสิทธิ์ ", Snackbar.LENGTH_LONG).show();
        } else {
            takeFile();
        }
    }

    @Override
    public void onBackPressed() {
        AlertBack();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pause, stop and destroy all report to MyApplication.activityPaused, and resume reports
        // activityResumed, so each pause is matched by a later resume call.
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
    @Override
    protected void onStop() { super.onStop(); MyApplication.activityPaused(getApplication());}
    @Override
    public void onStart() {super.onStart();}
    @Override
    protected void onDestroy() {super.onDestroy(); MyApplication.activityPaused(getApplication());}

}
