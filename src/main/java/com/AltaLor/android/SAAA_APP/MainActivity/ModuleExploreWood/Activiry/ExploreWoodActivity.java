/*
 * Lets a user split a plan's counted trees into numbered rows, each with a tree count and an
 * assessment type, and then either continue to a cost step or save the plan with an incomplete
 * status. Plan details arrive as intent extras in GetIntentData. The row list is restored from a
 * SharedPreferences draft chosen by TypeAction ("add", "edit_offline" or "edit_online"), and
 * setDataToTemp writes it back on pause, stop, destroy, back and home. Saving takes one of three
 * paths: a new plan is appended to a locally stored wait list, an offline edit replaces an entry
 * of that list in place, and an online edit is serialized to JSON and posted with Volley. The
 * static FragmentWaitUpload.statusSuccess flag is cleared in onCreate and raised on a local save,
 * and it decides whether the lifecycle callbacks rewrite the draft.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTypeExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExploreWoodActivity extends AppCompatActivity {

    /**
     * sp is the login preference file read in onCreate. The methods that open draft or wait-list
     * files declare their own local sp instead of reusing this field.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * Static, so it is shared by every instance of this activity. attachBaseContext sets it, the
     * online upload sends it as the Language parameter, and it is handed to the Volley error
     * alert.
     */
    private static String Language;
    /**
     * Read from the login preference file with empty defaults. Both are sent as request parameters
     * by the online upload, and UserID is also embedded in every generated plan number.
     */
    private String UserID;
    private String TOKEN;

    private AutoCompleteTextView inputRowsAll;
    private LinearLayout LayoutNodata;
    private ProgressDialog progressDialog;

    private MaterialRippleLayout btnSave, btnAddRow;
    private TextView textQuantityExplore, textListing;
    private RecyclerView listExplore;
    /**
     * Working list of rows and the main state of this screen. GetIntentData rebuilds it from the
     * draft, AddDataExplore grows it and CheckChangRow trims it. It is handed by reference to
     * MyAdapterRowsExplore and serialized as JSON into drafts, the cost screen intent and both
     * local save paths.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores = new ArrayList<>();
    /**
     * Scratch lists that AddDataExplore replaces on each call. The row it builds keeps a reference
     * to the fresh arrayExplores, so a later call does not disturb earlier rows.
     */
    private ArrayList<ArrayTempExplore> arrayExplores = new ArrayList<>();
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStump = new ArrayList<>();
    private MyAdapterRowsExplore myAdapterRowsExplore;

    /**
     * Spinner choices, rebuilt every time the add-row dialog opens.
     */
    private ArrayList<ArrayTypeExplore> arrayTypeExplores = new ArrayList<>();
    private Dialog dialog;
    /**
     * Assessment type picked in the add-row dialog. It is empty until a non-placeholder spinner
     * entry is chosen, then holds that entry's id, and it is reset to empty each time
     * ShowDialogCreateRows runs.
     */
    private String typeExplore = "";
    /**
     * Row number and tree count typed into the add-row dialog, kept as raw text and passed as is
     * into the new row by AddDataExplore.
     */
    private String rowExplore, WoodExplore;
    /**
     * TypeAction selects the draft file, the save path and whether id is read. id is read only for
     * "edit_offline", where SaveEditDataExploreOffline parses it as a position in the stored wait
     * list.
     */
    private String strAddressNo, strWoodType = "", strQuantityExplore = "0", arrayImagePlan, TypeAction = "add", id = "";
    /**
     * Trees still unassigned when the add-row dialog opened: strQuantityExplore minus the counts
     * of existing rows. CheckFormDialog uses it to reject a new row that would take the remainder
     * below zero.
     */
    private int sumWood;
    private String strSquareMeter = "0";
    private String strCusSubDistrictName, strCusDistrictName, strCusProvinceName, strProvinceName,
            strDistrictName, strSubDistrictName;
    /**
     * Plan details copied from intent extras and forwarded unchanged to the cost screen, the saved
     * wait-list entry or the upload JSON. strAllRows is the exception: it is set from the draft,
     * then overwritten with the typed total each time the add-row button passes validation.
     */
    private String strPlanName, strOwnerName, strOwnerSurName, strIdCard, strOwnerTel,
            latitude, longitude,
            strQuanRai = "0", strQuanQuar = "0", strQuanSqua = "0", strAreaExplore = "0",
            strWidthSpace = "0", strLengthSpace = "0", strQuantityWood = "0", strAverage = "0",
            strCusProvinceID, strCusDistrictID, strCusSubDistrictID,
            strProvinceID, strDistrictID, strSubDistrictID,
            strCusPostcode, strPostcode, strAllRows, strCusAddressNo;

    /**
     * Whole wait list, read from and written back to the TempDataExplorePlan preference file by
     * the two local save paths.
     */
    private ArrayList<ArrayTempExploreWaitUpload> arrayDataExploreWaitUploads = new ArrayList<>();
    /**
     * Cost item lists filled only by SaveEditDataExploreOnline from the online edit draft.
     * SaveDataExplore declares same-named locals instead of using these fields.
     */
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s = new ArrayList<>();

    /**
     * Wraps the base context with the locale from SettingLanguage before the activity attaches it,
     * so resources resolve in that language. The locale is the literal "th", and the same value
     * lands in the static Language field.
     */
    protected void attachBaseContext(Context newBase) {

        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        String mLang = "th";
        this.Language = mLang;

        super.attachBaseContext(SettingLanguage.wrap(newBase, mLang));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_wood);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // UserID and TOKEN default to empty strings when no login has been stored, and the upload
        // still sends them.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // A flag left true by an earlier save would stop setDataToTemp from keeping this screen's
        // draft. Clearing it here turns draft saving back on for this visit.
        FragmentWaitUpload.statusSuccess = false;

        // Must run after setContentView, since it looks up views from that layout and then reads
        // the intent, which may fill those views.
        SetViewId();

    }

    /**
     * Binds views, then loads intent and draft data, then wires the buttons. GetIntentData has to
     * come after the lookups because it writes into inputRowsAll and may attach an adapter to
     * listExplore.
     */
    private void SetViewId() {

        btnAddRow = findViewById(R.id.add_row);
        btnSave = findViewById(R.id.save);
        inputRowsAll = findViewById(R.id.input_rows_all);
        textQuantityExplore = findViewById(R.id.QuantityExplore);
        textListing = findViewById(R.id.text_listing);
        LayoutNodata = findViewById(R.id.layout_not_data);
        listExplore = findViewById(R.id.list_data);
        listExplore.setItemAnimator(new DefaultItemAnimator());
        listExplore.setHasFixedSize(false);
        listExplore.setNestedScrollingEnabled(false);

        GetIntentData();
        SetAction();
    }

    /**
     * Wires the two buttons. One adds rows or reconciles them against the typed row total; the
     * other checks completeness and asks how to save.
     */
    private void SetAction() {

        btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputRowsAll.setError(null);

                // strAllRows is overwritten before branching, so both the add dialog and
                // CheckChangRow compare against the newly typed total rather than the draft value.
                strAllRows = inputRowsAll.getText().toString();
                if (strAllRows.length() == 0) {

                    inputRowsAll.setFocusableInTouchMode(true);
                    inputRowsAll.requestFocus();
                    inputRowsAll.setError("กรุณาระบุจำนวนแถวของแปลงทั้งหมด");
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputRowsAll.getWindowToken(), 0);

                } else {
                    // With no rows yet there is nothing to reconcile, so the add dialog opens
                    // directly. Otherwise the existing rows are first checked against the new
                    // total, which may offer to remove rows instead of opening the dialog.
                    if (arrayRowsExplores.size() == 0) {
                        ShowDialogCreateRows();

                    } else {
                        CheckChangRow();
                    }
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckDataExplore();
            }
        });

    }

    /**
     * Decides whether the plan is complete ("1") or not ("0") and hands the result to AlertSave.
     * Example: 100 trees expected and rows holding 40 and 50 leave 10 unassigned, so the plan is
     * "0" even if every tree is filled in; rows that sum past the total leave the result at "1".
     * strQuantityExplore must parse as an integer, or this throws before any dialog appears.
     */
    private void CheckDataExplore() {

        int QuantityExplores = Integer.parseInt(strQuantityExplore);
        for (int i = 0; i < arrayRowsExplores.size(); i++) {

            ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);

            // A row whose tree count is not a number is left out of the subtraction instead of
            // stopping the check.
            try {
                int dataRows = Integer.parseInt(tempRowsExplore.getStrWood());
                QuantityExplores -= dataRows;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } /// for rows

        // StatusExplore stays empty only if every tree of every row has a wood type and an empty
        // background status. "1" marks a tree with no wood type; "2" marks a tree with a
        // background status.
        String StatusExplore = "";
        String StatusPlan = "1";
        //// แยกข้อมูลตัดสินสถานะ
        for (int i = 0; i < arrayRowsExplores.size(); i++) {

            ArrayTempRowsExplore explorew = arrayRowsExplores.get(i);
            // Both branches apply the same test, so the row's assessment type does not change the
            // result. Inside a row the scan stops at the first tree without a wood type but keeps
            // going after a "2", so a later untyped tree turns "2" into "1". The outer loop then
            // stops at the first row that set any status.
            if (explorew.getStrTypeExplore().equals("2")) {

                for (int j = 0; j < explorew.getArrayExplores().size(); j++) {

                    ArrayTempExplore explore = explorew.getArrayExplores().get(j);
                    if (explore.getWoodType().length() == 0) {
                        StatusExplore = "1";
                        break;
                    } else {
                        if (explore.getStatusBg().length() > 0) {
                            StatusExplore = "2";
                        }
                    }
                }
            } else { ///// ประเมิน
                for (int j = 0; j < explorew.getArrayExplores().size(); j++) {

                    ArrayTempExplore explore = explorew.getArrayExplores().get(j);
                    if (explore.getWoodType().length() == 0) {
                        StatusExplore = "1";
                        break;
                    } else {
                        if (explore.getStatusBg().length() > 0) {
                            StatusExplore = "2";
                        }
                    }
                }
            }

            if (StatusExplore.length() != 0) {
                break;
            }
        } ///// for rows

        // Any unassigned trees or any flagged tree downgrade the plan to "0".
        if (QuantityExplores > 0) StatusPlan = "0";

        if (StatusExplore.equals("1")) StatusPlan = "0";
        if (StatusExplore.equals("2")) StatusPlan = "0";

        // For any other TypeAction value the save button does nothing.
        if (TypeAction.equals("add") || TypeAction.equals("edit_offline") || TypeAction.equals("edit_online"))
            AlertSave(StatusPlan);

    }

    /**
     * Asks the user to confirm. A complete plan ("1") continues to the cost screen; anything else
     * is stored with status "0" through the path that matches TypeAction. Cancelling only closes
     * the dialog.
     */
    private void AlertSave(final String status) {

        SweetAlertDialog pDialog = new SweetAlertDialog(ExploreWoodActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("ยืนยัน");
        if (status.equals("1")) {
            pDialog.setContentText("คุณต้องการดำเนินการต่อใช่หรือไม่ ?")
                    .setConfirmText("ดำเดินการต่อ");
        } else {
            pDialog.setContentText("ข้อมูลไม่ครบถ้วน คุณต้องการบันทึกข้อมูลชั่วคราวใช่หรือไม่ ?")
                    .setConfirmText("บันทึก");
        }

        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

                if (status.equals("1")) {
                    NewStepFormCost();
                } else {

                    // Incomplete plans go straight to storage. New plans are appended locally,
                    // offline edits replace their local entry, and online edits are posted to the
                    // server after a short progress delay.
                    if (TypeAction.equals("add")) {
                        SaveDataExplore("0");
                    } else {

                        if (TypeAction.equals("edit_offline")) {
                            SaveEditDataExploreOffline("0");
                        } else if (TypeAction.equals("edit_online")) {
                            LoadSaveEditDataExploreOnline("0");
                        }
                    }

                }

            }
        });
        pDialog.show();

    }

    /**
     * Passes every plan field and the full row list, as Gson JSON, to CostPlanActivity. This
     * screen is not finished, so when it stops, setDataToTemp saves the current rows to the draft.
     * The extra names match those read in GetIntentData, apart from "StrAllRows" and
     * "arrayRowsExplores", which only this method adds.
     */
    private void NewStepFormCost() {

        Gson gson = new Gson();
        String JsonRowsExplore = gson.toJson(arrayRowsExplores);

        Intent intent = new Intent(this, CostPlanActivity.class);
        intent.putExtra("TypeAction", TypeAction);
        intent.putExtra("id", id);
        intent.putExtra("strPlanName", strPlanName);
        intent.putExtra("strOwnerName", strOwnerName);
        intent.putExtra("strOwnerSurName", strOwnerSurName);
        intent.putExtra("strOwnerTel", strOwnerTel);
        intent.putExtra("strIdCard", strIdCard);
        intent.putExtra("latitude", String.valueOf(latitude));
        intent.putExtra("longitude", String.valueOf(longitude));
        intent.putExtra("strCusProvinceID", strCusProvinceID);
        intent.putExtra("strCusDistrictID", strCusDistrictID);
        intent.putExtra("strCusSubDistrictID", strCusSubDistrictID);
        intent.putExtra("strCusAddressNo", strCusAddressNo);
        intent.putExtra("strCusPostcode", strCusPostcode);
        intent.putExtra("strCusProvinceName", strCusProvinceName);
        intent.putExtra("strCusDistrictName", strCusDistrictName);
        intent.putExtra("strCusSubDistrictName", strCusSubDistrictName);
        intent.putExtra("strProvinceID", strProvinceID);
        intent.putExtra("strDistrictID", strDistrictID);
        intent.putExtra("strSubDistrictID", strSubDistrictID);
        intent.putExtra("strAddressNo", strAddressNo);
        intent.putExtra("strPostcode", strPostcode);
        intent.putExtra("strProvinceName", strProvinceName);
        intent.putExtra("strDistrictName", strDistrictName);
        intent.putExtra("strSubDistrictName", strSubDistrictName);
        intent.putExtra("strWoodType", strWoodType);
        intent.putExtra("strQuanRai", strQuanRai);
        intent.putExtra("strQuanQuar", strQuanQuar);
        intent.putExtra("strQuanSqua", strQuanSqua);
        intent.putExtra("strSquareMeter", strSquareMeter);
        intent.putExtra("strWidthSpace", strWidthSpace);
        intent.putExtra("strLengthSpace", strLengthSpace);
        intent.putExtra("strQuantityWood", strQuantityWood);
        intent.putExtra("strAverage", strAverage);
        intent.putExtra("strAreaExplore", strAreaExplore);
        intent.putExtra("strQuantityExplore", strQuantityExplore);
        intent.putExtra("StrAllRows", strAllRows);
        intent.putExtra("arrayImagePlan", arrayImagePlan);

        intent.putExtra("arrayRowsExplores", JsonRowsExplore);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Copies plan details from the intent, then restores the rows and row total from the draft
     * file that matches TypeAction. Every extra read here must be present: wrapping a missing
     * extra in new String throws a NullPointerException and the screen fails to open.
     */
    private void GetIntentData() {
        Intent intent = getIntent();

        TypeAction = new String(intent.getStringExtra("TypeAction"));
        strPlanName = new String(intent.getStringExtra("strPlanName"));
        strOwnerName = new String(intent.getStringExtra("strOwnerName"));
        strOwnerSurName = new String(intent.getStringExtra("strOwnerSurName"));
        strIdCard = new String(intent.getStringExtra("strIdCard"));
        strOwnerTel = new String(intent.getStringExtra("strOwnerTel"));
        latitude = new String(intent.getStringExtra("latitude"));
        longitude = new String(intent.getStringExtra("longitude"));
        strCusProvinceID = new String(intent.getStringExtra("strCusProvinceID"));
        strCusDistrictID = new String(intent.getStringExtra("strCusDistrictID"));
        strCusSubDistrictID = new String(intent.getStringExtra("strCusSubDistrictID"));
        strCusAddressNo = new String(intent.getStringExtra("strCusAddressNo"));
        strCusPostcode = new String(intent.getStringExtra("strCusPostcode"));

        strCusProvinceName = new String(intent.getStringExtra("strCusProvinceName"));
        strCusDistrictName = new String(intent.getStringExtra("strCusDistrictName"));
        strCusSubDistrictName = new String(intent.getStringExtra("strCusSubDistrictName"));

        strProvinceID = new String(intent.getStringExtra("strProvinceID"));
        strDistrictID = new String(intent.getStringExtra("strDistrictID"));
        strSubDistrictID = new String(intent.getStringExtra("strSubDistrictID"));
        strAddressNo = new String(intent.getStringExtra("strAddressNo"));
        strPostcode = new String(intent.getStringExtra("strPostcode"));

        strProvinceName = new String(intent.getStringExtra("strProvinceName"));
        strDistrictName = new String(intent.getStringExtra("strDistrictName"));
        strSubDistrictName = new String(intent.getStringExtra("strSubDistrictName"));

        strWoodType = new String(intent.getStringExtra("strWoodType"));
        strQuanRai = new String(intent.getStringExtra("strQuanRai"));
        strQuanQuar = new String(intent.getStringExtra("strQuanQuar"));
        strQuanSqua = new String(intent.getStringExtra("strQuanSqua"));
        strSquareMeter = new String(intent.getStringExtra("strSquareMeter"));
        strWidthSpace = new String(intent.getStringExtra("strWidthSpace"));
        strLengthSpace = new String(intent.getStringExtra("strLengthSpace"));
        strLengthSpace = new String(intent.getStringExtra("strLengthSpace"));
        strQuantityWood = new String(intent.getStringExtra("strQuantityWood"));
        strAverage = new String(intent.getStringExtra("strAverage"));

        strAreaExplore = new String(intent.getStringExtra("strAreaExplore"));
        strQuantityExplore = new String(intent.getStringExtra("strQuantityExplore"));
        arrayImagePlan = new String(intent.getStringExtra("arrayImagePlan"));

        // Only an offline edit reads id. The three branches differ only in the draft file name
        // they open.
        if (TypeAction.equals("edit_offline")) {

            id = new String(intent.getStringExtra("id"));

            SharedPreferences sp = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
            // "0" is the absent marker for both draft values. The row total is shown only when it
            // is neither "0" nor empty. The rows are rebuilt only when the JSON is present;
            // otherwise arrayRowsExplores stays the empty list from its initializer.
            strAllRows = sp.getString("strAllRows", "0");
            String JsonArrayTempRowsExplore = sp.getString("arrayRowsExplores", "0");
            if (!strAllRows.equals("0") && strAllRows.length() != 0) {
                inputRowsAll.setText(strAllRows);
            }

            Gson gson = new Gson();
            if (!JsonArrayTempRowsExplore.equals("0")) {
                arrayRowsExplores = new ArrayList<>();
                Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
                }.getType();
                arrayRowsExplores = gson.fromJson(JsonArrayTempRowsExplore, type);
                // Recomputes each restored row's wood type and attaches a new adapter to the
                // restored list.
                SetAndCheckListing();
            }

        } else {

            if (TypeAction.equals("edit_online")) {

                SharedPreferences sp = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                strAllRows = sp.getString("strAllRows", "0");
                String JsonArrayTempRowsExplore = sp.getString("arrayRowsExplores", "0");
                if (!strAllRows.equals("0") && strAllRows.length() != 0) {
                    inputRowsAll.setText(strAllRows);
                }

                Gson gson = new Gson();
                if (!JsonArrayTempRowsExplore.equals("0")) {
                    arrayRowsExplores = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
                    }.getType();
                    arrayRowsExplores = gson.fromJson(JsonArrayTempRowsExplore, type);
                    SetAndCheckListing();
                }

            } else {

                // Reached for "add" and for any other TypeAction, which all share the add draft.
                SharedPreferences sp = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
                strAllRows = sp.getString("strAllRows", "0");
                String JsonArrayTempRowsExplore = sp.getString("arrayRowsExplores", "0");
                if (!strAllRows.equals("0") && strAllRows.length() != 0) {
                    inputRowsAll.setText(strAllRows);
                }

                Gson gson = new Gson();
                if (!JsonArrayTempRowsExplore.equals("0")) {
                    arrayRowsExplores = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
                    }.getType();
                    arrayRowsExplores = gson.fromJson(JsonArrayTempRowsExplore, type);
                    SetAndCheckListing();
                }

            }

        }

        // The total tree count shown here is the figure that CheckDataExplore and the add dialog
        // measure rows against.
        textQuantityExplore.setText(strQuantityExplore + " ต้น");

    }


    /**
     * Shows a self-dismissing success dialog, then after about 1.8 seconds opens the wait-list
     * screen with status "0", clears the matching draft and finishes. Called only from the two
     * local save paths, after their commit.
     */
    private void AlertSuccess() {

        // The flag is raised before anything else so that the onPause, onStop and onDestroy calls
        // triggered by finish() do not write the draft back. The draft is cleared afterwards,
        // and this ordering is what keeps it cleared.
        FragmentWaitUpload.statusSuccess = true;

        final SweetAlertDialog pDialog = new SweetAlertDialog(ExploreWoodActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ");
        pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        pDialog.show();
        // With the confirm button hidden and setCancelable(false), the user cannot close the
        // dialog, so the timed runnable below is what dismisses it.
        final Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);

        // The Handler is created on the main thread here, so the runnable posted from the sleeping
        // worker thread runs back on the main thread, where view and activity calls are allowed.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // กำหนดเวลา
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {

                        pDialog.dismissWithAnimation();

                        //// เปิดหน้ารายการรอส่ง
                        Intent intent = new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class);
                        intent.putExtra("status", "0");
                        // CLEAR_TOP brings an existing wait-list screen in the task forward and
                        // closes the activities above it, instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // The draft that belongs to this save is cleared here: the offline edit
                        // draft for an offline edit, otherwise the add draft.
                        SharedPreferences.Editor clear_data_plan = getSharedPreferences(TypeAction.equals("edit_offline") ? "TempDataEditExplorePlanOffline" : "TempDataAddExplorePlan", Context.MODE_PRIVATE).edit();
                        clear_data_plan.clear();
                        clear_data_plan.commit();

                        finish();

                    }
                });
            }
        }).start();

    }

    /**
     * Shows a non-cancelable spinner, waits about 1.5 seconds on a worker thread, then builds and
     * posts the upload on the main thread. The dialog is kept in the progressDialog field because
     * the Volley callbacks in SaveEditDataExploreOnline dismiss it.
     */
    private void LoadSaveEditDataExploreOnline(final String status) {

        progressDialog = new ProgressDialog(ExploreWoodActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // กำหนดเวลา
                try {
                    Thread.sleep(1500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SaveEditDataExploreOnline(status);
                    }
                });
            }
        }).start();

    }

    /**
     * Builds one JSON object for the whole plan from the fields, the online edit draft and
     * arrayRowsExplores, computes a capacity value from a bundled table, and posts it. Nested
     * lists (images, rows, trees, stumps and cost items) are put in as JSON text rather than as
     * nested arrays. status becomes status_explore; AlertSave passes "0".
     */
    final void SaveEditDataExploreOnline(String status) {

        Gson gson = new Gson();
        SharedPreferences sp = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);

        // These ids and cost values come from the online edit draft file, with "0" when a key is
        // absent. They are sent exactly as read, without parsing.
        String plan_seq = sp.getString("plan_seq", "0");
        String strCostId = sp.getString("strCostId", "0");
        String plan_no = sp.getString("plan_no", "0");
        String RowIdDelete = sp.getString("strDeleteRowId", "0");
        String ItemDeleteDelete = sp.getString("strDeleteCostId", "0");

        String strPricePlan = sp.getString("strPricePlan", "0");
        String strPriceShowPlan = sp.getString("strPriceShowPlan", "0");
        String strPriceCutting = sp.getString("strPriceCutting", "0");
        String strTongsWood = sp.getString("strTongsWood", "0");
        String strPriceSelectWood = sp.getString("strPriceSelectWood", "0");
        String sumRai = sp.getString("sumRai", "0");
        String amountExploreRai = sp.getString("amountExploreRai", "0");
        String amountExplorePlan = sp.getString("amountExplorePlan", "0");
        String costWoodRai = sp.getString("costWoodRai", "0");
        String costWoodPlan = sp.getString("costWoodPlan", "0");

        String arrayItemItemPriceType1s = sp.getString("arrayItemItemPriceType1s", "0");
        String arrayItemItemPriceType2s = sp.getString("arrayItemItemPriceType2s", "0");
        String arrayItemItemPriceType3s = sp.getString("arrayItemItemPriceType3s", "0");

        // The first cost list is emptied before loading. The second and third keep whatever they
        // already held when their JSON is "0"; on a first call all three start empty from the
        // field initializers.
        this.arrayItemItemPriceType1s = new ArrayList<>();
        if (!arrayItemItemPriceType1s.equals("0")) {
            this.arrayItemItemPriceType1s = new ArrayList<>();
            Type type_ = new TypeToken<ArrayList<ArrayItemItemPriceType1>>() {
            }.getType();
            this.arrayItemItemPriceType1s = gson.fromJson(arrayItemItemPriceType1s, type_);
        }
        if (!arrayItemItemPriceType2s.equals("0")) {
            this.arrayItemItemPriceType2s = new ArrayList<>();
            Type type_ = new TypeToken<ArrayList<ArrayItemItemPriceType2>>() {
            }.getType();
            this.arrayItemItemPriceType2s = gson.fromJson(arrayItemItemPriceType2s, type_);
        }
        if (!arrayItemItemPriceType3s.equals("0")) {
            this.arrayItemItemPriceType3s = new ArrayList<>();
            Type type_ = new TypeToken<ArrayList<ArrayItemItemPriceType3>>() {
            }.getType();
            this.arrayItemItemPriceType3s = gson.fromJson(arrayItemItemPriceType3s, type_);
        }

        ////////////////// json รายการแปลง ////////////////////////////
        JSONArray itemExplores = new JSONArray();
        JSONObject JsonRowsExplore;
        JSONArray JsonItemExplore;
        JSONArray JsonImage;
        JSONObject JsonStumpExplores;
        JSONArray RowsExplores;
        JSONObject DataItemExplore;
        JSONArray JsonStumpExplore;
        JSONArray JsonItemItemPriceType;

        JSONObject DataImages;

        // Stays "0" unless the table lookup below finds an exact height and circumference match.
        String capacity_wood = "0";

        try {

            DataItemExplore = new JSONObject();
            DataItemExplore.put("plan_seq", plan_seq);
            DataItemExplore.put("plan_no", plan_no);
            DataItemExplore.put("cost_id", strCostId);
            DataItemExplore.put("plan_name", strPlanName);
            DataItemExplore.put("owner_name", strOwnerName);
            DataItemExplore.put("owner_surname", strOwnerSurName);
            DataItemExplore.put("owner_idcard", strIdCard);
            DataItemExplore.put("owner_tel", strOwnerTel);
            DataItemExplore.put("cus_address", strCusAddressNo);
            DataItemExplore.put("cus_province_id", strCusProvinceID);
            DataItemExplore.put("cus_district_id", strCusDistrictID);
            DataItemExplore.put("cus_tumbol_id", strCusSubDistrictID);
            DataItemExplore.put("cus_post_code", strCusPostcode);
            DataItemExplore.put("address", strAddressNo);
            DataItemExplore.put("province_id", strProvinceID);
            DataItemExplore.put("district_id", strDistrictID);
            DataItemExplore.put("tumbol_id", strSubDistrictID);
            DataItemExplore.put("post_code", strPostcode);
            DataItemExplore.put("latlong_type", "1");
            DataItemExplore.put("latlong_text", latitude + "," + longitude);
            DataItemExplore.put("explore_wood_type", strWoodType);
            DataItemExplore.put("area_rai", strQuanRai);
            DataItemExplore.put("area_ngan", strQuanQuar);
            DataItemExplore.put("area_square_wa", strQuanSqua);
            DataItemExplore.put("area_square_meter", strSquareMeter);
            DataItemExplore.put("width_space", strWidthSpace);
            DataItemExplore.put("length_space", strLengthSpace);
            DataItemExplore.put("quantity_wood", strQuantityWood);
            DataItemExplore.put("quantity_per_rai", strAverage);
            DataItemExplore.put("explore_area", strAreaExplore);
            DataItemExplore.put("explore_total_quantity", strQuantityExplore);
            DataItemExplore.put("explore_total_row", strAllRows);
            DataItemExplore.put("row_id_delete", RowIdDelete);
            DataItemExplore.put("status_explore", status);
            DataItemExplore.put("item_cost_id_delete", ItemDeleteDelete);

            DataItemExplore.put("cost_id", strCostId);
            DataItemExplore.put("price_plan", strPricePlan);
            DataItemExplore.put("price_show_plan", strPriceShowPlan);
            DataItemExplore.put("sum_rai", sumRai);
            DataItemExplore.put("average_weight_rai", amountExploreRai);
            DataItemExplore.put("average_weight_plan", amountExplorePlan);
            DataItemExplore.put("cost_rai", costWoodRai);
            DataItemExplore.put("cost_plan", costWoodPlan);
            DataItemExplore.put("price_cutting_wood", strPriceCutting);
            DataItemExplore.put("price_tong_wood", strTongsWood);
            DataItemExplore.put("price_select_wood", strPriceSelectWood);

            Type type = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType();
            ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<>();
            // arrayImagePlan came from the intent as Gson JSON. Each image is sent with its file
            // name, but only entries whose attach_seq is "add" carry file content, as a resized
            // Base64 string; the others send an empty encodeFile.
            arrayImagePlans = gson.fromJson(arrayImagePlan, type);

            JsonImage = new JSONArray();

            for (int ia = 0; ia < arrayImagePlans.size(); ia++) {

                ArrayTempImagePlan IMAGE = arrayImagePlans.get(ia);

                DataImages = new JSONObject();
                DataImages.put("attach_seq", IMAGE.getAttach_seq());

                if (!IMAGE.getAttach_seq().equals("add")) {

                    DataImages.put("fileName", IMAGE.getFile_name());
                    DataImages.put("encodeFile", "");

                } else {
                    String Base64 = CustomApplication.getBase64FromPathResize(IMAGE.getFile_path());
                    try {
                        DataImages.put("fileName", IMAGE.getFile_name());
                        DataImages.put("encodeFile", Base64);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                DataImages.put("type", IMAGE.getType());
                JsonImage.put(DataImages);

            } ///// for image
            DataItemExplore.put("JsonImage", JsonImage.toString());

            //// JsonRowsExplore ///
            double SumCircumference = 0;
            double SumHeight = 0;
            int CountCircumference = 0;

            RowsExplores = new JSONArray();
            for (int i = 0; i < arrayRowsExplores.size(); i++) {

                ArrayTempRowsExplore rowsExplore = arrayRowsExplores.get(i);

                // a row that cannot be serialized is left out of the upload
                try {
                    JsonRowsExplore = new JSONObject();
                    JsonRowsExplore.put("row_id", rowsExplore.getRow_id());
                    // row_number is the 1-based position in the list, so it can differ from
                    // explore_row, the row number the user typed. Example: rows typed as 7 and 3
                    // go out as row_number 1 and 2.
                    int j = i + 1;
                    JsonRowsExplore.put("row_number", String.valueOf(j));
                    JsonRowsExplore.put("explore_row", rowsExplore.getStrRows());
                    JsonRowsExplore.put("explore_quantity", rowsExplore.getStrWood());
                    JsonRowsExplore.put("explore_type", rowsExplore.getStrTypeExplore());
                    // Row-level measurements stand in for each counted tree or stump whenever the
                    // row type is not "1".
                    double Circumference = rowsExplore.getCircumference();
                    double Diameter = rowsExplore.getDiameter();
                    double Height = rowsExplore.getHeight();
                    double Weight = rowsExplore.getWeight();

                    JsonItemExplore = new JSONArray();

                    for (int k = 0; k < rowsExplore.getArrayExplores().size(); k++) {

                        ArrayTempExplore tempExplore = rowsExplore.getArrayExplores().get(k);

                        JsonStumpExplores = new JSONObject();
                        JsonStumpExplore = new JSONArray();

                        // "2" items carry a stump list, and each stump is counted and measured on
                        // its own. Other items are measured themselves and still get an empty
                        // JsonStumpExplore array.
                        if (tempExplore.getExploreWoodTypeItem().equals("2")) {

                            int l = k + 1;
                            JsonStumpExplores.put("item_id", tempExplore.getItem_id());
                            JsonStumpExplores.put("item_explore", String.valueOf(l));
                            JsonStumpExplores.put("wood_type", tempExplore.getWoodType()); /// ต้น - ตอ
                            // explore_wood_type_item is filled from the plan-level strWoodType,
                            // not from the item's own getExploreWoodTypeItem value.
                            JsonStumpExplores.put("explore_wood_type_item", strWoodType);
                            JsonStumpExplores.put("stump_type", tempExplore.getStumpType());

                            // For "2" items the item's own measurements are sent whatever the row
                            // type, and no zeroing by wood type applies at this level.
                            JsonStumpExplores.put("circumference", tempExplore.getCircumference());
                            JsonStumpExplores.put("diameter", tempExplore.getDiameter());
                            JsonStumpExplores.put("height", tempExplore.getHeight());
                            JsonStumpExplores.put("weight", tempExplore.getWeight());

                            for (int m = 0; m < tempExplore.getArrayTempExploreStump().size(); m++) {

                                ArrayTempExploreStump stump = tempExplore.getArrayTempExploreStump().get(m);
                                JSONObject JsonStump = new JSONObject();

                                if (stump.getWoodType().equals("1")) CountCircumference++; //// ประเมิน

                                // Row type "1" takes each stump's own measurement; any other row
                                // type adds the row's shared measurement once per counted stump.
                                // Example: a group row with circumference 40 and three stumps of
                                // type "1" adds 120 to the circumference sum and 3 to the count.
                                if (rowsExplore.getStrTypeExplore().equals("1")) { //// ปรเมิน
                                    //// เส้นรอบวง - ความสูง
                                    if (stump.getWoodType().equals("1")) {
                                        SumCircumference += stump.getCircumference();
                                        SumHeight += stump.getHeight();
                                    }
                                } else {
                                    if (stump.getWoodType().equals("1")) {
                                        SumCircumference += rowsExplore.getCircumference();
                                        SumHeight += rowsExplore.getHeight();
                                    }
                                }

                                JsonStump.put("detail_id", stump.getDetail_id());
                                int i_stump = m + 1;
                                // item_explore is the stump's 1-based position within its tree.
                                JsonStump.put("item_explore", String.valueOf(i_stump));
                                JsonStump.put("wood_type", stump.getWoodType()); /// ต้น - ตอ
                                // A stump's measurements are sent as zeros unless the stump's own
                                // wood type is "1", as in the counting above.
                                if (rowsExplore.getStrTypeExplore().equals("1")) {

                                    if (!stump.getWoodType().equals("1")) {
                                        JsonStump.put("circumference", "0");
                                        JsonStump.put("diameter", "0");
                                        JsonStump.put("height", "0");
                                        JsonStump.put("weight", "0");
                                    } else {
                                        JsonStump.put("circumference", String.valueOf(stump.getCircumference()));
                                        JsonStump.put("diameter", String.valueOf(stump.getDiameter()));
                                        JsonStump.put("height", String.valueOf(stump.getHeight()));
                                        JsonStump.put("weight", String.valueOf(stump.getWeight()));
                                    }

                                } else {

                                    if (!stump.getWoodType().equals("1")) {
                                        JsonStump.put("circumference", "0");
                                        JsonStump.put("diameter", "0");
                                        JsonStump.put("height", "0");
                                        JsonStump.put("weight", "0");
                                    } else {
                                        JsonStump.put("circumference", String.valueOf(Circumference));
                                        JsonStump.put("diameter", String.valueOf(Diameter));
                                        JsonStump.put("height", String.valueOf(Height));
                                        JsonStump.put("weight", String.valueOf(Weight));
                                    }

                                }

                                JsonStumpExplore.put(JsonStump);

                            } ///// arrayTempExploreStump

                            JsonStumpExplores.put("JsonStumpExplore", JsonStumpExplore.toString());
                            JsonItemExplore.put(JsonStumpExplores);

                        } else {

                            // Same counting rule as for stumps, applied to the tree itself.
                            if (tempExplore.getWoodType().equals("1")) CountCircumference++; //// ประเมิน

                            if (rowsExplore.getStrTypeExplore().equals("1")) { //// ปรเมิน
                                //// เส้นรอบวง - ความสูง
                                if (tempExplore.getWoodType().equals("1")) {
                                    SumCircumference += tempExplore.getCircumference();
                                    SumHeight += tempExplore.getHeight();
                                }
                            } else {
                                if (tempExplore.getWoodType().equals("1")) {
                                    SumCircumference += rowsExplore.getCircumference();
                                    SumHeight += rowsExplore.getHeight();
                                }
                            }

                            int l = k + 1;
                            JsonStumpExplores.put("item_id", tempExplore.getItem_id());
                            JsonStumpExplores.put("item_explore", String.valueOf(l));
                            JsonStumpExplores.put("wood_type", tempExplore.getWoodType()); /// ต้น - ตอ
                            JsonStumpExplores.put("explore_wood_type_item", strWoodType);
                            JsonStumpExplores.put("stump_type", tempExplore.getStumpType());
                            if (rowsExplore.getStrTypeExplore().equals("1")) {

                                if (!tempExplore.getWoodType().equals("1")) {
                                    JsonStumpExplores.put("circumference", "0");
                                    JsonStumpExplores.put("diameter", "0");
                                    JsonStumpExplores.put("height", "0");
                                    JsonStumpExplores.put("weight", "0");
                                } else {
                                    JsonStumpExplores.put("circumference", String.valueOf(tempExplore.getCircumference()));
                                    JsonStumpExplores.put("diameter", String.valueOf(tempExplore.getDiameter()));
                                    JsonStumpExplores.put("height", String.valueOf(tempExplore.getHeight()));
                                    JsonStumpExplores.put("weight", String.valueOf(tempExplore.getWeight()));
                                }

                            } else {

                                if (!tempExplore.getWoodType().equals("1")) {
                                    JsonStumpExplores.put("circumference", "0");
                                    JsonStumpExplores.put("diameter", "0");
                                    JsonStumpExplores.put("height", "0");
                                    JsonStumpExplores.put("weight", "0");
                                } else {
                                    JsonStumpExplores.put("circumference", String.valueOf(Circumference));
                                    JsonStumpExplores.put("diameter", String.valueOf(Diameter));
                                    JsonStumpExplores.put("height", String.valueOf(Height));
                                    JsonStumpExplores.put("weight", String.valueOf(Weight));
                                }

                            }
                            // JsonStumpExplore is still the empty array created for this item,
                            // since only "2" items fill it.
                            JsonStumpExplores.put("JsonStumpExplore", JsonStumpExplore.toString());
                            JsonItemExplore.put(JsonStumpExplores);

                        }

                    }

                    JsonRowsExplore.put("JsonItemExplore", JsonItemExplore.toString());
                    RowsExplores.put(JsonRowsExplore);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } ///// rowsExplores
            DataItemExplore.put("JsonRowsExplore", RowsExplores.toString());

            //// คำนวณ ความโตเฉลี่น /////////

            int Avg_SumCircumference = (int) (SumCircumference / CountCircumference);
            // Circumference is averaged and truncated to an int; height is averaged as a double
            // and rounded down to a half step below. With no counted items both divisions are 0.0
            // / 0, giving NaN. The cast then makes the circumference 0, the height stays NaN
            // through the catch below, and no table height equals NaN, so capacity_wood stays "0".
            double Avg_SumHeight = SumHeight / CountCircumference;

            try {
                // Splits the two-decimal text at the dot. Fractions under .50 drop to the whole
                // number; .50 and above become whole + 0.5. Example: 11.1 formats as "11.10", and
                // 10 < 50 gives 11.0; 12.75 gives 12.5. Formatting uses the default locale, so if
                // the text has no dot, index 1 throws and the catch keeps the unrounded average.
                String[] Convert_Avg_SumHeight = String.format("%.2f", Avg_SumHeight).split("\\.");
                String wholeText = Convert_Avg_SumHeight[0];
                String decimalsText = Convert_Avg_SumHeight[1];
                int decimals = Integer.parseInt(decimalsText);

                if (decimals < 50) {
                    Avg_SumHeight = Double.parseDouble(wholeText);
                } else {
                    Avg_SumHeight = Double.parseDouble(wholeText) + 0.5;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Reads the bundled sum_explore raw resource fully into a string, 1024 chars at a
            // time, decoding it with the named charset. A read failure keeps whatever was read so
            // far, and the stream is closed in every case.
            InputStream inputStream = getResources().openRawResource(R.raw.sum_explore);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader;

            try {
                reader = new BufferedReader(new InputStreamReader(inputStream, "x-windows-874"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                String jsonString = writer.toString();
                try {
                    // The table is an object with a "sum_explore" array. Each entry holds a
                    // "height" and an "array_item" list of circumference and value pairs. Both are
                    // compared with the averages above by exact equality, so only the half-step
                    // rounded height can match a table height.
                    JSONObject obj = new JSONObject(jsonString);
                    JSONArray jArray = obj.getJSONArray("sum_explore");
                    for (int b = 0; b < jArray.length(); b++) {

                        JSONObject theme = jArray.getJSONObject(b);
                        double tableHeight = theme.getDouble("height");
                        if (tableHeight == Avg_SumHeight) {
                            JSONArray ArrayItem = theme.getJSONArray("array_item");
                            for (int c = 0; c < ArrayItem.length(); c++) {

                                JSONObject item = ArrayItem.getJSONObject(c);
                                int tableCircumference = item.getInt("circumference");
                                String value = item.getString("value");
                                if (tableCircumference == Avg_SumCircumference) {
                                    capacity_wood = value;
                                    break;
                                }
                            }
                            // The search ends at the first matching height even when none of its
                            // circumferences match, which leaves capacity_wood at "0". Example: an
                            // average height of 11.0 and circumference of 45 take the value of the
                            // item with circumference 45 under height 11.0.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            //// จบ คำนวณ ความโตเฉลี่ย /////////

            DataItemExplore.put("capacity_wood", capacity_wood);
            //// JSON Cost
            JsonItemItemPriceType = new JSONArray();
            // All three cost lists go into one array, told apart by cost_type "1", "2" and "3". A
            // cost item that fails to serialize is skipped on its own.
            for (int p = 0; p < this.arrayItemItemPriceType1s.size(); p++) {
                ArrayItemItemPriceType1 PriceType1 = this.arrayItemItemPriceType1s.get(p);
                JSONObject ObjPriceType1 = new JSONObject();
                try {
                    ObjPriceType1.put("seq_no", PriceType1.getId());
                    ObjPriceType1.put("cost_type", "1");
                    ObjPriceType1.put("seq_no", PriceType1.getId());
                    ObjPriceType1.put("percent", PriceType1.getStrPercent());
                    ObjPriceType1.put("weight_ton", PriceType1.getWeightTon());
                    ObjPriceType1.put("dept_id", PriceType1.getStrDeptId());
                    ObjPriceType1.put("branch_id", PriceType1.getStrBrancId());
                    ObjPriceType1.put("price_freight", PriceType1.getStrFreight());
                    ObjPriceType1.put("price_destination", PriceType1.getStrPricedDestination());
                    JsonItemItemPriceType.put(ObjPriceType1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } ///// JsonItemItemPriceType

            for (int p = 0; p < this.arrayItemItemPriceType2s.size(); p++) {
                ArrayItemItemPriceType2 PriceType2 = this.arrayItemItemPriceType2s.get(p);
                JSONObject ObjPriceType2 = new JSONObject();
                try {
                    ObjPriceType2.put("seq_no", PriceType2.getId());
                    ObjPriceType2.put("cost_type", "2");
                    ObjPriceType2.put("percent", PriceType2.getStrPercent());
                    ObjPriceType2.put("weight_ton", PriceType2.getWeightTon());
                    ObjPriceType2.put("dept_id", PriceType2.getStrDeptId());
                    ObjPriceType2.put("branch_id", PriceType2.getStrBrancId());
                    ObjPriceType2.put("price_freight", PriceType2.getStrFreight());
                    ObjPriceType2.put("price_destination", PriceType2.getStrPricedDestination());
                    JsonItemItemPriceType.put(ObjPriceType2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } ///// JsonItemItemPriceType

            for (int p = 0; p < this.arrayItemItemPriceType3s.size(); p++) {
                ArrayItemItemPriceType3 PriceType3 = this.arrayItemItemPriceType3s.get(p);
                JSONObject ObjPriceType3 = new JSONObject();
                try {
                    ObjPriceType3.put("seq_no", PriceType3.getId());
                    ObjPriceType3.put("cost_type", "3");
                    ObjPriceType3.put("percent", PriceType3.getStrPercent());
                    ObjPriceType3.put("weight_ton", PriceType3.getWeightTon());
                    ObjPriceType3.put("dept_id", PriceType3.getStrDeptId());
                    ObjPriceType3.put("branch_id", PriceType3.getStrBrancId());
                    ObjPriceType3.put("price_freight", PriceType3.getStrFreight());
                    ObjPriceType3.put("price_destination", PriceType3.getStrPricedDestination());
                    JsonItemItemPriceType.put(ObjPriceType3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } ///// JsonItemItemPriceType

            DataItemExplore.put("JsonItemPriceType", JsonItemItemPriceType.toString());
            ////////////////

            itemExplores.put(DataItemExplore);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If anything in the outer try threw, the plan object was never added, so dataItemExplores
        // is an empty array and that is what gets posted. The final copy lets getParams in the
        // anonymous request read it.
        final JSONArray dataItemExplores = itemExplores;

        StringRequest jsonBodyPlan = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_explore_plan.php?mode=UpdateDataExplore",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ResponseData) {

                        // The spinner from LoadSaveEditDataExploreOnline is closed first on every
                        // successful HTTP response, before the reply is examined.
                        progressDialog.dismiss();

                        try {
                            JSONObject json_status = new JSONObject(ResponseData);
                            int code = json_status.getInt("code");
                            String msg = json_status.getString("msg");
                            // The server reply must be JSON with an int "code" and a "msg". Code 1
                            // counts as saved, and msg is shown to the user in both the success
                            // and failure cases.
                            if (code == 1) {

                                final SweetAlertDialog pDialog = new SweetAlertDialog(ExploreWoodActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ");
                                pDialog.setContentText(msg);
                                pDialog.setCancelable(false);
                                pDialog.show();
                                final Button btn = pDialog.findViewById(R.id.confirm_button);
                                btn.setVisibility(View.GONE);

                                final Handler handler = new Handler();
                                new Thread(new Runnable() {
                                    public void run() {
                                        // กำหนดเวลา
                                        try {
                                            Thread.sleep(1800);
                                        } catch (Exception e) {
                                        }
                                        handler.post(new Runnable() {
                                            public void run() {

                                                pDialog.dismissWithAnimation();

                                                //// เปิดหน้ารายการรอส่ง
                                                Intent intent = new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class);
                                                // The wait list opens with status "1" here, where
                                                // the local saves pass "0".
                                                intent.putExtra("status", "1");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                }).start();


                            } else {
                                progressDialog.dismiss();
                                ShowAlertFail(msg);
                            }

                        } catch (JSONException e) {

                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");

                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(ExploreWoodActivity.this, getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or HTTP failures show the generic error alert and let CustomApplication
                // report the Volley error using the fixed Language.
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(ExploreWoodActivity.this, error, Language);

            }
        }) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                try {
                    if (response.headers == null) {
                        // cant just set a new empty map because the member is final.
                        response = new NetworkResponse(
                                response.statusCode,
                                response.data,
                                Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                                response.notModified,
                                response.networkTimeMs);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.parseNetworkResponse(response);
            }

            @Override
            protected Map getParams() {

                // Sends the login token and user id, plus the whole plan array as one form field.
                // Language is the static value set in attachBaseContext.
                String strTOKEN;
                strTOKEN = TOKEN;

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", strTOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("JsonDataUpload", dataItemExplores.toString());

                return checkParams(params);
            }

            // Replaces null values with empty strings. Setting a value for a key already in a
            // HashMap does not change its structure, so the loop over entrySet is not disturbed.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pair : map.entrySet()) {
                    if (pair.getValue() == null) {
                        map.put(pair.getKey(), "");
                    }
                }
                return map;
            }
        };

        // Queued on the app-wide request queue; Volley runs the listeners above on the main
        // thread.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(jsonBodyPlan);

    }

    /**
     * Appends the plan as a new entry to the wait list stored under TempDataExplorePlan, with a
     * fresh plan number and timestamp, then shows the success flow. statusFile is stored as the
     * entry's status; AlertSave passes "0".
     */
    private void SaveDataExplore(String statusFile) {

        // These locals hide the fields of the same names, so a new entry starts with empty cost
        // lists, and the cost values passed below are zeros or empty strings.
        ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s = new ArrayList<>();
        ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s = new ArrayList<>();
        ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s = new ArrayList<>();

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
        }.getType();
        ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<>();
        arrayImagePlans = gson.fromJson(arrayImagePlan, type);

        ///// เพิ่ม Model ลง Arrays
        Calendar nowTime = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateNow = simpleDateFormat.format(nowTime.getTime());

        // GenPlanNo has already advanced and committed the stored counter by the time it returns,
        // even if a later step of this save fails.
        final String plan_no = GenPlanNo();

        ArrayList<ArrayTempDataExplore> data = new ArrayList<ArrayTempDataExplore>();
        // The entry holds this one plan in a list, with "add" and DateNow stored alongside the
        // images and the current rows.
        data.add(new ArrayTempDataExplore(plan_no, strPlanName, strOwnerName,
                strOwnerSurName, strIdCard, strOwnerTel,
                latitude, longitude,
                strCusProvinceID, strCusDistrictID, strCusSubDistrictID,
                strCusAddressNo, strCusPostcode,
                strCusProvinceName, strCusDistrictName, strCusSubDistrictName,
                strProvinceID, strDistrictID, strSubDistrictID,
                strAddressNo, strPostcode,
                strProvinceName, strDistrictName, strSubDistrictName,
                strWoodType,
                strQuanRai, strQuanQuar, strQuanSqua, strSquareMeter,
                strWidthSpace, strLengthSpace, strQuantityWood, strAverage,
                strAreaExplore, strQuantityExplore,
                strAllRows, arrayImagePlans, arrayRowsExplores,
                DateNow, "add",
                "", "",
                0.0, 0.0, 0.0, 0.0, 0.0,
                "", "", "", "", "",
                0.0, arrayItemItemPriceType1s, arrayItemItemPriceType2s, arrayItemItemPriceType3s));

        arrayDataExploreWaitUploads = new ArrayList<>();

        SharedPreferences sp = getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        String JsonArrayDataExploreWaitUpload = sp.getString("ArrayDataExploreWaitUpload", "0");

        Type type_upload = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {
        }.getType();
        // "0" means no wait list has been saved yet, so a new list is started. Otherwise the new
        // entry goes to the end, so its position is the list's old size.
        if (JsonArrayDataExploreWaitUpload.equals("0")) {
            arrayDataExploreWaitUploads.add(new ArrayTempExploreWaitUpload(data, false, false, false, statusFile));
        } else {
            arrayDataExploreWaitUploads = gson.fromJson(JsonArrayDataExploreWaitUpload, type_upload);
            arrayDataExploreWaitUploads.add(new ArrayTempExploreWaitUpload(data, false, false, false, statusFile));
        }

        //// Add String (Json) ลงใน SharedPreferences /////
        String jsonExplore = gson.toJson(arrayDataExploreWaitUploads);
        SharedPreferences.Editor putData = sp.edit();
        putData.putString("ArrayDataExploreWaitUpload", jsonExplore);
        putData.commit();

        AlertSuccess();

    }

    /**
     * Replaces the plan details of the wait-list entry at position id with the current screen
     * values, sets its status to statusFile, writes the whole list back and shows the success
     * flow. Each failure shows its own error toast and writes nothing: an empty list, a
     * non-numeric or out-of-range id, or an entry with no plan data.
     */
    private void SaveEditDataExploreOffline(String statusFile) {

        Gson gson = new Gson();

        arrayDataExploreWaitUploads = new ArrayList<>();

        SharedPreferences sp = getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        String JsonArrayDataExploreWaitUpload = sp.getString("ArrayDataExploreWaitUpload", "0");

        Type type_upload = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {
        }.getType();
        // The stored value is parsed without checking for the "0" absent marker, so this path
        // relies on a wait list having been saved before.
        arrayDataExploreWaitUploads = gson.fromJson(JsonArrayDataExploreWaitUpload, type_upload);

        Type type = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
        }.getType();
        ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<>();
        arrayImagePlans = gson.fromJson(arrayImagePlan, type);

        if (arrayDataExploreWaitUploads.size() != 0) {
            try {
                int p = Integer.parseInt(id);
                ArrayTempExploreWaitUpload wait = arrayDataExploreWaitUploads.get(p);
                wait.setStatusSuccess(statusFile);

                if (wait.getArrayTempDataExplores().size() != 0) {

                    // Only the first plan of the entry is edited, in place through setters. Values
                    // not set here, such as the plan number, timestamp and cost values, keep what
                    // was stored.
                    ArrayTempDataExplore explore = wait.getArrayTempDataExplores().get(0);
                    explore.setStrPlanName(strPlanName);
                    explore.setStrOwnerName(strOwnerName);
                    explore.setStrOwnerSurName(strOwnerSurName);
                    explore.setStrIdCard(strIdCard);
                    explore.setstrOwnerTel(strOwnerTel);
                    explore.setLatitude(latitude);
                    explore.setLongitude(longitude);
                    explore.setStrCusProvinceID(strCusProvinceID);
                    explore.setStrCusDistrictID(strCusDistrictID);
                    explore.setStrCusSubDistrictID(strCusSubDistrictID);
                    explore.setStrCusAddressNo(strCusAddressNo);
                    explore.setStrCusPostcode(strCusPostcode);
                    explore.setStrCusProvinceName(strCusProvinceName);
                    explore.setStrCusDistrictName(strCusDistrictName);
                    explore.setStrCusSubDistrictName(strCusSubDistrictName);
                    explore.setStrProvinceID(strProvinceID);
                    explore.setStrDistrictID(strDistrictID);
                    explore.setStrSubDistrictID(strSubDistrictID);
                    explore.setStrAddressNo(strAddressNo);
                    explore.setStrPostcode(strPostcode);
                    explore.setStrProvinceName(strProvinceName);
                    explore.setStrDistrictName(strDistrictName);
                    explore.setStrSubDistrictName(strSubDistrictName);
                    explore.setStrWoodType(strWoodType);
                    explore.setStrQuanRai(strQuanRai);
                    explore.setStrQuanQuar(strQuanQuar);
                    explore.setStrQuanSqua(strQuanSqua);
                    explore.setStrSquareMeter(strSquareMeter);
                    explore.setStrWidthSpace(strWidthSpace);
                    explore.setStrLengthSpace(strLengthSpace);
                    explore.setStrQuantityWood(strQuantityWood);
                    explore.setStrAverage(strAverage);
                    explore.setStrAreaExplore(strAreaExplore);
                    explore.setStrQuantityExplore(strQuantityExplore);
                    explore.setStrAllRows(strAllRows);
                    explore.setArrayImagePlans(arrayImagePlans);
                    explore.setArrayRowsExplores(arrayRowsExplores);
                    wait.setArrayTempDataExplores(wait.getArrayTempDataExplores());

                    //// Add String (Json) ลงใน SharedPreferences /////
                    String jsonExplore = gson.toJson(arrayDataExploreWaitUploads);
                    SharedPreferences.Editor putData = sp.edit();
                    putData.putString("ArrayDataExploreWaitUpload", jsonExplore);
                    putData.commit();
                    AlertSuccess();

                } else {
                    TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลผิดพลาด3", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            } catch (Exception e) {

                e.printStackTrace();
                TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลผิดพลาด2", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }

        } else {
            TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลผิดพลาด1", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Builds a row holding sumWood new trees, numbered from 1, each given the plan's wood type and
     * a "red" marker. It then appends the row, refreshes the list and closes the add dialog. The
     * parameter hides the field of the same name and is the count typed for this row. The one
     * stump list created at the top is passed to every tree built in this call.
     */
    private void AddDataExplore(int sumWood) {

        arrayTempExploreStump = new ArrayList<>();
        arrayExplores = new ArrayList<>();

        for (int i = 0; i < sumWood; i++) {

            arrayExplores.add(new ArrayTempExplore("add", i + 1, strWoodType, "",
                    "", 0, 0, 0, 0, "red", arrayTempExploreStump));

        }

        // The new row is given the row total at the time of adding, the typed row number and
        // count, the chosen assessment type and the trees just built.
        arrayRowsExplores.add(new ArrayTempRowsExplore("add", strAllRows, rowExplore, WoodExplore, typeExplore, strWoodType,
                "", "", 0, 0, 0, 0, arrayExplores, 0, 0, 0, "red"));

        //// Check View
        if (arrayRowsExplores.size() > 0) {

            LayoutNodata.setVisibility(View.GONE);
            listExplore.setVisibility(View.VISIBLE);
            textListing.setVisibility(View.VISIBLE);

            // The first row gets a new layout manager and adapter. Later rows reuse the adapter,
            // which holds the same list, so notifyDataSetChanged is enough. When the size is above
            // 1, an adapter must already exist, from SetAndCheckListing or from an earlier first
            // add.
            if (arrayRowsExplores.size() == 1) {
                listExplore.getRecycledViewPool().clear();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setAutoMeasureEnabled(true);
                listExplore.setLayoutManager(layoutManager);
                myAdapterRowsExplore = new MyAdapterRowsExplore(getApplicationContext(), arrayRowsExplores, LayoutNodata, textListing);
                listExplore.setAdapter(myAdapterRowsExplore);
                listExplore.invalidate();
            } else {
                myAdapterRowsExplore.notifyDataSetChanged();
            }

        } else {
            LayoutNodata.setVisibility(View.VISIBLE);
            listExplore.setVisibility(View.GONE);
            textListing.setVisibility(View.GONE);
        }

        TastyToast.makeText(getApplicationContext(), "เพิ่มรายการเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Builds a plan number from the user id, today's date as yyMMdd and a stored counter padded to
     * three digits, incrementing and committing the counter first. Example: UserID "12" and a
     * stored counter of 41 give a = 42 and "P-12" + date + "-042". A counter of 9 gives "-010",
     * and from 1000 on no padding is added. The stored counter must be numeric text.
     */
    private String GenPlanNo() {

        SharedPreferences sp = getSharedPreferences("TempGenaratePlanNoExplore", Context.MODE_PRIVATE);
        String NumRowExplore = sp.getString("NumRowExplore", "0");

        int a = 1 + Integer.parseInt(NumRowExplore);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("NumRowExplore", String.valueOf(a));
        editor.commit();

        Calendar nowTime = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        String DateNow = simpleDateFormat.format(nowTime.getTime());

        String Plan_No = "";
        if (a < 10) {
            Plan_No = "P-" + UserID + DateNow + "-00" + a;
        } else if (a < 100) {
            Plan_No = "P-" + UserID + DateNow + "-0" + a;
        } else {
            Plan_No = "P-" + UserID + DateNow + "-" + a;
        }

        return Plan_No;
    }

    /**
     * Derives each row's wood type from its trees and shows the list with a new adapter. When the
     * list is empty it does nothing, leaving the no-data layout as it was.
     */
    private void SetAndCheckListing() {

        if (arrayRowsExplores.size() != 0) {

            for (int i = 0; i < arrayRowsExplores.size(); i++) {
                ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);

                int status_1 = 0;
                int status_2 = 0;
                for (int j = 0; j < tempRowsExplore.getArrayExplores().size(); j++) {
                    ArrayTempExplore secondArrayTempExplore = tempRowsExplore.getArrayExplores().get(j);

                    if (secondArrayTempExplore.getWoodType().equals("1")) {
                        status_2++;
                    } else if (secondArrayTempExplore.getWoodType().equals("2")) {
                        status_1++;
                    }
                }

                // Only "1" trees give "1", only "2" trees give "2", and anything else gives "0": a
                // mix, an empty row, or trees of other types only. Example: trees "1", "1", "2"
                // give "0".
                if (status_1 == 0 && status_2 > 0) {
                    tempRowsExplore.setWoodType("1"); //// ต้น
                } else if (status_1 > 0 && status_2 == 0) {
                    tempRowsExplore.setWoodType("2"); //// ทอน
                } else {
                    tempRowsExplore.setWoodType("0"); ///ต้น + ทอน
                }

            }

            LayoutNodata.setVisibility(View.GONE);
            listExplore.setVisibility(View.VISIBLE);
            textListing.setVisibility(View.VISIBLE);

            // Clearing the recycled view pool before swapping in the new adapter keeps views built
            // for the old adapter from being reused.
            listExplore.getRecycledViewPool().clear();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            listExplore.setLayoutManager(layoutManager);
            myAdapterRowsExplore = new MyAdapterRowsExplore(getApplicationContext(), arrayRowsExplores, LayoutNodata, textListing);
            listExplore.setAdapter(myAdapterRowsExplore);
            listExplore.invalidate();

        }

    }

    /**
     * Opens a full-width, non-cancelable dialog showing total trees, total rows and trees still
     * free, with fields for a row number and a tree count and a spinner for the assessment type.
     * The submit button passes to CheckFormDialog only once all three are filled; cancel just
     * closes the dialog.
     */
    private void ShowDialogCreateRows() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_add_row_explore);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView textQuantity = dialog.findViewById(R.id.QuantityExplore);
        TextView textSumQuantity = dialog.findViewById(R.id.SumQuantityExplore);
        TextView textRowALL = dialog.findViewById(R.id.row_all);
        final AutoCompleteTextView inputRows = dialog.findViewById(R.id.input_rows);
        final AutoCompleteTextView inputWood = dialog.findViewById(R.id.input_wood);
        //// Type
        final Spinner type_spinner = dialog.findViewById(R.id.type_explore);

        MaterialRippleLayout btnCancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btnSubmit = dialog.findViewById(R.id.btn_save);

        ///// Add Quantity
        textQuantity.setText(strQuantityExplore + " ต้น");
        textRowALL.setText(strAllRows + " แถว");
        typeExplore = "";
        // sumWood is recomputed on every open as the total minus the counts of existing rows,
        // skipping counts that are not numbers; strQuantityExplore itself must be numeric.
        // Example: a total of 120 with rows of 50 and 30 shows 40.
        sumWood = Integer.parseInt(strQuantityExplore);

        if (arrayRowsExplores.size() > 0) {

            for (int i = 0; i < arrayRowsExplores.size(); i++) {

                ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);

                try {
                    int dataRows = Integer.parseInt(tempRowsExplore.getStrWood());
                    sumWood -= dataRows;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            textSumQuantity.setText(sumWood + " ต้น");
        } else {
            textSumQuantity.setText(sumWood + " ต้น");
        }

        //////// Set Type Spinner Explore ///////
        arrayTypeExplores = new ArrayList<>();
        // The placeholder entry has an empty id, so choosing it keeps typeExplore empty and the
        // submit check treats it as no selection.
        arrayTypeExplores.add(new ArrayTypeExplore("", "== ระบุ =="));
        arrayTypeExplores.add(new ArrayTypeExplore("1", "ประเมินทีละต้น"));
        arrayTypeExplores.add(new ArrayTypeExplore("2", "ประเมินเป็นกลุ่ม"));

        ArrayAdapter<ArrayTypeExplore> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, arrayTypeExplores);
        type_spinner.setAdapter(adapter);

        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayTypeExplore SelectTypeExplore = (ArrayTypeExplore) type_spinner.getSelectedItem();
                // The selected entry's id becomes typeExplore, so it holds "", "1" or "2".
                typeExplore = SelectTypeExplore.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputRows.setError(null);
                inputWood.setError(null);

                rowExplore = inputRows.getText().toString();
                WoodExplore = inputWood.getText().toString();

                if (rowExplore.length() == 0) {
                    inputRows.setFocusableInTouchMode(true);
                    inputRows.requestFocus();
                    inputRows.setError("กรุณาระบุเลขที่แถวที่ต้องการประเมิน");
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputRows.getWindowToken(), 0);
                } else {
                    if (WoodExplore.length() == 0) {
                        inputWood.setFocusableInTouchMode(true);
                        inputWood.requestFocus();
                        inputWood.setError("กรุณาระบุจำนวนต้นที่ต้องการประเมิน");
                        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputWood.getWindowToken(), 0);
                    } else {

                        // Opening the spinner again puts the missing choice in front of the user
                        // along with the warning.
                        if (typeExplore.length() == 0) {
                            type_spinner.performClick();
                            TastyToast.makeText(getApplicationContext(), "กรุณาเลือกประเภทการประเมิน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            CheckFormDialog(rowExplore, WoodExplore);
                        }

                    }

                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Validates the typed row number and tree count and adds the row only when three checks pass,
     * in this order: row number within the total, enough free trees, row number not used yet. Each
     * failure shows a warning toast and leaves the dialog open. Non-numeric input throws, is
     * caught and does nothing visible.
     */
    private void CheckFormDialog(String rows, String wood) {

        try {

            int uploadField = Integer.parseInt(wood);
            int rowsField = Integer.parseInt(rows);
            // Example: 40 free trees and a count of 45 give -5, which is rejected; a count of 40
            // gives 0, which is allowed.
            int sumQuantityExplores = sumWood - uploadField;

            int StatusRows = Integer.parseInt(strAllRows);
            boolean statsFoundRows = false;

            //// เช็คข้อมูลถ้าเพิ่มมาแล้ว
            for (int i = 0; i < arrayRowsExplores.size(); i++) {

                ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);
                String strRowsldd = tempRowsExplore.getStrRows();
                // Duplicates are found by comparing the typed text, so "5" and "05" count as
                // different rows.
                if (strRowsldd.equals(rows)) {
                    statsFoundRows = true;
                    break;
                }

            }

            // Example: with 10 rows in the plan, row number 11 is rejected and 10 is accepted.
            if (rowsField > StatusRows) {
                TastyToast.makeText(getApplicationContext(), "เลขที่แถวมากกว่าจำนวนแถวทั้งหมด กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            } else {
                if (sumQuantityExplores < 0) {
                    TastyToast.makeText(getApplicationContext(), "จำนวนต้นคงเหลือไม่เพียงพอ กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    if (!statsFoundRows) {
                        AddDataExplore(uploadField);
                    } else {
                        TastyToast.makeText(getApplicationContext(), "มีรายการเลขที่แถวที่คุณระบุแล้ว กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the existing rows against a newly typed row total. If any stored row number is
     * greater, it offers to delete all such rows and does not open the add dialog; otherwise it
     * opens the add dialog. A stored row number or a total that is not an integer throws here.
     */
    private void CheckChangRow() {

        boolean status_find = true;
        for (int i = 0; i < arrayRowsExplores.size(); i++) {
            ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);
            int rows = Integer.parseInt(tempRowsExplore.getStrRows());
            int rows_all = Integer.parseInt(strAllRows);

            // The loop stops at the first row over the total, so status_find ends false exactly
            // when such a row exists.
            if (rows > rows_all) {
                status_find = false;
                break;
            } else {
                status_find = true;

            }
        }

        if (!status_find) {

            SweetAlertDialog pDialog = new SweetAlertDialog(ExploreWoodActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("แจ้งเตือน");
            pDialog.setContentText("มีรายการแถวประเมิน มากกว่าแถวของแปลงทั้งหมด คุณต้องการลบรายการแถวประเมินที่มากกว่าหรือไม่ ?")
                    .setCancelText("ยกเลิก");
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            pDialog.showCancelButton(true);
            pDialog.setConfirmText("ยืนยัน");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // Removing while indexing forward needs the i-- so that the row sliding into
                    // position i is checked too. Example: with a total of 5 and rows 3, 7 and 9,
                    // row 7 is removed, 9 moves to its index and is removed on the recheck,
                    // leaving only 3.
                    for (int i = 0; i < arrayRowsExplores.size(); i++) {
                        ArrayTempRowsExplore tempRowsExplore = arrayRowsExplores.get(i);
                        int rows = Integer.parseInt(tempRowsExplore.getStrRows());
                        int rows_all = Integer.parseInt(strAllRows);

                        if (rows > rows_all) {
                            arrayRowsExplores.remove(i);
                            myAdapterRowsExplore.notifyDataSetChanged();
                            i--;
                        }
                    } ///// for
                    // Once every row is gone, the no-data layout shows and the listing title
                    // hides. The add dialog still waits for the next button press.
                    if (arrayRowsExplores.size() == 0) {
                        LayoutNodata.setVisibility(View.VISIBLE);
                        textListing.setVisibility(View.GONE);
                    }
                }
            });
            pDialog.show();

        } else {
            ShowDialogCreateRows();
        }

    }

    /**
     * Shows a non-cancelable error dialog with msg that closes only through its confirm button.
     */
    private void ShowAlertFail(String msg) {

        SweetAlertDialog pDialog = new SweetAlertDialog(ExploreWoodActivity.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                pDialog.dismissWithAnimation();

            }
        });
        pDialog.show();

    }

    /**
     * Saves the draft on pause as well as on stop and destroy, so the rows are kept however the
     * screen goes away, unless a local save has raised the flag.
     */
    @Override
    protected void onPause() {
        super.onPause();

        setDataToTemp();

        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.activityResumed();
    }

    /**
     * Writes the typed row total and the rows as JSON to the draft file for TypeAction, and sets
     * AddPlanActivity.StatusEditArea to "1". Nothing is written once
     * FragmentWaitUpload.statusSuccess is true, or for a TypeAction outside the three known
     * values. The total saved is the current text of inputRowsAll, which can differ from
     * strAllRows if the user typed a new value without pressing the add button.
     */
    private void setDataToTemp() {

        ////// ไม่เป็น true ค่อยบันทึก
        if (!FragmentWaitUpload.statusSuccess) {

            String jsonExplore, tempKey;
            if (TypeAction.equals("add")) {

                tempKey = "TempDataAddExplorePlan";

                Gson gson = new Gson();
                jsonExplore = gson.toJson(arrayRowsExplores);

                AddPlanActivity.StatusEditArea = "1";
            } else {
                if (TypeAction.equals("edit_offline")) {

                    tempKey = "TempDataEditExplorePlanOffline";

                    Gson gson = new Gson();
                    jsonExplore = gson.toJson(arrayRowsExplores);

                    AddPlanActivity.StatusEditArea = "1";
                } else {
                    if (TypeAction.equals("edit_online")) {

                        tempKey = "TempDataEditExplorePlanOnline";
                        Gson gson = new Gson();
                        jsonExplore = gson.toJson(arrayRowsExplores);

                        AddPlanActivity.StatusEditArea = "1";
                    } else {
                        return;
                    }
                }
            }

            SharedPreferences sp = getSharedPreferences(tempKey, Context.MODE_PRIVATE);
            String strRows = inputRowsAll.getText().toString();
            SharedPreferences.Editor data_upload = sp.edit();
            data_upload.putString("strAllRows", strRows);
            data_upload.putString("arrayRowsExplores", jsonExplore);
            // commit is synchronous, so the draft is on disk before the lifecycle continues.
            // GetIntentData reads these same two keys on the next open.
            data_upload.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. With the flag still false, it writes the draft again with
        // the same data.
        setDataToTemp();

        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();

        setDataToTemp();

        MyApplication.activityPaused(getApplication());
    }

    /// =========== ปุ่ม back on action bar =========== ///
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                // Saving before finish keeps the rows when the user leaves by the up arrow; the
                // lifecycle calls that follow save them again.
                setDataToTemp();

                this.finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; finish() ends the screen after the draft is saved.
        setDataToTemp();

        this.finish();

    }
}
