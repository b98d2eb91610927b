/*
 * Prices a wood exploration plan whose survey data arrives as intent extras, then stores it
 * locally or sends it to the server. GetIntentData averages the qualifying trees, looks the
 * averages up in the bundled sum_explore table and derives the plan weight. CheckTemp and
 * CheckTempItem then restore the matching SharedPreferences draft once department lists arrive
 * from the server or a bundled file. Cost items of three types are added through a dialog that
 * caps the combined share at 100 percent and allows each department once per type. TypeAction
 * picks the save path, and each exit writes the draft back until a local save succeeds.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterItemCostType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all plan state in instance fields: the survey values copied from the intent, the computed
 * weights and costs, and three item lists, one per cost type. The same fields feed the on-screen
 * totals, the draft written by setDataToTemp and the saved or uploaded plan, so a value changed in
 * one place shows up in all three.
 */
public class CostPlanActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance. attachBaseContext sets it to "th", and it
     * travels as the Language parameter of the online update and into the Volley error helper.
     */
    private static String Language;
    /**
     * Working copy of the wait-upload queue kept as JSON under ArrayDataExploreWaitUpload in the
     * TempDataExplorePlan preferences. Both local save methods reload it from there before
     * appending or rewriting an entry, so the value held here between saves is not what gets
     * written.
     */
    private ArrayList<ArrayTempExploreWaitUpload> arrayDataExploreWaitUploads = new ArrayList<>();
    private MaterialRippleLayout btnSave;
    private AutoCompleteTextView inputPricePlan;
    private AutoCompleteTextView inputPriceShowPlan;
    private TextView textPricePlan;
    private TextView textPriceShowPlan;
    private TextView textSumRai;
    private TextView textriceShowPlanTotal;
    private TextView textAmountExplorePlan;
    private TextView textAmountExploreRai;
    private TextView textCostWoodRai;
    private TextView textCostWoodPlan;

    private AutoCompleteTextView inputPriceCutting;
    private AutoCompleteTextView inputTongsWood;
    private AutoCompleteTextView inputPriceSelectWood;
    private TextView textPriceCutting;
    private TextView textTongsWood;
    private TextView textPriceSelectWood;

    private LinearLayout layoutType2;

    private TextView textSumPercentType1;
    private TextView textSumPercentType2;
    private TextView textSumPercentType3;
    private TextView textSumValueType1;
    private TextView textSumValueType2;
    private TextView textSumValueType3;

    private RecyclerView listType1;
    private RecyclerView listType2;
    private RecyclerView listType3;

    private BootstrapButton btnAddType1;
    private BootstrapButton btnAddType2;
    private BootstrapButton btnAddType3;

    /**
     * Replaced by the TypeAction extra in GetIntentData. Its value picks the draft preferences
     * file and the save path in CheckFormCost. A value other than "add", "edit_offline" and
     * "edit_online" makes CheckFormCost do nothing and setDataToTemp write nothing.
     */
    private String TypeAction = "add";
    /**
     * JSON list of ArrayTempRowsExplore taken from the arrayRowsExplores extra. The text "0" means
     * no rows were passed, and arrayRowsExplores then stays the empty list it was initialised
     * with.
     */
    private String strArrayRowsExplores = "";
    private String strAllRows = "";
    private ProgressDialog progressDialog;
    private SharedPreferences spLanguage;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    /**
     * For an offline edit this is parsed as the index of the entry to rewrite in the wait-upload
     * list. The add and online-edit paths do not read it.
     */
    private String id = "";
    private String strPlanName;
    private String strOwnerName;
    private String strOwnerSurName;
    private String strIdCard;
    private String strOwnerTel;

    private String latitude;
    private String longitude;
    private String strCusProvinceID;
    private String strCusDistrictID;
    private String strCusSubDistrictID;
    private String strCusAddressNo;

    /**
     * Area and survey counts arrive as text and are parsed only where a number is needed.
     * strSquareMeter, strAverage and strQuantityExplore feed the weight estimate in GetIntentData;
     * the rest pass through unchanged to storage or the upload.
     */
    private String strQuanRai = "0";
    private String strQuanQuar = "0";
    private String strQuanSqua = "0";
    private String strSquareMeter = "0";
    private String strWidthSpace = "0";
    private String strLengthSpace = "0";

    private String strQuantityWood = "0";
    private String strAverage = "0";
    private String strAreaExplore = "0";
    private String strQuantityExplore = "0";

    private String strCusPostcode;
    private String strCusProvinceName;
    private String strCusDistrictName;
    private String strCusSubDistrictName;
    private String strProvinceID;
    private String strDistrictID;
    private String strSubDistrictID;
    private String strAddressNo;
    private String strPostcode;
    private String strProvinceName;
    private String strDistrictName;
    private String strSubDistrictName;
    private String arrayImagePlan;
    private String strWoodType = "";
    private ArrayList<ArrayConfigBranch> arrayConfigBranches = new ArrayList<>();
    private ArrayList<ArrayConfigDeptType1> arrayConfigDeptType1s = new ArrayList<>();
    private ArrayList<ArrayConfigDeptType2> arrayConfigDeptType2s = new ArrayList<>();
    private ArrayList<ArrayConfigDeptType3> arrayConfigDeptType3s = new ArrayList<>();

    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores = new ArrayList<>();
    /**
     * Derived values shared by the display, the draft and the saved plan. sumRai comes from the
     * square-meter area, the two amount fields from the tree table, and the two cost fields from
     * SetCostWood. Each stays 0 until its computation runs.
     */
    private double sumRai;
    private double amountExploreRai;
    private double amountExplorePlan;
    private double costWoodRai;
    private double costWoodPlan;
    /**
     * Text copies of the price inputs. CheckFormCost, the text watchers, CheckInputPrice and
     * setDataToTemp each re-read some of them from the fields, so between those points they can
     * lag behind what is on screen.
     */
    private String strPricePlan = "";
    private String strPriceShowPlan = "";
    private String strPriceCutting = "";
    private String strTongsWood = "";
    private String strPriceSelectWood = "";
    /**
     * Weight for the cost item being entered in the freight dialog. It is reset to 0 when the
     * dialog opens, recomputed from the typed percentage, and copied into the new item.
     */
    private double WeightTon = 0.00;
    /**
     * Branch chosen in the spinner. CheckTemp restores it from the draft with "0" as the default,
     * which is also the id of the placeholder row. A plan without a saved branch therefore selects
     * the placeholder, and the add buttons refuse items while online.
     */
    private String strBrancId = "";
    private String strBrancName = "";

    /**
     * Department picked in the freight dialog's spinner. The field outlives a single dialog, and
     * an id of "" or "0" (the placeholder) blocks adding an item.
     */
    private String strDeptId = "";
    private String strDeptName = "";
    /**
     * Show-plan price multiplied by sumRai. SetCostWood sets it, and it is sent as
     * price_show_plan_total or stored with the local plan.
     */
    private double totalPriceShowPlan;
    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;
    /**
     * Cost items per type, each carrying a percentage share of the plan weight. They are replaced
     * wholesale when a draft is restored, extended by the freight dialog, handed to the adapters,
     * and serialized into the draft and the saved plan.
     */
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s = new ArrayList<>();
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s = new ArrayList<>();
    /**
     * Network state read once in onCreate and not refreshed in this class. A non-null value makes
     * the server supply departments and branches, shows the branch picker and makes the add
     * buttons demand a branch. Null switches to the bundled department file and hides the branch
     * row.
     */
    private NetworkInfo activeNetwork;
    private ConnectivityManager cm;
    private MyAdapterItemCostType1 myAdapterItemCostType1;
    private MyAdapterItemCostType2 myAdapterItemCostType2;
    private MyAdapterItemCostType3 myAdapterItemCostType3;
    private LinearLayout layoutBranch;
    private Spinner spinnerBranch;
    private boolean setData = false;


    /**
     * Finishes a local save and is called by SaveDataExplore and SaveEditDataExploreOffline once
     * the wait-upload list has been committed. It shows a success dialog with no confirm button.
     * After about 1.8 seconds, on the main thread, it opens the wait-upload listing with status
     * "0", clears the matching draft and closes this screen.
     */
    private void AlertSuccess() {
        // Raised before the draft is cleared. setDataToTemp runs again from onPause, onStop and
        // onDestroy as this screen finishes, and the flag makes it skip writing the just-saved
        // values back into the draft. onCreate lowers the flag again for the next visit.
        FragmentWaitUpload.statusSuccess = true;

        final SweetAlertDialog dialog = new SweetAlertDialog(CostPlanActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("สำเร็จ");
        dialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
        dialog.setCancelable(false);

        // The Handler is created on the calling main thread. The sleep therefore runs on the
        // worker thread, while the posted runnable dismisses the dialog and starts the activity on
        // the main thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissWithAnimation();
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing listing instance to the front
                        // and closes the screens above it. This local-save path passes status "0";
                        // the online update passes "1".
                        Intent i = new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class);
                        i.putExtra("status","0");
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        SharedPreferences sharedPreferences =
                                getSharedPreferences(TypeAction.equals("edit_offline") ? "TempDataEditExplorePlanOffline" : "TempDataAddExplorePlan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sp = sharedPreferences.edit();
                        // The draft that belongs to this save is cleared here: the offline edit
                        // draft for an offline edit, otherwise the add draft.
                        sp.clear();
                        sp.commit();

                        CostPlanActivity.this.finish();
                    }
                });
            }
        });
        thread.start();
        dialog.show();
        // The confirm button is looked up inside the SweetAlert layout after show and hidden.
        // Together with setCancelable(false), this means the dialog closes only through the timed
        // runnable.
        Button btn = dialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }


    /**
     * Swaps shared price inputs for read-only text once cost items exist. Any type-2 item hides
     * the select-wood input, and any type-1 or type-3 item hides both the cutting and the tongs
     * inputs. With no such items the editable inputs come back. The text is copied from the input,
     * so the input must already hold its final value; here it runs after items are added or
     * restored.
     */
    public void HideInput() {

        if (arrayItemItemPriceType2s.size() > 0) {

            textPriceSelectWood.setVisibility(View.VISIBLE);
            textPriceSelectWood.setText(inputPriceSelectWood.getText().toString());
            inputPriceSelectWood.setVisibility(View.GONE);

        } else {
            textPriceSelectWood.setVisibility(View.GONE);
            inputPriceSelectWood.setVisibility(View.VISIBLE);
        }

        if (arrayItemItemPriceType1s.size() > 0 || arrayItemItemPriceType3s.size() > 0) {

            textPriceCutting.setVisibility(View.VISIBLE);
            textPriceCutting.setText(inputPriceCutting.getText().toString());
            inputPriceCutting.setVisibility(View.GONE);

            textTongsWood.setVisibility(View.VISIBLE);
            textTongsWood.setText(inputTongsWood.getText().toString());
            inputTongsWood.setVisibility(View.GONE);


        } else {
            textPriceCutting.setVisibility(View.GONE);
            inputPriceCutting.setVisibility(View.VISIBLE);

            textTongsWood.setVisibility(View.GONE);
            inputTongsWood.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the price inputs into their fields, computes the completion status from the item
     * percentages and hands it to the save path chosen by TypeAction. It runs only after the user
     * confirms the save dialog wired in SetAction.
     */
    private void CheckFormCost() {

        strPricePlan = inputPricePlan.getText().toString();
        strPriceShowPlan = inputPriceShowPlan.getText().toString();
        strPriceCutting = inputPriceCutting.getText().toString();
        strTongsWood = inputTongsWood.getText().toString();
        strPriceSelectWood = inputPriceSelectWood.getText().toString();

        // Sums percentages across all three types, treating an empty percentage as 0. For example,
        // items of 40, 35 and 25 give 100 and status "1". Items of 40 and 35 alone give 75 and
        // status "0"; the plan is still saved, only with that status.
        int sumPercent = 0;

        for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
            ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);
            sumPercent += obj.getStrPercent().length() > 0 ? Integer.parseInt(obj.getStrPercent()) : 0;
        }
        for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
            ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);
            sumPercent += obj.getStrPercent().length() > 0 ? Integer.parseInt(obj.getStrPercent()) : 0;
        }
        for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
            ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);
            sumPercent += obj.getStrPercent().length() > 0 ? Integer.parseInt(obj.getStrPercent()) : 0;
        }

        String Status = "0";

        // the plan counts as complete only when all item percentages add up to 100
        if (sumPercent == 100) {
            Status = "1";
        } else {
            Status = "0";
        }


        // Each branch ends in its own save: a new wait-upload entry, a rewrite of an existing one,
        // or a server update behind a progress dialog. Any other TypeAction value saves nothing
        // and shows nothing.
        if (TypeAction.equals("add")) {

            SaveDataExplore(Status);

        } else if (TypeAction.equals("edit_offline")) {

            SaveEditDataExploreOffline(Status);

        } else if (TypeAction.equals("edit_online")) {

            LoadSaveEditDataExploreOnline(Status);

        }


    }

    /**
     * Checks that the shared prices a cost type depends on are filled before opening the freight
     * dialog. Types 1 and 3 need the cutting and tongs prices; type 2 also needs the select-wood
     * price. The first empty field raises a warning toast and stops, and an unknown type returns
     * silently.
     */
    private void CheckInputPrice(String type) {

        strPriceCutting = inputPriceCutting.getText().toString();
        strTongsWood = inputTongsWood.getText().toString();
        strPriceSelectWood = inputPriceSelectWood.getText().toString();

        if (type.equals("1")) {
            if (strPriceCutting.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าตัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            if (strTongsWood.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าทอย/ค่าคีบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
        } else if (type.equals("2")) {

            if (strPriceCutting.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าตัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            if (strTongsWood.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าทอย/ค่าคีบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            if (strPriceSelectWood.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าคัดไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }

        }else if(type.equals("3")) {

            if (strPriceCutting.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าตัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
            if (strTongsWood.length() == 0) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าทอย/ค่าคีบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
        } else {
            return;
        }

        // Reached only when every price required for this type is present.
        ShowDialogAddFreight(type);

    }


    /**
     * Restores the price inputs and branch id from the draft file that matches TypeAction,
     * refreshes the cost figures, then loads the department and branch lists. It must run after
     * GetIntentData has set sumRai and amountExploreRai, because SetCostWood divides by them;
     * GetIntentData calls it as its last step.
     */
    private void CheckTemp() {

        SharedPreferences sharedPreferences;

        if (TypeAction.equals("edit_offline")) {
            sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
        } else if (TypeAction.equals("edit_online")) {
            sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
        }

        // Every missing key reads as "0". A stored "0" or empty string is skipped below, so only a
        // draft value that is non-empty and not exactly "0" overwrites the field.
        String strPricePlanTemp = sharedPreferences.getString("strPricePlan", "0");
        String strPriceShowPlanTemp = sharedPreferences.getString("strPriceShowPlan", "0");
        String strPriceCuttingTemp = sharedPreferences.getString("strPriceCutting", "0");
        String strTongsWoodTemp = sharedPreferences.getString("strTongsWood", "0");
        String strPriceSelectWoodTemp = sharedPreferences.getString("strPriceSelectWood", "0");

        // The default "0" equals the placeholder branch id, so ConfigBranch's spinner search lands
        // on the placeholder when no branch was saved.
        strBrancId = sharedPreferences.getString("strBrancId", "0");
        strBrancName = sharedPreferences.getString("strBrancName", "0");


        // These setText calls run before SetAction attaches the text watchers, so the watchers do
        // not fire. SetCostWood is called directly after each restore to bring the cost labels up
        // to date.
        if (!strPricePlanTemp.equals("0") && strPricePlanTemp.length() != 0) {
            inputPricePlan.setText(strPricePlanTemp);
            strPricePlan = strPricePlanTemp;
            SetCostWood();

        }

        if (!strPriceShowPlanTemp.equals("0") && strPriceShowPlanTemp.length() != 0) {
            inputPriceShowPlan.setText(strPriceShowPlanTemp);
            strPriceShowPlan = strPriceShowPlanTemp;
            SetCostWood();


        }

        // Recomputes the same sumRai that GetIntentData already set, from the same strSquareMeter.
        // For example, 3200 square meters shows "2.00". A value that does not parse gives 0 and
        // shows "0.00".
        double RaiAll = 0;
        try {
            RaiAll = Double.parseDouble(strSquareMeter);
        } catch (Exception t) {
            t.printStackTrace();
        }
        // 1 rai = 1600 square meters
        sumRai = (RaiAll / 1600.00);

        textSumRai.setText(String.format("%.2f", sumRai));


        if (!strPriceCuttingTemp.equals("0") && strPriceCuttingTemp.length() != 0) {
            inputPriceCutting.setText(strPriceCuttingTemp);
            strPriceCutting = strPriceCuttingTemp;
        }

        if (!strTongsWoodTemp.equals("0") && strTongsWoodTemp.length() != 0) {
            inputTongsWood.setText(strTongsWoodTemp);
            strTongsWood = strTongsWoodTemp;
        }

        if (!strPriceSelectWoodTemp.equals("0") && strPriceSelectWoodTemp.length() != 0) {
            inputPriceSelectWood.setText(strPriceSelectWoodTemp);
            strPriceSelectWood = strPriceSelectWoodTemp;
        }

        // Chooses where the department lists come from; both paths finish by calling
        // CheckTempItem, so restored items get adapters that already hold those lists. Online, the
        // request is asynchronous and CheckTempItem runs only from its response. An IOException
        // while reading the raw file ends the offline path before CheckTempItem.
        if (activeNetwork != null) {
            LoadConfigBranch();
        } else {

            try {
                SetArrayConfigBranch();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Rebuilds the three cost-item lists from the draft JSON written by setDataToTemp. Each
     * non-empty list gets a fresh adapter with the plan weight, the network snapshot and the
     * department list for that type. After each restore it refreshes the locked inputs and that
     * type's totals.
     */
    private void CheckTempItem() {

        SharedPreferences sharedPreferences;

        if (TypeAction.equals("edit_offline")) {
            sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
        } else if (TypeAction.equals("edit_online")) {
            sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
        }


        String json1 = sharedPreferences.getString("arrayItemItemPriceType1s", "0");
        String json2 = sharedPreferences.getString("arrayItemItemPriceType2s", "0");
        String json3 = sharedPreferences.getString("arrayItemItemPriceType3s", "0");


        Gson gson = new Gson();
        // A missing key reads "0", and a list that was null when serialized is stored as "null";
        // both leave the current list in place. An empty list is stored as "[]", parses to an
        // empty list and gets no adapter here.
        if (!json1.equals("0") && !json1.equals("null")) {

            arrayItemItemPriceType1s = new ArrayList<>();

            Type listDataType = new TypeToken<ArrayList<ArrayItemItemPriceType1>>() {
            }.getType();
            arrayItemItemPriceType1s = gson.fromJson(json1, listDataType);

            // The list object was just replaced by the parsed one, so a new layout manager and
            // adapter are built around it. The recycled view pool is cleared first so no view
            // holder from an earlier adapter is reused.
            if (arrayItemItemPriceType1s.size() > 0) {
                listType1.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listType1.setLayoutManager(mLayoutManager);
                myAdapterItemCostType1 = new MyAdapterItemCostType1(getApplicationContext(), arrayItemItemPriceType1s, amountExplorePlan, activeNetwork, this, arrayConfigDeptType1s);
                listType1.setAdapter(myAdapterItemCostType1);
                listType1.invalidate();

                HideInput();
                SumValuePercent("1");
            }
        }

        if (!json2.equals("0") && !json2.equals("null")) {

            arrayItemItemPriceType2s = new ArrayList<>();
            Type listDataType = new TypeToken<ArrayList<ArrayItemItemPriceType2>>() {
            }.getType();
            arrayItemItemPriceType2s = gson.fromJson(json2, listDataType);

            if (arrayItemItemPriceType2s.size() > 0) {
                listType2.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listType2.setLayoutManager(mLayoutManager);
                myAdapterItemCostType2 = new MyAdapterItemCostType2(getApplicationContext(), arrayItemItemPriceType2s, amountExplorePlan, activeNetwork, this,arrayConfigDeptType2s);
                listType2.setAdapter(myAdapterItemCostType2);
                listType2.invalidate();

                HideInput();
                SumValuePercent("2");
            }
        }

        if (!json3.equals("0") && !json3.equals("null")) {

            arrayItemItemPriceType3s = new ArrayList<>();
            Type listDataType = new TypeToken<ArrayList<ArrayItemItemPriceType3>>() {
            }.getType();
            arrayItemItemPriceType3s = gson.fromJson(json3, listDataType);

            if (arrayItemItemPriceType3s.size() > 0) {
                listType3.getRecycledViewPool().clear();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mLayoutManager.setAutoMeasureEnabled(true);
                listType3.setLayoutManager(mLayoutManager);
                myAdapterItemCostType3 = new MyAdapterItemCostType3(getApplicationContext(), arrayItemItemPriceType3s, amountExplorePlan, activeNetwork, this,arrayConfigDeptType3s);
                listType3.setAdapter(myAdapterItemCostType3);
                listType3.invalidate();

                HideInput();
                SumValuePercent("3");
            }
        }

        // Shows the type-2 section when a select-wood price was restored or type-2 items exist.
        // After this, the select-wood text watcher in SetAction toggles it as the price is typed.
        if (strPriceSelectWood.length() > 0 || arrayItemItemPriceType2s.size() > 0) {

            layoutType2.setVisibility(View.VISIBLE);
        } else {
            layoutType2.setVisibility(View.GONE);
        }

    }


    /**
     * Copies every survey value from the intent, parses the measured rows, and estimates the wood
     * weight per rai and per plan from the qualifying trees in them. The estimate averages
     * circumference and height, finds the matching cell in the sum_explore raw table, and scales
     * it by the trees-per-rai figure and the area. It ends by calling CheckTemp, so the draft
     * restore sees the fresh weights.
     */
    private void GetIntentData() {

        Intent intent = getIntent();
        // new String(String) throws NullPointerException on null. Every one of these extras must
        // therefore be supplied by the starting screen, including ones the current TypeAction does
        // not use.
        id = new String(intent.getStringExtra("id"));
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

        strAllRows = new String(intent.getStringExtra("StrAllRows"));
        strArrayRowsExplores = new String(intent.getStringExtra("arrayRowsExplores"));


        // For example, a strSquareMeter of "4000" gives 2.50 rai. Text that does not parse leaves
        // 0, which later makes SetCostWood leave the per-rai cost at 0.
        double SqMeter = 0;
        try {
            SqMeter = Double.parseDouble(strSquareMeter);
        } catch (Exception t) {
            t.printStackTrace();
        }
        // 1 rai = 1600 square meters
        sumRai = (SqMeter / 1600.0);
        textSumRai.setText(String.format("%.2f", sumRai));

        Gson gson = new Gson();
        // Rows are parsed only when the extra is not the "0" marker. Otherwise the empty list is
        // kept, sumPC stays 0 and the weights are shown as zero.
        if (!strArrayRowsExplores.equals("0")) {
            arrayRowsExplores = new ArrayList<>();
            Type listDataType = new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
            }.getType();
            arrayRowsExplores = gson.fromJson(strArrayRowsExplores, listDataType);
        }


        // sumPC counts trees whose wood type is "1", and only those add to sumX (circumference)
        // and sumY (height). Trees of any other wood type are skipped entirely, so they affect
        // neither the count nor the averages.
        int sumPC = 0;
        double sumX = 0.00;
        double sumY = 0.00;
        for (int i = 0; i < arrayRowsExplores.size(); i++) {

            ArrayTempRowsExplore row = arrayRowsExplores.get(i);

            for (int j = 0; j < row.getArrayExplores().size(); j++) {
                ArrayTempExplore exp = row.getArrayExplores().get(j);

                // Items marked "2" are stump items: each of their stumps is counted as a separate
                // tree, and the item's own wood type is not consulted. Any other item counts as
                // one tree through its own wood type.
                if (exp.getExploreWoodTypeItem().equals("2")) {


                    for (int k = 0; k < exp.getArrayTempExploreStump().size(); k++) {
                        ArrayTempExploreStump stump = exp.getArrayTempExploreStump().get(k);

                        if (stump.getWoodType().equals("1")) {
                            sumPC++;
                        }

                        // Row type "1" adds the measurements taken on each tree; any other row
                        // type adds the row-level circumference and height for every qualifying
                        // tree. For example, a type-"2" row with circumference 40, height 10 and
                        // three qualifying trees adds 3 to sumPC, 120 to sumX and 30 to sumY.
                        if (row.getStrTypeExplore().equals("1")) {
                            if (stump.getWoodType().equals("1")) {
                                sumX += stump.getCircumference();
                                sumY += stump.getHeight();
                            }
                        } else {

                            if (stump.getWoodType().equals("1")) {
                                sumX += row.getCircumference();
                                sumY += row.getHeight();
                            }

                        }
                    }


                } else {

                    if (exp.getWoodType().equals("1")) {
                        sumPC++;
                    }

                    if (row.getStrTypeExplore().equals("1")) {
                        if (exp.getWoodType().equals("1")) {
                            sumX += exp.getCircumference();
                            sumY += exp.getHeight();
                        }
                    } else {

                        if (exp.getWoodType().equals("1")) {
                            sumX += row.getCircumference();
                            sumY += row.getHeight();
                        }

                    }

                }

            }
        }


        // If strQuantityExplore or strAverage is not numeric, or reading the raw table fails,
        // control drops into the outer catch. The weights and cost labels are then left as they
        // were.
        try {

            int QuantityExplore = Integer.parseInt(strQuantityExplore);

            // With no qualifying tree the averages would divide by zero. That case shows zeros
            // instead and leaves amountExploreRai and amountExplorePlan at 0.
            if (sumPC > 0) {
                int QuantityWoodPerRai = Integer.parseInt(strAverage);

                double circumference = sumX / sumPC;
                double height = sumY / sumPC;
                // Trees per rai times qualifying trees, divided by the explored quantity and
                // rounded to a whole number. For example, 400 per rai, 30 qualifying trees and 40
                // explored give 12000 / 40 = 300.
                double QuantityAll = (double) QuantityWoodPerRai * sumPC;
                double AVERGGEAll = QuantityAll / (double) QuantityExplore;
                AVERGGEAll = Math.round(AVERGGEAll);
                // The bundled table is decoded with the "x-windows-874" charset and copied into a
                // string in 1024-character chunks. The stream is closed in the finally block even
                // if reading fails.
                InputStream inputStream = getResources().openRawResource(R.raw.sum_explore);
                final Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(inputStream, "x-windows-874"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    inputStream.close();
                }

                // The circumference is truncated, not rounded, before matching the integer
                // circumferences of the table. An average of 41.8 looks up 41.
                int circumferenceResult = (int) circumference;
                double heightResult = height;
                // round the average height down to a whole or half value
                try {
                    // For example, an average height of 12.37 formats as "12.37"; the fraction 37
                    // is under 50, so 12.0 is used, while 12.81 gives 12.5. If the formatted text
                    // has no fractional part to read, the catch keeps the raw average, which must
                    // then equal a table height exactly.
                    String[] arr = String.format("%.2f", height).split("\\.");
                    if (Integer.parseInt(arr[1]) < 50) {
                        heightResult = Double.parseDouble(arr[0]);
                    } else {
                        heightResult = Double.parseDouble(arr[0]) + 0.5;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String jsonStr = writer.toString();

                // look up the table value for the average height and circumference
                String countPriceValue = "0";
                // The first table row whose height equals heightResult is searched for a
                // circumference equal to circumferenceResult, and that entry's value string
                // becomes the result. No match in either step leaves "0", which makes both weights
                // 0.
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray Type = jsonObj.getJSONArray("sum_explore");
                    for (int i = 0; i < Type.length(); i++) {
                        JSONObject tag = Type.getJSONObject(i);

                        double tableHeight = tag.getDouble("height");


                        if (tableHeight == heightResult) {

                            JSONArray items = tag.getJSONArray("array_item");
                            for (int j = 0; j < items.length(); j++) {
                                JSONObject tag2 = items.getJSONObject(j);

                                int tableCircumference = tag2.getInt("circumference");
                                String value = tag2.getString("value");

                                if (tableCircumference == circumferenceResult) {
                                    countPriceValue = value;
                                    break;
                                }

                            }

                            // Stops after the first row with a matching height, whether or not a
                            // circumference matched, so later rows with the same height are not
                            // searched.
                            break;
                        }

                    }

                } catch (JSONException e) {
                    // A malformed table shows zeros here. The code below still runs with "0",
                    // computes zero weights and overwrites the two weight labels with "0.00".
                    e.printStackTrace();
                    textAmountExplorePlan.setText("0");
                    textAmountExploreRai.setText("0");

                    textCostWoodPlan.setText("0.00");
                    textCostWoodRai.setText("0.00");

                }

                // A table value that is not a number also falls back to 0.
                double CountPrice;
                try {
                    CountPrice = Double.parseDouble(countPriceValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    CountPrice = 0.0;
                }


                // The per-rai weight is the rounded tree figure times the table value, and the
                // plan weight scales it by the area. For example, 300 × 0.15 = 45 per rai, and 45
                // × 2.5 rai = 112.5 for the plan, shown as "112.50".
                try {
                    amountExploreRai = AVERGGEAll * CountPrice;
                    textAmountExploreRai.setText(decimalFormat.format(amountExploreRai));

                    amountExplorePlan = amountExploreRai * sumRai;
                    textAmountExplorePlan.setText(decimalFormat.format(amountExplorePlan));


                } catch (Exception t) {
                    t.printStackTrace();
                }

            } else {

                textAmountExplorePlan.setText("0");
                textAmountExploreRai.setText("0");

                textCostWoodPlan.setText("0.00");
                textCostWoodRai.setText("0.00");
            }


        } catch (Exception t) {
            t.printStackTrace();
        }


        // Runs last so that the draft restore, and the SetCostWood calls inside it, use the sumRai
        // and amountExploreRai computed above.
        CheckTemp();


    }

    /**
     * Shows a non-cancelable progress dialog, waits about 100 ms on a worker thread, then posts
     * ConfigBranch to the main thread through a Handler created here. The dialog stays up until
     * ConfigBranch's response or error callback dismisses it.
     */
    private void LoadConfigBranch() {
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
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigBranch();


                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Uses the same progress-dialog-then-post pattern as LoadConfigBranch, for the online edit.
     * The dialog is dismissed by SaveEditDataExploreOnline's callbacks or by its JSON-build
     * failure. Status is captured by the runnable and passed through unchanged.
     */
    private void LoadSaveEditDataExploreOnline(String Status) {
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
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveEditDataExploreOnline(Status);
                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Builds a new plan record from every intent value, the draft prices, the computed figures and
     * the three item lists. It appends the record to the locally kept wait-upload list, commits,
     * then calls AlertSuccess. The record sits in a one-element list inside a new wait-upload
     * entry whose three flags start false and whose last argument is the completion status.
     */
    private void SaveDataExplore(final String Status) {

        Gson gson = new Gson();
        ArrayList<ArrayTempImagePlan> arrayTempImagePlans = new ArrayList<>();
        Type listDataType = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
        }.getType();
        // arrayImagePlan is the JSON text of the image list received as an intent extra. It is
        // parsed here so the record holds ArrayTempImagePlan objects rather than text.
        arrayTempImagePlans = gson.fromJson(arrayImagePlan, listDataType);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curDatetime = df.format(c.getTime());
        // Calling GenPlanNo advances the persisted counter, so each save uses up one number even
        // if a later step fails.
        String planNo = GenPlanNo();

        ArrayList<ArrayTempDataExplore> arrayTempDataExplores = new ArrayList<>();
        // curDatetime is formatted from the device clock in the default time zone. The literal
        // "add" is stored in the record right after it.
        ArrayTempDataExplore obj = new ArrayTempDataExplore(
                planNo,
                strPlanName,
                strOwnerName,
                strOwnerSurName,
                strIdCard,
                strOwnerTel,
                latitude,
                longitude,
                strCusProvinceID,
                strCusDistrictID,
                strCusSubDistrictID,
                strCusAddressNo,
                strCusPostcode,
                strCusProvinceName,
                strCusDistrictName,
                strCusSubDistrictName,
                strProvinceID,
                strDistrictID,
                strSubDistrictID,
                strAddressNo,
                strPostcode,
                strProvinceName,
                strDistrictName,
                strSubDistrictName,
                strWoodType,
                strQuanRai,
                strQuanQuar,
                strQuanSqua,
                strSquareMeter,
                strWidthSpace,
                strLengthSpace,
                strQuantityWood,
                strAverage,
                strAreaExplore,
                strQuantityExplore,
                strAllRows,
                arrayTempImagePlans,
                arrayRowsExplores,
                curDatetime,
                "add", strPricePlan, strPriceShowPlan, sumRai,
                amountExploreRai, amountExplorePlan, costWoodRai, costWoodPlan,
                strPriceCutting, strTongsWood, strPriceSelectWood, strBrancId, strBrancName,
                totalPriceShowPlan, arrayItemItemPriceType1s,
                arrayItemItemPriceType2s, arrayItemItemPriceType3s);

        arrayTempDataExplores.add(obj);

        // The queue is reloaded from preferences on each save. A missing key reads "0" and starts
        // a new list; otherwise the stored JSON is parsed and the new entry goes at the end.
        // Earlier entries therefore keep the indexes that SaveEditDataExploreOffline uses to find
        // them.
        arrayDataExploreWaitUploads = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        String val = sharedPreferences.getString("ArrayDataExploreWaitUpload", "0");
        if (val.equals("0")) {
            arrayDataExploreWaitUploads.add(new ArrayTempExploreWaitUpload(
                    arrayTempDataExplores, false, false, false, Status));
        } else {

            Type listDataType2 = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {
            }.getType();

            arrayDataExploreWaitUploads = gson.fromJson(val, listDataType2);
            arrayDataExploreWaitUploads.add(new ArrayTempExploreWaitUpload(
                    arrayTempDataExplores, false, false, false, Status));
        }

        // commit writes synchronously, so the saved plan is on disk before AlertSuccess later
        // clears the draft.
        String jsonArrayWaitUpload = gson.toJson(arrayDataExploreWaitUploads);
        SharedPreferences.Editor sp = sharedPreferences.edit();
        sp.putString("ArrayDataExploreWaitUpload", jsonArrayWaitUpload);
        sp.commit();


        AlertSuccess();


    }

    /**
     * Rewrites, in place, the wait-upload entry whose index is the id extra. It sets the entry's
     * completion status, copies every current value onto its first data record, stores the whole
     * list again and calls AlertSuccess. No setter for the plan number or creation time is called,
     * so those keep their first-saved values.
     */
    private void SaveEditDataExploreOffline(String Status) {
        Gson gson = new Gson();


        arrayDataExploreWaitUploads = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);

        String val = sharedPreferences.getString("ArrayDataExploreWaitUpload", "0");
        Type listDataType2 = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {
        }.getType();
        arrayDataExploreWaitUploads = gson.fromJson(val, listDataType2);


        ArrayList<ArrayTempImagePlan> arrayTempImagePlans = new ArrayList<>();
        Type listDataType = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
        }.getType();
        arrayTempImagePlans = gson.fromJson(arrayImagePlan, listDataType);


        // Three error toasts tell the failures apart: 1 for an empty queue, 2 for a non-numeric
        // id, an index outside the list or any other exception, and 3 for an entry that holds no
        // data record.
        if (arrayDataExploreWaitUploads.size() != 0) {
            try {

                // For example, an id of "2" selects the third entry. "-1", or a value at or past
                // the list size, throws, and the catch below reports it.
                int posID = Integer.parseInt(id);
                ArrayTempExploreWaitUpload waitUpload = arrayDataExploreWaitUploads.get(posID);
                waitUpload.setStatusSuccess(Status);


                if (waitUpload.getArrayTempDataExplores().size() != 0) {
                    ArrayTempDataExplore dataExplore = waitUpload.getArrayTempDataExplores().get(0);

                    // Only the first record of the entry is updated; any records after it are
                    // untouched.
                    dataExplore.setStrPlanName(strPlanName);
                    dataExplore.setStrOwnerName(strOwnerName);
                    dataExplore.setStrOwnerSurName(strOwnerSurName);
                    dataExplore.setStrIdCard(strIdCard);
                    dataExplore.setstrOwnerTel(strOwnerTel);
                    dataExplore.setLatitude(latitude);
                    dataExplore.setLongitude(longitude);
                    dataExplore.setStrCusProvinceID(strCusProvinceID);
                    dataExplore.setStrCusDistrictID(strCusDistrictID);
                    dataExplore.setStrCusSubDistrictID(strCusSubDistrictID);
                    dataExplore.setStrCusAddressNo(strCusAddressNo);
                    dataExplore.setStrCusPostcode(strCusPostcode);
                    dataExplore.setStrCusProvinceName(strCusProvinceName);
                    dataExplore.setStrCusDistrictName(strCusDistrictName);
                    dataExplore.setStrCusSubDistrictName(strCusSubDistrictName);
                    dataExplore.setStrProvinceID(strProvinceID);
                    dataExplore.setStrDistrictID(strDistrictID);
                    dataExplore.setStrSubDistrictID(strSubDistrictID);
                    dataExplore.setStrAddressNo(strAddressNo);
                    dataExplore.setStrPostcode(strPostcode);
                    dataExplore.setStrProvinceName(strProvinceName);
                    dataExplore.setStrDistrictName(strDistrictName);
                    dataExplore.setStrSubDistrictName(strSubDistrictName);
                    dataExplore.setStrWoodType(strWoodType);
                    dataExplore.setStrQuanRai(strQuanRai);
                    dataExplore.setStrQuanQuar(strQuanQuar);
                    dataExplore.setStrQuanSqua(strQuanSqua);
                    dataExplore.setStrSquareMeter(strSquareMeter);
                    dataExplore.setStrWidthSpace(strWidthSpace);
                    dataExplore.setStrLengthSpace(strLengthSpace);
                    dataExplore.setStrQuantityWood(strQuantityWood);
                    dataExplore.setStrAverage(strAverage);
                    dataExplore.setStrAreaExplore(strAreaExplore);
                    dataExplore.setStrQuantityExplore(strQuantityExplore);
                    dataExplore.setStrAllRows(strAllRows);

                    dataExplore.setArrayImagePlans(arrayTempImagePlans);
                    dataExplore.setArrayRowsExplores(arrayRowsExplores);

                    dataExplore.setStrPricePlan(strPricePlan);
                    dataExplore.setStrPriceShowPlan(strPriceShowPlan);
                    dataExplore.setSumRai(sumRai);
                    dataExplore.setAmountExploreRai(amountExploreRai);
                    dataExplore.setAmountExplorePlan(amountExplorePlan);
                    dataExplore.setCostWoodRai(costWoodRai);
                    dataExplore.setCostWoodPlan(costWoodPlan);
                    dataExplore.setStrPriceCutting(strPriceCutting);
                    dataExplore.setStrTongsWood(strTongsWood);
                    dataExplore.setStrPriceSelectWood(strPriceSelectWood);
                    dataExplore.setStrBrancId(strBrancId);
                    dataExplore.setStrBrancName(strBrancName);

                    dataExplore.setTotalPriceShowPlan(totalPriceShowPlan);
                    dataExplore.setArrayItemItemPriceType1s(arrayItemItemPriceType1s);
                    dataExplore.setArrayItemItemPriceType2s(arrayItemItemPriceType2s);
                    dataExplore.setArrayItemItemPriceType3s(arrayItemItemPriceType3s);

                    waitUpload.setArrayTempDataExplores(waitUpload.getArrayTempDataExplores());

                    // The whole list is serialized again, so entries other than the edited one are
                    // written back unchanged.
                    String jsonArrayWaitUpload = gson.toJson(arrayDataExploreWaitUploads);
                    SharedPreferences.Editor sp = sharedPreferences.edit();
                    sp.putString("ArrayDataExploreWaitUpload", jsonArrayWaitUpload);
                    sp.commit();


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
     * Requests departments and branches from the server with the login token and user id. On code
     * 1 it rebuilds the three department lists and the branch list, each led by a placeholder with
     * id "0", fills the branch spinner, selects the saved branch, then restores the draft items.
     * Any other code, a JSON error or a network error shows a failure alert, and the draft items
     * are then not restored.
     */
    private void ConfigBranch() {

        // The lists are replaced before the request is queued, so every department list is empty
        // until the response arrives. Until then the freight dialog sets no adapter on its
        // spinner.
        arrayConfigDeptType1s = new ArrayList<>();
        arrayConfigDeptType2s = new ArrayList<>();
        arrayConfigDeptType3s = new ArrayList<>();
        arrayConfigBranches = new ArrayList<>();

        final String URL = "https://api.example/application/sql_explore_plan.php?mode=GetConfigDeptBranchExplore";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {

                    JSONObject jsonObj = new JSONObject(response);

                    int code = jsonObj.getInt("code");

                    if (code == 1) {

                        JSONArray dept = jsonObj.getJSONArray("dept");
                        JSONArray branch = jsonObj.getJSONArray("branch");

                        // Each placeholder is added first so it sits at index 0 of its spinner.
                        // Its id "0" is the value the add buttons and the freight dialog reject as
                        // nothing chosen.
                        arrayConfigDeptType1s.add(new ArrayConfigDeptType1("0", "== ระบุ =="));
                        arrayConfigDeptType2s.add(new ArrayConfigDeptType2("0", "== ระบุ =="));
                        arrayConfigDeptType3s.add(new ArrayConfigDeptType3("0", "== ระบุ =="));
                        arrayConfigBranches.add(new ArrayConfigBranch("0", "== ระบุ =="));


                        for (int i = 0; i < dept.length(); i++) {

                            JSONObject tag = dept.getJSONObject(i);

                            String id = tag.getString("dept_id");
                            String text = tag.getString("dept_name");
                            String busi_group = tag.getString("busi_group");

                            // busi_group picks the list: "CM" or "cm" feeds type 1, "FB" or "fb"
                            // type 2, and "PP" or "pp" type 3. Mixed case such as "Cm", and any
                            // other group, is dropped.
                            if(busi_group.equals("CM") || busi_group.equals("cm")){

                                arrayConfigDeptType1s.add(new ArrayConfigDeptType1(id,text));

                            }else if(busi_group.equals("FB") || busi_group.equals("fb")){
                                arrayConfigDeptType2s.add(new ArrayConfigDeptType2(id,text));

                            }else if(busi_group.equals("PP") || busi_group.equals("pp")){
                                arrayConfigDeptType3s.add(new ArrayConfigDeptType3(id,text));
                            }

                        }

                        for (int i = 0; i < branch.length(); i++) {

                            JSONObject tag = branch.getJSONObject(i);

                            String ObjectId = tag.getString("id");
                            String ObjectName = tag.getString("name");

                            arrayConfigBranches.add(new ArrayConfigBranch(ObjectId,ObjectName));

                        }


                        // The size check always passes because of the placeholder. The spinner
                        // selects the first branch whose id equals strBrancId; with no match it
                        // stays on its default first row, the placeholder.
                        if (arrayConfigBranches.size() > 0) {
                            if (spinnerBranch != null) {
                                ArrayAdapter<ArrayConfigBranch> arrayAdapter = new ArrayAdapter<ArrayConfigBranch>(CostPlanActivity.this, R.layout.custom_spinner_item_gie, arrayConfigBranches);
                                spinnerBranch.setAdapter(arrayAdapter);
                                for (int i = 0; i < arrayConfigBranches.size(); i++) {

                                    ArrayConfigBranch obj = arrayConfigBranches.get(i);
                                    if (obj.getId().equals(strBrancId)) {
                                        spinnerBranch.setSelection(i);
                                        break;

                                    }
                                }
                            }
                        }


                        // Restores the items only after the department lists are filled, because
                        // CheckTempItem hands those lists to the adapters it creates.
                        CheckTempItem();

                    } else {
                        progressDialog.dismiss();
                        ShowAlertFail("ไม่พบข้อมูล กรุณาลองใหม่");
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, dept or branch, lands here.
                    // Both an alert and a toast are shown.
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    progressDialog.dismiss();
                    TastyToast.makeText(CostPlanActivity.this, getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the alert first, then go to the shared Volley
                // error helper with the static Language.
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(CostPlanActivity.this, error, Language);
            }
        }) {

            // For a POST StringRequest, Volley sends this map as form fields in the request body.
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return checkParams(params);
            }

            // Replaces null values with "" so an unset TOKEN or user id is sent as an empty field.
            // Putting a new value under an existing key does not change the HashMap's structure,
            // so doing it while iterating the entry set does not throw.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            // StringRequest's parsing reads the response headers to pick a charset. This override
            // makes sure it receives a map even when the response carries none.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.headers == null) {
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

// Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * Builds a plan number from "P-", the user id, today's date as yyMMdd and a per-device running
     * counter padded to three digits. The counter lives in TempGenaratePlanNoExplore and is
     * incremented and committed before the number is built. Nothing here resets it, so the suffix
     * keeps growing across days.
     */
    private String GenPlanNo() {

        SharedPreferences sharedPreferences = getSharedPreferences("TempGenaratePlanNoExplore", Context.MODE_PRIVATE);
        String NumberRow = sharedPreferences.getString("NumRowExplore", "0");
        // A missing counter reads "0", so the first plan gets 1. A stored value that is not a
        // number throws NumberFormatException out of the save.
        int ReplacePosID = Integer.parseInt(NumberRow) + 1;

        SharedPreferences.Editor sp = sharedPreferences.edit();
        sp.putString("NumRowExplore", String.valueOf(ReplacePosID));
        sp.commit();

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyMMdd");
        String curDatetime = df.format(c.getTime());

        // For example, user "15" with counter 7 gives "P-15", then the date digits, then "-007".
        // Counter 42 ends in "-042", and 1234 ends in "-1234" with no padding.
        String idRow = "P-" + UserID + "" + curDatetime;
        if (ReplacePosID < 10) {
            idRow += "-00" + ReplacePosID;
        } else if (ReplacePosID < 100) {
            idRow += "-0" + ReplacePosID;
        } else {
            idRow += "-" + ReplacePosID;
        }

        return idRow;
    }

    /**
     * Sends the edited plan to the server as one JSON object inside a JSONArray posted under
     * JsonDataUpload. The object carries the identifiers kept in the online-edit draft, every
     * intent value, the prices and computed figures, the images, the rows with their trees, a
     * capacity value from the same table as GetIntentData, and the cost items of all three types.
     * It expects the progress dialog from LoadSaveEditDataExploreOnline to be showing, since every
     * outcome dismisses it.
     */
    final void SaveEditDataExploreOnline(final String Status) {

        SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        // plan_seq, the cost id, the plan number and the two delete lists come from the
        // online-edit draft file, not the intent. Each missing key is sent as "0".
        String plan_seq = sharedPreferences.getString("plan_seq", "0");
        String strCostId = sharedPreferences.getString("strCostId", "0");
        String planNo = sharedPreferences.getString("plan_no", "0");

        String strDeleteRowId = sharedPreferences.getString("strDeleteRowId", "0");
        String strDeleteCostId = sharedPreferences.getString("strDeleteCostId", "0");

        JSONArray jsonData = new JSONArray();
        JSONObject JsObj = new JSONObject();

        JSONArray JsArrImage = new JSONArray();
        JSONArray JsArrRows = new JSONArray();

        // In this method the position is always sent as location type "1" with the text
        // "latitude,longitude", for example "13.75,100.5".
        String TypeGPS = "1";
        String ValueGPS = latitude + "," + longitude;
        try {

            JsObj.put("plan_seq", plan_seq);
            JsObj.put("plan_no", planNo);
            JsObj.put("cost_id", strCostId);

            JsObj.put("plan_name", strPlanName);
            JsObj.put("owner_name", strOwnerName);
            JsObj.put("owner_surname", strOwnerSurName);
            JsObj.put("owner_idcard", strIdCard);
            JsObj.put("owner_tel", strOwnerTel);
            JsObj.put("cus_address", strCusAddressNo);
            JsObj.put("cus_province_id", strCusProvinceID);
            JsObj.put("cus_district_id", strCusDistrictID);
            JsObj.put("cus_tumbol_id", strCusSubDistrictID);
            JsObj.put("cus_post_code", strCusPostcode);
            JsObj.put("address", strAddressNo);
            JsObj.put("province_id", strProvinceID);
            JsObj.put("district_id", strDistrictID);
            JsObj.put("tumbol_id", strSubDistrictID);
            JsObj.put("post_code", strPostcode);
            JsObj.put("latlong_type", TypeGPS);
            JsObj.put("latlong_text", ValueGPS);
            JsObj.put("explore_wood_type", strWoodType);
            JsObj.put("area_rai", strQuanRai);
            JsObj.put("area_ngan", strQuanQuar);
            JsObj.put("area_square_wa", strQuanSqua);
            JsObj.put("area_square_meter", strSquareMeter);
            JsObj.put("width_space", strWidthSpace);
            JsObj.put("length_space", strLengthSpace);
            JsObj.put("quantity_wood", strQuantityWood);
            JsObj.put("quantity_per_rai", strAverage);
            JsObj.put("explore_area", strAreaExplore);
            JsObj.put("explore_total_quantity", strQuantityExplore);
            JsObj.put("explore_total_row", strAllRows);
            JsObj.put("row_id_delete", strDeleteRowId);
            JsObj.put("status_explore", Status);
            JsObj.put("item_cost_id_delete", strDeleteCostId);
            JsObj.put("cost_id", strCostId);


            JsObj.put("price_plan", strPricePlan);
            JsObj.put("price_show_plan", strPriceShowPlan);
            JsObj.put("price_show_plan_total", totalPriceShowPlan);

            JsObj.put("sum_rai", sumRai);
            JsObj.put("average_weight_rai", amountExploreRai);
            JsObj.put("average_weight_plan", amountExplorePlan);
            JsObj.put("cost_rai", costWoodRai);
            JsObj.put("cost_plan", costWoodPlan);

            JsObj.put("price_cutting_wood", strPriceCutting);
            JsObj.put("price_tong_wood", strTongsWood);
            JsObj.put("price_select_wood", strPriceSelectWood);

            Gson gson = new Gson();


            ArrayList<ArrayTempImagePlan> arrayTempImagePlans = new ArrayList<>();
            Type listDataType = new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType();
            arrayTempImagePlans = gson.fromJson(arrayImagePlan, listDataType);


            // Images whose attach_seq is "add" are read from their file path, resized and
            // Base64-encoded into encodeFile. Any other image sends only its name with an empty
            // encodeFile. A JSONException on one image skips only that image.
            for (int i = 0; i < arrayTempImagePlans.size(); i++) {

                ArrayTempImagePlan obj = arrayTempImagePlans.get(i);

                JSONObject JsObjImage = new JSONObject();

                try {

                    JsObjImage.put("attach_seq", obj.getAttach_seq());

                    // only newly added images are uploaded as file content
                    if (obj.getAttach_seq().equals("add")) {
                        String encodeFile = CustomApplication.getBase64FromPathResize(obj.getFile_path());
                        JsObjImage.put("fileName", obj.getFile_name());
                        JsObjImage.put("encodeFile", encodeFile);

                    } else {
                        JsObjImage.put("fileName", obj.getFile_name());
                        JsObjImage.put("encodeFile", "");
                    }


                    JsObjImage.put("type", obj.getType());

                    JsArrImage.put(JsObjImage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            JsObj.put("JsonImage", JsArrImage);

            // PrimeX, PrimeY and PrimeQuanTree repeat GetIntentData's tree count while the rows
            // are serialized. Only wood type "1" counts; row type "1" adds each tree's own
            // measurements, and other row types add the row's x and h.
            double PrimeX = 0.00;
            double PrimeY = 0.00;
            int PrimeQuanTree = 0;
            for (int i = 0; i < arrayRowsExplores.size(); i++) {
                ArrayTempRowsExplore obj = arrayRowsExplores.get(i);

                JSONObject JsObjRows = new JSONObject();
                JSONArray JsArrExplore = new JSONArray();

                try {

                    // row_number and item_explore are 1-based positions in the lists. row_id,
                    // item_id and detail_id carry the stored ids.
                    JsObjRows.put("row_id", obj.getRow_id());
                    String RowNos = String.valueOf(i + 1);
                    JsObjRows.put("row_number", RowNos);
                    JsObjRows.put("explore_row", obj.getStrRows());
                    JsObjRows.put("explore_quantity", obj.getStrWood());
                    JsObjRows.put("explore_type", obj.getStrTypeExplore());
                    // Row-level measurements, used for every qualifying tree in rows whose type is
                    // not "1".
                    double x = obj.getCircumference();
                    double d = obj.getDiameter();
                    double h = obj.getHeight();
                    double w = obj.getWeight();


                    for (int j = 0; j < obj.getArrayExplores().size(); j++) {

                        ArrayTempExplore exp = obj.getArrayExplores().get(j);
                        JSONObject JsObjExplore = new JSONObject();

                        JSONArray JsArrStump = new JSONArray();

                        // A stump item sends its own measurements as stored, plus one
                        // JsonStumpExplore entry per stump. explore_wood_type_item carries the
                        // plan's strWoodType, not the item's own marker.
                        if (exp.getExploreWoodTypeItem().equals("2")) {

                            JsObjExplore.put("item_id", exp.getItem_id());
                            String ExploreNo = String.valueOf(j + 1);
                            JsObjExplore.put("item_explore", ExploreNo);
                            JsObjExplore.put("wood_type", exp.getWoodType());
                            JsObjExplore.put("explore_wood_type_item", strWoodType);
                            JsObjExplore.put("stump_type", exp.getStumpType());

                            JsObjExplore.put("circumference", exp.getCircumference());
                            JsObjExplore.put("diameter", exp.getDiameter());
                            JsObjExplore.put("height", exp.getHeight());
                            JsObjExplore.put("weight", exp.getWeight());

                            for (int k = 0; k < exp.getArrayTempExploreStump().size(); k++) {
                                ArrayTempExploreStump stump = exp.getArrayTempExploreStump().get(k);

                                if (stump.getWoodType().equals("1")) {
                                    PrimeQuanTree++;
                                }

                                if (obj.getStrTypeExplore().equals("1")) {
                                    if (stump.getWoodType().equals("1")) {
                                        PrimeX += stump.getCircumference();
                                        PrimeY += stump.getHeight();
                                    }
                                } else if (stump.getWoodType().equals("1")) {
                                    PrimeX += x;
                                    PrimeY += h;
                                }

                                JSONObject JsObjStump = new JSONObject();
                                try {

                                    JsObjStump.put("detail_id", stump.getDetail_id());
                                    String ExploreStumpNo = String.valueOf(k + 1);
                                    JsObjStump.put("item_explore", ExploreStumpNo);
                                    JsObjStump.put("wood_type", stump.getWoodType());


                                    // Each stump's measurements follow the row type: its own
                                    // values in type-"1" rows, the row's values otherwise. A stump
                                    // whose wood type is not "1" is sent with all four
                                    // measurements as "0". Values are sent as strings here, while
                                    // the stump item's own fields above are put as numbers.
                                    if (obj.getStrTypeExplore().equals("1")) {

                                        if (stump.getWoodType().equals("1")) {
                                            JsObjStump.put("circumference", String.valueOf(stump.getCircumference()));
                                            JsObjStump.put("diameter", String.valueOf(stump.getDiameter()));
                                            JsObjStump.put("height", String.valueOf(stump.getHeight()));
                                            JsObjStump.put("weight", String.valueOf(stump.getWeight()));

                                        } else {
                                            JsObjStump.put("circumference", "0");
                                            JsObjStump.put("diameter", "0");
                                            JsObjStump.put("height", "0");
                                            JsObjStump.put("weight", "0");
                                        }
                                    } else {

                                        if (stump.getWoodType().equals("1")) {
                                            JsObjStump.put("circumference", String.valueOf(x));
                                            JsObjStump.put("diameter", String.valueOf(d));
                                            JsObjStump.put("height", String.valueOf(h));
                                            JsObjStump.put("weight", String.valueOf(w));

                                        } else {
                                            JsObjStump.put("circumference", "0");
                                            JsObjStump.put("diameter", "0");
                                            JsObjStump.put("height", "0");
                                            JsObjStump.put("weight", "0");
                                        }
                                    }


                                    JsArrStump.put(JsObjStump);


                                } catch (JSONException e) {
                                    Log.e("test", "error==" + e.getMessage());

                                    e.printStackTrace();
                                }


                            }

                            JsObjExplore.put("JsonStumpExplore", JsArrStump);

                            JsArrExplore.put(JsObjExplore);


                        } else {

                            // A plain item counts as one tree when its own wood type is "1", and
                            // then sends either its own or the row's measurements. Otherwise it
                            // sends zeros. It also carries an empty JsonStumpExplore array.
                            if (exp.getWoodType().equals("1")) {
                                PrimeQuanTree++;
                            }

                            JsObjExplore.put("item_id", exp.getItem_id());
                            String ExploreNo = String.valueOf(j + 1);
                            JsObjExplore.put("item_explore", ExploreNo);
                            JsObjExplore.put("wood_type", exp.getWoodType());
                            JsObjExplore.put("explore_wood_type_item", strWoodType);
                            JsObjExplore.put("stump_type", exp.getStumpType());

                            if (obj.getStrTypeExplore().equals("1")) {

                                if (exp.getWoodType().equals("1")) {

                                    PrimeX += exp.getCircumference();
                                    PrimeY += exp.getHeight();

                                    JsObjExplore.put("circumference", String.valueOf(exp.getCircumference()));
                                    JsObjExplore.put("diameter", String.valueOf(exp.getDiameter()));
                                    JsObjExplore.put("height", String.valueOf(exp.getHeight()));
                                    JsObjExplore.put("weight", String.valueOf(exp.getWeight()));

                                } else {
                                    JsObjExplore.put("circumference", "0");
                                    JsObjExplore.put("diameter", "0");
                                    JsObjExplore.put("height", "0");
                                    JsObjExplore.put("weight", "0");
                                }
                            } else {

                                if (exp.getWoodType().equals("1")) {

                                    PrimeX += x;
                                    PrimeY += h;

                                    JsObjExplore.put("circumference", String.valueOf(x));
                                    JsObjExplore.put("diameter", String.valueOf(d));
                                    JsObjExplore.put("height", String.valueOf(h));
                                    JsObjExplore.put("weight", String.valueOf(w));

                                } else {
                                    JsObjExplore.put("circumference", "0");
                                    JsObjExplore.put("diameter", "0");
                                    JsObjExplore.put("height", "0");
                                    JsObjExplore.put("weight", "0");
                                }
                            }

                            JsObjExplore.put("JsonStumpExplore", JsArrStump);

                            JsArrExplore.put(JsObjExplore);

                        }


                    }


                    JsObjRows.put("JsonItemExplore", JsArrExplore);


                    JsArrRows.put(JsObjRows);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            JsObj.put("JsonRowsExplore", JsArrRows);


            // look up the wood capacity for the average height and circumference
            String capacityWood = "0";
            // Uses the same averaging, truncation, half-step rounding and table search as
            // GetIntentData to produce capacity_wood. With no qualifying tree both averages are
            // 0/0, which is NaN. The cast gives circumference 0, the formatted "NaN" has no
            // fraction to read so NaN is kept, it never equals a table height, and "0" is sent.
            // Any other failure here also leaves "0".
            try {
                double circumference = PrimeX / PrimeQuanTree;
                double height = PrimeY / PrimeQuanTree;
                int circumferenceResult = (int) circumference;

                double heightResult = height;
                try {
                    String[] arr = String.format("%.2f", height).split("\\.");
                    if (Integer.parseInt(arr[1]) < 50) {
                        heightResult = Double.parseDouble(arr[0]);
                    } else {
                        heightResult = Double.parseDouble(arr[0]) + 0.5;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                InputStream inputStream = getResources().openRawResource(R.raw.sum_explore);
                final Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(new InputStreamReader(inputStream, "x-windows-874"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    inputStream.close();
                }


                String jsonStr = writer.toString();

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray Type = jsonObj.getJSONArray("sum_explore");
                for (int i = 0; i < Type.length(); i++) {
                    JSONObject tag = Type.getJSONObject(i);

                    double tableHeight = tag.getDouble("height");


                    if (tableHeight == heightResult) {

                        JSONArray items = tag.getJSONArray("array_item");
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject tag2 = items.getJSONObject(j);

                            int tableCircumference = tag2.getInt("circumference");
                            String value = tag2.getString("value");

                            if (tableCircumference == circumferenceResult) {
                                capacityWood = value;
                                break;
                            }

                        }

                        break;
                    }

                }

            } catch (Exception t) {
                t.printStackTrace();
            }


            JsObj.put("capacity_wood", capacityWood);

            // All three item lists go into one array, told apart by cost_type "1", "2" or "3".
            // seq_no carries each item's getId value.
            JSONArray JsArrItem = new JSONArray();


            for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
                ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);
                JSONObject JsObjItem = new JSONObject();
                try {

                    JsObjItem.put("seq_no", obj.getId());
                    JsObjItem.put("cost_type", "1");

                    JsObjItem.put("seq_no", obj.getId());
                    JsObjItem.put("percent", obj.getStrPercent());
                    JsObjItem.put("weight_ton", obj.getWeightTon());
                    JsObjItem.put("dept_id", obj.getStrDeptId());
                    JsObjItem.put("branch_id", obj.getStrBrancId());

                    JsObjItem.put("price_freight", obj.getStrFreight());
                    JsObjItem.put("price_destination", obj.getStrPricedDestination());

                    JsArrItem.put(JsObjItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
                ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);
                JSONObject JsObjItem = new JSONObject();
                try {

                    JsObjItem.put("seq_no", obj.getId());
                    JsObjItem.put("cost_type", "2");

                    JsObjItem.put("percent", obj.getStrPercent());
                    JsObjItem.put("weight_ton", obj.getWeightTon());
                    JsObjItem.put("dept_id", obj.getStrDeptId());
                    JsObjItem.put("branch_id", obj.getStrBrancId());

                    JsObjItem.put("price_freight", obj.getStrFreight());
                    JsObjItem.put("price_destination", obj.getStrPricedDestination());

                    JsArrItem.put(JsObjItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
                ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);
                JSONObject JsObjItem = new JSONObject();
                try {

                    JsObjItem.put("seq_no", obj.getId());
                    JsObjItem.put("cost_type", "3");


                    JsObjItem.put("percent", obj.getStrPercent());
                    JsObjItem.put("weight_ton", obj.getWeightTon());
                    JsObjItem.put("dept_id", obj.getStrDeptId());
                    JsObjItem.put("branch_id", obj.getStrBrancId());

                    JsObjItem.put("price_freight", obj.getStrFreight());
                    JsObjItem.put("price_destination", obj.getStrPricedDestination());

                    JsArrItem.put(JsObjItem);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            JsObj.put("JsonItemPriceType", JsArrItem);


            // The payload is a one-element JSON array holding the whole plan. A JSONException
            // while building it stops the request and shows an error.
            jsonData.put(JsObj);


        } catch (JSONException e) {
            // A failure while building ends the method before the request is queued, so the
            // progress dialog is dismissed here.
            e.printStackTrace();
            progressDialog.dismiss();
            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
            return;
        }


        final String URL = "https://api.example/application/sql_explore_plan.php?mode=UpdateDataExplore";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {

                    JSONObject jsonObj = new JSONObject(response);
                    int code = jsonObj.getInt("code");
                    String mMsg = jsonObj.getString("msg");

                    // On code 1 the server's msg is shown as the success text for about 1.8
                    // seconds. The listing then opens with status "1", and this screen finishes.
                    if (code == 1) {

                        final SweetAlertDialog dialog = new SweetAlertDialog(CostPlanActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("สำเร็จ");
                        dialog.setContentText(mMsg);
                        dialog.setCancelable(false);

                        final Handler handler = new Handler();
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1800);
                                } catch (Exception e) {
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismissWithAnimation();
                                        Intent i = new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class);
                                        i.putExtra("status","1");
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        CostPlanActivity.this.finish();
                                    }
                                });
                            }
                        });
                        thread.start();
                        dialog.show();
                        Button btn = dialog.findViewById(R.id.confirm_button);
                        btn.setVisibility(View.GONE);

                    } else {
                        // Any other code shows the server's msg in the failure alert.
                        progressDialog.dismiss();
                        ShowAlertFail(mMsg);

                    }
                } catch (JSONException e) {
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(CostPlanActivity.this, getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(CostPlanActivity.this, error, Language);
            }
        }) {

            // The whole plan travels as the text of the one-element JSON array under
            // JsonDataUpload, alongside the login token, the user id and the static Language.
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                params.put("JsonDataUpload", jsonData.toString());
                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response.headers == null) {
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

// Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Offline counterpart of ConfigBranch: reads the bundled json_dept file as UTF-8 and fills the
     * three department lists by the same busi_group rules, with no branch list. It first empties
     * the three item lists, which CheckTempItem then refills from the draft, and ends by calling
     * CheckTempItem.
     */
    private void SetArrayConfigBranch() throws IOException {


        arrayItemItemPriceType1s = new ArrayList<>();
        arrayItemItemPriceType2s = new ArrayList<>();
        arrayItemItemPriceType3s = new ArrayList<>();
        InputStream inputStream = getResources().openRawResource(R.raw.json_dept);
        final Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }

        // Placeholders with id "0" go in first, as in ConfigBranch, so index 0 of each dialog
        // spinner is the nothing-chosen row. A JSON error leaves only the placeholders.
        arrayConfigDeptType1s.add(new ArrayConfigDeptType1("0", "== ระบุ =="));
        arrayConfigDeptType2s.add(new ArrayConfigDeptType2("0", "== ระบุ =="));
        arrayConfigDeptType3s.add(new ArrayConfigDeptType3("0", "== ระบุ =="));

        String jsonStr = writer.toString();
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONArray dept = jsonObj.getJSONArray("dept");

            for (int i = 0; i < dept.length(); i++) {

                JSONObject tag = dept.getJSONObject(i);

                String id = tag.getString("dept_id");
                String text = tag.getString("dept_name");
                String busi_group = tag.getString("busi_group");

                if(busi_group.equals("CM") || busi_group.equals("cm")){
                    arrayConfigDeptType1s.add(new ArrayConfigDeptType1(id,text));
                }else if(busi_group.equals("FB") || busi_group.equals("fb")){
                    arrayConfigDeptType2s.add(new ArrayConfigDeptType2(id,text));
                }else if(busi_group.equals("PP") || busi_group.equals("pp")){
                    arrayConfigDeptType3s.add(new ArrayConfigDeptType3(id,text));
                }


            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        CheckTempItem();

    }

    /**
     * Wires the listeners. It runs after GetIntentData in SetViewId, so values restored from the
     * draft do not trigger these watchers; CheckTemp calls SetCostWood itself for that case.
     */
    private void SetAction() {

        // Either price edit re-reads both fields and recomputes the per-rai and per-plan cost, so
        // the cost labels follow every keystroke.
        inputPricePlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                strPricePlan = inputPricePlan.getText().toString();
                strPriceShowPlan = inputPriceShowPlan.getText().toString();
                SetCostWood();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputPriceShowPlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                strPricePlan = inputPricePlan.getText().toString();
                strPriceShowPlan = inputPriceShowPlan.getText().toString();
                SetCostWood();


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The type-2 section appears as soon as any select-wood price is typed and hides again
        // when the field is emptied.
        inputPriceSelectWood.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String pc = inputPriceSelectWood.getText().toString();

                if (pc.length() > 0) {
                    layoutType2.setVisibility(View.VISIBLE);
                } else {
                    layoutType2.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Any selection stores the branch id and name, and UpdateItemCost copies them onto every
        // existing cost item.
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayConfigBranch obj = (ArrayConfigBranch) adapterView.getSelectedItem();
                strBrancId = obj.getId();
                strBrancName = obj.getName();

                UpdateItemCost();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Online, a branch other than the placeholder is required first; offline the branch row is
        // hidden and the check is skipped. CheckPercent with "1" tests whether one more percent
        // still fits. With 100% already allotted the test gives 101 and the button is refused;
        // with 99% it passes.
        btnAddType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activeNetwork != null) {

                    if (strBrancId.length() == 0 || strBrancId.equals("0")) {
                        TastyToast.makeText(getApplication(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    if (CheckPercent("1", "add", "1", 0)) {
                        CheckInputPrice("1");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }


                } else {

                    if (CheckPercent("1", "add", "1", 0)) {
                        CheckInputPrice("1");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }
            }
        });

        // Same rule as the type-1 button, but CheckInputPrice("2") also demands the select-wood
        // price.
        btnAddType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activeNetwork != null) {

                    if (strBrancId.length() == 0 || strBrancId.equals("0")) {
                        TastyToast.makeText(getApplication(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }

                    if (CheckPercent("1", "add", "2", 0)) {
                        CheckInputPrice("2");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                } else {

                    if (CheckPercent("1", "add", "2", 0)) {
                        CheckInputPrice("2");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }
            }
        });

        btnAddType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activeNetwork != null) {

                    if (strBrancId.length() == 0 || strBrancId.equals("0")) {
                        TastyToast.makeText(getApplication(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    }
                    if (CheckPercent("1", "add", "3", 0)) {
                        CheckInputPrice("3");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }


                } else {

                    if (CheckPercent("1", "add", "3", 0)) {
                        CheckInputPrice("3");
                    } else {
                        TastyToast.makeText(getApplication(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });

        // Save asks for confirmation first. Only the confirm button reaches CheckFormCost, and it
        // dismisses the dialog before saving.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog dialog = new SweetAlertDialog(CostPlanActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                dialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                dialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                dialog.showCancelButton(true);
                dialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        CheckFormCost();
                    }
                });
                dialog.show();

            }
        });


    }

    /**
     * Finds the views, configures the three item lists and the branch row, then runs GetIntentData
     * and SetAction in that order. GetIntentData writes into several of these views, so the
     * lookups must come first.
     */
    private void SetViewId() {

        btnSave = findViewById(R.id.btn_save);
        inputPricePlan = findViewById(R.id.price_plan);
        inputPriceShowPlan = findViewById(R.id.price_show_plan);
        textPricePlan = findViewById(R.id.text_price_plan);
        textPriceShowPlan = findViewById(R.id.text_price_show_plan);
        textSumRai = findViewById(R.id.sum_rai);
        textriceShowPlanTotal = findViewById(R.id.price_show_plan_total);
        textAmountExplorePlan = findViewById(R.id.amount_explore_plan);

        textAmountExploreRai = findViewById(R.id.amount_explore_rai);
        textCostWoodRai = findViewById(R.id.cost_wood_rai);
        textCostWoodPlan = findViewById(R.id.cost_wood_plan);

        inputPriceCutting = findViewById(R.id.price_cutting);
        inputTongsWood = findViewById(R.id.price_tongs_wood);
        inputPriceSelectWood = findViewById(R.id.price_select_wood);

        textPriceCutting = findViewById(R.id.text_price_cutting);
        textTongsWood = findViewById(R.id.text_price_tongs_wood);
        textPriceSelectWood = findViewById(R.id.text_price_select_wood);

        layoutType2 = findViewById(R.id.layout_type2);

        textSumPercentType1 = findViewById(R.id.sum_percent_type1);
        textSumPercentType2 = findViewById(R.id.sum_percent_type2);
        textSumPercentType3 = findViewById(R.id.sum_percent_type3);

        textSumValueType1 = findViewById(R.id.sum_value_type1);
        textSumValueType2 = findViewById(R.id.sum_value_type2);
        textSumValueType3 = findViewById(R.id.sum_value_type3);

        btnAddType1 = findViewById(R.id.add_item_type1);
        btnAddType2 = findViewById(R.id.add_item_type2);
        btnAddType3 = findViewById(R.id.add_item_type3);


        // setHasFixedSize(false) tells RecyclerView that its size can change with the content, as
        // it does when items are added or restored.
        listType1 = findViewById(R.id.list_type1);
        listType1.setItemAnimator(new DefaultItemAnimator());
        listType1.setHasFixedSize(false);
        listType1.setNestedScrollingEnabled(false);

        listType2 = findViewById(R.id.list_type2);
        listType2.setItemAnimator(new DefaultItemAnimator());
        listType2.setHasFixedSize(false);
        listType2.setNestedScrollingEnabled(false);

        listType3 = findViewById(R.id.list_type3);
        listType3.setItemAnimator(new DefaultItemAnimator());
        listType3.setHasFixedSize(false);
        listType3.setNestedScrollingEnabled(false);


        layoutBranch = findViewById(R.id.layout_branch);
        spinnerBranch = findViewById(R.id.spinner_branch);

        // Visibility follows the network snapshot from onCreate. Offline no branch list is loaded
        // to choose from, so the row is hidden.
        if (activeNetwork != null) {
            layoutBranch.setVisibility(View.VISIBLE);
        } else {
            layoutBranch.setVisibility(View.GONE);
        }

        GetIntentData();
        SetAction();

    }

    /**
     * Error alert with a single confirm button; setCancelable(false) means it closes only through
     * that button.
     */
    private void ShowAlertFail(String message) {
        final SweetAlertDialog dialog = new SweetAlertDialog(CostPlanActivity.this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setContentText(message);
        dialog.setConfirmText("ตกลง");
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    /**
     * Opens the dialog for one cost item of the given type. It holds a department spinner filled
     * from that type's list, a percentage whose weight share is shown live, a freight price and a
     * destination price. On a valid add, the item joins its list, the list gets a new adapter, the
     * dialog closes, the shared inputs lock and the type's totals refresh.
     */
    private void ShowDialogAddFreight(String type) {

        WeightTon = 0.00;

        final Dialog dialog = new Dialog(CostPlanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_freight);
        dialog.setCancelable(false);
        // A transparent window background plus full-width, content-height layout parameters make
        // the dialog span the screen width.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        Spinner spinnerDept = dialog.findViewById(R.id.spinner_dept);
        final AutoCompleteTextView inputPercent = dialog.findViewById(R.id.input_percent);
        final TextView textWeightTon = dialog.findViewById(R.id.text_weight_ton);
        final AutoCompleteTextView inputFreight = dialog.findViewById(R.id.input_freight);

        final AutoCompleteTextView inputPriceDestination = dialog.findViewById(R.id.input_price_destination);


        // The department list depends on the type. An empty list, such as before the server has
        // answered, leaves the spinner without an adapter.
        if (type.equals("1")) {

            if(arrayConfigDeptType1s.size() > 0){
                ArrayAdapter<ArrayConfigDeptType1> arrayAdapter = new ArrayAdapter<ArrayConfigDeptType1>(this, R.layout.custom_spinner_item_gie, arrayConfigDeptType1s);
                spinnerDept.setAdapter(arrayAdapter);
            }

            spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigDeptType1 obj = (ArrayConfigDeptType1) adapterView.getSelectedItem();
                    strDeptId = obj.getId();
                    strDeptName = obj.getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else if (type.equals("2")) {

            if(arrayConfigDeptType2s.size() > 0){
                ArrayAdapter<ArrayConfigDeptType2> arrayAdapter = new ArrayAdapter<ArrayConfigDeptType2>(this, R.layout.custom_spinner_item_gie, arrayConfigDeptType2s);
                spinnerDept.setAdapter(arrayAdapter);
            }

            spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigDeptType2 obj = (ArrayConfigDeptType2) adapterView.getSelectedItem();
                    strDeptId = obj.getId();
                    strDeptName = obj.getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else if (type.equals("3")) {

            if(arrayConfigDeptType3s.size() > 0){
                ArrayAdapter<ArrayConfigDeptType3> arrayAdapter = new ArrayAdapter<ArrayConfigDeptType3>(this, R.layout.custom_spinner_item_gie, arrayConfigDeptType3s);
                spinnerDept.setAdapter(arrayAdapter);
            }

            spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigDeptType3 obj = (ArrayConfigDeptType3) adapterView.getSelectedItem();
                    strDeptId = obj.getId();
                    strDeptName = obj.getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }


        // The weight share is recomputed on each change as amountExplorePlan × percent / 100; an
        // empty or non-numeric entry counts as 0. For example, a plan weight of 250 at 40% gives
        // "100.00".
        inputPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = inputPercent.getText().toString();

                if (str.length() == 0) {
                    str = "0";
                }

                int priceResult = 0;
                try {
                    priceResult = Integer.parseInt(str);
                } catch (Exception t) {
                    t.printStackTrace();
                }

                WeightTon = (amountExplorePlan * priceResult) / 100.00;
                textWeightTon.setText(decimalFormat.format(WeightTon));


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checks run in this order. The percentage must fit under 100 with the other items, a
        // department other than the placeholder must be chosen, and that department must not
        // already appear in this type's list. Then percentage, freight and destination price must
        // each be non-empty. Each failure shows its own toast and keeps the dialog open.
        Button addItem = dialog.findViewById(R.id.add_item);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String p = inputPercent.getText().toString();
                String f = inputFreight.getText().toString();
                String pp = inputPriceDestination.getText().toString();

                if (CheckPercent(p, "add", type, 0)) {

                    if (strDeptId.length() == 0 || strDeptId.equals("0")){
                        TastyToast.makeText(getApplicationContext(), "กรุณาระบุโรงงานปลายทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if(CheckDept(strDeptId,"add",type, 0)){
                        if (p.length() != 0) {
                            if (f.length() != 0) {

                                if (pp.length() != 0) {

                                    // The item stores the WeightTon last computed by the
                                    // percentage watcher, the chosen department, the current
                                    // branch, the freight and the destination price.
                                    if (type.equals("1")) {
                                        arrayItemItemPriceType1s.add(new ArrayItemItemPriceType1("add", p, WeightTon, strDeptId, strDeptName, strBrancId, strBrancName, f,pp));

                                        // The adapter is rebuilt around the grown list with the
                                        // current plan weight and department list, instead of
                                        // notifying the old one.
                                        listType1.getRecycledViewPool().clear();
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        mLayoutManager.setAutoMeasureEnabled(true);
                                        listType1.setLayoutManager(mLayoutManager);
                                        myAdapterItemCostType1 = new MyAdapterItemCostType1(getApplicationContext(), arrayItemItemPriceType1s, amountExplorePlan, activeNetwork, CostPlanActivity.this, arrayConfigDeptType1s);
                                        listType1.setAdapter(myAdapterItemCostType1);
                                        listType1.invalidate();

                                        dialog.cancel();
                                        dialog.dismiss();

                                    } else if (type.equals("2")) {
                                        arrayItemItemPriceType2s.add(new ArrayItemItemPriceType2("add", p, WeightTon, strDeptId, strDeptName, strBrancId, strBrancName, f,pp));

                                        listType2.getRecycledViewPool().clear();
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        mLayoutManager.setAutoMeasureEnabled(true);
                                        listType2.setLayoutManager(mLayoutManager);
                                        myAdapterItemCostType2 = new MyAdapterItemCostType2(getApplicationContext(), arrayItemItemPriceType2s, amountExplorePlan, activeNetwork, CostPlanActivity.this, arrayConfigDeptType2s);
                                        listType2.setAdapter(myAdapterItemCostType2);
                                        listType2.invalidate();

                                        dialog.cancel();
                                        dialog.dismiss();

                                    } else if (type.equals("3")) {
                                        arrayItemItemPriceType3s.add(new ArrayItemItemPriceType3("add", p, WeightTon, strDeptId, strDeptName, strBrancId, strBrancName, f,pp));

                                        listType3.getRecycledViewPool().clear();
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        mLayoutManager.setAutoMeasureEnabled(true);
                                        listType3.setLayoutManager(mLayoutManager);
                                        myAdapterItemCostType3 = new MyAdapterItemCostType3(getApplicationContext(), arrayItemItemPriceType3s, amountExplorePlan, activeNetwork, CostPlanActivity.this,arrayConfigDeptType3s);
                                        listType3.setAdapter(myAdapterItemCostType3);
                                        listType3.invalidate();

                                        dialog.cancel();
                                        dialog.dismiss();

                                    }

                                    // Runs for every type once an item was added: it swaps the
                                    // shared inputs for read-only text and refreshes that type's
                                    // percent and weight totals.
                                    HideInput();
                                    SumValuePercent(type);

                                } else {
                                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุราคาขายปลายทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }

                            } else {
                                TastyToast.makeText(getApplicationContext(), "กรุณาระบุค่าบรรทุก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }

                        } else {
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจำนวน %", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }else{
                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถรถบุโรงงานปลายทางซ้ำได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                    }

                } else {
                    TastyToast.makeText(getApplicationContext(), "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }


            }
        });

        // Closing discards the inputs. Only the strDeptId and WeightTon fields already set by this
        // dialog keep their values.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
                dialog.cancel();
            }
        });


        dialog.show();

    }

    /**
     * Totals one type's list: integer percentages, with empty counting as 0, and the sum of item
     * weights. For example, items of 30% / 75.00 and 20% / 50.00 show "50 %" and "125.00" with the
     * unit suffix. A zero weight total shows a plain "0" instead of "0.00".
     */
    public void SumValuePercent(String type) {

        if (type.equals("1")) {

            double Ton = 0;
            int sumPercent = 0;
            for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
                ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);

                if (obj.getStrPercent().length() > 0) {
                    sumPercent += Integer.parseInt(obj.getStrPercent());
                }

                Ton += obj.getWeightTon();

            }

            textSumPercentType1.setText(sumPercent + " %");
            String ToneResult = decimalFormat.format(Ton);
            if (Ton == 0) {
                textSumValueType1.setText("0 ตัน");
            } else {
                textSumValueType1.setText(ToneResult + " ตัน");
            }

        } else if (type.equals("2")) {

            double Ton = 0;
            int sumPercent = 0;
            for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
                ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);

                if (obj.getStrPercent().length() > 0) {
                    sumPercent += Integer.parseInt(obj.getStrPercent());
                }

                Ton += obj.getWeightTon();

            }

            textSumPercentType2.setText(sumPercent + " %");
            String ToneResult = decimalFormat.format(Ton);
            if (Ton == 0) {
                textSumValueType2.setText("0 ตัน");
            } else {
                textSumValueType2.setText(ToneResult + " ตัน");
            }

        } else if (type.equals("3")) {

            double Ton = 0;
            int sumPercent = 0;
            for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
                ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);

                if (obj.getStrPercent().length() > 0) {
                    sumPercent += Integer.parseInt(obj.getStrPercent());
                }

                Ton += obj.getWeightTon();

            }

            textSumPercentType3.setText(sumPercent + " %");
            String ToneResult = decimalFormat.format(Ton);
            if (Ton == 0) {
                textSumValueType3.setText("0 ตัน");
            } else {
                textSumValueType3.setText(ToneResult + " ตัน");
            }

        }


    }

    /**
     * Returns true when p plus the percentages already allotted across all three types stays at or
     * under 100. For "add" every existing item counts. For any other action the item at position
     * in the TypeItem list is left out, so an edit replaces its own old share. An empty p counts
     * as 0, and a non-numeric p returns false.
     */
    public boolean CheckPercent(String p, String action, String TypeItem, int position) {

        boolean resultMain = false;

        int PC = 0;
        int SumPC = 0;

        if (p.length() > 0) {
            try {
                PC = Integer.parseInt(p);
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // when editing, the item being edited is left out of the sum
        for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
            ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);
            int pc = 0;
            if (obj.getStrPercent().length() > 0) {
                pc = Integer.parseInt(obj.getStrPercent());
            }

            if (action.equals("add")) {
                SumPC += pc;

            } else {

                // For example, with type-1 items of 60% and 30%, editing position 1 to 45 sums 60
                // + 45 = 105 and fails. Editing it to 40 gives exactly 100 and passes.
                if(TypeItem.equals("1")){
                    if (i == position) {
                        SumPC += 0;
                    } else {
                        SumPC += pc;
                    }
                }else{
                    SumPC += pc;
                }

            }

        }

        for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
            ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);
            int pc = 0;
            if (obj.getStrPercent().length() > 0) {
                pc = Integer.parseInt(obj.getStrPercent());
            }

            if (action.equals("add")) {
                SumPC += pc;

            } else {

                if(TypeItem.equals("2")){
                    if (i == position) {
                        SumPC += 0;
                    } else {
                        SumPC += pc;
                    }
                }else{
                    SumPC += pc;
                }

            }

        }

        for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
            ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);
            int pc = 0;
            if (obj.getStrPercent().length() > 0) {
                pc = Integer.parseInt(obj.getStrPercent());
            }

            if (action.equals("add")) {
                SumPC += pc;

            } else {

                if(TypeItem.equals("3")){
                    if (i == position) {
                        SumPC += 0;
                    } else {
                        SumPC += pc;
                    }
                }else{
                    SumPC += pc;
                }

            }

        }

        // The limit is inclusive, so a total of exactly 100 is allowed.
        int Main = SumPC + PC;
        if (Main <= 100) {
            resultMain = true;
        }

        return resultMain;
    }

    /**
     * Returns false when another item of the same type already uses deptID. Other types are not
     * checked, so one department may appear once per type. For "add" every item counts; otherwise
     * the item at pos is skipped, so an edited item may keep its own department.
     */
    public boolean CheckDept(String deptID, String action, String type,int pos) {

        boolean deptFree = true;

        if (type.equals("1")) {

            for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
                ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);

                if (action.equals("add")) {

                    if (obj.getStrDeptId().equals(deptID)) {
                        deptFree =  false;
                        break;

                    }

                } else {

                    if(i != pos){
                        if (obj.getStrDeptId().equals(deptID)) {
                            deptFree =  false;
                            break;

                        }
                    }



                }


            }
        }

        if (type.equals("2")) {

            for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
                ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);

                if (action.equals("add")) {

                    if (obj.getStrDeptId().equals(deptID)) {
                        deptFree =  false;
                        break;

                    }

                } else {

                    if(i != pos){
                        if (obj.getStrDeptId().equals(deptID)) {
                            deptFree =  false;
                            break;

                        }
                    }



                }


            }
        }

        if (type.equals("3")) {

            for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
                ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);

                if (action.equals("add")) {

                    if (obj.getStrDeptId().equals(deptID)) {
                        deptFree =  false;
                        break;

                    }

                } else {

                    if(i != pos){
                        if (obj.getStrDeptId().equals(deptID)) {
                            deptFree =  false;
                            break;

                        }
                    }



                }


            }
        }



        return deptFree;
    }

    /**
     * Writes the selected branch onto every item of all three lists and refreshes each adapter
     * that exists, so the items carry the branch shown in the spinner.
     */
    private void UpdateItemCost() {

        for (int i = 0; i < arrayItemItemPriceType1s.size(); i++) {
            ArrayItemItemPriceType1 obj = arrayItemItemPriceType1s.get(i);
            obj.setStrBrancId(strBrancId);
            obj.setStrBrancName(strBrancName);
        }
        if (myAdapterItemCostType1 != null) {
            myAdapterItemCostType1.notifyDataSetChanged();
        }


        for (int i = 0; i < arrayItemItemPriceType2s.size(); i++) {
            ArrayItemItemPriceType2 obj = arrayItemItemPriceType2s.get(i);
            obj.setStrBrancId(strBrancId);
            obj.setStrBrancName(strBrancName);
        }

        if (myAdapterItemCostType2 != null) {
            myAdapterItemCostType2.notifyDataSetChanged();
        }

        for (int i = 0; i < arrayItemItemPriceType3s.size(); i++) {
            ArrayItemItemPriceType3 obj = arrayItemItemPriceType3s.get(i);
            obj.setStrBrancId(strBrancId);
            obj.setStrBrancName(strBrancName);
        }

        if (myAdapterItemCostType3 != null) {
            myAdapterItemCostType3.notifyDataSetChanged();
        }

    }

    /**
     * Derives the show-plan total, costWoodRai and costWoodPlan from the two price fields, sumRai
     * and amountExploreRai, and shows them. Empty prices count as 0.00. If the plan price does not
     * parse both prices count as 0; if only the show-plan price fails, that price counts as 0.
     */
    private void SetCostWood() {

        try {


            if (strPricePlan.length() == 0) {
                strPricePlan = "0.00";
            }


            if (strPriceShowPlan.length() == 0) {
                strPriceShowPlan = "0.00";
            }


            double PricePlan = 0;
            double PriceShowPlan = 0;
            try {
                PricePlan = Double.parseDouble(strPricePlan);
                PriceShowPlan = Double.parseDouble(strPriceShowPlan);
            } catch (Exception e) {
                e.printStackTrace();
                PriceShowPlan = 0;
            }

            // For example, a plan price of 10000, a show-plan price of 500 and 2.00 rai give a
            // total of 1000 and costWoodRai = (10000 + 1000) / 2 = 5500. With an amountExploreRai
            // of 50, costWoodPlan = 5500 / 50 = 110.
            totalPriceShowPlan = PriceShowPlan * sumRai;
            textriceShowPlanTotal.setText(decimalFormat.format(totalPriceShowPlan));

            costWoodRai = 0.0;
            // With no area the per-rai cost stays 0 rather than dividing by zero. A zero per-rai
            // cost or per-rai weight in turn leaves costWoodPlan at 0.
            if (sumRai > 0) {

                double calAll = PricePlan + totalPriceShowPlan;
                costWoodRai = calAll / sumRai;

            }

            costWoodPlan = 0.0;
            if (costWoodRai > 0 && amountExploreRai > 0) {
                costWoodPlan = costWoodRai / amountExploreRai;
            }

            String costWoodRaiText = decimalFormat.format(costWoodRai);
            String costWoodPlanText = decimalFormat.format(costWoodPlan);

            textCostWoodRai.setText(costWoodRaiText);
            textCostWoodPlan.setText(costWoodPlanText);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the current prices, computed figures, branch and three item lists to the draft file
     * chosen by TypeAction, for CheckTemp and CheckTempItem to restore later. It runs from
     * onPause, onStop, onDestroy, back and the home button, so it can write several times as the
     * screen closes. It is skipped entirely once AlertSuccess has raised
     * FragmentWaitUpload.statusSuccess.
     */
    private void setDataToTemp() {

        strPricePlan = inputPricePlan.getText().toString();
        strPriceShowPlan = inputPriceShowPlan.getText().toString();
        strPriceCutting = inputPriceCutting.getText().toString();
        strTongsWood = inputTongsWood.getText().toString();
        strPriceSelectWood = inputPriceSelectWood.getText().toString();

        Gson gson = new Gson();
        String json1 = gson.toJson(arrayItemItemPriceType1s);
        String json2 = gson.toJson(arrayItemItemPriceType2s);
        String json3 = gson.toJson(arrayItemItemPriceType3s);

        if(!FragmentWaitUpload.statusSuccess){

            SharedPreferences.Editor sp;

            // Each mode also sets AddPlanActivity.StatusEditArea to "1". An unknown TypeAction
            // returns before anything is written.
            if (TypeAction.equals("add")) {
                AddPlanActivity.StatusEditArea = "1";
                SharedPreferences sharedPreferences = getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
                sp = sharedPreferences.edit();
                sp.putString("strPricePlan", strPricePlan);
                sp.putString("strPriceShowPlan", strPriceShowPlan);

                // sumRai, the amounts and the costs are stored as text, but CheckTemp does not
                // read them back; it recomputes them from the intent values.
                sp.putString("sumRai", String.valueOf(sumRai));

                sp.putString("amountExploreRai", String.valueOf(amountExploreRai));
                sp.putString("amountExplorePlan", String.valueOf(amountExplorePlan));
                sp.putString("costWoodRai", String.valueOf(costWoodRai));
                sp.putString("costWoodPlan", String.valueOf(costWoodPlan));

                sp.putString("strPriceCutting", strPriceCutting);
                sp.putString("strTongsWood", strTongsWood);
                sp.putString("strPriceSelectWood", strPriceSelectWood);

                sp.putString("strBrancId", strBrancId);
                sp.putString("strBrancName", strBrancName);
                sp.putString("arrayItemItemPriceType1s", json1);
                sp.putString("arrayItemItemPriceType2s", json2);


            } else if (TypeAction.equals("edit_offline")) {
                AddPlanActivity.StatusEditArea = "1";
                SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
                sp = sharedPreferences.edit();
                sp.putString("strPricePlan", strPricePlan);
                sp.putString("strPriceShowPlan", strPriceShowPlan);

                sp.putString("sumRai", String.valueOf(sumRai));

                sp.putString("amountExploreRai", String.valueOf(amountExploreRai));
                sp.putString("amountExplorePlan", String.valueOf(amountExplorePlan));
                sp.putString("costWoodRai", String.valueOf(costWoodRai));
                sp.putString("costWoodPlan", String.valueOf(costWoodPlan));

                sp.putString("strPriceCutting", strPriceCutting);
                sp.putString("strTongsWood", strTongsWood);
                sp.putString("strPriceSelectWood", strPriceSelectWood);

                sp.putString("strBrancId", strBrancId);
                sp.putString("strBrancName", strBrancName);

                sp.putString("arrayItemItemPriceType1s", json1);
                sp.putString("arrayItemItemPriceType2s", json2);

            } else if (TypeAction.equals("edit_online")) {
                AddPlanActivity.StatusEditArea = "1";
                SharedPreferences sharedPreferences = getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                sp = sharedPreferences.edit();

                sp.putString("strPricePlan", strPricePlan);
                sp.putString("strPriceShowPlan", strPriceShowPlan);

                sp.putString("sumRai", String.valueOf(sumRai));

                sp.putString("amountExploreRai", String.valueOf(amountExploreRai));
                sp.putString("amountExplorePlan", String.valueOf(amountExplorePlan));
                sp.putString("costWoodRai", String.valueOf(costWoodRai));
                sp.putString("costWoodPlan", String.valueOf(costWoodPlan));

                sp.putString("strPriceCutting", strPriceCutting);
                sp.putString("strTongsWood", strTongsWood);
                sp.putString("strPriceSelectWood", strPriceSelectWood);

                sp.putString("strBrancId", strBrancId);
                sp.putString("strBrancName", strBrancName);

                sp.putString("arrayItemItemPriceType1s", json1);
                sp.putString("arrayItemItemPriceType2s", json2);


            }else{
                return;
            }

            // The type-3 list is put after the mode branches, so all three modes write it; commit
            // then writes synchronously.
            sp.putString("arrayItemItemPriceType3s", json3);

            sp.commit();
        }




    }


    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first
        // Paired with the activityPaused calls in onPause, onStop and onDestroy.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft each time the screen leaves the foreground, so a later CheckTemp can
        // restore it.
        setDataToTemp();
        MyApplication.activityPaused(getApplication());// indicate paused
    }

    /**
     * Saves the draft and finishes directly instead of calling super, with the same effect as the
     * toolbar home button.
     */
    @Override
    public void onBackPressed() {
        setDataToTemp();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setDataToTemp();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setDataToTemp();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Forces Thai for this screen. The base context is wrapped with "th", and the static Language
     * is set to "th"; the TempLanguage preferences are opened here but not read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    /**
     * Sets up the toolbar, reads the login token and user id, prepares the number formats, takes
     * the one-time network snapshot and clears the shared success flag. Only then does SetViewId
     * start the load chain, which uses the formats, the snapshot and the credentials.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_plan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // decimalFormat groups thousands and keeps two decimals: 1234.5 becomes "1,234.50" and 0
        // becomes "0.00".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        numberFormat = new DecimalFormat("###,###,###,##0");

        cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();

        // Cleared on each creation so that a success from an earlier visit does not stop
        // setDataToTemp from saving this visit's draft.
        FragmentWaitUpload.statusSuccess = false;
        SetViewId();


    }

    /**
     * The toolbar's up button saves the draft and finishes, the same as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            setDataToTemp();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
