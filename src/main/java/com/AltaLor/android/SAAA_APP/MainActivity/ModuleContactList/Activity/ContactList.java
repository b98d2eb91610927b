/*
 * Activity that searches remote contact records, either by free text with optional lookup filters
 * or by telephone number, and shows the results in one RecyclerView inside a NestedScrollView.
 * Startup runs a storage-permission check and then a config request that fills the lookup lists
 * used by the advanced-search dialog; if that request fails, a retry panel repeats it. Every new
 * search goes through setNewLimit, which resets the paging state and bumps searchGeneration before
 * the first-page request replaces the list and the adapter. Later pages of employee results load
 * when the scroll reaches the bottom and are appended to the same list. statusLoad lets only one
 * page load run at a time, and searchGeneration drops pages from an earlier search. Each network
 * call is a Volley POST that carries the stored token and user id and is queued from the main
 * thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataStatusWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.CustomListAdapterCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.CustomListAdapterDept;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.CustomListAdapterPosition;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.CustomListAdapterSection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.CustomListAdapterSite;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.MyAdapterContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter.MyAdapterSim;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.ArrayContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.ArraySim;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataCompanyContact;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataCompanyContactFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataDeptContact;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataDeptContactFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataPositionContact;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataPositionContactFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSectionContact;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSectionContactFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSiteContact;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSiteContactFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactList extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions in CheckPermissions; onRequestPermissionsResult
     * evaluates grant results only under this code and hands any other code to the superclass.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * Loaded in onCreate from the LoginPreferences file and posted as TOKEN and User_id in every
     * request this activity sends. An absent key yields an empty string rather than null.
     */
    private String TOKEN, UserID;
    //Array//
    private ArrayList<DataPositionContact> ArrayPositionContact = new ArrayList<>();
    /**
     * Each lookup kind is kept twice. The plain list, such as ArrayPositionContact, is scanned to
     * find a name for a stored id when the dialog opens. The Filter list, holding the same rows,
     * backs the matching autocomplete adapter. GetDataConfig fills both from the same JSON rows,
     * and setNewArray rebuilds a Filter list from its plain list whenever their sizes differ.
     */
    private ArrayList<DataPositionContactFilter> dataPositionContactFilters = new ArrayList<DataPositionContactFilter>();
    /**
     * Choices for the status spinner in the advanced dialog; the selected item's id is stored in
     * dialog_status_work.
     */
    private ArrayList<DataStatusWork> ArrayStatusWork = new ArrayList<>();
    //Array company
    private ArrayList<DataCompanyContact> ArrayCompanyContact = new ArrayList<>();
    private ArrayList<DataCompanyContactFilter> ArrayCompanyContactFilter = new ArrayList<>();
    //Array site
    private ArrayList<DataSiteContact> ArraySiteContact = new ArrayList<>();
    private ArrayList<DataSiteContactFilter> dataSiteContactFilters = new ArrayList<DataSiteContactFilter>();
    //Array dept
    private ArrayList<DataDeptContact> ArrayDeptContact = new ArrayList<>();
    private ArrayList<DataDeptContactFilter> dataDeptContactFilters = new ArrayList<DataDeptContactFilter>();
    //Array section
    private ArrayList<DataSectionContact> ArraySectionContacts = new ArrayList<>();
    private ArrayList<DataSectionContactFilter> dataSectionContactFilters = new ArrayList<DataSectionContactFilter>();
    //Array Contact
    private ArrayList<ArrayContactList> arrayContactLists = new ArrayList<>();
    /**
     * Result rows: arrayContactLists holds employee results (StatusType "1") and arraySims holds
     * SIM results (StatusType "2"). SearchContact swaps in fresh empty lists before each
     * first-page request, and getValueContactRefresSearch appends later pages to the current ones.
     * The employee list size is therefore both the offset of the next page and the count the
     * scroll listener compares with the total.
     */
    private ArrayList<ArraySim> arraySims = new ArrayList<>();
    //SearchAll//
    private AutoCompleteTextView inputSearchText, inputTel;
    /**
     * Copied from the input fields only when a search button or Save is pressed, and read when a
     * request body is built. Page requests therefore keep sending the text of the search that
     * started them, even if the field has been edited since.
     */
    private String strTextSearch = "", strTelSim = "";
    //Adapter//
    private MyAdapterContactList myAdapterContactList;
    private MyAdapterSim myAdapterSim;
    //AllLayout//
    private LinearLayout LayoutNodata, LayoutLoadLimitData, layouttextSearch, layoutInputEmp, layoutInputSIM;
    /**
     * textNumRow also works as storage: the scroll listener parses its text with Integer.parseInt
     * to get the total row count. SearchContact only ever sets it from CheckNumRow.
     */
    private TextView textNodata, textNumRow, textHaveValue;
    private RecyclerView ListContact;
    private AppCompatButton Retry;
    //LayoutType//
    private MaterialRippleLayout LayoutTypeEMP, LayoutTypeSim, SearchAdvanced, ImagesearchAll, slideUP;
    private TextView textTypeEmp, textTypeSim;
    private ImageView ImageEmp, ImageSim;
    //Scrollview//
    private NestedScrollView nestedScrollView;
    //LoadDialog//
    private ProgressDialog progressDialog;
    //LoadLimitItem//
    private String CheckNumRow = "-1";
    /**
     * Paging window sent as LimitStart and LimitItem. setNewLimit resets it to 0 and 10, and
     * setLoadLimitItem moves LimitStart to the number of rows already held, so after a first page
     * of 10 the next request starts at offset 10. CheckNumRow, declared just above, is posted as
     * numrow. It is "-1" before the first response of a search, then the server's num_row, or "0"
     * when that key is missing.
     */
    private int LimitStart = 0, LimitItem = 10;
    //HandlerLoadlimit//
    private Handler handler = new Handler();
    /**
     * statusLoad lets only one page load run at a time. The scroll listener starts a load only
     * while it is true and clears it first, and every page outcome (rows, other status, parse
     * error or network error) sets it back. setNewLimit clears it, and it is set again only when a
     * first page succeeds. statusEndLoad lets the finished toast appear once per search.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * This counts searches started by setNewLimit, so page results from an earlier search are
     * ignored.
     */
    private int searchGeneration = 0;
    //Status Type//
    private String StatusType = "1";
    //Language//
    private String Language;
    //Dialog SearchAll//
    private String dialog_com_id = "-1", dialog_dep_id = "-1", dialog_sect_id = "-1", dialog_postion_id = "-1", dialog_side_id = "-1", dialog_status_work = "1";
    /**
     * Two copies of the search filters. The dialog_ values are what the advanced dialog edits;
     * these committed values are what CheckHaveValue tests and getParams sends. Save copies
     * working to committed, Cancel copies committed back to working, and clearValueEMP resets
     * both. "-1" means no filter for an id, and status_work defaults to "1".
     */
    private String com_id = "-1", dep_id = "-1", sect_id = "-1", postion_id = "-1", side_id = "-1", status_work = "1";
    //Layout//
    private RelativeLayout layoutErrorData;
    /**
     * Rebuilt by every checkAndRequestPermissions call and then read by CheckPermissions to build
     * the request array, so the check must run before the list is used.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 only when the permission alert sends the user to the system settings page for this
     * app; onResume consumes it.
     */
    private int StatusSetting = 0;

    /**
     * Shows the marker when any of the five committed id filters differs from "-1". status_work is
     * not part of the test, so changing only the status leaves the marker hidden. INVISIBLE,
     * rather than GONE, keeps the marker's space in the layout.
     */
    private void CheckHaveValue() {
        if (com_id.equals("-1") && dep_id.equals("-1") && sect_id.equals("-1") && postion_id.equals("-1") && side_id.equals("-1")) {
            textHaveValue.setVisibility(View.INVISIBLE);
        } else {
            textHaveValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs at the end of onCreate and again after a return from settings. When
     * checkAndRequestPermissions reports missing permissions, it asks for exactly those and leaves
     * the next step to onRequestPermissionsResult; otherwise it goes straight to loading the
     * config.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            LoadDataConfig();
        }
    }

    /**
     * Fetches the lookup data for the advanced dialog. Each listener dismisses the spinner shown
     * by LoadDataConfig before doing anything else, and only a StatusID of 1 replaces the lookup
     * lists.
     */
    private void GetDataConfig() {
        String Url = "https://service.contacts.example/application/sql_ews.php?mode=getDataConfigContact";
        StringRequest JsonObjectRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int Status = jsonObject.getInt("StatusID");
                    switch (Status) {
                        case 1:
                            JSONArray arrayStatusWork = jsonObject.getJSONArray("arrayStatusWork");
                            JSONArray arrayPostion = jsonObject.getJSONArray("arrayPostion");
                            JSONArray arrayCompany = jsonObject.getJSONArray("arrayCompany");
                            JSONArray arraySite = jsonObject.getJSONArray("arraySite");
                            JSONArray arrayDept = jsonObject.getJSONArray("arrayDept");
                            JSONArray arraySection = jsonObject.getJSONArray("arraySection");
                            // The eleven lists are cleared only after all six arrays have been
                            // taken from the JSON. A response missing any of the six therefore
                            // throws before anything is cleared, and the previous lookups stay as
                            // they were.
                            ArrayStatusWork.clear();
                            ArrayPositionContact.clear();
                            dataPositionContactFilters.clear();
                            ArrayCompanyContact.clear();
                            ArrayCompanyContactFilter.clear();
                            ArraySiteContact.clear();
                            dataSiteContactFilters.clear();
                            ArrayDeptContact.clear();
                            dataDeptContactFilters.clear();
                            ArraySectionContacts.clear();
                            dataSectionContactFilters.clear();
                            //arrayStatusWork
                            for (int i = 0; i < arrayStatusWork.length(); i++) {
                                // Each parsed row becomes one DataStatusWork with its id and name
                                // strings, kept in server order, which is the order the spinner
                                // shows.
                                JSONObject object = arrayStatusWork.getJSONObject(i);
                                String id = object.getString("id");
                                String name = object.getString("name");
                                ArrayStatusWork.add(new DataStatusWork(id, name));
                            }
                            //arrayPostion
                            for (int i = 0; i < arrayPostion.length(); i++) {
                                // Positions read the id from postion_id and the name from name,
                                // while the other kinds use their own prefixed keys. Each row is
                                // added to both the plain list and the Filter list, so the two
                                // start out the same size.
                                JSONObject object = arrayPostion.getJSONObject(i);
                                String postion_id = object.getString("postion_id");
                                String postion_name = object.getString("name");
                                ArrayPositionContact.add(new DataPositionContact(postion_id, postion_name));
                                dataPositionContactFilters.add(new DataPositionContactFilter(postion_id, postion_name));
                            }
                            //arrayCompany
                            for (int i = 0; i < arrayCompany.length(); i++) {
                                JSONObject object = arrayCompany.getJSONObject(i);
                                String comp_id = object.getString("comp_id");
                                String comp_name = object.getString("comp_name");
                                ArrayCompanyContact.add(new DataCompanyContact(comp_id, comp_name));
                                ArrayCompanyContactFilter.add(new DataCompanyContactFilter(comp_id, comp_name));
                            }
                            //arraySite
                            for (int i = 0; i < arraySite.length(); i++) {
                                // Site rows read site_id and site_name_th into locals spelled
                                // side, matching the side_id filter and request parameter.
                                JSONObject object = arraySite.getJSONObject(i);
                                String side_id = object.getString("site_id");
                                String side_name = object.getString("site_name_th");
                                ArraySiteContact.add(new DataSiteContact(side_id, side_name));
                                dataSiteContactFilters.add(new DataSiteContactFilter(side_id, side_name));
                            }
                            //array_dept
                            for (int i = 0; i < arrayDept.length(); i++) {
                                JSONObject object = arrayDept.getJSONObject(i);
                                String dep_id = object.getString("dep_id");
                                String dep_name = object.getString("dep_name");
                                ArrayDeptContact.add(new DataDeptContact(dep_id, dep_name));
                                dataDeptContactFilters.add(new DataDeptContactFilter(dep_id, dep_name));
                            }
                            //array_section
                            for (int i = 0; i < arraySection.length(); i++) {
                                JSONObject object = arraySection.getJSONObject(i);
                                String section_id = object.getString("section_id");
                                String section_name = object.getString("section_name");
                                ArraySectionContacts.add(new DataSectionContact(section_id, section_name));
                                dataSectionContactFilters.add(new DataSectionContactFilter(section_id, section_name));
                            }
                            break;
                        // Any StatusID other than 1 leaves the lookup lists untouched and shows an
                        // error toast. The retry panel does not appear in this case; it appears
                        // only after a parse failure or a network error.
                        default:
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            break;
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure also opens the retry panel. The instanceof chain is ordered:
                // in Volley, NoConnectionError extends NetworkError, so it is caught by the first
                // test and gets the timeout message. An error of none of these types shows the
                // panel without a toast.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                // The config request posts only the credentials; Volley form-encodes this map into
                // the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(JsonObjectRequest);
    }

    /**
     * Shows a spinner the user cannot dismiss, then runs GetDataConfig about 100 ms later. The
     * pause runs on a short-lived thread, and the call is posted back through a Handler created
     * here on the main thread, so the request is still queued from the main thread. The spinner
     * stays up until a GetDataConfig listener dismisses it.
     */
    private void LoadDataConfig() {
        progressDialog = new ProgressDialog(ContactList.this);
        progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler delayHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                delayHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * Same delayed pattern as LoadDataConfig, used for the first page of a search. The new spinner
     * replaces the progressDialog field, and a listener in SearchContact dismisses it.
     */
    private void LoadSearchContact() {
        progressDialog = new ProgressDialog(ContactList.this);
        progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler delayHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                delayHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchContact();
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the first page of a search and, on success, builds a new adapter for it. Both
     * result lists are replaced with empty lists before the request is queued. Because of this,
     * and because setNewLimit has cleared statusLoad, the scroll listener cannot start a page load
     * until this response arrives: an empty list fails its size test.
     */
    private void SearchContact() {
        arrayContactLists = new ArrayList<ArrayContactList>();
        arraySims = new ArrayList<ArraySim>();
        String Url = "https://service.contacts.example/application/sql_ews.php?mode=getDataContactList";
        StringRequest JsonObjectRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                inputSearchText.clearFocus();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int Status = jsonObject.getInt("StatusID");
                    switch (Status) {
                        // StatusID 1 is an employee page. The total is kept in CheckNumRow and
                        // shown in textNumRow, and the rows are parsed in server order and shown
                        // in a two-column vertical grid.
                        case 1:
                            // A missing num_row does not stop the page: CheckNumRow becomes "0"
                            // and the rows are still shown. With a total of 0, though, the scroll
                            // listener's test that the held rows are fewer than the total never
                            // passes, so no further pages load.
                            try {
                                String CountRow = jsonObject.getString("num_row");
                                CheckNumRow = CountRow;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }
                            LayoutNodata.setVisibility(View.GONE);
                            textNumRow.setText(CheckNumRow);
                            ListContact.setVisibility(View.VISIBLE);
                            layouttextSearch.setVisibility(View.VISIBLE);
                            JSONArray array_contact = jsonObject.getJSONArray("array_contact");
                            for (int i = 0; i < array_contact.length(); i++) {
                                JSONObject object_array_contact = array_contact.getJSONObject(i);
                                String image_profile = object_array_contact.getString("image_profile");
                                String applicant_id = object_array_contact.getString("applicant_id");
                                String position_name = object_array_contact.getString("position_name");
                                String th_name = object_array_contact.getString("th_name");
                                String th_surname = object_array_contact.getString("th_surname");
                                String th_nickname = object_array_contact.getString("th_nickname");
                                String email = object_array_contact.getString("email");
                                String mobile = object_array_contact.getString("mobile");
                                String dep_name = object_array_contact.getString("dep_name");
                                String company_name = object_array_contact.getString("company_name");
                                String section_name = object_array_contact.getString("section_name");
                                String description_work = object_array_contact.getString("description_work");
                                String Hr_name = object_array_contact.getString("Hr_name");
                                String status_work_id = object_array_contact.getString("status_work_id");
                                String status_work_name = object_array_contact.getString("status_work_name");
                                String site_name = object_array_contact.getString("site_name");
                                String group_comtype = object_array_contact.getString("group_comtype");
                                arrayContactLists.add(new ArrayContactList(image_profile, applicant_id, position_name, th_name, th_surname, th_nickname, email, mobile, dep_name, company_name, section_name, description_work, Hr_name, status_work_id, status_work_name, site_name, group_comtype));
                            }
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            gridLayoutManager.setAutoMeasureEnabled(true);
                            // Recycled views from the previous adapter are discarded before the
                            // layout manager and adapter are swapped, so views built for the other
                            // result type are not reused.
                            ListContact.getRecycledViewPool().clear();
                            ListContact.setLayoutManager(gridLayoutManager);
                            myAdapterContactList = new MyAdapterContactList(getApplicationContext(), arrayContactLists);
                            ListContact.setAdapter(myAdapterContactList);
                            ListContact.invalidate();
                            // Paging is allowed again only here, after the new adapter is in
                            // place. setHindButtonSave then prepares the scroll-to-top button for
                            // this search.
                            statusLoad = true;
                            setHindButtonSave();
                            break;
                        // StatusID 2 is a SIM page. The count is handled the same way, but the
                        // rows go into a single-column LinearLayoutManager with MyAdapterSim.
                        // setHindButtonSave is not called in this branch, so the scroll-to-top
                        // button stays INVISIBLE after setNewLimit hid it.
                        case 2:
                            try {
                                String CountRow = jsonObject.getString("num_row");
                                CheckNumRow = CountRow;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }
                            LayoutNodata.setVisibility(View.GONE);
                            textNumRow.setText(CheckNumRow);
                            ListContact.setVisibility(View.VISIBLE);
                            layouttextSearch.setVisibility(View.VISIBLE);
                            JSONArray array_sim = jsonObject.getJSONArray("array_sim");
                            for (int i = 0; i < array_sim.length(); i++) {
                                JSONObject object_array_sim = array_sim.getJSONObject(i);
                                String applicant_id = object_array_sim.getString("applicant_id");
                                String sim_tel_number = object_array_sim.getString("sim_tel_number");
                                String th_name = object_array_sim.getString("th_name");
                                String th_surname = object_array_sim.getString("th_surname");
                                String company_pis = object_array_sim.getString("company_pis");
                                String company_sim = object_array_sim.getString("company_sim");
                                String position = object_array_sim.getString("position");
                                String user_type = object_array_sim.getString("user_type");
                                String sim_status = object_array_sim.getString("sim_status");
                                String promotion_type = object_array_sim.getString("promotion_type");
                                String log_date = object_array_sim.getString("log_date");
                                arraySims.add(new ArraySim(applicant_id, sim_tel_number, th_name, th_surname, company_pis, company_sim, position, user_type, sim_status, promotion_type, log_date));
                            }
                            ListContact.getRecycledViewPool().clear();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ContactList.this);
                            layoutManager.setAutoMeasureEnabled(true);
                            ListContact.setLayoutManager(layoutManager);
                            myAdapterSim = new MyAdapterSim(getApplicationContext(), arraySims);
                            ListContact.setAdapter(myAdapterSim);
                            ListContact.invalidate();
                            statusLoad = true;
                            break;
                        // Any other status shows the no-data panel with its retry text. statusLoad
                        // stays false, so scrolling cannot start a page load until a later search
                        // succeeds.
                        default:
                            LayoutNodata.setVisibility(View.VISIBLE);
                            textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            break;
                    }
                } catch (JSONException s) {
                    LayoutNodata.setVisibility(View.VISIBLE);
                    textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
                    progressDialog.dismiss();
                    s.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures show the same no-data panel as a bad status, followed by a
                // toast picked by the same ordered instanceof chain used in GetDataConfig.
                LayoutNodata.setVisibility(View.VISIBLE);
                textNodata.setText("ไม่พบข้อมูล กรุณาลองใหม่");
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                // The whole search state is read when Volley builds the body: the five committed
                // ids, status_work, the free text, the telephone text, StatusType to choose
                // between employee and SIM search, and the paging window. For a first page this
                // means LimitStart 0, LimitItem 10 and numrow "-1".
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("com_id", com_id);
                params.put("dep_id", dep_id);
                params.put("sect_id", sect_id);
                params.put("postion_id", postion_id);
                params.put("side_id", side_id);
                params.put("status_work", status_work);
                params.put("search_text", strTextSearch);
                params.put("tel_number", strTelSim);
                params.put("status_type", StatusType);
                //Limit//
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(JsonObjectRequest);
    }

    /**
     * Shown when storage permission was refused, and it cannot be dismissed without pressing a
     * button. Cancel closes the activity. Settings sets StatusSetting to 1 and opens this app's
     * details page in system settings as a new task, so onResume can run the check again when the
     * user comes back.
     */
    private void ShowDialogAlertPermissions() {

        //SweetAlert
        SweetAlertDialog alertDialog = new SweetAlertDialog(ContactList.this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("แจ้งเตือน!");
        alertDialog.setCancelable(false);
        alertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        alertDialog.setCancelText("ยกเลิก");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        alertDialog.showCancelButton(true);
        alertDialog.setConfirmText("ตั้งค่า");
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 1;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the advanced-search dialog from scratch on every open. It changes only the dialog_
     * working values: picking a suggestion stores its id and a delete button resets an id to "-1".
     * Nothing reaches the committed filters or the server until Save passes validation.
     */
    private void ShowDialogSearchAdvanced() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_advanced);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copying the current window attributes and widening them to MATCH_PARENT makes the dialog
        // span the screen width while its height follows the content. The transparent background
        // lets the layout's own shape show through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //Layout//
        RelativeLayout rootView = dialog.findViewById(R.id.root_view);
        rootView.requestLayout();
        rootView.requestFocus();
        //Input//
        final AutoCompleteTextView inputCompany = dialog.findViewById(R.id.input_company);
        final MaterialRippleLayout deleteCompany = dialog.findViewById(R.id.delete_comp);
        final AutoCompleteTextView inputDept = dialog.findViewById(R.id.input_dept);
        final MaterialRippleLayout deleteDept = dialog.findViewById(R.id.delete_dept);
        final AutoCompleteTextView inputSection = dialog.findViewById(R.id.input_section);
        final MaterialRippleLayout deleteSection = dialog.findViewById(R.id.delete_section);
        final AutoCompleteTextView inputSite = dialog.findViewById(R.id.input_site);
        final MaterialRippleLayout deleteSite = dialog.findViewById(R.id.delete_site);
        final AutoCompleteTextView inputPosition = dialog.findViewById(R.id.input_position);
        final MaterialRippleLayout deletePosition = dialog.findViewById(R.id.delete_position);
        Spinner statusWork = dialog.findViewById(R.id.status_work);
        //Button//
        ImageView cancel = dialog.findViewById(R.id.cancel);
        final AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
        //Set AutoComplete TextView
        final CustomListAdapterCompany customListAdapterCompany = new CustomListAdapterCompany(getApplicationContext(), R.layout.autocompleteitem, ArrayCompanyContactFilter);
        // A threshold of 1 shows suggestions after one typed character. The adapter is built on
        // the Filter list, which setNewArray resynchronised with the plain company list just
        // before the dialog was created.
        inputCompany.setThreshold(1);
        inputCompany.setAdapter(customListAdapterCompany);
        inputCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a pick, the field shows the chosen name, its id becomes the working company
                // filter, the delete button appears, and clearInput locks the field until that
                // button is pressed. The department, section, site and position fields below
                // follow the same steps.
                DataCompanyContactFilter dataCompanyContact = (DataCompanyContactFilter) parent.getItemAtPosition(position);
                inputCompany.setText(dataCompanyContact.getName());
                dialog_com_id = dataCompanyContact.getId();
                deleteCompany.setVisibility(View.VISIBLE);
                clearInput(inputCompany);
            }
        });

        final CustomListAdapterDept customListAdapterDept = new CustomListAdapterDept(getApplicationContext(), R.layout.autocompleteitem, dataDeptContactFilters);
        inputDept.setThreshold(1);
        inputDept.setAdapter(customListAdapterDept);
        inputDept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataDeptContactFilter dataDeptContactFilter = (DataDeptContactFilter) parent.getItemAtPosition(position);
                inputDept.setText(dataDeptContactFilter.getName());
                dialog_dep_id = dataDeptContactFilter.getId();
                deleteDept.setVisibility(View.VISIBLE);
                clearInput(inputDept);

            }
        });

        final CustomListAdapterSection customListAdapterSection = new CustomListAdapterSection(getApplicationContext(), R.layout.autocompleteitem, dataSectionContactFilters);
        inputSection.setThreshold(1);
        inputSection.setAdapter(customListAdapterSection);
        inputSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataSectionContactFilter dataSectionContactFilter = (DataSectionContactFilter) parent.getItemAtPosition(position);
                inputSection.setText(dataSectionContactFilter.getName());
                dialog_sect_id = dataSectionContactFilter.getId();
                deleteSection.setVisibility(View.VISIBLE);
                clearInput(inputSection);

            }
        });


        final CustomListAdapterSite customListAdapterSite = new CustomListAdapterSite(getApplicationContext(), R.layout.autocompleteitem, dataSiteContactFilters);
        inputSite.setThreshold(1);
        inputSite.setAdapter(customListAdapterSite);
        inputSite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataSiteContactFilter dataSiteContactFilter = (DataSiteContactFilter) parent.getItemAtPosition(position);
                inputSite.setText(dataSiteContactFilter.getName());
                dialog_side_id = dataSiteContactFilter.getId();
                deleteSite.setVisibility(View.VISIBLE);
                clearInput(inputSite);
            }
        });

        final CustomListAdapterPosition customListAdapterPosition = new CustomListAdapterPosition(getApplicationContext(), R.layout.autocompleteitem, dataPositionContactFilters);
        inputPosition.setThreshold(1);
        inputPosition.setAdapter(customListAdapterPosition);
        inputPosition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataPositionContactFilter dataPositionContactFilter = (DataPositionContactFilter) parent.getItemAtPosition(position);
                inputPosition.setText(dataPositionContactFilter.getName());
                dialog_postion_id = dataPositionContactFilter.getId();
                deletePosition.setVisibility(View.VISIBLE);
                clearInput(inputPosition);
            }
        });
        //Set status work
        ArrayAdapter<DataStatusWork> adap_status_work = new ArrayAdapter<DataStatusWork>(this, R.layout.custom_spinner_item, ArrayStatusWork);
        // A plain ArrayAdapter displays each DataStatusWork through its toString(). Whichever item
        // ends up selected writes its id into dialog_status_work.
        statusWork.setAdapter(adap_status_work);
        statusWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataStatusWork dataStatusWork = (DataStatusWork) adapterView.getSelectedItem();
                dialog_status_work = dataStatusWork.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //Set Company//
        for (int i = 0; i < ArrayCompanyContact.size(); i++) {
            // Pre-fills the company field when the working id matches a loaded company: the name
            // is shown and the delete button made visible. With dialog_com_id at "-1" no row
            // matches and the field stays empty. The same scan is repeated below for site,
            // department, position and section.
            DataCompanyContact dataCompanyContact = ArrayCompanyContact.get(i);
            if (dialog_com_id.equals(dataCompanyContact.getId())) {
                deleteCompany.setVisibility(View.VISIBLE);
                inputCompany.setText(dataCompanyContact.getName());
            }
        }
        // Deleting restores the no-filter value "-1", and setFocus unlocks and empties the field
        // so another company can be typed.
        deleteCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCompany.setVisibility(View.GONE);
                dialog_com_id = "-1";
                setFocus(inputCompany);
            }
        });

        //Set Site//
        for (int i = 0; i < ArraySiteContact.size(); i++) {
            DataSiteContact dataSiteContact = ArraySiteContact.get(i);
            if (dialog_side_id.equals(dataSiteContact.getId())) {
                deleteSite.setVisibility(View.VISIBLE);
                inputSite.setText(dataSiteContact.getName());
            }
        }
        deleteSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSite.setVisibility(View.GONE);
                dialog_side_id = "-1";
                setFocus(inputSite);
            }
        });
        //Set Dept//
        for (int i = 0; i < ArrayDeptContact.size(); i++) {
            DataDeptContact dataDeptContact = ArrayDeptContact.get(i);
            if (dialog_dep_id.equals(dataDeptContact.getId())) {
                deleteDept.setVisibility(View.VISIBLE);
                inputDept.setText(dataDeptContact.getName());
            }
        }
        deleteDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDept.setVisibility(View.GONE);
                dialog_dep_id = "-1";
                setFocus(inputDept);
            }
        });
        //Set Position//
        for (int i = 0; i < ArrayPositionContact.size(); i++) {
            DataPositionContact dataPositionContact = ArrayPositionContact.get(i);
            if (dialog_postion_id.equals(dataPositionContact.getId())) {
                deletePosition.setVisibility(View.VISIBLE);
                inputPosition.setText(dataPositionContact.getName());
            }
        }
        deletePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePosition.setVisibility(View.GONE);
                dialog_postion_id = "-1";
                setFocus(inputPosition);
            }
        });
        //Set Section//
        for (int i = 0; i < ArraySectionContacts.size(); i++) {
            DataSectionContact dataSectionContact = ArraySectionContacts.get(i);
            if (dialog_sect_id.equals(dataSectionContact.getId())) {
                deleteSection.setVisibility(View.VISIBLE);
                inputSection.setText(dataSectionContact.getName());
            }
        }
        deleteSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSection.setVisibility(View.GONE);
                dialog_sect_id = "-1";
                setFocus(inputSection);
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free text is re-read from the main search field here, so the validation and
                // the search started below both use what is currently typed there.
                strTextSearch = inputSearchText.getText().toString();
                // This is the same rule as the main search button: free text or at least one id
                // filter is required, and status_work alone is not enough. On refusal the dialog
                // stays open and the working values are not committed.
                if ((strTextSearch.length() == 0) && dialog_com_id.equals("-1") && dialog_dep_id.equals("-1") && dialog_sect_id.equals("-1") && dialog_postion_id.equals("-1") && dialog_side_id.equals("-1")) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                } else {
                    // Commit: the working values become the ones getParams sends. The result views
                    // are hidden and setNewLimit starts a new search from offset 0 before the
                    // dialog closes. CheckHaveValue then updates the marker from the newly
                    // committed ids.
                    com_id = dialog_com_id;
                    dep_id = dialog_dep_id;
                    sect_id = dialog_sect_id;
                    postion_id = dialog_postion_id;
                    side_id = dialog_side_id;
                    status_work = dialog_status_work;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    ListContact.setVisibility(View.GONE);
                    layouttextSearch.setVisibility(View.GONE);
                    ImagesearchAll.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    setNewLimit();
                    dialog.cancel();
                    dialog.dismiss();
                    CheckHaveValue();
                }
            }
        });
        // Cancel restores the working values from the committed ones and starts no search.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                dialog_com_id = com_id;
                dialog_dep_id = dep_id;
                dialog_sect_id = sect_id;
                dialog_postion_id = postion_id;
                dialog_side_id = side_id;
                dialog_status_work = status_work;
                CheckHaveValue();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds listPermissionsNeeded and returns true when it ends up empty. On API 30
     * (VERSION_CODES.R) and later nothing is added, so the result is true regardless of grants.
     * Below that, each of write and read external storage that is not yet granted is added.
     * Example: on API 29 with read granted and write denied, the list holds only
     * WRITE_EXTERNAL_STORAGE and the result is false.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        int readStorageMain = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorageSecond = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (readStorageMain != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readStorageSecond != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Locks a field after a suggestion is picked: it drops focus, becomes non-focusable and
     * non-clickable, and the soft keyboard is hidden for its window. setFocus turns focusability
     * and clickability back on.
     */
    private void clearInput(AutoCompleteTextView editText) {
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setFocusableInTouchMode(false);
        editText.setSelected(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Runs on a switch from employee to SIM search. It hides the results, empties the employee
     * rows in place, and resets the committed and working filters and the free text to their
     * defaults, which also hides the filter marker.
     */
    private void clearValueEMP() {
        ListContact.setVisibility(View.GONE);
        layouttextSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.VISIBLE);
        arrayContactLists.clear();
        com_id = "-1";
        dep_id = "-1";
        sect_id = "-1";
        postion_id = "-1";
        side_id = "-1";
        status_work = "1";
        dialog_com_id = "-1";
        dialog_dep_id = "-1";
        dialog_sect_id = "-1";
        dialog_postion_id = "-1";
        dialog_side_id = "-1";
        dialog_status_work = "1";
        strTextSearch = "";
        inputSearchText.setText("");
        inputSearchText.getText().clear();
        textHaveValue.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart run on a switch from SIM to employee search: it hides the results, empties the
     * SIM rows in place and clears the telephone input.
     */
    private void clearValueSim() {
        ListContact.setVisibility(View.GONE);
        layouttextSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.VISIBLE);
        arraySims.clear();
        strTelSim = "";
        inputTel.setText("");
        inputTel.getText().clear();
    }

    /**
     * Requests the next page of the current search and appends it to the existing lists. It
     * records searchGeneration when called, so a response or error that arrives after a newer
     * setNewLimit returns before touching any view or list.
     */
    private void getValueContactRefresSearch() {
        final int requestSearch = searchGeneration;
        String Url = "https://service.contacts.example/application/sql_ews.php?mode=getDataContactList";
        StringRequest postRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestSearch != searchGeneration) {
                    return;
                }
                // The loading footer is hidden for every outcome of the current search, before
                // parsing begins.
                LayoutLoadLimitData.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("StatusID");
                    switch (status) {
                        case 1:
                            JSONArray jsonArray = jsonObject.getJSONArray("array_contact");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object_array_contact = jsonArray.getJSONObject(i);
                                String image_profile = object_array_contact.getString("image_profile");
                                String applicant_id = object_array_contact.getString("applicant_id");
                                String position_name = object_array_contact.getString("position_name");
                                String th_name = object_array_contact.getString("th_name");
                                String th_surname = object_array_contact.getString("th_surname");
                                String th_nickname = object_array_contact.getString("th_nickname");
                                String email = object_array_contact.getString("email");
                                String mobile = object_array_contact.getString("mobile");
                                String dep_name = object_array_contact.getString("dep_name");
                                String company_name = object_array_contact.getString("company_name");
                                String section_name = object_array_contact.getString("section_name");
                                String description_work = object_array_contact.getString("description_work");
                                String Hr_name = object_array_contact.getString("Hr_name");
                                String status_work_id = object_array_contact.getString("status_work_id");
                                String status_work_name = object_array_contact.getString("status_work_name");
                                String site_name = object_array_contact.getString("site_name");
                                String group_comtype = object_array_contact.getString("group_comtype");
                                arrayContactLists.add(new ArrayContactList(image_profile, applicant_id, position_name, th_name, th_surname, th_nickname, email, mobile, dep_name, company_name, section_name, description_work, Hr_name, status_work_id, status_work_name, site_name, group_comtype));
                            }
                            // notifyDataSetChanged rebinds every row rather than only the appended
                            // range. Allowing loads again afterwards lets the next
                            // bottom-of-scroll event ask for the following page.
                            myAdapterContactList.notifyDataSetChanged();
                            statusLoad = true;
                            break;
                        case 2:
                            JSONArray array_sim = jsonObject.getJSONArray("array_sim");
                            for (int i = 0; i < array_sim.length(); i++) {
                                JSONObject object_array_sim = array_sim.getJSONObject(i);
                                String applicant_id = object_array_sim.getString("applicant_id");
                                String sim_tel_number = object_array_sim.getString("sim_tel_number");
                                String th_name = object_array_sim.getString("th_name");
                                String th_surname = object_array_sim.getString("th_surname");
                                String company_pis = object_array_sim.getString("company_pis");
                                String company_sim = object_array_sim.getString("company_sim");
                                String position = object_array_sim.getString("position");
                                String user_type = object_array_sim.getString("user_type");
                                String sim_status = object_array_sim.getString("sim_status");
                                String promotion_type = object_array_sim.getString("promotion_type");
                                String log_date = object_array_sim.getString("log_date");
                                arraySims.add(new ArraySim(applicant_id, sim_tel_number, th_name, th_surname, company_pis, company_sim, position, user_type, sim_status, promotion_type, log_date));
                            }
                            // myAdapterSim is the adapter created in SearchContact's StatusID 2
                            // branch, so this branch depends on a SIM first page having arrived.
                            myAdapterSim.notifyDataSetChanged();
                            statusLoad = true;
                            break;
                        // Any other status adds no rows, and statusLoad is reset. LimitStart is
                        // then computed from an unchanged row count, so scrolling to the bottom
                        // again repeats the same offset.
                        default:
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            break;
                    }
                } catch (JSONException e) {
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same staleness check as the success path: an error from an earlier search leaves
                // statusLoad and the footer alone.
                if (requestSearch != searchGeneration) {
                    return;
                }
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<>();
                // Same body as the first page, except that LimitStart now equals the rows held and
                // numrow carries the known total. Example: with 10 rows held and a total of 23, it
                // posts LimitStart 10, LimitItem 10 and numrow 23.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("com_id", com_id);
                params.put("dep_id", dep_id);
                params.put("sect_id", sect_id);
                params.put("postion_id", postion_id);
                params.put("side_id", side_id);
                params.put("status_work", status_work);
                params.put("search_text", strTextSearch);
                params.put("tel_number", strTelSim);
                params.put("status_type", StatusType);
                //Limit
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Unlocks a field that clearInput locked. It requests focus, empties the text, and then hides
     * the soft keyboard.
     */
    private void setFocus(AutoCompleteTextView editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setClickable(true);
        editText.setFocusableInTouchMode(true);
        editText.getText().clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Called after an employee first page, and acts only while setNewLimit has left the button
     * INVISIBLE. It moves the button down by its own height plus 150 pixels, then makes it VISIBLE
     * 1000 ms later. The button therefore becomes visible off-screen, and only the scroll listener
     * brings it into view. A call while it is already visible does nothing.
     */
    private void setHindButtonSave() {
        if (slideUP.getVisibility() == View.INVISIBLE) {
            slideUP.animate().translationY(slideUP.getHeight() + 150);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideUP.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * Starts the next page after a short pause. A new main-thread Handler replaces the field and
     * the pause runs on a separate thread. The posted step checks searchGeneration again, so a
     * search started during the pause cancels this load.
     */
    private void setLoadLimitItem() {
        final int requestSearch = searchGeneration;
        handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestSearch != searchGeneration) {
                            return;
                        }
                        // The offset is taken from the employee rows held when the step runs; for
                        // example, 20 rows gives LimitStart 20 with LimitItem still 10.
                        int newStart = arrayContactLists.size();
                        LimitStart = newStart;
                        getValueContactRefresSearch();
                    }
                });
            }
        }).start();
    }

    /**
     * Called right before the dialog is built. For each lookup kind whose Filter list size differs
     * from its plain list, the Filter list is cleared and refilled with new Filter objects copying
     * each id and name in order. Only the counts are compared, so lists of equal size are left as
     * they are.
     */
    private void setNewArray() {
        if (dataPositionContactFilters.size() != ArrayPositionContact.size()) {
            dataPositionContactFilters.clear();
            for (int i = 0; i < ArrayPositionContact.size(); i++) {
                DataPositionContact dataPositionContact = ArrayPositionContact.get(i);
                dataPositionContactFilters.add(new DataPositionContactFilter(dataPositionContact.getId(), dataPositionContact.getName()));
            }
        }
        if (ArrayCompanyContactFilter.size() != ArrayCompanyContact.size()) {
            ArrayCompanyContactFilter.clear();
            for (int i = 0; i < ArrayCompanyContact.size(); i++) {
                DataCompanyContact dataCompanyContact = ArrayCompanyContact.get(i);
                ArrayCompanyContactFilter.add(new DataCompanyContactFilter(dataCompanyContact.getId(), dataCompanyContact.getName()));
            }
        }
        if (dataSiteContactFilters.size() != ArraySiteContact.size()) {
            dataSiteContactFilters.clear();
            for (int i = 0; i < ArraySiteContact.size(); i++) {
                DataSiteContact dataSiteContact = ArraySiteContact.get(i);
                dataSiteContactFilters.add(new DataSiteContactFilter(dataSiteContact.getId(), dataSiteContact.getName()));
            }
        }
        if (dataDeptContactFilters.size() != ArrayDeptContact.size()) {
            dataDeptContactFilters.clear();
            for (int i = 0; i < ArrayDeptContact.size(); i++) {
                DataDeptContact dataDeptContact = ArrayDeptContact.get(i);
                dataDeptContactFilters.add(new DataDeptContactFilter(dataDeptContact.getId(), dataDeptContact.getName()));
            }
        }
        if (dataSectionContactFilters.size() != ArraySectionContacts.size()) {
            dataSectionContactFilters.clear();
            for (int i = 0; i < ArraySectionContacts.size(); i++) {
                DataSectionContact dataSectionContact = ArraySectionContacts.get(i);
                dataSectionContactFilters.add(new DataSectionContactFilter(dataSectionContact.getId(), dataSectionContact.getName()));
            }
        }
    }

    /**
     * Reset path for every new search. Bumping searchGeneration makes pending page steps and
     * responses of the previous search return early. Paging goes back to offset 0 with 10 rows and
     * an unknown total, stays blocked until the first page succeeds, and the end-of-list toast can
     * show again. The button is hidden as INVISIBLE, the state setHindButtonSave looks for.
     */
    private void setNewLimit() {
        searchGeneration++;
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;
        slideUP.setVisibility(View.INVISIBLE);
        LayoutLoadLimitData.setVisibility(View.GONE);
        CheckHaveValue();
        LoadSearchContact();
    }

    /**
     * Runs before onCreate: Language is set to "th", the base context is passed through
     * SettingLanguage.wrap with that same tag, and the returned context becomes the activity's
     * base context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        Context context = SettingLanguage.wrap(newBase, "th");
        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the views and listeners and ends with the permission check, which leads to the config
     * load. No search runs until the user presses search or Save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The credentials are copied into fields once here; later changes to the preferences are
        // not seen while this activity lives.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        //Search All//
        inputSearchText = findViewById(R.id.search_text);
        nestedScrollView = findViewById(R.id.slid);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        LayoutNodata = findViewById(R.id.not_data);
        textNodata = findViewById(R.id.text_no_data);
        textHaveValue = findViewById(R.id.have_value);
        textNumRow = findViewById(R.id.text_num_row);
        layouttextSearch = findViewById(R.id.layout_search);
        SearchAdvanced = findViewById(R.id.search_advanced);
        ImagesearchAll = findViewById(R.id.search);
        inputTel = findViewById(R.id.input_mobile);
        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        // bringToFront raises the retry panel above its siblings in the same parent, so it draws
        // over the other views when shown.
        layoutErrorData.bringToFront();
        // Retry hides the panel and repeats the whole config load, spinner included.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataConfig();
            }
        });
        ListContact = findViewById(R.id.list_contact);
        ListContact.setItemAnimator(new DefaultItemAnimator());
        ListContact.setHasFixedSize(false);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, whose
        // scroll listener below drives paging and the scroll-to-top button.
        ListContact.setNestedScrollingEnabled(false);
        LayoutTypeEMP = findViewById(R.id.type_emp);
        LayoutTypeSim = findViewById(R.id.type_sim);
        textTypeEmp = findViewById(R.id.text_type_emp);
        textTypeSim = findViewById(R.id.text_type_sim);
        ImageEmp = findViewById(R.id.image_emp);
        ImageSim = findViewById(R.id.image_sim);
        layoutInputEmp = findViewById(R.id.layout_emp);
        layoutInputSIM = findViewById(R.id.layout_sim);
        // The employee tab restyles both tabs and shows the advanced-search button on every tap.
        // It clears SIM state only when the type actually changes, so tapping the active tab keeps
        // the current results.
        LayoutTypeEMP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAdvanced.setVisibility(View.VISIBLE);
                layoutInputEmp.setVisibility(View.VISIBLE);
                layoutInputSIM.setVisibility(View.GONE);
                textTypeEmp.setTextColor(getResources().getColor(R.color.colorPrimary));
                textTypeSim.setTextColor(getResources().getColor(R.color.bg_gray));
                ImageEmp.setColorFilter(ContextCompat.getColor(getApplication(), R.color.colorPrimary));
                ImageSim.setColorFilter(ContextCompat.getColor(getApplication(), R.color.bg_gray));
                textTypeEmp.setTypeface(textTypeEmp.getTypeface(), Typeface.BOLD);
                textTypeSim.setTypeface(textTypeSim.getTypeface(), Typeface.NORMAL);
                if (!StatusType.equals("1")) {
                    StatusType = "1";
                    clearValueSim();
                }
            }
        });
        // The SIM tab hides the advanced search and the employee inputs. On an actual change it
        // sets StatusType to "2", and clearValueEMP drops the employee results along with every
        // filter.
        LayoutTypeSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAdvanced.setVisibility(View.GONE);
                layoutInputEmp.setVisibility(View.GONE);
                layoutInputSIM.setVisibility(View.VISIBLE);
                textTypeSim.setTextColor(getResources().getColor(R.color.colorPrimary));
                textTypeEmp.setTextColor(getResources().getColor(R.color.bg_gray));
                ImageEmp.setColorFilter(ContextCompat.getColor(getApplication(), R.color.bg_gray));
                ImageSim.setColorFilter(ContextCompat.getColor(getApplication(), R.color.colorPrimary));
                textTypeSim.setTypeface(textTypeSim.getTypeface(), Typeface.BOLD);
                textTypeEmp.setTypeface(textTypeEmp.getTypeface(), Typeface.NORMAL);
                if (!StatusType.equals("2")) {
                    StatusType = "2";
                    clearValueEMP();
                }
            }
        });
        slideUP = findViewById(R.id.slide_up);
        // Both calls move the scroll view to the top: fullScroll with FOCUS_UP, then scrollTo(0,
        // 0).
        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.fullScroll(nestedScrollView.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
            }
        });

        // Reads both inputs, then validates by type. SIM search (StatusType "2") needs a non-empty
        // telephone text. Employee search needs free text or at least one committed id filter, the
        // same rule the dialog's Save applies. A search that passes hides the results and the
        // footer, closes the keyboard for the field in use, and goes through setNewLimit.
        ImagesearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strTextSearch = inputSearchText.getText().toString();
                strTelSim = inputTel.getText().toString();
                if (StatusType.equals("2")) {
                    if (strTelSim.length() == 0) {
                        TastyToast.makeText(getApplicationContext(), "กรุณาระบุเบอร์โทรที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    } else {
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        ListContact.setVisibility(View.GONE);
                        layouttextSearch.setVisibility(View.GONE);
                        ImagesearchAll.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        setNewLimit();
                    }
                } else {
                    if ((strTextSearch.length() == 0) && com_id.equals("-1") && dep_id.equals("-1") && sect_id.equals("-1") && postion_id.equals("-1") && side_id.equals("-1")) {
                        TastyToast.makeText(getApplicationContext(), "กรุณาระบุข้อมูลที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    } else {
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        ListContact.setVisibility(View.GONE);
                        layouttextSearch.setVisibility(View.GONE);
                        ImagesearchAll.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearchText.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        setNewLimit();
                    }
                }
            }
        });

        // setNewArray runs before the dialog is created, so each autocomplete adapter is built on
        // a Filter list whose size matches its plain list.
        SearchAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNewArray();
                ShowDialogSearchAdvanced();
            }
        });

        if (nestedScrollView != null) {
            // The button rules run in order on each scroll event, and a later translationY
            // animation on the same view replaces an earlier one, so the last rule that matches
            // decides. Example: scrolling up at scrollY 4000 with 20 employee rows shows the
            // button; at 3000 the 3500 rule hides it again.
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }
                if (scrollY < oldScrollY && ((arrayContactLists.size() >= 15))) {
                    slideUP.animate().translationY(0);
                }
                if (scrollY == 0) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }
                if (scrollY <= 3500) {
                    slideUP.animate().translationY(slideUP.getHeight() + 150);
                }
                // Reached the bottom: load the next page of employee contacts
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The bottom test passes when scrollY reaches the child's measured height
                    // minus the scroll view's, for example 5000 - 1800 = 3200 pixels. The total is
                    // parsed from the count text that SearchContact sets.
                    int CheckNum = Integer.parseInt(textNumRow.getText().toString());
                    // Only employee results page here. Example: with a total of 23 and 10 rows
                    // held, a load starts if none is running. Once 23 are held, the footer is
                    // hidden and the finished toast shows once for the search, but only after a
                    // real total has arrived, that is, when CheckNumRow is not "-1".
                    if (StatusType.equals("1")) {
                        if ((arrayContactLists.size() < CheckNum) && (arrayContactLists.size() != 0)) {
                            if (statusLoad) {
                                statusLoad = false;
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                setLoadLimitItem();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            if (!(CheckNumRow.equals("-1"))) {
                                if (!statusEndLoad) {
                                    statusEndLoad = true;
                                    Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        }
        // Runs after every view is bound, since the config load it may start uses layoutErrorData
        // on failure.
        CheckPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy each report a pause to MyApplication with the application
        // object; only onResume reports a resume.
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, closes the activity the same way back does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Both storage permissions are preset to granted, then overwritten by the results
                // actually returned, so a permission that was not part of the request counts as
                // granted. Example: if only READ_EXTERNAL_STORAGE was requested and denied, the
                // map holds READ denied and WRITE granted, and the alert is shown. If it was
                // granted, the config loads.
                Map<String, Integer> permissionMap = new HashMap<>();
                permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    permissionMap.put(permissions[i], grantResults[i]);
                }
                if (permissionMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && permissionMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    LoadDataConfig();
                } else {
                    ShowDialogAlertPermissions();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // After a return from the settings page opened by the alert, the permission check runs
        // once more. The flag is cleared first, so later resumes skip the check.
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(this.getApplication());
    }
}
