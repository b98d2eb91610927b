/*
 * Lets a user filter customers by branch, customer type, group, verify status, address type and
 * province, district and subdistrict, then page through matching rows from a server and send the
 * rows they select in one batch post. onCreate binds views and listeners and ends with
 * CheckPermissions, which leads to GetDataIntent, then LoadGetDataConfig, LoadProvince and
 * DataConfig, filling the spinners in that order. The search button runs setNewLimit, then
 * LoadSearchDataCustomerFSC and SearchDataCustomerFSC, which replace the rows. Scrolling to the
 * bottom runs setLoadLimitItemData and DataRefreshSearchLeave, which append the next page. The
 * filter, paging and dialog fields are shared by all these steps, and request bodies read them
 * only when Volley builds each request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.CustomAdapterGroupBranchFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayTypeAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayVerifyStatus;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen that keeps all filter, paging and selection state in instance fields; Volley
 * delivers each response on the main thread, so the callbacks below change views and fields
 * directly without synchronization.
 */
public class SearchEditCustomerFSC extends AppCompatActivity{
    private AutoCompleteTextView inputCusID,inputName,inputSurName;
    private Button btnSearch,btnPostCRM;
    /**
     * Filter spinners; each one's selection listener copies the chosen item's id into one of the
     * str* fields, so searches send whatever was last selected rather than reading the spinner at
     * request time.
     */
    private Spinner spinnerBranch,spinnerCusType,spinnerCusGroup,spinnerProvince,spinnerDistrict,spinnerSubdistrict,spinnerVerifyStatus,spinnerTypeAddress;
    private CheckBox CheckPostCRM;
    private TextView textTitleProvince,textNumRow;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private LinearLayout layoutNoData,layoutSearch,layoutAddress1,layoutAddress2;

    /**
     * Backing lists for the spinners; each load step assigns a new list and builds a new adapter
     * over it, so a reload or retry never appends to options from an earlier load.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<DataProvince>();
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<DataDistrict>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<DataSubdistrict>();
    private ArrayList<arrayBranch> arrayBranches  = new ArrayList<arrayBranch>();
    private ArrayList<arrayCusGroup> arrayCusGroups  = new ArrayList<arrayCusGroup>();
    private ArrayList<arrayVerifyStatus> arrayVerifyStatuses  = new ArrayList<arrayVerifyStatus>();
    private ArrayList<arrayTypeAddress> arrayTypeAddresses  = new ArrayList<arrayTypeAddress>();
    private ArrayList<arrayCusType> arrayCusTypes  = new ArrayList<arrayCusType>();

    private String UserID,TOKEN,Language,level;
    /**
     * Location filters start at "ALL", the id of the first entry each location list receives, so a
     * search sent before any location is picked still carries a value.
     */
    private String strProvinceID = "ALL";
    private String strDistrictID = "ALL";
    private String strSubDistrictID = "ALL";
    /**
     * These stay null until the matching spinner reports its first selection, which happens only
     * after DataConfig has set that spinner's adapter.
     */
    private String strTypeAddress,strBranchID,strCusTypeID,strCusGroupID,strVerifyStatusID;
    /**
     * Taken from the text inputs only when the search button is pressed, so text typed afterwards
     * does not affect later page loads until the button is pressed again.
     */
    private String strCusID,strCusName,strCusSurName;
    /**
     * Total row count from the last successful search, kept as a string; "-1" means no search has
     * completed since the last reset. It is sent back with every request and parsed as an int when
     * the list reaches its bottom.
     */
    private String CheckNumRow = "-1";

    /**
     * Offset of the next page; set to the current number of loaded rows before each page load, so
     * with 10 rows shown the next request carries search_limit_start 10.
     */
    private int LimitStart = 0;
    /**
     * Page size sent with every request; setNewLimit puts it back to 10 for each new search.
     */
    private int LimitItem = 10;
    /**
     * Rows shown by the list; SearchDataCustomerFSC assigns a new list and builds a new adapter
     * over it, while DataRefreshSearchLeave appends to this same object, which the current adapter
     * already holds.
     */
    private ArrayList<arrayDataCustomer> arrayDataCustomers = new ArrayList<arrayDataCustomer>();
    private RecyclerView ListData;
    private MyAdapterEditDataCustomerFSC myAdapterEditDataCustomerFSC;
    private NestedScrollView nestedScrollView;
    private CardView CardSearch,LayoutButton;
    private LinearLayout LayoutCheckBoxAll,LayoutLoadLimitData,LayoutCheckbox,LayoutCheckPostCRM;
    /**
     * Set after the end-of-list toast has been shown once, so repeated scrolling at the bottom
     * does not repeat the toast; setNewLimit clears it for each new search.
     */
    private boolean statusEndLoad = false;

    private SharedPreferences sp;
    /**
     * Shared by every loading step: each starter assigns and shows a new non-cancelable dialog
     * here, and each response handler dismisses whichever dialog this field holds when the
     * response arrives.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences spLanguage;
    /**
     * Public and static, so code outside this instance can set them; onResume turns any flag found
     * at "1" back to "0" and starts a fresh search for it.
     */
    public static String StatusPostItem = "0",StatusEditData = "0";

