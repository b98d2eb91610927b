/*
 * Collects the capacity step of a multi-step customer registration form and submits the whole
 * registration in one request. onCreate wires the views and then loads dropdown lookup data from
 * the server. Only after that succeeds is the saved draft restored from the
 * "TempRegisterCustomerFSC" preferences. The user ticks worker and/or team cutting, fills in their
 * counts, and adds cars and cutting equipment through two dialogs that append to shared lists.
 * Saving runs a chain of validation methods, rebuilds the earlier steps' data from the same
 * preferences, and POSTs everything. Going back writes this step's fields and lists into those
 * preferences as a draft instead of submitting.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterPerformanceCarFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterPerformanceEquipFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddEquip;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayLocationAddPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarCabTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarSubTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataEquipTypeFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen of the registration flow. Its fields carry state between the lookup load, the add
 * dialogs, the validation chain and the save request, so the order in which those methods run
 * matters.
 */
public class RegisPerformanceFSC extends AppCompatActivity {

    //ProgressDialog ขณะโหลดข้อมูล
    private ProgressDialog progressDialog;

    /**
     * Sent unchanged as the "LogSystem" parameter of the save request.
     */
    private String LogSystem = "android";
    /**
     * Both are read from the "LoginPreferences" store in onCreate, with an empty string when
     * missing, and sent as "TOKEN" and "User_id" on both the lookup request and the save request.
     */
    private String TOKEN,UserID;
    /**
     * Only used in onCreate to read the login values; the editor beside it is never assigned here.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //Layout Loading
    private RelativeLayout layoutErrorData;
    /**
     * Shown together with layoutErrorData when the lookup load fails; clicking it hides the error
     * layout and loads again.
     */
    private AppCompatButton Retry;

    /**
     * Assigned in attachBaseContext, but the locale actually applied comes from the fixed Language
     * value rather than from this store.
     */
    private SharedPreferences spLanguage;
    private String Language;

    /**
     * Opens the draft store shared by every step of the registration. GetTempPerformanceFSC and
     * SaveDataFSC read it, SetToTempLastStep writes this step's keys into it, and a successful
     * save clears it entirely.
     */
    private SharedPreferences spRegis;
    private SharedPreferences.Editor editorRegis; //สำหรับบันทึก
    /**
     * Container views toggled by the two checkboxes and by CheckStatus; they start hidden in
     * onCreate and are re-shown from the draft.
     */
    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutWorker, LayoutTeam;
    private CardView CardComment;
    private CheckBox chkStatusWorker, chkStatusTeam;
    private AutoCompleteTextView inputWorkerQuan, inputWorkerCutAvg, inputTeamQuan, inputTeamWorkerQuan, inputTeamCutAvg, inputComment;
    private BootstrapButton brnAddCutAVG, btnAddCar;
    /**
     * Two alternative step-indicator layouts; GetTempPerformanceFSC shows one of them depending on
     * the stored customer group.
     */
    private RelativeLayout LayoutStep1,LayoutStep2;
    private TextView textStep;
    private RecyclerView ListCar, ListCutAVG;

    /**
     * Kept as the strings "0" and "1" instead of booleans because they are written to the draft
     * store and sent to the server exactly in that form. Each checkbox listener and the draft
     * restore keep these in step with the checkbox state.
     */
    private String StatusChkWorker = "0"; //สถานะการตัดลูกจ้าง (0:ไม่ใช่, 1:ใช่)
    private String StatusChkTeam = "0"; //สถานะการตัดเหมาทีม (0:ไม่ใช่, 1:ใช่)
    /**
     * Snapshots of the text inputs, taken on save confirmation and on back. SaveDataFSC's
     * parameter map reads these fields rather than the views, so they must be refreshed before the
     * save chain starts.
     */
    private String
                //ข้อมูลการตัดลูกจ้าง
                strWorkerQuan,strWorkerCutAvg,
                //ข้อมูลการตัดเหมาทีม
                strTeamQuan,strTeamWorkerQuan,strTeamCutAvg,
                //ความคิดเห็น
                strComment;

    /**
     * Selection state written by the spinner listeners inside the add dialogs and read by those
     * dialogs' save checks. Being fields, the values persist from one dialog opening to the next
     * until a spinner fires again.
     */
    private String
                //*************** Array Spinner ***************/
                //Spinner ชนิดรถยนต์
                strTypeCar,strTypeCarName,strFreetxt1,strTypeCarOther,
                //Spinner ประเภทรถยนต์
                strCarSubType,strCarSubTypeName,
                //Spinner รุ่นรถยนต์
                strCarCabType,strCarCabTypeName,
                //ข้อมูลรถยนต์
                strCarLicense,strCarWeight,strRemark,
                //Spinner ชนิดเครื่องตัด
                strEquipType,strEquipTypeName,strEquipTypeOther,
                //ข้อมูลเครื่องตัด
                strEquipQuan,strRemarkEquip,
                //กรุ๊ปลูกค้า 3 ตัดขาย
                CustomerGroupID,
                //บอกระดับ
                level;
    //*********************************************** Array Spinner ***********************************************
    private ArrayList<DataCarTypeFSC> ArrayCarTypes = new ArrayList<>(); //ชนิดรถยนต์
    /**
     * Lookup lists filled by GetDataConfig and handed straight to the dialog spinners'
     * ArrayAdapters. An empty item_value arrives here as the id "-1", which the dialog checks
     * treat as "nothing chosen".
     */
    private ArrayList<DataCarSubTypeFSC> ArrayCarSubTypes = new ArrayList<>(); //ประเภทรถยนต์
    private ArrayList<DataCarCabTypeFSC> ArrayCarCabType = new ArrayList<>(); //ประเภทรถยนต์
    private ArrayList<DataEquipTypeFSC> ArrayEquipType = new ArrayList<>(); //ประเภทเครื่องตัด
    //*********************************************** Array List ***********************************************
    private ArrayList<ArrayAddCar> arrayAddCars = new ArrayList<>(); //บันทึก ข้อมูลรถยนต์
    /**
     * Cars and equipment entered on this screen. They are replaced by the draft JSON on restore,
     * appended to by the dialogs, and serialised both into the draft and into the save request;
     * the list adapters are given the same list objects.
     */
    private ArrayList<ArrayAddEquip> arrayAddEquips = new ArrayList<>(); //บันทึก ข้อมูลเครื่องตัด
    /**
     * These four lists belong to earlier steps. SaveDataFSC re-creates them from JSON held in the
     * draft store each time it runs, so their contents are only meaningful during a save.
     */
    private ArrayList<ArrayAttachmentFilePlanFSC> arrayAttachmentFilePlanFSCS = new ArrayList<>(); //รูปเอกสารแปลน
    private ArrayList<ArrayAddDeed> arrayAddDeeds = new ArrayList<>(); //ข้อมูลโฉนด
    private ArrayList<ArrayAttachmentFileFSC> arrayAttachmentFileFSCS = new ArrayList<>(); //ข้อมูลรูปเอกสาร
    private ArrayList<ArrayLocationAddPlanFSC> arrayLocationAddPlanFSCS = new ArrayList<>(); //ข้อมูลพิกัดสวน

    //***************************************** My Adapter ******************************************/
    private MyAdapterPerformanceCarFSC myAdapterPerformanceCarFSC;
    /**
     * A new adapter is created over the shared list each time an item is added or the draft is
     * restored, instead of notifying an existing adapter.
     */
    private MyAdapterPerformanceEquipFSC myAdapterPerformanceEquipFSC;

    //***************************************** ปุ่ม ***************************************
    private Button btnBack, btnSave;

    /**
     * Fixes the interface locale to Thai by wrapping the base context before the activity is
     * built. The same Language value is later passed to the Volley error helper.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * System back does not simply leave; it goes through AlertBack, which stores the draft and
     * then finishes.
     */
    @Override
    public void onBackPressed() {
        AlertBack();
    }

