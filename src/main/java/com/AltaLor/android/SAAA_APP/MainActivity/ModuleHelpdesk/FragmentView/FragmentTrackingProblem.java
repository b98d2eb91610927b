/*
 * Shows a helpdesk problem-tracking search screen. It loads status options into a spinner, lets
 * the user pick a date range through two date-picker dialogs, and on a search posts the filters to
 * the server and lists the matching records in a RecyclerView. onCreateView starts the status load
 * and fills in default dates. The search button runs setNewLimit, then LoadDataSearch, then
 * getDataSearch, which builds the first page of ten records and a fresh adapter. Scrolling the
 * NestedScrollView to its bottom calls setLoadLimitItem, which after a pause runs
 * getTrackingProblemsRefresSearch to append the next page to the same list. The offset, page size,
 * server row count and two load flags are shared across these steps, and the chosen dates live in
 * static fields so the static dialog classes can read and write them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter.MyAdapterTackingProblem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFileClose;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayStatusHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayTrackingProblem;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search state lives in instance fields and is reset for each search by setNewLimit. Only the two
 * date strings and the two date views are static, so every instance and both dialog classes share
 * them.
 */
public class FragmentTrackingProblem extends Fragment {

    // region "Defind Value"
    private View v;
    private SharedPreferences sp;
    /**
     * Read once in onCreateView from LoginPreferences. A missing key becomes an empty string, and
     * that value is posted unchanged as TOKEN or User_id with every request.
     */
    private String UserID;
    private String TOKEN;
    /**
     * Today as yyyy-MM-dd. Only setDate sets and reads it, to derive the default range.
     */
    private String date;
    private String TypeShift;
    /**
     * Sent as check_date with every search and page request. Nothing in this class changes it from
     * 1.
     */
    private String StatusCheckDate = "1";
    private Spinner spinnerStatus;
    /**
     * Its text is copied into strWorkID only when the search button is pressed.
     */
    private AutoCompleteTextView inputWorkID;
    /**
     * Static so the static date picker dialogs below can write the chosen date back. They always
     * reach the views from the most recently created view of this fragment, and are cleared when
     * that view is destroyed unless a newer view holds them.
     */
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    /**
     * Start of the range as year-month-day text. It is unpadded when setDate writes it and
     * zero-padded when the picker writes it; both forms parse, because readers split it on '-' and
     * convert each part with Integer.valueOf.
     */
    private static String strStartDate = "";
    /**
     * End of the range, in the same forms and with the same sharing as strStartDate.
     */
    private static String strEndDate = "";
    /**
     * Set only in the search click handler. Page requests reuse it, and a new value only ever
     * arrives together with a new search, so every page of a search sends the same work id.
     */
    private String strWorkID;
    /**
     * -1 matches the id of the all-statuses entry that getConfigHelpdesk puts first in the
     * spinner, so a search made before any selection asks for every status.
     */
    private String strStatusHelpdesk = "-1";
    /** Filters of the current search, so every page of it is requested with the same ones. */
    private String pageStatusHelpdesk, pageStartDate, pageEndDate;
    private AppCompatButton btnSearchData;
    private RecyclerView ListData;
    /**
     * Backs the spinner adapter. getConfigHelpdesk clears and refills it.
     */
    private ArrayList<ArrayStatusHelpdesk> arrayStatusHelpdesks = new ArrayList<>();
    /**
     * Records of the current search. getDataSearch replaces it with a new list before building the
     * adapter; page loads append to it, and its size becomes the next page's offset.
     */
    private ArrayList<ArrayTrackingProblem> arrayTrackingProblems = new ArrayList<>();
    /**
     * Working lists for one record's attachments. Each record gets a freshly created list, so no
     * two records are ever handed the same list object.
     */
    private ArrayList<ArrayFile> arrayFiles = new ArrayList<>();
    private ArrayList<ArrayFileClose> arrayFileCloses = new ArrayList<>();
    private MyAdapterTackingProblem myAdapterTackingProblem;
    /**
     * Shared by the config load and the search load. The callbacks dismiss whatever dialog the
     * field holds when the response arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Server's total row count for the current filters, kept as text. It is sent back as numrow
     * and gates the completion toast. It becomes 0 when a response has no num_row, which stops
     * paging.
     */
    private String CheckNumRow = "-1"; // -1 เป็นเลขเริ่มต้น
    /**
     * Shows the total count. The scroll listener parses this text to decide whether more pages
     * exist, and the same view is handed to the adapter.
     */
    private TextView textNumRow;
    private LinearLayout layutSearch;
    private NestedScrollView nestedScrollView;
    private LinearLayout LayoutLoadLimitData;
    /**
     * Row offset sent as LimitStart. It is 0 for a new search, then the number of records already
     * loaded.
     */
    private int LimitStart = 0;
    /**
     * Page size. Every path in this class keeps it at 10.
     */
    private int LimitItem = 10 ;
    /**
     * Identity token for page loads. setNewLimit and each setLoadLimitItem replace it, so a
     * delayed page load whose captured handler is no longer the current one is dropped.
     */
    private Handler handler;
    /**
     * Limits the all-loaded toast to at most once per search. setNewLimit clears it.
     */
    private boolean statusEndLoad = false;
    /**
     * True when no page request is in flight. The scroll listener clears it before calling
     * setLoadLimitItem. It is set back in every outcome of the page request, and also when a stale
     * page load is dropped.
     */
    private boolean statusLoad = true;

