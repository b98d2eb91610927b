/*
 * Shows one employee's MBO record for review and posts an approve or reject decision to a remote
 * endpoint through Volley. onCreate binds the views, then getDataIntent copies the launching
 * intent's extras into fields and decides which panels show. LoadGetItemDetailMBO then fetches the
 * items, and GetItemListMBO groups them by type, totals them and hands them to
 * MyAdapterTypeApproveMBO, with SetValueDeduction filling the deduction panel. The sts code from
 * the intent drives visibility, reference values and which save path runs. CheckStatus, set by the
 * two checkboxes, must leave "-1" before CheckSaveMBO lets a save start.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterAttachFileApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter.MyAdapterTypeApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayItemDetailApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayShareItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayTypeItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataFileApproveMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is shared across callbacks: the intent fields and sts are set once in
 * getDataIntent, and the item lists are rebuilt on every load, which the save methods read back
 * when building the request body.
 */
public class DetailDataItemApproveMBO extends AppCompatActivity {

    /**
     * Login preferences; UserID and TOKEN default to an empty string when absent and are sent as
     * parameters with every request.
     */
    private SharedPreferences sp;
    private String UserID,TOKEN;

    private Toolbar toolbar;
    /**
     * True only for sts "r" or "s", set in getDataIntent; when true, leaving by back or the home
     * arrow asks for confirmation first.
     */
    private boolean StatusBack = false;
    private AutoCompleteTextView inputCommentBossAll,inputValueBossAll,EdittextComment;
    private LinearLayout LayoutinputBossAll,layoutValue,layoutValueBoss,layoutCheckbox,layoutPointTypeS;
    private Button btnFlow,btnAttachment;
    private TextView textValueRef,textValue,textValueBoss,textPointBoss,textPointHr1,textPointHr2,
            textSumAll,textSumDeduction,textCommentHr1,textCommentHr2,textCommentBoss;
    private CheckBox checkBoxApproveMBO,checkBoxNoApproveMBO;
    private AppCompatButton btnSave,Retry;
    /**
     * Pattern "0.00" gives two fixed decimals, so 3.5 shows as "3.50" and 2 as "2.00".
     */
    private DecimalFormat formater;
    private RecyclerView RecyclerViewitemMBO;

    /**
     * Decision picked by the checkboxes: "-1" means none, otherwise "Approve" or "NoApprove".
     * CheckSaveMBO refuses to save while it is "-1".
     */
    private String CheckStatus = "-1";
    /**
     * Working lists filled by GetItemListMBO; each is replaced with a fresh list at the start of a
     * load, so a retry never appends to older data.
     */
    private ArrayList<ArrayItemDetailApproveMBO> listItemMBOS = new ArrayList<>();
    private ArrayList<ArrayShareItemApproveMBO> arrayShareItemMBOS = new ArrayList<>();
    private ArrayList<ArrayMapItemApproveMBO> arrayMapItemMBOS = new ArrayList<>();
    private ArrayList<ArrayTypeItemApproveMBO> arrayTypeItemMBOS = new ArrayList<>();
    private ArrayList<DataFileApproveMBO> dataFileApproveMBO = new ArrayList<>();
    /**
     * Built anew after each successful load; it receives the type list, the share list and three
     * of this activity's total views.
     */
    private MyAdapterTypeApproveMBO myAdapterTypeApproveMBO;

    /**
     * One field shared by the load and both save paths; each creates a new dialog here, and the
     * Volley callbacks dismiss whichever one is current.
     */
    private ProgressDialog progressDialog;

    private String LogSystem = "android";

    private RelativeLayout layoutErrorData;

    /** For Language **/
    private SharedPreferences spLanguage; /** For Language Shared Preferences **/
    private SharedPreferences.Editor editorLanguage; /** For Language Shared Editor Preferences **/
    /**
     * Read in attachBaseContext before onCreate; Language is later sent with the save requests and
     * passed to the Volley error alert.
     */
    private String Language,LanguageID;

    /**
     * Key of the record being reviewed; sent with the load request and placed in every save
     * payload.
     */
    private String mbo_head_id;
    /**
     * Plain copies of the launching intent's extras, set once in getDataIntent; sts is read again
     * while parsing and saving, so it must be set before any load.
     */
    private String emp_id,date,sts,th_name,th_surname,applicant_id,postion,dep_name,postion_id,dept_id,
            sect_id,side_id,status,status_view,value,sum_value_boss,check_approve,inputComment,txt_approve_main,
            txt_approve_sum,deduction_boss,status_id,path_file,main_file,image_profile,month,year;

    private TextView textID,textName,textPosition,textDate,textStatus;
    private SelectableRoundedImageView imageProfile;
    private CardView CardPoint;

