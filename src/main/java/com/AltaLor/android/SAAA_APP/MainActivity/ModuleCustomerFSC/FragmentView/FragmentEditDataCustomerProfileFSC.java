/*
 * Loads one customer record into an editable form, lets the user attach documents and optionally
 * fill fields from a photo of an ID card, then checks the form and posts the edited profile.
 * Startup is a chain: provinces, then dropdown configuration, then the customer record, each
 * request started from the previous response after a 500 ms delay behind a progress dialog.
 * Spinners are linked through their selection listeners, so a province choice loads districts and
 * a district choice loads sub-districts. Chosen IDs and flags live in string fields shared by
 * listeners, network callbacks and the save request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisterSearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.CustomAdapterGroupBranchFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterAttachFileFSCEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSCEdit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPersonType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrename;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrenameRelated;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayRelateTypeFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayTypeFileFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizer;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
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

/**
 * Most fields are shared state between spinner listeners, Volley callbacks and the save request,
 * so their values are only meaningful after the startup chain has filled the spinners and the
 * record has been applied.
 */
public class FragmentEditDataCustomerProfileFSC extends Fragment {
    private View rootView;
    /**
     * Holds only the most recently created loading dialog; each loader replaces it, and every
     * response dismisses whatever this field holds at that moment.
     */
    private ProgressDialog progressDialog;
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    private String Language = "" ;
    /**
     * Sent as "LogSystem" with both the save request and every attachment upload.
     */
    private String LogSystem = "android" ;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private String UserID;
    private String TOKEN;
    private Spinner spinnerBranch,spinnerCusType,spinnerCusGroup,spinnerPerson,spinnerPrename,spinnerType,spinnerProvince,spinnerDistrict,spinnerSubdistrict;
    /**
     * Filled by the spinner listeners from the selected row; "-1" in strCusGroup, strPerson,
     * strCusType or strPreNameID means the placeholder row is chosen, which CheckFormProfile
     * rejects. strCusJoin starts empty and is sent empty unless the join checkbox is ticked.
     */
    private String strPreNameName,strPreNameID, strCusGroup, strPerson,strPersonTypeID, strCusType, strCusTypeName, strCusJoin = "",strFileTypeID;
    /**
     * strDeptID, strSectionID and strBranchID are set together from one branch row; after the
     * placeholder row is chosen strBranchID is "-1" and the other two are empty strings.
     */
    private String strDeptID, strSectionID, strBranchID, strCusGroupName;
    private AutoCompleteTextView inputIDCard,inputName,inputSurName,inputTel,inputAddressNo,inputMoo,inpitCusJoin;
    private TextView textTitleIDCard;
    private String strAddressNo,strMoo;
    private RecyclerView ListFile;
    private MaterialRippleLayout rippleScan;
    /**
     * Each configuration list below is rebuilt by DataConfig with a "-1" placeholder at index 0,
     * so index 0 always means nothing chosen.
     */
    private ArrayList<arrayBranch> arrayBranches = new ArrayList<>();
    private ArrayList<arrayCusGroup> arrayCusGroups = new ArrayList<>();
    private ArrayList<arrayCusType> arrayCusTypes = new ArrayList<>();
    private ArrayList<arrayPersonType> arrayPersonTypes = new ArrayList<>();
    /**
     * arrayPrenames keeps every title from the configuration; arrayPrenameRelateds is the subset
     * RelatePreName builds for the chosen person type and is the list the title spinner shows.
     */
    private ArrayList<arrayPrename> arrayPrenames = new ArrayList<>();
    private ArrayList<arrayPrenameRelated> arrayPrenameRelateds = new ArrayList<>();
    /**
     * The three address lists each start with a "0" placeholder row, and "0" as a chosen ID is
     * what CheckFormAddress rejects.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();//ที่อยู
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();//ที่อยู
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();//ที่อยู
    private MyAdapterAttachFileFSCEdit myAdapterAttachFileFSCEdit;
    private CustomGalleryPhoto galleryPhoto;
    private BootstrapButton btnGetFile;
    /**
     * strDistrictID and strSubDistrictID are the IDs sent on save and as the parent ID for the
     * next address request; strProvinceID plays the same part for the district request.
     */
    private String strDistrictID,strSubDistrictID;
    /**
     * Usage text returned by the check-limit request and shown in the scan dialog; while empty the
     * dialog shows its built-in default text instead.
     */
    private String AlertLimit = "";
    private String strProvinceID;
    private Dialog DialogCameraScan;
    private AppCompatButton Retry;
    /**
     * level and customer_id come from the launching intent; level goes with the configuration
     * request and customer_id with the record, upload and save requests.
     */
    private String level,customer_id;
    private RelativeLayout layoutErrorData;
    private CameraView cameraScan;
    private ImageView ImageCaptureScan;
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Results of one card scan; ClearString empties them before each scan, and AddressText is also
     * the text CheckTempProvince, CheckTempDistrict and CheckTempSubDistric search for place
     * names.
     */
    private String textIdCard = "",textName = "", textSurName = "", HouseNumber = "", Moo = "", AddressText = "";
    private CheckBox CusCheck;
    /**
     * Becomes "1" once a card photo is sent for text recognition, after which district and
     * sub-district loads pick rows by name from AddressText instead of by the record's IDs;
     * nothing in this class sets it back to "0".
     */
    private String StatusFirebase = "0";
    private String customer_prename;

    private String strIDCard,strName,strSurName,strTel;
    private NestedScrollView nestedScrollView;
    private CardView cardViewStep2;
    private Button BtnSave;
    /**
     * One-shot flag: SetInputEdit sets it to "1" so the next RelatePreName call selects the
     * record's title, and RelatePreName sets it back to "0" right away.
     */
    private String StatusCheckEditSpiner = "0";
    /**
     * strEditDistrictID and strEditSubDistrictID are the record's stored address IDs;
     * StatusCheckCus is "1" while the join checkbox is ticked; customer_type_id starts from the
     * intent and is replaced by the chosen type after a successful save.
     */
    private String strEditDistrictID,strEditSubDistrictID,StatusCheckCus = "0",customer_type_id;