    public FragmentTrackingProblem() {
        handler = new Handler();
    }
    // endregion "Defind Value"

    // region "project"
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_tracking_problem, container, false);
        // Keeps the soft keyboard hidden when the screen first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        //findViewById
        inputWorkID = v.findViewById(R.id.workorder_id);
        spinnerStatus = v.findViewById(R.id.spinner_staus);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        btnSearchData = v.findViewById(R.id.btn_search);
        ListData = v.findViewById(R.id.list_data);
        // hasFixedSize is false because the list grows as pages are appended. Nested scrolling is
        // off, so the outer NestedScrollView does all the scrolling; that is why paging is
        // detected on the scroll view rather than on the RecyclerView.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        textNumRow = v.findViewById(R.id.text_num_row);
        layutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        nestedScrollView = v.findViewById(R.id.slid);

        //custom icon in edittext
        float ret = getResources().getDisplayMetrics().density;
        Drawable d = getResources().getDrawable(R.drawable.ic_calendar);
        // Converts 18 dp to pixels, so at density 2.0 the bounds are 36 by 36.
        // setCompoundDrawables draws with the bounds exactly as set, so they must be set before
        // the call.
        d.setBounds(0, 0, Math.round(18.0f * ret), Math.round(18.0f * ret));
        // The same Drawable instance serves both fields, so both show the icon at the same size.
        inputStartDate.setCompoundDrawables(d, null, null, null);
        inputEndDate.setCompoundDrawables(d, null, null, null);

        // check auto load scrollbat in bottom
        if (nestedScrollView != null) {
            // Fires on every scroll change, but paging decisions are made only when the view
            // reaches its bottom.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when the scroll offset covers the content height minus
                    // the viewport height. For example, 2000 px of content in an 800 px view
                    // triggers at scrollY 1200 or more.
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Integer.parseInt needs this text to be a whole number, as written by
                        // getDataSearch.
                        int strNumRow = Integer.parseInt(textNumRow.getText().toString());
                        int CountArrayTrackingProblem = arrayTrackingProblems.size(); // หาจำนวน ข้อมูลใน Array
                        // True when the server holds more rows than are loaded and at least one is
                        // loaded. A total of 25 with 10 loaded asks for more; 25 of 25 falls to
                        // the else branch. An empty result also falls to the else branch, which
                        // stops paging.
                        if (CountArrayTrackingProblem < strNumRow && CountArrayTrackingProblem != 0) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // The footer stays visible while a page loads. statusLoad blocks
                            // further requests from repeated scroll events until that page's
                            // response resets it.
                            if (statusLoad) {
                                statusLoad = false; // false เพื่อกัน รีเควส ไม่ให้รีเควส ซ้ำ
                                setLoadLimitItem();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // Runs only after a search response has set CheckNumRow, and
                            // statusEndLoad keeps the completion toast to once per search.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad) { // loaddata ไม่ใช่ -1 (หมายถึงเริ่มโหลดข้อมูล ครั้งแรกอยู่)
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), "โหลดข้อมูลเสร็จสิ้น", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }
            });
        }
        //method
        LoadgetDataConfig();
        setDate();
        setInputDate();

        // select spinner
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items are the ArrayStatusHelpdesk objects built by getConfigHelpdesk. The chosen
                // id becomes the status filter for the next search.
                ArrayStatusHelpdesk selected = (ArrayStatusHelpdesk) parent.getSelectedItem();
                strStatusHelpdesk = selected.getId();
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSearchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strWorkID = inputWorkID.getText().toString();
                // The results stay hidden until getDataSearch succeeds and shows them again. On a
                // failed or empty search they remain hidden.
                LayoutLoadLimitData.setVisibility(View.GONE);
                ListData.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);
                // Disabled to stop a second search during the 100 ms pause. getDataSearch enables
                // it again as soon as it builds the request, before any response arrives.
                btnSearchData.setEnabled(false);
                btnSearchData.setClickable(false);
                // Resets paging, then starts the delayed search.
                setNewLimit();
            }
        });

        return v;
    }
    // endregion "project"
    private void LoadDataSearch(){
        // Shows a modal spinner that the search response callbacks dismiss. setCancelable(false)
        // keeps it on screen until then.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // This Handler is created on the main thread. getDataSearch therefore runs there after a
        // 100 ms pause on a worker thread, so the request is queued and the views are changed from
        // the main thread.
        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // An interrupted sleep is ignored, and the post below still happens.
                    Thread.sleep(100);

                } catch (Exception e) {



                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataSearch();
                    }
                });

            }
        }).start();
    }

    private void LoadgetDataConfig() {
        // Follows the same pattern as LoadDataSearch: a modal dialog, a 100 ms worker pause, then
        // getConfigHelpdesk on the main thread, whose callbacks dismiss the dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler uiHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(100);

                } catch (Exception e) {



                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getConfigHelpdesk();
                    }
                });

            }
        }).start();
    }

    private void getConfigHelpdesk(){
        // Posts the login fields with page=tracking and fills the status spinner from the
        // array_status of the reply.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://helpdesk-api.example/application/sql_ews.php?mode=getConfigHelpdesk", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // The reply must hold a StatusID. A body that is not JSON, or that lacks the
                    // key, is caught below as a JSONException.
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1){
                        JSONArray jsonArraystatus_array = jObj.getJSONArray("array_status");
                        // Cleared before rebuilding so a repeated load doesn't duplicate entries.
                        // The -1 all-statuses entry always comes first, before the server's
                        // entries.
                        arrayStatusHelpdesks.clear();
                        arrayStatusHelpdesks.add(new ArrayStatusHelpdesk("-1", "== ทั้งหมด ==")); // add config
                        // Each entry needs config_id and node_name_th. A single missing key sends
                        // the whole reply to the JSONException handler, and no adapter is set.
                        for (int i = 0; i < jsonArraystatus_array.length(); i++) {
                            JSONObject jsonObjectstatus_array = jsonArraystatus_array.getJSONObject(i);
                            String config_id = jsonObjectstatus_array.getString("config_id");
                            String node_name_th = jsonObjectstatus_array.getString("node_name_th");
                            arrayStatusHelpdesks.add(new ArrayStatusHelpdesk(config_id, node_name_th)); // add config

                        }
                        // เเสดงรายการ ในSpinner
                        ArrayAdapter<ArrayStatusHelpdesk> spinnerArrayAdapter = new ArrayAdapter<ArrayStatusHelpdesk>(getActivity(), R.layout.custom_spinner_item, arrayStatusHelpdesks);
                        // ArrayAdapter displays each item through its toString().
                        spinnerStatus.setAdapter(spinnerArrayAdapter);
                    }else{
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }catch (JSONException e) {
                    // JSON error
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Volley's NoConnectionError is a subclass of NetworkError, so it is tested here,
                // together with TimeoutError, before the NetworkError branch. Any other
                // VolleyError type only dismisses the dialog, without a message.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these when it builds the form-encoded POST body.
                Map<String, String> params = new HashMap<String, String>();
                // Posting parameters to volley url
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("page", "tracking");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(strReq);
    }

    private void getDataSearch(){
        // Starts a new list for the new search. The list on screen is untouched until the new
        // adapter replaces it below.
        arrayTrackingProblems = new ArrayList<>();
        // Snapshot of the filters for this search. Page loads send the snapshot, so changing the
        // spinner or the dates afterwards only affects the next search. The first page itself
        // sends the live fields as they stand when Volley reads getParams.
        pageStatusHelpdesk = strStatusHelpdesk;
        pageStartDate = strStartDate;
        pageEndDate = strEndDate;
        // Re-enabled when the request is built, not when its answer arrives.
        btnSearchData.setEnabled(true);
        btnSearchData.setClickable(true);
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://helpdesk-api.example/application/sql_ews.php?mode=getTrackingProblem", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1){
                        try {
                            // num_row is the server's total for these filters, not the page size.
                            // If it is missing, 0 makes the scroll check (loaded < total) false,
                            // so no further page is ever requested.
                            String num_row = jObj.getString("num_row");
                            CheckNumRow = num_row;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0"; //ตั้งค่า 0 เพื่อกันไม่ให้เรียกดูข้อมูล
                        }
                        // The count is written before the records are parsed, so the scroll
                        // listener has a number to parse even if parsing below fails.
                        textNumRow.setText(CheckNumRow);
                        ListData.setVisibility(View.VISIBLE);
                        layutSearch.setVisibility(View.VISIBLE);
                        // Every record must carry every key read below. getString throws on a
                        // missing key, the whole response goes to the JSONException handler, and
                        // no new adapter is set.
                        JSONArray jsonArraylist_array = jObj.getJSONArray("array_problem");
                        for (int i = 0; i < jsonArraylist_array.length(); i++) {
                            JSONObject jsonObjectlist_array = jsonArraylist_array.getJSONObject(i);

                            //problem
                            String workorder_id = jsonObjectlist_array.getString("workorder_id");
                            String operate_date = jsonObjectlist_array.getString("operate_date");
                            String operate_time = jsonObjectlist_array.getString("operate_time");
                            String problem_user_id = jsonObjectlist_array.getString("problem_user_id");
                            String problem_user_name = jsonObjectlist_array.getString("problem_user_name");
                            String problem_user_surname = jsonObjectlist_array.getString("problem_user_surname");
                            String company_name = jsonObjectlist_array.getString("company_name");
                            String site = jsonObjectlist_array.getString("site");
                            String postion_name = jsonObjectlist_array.getString("postion_name");
                            String e_mail = jsonObjectlist_array.getString("e_mail");
                            String tel_office = jsonObjectlist_array.getString("tel_office");
                            String tel = jsonObjectlist_array.getString("tel");
                            String user_id_behalf = jsonObjectlist_array.getString("user_id_behalf");
                            String th_name_behalf = jsonObjectlist_array.getString("th_name_behalf");
                            String th_surname_behalf = jsonObjectlist_array.getString("th_surname_behalf");
                            String problem_site = jsonObjectlist_array.getString("problem_site");
                            String problem_branch = jsonObjectlist_array.getString("problem_branch");
                            String problem_dep = jsonObjectlist_array.getString("problem_dep");
                            String problem_type = jsonObjectlist_array.getString("problem_type");
                            String system = jsonObjectlist_array.getString("system");
                            String problem = jsonObjectlist_array.getString("problem");
                            String problem_detail = jsonObjectlist_array.getString("problem_detail");
                            String problem_status = jsonObjectlist_array.getString("problem_status");
                            String problem_status_name = jsonObjectlist_array.getString("problem_status_name");
                            String problem_status_color = jsonObjectlist_array.getString("problem_status_color");
                            String problem_recipint = jsonObjectlist_array.getString("problem_recipint");

                            //file
                            arrayFiles = new ArrayList<>();
                            JSONArray jsonArrayarray_file = jsonObjectlist_array.getJSONArray("array_file");
                            for (int s = 0; s < jsonArrayarray_file.length(); s++) {
                                JSONObject jsonObjectarray_file = jsonArrayarray_file.getJSONObject(s);
                                String file_path = jsonObjectarray_file.getString("file_path");
                                String file_name = jsonObjectarray_file.getString("file_name");
                                arrayFiles.add(new ArrayFile(file_path, file_name));
                            }

                            //close
                            String operate_date_close = jsonObjectlist_array.getString("operate_date_close");
                            String operate_time_close = jsonObjectlist_array.getString("operate_time_close");
                            String user_id_close = jsonObjectlist_array.getString("user_id_close");
                            String user_name_close = jsonObjectlist_array.getString("user_name_close");
                            String user_surname_close = jsonObjectlist_array.getString("user_surname_close");
                            String close_problem_type = jsonObjectlist_array.getString("close_problem_type");
                            String slove_problem = jsonObjectlist_array.getString("slove_problem");
                            String notation = jsonObjectlist_array.getString("notation");
                            String cost = jsonObjectlist_array.getString("cost");

                            //file close
                            arrayFileCloses = new ArrayList<>();
                            JSONArray jsonArrayarray_file_close = jsonObjectlist_array.getJSONArray("array_file_close");
                            for (int s = 0; s < jsonArrayarray_file_close.length(); s++) {
                                JSONObject jsonObjectarray_file_close = jsonArrayarray_file_close.getJSONObject(s);
                                String file_path = jsonObjectarray_file_close.getString("file_path");
                                String file_name = jsonObjectarray_file_close.getString("file_name");
                                arrayFileCloses.add(new ArrayFileClose(file_path,file_name));
                            }

                            // add array
                            // "","" -> problem_company_group, problem_company_group_select =>ในหน้าทำรายการ helpdesk
                            arrayTrackingProblems.add(new ArrayTrackingProblem(workorder_id,operate_date,operate_time,problem_user_id,problem_user_name,
                                    problem_user_surname,"","",company_name,site,postion_name,e_mail,tel_office,tel,user_id_behalf,th_name_behalf,
                                    th_surname_behalf,problem_site,problem_branch,problem_dep,problem_type,system,problem,problem_detail,problem_status,
                                    problem_status_name,problem_status_color,problem_recipint,arrayFiles,operate_date_close,operate_time_close,user_id_close,
                                    user_name_close,user_surname_close,close_problem_type,slove_problem,notation,cost,"",arrayFileCloses));
                        }

                        // Rebinds from scratch: views recycled from the previous search are
                        // dropped, and a new layout manager and adapter are built over the new
                        // list. Page loads later append to this list and only notify this adapter.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(layoutManager);
                        myAdapterTackingProblem = new MyAdapterTackingProblem(getContext(), arrayTrackingProblems, textNumRow, getActivity());
                        ListData.setAdapter(myAdapterTackingProblem);
                        ListData.invalidate();
                    }else{
                        // For a StatusID other than 1, a no-data notice is shown. The result
                        // layouts stay hidden from the click, and CheckNumRow stays -1, so the
                        // scroll listener never shows the completion toast.
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }catch (JSONException e) {
                    // JSON error
                    Log.e("test", e.getMessage());
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Uses the same error-to-message mapping as the config request. The button is
                // already enabled again, and the result layouts stay hidden.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Posting parameters to volley url
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // Limits go as decimal text. The first page always sends LimitStart 0, LimitItem
                // 10 and numrow -1, as set by setNewLimit.
                params.put("work_id", strWorkID);
                params.put("status_id", strStatusHelpdesk);
                params.put("check_date", StatusCheckDate);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(strReq);
    }

    private void getTrackingProblemsRefresSearch(){
        // Uses the same endpoint as getDataSearch, but for a following page. It appends to
        // arrayTrackingProblems instead of replacing it, and it reads neither num_row nor the
        // visibility of the result layouts.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://helpdesk-api.example/application/sql_ews.php?mode=getTrackingProblem", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1){
                        JSONArray jsonArraylist_array = jObj.getJSONArray("array_problem");
                        for (int i = 0; i < jsonArraylist_array.length(); i++) {
                            JSONObject jsonObjectlist_array = jsonArraylist_array.getJSONObject(i);

                            //problem
                            String workorder_id = jsonObjectlist_array.getString("workorder_id");
                            String operate_date = jsonObjectlist_array.getString("operate_date");
                            String operate_time = jsonObjectlist_array.getString("operate_time");
                            String problem_user_id = jsonObjectlist_array.getString("problem_user_id");
                            String problem_user_name = jsonObjectlist_array.getString("problem_user_name");
                            String problem_user_surname = jsonObjectlist_array.getString("problem_user_surname");
                            // Unlike the first page, each record here must also carry
                            // problem_company_group, problem_company_group_select and queue. If
                            // any is missing, getString throws and the whole page is abandoned.
                            String problem_company_group = jsonObjectlist_array.getString("problem_company_group");
                            String problem_company_group_select = jsonObjectlist_array.getString("problem_company_group_select");
                            String company_name = jsonObjectlist_array.getString("company_name");
                            String site = jsonObjectlist_array.getString("site");
                            String postion_name = jsonObjectlist_array.getString("postion_name");
                            String e_mail = jsonObjectlist_array.getString("e_mail");
                            String tel_office = jsonObjectlist_array.getString("tel_office");
                            String tel = jsonObjectlist_array.getString("tel");
                            String user_id_behalf = jsonObjectlist_array.getString("user_id_behalf");
                            String th_name_behalf = jsonObjectlist_array.getString("th_name_behalf");
                            String th_surname_behalf = jsonObjectlist_array.getString("th_surname_behalf");
                            String problem_site = jsonObjectlist_array.getString("problem_site");
                            String problem_branch = jsonObjectlist_array.getString("problem_branch");
                            String problem_dep = jsonObjectlist_array.getString("problem_dep");
                            String problem_type = jsonObjectlist_array.getString("problem_type");
                            String system = jsonObjectlist_array.getString("system");
                            String problem = jsonObjectlist_array.getString("problem");
                            String problem_detail = jsonObjectlist_array.getString("problem_detail");
                            String problem_status = jsonObjectlist_array.getString("problem_status");
                            String problem_status_name = jsonObjectlist_array.getString("problem_status_name");
                            String problem_status_color = jsonObjectlist_array.getString("problem_status_color");
                            String problem_recipint = jsonObjectlist_array.getString("problem_recipint");

                            //file
                            arrayFiles = new ArrayList<>();
                            JSONArray jsonArrayarray_file = jsonObjectlist_array.getJSONArray("array_file");
                            for (int s = 0; s < jsonArrayarray_file.length(); s++) {
                                JSONObject jsonObjectarray_file = jsonArrayarray_file.getJSONObject(s);
                                String file_path = jsonObjectarray_file.getString("file_path");
                                String file_name = jsonObjectarray_file.getString("file_name");
                                arrayFiles.add(new ArrayFile(file_path, file_name));
                            }

                            //close
                            String operate_date_close = jsonObjectlist_array.getString("operate_date_close");
                            String operate_time_close = jsonObjectlist_array.getString("operate_time_close");
                            String user_id_close = jsonObjectlist_array.getString("user_id_close");
                            String user_name_close = jsonObjectlist_array.getString("user_name_close");
                            String user_surname_close = jsonObjectlist_array.getString("user_surname_close");
                            String close_problem_type = jsonObjectlist_array.getString("close_problem_type");
                            String slove_problem = jsonObjectlist_array.getString("slove_problem");
                            String notation = jsonObjectlist_array.getString("notation");
                            String cost = jsonObjectlist_array.getString("cost");
                            String queue = jsonObjectlist_array.getString("queue");

                            //file close
                            arrayFileCloses = new ArrayList<>();
                            JSONArray jsonArrayarray_file_close = jsonObjectlist_array.getJSONArray("array_file_close");
                            for (int s = 0; s < jsonArrayarray_file_close.length(); s++) {
                                JSONObject jsonObjectarray_file_close = jsonArrayarray_file_close.getJSONObject(s);
                                String file_path = jsonObjectarray_file_close.getString("file_path");
                                String file_name = jsonObjectarray_file_close.getString("file_name");
                                arrayFileCloses.add(new ArrayFileClose(file_path,file_name));
                            }

                            // add item
                            arrayTrackingProblems.add(new ArrayTrackingProblem(workorder_id,operate_date,operate_time,problem_user_id,problem_user_name,problem_user_surname,
                                    problem_company_group,problem_company_group_select,company_name,site,postion_name,e_mail,tel_office,tel,user_id_behalf,
                                    th_name_behalf,th_surname_behalf,problem_site,problem_branch,problem_dep,problem_type,system,problem,
                                    problem_detail,problem_status,problem_status_name,problem_status_color,problem_recipint,arrayFiles,operate_date_close,
                                    operate_time_close,user_id_close,user_name_close,user_surname_close,close_problem_type,slove_problem,notation,cost,queue,arrayFileCloses));
                        }
                        // Appended rows appear through the adapter built by getDataSearch.
                        // statusLoad goes back to true so the next bottom scroll can ask for more.
                        // The footer stays visible until a later bottom-of-scroll check hides it.
                        myAdapterTackingProblem.notifyDataSetChanged();
                        statusLoad = true;
                    }else{
                        // Each failure path resets statusLoad and hides the footer. Without the
                        // reset, no further page could be requested for this search.
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    statusLoad = true;
                    LayoutLoadLimitData.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Posting parameters to volley url
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("work_id", strWorkID);
                // Filters come from the snapshot taken by getDataSearch, while LimitStart is the
                // loaded count set by setLoadLimitItem. After 10 records, it asks for 10 rows
                // starting at offset 10. numrow echoes the total from the first page.
                params.put("status_id", pageStatusHelpdesk);
                params.put("check_date", StatusCheckDate);
                params.put("start_date", pageStartDate);
                params.put("end_date", pageEndDate);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(strReq);
    }

    private void setDate(){
        //default date: start one month back, end today
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today, taken from the device's default time zone.
        date = df.format(c.getTime());
        // Both ends start as today. The start is replaced below by the previous-month date.
        strStartDate = date;
        strEndDate = date;

        // The start date is one month before today with the same day number, or that month's last
        // day if it is shorter. Month 1 becomes 12 of the previous year. Integer.valueOf drops leading zeros, so yyyy-03-05 gives a start of
        // yyyy-2-5.
        String[] DateValue = date.split("-");
        int yearValue = Integer.valueOf(DateValue[0]);
        int monthValue = Integer.valueOf(DateValue[1]) - 1;
        int dayValue = Integer.valueOf(DateValue[2]);
        if(monthValue == 0){
            monthValue = 12;
            yearValue = yearValue -1;
        }
        Calendar prevMonth = Calendar.getInstance();
        // clear() drops today's time and other fields. Day 1 is set so the month cannot roll over
        // before its length is read; setting day 31 directly in a 30-day month would move into the
        // following month.
        prevMonth.clear();
        // Calendar months are 0-based, hence monthValue - 1.
        prevMonth.set(yearValue, monthValue - 1, 1);
        // For example, day 31 becomes 30 when the previous month has 30 days, and day 15 stays 15.
        dayValue = Math.min(dayValue, prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        strStartDate = yearValue+"-"+monthValue+"-"+dayValue;
        // The field shows the text returned by CustomApplication.dateThai. strStartDate keeps the
        // year-month-day form that is posted and that the pickers parse.
        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        // Rebuilt through Integer.valueOf so the end date is unpadded like the start: a
        // zero-padded month 03 becomes 3.
        strEndDate = Integer.valueOf(DateValue[0])+"-"+Integer.valueOf(DateValue[1])+"-"+Integer.valueOf(DateValue[2]);
        inputEndDate.setText(CustomApplication.dateThai(strEndDate));

    }

    /**
     * A static nested class, so the fragment manager can recreate it with its no-argument
     * constructor. It reaches the outer fragment's state only through the static date fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {


            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            // Create a new instance of DatePickerDialog and return it
            String[] DateValue;
            // Opens on the current start date, or on today when the string is empty.
            if (strStartDate.length() == 0) {
                DateValue = formattedDate.split("-");
            } else {
                DateValue = strStartDate.split("-");
            }

            int yearValue = Integer.valueOf(DateValue[0]);
            int monthValue = Integer.valueOf(DateValue[1]);
            int dayValue = Integer.valueOf(DateValue[2]);

            // DatePickerDialog takes a 0-based month, so a stored month 3 opens as index 2.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,
                    yearValue,monthValue - 1,dayValue);
            dialog.setTitle("วันที่เริ่มทำรายการ");
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker reports a 0-based month. Adding 1 and formatting with %02d gives a
            // zero-padded date, so year Y, month index 2 and day 5 give Y-03-05.
            strStartDate = String.format("%d-%02d-%02d", year, month + 1,day);
            String strDateThai = CustomApplication.dateThai(strStartDate);
            // The view field is null once its fragment view is destroyed, yet the dialog may still
            // deliver a date. strStartDate is updated either way, and the next setDate overwrites
            // it.
            if (inputStartDate != null) {
                inputStartDate.setText(strDateThai);
            }
        }
    }

    /**
     * Mirrors the start-date dialog, using strEndDate and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {


            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            // Create a new instance of DatePickerDialog and return it
            String[] DateValue;
            if (strEndDate.length() == 0) {
                DateValue = formattedDate.split("-");
            } else {
                DateValue = strEndDate.split("-");
            }

            int yearValue = Integer.valueOf(DateValue[0]);
            int monthValue = Integer.valueOf(DateValue[1]);
            int dayValue = Integer.valueOf(DateValue[2]);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,
                    yearValue,monthValue - 1,dayValue);
            dialog.setTitle("วันที่สิ้นสุด");
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            strEndDate = String.format("%d-%02d-%02d", year, month + 1,day);
            String strDateThai = CustomApplication.dateThai(strEndDate);
            // The same null rule applies as for the start date.
            if (inputEndDate != null) {
                inputEndDate.setText(strDateThai);
            }
        }
    }

    private void setInputDate() {
        // Both focus and click open the picker. In touch mode the first tap on an unfocused field
        // only gives it focus; later taps on the already focused field arrive as clicks.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard is hidden first, since the date fields are text inputs and
                    // would otherwise raise it.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputStartDate.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    private void setLoadLimitItem() {
        // A fresh handler marks this as the newest page load. Either setNewLimit or a later page
        // load replacing the field makes this one stale.
        handler = new Handler();
        final Handler pageHandler = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 500 ms pause on a worker thread before the page request. The footer stays
                    // visible meanwhile.
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                // Posted to the main thread, so the list size is read and the request queued
                // there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new search has started during the pause; this page load is dropped.
                        if (pageHandler != handler) {
                            // statusLoad goes back to true so paging for the new search isn't
                            // blocked by this dropped load.
                            statusLoad = true;
                            return;
                        }
                        //set start limit
                        int SetArrayAT = arrayTrackingProblems.size();
                        // The offset equals the number of records already loaded. With 20 loaded,
                        // LimitStart is 20 and the server is asked for the 21st row onward.
                        LimitStart = SetArrayAT;
                        getTrackingProblemsRefresSearch();
                    }
                });
            }
        }).start();
    }

    private void setNewLimit(){
        // Resets paging for a new search: offset 0 and page size 10. CheckNumRow -1 is sent as
        // numrow on the first request and holds back the completion toast until the new count
        // arrives.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // A new handler makes any page load still in its 500 ms pause stale, so that load is
        // dropped.
        handler = new Handler();
        LoadDataSearch();
        // Cleared after LoadDataSearch has started. The search itself runs only after its 100 ms
        // pause, so this order does not affect it.
        statusEndLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports every resume to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // v still holds this fragment's own tree, so findViewById returns the view this fragment
        // stored in the static field only if no newer instance has replaced it.
        if (v != null && inputStartDate == v.findViewById(R.id.start_date)) {
            inputStartDate = null;
            inputEndDate = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



}