    /**
     * Holds the comment text last placed into a save payload on a path other than Approve.
     */
    private String valueComment;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the stored language must be read here for SettingLanguage.wrap
        // to apply to every resource the activity loads; defaults are "th" and "0".
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID","0");

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language)); /** For Login Language SetLanguage Class **/
    }

    /**
     * Asks for confirmation only when StatusBack is set; otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if(StatusBack){
            AlertBack();
        }else {
            finish();
        }
    }

    /**
     * Two-button confirmation: cancel only dismisses the dialog, confirm closes the activity
     * without saving anything.
     */
    private void AlertBack(){
        new SweetAlertDialog(DetailDataItemApproveMBO.this)
                .setTitleText(getResources().getString(R.string.text_dialog_title_confirm))
                .setContentText(getResources().getString(R.string.text_subtitle_dialog_back))
                .setCancelText(getResources().getString(R.string.text_dialog_cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .showCancelButton(true)
                .setConfirmText(getResources().getString(R.string.text_dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_detail_data_item_approve);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is used unchecked here but null-checked just below; both rely on
        // setSupportActionBar having run.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Credentials come from the "LoginPreferences" store written elsewhere in the app; they
        // are read once per creation.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        layoutErrorData = findViewById(R.id.reload);
        // Raises the reload panel above sibling views so that, when a load fails and it becomes
        // visible, it is drawn over the content.
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        imageProfile = findViewById(R.id.image_emp);
        textID = findViewById(R.id.emp_id);
        textName = findViewById(R.id.name);
        textPosition = findViewById(R.id.postion);
        textDate = findViewById(R.id.date);
        textStatus = findViewById(R.id.status_name);
        layoutCheckbox = findViewById(R.id.layout_checkbox);

        CardPoint = findViewById(R.id.card_point);
        // Shared formatter for every total and point view on the screen.
        formater = new DecimalFormat("0.00");

        // Retry runs the whole load again, including a new progress dialog and fresh item lists.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadGetItemDetailMBO();
            }
        });

        btnFlow = findViewById(R.id.btn_flow);
        btnAttachment = findViewById(R.id.btn_file);

        layoutPointTypeS = findViewById(R.id.layout_point_s);
        layoutValue = findViewById(R.id.layout_value);
        layoutValueBoss = findViewById(R.id.layout_value_boss);

        textValueRef = findViewById(R.id.value_ref);
        textValue = findViewById(R.id.value);
        textValueBoss = findViewById(R.id.value_boss);

        textCommentBoss = findViewById(R.id.comment_boss);
        textCommentHr1 = findViewById(R.id.comment_hr1);
        textCommentHr2 = findViewById(R.id.comment_hr2);

        textPointBoss = findViewById(R.id.point_boss);
        textPointHr1 = findViewById(R.id.point_hr1);
        textPointHr2 = findViewById(R.id.point_hr2);

        textSumDeduction = findViewById(R.id.sum_deduction);
        textSumAll = findViewById(R.id.sum_all);

        checkBoxApproveMBO = findViewById(R.id.checkbox_approve_all_mbo);
        checkBoxNoApproveMBO = findViewById(R.id.checkbox_noapprove_all_mbo);

        checkBoxApproveMBO.setTypeface(ResourcesCompat.getFont(getApplicationContext(),R.font.kanit_light));
        checkBoxNoApproveMBO.setTypeface(ResourcesCompat.getFont(getApplicationContext(),R.font.kanit_light));

        btnSave = findViewById(R.id.save_in_mbo);

        LayoutinputBossAll = findViewById(R.id.input_boss_all);
        inputCommentBossAll = findViewById(R.id.input_comment_boss_all);
        inputValueBossAll = findViewById(R.id.input_value_boss_all);

        EdittextComment = findViewById(R.id.comment);

        RecyclerViewitemMBO = findViewById(R.id.list_item_type);
        // The item list sizes to a fixed box, holds up to 20 off-screen row views in its cache and
        // does not take part in nested scrolling.
        RecyclerViewitemMBO.setItemAnimator(new DefaultItemAnimator());
        RecyclerViewitemMBO.setHasFixedSize(true);
        RecyclerViewitemMBO.setNestedScrollingEnabled(false);
        RecyclerViewitemMBO.setItemViewCacheSize(20);
        RecyclerViewitemMBO.setDrawingCacheEnabled(true);
        RecyclerViewitemMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Static flag on ApproveMBOandMIB: cleared when this screen opens and set to 1 after a
        // successful save or a failed request, so whoever reads it can tell a change may have
        // happened.
        ApproveMBOandMIB.Refresh_M = 0;

        // Order matters: the request built by LoadGetItemDetailMBO reads mbo_head_id, year and
        // month, and its response handling reads sts, all of which getDataIntent sets.
        getDataIntent();
        LoadGetItemDetailMBO();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckSaveMBO validates the choice and confirms before any network call is made.
                CheckSaveMBO();
            }
        });

        // The two checkboxes act as a pair: checking one unchecks the other, and unchecking either
        // puts CheckStatus back to "-1".
        checkBoxApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every click on the approve box hides and unfocuses the comment field, whether
                // the box ends up checked or not, because only a rejection takes a comment.
                EdittextComment.setVisibility(View.GONE);
                EdittextComment.clearFocus();

                if (checkBoxApproveMBO.isChecked()){
                    checkBoxNoApproveMBO.setChecked(false);
                    CheckStatus = "Approve";
                }else{
                    CheckStatus = "-1";
                }

            }
        });

        checkBoxNoApproveMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBoxNoApproveMBO.isChecked()){

                    checkBoxApproveMBO.setChecked(false);
                    CheckStatus = "NoApprove";

                    // A rejection reveals the comment field and moves focus into it so the reason
                    // can be typed; its text is read at save time.
                    EdittextComment.setVisibility(View.VISIBLE);
                    EdittextComment.setFocusable(true);
                    EdittextComment.requestFocus();

                }else{
                    CheckStatus = "-1";
                    EdittextComment.clearFocus();
                    EdittextComment.setVisibility(View.GONE);
                }
            }
        });

        /**
         * If user keep value that  > value_ref will alert and set to 0.
         */

        inputValueBossAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including the programmatic setText calls here and in
            // SetValueDeduction, so those calls re-enter this method.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied field counts as zero, so clearing it shows a deduction of 0.0 and the
                // full reference value as the total.
                String txtvalueBossALL = inputValueBossAll.getText().toString();
                if(txtvalueBossALL.length()==0){
                    txtvalueBossALL = "0";
                }

                // The reference comes from the text of textValueRef, formatted by GetItemListMBO;
                // if either string fails to parse, both values fall back to 0.
                double value_ref = 0,value_boss = 0;
                try{
                    value_ref = Double.parseDouble(textValueRef.getText().toString());
                    value_boss = Double.parseDouble(txtvalueBossALL);
                }catch (Exception e){
                    e.printStackTrace();
                    value_ref = 0;
                    value_boss = 0;
                }

                // Example: with reference "10.00", typing "12" fails the check, shows an error
                // toast and resets the field to "0", which re-enters this method and shows 0.0 and
                // 10.0.
                if (value_boss > value_ref){

                    TastyToast.makeText(getApplication(),getResources().getString(R.string.text_no_input_beyond), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                    inputValueBossAll.setText("0");

                }else{

                    textSumDeduction.setText("" + value_boss);
                    textSumAll.setText("" + (value_ref - value_boss));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Lists the attachments parsed from the intent in a full-width dialog with a transparent
     * background; only opened when that list is non-empty.
     */
    private void ShowDialogListFile() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_m);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps everything except the width and height
        // that are overridden next.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView cancel = dialog.findViewById(R.id.cancel);

        final RecyclerView recyclerView_cdp = dialog.findViewById(R.id.list_attach_data);
        recyclerView_cdp.setItemAnimator(new DefaultItemAnimator());
        recyclerView_cdp.setHasFixedSize(false);
        recyclerView_cdp.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
        recyclerView_cdp.setLayoutManager(layoutManager);
        // The adapter is given the same list object held in dataFileApproveMBO.
        recyclerView_cdp.setAdapter(new MyAdapterAttachFileApproveMBO(this,dataFileApproveMBO,getApplicationContext()));
        recyclerView_cdp.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The close icon is the only in-dialog exit; because the dialog is cancelable,
                // back or an outside tap also closes it.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Copies every expected extra into a field and sets the header, status colour, panel
     * visibility, flow button and attachment button from them. Each extra must be present, because
     * new String(String) throws on a null argument.
     */
    private void getDataIntent(){

        Intent intent = getIntent();

        // Also the key for the detail request and the save payloads.
        mbo_head_id  = new String(intent.getStringExtra("mbo_head_id"));
        emp_id  = new String(intent.getStringExtra("emp_id"));
        date  = new String(intent.getStringExtra("date"));
        sts  = new String(intent.getStringExtra("sts"));
        txt_approve_main  = new String(intent.getStringExtra("txt_approve_main"));
        txt_approve_sum  = new String(intent.getStringExtra("txt_approve_sum"));
        deduction_boss  = new String(intent.getStringExtra("deduction_boss"));
        status  = new String(intent.getStringExtra("status"));
        status_id  = new String(intent.getStringExtra("status_id"));
        th_name  = new String(intent.getStringExtra("th_name"));
        th_surname  = new String(intent.getStringExtra("th_surname"));
        applicant_id  = new String(intent.getStringExtra("applicant_id"));
        postion  = new String(intent.getStringExtra("postion"));
        dep_name  = new String(intent.getStringExtra("dep_name"));
        postion_id  = new String(intent.getStringExtra("postion_id"));
        dept_id  = new String(intent.getStringExtra("dept_id"));
        sect_id  = new String(intent.getStringExtra("sect_id"));
        side_id  = new String(intent.getStringExtra("side_id"));
        status_view  = new String(intent.getStringExtra("status_view"));
        value  = new String(intent.getStringExtra("value"));
        sum_value_boss  = new String(intent.getStringExtra("sum_value_boss"));
        check_approve  = new String(intent.getStringExtra("check_approve"));
        inputComment  = new String(intent.getStringExtra("inputComment"));
        path_file  = new String(intent.getStringExtra("path_file"));
        main_file  = new String(intent.getStringExtra("main_file"));
        image_profile  = new String(intent.getStringExtra("image_profile"));
        month  = new String(intent.getStringExtra("month"));
        year  = new String(intent.getStringExtra("year"));

        // Profile photo is loaded asynchronously; a failed load or a null URL both show the same
        // placeholder drawable.
        Glide.with(this)
                .load(image_profile)
                .error(R.drawable.bg_addimage)
                .fallback(R.drawable.bg_addimage)
                .into(imageProfile);

        textID.setText(emp_id);
        dataFileApproveMBO = new ArrayList<>();

        textPosition.setText(postion);
        textName.setText(th_name + " " + th_surname);

        // Year extra must be a plain integer; 543 is added to it before it is shown next to the
        // month name from CustomApplication.getNameMonth.
        int buddhistyear = Integer.parseInt(year) + 543;
        String month_name = "";
        month_name = CustomApplication.getNameMonth(getApplicationContext(), month);

        textDate.setText(month_name + " " + buddhistyear);

        //Convert to ArrayList File
        String STRING_LIST=new String(intent.getStringExtra("json_file"));
        Gson gson=new Gson();

        // Replaces the empty list created above with the parsed array; the json_file extra must
        // hold a JSON array of file entries.
        dataFileApproveMBO=gson.fromJson(STRING_LIST,new TypeToken<ArrayList<DataFileApproveMBO>>(){}.getType());

        textStatus.setText(status);

        // Codes "z", "G" and "a" show both value panels; "s" and any other code hide both.
        if (sts.equals("z") || sts.equals("G") || sts.equals("a")){
            layoutValue.setVisibility(View.VISIBLE);
            layoutValueBoss.setVisibility(View.VISIBLE);
        }else if (sts.equals("s")){
            layoutValue.setVisibility(View.GONE);
            layoutValueBoss.setVisibility(View.GONE);
        }else{
            layoutValue.setVisibility(View.GONE);
            layoutValueBoss.setVisibility(View.GONE);
        }

        // Codes "r" and "s" are the ones that show the approve/reject checkboxes, and only these
        // turn on the leave confirmation.
        if (sts.equals("r") || sts.equals("s")){

            StatusBack = true;
            layoutCheckbox.setVisibility(View.VISIBLE);

        }else{

            StatusBack = false;
            layoutCheckbox.setVisibility(View.GONE);

        }

        String sumall = "";
        // For "r", "n" and "y" the point panel is hidden and the flow tooltip uses
        // txt_approve_main; for any other code the panel shows and txt_approve_sum is used.
        if (sts.equals("r") || sts.equals("n") || sts.equals("y")){

            layoutPointTypeS.setVisibility(View.GONE);

            sumall = txt_approve_main;

        }else{

            layoutPointTypeS.setVisibility(View.VISIBLE);

            sumall = txt_approve_sum;

        }

        // Status text colour by code: orange for "r", "s", "t"; red for "n", "f", "k"; the primary
        // colour for "y", "a", "o", "z", "G"; blue for any other value.
        if (sts.equals("r") || sts.equals("s") || sts.equals("t")){
            textStatus.setTextColor(getResources().getColor(R.color.Orange));
        }else if (sts.equals("n") || sts.equals("f") || sts.equals("k")){
            textStatus.setTextColor(getResources().getColor(R.color.Red));
        }else if (sts.equals("y") || sts.equals("a") || sts.equals("o") || sts.equals("z") || sts.equals("G")){
            textStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            textStatus.setTextColor(getResources().getColor(R.color.Blue));
        }

        // Copied into a final local so the anonymous click listener can capture it.
        final String finalSumall = sumall;
        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the tooltip only when txt_approve_main is non-empty, whichever of the two
                // texts was chosen above; otherwise a fixed error toast appears.
                if (txt_approve_main.length() != 0){

                    Boolean lessandroid7;

                    // CustomApplication.setNewHtml builds the markup that the tooltip renders
                    // through Html.fromHtml.
                    String html = CustomApplication.setNewHtml(finalSumall);

                    SimpleTooltip.Builder tooltip;

                    // Below Android 7.0 only the one-argument Html.fromHtml exists. From 7.0 the
                    // flags variant is used in legacy mode. Both builders otherwise
                    // set the same options.
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        lessandroid7 = false;
                    }else {

                        lessandroid7  = true;
                    }

                    if(lessandroid7){

                        tooltip = new SimpleTooltip.Builder(getApplication())
                            .anchorView(view)
                            .text(Html.fromHtml(html))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true);

                    }else{
                        tooltip = new SimpleTooltip.Builder(getApplication())
                            .anchorView(view)
                            .text(Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .animated(true)
                            .transparentOverlay(false);
                    }

                    // Both builders share this content layout; the tooltip is modal, so it holds
                    // input until dismissed.
                    tooltip.contentView(R.layout.tooltip_custom, R.id.tv_text)
                            .focusable(true)
                            .build()
                            .show();

                }else{

                    TastyToast.makeText(getApplicationContext(),"ไม่พบลำดับ Flow ผู้อนุมัติ",TastyToast.LENGTH_SHORT,TastyToast.ERROR);

                }

            }
        });

        // Green background when there are attachments, grey when there are none; the click handler
        // checks the same condition.
        if (dataFileApproveMBO.size() != 0){
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green_radius));
        }else{
            btnAttachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_radius));
        }

        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dataFileApproveMBO.size() != 0) {

                    ShowDialogListFile();

                }else{

                    TastyToast.makeText(getApplicationContext(),"ไม่พบไฟล์แนบ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);

                }

            }
        });

    }

    /**
     * Shows a non-cancelable spinner, then runs GetItemListMBO on the main thread about 100 ms
     * later. Called from onCreate and from the Retry button.
     */
    private void LoadGetItemDetailMBO(){

        // Hides the reload panel left visible by an earlier failed load.
        layoutErrorData.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A Handler created with no Looper argument binds to the calling thread, here the main
        // thread, so the posted runnable updates views on that thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    // The worker thread only sleeps and then posts; an interrupted sleep is
                    // ignored and the post still happens.
                    Thread.sleep(100);
                }catch (Exception e){
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //update ui here
                        GetItemListMBO();
                    }
                });


            }

        });
        thread.start();

    }

    /**
     * Posts the detail request and, on a success status, rebuilds the share, type and item lists,
     * fills the three value totals and attaches a new adapter. Any failure hides the card and
     * shows the reload panel.
     */
    private void GetItemListMBO(){

        // All four lists are replaced before the request goes out, so a failed load leaves them
        // empty rather than holding the previous data.
        listItemMBOS = new ArrayList<>();
        arrayShareItemMBOS = new ArrayList<>();
        arrayTypeItemMBOS = new ArrayList<>();
        arrayMapItemMBOS = new ArrayList<>();

        String URL = "https://api.company.example/application/sql_ews.php?mode=getItemApproveMBO";
        StringRequest getPointMBOAll = new StringRequest(Request.Method.POST
                , URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The spinner is dismissed first, so every outcome of parsing leaves it
                        // closed.
                        progressDialog.dismiss();

                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // Any StatusID other than 1 counts as a failure: the card is hidden,
                            // the reload panel appears and nothing is parsed.
                            if(jsonObject.getInt("StatusID") == 1){
                                CardPoint.setVisibility(View.VISIBLE);
                            }else{
                                CardPoint.setVisibility(View.GONE);
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                                return;
                            }

                            // All four keys must exist; a missing one throws JSONException, which
                            // ends in the same reload-panel path as a bad status.
                            JSONArray arrayhead = jsonObject.getJSONArray("ArrayTypeHeader");
                            JSONArray json_data_share = jsonObject.getJSONArray("ArrayShare");
                            JSONArray json_data_child_all = jsonObject.getJSONArray("array_item_mbo");

                            String Deduction = jsonObject.getString("Deduction");

                            // Share entries are stored as they come and given to the adapter
                            // unchanged.
                            for(int j = 0; j < json_data_share.length(); j++){
                                JSONObject json_share = json_data_share.getJSONObject(j);

                                String mbo_item_id = json_share.getString("mbo_item_id");
                                String item_link = json_share.getString("item_link");
                                String mbo_desc = json_share.getString("mbo_desc");
                                String descs = json_share.getString("descs");

                                arrayShareItemMBOS.add(new ArrayShareItemApproveMBO(mbo_item_id,item_link,mbo_desc,descs));

                            }

                            // Totals run across all types and items; a value string that fails to
                            // parse adds 0, so values "4" and "x" total 4.00.
                            double sumallinput=0.0,sumallbossinput=0.0,sumallref=0.0,value_ref=0.0,value=0.0,value_boss=0.0;
                            // Each header type scans the full item array and keeps the items whose
                            // type_id matches, so an item whose type matches no header is dropped.
                            for(int i = 0; i < arrayhead.length(); i++){
                                JSONObject json_type = arrayhead.getJSONObject(i);

                                String type_id = json_type.getString("type_id");
                                String type_name = json_type.getString("type_name");

                                // A new list per type, so each ArrayTypeItemApproveMBO keeps its
                                // own items instead of sharing one growing list.
                                listItemMBOS = new ArrayList<>();
                                for(int x = 0; x < json_data_child_all.length(); x++){

                                    JSONObject json_data_child = json_data_child_all.getJSONObject(x);

                                    String mbo_item_id = json_data_child.getString("mbo_item_id");
                                    String type_id_item = json_data_child.getString("type_id");

                                    if (type_id_item.equals(type_id)){

                                        String project_id = json_data_child.getString("project_id");
                                        String project_num = json_data_child.getString("project_num");
                                        String mbo_desc = json_data_child.getString("mbo_desc");
                                        String descs = json_data_child.getString("descs");
                                        String issue = json_data_child.getString("issue");
                                        String value_ref_child = json_data_child.getString("value_ref");
                                        String value_child = json_data_child.getString("value");
                                        String value_boss_child = json_data_child.getString("value_boss");
                                        String value_hr_child = json_data_child.getString("value_hr");
                                        String comment = json_data_child.getString("comment");
                                        String project_desc = json_data_child.getString("project_desc");
                                        String flow = json_data_child.getString("flow");

                                        try{

                                            value = Double.parseDouble(value_child);

                                        }catch (Exception e){

                                            e.printStackTrace();
                                            value = 0;

                                        }

                                        // Sum of the employee's own values, later shown in
                                        // textValue and used for the "s" total in
                                        // SetValueDeduction.
                                        sumallinput = sumallinput + value;

                                        try{

                                            value_boss = Double.parseDouble(value_boss_child);

                                        }catch (Exception e){

                                            e.printStackTrace();
                                            value_boss = 0;

                                        }

                                        // Sum of the boss values, shown in textValueBoss and used
                                        // for the "z", "G" and "a" totals in SetValueDeduction.
                                        sumallbossinput = sumallbossinput + value_boss;

                                        /*** Get Map Item ***/

                                        arrayMapItemMBOS = new ArrayList<>();
                                        // arr_mboitem_map must be present on every item or the
                                        // whole load fails; a new list per item keeps each item's
                                        // map entries separate.
                                        JSONArray arr_mboitem_map = json_data_child.getJSONArray("arr_mboitem_map");

                                        String seq_head,map_value,description,project_id_map;
                                        if (arr_mboitem_map.length() != 0){

                                            for(int a = 0; a < arr_mboitem_map.length(); a++){

                                                JSONObject json_data_map = arr_mboitem_map.getJSONObject(a);

                                                seq_head = json_data_map.getString("seq_head");
                                                project_id_map = json_data_map.getString("project_id");
                                                description = json_data_map.getString("description");
                                                map_value = json_data_map.getString("map_value");

                                                arrayMapItemMBOS.add(new ArrayMapItemApproveMBO(seq_head,project_id_map,description,map_value));

                                            }

                                        }

                                        /*** Get Map Item ***/

                                        /*** Reference ***/

                                        if (sts.equals("s")){
                                            // For code "s", the reference is the item's own value
                                            // when flow is "1" and its boss value otherwise;
                                            // example: flow "2", value_boss "6" gives a reference
                                            // of 6.
                                            if (flow.equals("1")){
                                                try{

                                                    value_ref = Double.parseDouble(value_child);

                                                }catch (Exception e){

                                                    e.printStackTrace();
                                                    value_ref = 0;

                                                }
                                            }else{
                                                try{

                                                    value_ref = Double.parseDouble(value_boss_child);
                                                }catch (Exception e){

                                                    e.printStackTrace();
                                                    value_ref = 0;
                                                }
                                            }
                                        }else{
                                            // Every other code takes the reference from the item's
                                            // value_ref field, with 0 for an unparsable string.
                                            try{

                                                value_ref = Double.parseDouble(value_ref_child);

                                            }catch (Exception e){

                                                e.printStackTrace();
                                                value_ref = 0;

                                            }
                                        }

                                        // Running reference total, shown in textValueRef; the
                                        // TextWatcher on the boss-wide input compares against that
                                        // text.
                                        sumallref = sumallref + value_ref;

                                        /*** Reference ***/

                                        String value_set = "";
                                        Log.e("Test",flow);
                                        // The item's starting input is the raw value string when
                                        // flow is "1" and the raw value_boss string otherwise,
                                        // unparsed.
                                        if (flow.equals("1")){
                                            value_set = json_data_child.getString("value");
                                        }else{
                                            value_set = json_data_child.getString("value_boss");
                                        }

                                        // Every item carries the screen's sts; the item is built
                                        // with an empty comment input and "-1" in the slot after
                                        // it.
                                        String status_array = sts;

                                        listItemMBOS.add(new ArrayItemDetailApproveMBO(mbo_item_id,type_id_item,project_id,
                                                project_num,mbo_desc,descs,issue,value_ref_child,value_child,value_boss_child,
                                                value_hr_child,comment,project_desc,flow,value_set,"",status_array,"-1",arrayMapItemMBOS));

                                    }
                                }

                                // The type is added even when no items matched it, so a header
                                // with an empty list still reaches the adapter.
                                arrayTypeItemMBOS.add(new ArrayTypeItemApproveMBO(type_id,type_name,listItemMBOS));

                            }// End Get Type Item

                            // Must be set before SetValueDeduction, because that method sets the
                            // boss-wide input, whose watcher reads this text as its reference.
                            textValueRef.setText(formater.format(sumallref));
                            textValue.setText(formater.format(sumallinput));
                            textValueBoss.setText(formater.format(sumallbossinput));

                            // Deduction is a single "@"-separated string; SetValueDeduction may
                            // overwrite the totals written by the watcher.
                            SetValueDeduction(Deduction,sumallinput,sumallbossinput);

                            // Clears recycled row views left from an earlier load before a new
                            // layout manager and adapter are attached.
                            RecyclerViewitemMBO.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManagerItem = new LinearLayoutManager(getApplication());
                            layoutManagerItem.setAutoMeasureEnabled(true);
                            RecyclerViewitemMBO.setLayoutManager(layoutManagerItem);
                            // The header strings are read back from the views filled in
                            // getDataIntent; three total views are handed to the adapter by
                            // reference.
                            myAdapterTypeApproveMBO = new MyAdapterTypeApproveMBO(getApplicationContext(),arrayTypeItemMBOS,arrayShareItemMBOS
                                                            ,status,year,month,textID.getText().toString(),textName.getText().toString()
                                                            ,textPosition.getText().toString(),emp_id,mbo_head_id
                                                            ,textValueRef,textSumAll,textSumDeduction);
                            RecyclerViewitemMBO.setAdapter(myAdapterTypeApproveMBO);
                            RecyclerViewitemMBO.invalidate();

                        }catch (JSONException e){

                            // Parse errors get the same treatment as a failure status; the second
                            // dismiss of the spinner has no further effect.
                            CardPoint.setVisibility(View.GONE);
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT,TastyToast.ERROR);

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors show the reload panel, and
                // CustomApplication.AlertVollyError reports the error in the chosen language.
                CardPoint.setVisibility(View.GONE);
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(),error,Language);

            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // Volley asks for these form fields when it builds the POST body; month and year
                // come from the intent extras.
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("mbo_head_id",mbo_head_id);
                params.put("mbo_year",year);
                params.put("mbo_month",month);


                return params;
            }

        };
        // The app-wide queue runs the request; its callbacks are delivered on the main thread.
        VollyRequestQueueAll.getInstance(DetailDataItemApproveMBO.this).addToRequestQueue(getPointMBOAll);

    }

    /**
     * Blocks saving until a choice is made, then asks for confirmation; the save path is chosen by
     * sts.
     */
    private void CheckSaveMBO(){

        // With nothing chosen, only a warning dialog appears and no request is built.
        if (CheckStatus.equals("-1")){

            SweetAlertDialog pDialog = new SweetAlertDialog(DetailDataItemApproveMBO.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
            pDialog.setContentText(getResources().getString(R.string.text_alert_select_approval_type));
            pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
            pDialog.setCancelable(false);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pDialog.show();

        }else{

            SweetAlertDialog sDialog = new SweetAlertDialog(this)
                    .setTitleText(getResources().getString(R.string.text_dialog_title_confirm))
                    .setContentText(getResources().getString(R.string.text_alert_save_sure))
                    .setCancelText(getResources().getString(R.string.text_dialog_cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .showCancelButton(true)
                    .setConfirmText(getResources().getString(R.string.text_dialog_confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Code "s" also sends per-item values and the boss-wide inputs; every
                            // other code sends only the header decision.
                            if (sts.equals("s")){
                                LoadSaveApproveMBOTypeS();
                            }else{
                                LoadSaveApproveMBOTypeR();
                            }
                        }
                    });
            sDialog.show();

        }

    }

    /**
     * Same spinner-then-delay pattern as the load, leading to SaveApproveMBOTypeR.
     */
    private void LoadSaveApproveMBOTypeR(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    Thread.sleep(100);
                }catch (Exception e){
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //update ui here
                        SaveApproveMBOTypeR();
                    }
                });


            }

        });
        thread.start();

    }

    /**
     * Builds a one-element JSON array describing the decision and posts it as the form field
     * JsonDataApprove.
     */
    private void SaveApproveMBOTypeR(){

        JSONArray jsonArray = new JSONArray();

        // CheckSaveMBO has already excluded "-1", so the array always holds one object here; with
        // "-1" it would be posted empty.
        if (!CheckStatus.equals("-1")){

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mbo_head_id",mbo_head_id);
                jsonObject.put("emp_id",emp_id);
                jsonObject.put("sts",sts);
                jsonObject.put("check_approve",CheckStatus);

                // An approval always sends an empty comment; a rejection sends whatever the
                // comment field holds, which may be empty.
                if (CheckStatus.equals("Approve")){

                    jsonObject.put("inputComment","");

                }else {

                    String txtcoment = EdittextComment.getText().toString();
                    valueComment = txtcoment;
                    jsonObject.put("inputComment",txtcoment);

                }

                // Sent as the constant "1" with every decision.
                jsonObject.put("status_inout","1");

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String URL = "https://api.company.example/application/sql_ews.php?mode=SaveApproveMBO";
        StringRequest savePointMBOAll = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Raw response is logged through CustomApplication together with the
                        // credentials and endpoint before it is parsed.
                        CustomApplication.SaveLogResponseAPIApplication(getApplication(),response,
                                TOKEN,UserID,"https://api.company.example/application/sql_ews.php?mode=SaveApproveMBO");

                        try {
                            progressDialog.dismiss();
                            SweetAlertDialog pDialog;
                            JSONObject jsonObject = new JSONObject(response);
                            // Only StatusID 1 counts as saved; other statuses show an error dialog
                            // and keep the screen open for another try.
                            if(jsonObject.getInt("StatusID") == 1){
                                pDialog = new SweetAlertDialog(DetailDataItemApproveMBO.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Hides the soft keyboard, which can still be up after
                                        // typing a comment, before the activity closes.
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        // Set before finish so the flag already shows a change
                                        // when the previous screen resumes.
                                        ApproveMBOandMIB.Refresh_M = 1;
                                        finish();
                                    }
                                });
                            }else{

                                // Error dialog only; CheckStatus and the comment are kept so
                                // confirming again resends the same decision.
                                pDialog = new SweetAlertDialog(DetailDataItemApproveMBO.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                pDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });

                            }

                            pDialog.show();

                        } catch (JSONException e) {
                            // An unparsable response still sets the refresh flag, because the
                            // server may have saved the decision.
                            progressDialog.dismiss();
                            ApproveMBOandMIB.Refresh_M = 1;
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure also sets the flag, since the request may have reached the
                // server.
                progressDialog.dismiss();
                ApproveMBOandMIB.Refresh_M = 1;
                CustomApplication.AlertVollyError(getApplication(),error,Language);

            }
        })

        {
            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("Language",Language);
                // jsonArray is the effectively final local built above, serialised to text when
                // Volley asks for the fields.
                params.put("JsonDataApprove",jsonArray.toString());

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // StringRequest's default parsing reads the charset from the headers, so a null
                // header map is replaced with an empty one before delegating.
                if (response.headers == null)
                {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);

            }

        };

        // Same queue as the load; only one request object is made per confirmed save.
        VollyRequestQueueAll.getInstance(DetailDataItemApproveMBO.this).addToRequestQueue(savePointMBOAll);

    }

    /**
     * Same spinner-then-delay pattern, leading to SaveApproveMBOTypeS.
     */
    private void LoadSaveApproveMBOTypeS(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    Thread.sleep(100);
                }catch (Exception e){
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //update ui here
                        SaveApproveMBOTypeS();
                    }
                });


            }

        });
        thread.start();

    }

    /**
     * Like the plain save, but also attaches one object per item plus the boss-wide comment and
     * value, all built from the lists filled by the last load.
     */
    private void SaveApproveMBOTypeS(){

        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray_Item = new JSONArray();

        // Skipped only when nothing is chosen, which CheckSaveMBO already rules out.
        if (!CheckStatus.equals("-1")){

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mbo_head_id",mbo_head_id);
                jsonObject.put("emp_id",emp_id);
                jsonObject.put("sts",sts);

                // A status of "fixValue" is sent as "Approve"; any other status is sent unchanged.
                if(CheckStatus.equals("fixValue")){
                    jsonObject.put("check_approve","Approve");
                }else{
                    jsonObject.put("check_approve",CheckStatus);
                }

                // Only "Approve" sends an empty header comment; every other status, "fixValue"
                // included, sends the comment field's text.
                if (CheckStatus.equals("Approve")){

                    jsonObject.put("inputComment","");

                }else {

                    String txtcoment = EdittextComment.getText().toString();
                    valueComment = txtcoment;
                    jsonObject.put("inputComment",txtcoment);

                }

                // Walks the lists built by GetItemListMBO; the item objects are the ones passed to
                // the adapter, so their value and comment inputs are read from them here.
                for (int i = 0; i < arrayTypeItemMBOS.size(); i++) {

                    ArrayTypeItemApproveMBO arrayTypeItemMBO = arrayTypeItemMBOS.get(i);

                    String type_id = arrayTypeItemMBO.gettype_id();

                    for (int x = 0; x < arrayTypeItemMBO.getlistItemMBOS().size(); x++) {

                        ArrayItemDetailApproveMBO arrayItemDetailMBO = arrayTypeItemMBO.getlistItemMBOS().get(x);

                        // Items are emitted only when their type_id_item still matches the
                        // enclosing type.
                        if (type_id.equals(arrayItemDetailMBO.gettype_id_item())){

                            JSONObject jsonObject_item = new JSONObject();

                            jsonObject_item.put("mbo_item_id",arrayItemDetailMBO.getmbo_item_id());
                            jsonObject_item.put("project_num",arrayItemDetailMBO.getproject_num());

                            // Approve sends each item's own input value and comment; NoApprove
                            // forces "0" and an empty comment; any other status sends only the id
                            // and project number.
                            if (CheckStatus.equals("Approve")){
                                jsonObject_item.put("value_input_item",arrayItemDetailMBO.getvalue_input());
                                jsonObject_item.put("comment_input_item",arrayItemDetailMBO.getcomment_input());
                            }else if(CheckStatus.equals("NoApprove")){
                                jsonObject_item.put("value_input_item","0");
                                jsonObject_item.put("comment_input_item","");
                            }

                            jsonArray_Item.put(jsonObject_item);

                        }
                    }

                }

                double value_Input = 0;

                // Unparsable or empty text leaves value_Input at 0, so the field is sent as "0.0";
                // an input of 3.5 is sent as "3.5".
                String txtvaluebossALL = inputValueBossAll.getText().toString();
                try{
                    value_Input = Double.parseDouble(txtvaluebossALL);
                }catch (Exception e){
                    e.printStackTrace();
                }
                jsonObject.put("inputCommentALL",inputCommentBossAll.getText().toString());
                jsonObject.put("inputValueAll","" + value_Input);

                jsonObject.put("status_inout","1");
                // Item array nested inside the single header object, so the server receives one
                // object with all items.
                jsonObject.put("json_item_mbo",jsonArray_Item);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String URL = "https://api.company.example/application/sql_ews.php?mode=SaveApproveMBO";
        StringRequest savePointMBOAll = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The response handling matches the plain save, except that a parse error
                        // here does not set the refresh flag.
                        CustomApplication.SaveLogResponseAPIApplication(getApplication(),response,
                                TOKEN,UserID,"https://api.company.example/application/sql_ews.php?mode=SaveApproveMBO");

                        try {
                            progressDialog.dismiss();
                            SweetAlertDialog pDialog;
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getInt("StatusID") == 1){
                                pDialog = new SweetAlertDialog(DetailDataItemApproveMBO.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        ApproveMBOandMIB.Refresh_M = 1;
                                        finish();
                                    }
                                });
                            }else{

                                pDialog = new SweetAlertDialog(DetailDataItemApproveMBO.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                pDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });

                            }

                            pDialog.show();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure sets the refresh flag, since the request may have reached the
                // server.
                progressDialog.dismiss();
                ApproveMBOandMIB.Refresh_M = 1;
                CustomApplication.AlertVollyError(getApplication(),error,Language);

            }
        })

        {
            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("Language",Language);
                params.put("JsonDataApprove",jsonArray.toString());

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.headers == null)
                {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);

            }

        };

        VollyRequestQueueAll.getInstance(DetailDataItemApproveMBO.this).addToRequestQueue(savePointMBOAll);

    }

    /**
     * Splits the server's Deduction string into boss, first-HR and second-HR comments and points,
     * shows them, and computes the deduction total and the final total according to sts. An empty
     * string changes nothing.
     */
    private void SetValueDeduction(String Deduction,double sumallinput,double sumallbossinput){

        if (Deduction.length() != 0){
            try {
                // Format: commentBoss@pointBoss@commentHr1@pointHr1@commentHr2@pointHr2
                String[] deductionRefs = Deduction.split("@", -1);

                // Trailing empty fields are kept, but a string with fewer than six parts throws
                // at the first missing index. Views set before that keep their values, and the
                // outer catch swallows the rest.
                String txtdeductionBoss = deductionRefs[0];

                // An empty boss comment leaves the comment view as the layout defines it; a
                // non-empty one is also copied into the boss-wide input field.
                if (txtdeductionBoss.length() != 0){
                    textCommentBoss.setVisibility(View.VISIBLE);
                    textCommentBoss.setText(txtdeductionBoss);
                    inputCommentBossAll.setText(txtdeductionBoss);
                }

                String txtpointBoss = deductionRefs[1];
                // An unparsable point stays 0.
                double point_boss = 0;
                try{
                    point_boss = Double.parseDouble(txtpointBoss);
                }catch (Exception e){
                    e.printStackTrace();
                }

                textPointBoss.setText(formater.format(point_boss));
                // This setText fires the TextWatcher, which writes unformatted deduction and total
                // text; the lines below overwrite both. If the boss point exceeds the reference,
                // the watcher resets this field to "0" with a toast.
                inputValueBossAll.setText(formater.format(point_boss));

                String txtdeductionHR1 = deductionRefs[2];
                if (txtdeductionHR1.length() != 0){
                    textCommentHr1.setVisibility(View.VISIBLE);
                    textCommentHr1.setText(txtdeductionHR1);
                }

                String txtpointHR1 = deductionRefs[3];
                double point_hr1 = 0;
                try{
                    point_hr1 = Double.parseDouble(txtpointHR1);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A first-HR point of zero shows blank rather than "0.00"; the second HR point
                // below works the same way.
                if (point_hr1 == 0){
                    textPointHr1.setText("");
                }else {
                    textPointHr1.setText(formater.format(point_hr1));
                }

                String txtdeductionHR2 = deductionRefs[4];
                if (txtdeductionHR2.length() != 0){
                    textCommentHr2.setVisibility(View.VISIBLE);
                    textCommentHr2.setText(txtdeductionHR2);
                }

                String txtpointHR2 = deductionRefs[5];
                double point_hr2 = 0;
                try{
                    point_hr2 = Double.parseDouble(txtpointHR2);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (point_hr2 == 0){
                    textPointHr2.setText("");
                }else {
                    textPointHr2.setText(formater.format(point_hr2));
                }

                double sumall = point_boss + point_hr1 + point_hr2;
                textSumDeduction.setText(formater.format(sumall));

                // For "z", "G" and "a" the total subtracts the deduction from the boss sum, so a
                // boss sum of 20 and a deduction of 3.5 show "16.50"; the boss input panel stays
                // hidden.
                if (sts.equals("z") || sts.equals("G") || sts.equals("a")){

                    double sum_all = sumallbossinput - sumall;

                    textSumAll.setText(formater.format(sum_all));
                    textPointBoss.setVisibility(View.VISIBLE);
                    textCommentBoss.setVisibility(View.VISIBLE);
                    LayoutinputBossAll.setVisibility(View.GONE);

                }else if (sts.equals("s")){

                    // For "s" the total subtracts the deduction from the employee's own sum, the
                    // boss point is hidden while keeping its space, and the boss-wide input panel
                    // appears.
                    double sum_all = sumallinput - sumall;

                    textSumAll.setText(formater.format(sum_all));
                    textPointBoss.setVisibility(View.INVISIBLE);
                    textCommentBoss.setVisibility(View.GONE);
                    LayoutinputBossAll.setVisibility(View.VISIBLE);

                }else{

                    // Any other code hides the comments and shows fixed zero and dash
                    // placeholders; the boss comment is hidden and then made visible again just
                    // below.
                    textCommentBoss.setVisibility(View.GONE);
                    textCommentHr1.setVisibility(View.GONE);
                    textCommentHr2.setVisibility(View.GONE);

                    textPointBoss.setVisibility(View.VISIBLE);
                    textCommentBoss.setVisibility(View.VISIBLE);
                    LayoutinputBossAll.setVisibility(View.GONE);

                    textPointBoss.setText("0.00");
                    textPointHr1.setText("-");
                    textPointHr2.setText("-");
                    textSumAll.setText("0.00");
                    textSumDeduction.setText("0.00");

                }

            }catch (Exception e){
                // Catches the index errors that a short Deduction string raises, so only the
                // fields before the missing part are updated.
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home arrow follows the same rule as the back button.
            case android.R.id.home:
                if(StatusBack){
                    AlertBack();
                }else {
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // onStop, onPause and onDestroy all report a pause to MyApplication, so it may receive
        // several pause calls for a single exit.
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resume reports the activity as active again.
        MyApplication.activityResumed();
    }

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

}
