/*
 * Shows two paged lists, MBO and MIB, fetched from the server with Volley POST requests and
 * filtered by a month and year range picked in a bottom sheet. On start-up it reads the login and
 * language preferences and checks storage permissions. Once they are granted, it loads the first
 * MBO page. Tapping the MIB tile first asks for a MIB type, 1 or 2, which decides the row class,
 * the adapter and which filter spinners appear. Each module has a full-load path that rebuilds its
 * list and adapter, and a load-more path that appends the next page when the scroll view reaches
 * its bottom. Spinner picks go into Temp fields and become the applied filter only when search is
 * pressed; the applied filter, paging counters and in-flight flags are shared by the listeners,
 * the request callbacks and the scroll handler.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayMonthMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayYearMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterListingMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterListingMainMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter.MyAdapterListingSumMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayMonthMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayYearMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailMainMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailSumMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataFileMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * attachBaseContext runs before onCreate and fills Language and LanguageID, which onCreate,
 * settingID and every request read later. onCreate ends with CheckPermissions, so no data request
 * is sent until the storage check passes.
 */
public class ActivityMBOandMIB extends AppCompatActivity {

    // Widget
    private FloatingActionButton btnSeachList;
    /**
     * Only one of these two indicator views is visible at a time; setViewBackground switches them
     * according to StatusSelect.
     */
    private View viewMBO,viewMIB;
    private MaterialRippleLayout RippleMBO,RippleMIB;
    private Toolbar toolbar;
    private ImageView ImageLanguage;
    /**
     * These four spinner fields are bound again to the views of a newly inflated search sheet each
     * time ShowBottomDialog opens the MBO branch, so they refer to the latest sheet only.
     */
    private Spinner SpinnerMonthStartMBO,SpinnerMonthEndMBO,SpinnerYearStartMBO,SpinnerYearEndMBO;
    /**
     * These are rebound in the same way as the MBO spinners, but from the MIB search sheet layout,
     * which uses the same view ids.
     */
    private Spinner SpinnerMonthStartMIB,SpinnerMonthEndMIB,SpinnerYearStartMIB,SpinnerYearEndMIB;
    private TextView TextTitleMBO,TextSubTitleMBO,TextTitleMIB,TextSubTitleMIB;
    /**
     * textNumRowMBO and textNumRowMIB show the server's total row count for a full load; textBgOR
     * gets a different round background for each module in setViewBackground.
     */
    private TextView textNumRowMBO,textNumRowMIB,textBgOR;
    private RelativeLayout bgMBO,bgMIB;
    /**
     * layoutNoData is shared by both modules, so whichever module was loaded or selected last
     * decides whether it shows. LayoutLoadLimitData is the load-more footer: the scroll handler
     * shows it and the load-more responses hide it.
     */
    private LinearLayout layoutNoData,LayoutLoadLimitData;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView listDataMBO,listDataMIB;
    private LinearLayout LayOutTextMBO,LayOutTextMIB;
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private MaterialRippleLayout LayoutSettingLanguage;
    /**
     * sp reads the login preferences holding USERID and TOKEN; spLanguage reads and writes the
     * TempLanguage preferences holding Language and LanguageID.
     */
    private SharedPreferences sp,spLanguage;
    private  SharedPreferences.Editor editorLanguage;
    /**
     * A new non-cancelable dialog is created for each full load and stored here; the response and
     * error callbacks of both modules dismiss whichever dialog is stored at that moment.
     */
    private ProgressDialog progressDialog;
    private NestedScrollView nestedScrollView;

    // Adapter
    private MyAdapterListingMBO myAdapterListingMBO;
    /**
     * Each MIB type has its own adapter class. Only the adapter for the current TypeMIB is
     * attached to listDataMIB after a full load.
     */
    private MyAdapterListingMainMIB myAdapterListingMainMIB;
    private MyAdapterListingSumMIB myAdapterListingSumMIB;

    // Array
    private ArrayList<DataDetailMBO> dataDetailMBOS = new ArrayList<>();
    private ArrayList<ArrayYearMBO> arrayYears = new ArrayList<>();
    private ArrayList<ArrayMonthMBO> arrayMonths = new ArrayList<>();

    /**
     * MIB type 2 rows. They are kept apart from the type 1 rows so that switching between types
     * can show a list that is already loaded instead of fetching it again.
     */
    private ArrayList<DataDetailSumMIB> dataDetailSumMIB = new ArrayList<>();
    /**
     * MIB type 1 rows. Their size is the load-more offset while TypeMIB is "1".
     */
    private ArrayList<DataDetailMainMIB> dataDetailMainMIB = new ArrayList<>();
    private ArrayList<ArrayYearMIB> arrayYearsMIB = new ArrayList<>();
    private ArrayList<ArrayMonthMIB> arrayMonthsMIB = new ArrayList<>();
    /**
     * Scratch list of attachments. A new list is created for each parsed MIB row before that row
     * is built, so no row receives the list used for a previous row.
     */
    private ArrayList<DataFileMIB> dataFileMIBS = new ArrayList<>();
    /**
     * Scratch list of MBO attachments. It is recreated per row in the same way as dataFileMIBS.
     */
    private  ArrayList<DataFileMBO> dataFileMBO = new ArrayList<>();

    // Search filter
    private String StatusSelect = "1"; // 1 == mbo ,, 2 == mib
    /**
     * The Temp values hold whatever the search sheet spinners currently show. The plain values are
     * the applied filter sent in requests; Seach copies Temp into them. Month values are two-digit
     * ids from "01" to "12".
     */
    private String MonthStartMBO = "",MonthEndMBO = "",TempMonthStartMBO = "", TempMonthEndMBO = "";
    private String MonthStartMIB = "",MonthEndMIB = "",TempMonthStartMIB = "", TempMonthEndMIB = "";
    /**
     * Years are stored as the calendar year, which is the ArrayYearMBO or ArrayYearMIB id. The
     * larger display number is used only as the spinner label.
     */
    private int YearStartMBO = 0,YearEndMBO = 0,TempYearStartMBO = 0, TempYearEndMBO = 0;
    private int YearStartMIB = 0,YearEndMIB = 0,TempYearStartMIB = 0, TempYearEndMIB = 0;

