/*
 * Lets a user filter records by factory, branch, status, type and date range, then shows the
 * matching records grouped by factory. When the fragment is both started and visible and no branch
 * list is loaded yet, it shows a progress dialog and sends a config request. That response fills
 * the four spinners and then starts a search right away. Spinner listeners, the date checkbox and
 * two date-picker dialogs store the filter values in fields, and the search button sends them in a
 * second POST request. Each factory in the search response becomes one DataFactoryGroup, and the
 * groups are handed to MyAdapterListApproveDoOutTime in a RecyclerView.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileAdapter.MyAdapterListApproveDoOutTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.ArrayListingApproveDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataBranchDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataStatusDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataTypeDo;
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

/**
 * The first load is started only from setUserVisibleHint, so it depends on the host calling that
 * method; onCreateView only builds views, wires listeners and sets the default dates.
 */
public class FragmentDoOutTime  extends Fragment {
    private View v;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;

    /**
     * AccessType and system_id are fixed values sent only with the config request, while UserID
     * and TOKEN come from the login preferences and go with both requests.
     */
    private String UserID, TOKEN, AccessType = "b", system_id = "32";
    private NestedScrollView nestedScrollView;
    /**
     * Static so the nested date-picker dialogs, which hold no fragment reference, can pick Thai or
     * English formatting; it is "th" when no language was saved.
     */
    private static String Language;

    /**
     * Each load method creates a new dialog here, so the field always refers to the dialog of the
     * latest request, and every response path dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Dates kept in yyyy-MM-dd form, written by setDate and the pickers and sent as start_date and
     * end_date; the pickers split them on "-", so that shape must be kept.
     */
    private static String s_start_date, s_end_date;
    /**
     * Static so the static picker dialogs can write the formatted date back into the visible
     * field.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private Spinner spinnerBranch, spinnerStatus, spinnerType,spinnerFactory;
    private AppCompatButton btnSearch;
    private LinearLayout layoutSearch;
    private CardView CardSearch;

    private String date;
    private RecyclerView ListData;

    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private CheckBox CheckDate;
    // "-1" is the branch spinner's first entry; the search after the lists load can run before the spinner reports it.
    private String strBranchID = "-1",strStatusID,strTypeContractID,strFactory;

    /**
     * isStarted follows onStart and onStop, and isVisible follows setUserVisibleHint; the config
     * load needs both to be true.
     */
    private Boolean isStarted = false, isVisible = false;

    private MyAdapterListApproveDoOutTime myAdapterListApproveDoOutTime;
    /**
     * Holds the "-1" entry plus the server branches after a successful config load; while it is
     * empty, a visibility change starts a config load.
     */
    private ArrayList<DataBranchDo> dataBranchDos = new ArrayList<>();
    private ArrayList<DataStatusDo> dataStatusDos = new ArrayList<>();
    private ArrayList<DataTypeDo> dataTypeDos = new ArrayList<>();
    private ArrayList<DataFactoryDo> dataFactoryDos = new ArrayList<>();
    /**
     * Built by SearchDo, with one group per factory in the response, each owning its own list of
     * records.
     */
    private ArrayList<DataFactoryGroup> dataFactoryGroups = new ArrayList<>();

