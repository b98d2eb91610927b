/*
 * Shows a paged list of work-order rows awaiting approval, lets the user mark every loaded row
 * approved or cancelled (cancelling needs a typed reason), and posts those decisions to a server.
 * onCreate reads the login token and user id, then SetViewId binds views, wires listeners through
 * setAction and starts the first load. LoadGetDataApproveWork resets the paging fields and shows a
 * blocking spinner. GetDataApproveWork then replaces the list and builds a new adapter, and
 * GetRefresDataApproveWork appends later pages to that same list when the scroll view reaches its
 * bottom. Each row's approval status ("" for none, "1" for approve, "0" for cancel) and comment
 * live in arraySearchApproveWorkOrders. CheckDataApprove validates them and SaveApproveWorkOrder
 * serialises them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterApproveWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchApproveWorkOrder;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveWorkOrderActivity extends AppCompatActivity {
    /**
     * Login preferences, read once in onCreate for the token and user id.
     */
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * Sent as the TOKEN form field on every request in this activity, so it must be read before
     * SetViewId starts the first load.
     */
    private String TOKEN;
    private String UserID;
    /**
     * Starts empty and is overwritten from each successful first-page reply.
     * LoadGetDataApproveWork does not reset it, so a reload and every page request send the value
     * from the last first-page reply.
     */
    private String access_det = "";
    /**
     * Paging state. LoadGetDataApproveWork resets it to page 1 of size 10, and the first-page
     * reply replaces it with the server's page, size, count and last_page. Later page loads change
     * only page, through setLoadLimitItem and the failure rollback.
     */
    private int page = 1;
    private int size = 10;
    private int count = 0;
    private int lastPage = 0;
    /**
     * Makes the end-of-data toast appear at most once per load. It is cleared only by
     * LoadGetDataApproveWork.
     */
    private boolean statusEndLoad = false;
    /**
     * Gate that stops a second page request while one is pending. The scroll listener clears it
     * before requesting, and every outcome of GetRefresDataApproveWork sets it back to true.
     */
    private boolean statusLoad = true;
    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutNodata;
    private LinearLayout LayoutLoadLimitData;
    private LinearLayout layoutSearch;
    private CardView cardBtn;
    private TextView textNumRow;
    private MaterialRippleLayout btnSaveAll;
    private RecyclerView ListData;
    /**
     * Set in attachBaseContext and passed to CustomApplication.AlertVollyError with each network
     * error.
     */
    private static String Language;
    /**
     * Checked in onResume: when it holds "1" it is put back to "0" and the list is reloaded from
     * page 1.
     */
    public static  String LoadNewDataApprove = "0";
    /**
     * Replaced by each load or save. Response handlers dismiss whichever dialog the field holds
     * when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Row list shared with the adapter, the bulk checkboxes, validation and saving. A full load
     * swaps in a new instance, and page loads append to the current one.
     */
    private ArrayList<ArraySearchApproveWorkOrder> arraySearchApproveWorkOrders = new ArrayList<>();
    /**
     * Reassigned for every parsed row, so each row is constructed with its own attachment list.
     */
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
    private MyAdapterApproveWorkOrder myAdapterApproveWorkOrder;
    /**
     * Bulk toggles that set every loaded row's status. They are kept mutually exclusive here and
     * are also handed to the adapter.
     */
    private CheckBox chkApproveAll;
    private CheckBox chkCancelAll;
    /**
     * Wraps the base context with the locale string "th" before calling super, so the activity's
     * resources resolve for that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));

    }
    /**
     * Back closes the activity directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Builds the toolbar with an up arrow and no title. It then reads the stored credentials
     * before SetViewId, because SetViewId immediately queues the first request, whose getParams
     * reads TOKEN and UserID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_approve_work_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Missing keys fall back to empty strings, which are then sent as-is.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Binds views, attaches listeners and starts the first load, in that order.
        SetViewId();

    }

    /**
     * Reports the activity as paused to MyApplication, as onPause and onStop also do.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
    /**
     * The toolbar's home (up) item closes the activity, and any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Paired with MyApplication.activityResumed in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
    /**
     * Reports the activity as resumed, then reloads if LoadNewDataApprove was set to "1".
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (LoadNewDataApprove.equals("1")){
            // The flag is cleared before the reload starts, so one "1" triggers one reload even if
            // onResume runs again before the reply arrives.
            LoadNewDataApprove = "0";
            LoadGetDataApproveWork();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
    /**
     * Looks up every view field, styles the two bulk checkboxes, configures the RecyclerView, then
     * calls setAction and LoadGetDataApproveWork. The listeners and loader dereference these
     * fields, so the lookups must come first.
     */
    private void SetViewId(){
        nestedScrollView = findViewById(R.id.slid);
        LayoutNodata = findViewById(R.id.layout_not_data);
        textNumRow = findViewById(R.id.text_num_row);
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        layoutSearch = findViewById(R.id.layout_search);
        cardBtn = findViewById(R.id.layout_action);
        chkApproveAll = findViewById(R.id.checkbox_approve);
        chkCancelAll = findViewById(R.id.checkbox_cancel);
        btnSaveAll = findViewById(R.id.btn_save);


        // Applies the bundled light font to the bulk checkbox labels.
        chkApproveAll.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        chkCancelAll.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling. Its
        // scroll position is what setAction watches to trigger the next page.
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        setAction();
        LoadGetDataApproveWork();
    }

    /**
     * Starts a fresh load from page 1. It clears the row list and paging counters, hides every
     * content panel, and shows a non-cancelable spinner. It then starts a worker thread that
     * sleeps about 100 ms and posts GetDataApproveWork back to the main thread through a Handler
     * made here.
     */
    private void LoadGetDataApproveWork(){
        // A new list instance is required because GetDataApproveWork builds a new adapter around
        // whatever list this field holds when the reply arrives.
        arraySearchApproveWorkOrders = new ArrayList<>();
        lastPage = 0;
        page = 1;
        size = 10;
        count = 0;
        // Every panel is hidden. The reply then reveals either the list, search area and action
        // card, or the no-data panel.
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        cardBtn.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        // Re-arms the end-of-data toast for this new load.
        statusEndLoad = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the main thread, so the posted Runnable runs there. The Volley
        // request is therefore queued, and its views touched, only from the UI thread.
        Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataApproveWork();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * POSTs the search request for the current page and size. On code 1 it fills paging fields,
     * the row count label and a new adapter. On any other code it shows the no-data panel with an
     * info toast. A parse failure or network error shows the no-data panel and an error alert.
     */
    private void GetDataApproveWork(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=SearchDataApproveGIE", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("test",response);
                // Dismissed first, so each branch below leaves no spinner showing.
                progressDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(response);
                    int code = data.getInt("code");

                    if (code == 1) {
                        // These server values drive paging. For example, a reply with count 25,
                        // size 10 and last_page 3 shows 25 in the label and lets the scroll
                        // listener fetch pages 2 and 3.
                        count = data.getInt("count");
                        lastPage = data.getInt("last_page");
                        page = data.getInt("page");
                        size = data.getInt("size");
                        access_det = data.getString("access_det");

                        textNumRow.setText(count+"");
                        ListData.setVisibility(View.VISIBLE);
                        layoutSearch.setVisibility(View.VISIBLE);
                        cardBtn.setVisibility(View.VISIBLE);
                        // Each element of array_work becomes one row. getString throws
                        // JSONException for any missing key, which sends the whole reply to the
                        // catch block below.
                        JSONArray data_json = data.optJSONArray("array_work");
                        for (int i = 0; i < data_json.length(); i++) {
                            JSONObject jsonObject = data_json.getJSONObject(i);

                            String car_id = jsonObject.getString("car_id");
                            String location_id = jsonObject.getString("location_id");
                            String operate_date = jsonObject.getString("operate_date");
                            String seq_no_head = jsonObject.getString("seq_no_head");
                            String seq_no = jsonObject.getString("seq_no");
                            String seq_no_record = jsonObject.getString("seq_no_record");
                            String workorder_no = jsonObject.getString("workorder_no");
                            String ref_no = jsonObject.getString("ref_no");
                            String location_name = jsonObject.getString("location_name");
                            String employer_id_create = jsonObject.getString("employer_id_create");
                            String employer_name_create = jsonObject.getString("employer_name_create");
                            String employee_id_receive = jsonObject.getString("employee_id_receive");
                            String employee_name_receive = jsonObject.getString("employee_name_receive");
                            String car_detail = jsonObject.getString("car_detail");
                            String boq_id = jsonObject.getString("boq_id");
                            String boq_name = jsonObject.getString("boq_name");
                            String text_status = jsonObject.getString("text_status");
                            String text_status_id = jsonObject.getString("text_status_id");
                            String type_edit = jsonObject.getString("type_edit");
                            String owner_id = jsonObject.getString("owner_id");
                            String owner_name_th = jsonObject.getString("owner_name_th");
                            String owner_name_eng = jsonObject.getString("owner_name_eng");
                            String workmain_id = jsonObject.getString("workmain_id");
                            String workmain_name = jsonObject.getString("workmain_name");
                            String subwork_id = jsonObject.getString("subwork_id");
                            String subwork_name = jsonObject.getString("subwork_name");
                            String unit_id = jsonObject.getString("unit_id");
                            String unit = jsonObject.getString("unit");
                            String value = jsonObject.getString("value");
                            String description = jsonObject.getString("description");
                            String unit_item_id = jsonObject.getString("unit_item_id");
                            String unit_item_name = jsonObject.getString("unit_item_name");
                            String work_value = jsonObject.getString("work_value");
                            String remark = jsonObject.getString("remark");
                            String meter_start = jsonObject.getString("meter_start");
                            String meter_end = jsonObject.getString("meter_end");
                            String mile_diff = jsonObject.getString("mile_diff");
                            String avg_du = jsonObject.getString("avg_du");
                            String time_start = jsonObject.getString("time_start");
                            String time_end = jsonObject.getString("time_end");
                            String diff_time = jsonObject.getString("diff_time");
                            String used_oil1 = jsonObject.getString("used_oil1");
                            String timeused_oil1 = jsonObject.getString("timeused_oil1");
                            String used_oil1_1 = jsonObject.getString("used_oil1_1");
                            String timeused_oil1_1 = jsonObject.getString("timeused_oil1_1");
                            String used_oil2 = jsonObject.getString("used_oil2");
                            String timeused_oil2 = jsonObject.getString("timeused_oil2");
                            String used_oil3 = jsonObject.getString("used_oil3");
                            String timeused_oil3 = jsonObject.getString("timeused_oil3");
                            String count_job = jsonObject.getString("count_job");
                            String mileused_oil1 = jsonObject.getString("mileused_oil1");
                            String mileused_oil1_1 = jsonObject.getString("mileused_oil1_1");
                            String mileused_oil2 = jsonObject.getString("mileused_oil2");
                            String mileused_oil3 = jsonObject.getString("mileused_oil3");
                            String refused_oil1 = jsonObject.getString("refused_oil1");
                            String refused_oil1_1 = jsonObject.getString("refused_oil1_1");
                            String refused_oil2 = jsonObject.getString("refused_oil2");
                            String refused_oil3 = jsonObject.getString("refused_oil3");
                            String wk = jsonObject.getString("wk");
                            String workgroup_id = jsonObject.getString("workgroup_id");
                            String log_user = jsonObject.getString("log_user");
                            String close_user = jsonObject.getString("close_user");
                            String close_user_name = jsonObject.getString("close_user_name");
                            String close_date = jsonObject.getString("close_date");
                            String close_time = jsonObject.getString("close_time");
                            String close_comment = jsonObject.getString("close_comment");
                            String close_job = jsonObject.getString("close_job");
                            String status_hr = jsonObject.getString("status_hr");
                            String status_admin = jsonObject.getString("status_admin");
                            String working_hour = jsonObject.getString("working_hour");
                            String working_min = jsonObject.getString("working_min");
                            String number_jobs = jsonObject.getString("number_jobs");
                            // A new list per row, so rows never share attachments.
                            arrayFileGies = new ArrayList<>();
                            JSONArray data_file_json = jsonObject.optJSONArray("array_file");
                            // A row without array_file gets an empty attachment list instead of
                            // skipping the loop.
                            if (data_file_json == null) {
                                data_file_json = new JSONArray();
                            }
                            for (int j = 0; j < data_file_json.length(); j++) {
                                JSONObject jsonObjectFile = data_file_json.getJSONObject(j);
                                String seq_no_file = jsonObjectFile.getString("seq_no");
                                String attach_type = jsonObjectFile.getString("attach_type");
                                String file_name = jsonObjectFile.getString("file_name");
                                String file_name_real = jsonObjectFile.getString("file_name_real");
                                String file_path = jsonObjectFile.getString("file_path");
                                String file_type = jsonObjectFile.getString("file_type");
                                String file_size = jsonObjectFile.getString("file_size");
                                // seq_no_file is passed both as the first and as the last
                                // constructor argument.
                                arrayFileGies.add(new ArrayFileGie(seq_no_file, attach_type, file_name, file_name_real, file_path, file_type, file_size, seq_no_file));
                            }
                            // The two trailing empty strings are the row's initial values for the
                            // last two constructor arguments.
                            arraySearchApproveWorkOrders.add(new ArraySearchApproveWorkOrder(seq_no_head,seq_no,seq_no_record,workorder_no,ref_no,location_id,location_name,operate_date,
                                    employer_id_create,employer_name_create,employee_id_receive,employee_name_receive,car_id,car_detail,boq_id,boq_name,text_status,text_status_id,type_edit,
                                    owner_id,owner_name_th,owner_name_eng,workmain_id,workmain_name,subwork_id,subwork_name,unit_id,unit,value,description,unit_item_id,unit_item_name,work_value,
                                    remark,meter_start,meter_end,mile_diff,avg_du,time_start,time_end,diff_time,used_oil1,timeused_oil1,used_oil1_1,timeused_oil1_1,used_oil2,timeused_oil2,
                                    used_oil3,timeused_oil3,count_job,mileused_oil1,mileused_oil1_1,mileused_oil2,mileused_oil3,refused_oil1,refused_oil1_1,refused_oil2,refused_oil3,wk,
                                    workgroup_id,log_user,close_user,close_user_name,close_date,close_time,close_comment,close_job,status_hr,status_admin,working_hour,working_min,number_jobs,arrayFileGies,"",""));

                        }

                        // The recycled view pool is cleared and a new layout manager and adapter
                        // are built around the list from LoadGetDataApproveWork. Page loads later
                        // only call notifyDataSetChanged on this adapter, so they must append to
                        // this same list instance.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                        layoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(layoutManager);
                        // The adapter receives the activity and both bulk checkboxes along with
                        // the row list.
                        myAdapterApproveWorkOrder = new MyAdapterApproveWorkOrder(getApplicationContext(), arraySearchApproveWorkOrders, ApproveWorkOrderActivity.this,chkApproveAll,chkCancelAll);
                        ListData.setAdapter(myAdapterApproveWorkOrder);
                        ListData.invalidate();

                    } else {
                        // A code other than 1 is treated as no data.
                        LayoutNodata.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                    }


                } catch (JSONException e) {
                    // A malformed reply, or a row missing any expected key, ends here with the
                    // no-data panel and an error alert.
                    Log.e("test", e.getMessage());
                    LayoutNodata.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Volley calls this when it builds the request body, so it reads the field values at
            // send time, not at construction time.
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_det", access_det);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                return params;
            }

        };
        VollyRequestQueueAll.getInstance(ApproveWorkOrderActivity.this).addToRequestQueue(stringRequest);
    }


    /**
     * Fetches the page currently held in page, which setLoadLimitItem has already advanced, and
     * appends its rows to the existing list. Unlike GetDataApproveWork, it does not update count,
     * lastPage, page or access_det from the reply. It only notifies the existing adapter, so it
     * relies on GetDataApproveWork having created one.
     */
    private void GetRefresDataApproveWork(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=SearchDataApproveGIE", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismisses whatever dialog the field holds; page loads do not create one of their
                // own.
                progressDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(response);
                    int code = data.getInt("code");

                    if (code == 1) {

                        JSONArray data_json = data.optJSONArray("array_work");
                        // Parsing matches GetDataApproveWork field for field, so any key change
                        // must be made in both methods.
                        for (int i = 0; i < data_json.length(); i++) {
                            JSONObject jsonObject = data_json.getJSONObject(i);

                            String car_id = jsonObject.getString("car_id");
                            String location_id = jsonObject.getString("location_id");
                            String operate_date = jsonObject.getString("operate_date");
                            String seq_no_head = jsonObject.getString("seq_no_head");
                            String seq_no = jsonObject.getString("seq_no");
                            String seq_no_record = jsonObject.getString("seq_no_record");
                            String workorder_no = jsonObject.getString("workorder_no");
                            String ref_no = jsonObject.getString("ref_no");
                            String location_name = jsonObject.getString("location_name");
                            String employer_id_create = jsonObject.getString("employer_id_create");
                            String employer_name_create = jsonObject.getString("employer_name_create");
                            String employee_id_receive = jsonObject.getString("employee_id_receive");
                            String employee_name_receive = jsonObject.getString("employee_name_receive");
                            String car_detail = jsonObject.getString("car_detail");
                            String boq_id = jsonObject.getString("boq_id");
                            String boq_name = jsonObject.getString("boq_name");
                            String text_status = jsonObject.getString("text_status");
                            String text_status_id = jsonObject.getString("text_status_id");
                            String type_edit = jsonObject.getString("type_edit");
                            String owner_id = jsonObject.getString("owner_id");
                            String owner_name_th = jsonObject.getString("owner_name_th");
                            String owner_name_eng = jsonObject.getString("owner_name_eng");
                            String workmain_id = jsonObject.getString("workmain_id");
                            String workmain_name = jsonObject.getString("workmain_name");
                            String subwork_id = jsonObject.getString("subwork_id");
                            String subwork_name = jsonObject.getString("subwork_name");
                            String unit_id = jsonObject.getString("unit_id");
                            String unit = jsonObject.getString("unit");
                            String value = jsonObject.getString("value");
                            String description = jsonObject.getString("description");
                            String unit_item_id = jsonObject.getString("unit_item_id");
                            String unit_item_name = jsonObject.getString("unit_item_name");
                            String work_value = jsonObject.getString("work_value");
                            String remark = jsonObject.getString("remark");
                            String meter_start = jsonObject.getString("meter_start");
                            String meter_end = jsonObject.getString("meter_end");
                            String mile_diff = jsonObject.getString("mile_diff");
                            String avg_du = jsonObject.getString("avg_du");
                            String time_start = jsonObject.getString("time_start");
                            String time_end = jsonObject.getString("time_end");
                            String diff_time = jsonObject.getString("diff_time");
                            String used_oil1 = jsonObject.getString("used_oil1");
                            String timeused_oil1 = jsonObject.getString("timeused_oil1");
                            String used_oil1_1 = jsonObject.getString("used_oil1_1");
                            String timeused_oil1_1 = jsonObject.getString("timeused_oil1_1");
                            String used_oil2 = jsonObject.getString("used_oil2");
                            String timeused_oil2 = jsonObject.getString("timeused_oil2");
                            String used_oil3 = jsonObject.getString("used_oil3");
                            String timeused_oil3 = jsonObject.getString("timeused_oil3");
                            String count_job = jsonObject.getString("count_job");
                            String mileused_oil1 = jsonObject.getString("mileused_oil1");
                            String mileused_oil1_1 = jsonObject.getString("mileused_oil1_1");
                            String mileused_oil2 = jsonObject.getString("mileused_oil2");
                            String mileused_oil3 = jsonObject.getString("mileused_oil3");
                            String refused_oil1 = jsonObject.getString("refused_oil1");
                            String refused_oil1_1 = jsonObject.getString("refused_oil1_1");
                            String refused_oil2 = jsonObject.getString("refused_oil2");
                            String refused_oil3 = jsonObject.getString("refused_oil3");
                            String wk = jsonObject.getString("wk");
                            String workgroup_id = jsonObject.getString("workgroup_id");
                            String log_user = jsonObject.getString("log_user");
                            String close_user = jsonObject.getString("close_user");
                            String close_user_name = jsonObject.getString("close_user_name");
                            String close_date = jsonObject.getString("close_date");
                            String close_time = jsonObject.getString("close_time");
                            String close_comment = jsonObject.getString("close_comment");
                            String close_job = jsonObject.getString("close_job");
                            String status_hr = jsonObject.getString("status_hr");
                            String status_admin = jsonObject.getString("status_admin");
                            String working_hour = jsonObject.getString("working_hour");
                            String working_min = jsonObject.getString("working_min");
                            String number_jobs = jsonObject.getString("number_jobs");
                            arrayFileGies = new ArrayList<>();
                            JSONArray data_file_json = jsonObject.optJSONArray("array_file");
                            if (data_file_json == null) {
                                data_file_json = new JSONArray();
                            }
                            for (int j = 0; j < data_file_json.length(); j++) {
                                JSONObject jsonObjectFile = data_file_json.getJSONObject(j);
                                String seq_no_file = jsonObjectFile.getString("seq_no");
                                String attach_type = jsonObjectFile.getString("attach_type");
                                String file_name = jsonObjectFile.getString("file_name");
                                String file_name_real = jsonObjectFile.getString("file_name_real");
                                String file_path = jsonObjectFile.getString("file_path");
                                String file_type = jsonObjectFile.getString("file_type");
                                String file_size = jsonObjectFile.getString("file_size");
                                arrayFileGies.add(new ArrayFileGie(seq_no_file, attach_type, file_name, file_name_real, file_path, file_type, file_size, seq_no_file));
                            }
                            arraySearchApproveWorkOrders.add(new ArraySearchApproveWorkOrder(seq_no_head,seq_no,seq_no_record,workorder_no,ref_no,location_id,location_name,operate_date,
                                    employer_id_create,employer_name_create,employee_id_receive,employee_name_receive,car_id,car_detail,boq_id,boq_name,text_status,text_status_id,type_edit,
                                    owner_id,owner_name_th,owner_name_eng,workmain_id,workmain_name,subwork_id,subwork_name,unit_id,unit,value,description,unit_item_id,unit_item_name,work_value,
                                    remark,meter_start,meter_end,mile_diff,avg_du,time_start,time_end,diff_time,used_oil1,timeused_oil1,used_oil1_1,timeused_oil1_1,used_oil2,timeused_oil2,
                                    used_oil3,timeused_oil3,count_job,mileused_oil1,mileused_oil1_1,mileused_oil2,mileused_oil3,refused_oil1,refused_oil1_1,refused_oil2,refused_oil3,wk,
                                    workgroup_id,log_user,close_user,close_user_name,close_date,close_time,close_comment,close_job,status_hr,status_admin,working_hour,working_min,number_jobs,arrayFileGies,"",""));

                        }

                        // Redraws with the appended rows and reopens the gate so the next bottom
                        // scroll can request another page.
                        myAdapterApproveWorkOrder.notifyDataSetChanged();
                        statusLoad = true;
                    } else {
                        // A non-1 code still reopens the gate and hides the loading footer.
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                    }


                } catch (JSONException e) {
                    // A parse failure rolls page back by one, so the next bottom scroll asks for
                    // the same page again. Rows appended before the failing one stay in the list.
                    page -= 1;
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);

                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure rolls back the page number the same way the parse failure
                // does.
                page -= 1;
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            // Reads page after setLoadLimitItem incremented it, so the body carries the next page
            // number.
            @Override
            protected Map getParams() {
                Map params = new HashMap();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_det", access_det);
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(size));
                return params;
            }

        };
        VollyRequestQueueAll.getInstance(ApproveWorkOrderActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Wires the scroll paging, the save button and the two bulk checkboxes. It runs once from
     * SetViewId, so the listeners outlive reloads.
     */
    private void setAction() {

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fires when the scroll reaches the bottom, that is, when scrollY is at least
                    // the content height minus the viewport height. For example, content 3000 px
                    // tall in a 1200 px viewport triggers at scrollY 1800 or more.
                    if (scrollY >= (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                        // Paging stops once the last fetched page is at least last_page. For
                        // example, with count 25, size 10 and last_page 3, after pages 1 to 3
                        // page is 3, so no further request is made. Otherwise another page is
                        // requested.
                        if (page >= lastPage) {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // The end toast needs a non-zero count and shows once per load, even
                            // though this listener fires on every scroll at the bottom.
                            if (count  > 0 && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getApplication(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // statusLoad blocks repeated bottom events while a page request is
                            // outstanding. It is cleared here and restored by the request's
                            // handlers.
                            if (statusLoad) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                statusLoad = false;
                                setLoadLimitItem();

                            }

                        }
                    }
                }
            });
        }

        // Saving goes through validation and a confirmation dialog before anything is sent.
        btnSaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDataApprove();
            }
        });
        // Checking sets status "1" on every loaded row and unchecks cancel-all. Unchecking passes
        // "" and so clears every row's status.
        chkApproveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = "";
                if (chkApproveAll.isChecked()){
                    status = "1";
                    chkCancelAll.setChecked(false);
                }
                setUpdateStatusApprove(status);
            }
        });
        // Checking opens the reason dialog, which applies status "0" only when a reason is saved.
        // Unchecking clears every row's status.
        chkCancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkCancelAll.isChecked()){
                    // Approve-all is unchecked on screen here, but row statuses change only if the
                    // dialog below is saved.
                    chkApproveAll.setChecked(false);
                    ShowDialogInputComment();
                }else{
                    setUpdateStatusApprove("");
                }
            }
        });

    }
    /**
     * Waits about 100 ms on a worker thread, then on the main thread advances page and requests
     * it.
     */
    private void setLoadLimitItem() {
        Handler handler = new Handler();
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
                        // page is incremented before the request is queued, so the request asks
                        // for the next page. It is rolled back when that request fails, so the
                        // following scroll to the bottom asks for the same page again; a reply
                        // with no data leaves it advanced.
                        page += 1;
                        GetRefresDataApproveWork();
                    }

                });
            }
        });
        thread.start();
    }
    /**
     * Applies one status to every row loaded so far, across all fetched pages, then redraws the
     * whole list. Rows on pages not yet fetched are not affected.
     */
    private void setUpdateStatusApprove(String status){
        for (int i = 0; i < arraySearchApproveWorkOrders.size(); i++){
            ArraySearchApproveWorkOrder arraySearchApproveWorkOrder = arraySearchApproveWorkOrders.get(i);
            arraySearchApproveWorkOrder.setStatusApprove(status);
        }
        myAdapterApproveWorkOrder.notifyDataSetChanged();
    }
    /**
     * Runs two passes over the rows. The first pass looks for any row with a non-empty status. The
     * second fails if any row has status "0" with an empty comment. A missing selection is
     * reported before a missing reason. For example, statuses "", "1" and "0" with a blank comment
     * pass the first check but fail the second, so the reason warning is shown and nothing is
     * sent.
     */
    private void CheckDataApprove(){
        // เช็คค่ามีผลอนุมัติมั้ย
        boolean StatusApprove = false;
        for (int i=0;i<arraySearchApproveWorkOrders.size();i++){
            ArraySearchApproveWorkOrder arraySearchApproveWorkOrder = arraySearchApproveWorkOrders.get(i);
            if (arraySearchApproveWorkOrder.getStatusApprove().length() != 0){
                StatusApprove = true;
                break;
            }
        }

        // Starts true, so a list with no cancelled rows always passes this check.
        boolean StatusApproveUserCheck = true;
            for (int i=0;i<arraySearchApproveWorkOrders.size();i++){
                ArraySearchApproveWorkOrder arraySearchApproveWorkOrder = arraySearchApproveWorkOrders.get(i);
                if (arraySearchApproveWorkOrder.getStatusApprove().equals("0") && arraySearchApproveWorkOrder.getComment().length() == 0){
                    StatusApproveUserCheck = false;
                    break;
                }
            }
        if (!StatusApprove){
            TastyToast.makeText(getApplicationContext(), "กรุณาเลือกรายการที่ต้องการอนุมัติ", Toast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            if (StatusApproveUserCheck){
                SweetAlertDialog ShowQuestion = new SweetAlertDialog(ApproveWorkOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
                ShowQuestion.setTitleText("ยืนยัน");
                ShowQuestion.setCancelable(false);
                ShowQuestion.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                ShowQuestion.setCancelText("ยกเลิก");
                ShowQuestion.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                ShowQuestion.showCancelButton(true);
                ShowQuestion.setConfirmText("ตกลง");
                // Only the confirm button reaches LoadSaveApproveWorkOrder, and cancel just closes
                // the dialog.
                ShowQuestion.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadSaveApproveWorkOrder();
                    }
                });
                ShowQuestion.show();
            }else{
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุเหตุผลให้ครบถ้วน", Toast.LENGTH_SHORT, TastyToast.WARNING);
            }
        }
    }
    /**
     * Shows a non-cancelable save spinner, then after about 100 ms on a worker thread posts
     * SaveApproveWorkOrder to the main thread, using the same pattern as the list load.
     */
    private void LoadSaveApproveWorkOrder(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveApproveWorkOrder();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Serialises every row with a non-empty status into a JSON array of objects holding
     * seq_no_head, seq_no, workorder_no, status and comment. It POSTs that array with its length.
     * On code 1 it shows the server message and reloads from page 1 once the user confirms; any
     * other outcome shows an error alert.
     */
    private void SaveApproveWorkOrder(){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arraySearchApproveWorkOrders.size(); i++) {
            ArraySearchApproveWorkOrder arrayListSelectWorkList = arraySearchApproveWorkOrders.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                // Rows with no status are left out. For example, with 12 rows loaded and 3 marked,
                // the array holds 3 objects and count_item is "3".
                if (arrayListSelectWorkList.getStatusApprove().length() != 0) {
                    jsonObject.put("seq_no_head", arrayListSelectWorkList.getSeq_no_head());
                    jsonObject.put("seq_no", arrayListSelectWorkList.getSeq_no());
                    jsonObject.put("workorder_no", arrayListSelectWorkList.getWorkorder_no());
                    jsonObject.put("status", arrayListSelectWorkList.getStatusApprove());
                    jsonObject.put("comment", arrayListSelectWorkList.getComment());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=SaveApproveWorkOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(response);
                    int code = data.getInt("code");
                    // msg is read before the code check, so a reply without msg fails as a parse
                    // error even when the code is 1.
                    String msg = data.getString("msg");
                    if (code == 1) {
                        SweetAlertDialog ShowMsgSuccess = new SweetAlertDialog(ApproveWorkOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        ShowMsgSuccess.setTitleText("ยืนยัน");
                        ShowMsgSuccess.setContentText(msg);
                        ShowMsgSuccess.setConfirmText("ตกลง");
                        ShowMsgSuccess.setCancelable(false);
                        ShowMsgSuccess.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                //refresh
                                LoadGetDataApproveWork();
                            }
                        });
                        ShowMsgSuccess.show();
                    } else {
                        // The server's own message is shown when the code is not 1.
                        ShowAlertFail(msg);

                    }


                } catch (JSONException e) {
                    progressDialog.dismiss();
                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);


            }
        }) {
            @Override
            protected Map getParams() {
                // The array is built before the request is created and captured here, so later
                // changes to the rows do not alter this request's body.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("count_item", String.valueOf(jsonArray.length()));
                params.put("jsonApprove", jsonArray.toString());
                return params;
            }

        };
        VollyRequestQueueAll.getInstance(ApproveWorkOrderActivity.this).addToRequestQueue(stringRequest);
    }
    /**
     * Shows a non-cancelable error dialog with the given message and a single button that closes
     * it.
     */
    private void ShowAlertFail(String Msg){
        SweetAlertDialog Sweet_alert = new SweetAlertDialog(ApproveWorkOrderActivity.this, SweetAlertDialog.ERROR_TYPE);
        Sweet_alert.setTitleText("แจ้งเตือน!");
        Sweet_alert.setContentText(Msg);
        Sweet_alert.setConfirmText("ตกลง");
        Sweet_alert.setCancelable(false);
        Sweet_alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        Sweet_alert.show();

    }
    /**
     * Asks for one cancellation reason in a full-width, non-cancelable dialog. On save, it applies
     * status "0" and that same reason to every loaded row.
     */
    private void ShowDialogInputComment(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_comment_approve_gie);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show, and the width is
        // forced to MATCH_PARENT below.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);
        final MaterialRippleLayout btnCancelDialog = dialog.findViewById(R.id.cancel);
        final AutoCompleteTextView InputComment = dialog.findViewById(R.id.input_comment);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Comment = InputComment.getText().toString();
                // An empty reason keeps the dialog open and the checkbox checked. Only zero length
                // is rejected, so a reason made of spaces is accepted.
                if (Comment.length() == 0){
                    TastyToast.makeText(getApplication(), "กรุณาระบุเหตุผลยกเลิก ", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    dialog.dismiss();
                    dialog.cancel();
                    // Cancel-all is re-checked explicitly, and every row gets the same status and
                    // comment, so CheckDataApprove's reason check passes for all of them.
                    chkCancelAll.setChecked(true);
                    for (int i= 0;i<arraySearchApproveWorkOrders.size();i++){
                        ArraySearchApproveWorkOrder arraySearchApproveWorkOrder = arraySearchApproveWorkOrders.get(i);
                        arraySearchApproveWorkOrder.setStatusApprove("0");
                        arraySearchApproveWorkOrder.setComment(Comment);
                    }
                    myAdapterApproveWorkOrder.notifyDataSetChanged();
                }

            }
        });

        // Closing without saving unchecks cancel-all and leaves every row's status and comment as
        // they were.
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                chkCancelAll.setChecked(false);
            }
        });

        dialog.show();
    }

}
