/*
 * Shows the detail screen for one MBO record. Header fields come from the launching Intent. The
 * scored item list is fetched by a Volley POST and grouped by type for a RecyclerView. onCreate
 * binds the views and reads the login preferences, then getDataIntent fills the header and the
 * flow and attachment buttons before LoadGetItemDetailMBO shows a spinner and hands off to
 * GetItemListMBO. Its response handler sums the reference, value, boss and HR columns and builds
 * the per-type lists for MyAdapterTypeMBO. It then passes the totals to SetValueDeduction, which
 * parses an '@'-separated deduction string. The status field, read from the Intent, decides which
 * totals are visible, the status colour and which total the deduction is subtracted from.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterAttachFileMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterTypeMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayItemDetailMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayMapItemMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayShareItemMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayTypeItemMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getDataIntent and the network callback share state through fields such as status, year, month
 * and mboHeadId, so getDataIntent has to run before any request is built. onCreate keeps that
 * order by calling it before the first load.
 */
public class ActivityDetailMBO extends AppCompatActivity {
    /**
     * sp is the login preference file read in onCreate. spLanguage is read in attachBaseContext,
     * which runs before onCreate.
     */
    private SharedPreferences sp, spLanguage;
    private SharedPreferences.Editor editorLanguage;
    private AppCompatButton Retry;
    private CardView CardPoint;
    private RelativeLayout layoutErrorData;
    private LinearLayout layoutValue, layoutValueHR, layoutValueBoss;
    private SelectableRoundedImageView imageProfile;
    private TextView textID, textName , textPosition, textDate, textStatus, textValueRef,
            textValue, textValueBoss, textValueHR, textCommentBoss, textCommentHr1, textCommentHr2,
            textPointBoss, textPointHr1, textPointHr2, textSumDeduction, textSumAll;
    private Button btnFlow, btnAttachment;
    private RecyclerView RecyclerViewitemMBO;
    /**
     * One "0.00" pattern formats every total and deduction on the screen, so 7.5 shows as "7.50"
     * and 0 as "0.00".
     */
    private DecimalFormat formater;
    /**
     * Language and LanguageID are filled in attachBaseContext. Language later selects the English
     * or local name fields and is passed to the Volley error alert.
     */
    private String Language, LanguageID, UserID, TOKEN, strPath;
    private Toolbar toolbar;
    /**
     * Each load replaces this dialog with a new one. The callbacks of the pending request dismiss
     * whichever dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    private MyAdapterTypeMBO myAdapterTypeMBO;
    private String LogSystem = "android";
    /**
     * These lists are reassigned by GetItemListMBO on every request. After a load, listItemMBOS
     * and arrayMapItemMBOS only point at the lists built for the last type and the last item.
     */
    private ArrayList<ArrayItemDetailMBO> listItemMBOS = new ArrayList<>();
    private ArrayList<ArrayShareItemMBO> arrayShareItemMBOS = new ArrayList<>();
    private ArrayList<ArrayTypeItemMBO> arrayTypeItemMBOS = new ArrayList<>();
    private ArrayList<ArrayMapItemMBO> arrayMapItemMBOS = new ArrayList<>();
    /**
     * Parsed from the "json_file" extra in getDataIntent. Its size decides the attachment button
     * colour and whether the file dialog opens.
     */
    private ArrayList<DataFileMBO> dataFileMBO = new ArrayList<>();
    // Intent
    String mboHeadId, sumValueBoss, sumValueHr, deductionBoss, logDate, mboStatusType, month,
            operateDate, operateTime, status, statusName, posName, approveMainText, approveSumText, year;