    // Variable
    private String UserID = "" ,TOKEN = "" , Language = "",LanguageID = "";
    private String LogSystem = "android";
    /**
     * Paging window for MBO. LimitStart is the offset sent to the server and is reset to 0 on a
     * full load, then set to the number of rows held before each load-more request. LimitItem
     * stays 12.
     */
    private int LimitStart = 0, LimitItem = 12;
    /**
     * "-1" until the first full-load response arrives. It is then the server's num_row total, or
     * "0" if that key is missing. The scroll handler parses it as an int, and the string is also
     * sent as the numrow parameter.
     */
    private String CheckNumRow = "-1";
    /**
     * Makes the end-of-list toast appear once per full load. The first bottom hit with nothing
     * left sets it and shows the toast; later hits return early.
     */
    private boolean statusEndLoad = false;
    /**
     * In-flight guard for MBO load-more. The scroll handler clears it before starting a request,
     * and every outcome of the request sets it back to true. While it is false, further bottom
     * hits only show the footer.
     */
    private boolean statusLoad = true;
    /**
     * MIB counterparts of the MBO paging fields, reset by LoadDataMIB and used in the same way by
     * the scroll handler and the MIB requests.
     */
    private int LimitStartMIB = 0, LimitItemMIB = 12;
    private String CheckNumRowMIB = "-1";
    private boolean statusEndLoadMIB = false;
    private boolean statusLoadMIB = true;
    /**
     * Created on the main thread, so the runnables the load-more threads post to it run on the
     * main thread. The load-more methods replace it each time they run.
     */
    private Handler handler = new Handler();
    /**
     * "-1" until a type is picked in the MIB type sheet. "1" uses DataDetailMainMIB rows and hides
     * the month spinners; "2" uses DataDetailSumMIB rows with month spinners. Any other value
     * takes the no-data branch of GetDataMIB.
     */
    private String TypeMIB = "-1";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code goes to the superclass.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Rebuilt by every checkAndRequestPermissions call. It holds only the storage permissions not
     * yet granted, and CheckPermissions asks for exactly those.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Index into the language list: 0 is Thailand and 1 is English. It is seeded from LanguageID
     * and updated as the user taps a choice.
     */
    private int checkedItem ;
    /**
     * 1 means the user was sent to the app settings screen from the permission dialog. onResume
     * then runs the permission check again once and sets this back to 0.
     */
    private int StatusSetting = 0;

//  Method Permission
    private void CheckPermissions() {
        // Loads the MBO list at once when nothing is missing. Otherwise it asks the system for the
        // missing permissions, and loading continues in onRequestPermissionsResult.
        if (checkAndRequestPermissions()){
            LoadDataListing();
        }else {
            ActivityCompat.requestPermissions(ActivityMBOandMIB.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Handles the answer to the request made in CheckPermissions: loading goes ahead only if both
     * storage permissions end up granted. Otherwise the settings dialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Each permission starts as granted, so a permission not included in the result
                // arrays does not block loading. For example, if only READ was requested and
                // denied, WRITE keeps its granted default and READ becomes denied.
                Map<String, Integer> perms = new HashMap<>();
// Initialize the map with permission information.
                perms.put(READ_EXTERNAL_STORAGE, PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED);

                // Assumes permissions and grantResults have the same length, which is how the
                // platform delivers them; each result overwrites the default for its permission.
                for ( int i = 0; i < permissions.length; i++ ) {
                    perms.put(permissions[i], grantResults[i]);
                }
// Check for permission grant results.
                if (perms.get(READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                        && perms.get(WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                    LoadDataListing();
                }
                else {
                    ShowDialogAlertPermissions();
                }
                break;
            }
            default:
                // Passes request codes this class does not own to AppCompatActivity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean checkAndRequestPermissions() {
        // Starting from an empty list each time stops permissions found missing in an earlier call
        // from being requested again after they were granted.
        listPermissionsNeeded = new ArrayList<>();
        int writePermission = ContextCompat.checkSelfPermission(getApplication() , WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplication() , READ_EXTERNAL_STORAGE);
        // On Android 11 (API 30) and later, the method returns true without adding anything to the
        // list. The permission check then passes, and CheckPermissions loads the data directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        }else {
            // Below API 30, any storage permission not granted is added to the list, and a
            // non-empty list makes the method return false.
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Non-cancelable warning shown after storage access is refused. Cancel closes the activity.
     * The settings button opens this app's detail page in system settings.
     */
    private void ShowDialogAlertPermissions(){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityMBOandMIB.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        sweetAlertDialog.setCancelText("ยกเลิก");
        // The cancel button closes the whole activity, because the listing depends on the
        // permissions being granted.
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StatusSetting = 0;
                finish();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตั้งค่า");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Sets the flag before leaving, so that onResume, which runs when the user returns
                // from settings, checks the permissions again.
                StatusSetting = 1;
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                // NEW_TASK launches the settings page in its own task instead of this activity's
                // task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        sweetAlertDialog.show();
    }

//  Method Connect DB MBO
    private void DataRefreshSearchListingMBO() {
        // Load-more request for MBO. It uses the same endpoint and parameters as GetDataMBO, but
        // with LimitStart already moved to the row count. On success, parsed rows are appended to
        // dataDetailMBOS rather than replacing it.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataListingMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hides the load-more footer on success and on a JSON error. The Volley error path
                // leaves the footer's visibility unchanged.
                LayoutLoadLimitData.setVisibility(View.GONE);
                try {
                    JSONObject json_response = new JSONObject(response);
                    int StatusID = json_response.getInt("StatusID");
                    // StatusID 1 means this page has rows. Any other value leaves the rows already
                    // shown in place, shows a toast and frees the in-flight guard.
                    if (StatusID  == 1){
                        JSONArray Array_file_result = json_response.getJSONArray("array_mbo");
                        for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                            JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);
                            // Prepare Detail
                            String mbo_head_id = ObjStatus.getString("mbo_head_id");
                            String month = ObjStatus.getString("month");
                            String year = ObjStatus.getString("year");
                            String sum_value_boss = ObjStatus.getString("sum_value_boss");
                            String sum_value_hr = ObjStatus.getString("sum_value_hr");
                            String status = ObjStatus.getString("status");
                            String txt_approve_main = ObjStatus.getString("txt_approve_main");
                            String txt_approve_sum = ObjStatus.getString("txt_approve_sum");
                            String deduction_boss = ObjStatus.getString("deduction_boss");
                            String status_name = ObjStatus.getString("status_name");
                            String pos_name = ObjStatus.getString("pos_name");
                            String mbo_status_type = ObjStatus.getString("mbo_status_type");
                            String log_date = ObjStatus.getString("log_date");
                            String operate_date = ObjStatus.getString("operate_date");
                            String operate_time = ObjStatus.getString("operate_time");

                            JSONArray Array_File = ObjStatus.getJSONArray("array_file");
                            // A new attachment list for each row, so each DataDetailMBO receives
                            // its own list. An empty array_file still gives the row an empty list,
                            // not null.
                            dataFileMBO = new ArrayList<>();
                            if(Array_File.length() != 0){
                                for (int num_array_file_MBO = 0; num_array_file_MBO < Array_File.length(); num_array_file_MBO++){
                                    JSONObject ObjFileMBO = Array_File.getJSONObject(num_array_file_MBO);
                                    String path_file = ObjFileMBO.getString("path_file");
                                    String main_file = ObjFileMBO.getString("main_file");
                                    // The extension comes from main_file, not path_file; each
                                    // DataFileMBO stores path, name and extension.
                                    String ext_main_file = CustomApplication.getFileExtension(main_file);
                                    dataFileMBO.add(new DataFileMBO(path_file,main_file,ext_main_file));
                                }
                            }
                            // Add Detail
                            dataDetailMBOS.add(new DataDetailMBO(mbo_head_id,month,year,sum_value_boss,sum_value_hr,status,txt_approve_main,txt_approve_sum,deduction_boss,status_name,pos_name,mbo_status_type,log_date,operate_date,operate_time,dataFileMBO));
                        }
                        // The new rows were appended to the dataDetailMBOS object that GetDataMBO
                        // handed to this adapter; this call redraws the list with them. Setting
                        // statusLoad afterwards allows the next bottom hit to fetch another page.
                        myAdapterListingMBO.notifyDataSetChanged();
                        statusLoad = true;
                    }else {
                        statusLoad = true;
                        // Dismisses the dialog from the last full load, which is normally already
                        // closed; the load-more path does not open its own dialog.
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException e) {
                    statusLoad = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure still frees the in-flight guard, so scrolling to the bottom
                // again retries the same offset.
                statusLoad = true;
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the values are read from
                // the fields at that time, not when the request object is created. An example
                // body: month_st=01, year_st=current year, LimitStart=24, LimitItem=12, numrow=the
                // total from the first page.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("month_st", MonthStartMBO);
                params.put("year_st", String.valueOf(YearStartMBO));
                params.put("month_end",MonthEndMBO);
                params.put("year_end",String.valueOf(YearEndMBO));
                params.put("LimitStart",String.valueOf(LimitStart));
                params.put("LimitItem",String.valueOf(LimitItem));
                params.put("numrow",CheckNumRow);
                params.put("Language",Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ActivityMBOandMIB.this).addToRequestQueue(request);
    }
    /**
     * Full MBO load. It replaces both lists, fetches the first page for the applied filter,
     * records the total row count and attaches a new layout manager and adapter to listDataMBO.
     * LoadDataListing is the entry point that resets paging first.
     */
    private void GetDataMBO() {
        // The new list objects replace the old ones before the request is sent; old rows drop out
        // of this activity's fields even if the request then fails.
        dataFileMBO = new ArrayList<>();
        dataDetailMBOS = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataListingMBO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            // Closes the loading dialog as soon as any response arrives, before parsing, so a
            // parse failure does not leave the non-cancelable dialog on screen.
            progressDialog.dismiss();
                try {
                    JSONObject json_response = new JSONObject(response);
                    int StatusID = json_response.getInt("StatusID");
                    if (StatusID  == 1){
                        listDataMBO.setVisibility(View.VISIBLE);
                        LayOutTextMBO.setVisibility(View.VISIBLE);

                        // Check NumData
                        try{
                            // A missing or unreadable num_row is stored as "0". The scroll handler
                            // then treats the list as complete, because the held size is never
                            // below 0.
                            String num_row = json_response.getString("num_row");
                            CheckNumRow = num_row;
                        }catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }
                       // Label text is the text_all string, the count, then the text_item string,
                       // joined by single spaces; for a total of 30 it shows that prefix, "30" and
                       // the suffix.
                       textNumRowMBO.setText(getResources().getString(R.string.text_all) + " "+ CheckNumRow + " "+getResources().getString(R.string.text_item));

                        JSONArray Array_file_result = json_response.getJSONArray("array_mbo");
                        for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                            JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);
                            // Prepare Detail
                            String mbo_head_id = ObjStatus.getString("mbo_head_id");
                            String month = ObjStatus.getString("month");
                            String year = ObjStatus.getString("year");
                            String sum_value_boss = ObjStatus.getString("sum_value_boss");
                            String sum_value_hr = ObjStatus.getString("sum_value_hr");
                            String status = ObjStatus.getString("status");
                            String txt_approve_main = ObjStatus.getString("txt_approve_main");
                            String txt_approve_sum = ObjStatus.getString("txt_approve_sum");
                            String deduction_boss = ObjStatus.getString("deduction_boss");
                            String status_name = ObjStatus.getString("status_name");
                            String pos_name = ObjStatus.getString("pos_name");
                            String mbo_status_type = ObjStatus.getString("mbo_status_type");
                            String log_date = ObjStatus.getString("log_date");
                            String operate_date = ObjStatus.getString("operate_date");
                            String operate_time = ObjStatus.getString("operate_time");

                            JSONArray Array_File = ObjStatus.getJSONArray("array_file");
                            dataFileMBO = new ArrayList<>();
                            if(Array_File.length() != 0){
                                for (int num_array_file_MBO = 0; num_array_file_MBO < Array_File.length(); num_array_file_MBO++){
                                    JSONObject ObjFileMBO = Array_File.getJSONObject(num_array_file_MBO);
                                    String path_file = ObjFileMBO.getString("path_file");
                                    String main_file = ObjFileMBO.getString("main_file");
                                    String ext_main_file = CustomApplication.getFileExtension(main_file);
                                    dataFileMBO.add(new DataFileMBO(path_file,main_file,ext_main_file));
                                }
                            }
                            // Add Detail
                            dataDetailMBOS.add(new DataDetailMBO(mbo_head_id,month,year,sum_value_boss,sum_value_hr,status,txt_approve_main,txt_approve_sum,deduction_boss,status_name,pos_name,mbo_status_type,log_date,operate_date,operate_time,dataFileMBO));
                        }
                        // The old pooled view holders are dropped before the new adapter is
                        // attached, so none built for the previous adapter are reused.
                        listDataMBO.getRecycledViewPool().clear();
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        listDataMBO.setLayoutManager(mLayoutManager);
                        // Built over the dataDetailMBOS list filled above;
                        // DataRefreshSearchListingMBO later appends to that same list object.
                        myAdapterListingMBO = new MyAdapterListingMBO(getApplicationContext(), dataDetailMBOS);
                        listDataMBO.setAdapter(myAdapterListingMBO);
                        listDataMBO.invalidate();
                        statusLoad = true;
                    }else {
                        // Hides the list and the count row and shows the no-data view. statusLoad
                        // is not touched here, so it keeps the true value LoadDataListing gave it.
                        listDataMBO.setVisibility(View.GONE);
                        LayOutTextMBO.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException e) {
                    listDataMBO.setVisibility(View.GONE);
                    LayOutTextMBO.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listDataMBO.setVisibility(View.GONE);
                LayOutTextMBO.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("month_st", MonthStartMBO);
                params.put("year_st", String.valueOf(YearStartMBO));
                params.put("month_end",MonthEndMBO);
                params.put("year_end",String.valueOf(YearEndMBO));
                params.put("LimitStart",String.valueOf(LimitStart));
                params.put("LimitItem",String.valueOf(LimitItem));
                params.put("numrow",CheckNumRow);
                params.put("Language",Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ActivityMBOandMIB.this).addToRequestQueue(request);
    }
    /**
     * Entry point for every MBO full load: permission success, Retry and the MBO search button. It
     * resets paging, hides the current MBO views, shows the blocking dialog and starts the request
     * a little later on the main thread.
     */
    private void LoadDataListing(){
        // Resetting these is what turns the next request into a first page: offset 0, page size 12
        // and numrow "-1" until the response sets the real total. Clearing statusEndLoad lets the
        // end-of-list toast appear again for the new results.
        LimitStart = 0 ;
        LimitItem = 12 ;
        statusLoad = true;
        statusEndLoad = false ;
        CheckNumRow = "-1" ;

        // Hides the old results and the no-data view while loading; the response decides which of
        // them to show again.
        LayOutTextMBO.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);
        listDataMBO.setVisibility(View.GONE);
        // Show Dialog
        progressDialog = new ProgressDialog(ActivityMBOandMIB.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Handle
        final Handler uiHandler = new Handler();
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(100);//Wait 100 milliseconds
                } catch (Exception e) {
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Setup Data Listing
                        GetDataMBO();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Builds the MBO spinner contents for a newly opened search sheet: twelve month entries and a
     * list of years centred on the current year, then selects January, December and the current
     * year. setTempSpinnerMBO may later replace these selections with the applied filter.
     */
    private void setArrayYearMonth(){
        arrayMonths = new ArrayList<>();
        arrayYears = new ArrayList<>();
        arrayMonths.add(new ArrayMonthMBO("01", getResources().getString(R.string.months01)));
        arrayMonths.add(new ArrayMonthMBO("02", getResources().getString(R.string.months02)));
        arrayMonths.add(new ArrayMonthMBO("03", getResources().getString(R.string.months03)));
        arrayMonths.add(new ArrayMonthMBO("04", getResources().getString(R.string.months04)));
        arrayMonths.add(new ArrayMonthMBO("05", getResources().getString(R.string.months05)));
        arrayMonths.add(new ArrayMonthMBO("06", getResources().getString(R.string.months06)));
        arrayMonths.add(new ArrayMonthMBO("07", getResources().getString(R.string.months07)));
        arrayMonths.add(new ArrayMonthMBO("08", getResources().getString(R.string.months08)));
        arrayMonths.add(new ArrayMonthMBO("09", getResources().getString(R.string.months09)));
        arrayMonths.add(new ArrayMonthMBO("10", getResources().getString(R.string.months10)));
        arrayMonths.add(new ArrayMonthMBO("11", getResources().getString(R.string.months11)));
        arrayMonths.add(new ArrayMonthMBO("12", getResources().getString(R.string.months12)));
        // One adapter is shared by the start and end month spinners; they show the same twelve
        // entries but keep separate selections.
        ArrayAdapter<ArrayMonthMBO> AdapterMonth = new ArrayAdapter<>(ActivityMBOandMIB.this,R.layout.custom_spinner_item, arrayMonths);
        SpinnerMonthStartMBO.setAdapter(AdapterMonth);
        SpinnerMonthEndMBO.setAdapter(AdapterMonth);
        Calendar newCalendar = Calendar.getInstance();
        // Worked example with current year Y: iStartCLYearTH is Y-7, iTempCLYearTH starts at Y+2,
        // and the first entry has id Y+2 with label Y+545, which equals the id plus 543, the same
        // offset the loop uses.
        int iCLYearTH = newCalendar.get(Calendar.YEAR);
        int iStartCLYearTH = iCLYearTH - 7 ;
        String sCLYearEN = String.valueOf((iCLYearTH +545));
        int iTempCLYearTH = iCLYearTH + 2;

        arrayYears.add(new ArrayYearMBO(iTempCLYearTH,sCLYearEN));
        int selectedCurrentYear = newCalendar.get(Calendar.YEAR);
        // Selects index 0 (month "01") in the start spinner and index 11 (month "12") in the end
        // spinner. The other indexes are skipped.
        for (int num_arrayMonth = 0; num_arrayMonth < arrayMonths.size(); num_arrayMonth++) {
            if(num_arrayMonth == 0){
                SpinnerMonthStartMBO.setSelection(num_arrayMonth);
            }else if(num_arrayMonth == (arrayMonths.size()-1)){
                SpinnerMonthEndMBO.setSelection(num_arrayMonth);
            }
        }
        // Years from next year down to seven years back
        for (int num_array_Years = 0; num_array_Years < 30; num_array_Years++) {
            // Decrements before use, so the loop yields Y+1, Y, Y-1 and so on down to Y-28 over 30
            // passes. The test below keeps only Y+1 down to Y-7, so with the first entry the list
            // holds ten years in descending order.
            int getYearTH = --iTempCLYearTH;
            String getYearEN = String.valueOf(getYearTH + 543);
            // Years earlier than seven years back are dropped, so the 30 passes never add more
            // than nine entries.
            if(getYearTH >= iStartCLYearTH){
                arrayYears.add(new ArrayYearMBO(getYearTH,getYearEN));
            }
        }
        ArrayAdapter<ArrayYearMBO> AdapterYear = new ArrayAdapter<>(ActivityMBOandMIB.this, R.layout.custom_spinner_item,arrayYears);
        SpinnerYearStartMBO.setAdapter(AdapterYear);
        SpinnerYearEndMBO.setAdapter(AdapterYear);
        // select
        for (int num_array_Years = 0; num_array_Years < arrayYears.size(); num_array_Years++) {
            int getYearTH = arrayYears.get(num_array_Years).getId();
            if(selectedCurrentYear == getYearTH){
                SpinnerYearStartMBO.setSelection(num_array_Years);
                SpinnerYearEndMBO.setSelection(num_array_Years);
            }
        }
    }
    /**
     * Attaches selection listeners that copy each spinner's current id into the Temp filter
     * fields. Nothing here changes the applied filter; only the Seach button does that.
     */
    private void getSpinnerMBO(){
        // month
        SpinnerMonthStartMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getSelectedItem returns the ArrayMonthMBO at the new position; its id, for
                // example "03", becomes the pending start month.
                ArrayMonthMBO dataMonth = (ArrayMonthMBO) adapterView.getSelectedItem();
                TempMonthStartMBO = dataMonth.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerMonthEndMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonthMBO dataMonth = (ArrayMonthMBO) adapterView.getSelectedItem();
                TempMonthEndMBO = dataMonth.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // year
        SpinnerYearStartMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYearMBO dataYears = (ArrayYearMBO) adapterView.getSelectedItem();
                TempYearStartMBO = dataYears.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerYearEndMBO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYearMBO dataYears = (ArrayYearMBO) adapterView.getSelectedItem();
                TempYearEndMBO = dataYears.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Moves the spinners of a newly opened sheet to the applied filter, so the sheet shows what
     * the current list was searched with. Values not found in the lists leave the defaults from
     * setArrayYearMonth in place.
     */
    private void setTempSpinnerMBO(){
        // select
        for (int num_array_Years = 0; num_array_Years < arrayYears.size(); num_array_Years++) {
            ArrayYearMBO obj_arrayYearTH = arrayYears.get(num_array_Years);
            int getYearTH = obj_arrayYearTH.getId();
            // Years match by calendar-year id. An applied year outside the ten-year window finds
            // no entry and keeps the current-year default.
            if(YearStartMBO == getYearTH){
                SpinnerYearStartMBO.setSelection(num_array_Years);
            }
        }
        for (int num_array_Years = 0; num_array_Years < arrayYears.size(); num_array_Years++) {
            ArrayYearMBO obj_arrayYearTH = arrayYears.get(num_array_Years);
            int getYearTH = obj_arrayYearTH.getId();
            if(YearEndMBO == getYearTH){
                SpinnerYearEndMBO.setSelection(num_array_Years);
            }
        }
        // month
        for (int num_arrayMonth = 0; num_arrayMonth < arrayMonths.size(); num_arrayMonth++) {
            ArrayMonthMBO obj_arrayMonthBO = arrayMonths.get(num_arrayMonth);
            String getMonth = obj_arrayMonthBO.getId();
            // Months match by their two-digit string id, so "01" matches and "1" would not.
            if(MonthStartMBO.equals(getMonth)){
                SpinnerMonthStartMBO.setSelection(num_arrayMonth);
            }
        }
        for (int num_arrayMonth = 0; num_arrayMonth < arrayMonths.size(); num_arrayMonth++) {
            ArrayMonthMBO obj_arrayMonthBO = arrayMonths.get(num_arrayMonth);
            String getMonth = obj_arrayMonthBO.getId();
            if(MonthEndMBO.equals(getMonth)){
                SpinnerMonthEndMBO.setSelection(num_arrayMonth);
            }
        }
    }
    /**
     * Load-more for MBO. After a 100 ms wait off the main thread, it sets the offset to the number
     * of rows held and sends DataRefreshSearchListingMBO from the main thread. The scroll handler
     * calls it only after clearing statusLoad.
     */
    private void setLoadLimitItemData(){
        handler = new Handler();
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(100);//Wait 100 milliseconds
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the count of rows already held: after 24 rows LimitStart
                        // becomes 24, and with LimitItem 12 the request asks for the next 12 rows
                        // from offset 24.
                        int Temp = dataDetailMBOS.size();
                        LimitStart = Temp;
                        DataRefreshSearchListingMBO();
                    }
                });
            }
        });
        thread.start();
    }
    