    /**
     * Builds the screen. It binds views, hides the worker, team and comment sections, installs the
     * listeners, and then starts the lookup load. The draft is restored only once that load
     * succeeds, so the inputs are filled from preferences a little after the screen appears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_performance_fsc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow set here is handled in onOptionsItemSelected, which takes the same
        // draft-saving path as the back button.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        //Loading
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        //Layout
        nestedScrollView = findViewById(R.id.scrollview);
        LayoutWorker = findViewById(R.id.layout_worker);
        LayoutTeam = findViewById(R.id.layout_team);
        CardComment = findViewById(R.id.card_comment);
        //CheckBox
        chkStatusWorker = findViewById(R.id.worker_status);
        chkStatusTeam = findViewById(R.id.team_status);
        //AutoCompleteTextView
        inputWorkerQuan = findViewById(R.id.worker_quan);
        inputWorkerCutAvg = findViewById(R.id.worker_cut_avg);
        inputTeamQuan = findViewById(R.id.team_quan);
        inputTeamWorkerQuan = findViewById(R.id.team_worker_quan);
        inputTeamCutAvg = findViewById(R.id.team_cut_avg);
        inputComment = findViewById(R.id.input_comment);
        //Button
        brnAddCutAVG = findViewById(R.id.btn_add_cut_avg);
        btnAddCar = findViewById(R.id.btn_add_car);
        //Statp
        LayoutStep1 = findViewById(R.id.Step1);
        LayoutStep2 = findViewById(R.id.Step2);
        textStep = findViewById(R.id.text_step);
        //ListCar
        ListCar = findViewById(R.id.list_car);
        // Nested scrolling is turned off and the size is allowed to change, so each list grows to
        // its content and the outer NestedScrollView does all the scrolling.
        ListCar.setItemAnimator(new DefaultItemAnimator());
        ListCar.setHasFixedSize(false);
        ListCar.setNestedScrollingEnabled(false);
        //ListCutAVG
        ListCutAVG = findViewById(R.id.list_cut_avg);
        ListCutAVG.setItemAnimator(new DefaultItemAnimator());
        ListCutAVG.setHasFixedSize(false);
        ListCutAVG.setNestedScrollingEnabled(false);
        //Button
        btnSave = findViewById(R.id.btn_save);
        btnBack = findViewById(R.id.btn_back);

        //**** Set Font CheckBox ****
        chkStatusWorker.setTypeface(ResourcesCompat.getFont(getApplication(), R.font.kanit_light));
        chkStatusTeam.setTypeface(ResourcesCompat.getFont(getApplication(), R.font.kanit_light));


        // Every section starts hidden. GetTempPerformanceFSC later sets the real visibility from
        // the stored checkbox states.
        LayoutWorker.setVisibility(View.GONE);
        LayoutTeam.setVisibility(View.GONE);
        CardComment.setVisibility(View.GONE);

        // Ticking shows the worker inputs and sets the flag to "1". Unticking hides them and also
        // empties them, so stale numbers are neither validated, stored in the draft nor submitted.
        chkStatusWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkStatusWorker.isChecked()) {
                    StatusChkWorker = "1";
                    LayoutWorker.setVisibility(View.VISIBLE);
                } else {
                    StatusChkWorker = "0";
                    LayoutWorker.setVisibility(View.GONE);
                    inputWorkerQuan.setText("");
                    inputWorkerCutAvg.setText("");
                }
                // Re-evaluates the comment card after either flag changes.
                CheckStatus();
            }
        });

        // Same pattern as the worker checkbox, covering the three team inputs.
        chkStatusTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkStatusTeam.isChecked()) {
                    StatusChkTeam = "1";
                    LayoutTeam.setVisibility(View.VISIBLE);
                } else {
                    StatusChkTeam = "0";
                    LayoutTeam.setVisibility(View.GONE);
                    inputTeamQuan.setText("");
                    inputTeamWorkerQuan.setText("");
                    inputTeamCutAvg.setText("");
                }
                CheckStatus();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertBack();
            }
        });

        // Asks for confirmation before anything is validated; cancelling just closes the dialog.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(RegisPerformanceFSC.this)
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
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog swalDialog)
                            {
                                swalDialog.dismissWithAnimation();
                                // Old error markers are cleared first, so only the field that
                                // fails this time shows an error.
                                inputWorkerQuan.setError(null);
                                inputWorkerCutAvg.setError(null);
                                inputTeamQuan.setError(null);
                                inputTeamWorkerQuan.setError(null);
                                inputTeamCutAvg.setError(null);

                                // The inputs are copied into fields here because the request's
                                // parameter map is built later, inside SaveDataFSC, from these
                                // fields.
                                strWorkerQuan = inputWorkerQuan.getText().toString();
                                strWorkerCutAvg = inputWorkerCutAvg.getText().toString();
                                strTeamQuan = inputTeamQuan.getText().toString();
                                strTeamWorkerQuan = inputTeamWorkerQuan.getText().toString();
                                strTeamCutAvg = inputTeamCutAvg.getText().toString();
                                strComment = inputComment.getText().toString();
                                CheckAllData();
                            }
                        })
                        .show();
            }
        });

        //******* 1. Call Function เรียกใช้ Function  *********
        LoadDataConfig();

        // Retry hides the error layout and runs the whole lookup load again. GetDataConfig appends
        // to the lookup lists rather than replacing them.
        Retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });

        // Each press builds a fresh dialog; the spinners inside it are backed by the lookup lists
        // loaded at startup.
        btnAddCar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ShowDialogAddCar();
            }
        });

        brnAddCutAVG.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ShowDialogAddCutAVG();
            }
        });
    }

    /**
     * The comment card is shown whenever at least one flag is "1". When both are "0" it is hidden
     * and its text is erased, so a comment cannot outlive both sections.
     */
    private void CheckStatus(){
        if (StatusChkWorker.equals("0") && StatusChkTeam.equals("0")) {
            CardComment.setVisibility(View.GONE);
            inputComment.setText("");
        }else{
            CardComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First gate of the save chain. It rejects the save only when nothing at all was entered: no
     * section ticked and both the car and equipment lists empty.
     */
    private void CheckAllData(){
        if(StatusChkWorker.equals("0") && StatusChkTeam.equals("0") && arrayAddCars.size() == 0 && arrayAddEquips.size() == 0)
        {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลศักยภาพ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else{
            CheckWorker();
        }
    }

    /**
     * Validates the worker inputs only when that section is ticked, stopping at the first empty
     * field. Either way it passes on to CheckTeam, so the chain runs in a fixed order: all data,
     * then worker, then team, then comment.
     */
    private void CheckWorker(){
        if (StatusChkWorker.equals("1"))
        {
            if (strWorkerQuan.length() == 0) {
                inputWorkerQuan.setFocusableInTouchMode(true);
                inputWorkerQuan.requestFocus();
                inputWorkerQuan.setError("กรุณาระบุจำนวนคนงาน");
                // The field is given focus and an error, and then the soft keyboard is hidden, so
                // the error marker shows without the keyboard opening over it.
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputWorkerQuan.getWindowToken(), 0);
            }else if (inputWorkerCutAvg.length() == 0) {
                inputWorkerCutAvg.setFocusableInTouchMode(true);
                inputWorkerCutAvg.requestFocus();
                inputWorkerCutAvg.setError("กรุณาระบุกำลังการตัดฟันเฉลี่ย");
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputWorkerCutAvg.getWindowToken(), 0);
            } else {
                CheckTeam();
            }
        }else{
            CheckTeam();
        }
    }

    /**
     * Requires team count, total team workers and average cut in that order, but only when the
     * team section is ticked; otherwise it goes straight to CheckComment.
     */
    private void CheckTeam(){
        if (StatusChkTeam.equals("1"))
        {
            if (strTeamQuan.length() == 0) {
                inputTeamQuan.setFocusableInTouchMode(true);
                inputTeamQuan.requestFocus();
                inputTeamQuan.setError("กรุณาระบุจำนวนทีมงาน");
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamQuan.getWindowToken(), 0);
            }else if (strTeamWorkerQuan.length() == 0) {
                inputTeamWorkerQuan.setFocusableInTouchMode(true);
                inputTeamWorkerQuan.requestFocus();
                inputTeamWorkerQuan.setError("กรุณาระบุจำนวนทีมงานรวม");
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamWorkerQuan.getWindowToken(), 0);
            }else if (strTeamCutAvg.length() == 0) {
                inputTeamCutAvg.setFocusableInTouchMode(true);
                inputTeamCutAvg.requestFocus();
                inputTeamCutAvg.setError("กรุณาระบุกำลังการตัดฟันเฉลี่ย");
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTeamCutAvg.getWindowToken(), 0);
            } else {
                CheckComment();
            }
        }else{
            CheckComment();
        }
    }

    /**
     * Last gate before submitting. At least one of worker or team must be ticked, so cars or
     * equipment alone pass CheckAllData but are still refused here.
     */
    private void CheckComment(){
        if(StatusChkWorker.equals("0") && StatusChkTeam.equals("0")){
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลศักยภาพ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            LoadSaveData();
        }
    }

    //******* 1. Call Function เรียกใช้ Function  *********
    private void LoadDataConfig() {
        // The dialog cannot be cancelled; both the success and the error callback of GetDataConfig
        // dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread. The worker thread only waits about 100 ms and
        // then posts GetDataConfig back to the main thread, so the request and all view changes
        // run on the UI thread. An interrupted sleep is ignored.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //******* 2. Write Function ที่เรียกใช้ *********
                        GetDataConfig();
                    }
                });
            }
        });
        thread.start();
    }

    //******* 2. Write Function ที่เรียกใช้ *********
    private void GetDataConfig() {
        // POSTs the token and user id from getParams. The response must hold the four arrays read
        // below; Volley delivers onResponse on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=GetConfigDataCarType",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // getJSONArray throws if any of the four keys is missing. That lands
                            // in the catch below, which shows the retry layout instead of
                            // restoring the draft.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray JSONArrayCarType = jsonObject.getJSONArray("car_type");
                            JSONArray JSONArrayCarSubType = jsonObject.getJSONArray("car_sub_type");
                            JSONArray JSONArrayCarCabType = jsonObject.getJSONArray("car_cab_type");
                            JSONArray JSONArrayEquipType = jsonObject.getJSONArray("equip_type");
                            //*************************************************** Set ข้อมูลรถยนต์ ***************************************************************
                            for (int i = 0; i < JSONArrayCarType.length(); i++) {
                                JSONObject object = JSONArrayCarType.getJSONObject(i);

                                // An empty item_value becomes "-1". For example, an entry
                                // {item_value:"", item_text:...} ends up with id "-1", which the
                                // dialog's save check rejects as "not chosen".
                                String id = object.getString("item_value");
                                if (id.length() == 0) {
                                    id = "-1";
                                }
                                String name = object.getString("item_text");
                                // freetxt_1 exists only for car types. ShowDialogAddCar uses it to
                                // decide whether the sub-type spinner is shown and how the licence
                                // field behaves.
                                String freetxt_1 = object.getString("freetxt_1");

                                ArrayCarTypes.add(new DataCarTypeFSC(
                                        id,
                                        name,
                                        freetxt_1
                                ));
                            }
                            //*************************************************** Set ประเภทรถยนต์ ***************************************************************
                            for (int i = 0; i < JSONArrayCarSubType.length(); i++) {
                                JSONObject object = JSONArrayCarSubType.getJSONObject(i);

                                String id = object.getString("item_value");
                                if (id.length() == 0) {
                                    id = "-1";
                                }
                                String name = object.getString("item_text");

                                ArrayCarSubTypes.add(new DataCarSubTypeFSC(
                                        id,
                                        name
                                ));
                            }
                            //*************************************************** Set รุ่นรถยนต์ ***************************************************************
                            for (int i = 0; i < JSONArrayCarCabType.length(); i++) {
                                JSONObject object = JSONArrayCarCabType.getJSONObject(i);

                                String id = object.getString("item_value");
                                if (id.length() == 0) {
                                    id = "-1";
                                }
                                String name = object.getString("item_text");

                                ArrayCarCabType.add(new DataCarCabTypeFSC(
                                        id,
                                        name
                                ));
                            }
                            //*************************************************** Set ประเภทเครื่องตัด ***************************************************************
                            for (int i = 0; i < JSONArrayEquipType.length(); i++) {
                                JSONObject object = JSONArrayEquipType.getJSONObject(i);

                                String id = object.getString("item_value");
                                if (id.length() == 0) {
                                    id = "-1";
                                }
                                String name = object.getString("item_text");

                                ArrayEquipType.add(new DataEquipTypeFSC(
                                        id,
                                        name
                                ));
                            }
                            // The draft is restored only after every lookup array has parsed. A
                            // failed load therefore leaves the form empty behind the retry layout.
                            GetTempPerformanceFSC();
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
                        // Network or HTTP failure: the retry layout is shown and the shared Volley
                        // error helper reports the error in the fixed language.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map getParams() {
                // Raw Map type; Volley form-encodes these values into the POST body.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void GetTempPerformanceFSC(){
        // Restores this step from the draft store. A missing key gives "0" for the flags and empty
        // text for the inputs.
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", Context.MODE_PRIVATE);
        // Kept in a field because the success path of Alert forwards it to the next screen.
        level = spRegis.getString("level", "");
        String
                //Chk Status Worker
                strChkStatusWorker = spRegis.getString("StatusChkWorker", "0"),
                //Chk Status Team
                strChkStatusTeam = spRegis.getString("StatusChkTeam", "0");

        String
                tempWorkerQuan = spRegis.getString("strWorkerQuan", ""),
                tempWorkerCutAvg = spRegis.getString("strWorkerCutAvg", ""),
                tempTeamQuan = spRegis.getString("strTeamQuan", ""),
                tempTeamWorkerQuan = spRegis.getString("strTeamWorkerQuan", ""),
                tempTeamCutAvg = spRegis.getString("strTeamCutAvg", ""),
                tempComment = spRegis.getString("strComment", "");
        String
                ArrayCar = spRegis.getString("ArrayCar", ""),
                ArrayEquip = spRegis.getString("ArrayEquip", "");

        /*********************************** กรุ๊ปลูกค้า *************************************/
        CustomerGroupID = spRegis.getString("strCusGroup", "");
        //*************************************** 3 ตัดขาย **************************************
        if (CustomerGroupID.equals("3")) {
            LayoutStep1.setVisibility(View.GONE);
            LayoutStep2.setVisibility(View.VISIBLE);
            textStep.setText("ขั้นตอนที่ 5 - 5");
        } else {
            LayoutStep1.setVisibility(View.VISIBLE);
            LayoutStep2.setVisibility(View.GONE);
            textStep.setText("ขั้นตอนที่ 4 - 4");
        }

        /*********************************** ข้อมูลการตัดลูกจ้าง *************************************/
        if(strChkStatusWorker.equals("1")){
            chkStatusWorker.setChecked(true);
            StatusChkWorker = "1";
            LayoutWorker.setVisibility(View.VISIBLE);
            inputWorkerQuan.setText(tempWorkerQuan);
            inputWorkerCutAvg.setText(tempWorkerCutAvg);
        }else{
            chkStatusWorker.setChecked(false);
            StatusChkWorker = "0";
            LayoutWorker.setVisibility(View.GONE);
            inputWorkerQuan.setText("");
            inputWorkerCutAvg.setText("");
        }

        /*********************************** ข้อมูลการเหมาทีม *************************************/
        if(strChkStatusTeam.equals("1")){
            chkStatusTeam.setChecked(true);
            StatusChkTeam = "1";
            LayoutTeam.setVisibility(View.VISIBLE);
            inputTeamQuan.setText(tempTeamQuan);
            inputTeamWorkerQuan.setText(tempTeamWorkerQuan);
            inputTeamCutAvg.setText(tempTeamCutAvg);
        }else{
            chkStatusTeam.setChecked(false);
            StatusChkTeam = "0";
            LayoutTeam.setVisibility(View.GONE);
            inputTeamQuan.setText("");
            inputTeamWorkerQuan.setText("");
            inputTeamCutAvg.setText("");
        }

        /*********************************** ความคิดเห็น *************************************/
        if(StatusChkWorker.equals("0") && StatusChkTeam.equals("0")){
            CardComment.setVisibility(View.GONE);
        }else{
            CardComment.setVisibility(View.VISIBLE);
        }
        inputComment.setText(tempComment);

        /*********************************** Set รถยนต์ *************************************/
        Gson gSon = new Gson();
        // A list is replaced only when its draft string is non-empty. A list saved empty is stored
        // as "[]", which restores as an empty list.
        if (ArrayCar.length() != 0) { //ตรวจสอบ Array ID ว่าค่าว่างหรือไม่?
            arrayAddCars = new ArrayList<>();
            arrayAddCars = gSon.fromJson(ArrayCar, new TypeToken<ArrayList<ArrayAddCar>>(){}.getType());
        }

        /*********************************** Set เครื่องตัด *************************************/
        if (ArrayEquip.length() != 0) { //ตรวจสอบ Array ID ว่าค่าว่างหรือไม่?
            arrayAddEquips = new ArrayList<>();
            arrayAddEquips = gSon.fromJson(ArrayEquip, new TypeToken<ArrayList<ArrayAddEquip>>(){}.getType());
        }

        /*********************************** ListView รถยนต์ *************************************/
        if (arrayAddCars.size() != 0) {
            ListCar.setLayoutManager(new LinearLayoutManager(getApplication()));
            myAdapterPerformanceCarFSC = new MyAdapterPerformanceCarFSC(getApplicationContext(), arrayAddCars);
            ListCar.setAdapter(myAdapterPerformanceCarFSC);
            ListCar.invalidate();
        }

        /*********************************** ListView เครื่องตัด *************************************/
        if (arrayAddEquips.size() != 0) {
            ListCutAVG.setLayoutManager(new LinearLayoutManager(getApplication()));
            myAdapterPerformanceEquipFSC = new MyAdapterPerformanceEquipFSC(getApplicationContext(), arrayAddEquips);
            ListCutAVG.setAdapter(myAdapterPerformanceEquipFSC);
            ListCutAVG.invalidate();
        }
    }

    //******* 1. Call Function เรียกใช้ Function  *********
    private void LoadSaveData() {
        // Same pattern as LoadDataConfig, but with about a 500 ms wait before SaveDataFSC runs on
        // the main thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //******* 2. Write Function ที่เรียกใช้ *********
                        SaveDataFSC();
                    }
                });
            }
        });
        thread.start();
    }

    //******* 2. Write Function ที่เรียกใช้ *********
    private void SaveDataFSC() {
        // All four earlier-step lists are recreated here and then overwritten by Gson below, so
        // nothing from a previous save attempt carries over.
        arrayAttachmentFileFSCS = new ArrayList<>(); //รูปภาพ
        arrayAddDeeds = new ArrayList<>(); //ข้อมูลโฉนด
        arrayLocationAddPlanFSCS = new ArrayList<>(); //พิกัดสวน
        arrayAttachmentFilePlanFSCS = new ArrayList<>(); //รูปเอกสารแปลง

        /*****************************************ดึงข้อมูลการสมัคร*******************************************/
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", Context.MODE_PRIVATE);
        //************* ขั้นตอนที่ 1 ******************
        String
                //สาขา
                strBranchID = spRegis.getString("strBranchID", ""),
                //ฝ่าย
                strDeptID = spRegis.getString("strDeptID", ""),
                //หน่วย
                strSectionID = spRegis.getString("strSectionID", ""),
                //ประเภทลูกค้า
                strCusType = spRegis.getString("strCusType", ""),
                //กลุ่มลูกค้า
                strCusGroup = spRegis.getString("strCusGroup", ""),
                //คำนำหน้านาม
                strPreNameID = spRegis.getString("strPreNameID", ""),
                //ประเภทผู้สมัคร
                strPerson = spRegis.getString("strPerson", ""),
                //หมายเลขประจำตัว
                strIDCard = spRegis.getString("strIDCard", ""),
                //ชื่อสมาชิก
                strName = spRegis.getString("strName", ""),
                //นามสกุลสมาชิก
                strSurName = spRegis.getString("strSurName", ""),
                //เบอร์โทรศัพท์
                strTel = spRegis.getString("strTel", ""),
                //เข้าร่วมวันที่
                strCusJoin = spRegis.getString("strCusJoin", ""),
                //บ้านเลขที่
                strAddressNo = spRegis.getString("strAddressNo", ""),
                //หมู่
                strMoo = spRegis.getString("strMoo", ""),
                //จังหวัด
                strProvinceID = spRegis.getString("strProvinceID", "0"),
                //อำเภอ
                strDistrictID = spRegis.getString("strDistrictID", "0"),
                //ตำบล
                strSubDistrictID = spRegis.getString("strSubDistrictID", "0"),
                //อาร์เรย์รูปภาพ
                ArrayAttachment=spRegis.getString("ArrayAttachment", "0");

        //************* ขั้นตอนที่ 3 ******************
        String
                //แผนก
                strDeptIDStep3 = spRegis.getString("strDeptIDStep3", "-1"),
                //คำนำหน้านาม
                strPreNameIDStep3 = spRegis.getString("strPreNameIDStep3", "-1"),
                //ประเภทผู้สมัคร
                strPersonStep3 = spRegis.getString("strPersonStep3", "-1"),
                //หมายเลขประจำตัว
                strIDCardStep3 = spRegis.getString("strIDCardStep3", ""),
                //ชื่อสมาชิก
                strNameStep3 = spRegis.getString("strNameStep3", ""),
                //นามสกุลสมาชิก
                strSurNameStep3 = spRegis.getString("strSurNameStep3", ""),
                //เบอร์โทรศัพท์
                strTelStep3 = spRegis.getString("strTelStep3", ""),
                //เข้าร่วมวันที่
                strCusJoinStep3 = spRegis.getString("strCusJoinStep3", ""),
                //ประเภทแผนกิจการ
                strPlanTypeIDStep3 = spRegis.getString("strPlanTypeIDStep3", ""),
                //บ้านเลขที่
                strAddressNoStep3 = spRegis.getString("strAddressNoStep3", ""),
                //หมู่
                strMooStep3 = spRegis.getString("strMooStep3", ""),
                //จังหวัด
                strProvinceIDStep3 = spRegis.getString("strProvinceIDStep3", "0"),
                //อำเภอ
                strDistrictIDStep3 = spRegis.getString("strDistrictIDStep3", "0"),
                //ตำบล
                strSubDistrictIDStep3 = spRegis.getString("strSubDistrictIDStep3", "0"),
                //Json โฉนด
                strJsonDeed = spRegis.getString("JsonDeed", ""),
                //Json พิกัด
                strJsonLatlong = spRegis.getString("JsonLatlong", "");

        String
                //แปลน Rai กำหนด
                strRaiStep3 = spRegis.getString("strRaiStep3", ""),
                //แปลน Tone กำหนด
                strTonStep3 = spRegis.getString("strTonStep3", ""),
                //ประเภทเนื้อไม้
                strTypeWoodStep3 = spRegis.getString("strTypeWoodStep3", "-1"),
                //ลักษณะการตัด
                strCuttingStep3 = spRegis.getString("strCuttingStep3", "-1"),
                //ปีแผนการตัด
                strWoodYearStep3 = spRegis.getString("strWoodYearStep3", "-1"),
                //เดือนแผนการตัด
                strWoodMonthStep3 = spRegis.getString("strWoodMonthStep3", "-1"),
                //ประเภทเอกสาร (ไม่ได้ส่งไป)
                strFileTypeIDStep3 = spRegis.getString("strFileTypeIDStep3", "-1"),
                //อาร์เรย์รูปภาพ
                ArrayAttachmentStep3 = spRegis.getString("ArrayAttachmentStep3", "0");

        //ข้อมูล QWS สำหรับตัดลูกจ้าง
        String
                //รหัสลูกค้า
                strCustomerIDQWS = spRegis.getString("CustomerIDQWS", ""),
                //ชื่อลูกค้า
                strCustomerNameQWS = spRegis.getString("CustomerNameQWS", ""),
                //นามสกุลลูกค้า
                strCustomerSurNameQWS = spRegis.getString("CustomerSurNameQWS", ""),
                //ชื่อลูกค้า
                strCustomerPreNameQWS = spRegis.getString("CustomerPreNameQWS", ""),
                //เลือกวันที่
                strStartDate = spRegis.getString("StartDate", "");
        /************************************************************************************************/

        // 1. ส่งรูปภาพ
        JSONArray jsaAttachment = new JSONArray();
        //*********************************************บันทึก รูปสำเนาบัตรประชาชน*********************************************
        Gson gSon = new Gson();
        // Each list is rebuilt from the JSON an earlier step stored. The attachment lists are read
        // with the "0" default when their key is absent.
        arrayAttachmentFileFSCS = gSon.fromJson(ArrayAttachment, new TypeToken<ArrayList<ArrayAttachmentFileFSC>>(){}.getType());
        arrayAddDeeds = gSon.fromJson(strJsonDeed, new TypeToken<ArrayList<ArrayAddDeed>>(){}.getType());
        arrayLocationAddPlanFSCS = gSon.fromJson(strJsonLatlong, new TypeToken<ArrayList<ArrayLocationAddPlanFSC>>(){}.getType());
        arrayAttachmentFilePlanFSCS = gSon.fromJson(ArrayAttachmentStep3, new TypeToken<ArrayList<ArrayAttachmentFilePlanFSC>>(){}.getType());
        // Each identity-document attachment becomes one JSON object holding its base64 content,
        // name, type, size and document type id.
        for (int i = 0; i < arrayAttachmentFileFSCS.size(); i++) {
            ArrayAttachmentFileFSC objectImage = arrayAttachmentFileFSCS.get(i);
            //ArrayList
            JSONObject jsoAttachment = new JSONObject();
            try {
                String encodedImageToBase64;
                //*********************************************(.png)(.jpg)(.jpeg)(.gif)*********************************************
                if (objectImage.getfile_type().equals(".png")
                        ||
                        objectImage.getfile_type().equals(".PNG")
                        ||
                        objectImage.getfile_type().equals(".jpg")
                        ||
                        objectImage.getfile_type().equals(".JPG")
                        ||
                        objectImage.getfile_type().equals(".jpeg")
                        ||
						objectImage.getfile_type().equals(".JPEG")
						||
                        objectImage.getfile_type().equals(".gif")
						||
						objectImage.getfile_type().equals(".GIF")) {
                    //เปิดแบบ Resize
                    encodedImageToBase64 = CustomApplication.getBase64FromPathResize(objectImage.getpath());
                } else {
                    //เปิกแบบปกติ (Document)
                    encodedImageToBase64 = CustomApplication.getBase64FromPath(objectImage.getpath());
                }
                //encodedImage
                jsoAttachment.put("encodedString", encodedImageToBase64);
                jsoAttachment.put("file_name", objectImage.getfile_name());  //file_name
                jsoAttachment.put("file_type", objectImage.getfile_type());  //file_type
                jsoAttachment.put("file_size", objectImage.getfile_size());  //file_size
                jsoAttachment.put("file_doc_type", objectImage.getstrFileTypeID()); //รหัสประเภทเอกสาร
                // An item that throws while being encoded or put is logged and left out; the loop
                // continues with the rest.
                jsaAttachment.put(jsoAttachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2. รูปแปลงป่า
        JSONArray jsaAttachmentPlan = new JSONArray();
        //*********************************************Set รูป เอกสารแปลน*********************************************
        for (int i = 0; i < arrayAttachmentFilePlanFSCS.size(); i++) {
            ArrayAttachmentFilePlanFSC objectImage = arrayAttachmentFilePlanFSCS.get(i);
            JSONObject jsoAttachment = new JSONObject();
            try {
                String encodedImageToBase64;
                //*********************************************(.png)(.jpg)(.jpeg)(.gif)*********************************************
                if (objectImage.getfile_type().equals(".png")
                        ||
                        objectImage.getfile_type().equals(".PNG")
                        ||
                        objectImage.getfile_type().equals(".jpg")
                        ||
                        objectImage.getfile_type().equals(".JPG")
                        ||
                        objectImage.getfile_type().equals(".jpeg")
						||
						objectImage.getfile_type().equals(".JPEG")
						||
						objectImage.getfile_type().equals(".gif")
						||
						objectImage.getfile_type().equals(".GIF")) {
                    encodedImageToBase64 = CustomApplication.getBase64FromPathResize(objectImage.getpath());
                } else {
                    encodedImageToBase64 = CustomApplication.getBase64FromPath(objectImage.getpath());
                }
                jsoAttachment.put("encodedString", encodedImageToBase64);
                jsoAttachment.put("file_name", objectImage.getfile_name());
                jsoAttachment.put("file_type", objectImage.getfile_type());
                jsoAttachment.put("file_size", objectImage.getfile_size());
                jsoAttachment.put("file_doc_type", objectImage.getstrFileTypeID()); //รหัสประเภทเอกสาร
                jsaAttachmentPlan.put(jsoAttachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 3. เลขที่โฉนด
        JSONArray jsaDeed = new JSONArray();
        // Copies the six deed fields of each entry, by their field names, into one object per
        // deed.
        for (int i = 0; i < arrayAddDeeds.size(); i++) {
            ArrayAddDeed itemView = arrayAddDeeds.get(i);
            JSONObject jsoDeed = new JSONObject();
            try {
                jsoDeed.put("name", itemView.NameDeed); //ประเภทเอกสาร
                jsoDeed.put("type", itemView.type); //ชนิดเอกสาร
                jsoDeed.put("numDoc", itemView.numDoc); //เล่มที่
                jsoDeed.put("book", itemView.book); //หมาย
                jsoDeed.put("number", itemView.number); //เลขที่
                jsoDeed.put("page", itemView.page); //หน้า
                jsaDeed.put(jsoDeed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 4. จัดการพิกัดสวน
        String latlong_type = "", latlong_text = "";
        double latitude = 0, longitude = 0;
        if (arrayLocationAddPlanFSCS.size() != 0) {
            ArrayLocationAddPlanFSC arrayLocationAddPlanFSC = arrayLocationAddPlanFSCS.get(0);
            latlong_type = arrayLocationAddPlanFSC.latlong_type;
            latlong_text = arrayLocationAddPlanFSC.latlong_text;
        }
        //********************************************** ดึงพิกัด ********************************************
        //*****กรณีที่โพลีกอน
        if (latlong_type.equals("2")) {
            try {
                String latlong_[] = latlong_text.split("#");
                String[] latlong_0 = latlong_[0].split(":");//0 position
                latitude = Double.parseDouble(latlong_0[0]);
                longitude = Double.parseDouble(latlong_0[1]);
            } catch (Exception e) {
                e.printStackTrace();
                longitude = 0;
            }
        } else { //*****กรณีที่ระบุพิกัด
            // Any other type holds a single "lat:lng" pair. If the text has no colon, for example
            // "13.7", only latitude is parsed and longitude stays 0. A non-numeric part sets both
            // coordinates back to 0.
            try {
                String[] latlong_text_sp = latlong_text.split(":");
                latitude = Double.parseDouble(latlong_text_sp[0]);
                longitude = Double.parseDouble(latlong_text_sp[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                latitude = 0;
                longitude = 0;
            }
        }

        // 5. รถยนต์และเครื่องตัด
        //กรณี รถยนต์
        JSONArray jsaCarFSC = new JSONArray();
        //กรณี เครื่องจักร
        JSONArray jsaEqiup = new JSONArray();

        //*********************************************บันทึก ทรัพย์สิน*********************************************
        for (int i = 0; i < arrayAddEquips.size(); i++) {
            ArrayAddEquip objectEquip = arrayAddEquips.get(i);
            JSONObject jsoEquip = new JSONObject();
            try {
                jsoEquip.put("equip_type", objectEquip.getEquip_type());
                jsoEquip.put("equip_type_name", objectEquip.getEquip_type_name());
                jsoEquip.put("equip_type_other", objectEquip.getEquip_type_other());
                jsoEquip.put("equip_quan", objectEquip.getEquip_quan());
                jsoEquip.put("remark", objectEquip.getRemark());
                jsaEqiup.put(jsoEquip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cars are converted the same way. The carUnit value is the fixed unit string set when the
        // car was added.
        for (int i = 0; i < arrayAddCars.size(); i++)
        {
            ArrayAddCar objectCarFSC = arrayAddCars.get(i);
            JSONObject jsoCar = new JSONObject();
            try {
                jsoCar.put("carType", objectCarFSC.getCarType());
                jsoCar.put("strTypeCarName", objectCarFSC.getStrTypeCarName());
                jsoCar.put("carTypeOther", objectCarFSC.getCarTypeOther());
                jsoCar.put("carSubType", objectCarFSC.getCarSubType());
                jsoCar.put("strCarSubTypeName", objectCarFSC.getStrCarSubTypeName());
                jsoCar.put("carCabType", objectCarFSC.getCarCabType());
                jsoCar.put("strCarCabTypeName", objectCarFSC.getStrCarCabTypeName());
                jsoCar.put("carLicense", objectCarFSC.getCarLicense());
                jsoCar.put("carWeight", objectCarFSC.getCarWeight());
                jsoCar.put("carUnit", objectCarFSC.getCarUnit());
                jsoCar.put("remark", objectCarFSC.getRemark());
                jsaCarFSC.put(jsoCar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Locals used inside the anonymous request class must be effectively final. latitude and
        // longitude are reassigned above, so final copies are taken here.
        String finalJsoEquip = jsaEqiup.toString();
        String finalJsoCar = jsaCarFSC.toString();
        String finalLatlong_type = latlong_type;
        String finalLatlong_text = latlong_text;
        double finalLatitude = latitude;
        double finalLongitude = longitude;
        // Only StatusID is read from the reply. 1 means saved, 2 is reported as a duplicate title
        // document, and any other value is a general save failure.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=SaveDataCustomerFSC",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        Log.e("test", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when StatusID is missing or not a number; the catch
                            // then shows the transfer-error alert.
                            int Status = jsonObject.getInt("StatusID");
                            if (Status == 1) {
                                // Only this success alert, with type "1", clears the draft and
                                // moves to the next screen when confirmed.
                                Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย", "1"); //pass
                            } else if (Status == 2) {
                                progressDialog.dismiss();
                                Alert("แจ้งเตือน!", "มีข้อมูลเอกสารสิทธิ์ฉบับนี้แล้ว", "0");  //ไม่ผ่าน
                            } else {
                                progressDialog.dismiss();
                                Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", "0");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows the alert and also passes the error to the
                        // shared Volley error helper.
                        progressDialog.dismiss();
                        Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map getParams()
            {
                // Builds the full registration payload: the step 1 and step 3 values, location,
                // plan, deed and attachment JSON, then cars, equipment and this step's worker,
                // team and comment fields. Extra customer and start-date values are added only
                // when the stored customer group is "3".
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("LogSystem", LogSystem);
                //ขั้นตอนที่ 1
                //สาขา
                params.put("BranchIDStep1", strBranchID);
                //ฝ่าย
                params.put("DeptIDStep1", strDeptID);
                //หน่วย
                params.put("SectionIDStep1", strSectionID);
                //ประเภทลูกค้า
                params.put("CusTypeStep1", strCusType);
                //กลุ่มลูกค้า
                params.put("CusGroupStep1", strCusGroup);
                //คำนำหน้านาม
                params.put("PreNameIDStep1", strPreNameID);
                //ประเภทผูสมัคร
                params.put("PersonStep1", strPerson);
                //บัตรประชาชน
                params.put("IDCardStep1", strIDCard);
                //ชื่อ
                params.put("NameStep1", strName);
                //นามสกุล
                params.put("SurNameStep1", strSurName);
                //เบอร์โทรศัพท์
                params.put("TelStep1", strTel);
                //เข้าร่วมวันที่
                params.put("CusJoinStep1", strCusJoin);
                //ที่อยู่
                params.put("AddressNoStep1", strAddressNo);
                //หมู่
                params.put("MooStep1", strMoo);
                //จังหวัด
                params.put("ProvinceIDStep1", strProvinceID);
                //อำเภอ
                params.put("DistrictIDStep1", strDistrictID);
                //ตำบล
                params.put("SubDistrictIDStep1", strSubDistrictID);
                //JSON รูปสำเนา
                params.put("JsonArrayAttachment", jsaAttachment.toString());


                //ขั้นตอนที่ 3
                //แผนก
                params.put("DeptIDStep3", strDeptIDStep3);
                //คำนำหน้านาม
                params.put("PreNameIDStep3", strPreNameIDStep3);
                //ประเภทผูสมัคร
                params.put("PersonStep3", strPersonStep3);
                //บัตรประชาชน
                params.put("IDCardStep3", strIDCardStep3);
                //ชื่อ
                params.put("NameStep3", strNameStep3);
                //นามสกุล
                params.put("SurNameStep3", strSurNameStep3);
                //เบอร์โทรศัพท์
                params.put("TelStep3", strTelStep3);
                //เข้าร่วมวันที่
                params.put("CusJoinStep3", strCusJoinStep3);
                //ประเทธแผนกิจการ
                params.put("PlanTypeIDStep3", strPlanTypeIDStep3);
                //ที่อยู่
                params.put("AddressNoStep3", strAddressNoStep3);
                //หมู่
                params.put("MooStep3", strMooStep3);
                //จังหวัด
                params.put("ProvinceIDStep3", strProvinceIDStep3);
                //อำเภอ
                params.put("DistrictIDStep3", strDistrictIDStep3);
                //ตำบล
                params.put("SubDistrictIDStep3", strSubDistrictIDStep3);
                //chkLatLng
                params.put("LatlongTypeStep3", finalLatlong_type);
                // Latitude
                params.put("LatitudeStep3", String.valueOf(finalLatitude));
                // Longitude
                params.put("LongitudeStep3", String.valueOf(finalLongitude));
                // แผนที่
                params.put("LatlongTextStep3", finalLatlong_text);


                // แปลน Rai กำหนด
                params.put("RaiStep3", strRaiStep3);
                // แปลน Tone กำหนด
                params.put("TonStep3", strTonStep3);
                //ประเภทเนื้อไม้
                params.put("TypeWoodStep3", strTypeWoodStep3);
                //ลักษณะการตัด
                params.put("CuttingStep3", strCuttingStep3);
                //ปีแผนการตัด
                params.put("WoodYearStep3", strWoodYearStep3);
                //เดือนแผนการตัด
                params.put("WoodMonthStep3", strWoodMonthStep3);



                // เลขที่โฉนด JSONArray
                params.put("JsonArrayDeed", jsaDeed.toString());
                // รูปภาพ JSONArray
                params.put("JsonArrayAttachmentPlan", jsaAttachmentPlan.toString());



                //ถ้าเป็น ตัดขาย ให้เพิ่มค่านี้
                if (CustomerGroupID.equals("3")) {
                    //รหัสลูกค้า
                    params.put("CustomerIDQWS", strCustomerIDQWS);
                    //ชื่อลูกค้า
                    params.put("CustomerNameQWS", strCustomerNameQWS);
                    //นามสกุลลูกค้า
                    params.put("CustomerSurNameQWS", strCustomerSurNameQWS);
                    //ชื่อลูกค้า
                    params.put("CustomerPreNameQWS", strCustomerPreNameQWS);
                    //เลือกวันที่
                    params.put("StartDate", strStartDate);
                }

                //ยานพาหนะ
                params.put("JsonArrayCar", finalJsoCar); //jsaCarFSC
                //ทรัพย์สิน
                params.put("JsonArrayEquip", finalJsoEquip); //jsaEqiup



                /*******************************************************************/
                //Chk Status Worker
                params.put("StatusChkWorker", StatusChkWorker);
                //Worker Quan
                params.put("strWorkerQuan", strWorkerQuan);
                //Worker CutAvg
                params.put("strWorkerCutAvg", strWorkerCutAvg);
                /*******************************************************************/
                //Chk Status Team
                params.put("StatusChkTeam", StatusChkTeam);
                //Team Quan
                params.put("strTeamQuan", strTeamQuan);
                //Team Worker Quan
                params.put("strTeamWorkerQuan", strTeamWorkerQuan);
                //Team CutAvg
                params.put("strTeamCutAvg", strTeamCutAvg);
                //Comment
                params.put("strComment", strComment);

                // Volley calls getParams when it builds the body. Every value was captured before
                // the request was queued, so later edits on screen do not change this request.
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * The dialog cannot be cancelled from outside; only its cancel icon or a successful save
     * closes it. A valid save appends one car to arrayAddCars.
     */
    private void ShowDialogAddCar() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_car_fsc);
        dialog.setCancelable(false);
        // A transparent window background with full-width, wrap-height attributes lets the
        // layout's own rounded card fill the screen width.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final Spinner spTypeCar = dialog.findViewById(R.id.type_car);
        final Spinner spCarSubType = dialog.findViewById(R.id.carsub_type);
        final Spinner spCarCabType = dialog.findViewById(R.id.car_cab_type);
        final LinearLayout layout_sub_type = dialog.findViewById(R.id.layout_car_sub_type);

        //ชนิดรถยนต์ อื่นๆ
        final LinearLayout layout_car_type_other = dialog.findViewById(R.id.layout_car_type_other);

        final TextView text_car_sub_type = dialog.findViewById(R.id.text_car_sub_type);
        final AutoCompleteTextView car_license = dialog.findViewById(R.id.car_license);
        final AutoCompleteTextView car_type_other = dialog.findViewById(R.id.car_type_other);
        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        final AutoCompleteTextView car_weight = dialog.findViewById(R.id.car_weight);

        //*************************************************** Spinner ชนิดรถยนต์ ***************************************************************
        ArrayAdapter<DataCarTypeFSC> dataAdapterCarType = new ArrayAdapter<DataCarTypeFSC>(this, R.layout.custom_spinner_item, ArrayCarTypes);
        // The spinner shows each lookup item's toString; the listeners below copy the selected id
        // and name into the shared fields.
        spTypeCar.setAdapter(dataAdapterCarType);
        // Android calls onItemSelected for the first item once the spinner is laid out. The type
        // fields are therefore set even if the user never touches this spinner, with the "-1" id
        // when the first entry had an empty item_value.
        spTypeCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarTypeFSC arrayCarType = (DataCarTypeFSC) parent.getSelectedItem();
                strTypeCar = arrayCarType.getId(); //ไอดี
                strTypeCarName = arrayCarType.getName(); //ชื่อ
                strFreetxt1 = arrayCarType.getfreetxt_1();

                //************************ประเภทรถยนต์********************************
                if (strFreetxt1.equals("car_sub_type")) {
                    text_car_sub_type.setVisibility(View.VISIBLE); //text
                    layout_sub_type.setVisibility(View.VISIBLE); //layout
                    car_license.setText("");
                    car_license.setEnabled(true);
                    car_license.setBackground(getResources().getDrawable(R.drawable.border_input_white));
                } else {
                    spCarSubType.setSelection(0); //ประเภทรถยนต์
                    spCarCabType.setSelection(0); //รุ่นรถยนต์
                    layout_sub_type.setVisibility(View.GONE); //layout
                    text_car_sub_type.setVisibility(View.GONE); //text
                    strCarSubType = "";
                    strCarSubTypeName = "";
                    if (strFreetxt1.equals("gen_license")) {
                        car_license.setText("xx-xxxx");
                        car_license.setEnabled(false);
                        car_license.setBackground(getResources().getDrawable(R.drawable.border_input_y));
                    } else {
                        car_license.setText("");
                        car_license.setEnabled(true);
                        car_license.setBackground(getResources().getDrawable(R.drawable.border_input_white));
                    }
                }

                //*********************************ชนิดรถยนต์ อื่นๆ**********************************/
                if(strTypeCar.equals("6")){
                    layout_car_type_other.setVisibility(View.VISIBLE);
                }else{
                    layout_car_type_other.setVisibility(View.GONE);
                }
                car_type_other.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //*************************************************** Spinner ประเภทรถยนต์ ***************************************************************
        ArrayAdapter<DataCarSubTypeFSC> dataAdapterCarSubType = new ArrayAdapter<DataCarSubTypeFSC>(this, R.layout.custom_spinner_item, ArrayCarSubTypes);
        spCarSubType.setAdapter(dataAdapterCarSubType);
        // Both listeners only record id and name. Because their fields persist between dialog
        // openings, a sub or cab type chosen in an earlier dialog stays set until this spinner
        // fires again.
        spCarSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarSubTypeFSC arrayCarSubType = (DataCarSubTypeFSC) parent.getSelectedItem();
                strCarSubType = arrayCarSubType.getId(); //ไอดี
                strCarSubTypeName = arrayCarSubType.getName(); //ชื่อ
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //*************************************************** Spinner รุ่นรถยนต์***************************************************************
        ArrayAdapter<DataCarCabTypeFSC> dataAdapterCarCabType = new ArrayAdapter<DataCarCabTypeFSC>(this, R.layout.custom_spinner_item, ArrayCarCabType);
        spCarCabType.setAdapter(dataAdapterCarCabType);
        spCarCabType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarCabTypeFSC arrayCarCabType = (DataCarCabTypeFSC) parent.getSelectedItem();
                strCarCabType = arrayCarCabType.getId(); //ไอดี
                strCarCabTypeName = arrayCarCabType.getName(); //ชื่อ
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ImageView btnCancel = dialog.findViewById(R.id.cancel);
        Button btnSave = dialog.findViewById(R.id.save);
        btnCancel.bringToFront();

        // The keyboards are hidden before dismissing so the soft keyboard does not stay open over
        // the activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyborad(car_license);
                hideKeyborad(car_type_other);
                hideKeyborad(comment);
                hideKeyborad(car_weight);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Captures the four texts, clears old errors, and then runs the checks in order: car type,
        // then CheckCar, then CheckLicense. Only a full pass adds the car.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strCarLicense = car_license.getText().toString();
                strRemark = comment.getText().toString();
                strCarWeight = car_weight.getText().toString();
                strTypeCarOther = car_type_other.getText().toString();
                car_license.setError(null);
                comment.setError(null);
                car_weight.setError(null);
                car_type_other.setError(null);

                /*********************************ตรวจสอบ ชนิดรถยนต์*********************************/
                if (strTypeCar != null && !strTypeCar.equals("-1") && strTypeCar.length() != 0) {
                    if (strTypeCar.equals("6")) {
                        if (strTypeCarOther.length() == 0) {
                            TastyToast.makeText(getApplication(), "กรุณาระบุชนิดรถอื่นๆ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            CheckCar();
                        }
                    } else {
                        CheckCar();
                    }
                } else {
                    spTypeCar.performClick(); //คลิ๊กเลย
                    TastyToast.makeText(getApplication(), "กรุณาระบุชนิดรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }

            /*********************************ตรวจสอบ ข้อมูลรถยนต์*********************************/
            private void CheckCar(){
                // A cab type is always required. A sub type is required only when the chosen car
                // type's freetxt_1 is "car_sub_type", which is also the only case where its picker
                // is visible.
                if (!strCarCabType.equals("-1") && strCarCabType != null && strCarCabType.length() != 0) {
                    if (strFreetxt1.equals("car_sub_type")) {
                        if (!strCarSubType.equals("-1") &&strCarSubType.length() != 0) {
                            CheckLicense();
                        } else{
                            spCarSubType.performClick();
                            TastyToast.makeText(getApplication(), "กรุณาระบุรถหัว/หาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    } else {
                        CheckLicense();
                    }
                } else {
                    spCarCabType.performClick();
                    TastyToast.makeText(getApplication(), "กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }

            /*********************************ตรวจสอบ ทะเบียนรถ*********************************/
            private void CheckLicense(){
                // Licence, then weight, must be non-empty; each failure focuses the field, marks
                // it and hides the keyboard. A "gen_license" type passes this check through its
                // placeholder text.
                if (strCarLicense.length() == 0) {
                    car_license.setFocusableInTouchMode(true);
                    car_license.requestFocus();
                    car_license.setError(getString(R.string.error_no_number_car));
                    InputMethodManager imm = (InputMethodManager)getSystemService(getApplication().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(car_license.getWindowToken(), 0);
                } else if (strCarWeight.length() == 0 || strCarWeight.equals("") || strCarWeight == null) {
                    car_weight.setFocusableInTouchMode(true);
                    car_weight.requestFocus();
                    car_weight.setError(getString(R.string.error_no_car_weight));
                    InputMethodManager imm = (InputMethodManager)getSystemService(getApplication().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(car_weight.getWindowToken(), 0);
                } else {
                    //**************************ซ่อนคีบอร์ด ***************************
                    hideKeyborad(car_license);
                    hideKeyborad(car_type_other);
                    hideKeyborad(comment);
                    hideKeyborad(car_weight);
                    //บันทึกข้อมูล
                    arrayAddCars.add(new ArrayAddCar(
                            strTypeCar, //ชนิดรถ
                            strTypeCarName, //ชนิดรถ
                            strTypeCarOther, //ชนิดรถอื่นๆ
                            strCarSubType, //ประเภทรถยนต์
                            strCarSubTypeName, //ประเภทรถยนต์
                            strCarCabType, //รุ่นรถยนต์
                            strCarCabTypeName, //รุ่นรถยนต์
                            strCarLicense, //ทะเบียนรถ
                            strCarWeight, //น้ำหนัก
                            "ตัน", //หน่วย
                            strRemark //หมายเหตุ
                    ));

                    /*********************************ListView บันทึก รถยนต์*********************************/

                    ListCar.setLayoutManager(new LinearLayoutManager(getApplication()));
                    // The car is stored with a fixed unit string and without any duplicate check.
                    // The list adapter is rebuilt over the same arrayAddCars instance and the
                    // dialog closes.
                    myAdapterPerformanceCarFSC = new MyAdapterPerformanceCarFSC(getApplicationContext(), arrayAddCars);
                    ListCar.setAdapter(myAdapterPerformanceCarFSC);
                    ListCar.invalidate();
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the equipment dialog the same way as the car dialog. Its single spinner is backed by
     * ArrayEquipType, and equipment types must be unique within arrayAddEquips.
     */
    private void ShowDialogAddCutAVG() {
        final Dialog dialog = new Dialog(this);
        //ไม่แสดงหัวข้อ Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //ใช้ ดีไซน์ XML ที่เราสร้างไว้
        dialog.setContentView(R.layout.dialog_add_cut_avg);
        //ให้ Dialog กดอะไรไม่ได้ เว้นแต่ยอมรับ
        dialog.setCancelable(false);
        //ไม่ใส่สีพื้น
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //กำหนดขนาด
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // สร้าง View
        final Spinner sp = dialog.findViewById(R.id.equip_type);
        final AutoCompleteTextView equip_quan = dialog.findViewById(R.id.equip_quan);
        final AutoCompleteTextView equip_type_other = dialog.findViewById(R.id.equip_type_other);
        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        final LinearLayout layout_equip_type_other = dialog.findViewById(R.id.layout_equip_type_other);

        //*********************************************** Spinner ประเภทเครื่องตัด ***********************************************
        ArrayAdapter<DataEquipTypeFSC> dataAdapterEquipType = new ArrayAdapter<DataEquipTypeFSC>(this, R.layout.custom_spinner_item, ArrayEquipType);
        sp.setAdapter(dataAdapterEquipType);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                DataEquipTypeFSC arrayEquipType = (DataEquipTypeFSC) adapterView.getSelectedItem();
                // As with the car spinner, the first item is selected automatically after layout,
                // so strEquipType is set before any save.
                strEquipType = arrayEquipType.getId(); //ไอดี
                strEquipTypeName = arrayEquipType.getName(); //ชื่อ

                /*********************************ประเภทเครื่องตัด อื่นๆ*********************************/
                if(strEquipType.equals("4")){
                    layout_equip_type_other.setVisibility(View.VISIBLE);
                }else{
                    layout_equip_type_other.setVisibility(View.GONE);
                }
                equip_type_other.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageView btnCancel = dialog.findViewById(R.id.cancel);
        Button btnSave = dialog.findViewById(R.id.save);
        btnCancel.bringToFront(); //ให้ปุ่มมาอยู่ด้านหน้า

        //เมื่อคลิ๊ก button cancel
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Order of checks: the type must be chosen and not "-1", type "4" needs its free text, and
        // then the quantity must be non-empty.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strEquipQuan = equip_quan.getText().toString();
                strRemarkEquip = comment.getText().toString();
                strEquipTypeOther = equip_type_other.getText().toString();
                /*********************************ตรวจสอบ ชนิดเครื่องตัด*********************************/
                if (!strEquipType.equals("-1") && strEquipType != null && strEquipType.length() != 0) {
                    if (strEquipType.equals("4")) { //อื่นๆ
                        if (strEquipTypeOther.length() == 0) {
                            equip_type_other.setFocusableInTouchMode(true);
                            equip_type_other.requestFocus();
                            equip_type_other.setError("กรุณาระบุประเภทอื่นๆ");
                            InputMethodManager imm = (InputMethodManager)getSystemService(getApplication().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(equip_type_other.getWindowToken(), 0);
                        }else{
                            CheckQuan();
                        }
                    } else {
                        CheckQuan();
                    }
                } else {
                    sp.performClick();
                    TastyToast.makeText(getApplication(), "กรุณาระบุประเภท", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }

            /*********************************ตรวจสอบ จำนวนชิ้น*********************************/
            private void CheckQuan()
            {
                // Only emptiness is checked; the quantity text is stored and sent exactly as
                // entered.
                if (strEquipQuan.length() == 0) {
                    equip_quan.setFocusableInTouchMode(true);
                    equip_quan.requestFocus();
                    equip_quan.setError("กรุณาระบุจำนวนชิ้น");
                    InputMethodManager imm = (InputMethodManager)getSystemService(getApplication().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(equip_quan.getWindowToken(), 0);
                } else {
                    AddArrayEquip();
                }
            }

            /*********************************บันทึก Array และเพิ่มไปยังตาราง*********************************/
            private void AddArrayEquip()
            {
                //**************************ซ่อนคีบอร์ด ***************************
                hideKeyborad(equip_quan);
                // The keyboards are hidden before the list changes and the dialog closes.
                hideKeyborad(equip_type_other);
                hideKeyborad(comment);

                // เช็ค Array หากไม่เป็นค่าว่าง
                if (arrayAddEquips.size() != 0)
                {
                    // Scans for an entry with the same equipment type id. If the list already
                    // holds type "2" and type "2" is chosen again, the entry is refused with a
                    // warning; a new type is appended and the list adapter is rebuilt.
                    boolean isNotRepeatData = false; //บอกว่าข้อมูลนี้ซ้ำไหม? ไม่ซ้ำ = false, ซ้ำ = true
                    for (int i = 0; i < arrayAddEquips.size(); i++) {
                        //================ Check ข้อมูล =================
                        if (arrayAddEquips.get(i).getEquip_type().equals(strEquipType)) {
                            isNotRepeatData = true; //ข้อมูลซ้ำ
                            break;
                        }
                    }

                    //================ ข้อมูลนี้ซ้ำ =================
                    if (isNotRepeatData) {
                        TastyToast.makeText(getApplication(), "ไม่สามารถบันทึกประเภทซ้ำกันได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else { //ข้อมูลไม่ซ้ำ เพิ่มข้อมูลลงไป
                        //บันทึกข้อมูล
                        arrayAddEquips.add(new ArrayAddEquip(
                                strEquipType, //ชนิดเครื่องตัด
                                strEquipTypeName, //ชนิดเครื่องตัด
                                strEquipTypeOther, //ประเภทอื่นๆ
                                strEquipQuan, //จำนวนชิ้น
                                strRemarkEquip //หมายเหตุ
                        ));


                        /*********************************ListView บันทึกเครื่องมือกลกำลังการตัด*********************************/
                        ListCutAVG.setLayoutManager(new LinearLayoutManager(getApplication()));
                        myAdapterPerformanceEquipFSC = new MyAdapterPerformanceEquipFSC(getApplicationContext(), arrayAddEquips);
                        ListCutAVG.setAdapter(myAdapterPerformanceEquipFSC);
                        ListCutAVG.invalidate(); //เพื่อ Reset ListView
                    }
                } else { //เป็น 0
                    //บันทึกข้อมูล
                    arrayAddEquips.add(new ArrayAddEquip(
                            strEquipType, //ชนิดเครื่องตัด
                            strEquipTypeName, //ชนิดเครื่องตัด
                            strEquipTypeOther, //ประเภทอื่นๆ
                            strEquipQuan, //จำนวนชิ้น
                            strRemarkEquip //หมายเหตุ
                    ));

                    /*********************************ListView บันทึกเครื่องมือกลกำลังการตัด*********************************/
                    ListCutAVG.setLayoutManager(new LinearLayoutManager(getApplication()));
                    myAdapterPerformanceEquipFSC = new MyAdapterPerformanceEquipFSC(getApplicationContext(), arrayAddEquips);
                    ListCutAVG.setAdapter(myAdapterPerformanceEquipFSC);
                    ListCutAVG.invalidate(); //เพื่อ Reset ListView
                }
                // Reached whether or not the entry was added, so a refused duplicate still closes
                // the dialog after its warning.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows a success dialog for type "1" and an error dialog otherwise. The dialog can only be
     * closed with its confirm button.
     */
    private void Alert(String title, String content, String type) {
        SweetAlertDialog sweetAlertDialog;
        if (type.equals("1")) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        } else {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        }
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                //************* ถ้าเท่ากับ 1 ให้ล้างข้อมูล และย้อนไปยังหน้าที่ 1 *********************
                if (type.equals("1")) {
                    //ล้างข้อมูล เมื่อสมัครสำเร็จ
                    spRegis = getSharedPreferences("TempRegisterCustomerFSC", Context.MODE_PRIVATE);
                    editorRegis = spRegis.edit();
                    editorRegis.clear();
                    editorRegis.commit();

                    MainActivityMenu.StatusRegisCutomer = "1";

                    Intent i = new Intent(getApplication(), RegisterSearchCustomerFSC.class);
                    i.putExtra("level", level);
                    i.putExtra("TypeRegis", "add");
                    startActivity(i);
                    finish();
                }
            }
        });
        sweetAlertDialog.show();
    }

    //**************************** ตรวจสอบหาก User ต้องการ Back ระหว่างทำ *******************************/
    private void AlertBack() {
        // Going back never asks the user; it always stores this step's draft and closes.
        SetToTempLastStep();
    }

    //**************************** บันทึกข้อมูลใน หากทำสมัครค้างไว้ *******************************/
    private void SetToTempLastStep() {
        //******************************ดึง ID Spinner รายการทั้งหมด***************************
        strWorkerQuan = inputWorkerQuan.getText().toString();
        strWorkerCutAvg = inputWorkerCutAvg.getText().toString();
        strTeamQuan = inputTeamQuan.getText().toString();
        strTeamWorkerQuan = inputTeamWorkerQuan.getText().toString();
        strTeamCutAvg = inputTeamCutAvg.getText().toString();
        strComment = inputComment.getText().toString();
        // The lists are serialised with Gson in the form GetTempPerformanceFSC reads back. An
        // empty list becomes "[]".
        Gson gson = new Gson();
        //*************************************** บันทึกเซสชั่น รถยนต์! ***************************************
        String ArrayCar = gson.toJson(arrayAddCars);
        //*************************************** บันทึกเซสชั่น เครื่องตัด ***************************************
        String ArrayEquip = gson.toJson(arrayAddEquips);

        //*************************************** เซสชั่น ข้อมูล ***************************************
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", Context.MODE_PRIVATE);
        editorRegis = spRegis.edit();
        editorRegis.putString("StatusChkWorker", StatusChkWorker);
        editorRegis.putString("StatusChkTeam", StatusChkTeam);
        editorRegis.putString("strWorkerQuan", strWorkerQuan);
        editorRegis.putString("strWorkerCutAvg", strWorkerCutAvg);
        editorRegis.putString("strTeamQuan", strTeamQuan);
        editorRegis.putString("strTeamWorkerQuan", strTeamWorkerQuan);
        editorRegis.putString("strTeamCutAvg", strTeamCutAvg);
        editorRegis.putString("strComment", strComment);
        editorRegis.putString("ArrayCar", ArrayCar); //บันทึกเซสชั่น รถยนต์
        editorRegis.putString("ArrayEquip", ArrayEquip); //บันทึกเซสชั่น เครื่องตัด
        // commit writes synchronously, so the draft is on disk before finish lets the previous
        // step read the store.
        editorRegis.commit();
        finish();
    }

    /**
     * Hides the soft keyboard bound to the given field's window, if it is showing.
     */
    private void hideKeyborad(AutoCompleteTextView editText) {
        InputMethodManager imm = (InputMethodManager)getSystemService(getApplication().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reports the activity as visible to the application-wide tracker; the pause, stop and destroy
     * callbacks below report it as no longer active.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication()); //On Stop Activity
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication()); //On Stop Event Activity
    }

    //Action Bar Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same draft-saving path as system back; other items go to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