    //Check Permissions
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Permissions found missing by the latest checkAndRequestPermissions call; rebuilt from
     * scratch on each call and then passed to the system request.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 when the user is sent to this app's system settings page; onResume clears it and
     * repeats the permission check once on return.
     */
    private int StatusSetting = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // The language is set to "th" here and also passed to every Volley error alert; it is
        // handed to SettingLanguage.wrap before the superclass stores the base context.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase,Language));
    }

    // ปุ่มย้อนกลับ
    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the toolbar up arrow in
        // onOptionsItemSelected.
        finish();
    }



    /**
     * Guard against overlapping page loads: setNewLimit and a bottom scroll clear it,
     * DataRefreshSearchLeave sets it again on every outcome, and SearchDataCustomerFSC sets it
     * again only on success.
     */
    private boolean statusLoad = true;
    /**
     * Main-thread handler shared by page loads and the delayed button-bar reveal;
     * setLoadLimitItemData replaces it and setNewLimit drops its queued callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Raised by setNewLimit, so a page load scheduled before a new search does not run.
     */
    private int loadLimitGeneration = 0;
    /**
     * Waits one second on a background thread, then on the main thread loads the next page
     * starting at the current row count. The generation is captured before the wait and compared
     * after it, so a new search started during that second makes this page load return without
     * sending a request.
     */
    private void setLoadLimitItemData(){
        // Created on the main thread, so it posts to the main looper; the background thread reads
        // this field at the moment it posts, not when the thread was started.
        handler = new Handler();
        final int generation = loadLimitGeneration;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // During this second the loading footer is already visible, since the scroll
                    // listener showed it before calling this method.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // removeCallbacksAndMessages in setNewLimit cannot cancel this runnable
                        // while the thread is still sleeping, because it has not been posted yet;
                        // this comparison covers that window.
                        if (generation != loadLimitGeneration) {
                            return;
                        }
                        // The offset equals the rows already loaded: with 20 rows in the list, the
                        // next request asks for LimitItem rows starting at offset 20.
                        int ArraySize = arrayDataCustomers.size();
                        LimitStart = ArraySize;
                        //setNewData
                        DataRefreshSearchLeave();
                    }
                });
            }
        }).start();
    }
    /**
     * Resets paging and starts a new search: hides the footer, list and result header, bumps the
     * generation so a pending page load is dropped, resets offset to 0, page size to 10 and the
     * row count to "-1". Called by the search button, by the success dialog after a batch post,
     * and by onResume when a static flag is set.
     */
    private void setNewLimit(){
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        loadLimitGeneration++;
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // Keeps scroll-triggered paging off until SearchDataCustomerFSC succeeds and sets this
        // back to true.
        statusLoad = false;
        statusEndLoad = false;

        // Slides the button bar down by its own height plus 20 pixels so it is out of view while
        // the new search loads; skipped when the bar is already invisible.
        if(LayoutButton.getVisibility() != View.INVISIBLE){
            LayoutButton.animate().translationY(LayoutButton.getHeight()+20);
        }

        // Drops any runnable still queued on the shared handler, including a delayed bar reveal
        // posted by CheckLayoutCheckALL.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
        // The request itself goes out half a second later, after the progress dialog is on screen.
        LoadSearchDataCustomerFSC();
    }

    /**
     * Number of loaded rows whose hidePost is "show"; recomputed by CheckLayoutCheckALL and read
     * again by the runnable that method posts 750 ms later.
     */
    private int countActionPostCRM = 0;
    /**
     * Counts rows that offer the post action and shows the select-all checkbox and button bar only
     * when at least one exists. The invisible branch is reached only when that count is zero; it
     * pushes the bar 150 pixels below its height and, 750 ms later, shows it only if a later call
     * has raised the count meanwhile, sliding it back only for lists of three rows or fewer.
     */
    private void CheckLayoutCheckALL(){
        countActionPostCRM = 0;
        for(int i=0;i<arrayDataCustomers.size();i++){
            arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(i);
            if(arrayDataCustomer.gethidePost().equals("show")){
                countActionPostCRM = countActionPostCRM + 1;
            }
        }

        // For example, 10 loaded rows of which 2 have hidePost "show" give a count of 2, so the
        // checkbox and bar become visible.
        if(countActionPostCRM > 0){
            //Layout Checkbox จะแสดงก็ตอนที่เลือก การกระทำ
            LayoutCheckbox.setVisibility(View.VISIBLE);
            LayoutButton.setVisibility(View.VISIBLE);
        }else{
            LayoutCheckbox.setVisibility(View.GONE);
            LayoutButton.setVisibility(View.INVISIBLE);
        }
        // Because the branches above set the bar to invisible only when the count is zero, this
        // block runs only in that case.
        if(LayoutButton.getVisibility() == View.INVISIBLE){
            LayoutButton.animate().translationY(LayoutButton.getHeight()+150);
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(countActionPostCRM > 0){
                        LayoutButton.setVisibility(View.VISIBLE);
                        // With more than three rows the bar stays translated off screen and comes
                        // back through the scroll listener when the user scrolls down.
                        if(arrayDataCustomers.size() <= 3){
                            LayoutButton.animate().translationY(0);
                        }
                    }
                }
            }, 750);
        }
    }

    /**
     * Applies the select-all state to every row whose hidePost is "show": "1" when checked, "-1"
     * when cleared. Rows without the post action keep their own status. It then redraws the whole
     * list and needs the adapter that a successful search creates.
     */
    private void setCheckPostCRMAll(String Status){
        for(int i=0;i<arrayDataCustomers.size();i++){
            arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(i);
            if(arrayDataCustomer.gethidePost().equals("show")){
                arrayDataCustomer.setStatusPostCRM(Status);
            }
        }
        myAdapterEditDataCustomerFSC.notifyDataSetChanged();
    }

    // Config Data
    private void DataConfig() {
        // Final step of the startup chain, reached only from LoadProvince's success path: fetches
        // the filter options and fills the customer type, group, branch, verify status and address
        // type spinners. Lists are recreated first so a retry starts clean, and it dismisses the
        // progress dialog from LoadGetDataConfig on success, error status, parse failure and
        // network failure.
        arrayBranches = new ArrayList<>();
        arrayCusGroups = new ArrayList<>();
        arrayCusTypes = new ArrayList<>();
        arrayVerifyStatuses = new ArrayList<>();
        arrayTypeAddresses = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=getConfigAddFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int resultStatusID = jsonObject.getInt("StatusID");
                    // StatusID 1 means the options arrived; any other value shows the retry
                    // overlay and a not-found toast, leaving the spinners as they were.
                    if (resultStatusID == 1) {
                        JSONArray getarrayCusType = jsonObject.getJSONArray("arrayCusType");
                        JSONArray getarrayCusGroup = jsonObject.getJSONArray("arrayCusGroup");
                        JSONArray getarrayBranch = jsonObject.getJSONArray("arrayBranch");
                        JSONArray getarrayVerifyStatus = jsonObject.getJSONArray("arrayVerifyStatus");
                        JSONArray getarrayTypeAddress = jsonObject.getJSONArray("arrayTypeAddress");

                        // The branch list starts with an "ALL" entry whose type is empty, so
                        // selecting it falls through to the last branch of the branch listener,
                        // which prefixes its id with "A:".
                        arrayBranches.add(new arrayBranch("ALL", "== ทั้งหมด == ", "", "", ""));

                        // Customer type and group get an "ALL" first entry; verify status and
                        // address type do not, so the first server item in each of those becomes
                        // their initial selection.
                        arrayCusTypes.add(new arrayCusType("ALL","== ทั้งหมด == "));
                        for (int i = 0; i < getarrayCusType.length(); i++) {
                            JSONObject jsonObjectData = getarrayCusType.getJSONObject(i);
                            String Get_ID = jsonObjectData.getString("id");
                            String Get_Name = jsonObjectData.getString("name");
                            arrayCusTypes.add(new arrayCusType(Get_ID,Get_Name));
                        }
                        // ArrayAdapter shows each item's toString() in the spinner row layout.
                        ArrayAdapter<arrayCusType> adapterCusType = new ArrayAdapter<arrayCusType>(getApplication(), R.layout.custom_spinner_item,arrayCusTypes);
                        spinnerCusType.setAdapter(adapterCusType);

                        arrayCusGroups.add(new arrayCusGroup("ALL","== ทั้งหมด == "));
                        for (int i = 0; i < getarrayCusGroup.length(); i++) {
                            JSONObject jsonObjectData = getarrayCusGroup.getJSONObject(i);
                            String Get_ID = jsonObjectData.getString("id");
                            String Get_Name = jsonObjectData.getString("name");
                            arrayCusGroups.add(new arrayCusGroup(Get_ID,Get_Name));
                        }
                        ArrayAdapter<arrayCusGroup> adapterCusGroup = new ArrayAdapter<arrayCusGroup>(getApplication(), R.layout.custom_spinner_item,arrayCusGroups);
                        spinnerCusGroup.setAdapter(adapterCusGroup);

                        // Branch rows carry type, section_id and dept_id, which the branch
                        // listener combines into the prefixed id that searches send.
                        for (int i = 0; i < getarrayBranch.length(); i++) {
                            JSONObject jsonObjectData = getarrayBranch.getJSONObject(i);
                            String Get_ID = jsonObjectData.getString("id");
                            String Get_Name = jsonObjectData.getString("name");
                            String Get_Type = jsonObjectData.getString("type");
                            String Get_SectionID = jsonObjectData.getString("section_id");
                            String Get_DeptID = jsonObjectData.getString("dept_id");
                            arrayBranches.add(new arrayBranch(Get_ID, Get_Name, Get_Type, Get_SectionID, Get_DeptID));
                        }
                        // Branches use a custom adapter built with the activity context, while the
                        // other spinners use plain ArrayAdapters built with the application
                        // context.
                        CustomAdapterGroupBranchFSC customAdapterGroupBranchFSC = new CustomAdapterGroupBranchFSC(SearchEditCustomerFSC.this,arrayBranches);
                        spinnerBranch.setAdapter(customAdapterGroupBranchFSC);

                        for (int i = 0; i < getarrayVerifyStatus.length(); i++) {
                            JSONObject jsonObjectData = getarrayVerifyStatus.getJSONObject(i);
                            String Get_ID = jsonObjectData.getString("id");
                            String Get_Name = jsonObjectData.getString("name");
                            arrayVerifyStatuses.add(new arrayVerifyStatus(Get_ID,Get_Name));
                        }
                        ArrayAdapter<arrayVerifyStatus> adapterVerifyStatus = new ArrayAdapter<arrayVerifyStatus>(getApplication(), R.layout.custom_spinner_item,arrayVerifyStatuses);
                        spinnerVerifyStatus.setAdapter(adapterVerifyStatus);

                        for (int i = 0; i < getarrayTypeAddress.length(); i++) {
                            JSONObject jsonObjectData = getarrayTypeAddress.getJSONObject(i);
                            String Get_ID = jsonObjectData.getString("id");
                            String Get_Name = jsonObjectData.getString("name");
                            arrayTypeAddresses.add(new arrayTypeAddress(Get_ID,Get_Name));
                        }
                        ArrayAdapter<arrayTypeAddress> adapterTypeAddress = new ArrayAdapter<arrayTypeAddress>(getApplication(), R.layout.custom_spinner_item,arrayTypeAddresses);
                        spinnerTypeAddress.setAdapter(adapterTypeAddress);

                    } else {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // A missing key or malformed value stops the fill at that point; spinners that
                    // already received an adapter before the failure keep it.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Volley calls getParams when it builds the request body, so TOKEN, UserID and level
            // are read then, after GetDataIntent has set level.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("level", level);
                return map;
            }
        };
        // Queued on the shared VollyRequestQueueAll queue, like the location and search requests;
        // only the batch post uses the VollyRequestQueueApprove queue.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    // Load Data config
    private void LoadGetDataConfig() {
        // Starts the startup chain: shows a non-cancelable dialog, waits half a second on a
        // background thread, then calls LoadProvince on the main thread. The dialog stays until
        // DataConfig or a failed province load dismisses it. The retry button runs this again from
        // the start.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread, so the posted runnable runs there and may touch views and
        // queue Volley requests.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Sleep
                try {
                    Thread.sleep(500);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        LoadProvince();
                    }
                });
            }
        }).start();
    }

    // Load Province
    private void LoadProvince() {
        // Fetches all provinces, prepends an "ALL" entry and binds the province spinner. Only its
        // success path calls DataConfig, so the progress dialog stays up through both requests; a
        // parse or network error shows the retry overlay and dismisses the dialog without loading
        // the config.
        ArrayProvince = new ArrayList<DataProvince>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //array
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray ProvinceArray = jsonResponse.getJSONArray("province");
                            ArrayProvince.add(new DataProvince("ALL", "== ทั้งหมด =="));
                            for (int i = 0; i < ProvinceArray.length(); i++) {
                                JSONObject jsonObjectProvince = ProvinceArray.getJSONObject(i);
                                String provinceID = jsonObjectProvince.getString("province_id");
                                String provinceName = jsonObjectProvince.getString("province_name");

                                ArrayProvince.add(new DataProvince(provinceID, provinceName));
                            }

                            // Setting the adapter leads the spinner to report its first entry,
                            // "ALL", so the province listener resets the district list locally
                            // without any request.
                            ArrayAdapter<DataProvince> ProvinceArrayAdapter = new ArrayAdapter<DataProvince>(SearchEditCustomerFSC.this, R.layout.custom_spinner_item, ArrayProvince);
                            spinnerProvince.setAdapter(ProvinceArrayAdapter);

                            // โหลด Config
                            DataConfig();
                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
                // The province list needs only the token; no filter is sent.
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    // Load District
    private void LoadDistrict(){
        // Fetches the districts of strProvinceID, prepends "ALL" and replaces the district
        // spinner's adapter, which makes the district listener reset the subdistrict list in turn.
        // Volley errors show the shared error alert and leave the previous district options in
        // place.
        ArrayDistrict = new ArrayList<DataDistrict>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed first, so the dialog from SleepLoadDistrict closes on any
                            // response before parsing starts.
                            progressDialog.dismiss();
                            //array
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray DistrictArray = jsonResponse.getJSONArray("district");

                            ArrayDistrict.add(new DataDistrict("ALL", "== ทั้งหมด =="));
                            for (int i = 0; i < DistrictArray.length(); i++) {
                                JSONObject jsonObjectDistrict = DistrictArray.getJSONObject(i);
                                String Id = jsonObjectDistrict.getString("district_id");
                                String Name = jsonObjectDistrict.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(Id, Name));
                            }
                            ArrayAdapter<DataDistrict> DistrictArrayAdapter = new ArrayAdapter<DataDistrict>(SearchEditCustomerFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                            spinnerDistrict.setAdapter(DistrictArrayAdapter);
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            // Any other exception only shows a toast; the dialog was already
                            // dismissed at the top of the try.
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                // Read when the body is built; the province listener stored this id before
                // scheduling the load.
                map.put("id_province", strProvinceID);
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Run by the province listener for any province other than "ALL": shows a non-cancelable
     * dialog and calls LoadDistrict on the main thread after 500 ms, replacing the shared dialog
     * field.
     */
    private void SleepLoadDistrict(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Sleep
                try {
                    Thread.sleep(500);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }
    // Load SubDistrict
    private void LoadSubDistrict(){
        // Same pattern one level down: fetches the subdistricts of strDistrictID, prepends "ALL"
        // and rebinds the subdistrict spinner, whose listener then records the selected id.
        ArraySubdistrict = new ArrayList<DataSubdistrict>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            //array
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray SubdistrictArray = jsonResponse.getJSONArray("subdistrict");

                            ArraySubdistrict.add(new DataSubdistrict("ALL", "== ทั้งหมด =="));
                            for (int i = 0; i < SubdistrictArray.length(); i++) {
                                JSONObject jsonObjectSubdistrict = SubdistrictArray.getJSONObject(i);
                                String Id = jsonObjectSubdistrict.getString("subdistrict_id");
                                String Name = jsonObjectSubdistrict.getString("subdistrict_name");
                                ArraySubdistrict.add(new DataSubdistrict(Id, Name));
                            }
                            ArrayAdapter<DataSubdistrict> SubdistrictArrayAdapter = new ArrayAdapter<DataSubdistrict>(SearchEditCustomerFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                            spinnerSubdistrict.setAdapter(SubdistrictArrayAdapter);
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("id_district", strDistrictID);
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Run by the district listener for any district other than "ALL"; delays 500 ms before
     * LoadSubDistrict, with the same dialog handling as SleepLoadDistrict.
     */
    private void SleepLoadSubDistrict(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Sleep
                try {
                    Thread.sleep(500);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Loads one more page with the same filters and appends its rows to the current list, then
     * notifies the adapter and recounts postable rows. Unlike SearchDataCustomerFSC it keeps the
     * list object and adapter, leaves the row-count text unchanged, and sets statusLoad back to
     * true on every outcome so the next bottom scroll can load again.
     */
    private void DataRefreshSearchLeave(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SearchDataCustomerFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On any response the loading footer hides and the button bar slides back
                        // into view before parsing.
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        LayoutButton.animate().translationY(0);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int resultStatusID = jsonObject.getInt("StatusID");
                            if (resultStatusID == 1) {
                                JSONArray getarrayData = jsonObject.optJSONArray("arrayDataCustomer");
                                for (int i = 0; i < getarrayData.length(); i++) {
                                    JSONObject jsonObjectData = getarrayData.getJSONObject(i);

                                    String Get_hideEdit = jsonObjectData.getString("hideEdit");
                                    String Get_hideDelete = jsonObjectData.getString("hideDelete");
                                    String Get_hidePost = jsonObjectData.getString("hidePost");
                                    String Get_hideVerify = jsonObjectData.getString("hideVerify");
                                    String Get_customer_id = jsonObjectData.getString("customer_id");
                                    String Get_customer_type_id = jsonObjectData.getString("customer_type_id");
                                    String Get_customer_type = jsonObjectData.getString("customer_type");
                                    String Get_customer_prename = jsonObjectData.getString("customer_prename");
                                    String Get_customer_name = jsonObjectData.getString("customer_name");
                                    String Get_customer_surname = jsonObjectData.getString("customer_surname");
                                    String Get_supplier_list_id = jsonObjectData.getString("supplier_list_id");
                                    String Get_supplier_list = jsonObjectData.getString("supplier_list");
                                    // New rows start with post status "-1", meaning not selected,
                                    // which SavePostCRM skips; loading status starts at "-1" and
                                    // the record note empty.
                                    String Get_StatusPostCRM = "-1";
                                    String Get_Status_loading = "-1";
                                    String Get_Status_Record_Data = "";

                                    arrayDataCustomers.add(new arrayDataCustomer(
                                            Get_hideEdit,
                                            Get_hideDelete,
                                            Get_hidePost,
                                            Get_hideVerify,
                                            Get_customer_id,
                                            Get_customer_type_id,
                                            Get_customer_type,
                                            Get_customer_prename,
                                            Get_customer_name,
                                            Get_customer_surname,
                                            Get_supplier_list_id,
                                            Get_supplier_list,
                                            Get_StatusPostCRM,
                                            Get_Status_loading,
                                            Get_Status_Record_Data
                                    ));
                                }
                                // A full notify is used because the adapter holds this same list
                                // object, which has just grown by the new page.
                                myAdapterEditDataCustomerFSC.notifyDataSetChanged();
                                // Re-enables paging and recounts postable rows including the new
                                // page, so a page that brings postable rows can reveal the post
                                // controls.
                                statusLoad = true;
                                CheckLayoutCheckALL();
                            } else {
                                // A status other than 1 keeps the rows already loaded and only
                                // shows a not-found toast.
                                statusLoad = true;
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            statusLoad = true;
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed page load re-enables paging, so the next bottom scroll retries
                        // from the same offset, since LimitStart is recomputed from the unchanged
                        // row count.
                        statusLoad = true;
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Same keys and filters as the first search; for a second page the body carries
                // search_limit_start 10, search_limit_item 10 and the total count from that
                // search.
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("search_branch_regis", strBranchID);
                map.put("search_verify_status", strVerifyStatusID);
                map.put("user_levelpriv", level);
                map.put("search_address", strTypeAddress);
                map.put("search_provinceid", strProvinceID);
                map.put("search_districtid", strDistrictID);
                map.put("search_subdistrictid", strSubDistrictID);
                map.put("search_customer_id", strCusID);
                map.put("search_customer_type", strCusTypeID);
                map.put("search_supplier_list", strCusGroupID);
                map.put("search_customer_name", strCusName);
                map.put("search_customer_surname", strCusSurName);
                map.put("search_limit_start", String.valueOf(LimitStart));
                map.put("search_limit_item", String.valueOf(LimitItem));
                map.put("seach_row", CheckNumRow);
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    //Save Data PostCRM
    private void LoadSavePostCRM(){
        // Shows the dialog and calls SavePostCRM on the main thread after half a second; reached
        // only from the confirm button of CheckSavePostCRM.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Sleep
                try {
                    Thread.sleep(500);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        SavePostCRM();
                    }
                });
            }
        }).start();
    }
    /**
     * Sends every row whose post status is not "-1" as one JsonPostCRM field. On StatusID 1 the
     * success dialog's confirm button runs setNewLimit, which reloads rows with fresh "-1"
     * statuses; any other status shows an error dialog and keeps the current selections.
     */
    private void SavePostCRM(){
        // Built once before the request, from the customer ids of rows whose post status is not
        // "-1": rows 5, 6 and 7 with statuses "1", "-1" and "1" give two objects, one for customer
        // 5 and one for 7.
        JSONArray arrayJSONValue = new JSONArray();
        for(int i=0;i<arrayDataCustomers.size();i++){
            arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(i);
            if(!arrayDataCustomer.getStatusPostCRM().equals("-1")){
                JSONObject OutArray = new JSONObject();
                try {
                    OutArray.put("customer_id", arrayDataCustomer.getcustomer_id());
                    arrayJSONValue.put(OutArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //Save StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SaveSentPostCRMALL",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing so the dialog closes on any response,
                            // including one that fails to parse.
                            progressDialog.dismiss();
                            //array
                            JSONObject jsonResponse = new JSONObject(response);
                            int resultStatusID = jsonResponse.getInt("StatusID");
                            if(resultStatusID == 1){
                                SweetAlertDialog SweetDialog = new SweetAlertDialog(SearchEditCustomerFSC.this, SweetAlertDialog.SUCCESS_TYPE);
                                SweetDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                SweetDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                SweetDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                SweetDialog.setCancelable(false);
                                SweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Keeps the soft keyboard hidden while the screen reloads
                                        // for a new search.
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        //Save And ReLoad
                                        setNewLimit();
                                    }
                                });
                                SweetDialog.show();
                            }else{
                                SweetAlertDialog SweetDialog = new SweetAlertDialog(SearchEditCustomerFSC.this, SweetAlertDialog.ERROR_TYPE);
                                SweetDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                                SweetDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                                SweetDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                SweetDialog.setCancelable(false);
                                SweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                                SweetDialog.show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),  getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure leaves the selections as they were, so the user can
                        // press the post button again.
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {

            private Map<String,String> checkParams(Map<String,String> map){
                for(Map.Entry<String,String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = Collections.emptyMap();
                params = new HashMap<String, String>();
                // Only the token, the user id and the selection array are sent; filters and paging
                // values are not part of this request.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("JsonPostCRM", arrayJSONValue.toString());
                return params;
            }
            // Replaces missing headers with an empty map before StringRequest parses the body, so
            // its header-based charset and cache handling always receive a map.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse Nresponse) {
                return super.parseNetworkResponse(Nresponse.headers == null ? new NetworkResponse(
                        Nresponse.statusCode, Nresponse.data, Collections.<String, String>emptyMap(), Nresponse.notModified,
                        Nresponse.networkTimeMs) : Nresponse);
            }
        };
        // Uses the VollyRequestQueueApprove queue instead of the queue that serves searches and
        // option lists.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Counts rows whose post status is exactly "1". With none it shows an error alert and stops;
     * otherwise it shows a confirm dialog stating the count, and confirming starts
     * LoadSavePostCRM.
     */
    private void CheckSavePostCRM(){
        int CheckPost = 0;
        for(int i=0;i<arrayDataCustomers.size();i++){
            arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(i);
            if(arrayDataCustomer.getStatusPostCRM().equals("1")){
                CheckPost = CheckPost + 1;
            }
        }
        if(CheckPost <= 0){
            SweetAlertDialog SweetDialog = new SweetAlertDialog(SearchEditCustomerFSC.this, SweetAlertDialog.ERROR_TYPE);
            SweetDialog.setTitleText("แจ้งเตือน!");
            SweetDialog.setContentText("กรุณาเลือกรายการที่ต้องการ POST");
            SweetDialog.setConfirmText("ตกลง");
            SweetDialog.setCancelable(false);
            SweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            SweetDialog.show();
        }else{
            String textPost = "";
            //Post
            if(CheckPost != 0){
                // For example, 3 selected rows give "POST : 3 " followed by the item string and
                // <BR>, placed before the confirm text.
                textPost = textPost + "POST : " + CheckPost +" "+getResources().getString(R.string.text_item)+"<BR>";
            }
            SweetAlertDialog SweetDialog = new SweetAlertDialog(SearchEditCustomerFSC.this, SweetAlertDialog.WARNING_TYPE);
            SweetDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            SweetDialog.setContentText(textPost+getResources().getString(R.string.text_confirm_save));
            SweetDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            SweetDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            SweetDialog.showCancelButton(true);
            SweetDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            SweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    LoadSavePostCRM();
                }
            });
            SweetDialog.show();
        }
    }


    // Search Data
    private void LoadSearchDataCustomerFSC(){
        // Shows a non-cancelable dialog and runs SearchDataCustomerFSC on the main thread half a
        // second later; its only caller is setNewLimit.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Sleep
                try {
                    Thread.sleep(500);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        SearchDataCustomerFSC();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs a new search from offset 0. On success it stores the reported total, shows the list and
     * header, fills the rows, builds a new adapter and layout manager, and re-enables paging. A
     * non-success status, parse error or network error shows the no-data layout instead and leaves
     * statusLoad false, so scroll paging stays off until a later search succeeds.
     */
    private void SearchDataCustomerFSC(){
        // Assigned before the request; the previous adapter still holds the old list until a
        // successful response sets a new adapter over this one.
        arrayDataCustomers = new ArrayList<arrayDataCustomer>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SearchDataCustomerFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed at once on any response; the later dismiss calls in the
                        // failure paths have no further effect on a dialog that is already closed.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //Check User
                            int resultStatusID = jsonObject.getInt("StatusID");
                            if (resultStatusID == 1) {
                                //Check CheckNumRow
                                try {
                                    // A missing or unreadable num_row falls back to "0": with 10
                                    // rows loaded, 10 < 0 is false, so no page load starts and the
                                    // end-of-list toast shows at the bottom.
                                    String get_num_row = jsonObject.getString("num_row");
                                    CheckNumRow = get_num_row;
                                }catch (Exception e){
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }
                                // The header shows the server's total, not the number of rows
                                // loaded so far.
                                textNumRow.setText(CheckNumRow);
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                layoutNoData.setVisibility(View.GONE);

                                JSONArray getarrayData = jsonObject.optJSONArray("arrayDataCustomer");
                                for (int i = 0; i < getarrayData.length(); i++) {
                                    JSONObject jsonObjectData = getarrayData.getJSONObject(i);
                                    String Get_hideEdit = jsonObjectData.getString("hideEdit");
                                    String Get_hideDelete = jsonObjectData.getString("hideDelete");
                                    String Get_hidePost = jsonObjectData.getString("hidePost");
                                    String Get_hideVerify = jsonObjectData.getString("hideVerify");
                                    String Get_customer_id = jsonObjectData.getString("customer_id");
                                    String Get_customer_type_id = jsonObjectData.getString("customer_type_id");
                                    String Get_customer_type = jsonObjectData.getString("customer_type");
                                    String Get_customer_prename = jsonObjectData.getString("customer_prename");
                                    String Get_customer_name = jsonObjectData.getString("customer_name");
                                    String Get_customer_surname = jsonObjectData.getString("customer_surname");
                                    String Get_supplier_list_id = jsonObjectData.getString("supplier_list_id");
                                    String Get_supplier_list = jsonObjectData.getString("supplier_list");
                                    String Get_StatusPostCRM = "-1";
                                    String Get_Status_loading = "-1";
                                    String Get_Status_Record_Data = "";

                                    arrayDataCustomers.add(new arrayDataCustomer(
                                            Get_hideEdit,
                                            Get_hideDelete,
                                            Get_hidePost,
                                            Get_hideVerify,
                                            Get_customer_id,
                                            Get_customer_type_id,
                                            Get_customer_type,
                                            Get_customer_prename,
                                            Get_customer_name,
                                            Get_customer_surname,
                                            Get_supplier_list_id,
                                            Get_supplier_list,
                                            Get_StatusPostCRM,
                                            Get_Status_loading,
                                            Get_Status_Record_Data
                                    ));
                                }
                                // Only a non-empty result scrolls the page down by the search
                                // card's height, half a second after the rows are added.
                                if(arrayDataCustomers.size() != 0){
                                    //Slide Down
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                        }
                                    }, 500);
                                }

                                // Clearing the recycled view pool and setting a new layout manager
                                // and adapter means no view holder from the previous search is
                                // reused.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SearchEditCustomerFSC.this.getApplication());
                                ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);
                                // The adapter receives this same list object, which
                                // DataRefreshSearchLeave later appends to, so later pages show up
                                // through notifyDataSetChanged.
                                myAdapterEditDataCustomerFSC = new MyAdapterEditDataCustomerFSC(SearchEditCustomerFSC.this, getApplicationContext(), arrayDataCustomers, textNumRow, CheckPostCRM, level);
                                ListData.setAdapter(myAdapterEditDataCustomerFSC);
                                ListData.invalidate();
                                // Scroll paging is turned back on only here on the search path,
                                // and the post controls are recalculated for the new rows.
                                statusLoad = true;
                                CheckLayoutCheckALL();

                            } else {
                                // The list and header stay hidden from setNewLimit; only the
                                // no-data layout and a not-found toast appear.
                                progressDialog.dismiss();
                                layoutNoData.setVisibility(View.VISIBLE);
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            layoutNoData.setVisibility(View.VISIBLE);
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        layoutNoData.setVisibility(View.VISIBLE);
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Same keys as the page request; here LimitStart is 0 and seach_row is "-1"
                // because setNewLimit reset both before this search.
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("search_branch_regis", strBranchID);
                map.put("search_verify_status", strVerifyStatusID);
                map.put("user_levelpriv", level);
                map.put("search_address", strTypeAddress);
                map.put("search_provinceid", strProvinceID);
                map.put("search_districtid", strDistrictID);
                map.put("search_subdistrictid", strSubDistrictID);
                map.put("search_customer_id", strCusID);
                map.put("search_customer_type", strCusTypeID);
                map.put("search_supplier_list", strCusGroupID);
                map.put("search_customer_name", strCusName);
                map.put("search_customer_surname", strCusSurName);
                map.put("search_limit_start", String.valueOf(LimitStart));
                map.put("search_limit_item", String.valueOf(LimitItem));
                map.put("seach_row", CheckNumRow);
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }


    // Check Permissions
    private void CheckPermissions() {
        // If any tracked permission is missing, asks the system for the missing ones and waits for
        // onRequestPermissionsResult; otherwise reads the intent and starts loading at once.
        // Called from onCreate and again from onResume after a trip to the settings page.
        if (!checkAndRequestPermissions()){
            ActivityCompat.requestPermissions(SearchEditCustomerFSC.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else{
            //Load Intent Data
            GetDataIntent();
        }
    }

    /**
     * Only checks: collects every missing permission into listPermissionsNeeded and returns true
     * when none is missing; CheckPermissions makes the actual request.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorage = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int CheckPermissionLoc = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int CheckPermissionLocFine = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCamera = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.CAMERA);

        // On Android 11 (API 30) and later the storage permissions are never added, so only
        // location and camera can be requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (CheckPermissionLocFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (CheckPermissionLoc != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        }
        // An empty list means all tracked permissions are already granted and loading can start
        // without a prompt.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    //Result Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Every tracked permission starts as granted, so one left out of this request,
                // such as storage on API 30 and later, counts as granted; only results the system
                // returns can mark one denied.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // permissions and grantResults are parallel arrays, so index i of one matches
                // index i of the other.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ) {
                    //Load Intent Data
                    GetDataIntent();
                } else {
                    // Any denied permission shows the settings dialog instead of loading, and
                    // nothing is fetched until the user returns from settings with all granted.
                    ShowDialogAlertPermissions();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Non-cancelable warning with two choices: cancel closes the activity, while the settings
     * button opens this app's system details page and sets StatusSetting so onResume repeats the
     * permission check on return.
     */
    private void ShowDialogAlertPermissions(){
        SweetAlertDialog SweetDialog = new SweetAlertDialog(SearchEditCustomerFSC.this, SweetAlertDialog.WARNING_TYPE);
        SweetDialog.setTitleText("แจ้งเตือน!");
        SweetDialog.setCancelable(false);
        SweetDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กล้อง และตำแหน่ง กรุณาเปิดสิทธิ์การใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล กล้อง และตำแหน่ง");
        SweetDialog.setCancelText("ยกเลิก");
        SweetDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        SweetDialog.showCancelButton(true);
        SweetDialog.setConfirmText("ตั้งค่า");
        SweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // OpenSettings
                StatusSetting = 1;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI built from this app's package name selects its own details page in
                // system settings.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The settings screen is started in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        SweetDialog.show();
    }

    //Load Intent Data
    private void GetDataIntent() {
        // Reads the user level from the launching intent and starts the startup load; level is
        // then sent with the config and search requests and passed to the list adapter. The intent
        // must carry a non-null "level" string extra, since the String constructor throws on null.
        Intent intent = getIntent();
        level = new String(intent.getStringExtra("level"));
        //set Load
        LoadGetDataConfig();
    }

    /**
     * Hides the soft keyboard through the given field's window token; the search button calls it
     * for each of the three text inputs.
     */
    private void hideKeyborad(AutoCompleteTextView editText_search) {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(editText_search.getWindowToken(), 0);
    }

    /**
     * Inflates the screen, reads UserID and TOKEN from LoginPreferences, resets the static reload
     * flags, binds views and listeners, and ends by starting the permission check that leads to
     * all loading. Listeners are attached before any adapter exists, so the first selections made
     * when adapters arrive are recorded in the filter fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edit_customer_fsc);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing login values become empty strings, which the requests still send.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        //default
        StatusPostItem = "0";
        // Static fields survive across instances, so they are reset here to stop a leftover "1"
        // from triggering a reload in the first onResume.
        StatusEditData = "0";
        countActionPostCRM = 0;

        //Check Error
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // Brought to the front so the error overlay covers the other views when a load fails.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the overlay and repeats the whole startup chain, provinces first and
                // then the config options.
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataConfig();
            }
        });

        spinnerBranch = findViewById(R.id.spinnerbranch);
        spinnerCusType = findViewById(R.id.spinner_cus_type);
        spinnerCusGroup = findViewById(R.id.spinner_cus_group);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);
        spinnerVerifyStatus = findViewById(R.id.spinner_verify_status);
        spinnerTypeAddress = findViewById(R.id.spinner_type_address);

        btnSearch = findViewById(R.id.btn_search);
        btnPostCRM = findViewById(R.id.btn_post_crm);
        inputCusID = findViewById(R.id.input_cus_id);
        inputName = findViewById(R.id.input_name);
        inputSurName = findViewById(R.id.input_surname);
        layoutNoData = findViewById(R.id.not_data);
        textTitleProvince = findViewById(R.id.title_provinceid);
        layoutAddress1 = findViewById(R.id.layout_address1);
        layoutAddress2 = findViewById(R.id.layout_address2);
        CardSearch = findViewById(R.id.card_seach);

        //List Data
        ListData = findViewById(R.id.list_data);
        // Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
        // search card, and that scroll view's listener drives paging.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        LayoutCheckBoxAll = findViewById(R.id.layout_checkbox);
        LayoutButton = findViewById(R.id.layout_btn);
        nestedScrollView = findViewById(R.id.slid);

        LayoutCheckbox = findViewById(R.id.layout_checkbox);
        LayoutCheckPostCRM = findViewById(R.id.layout_check_post_crm);
        CheckPostCRM = findViewById(R.id.checkbox_post_crm);

        // Stores the selected province id; "ALL" resets the district spinner to a single "ALL"
        // entry locally, any other id schedules a district request. Rebinding the district adapter
        // makes the district listener run, which cascades the same reset to subdistricts.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataProvince user = (DataProvince) adapterView.getSelectedItem();
                strProvinceID = user.getId();
                //clear
                if (strProvinceID.equals("ALL")) {
                    ArrayDistrict = new ArrayList<DataDistrict>();
                    ArrayDistrict.add(new DataDistrict("ALL", "== ทั้งหมด =="));
                    ArrayAdapter<DataDistrict> adapterDistrict = new ArrayAdapter<DataDistrict>(SearchEditCustomerFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(adapterDistrict);
                } else {
                    SleepLoadDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Stores the selected district id; "ALL" resets the subdistrict spinner to a single "ALL"
        // entry without a request, any other id schedules a subdistrict request through
        // SleepLoadSubDistrict.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataDistrict user = (DataDistrict) adapterView.getSelectedItem();
                strDistrictID = user.getId();
                //clear
                if (strDistrictID.equals("ALL")) {
                    ArraySubdistrict = new ArrayList<DataSubdistrict>();
                    ArraySubdistrict.add(new DataSubdistrict("ALL", "== ทั้งหมด =="));
                    ArrayAdapter<DataSubdistrict> adapterSubdistrict = new ArrayAdapter<DataSubdistrict>(SearchEditCustomerFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(adapterSubdistrict);
                } else {
                    SleepLoadSubDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Last level of the location cascade: it only records the id, and no request follows.
        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataSubdistrict user = (DataSubdistrict) adapterView.getSelectedItem();
                strSubDistrictID = user.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Encodes the branch by row type: "head" sends "d:" plus dept_id, "subhead" sends "s:"
        // plus section_id, "item" sends "b:" plus the branch id, and any other type sends "A:"
        // plus the id. For example an item row with id 12 gives "b:12".
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayBranch user = (arrayBranch) adapterView.getSelectedItem();
                if(user.gettype().equals("head")){
                    strBranchID = "d:"+user.getdept_id();
                }else if(user.gettype().equals("subhead")){
                    strBranchID = "s:"+user.getsection_id();
                }else if(user.gettype().equals("item")){
                    strBranchID = "b:"+user.getId();
                }else{
                    strBranchID = "A:"+user.getId();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerCusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Customer type, group and verify status listeners each copy the selected item's
                // id; the value is read only when the next request body is built.
                arrayCusType user = (arrayCusType) adapterView.getSelectedItem();
                strCusTypeID = user.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayCusGroup user = (arrayCusGroup) adapterView.getSelectedItem();
                strCusGroupID = user.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerVerifyStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayVerifyStatus user = (arrayVerifyStatus) adapterView.getSelectedItem();
                strVerifyStatusID = user.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Every address type change puts the province back on its first entry, "ALL".
        // "not_specify" hides the location filters and also puts district and subdistrict on their
        // first entries; any other type shows the filters again.
        spinnerTypeAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                arrayTypeAddress user = (arrayTypeAddress) adapterView.getSelectedItem();
                strTypeAddress = user.getId();
                spinnerProvince.setSelection(0);
                if(strTypeAddress.equals("not_specify")){
                    textTitleProvince.setVisibility(View.INVISIBLE);
                    layoutAddress1.setVisibility(View.INVISIBLE);
                    layoutAddress2.setVisibility(View.GONE);
                    spinnerProvince.setSelection(0);
                    spinnerDistrict.setSelection(0);
                    spinnerSubdistrict.setSelection(0);
                }else{
                    textTitleProvince.setVisibility(View.VISIBLE);
                    layoutAddress1.setVisibility(View.VISIBLE);
                    layoutAddress2.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Captures the three text fields, hides the keyboard for each and starts a new search;
        // spinner values are already in their fields from the selection listeners.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strCusID = inputCusID.getText().toString();
                strCusName = inputName.getText().toString();
                strCusSurName = inputSurName.getText().toString();
                //Hide keyborad
                hideKeyborad(inputCusID);
                hideKeyborad(inputName);
                hideKeyborad(inputSurName);
                //Save And ReLoad
                setNewLimit();
            }
        });

        //สร้างรายการ POST
        CheckPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all: checked marks every postable row "1", unchecked returns them to
                // "-1".
                String Status = "-1";
                if(CheckPostCRM.isChecked()){
                    Status = "1";
                }
                setCheckPostCRMAll(Status);
            }
        });

        if(nestedScrollView != null){
            //Check Slid Call Back
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down slides the button bar into view; scrolling up slides it out
                    // by its height plus 20 pixels.
                    if (scrollY > oldScrollY) {
                        LayoutButton.animate().translationY(0);
                    }
                    if (scrollY < oldScrollY) {
                        LayoutButton.animate().translationY(LayoutButton.getHeight()+20);
                    }

                    // True only at the exact bottom: scroll offset equals content height minus
                    // viewport height, for example 2400 - 1600 = 800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Check End Limit List
                        int NumRow = Integer.parseInt(CheckNumRow);
                        // More rows exist than are loaded, for example 10 of 25: show the footer,
                        // hide the bar and start a page load unless one is already running. An
                        // empty list never starts paging.
                        if(arrayDataCustomers.size() < NumRow && arrayDataCustomers.size() != 0){
                            //Auto Load Data
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            LayoutButton.animate().translationY(LayoutButton.getHeight()+20);
                            // Stops repeated bottom events from starting a second page load before
                            // the first response arrives.
                            if(statusLoad){
                                statusLoad = false;
                                //Load Data
                                setLoadLimitItemData();
                            }
                        }else {
                            // All rows are loaded, or none are: the footer hides, and the
                            // end-of-list toast appears once per search but never while
                            // CheckNumRow is still "-1".
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // ไม่มีข้อมูลอื่นๆ อีกแล้ว
                            if(!CheckNumRow.equals("-1")){
                                if (!statusEndLoad) {
                                    statusEndLoad = true;
                                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        }

        //Post CRM
        btnPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check Save PostCRM
                CheckSavePostCRM();
            }
        });

        //StartLoad Permissions
        CheckPermissions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow closes the screen like back; other items go to the superclass.
        if (menuItem.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * onStop, onDestroy and onPause all report the activity as paused to MyApplication; only
     * onResume reports it resumed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Each flag found at "1" is cleared before setNewLimit runs, so it triggers one search; if
        // both are "1", setNewLimit runs twice in a row.
        if(StatusPostItem.equals("1")){
            StatusPostItem = "0";
            //Reset Screen
            setNewLimit();
        }
        if(StatusEditData.equals("1")){
            StatusEditData = "0";
            //Reset Screen
            setNewLimit();
        }
        // StatusSetting 1 means the user is back from the settings page, so permissions are
        // checked again and loading starts if all are granted now.
        if(StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }
}