    /**
     * The three request codes route onActivityResult to the camera, gallery or file-picker branch,
     * so they must stay distinct.
     */
    private final int PICKFILE_REQUEST_CODE = 700;
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800; // use it to identify the request
    /**
     * arrayTypeFileFSCS is the full file-type list from the configuration, arrayRelateTypeFileFSCs
     * the filtered list shown in the type spinner, and arrayAttachmentFileFSCEdits the attachments
     * already stored for this customer plus any uploaded in this session.
     */
    private ArrayList<arrayTypeFileFSC> arrayTypeFileFSCS = new ArrayList<>();
    private ArrayList<arrayRelateTypeFileFSC> arrayRelateTypeFileFSCs = new ArrayList<>();
    private ArrayList<ArrayAttachmentFileFSCEdit> arrayAttachmentFileFSCEdits = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_edit_customer_profile_fsc, container, false);
        // Keeps the keyboard closed when the screen opens, since the form starts with editable
        // fields that could otherwise take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Both values default to empty strings when the login preferences lack them, and are sent
        // as they are with every request.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);
        nestedScrollView = rootView.findViewById(R.id.scrollview);
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Defaults to "th"; it is sent with the limit requests and passed to the shared Volley
        // error alert.
        Language = spLanguage.getString("Language","th");
        // text
        textTitleIDCard = rootView.findViewById(R.id.title_idcard);
        //Spiner
        spinnerBranch = rootView.findViewById(R.id.spinnerbranch);
        spinnerCusType = rootView.findViewById(R.id.spinner_cus_type);
        spinnerCusGroup = rootView.findViewById(R.id.spinner_cus_group);
        spinnerPrename = rootView.findViewById(R.id.spinner_prename);
        spinnerPerson = rootView.findViewById(R.id.spinner_person);

        //input
        inputIDCard = rootView.findViewById(R.id.id_card);
        inputName = rootView.findViewById(R.id.name);
        inputSurName = rootView.findViewById(R.id.sur_name);
        inputTel = rootView.findViewById(R.id.tel);
        inpitCusJoin = rootView.findViewById(R.id.input_cus_join);
        CusCheck = rootView.findViewById(R.id.cus_checkbox);
        CusCheck.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light)); // For current font
        //รูปเอกสาร
        rippleScan = rootView.findViewById(R.id.ripple_scan);
        //ที่อยู่
        inputAddressNo = rootView.findViewById(R.id.address_no);
        inputMoo = rootView.findViewById(R.id.moo);
        spinnerProvince = rootView.findViewById(R.id.spinnerProvince);
        spinnerDistrict = rootView.findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = rootView.findViewById(R.id.spinnerSubdistrict);

        // Restarts the whole startup chain from the province request; each step rebuilds its lists
        // before filling them, so a retry does not duplicate spinner rows.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfig();
            }
        });
        //.เอกสาร
        btnGetFile = rootView.findViewById(R.id.btn_getfile);
        spinnerType = rootView.findViewById(R.id.spinner_type_file);
        ListFile = rootView.findViewById(R.id.list_attach);
        // Nested scrolling is turned off so the list scrolls with the surrounding
        // NestedScrollView, and fixed size is off because uploads add rows.
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);

        cardViewStep2 = rootView.findViewById(R.id.card_view3);
        BtnSave = rootView.findViewById(R.id.btn_save);



        //รูปบัตร
        inputIDCard.addTextChangedListener(new AutoAddTextWatcher(inputIDCard, "-",new int[] {1, 5, 10, 12}));
        // ClearString runs first because GetTextFromBitmap only looks for a card number while
        // textIdCard is not 13 characters long, so a value from an earlier scan would block the
        // new one.
        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearString();
                LoadCheckLimit();
            }
        });
        // Every click empties the join field, so unticking and ticking again starts from blank;
        // StatusCheckCus then decides whether CheckFormProfile reads and requires that field.
        CusCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inpitCusJoin.setText("");
                if (CusCheck.isChecked()){
                    StatusCheckCus = "1";
                    inpitCusJoin.setVisibility(View.VISIBLE);
                }else{
                    StatusCheckCus = "0";
                    inpitCusJoin.setVisibility(View.GONE);
                }
            }
        });


        // ส่วนของที่อยู่ สาขา ประเภทลูกค้า กลุ่มลูกค้า ประเภทคนสมัคร ,prename
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DataProvince dataProvince = (DataProvince) adapterView.getSelectedItem();
                strProvinceID = dataProvince.getId();
                if (strProvinceID.equals("0")){
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ ==" ));
                    ArrayAdapter<DataDistrict> adapter = new ArrayAdapter<DataDistrict>(getActivity(), R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapter);
                }else{
                    SleepLoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same cascade one level down: "0" leaves only the sub-district placeholder, any other
        // district starts a delayed sub-district load keyed by strDistrictID.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DataDistrict dataDistrict = (DataDistrict) adapterView.getSelectedItem();
                strDistrictID = dataDistrict.getId();
                if (strDistrictID.equals("0")){
                    ArraySubdistrict = new ArrayList<>();
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ ==" ));
                    ArrayAdapter<DataSubdistrict> adapter = new ArrayAdapter<DataSubdistrict>(getActivity(), R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(adapter);
                }else{
                    SleepLoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DataSubdistrict dataSubdistrict = (DataSubdistrict) adapterView.getSelectedItem();
                strSubDistrictID = dataSubdistrict.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Rows of type "head" or "subhead" are group headings, so choosing one snaps back to the
        // placeholder at index 0; that reselection runs this listener again and sets strBranchID
        // to "-1", which blocks saving until a leaf branch is chosen.
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayBranch typeBranch = (arrayBranch) adapterView.getSelectedItem();
                if(typeBranch.gettype().equals("head") || typeBranch.gettype().equals("subhead")){
                    spinnerBranch.setSelection(0);
                }else{
                    strDeptID = typeBranch.getdept_id();
                    strSectionID = typeBranch.getsection_id();
                    strBranchID = typeBranch.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The document card is hidden while the placeholder type is chosen; any real type shows it
        // and refilters the file-type spinner, which also resets the chosen file type to that
        // list's first row.
        spinnerCusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayCusType cusType = (arrayCusType) adapterView.getSelectedItem();
                strCusType = cusType.getId();
                strCusTypeName = cusType.getName();
                if (strCusType.equals("-1")){
                    cardViewStep2.setVisibility(View.GONE);
                }else{
                    cardViewStep2.setVisibility(View.VISIBLE);
                    SetRelateTypeFile(strCusType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayCusGroup cusGroup = (arrayCusGroup) adapterView.getSelectedItem();
                strCusGroup = cusGroup.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Every person-type change rebuilds the title list, and the new adapter starts at its
        // first row, the placeholder, so an earlier title choice is dropped unless the edit flag
        // makes RelatePreName restore the record's title.
        spinnerPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                arrayPersonType person = (arrayPersonType) parent.getSelectedItem();
                strPerson = person.getId();
                RelatePreName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // A person_type_id of "2" switches the ID label and hint to the tax-number wording; any
        // other value, including the placeholder's empty one, uses the ID-card wording.
        // strPersonTypeID drives the same choice in the error messages of CheckFormProfile.
        spinnerPrename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                arrayPrenameRelated prename = (arrayPrenameRelated) parent.getSelectedItem();
                strPreNameID = prename.getId();
                strPreNameName = prename.getName();
                strPersonTypeID = prename.getperson_type_id();

                if (prename.getperson_type_id().equals("2")){
                    textTitleIDCard.setText("เลขที่ประจำตัวผู้เสียภาษี : ");
                    inputIDCard.setHint("ระบุเลขที่ประจำตัวผู้เสียภาษี");
                }else{
                    textTitleIDCard.setText("เลขที่บัตรประจำตัวประชาชน : ");
                    inputIDCard.setHint("ระบุเลขที่บัตรประจำตัวประชาชน");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Remembers the file type for the next upload; UploadFileToServer sends whatever this
        // holds when the request is built.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                arrayRelateTypeFileFSC typeFileFSC = (arrayRelateTypeFileFSC) adapterView.getSelectedItem();
                strFileTypeID = typeFileFSC.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //BtnSave
        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(getActivity())
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการดำเนินการต่อใช่หรือไม่ ?")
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
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                CheckFormProfile();
                            }
                        })
                        .show();
            }
        });
        // With the placeholder type chosen the spinner is opened instead of the source picker, so
        // every upload carries a real file type.
        btnGetFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strFileTypeID.equals("-1")){
                    spinnerType.performClick();
                    TastyToast.makeText(  getActivity(), "กรุณาระบุประเภทเอกสาร", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    takeFile();
                }
            }
        });
        // Starts the startup chain last, after every listener is attached, so the selections made
        // while loading run the linked listeners.
        GetDataIten();
        return rootView;
    }
    /**
     * Reads the three intent extras and starts loading; customer_type_id set here is what
     * CheckTypeFile tests until a successful save replaces it.
     */
    private void GetDataIten(){
        level = getActivity().getIntent().getStringExtra("level");
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        customer_type_id = getActivity().getIntent().getStringExtra("customer_type_id");
        LoadGetDataConfig();
    }


    /**
     * Used after a card scan: selects the first district, in list order, whose name appears
     * anywhere in AddressText, and sets strDistrictID at once; empty text or "0" leaves the
     * selection alone.
     */
    private void CheckTempDistrict(){
        String strDS = AddressText;
        if (strDS.length() == 0 || strDS.equals("0") ){

        }else{
            for (int i = 0 ; i < ArrayDistrict.size(); i++){
                DataDistrict dt = ArrayDistrict.get(i);
                if(strDS.contains(dt.getName())){
                    spinnerDistrict.setSelection(i);
                    strDistrictID = dt.getId();
                    break;

                }
            }
        }
    }

    /**
     * The sub-district version of CheckTempDistrict: first name found inside AddressText wins, and
     * strSubDistrictID is set directly as well as through the listener.
     */
    private void CheckTempSubDistric(){
        String strDS = AddressText;
        if (strDS.length() == 0 || strDS.equals("0") ){
        }else{
            for (int i = 0 ; i < ArraySubdistrict.size(); i++){
                DataSubdistrict dt = ArraySubdistrict.get(i);
                if(strDS.contains(dt.getName())){
                    spinnerSubdistrict.setSelection(i);
                    strSubDistrictID = dt.getId();

                    break;
                }
            }
        }
    }
    /**
     * Used when no scan has run: selects the district whose ID equals the record's stored ID; the
     * listener then sets strDistrictID and loads sub-districts. With no match the placeholder
     * stays selected.
     */
    private void CheckTempEditDistrict(){
        for (int i = 0 ; i < ArrayDistrict.size(); i++){
            DataDistrict dt = ArrayDistrict.get(i);
            if (dt.getId().equals(strEditDistrictID)){
                spinnerDistrict.setSelection(i);
                break;
            }
        }
    }

    /**
     * Selects the first province whose name occurs in AddressText; unlike the district version it
     * leaves strProvinceID to the province listener, which then starts the district load.
     */
    private void CheckTempProvince(){
        String strProvince = AddressText;
        if (strProvince.length() == 0 || strProvince.equals("0") ){
        }else{
            for (int i = 0 ; i < ArrayProvince.size(); i++){
                DataProvince dt = ArrayProvince.get(i);
                if(strProvince.contains(dt.getName())){
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Selects the sub-district with the record's stored ID; with no match the placeholder stays,
     * and CheckFormAddress will then ask for one.
     */
    private void CheckTempEditSubDistric(){
        for (int i = 0 ; i < ArraySubdistrict.size(); i++){
            DataSubdistrict dt = ArraySubdistrict.get(i);
            if (dt.getId().equals(strEditSubDistrictID)){
                spinnerSubdistrict.setSelection(i);
                break;
            }
        }
    }

    /**
     * Rebuilds the file-type spinner from the full list, dropping types that do not apply: for
     * "cusType003" types 7 and 8 are left out, for any other type 1, 2 and 10. The "-1"
     * placeholder is never dropped, so it stays first. For example, with types 1, 6, 7 and 8 and
     * type "cusType003" the spinner shows the placeholder, 1 and 6.
     */
    private void SetRelateTypeFile(String status){
        arrayRelateTypeFileFSCs = new ArrayList<>();
        for (int i = 0 ; i < arrayTypeFileFSCS.size(); i++){
            arrayTypeFileFSC dt = arrayTypeFileFSCS.get(i);
            String id = dt.getId();
            String name = dt.getName();

            if (status.equals("cusType003")){
                if (id.equals("7") || id.equals("8")){

                }else{
                    arrayRelateTypeFileFSCs.add(new arrayRelateTypeFileFSC(
                            id,name
                    ));
                }
            }else{
                if (id.equals("1") || id.equals("2") || id.equals("10")){
                }else{
                    arrayRelateTypeFileFSCs.add(new arrayRelateTypeFileFSC(
                            id,name
                    ));
                }
            }
        }
        ArrayAdapter<arrayRelateTypeFileFSC> adapter = new ArrayAdapter<arrayRelateTypeFileFSC>(getActivity(), R.layout.custom_spinner_item, arrayRelateTypeFileFSCs);
        spinnerType.setAdapter(adapter);
    }
    /**
     * Java groups && before ||, so in the first two tests an entry with an empty person_type_id is
     * kept whatever the person type, which keeps the "-1" placeholder first. With strPerson "2",
     * an entry of type "2" fails the first test and is kept by the second, an entry of type "1" is
     * dropped. With strPerson "-1" every entry is kept.
     */
    private void RelatePreName () {
        arrayPrenameRelateds = new ArrayList<>();

        for (int i = 0 ; i < arrayPrenames.size(); i++){
            arrayPrename arPreName = arrayPrenames.get(i);
            String id = arPreName.getId();
            String name = arPreName.getName();
            String person_type_id = arPreName.getperson_type_id();
            if (strPerson.equals("1") && person_type_id.equals("1") || person_type_id.length() == 0){
                arrayPrenameRelateds.add(new arrayPrenameRelated(
                        id,name,person_type_id
                ));
            }else if(strPerson.equals("2") && person_type_id.equals("2") || person_type_id.length() == 0){
                arrayPrenameRelateds.add(new arrayPrenameRelated(
                        id,name,person_type_id
                ));
            }else if(strPerson.equals("-1")){
                arrayPrenameRelateds.add(new arrayPrenameRelated(
                        id,name,person_type_id
                ));
            }
        }
        ArrayAdapter<arrayPrenameRelated> adapterPrename = new ArrayAdapter<arrayPrenameRelated>(getActivity(), R.layout.custom_spinner_item, arrayPrenameRelateds);
        spinnerPrename.setAdapter(adapterPrename);

        // Consuming the flag here means the record's title is applied only once, on the first
        // rebuild after SetInputEdit; later person-type changes by the user leave the title on the
        // placeholder.
        if (StatusCheckEditSpiner.equals("1")){
            StatusCheckEditSpiner = "0";
            SetSpinerPreName();
        }

    }
    /**
     * Selects the row whose ID equals the record's title; if the record's title is not in the
     * filtered list the placeholder stays selected.
     */
    private void SetSpinerPreName(){
        for (int i = 0 ; i < arrayPrenameRelateds.size(); i++) {
            arrayPrenameRelated arPrenName = arrayPrenameRelateds.get(i);
            String iD = arPrenName.getId();
            if (iD.equals(customer_prename)) {
                spinnerPrename.setSelection(i);
                break;
            }
        }
    }
    /**
     * Copies one customer record into the form. Every field is read before any is shown, so a
     * missing key jumps to the catch with the form still blank. The spinner selections made at the
     * end run their listeners afterwards, which copy IDs, refilter lists and start the
     * province-to-district chain.
     */
    private void SetInputEdit(JSONObject jsonCustomer){
        try {
            // Set before the person-type selection further down, so that when the person listener
            // rebuilds the title list it selects the record's title.
            StatusCheckEditSpiner = "1";
            String branch_id = jsonCustomer.getString("branch_id");
            customer_prename = jsonCustomer.getString("customer_prename");
            String customer_name = jsonCustomer.getString("customer_name");
            String customer_surname = jsonCustomer.getString("customer_surname");
            String customer_join = jsonCustomer.getString("customer_join");
            String customer_type = jsonCustomer.getString("customer_type");
            String person_type = jsonCustomer.getString("person_type");
            String supplier_list = jsonCustomer.getString("supplier_list");
            String id_number = jsonCustomer.getString("id_number");

            String customer_tel = jsonCustomer.getString("customer_tel");
            String present_address_no = jsonCustomer.getString("present_address_no");
            String present_address_moo = jsonCustomer.getString("present_address_moo");
            // Kept in fields because the matching district and sub-district lists only arrive
            // later, in LoadDistrict and LoadSubDistrict.
            strEditSubDistrictID = jsonCustomer.getString("present_address_subdistrict");
            strEditDistrictID = jsonCustomer.getString("present_address_district");

            String present_address_province = jsonCustomer.getString("present_address_province");

            // Appends to the list GetDataEdit has just emptied, so a reload does not repeat
            // attachments.
            JSONArray arrayFileFirebase = jsonCustomer.getJSONArray("arrayFile");

            for (int i = 0 ; i < arrayFileFirebase.length() ; i++){
                JSONObject jsonObject = arrayFileFirebase.getJSONObject(i);
                String seq_file = jsonObject.getString("seq_file");
                String file_name = jsonObject.getString("file_name");
                String file_path = jsonObject.getString("file_path");
                String file_type_id = jsonObject.getString("file_type_id");
                String file_type_name = jsonObject.getString("file_type_name");

                arrayAttachmentFileFSCEdits.add(new ArrayAttachmentFileFSCEdit(
                        seq_file,file_name,file_path,file_type_id,file_type_name
                ));
            }
            // The adapter is created anew over the same list; UploadFileToServer uses the same
            // steps after each upload.
            ListFile.setLayoutManager(new LinearLayoutManager(getActivity()));
            myAdapterAttachFileFSCEdit = new MyAdapterAttachFileFSCEdit(arrayAttachmentFileFSCEdits, getContext(),getActivity());
            ListFile.setAdapter(myAdapterAttachFileFSCEdit);
            ListFile.invalidate();

            // Numbers shorter than 13 characters are shown as stored, without dashes.
            if(id_number.length() < 13){
                inputIDCard.setText(id_number);
            }else{
                // The dashes are inserted counting from the end of the string, so the grouping is
                // 1-4-5-2-1 only for a 13-character value. For example, "1234567890123" becomes
                // "123456789012-3", then "1234567890-12-3", then "12345-67890-12-3", and finally
                // "1-2345-67890-12-3". This else branch is taken for every length of 13 or more,
                // so one longer than 13 also comes here.
                String s1 = new StringBuffer(id_number).insert(id_number.length() - 1, "-").toString();
                String s2 = new StringBuffer(s1).insert(s1.length() - 4, "-").toString();
                String s3 = new StringBuffer(s2).insert(s2.length() - 10, "-").toString();
                String s4 = new StringBuffer(s3).insert(s3.length() - 15, "-").toString();
                inputIDCard.setText(s4);
            }
            inputName.setText(customer_name);

            inputSurName.setText(customer_surname);
            inputTel.setText(customer_tel);

            inputAddressNo.setText(present_address_no);
            inputMoo.setText(present_address_moo);

            // An empty stored join value leaves the checkbox and field as they are; any other
            // value ticks the box and sets StatusCheckCus so the value is kept and required on
            // save.
            if (customer_join.length() == 0){

            }else{
                CusCheck.setChecked(true);
                inpitCusJoin.setText(customer_join);
                inpitCusJoin.setVisibility(View.VISIBLE);
                StatusCheckCus = "1";
            }

            // Each loop selects the row whose ID matches the record and stops at the first match;
            // a value with no match leaves that spinner on its current row. The selections reach
            // the listeners afterwards, which copy the IDs used on save.
            for (int i = 0; i < arrayBranches.size(); i++){
                arrayBranch acBranch = arrayBranches.get(i);
                String id = acBranch.getId();
                if(id.equals(branch_id)){
                    spinnerBranch.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < arrayCusGroups.size(); i++){
                arrayCusGroup acCusGroup = arrayCusGroups.get(i);
                String id = acCusGroup.getId();
                if(id.equals(supplier_list)){
                    spinnerCusGroup.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < arrayCusTypes.size(); i++){
                arrayCusType acCusType = arrayCusTypes.get(i);
                String id = acCusType.getId();
                if(id.equals(customer_type)){
                    spinnerCusType.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < arrayPersonTypes.size(); i++){
                arrayPersonType acPerson = arrayPersonTypes.get(i);
                String id = acPerson.getId();
                if(id.equals(person_type)){
                    spinnerPerson.setSelection(i);
                    break;
                }
            }
            // Selecting the province starts the district load, and since no scan has run it picks
            // the stored district by ID, which in turn loads and selects the stored sub-district.
            for (int i = 0; i < ArrayProvince.size(); i++){
                DataProvince dtpc = ArrayProvince.get(i);
                if(dtpc.getId().equals(present_address_province)){
                    spinnerProvince.setSelection(i);
                    break;
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

        }
    }

    /**
     * Asks the server whether the text-recognition quota allows another scan; StatusID 1 stores
     * the returned message and opens the camera dialog, any other status shows the message as a
     * warning.
     */
    private void CheckLimit(){
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The dialog from LoadCheckLimit is closed before parsing, so every branch below
                // leaves it closed.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    String msg = jsonObject.getString("msg");
                    switch (StatusID){
                        case 1 :
                            AlertLimit = msg;
                            ShowDialogCameraScan();
                            break;
                        default:
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            // The same three values are sent by AddLimit.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("Language", Language);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }

    /**
     * Records one more use of the quota before the photo is read; only StatusID 1 goes on to text
     * recognition, and in that case the loading dialog stays open until GetTextFromBitmap closes
     * it.
     */
    final  void  AddLimit(Bitmap bitmap){
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1){
                        GetTextFromBitmap(bitmap);
                    }else{
                        progressDialog.dismiss();
                        TastyToast.makeText(  getActivity(), "เกิดข้อผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(  getActivity(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("Language", Language);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }

    /**
     * Sends the photo to the cloud text recognizer with English and Thai hints, walks every line
     * of every block and pulls out the card number, name, surname and address, then hands them to
     * setInput. StatusFirebase is set first so the district loads started by setInput match by
     * name.
     */
    private void GetTextFromBitmap(Bitmap bitmap){
        StatusFirebase = "1";
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList("en", "th"))
                .build();
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);

        FirebaseVisionCloudTextRecognizer detector = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);
        detector.processImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                        // Task completed successfully
                        progressDialog.dismiss();

                        // lines counts lines across all blocks in reading order; addressCount
                        // remembers the line number where the address label was found.
                        int lines = 0,addressCount = 0;

                        // An empty result shows a warning and leaves the form as it was; setInput
                        // is not called.
                        if (firebaseVisionText.getTextBlocks().size() == 0){
                            TastyToast.makeText(  getActivity(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else{

                            for (FirebaseVisionText.TextBlock block : firebaseVisionText.getTextBlocks()) {
                                for (FirebaseVisionText.Line line : block.getLines()) {
                                    if(line != null) {
                                        lines = lines + 1;

                                        // Each line is tried until some line yields exactly 13
                                        // characters; after that later lines cannot replace the
                                        // number.
                                        if(textIdCard.length() != 13) {
                                            textIdCard = CustomApplication.getTextLine(line.getText(), "IDCard");
                                        }

                                        // A name line is either the one recognised as the name
                                        // label or simply the fifth line read; later matches
                                        // overwrite earlier ones.
                                        if (CustomApplication.getTextLine(line.getText(),"CheckName").equals("ชื่อตัวและชื่อสกุล") || lines == 5){
                                            textName = CustomApplication.getTextLine(line.getText(), "Name");
                                            textSurName = CustomApplication.getTextLine(line.getText(), "Surname");
                                        }
                                        // The label line starts AddressText, and only the line
                                        // right after it is appended. Because addressCount starts
                                        // at 0, the first line read also counts as that next line
                                        // and is appended to the empty text; a later label line
                                        // replaces the whole value.
                                        if (CustomApplication.getTextLine(line.getText(), "CheckAddress").equals("ที่อยู่")){
                                            AddressText = line.getText();
                                            addressCount = lines;
                                        }else{
                                            if (lines == addressCount + 1){
                                                AddressText = AddressText + " "+ line.getText();
                                            }
                                        }
                                    }
                                }
                            }
                            setInput();
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progressDialog.dismiss();
                                TastyToast.makeText(  getActivity(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                e.printStackTrace();
                            }
                        });
    }


    /**
     * Checks the address part after the profile checks: house number first, then province,
     * district and sub-district, each rejected while its ID is "0". The moo field is read but not
     * required. Passing all of them moves on to the attachment check.
     */
    private void CheckFormAddress(){
        strAddressNo = inputAddressNo.getText().toString();
        strMoo = inputMoo.getText().toString();
        if (strAddressNo.length() == 0){
            inputAddressNo.setFocusableInTouchMode(true);
            inputAddressNo.requestFocus();
            inputAddressNo.setError( getString(R.string.error_no_house_number) );
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden so the error shown on the field stays visible.
            imm.hideSoftInputFromWindow(inputAddressNo.getWindowToken(), 0);
        }else{
            if (strProvinceID.equals("0")){
                spinnerProvince.performClick();
                TastyToast.makeText(  getActivity(), "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }else if (strDistrictID.equals("0")){
                spinnerDistrict.performClick();
                TastyToast.makeText(  getActivity(), "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }else if (strSubDistrictID.equals("0")){
                spinnerSubdistrict.performClick();
                TastyToast.makeText(  getActivity(), "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }else{
                CheckTypeFile();
            }
        }
    }
    /**
     * This checks the customer_type_id from the intent (updated only after a successful save), not
     * the type currently chosen in the spinner. For "cusType003" it needs two attachments whose
     * type is 1 and 6; for any other type, two whose type is 7 and 6. Each type sets its own bit,
     * so two files of the same accepted type do not reach 3.
     */
    private void CheckTypeFile () {
        Boolean StatusIdcard = false;
        int Count= 0;
        for (int i = 0; i < arrayAttachmentFileFSCEdits.size(); i++) {
            ArrayAttachmentFileFSCEdit arrType = arrayAttachmentFileFSCEdits.get(i);
            if (customer_type_id.equals("cusType003")) {
                if (arrType.getstrFileTypeID().equals("1") || arrType.getstrFileTypeID().equals("6")) {
                    // Each accepted type sets its own bit, type 6 bit 1 and the other type bit 2.
                    // For example, with "cusType003" and attachments of types 6, 6, 1, Count goes
                    // 1, 1, 3 and the loop stops with StatusIdcard true.
                    Count |= arrType.getstrFileTypeID().equals("6") ? 1 : 2;
                }
                if(Count == 3) {
                    StatusIdcard = true;
                    break;
                }
            }else{
                if (arrType.getstrFileTypeID().equals("7") || arrType.getstrFileTypeID().equals("6")) {
                    Count |= arrType.getstrFileTypeID().equals("6") ? 1 : 2;
                }
                if(Count == 3) {
                    StatusIdcard = true;
                    break;
                }
            }
        }
        // An empty attachment list, or one missing either required type, blocks the save with a
        // warning.
        if (StatusIdcard){
            LoadSaveDataProfile();
        }else{
            TastyToast.makeText(getActivity(), "กรุณาระบุเอกสารแนบให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
    /**
     * Validates the form in a fixed order and stops at the first problem: the five spinners, then
     * ID number, name, surname, phone and join field, then CheckFormAddress. Each failure either
     * opens the spinner or focuses the field with an error and hides the keyboard.
     */
    private void CheckFormProfile(){
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        strIDCard = inputIDCard.getText().toString();
        // Dashes from the formatted display are removed, so the length checks and the value sent
        // on save use digits only.
        strIDCard = strIDCard.replaceAll("-","");
        strName = inputName.getText().toString();
        strSurName = inputSurName.getText().toString();
        strTel = inputTel.getText().toString();
        if (StatusCheckCus.equals("1")){
            strCusJoin = inpitCusJoin.getText().toString();
        }else{
            strCusJoin = "";
        }
        // strBranchID, strCusType, strCusGroup, strPerson and strPreNameID are only set by their
        // listeners, so they hold "-1" whenever the placeholder row is selected.
        if (strBranchID.equals("-1")){
            spinnerBranch.performClick();
            TastyToast.makeText(  getActivity(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusType.equals("-1")){
            spinnerCusType.performClick();
            TastyToast.makeText(  getActivity(), "กรุณาระบุสมาชิก/ตัวแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusGroup.equals("-1")){
            spinnerCusGroup.performClick();
            TastyToast.makeText(  getActivity(), "กรุณาระบุกลุ่มสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strPerson.equals("-1")){
            spinnerPerson.performClick();
            TastyToast.makeText(  getActivity(), "กรุณาประเภท", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if (strPreNameID.equals("-1")){
            spinnerPrename.performClick();
            TastyToast.makeText(  getActivity(), "กรุณาระบุคำนำหน้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            if( strIDCard.length() == 0) {
                inputIDCard.setFocusableInTouchMode(true);
                inputIDCard.requestFocus();
                if(strPersonTypeID.equals("2")){
                    inputIDCard.setError( "กรุณาระบุเลขที่ประจำตัวผู้เสียภาษี" );
                }else{
                    inputIDCard.setError( "กรุณาระบุเลขที่บัตรประชาชน" );
                }
                inputMethodManager.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
            }else{
                // A value of 13 or more characters passes this length check;
                // CustomApplication.CheckIdCard then decides, and only a result of "1" lets the
                // checks go on.
                if (strIDCard.length() < 13){
                    inputIDCard.setFocusableInTouchMode(true);
                    inputIDCard.requestFocus();
                    if(strPersonTypeID.equals("2")){
                        inputIDCard.setError( "กรุณาระบุเลขที่ประจำตัวผู้เสียภาษีให้ถูกต้อง" );
                    }else{
                        inputIDCard.setError( "กรุณาระบุเลขที่บัตรประชาชนให้ถูกต้อง" );
                    }
                    inputMethodManager.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
                }else{
                    String check = CustomApplication.CheckIdCard(strIDCard);
                    if (!check.equals("1")) {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setTitleText("แจ้งเตือน!");
                        String message = "";
                        if (strPersonTypeID.equals("2")){
                            message =  "เลขที่ประจำตัวผู้เสียภาษีไม่ถูกต้อง กรุณาระบุใหม่";
                        }else{
                            message =  "เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่";

                        }
                        alertDialog.setContentText(message)
                                .setConfirmText("ตกลง")
                                .setCancelable(false);
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        alertDialog.show();
                    }else{
                        if ( strName.length() == 0) {
                            inputName.setFocusableInTouchMode(true);
                            inputName.requestFocus();
                            inputName.setError( getString(R.string.error_no_Fname) );
                            inputMethodManager.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
                        }else{
                            if ( strSurName.length() == 0) {
                                inputSurName.setFocusableInTouchMode(true);
                                inputSurName.requestFocus();
                                inputSurName.setError( getString(R.string.error_no_Lname) );
                                inputMethodManager.hideSoftInputFromWindow(inputSurName.getWindowToken(), 0);
                            }else{
                                if(strTel.length() == 0) {
                                    inputTel.setFocusableInTouchMode(true);
                                    inputTel.requestFocus();
                                    inputTel.setError( getString(R.string.error_no_mobile) );
                                    inputMethodManager.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
                                }else{
                                    // The phone must pass isValidMobile and be 9 or 10 characters
                                    // long; for example "0812345678" has 10 characters and passes
                                    // the length test, while "08123456789" with 11 is rejected.
                                    if (!CustomApplication.isValidMobile(strTel) || strTel.length() >= 11 ||strTel.length() <= 8) {
                                        inputTel.setFocusableInTouchMode(true);
                                        inputTel.requestFocus();
                                        inputTel.setError( getString(R.string.error_mobile) );
                                        inputMethodManager.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
                                    }else{
                                        // The join field is required only while the checkbox is
                                        // ticked; otherwise strCusJoin was set to an empty string
                                        // above.
                                        if (StatusCheckCus.equals("1") && strCusJoin.length() == 0){
                                            inpitCusJoin.setFocusableInTouchMode(true);
                                            inpitCusJoin.requestFocus();
                                            inpitCusJoin.setError( "กรุณาระบุสมาชิกร่วม" );
                                            inputMethodManager.hideSoftInputFromWindow(inpitCusJoin.getWindowToken(), 0);

                                        }else{
                                            CheckFormAddress();
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Opens a full-screen camera dialog for the ID card and shows the quota message from
     * CheckLimit; the capture button takes the photo and the close text dismisses the dialog.
     */
    private void ShowDialogCameraScan(){//dialog_open_cameara
        DialogCameraScan = new Dialog(getActivity());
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
        TextView textClose = DialogCameraScan.findViewById(R.id.cancle_text);
        ImageCaptureScan = DialogCameraScan.findViewById(R.id.capture);

        cameraScan = DialogCameraScan.findViewById(R.id.camera);
        // Binding the camera to this fragment's lifecycle lets it follow the fragment's start,
        // stop and destroy.
        cameraScan.setLifecycleOwner( this );
        cameraScan.start();

        // Keep retrying to start the camera until it reports started
        final Timer timer = new Timer();
        // The timer runs on its own background thread from time 0 and calls start() every 200 ms
        // until isStarted() reports true, then cancels itself. If the camera never reports
        // started, the task keeps running until the dialog is dismissed.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (!cameraScan.isStarted()) {
                    cameraScan.start();
                }else {
                    timer.cancel();
                }
            }
        };
        timer.scheduleAtFixedRate(task, 0, 200);
        // Dismissing the dialog in any way, including a capture, stops the retry timer.
        DialogCameraScan.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });


        TextView Alert = DialogCameraScan.findViewById(R.id.text_alert);
        String TextAlert = "จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน";
        // The built-in text is used only when the server returned an empty message.
        if (AlertLimit.length() == 0) {
            Alert.setText(TextAlert);
        }else{
            Alert.setText(AlertLimit);
        }
        ImageCaptureScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureScan();
            }
        });
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCameraScan.dismiss();
                DialogCameraScan.cancel();
            }
        });
        DialogCameraScan.show();
    }

    /**
     * Takes one full-quality photo; old listeners are removed first so a single photo starts a
     * single upload and recognition.
     */
    private void captureScan(){
        cameraScan.setJpegQuality(100);
        cameraScan.clearCameraListeners();
        cameraScan.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                // Removed again on delivery so a second capture does not reuse this listener.
                cameraScan.clearCameraListeners();
                try {
                    // The photo is rotated into a Bitmap, the limit update and recognition start,
                    // and the dialog closes; an exception in any of these is only logged, so the
                    // dialog may stay open.
                    Bitmap bitmap = CustomApplication.getRotatePhoto(jpeg);
                    LoadAddLimit(bitmap);
                    DialogCameraScan.dismiss();
                    DialogCameraScan.cancel();
                } catch (Exception e) {e.printStackTrace(); }
            }
        });
        cameraScan.capturePicture();
    }

    /**
     * Applies the scan only when a 13-character card number was found; otherwise nothing is filled
     * and a warning asks for manual entry. The number gets the same dash grouping as in
     * SetInputEdit, and an exception there leaves the field empty.
     */
    private void setInput() {
        String Trim = "";
        if (textIdCard.length() == 13){
            try {
                String s1 = new StringBuffer(textIdCard).insert(textIdCard.length() - 1, "-").toString();
                String s2 = new StringBuffer(s1).insert(s1.length() - 4, "-").toString();
                String s3 = new StringBuffer(s2).insert(s2.length() - 10, "-").toString();
                String s4 = new StringBuffer(s3).insert(s3.length() - 15, "-").toString();
                inputIDCard.setText(s4);
            } catch (Exception e) {e.printStackTrace();inputIDCard.setText("");}

            HouseNumber = CustomApplication.getTextAddress(AddressText, "HouseNumber");
            // The moo value is extracted only when AddressText contains the moo label; otherwise
            // the field is set to an empty string.
            if (AddressText.contains("หมู่ที่")){
                Moo = CustomApplication.getTextAddress(AddressText,"Moo");
            }else{
                Moo = Trim;
            }
            inputName.setText(textName);
            inputSurName.setText(textSurName);
            inputAddressNo.setText(HouseNumber);
            inputMoo.setText(Moo);
            // Starts the address cascade: the province found by name selects its row, its listener
            // loads districts, and because StatusFirebase is "1" those loads pick rows by name
            // too.
            CheckTempProvince();
        }else{
            TastyToast.makeText(getActivity() , "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
    /**
     * Empties all OCR results before a new scan, so values from an earlier card are not mixed into
     * the new one.
     */
    private void ClearString(){
        textIdCard = "";
        textName = "";
        textSurName = "";
        HouseNumber = "";
        Moo = "";
        AddressText = "";
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the application-wide tracker each time this fragment resumes.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted) {
            isVisible.booleanValue();
        }
    }

    /**
     * Shows a loading dialog, waits 500 ms on a plain background thread, then posts CheckLimit
     * through a Handler created on the main thread, so the request and the views its response
     * touches run on the UI thread. The other Load and SleepLoad methods follow the same pattern.
     */
    private void LoadCheckLimit() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Same delay pattern for recording a quota use with the captured photo; the Bitmap is kept by
     * the posted task until AddLimit runs.
     */
    private void LoadAddLimit(Bitmap bitmap) {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Fetches the customer record for customer_id; StatusID 1 applies it through SetInputEdit, any
     * other status leaves the form with only the configuration filled. The attachment list is
     * emptied first so a reload starts fresh.
     */
    private void GetDataEdit(){
        arrayAttachmentFileFSCEdits = new ArrayList<>();
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetEditDataProfileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1){
                        SetInputEdit(jsonObject);
                    }else{
                        TastyToast.makeText(getActivity() , "ไม่พบข้อมูลสมาชิก กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }catch (Exception x){
                    progressDialog.dismiss();
                    x.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("customer_id", customer_id);

                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }
    /**
     * Loads the dropdown configuration for the given level and fills the customer type, group,
     * title, person type, branch and file type spinners. Every list is emptied before the request
     * so a retry starts clean, and each gets a "-1" placeholder first. Success chains to
     * LoadDataEdit; failure shows the reload layout.
     */
    private void  DataConfig(){
        arrayBranches = new ArrayList<>();
        arrayCusGroups = new ArrayList<>();
        arrayCusTypes = new ArrayList<>();
        arrayPersonTypes = new ArrayList<>();
        arrayPrenames = new ArrayList<>();
        arrayPrenameRelateds = new ArrayList<>();
        arrayTypeFileFSCS = new ArrayList<>();
        arrayRelateTypeFileFSCs = new ArrayList<>();

        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=getConfigAddFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1){
                        JSONArray jsonArrayCusType = jsonObject.getJSONArray("arrayCusType");
                        JSONArray jsonArrayCusGroup = jsonObject.getJSONArray("arrayCusGroup");
                        JSONArray jsonArrayPrename = jsonObject.getJSONArray("arrayPrename");
                        JSONArray jsonArrayPersonType = jsonObject.getJSONArray("arrayPersonType");
                        JSONArray jsonArrayBranch = jsonObject.getJSONArray("arrayBranch");
                        JSONArray arrayFileType = jsonObject.getJSONArray("arrayFileType");

                        // Placeholders go in before the server rows so index 0 is always "-1",
                        // which the validation and the branch heading rule rely on.
                        arrayRelateTypeFileFSCs.add( new arrayRelateTypeFileFSC("-1","== ระบุ == "));
                        arrayTypeFileFSCS.add( new arrayTypeFileFSC("-1","== ระบุ == "));
                        arrayCusTypes.add(new arrayCusType("-1","== ระบุ == "));
                        arrayCusGroups.add(new arrayCusGroup("-1","== ระบุ == "));
                        arrayPrenames.add(new arrayPrename("-1","== ระบุ == " , ""));
                        arrayPersonTypes.add( new arrayPersonType("-1","== ระบุ == "));
                        arrayBranches.add( new arrayBranch("-1","== ระบุ == " , "" ,"",""));


                        for (int i = 0; i < jsonArrayCusType.length(); i++) {
                            JSONObject jsonObjectCusType = jsonArrayCusType.getJSONObject(i);
                            String CusTypeID = jsonObjectCusType.getString("id");
                            String CusTypeName = jsonObjectCusType.getString("name");
                            arrayCusTypes.add(new arrayCusType(CusTypeID,CusTypeName));
                        }
                        ArrayAdapter<arrayCusType> adapter_cus_type = new ArrayAdapter<arrayCusType>(getActivity(), R.layout.custom_spinner_item, arrayCusTypes);
                        spinnerCusType.setAdapter(adapter_cus_type);

                        for (int i = 0; i < jsonArrayCusGroup.length(); i++) {
                            JSONObject jsonObjectCusGroup = jsonArrayCusGroup.getJSONObject(i);
                            String CusGroupID = jsonObjectCusGroup.getString("id");
                            String CusGroupName = jsonObjectCusGroup.getString("name");
                            arrayCusGroups.add(new arrayCusGroup(CusGroupID,CusGroupName));
                        }
                        ArrayAdapter<arrayCusGroup> adapter_cus_group = new ArrayAdapter<arrayCusGroup>(getActivity(), R.layout.custom_spinner_item, arrayCusGroups);
                        spinnerCusGroup.setAdapter(adapter_cus_group);

                        for (int i = 0; i < jsonArrayPrename.length(); i++) {
                            JSONObject jsonObjectPrename = jsonArrayPrename.getJSONObject(i);
                            String prename_ID = jsonObjectPrename.getString("id");
                            String prename_Name = jsonObjectPrename.getString("name");
                            String person_type_id = jsonObjectPrename.getString("person_type_id");
                            arrayPrenames.add(new arrayPrename(prename_ID,prename_Name,person_type_id));
                            // Titles go into both lists, so before any person type is chosen the
                            // spinner shows every title.
                            arrayPrenameRelateds.add(new arrayPrenameRelated(prename_ID,prename_Name,person_type_id));

                        }
                        ArrayAdapter<arrayPrenameRelated> adapter_prename = new ArrayAdapter<arrayPrenameRelated>(getActivity(), R.layout.custom_spinner_item, arrayPrenameRelateds);
                        spinnerPrename.setAdapter(adapter_prename);

                        for (int i = 0; i < jsonArrayPersonType.length(); i++) {
                            JSONObject jsonObjectPerson = jsonArrayPersonType.getJSONObject(i);
                            String personType_ID = jsonObjectPerson.getString("id");
                            String personType = jsonObjectPerson.getString("name");
                            arrayPersonTypes.add(new arrayPersonType(personType_ID,personType));
                        }
                        ArrayAdapter<arrayPersonType> adapter_PersonType = new ArrayAdapter<arrayPersonType>(getActivity(), R.layout.custom_spinner_item, arrayPersonTypes);
                        spinnerPerson.setAdapter(adapter_PersonType);



                        for (int i = 0; i < jsonArrayBranch.length(); i++) {
                            JSONObject Branch = jsonArrayBranch.getJSONObject(i);
                            String BranchID  = Branch.getString("id");
                            String BranchName = Branch.getString("name");
                            String BranchType = Branch.getString("type");
                            String SectionID = Branch.getString("section_id");
                            String DeptID = Branch.getString("dept_id");
                            arrayBranches.add(new arrayBranch(BranchID,BranchName,BranchType,SectionID,DeptID));
                        }
                        // Branches use their own adapter, which receives rows of every type
                        // including headings.
                        CustomAdapterGroupBranchFSC customAdapter = new CustomAdapterGroupBranchFSC( getActivity(), arrayBranches);
                        spinnerBranch.setAdapter(customAdapter);

                        for (int i = 0; i < arrayFileType.length(); i++) {
                            JSONObject fileType = arrayFileType.getJSONObject(i);
                            String file_type_id = fileType.getString("id");
                            String file_type_name = fileType.getString("name");
                            arrayTypeFileFSCS.add(new arrayTypeFileFSC(file_type_id,file_type_name));
                            arrayRelateTypeFileFSCs.add(new arrayRelateTypeFileFSC(file_type_id,file_type_name));

                        }
                        ArrayAdapter<arrayRelateTypeFileFSC> adapter_prov = new ArrayAdapter<arrayRelateTypeFileFSC>(getActivity(), R.layout.custom_spinner_item, arrayRelateTypeFileFSCs);
                        spinnerType.setAdapter(adapter_prov);

                        // The record is loaded only after every list is filled, so the ID lookups
                        // in SetInputEdit can find their rows.
                        LoadDataEdit();

                    }else{
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException j){
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    j.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("level", level);
                data.put("CustomerType", "ALL");

                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }

    /**
     * First step of startup: loads all provinces with a "0" placeholder and then calls DataConfig.
     * On success the loading dialog from LoadGetDataConfig is left open, since DataConfig closes
     * it.
     */
    private  void LoadProvince(){
        ArrayProvince = new ArrayList<>();
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray  = jsonObject.getJSONArray("province");
                    ArrayProvince.add(new DataProvince("0", "== ระบุ =="));
                    for(int i = 0; i < jsonarray.length(); i++) {
                        JSONObject province = jsonarray.getJSONObject(i);
                        String province_id = province.getString("province_id");
                        String province_name = province.getString("province_name");
                        ArrayProvince.add(new DataProvince(province_id, province_name));
                    }
                    ArrayAdapter<DataProvince> arrayAdapterAddOldefn = new ArrayAdapter<DataProvince>(getActivity(), R.layout.custom_spinner_item, ArrayProvince);
                    spinnerProvince.setAdapter(arrayAdapterAddOldefn);

                    DataConfig();
                }catch (JSONException j){
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    j.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);

            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }
    /**
     * Loads the districts of strProvinceID with a "0" placeholder and then picks one: by name from
     * the scanned address if StatusFirebase is "1", otherwise by the record's stored district ID.
     */
    private  void LoadDistrict(){
        ArrayDistrict = new ArrayList<>();
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray  = jsonObject.getJSONArray("district");
                    ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));
                    for(int i = 0; i < jsonarray.length(); i++) {
                        JSONObject district = jsonarray.getJSONObject(i);
                        String district_id = district.getString("district_id");
                        String district_name = district.getString("district_name");
                        ArrayDistrict.add(new DataDistrict(district_id, district_name));
                    }
                    ArrayAdapter<DataDistrict> arrayAdapterDistrict = new ArrayAdapter<DataDistrict>(getActivity(), R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(arrayAdapterDistrict);

                    if (StatusFirebase.equals("1")){
                        CheckTempDistrict();
                    }else{
                        CheckTempEditDistrict();
                    }
                }catch (JSONException j){
                    progressDialog.dismiss();
                    j.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }catch (Exception e){
                    e.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("id_province",strProvinceID);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }

    /**
     * Loads the sub-districts of strDistrictID and picks one the same way as LoadDistrict, by
     * scanned name or by stored ID.
     */
    private  void LoadSubDistrict(){
        ArraySubdistrict = new ArrayList<>();

        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray  = jsonObject.getJSONArray("subdistrict");
                    ArraySubdistrict.add(new DataSubdistrict("0", "== ระบุ =="));
                    for(int i = 0; i < jsonarray.length(); i++) {
                        JSONObject subdistrict = jsonarray.getJSONObject(i);
                        String subdistrict_id = subdistrict.getString("subdistrict_id");
                        String subdistrict_name = subdistrict.getString("subdistrict_name");
                        ArraySubdistrict.add(new DataSubdistrict(subdistrict_id, subdistrict_name));
                    }
                    ArrayAdapter<DataSubdistrict> arrayAdapterSubdistrict = new ArrayAdapter<DataSubdistrict>(getActivity(), R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(arrayAdapterSubdistrict);
                    if (StatusFirebase.equals("1")){
                        CheckTempSubDistric();
                    }else{
                        CheckTempEditSubDistric();
                    }
                }catch (JSONException j){
                    progressDialog.dismiss();
                    j.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }catch (Exception e){
                    e.printStackTrace();
                    TastyToast.makeText(getActivity() , getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("id_district",strDistrictID);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }

    /**
     * Entry point of the startup chain, also used by the retry button; its dialog stays open
     * through LoadProvince and is closed in DataConfig.
     */
    private void LoadGetDataConfig() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Delayed start of the record request; runs only from the DataConfig response.
     */
    private void LoadDataEdit() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Delayed start of the sub-district request, called from the district listener for any
     * non-zero district.
     */
    private void SleepLoadSubDistrict() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Delayed start of the district request, called from the province listener for any non-zero
     * province.
     */
    private void SleepLoadDistrict() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
    /**
     * Delayed start of the save request, reached only when CheckTypeFile finds both required
     * attachments.
     */
    private void LoadSaveDataProfile() {
        progressDialog = new ProgressDialog(getActivity());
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
                }catch (Exception x){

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
     * Posts the edited profile; the values come from the fields set by the listeners and
     * CheckFormProfile. A success replaces customer_type_id and shows a success alert whose
     * confirm closes the screen; any other result shows an error alert and keeps the screen open.
     */
    private void  SaveDataProfile(){
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SaveEditDataProfileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        // Stores the saved type so that a later save from this screen checks
                        // attachments against the new type.
                        customer_type_id = strCusType;
                        Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย","1");
                    } else {
                        Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง","0");
                    }
                } catch (JSONException e) {
                    Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล","0");
                    e.printStackTrace();
                    TastyToast.makeText(getActivity() , "เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล","0");
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // All IDs and texts are read when Volley builds the request body, so they reflect
                // the form at that moment.
                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("customer_id", customer_id);
                data.put("BranchID", strBranchID);
                data.put("DeptID", strDeptID);
                data.put("SectionID", strSectionID);
                data.put("CusType", strCusType);
                data.put("CusGroup", strCusGroup);
                data.put("PreName", strPreNameID);
                data.put("Person", strPerson);
                data.put("IDCard", strIDCard);
                data.put("Name", strName);
                data.put("SurName", strSurName);
                data.put("Tel", strTel);
                data.put("CusJoin", strCusJoin);
                data.put("AddressNo", strAddressNo);
                data.put("Moo", strMoo);
                data.put("ProvinceID", strProvinceID);
                data.put("DistrictID", strDistrictID);
                data.put("SubDistrictID", strSubDistrictID);
                data.put("LogSystem",LogSystem);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }
    /**
     * Delayed start of one attachment upload with its own dialog title.
     */
    private void LoadUploadFileToServer(String filepath) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                }catch (Exception x){

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileToServer(filepath);
                    }
                });
            }
        }).start();
    }
    /**
     * Reads the file at filepath as Base64 and uploads it with the chosen file type; the server
     * returns the stored attachment, which is added to the list. Image extensions go through the
     * resizing encoder, any other file is encoded as it is.
     */
    final void  UploadFileToServer(String filepath){
        //---filepath---
        final File file = new File(filepath);
        int dotIndex = file.getAbsolutePath().lastIndexOf(".");
        String ext = dotIndex >= 0 ? file.getAbsolutePath().substring(dotIndex) : "";
        final String EncodePhotoProfile;
        // The test is exact, so only all-lower or all-upper extensions count as images; for
        // example ".Jpg" is encoded without resizing.
        if (ext.equals(".png") || ext.equals(".PNG") || ext.equals(".jpg") || ext.equals(".JPG") || ext.equals(".jpeg") || ext.equals(".JPEG") || ext.equals(".gif") || ext.equals(".GIF")){
            EncodePhotoProfile = CustomApplication.getBase64FromPathResize(filepath);
        }else{
            EncodePhotoProfile = CustomApplication.getBase64FromPath(filepath);
        }
        //---EncodePhotoProfile---
        StringRequest volly = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=UpLoadFileFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1){
                        String seq_file = jsonObject.getString("seq_file");
                        String file_name = jsonObject.getString("file_name");
                        String file_path = jsonObject.getString("file_path");
                        String file_type_id = jsonObject.getString("file_type_id");
                        String file_type_name = jsonObject.getString("file_type_name");
                        arrayAttachmentFileFSCEdits.add(new ArrayAttachmentFileFSCEdit(
                                seq_file,file_name,file_path,file_type_id,file_type_name
                        ));
                        ListFile.setLayoutManager(new LinearLayoutManager(getActivity()));
                        myAdapterAttachFileFSCEdit = new MyAdapterAttachFileFSCEdit(arrayAttachmentFileFSCEdits, getContext(),getActivity());
                        ListFile.setAdapter(myAdapterAttachFileFSCEdit);
                        ListFile.invalidate();
                        // Resetting the type spinner to the placeholder means the next upload
                        // needs a fresh type choice before the source picker opens.
                        ClearForm();
                    }else{
                        // StatusID 2 gets the connection message, any other failure the generic
                        // upload message; both go through AlertFail, whose confirm also resets the
                        // type.
                        if (StatusID == 2) {
                            AlertFail("ไม่สามารถเชื่อมต่อ Server ได้กรุณาลองใหม่");
                        }else{
                            progressDialog.dismiss();
                            AlertFail("อัพโหลดข้อมูลผิดพลาดกรุณาลองใหม่");
                        }
                    }
                }catch (JSONException j){
                    j.printStackTrace();
                    progressDialog.dismiss();
                    AlertFail(getResources().getString(R.string.text_data_fail));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("TOKEN", TOKEN);
                data.put("User_id", UserID);
                data.put("customer_id", customer_id);
                data.put("file_type", strFileTypeID);
                data.put("EncodePhotoProfile",EncodePhotoProfile);
                data.put("file_name_upload", file.getName());
                data.put("LogSystem", LogSystem);
                return data;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(volly);
    }
    /**
     * Shows a warning that must be confirmed; confirming resets the file type to the placeholder.
     */
    private void AlertFail(String title){
        SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("แจ้งเตือน!");
        alertDialog.setContentText(title)
                .setConfirmText("ตกลง")
                .setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                ClearForm();
                sDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();

    }
    /**
     * Only the file-type choice is reset; other form fields keep their values.
     */
    private void ClearForm(){
        spinnerType.setSelection(0);
    }
    /**
     * Routes a finished camera, gallery or file-picker request to the upload, after a size check
     * against getFileSize. Any result other than RESULT_OK shows a prompt to choose a file, and
     * for the camera also deletes the photo file that was prepared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        File file;
        if (resultCode == Activity.RESULT_OK) {
            String TempUploadPath = "";
            if (requestCode == CAMERA_REQUEST) {
                // The gallery scan runs before the path is read, so the new photo is registered
                // even when the size check then rejects it.
                customCameraPhotoNew.ScanGallery();
                TempUploadPath = customCameraPhotoNew.getPhotoPath();
                file = new File(TempUploadPath);
                // Files whose size reported by getFileSize is above 5 are refused with a warning
                // and never uploaded.
                if (CustomApplication.getFileSize(file) > 5){
                    TastyToast.makeText(getActivity(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    LoadUploadFileToServer(TempUploadPath);
                }
            }else if (requestCode == GALLERY_REQUEST){
                // A null path skips the size check and ends in the cannot-select message;
                // otherwise only files whose name maps to an image MIME type are uploaded.
                TempUploadPath = galleryPhoto.getPath(data.getData());
                if (TempUploadPath != null && CustomApplication.getFileSize(new File(TempUploadPath)) > 5){
                    TastyToast.makeText(getActivity(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    if (TempUploadPath != null) {
                        String mimeType = URLConnection.guessContentTypeFromName(TempUploadPath);
                        if (mimeType != null && mimeType.startsWith("image")) {
                            LoadUploadFileToServer(TempUploadPath);
                        }else{
                            TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }else{
                        TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }else if (requestCode == PICKFILE_REQUEST_CODE) {
                String realPath;
                Uri uri = data.getData();
                try {
                    // If the content URI cannot be resolved to a file path, the URI's own path is
                    // used instead, then passed through CheckPathRoot before the size check.
                    realPath = RealPathUtil.getRealPathFromURI_API19(getContext(), uri);
                } catch (Exception e) {
                    realPath = uri.getPath();
                    e.printStackTrace();
                }
                String usePath = CustomApplication.CheckPathRoot(realPath);
                File file1_file = new File(usePath);
                if (CustomApplication.getFileSize(file1_file) > 5){
                    TastyToast.makeText(getActivity(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    LoadUploadFileToServer(usePath);
                }
            }
        }else{
            TastyToast.makeText(getActivity(), "กรุณาเลือกไฟล์เอกสารแนบ", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            // customCameraPhotoNew is created only by the camera option in takeFile, so this
            // cleanup only runs after a camera request.
            if (requestCode == CAMERA_REQUEST) {
                String uploadPath = customCameraPhotoNew.getPhotoPath();
                customCameraPhotoNew.DeleteRecursive(uploadPath);
                customCameraPhotoNew.ScanGallery();
            }
        }
    }
    /**
     * Offers camera, gallery or any file as the source; each choice starts an activity whose
     * result comes back to onActivityResult under its own request code.
     */
    private void takeFile(){
        CharSequence option[] = new CharSequence[]{ "กล้องถ่ายรูป", "เลือกจากแกลลอรี่","เลือกไฟล์" };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(option, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The chosen option is matched by its label text, so the labels here and in the
                // comparisons must stay identical.
                if (option[which].equals("กล้องถ่ายรูป")){
                    customCameraPhotoNew = new CustomCameraPhotoNew(getActivity());
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (option[which].equals("เลือกจากแกลลอรี่")){
                    galleryPhoto = new CustomGalleryPhoto(getActivity());
                    startActivityForResult(galleryPhoto.openGalleryIntent(),GALLERY_REQUEST);
                }else if (option[which].equals("เลือกไฟล์")){
                    try {
                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);

                        // Any MIME type is allowed here; only the gallery branch checks for
                        // images.
                        Intent intentChooser = Intent.createChooser(intent, "Select Pictures");
                        startActivityForResult(intentChooser, PICKFILE_REQUEST_CODE);
                    }catch (Exception e){
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), "ไม่สาามารถเลือกไฟล์ได้",  TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }
        });
        builder.show();
    }
    /**
     * Shows a success or error alert by status; only a confirmed success sets the edit flags on
     * both search screens and finishes the hosting activity.
     */
    private void Alert(String title, String text, final String status) {
        SweetAlertDialog alertDialog;
        if (status.equals("1")){
            alertDialog = new SweetAlertDialog(getActivity(),SweetAlertDialog.SUCCESS_TYPE);;
        }else{
            alertDialog = new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE);
        }
        alertDialog.setTitleText(title);
        alertDialog.setContentText(text);
        alertDialog.setConfirmText("ตกลง");
        alertDialog.setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                if (status.equals("1")){
                    // Both static flags are set before the activity closes, so those screens can
                    // tell that a record changed.
                    SearchEditCustomerFSC.StatusEditData = "1";
                    RegisterSearchCustomerFSC.StatusEditData = "1";
                    getActivity().finish();
                }
            }
        });
        alertDialog.show();
    }
}