    /**
     * Runs before onCreate, so Language is already set when onCreate picks the name fields. When
     * nothing is stored it defaults to "th", and LanguageID defaults to "0". The base context is
     * wrapped with SettingLanguage so resources resolve for that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language","th");
        LanguageID = spLanguage.getString("LanguageID","0");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Closes this screen directly, the same way the toolbar Up button does in
     * onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_mbo);
        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title text is hidden so only the toolbar layout's own views and the Up arrow show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Missing login values become empty strings. UserID and TOKEN are sent as they are in the
        // item request parameters, and UserID is also shown as the employee id.
        sp = getSharedPreferences("LoginPreferences",MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
        strPath = sp.getString("Image_Profile","");

        layoutErrorData = findViewById(R.id.reload);
        // Raises the error overlay above its siblings so it covers the content when a load fails
        // and exposes the Retry button.
        layoutErrorData.bringToFront();

        // AppCompatButton
        Retry = findViewById(R.id.retry);

        // ImageView
        imageProfile = findViewById(R.id.image_emp);

        // TextView
        textID =  findViewById(R.id.emp_id);
        textName = findViewById(R.id.name);
        textPosition =  findViewById(R.id.postion);
        textDate =  findViewById(R.id.date);
        textStatus =  findViewById(R.id.status_name);

        textID.setText(UserID);
        String textFName, textLName;
        // An "en" language shows the English first and last name keys, and any other language
        // shows FNAME and LNAME. Missing keys leave just the separating space.
        if (Language.equals("en")) {
            textFName = sp.getString("EngName", "");
            textLName = sp.getString("EngSurName", "");
            textName.setText(textFName + " " + textLName);
        } else {
            textFName = sp.getString("FNAME", "");
            textLName = sp.getString("LNAME", "");
            textName.setText(textFName + " " + textLName);
        }

        // CardView
        CardPoint = findViewById(R.id.card_point);

        // Glide
        Glide.with(this)
                .load(strPath)
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(imageProfile);

        // Created before any request is queued, because the response handler and SetValueDeduction
        // both format through it.
        formater = new DecimalFormat("0.00");

        // Retry reruns the whole network load with a new progress dialog. It does not re-read the
        // Intent, so the header, flow and attachment state stay as first set.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadGetItemDetailMBO();
            }
        });

        // Button, LinearLayout
        btnFlow = findViewById(R.id.btn_flow);
        btnAttachment = findViewById(R.id.btn_file);
        layoutValue = findViewById(R.id.layout_value);
        layoutValueBoss = findViewById(R.id.layout_value_boss);
        layoutValueHR = findViewById(R.id.layout_value_hr);

        // TextView
        textValueRef = findViewById(R.id.value_ref);
        textValue = findViewById(R.id.value);
        textValueBoss = findViewById(R.id.value_boss);
        textValueHR = findViewById(R.id.value_hr);
        textCommentBoss = findViewById(R.id.comment_boss);
        textCommentHr1 = findViewById(R.id.comment_hr1);
        textCommentHr2 = findViewById(R.id.comment_hr2);
        textPointBoss = findViewById(R.id.point_boss);
        textPointHr1 = findViewById(R.id.point_hr1);
        textPointHr2 = findViewById(R.id.point_hr2);
        textSumDeduction = findViewById(R.id.sum_deduction);
        textSumAll = findViewById(R.id.sum_all);

        // RecyclerView
        RecyclerViewitemMBO = findViewById(R.id.list_item_type);
        RecyclerViewitemMBO.setItemAnimator(new DefaultItemAnimator());
        // The item list is built once per response and swapped as a whole, so fixed size is
        // declared. Nested scrolling is turned off on this list.
        RecyclerViewitemMBO.setHasFixedSize(true);
        RecyclerViewitemMBO.setNestedScrollingEnabled(false);
        RecyclerViewitemMBO.setItemViewCacheSize(20);                     //number of the views to cache for later use.
        RecyclerViewitemMBO.setDrawingCacheEnabled(true);
        RecyclerViewitemMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // getDataIntent must come first. It sets mboHeadId, year and month for getParams and
        // status for the response handler, and LoadGetItemDetailMBO only reads them later.
        getDataIntent();
        LoadGetItemDetailMBO();
    }

    /**
     * Copies the record fields from the launching Intent into fields. It then fills the position,
     * status text and colour, date, the visibility of the three total rows, and the flow and
     * attachment buttons with their click handlers.
     */
    private void getDataIntent() {
        // Data intent
        Intent intent = getIntent();
        // Every extra read here must be present. A missing one passes null to the String
        // constructor, which throws and stops onCreate.
        mboHeadId = new String(intent.getStringExtra("mbo_head_id")); // รหัส MBO head
        sumValueBoss = new String(intent.getStringExtra("sum_value_boss"));
        sumValueHr = new String(intent.getStringExtra("sum_value_hr"));
        deductionBoss = new String(intent.getStringExtra("deduction_boss"));
        logDate = new String(intent.getStringExtra("log_date"));
        mboStatusType = new String(intent.getStringExtra("mbo_status_type")); // Type MBO
        month = new String(intent.getStringExtra("month")); // เดือน
        operateDate = new String(intent.getStringExtra("operate_date"));
        operateTime = new String(intent.getStringExtra("operate_time"));
        status = new String(intent.getStringExtra("status")); // สถานะ
        statusName = new String(intent.getStringExtra("status_name")); // ชื่อสถานะ
        posName = new String(intent.getStringExtra("pos_name")); // ตำแหน่ง
        approveMainText = new String(intent.getStringExtra("txt_approve_main")); // Approve Main
        approveSumText = new String(intent.getStringExtra("txt_approve_sum")); // Approve Sum
        year = new String(intent.getStringExtra("year")); // ปี

        // ListFile
        dataFileMBO = new ArrayList<>();
        textPosition.setText(posName); // INSERT POS NAME
        // The "json_file" extra is expected to be a JSON array that Gson maps into a list of
        // DataFileMBO. For example "[]" gives an empty list and a grey attachment button.
        String jsonFile = new String(intent.getStringExtra("json_file")); // JSON FILE
        Gson gson = new Gson();
        dataFileMBO = gson.fromJson(jsonFile, new TypeToken<ArrayList<DataFileMBO>>(){}.getType());

        // Setup Header
        textStatus.setText(statusName); // INSERT Status
        // Status z or G shows the value, boss and HR rows, a shows value and boss, s shows only
        // value, and any other code hides all three.
        if (status.equals("z")  || status.equals("G")) {
            layoutValue.setVisibility(View.VISIBLE); // mbo
            layoutValueBoss.setVisibility(View.VISIBLE); // boss
            layoutValueHR.setVisibility(View.VISIBLE); // hr

        } else if (status.equals("a")) {
            layoutValue.setVisibility(View.VISIBLE); // mbo
            layoutValueBoss.setVisibility(View.VISIBLE); // boss
            layoutValueHR.setVisibility(View.GONE); // hr


        } else if (status.equals("s")) {
            layoutValue.setVisibility(View.VISIBLE); // mbo
            layoutValueBoss.setVisibility(View.GONE); // boss
            layoutValueHR.setVisibility(View.GONE); // hr


        } else {
            layoutValue.setVisibility(View.GONE); // mbo
            layoutValueBoss.setVisibility(View.GONE); // boss
            layoutValueHR.setVisibility(View.GONE); // hr


        }

        // Status color
        if (status.equals("r") || status.equals("s") || status.equals("t")) {
            // The status text is orange for r, s or t, red for n, f or k, and the primary colour
            // for y, a, o, z or G. Any other code falls through to blue.
            textStatus.setTextColor(getResources().getColor(R.color.Orange));

        } else if (status.equals("n") || status.equals("f") || status.equals("k")) {
            textStatus.setTextColor(getResources().getColor(R.color.Red));

        } else if (status.equals("y") || status.equals("a") || status.equals("o") || status.equals("z") || status.equals("G")) {
            textStatus.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else  {
            textStatus.setTextColor(getResources().getColor(R.color.Blue));

        }

        // The year extra must be an integer string or parseInt throws. 543 is added before
        // display, so "2020" is shown as 2563 after the month name.
        int yearAd = Integer.parseInt(year)+543;
        String numToMonth = CustomApplication.getNameMonth(getApplicationContext(), month);
        textDate.setText(numToMonth + " " + yearAd);

        // Button FLOW
        String textFlow;
        // Status r, n or y takes the approve-main text and every other status takes the
        // approve-sum text. textFlow is assigned once in either branch, so the click listener
        // below can capture it.
        if (status.equals("r") || status.equals("n") || status.equals("y")) {
            textFlow = approveMainText;
        } else {
            textFlow = approveSumText;
        }
        // Green means flow text exists and grey means it is empty. The same length check decides
        // the click outcome below.
        if (textFlow.length() != 0) {
            btnFlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_radius));
        } else {
            btnFlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_radius));
        }
        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tooltip is only built when there is flow text. The text goes through
                // CustomApplication.setNewHtml and is then parsed as HTML.
                if (textFlow.length() != 0) {
                    String text = CustomApplication.setNewHtml(textFlow);
                    SimpleTooltip tooltip;
                    // API 24 and later need the Html.fromHtml overload with a mode flag, and older
                    // versions use the one-argument form. Apart from that, the two tooltip builds
                    // use the same settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tooltip = new SimpleTooltip.Builder(ActivityDetailMBO.this.getApplication())
                                .anchorView(v)
                                .text(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                                .gravity(Gravity.TOP)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .animated(true)
                                .transparentOverlay(false)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .focusable(true)
                                .build();
                    } else {
                        tooltip = new SimpleTooltip.Builder(ActivityDetailMBO.this.getApplication())
                                .anchorView(v)
                                .text(Html.fromHtml(text))
                                .gravity(Gravity.TOP)
                                .showArrow(false)
                                .modal(true)
                                .transparentOverlay(false)
                                .overlayMatchParent(true)
                                .animated(true)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .focusable(true)
                                .build();
                    }
                    tooltip.show();
                } else {
                    // No flow text: an error toast is shown instead of a tooltip.
                    TastyToast.makeText(getApplicationContext(),"ไม่พบลำดับ Flow ผู้อนุมัติ",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        });

        // The colour mirrors the click check below: green when at least one attachment was parsed,
        // grey for an empty list.
        if (dataFileMBO.size() != 0) {
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_radius));
        } else {
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_radius));
        }
        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataFileMBO.size() != 0) {
                    // The dialog lists the same dataFileMBO list parsed in getDataIntent. It is
                    // never refetched here.
                    ShowDialogListFile();
                } else {
                    TastyToast.makeText(getApplicationContext(),"ไม่พบไฟล์แนบ",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
    }

    /**
     * Reports the pause to MyApplication here as well as in onPause and onDestroy, while onResume
     * reports the resume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and finishes the activity.
     * Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem Item) {
        // Home/Up button closes this screen
        switch (Item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(Item);
    }


    // ----------------------------------------------------------------------- LOAD ITEM-------------------------------------------------------------------------- //
    // Load data
    private void LoadGetItemDetailMBO() {
        // Hides any earlier error overlay first, so a Retry starts from a clean screen. It then
        // shows a new non-cancelable spinner that the request callbacks dismiss.
        layoutErrorData.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the main thread, so the posted Runnable runs GetItemListMBO
        // there. This happens about 100 ms after the dialog is shown. The worker thread only
        // sleeps.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try{
                    // An interrupted sleep is ignored, and the request is still posted.
                    Thread.sleep(100);
                }catch (Exception e){}
                handler.post(new Runnable() {
                    public void run() {
                        GetItemListMBO();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a form-encoded POST with the token, user, head id, year and month, and queues it. The
     * response listener fills the totals and the type list, and the error listener shows the error
     * overlay.
     */
    private void GetItemListMBO() {
        // Fresh lists on every call, so a Retry does not append to the results of an earlier
        // attempt.
        listItemMBOS = new ArrayList<>();
        arrayShareItemMBOS = new ArrayList<>();
        arrayTypeItemMBOS = new ArrayList<>();
        arrayMapItemMBOS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getItemDetailMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing, so it closes on success, on a StatusID
                // other than 1 and on malformed JSON alike.
                progressDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(response);

                    // Only a StatusID of 1 fills the screen. Any other value shows the error
                    // overlay. A missing key or array throws JSONException, which is caught below
                    // with the same overlay and toast.
                    int StatusID = data.getInt("StatusID");
                    if (StatusID == 1) {
                        CardPoint.setVisibility(View.VISIBLE);

                        // Data list
                        JSONArray arr_typeHead = data.getJSONArray("ArrayTypeHeader"); // Head detial
                        JSONArray arr_share = data.getJSONArray("ArrayShare"); // Comment share
                        JSONArray array_item_mbo = data.getJSONArray("array_item_mbo"); //list item
                        // The raw deduction string is handed unchanged to SetValueDeduction after
                        // the sums are known.
                        String deduction = data.getString("Deduction");

                        // Share entries are collected as a flat list and handed to the adapter
                        // alongside the grouped types. They are not matched to items here.
                        for (int i = 0; i < arr_share.length(); i++ ){
                            JSONObject arr_share_data = arr_share.getJSONObject(i);
                            String mbo_item_id = arr_share_data.getString("mbo_item_id"); // รหัสรายการ MBO
                            String item_link = arr_share_data.getString("item_link"); // ลิ้งค์ไอเทม
                            String mbo_desc = arr_share_data.getString("mbo_desc"); // ชื่อไอเทม
                            String descs = arr_share_data.getString("descs"); // รายละเอียดไอเทม
                            arrayShareItemMBOS.add(new ArrayShareItemMBO (
                                    mbo_item_id,
                                    item_link,
                                    mbo_desc,
                                    descs
                            ));
                        }

                        // The four running totals cover every item matched to some header type. A
                        // type_id listed twice in ArrayTypeHeader makes its items counted, and
                        // listed, twice.
                        double sumRef = 0.00;
                        double sumVal = 0.00;
                        double sumValBoss = 0.00;
                        double sumValHr = 0.00;

                        // Each header type scans the whole item array and keeps only rows with the
                        // same type_id. Items whose type_id has no header are neither listed nor
                        // summed.
                        for (int i = 0; i < arr_typeHead.length(); i++) {
                            JSONObject row = arr_typeHead.getJSONObject(i);
                            String type_id = row.getString("type_id"); // รหัสกลุ่มรายการ
                            String type_name = row.getString("type_name"); // ชื่อกลุ่มรายการ

                            // Set Value
                            listItemMBOS = new ArrayList<>();
                            // listItemMBOS was just reassigned for this type, so each
                            // ArrayTypeItemMBO gets its own list instead of sharing one.
                            for (int j = 0; j < array_item_mbo.length(); j++) {
                                JSONObject listValue = array_item_mbo.getJSONObject(j);
                                String mbo_item_id = listValue.getString("mbo_item_id"); // รหัสรายการ MBO
                                String row_type_id = listValue.getString("type_id"); // รหัสกลุ่มรายการ
                                // ส่งข้อมูล
                                if (row_type_id.equals(type_id)) {
                                    String project_id = listValue.getString("project_id"); // รหัสโปรเจค
                                    String project_num = listValue.getString("project_num"); // ลำดับโปรเจค
                                    String mbo_desc = listValue.getString("mbo_desc"); // ชื่อรายการ
                                    String descs = listValue.getString("descs"); // ลายละเอียดของรายการ
                                    String issue = listValue.getString("issue");
                                    String value_ref = listValue.getString("value_ref");
                                    String value = listValue.getString("value");
                                    String value_boss = listValue.getString("value_boss");
                                    String value_hr = listValue.getString("value_hr");
                                    String comment = listValue.getString("comment");
                                    String project_desc = listValue.getString("project_desc"); // ชื่อโปรเจค
                                    String value_inputAll = listValue.getString("value_inputAll");
                                    String comment_inputAll = listValue.getString("comment_inputAll");
                                    String flow = listValue.getString("flow");

                                    // A value that does not parse as a double adds zero, so "",
                                    // "-" or null text leaves the total unchanged. For example,
                                    // value_ref "40", "" and "60" sum to 100.00.
                                    try {
                                        sumRef += Double.parseDouble(value_ref); // Weight
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        sumRef += 0.00;

                                    }

                                    try {
                                        sumVal += Double.parseDouble(value); // Value
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        sumVal += 0.00;

                                    }

                                    try {
                                        sumValBoss += Double.parseDouble(value_boss); // Value Boss
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        sumValBoss += 0.00;

                                    }

                                    try {
                                        sumValHr += Double.parseDouble(value_hr); // Value HR
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        sumValHr += 0.00;

                                    }

                                    // A new map list for every item keeps the sub-rows of one item
                                    // out of the next item's list.
                                    arrayMapItemMBOS = new ArrayList<>();
                                    JSONArray arr_multi_value = listValue.getJSONArray("arr_mboitem_map");
                                    // An empty arr_mboitem_map leaves the item with an empty map
                                    // list. The key itself must exist or getJSONArray throws.
                                    if (arr_multi_value.length() != 0) {
                                        for (int k = 0; k < arr_multi_value.length(); k++) {
                                            JSONObject listMultiValue = arr_multi_value.getJSONObject(k);
                                            String seq_head = listMultiValue.getString("seq_head"); // เลขลำดับหัวข้อ
                                            String multi_project_id = listMultiValue.getString("project_id"); // รหัสโปรเจค
                                            String description = listMultiValue.getString("description"); // รายละเอียดโปรเจค
                                            String map_value = listMultiValue.getString("map_value"); // คะแนน
                                            arrayMapItemMBOS.add(new ArrayMapItemMBO(
                                                    seq_head,
                                                    multi_project_id,
                                                    description,
                                                    map_value
                                            ));
                                        }
                                    }
                                    // The item keeps its value fields as the original strings.
                                    // Only the sums above are parsed to numbers.
                                    listItemMBOS.add(new ArrayItemDetailMBO(
                                            mbo_item_id,
                                            row_type_id,
                                            project_id,
                                            project_num,
                                            mbo_desc,
                                            descs,
                                            issue,
                                            value_ref,
                                            value,
                                            value_boss,
                                            value_hr,
                                            comment,
                                            project_desc,
                                            value_inputAll,
                                            comment_inputAll,
                                            flow,
                                            arrayMapItemMBOS
                                    ));

                                }

                            }
                            // Added after the inner scan, even when no item matched, so a header
                            // type with no items still produces an empty group.
                            arrayTypeItemMBOS.add(new ArrayTypeItemMBO(
                                    type_id,
                                    type_name,
                                    listItemMBOS
                            ));
                        }

                        // textValue
                        textValueRef.setText(String.valueOf(formater.format(sumRef)));
                        // textValueMBO
                        textValue.setText(String.valueOf(formater.format(sumVal)));
                        // textValueBoss
                        textValueBoss.setText(String.valueOf(formater.format(sumValBoss)));

                        // The HR total is written only for status z or G, the same statuses that
                        // make the HR row visible in getDataIntent.
                        if (status.equals("z") || status.equals("G")) {
                            // textValueHR
                            textValueHR.setText(String.valueOf(formater.format(sumValHr)));
                        }

                        // Runs after all four sums are complete, because the final total subtracts
                        // the deductions from one of them.
                        SetValueDeduction(deduction, sumVal, sumValBoss, sumValHr);

                        // Layout Header + item in item
                        RecyclerViewitemMBO.getRecycledViewPool().clear();
                        // The recycled view pool was cleared and a new layout manager and adapter
                        // are attached, so views from an earlier load's adapter are not reused
                        // after a Retry.
                        LinearLayoutManager layoutManagerDraft = new LinearLayoutManager(getApplication());
                        layoutManagerDraft.setAutoMeasureEnabled(true);
                        RecyclerViewitemMBO.setLayoutManager(layoutManagerDraft);
                        // The adapter gets the application context, the grouped types, the flat
                        // share list and the status code from the Intent.
                        myAdapterTypeMBO = new MyAdapterTypeMBO(getApplicationContext(), arrayTypeItemMBOS, arrayShareItemMBOS, status);
                        RecyclerViewitemMBO.setAdapter(myAdapterTypeMBO);
                        RecyclerViewitemMBO.invalidate();

                    } else {
                        // A server StatusID other than 1 hides the score card and shows the
                        // overlay with Retry.
                        CardPoint.setVisibility(View.GONE);
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                    }

                } catch (JSONException e) {
                    // A malformed or incomplete response gets the same treatment as a failed
                    // StatusID: the card is hidden, the overlay is shown and a toast appears.
                    CardPoint.setVisibility(View.GONE);
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or HTTP failure, the overlay is shown and the error is turned into an
                // alert by CustomApplication in the current language.
                CardPoint.setVisibility(View.GONE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);

            }
        })

        {
            @Override
            protected Map getParams() {
                // These become the form body of the POST. mboHeadId, year and month come from
                // getDataIntent, so they are set before the request is queued.
                Map params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mbo_head_id", mboHeadId); // รหัส MBO Head
                params.put("mbo_year", year); // ปี
                params.put("mbo_month", month); // เดือน

                return params;
            }

        };

        // Goes through the app-wide Volley queue singleton. The callbacks are delivered on the
        // main thread, which is why they touch views directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Expects six '@'-separated fields: boss comment, boss points, HR1 comment, HR1 points, HR2
     * comment and HR2 points. An empty string leaves every deduction and total view as the layout
     * set it.
     */
    private void SetValueDeduction(String deduction, double sumValue, double sumBoss, double sumHr) {
        if (deduction.length() != 0) {
            try {
                String[] row_deduction = deduction.split("@", -1);
                String comment_boss = row_deduction[0]; // ความคิดเห็น Boss
                // A comment view is only made visible when its text is non-empty. Otherwise it
                // keeps its layout visibility.
                if (comment_boss.length() != 0) {
                    textCommentBoss.setVisibility(View.VISIBLE);
                    textCommentBoss.setText(comment_boss);
                }
                double val_boss;
                try {
                    // Unparseable boss points count as 0 and are still shown, as "0.00".
                    val_boss = Double.parseDouble(row_deduction[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    val_boss = 0.00;

                }
                textPointBoss.setText(formater.format(val_boss)); // Format 2 ทศนิยม

                String comment_HR1 = row_deduction[2]; // ความคิดเห็น HR ฝ่าย1
                if (comment_HR1.length() != 0) {
                    textCommentHr1.setVisibility(View.VISIBLE);
                    textCommentHr1.setText(comment_HR1);
                }
                double val_hr1;
                try {
                    val_hr1 = Double.parseDouble(row_deduction[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                    val_hr1 = 0.00;

                }
                // Zero HR points, whether parsed or defaulted, show as an empty field rather than
                // "0.00".
                if (val_hr1 == 0.00) {
                    textPointHr1.setText("");

                } else {
                    textPointHr1.setText(formater.format(val_hr1)); // Format 2 ทศนิยม

                }

                String comment_HR2 = row_deduction[4]; // ความคิดเห็น HR ฝ่าย2
                if (comment_HR2.length() != 0) {
                    textCommentHr2.setVisibility(View.VISIBLE);
                    textCommentHr2.setText(comment_HR2);
                }
                double val_hr2;
                try {
                    val_hr2 = Double.parseDouble(row_deduction[5]);
                } catch (Exception e) {
                    e.printStackTrace();
                    val_hr2 = 0.00;

                }
                if (val_hr2 == 0.00) {
                    textPointHr2.setText("");

                } else {
                    textPointHr2.setText(formater.format(val_hr2)); // Format 2 ทศนิยม

                }

                double sumDeduction = val_boss + val_hr1 + val_hr2;
                textSumDeduction.setText(formater.format(sumDeduction)); // Format 2 ทศนิยม

                // The deduction is subtracted from the HR sum for z or G, the boss sum for a, and
                // the value sum for s. With status a, a boss sum of 80 and a deduction of 3.5, the
                // total is 76.50.
                if (status.equals("z") || status.equals("G")) {
                    textSumAll.setText(formater.format(sumHr-sumDeduction));

                } else if (status.equals("a")) {
                    textSumAll.setText(formater.format(sumBoss-sumDeduction));

                } else if (status.equals("s")) {
                    textSumAll.setText(formater.format(sumValue-sumDeduction));

                } else {
                    // Every other status hides the comments and overwrites the points and totals
                    // set above with fixed placeholders.
                    textCommentBoss.setVisibility(View.GONE);
                    textCommentHr1.setVisibility(View.GONE);
                    textCommentHr2.setVisibility(View.GONE);

                    // textPointMBO
                    textPointBoss.setText("0.00");
                    textPointHr1.setText("-");
                    textPointHr2.setText("-");
                    textSumAll.setText("0.00");
                    textSumDeduction.setText("0.00");

                }

            } catch (Exception e) {
                // Errors are only logged. Whatever views were set before the failing field keep
                // their new text.
                e.printStackTrace();

            }
        }
    }

    // Dialog ListFile
    private void ShowDialogListFile() {

        // Builds a new dialog on each open. It shows the attachment list from dataFileMBO and
        // closes through the cancel icon or by touching outside.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_m);
        dialog.setCancelable(true);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first, so only the width and height change. The
        // width then matches the screen and the height wraps the list.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView imageCancel = dialog.findViewById(R.id.cancel);
        RecyclerView listFileData = dialog.findViewById(R.id.list_attach_data);
        listFileData.setItemAnimator(new DefaultItemAnimator());
        listFileData.setHasFixedSize(false);
        listFileData.setNestedScrollingEnabled(false);
        listFileData.setLayoutManager(new LinearLayoutManager(this.getApplication()));
        // The adapter gets both the activity and the application context, together with the list
        // parsed in getDataIntent.
        listFileData.setAdapter(new MyAdapterAttachFileMBO(ActivityDetailMBO.this, dataFileMBO, getApplicationContext()));
        listFileData.invalidate();

        // Button cancel
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either call closes the dialog. cancel also runs any cancel listener, and none is
                // set here.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Each pause, stop or destroy reports MyApplication.activityPaused. Only onResume reports
     * activityResumed, so the last event seen reflects whether this screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Pairs with the pause calls above and runs every time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

}
