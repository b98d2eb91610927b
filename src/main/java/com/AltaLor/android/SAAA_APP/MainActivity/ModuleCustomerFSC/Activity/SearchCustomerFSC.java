/*
 * Builds a customer search screen: the user filters by branch, verify status, address type,
 * province, district, subdistrict, customer type, group, ID and name, and results come back from a
 * server one page at a time into a RecyclerView. Startup runs as a chain: onCreate wires views and
 * listeners, then CheckPermissions, GetDataIntent, LoadGetDataConfig, LoadProvince and DataConfig,
 * which fills the spinners. The search button calls setNewLimit and then SearchDataCustomerFSC for
 * the first page. Scrolling to the bottom calls setLoadLimitItemData, which runs
 * DataRefreshSearchLeave to append the next page. The verify button runs CheckSaveVerify and then
 * SaveVerify, which posts the marked rows and searches again on success. All of these steps share
 * the filter strings, the paging counters and arrayDataCustomers.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.Manifest;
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

import androidx.annotation.NonNull;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterDataCustomerFSC;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCustomerFSC extends AppCompatActivity {

    /**
     * Public and static, so code outside this activity can set it. When onResume finds "1", it
     * resets the flag to "0" and reruns the search from the first page.
     */
    public static String StatusPostItem = "0";
    //GET SESSIONS
    private SharedPreferences sp, spLanguage;
    /**
     * TOKEN and UserID are read from the "LoginPreferences" store in onCreate and default to empty
     * strings. Language is set to "th" in attachBaseContext and is passed to every Volley error
     * handler.
     */
    private String TOKEN, UserID, Language;
    private ProgressDialog progressDialog;
    /**
     * A new adapter is created for each first-page search. setCheckYesNoAll and
     * DataRefreshSearchLeave call notifyDataSetChanged on it, so they depend on a search having
     * completed at least once.
     */
    private MyAdapterDataCustomerFSC myAdapterDataCustomerFSC;
    //BUTTON
    private Button btnSearch, btnVerify;
    //INPUT
    private Spinner spinnerBranch, spinnerProvince, spinnerDistrict, spinnerSubdistrict, spinnerVerifyStatus, spinnerTypeAddress;
    /**
     * These fields are read only when the search button is pressed. Typing alone does not change
     * the search parameters.
     */
    private AutoCompleteTextView inputCusID, inputName, inputSurName;
    //CUSTOMER_TYPE
    private Spinner spinnerCusType, spinnerCusGroup;
    //ARRAY-ADAPTER_SPINNER
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    /**
     * Backing lists for the spinners. Each is rebuilt before it is filled. Province, district,
     * subdistrict, branch, customer type and group lists start with an "ALL" entry; the
     * verify-status and address-type lists hold only server entries.
     */
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubdistrict = new ArrayList<>();
    private ArrayList<arrayBranch> arrayBranches = new ArrayList<>();
    private ArrayList<arrayCusGroup> arrayCusGroups = new ArrayList<>();
    private ArrayList<arrayVerifyStatus> arrayVerifyStatuses = new ArrayList<>();
    private ArrayList<arrayTypeAddress> arrayTypeAddresses = new ArrayList<>();
    private ArrayList<arrayCusType> arrayCusTypes = new ArrayList<>();
    //STRING
    private String strCusTypeID, strCusID, strCusGroupID, strCusName, strCusSurName, strProvinceID = "ALL", strDistrictID = "ALL", strSubDistrictID = "ALL";
    /**
     * Set only by the spinner listeners. Until each spinner reports its first selection, these
     * stay null, unlike the province, district and subdistrict IDs, which start as "ALL".
     */
    private String strTypeAddress, strBranchID, strVerifyStatusID;
    /**
     * Total row count reported by the server for the current search, kept as a string. "-1" means
     * no total is known yet. The value is sent as "seach_row", replaced by "num_row" from the
     * first-page response (or "0" if that field is missing), and parsed with Integer.parseInt in
     * the scroll listener.
     */
    private String CheckNumRow = "-1";
    /**
     * Paging window sent with every search. LimitStart is the offset and LimitItem the page size.
     * After a first page of 10 rows, setLoadLimitItemData sets LimitStart to 10, and LimitItem
     * stays 10.
     */
    private int LimitStart = 0, LimitItem = 10;
    //LIST
    private RecyclerView ListData;
    /**
     * Result rows for the current search. SearchDataCustomerFSC replaces the list and
     * DataRefreshSearchLeave appends to it. Each row carries a verify mark: "-1" for none, "1"
     * from the yes-all box, "2" from the no-all box.
     */
    private ArrayList<arrayDataCustomer> arrayDataCustomers = new ArrayList<>();
    /**
     * statusLoad is false while a page request is pending, so the scroll listener cannot start a
     * second one. statusEndLoad makes the end-of-list toast appear only once per search;
     * setNewLimit clears it.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * Its height is the scroll target used after a search, so the view scrolls past the search
     * form to the results.
     */
    private CardView CardSearch;
    //LayoutButton
    private LinearLayout layoutNoData, layoutAddress1, layoutAddress2, layoutSearch, LayoutLoadLimitData, LayoutCheckBoxAll, LayoutButton;
    //TEXT
    private TextView textNumRow, textTitleProvince;
    //LAYOUT_ERROR
    private AppCompatButton Retry;
    /**
     * Error overlay shown when the province or config load fails. The Retry button hides it and
     * restarts the startup chain from LoadGetDataConfig.
     */
    private RelativeLayout layoutErrorData;
    //CHECK NO OR YES ALL
    private LinearLayout LayoutCheckYes, LayoutCheckNo, LayoutCheckbox;
    private View viewYesNo;
    private CheckBox CheckYesAll, CheckNoAll;
    private NestedScrollView nestedScrollView;
    /**
     * Runs the delayed button reveal and the delayed page loads. setNewLimit removes its pending
     * callbacks and replaces it, and setLoadLimitItemData also replaces it; stale work is
     * discarded this way.
     */
    private Handler handler = new Handler();
    /**
     * Number of loaded rows whose hideVerify is "show". The delayed runnable in
     * CheckLayoutCheckALL reads this value at run time, not at the time it was posted.
     */
    private int countYesNO = 0;
    //LEVEL
    private String level;

    /**
     * Recounts the verifiable rows and sets the check-all row and the button bar to match. If any
     * row is verifiable, both are shown, and the bar slides into place only when there are 3 rows
     * or fewer; otherwise the scroll listener moves it. If no row is verifiable, the check-all row
     * is removed and the bar becomes INVISIBLE.
     */
    private void CheckLayoutCheckALL() {
        countYesNO = 0;
        for (int i = 0; i < arrayDataCustomers.size(); i++) {
            if (arrayDataCustomers.get(i).gethideVerify().equals("show")) {
                countYesNO = countYesNO + 1;
            }
        }
        if (countYesNO > 0) {
            LayoutButton.setVisibility(View.VISIBLE);
            // Example: 2 loaded rows, both "show", gives countYesNO = 2. The bar is made visible
            // and its translationY is set to 0. With 12 rows, the bar is visible but keeps its
            // current translation.
            if (arrayDataCustomers.size() <= 3) {
                LayoutButton.animate().translationY(0);
            }
            LayoutCheckbox.setVisibility(View.VISIBLE);
            if (countYesNO > 0) {
                LayoutCheckYes.setVisibility(View.VISIBLE);
                LayoutCheckNo.setVisibility(View.VISIBLE);
                viewYesNo.setVisibility(View.VISIBLE);
            } else {
                LayoutCheckYes.setVisibility(View.GONE);
                LayoutCheckNo.setVisibility(View.GONE);
                viewYesNo.setVisibility(View.GONE);
            }
        } else {
            LayoutCheckbox.setVisibility(View.GONE);
            LayoutButton.setVisibility(View.INVISIBLE);
        }
        // Reached only when no row is verifiable. The bar is pushed down by its own height plus
        // 150 px. After 750 ms the runnable checks countYesNO again, so if a later call has found
        // verifiable rows by then, the bar comes back.
        if (LayoutButton.getVisibility() == View.INVISIBLE) {
            LayoutButton.animate().translationY(LayoutButton.getHeight() + 150);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (countYesNO > 0) {
                        LayoutButton.setVisibility(View.VISIBLE);
                        if (arrayDataCustomers.size() <= 3) {
                            LayoutButton.animate().translationY(0);
                        }
                    }
                }
            }, 750);
        }
    }

    //PERMISSION
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Rebuilt on every call to checkAndRequestPermissions. It holds only the permissions still
     * missing, in the form passed to requestPermissions.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 when the user is sent to the app's system settings page. onResume uses it to
     * recheck permissions once and then resets it to 0.
     */
    private int StatusSetting = 0;

    /**
     * Start of all data loading. If a permission is missing, the request goes out and loading
     * continues in onRequestPermissionsResult. Otherwise GetDataIntent runs at once.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            // Ask for the storage permissions that are still missing
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            /*Permissions granted*/
            GetDataIntent();
        }
    }

    /**
     * Counts the rows marked "1" and "2". If neither count is above zero, it shows an error
     * dialog. Otherwise it asks for confirmation with a summary. Example: 3 rows at "1", 1 row at
     * "2" and 2 rows at "-1" give two summary lines, one with 3 and one with 1; unmarked rows are
     * left out. Confirming calls LoadSaveVerify.
     */
    private void CheckSaveVerify() {
        int countPost = 0, countNotPost = 0;
        for (int i = 0; i < arrayDataCustomers.size(); i++) {
            arrayDataCustomer arrayDataCus = arrayDataCustomers.get(i);
            if (arrayDataCus.getStatusCheckYesNO().equals("1")) {
                countPost = countPost + 1;
            }
            if (arrayDataCus.getStatusCheckYesNO().equals("2")) {
                countNotPost = countNotPost + 1;
            }
        }
        if (countPost <= 0 && countNotPost <= 0) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("แจ้งเตือน!");
            sweetAlertDialog.setContentText("กรุณาเลือกรายการที่ต้องการตรวจสอบ");
            sweetAlertDialog.setConfirmText("ตกลง");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();
        } else {
            String Message1 = "";
            String Message2 = "";
            // Each summary line is added only when its count is non-zero. The "<BR>" ends a line
            // within the dialog's content text.
            if (countPost != 0) {
                Message1 = "ผ่าน : " + countPost + " " + getResources().getString(R.string.text_item) + "<BR>";
            }
            if (countNotPost != 0) {
                Message2 = "ไม่ผ่าน : " + countNotPost + " " + getResources().getString(R.string.text_item) + "<BR>";
            }
            SweetAlertDialog sAlertDialog = new SweetAlertDialog(SearchCustomerFSC.this, SweetAlertDialog.WARNING_TYPE);
            sAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
            sAlertDialog.setContentText(Message1 + Message2 + getResources().getString(R.string.text_confirm_save));
            sAlertDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
            sAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sAlertDialog.showCancelButton(true);
            sAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
            sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    LoadSaveVerify();
                }
            });
            sAlertDialog.show();
        }
    }

    /**
     * Clears the five config lists and posts TOKEN, User_id and level. On StatusID 1 it fills the
     * customer-type, group, branch, verify-status and address-type spinners. It is called only
     * from LoadProvince's success path, and it dismisses the dialog opened by LoadGetDataConfig.
     */
    private void DataConfig() {
        arrayBranches = new ArrayList<>();
        arrayCusGroups = new ArrayList<>();
        arrayCusTypes = new ArrayList<>();
        arrayVerifyStatuses = new ArrayList<>();
        arrayTypeAddresses = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=getConfigAddFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusID = jsonObject.getInt("StatusID");
                    switch (statusID) {
                        case 1:
                            JSONArray jarrayCusType = jsonObject.getJSONArray("arrayCusType");
                            JSONArray jarrayCusGroup = jsonObject.getJSONArray("arrayCusGroup");
                            JSONArray jarrayBranch = jsonObject.getJSONArray("arrayBranch");
                            JSONArray jarrayVerifyStatus = jsonObject.getJSONArray("arrayVerifyStatus");
                            JSONArray jarrayTypeAddress = jsonObject.getJSONArray("arrayTypeAddress");
                            // Leading "ALL" entries. The branch entry has an empty type, so the
                            // branch listener maps it to "A:ALL".
                            arrayBranches.add(new arrayBranch("ALL", "== ทั้งหมด == ", "", "", ""));
                            //ADD CUSTOMER_TYPE
                            arrayCusTypes.add(new arrayCusType("ALL", "== ทั้งหมด == "));
                            //ADD CUS GROUP
                            arrayCusGroups.add(new arrayCusGroup("ALL", "== ทั้งหมด == "));
                            //GetDataCusType
                            for (int i = 0; i < jarrayCusType.length(); i++) {
                                JSONObject jobjCusType = jarrayCusType.getJSONObject(i);
                                String id = jobjCusType.getString("id");
                                String name = jobjCusType.getString("name");
                                arrayCusTypes.add(new arrayCusType(id, name));
                            }
                            ArrayAdapter<arrayCusType> arrayCusTypeArrayAdapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayCusTypes);
                            spinnerCusType.setAdapter(arrayCusTypeArrayAdapter);
                            //GetDataCusGroup
                            for (int i = 0; i < jarrayCusGroup.length(); i++) {
                                JSONObject jobjCusGroup = jarrayCusGroup.getJSONObject(i);
                                String id = jobjCusGroup.getString("id");
                                String name = jobjCusGroup.getString("name");
                                arrayCusGroups.add(new arrayCusGroup(id, name));
                            }
                            ArrayAdapter<arrayCusGroup> arrayCusGroupArrayAdapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayCusGroups);
                            spinnerCusGroup.setAdapter(arrayCusGroupArrayAdapter);
                            //GetDataBranch
                            for (int i = 0; i < jarrayBranch.length(); i++) {
                                JSONObject jobjBranch = jarrayBranch.getJSONObject(i);
                                String id = jobjBranch.getString("id");
                                String name = jobjBranch.getString("name");
                                String type = jobjBranch.getString("type");
                                String section_id = jobjBranch.getString("section_id");
                                String dept_id = jobjBranch.getString("dept_id");
                                arrayBranches.add(new arrayBranch(id, name, type, section_id, dept_id));
                            }
                            // Branches use a custom adapter instead of ArrayAdapter, unlike the
                            // other config spinners.
                            CustomAdapterGroupBranchFSC arrayCustomAdapterGroupBranch = new CustomAdapterGroupBranchFSC(SearchCustomerFSC.this, arrayBranches);
                            spinnerBranch.setAdapter(arrayCustomAdapterGroupBranch);
                            //arrayVerifyStatuses
                            for (int i = 0; i < jarrayVerifyStatus.length(); i++) {
                                JSONObject jobjjarrayVerifyStatus = jarrayVerifyStatus.getJSONObject(i);
                                String id = jobjjarrayVerifyStatus.getString("id");
                                String name = jobjjarrayVerifyStatus.getString("name");
                                arrayVerifyStatuses.add(new arrayVerifyStatus(id, name));
                            }
                            ArrayAdapter<arrayVerifyStatus> arrayVerifyStatusArrayAdapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayVerifyStatuses);
                            spinnerVerifyStatus.setAdapter(arrayVerifyStatusArrayAdapter);
                            // Preselects index 1 of the verify-status spinner. No "ALL" entry is
                            // added to this list, so index 1 is the second entry sent by the
                            // server.
                            spinnerVerifyStatus.setSelection(1);
                            //arrayTypeAddresses
                            for (int i = 0; i < jarrayTypeAddress.length(); i++) {
                                JSONObject jobjjarrayTypeAddress = jarrayTypeAddress.getJSONObject(i);
                                String id = jobjjarrayTypeAddress.getString("id");
                                String name = jobjjarrayTypeAddress.getString("name");
                                arrayTypeAddresses.add(new arrayTypeAddress(id, name));
                            }
                            ArrayAdapter<arrayTypeAddress> arrayTypeAddressArrayAdapter = new ArrayAdapter<>(getApplication(), R.layout.custom_spinner_item, arrayTypeAddresses);
                            spinnerTypeAddress.setAdapter(arrayTypeAddressArrayAdapter);
                            break;
                        // Any StatusID other than 1 shows the retry overlay, leaving the config
                        // spinners without adapters.
                        default:
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            break;
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("level", level);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Loads the next page with the same endpoint and parameters as SearchDataCustomerFSC. It
     * appends rows to the existing list and notifies the existing adapter instead of creating a
     * new one. LimitStart has already been moved to the current row count by setLoadLimitItemData.
     * Every outcome sets statusLoad back to true, so the scroll listener can trigger another load.
     */
    private void DataRefreshSearchLeave() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=SearchDataCustomerFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The loading footer is hidden and the button bar brought back as soon as any
                // response arrives, before the body is parsed.
                LayoutLoadLimitData.setVisibility(View.GONE);
                LayoutButton.animate().translationY(0);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusID = jsonObject.getInt("StatusID");
                    switch (statusID) {
                        case 1:
                            JSONArray jarrayDataCustomer = jsonObject.optJSONArray("arrayDataCustomer");
                            for (int i = 0; i < jarrayDataCustomer.length(); i++) {
                                JSONObject jobjDataCustomer = jarrayDataCustomer.getJSONObject(i);
                                String hideEdit = jobjDataCustomer.getString("hideEdit");
                                String hideDelete = jobjDataCustomer.getString("hideDelete");
                                String hidePost = jobjDataCustomer.getString("hidePost");
                                String hideVerify = jobjDataCustomer.getString("hideVerify");
                                String customer_id = jobjDataCustomer.getString("customer_id");
                                String customer_type_id = jobjDataCustomer.getString("customer_type_id");
                                String customer_type = jobjDataCustomer.getString("customer_type");
                                String customer_prename = jobjDataCustomer.getString("customer_prename");
                                String customer_name = jobjDataCustomer.getString("customer_name");
                                String customer_surname = jobjDataCustomer.getString("customer_surname");
                                String supplier_list_id = jobjDataCustomer.getString("supplier_list_id");
                                String supplier_list = jobjDataCustomer.getString("supplier_list");
                                arrayDataCustomers.add(new arrayDataCustomer(hideEdit, hideDelete,
                                        hidePost, hideVerify, customer_id, customer_type_id, customer_type, customer_prename,
                                        customer_name, customer_surname, supplier_list_id, supplier_list, "-1", "", ""));
                            }
                            //SET-DATA-ADAPTER
                            myAdapterDataCustomerFSC.notifyDataSetChanged();
                            // Paging is allowed again only after the new rows are in the list, so
                            // a scroll that reaches the bottom sees the updated size.
                            statusLoad = true;
                            // Recomputed on the whole grown list, so verifiable rows from the new
                            // page can reveal the check-all row and the button bar.
                            CheckLayoutCheckALL();
                            break;
                        default:
                            statusLoad = true;
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            break;
                    }
                } catch (JSONException e) {
                    statusLoad = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusLoad = true;
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // search_limit_start is the offset of the next page, search_limit_item the page size,
            // and seach_row the total already known from the first page.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_branch_regis", strBranchID);
                params.put("search_verify_status", strVerifyStatusID);
                params.put("user_levelpriv", level);
                params.put("search_address", strTypeAddress);
                params.put("search_provinceid", strProvinceID);
                params.put("search_districtid", strDistrictID);
                params.put("search_subdistrictid", strSubDistrictID);
                params.put("search_customer_id", strCusID);
                params.put("search_customer_type", strCusTypeID);
                params.put("search_supplier_list", strCusGroupID);
                params.put("search_customer_name", strCusName);
                params.put("search_customer_surname", strCusSurName);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Reads the "level" extra given by the launching Intent. The level is sent with config and
     * search requests and passed to the adapter. Then it starts the config load.
     */
    private void GetDataIntent() {
        Intent intent = getIntent();
        level = new String(intent.getStringExtra("level"));
        LoadGetDataConfig();
    }

    /**
     * Fetches the districts for strProvinceID and fills the district spinner with an "ALL" entry
     * followed by the server list. It runs through SleepLoadDistrict, whose dialog it dismisses.
     */
    private void LoadDistrict() {
        ArrayDistrict = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("district");
                    //ADD ALL
                    ArrayDistrict.add(new DataDistrict("ALL", "== ทั้งหมด =="));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        String id = jsonObject1.getString("district_id");
                        String name = jsonObject1.getString("district_name");
                        ArrayDistrict.add(new DataDistrict(id, name));
                    }
                    // A new adapter replaces the district list, so any earlier district choice and
                    // its subdistricts no longer apply.
                    ArrayAdapter<DataDistrict> dataAdapter = new ArrayAdapter<>(SearchCustomerFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(dataAdapter);
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Shows a non-cancelable spinner dialog, waits 500 ms on a background thread, then posts
     * LoadProvince back to the thread that created mainHandler. The dialog stays up through
     * LoadProvince and DataConfig, and one of their callbacks dismisses it.
     */
    private void LoadGetDataConfig() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling (UI) thread, so the posted runnable runs there. The views touched
        // by the requests' callbacks are updated on that thread.
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadProvince();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches provinces, adds an "ALL" entry first, sets the province adapter, then chains to
     * DataConfig. On a parse or network failure, the retry overlay is shown and the chain stops,
     * so no config spinner is filled.
     */
    private void LoadProvince() {
        ArrayProvince = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("province");
                    //ADD ALL
                    ArrayProvince.add(new DataProvince("ALL", "== ทั้งหมด =="));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        String id = jsonObject1.getString("province_id");
                        String name = jsonObject1.getString("province_name");
                        ArrayProvince.add(new DataProvince(id, name));
                    }
                    //Spinner Adapter
                    ArrayAdapter<DataProvince> dataAdapterProvince = new ArrayAdapter<>(SearchCustomerFSC.this, R.layout.custom_spinner_item, ArrayProvince);
                    spinnerProvince.setAdapter(dataAdapterProvince);
                    // DataConfig runs only after provinces succeed, so the startup order is always
                    // province first and config second.
                    DataConfig();
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Same dialog-and-delay wrapper as LoadGetDataConfig, ending in SaveVerify on the UI thread.
     * SaveVerify's callbacks dismiss the dialog.
     */
    private void LoadSaveVerify() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveVerify();
                    }
                });
            }
        }).start();
    }

    /**
     * Same wrapper, ending in SearchDataCustomerFSC. That method's callbacks dismiss this dialog.
     */
    private void LoadSearchDataCustomerFSC() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDataCustomerFSC();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the subdistricts for strDistrictID and fills the subdistrict spinner with an "ALL"
     * entry followed by the server list. It runs through SleepLoadSubDistrict, whose dialog it
     * dismisses.
     */
    private void LoadSubDistrict() {
        ArraySubdistrict = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("subdistrict");
                    //Add ALL
                    ArraySubdistrict.add(new DataSubdistrict("ALL", "== ทั้งหมด =="));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        String id = jsonObject1.getString("subdistrict_id");
                        String name = jsonObject1.getString("subdistrict_name");
                        ArraySubdistrict.add(new DataSubdistrict(id, name));
                    }
                    ArrayAdapter<DataSubdistrict> dataAdapter = new ArrayAdapter<>(SearchCustomerFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(dataAdapter);
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("id_district", strDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Collects every row whose mark is not "-1" into a JSON array of customer_id, StatusCheck and
     * Comment, and posts it as the "JsonVerify" string on the separate approve request queue.
     * Example: rows A="1", B="-1", C="2" give an array of two objects, for A and C. When the user
     * confirms the success dialog, the keyboard is hidden and the search restarts from the first
     * page.
     */
    private void SaveVerify() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayDataCustomers.size(); i++) {
            final arrayDataCustomer arrayDataCus = arrayDataCustomers.get(i);
            if (!arrayDataCus.getStatusCheckYesNO().equals("-1")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("customer_id", arrayDataCus.getcustomer_id());
                    jsonObject.put("StatusCheck", arrayDataCus.getStatusCheckYesNO());
                    jsonObject.put("Comment", arrayDataCus.getComment());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=SavePostVerifyALL", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int statusID = jsonObject.getInt("StatusID");
                    SweetAlertDialog sAlertDialog;
                    switch (statusID) {
                        case 1:
                            sAlertDialog = new SweetAlertDialog(SearchCustomerFSC.this, SweetAlertDialog.SUCCESS_TYPE);
                            sAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                            sAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                            sAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sAlertDialog.setCancelable(false);
                            sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                    setNewLimit();
                                }
                            });
                            break;
                        default:
                            sAlertDialog = new SweetAlertDialog(SearchCustomerFSC.this, SweetAlertDialog.ERROR_TYPE);
                            sAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                            sAlertDialog.setContentText(getResources().getString(R.string.text_data_fail_try_again));
                            sAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                            sAlertDialog.setCancelable(false);
                            sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            break;
                    }
                    // Both branches only build the dialog. It is shown once here, after the
                    // switch.
                    sAlertDialog.show();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body holds the session values plus the marked rows as one JSON string. No
                // filter or paging values are sent.
                Collections.emptyMap();
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("JsonVerify", jsonArray.toString());
                return params;
            }

            // Returns the given map with each null value replaced by an empty string, keeping the
            // keys.
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley's string parsing reads the response headers to choose a charset. A
                // response with null headers is rebuilt with an empty header map before the base
                // parser sees it.
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Runs a first-page search. It replaces the row list before sending the request. On StatusID 1
     * it records the total, parses the rows, builds a new layout manager and adapter, and
     * reenables paging. Any other status, or unparsable JSON, shows a toast and returns without
     * touching the list view.
     */
    private void SearchDataCustomerFSC() {
        arrayDataCustomers = new ArrayList<arrayDataCustomer>();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.company.example/application/sql_customer_fsc.php?mode=SearchDataCustomerFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int statusID = jsonObject.getInt("StatusID");
                    switch (statusID) {
                        case 1:
                            break;
                        default:
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            return;
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }

                //GET NUMBER OF RESPONSE
                try {
                    // The total stays a string because it is sent back as "seach_row" and parsed
                    // only in the scroll listener. If the field is missing, the total becomes "0",
                    // which stops paging.
                    String num_row = jsonObject.getString("num_row");
                    CheckNumRow = num_row;
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckNumRow = "0";
                }

                try {
                    // The total row count from the server, shown in the header, not the number of
                    // rows on this page.
                    textNumRow.setText(CheckNumRow);
                    ListData.setVisibility(View.VISIBLE);
                    layoutSearch.setVisibility(View.VISIBLE);
                    JSONArray jarrayDataCustomer = jsonObject.optJSONArray("arrayDataCustomer");
                    for (int i = 0; i < jarrayDataCustomer.length(); i++) {
                        JSONObject jobjDataCustomer = jarrayDataCustomer.getJSONObject(i);
                        String hideEdit = jobjDataCustomer.getString("hideEdit");
                        String hideDelete = jobjDataCustomer.getString("hideDelete");
                        String hidePost = jobjDataCustomer.getString("hidePost");
                        String hideVerify = jobjDataCustomer.getString("hideVerify");
                        String customer_id = jobjDataCustomer.getString("customer_id");
                        String customer_type_id = jobjDataCustomer.getString("customer_type_id");
                        String customer_type = jobjDataCustomer.getString("customer_type");
                        String customer_prename = jobjDataCustomer.getString("customer_prename");
                        String customer_name = jobjDataCustomer.getString("customer_name");
                        String customer_surname = jobjDataCustomer.getString("customer_surname");
                        String supplier_list_id = jobjDataCustomer.getString("supplier_list_id");
                        String supplier_list = jobjDataCustomer.getString("supplier_list");
                        arrayDataCustomers.add(new arrayDataCustomer(hideEdit, hideDelete,
                                hidePost, hideVerify, customer_id, customer_type_id, customer_type, customer_prename,
                                customer_name, customer_surname, supplier_list_id, supplier_list, "-1", "", ""));
                    }

                    // Only when rows came back, the view scrolls after 500 ms to the search card's
                    // height so the results start at the top. The delay gives the list time to lay
                    // out.
                    if (arrayDataCustomers.size() != 0) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                            }
                        }, 500);
                    }
                    // Old view holders are cleared before the new adapter is set, so none made for
                    // the previous adapter are reused.
                    ListData.getRecycledViewPool().clear();
                    //MANGER LIST
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                    layoutManager.setAutoMeasureEnabled(true);
                    ListData.setLayoutManager(layoutManager);
                    //SET-ACTIVITY AND LIST DATA
                    myAdapterDataCustomerFSC = new MyAdapterDataCustomerFSC(SearchCustomerFSC.this, getApplicationContext(), arrayDataCustomers, textNumRow, CheckYesAll, CheckNoAll, level);
                    ListData.setAdapter(myAdapterDataCustomerFSC);
                    ListData.invalidate();
                    // Enables paging for this search only after the adapter is in place.
                    statusLoad = true;
                    CheckLayoutCheckALL();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_branch_regis", strBranchID);
                params.put("search_verify_status", strVerifyStatusID);
                params.put("user_levelpriv", level);
                params.put("search_address", strTypeAddress);
                params.put("search_provinceid", strProvinceID);
                params.put("search_districtid", strDistrictID);
                params.put("search_subdistrictid", strSubDistrictID);
                params.put("search_customer_id", strCusID);
                params.put("search_customer_type", strCusTypeID);
                params.put("search_supplier_list", strCusGroupID);
                params.put("search_customer_name", strCusName);
                params.put("search_customer_surname", strCusSurName);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Cancel leaves the activity. Settings opens this app's details page in the system settings
     * and sets StatusSetting to 1, so that onResume rechecks permissions when the user comes back.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog sAlertDialog = new SweetAlertDialog(SearchCustomerFSC.this, SweetAlertDialog.WARNING_TYPE);
        sAlertDialog.setTitleText("แจ้งเตือน!");
        sAlertDialog.setCancelable(false);
        sAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        sAlertDialog.setCancelText("ยกเลิก");
        sAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        sAlertDialog.showCancelButton(true);
        sAlertDialog.setConfirmText("ตั้งค่า");
        sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 1;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sAlertDialog.show();
    }

    /**
     * Same dialog-and-delay wrapper, ending in LoadDistrict. It is triggered by picking a specific
     * province.
     */
    private void SleepLoadDistrict() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadDistrict();
                    }
                });
            }
        }).start();
    }

    /**
     * Same wrapper, ending in LoadSubDistrict. It is triggered by picking a specific district.
     */
    private void SleepLoadSubDistrict() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadSubDistrict();
                    }
                });
            }
        }).start();
    }


    /**
     * Returns true when nothing needs to be requested. On Android R (API 30) and later no
     * permission is added to the list, so it always returns true there. Below that, each of write
     * and read storage that is not granted is added. Example: API 29 with read granted and write
     * denied gives a list of [WRITE] and returns false.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int writePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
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
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard using the window token of the given view. The search button calls it
     * for all three input fields.
     */
    private void hideKeyborad(AutoCompleteTextView textView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /**
     * Sets the given mark on every row whose hideVerify is "show" and leaves the others unchanged,
     * then redraws the list. Passing "-1" clears the marks. Example: with 5 rows of which 3 are
     * "show", passing "1" marks those 3.
     */
    private void setCheckYesNoAll(String StatusCheckAll) {
        for (int j = 0; j < arrayDataCustomers.size(); j++) {
            arrayDataCustomer arrayDataCus = arrayDataCustomers.get(j);
            if (arrayDataCus.gethideVerify().equals("show")) {
                arrayDataCus.setStatusCheckYesNO(StatusCheckAll);
            }
        }
        myAdapterDataCustomerFSC.notifyDataSetChanged();
    }

    /**
     * Schedules the next page load 1 s later through a new handler that it captures. When the load
     * runs, LimitStart is set to the current row count, so 10 loaded rows ask for rows starting at
     * offset 10.
     */
    private void setLoadLimitItemData() {
        handler = new Handler();
        final Handler loadHandler = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                loadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setNewLimit replaces the handler field. If a new search started during
                        // the 1 s wait, the captured handler no longer matches and the stale page
                        // load is dropped.
                        if (loadHandler != handler) {
                            return;
                        }
                        int LimitNew = arrayDataCustomers.size();
                        LimitStart = LimitNew;
                        DataRefreshSearchLeave();
                    }
                });
            }
        }).start();
    }

    /**
     * Resets paging for a fresh search: it hides the list, sets the offset to 0 and the page size
     * to 10, clears the known total to "-1", blocks paging and the end toast, and cancels pending
     * handler work. Then it runs the first-page search. The search button, a successful save and
     * onResume (when StatusPostItem is "1") all call it.
     */
    private void setNewLimit() {
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;
        // The bar is slid off-screen only if it is not INVISIBLE, that is, if it was showing for
        // the previous results.
        if (LayoutButton.getVisibility() != View.INVISIBLE) {
            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
        }
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
        LoadSearchDataCustomerFSC();
    }

    //LANGUAGE
    @Override
    protected void attachBaseContext(Context newBase) {
        // Language is always "th" here, whatever the "TempLanguage" store holds. The base context
        // is wrapped by SettingLanguage before the activity uses it.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly.
        finish();
    }

    /**
     * Looks up the views and attaches all listeners before calling CheckPermissions at the end.
     * The spinners must have their listeners before the adapters from the startup chain arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer_fsc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Session values from the login store. Missing entries become empty strings and are sent
        // as they are.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // The static flag outlives activity instances. It is reset here so a "1" left from earlier
        // does not rerun the search in this instance's first onResume.
        StatusPostItem = "0";

        countYesNO = 0;

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // Brings the error overlay in front of its siblings so it draws over them.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                // Retry reruns the whole startup chain, provinces then config, with a new dialog.
                LoadGetDataConfig();
            }
        });

        LayoutCheckbox = findViewById(R.id.layout_checkbox);
        LayoutCheckYes = findViewById(R.id.layout_check_yes);
        LayoutCheckNo = findViewById(R.id.layout_check_no);
        viewYesNo = findViewById(R.id.view_check_yesno);

        spinnerBranch = findViewById(R.id.spinnerbranch);
        spinnerCusType = findViewById(R.id.spinner_cus_type);
        spinnerCusGroup = findViewById(R.id.spinner_cus_group);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);
        spinnerVerifyStatus = findViewById(R.id.spinner_verify_status);
        spinnerTypeAddress = findViewById(R.id.spinner_type_address);

        btnSearch = findViewById(R.id.btn_search);
        btnVerify = findViewById(R.id.btn_verify);

        inputCusID = findViewById(R.id.input_cus_id);
        inputName = findViewById(R.id.input_name);
        inputSurName = findViewById(R.id.input_surname);
        layoutNoData = findViewById(R.id.not_data);
        textTitleProvince = findViewById(R.id.title_provinceid);
        layoutAddress1 = findViewById(R.id.layout_address1);
        layoutAddress2 = findViewById(R.id.layout_address2);
        CardSearch = findViewById(R.id.card_seach);
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With the RecyclerView's own nested scrolling off, the NestedScrollView does the
        // scrolling. Its scroll listener drives the button bar and the paging.
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        // Finds the same view ID as LayoutCheckbox above, so both fields refer to the same layout.
        LayoutCheckBoxAll = findViewById(R.id.layout_checkbox);
        LayoutButton = findViewById(R.id.layout_btn);
        nestedScrollView = findViewById(R.id.slid);
        CheckYesAll = findViewById(R.id.checkbox_yes);
        CheckNoAll = findViewById(R.id.checkbox_no);

        // Picking "ALL" resets the district list to a single "ALL" entry without a request.
        // Picking any other province loads its districts behind a dialog.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                DataProvince provinceCus = (DataProvince) parent.getSelectedItem();
                strProvinceID = provinceCus.getId();
                if (strProvinceID.equals("ALL")) {
                    ArrayDistrict = new ArrayList<>();
                    ArrayDistrict.add(new DataDistrict("ALL", "== ทั้งหมด =="));
                    ArrayAdapter<DataDistrict> dataAdapter = new ArrayAdapter<>(SearchCustomerFSC.this, R.layout.custom_spinner_item, ArrayDistrict);
                    spinnerDistrict.setAdapter(dataAdapter);
                } else {
                    //Select district
                    SleepLoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Picking "ALL" resets the subdistrict list to a single "ALL" entry. Any other district
        // loads its subdistricts behind a dialog.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                DataDistrict districtCus = (DataDistrict) parent.getSelectedItem();
                strDistrictID = districtCus.getId();
                if (strDistrictID.equals("ALL")) {
                    ArraySubdistrict = new ArrayList<>();
                    ArraySubdistrict.add(new DataSubdistrict("ALL", "== ทั้งหมด =="));
                    ArrayAdapter<DataSubdistrict> dataAdapter = new ArrayAdapter<>(SearchCustomerFSC.this, R.layout.custom_spinner_item, ArraySubdistrict);
                    spinnerSubdistrict.setAdapter(dataAdapter);
                } else {
                    //Select Subdistrict
                    SleepLoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerSubdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                DataSubdistrict subdistrict = (DataSubdistrict) parent.getSelectedItem();
                strSubDistrictID = subdistrict.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //SELECT BRANCH
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Encodes the picked branch by type: "head" gives "d:" plus dept_id, "subhead" gives
            // "s:" plus section_id, "item" gives "b:" plus id, and anything else gives "A:" plus
            // id. The leading entry has an empty type and becomes "A:ALL".
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                arrayBranch arrayBranch = (arrayBranch) parent.getSelectedItem();
                if (arrayBranch.gettype().equals("head")) {
                    strBranchID = "d:" + arrayBranch.getdept_id();
                } else if (arrayBranch.gettype().equals("subhead")) {
                    strBranchID = "s:" + arrayBranch.getsection_id();
                } else {
                    if (arrayBranch.gettype().equals("item")) {
                        strBranchID = "b:" + arrayBranch.getId();
                    } else {
                        strBranchID = "A:" + arrayBranch.getId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //Cus Type
        spinnerCusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                arrayCusType arraycusType = (arrayCusType) parent.getSelectedItem();
                strCusTypeID = arraycusType.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //Cus Group
        spinnerCusGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                arrayCusGroup arrayCusGroup = (arrayCusGroup) parent.getSelectedItem();
                strCusGroupID = arrayCusGroup.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //verify_status
        spinnerVerifyStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                arrayVerifyStatus arrayVerifyStatus = (arrayVerifyStatus) parent.getSelectedItem();
                strVerifyStatusID = arrayVerifyStatus.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //TYPE ADDRESS
        spinnerTypeAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each change of address type sets the province back to the first entry, "ALL". For
            // "not_specify" the address rows are hidden and all three address spinners are reset
            // to index 0; otherwise the rows are shown again.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                arrayTypeAddress arrayTypeAddress = (arrayTypeAddress) parent.getSelectedItem();
                strTypeAddress = arrayTypeAddress.getId();
                spinnerProvince.setSelection(0);
                if (strTypeAddress.equals("not_specify")) {
                    textTitleProvince.setVisibility(View.INVISIBLE);
                    layoutAddress1.setVisibility(View.INVISIBLE);
                    layoutAddress2.setVisibility(View.GONE);
                    spinnerProvince.setSelection(0);
                    spinnerDistrict.setSelection(0);
                    spinnerSubdistrict.setSelection(0);
                } else {
                    textTitleProvince.setVisibility(View.VISIBLE);
                    layoutAddress1.setVisibility(View.VISIBLE);
                    layoutAddress2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Reads the three text fields, hides the keyboard and starts a new search from the first
        // page.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strCusID = inputCusID.getText().toString();
                strCusName = inputName.getText().toString();
                strCusSurName = inputSurName.getText().toString();
                hideKeyborad(inputCusID);
                hideKeyborad(inputName);
                hideKeyborad(inputSurName);
                setNewLimit();
            }
        });
        // Checking yes-all unchecks no-all and marks every verifiable row "1". Unchecking yes-all
        // clears those rows to "-1".
        CheckYesAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status = "-1";
                if (CheckYesAll.isChecked()) {
                    CheckNoAll.setChecked(false);
                    Status = "1";
                }
                setCheckYesNoAll(Status);
            }
        });
        // Checking no-all unchecks yes-all and marks every verifiable row "2". Unchecking no-all
        // clears those rows to "-1".
        CheckNoAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status = "-1";
                if (CheckNoAll.isChecked()) {
                    CheckYesAll.setChecked(false);
                    Status = "2";
                }
                setCheckYesNoAll(Status);
            }
        });
        if (nestedScrollView != null) {
            // Scrolling down slides the button bar in, and scrolling up slides it out. Reaching
            // the exact bottom, where scrollY equals the content height minus the viewport height,
            // either loads another page or, once the list is complete, shows the end toast.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        //is scroll down
                        LayoutButton.animate().translationY(0);
                    }
                    if (scrollY < oldScrollY) {
                        //is scroll up
                        LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
                    }
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Before any search, CheckNumRow is "-1", so no list size can be smaller
                        // than it and no page load starts. Example: a total of 25 with 20 loaded
                        // shows the footer and loads more; with 25 loaded, the end toast appears
                        // once.
                        int NumRowOld = Integer.parseInt(CheckNumRow);
                        if (arrayDataCustomers.size() < NumRowOld && arrayDataCustomers.size() != 0) {
                            /*MORE ITEM*/
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            LayoutButton.animate().translationY(LayoutButton.getHeight() + 20);
                            // statusLoad stops repeated bottom-reached events from queuing more
                            // than one page request at a time.
                            if (statusLoad) {
                                statusLoad = false;
                                //Load Limit
                                setLoadLimitItemData();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // The end toast appears only after a real total is known, and at most
                            // once per search.
                            if (!CheckNumRow.equals("-1")) {
                                if (!statusEndLoad) {
                                    statusEndLoad = true;
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        }
        // Only opens the confirmation flow. Nothing is sent until the user confirms there.
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckSaveVerify();
            }
        });
        // Runs last, after every view and listener exists, because its success path fills spinners
        // and can end in searches.
        CheckPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports to MyApplication that the activity is no longer active, as onPause and onStop
        // also do.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity, the same as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Both storage permissions are first recorded as granted, then overwritten with the actual
     * results. A permission that was not in the request, because it was already held, therefore
     * counts as granted. Example: only WRITE was requested and then denied, so the settings dialog
     * is shown; if it was granted, loading continues with GetDataIntent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //GET PERMISSION
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //Permissions granted
                    GetDataIntent();
                } else {
                    //Not Permissions granted
                    ShowDialogAlertPermissions();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reports the activity as active. It reruns the search when StatusPostItem is "1", and
     * rechecks permissions once after a return from the settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        //Open DataPost
        if (StatusPostItem.equals("1")) {
            StatusPostItem = "0";
            setNewLimit();
        }
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports to MyApplication that the activity is no longer active.
        MyApplication.activityPaused(getApplication());
    }
}