//  Method Connect DB MIB
    private  void DataRefreshSearchListingMIB(){
        // Load-more request for MIB. The same endpoint and filter are used, with type_mib and
        // LimitStartMIB set to the rows held for that type, and the parsed rows are appended to
        // the list for TypeMIB.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataListingMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hides the load-more footer whenever a response arrives, including a JSON error;
                // the Volley error path leaves it unchanged.
                LayoutLoadLimitData.setVisibility(View.GONE);
                try {
                    JSONObject json_response = new JSONObject(response);
                    int StatusID = json_response.getInt("StatusID");
                    if (StatusID  == 1){
                        // Parsing depends on TypeMIB at the time the response arrives. If it is
                        // neither "1" nor "2", a successful response adds nothing and
                        // statusLoadMIB stays false.
                        if(TypeMIB.equals("1")){
                            JSONArray Array_file_result = json_response.getJSONArray("array_mib");
                            for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                                JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);

                                String r_number = ObjStatus.getString("r_number");
                                String main_id = ObjStatus.getString("main_id");
                                String txt_approve_main = ObjStatus.getString("txt_approve_main");
                                String type = ObjStatus.getString("type");
                                String start_month = ObjStatus.getString("start_month");
                                String end_month = ObjStatus.getString("end_month");
                                String status = ObjStatus.getString("status");
                                String pos_name = ObjStatus.getString("pos_name");
                                String status_name = ObjStatus.getString("status_name");
                                String text_head = ObjStatus.getString("text_head");
                                String log_date = ObjStatus.getString("log_date");
                                String cap_max = ObjStatus.getString("cap_max");

                                JSONArray Array_file = ObjStatus.getJSONArray("array_file");
                                // A new attachment list for each row, filled from file_download
                                // names; an empty array_file still gives the row an empty list.
                                dataFileMIBS = new ArrayList<>();
                                if(Array_file.length() != 0){
                                    for (int num_array_file_MIB = 0; num_array_file_MIB < Array_file.length(); num_array_file_MIB++){
                                        JSONObject ObjFileMIB = Array_file.getJSONObject(num_array_file_MIB);
                                        String path_file = ObjFileMIB.getString("path_file");
                                        String file_download = ObjFileMIB.getString("file_download");
                                        // The extension is taken from file_download, the name used
                                        // for download, not from path_file.
                                        String ext_path_file = CustomApplication.getFileExtension(file_download);
                                        dataFileMIBS.add(new DataFileMIB(path_file,file_download,ext_path_file));
                                    }
                                }

                                // Add Detail
                                dataDetailMainMIB.add(new DataDetailMainMIB(r_number, main_id,txt_approve_main,type,start_month,end_month,status,status_name,pos_name,text_head,log_date,cap_max,dataFileMIBS));
                            }
                            // The rows were appended to the dataDetailMainMIB object that
                            // GetDataMIB gave this adapter; the refresh redraws with them, and the
                            // guard reopens for the next page.
                            myAdapterListingMainMIB.notifyDataSetChanged();
                            statusLoadMIB = true;
                        }else if(TypeMIB.equals("2")){
                            // Type 2 rows come from the same array_mib key but carry summary
                            // fields such as sum_id, sum_month, value_point, sum_point and
                            // check_point.
                            JSONArray Array_file_result = json_response.getJSONArray("array_mib");
                            for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                                JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);

                                String r_number_sum = ObjStatus.getString("r_number_sum");
                                String r_number = ObjStatus.getString("r_number");
                                String main_id = ObjStatus.getString("main_id");
                                String sum_id = ObjStatus.getString("sum_id");
                                String txt_approve_sum = ObjStatus.getString("txt_approve_sum");
                                String type = ObjStatus.getString("type");
                                String sum_month = ObjStatus.getString("sum_month");
                                String cap_max = ObjStatus.getString("cap_max");
                                String value_point = ObjStatus.getString("value_point");
                                String sum_point = ObjStatus.getString("sum_point");
                                String deduction_boss = ObjStatus.getString("deduction_boss");
                                String check_point = ObjStatus.getString("check_point");
                                String log_date = ObjStatus.getString("log_date");
                                String status = ObjStatus.getString("status");
                                String status_name = ObjStatus.getString("status_name");
                                String pos_name = ObjStatus.getString("pos_name");
                                String text_head = ObjStatus.getString("text_head");

                                JSONArray Array_file = ObjStatus.getJSONArray("array_file");
                                dataFileMIBS = new ArrayList<>();
                                if(Array_file.length() != 0){
                                    for (int num_array_file_MIB = 0; num_array_file_MIB < Array_file.length(); num_array_file_MIB++){
                                        JSONObject ObjFileMIB = Array_file.getJSONObject(num_array_file_MIB);
                                        String path_file = ObjFileMIB.getString("path_file");
                                        String file_download = ObjFileMIB.getString("file_download");
                                        String ext_path_file = CustomApplication.getFileExtension(file_download);
                                        dataFileMIBS.add(new DataFileMIB(path_file,file_download,ext_path_file));
                                    }
                                }
                                // Add Detail
                                dataDetailSumMIB.add(new DataDetailSumMIB(r_number_sum,r_number,main_id,sum_id,txt_approve_sum,type,sum_month,cap_max,value_point,sum_point,deduction_boss,check_point,log_date,status,status_name,pos_name,text_head,dataFileMIBS));
                            }
                            myAdapterListingSumMIB.notifyDataSetChanged();
                            statusLoadMIB = true;
                        }
                    }else {
                        // A status other than 1 keeps the rows already shown, frees the guard so a
                        // later bottom hit can try again, and shows a not-found toast.
                        statusLoadMIB = true;
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException e) {
                    statusLoadMIB = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Frees the MIB guard so scrolling to the bottom can retry the same offset.
                statusLoadMIB = true;
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // type_mib sends the current TypeMIB, so type 1 and type 2 pages come from the
                // same endpoint with different row shapes.
                params.put("type_mib",TypeMIB);

                params.put("month_st", MonthStartMIB);
                params.put("year_st", String.valueOf(YearStartMIB));

                params.put("month_end",MonthEndMIB);
                params.put("year_end",String.valueOf(YearEndMIB));

                params.put("LimitStart",String.valueOf(LimitStartMIB));
                params.put("LimitItem",String.valueOf(LimitItemMIB));
                params.put("numrow",CheckNumRowMIB);
                params.put("Language",Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ActivityMBOandMIB.this).addToRequestQueue(request);
    }
    /**
     * Full MIB load for the current TypeMIB. It replaces the file list and both row lists, reads
     * num_row into CheckNumRowMIB, and attaches a new layout manager and a type-specific adapter
     * to listDataMIB.
     */
    private  void GetDataMIB(){
        dataFileMIBS = new ArrayList<>();
        // Both type lists are replaced, so a full load for one type also drops the cached rows of
        // the other type; the next switch to that type finds it empty and reloads.
        dataDetailMainMIB = new ArrayList<>();
        dataDetailSumMIB = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetDataListingMIB", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so any later failure still leaves the screen usable.
                progressDialog.dismiss();
                try {
                    JSONObject json_response = new JSONObject(response);
                    int StatusID = json_response.getInt("StatusID");
                    if (StatusID  == 1){
                        listDataMIB.setVisibility(View.VISIBLE);
                        LayOutTextMIB.setVisibility(View.VISIBLE);
                        // Check NumData
                        try{
                            // A missing num_row gives "0", which the scroll handler reads as a
                            // complete list.
                            String num_row = json_response.getString("num_row");
                            CheckNumRowMIB = num_row;
                        }catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRowMIB = "0";
                        }
                        textNumRowMIB.setText(getResources().getString(R.string.text_all) + " "+ CheckNumRowMIB + " "+getResources().getString(R.string.text_item));
                        // TypeMIB "1" yields DataDetailMainMIB rows and MyAdapterListingMainMIB;
                        // "2" yields DataDetailSumMIB rows and MyAdapterListingSumMIB.
                        if(TypeMIB.equals("1")){
                            JSONArray Array_file_result = json_response.getJSONArray("array_mib");
                            for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                                JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);
                                String r_number = ObjStatus.getString("r_number");
                                String main_id = ObjStatus.getString("main_id");
                                String txt_approve_main = ObjStatus.getString("txt_approve_main");
                                String type = ObjStatus.getString("type");
                                String start_month = ObjStatus.getString("start_month");
                                String end_month = ObjStatus.getString("end_month");
                                String status = ObjStatus.getString("status");
                                String pos_name = ObjStatus.getString("pos_name");
                                String status_name = ObjStatus.getString("status_name");
                                String text_head = ObjStatus.getString("text_head");
                                String log_date = ObjStatus.getString("log_date");
                                String cap_max = ObjStatus.getString("cap_max");

                                JSONArray Array_file = ObjStatus.getJSONArray("array_file");
                                dataFileMIBS = new ArrayList<>();
                                if(Array_file.length() != 0){
                                    for (int num_array_file_MIB = 0; num_array_file_MIB < Array_file.length(); num_array_file_MIB++){
                                        JSONObject ObjFileMIB = Array_file.getJSONObject(num_array_file_MIB);
                                        String path_file = ObjFileMIB.getString("path_file");
                                        String file_download = ObjFileMIB.getString("file_download");
                                        String ext_path_file = CustomApplication.getFileExtension(file_download);
                                        dataFileMIBS.add(new DataFileMIB(path_file,file_download,ext_path_file));
                                    }
                                }

                                // Add Detail
                                dataDetailMainMIB.add(new DataDetailMainMIB(r_number, main_id,txt_approve_main,type,start_month,end_month,status,status_name,pos_name,text_head,log_date,cap_max,dataFileMIBS));
                            }
                            // Old view holders are cleared before the adapter is swapped, because
                            // listDataMIB alternates between two adapter classes with different
                            // row layouts.
                            listDataMIB.getRecycledViewPool().clear();
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listDataMIB.setLayoutManager(mLayoutManager);
                            myAdapterListingMainMIB = new MyAdapterListingMainMIB(getApplicationContext(), dataDetailMainMIB);
                            listDataMIB.setAdapter(myAdapterListingMainMIB);
                            listDataMIB.invalidate();
                            statusLoadMIB = true;
                        }else if(TypeMIB.equals("2")){
                            JSONArray Array_file_result = json_response.getJSONArray("array_mib");
                            for (int num_array_file = 0; num_array_file < Array_file_result.length(); num_array_file++) {
                                JSONObject ObjStatus = Array_file_result.getJSONObject(num_array_file);

                                String r_number_sum = ObjStatus.getString("r_number_sum");
                                String r_number = ObjStatus.getString("r_number");
                                String main_id = ObjStatus.getString("main_id");
                                String sum_id = ObjStatus.getString("sum_id");
                                String txt_approve_sum = ObjStatus.getString("txt_approve_sum");
                                String type = ObjStatus.getString("type");
                                String sum_month = ObjStatus.getString("sum_month");
                                String cap_max = ObjStatus.getString("cap_max");
                                String value_point = ObjStatus.getString("value_point");
                                String sum_point = ObjStatus.getString("sum_point");
                                String deduction_boss = ObjStatus.getString("deduction_boss");
                                String check_point = ObjStatus.getString("check_point");
                                String log_date = ObjStatus.getString("log_date");
                                String status = ObjStatus.getString("status");
                                String status_name = ObjStatus.getString("status_name");
                                String pos_name = ObjStatus.getString("pos_name");
                                String text_head = ObjStatus.getString("text_head");

                                JSONArray Array_file = ObjStatus.getJSONArray("array_file");
                                dataFileMIBS = new ArrayList<>();
                                if(Array_file.length() != 0){
                                    for (int num_array_file_MIB = 0; num_array_file_MIB < Array_file.length(); num_array_file_MIB++){
                                        JSONObject ObjFileMIB = Array_file.getJSONObject(num_array_file_MIB);
                                        String path_file = ObjFileMIB.getString("path_file");
                                        String file_download = ObjFileMIB.getString("file_download");
                                        String ext_path_file = CustomApplication.getFileExtension(file_download);
                                        dataFileMIBS.add(new DataFileMIB(path_file,file_download,ext_path_file));
                                    }
                                }
                                // Add Detail
                                dataDetailSumMIB.add(new DataDetailSumMIB(r_number_sum,r_number,main_id,sum_id,txt_approve_sum,type,sum_month,cap_max,value_point,sum_point,deduction_boss,check_point,log_date,status,status_name,pos_name,text_head,dataFileMIBS));
                            }
                            // Same rebuild as the type 1 branch, but with the summary adapter over
                            // dataDetailSumMIB.
                            listDataMIB.getRecycledViewPool().clear();
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            listDataMIB.setLayoutManager(mLayoutManager);
                            myAdapterListingSumMIB = new MyAdapterListingSumMIB(getApplicationContext(), dataDetailSumMIB);
                            listDataMIB.setAdapter(myAdapterListingSumMIB);
                            listDataMIB.invalidate();
                            statusLoadMIB = true;
                        }else {
                            // Reached when the server reports rows but TypeMIB is neither "1" nor
                            // "2", for example "-1" when the type sheet was closed without a
                            // choice; nothing is parsed and the no-data view is shown.
                            LayOutTextMIB.setVisibility(View.GONE);
                            listDataMIB.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    }else {
                        LayOutTextMIB.setVisibility(View.GONE);
                        listDataMIB.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException e) {
                    LayOutTextMIB.setVisibility(View.GONE);
                    listDataMIB.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayOutTextMIB.setVisibility(View.GONE);
                listDataMIB.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("type_mib",TypeMIB);

                params.put("month_st", MonthStartMIB);
                params.put("year_st", String.valueOf(YearStartMIB));

                params.put("month_end",MonthEndMIB);
                params.put("year_end",String.valueOf(YearEndMIB));

                params.put("LimitStart",String.valueOf(LimitStartMIB));
                params.put("LimitItem",String.valueOf(LimitItemMIB));
                params.put("numrow",CheckNumRowMIB);
                params.put("Language",Language);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ActivityMBOandMIB.this).addToRequestQueue(request);
    }
    /**
     * Entry point for every MIB full load, from Retry, the MIB search button and the type sheet
     * when that type holds no rows yet. It resets the MIB paging fields and runs GetDataMIB on the
     * main thread after 100 ms.
     */
    private void LoadDataMIB(){
        // Offset 0, page size 12 and numrow "-1" make the next request a first page; clearing
        // statusEndLoadMIB re-arms the end-of-list toast.
        LimitStartMIB = 0 ;
        LimitItemMIB = 12 ;
        statusLoadMIB = true;
        statusEndLoadMIB = false ;
        CheckNumRowMIB = "-1" ;

        LayOutTextMIB.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);
        listDataMIB.setVisibility(View.GONE);
        // Show Dialog
        progressDialog = new ProgressDialog(ActivityMBOandMIB.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Handle
        final Handler uiHandler = new Handler();
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(100);//Wait 100 milliseconds
                } catch (Exception e) {
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Setup Data Listing
                        GetDataMIB();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Fills the MIB spinners of a newly opened sheet in the same way as setArrayYearMonth: twelve
     * months, years Y+2 down to Y-7 with labels equal to the id plus 543, and defaults of January,
     * December and the current year.
     */
    private void setArrayYearMonthMIB(){
        arrayMonthsMIB = new ArrayList<>();
        arrayYearsMIB = new ArrayList<>();
        arrayMonthsMIB.add(new ArrayMonthMIB("01", getResources().getString(R.string.months01)));
        arrayMonthsMIB.add(new ArrayMonthMIB("02", getResources().getString(R.string.months02)));
        arrayMonthsMIB.add(new ArrayMonthMIB("03", getResources().getString(R.string.months03)));
        arrayMonthsMIB.add(new ArrayMonthMIB("04", getResources().getString(R.string.months04)));
        arrayMonthsMIB.add(new ArrayMonthMIB("05", getResources().getString(R.string.months05)));
        arrayMonthsMIB.add(new ArrayMonthMIB("06", getResources().getString(R.string.months06)));
        arrayMonthsMIB.add(new ArrayMonthMIB("07", getResources().getString(R.string.months07)));
        arrayMonthsMIB.add(new ArrayMonthMIB("08", getResources().getString(R.string.months08)));
        arrayMonthsMIB.add(new ArrayMonthMIB("09", getResources().getString(R.string.months09)));
        arrayMonthsMIB.add(new ArrayMonthMIB("10", getResources().getString(R.string.months10)));
        arrayMonthsMIB.add(new ArrayMonthMIB("11", getResources().getString(R.string.months11)));
        arrayMonthsMIB.add(new ArrayMonthMIB("12", getResources().getString(R.string.months12)));
        ArrayAdapter<ArrayMonthMIB> AdapterMonth = new ArrayAdapter<>(ActivityMBOandMIB.this,R.layout.custom_spinner_item, arrayMonthsMIB);
        SpinnerMonthStartMIB.setAdapter(AdapterMonth);
        SpinnerMonthEndMIB.setAdapter(AdapterMonth);
        Calendar newCalendar = Calendar.getInstance();
        int iCLYearTH = newCalendar.get(Calendar.YEAR);
        int iStartCLYearTH = iCLYearTH - 7 ;
        // For current year Y the label is Y+545, which is the first entry's id Y+2 plus 543.
        String sCLYearEN = String.valueOf((iCLYearTH +545));
        int iTempCLYearTH = iCLYearTH + 2;

        arrayYearsMIB.add(new ArrayYearMIB(iTempCLYearTH,sCLYearEN));
        int selectedCurrentYear = newCalendar.get(Calendar.YEAR);
        for (int num_arrayMonthMIB = 0; num_arrayMonthMIB < arrayMonthsMIB.size(); num_arrayMonthMIB++) {
            if(num_arrayMonthMIB == 0){
                SpinnerMonthStartMIB.setSelection(num_arrayMonthMIB);
            }else if(num_arrayMonthMIB == (arrayMonthsMIB.size()-1)){
                SpinnerMonthEndMIB.setSelection(num_arrayMonthMIB);
            }
        }
        // Years from next year down to seven years back
        for (int num_array_Years = 0; num_array_Years < 30; num_array_Years++) {
            // Pre-decrement gives Y+1 first; across 30 passes the values fall to Y-28 and the test
            // keeps only those from Y-7 upward.
            int getYearTH = --iTempCLYearTH;
            String getYearEN = String.valueOf(getYearTH + 543);
            if(getYearTH >= iStartCLYearTH){
                arrayYearsMIB.add(new ArrayYearMIB(getYearTH,getYearEN));
            }
        }
        ArrayAdapter<ArrayYearMIB> AdapterYear = new ArrayAdapter<>(ActivityMBOandMIB.this, R.layout.custom_spinner_item,arrayYearsMIB);
        SpinnerYearStartMIB.setAdapter(AdapterYear);
        SpinnerYearEndMIB.setAdapter(AdapterYear);
        // select
        for (int num_array_Years = 0; num_array_Years < arrayYearsMIB.size(); num_array_Years++) {
            int getYearTH = arrayYearsMIB.get(num_array_Years).getId();
            if(selectedCurrentYear == getYearTH){
                SpinnerYearStartMIB.setSelection(num_array_Years);
                SpinnerYearEndMIB.setSelection(num_array_Years);
            }
        }
    }
    /**
     * Records spinner picks into the MIB Temp fields. When TypeMIB is "1", the month spinners are
     * hidden but keep their listeners, so their default selections still flow into
     * TempMonthStartMIB and TempMonthEndMIB.
     */
    private void getSpinnerMIB(){
        // month
        SpinnerMonthStartMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonthMIB dataMonth = (ArrayMonthMIB) adapterView.getSelectedItem();
                TempMonthStartMIB = dataMonth.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerMonthEndMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayMonthMIB dataMonth = (ArrayMonthMIB) adapterView.getSelectedItem();
                TempMonthEndMIB = dataMonth.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // year
        SpinnerYearStartMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYearMIB dataYears = (ArrayYearMIB) adapterView.getSelectedItem();
                TempYearStartMIB = dataYears.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerYearEndMIB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYearMIB dataYears = (ArrayYearMIB) adapterView.getSelectedItem();
                TempYearEndMIB = dataYears.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Moves the sheet's MIB spinners to the applied filter. Any applied value missing from the
     * spinner lists keeps the default chosen in setArrayYearMonthMIB.
     */
    private void setTempSpinnerMIB(){
        // select
        for (int num_array_Years = 0; num_array_Years < arrayYearsMIB.size(); num_array_Years++) {
            ArrayYearMIB obj_arrayYearTH = arrayYearsMIB.get(num_array_Years);
            int getYearTH = obj_arrayYearTH.getId();
            if(YearStartMIB == getYearTH){
                SpinnerYearStartMIB.setSelection(num_array_Years);
            }
        }
        for (int num_array_Years = 0; num_array_Years < arrayYearsMIB.size(); num_array_Years++) {
            ArrayYearMIB obj_arrayYearTH = arrayYearsMIB.get(num_array_Years);
            int getYearTH = obj_arrayYearTH.getId();
            if(YearEndMIB == getYearTH){
                SpinnerYearEndMIB.setSelection(num_array_Years);
            }
        }
        // month
        for (int num_arrayMonth = 0; num_arrayMonth < arrayMonthsMIB.size(); num_arrayMonth++) {
            ArrayMonthMIB obj_arrayMonthBO = arrayMonthsMIB.get(num_arrayMonth);
            String getMonth = obj_arrayMonthBO.getId();
            if(MonthStartMIB.equals(getMonth)){
                SpinnerMonthStartMIB.setSelection(num_arrayMonth);
            }
        }
        for (int num_arrayMonth = 0; num_arrayMonth < arrayMonthsMIB.size(); num_arrayMonth++) {
            ArrayMonthMIB obj_arrayMonthBO = arrayMonthsMIB.get(num_arrayMonth);
            String getMonth = obj_arrayMonthBO.getId();
            if(MonthEndMIB.equals(getMonth)){
                SpinnerMonthEndMIB.setSelection(num_arrayMonth);
            }
        }
    }
    /**
     * Load-more for MIB. It takes the row count of the list for the current TypeMIB as the next
     * offset and sends DataRefreshSearchListingMIB from the main thread after a 100 ms wait.
     */
    private void setLoadLimitItemDataMIB(){
        handler = new Handler();
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(100);//Wait 100 milliseconds
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int Temp = 0;
                        // The offset follows TypeMIB: with 12 type 2 rows held, LimitStartMIB
                        // becomes 12. For any other type the offset keeps its last value and the
                        // request is still sent.
                        if(TypeMIB.equals("1")){
                              Temp = dataDetailMainMIB.size();
                             LimitStartMIB = Temp;
                         }else if(TypeMIB.equals("2")){
                             Temp = dataDetailSumMIB.size();
                             LimitStartMIB = Temp;
                             }
                        DataRefreshSearchListingMIB();
                    }
                });
            }
        });
        thread.start();
    }