    /**
     * Scratch list that is reassigned for each factory while grouping, so groups built earlier
     * keep their own lists.
     */
    private ArrayList<ArrayListingApproveDO> arrayListingApproveDOS = new ArrayList<>();
    /**
     * Sent as status_check_date: "1" while the date checkbox is ticked, "-1" otherwise, including
     * before any click.
     */
    private String StatusCheckDate = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_out_time_approve_do, container, false);
        // Keeps the soft keyboard hidden when the screen opens; the date fields open pickers
        // rather than taking typed input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // If no login values are saved, empty strings are used and are still sent as TOKEN and
        // User_id.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        spinnerBranch = v.findViewById(R.id.spinner_branch);
        spinnerType = v.findViewById(R.id.spinner_type);
        spinnerStatus = v.findViewById(R.id.spinner_status);
        spinnerFactory = v.findViewById(R.id.spinner_factory);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        CardSearch = v.findViewById(R.id.card_seach);
        btnSearch = v.findViewById(R.id.search);
        layoutErrorData = v.findViewById(R.id.reload);
        // Brought to the front so the retry overlay draws above the scroll content when a config
        // load fails with a network error.
        layoutErrorData.bringToFront();
        Retry = v.findViewById(R.id.retry);
        nestedScrollView = v.findViewById(R.id.slide_leave);
        CheckDate = v.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getContext(),R.font.kanit_light));
        layoutSearch = v.findViewById(R.id.layout_search);

        ListData = v.findViewById(R.id.list_approve_do);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is off so the list scrolls together with the enclosing
        // NestedScrollView, which SearchDo scrolls past the search card.
        ListData.setNestedScrollingEnabled(false);




        // Listeners are attached before any data exists; the spinners report selections only after
        // getDataConfig gives them adapters.
        SetAction();
        // Fills the default date range here, so the pickers and the search find s_start_date and
        // s_end_date already set.
        setDate();



        return v;

    }

    /**
     * Shows a non-cancelable progress dialog; a worker thread then waits about 100 ms and posts
     * getDataConfig to the handler. The handler was created on the calling thread, so the request
     * is built there and not on the worker. Called from setUserVisibleHint and the retry button.
     */
    private void LoadDaTaConfig() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored and the post still happens.
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataConfig();

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same dialog-then-post pattern as LoadDaTaConfig, but it runs SearchDo; the search form and
     * the list are hidden first so neither shows old data while the request is pending. Called
     * from the search button and after a successful config load.
     */
    private void LoadSearchDo() {
        layoutSearch.setVisibility(View.GONE);

        ListData.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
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
                        SearchDo();

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Builds the branch filter, posts the search and, on success, regroups the returned records by
     * factory into a new adapter. Both lists are replaced first, so a new search never adds to the
     * previous result.
     */
    private void SearchDo() {
        dataFactoryGroups = new ArrayList<>();
        arrayListingApproveDOS = new ArrayList<>();

        String StrBranchList = "";

        // The "-1" all-branches choice expands into a quoted, comma-separated list of every loaded
        // branch id, skipping the "-1" entry and empty ids; ids A and B give 'A','B'. A single
        // chosen branch is sent as its bare id without quotes, and with no real branches loaded
        // the list stays empty.
        if (strBranchID.equals("-1")) {
            StrBranchList = "";
            for (int i = 0; i < dataBranchDos.size(); i++) {
                DataBranchDo movie = dataBranchDos.get(i);
                if(!movie.getId().equals("-1") && movie.getId().length() != 0){
                    if (StrBranchList.length() == 0) {
                        StrBranchList = "'" + movie.getId() + "'";
                    } else {
                        StrBranchList = StrBranchList + "," + "'" + movie.getId() + "'";
                    }
                }
            }
        } else {
            StrBranchList = strBranchID;
        }

        // Effectively-final copy so the anonymous request class can read it inside getParams.
        String finalStrBranchList = StrBranchList;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=SearchDataDo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes whatever the content of the
                // response is.
                progressDialog.dismiss();
                Log.e("test",response);
                try {

                    // Despite its name this is the top-level object, carrying StatusID and the
                    // arrays.
                    JSONObject jsonArray = new JSONObject(response);
                    if (jsonArray.getInt("StatusID") == 1) {
                        // The form and the list reappear only on StatusID 1; on any other status
                        // or a parse error they stay hidden, as LoadSearchDo left them.
                        layoutSearch.setVisibility(View.VISIBLE);
                        ListData.setVisibility(View.VISIBLE);

                        // Each entry of array_factory becomes one group. Its records are found by
                        // scanning all of array_value_out and keeping rows whose factory_id equals
                        // the factory's id, so every row is read once per factory and rows
                        // matching no listed factory are dropped.
                        JSONArray wJsonFactory = jsonArray.getJSONArray("array_factory");
                        for (int j = 0; j < wJsonFactory.length(); j++) {
                            JSONObject JsonF = wJsonFactory.getJSONObject(j);
                            String f_id = JsonF.getString("factory_id");
                            String f_name = JsonF.getString("factory_name");
                            // A new list for each factory; reusing one list would make every group
                            // share the same records.
                            arrayListingApproveDOS = new ArrayList<>();

                            JSONArray wJsonValue = jsonArray.getJSONArray("array_value_out");

                            for (int i = 0; i < wJsonValue.length(); i++) {
                                JSONObject JsonValue = wJsonValue.getJSONObject(i);

                                String branch_id = JsonValue.getString("branch_id");
                                String count_hour = JsonValue.getString("count_hour");
                                String uptran_status = JsonValue.getString("uptran_status");
                                String uptran_status_id = JsonValue.getString("uptran_status_id");
                                String delivery_no = JsonValue.getString("delivery_no");
                                String delivery_no_file = JsonValue.getString("delivery_no_file");
                                String factory_id = JsonValue.getString("factory_id");
                                String factory_name = JsonValue.getString("factory_name");
                                String pl_id = JsonValue.getString("pl_id");
                                String trans_price_status = JsonValue.getString("trans_price_status");
                                String gen_date = JsonValue.getString("gen_date");
                                String payment_type = JsonValue.getString("payment_type");
                                String datetime_expired = JsonValue.getString("datetime_expired");
                                String product_group = JsonValue.getString("product_group");
                                String product = JsonValue.getString("product");
                                String price = JsonValue.getString("price");
                                String namecompany = JsonValue.getString("namecompany");
                                String deptofbranch = JsonValue.getString("deptofbranch");
                                String branchname = JsonValue.getString("branchname");
                                String branchtel = JsonValue.getString("branchtel");
                                String log_system = JsonValue.getString("log_system");
                                String plan_no = JsonValue.getString("plan_no");
                                String plan_name = JsonValue.getString("plan_name");
                                String supplier_name = JsonValue.getString("supplier_name");
                                String doc_no = JsonValue.getString("doc_no");
                                String doc_moo = JsonValue.getString("doc_moo");
                                String doc_tumbon = JsonValue.getString("doc_tumbon");
                                String doc_ampao = JsonValue.getString("doc_ampao");
                                String doc_city = JsonValue.getString("doc_city");
                                String promise_id = JsonValue.getString("promise_id");
                                String transrate_id = JsonValue.getString("transrate_id");
                                String transfer_name = JsonValue.getString("transfer_name");
                                String trans_price = JsonValue.getString("trans_price");
                                // Every key is read with getString, so one missing key in any row
                                // throws JSONException and the whole result is replaced by the
                                // error toast.
                                String approve_comment = JsonValue.getString("approve_comment");


                                if (factory_id.equals(f_id)) {
                                    // The last three arguments are the fixed values "0", "" and
                                    // "0", passed to every record.
                                    arrayListingApproveDOS.add(new ArrayListingApproveDO(
                                            branch_id,
                                            count_hour,
                                            uptran_status,
                                            uptran_status_id,
                                            delivery_no,
                                            delivery_no_file,
                                            factory_id,
                                            factory_name,
                                            pl_id,
                                            gen_date,
                                            payment_type,
                                            datetime_expired,
                                            product_group,
                                            product,
                                            price,
                                            namecompany,
                                            deptofbranch,
                                            branchname,
                                            branchtel,
                                            log_system,
                                            plan_no,
                                            plan_name,
                                            supplier_name,
                                            doc_no,
                                            doc_moo,
                                            doc_tumbon,
                                            doc_ampao,
                                            doc_city,
                                            promise_id,
                                            trans_price_status,
                                            transrate_id,
                                            transfer_name,
                                            trans_price,
                                            approve_comment,
                                            "0",
                                            "",
                                            "0"));
                                }
                            }
                            // A group is added even when no row matched, so a factory can appear
                            // with an empty record list; the group gets the same fixed "0", "" and
                            // "0" values.
                            dataFactoryGroups.add(new DataFactoryGroup(f_id, f_name, arrayListingApproveDOS,"0","","0"));

                        }

                        // Clearing the recycled view pool and creating a new layout manager and
                        // adapter means no view holder from an earlier result is reused.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(mLayoutManager);
                        myAdapterListApproveDoOutTime = new MyAdapterListApproveDoOutTime(getContext(), dataFactoryGroups);
                        ListData.setAdapter(myAdapterListApproveDoOutTime);
                        ListData.invalidate();

                        // Only for a non-empty result: after 500 ms the outer scroll view scrolls
                        // down by the search card's height, moving the list toward the top of the
                        // screen.
                        if (dataFactoryGroups.size() != 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                }
                            }, 500);
                        }

                    } else {         //อ่านข้อมูลไม่สำเร็จ

                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรายการ", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network failure leaves the form and the list hidden; the shared helper shows
                // the error message for the saved language.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error ,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Filter values are whatever the spinner listeners and the checkbox last stored;
                // type_time is always "2" for this screen.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", finalStrBranchList);
                params.put("type_contract", strTypeContractID);
                params.put("type_time", "2");
                params.put("uptran_status", strStatusID);
                params.put("factory_id", strFactory);
                params.put("status_check_date", StatusCheckDate);
                params.put("start_date", s_start_date);
                params.put("end_date", s_end_date);
                return CustomApplication.checkParams(params);
            }
        };
        // Both requests go through the app-wide request queue instance.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Wires every control on the screen; only Retry and the search button start requests, the
     * other listeners just store values.
     */
    private void SetAction() {
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // Hides the error overlay and repeats the whole config load, which ends in a
                // search if it succeeds.
                LoadDaTaConfig();
            }
        });

        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheckDate = CheckDate.isChecked() ? "1":"-1";
            }
        });

        // On the first focus the keyboard is hidden and the start-date picker opens. A click
        // listener is attached at that point, because taps on a field that already has focus fire
        // no focus change; it reopens the picker.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                            DialogFragment newFragment = new DatePickerDialogStratDate();
                            newFragment.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Same focus-then-click handling for the end date, using its own picker class.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                            DialogFragment newFragment = new DatePickerDialogEndtDate();
                            newFragment.show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Each spinner listener copies the id of the selected item into the field that getParams
        // later sends, so once an adapter is set the first item becomes the default filter.
        spinnerFactory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataFactoryDo dataFactory = (DataFactoryDo) parent.getSelectedItem();
                strFactory = dataFactory.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataBranchDo data = (DataBranchDo) parent.getSelectedItem();
                strBranchID = data.getId();



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataTypeDo data = (DataTypeDo) parent.getSelectedItem();
                strTypeContractID = data.getId();



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataStatusDo data = (DataStatusDo) parent.getSelectedItem();
                strStatusID = data.getId();




            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Hides the form and the list at once; LoadSearchDo hides them again and shows the
        // progress dialog.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layoutSearch.setVisibility(View.GONE);

                ListData.setVisibility(View.GONE);
                LoadSearchDo();

            }
        });


    }

    /**
     * Fetches the filter lists and replaces all four lists up front. On success it fills the
     * spinners in the order factory, branch, status, type and then starts the first search, so
     * every successful config load is followed by a search.
     */
    private void getDataConfig() {

        dataFactoryDos = new ArrayList<>();
        dataBranchDos = new ArrayList<>();
        dataStatusDos = new ArrayList<>();
        dataTypeDos = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=GetDataConfigDO", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonArray = new JSONObject(response);
                    // Any other status leaves the lists empty and the spinners without adapters,
                    // so the next visibility change loads the config again.
                    if (jsonArray.getInt("StatusID") == 1) {
                        //Factory
                        JSONArray wJsonFactory = jsonArray.getJSONArray("array_factory");
                        for (int i = 0; i < wJsonFactory.length(); i++) {
                            JSONObject JsonFactory = wJsonFactory.getJSONObject(i);
                            String p_id = JsonFactory.getString("id");
                            String p_name = JsonFactory.getString("name");
                            dataFactoryDos.add(new DataFactoryDo(p_id, p_name));
                        }
                        // ArrayAdapter labels each item with its toString, so the spinner text
                        // comes from the data classes' toString.
                        ArrayAdapter<DataFactoryDo> adapterFactory = new ArrayAdapter<DataFactoryDo>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataFactoryDos);
                        spinnerFactory.setAdapter(adapterFactory);

                        //Branch
                        JSONArray wJsonBranch = jsonArray.getJSONArray("array_branch");

                        // Added before the server branches so it sits at position 0 and becomes
                        // the initial selection.
                        dataBranchDos.add(new DataBranchDo("-1", "== ทั้งหมด =="));
                        for (int i = 0; i < wJsonBranch.length(); i++) {
                            JSONObject JsonBranch = wJsonBranch.getJSONObject(i);
                            String p_id = JsonBranch.getString("id");
                            String p_name = JsonBranch.getString("name");
                            dataBranchDos.add(new DataBranchDo(p_id, p_name));
                        }
                        ArrayAdapter<DataBranchDo> adapterBranch = new ArrayAdapter<DataBranchDo>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataBranchDos);
                        spinnerBranch.setAdapter(adapterBranch);

                        //Status
                        JSONArray wJsonStatus = jsonArray.getJSONArray("array_status");

                        for (int i = 0; i < wJsonStatus.length(); i++) {
                            JSONObject JsonStatus = wJsonStatus.getJSONObject(i);
                            String p_id = JsonStatus.getString("id");
                            String p_name = JsonStatus.getString("name");
                            dataStatusDos.add(new DataStatusDo(p_id, p_name));
                        }
                        ArrayAdapter<DataStatusDo> adapterStatus = new ArrayAdapter<DataStatusDo>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataStatusDos);
                        spinnerStatus.setAdapter(adapterStatus);

                        //Type
                        JSONArray wJsonType = jsonArray.getJSONArray("array_type");

                        for (int i = 0; i < wJsonType.length(); i++) {
                            JSONObject JsonType = wJsonType.getJSONObject(i);
                            String p_id = JsonType.getString("id");
                            String p_name = JsonType.getString("name");
                            dataTypeDos.add(new DataTypeDo(p_id, p_name));
                        }
                        ArrayAdapter<DataTypeDo> adapterType = new ArrayAdapter<DataTypeDo>(v.getRootView().getContext(), R.layout.custom_spinner_item, dataTypeDos);
                        spinnerType.setAdapter(adapterType);

                        // Runs the first search with whatever filter values the listeners have
                        // stored so far.
                        LoadSearchDo();

                    } else {         //อ่านข้อมูลไม่สำเร็จ

                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Only a network failure shows the retry overlay; a bad status or a parse error
                // shows a toast instead.
                layoutErrorData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyErrorFragment(getActivity(), error ,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                params.put("system_id", system_id);
                return CustomApplication.checkParams(params);
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    /**
     * Sets the default range from two days ago up to today. Calendar.add rolls across month and
     * year boundaries, so on the first of a month the start falls in the previous month. Both
     * fields are then shown through the Thai or English helper, depending on Language.
     */
    private void setDate() {
        final Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        String tempA = formattedDate.format(c.getTime());
        s_end_date = tempA;
        c.add(Calendar.DATE, -2);
        String tempAA = formattedDate.format(c.getTime());
        s_start_date = tempAA;
        if (Language.equals("th")) {
            inputStartDate.setText(CustomApplication.dateThai(s_start_date));
            inputEndDate.setText(CustomApplication.dateThai(s_end_date));
        } else {
            inputStartDate.setText(CustomApplication.dateEng(s_start_date));
            inputEndDate.setText(CustomApplication.dateEng(s_end_date));
        }

    }

    /**
     * A static nested class, so the fragment manager can recreate it without an instance of the
     * enclosing fragment; it reaches the screen only through the static fields.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int mYear, mMonth, mDay;
            // Splits s_start_date into year, month and day. DatePickerDialog expects a month
            // starting at zero, so 1 is subtracted: month text "03" becomes index 2.
            String[] saperated = s_start_date.split("-");
            mYear = Integer.valueOf(saperated[0]);
            mMonth = Integer.valueOf(saperated[1]) - 1;
            mDay = Integer.valueOf(saperated[2]);
            Dialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);
            dialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));
            return dialog;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Turns the picker's zero-based month back into a calendar month and zero-pads month
            // and day: index 0 and day 7 become "-01-07", the shape onCreateDialog splits. The new
            // value is only stored and shown; no search runs until the button is pressed.
            month = month + 1;

            s_start_date = String.format("%d-%02d-%02d", year, month, day);
            if (Language.equals("th")) {
                inputStartDate.setText(CustomApplication.dateThai(s_start_date));
            } else {
                inputStartDate.setText(CustomApplication.dateEng(s_start_date));
            }

        }
    }

    /**
     * Same logic as the start-date dialog, applied to s_end_date and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int mYear, mMonth, mDay;
            String[] saperated = s_end_date.split("-");
            mYear = Integer.valueOf(saperated[0]);
            mMonth = Integer.valueOf(saperated[1]) - 1;
            mDay = Integer.valueOf(saperated[2]);

            Dialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);
            dialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));
            return dialog;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            month = month + 1;

            s_end_date = String.format("%d-%02d-%02d", year, month, day);
            if (Language.equals("th")) {
                inputEndDate.setText(CustomApplication.dateThai(s_end_date));
            } else {
                inputEndDate.setText(CustomApplication.dateEng(s_end_date));
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports each resume to the application-wide MyApplication.activityResumed call.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Loads the config only when the fragment is started, visible and still has an empty branch
     * list, so returning to a loaded screen does not reload it. If the hint arrives before
     * onStart, nothing loads until the next hint, because onStart does not start a load itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            if (dataBranchDos.size() == 0) {
                LoadDaTaConfig();
            }
        }
    }



}
