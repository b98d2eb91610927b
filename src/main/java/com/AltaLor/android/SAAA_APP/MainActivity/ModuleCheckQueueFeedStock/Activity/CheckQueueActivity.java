/*
 * Lets a user filter queue records by factory, branch, time slot, product, status and an optional
 * date range, then shows the matching records grouped by factory and then by customer. On creation
 * it reads the login token and user id from preferences, binds the views, attaches listeners and
 * loads every filter list with one POST; choosing another factory afterwards reloads only the
 * branch list. The search button clears earlier results, posts every current selection, and nests
 * the response into factory, customer and queue lists for a RecyclerView adapter. Each request
 * runs the same way: a non-cancelable progress dialog, a short sleep on a worker thread, then the
 * request posted back to the main thread, with the dialog closed in the response or error
 * callback. The chosen dates and the two date fields are static so the static date picker
 * fragments can read and write them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileAdapter.MyAdapterHeadFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataHeadCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataHeadFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataQueueFeedStock;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayTime;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckQueueActivity extends AppCompatActivity {

    private SharedPreferences sp,spLanguage;
    private AppCompatButton Retry;
    private LinearLayout layoutErrorData,layoutSearch,LayoutNodata;
    private ProgressDialog progressDialog;
    private Spinner spinnerFactory,spinnerBranch,spinnerTime,spinnerProduct,spinnerStatus;
    private AppCompatButton btnSearch;
    private CardView cardSearch;
    private CheckBox CheckDate;
    /**
     * Held as yyyy-MM-dd text and sent as start_date and end_date. They are static so the nested
     * static dialog fragments can update them, which also means they outlive one activity instance
     * and are reset only when setDate runs during view setup.
     */
    private static String strStartDate = "",strEndDate = "";
    private String date;
    private NestedScrollView nestedScrollView;
    private TextView textSubtitle;
    private RecyclerView ListData;
    private ArrayList<ArrayBranch> arrayBranches = new ArrayList<>();
    private ArrayList<ArrayFactory> arrayFactories = new ArrayList<>();
    private ArrayList<ArrayProduct> arrayProducts = new ArrayList<>();
    private ArrayList<ArrayStatus> arrayStatuses = new ArrayList<>();
    /**
     * Working lists for building the grouped search result. At each level they are replaced rather
     * than cleared, so every customer and factory entry keeps its own list instance.
     */
    private ArrayList<ArrayDataQueueFeedStock> arrayDataQueueFeedStocks = new ArrayList<>();
    private ArrayList<ArrayDataHeadFactory> arrayDataHeadFactories = new ArrayList<>();
    private ArrayList<ArrayDataHeadCustomer> arrayDataHeadCustomers = new ArrayList<>();
    private ArrayList<ArrayTime> arrayTimes = new ArrayList<>();
    /**
     * Selected filter ids, filled by the spinner listeners and read in the search request's
     * getParams. StatusCheckDate starts at "1" to match the checkbox that SetAction ticks, and
     * TOKEN and UserID come from the login preferences in onCreate.
     */
    private String strBranchId,strProductId,strStatusId,TOKEN,UserID,strFactoryId, strTimeId, strTimeStart, strTimeEnd,StatusCheckDate = "1";
    private MyAdapterHeadFactory myAdapterHeadBranch;
    private static String Language;
    /**
     * Stays false until the config response has been handled through success, a parse failure or a
     * network error, so factory selections before then start no branch reload. A response whose
     * code is not 1 leaves it false.
     */
    private boolean StatusStart = false;
    /**
     * Static so the static date picker fragments can write the chosen date into them; onDestroy
     * releases them.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;


    /**
     * Asks for confirmation before leaving: cancel only closes the dialog, and confirm finishes
     * the activity. Both the back key and the toolbar home button come here.
     */
    private void AlertBack(){
        new SweetAlertDialog(CheckQueueActivity.this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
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
                    public void onClick(SweetAlertDialog sDialog) {
                    finish();
                    }
                })
                .show();
    }

    /**
     * Loads every filter list in one POST carrying the token and user id. The five lists are
     * replaced with fresh ones first, so a retry does not append to old entries. Each spinner gets
     * a new ArrayAdapter over its list only when code is 1. The arrays are read in a fixed order,
     * and any missing key throws JSONException, which stops parsing there and leaves the spinners
     * already set in place.
     */
    private void DataConfig(){
        arrayBranches = new ArrayList<>();
        arrayFactories = new ArrayList<>();
        arrayProducts = new ArrayList<>();
        arrayStatuses = new ArrayList<>();
        arrayTimes = new ArrayList<>();
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_bms_online.php?mode=GetConfigQueueFeedStcok",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so every outcome, including the not-found
                        // branch, closes the dialog.
                        progressDialog.dismiss();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                JSONArray array_factory = jsonObject.getJSONArray("array_factory");
                                for (int i = 0; i < array_factory.length(); i++) {
                                    JSONObject values = array_factory.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    arrayFactories.add(new ArrayFactory(strId,strName));
                                }
                                // ArrayAdapter renders each item through its toString, so the
                                // spinner text depends on the item class.
                                ArrayAdapter<ArrayFactory> dataAdapterFactory = new ArrayAdapter<ArrayFactory>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayFactories);
                                spinnerFactory.setAdapter(dataAdapterFactory);

                                // Each time entry also carries start and end times, which the time
                                // spinner listener copies into the search parameters.
                                JSONArray array_time = jsonObject.getJSONArray("array_time");
                                for (int i = 0; i < array_time.length(); i++) {
                                    JSONObject values = array_time.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    String time_start = values.getString("time_start");
                                    String time_end = values.getString("time_end");
                                    arrayTimes.add(new ArrayTime(strId,strName,time_start,time_end));
                                }
                                ArrayAdapter<ArrayTime> dataAdapterTime = new ArrayAdapter<ArrayTime>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayTimes);
                                spinnerTime.setAdapter(dataAdapterTime);

                                JSONArray array_branch = jsonObject.getJSONArray("array_branch");
                                for (int i = 0; i < array_branch.length(); i++) {
                                    JSONObject values = array_branch.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    arrayBranches.add(new ArrayBranch(strId,strName));
                                }
                                ArrayAdapter<ArrayBranch> dataAdapterRoute = new ArrayAdapter<ArrayBranch>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayBranches);
                                spinnerBranch.setAdapter(dataAdapterRoute);

                                JSONArray array_status = jsonObject.getJSONArray("array_status");
                                for (int i = 0; i < array_status.length(); i++) {
                                    JSONObject values = array_status.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    arrayStatuses.add(new ArrayStatus(strId,strName));
                                }
                                ArrayAdapter<ArrayStatus> dataAdapterStatus = new ArrayAdapter<ArrayStatus>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayStatuses);
                                spinnerStatus.setAdapter(dataAdapterStatus);

                                JSONArray array_product = jsonObject.getJSONArray("array_product");
                                for (int i = 0; i < array_product.length(); i++) {
                                    JSONObject values = array_product.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    String type = values.getString("type");
                                    String group = values.getString("group");
                                    arrayProducts.add(new ArrayProduct(strId,strName,type,group));
                                }
                                ArrayAdapter<ArrayProduct> dataAdapterProduct = new ArrayAdapter<ArrayProduct>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayProducts);
                                spinnerProduct.setAdapter(dataAdapterProduct);
                                // Set only after all five spinners have adapters; from then on a
                                // factory change reloads the branches.
                                StatusStart = true;
                            }else {
                                TastyToast.makeText(CheckQueueActivity.this, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A parse failure still enables branch reloads, unlike a response
                            // whose code is not 1.
                            StatusStart = true;
                            progressDialog.dismiss();
                            TastyToast.makeText(CheckQueueActivity.this, "เกิดข้อผิดพลาด กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StatusStart = true;
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }
        ) {
            // Volley calls this when it builds the POST body, so the token and user id are read at
            // send time, not when the request object is created.
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Runs the search with the current filters and builds three levels: factories, each with the
     * customers whose factory_id matches, each with the queue rows matching both factory and
     * customer id. For every factory it rescans the whole customer array, and for every matching
     * customer the whole queue array. Example: factories A and B, with customers c1 and c3 under A
     * and c2 under B, give A with c1 and c3 and B with c2. Results are appended to
     * arrayDataHeadFactories, so the caller must reset it first.
     */
    private void DataQueueFeedStcok(){
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_bms_online.php?mode=SearchDataQueueFeedStcok",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // The list and the search layout become visible again here after
                                // LoadSearchDataQueueFeedStcok hid them.
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);

                                JSONArray array_factory = jsonObject.optJSONArray("array_factory");
                                for (int i = 0; i < array_factory.length(); i++) {
                                    JSONObject values = array_factory.getJSONObject(i);
                                    String factory_id = values.getString("factory_id");
                                    String factory_name = values.getString("factory_name");
                                    // A fresh customer list per factory, so no two factories share
                                    // customer entries.
                                    arrayDataHeadCustomers = new ArrayList<>();
                                    JSONArray array_customer = jsonObject.optJSONArray("array_customer");
                                    for (int c = 0; c < array_customer.length(); c++) {
                                        JSONObject values1 = array_customer.getJSONObject(c);
                                        String mlm_id = values1.getString("mlm_id");
                                        String mlm_name = values1.getString("mlm_name");
                                        String factory_id_in = values1.getString("factory_id");
                                        // Customers of another factory are skipped. A factory with
                                        // no matching customer still gets a head entry holding an
                                        // empty list.
                                        if (factory_id_in.equals(factory_id)) {
                                            // A new queue list per matching customer, so the list
                                            // already handed to the previous customer's head entry
                                            // is left intact.
                                            arrayDataQueueFeedStocks = new ArrayList<>();
                                            JSONArray array_queue = jsonObject.optJSONArray("array_queue");
                                            for (int q = 0; q < array_queue.length(); q++) {
                                                JSONObject valuesQue = array_queue.getJSONObject(q);
                                                String factory_id_in_que = valuesQue.getString("factory_id");
                                                String mlm_id_que = valuesQue.getString("mlm_id");
                                                // Matching on both ids keeps rows for the same
                                                // customer id under a different factory out of this
                                                // list.
                                                if (factory_id_in_que.equals(factory_id_in) && mlm_id_que.equals(mlm_id)){
                                                    String queue_no = valuesQue.getString("queue_no");
                                                    String receive_date = valuesQue.getString("receive_date");
                                                    String factory_name_que = valuesQue.getString("factory_name");
                                                    String branch_id = valuesQue.getString("branch_id");
                                                    String branch_name = valuesQue.getString("branch_name");
                                                    String receive_time = valuesQue.getString("receive_time");
                                                    String user_id = valuesQue.getString("user_id");
                                                    String user_name = valuesQue.getString("user_name");
                                                    String mlm_name_que = valuesQue.getString("mlm_name");
                                                    String product_id = valuesQue.getString("product_id");
                                                    String product_name = valuesQue.getString("product_name");
                                                    String status_id = valuesQue.getString("status_id");
                                                    String status_name = valuesQue.getString("status_name");

                                                    arrayDataQueueFeedStocks.add(new ArrayDataQueueFeedStock(queue_no,receive_date,factory_id_in_que,factory_name_que,branch_id,branch_name,receive_time,user_id,user_name,mlm_id_que,mlm_name_que,product_id,product_name,status_id,status_name));
                                                }
                                            }
                                            arrayDataHeadCustomers.add(new ArrayDataHeadCustomer(mlm_id,mlm_name,arrayDataQueueFeedStocks));
                                        }
                                    }
                                    arrayDataHeadFactories.add(new ArrayDataHeadFactory(factory_id,factory_name,arrayDataHeadCustomers));
                                }
                                // Old recycled views are dropped and a new layout manager and
                                // adapter are set, so each search renders from scratch instead of
                                // updating the previous adapter.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication());
                                layoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);
                                myAdapterHeadBranch = new MyAdapterHeadFactory(getApplicationContext(), arrayDataHeadFactories,CheckQueueActivity.this);
                                ListData.setAdapter(myAdapterHeadBranch);
                                ListData.invalidate();
                                // Scrolls only when at least one factory came back. The scroll
                                // runs 500 ms later, and its target offset is the search card's
                                // height.
                                if (arrayDataHeadFactories.size()!=0){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, cardSearch.getHeight());
                                        }
                                    }, 500);
                                }
                            }else {
                                // A code other than 1 shows the empty-state layout and an info
                                // toast.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // On a parse failure the factories built so far are never handed to an
                            // adapter; the empty-state layout and an alert are shown instead.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error shows both the local alert and the shared Volley error
                        // message.
                        LayoutNodata.setVisibility(View.VISIBLE);
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");

                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }
        ) {
            // Every filter is sent as picked, including time_start and time_end from the chosen
            // slot. check_date is "1" when the date box is ticked and "-1" otherwise, and
            // start_date and end_date are sent in both cases.
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", strBranchId);
                params.put("factory_id", strFactoryId);
                params.put("product_id", strProductId);
                params.put("status_id", strStatusId);
                params.put("time_id", strTimeId);
                params.put("time_start", strTimeStart);
                params.put("time_end", strTimeEnd);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("check_date", StatusCheckDate);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Shows a non-cancelable progress dialog, then starts a worker thread that sleeps 100 ms and
     * posts DataConfig to the handler. The handler is created here on the main thread, so
     * DataConfig and the view updates in its callbacks run on the main thread. Only those
     * callbacks close the dialog.
     */
    private void LoadData() {
        // A new dialog replaces the field on each call, and the callbacks dismiss whichever dialog
        // the field holds when they run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored and the request is still posted.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataConfig();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same pattern as LoadData but ends in RelateBranch; the factory spinner calls it once
     * StatusStart is true.
     */
    private void LoadRelateBranch() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RelateBranch();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Replaces only the branch list with the branches returned for strFactoryId and gives the
     * branch spinner a new adapter. The other spinners and their selections stay as they were, and
     * a successful response leaves StatusStart unchanged.
     */
    private void RelateBranch(){
        arrayBranches = new ArrayList<>();
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_bms_online.php?mode=GetRelateBranchFeedStcok",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                JSONArray array_branch = jsonObject.getJSONArray("array_branch");
                                for (int i = 0; i < array_branch.length(); i++) {
                                    JSONObject values = array_branch.getJSONObject(i);
                                    String strId = values.getString("id");
                                    String strName = values.getString("name");
                                    arrayBranches.add(new ArrayBranch(strId,strName));
                                }
                                ArrayAdapter<ArrayBranch> dataAdapterRoute = new ArrayAdapter<ArrayBranch>(CheckQueueActivity.this, R.layout.custom_spinner_item_receive_qws, arrayBranches);
                                spinnerBranch.setAdapter(dataAdapterRoute);
                            }else {
                                // The list field was already replaced before the request, but the
                                // spinner keeps its previous adapter and so still shows the old
                                // branches.
                                TastyToast.makeText(CheckQueueActivity.this, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            StatusStart = true;
                            progressDialog.dismiss();
                            TastyToast.makeText(CheckQueueActivity.this, "เกิดข้อผิดพลาด กรุณาลองใหม่ภายหลัง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StatusStart = true;
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(),error,Language);
                    }
                }
        ) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("factory_id", strFactoryId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Start date picker. It is static, as DialogFragment subclasses must be for the fragment
     * manager to recreate them, so it reaches the activity's state only through the static fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Opens on strStartDate, or on today when that is empty. The text is split on hyphens
            // and the month is lowered by one because DatePickerDialog months run from 0 to 11, so
            // a month part of 03 becomes 2.
            String[] part = (strStartDate.length() == 0 ? dateFormat.format(c.getTime()) : strStartDate).split("-");
            int yy = Integer.valueOf(part[0]);
            int mm = Integer.valueOf(part[1])- 1;
            int dd = Integer.valueOf(part[2]);
            Dialog dialogCV = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,yy, mm, dd);
            dialogCV.setTitle("วันที่เริ่มทำรายการ");
            return dialogCV;
        }

        /**
         * Writes the pick back as yyyy-MM-dd with a zero-padded month and day, adding one to the
         * 0-based month: month index 2 with day 5 gives the parts 03 and 05. The field shows the
         * text from CustomApplication.dateThai, while strStartDate keeps the hyphenated form that
         * is sent to the server.
         */
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            strStartDate = String.format("%d-%02d-%02d", yy, mm + 1, dd);
            String dateThaI = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(dateThaI);
        }
    }

    /**
     * Same as the start picker, but reads and writes strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String[] part = (strEndDate.length() == 0 ? dateFormat.format(c.getTime()) : strEndDate).split("-");
            int yy = Integer.valueOf(part[0]);
            int mm = Integer.valueOf(part[1])- 1;
            int dd = Integer.valueOf(part[2]);
            Dialog dialogCV = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,yy, mm, dd);
            dialogCV.setTitle("วันที่สิ้นสุด");
            return dialogCV;
        }

        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            strEndDate = String.format("%d-%02d-%02d", yy, mm + 1, dd);
            String dateThaI = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(dateThaI);
        }
    }

    /**
     * Attaches every listener, so the views must already be bound by SetViewId. Retry hides the
     * error layout and reloads the config.
     */
    private void SetAction(){
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadData();
            }
        });

        // Each date field opens a picker both when it gains focus and when it is clicked, hiding
        // the soft keyboard first. A click on a field that already has focus causes no focus
        // change, so the click listener covers repeat taps.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        // The range starts ticked with both date fields disabled, matching the initial
        // StatusCheckDate of "1". Unticking sends "-1" and enables the fields.
        CheckDate.setChecked(true);
        inputStartDate.setEnabled(false);
        inputEndDate.setEnabled(false);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDate.isChecked()){
                    StatusCheckDate = "1";
                    inputStartDate.setEnabled(false);
                    inputEndDate.setEnabled(false);
                }else {
                    StatusCheckDate = "-1";
                    inputStartDate.setEnabled(true);
                    inputEndDate.setEnabled(true);
                }
            }
        });

        // Every selection stores the factory id. Only once StatusStart is true does it also reload
        // the branch list for that factory.
        spinnerFactory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayFactory arrayFactory = (ArrayFactory) adapterView.getSelectedItem();
                strFactoryId = arrayFactory.getId();
                if (StatusStart){
                    LoadRelateBranch();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayBranch arrayBranch = (ArrayBranch) adapterView.getSelectedItem();
                strBranchId = arrayBranch.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Keeps the slot's id together with its start and end times; all three are sent with the
        // search.
        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayTime arrayTime = (ArrayTime) adapterView.getSelectedItem();
                strTimeId = arrayTime.getId();
                strTimeStart = arrayTime.getTime_start();
                strTimeEnd = arrayTime.getTime_end();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayProduct arrayProduct = (ArrayProduct) adapterView.getSelectedItem();
                strProductId = arrayProduct.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayStatus arrayStatus = (ArrayStatus) adapterView.getSelectedItem();
                strStatusId = arrayStatus.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Each click rebuilds the results from scratch through LoadSearchDataQueueFeedStcok.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoadSearchDataQueueFeedStcok();
            }
        });
    }

    /**
     * Binds the views and styles the date fields, then calls setDate last because it writes into
     * inputStartDate and inputEndDate.
     */
    private void SetViewId(){
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);
        nestedScrollView = findViewById(R.id.slid);
        spinnerFactory = findViewById(R.id.spinner_factory);
        spinnerBranch = findViewById(R.id.spinner_branch);
        spinnerTime = findViewById(R.id.spinner_time);
        spinnerProduct = findViewById(R.id.spinner_product);
        spinnerStatus = findViewById(R.id.spinner_status);
        cardSearch = findViewById(R.id.card_search);
        layoutSearch = findViewById(R.id.layout_search);
        LayoutNodata = findViewById(R.id.layout_not_data);
        inputStartDate = findViewById(R.id.start_date);
        inputEndDate = findViewById(R.id.end_date);
        CheckDate = findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getApplication(),R.font.kanit_light));
        btnSearch = findViewById(R.id.btn_search);
        // The calendar icon is sized to 18 dp, so a density of 2.0 gives bounds of 36 by 36
        // pixels. setCompoundDrawables uses the bounds as set, and both fields share the one
        // Drawable instance.
        float scale = getResources().getDisplayMetrics().density;

        Drawable drawableStart = getResources().getDrawable(R.drawable.ic_calendar);
        drawableStart.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputStartDate.setCompoundDrawables(drawableStart, null, null, null);
        inputEndDate.setCompoundDrawables(drawableStart, null, null, null);

        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        ListData.setNestedScrollingEnabled(false);

        setDate();
    }

    /**
     * Error alert that back or an outside touch cannot dismiss; only its confirm button closes it.
     */
    private void ShowAlertFail(String massage){
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(CheckQueueActivity.this, SweetAlertDialog.ERROR_TYPE);
        mSweetAlertDialog.setTitleText("แจ้งเตือน!");
        mSweetAlertDialog.setContentText(massage);
        mSweetAlertDialog.setConfirmText("ตกลง");
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        mSweetAlertDialog.show();
    }

    /**
     * Sets both dates to today and shows them through CustomApplication.dateThai. The values are
     * rebuilt from parsed integers, so month and day lose their leading zeros and a month of 03 is
     * stored as 3. The pickers still read this form because Integer.valueOf accepts both forms,
     * and they write padded values back. Start and end are built from the same parts, so both
     * equal today.
     */
    private void setDate() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date= simpleDateFormat.format(c.getTime());
        strStartDate  = date;
        strEndDate  = date;
        String[] part = date.split("-");

        int Year =  Integer.valueOf(part[0]);
        int month =  Integer.valueOf(part[1]);
        int day =  Integer.valueOf(part[2]);

        if (month == 0){
            month = 12;
            Year = Year - 1;
        }

        strStartDate = Year+"-"+month+"-"+day;
        String stdate = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(stdate);

        Year =  Integer.valueOf(part[0]);
        month =  Integer.valueOf(part[1]);
        day =  Integer.valueOf(part[2]);
        strEndDate = Year+"-"+month+"-"+day;
        String eddate = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(eddate);
    }

    /**
     * Starts a new search. It resets the three result lists because DataQueueFeedStcok only
     * appends, and hides the list, the search layout and the empty-state layout. It then uses the
     * same delayed-post pattern to run the request on the main thread.
     */
    public void LoadSearchDataQueueFeedStcok() {
        arrayDataQueueFeedStocks = new ArrayList<>();
        arrayDataHeadFactories = new ArrayList<>();
        arrayDataHeadCustomers = new ArrayList<>();
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataQueueFeedStcok();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Order matters here: the credentials are read before any request, the views are bound before
     * listeners attach, and the config load starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_queue);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Missing keys yield empty strings, and those are still sent as TOKEN and User_id.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
        SetViewId();
        SetAction();
        LoadData();
    }

    @Override
    public void onBackPressed() {
        AlertBack();
    }

    /**
     * The toolbar up arrow goes through the same confirmation as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving the screen calls MyApplication.activityPaused from onPause, onStop and onDestroy
     * alike, while onResume calls activityResumed.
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
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        // The static fields are cleared only if they still point at this instance's view.
        // Destroying an older instance after a newer one has bound its views therefore does not
        // null the newer ones.
        if (inputStartDate == findViewById(R.id.start_date)) {
            inputStartDate = null;
            inputEndDate = null;
        }
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Language is fixed to th before any other lifecycle method runs, and the base context is
     * wrapped through SettingLanguage with the same value. Language is later passed to
     * CustomApplication.AlertVollyError.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage",MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }
}