//  Method Dialog
    private void ShowBottomDialog(){
        // StatusSelect picks the sheet: "1" inflates the MBO search layout, and any other value
        // inflates the MIB layout.
        if(StatusSelect.equals("1")){
            View view = getLayoutInflater().inflate(R.layout.dialog_seach_mbo,null);
            bottomSheetDialog = new BottomSheetDialog(ActivityMBOandMIB.this);
            bottomSheetDialog.setContentView(view);
            // Clears the background of the sheet container that the material library provides, so
            // the rounded look of the inflated layout shows through.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            // The inflated view's parent is the bottom sheet container; it opens fully expanded
            // with peek height 0.
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View)view.getParent());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetDialog.show();
            // The spinner fields now refer to this sheet's views; the helpers called below fill
            // and select them.
            SpinnerMonthStartMBO = view.findViewById(R.id.spinner_month_st);
            SpinnerMonthEndMBO = view.findViewById(R.id.spinner_month_en);
            SpinnerYearStartMBO = view.findViewById(R.id.spinner_year_st);
            SpinnerYearEndMBO = view.findViewById(R.id.spinner_year_en);

            Button Seach = view.findViewById(R.id.seach);
            Seach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the pending spinner values into the applied filter just before
                    // LoadDataListing, which reads them when the request body is built.
                    MonthStartMBO = TempMonthStartMBO;
                    MonthEndMBO = TempMonthEndMBO;
                    YearStartMBO = TempYearStartMBO;
                    YearEndMBO = TempYearEndMBO;
                    LoadDataListing();
                    bottomSheetDialog.dismiss();

                }
            });
            // Order matters: the dismiss-on-drag callback, then adapters and default selections,
            // then listeners that record picks into the Temp fields, then selection of the applied
            // filter.
            bottomSheetDialog(bottomSheetBehavior);
            setArrayYearMonth();
            getSpinnerMBO();
            setTempSpinnerMBO();
        }else {
            View view = getLayoutInflater().inflate(R.layout.dialog_seach_mib,null);
            bottomSheetDialog = new BottomSheetDialog(ActivityMBOandMIB.this);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View)view.getParent());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetDialog.show();
            SpinnerMonthStartMIB = view.findViewById(R.id.spinner_month_st);
            SpinnerMonthEndMIB = view.findViewById(R.id.spinner_month_en);
            SpinnerYearStartMIB = view.findViewById(R.id.spinner_year_st);
            SpinnerYearEndMIB = view.findViewById(R.id.spinner_year_en);
            LinearLayout layout_month_st = view.findViewById(R.id.layout_month_st);
            LinearLayout layout_month_en = view.findViewById(R.id.layout_month_en);
            TextView TextTitleMonthStart = view.findViewById(R.id.text_title_st);
            TextView TextTitleMonthEnd = view.findViewById(R.id.text_title_en);
            // Type 1 filters by year only, so the month rows are hidden and the titles change;
            // type 2 shows month and year. With TypeMIB "-1" neither branch runs and the layout's
            // own visibility is kept.
            if(TypeMIB.equals("1")){
                TextTitleMonthStart.setText(getResources().getString(R.string.year_m_start));
                TextTitleMonthEnd.setText(getResources().getString(R.string.year_m_end));
                layout_month_st.setVisibility(View.GONE);
                layout_month_en.setVisibility(View.GONE);
            }else if(TypeMIB.equals("2")) {
                TextTitleMonthStart.setText(getResources().getString(R.string.month_year_m_start));
                TextTitleMonthEnd.setText(getResources().getString(R.string.month_year_m_end));
                layout_month_st.setVisibility(View.VISIBLE);
                layout_month_en.setVisibility(View.VISIBLE);
            }
            Button Seach = view.findViewById(R.id.seach);
            Seach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthStartMIB = TempMonthStartMIB;
                    MonthEndMIB = TempMonthEndMIB;
                    YearStartMIB = TempYearStartMIB;
                    YearEndMIB = TempYearEndMIB;
                    LoadDataMIB();
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog(bottomSheetBehavior);
            setArrayYearMonthMIB();
            getSpinnerMIB();
            setTempSpinnerMIB();
        }
    }
    /**
     * MIB type picker. It shows the current type as highlighted, and a tap sets TypeMIB, switches
     * the screen to MIB styling and either loads that type or shows rows already held.
     */
    private void ShowBottomDialogMIB(){
        View view = getLayoutInflater().inflate(R.layout.dialog_type_mib,null);
        bottomSheetDialog = new BottomSheetDialog(ActivityMBOandMIB.this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View)view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetDialog.show();
        TextView TextTitleMain,TextTitleSum;
        View viewGroupMain,viewGroupSum;
        TextTitleMain = view.findViewById(R.id.text_main);
        TextTitleSum = view.findViewById(R.id.text_sum);
        viewGroupMain = view.findViewById(R.id.view_main);
        viewGroupSum = view.findViewById(R.id.view_sum);
        // The chosen type gets the primary colour and the filled circle; with no type chosen yet,
        // both options show the plain style.
        if(TypeMIB.equals("1")){
            TextTitleMain.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewGroupMain.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_tree));
            TextTitleSum.setTextColor(getResources().getColor(R.color.White_text_dialog));
            viewGroupSum.setBackground(getResources().getDrawable(R.drawable.circle_drawable));
        }else if(TypeMIB.equals("2")){
            TextTitleMain.setTextColor(getResources().getColor(R.color.White_text_dialog));
            viewGroupMain.setBackground(getResources().getDrawable(R.drawable.circle_drawable));
            TextTitleSum.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewGroupSum.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_tree));
        }else {
            TextTitleMain.setTextColor(getResources().getColor(R.color.White_text_dialog));
            viewGroupMain.setBackground(getResources().getDrawable(R.drawable.circle_drawable));
            TextTitleSum.setTextColor(getResources().getColor(R.color.White_text_dialog));
            viewGroupSum.setBackground(getResources().getDrawable(R.drawable.circle_drawable));
        }
        MaterialRippleLayout mibType1 = view.findViewById(R.id.ripple_mib_type1);
        MaterialRippleLayout mibType2 = view.findViewById(R.id.ripple_mib_type2);
        mibType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StatusSelect is already "2" when this sheet opens from the MIB tile, so
                // setViewBackground applies MIB styling.
                TypeMIB = "1";
                bottomSheetDialog.dismiss();
                TextSubTitleMIB.setText(getResources().getString(R.string.box_main_mib));
                setViewBackground();
                LayOutTextMBO.setVisibility(View.GONE);
                listDataMBO.setVisibility(View.GONE);
                // Reloads only when no type 1 rows are held. Otherwise the list views are shown
                // again as they are, without a request.
                if(dataDetailMainMIB.size() == 0) {
                    LoadDataMIB();
                }else {
                    layoutNoData.setVisibility(View.GONE);
                    LayOutTextMIB.setVisibility(View.VISIBLE);
                    listDataMIB.setVisibility(View.VISIBLE);
                }
            }
        });
        mibType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TypeMIB = "2";
                bottomSheetDialog.dismiss();
                LayOutTextMBO.setVisibility(View.GONE);
                listDataMBO.setVisibility(View.GONE);
                TextSubTitleMIB.setText(getResources().getString(R.string.box_sum_mib));
                setViewBackground();
                // Type 2 follows the same rule: an empty summary list triggers LoadDataMIB, and
                // rows already held are shown as they are.
                if(dataDetailSumMIB.size() == 0) {
                    LoadDataMIB();
                }else {
                    layoutNoData.setVisibility(View.GONE);
                    LayOutTextMIB.setVisibility(View.VISIBLE);
                    listDataMIB.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lets any drag of the sheet close it; with peek height 0 there is no half-open state to
        // stop at.
        bottomSheetDialog(bottomSheetBehavior);
    }
    /**
     * Language picker. A new choice is saved to TempLanguage, and the activity restarts so
     * attachBaseContext applies the new locale. Choosing the language already in use only closes
     * the dialog.
     */
    private void ShowDialogSettingLanguage(){
        // LanguageID must be a number string; "0" preselects Thailand (index 0) and "1" English.
        checkedItem = Integer.parseInt(LanguageID);
        final String[] listLanguage = {"Thailand", "English"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMBOandMIB.this);
        builder.setTitle("เลือกภาษา / Language");
        builder.setSingleChoiceItems(listLanguage, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedItem = which;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.text_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = String.valueOf(checkedItem);
                // Compares the picked index as a string with the stored LanguageID; for example,
                // picking index 1 while LanguageID is "0" saves "1" and "en".
                if(!item.equals(LanguageID)){

                    // Save the chosen language
                    spLanguage = getSharedPreferences("TempLanguage", MODE_PRIVATE);
                    editorLanguage = spLanguage.edit();
                    editorLanguage.putString("LanguageID", item);
                    if(item.equals("0")) {
                        editorLanguage.putString("Language", "th");
                    } else {
                        editorLanguage.putString("Language", "en");
                    }
                    // commit writes synchronously, so the values are stored before the restarted
                    // activity reads them in attachBaseContext.
                    editorLanguage.commit();

                    // Starts a new instance of this activity and finishes the current one; the new
                    // instance is built again with the newly stored language.
                    Intent intent = new Intent(ActivityMBOandMIB.this, ActivityMBOandMIB.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                    }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.text_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Any state change while the sheet is showing dismisses the dialog, so dragging the sheet closes
     * it. With peek height 0, it opens fully expanded.
     */
    private void bottomSheetDialog(BottomSheetBehavior bottomSheetBehavior){
        // The isShown test skips state callbacks that arrive when the sheet view is no longer
        // visible.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(bottomSheet.isShown()){
                    bottomSheetDialog.dismiss();}
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

//  Method Setting view
    private void settingID(){
        // Binds the main layout's views, sets the language icon, configures both RecyclerViews and
        // attaches the click listeners. onCreate calls it after the toolbar is set, because the
        // module click handlers use the toolbar.
        textBgOR = findViewById(R.id.bg_or);

        viewMBO = findViewById(R.id.view_mbo);
        viewMIB = findViewById(R.id.view_mib);

        RippleMBO = findViewById(R.id.ripple_mbo);
        RippleMIB = findViewById(R.id.ripple_mib);

        TextTitleMBO = findViewById(R.id.title_mbo);
        TextSubTitleMBO = findViewById(R.id.subtitle_mbo);
        TextTitleMIB = findViewById(R.id.title_mib);
        TextSubTitleMIB = findViewById(R.id.subtitle_mib);

        bgMBO = findViewById(R.id.background_mbo);
        bgMIB = findViewById(R.id.background_mib);

        btnSeachList = findViewById(R.id.search);

        ImageLanguage = findViewById(R.id.ic_language);
        LayoutSettingLanguage = findViewById(R.id.setting_language);

        // LanguageID "0" shows the Thai icon; any other value shows the English icon.
        if(LanguageID.equals("0")){
            ImageLanguage.setImageResource(R.drawable.ic_thai);
        }else {
            ImageLanguage.setImageResource(R.drawable.ic_english);
        }

        // Data Listing
        layoutErrorData = findViewById(R.id.reload); layoutErrorData.bringToFront();
        // Retry sits in layoutErrorData, which was brought to the front of its parent above so it
        // draws over the lists.
        Retry = findViewById(R.id.retry);
        layoutNoData = findViewById(R.id.not_data);

        listDataMBO = findViewById(R.id.list_mbo);
        // With nested scrolling off, the lists scroll together with the outer NestedScrollView,
        // whose listener in onCreate decides when to load more; the lists have no scroll listener
        // of their own.
        listDataMBO.setItemAnimator(new DefaultItemAnimator());
        listDataMBO.setHasFixedSize(true);
        listDataMBO.setNestedScrollingEnabled(false);
        listDataMBO.setItemViewCacheSize(20);
        listDataMBO.setDrawingCacheEnabled(true);
        listDataMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        textNumRowMBO = findViewById(R.id.text_num_row);
        LayOutTextMBO = findViewById(R.id.layout_text);

        listDataMIB = findViewById(R.id.list_mib);
        listDataMIB.setItemAnimator(new DefaultItemAnimator());
        listDataMIB.setHasFixedSize(true);
        listDataMIB.setNestedScrollingEnabled(false);
        listDataMIB.setItemViewCacheSize(20);
        listDataMIB.setDrawingCacheEnabled(true);
        listDataMIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        textNumRowMIB = findViewById(R.id.text_num_row_mib);
        LayOutTextMIB = findViewById(R.id.layout_text_mib);

        LayoutSettingLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogSettingLanguage();
            }
        });
        // Hides the error layout and repeats the full load for whichever module StatusSelect
        // names.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                if(StatusSelect.equals("1")){
                    LoadDataListing();
                }else if(StatusSelect.equals("2")){
                    LoadDataMIB();
                }
            }
        });
        // Switches to MBO without a request: rows already held are shown again, and an empty list
        // shows the no-data view. The MIB views are hidden in both cases.
        RippleMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusSelect = "1";
                toolbar.setBackgroundColor(getResources().getColor(R.color.dialog_color_in));
                setViewBackground();

                if(dataDetailMBOS.size() == 0) {
                    LayOutTextMBO.setVisibility(View.GONE);
                    listDataMBO.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                }else {
                    LayOutTextMBO.setVisibility(View.VISIBLE);
                    listDataMBO.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                LayOutTextMIB.setVisibility(View.GONE);
                listDataMIB.setVisibility(View.GONE);
            }
        });
        // Choosing MIB only sets StatusSelect and opens the type picker; styling and loading
        // happen when a type is tapped.
        RippleMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusSelect = "2";
                ShowBottomDialogMIB();
            }
        });
        // Brought to the front so the floating search button stays above the list content.
        btnSeachList.bringToFront();
        btnSeachList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowBottomDialog();
            }
        });
    }
    /**
     * Applies the colours of the selected module to the tiles, indicators, toolbar and search
     * button. "1" styles MBO and any other value styles MIB.
     */
    private void setViewBackground(){
        if(StatusSelect.equals("1")) {
            viewMBO.setVisibility(View.VISIBLE); viewMIB.setVisibility(View.GONE);
            toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.bg_layout_status_g));
            bgMBO.setBackgroundResource(R.drawable.border_background_mg);
            bgMIB.setBackgroundResource(R.drawable.border_background_null);
            textBgOR.setBackgroundResource(R.drawable.circle_backgroung_in);
            TextTitleMBO.setTextColor(getResources().getColor(R.color.dialog_color_in));
            TextSubTitleMBO.setTextColor(getResources().getColor(R.color.dialog_color_in));
            TextTitleMIB.setTextColor(getResources().getColor(R.color.White_text_dialog));
            TextSubTitleMIB.setTextColor(getResources().getColor(R.color.White_text_dialog));
            btnSeachList.setColorNormal(getResources().getColor(R.color.dialog_color_inclick));
            btnSeachList.setColorPressed(getResources().getColor(R.color.colorPrimary));
        }else {
            viewMBO.setVisibility(View.GONE); viewMIB.setVisibility(View.VISIBLE);
            bgMIB.setBackgroundResource(R.drawable.border_background_mo);
            bgMBO.setBackgroundResource(R.drawable.border_background_null);
            textBgOR.setBackgroundResource(R.drawable.circle_backgroung_out);
            toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.bg_layout_status_o));
            TextTitleMIB.setTextColor(getResources().getColor(R.color.dialog_color_out));
            TextSubTitleMIB.setTextColor(getResources().getColor(R.color.dialog_color_out));
            TextTitleMBO.setTextColor(getResources().getColor(R.color.White_text_dialog));
            TextSubTitleMBO.setTextColor(getResources().getColor(R.color.White_text_dialog));
            btnSeachList.setColorNormal(getResources().getColor(R.color.dialog_color_out));
            btnSeachList.setColorPressed(getResources().getColor(R.color.dialog_color_outclick));
        }
    }

