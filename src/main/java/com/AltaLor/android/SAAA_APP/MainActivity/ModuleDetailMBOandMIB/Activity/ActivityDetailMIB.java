/*
 * Shows the detail screen for one MIB or INC record, with a header, approval-flow and attachment
 * buttons, deduction totals and a grouped list of projects and their items. attachBaseContext
 * reads the language before onCreate runs. onCreate binds the views and fills the header from
 * login preferences. It then calls getDataIntent, which must run first because it sets main_id,
 * sum_id, type and status, and then LoadGetItemDetailMIB. That method shows a spinner and hands
 * off to GetItemListMIB, whose POST response fills the totals and the RecyclerView or shows a
 * retry overlay that restarts the same load.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterAttachFileMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterProjectMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayItemDetailMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayProjectItemMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMIB;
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
 * Activity state shared by the methods below: the view references bound in onCreate, the
 * identifiers taken from the intent, and the lists the server response and the attachment extra
 * are parsed into.
 */
public class ActivityDetailMIB extends AppCompatActivity {
    private SelectableRoundedImageView imageProfile;
    private TextView textID, textName, textPosition,textDate,textStatus,ValueAll,ValueBoss,ValueHR,textComment;
    private Toolbar toolbar;
    private DecimalFormat formater;
    private SharedPreferences sp,spLanguage;
    /**
     * Identifiers and display codes filled by getDataIntent from the intent extras; main_id,
     * sum_id and type are later sent as POST parameters. Language and LanguageID are set in
     * attachBaseContext.
     */
    private String UserID,TOKEN,main_id,status,status_name,LogSystem = "android",pos_name,type,strPath,sum_id = "",LanguageID,
            Language;
    private LinearLayout LayoutValueHR, LayoutValueBoss;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private SharedPreferences.Editor editorLanguage;
    private Button btnFlow,btnAttachment;
    private CardView CardPoint;
    /**
     * Item list for the project being parsed; GetItemListMIB replaces it with a new list for each
     * project, so every project group keeps its own items.
     */
    private ArrayList<ArrayItemDetailMIB>arrayItemDetailMIBS = new ArrayList<>();
    private ArrayList<ArrayProjectItemMIB>arrayProjectItemMIBS = new ArrayList<>();
    /**
     * Attachment list parsed from the json_file extra; its size decides the attachment button
     * colour and whether the file dialog opens.
     */
    private ArrayList<DataFileMIB> dataFileMIBS = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Approval-flow HTML for the flow tooltip. An empty string means there is no flow: the button
     * is grey and a tap shows an error toast.
     */
    private String txt_approve_main;
    private RecyclerView RecyclerViewitemMIB;
    private MyAdapterProjectMIB myAdapterProjectMIB;
    private TextView textTitleM;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so Language is already set when onCreate
        // compares it with "en". Missing keys default to "th" and "0".
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID","0");
        // Wraps the base context with the chosen locale, so every resource string below resolves
        // in that language.
        super.attachBaseContext(SettingLanguage.wrap(newBase,Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without any other cleanup, the same as the toolbar up arrow in
        // onOptionsItemSelected.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_mib);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden, so the toolbar shows only the views from the layout. The up
        // arrow enabled below is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Login preferences; a missing key yields an empty string, and TOKEN and UserID are posted
        // as they are.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        strPath = sp.getString("Image_Profile", "");
        layoutErrorData = findViewById(R.id.reload);
        // Raised above its siblings so the retry overlay covers the content when a load fails.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);
        imageProfile = findViewById(R.id.image_emp);
        textID = findViewById(R.id.emp_id);
        textName = findViewById(R.id.name);
        textPosition = findViewById(R.id.postion);
        textDate = findViewById(R.id.date);
        textStatus = findViewById(R.id.status_name);
        textTitleM = findViewById(R.id.text_title_m);
        textID.setText(UserID);
        // Only the exact code "en" selects the English name fields; every other language uses
        // FNAME and LNAME.
        if (Language.equals("en")){
            textName.setText(sp.getString("EngName","") + " " + sp.getString("EngSurName",""));
        }else{
            textName.setText(sp.getString("FNAME","") + " " + sp.getString("LNAME",""));
        }
        CardPoint = findViewById(R.id.card_point);
        // Loads the stored profile image path. A failed or null source falls back to bg_addimage,
        // and the image fades in over 1000 ms.
        Glide.with(this).load(strPath)
                .error(R.drawable.bg_addimage).crossFade(1000).fallback(R.drawable.bg_addimage)
                .into(imageProfile);
        // Two-decimal pattern: for example, 12.5 formats as "12.50".
        formater = new DecimalFormat("0.00");
        // Retry repeats the full load with the same intent-derived parameters, spinner included.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadGetItemDetailMIB();
            }
        });
        btnFlow = findViewById(R.id.btn_flow);
        btnAttachment = findViewById(R.id.btn_file);
        LayoutValueBoss = findViewById(R.id.layout_value_boss);
        LayoutValueHR = findViewById(R.id.layout_value_hr);
        ValueAll = findViewById(R.id.value_all);
        ValueBoss = findViewById(R.id.value_boss);
        ValueHR = findViewById(R.id.value_hr);
        textComment = findViewById(R.id.txt_comment);
        RecyclerViewitemMIB = findViewById(R.id.list_item_project);
        // The list has a fixed size and does not scroll on its own; it scrolls with its parent. Up
        // to 20 off-screen rows are cached.
        RecyclerViewitemMIB.setItemAnimator(new DefaultItemAnimator());
        RecyclerViewitemMIB.setHasFixedSize(true);
        RecyclerViewitemMIB.setNestedScrollingEnabled(false);
        RecyclerViewitemMIB.setItemViewCacheSize(20);
        RecyclerViewitemMIB.setDrawingCacheEnabled(true);
        RecyclerViewitemMIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The order matters: getDataIntent sets the fields that GetItemListMIB sends and passes to
        // the adapter.
        getDataIntent();
        LoadGetItemDetailMIB();
    }

    /**
     * Each extra is wrapped in new String, which throws NullPointerException if the extra is
     * absent. The caller must therefore supply main_id, sum_id, type, status_name, status,
     * start_month, end_month, pos_name and json_file. It must also supply txt_approve_main for M
     * types and txt_approve_sum for S types.
     */
    private void getDataIntent() {
        Intent intent = getIntent();
        main_id = new String(intent.getStringExtra("main_id"));
        sum_id = new String(intent.getStringExtra("sum_id"));
        type = new String(intent.getStringExtra("type"));
        status_name = new String(intent.getStringExtra("status_name"));
        status = new String(intent.getStringExtra("status"));
        String start_date = new String(intent.getStringExtra("start_month"));
        String end_date = new String(intent.getStringExtra("end_month"));
        String date = "-";
        pos_name = new String(intent.getStringExtra("pos_name"));
        textPosition.setText(pos_name);
        dataFileMIBS = new ArrayList<>();
        String json_file = new String(intent.getStringExtra("json_file"));
        // Gson builds the attachment list from the JSON text; the size checks below need a
        // non-null list, so json_file must hold a JSON array.
        dataFileMIBS = new Gson().fromJson(json_file, new TypeToken<ArrayList<DataFileMIB>>(){}.getType());

        // Status code to colour: "c" and "f" black, "r" orange, "n" red, "y" and upper-case "G"
        // the primary colour, and any other code black. Matching is case-sensitive.
        if (status.equals("c") || status.equals("f")){
            textStatus.setTextColor(getResources().getColor(R.color.Black));
        }else if (status.equals("r")){
            textStatus.setTextColor(getResources().getColor(R.color.Orange));
        }else if (status.equals("n")){
            textStatus.setTextColor(getResources().getColor(R.color.Red));
        }else if (status.equals("y") || status.equals("G")){
            textStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            textStatus.setTextColor(getResources().getColor(R.color.Black));
        }

        // Years are shown in the Buddhist calendar (+543)
        if (type.equals("MIB_M") || type.equals("INC_M")){
            // M types show a period range. Each month extra is split on "-": the part before the
            // first dash is the year and the next part is passed to getNameMonth as the month
            // code.
            textTitleM.setText(getResources().getString(R.string.text_head_mib_item2));
            txt_approve_main  = new String(intent.getStringExtra("txt_approve_main"));
            try {
                String[]sDate = start_date.split("-");
                int year = Integer.parseInt(sDate[0]) + 543;
                String MonthName = CustomApplication.getNameMonth(getApplicationContext(),sDate[1]);
                String[]eDate = end_date.split("-");
                int yearE = Integer.parseInt(eDate[0]) + 543;
                String MonthNameE = CustomApplication.getNameMonth(getApplicationContext(),eDate[1]);
                // The result reads "<start month> <year> - <end month> <year>". If parsing fails,
                // the stack trace is printed and date stays "-".
                date = MonthName + " " + year + " - " + MonthNameE + " " + yearE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(type.equals("MIB_S") || type.equals("INC_S")){
            // S types show a single month, built from start_month only, and take their flow text
            // from txt_approve_sum.
            textTitleM.setText(getResources().getString(R.string.text_head_mib_item));
            txt_approve_main  = new String(intent.getStringExtra("txt_approve_sum"));
            try {
                String[]sDate = start_date.split("-");
                int year = Integer.parseInt(sDate[0]) + 543;
                String MonthName = CustomApplication.getNameMonth(getApplicationContext(),sDate[1]);
                date = MonthName + " " + year;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Any other type gets no flow text, so the flow button ends up grey.
            txt_approve_main = "";
        }
        textDate.setText(date);
        textStatus.setText(status_name);

        // A green button shows there is flow text to display; a grey one shows there is none.
        if (txt_approve_main.length() != 0) {
            btnFlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_radius));
        }else{
            btnFlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_radius));
        }

        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is the same check as the colour above, so green buttons open the
                // tooltip and grey ones show the toast.
                if (txt_approve_main.length() != 0) {
                    final SimpleTooltip.Builder tooltip;
                    // The flow text is first passed through CustomApplication.setNewHtml and then
                    // parsed as HTML. API 24 and later use the flagged fromHtml with legacy mode;
                    // older versions use the one-argument form.
                    String Title = CustomApplication.setNewHtml(txt_approve_main);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tooltip = new SimpleTooltip.Builder(getApplication())
                                .anchorView(view)
                                .text(Html.fromHtml(Title,Html.FROM_HTML_MODE_LEGACY))
                                .gravity(Gravity.TOP)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .animated(true)
                                .transparentOverlay(false);

                    } else {
                        tooltip = new SimpleTooltip.Builder(getApplication())
                                .anchorView(view)
                                .text(Html.fromHtml(Title))
                                .gravity(Gravity.TOP)
                                .showArrow(false)
                                .modal(true)
                                .transparentOverlay(false)
                                .overlayMatchParent(true)
                                .animated(true);
                    }
                    // Both builders share this custom layout. The tooltip is modal and anchored
                    // above the tapped button, with no arrow.
                    tooltip.contentView(R.layout.tooltip_custom, R.id.tv_text)
                            .focusable(true)
                            .build()
                            .show();
                } else {
                    TastyToast.makeText(getApplicationContext(), "ไม่พบลำดับ Flow ผู้อนุมัติ", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        });

        // Reads the same extra again, so status holds the same value set at the top of this
        // method.
        status = new String(intent.getStringExtra("status"));

        // Boss and HR deduction rows appear only for S types; M types and unknown types hide both.
        if (type.equals("MIB_M") || type.equals("INC_M")){
            LayoutValueBoss.setVisibility(View.GONE);
            LayoutValueHR.setVisibility(View.GONE);
        }else if(type.equals("MIB_S") || type.equals("INC_S")){
            LayoutValueBoss.setVisibility(View.VISIBLE);
            LayoutValueHR.setVisibility(View.VISIBLE);
        }else{
            LayoutValueBoss.setVisibility(View.GONE);
            LayoutValueHR.setVisibility(View.GONE);
        }

        // Green when the attachment list has at least one entry, grey when it is empty.
        if (dataFileMIBS.size() != 0) {
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_radius));
        }else{
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_radius));
        }

        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataFileMIBS.size() != 0) {
                    ShowDialogListFile();
                } else {
                    TastyToast.makeText(getApplicationContext(), "ไม่พบไฟล์แนบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
    }

    /**
     * Opens a cancelable, title-less dialog listing the attachments from dataFileMIBS.
     */
    private void ShowDialogListFile() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_m);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The current window attributes are copied first, so only width (full screen) and height
        // (wrap) change when they are applied back.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView list_attack = dialog.findViewById(R.id.list_attach_data);
        list_attack.setItemAnimator(new DefaultItemAnimator());
        list_attack.setHasFixedSize(false);
        list_attack.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
        list_attack.setLayoutManager(layoutManager);
        // The adapter receives the activity, the application context and the same dataFileMIBS
        // list built in getDataIntent.
        MyAdapterAttachFileMIB myAdapterFile = new MyAdapterAttachFileMIB(ActivityDetailMIB.this,dataFileMIBS,getApplicationContext());
        list_attack.setAdapter(myAdapterFile);
        list_attack.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon both dismisses and cancels the dialog.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Hides any earlier error overlay and shows a new non-cancelable spinner stored in
     * progressDialog, which the response handlers dismiss. A worker thread waits about 100 ms and
     * then posts GetItemListMIB through a Handler created on the UI thread, so the request is
     * built on the main thread.
     */
    private void LoadGetItemDetailMIB() {
        layoutErrorData.setVisibility(View.GONE);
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
                    // An interrupted sleep is ignored; the post below still runs.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetItemListMIB();
                    }
                });
            }
        }).start();
    }

    /**
     * Each call starts with fresh lists, so a retry never appends to rows from an earlier load.
     */
    private void GetItemListMIB() {
        arrayItemDetailMIBS = new ArrayList<>();
        arrayProjectItemMIBS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=getItemDetailMIB",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is dismissed as soon as any response arrives, before
                        // parsing, so the JSON error paths dismiss an already closed dialog.
                        progressDialog.dismiss();
                        try {
                            JSONObject rootObj = new JSONObject(response);
                            // Only StatusID 1 counts as success. A missing key anywhere below
                            // throws JSONException and ends in the same error state as a non-1
                            // status.
                            if (rootObj.getInt("StatusID") == 1) {
                                CardPoint.setVisibility(View.VISIBLE);
                                JSONArray ArrayProject = rootObj.getJSONArray("ArrayProject");
                                JSONArray ArrayItem = rootObj.getJSONArray("array_item_mib");
                                String txt_comment = rootObj.getString("txt_comment");
                                String deduction_boss = rootObj.getString("deduction_boss");
                                String cal_deduction_boss = rootObj.getString("cal_deduction_boss");
                                String sum_maxcap = rootObj.getString("sum_maxcap");
                                // Groups items by project. For every project the whole item array
                                // is scanned, and items whose project_id string equals the
                                // project's id are kept. For example, projects A and B with items
                                // [A, B, A] give A items 0 and 2 and give B item 1. Items matching
                                // no project are dropped.
                                for(int i = 0; i < ArrayProject.length(); i++){
                                    JSONObject arrayPro = ArrayProject.getJSONObject(i);
                                    String project_id = arrayPro.getString("project_id");
                                    String project_name = arrayPro.getString("project_name");
                                    // A new list per project is needed because the previous one
                                    // was handed to the previous ArrayProjectItemMIB; clearing it
                                    // instead would empty that group too.
                                    arrayItemDetailMIBS = new ArrayList<>();
                                    for(int item = 0;item < ArrayItem.length();item++){
                                        JSONObject arrayM = ArrayItem.getJSONObject(item);
                                        String project_idItem = arrayM.getString("project_id");
                                        if(project_id.equals(project_idItem)){
                                            String mib_main_number = arrayM.getString("mib_main_number");
                                            String mib_sum_number = arrayM.getString("mib_sum_number");
                                            String r_number = arrayM.getString("r_number");
                                            String project_num = arrayM.getString("project_num");
                                            String project_aim = arrayM.getString("project_aim");
                                            String project_desc = arrayM.getString("project_desc");
                                            String issue = arrayM.getString("issue");
                                            String cap_max = arrayM.getString("cap_max");
                                            String value_ref = arrayM.getString("value_ref");
                                            String value = arrayM.getString("value");
                                            String value_boss = arrayM.getString("value_boss");
                                            String value_hr = arrayM.getString("value_hr");
                                            String comment = arrayM.getString("comment");
                                            String auto_mibstatus = arrayM.getString("auto_mibstatus");
                                            String project_nameItem = arrayM.getString("project_name");
                                            String type_desc = arrayM.getString("type_desc");
                                            String flow = arrayM.getString("flow");
                                            String condition_type = arrayM.getString("condition_type");
                                            String head_operation = arrayM.getString("head_operation");
                                            String text_condition = arrayM.getString("text_condition");
                                            String site = arrayM.getString("site");
                                            // The constructor order differs from the read order:
                                            // mib_sum_number is passed last, after site.
                                            arrayItemDetailMIBS.add(new ArrayItemDetailMIB(mib_main_number, r_number, project_idItem, project_num, project_aim,
                                                    project_desc, issue, cap_max, value_ref, value, value_boss, value_hr, comment,
                                                    auto_mibstatus,project_nameItem,type_desc,flow,condition_type,head_operation,text_condition,site,mib_sum_number));
                                        }
                                    }
                                    arrayProjectItemMIBS.add(new ArrayProjectItemMIB(project_id,project_name,arrayItemDetailMIBS));
                                }
                                // Totals are shown exactly as the server sends them, without using
                                // the two-decimal formatter.
                                ValueAll.setText(sum_maxcap);
                                ValueBoss.setText(deduction_boss);
                                ValueHR.setText(cal_deduction_boss);
                                // The comment view is shown only for non-empty text; otherwise its
                                // visibility stays as the layout or an earlier load left it.
                                if (txt_comment.length() != 0){
                                    textComment.setVisibility(View.VISIBLE);
                                    textComment.setText(txt_comment);
                                }
                                // Each successful load clears the recycled views and installs a
                                // new layout manager and adapter, so a retry fully replaces the
                                // old rows.
                                RecyclerViewitemMIB.getRecycledViewPool().clear();
                                LinearLayoutManager llm = new LinearLayoutManager(getApplication());
                                llm.setAutoMeasureEnabled(true);
                                RecyclerViewitemMIB.setLayoutManager(llm);
                                // The adapter receives the project groups together with the status
                                // and type taken from the intent.
                                myAdapterProjectMIB = new MyAdapterProjectMIB(getApplicationContext(), arrayProjectItemMIBS,status,type);
                                RecyclerViewitemMIB.setAdapter(myAdapterProjectMIB);
                                RecyclerViewitemMIB.invalidate();
                            }else{
                                // Failure state: the points card is hidden and the retry overlay
                                // is shown with a failure toast. The same steps repeat in the JSON
                                // catch and the network error handler.
                                CardPoint.setVisibility(View.GONE);
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            CardPoint.setVisibility(View.GONE);
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CardPoint.setVisibility(View.GONE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // Network and HTTP failures are reported through CustomApplication.AlertVollyError
                // in the current language.
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("main_id", main_id);
                params.put("sum_id", sum_id);
                params.put("type", type);
                params.put("Language", Language);
                return params;
            }
        };
        // The request runs on the app's shared Volley queue from VollyRequestQueueAll; the
        // listeners above are then called on the main thread.
        VollyRequestQueueAll.getInstance(ActivityDetailMIB.this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow just finishes the activity; other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all report a pause to MyApplication, so a normal exit
        // reports it three times, while onResume reports one resume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
