/*
 * Loads one batch of recheck rows, lets the user give them one shared status, and posts the result
 * back. Startup reads the login token and user id plus nine Intent extras. A POST then returns
 * nested JSON that is parsed into customer rows, each with its own item and value lists, and bound
 * to a header list and a data list. Two mutually exclusive checkboxes write "1", "0" or "-1" into
 * every row and item. Saving requires that no row is at "-1", asks for a comment when a "0" choice
 * calls for one, then sends only the "0" rows and closes on success.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck.MyAdapterHeadSpecReCheck;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck.MyAdapterReCheckHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadValue;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueRecheck;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingItemReCheckQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySumValueCut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayValueCut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentReCheckQuality;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls first show a non-cancelable progress dialog, then build their request on the
 * main thread after a 100 ms delay. The progressDialog field always points at the most recent
 * dialog, and that is the one the response handlers dismiss.
 */
public class ActivityListingReCheckQWS extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Login preferences; only USERID and TOKEN are read from it, each defaulting to "" when
     * absent.
     */
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private SharedPreferences.Editor editorLanguage;
    /**
     * Language is fixed in attachBaseContext, which runs before onCreate, so it is set before any
     * request can fail and pass it to the Volley error alert.
     */
    private String Language, LanguageID, UserID, TOKEN;
    private ProgressDialog progressDialog;
    private AppCompatButton Retry;
    /**
     * layoutNodata appears when no rows come back or on any failure; layoutErrorData, which holds
     * the Retry button, appears only on a parse or network failure.
     */
    private RelativeLayout layoutErrorData;
    private LinearLayout layoutNodata, LayoutHeadTop;
    /**
     * Copied from the launching Intent by getIntentValue and sent unchanged as load parameters;
     * SeqHead and StepNo also go into the save request under lowercase keys.
     */
    private String StepNo, DateOut, WcSpec, BranchId, SeqHead;
    /**
     * Search filter values taken from the Intent and only forwarded to the load request.
     */
    private String SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate;
    private TextView textTitleSpec, textNumRow;
    private Button btnSave;
    private RecyclerView ListData, ListHead;
    /**
     * Header definitions from the load response. The first list feeds the horizontal header list,
     * and all three are handed to the data adapter.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s = new ArrayList<>();
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s = new ArrayList<>();
    /**
     * Customer rows shown in ListData. Checkbox clicks, the save check and the save payload all
     * read or change the status strings held in these objects.
     */
    private ArrayList<ArrayListingItemReCheckQWS> arrayListingItemReCheckQWS = new ArrayList<>();
    /**
     * These five lists are reassigned to a fresh ArrayList for each row or item while parsing.
     * Each parsed object therefore keeps its own list, and the field ends up pointing only at the
     * last one built.
     */
    private ArrayList<ArrayHeadValue> arrayHeadValues = new ArrayList<>();
    private ArrayList<ArrayItemValueRecheck> arrayItemValues = new ArrayList<>();
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s = new ArrayList<>();
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s = new ArrayList<>();
    private ArrayList<ArraySumValueCut> arraySumValueCuts = new ArrayList<>();
    private ArrayList<ArrayValueCut> arrayValueCuts = new ArrayList<>();
    private MyAdapterReCheckHead myAdapterReCheckHead;
    private MyAdapterHeadSpecReCheck myAdapterHeadSpecReCheck;
    /**
     * Mutually exclusive, because checking one unchecks the other in setOnClickCheckBox; both are
     * also passed into the data adapter.
     */
    private CheckBox CheckApprove, CheckReTest;
    /**
     * Holds the most recent comment sheet so the state callback can dismiss it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private MaterialRippleLayout RippleShowCommentApprove;
    /**
     * Sent as the LogSystem parameter with every save.
     */
    private String LogSystem = "android";
    /**
     * Comment is the text typed in the comment dialog and is sent with the save request.
     * CommentApprove is the server's comment from the last load, shown as HTML in the bottom
     * sheet.
     */
    private String Comment = "", CommentApprove = "";

    /**
     * Wires views and listeners, then loads data. getIntentValue must run before
     * LoadDataListingApprove because the request parameters read the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_re_check_qws);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //SharedPref ดึง setting
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // Both default to "", so a missing login sends empty TOKEN and User_id parameters instead
        // of failing here.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        layoutNodata = findViewById(R.id.not_data);
        LayoutHeadTop = findViewById(R.id.layout_top);
        textTitleSpec = findViewById(R.id.title_spec);
        textNumRow = findViewById(R.id.text_num_row);
        btnSave = findViewById(R.id.btn_save);
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Keeps up to 20 offscreen item views instead of rebinding them while scrolling; ListHead
        // gets the same settings below.
        ListData.setItemViewCacheSize(20);
        ListData.setDrawingCacheEnabled(true);
        ListData.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ListData.setNestedScrollingEnabled(false);
        ListHead = findViewById(R.id.list_head);
        ListHead.setItemAnimator(new DefaultItemAnimator());
        ListHead.setNestedScrollingEnabled(false);
        ListHead.setHasFixedSize(false);
        ListHead.setItemViewCacheSize(20);
        ListHead.setDrawingCacheEnabled(true);
        ListHead.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RippleShowCommentApprove = findViewById(R.id.comment_approve);
        CheckApprove = findViewById(R.id.chk_approve);
        CheckReTest = findViewById(R.id.chk_retest);

        CheckApprove.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        CheckReTest.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));

        // Keeps the retry overlay drawn above the lists whenever it becomes visible after a failed
        // load.
        layoutErrorData.bringToFront(); // นำมาไว้หน้าสุด
        //กดรีโหลดข้อมูล
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is hidden before reloading; a new failure shows it again from the
                // response handlers.
                layoutErrorData.setVisibility(View.GONE); //ซ่อน
                LoadDataListingApprove();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation decides between a warning toast, the comment dialog and a plain
                // confirmation.
                CheckDataCheckbox();
            }
        });

        RippleShowCommentApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the server comment from the last load. Before any load succeeds,
                // CommentApprove is still empty, so the sheet shows its no-data view.
                ShowBottomDialog();
            }
        });

        // The checkbox listeners are attached last. They only change statuses and refresh the
        // adapter that the load response creates.
        getIntentValue();
        LoadDataListingApprove();
        setOnClickCheckBox();
    }

    /**
     * Builds a new bottom sheet on each call, opens it fully expanded, and fills it with
     * CommentApprove rendered as HTML.
     */
    private void ShowBottomDialog() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_comment_approve_qws, null);

        bottomSheetDialog = new BottomSheetDialog(ActivityListingReCheckQWS.this);

        bottomSheetDialog.setContentView(view);

        // Looks up the sheet container that setContentView created and makes its background
        // transparent, so the inflated layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        // The inflated view's parent is that sheet container, so its behavior controls this
        // sheet's state.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With a peek height of zero, a collapsed sheet leaves nothing on screen.
        bottomSheetBehavior.setPeekHeight(0);

        bottomSheetDialog.show();

        final TextView textComment = view.findViewById(R.id.text_comment);
        final TextView textEmpty = view.findViewById(R.id.nodata);

        final String htmls = CommentApprove;
        // Html.fromHtml with a mode flag exists from API 24; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textComment.setText(Html.fromHtml(htmls, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textComment.setText(Html.fromHtml(htmls));
        }

        // An empty comment shows the placeholder view instead of a blank text view.
        if(CommentApprove.length() == 0) {
            textEmpty.setVisibility(View.VISIBLE);
            textComment.setVisibility(View.GONE);
        } else {
            textEmpty.setVisibility(View.GONE);
            textComment.setVisibility(View.VISIBLE);
        }

        // Attaches the callback that closes the sheet on a later state change.
        bottomSheetDialog(bottomSheetBehavior);

    }

    /**
     * Shares its name with the field. It only installs the state callback on the given behavior,
     * and that callback dismisses whichever sheet the field currently holds.
     */
    private void bottomSheetDialog(BottomSheetBehavior bottomSheetBehavior) {
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state change reported while the sheet is on screen, a drag included,
                // dismisses the dialog.
                if (bottomSheet.isShown())
                    bottomSheetDialog.dismiss();
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    /**
     * Checking one box unchecks the other and applies its status to all data; unchecking either
     * one resets everything to "-1". setChecked does not fire these click listeners, so the
     * programmatic uncheck does not cause a second update.
     */
    private void setOnClickCheckBox() {
        CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckApprove.isChecked()) {
                    CheckReTest.setChecked(false);
                    // Approve maps to "1".
                    setUpdateStatus("1");
                } else {
                    setUpdateStatus("-1");
                }
            }
        });

        CheckReTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckReTest.isChecked()) {
                    CheckApprove.setChecked(false);
                    // Retest maps to "0". That is the status the save check may demand a comment
                    // for, and the only status whose rows the save request sends.
                    setUpdateStatus("0");
                } else {
                    setUpdateStatus("-1");
                }
            }
        });
    }

    /**
     * Runs on the main thread, posted by LoadDataListingApprove. Every list is replaced first, so
     * a retry rebuilds from scratch instead of appending to the previous result.
     */
    private void DataListingApprove() {
        arrayListingItemReCheckQWS = new ArrayList<>();
        arrayHeadValues = new ArrayList<>();
        arrayItemValues = new ArrayList<>();
        arraySubItemValue1s = new ArrayList<>();
        arraySubItemValue2s = new ArrayList<>();
        arrayHeadQWS1s = new ArrayList<>();
        arrayHeadQWS2s = new ArrayList<>();
        arrayHeadQWS3s = new ArrayList<>();
        // POSTs the Intent and search parameters to the list search mode and parses the reply on
        // the main thread.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_qws.php?mode=SearchListItemRecheckQWS", new Response.Listener<String>() {
            @Override
            @SuppressLint("WrongConstant")
            public void onResponse(String response) {
                // Dismissed before parsing, so the spinner closes whatever the reply contains.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // StatusID 1 means rows were found; any other value shows the no-data view and
                    // a toast. A missing key throws JSONException and takes the catch path below.
                    if (jsonObject.getInt("StatusID") == 1) {
                        layoutNodata.setVisibility(View.GONE); //ซ่อน

                        LayoutHeadTop.setVisibility(View.VISIBLE); //แสดง
                        ListData.setVisibility(View.VISIBLE); //แสดง

                        String title = jsonObject.getString("title");
                        String StatusNew = jsonObject.getString("StatusNew");
                        // Stored in a field for the comment bottom sheet opened by the ripple.
                        CommentApprove = jsonObject.getString("CommentApprove");

                        textTitleSpec.setText(title);

                        // The three header arrays fill the header lists used by both adapters.
                        JSONArray arraySpec1 = jsonObject.getJSONArray("array_head1");
                        for (int a = 0; a < arraySpec1.length(); a++) {

                            JSONObject Obj_Head1 = arraySpec1.getJSONObject(a);
                            String head1 = Obj_Head1.getString("head1");
                            String head2 = Obj_Head1.getString("head2");
                            String head3 = Obj_Head1.getString("head3");
                            String subhead = Obj_Head1.getString("subhead");

                            arrayHeadQWS1s.add(new ArrayHeadQWS1(head1, head2, head3, subhead));
                        }

                        JSONArray arraySpec2 = jsonObject.getJSONArray("array_head2");
                        for (int b = 0; b < arraySpec2.length(); b++) {

                            JSONObject Obj_Head2 = arraySpec2.getJSONObject(b);
                            String SizeWoodchipId = Obj_Head2.getString("size_woodchip_id");
                            String SizeWoodchipName = Obj_Head2.getString("size_woodchip_name");

                            arrayHeadQWS2s.add(new ArrayHeadQWS2(SizeWoodchipId, SizeWoodchipName));
                        }

                        JSONArray arraySpec3 = jsonObject.getJSONArray("array_head3");
                        for (int c = 0; c <  arraySpec3.length(); c++) {

                            JSONObject Obj_Head3 = arraySpec3.getJSONObject(c);
                            String name = Obj_Head3.getString("name");

                            arrayHeadQWS3s.add(new ArrayHeadQWS3(name));
                        }

                        // Each element is one customer row carrying its own nested arrays of sums,
                        // head values and items.
                        JSONArray arrayCheckRecheckQWS = jsonObject.getJSONArray("array_data_cus");
                        for (int i = 0; i < arrayCheckRecheckQWS.length(); i++) {

                            JSONObject obj_DataApprove = arrayCheckRecheckQWS.getJSONObject(i);
                            String customer_name = obj_DataApprove.getString("customer_name");
                            String branch_name = obj_DataApprove.getString("branch_name");
                            String approve_status = obj_DataApprove.getString("approve_status");
                            String customer_id = obj_DataApprove.getString("customer_id");
                            String seq_no = obj_DataApprove.getString("seq_no");
                            String weight_gt = obj_DataApprove.getString("weight_gt");
                            String weight_bdt = obj_DataApprove.getString("weight_bdt");
                            String moisture = obj_DataApprove.getString("moisture");
                            String cut_bdt = obj_DataApprove.getString("cut_bdt");
                            String weight_bdt_net = obj_DataApprove.getString("weight_bdt_net");

                            // A new list per row, so this row's object does not share its list
                            // with rows parsed before or after it.
                            arraySumValueCuts = new ArrayList<>();

                            JSONArray arraySumValueCut = obj_DataApprove.getJSONArray("array_sum_cut");
                            for (int j = 0; j < arraySumValueCut.length();  j++) {

                                JSONObject obj_SumValue = arraySumValueCut.getJSONObject(j);
                                String value = obj_SumValue.getString("value");

                                arraySumValueCuts.add(new ArraySumValueCut(value));
                            }

                            arrayHeadValues = new ArrayList<>();
                            JSONArray sumheadall = obj_DataApprove.getJSONArray("array_head_value");
                            for (int j =0; j < sumheadall.length(); j++) {
                                JSONObject obj_headall =  sumheadall.getJSONObject(j);
                                String weig_bdt_net =  obj_headall.getString("weight_bdt_net");

                                arrayHeadValues.add(new ArrayHeadValue(weig_bdt_net));
                            }

                            arrayItemValues = new ArrayList<>();
                            JSONArray arrayItemValue = obj_DataApprove.getJSONArray("array_item_value");
                            for (int j = 0; j < arrayItemValue.length(); j++) {

                                JSONObject obj_ItemValue = arrayItemValue.getJSONObject(j);
                                String seq_no_item = obj_ItemValue.getString("seq_no");
                                String approve_status_item = obj_ItemValue.getString("approve_status");
                                String driven_no = obj_ItemValue.getString("driven_no");
                                String delivery_no = obj_ItemValue.getString("delivery_no");
                                String code_id = obj_ItemValue.getString("code_id");
                                String receive_dateout = obj_ItemValue.getString("receive_dateout");
                                String weight_gt_item = obj_ItemValue.getString("weight_gt");
                                String weight_bdt_item = obj_ItemValue.getString("weight_bdt");
                                String quality = obj_ItemValue.getString("quality");
                                String cut_name = obj_ItemValue.getString("cut_name");
                                String comment_mos1 = obj_ItemValue.getString("comment_mos1");
                                String comment_mos2 = obj_ItemValue.getString("comment_mos2");
                                String comment_cut = obj_ItemValue.getString("comment_cut");

                                arraySubItemValue1s = new ArrayList<>();
                                JSONArray sub_array_item_value1 = obj_ItemValue.getJSONArray("array_sub_item_value1");
                                for (int k = 0; k < sub_array_item_value1.length(); k++) {

                                    JSONObject sub_obj_itemvalue1 = sub_array_item_value1.getJSONObject(k);
                                    String weight_bdt_sub = sub_obj_itemvalue1.getString("weight_bdt");

                                    arraySubItemValue1s.add(new ArraySubItemValue1(weight_bdt_sub));
                                }

                                arraySubItemValue2s = new ArrayList<>();
                                JSONArray sub_array_item_value2 = obj_ItemValue.getJSONArray("array_sub_item_value2");
                                for (int l = 0; l < sub_array_item_value2.length(); l++) {

                                    JSONObject sub_obj_itemvalue2 = sub_array_item_value2.getJSONObject(l);
                                    String percent_weightnet = sub_obj_itemvalue2.getString("percent_weightnet");
                                    String bg_color = sub_obj_itemvalue2.getString("bg_color");

                                    arraySubItemValue2s.add(new ArraySubItemValue2(percent_weightnet, bg_color));
                                }

                                arrayValueCuts = new ArrayList<>();
                                JSONArray arrayValueCut = obj_ItemValue.getJSONArray("array_value_cut");
                                for (int m = 0; m < arrayValueCut.length(); m++) {

                                    JSONObject obj_ValueCut = arrayValueCut.getJSONObject(m);
                                    String value = obj_ValueCut.getString("value");

                                    arrayValueCuts.add(new ArrayValueCut(value));
                                }

                                // The working item status is "0" when the server status is "0",
                                // and "1" for any other value; for example, "2" becomes "1". The
                                // server value is stored separately, so the save check can compare
                                // the two.
                                String StatusApprove = "1";
                                if(approve_status_item.equals("0")) {
                                    StatusApprove = approve_status_item;
                                }

                                arrayItemValues.add(new ArrayItemValueRecheck(seq_no_item, approve_status_item, driven_no,
                                        delivery_no, code_id, receive_dateout, weight_gt_item, weight_bdt_item, quality,
                                        cut_name, comment_mos1, comment_mos2, arraySubItemValue1s, arraySubItemValue2s,
                                        StatusApprove, arrayValueCuts, comment_cut));
                            }

                            // The row follows the same rule: server "0" stays "0" and anything
                            // else starts as "1". Every freshly parsed row therefore already
                            // passes the completeness check in CheckDataCheckbox.
                            String StatusApprove = "1";
                            if(approve_status.equals("0")) {
                                StatusApprove = approve_status;
                            }

                            arrayListingItemReCheckQWS.add(new ArrayListingItemReCheckQWS(customer_name, branch_name, approve_status,
                                    customer_id, seq_no, weight_gt, weight_bdt, moisture, cut_bdt, weight_bdt_net, arrayHeadValues,
                                    arrayItemValues, StatusApprove, arraySumValueCuts));

                        }

                        // Header specs scroll horizontally. The recycled view pool is cleared so
                        // views from an earlier adapter are not reused with the new one.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityListingReCheckQWS.this, LinearLayoutManager.HORIZONTAL, false);
                        layoutManager.setAutoMeasureEnabled(true);
                        ListHead.getRecycledViewPool().clear(); //เคลียร์ Cache
                        ListHead.setLayoutManager(layoutManager);
                        myAdapterHeadSpecReCheck = new MyAdapterHeadSpecReCheck(getApplicationContext(), arrayHeadQWS1s);
                        ListHead.setAdapter(myAdapterHeadSpecReCheck);
                        ListHead.invalidate(); //อัพเดตค่าลง Adapter ใหม่

                        RecyclerView.LayoutManager layoutManagerData = new LinearLayoutManager(ActivityListingReCheckQWS.this);
                        layoutManagerData.setAutoMeasureEnabled(true);

                        // setChecked does not call the click listener, so ticking Approve here
                        // leaves the statuses parsed above as they are instead of overwriting them
                        // with "1".
                        CheckApprove.setChecked(true);

                        // Shows the row count followed by a fixed label.
                        textNumRow.setText(arrayListingItemReCheckQWS.size() + " รายการ ");
                        ListData.getRecycledViewPool().clear(); //เคลียร์ Cache
                        ListData.setLayoutManager(layoutManagerData);
                        // The adapter gets the rows, the title, the header lists, both checkboxes
                        // and StatusNew; setUpdateStatus later calls notifyDataSetChanged on it.
                        myAdapterReCheckHead = new MyAdapterReCheckHead(getApplicationContext(), arrayListingItemReCheckQWS,
                                title, arrayHeadQWS1s, arrayHeadQWS2s, CheckApprove, CheckReTest, StatusNew, arrayHeadQWS3s);
                        ListData.setAdapter(myAdapterReCheckHead);
                        ListData.invalidate(); //อัพเดตค่าลง Adapter ใหม่
                    } else {
                        // No rows: only the no-data view appears, without the retry overlay.
                        layoutNodata.setVisibility(View.VISIBLE); //แสดง
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // Malformed reply: both the no-data view and the retry overlay appear, so the
                    // user can reload.
                    layoutNodata.setVisibility(View.VISIBLE); //แสดง
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server error: the same views appear as for a parse failure, with the
                // message chosen by the shared Volley error alert.
                layoutNodata.setVisibility(View.VISIBLE); //แสดง
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Volley calls this when it builds the request body, so the fields are read at that
            // point; all of them are set in onCreate.
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("StepNo", StepNo);
                params.put("DateOut", DateOut);
                params.put("WcSpec", WcSpec);
                params.put("BranchId", BranchId);
                params.put("SeqHead", SeqHead);
                params.put("SearchBranchId", SearchBranchId);
                params.put("SearchWcSpec", SearchWcSpec);
                params.put("SearchStartDate", SearchStartDate);
                params.put("SearchEndDate", SearchEndDate);

                return params;
            }
        };
        // Loads go through the shared queue singleton; saves use a separate one.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(sr);
    }

    /**
     * Shows a non-cancelable spinner, waits 100 ms on a worker thread, then posts
     * DataListingApprove to a Handler created on the calling thread. Both callers run on the main
     * thread (onCreate and the Retry click), so the request and all view updates stay there. Each
     * call replaces the progressDialog field with a new dialog.
     */
    private void LoadDataListingApprove() {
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
                    // An interrupted sleep is ignored, and the post still happens.
                    Thread.sleep(100);
                } catch (Exception e) {

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataListingApprove();
                    }
                });
            }
        }).start();
    }

    /**
     * The toolbar back arrow closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly; nothing chosen here is saved.
        finish();
    }

    /**
     * Copies nine extras into fields. new String(...) needs a non-null argument, so each extra
     * must be present in the Intent, otherwise this throws NullPointerException.
     */
    private void getIntentValue() {
        Intent intent = getIntent();
        StepNo = new String(intent.getStringExtra("StepNo"));
        DateOut = new String(intent.getStringExtra("DateOut"));
        WcSpec = new String(intent.getStringExtra("WcSpec"));
        BranchId = new String(intent.getStringExtra("BranchId"));
        SeqHead = new String(intent.getStringExtra("SeqHead"));

        SearchBranchId = new String(intent.getStringExtra("SearchBranchId"));
        SearchWcSpec = new String(intent.getStringExtra("SearchWcSpec"));
        SearchStartDate = new String(intent.getStringExtra("SearchStartDate"));
        SearchEndDate = new String(intent.getStringExtra("SearchEndDate"));
    }

    /**
     * onPause, onStop and onDestroy all report a pause to MyApplication, so one teardown can
     * report it up to three times; onResume reports the resume.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed, so its window does
        // not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE); //อ่านค่าTempLanguage
        // The base context is wrapped with Language fixed to "th". Because this runs before
        // onCreate, resources and Language are set before any view is made.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Writes one status into every row and every item of each row, then refreshes the data list.
     * For example, checking Approve writes "1" everywhere and clearing it writes "-1" everywhere.
     * myAdapterReCheckHead must already exist, and it is created only by a successful load.
     */
    private void setUpdateStatus(String status) {
        for (int i = 0; i < arrayListingItemReCheckQWS.size(); i++) {
            final ArrayListingItemReCheckQWS arrayListingItemReCheckQWS = ActivityListingReCheckQWS.this.arrayListingItemReCheckQWS.get(i);

            arrayListingItemReCheckQWS.setStatusApprove(status);

            for (int j = 0; j < arrayListingItemReCheckQWS.getArrayItemValues().size(); j++) {
                final ArrayItemValueRecheck arrayItemValueRecheck = arrayListingItemReCheckQWS.getArrayItemValues().get(j);
                arrayItemValueRecheck.setStatusApproveItem(status);
            }
        }

        myAdapterReCheckHead.notifyDataSetChanged();
    }

    /**
     * Decides what the save button does. Every row must have a status other than "-1". A comment
     * is then required when a "0" choice was made on data the server had not already marked "0".
     * Example: a row with server status "1" and current "0" opens the comment dialog, while a row
     * the server gave "0" whose items were all "0" from the server does not.
     */
    private void CheckDataCheckbox() {
        boolean allRowsChosen = false;
        boolean noCommentNeeded = true;

        // With an empty list the loop never runs, allRowsChosen stays false and the warning toast
        // is shown.
        for(int i = 0; i < arrayListingItemReCheckQWS.size(); i++) {
            final ArrayListingItemReCheckQWS arrayListingItemReCheckQWS = this.arrayListingItemReCheckQWS.get(i);
            if(arrayListingItemReCheckQWS.getStatusApprove().equals("-1")) {
                allRowsChosen = false;
                break;
            } else {
                // Set on each pass, so it ends true only when the list is non-empty and no "-1"
                // row was met.
                allRowsChosen = true;
            }
        }

        // Example: rows at "0" and "1" pass; rows at "1" and "-1" hit the break and get the
        // warning toast.
        if(allRowsChosen) {
            for(int j = 0; j < arrayListingItemReCheckQWS.size(); j++) {
                final ArrayListingItemReCheckQWS arrayListingItemReCheckQWS = this.arrayListingItemReCheckQWS.get(j);
                // For a row the server already gave "0", only items whose server status differs
                // and whose current status is "0" need a comment. For any other row, the row's own
                // current "0" is enough.
                if(arrayListingItemReCheckQWS.getApprove_status().equals("0")) {
                    for (int k = 0; k < arrayListingItemReCheckQWS.getArrayItemValues().size(); k++) {
                        final ArrayItemValueRecheck arrayItemValueRecheck = arrayListingItemReCheckQWS.getArrayItemValues().get(k);

                        if(!arrayItemValueRecheck.getapprove_status_item().equals("0")) {
                            if(arrayItemValueRecheck.getStatusApproveItem().equals("0")) {
                                noCommentNeeded = false;
                                // This break leaves only the item loop. noCommentNeeded stays false,
                                // and the outer loop goes on without changing it.
                                break;
                            }
                        }
                    }
                } else {
                    if(arrayListingItemReCheckQWS.getStatusApprove().equals("0")) {
                        noCommentNeeded = false;
                        // This break ends the row loop at the first such row.
                        break;
                    }
                }
            }

            if(!noCommentNeeded) {
                ShowDialogComment();
            } else {
                // No comment needed: a confirmation leads to LoadSaveApproveQWS. That request
                // sends whatever Comment holds, which is empty unless an earlier save click in the
                // comment dialog stored text.
                new SweetAlertDialog(this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialogs) {
                                dialogs.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialogs) {
                                dialogs.dismissWithAnimation();
                                LoadSaveApproveQWS();
                            }
                        })
                        .show();
            }
        } else {
            // Reached with an empty list or with any row at "-1".
            TastyToast.makeText(getApplication(), "กรุณาเลือกรายการให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Modal comment dialog, full width and not cancelable by back or by an outside touch. It
     * closes only through its save confirmation or the cancel icon.
     */
    private void ShowDialogComment() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_comment_approve_qws);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //ปิดเส้นขอบมุมมนสีขาว

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window windows = dialog.getWindow();
        //ความกว้าง ความสูง
        layoutParams.copyFrom(windows.getAttributes());
        // Only width and height change; the window's other attributes are copied over unchanged.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windows.setAttributes(layoutParams);

        RelativeLayout relativeLayout = dialog.findViewById(R.id.root_view);
        relativeLayout.requestLayout();
        relativeLayout.requestFocus();

        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before validation, so even empty text replaces the previous Comment.
                Comment = comment.getText().toString();

                // Empty text only shows a warning and leaves the dialog open.
                if(Comment.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุข้อเสนอแนะ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    new SweetAlertDialog(ActivityListingReCheckQWS.this)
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
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // The comment dialog closes only once the save is confirmed;
                                    // cancelling the confirmation keeps it open for editing.
                                    dialog.cancel();
                                    dialog.dismiss();
                                    LoadSaveApproveQWS();
                                }
                            })
                            .show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
                // Cancel closes without saving, and Comment keeps whatever the last save click
                // stored.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });

        dialog.show();
    }

    /**
     * Same 100 ms delayed main-thread pattern as LoadDataListingApprove, with SaveApproveQWS as
     * the posted work.
     */
    private void LoadSaveApproveQWS() {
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
                    Thread.sleep(100);
                } catch (Exception e) {

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveQWS();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the save payload from the current working statuses and posts it.
     */
    private void SaveApproveQWS() {
        JSONArray array_all = new JSONArray();
        JSONArray array_item = new JSONArray();
        for (int a = 0; a < arrayListingItemReCheckQWS.size(); a++) {
            final ArrayListingItemReCheckQWS arrayListingItemReCheckQWS = ActivityListingReCheckQWS.this.arrayListingItemReCheckQWS.get(a);

            // Only rows whose working status is "0" are sent and rows at "1" are left out, so when
            // no row is "0" JsonReCheckCustomerHead is the empty array "[]".
            if(arrayListingItemReCheckQWS.getStatusApprove().equals("0")) {
                JSONObject obj_head = new JSONObject();
                JSONArray array_sub_item = new JSONArray();
                try {
                    obj_head.put("StatusApprove", arrayListingItemReCheckQWS.getStatusApprove());
                    obj_head.put("customer_id", arrayListingItemReCheckQWS.getCustomer_id());
                    obj_head.put("Seq_no", arrayListingItemReCheckQWS.getSeq_no());

                    // Every item of a sent row goes with it, whatever its own status. One entry
                    // looks like
                    // {"StatusApprove":"0","customer_id":...,"Seq_no":...,"JsonItem":[{"StatusApproveItem":"1","Seq_no_item":...}]}.
                    for (int b = 0; b < arrayListingItemReCheckQWS.getArrayItemValues().size(); b++) {
                        final ArrayItemValueRecheck arrayItemValueRecheck = arrayListingItemReCheckQWS.getArrayItemValues().get(b);

                        JSONObject obj_item = new JSONObject();
                        obj_item.put("StatusApproveItem", arrayItemValueRecheck.getStatusApproveItem());
                        obj_item.put("Seq_no_item", arrayItemValueRecheck.getseq_no_item());

                        array_sub_item.put(obj_item);
                    }

                    obj_head.put("JsonItem", array_sub_item);

                    array_all.put(obj_head);
                } catch (Exception ex) {
                    // A failure while filling a row is printed, and that row is left out of the
                    // payload.
                    ex.printStackTrace();
                }
            }
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_qws.php?mode=SaveReCheckQWS", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                //เก็บสถานะการทำงานของ API ว่า ทำงานตรงไหนอยู่
                CustomApplication.SaveLogResponseAPIApplication(ActivityListingReCheckQWS.this.getApplication(), response, TOKEN, UserID, "https://backend.example/application/sql_qws.php?mode=SaveReCheckQWS");

                // The reply is logged just above, before parsing, so malformed replies are
                // recorded too; the spinner then closes whatever the reply contains.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // StatusID 1 means success. Any other value shows the retry message through
                    // AlertFail, and the user stays on this screen with the statuses unchanged.
                    if (jsonObject.getInt("StatusID") == 1) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityListingReCheckQWS.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                        sweetAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                        sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                // Static flag read by FragmentReCheckQuality. It is set only after
                                // the user confirms the success dialog, right before the screen
                                // closes.
                                FragmentReCheckQuality.StatusSave = "1";
                                finish();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        String title = getResources().getString(R.string.text_dialog_title_alert);
                        String mgs = getResources().getString(R.string.text_data_fail_try_again);
                        AlertFail(title, mgs);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    String title = getResources().getString(R.string.text_dialog_title_alert);
                    String mgs = getResources().getString(R.string.text_data_fail);
                    AlertFail(title, mgs);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Two messages appear here: the shared Volley alert and the AlertFail dialog.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
                String title = getResources().getString(R.string.text_dialog_title_alert);
                String mgs = getResources().getString(R.string.text_data_fail);
                AlertFail(title, mgs);
            }
        }) {
            // Replaces null values with "". Only existing keys are overwritten, which a HashMap
            // allows during entrySet iteration without a ConcurrentModificationException.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map getParams() {
                Collections.emptyMap();

                // The identifiers, the serialized rows, Comment and LogSystem form the body;
                // checkParams turns any null value into "" before Volley encodes it.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_head", SeqHead);
                params.put("step_no", StepNo);
                params.put("JsonReCheckCustomerHead", array_all.toString());
                params.put("comment", Comment);
                params.put("LogSystem", LogSystem);

                return checkParams(params);
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the charset from the headers, so a reply without headers is
                // rebuilt with an empty header map before parsing.
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(),
                            response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Saves use their own queue singleton, separate from the one used for loading.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Error dialog with a single OK button. It is not cancelable, so only that button closes it,
     * and the screen is left as it was.
     */
    private void AlertFail(String title, String mgs) {
        SweetAlertDialog SW = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        SW.setTitleText(title);
        SW.setContentText(mgs);
        SW.setConfirmText(getResources().getString(R.string.text_dialog_ok));
        SW.setCancelable(false);
        SW.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        SW.show();
    }
}