//  Method Control
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the default filter for both modules to January through December of the current
        // calendar year. It binds the views, installs the scroll listener that drives load-more
        // and the end-of-list toast, and finally starts the permission check that leads to the
        // first MBO load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mboand_mib);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // GetUser data
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // Empty strings are the defaults when no login data is stored; they are sent as TOKEN and
        // User_id unchanged.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        final Calendar newCalendar = Calendar.getInstance();
        int iCLYearEN = newCalendar.get(Calendar.YEAR);

        nestedScrollView = findViewById(R.id.slide_m);

        // With the calendar year Y, both modules start with the filter 01/Y to 12/Y; the search
        // sheets then show these values through setTempSpinner.
        MonthStartMBO = "01";MonthEndMBO= "12";YearStartMBO = iCLYearEN; YearEndMBO = iCLYearEN;
        MonthStartMIB = "01";MonthEndMIB= "12";YearStartMIB = iCLYearEN; YearEndMIB = iCLYearEN;

        // settingID needs toolbar to be assigned, because its module click handlers style it;
        // LayoutLoadLimitData is bound after settingID and before any response can use it.
        settingID();
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);

        if (nestedScrollView != null) {
            // This listener drives paging: reaching the bottom either starts a load-more, shows
            // the footer while one is running, or shows the completion toast once.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling up slides the search button back into place; reaching the bottom
                    // slides it down by its height plus 20 px.
                    if(scrollY < oldScrollY) {
                        btnSeachList.animate().translationY(0);
                    }if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    btnSeachList.animate().translationY(btnSeachList.getHeight()+20);
                    // MBO paging. For example, with a total of 30 and 12 rows held, the footer
                    // shows and a page is requested at offset 12; with 30 of 30 held, the footer
                    // hides and the first such hit shows the completion toast.
                    if(StatusSelect.equals("1")){
                        int Temp = Integer.parseInt(CheckNumRow);
                        int sizeData = dataDetailMBOS.size();
                        // sizeData 0 never triggers load-more, so an empty result or an unloaded
                        // list does not request pages.
                        if( (sizeData < Temp) && (sizeData != 0) ) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            if(statusLoad){
                                statusLoad = false ;
                                setLoadLimitItemData();
                            }
                            return;
                        }else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // While CheckNumRow is still "-1" (no first page yet), the handler
                            // returns without a toast; after that, statusEndLoad lets the toast
                            // through only once.
                            if(!CheckNumRow.equals("-1")) {
                                if(!statusEndLoad){
                                    statusEndLoad = true;
                                }else {
                                    return;
                                }
                            }else {
                                return;
                            }
                        }
                    }else {
                        // Data MIB
                        String TempTypeMIB = TypeMIB;
                        // Both MIB types share CheckNumRowMIB and the guard fields; the held size
                        // comes from the list of the current type.
                        int Temp = Integer.parseInt(CheckNumRowMIB);
                        if(TempTypeMIB.equals("1")) {
                            int sizeData = dataDetailMainMIB.size();
                            if( (sizeData < Temp) && (sizeData != 0) ) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                if(statusLoadMIB){
                                    statusLoadMIB = false ;
                                    setLoadLimitItemDataMIB();
                                }
                                return;
                            }else {
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                if(!CheckNumRowMIB.equals("-1")) {
                                    if(!statusEndLoadMIB){
                                        statusEndLoadMIB = true;
                                    }else {
                                        return;
                                    }
                                }else {
                                    return;
                                }
                            }
                        }else if(TempTypeMIB.equals("2")) {
                            int sizeData = dataDetailSumMIB.size();
                            if( (sizeData < Temp) && (sizeData != 0) ) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                if(statusLoadMIB){
                                    statusLoadMIB = false ;
                                    setLoadLimitItemDataMIB();
                                }
                                return;
                            }else {
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                if(!CheckNumRowMIB.equals("-1")) {
                                    if(!statusEndLoadMIB){
                                        statusEndLoadMIB = true;
                                    }else {
                                        return;
                                    }
                                }else {
                                    return;
                                }
                            }
                        }else {
                            // With no MIB type chosen, reaching the bottom does nothing.
                            return;
                        }
                    }
                    // Reached only from the first bottom hit after a module's list is complete,
                    // because each branch above returns in every other case.
                    Toast.makeText(getApplication(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                }
                }
            });
        }
        // Runs last so every view and listener is ready before LoadDataListing hides views and
        // starts the first request.
        CheckPermissions();

    }
    /**
     * Closes the activity on back press.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Reads the stored language before the base context is attached, so SettingLanguage.wrap can
     * apply it to the resources used by every string lookup in this activity. Defaults are "th"
     * and "0".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID", "0");
        super.attachBaseContext(SettingLanguage.wrap(newBase,Language));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * After returning from the settings page opened by the permission dialog, StatusSetting is 1,
     * so the permission check runs again once and can start the first load.
     */
    @Override protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if(StatusSetting == 1){
            StatusSetting = 0;
            CheckPermissions();
        }
    }
    /**
     * Reports to MyApplication each time the activity pauses; onStop and onDestroy make the same
     * call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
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

}
