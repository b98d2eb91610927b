/*
 * Shows one customer's plans as a paged list. It reads the customer fields from the host
 * activity's intent, then POSTs the session token, user id, customer id and a paging window to the
 * plan-list endpoint with Volley. Each JSON plan, with its nested deed and file arrays, becomes an
 * arrayEditDataPlan row in a RecyclerView. A full load runs setNewLimit, then LoadGetListPlan,
 * then GetListPlan: it resets the paging state, shows a blocking spinner and builds a new adapter
 * over a fresh list. Scrolling to the bottom runs setLoadLimitItemData and then
 * DataRefreshSearchLeave, which request the rows after those already held and append them to that
 * same list, while LimitStart, CheckNumRow, statusLoad and statusEndLoad carry the paging state
 * shared by both paths.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.AddCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditAddressPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayEditDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetching starts only when the fragment is both started and reported visible through
 * setUserVisibleHint. The customer data comes from the extras of the host activity's intent, not
 * from fragment arguments.
 */
public class FragmentEditDataCustomerPlanFSC extends Fragment {

    private View rootView;
    /**
     * Read from the LoginPreferences store in onCreateView and sent with every list request; each
     * is an empty string when nothing has been saved under its key.
     */
    private String TOKEN, UserID;

    //เช็คว่ากดลงปถึงขั้นสุดท้ายยัง
    private boolean statusLoad = true, statusEndLoad = false;
    //ไว้เช็คสถานะ ตอน onResume
    public static String StatusAddplan = "0";

    //Intent Get
    private String level, customer_id,
            customer_prename, customer_name, customer_surname,
            customer_type_id, customer_type_name, customer_group;


    //===============================================================//
    //======================ตรวจสอบสถานะ Fragment========================//
    //===============================================================//
    private Boolean isVisible = false, isStarted = false;
    /**
     * Sent unchanged as the type parameter of both list requests.
     */
    private String type = "post";

    //Language
    private SharedPreferences spLanguage;
    private String Language;

    //ArrayList
    private ArrayList<arrayEditDataPlan> arrayEditDataPlans = new ArrayList<>();
    /**
     * Scratch fields for parsing. Each plan gets a newly allocated deed list and file list
     * assigned here before its nested arrays are read, so the list objects handed to one plan's
     * constructor are never refilled by the next plan.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds = new ArrayList<>();
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS = new ArrayList<>();

    //รับค่าข้อมูลทั้งหมด
    private String CheckNumRow = "-1";
    //ถ้ามีการ Refresh
    private int LimitStart = 0, LimitItem = 10;

    /**
     * Created by LoadGetListPlan on each full load and dismissed by every response and error path
     * of both requests, including load-more requests, which reuse the dialog from the latest full
     * load.
     */
    private ProgressDialog progressDialog;
    //sharedPreferences
    private SharedPreferences sp;

    //ตั้งค่า Layout ข้อผิดพลาด
    private RelativeLayout layoutErrorData;
    /**
     * layoutNoData shows when the server reports no rows or a full load fails. LayoutLoadLimitData
     * is the footer spinner, visible only while more rows remain. layoutSearch and ListData are
     * hidden during a full reload and shown after a successful first page, and layoutAddButton
     * slides away while scrolling down.
     */
    private LinearLayout layoutNoData, LayoutLoadLimitData, layoutSearch, layoutAddButton;
    private AppCompatButton Retry;
    /**
     * Shows the server's num_row total; only a full load sets it, so appended pages do not change
     * it.
     */
    private TextView textNumRow;
    private RecyclerView ListData;
    /**
     * Rebuilt by every full load and only notified by load-more. It must therefore hold the same
     * list object that DataRefreshSearchLeave appends to, or appended rows would never appear.
     */
    private MyAdapterEditAddressPlanFSC myAdapterEditAddressPlanFSC;

    //Nestedscroolview
    private NestedScrollView nestedScrollView;
    //Button
    private FloatingActionButton FbtnAddPlan;

    //ข้อมูล Handler
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment in its options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_edit_customer_plan_fsc, container, false);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //SharedPreferences
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");


        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);

        // StatusAddplan is static and shared by every instance, so it is cleared here; otherwise a
        // flag left at "1" by an earlier instance would make this view's first onResume run an
        // extra full reload.
        StatusAddplan = "0";

        //ปุ่ม Retry
        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);
        layoutNoData = rootView.findViewById(R.id.not_data);
        // Draws the error panel above its siblings so the Retry button can be tapped over the list
        // area.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                // Retry restarts from the first page and forgets the old total, exactly like a
                // fresh load.
                setNewLimit();
            }
        });
        ListData = rootView.findViewById(R.id.list_data);

        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the list scrolls as part of nestedScrollView. That is why the
        // end of the data is detected on the scroll view's listener instead of on the
        // RecyclerView.
        ListData.setNestedScrollingEnabled(false);
        textNumRow = rootView.findViewById(R.id.text_num_row);
        layoutSearch = rootView.findViewById(R.id.layout_search);
        //ProgressBar Load
        LayoutLoadLimitData = rootView.findViewById(R.id.layout_loadlimit_data);
        //NestedScrollView
        nestedScrollView = rootView.findViewById(R.id.slid);
        //Button
        FbtnAddPlan = rootView.findViewById(R.id.add_plan);
        layoutAddButton = rootView.findViewById(R.id.layout_addbutton);

        // Every paging trigger lives in this listener, so a layout without the slid view would
        // never load more than the first page.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Slides the add button down by its own height when scrolling down and back to
                    // zero when scrolling up; an unchanged scrollY leaves it where it is.
                    if (scrollY > oldScrollY) {
                        layoutAddButton.animate().translationY(layoutAddButton.getHeight());
                    }
                    if (scrollY < oldScrollY) {
                        layoutAddButton.animate().translationY(0);
                    }
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height, meaning there is no room left to scroll. The test is an
                    // exact equality, checked on each scroll change.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                        // Example: with num_row "25" and 10 rows held, 10 < 25, so the next page
                        // is requested; once 25 rows are held the test fails and the else branch
                        // runs. While CheckNumRow is still "-1", no size passes the test, so the
                        // footer stays hidden and no toast is shown.
                        int NumRowst = Integer.parseInt(CheckNumRow);
                        // The non-zero size check keeps paging off when the first page brought no
                        // rows at all.
                        if (arrayEditDataPlans.size() < NumRowst && arrayEditDataPlans.size() != 0) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // statusLoad lets only one load-more start per page: it is cleared
                            // here and set back by the append response paths. It is also false
                            // from setNewLimit until a first page succeeds, so scrolling during a
                            // full load requests nothing.
                            if (statusLoad) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // statusEndLoad limits the "complete" toast to once per full load,
                            // since setNewLimit clears it. The "-1" check keeps the toast from
                            // showing before any total is known.
                            if (!CheckNumRow.equals("-1") && !statusEndLoad) {
                                statusEndLoad = true;
                                Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }

        FbtnAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forwards the customer fields read in GetDataIntent to AddCustomerPlanFSC; they
                // are null until GetDataIntent has run.
                Intent intent = new Intent(getActivity(), AddCustomerPlanFSC.class);
                intent.putExtra("level", level);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("customer_prename", customer_prename);
                intent.putExtra("customer_name", customer_name);
                intent.putExtra("customer_surname", customer_surname);
                intent.putExtra("customer_type_id", customer_type_id);
                intent.putExtra("customer_type_name", customer_type_name);
                intent.putExtra("customer_group", customer_group);
                startActivity(intent);
            }
        });


        return rootView;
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
        // A reload requested through StatusAddplan is handled once: the flag is cleared before
        // setNewLimit refetches the list from the first page.
        super.onResume();
        MyApplication.activityResumed();
        if (StatusAddplan.equals("1")) {
            StatusAddplan = "0";
            setNewLimit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted is true only between onStart and onStop, so setUserVisibleHint fetches only
        // while the fragment is running and its views exist.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Called by the host to report visibility. The first page is fetched only when the list is
     * empty; for example, if the first page returned no rows, the list stays empty and becoming
     * visible again fetches once more.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        //===============================================================//
        //===================Refresh หน้าจอเมื่อกลับมาโหลดใหม่===================//
        //===============================================================//
        if (isStarted && isVisible && arrayEditDataPlans.size() == 0) {
            GetDataIntent();
        }

    }

    //=====================================================================//
    //========function รับค่า Intent มาใช้========
    //=====================================================================//
    private void GetDataIntent() {
        // Reads from the host activity's intent; any missing extra leaves its field null, and that
        // value is then sent as the request parameter and forwarded to AddCustomerPlanFSC.
        level = getActivity().getIntent().getStringExtra("level");
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        customer_prename = getActivity().getIntent().getStringExtra("customer_prename");
        customer_name = getActivity().getIntent().getStringExtra("customer_name");
        customer_surname = getActivity().getIntent().getStringExtra("customer_surname");
        customer_type_id = getActivity().getIntent().getStringExtra("customer_type_id");
        customer_type_name = getActivity().getIntent().getStringExtra("customer_type_name");
        customer_group = getActivity().getIntent().getStringExtra("customer_group");

        // Each call ends in a full reload, so the extras are re-read and the list rebuilt from
        // offset zero.
        setNewLimit();
    }

    //=====================================================================//
    //========function GetList========
    //=====================================================================//
    private void GetListPlan() {
        // A full load starts on a new list, which the new adapter built below will hold. Because
        // the list is replaced before the request goes out, rows from the previous load are gone
        // even if this request fails.
        arrayEditDataPlans = new ArrayList<>();
        // Both list requests use this endpoint and the same parameters; they differ only in
        // whether the rows replace the list or are appended to it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing, so it closes whatever the outcome.
                progressDialog.dismiss();
                int StatusFileProfile;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int StatusID = jsonObj.getInt("StatusID");
                    // The key is required, because getInt throws JSONException when it is absent
                    // and sends control to the catch block. A value of 1 shows the add button, any
                    // other value hides it, and the value is also handed to the adapter.
                    StatusFileProfile = jsonObj.getInt("StatusFileProfile");

                    if (StatusFileProfile == 1) {
                        FbtnAddPlan.setVisibility(View.VISIBLE);
                    } else {
                        FbtnAddPlan.setVisibility(View.GONE);
                    }

                    // StatusID 1 means rows follow; any other value is shown as "no data", and the
                    // list stays hidden.
                    if (StatusID == 1) {
                        layoutNoData.setVisibility(View.GONE);
                        try {
                            // A missing num_row becomes "0". At the bottom the scroll test 0-based
                            // check then fails, so nothing more is requested and the complete
                            // toast appears.
                            String num_row = jsonObj.getString("num_row");
                            CheckNumRow = num_row;

                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }
                        textNumRow.setText(CheckNumRow);
                        ListData.setVisibility(View.VISIBLE);
                        layoutSearch.setVisibility(View.VISIBLE);

                        // optJSONArray returns null when the key is absent or is not an array.
                        JSONArray jsonArray = jsonObj.optJSONArray("arrayDataPlan");
                        // Every element must carry each key read below: getString throws
                        // JSONException on a missing one and aborts the whole parse. Rows added
                        // before that point stay in the list, but the adapter below is not
                        // rebuilt.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemArray = jsonArray.getJSONObject(i);

                            String plan_no = itemArray.getString("plan_no");
                            String plan_name = itemArray.getString("plan_name");
                            String plan_customer_type = itemArray.getString("customer_type");
                            String plan_customer_prename = itemArray.getString("customer_prename");
                            String plan_customer_name = itemArray.getString("customer_name");
                            String plan_customer_surname = itemArray.getString("customer_surname");
                            String supplier_list = itemArray.getString("supplier_list");
                            String plan_hideEdit = itemArray.getString("hideEdit");
                            String plan_dept_id = itemArray.getString("dept_id");
                            String plan_dept_name = itemArray.getString("dept_name");
                            String own_plan_prename_id = itemArray.getString("own_plan_prename_id");
                            String own_plan_prename = itemArray.getString("own_plan_prename");
                            String own_plan_name = itemArray.getString("own_plan_name");
                            String own_plan_surname = itemArray.getString("own_plan_surname");
                            String own_plan_join = itemArray.getString("own_plan_join");
                            String own_plan_person_type = itemArray.getString("own_plan_person_type");
                            String own_plan_id_number = itemArray.getString("own_plan_id_number");
                            String own_plan_tel = itemArray.getString("own_plan_tel");
                            String plan_type = itemArray.getString("plan_type");
                            String plan_type_name = itemArray.getString("plan_type_name");
                            String address_no = itemArray.getString("address_no");
                            String address_moo = itemArray.getString("address_moo");
                            String address_subdistrict = itemArray.getString("address_subdistrict");
                            String address_district = itemArray.getString("address_district");
                            String address_province = itemArray.getString("address_province");
                            String address = itemArray.getString("address");
                            // Gives this plan its own deed list so earlier plans keep the deeds
                            // they were built with.
                            arrayViewPlanDeeds = new ArrayList<>();
                            JSONArray jsonArray_deed = itemArray.getJSONArray("arrayDeed");
                            for (int n = 0; n < jsonArray_deed.length(); n++) {
                                JSONObject itemArray_deed = jsonArray_deed.getJSONObject(n);

                                String seq_no = itemArray_deed.getString("seq_no");
                                String freetxt_1 = itemArray_deed.getString("freetxt_1");
                                String title_deed = itemArray_deed.getString("title_deed");
                                String title_deed_name = itemArray_deed.getString("title_deed_name");
                                String num_title_deed = itemArray_deed.getString("num_title_deed");
                                String book_title_deed = itemArray_deed.getString("book_title_deed");
                                String lot_number = itemArray_deed.getString("lot_number");
                                String parcel_file_number = itemArray_deed.getString("parcel_file_number");

                                arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name,
                                        num_title_deed, book_title_deed, lot_number, parcel_file_number));
                            }

                            String plan_latlong_type = itemArray.getString("latlong_type");
                            String plan_latitude = itemArray.getString("latitude");
                            String plan_longitude = itemArray.getString("longitude");
                            String plan_latlong_text = itemArray.getString("latlong_text");
                            String plan_area_rai = itemArray.getString("area_rai");
                            String plan_ton_forecast = itemArray.getString("ton_forecast");
                            String plan_wood_type = itemArray.getString("wood_type");
                            String plan_wood_type_name = itemArray.getString("wood_type_name");
                            String plan_wood_age = itemArray.getString("wood_age");
                            String plan_wood_month = itemArray.getString("wood_month");
                            String plan_wood_year = itemArray.getString("wood_year");
                            String plan_cutting_status = itemArray.getString("cutting_status");
                            String plan_cutting_status_name = itemArray.getString("cutting_status_name");
                            String plan_StatusVerify = itemArray.getString("StatusVerify");

                            // Gives this plan its own attachment list, for the same reason as the
                            // deed list above.
                            arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                            JSONArray jsonArray_file = itemArray.getJSONArray("arrayFile");
                            for (int n = 0; n < jsonArray_file.length(); n++) {
                                JSONObject itemArray_file = jsonArray_file.getJSONObject(n);

                                String seq_file = itemArray_file.getString("seq_file");
                                String file_name = itemArray_file.getString("file_name");
                                String file_path = itemArray_file.getString("file_path");
                                String file_type_id = itemArray_file.getString("file_type_id");
                                String file_type_name = itemArray_file.getString("file_type_name");

                                arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                            }

                            // The arguments are positional strings, so their order must match the
                            // arrayEditDataPlan constructor exactly; a swap would compile and
                            // silently mislabel fields.
                            arrayEditDataPlans.add(new arrayEditDataPlan(plan_no, plan_name, plan_customer_type, plan_customer_prename,
                                    plan_customer_name, plan_customer_surname, supplier_list, plan_hideEdit, plan_dept_id, plan_dept_name, own_plan_prename_id,
                                    own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type, own_plan_id_number,
                                    own_plan_tel, plan_type, plan_type_name, address_no, address_moo, address_subdistrict, address_district,
                                    address_province, address, plan_latlong_type, plan_latitude, plan_longitude, plan_latlong_text, plan_area_rai, plan_ton_forecast,
                                    plan_wood_type, plan_wood_type_name, plan_wood_age, plan_wood_month, plan_wood_year, plan_cutting_status,
                                    plan_cutting_status_name, plan_StatusVerify, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS));

                        }

                        // Drops view holders cached for the previous adapter so the new adapter
                        // creates its own.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        // Lets the list measure its full content height, since it is laid out
                        // inside nestedScrollView with nested scrolling off.
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(mLayoutManager);
                        // The adapter receives the same list object that load-more appends to,
                        // which is how appended rows reach it through notifyDataSetChanged.
                        myAdapterEditAddressPlanFSC = new MyAdapterEditAddressPlanFSC(getActivity(), getContext(), arrayEditDataPlans, level, customer_type_id, customer_id, StatusFileProfile);
                        ListData.setAdapter(myAdapterEditAddressPlanFSC);
                        ListData.invalidate();

                        // Only this success path of a full load re-enables load-more after
                        // setNewLimit cleared it.
                        statusLoad = true;

                    } else {

                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    // A parse failure shows both the error panel and the no-data layout, and the
                    // list stays hidden; Retry starts a new full load.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    layoutNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or server error gets the same layouts as a parse failure, plus an
                // alert from the shared Volley error helper.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                layoutNoData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);

                params.put("level", level);
                params.put("type", type);
                //Limit Start
                params.put("search_limit_start", String.valueOf(LimitStart));
                //Limit Item
                params.put("search_limit_item", String.valueOf(LimitItem));
                //ตรวจสอบ Num ว่า Refresh รอบใหม่หรือเปล่า
                params.put("seach_row", CheckNumRow);

                return params;
            }
        };

        // Queued on the app-wide request queue; the listeners above run on the main thread, where
        // they update views.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    private void LoadGetListPlan() {
        // The spinner cannot be cancelled by the user; only the response and error listeners of
        // the request close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // mainHandler is bound to the calling main thread. The worker thread sleeps 500 ms and
        // then posts GetListPlan back, so view work and request setup run on the main thread. An
        // interrupted sleep is ignored and the request simply starts early.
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
                        GetListPlan();
                    }
                });
            }
        }).start();
    }

    //====================================================================//
    //function refresh new list แบบ search limit
    //====================================================================//
    private void setLoadLimitItemData() {
        // Each load-more replaces the shared handler, so the removeCallbacksAndMessages in
        // setNewLimit targets the handler used most recently.
        handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second while the footer spinner shows before asking for the next
                    // page.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the row count when the runnable runs. Example: with 20
                        // rows held, LimitStart becomes 20, and the request asks for 10 rows
                        // starting at offset 20.
                        int Num = arrayEditDataPlans.size();
                        LimitStart = Num;
                        DataRefreshSearchLeave();

                    }
                });
            }
        }).start();
    }

    //====================================================================//
    //function setNewLimit
    //====================================================================//
    private void setNewLimit() {
        //ส่วนของการตั้งค่า Limit
        LayoutLoadLimitData.setVisibility(View.GONE);
        // Hides the list and the search bar until a new first page arrives.
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);

        // Resets paging: start at offset 0 in pages of 10. CheckNumRow returns to the "-1"
        // sentinel for an unknown total, statusLoad false blocks load-more until the first page is
        // parsed, and statusEndLoad false re-arms the complete toast.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = false;
        statusEndLoad = false;

        // Removes any load-more runnable already queued on the handler, so such a runnable does
        // not run after the reset.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }

        LoadGetListPlan();
    }

    //====================================================================//
    //function DataRefreshSearchLeave
    //====================================================================//
    private void DataRefreshSearchLeave() {
        // The load-more request appends rows to arrayEditDataPlans without replacing it, so the
        // adapter built by the last full load keeps showing the growing list.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the dialog created by the latest full load, as the full-load response
                // does.
                progressDialog.dismiss();
                int StatusFileProfile;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int StatusID = jsonObj.getInt("StatusID");
                    // Still read, so a missing key fails the page, but here it updates neither the
                    // add button nor the adapter.
                    StatusFileProfile = jsonObj.getInt("StatusFileProfile");

                    // CheckNumRow and textNumRow are not updated here; the total from the first
                    // page decides when paging stops.
                    if (StatusID == 1) {

                        JSONArray jsonArray = jsonObj.optJSONArray("arrayDataPlan");
                        // As in the full load, each element must carry every key read below.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemArray = jsonArray.getJSONObject(i);

                            String plan_no = itemArray.getString("plan_no");
                            String plan_name = itemArray.getString("plan_name");
                            String plan_customer_type = itemArray.getString("customer_type");
                            String plan_customer_prename = itemArray.getString("customer_prename");
                            String plan_customer_name = itemArray.getString("customer_name");
                            String plan_customer_surname = itemArray.getString("customer_surname");
                            String supplier_list = itemArray.getString("supplier_list");
                            String plan_hideEdit = itemArray.getString("hideEdit");
                            String plan_dept_id = itemArray.getString("dept_id");
                            String plan_dept_name = itemArray.getString("dept_name");
                            String own_plan_prename_id = itemArray.getString("own_plan_prename_id");
                            String own_plan_prename = itemArray.getString("own_plan_prename");
                            String own_plan_name = itemArray.getString("own_plan_name");
                            String own_plan_surname = itemArray.getString("own_plan_surname");
                            String own_plan_join = itemArray.getString("own_plan_join");
                            String own_plan_person_type = itemArray.getString("own_plan_person_type");
                            String own_plan_id_number = itemArray.getString("own_plan_id_number");
                            String own_plan_tel = itemArray.getString("own_plan_tel");
                            String plan_type = itemArray.getString("plan_type");
                            String plan_type_name = itemArray.getString("plan_type_name");
                            String address_no = itemArray.getString("address_no");
                            String address_moo = itemArray.getString("address_moo");
                            String address_subdistrict = itemArray.getString("address_subdistrict");
                            String address_district = itemArray.getString("address_district");
                            String address_province = itemArray.getString("address_province");
                            String address = itemArray.getString("address");

                            // New per-plan deed list, so plans appended earlier keep their own
                            // deeds.
                            arrayViewPlanDeeds = new ArrayList<>();
                            JSONArray jsonArray_deed = itemArray.getJSONArray("arrayDeed");
                            for (int n = 0; n < jsonArray_deed.length(); n++) {
                                JSONObject itemArray_deed = jsonArray_deed.getJSONObject(n);

                                String seq_no = itemArray_deed.getString("seq_no");
                                String freetxt_1 = itemArray_deed.getString("freetxt_1");
                                String title_deed = itemArray_deed.getString("title_deed");
                                String title_deed_name = itemArray_deed.getString("title_deed_name");
                                String num_title_deed = itemArray_deed.getString("num_title_deed");
                                String book_title_deed = itemArray_deed.getString("book_title_deed");
                                String lot_number = itemArray_deed.getString("lot_number");
                                String parcel_file_number = itemArray_deed.getString("parcel_file_number");

                                arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name,
                                        num_title_deed, book_title_deed, lot_number, parcel_file_number));
                            }

                            String plan_latlong_type = itemArray.getString("latlong_type");
                            String plan_latitude = itemArray.getString("latitude");
                            String plan_longitude = itemArray.getString("longitude");
                            String plan_latlong_text = itemArray.getString("latlong_text");
                            String plan_area_rai = itemArray.getString("area_rai");
                            String plan_ton_forecast = itemArray.getString("ton_forecast");
                            String plan_wood_type = itemArray.getString("wood_type");
                            String plan_wood_type_name = itemArray.getString("wood_type_name");
                            String plan_wood_age = itemArray.getString("wood_age");
                            String plan_wood_month = itemArray.getString("wood_month");
                            String plan_wood_year = itemArray.getString("wood_year");
                            String plan_cutting_status = itemArray.getString("cutting_status");
                            String plan_cutting_status_name = itemArray.getString("cutting_status_name");
                            String plan_StatusVerify = itemArray.getString("StatusVerify");

                            // New per-plan attachment list, for the same reason.
                            arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                            JSONArray jsonArray_file = itemArray.getJSONArray("arrayFile");
                            for (int n = 0; n < jsonArray_file.length(); n++) {
                                JSONObject itemArray_file = jsonArray_file.getJSONObject(n);

                                String seq_file = itemArray_file.getString("seq_file");
                                String file_name = itemArray_file.getString("file_name");
                                String file_path = itemArray_file.getString("file_path");
                                String file_type_id = itemArray_file.getString("file_type_id");
                                String file_type_name = itemArray_file.getString("file_type_name");

                                arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name, file_path, file_type_id, file_type_name));
                            }

                            arrayEditDataPlans.add(new arrayEditDataPlan(plan_no, plan_name, plan_customer_type, plan_customer_prename,
                                    plan_customer_name, plan_customer_surname, supplier_list, plan_hideEdit, plan_dept_id, plan_dept_name, own_plan_prename_id,
                                    own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type, own_plan_id_number,
                                    own_plan_tel, plan_type, plan_type_name, address_no, address_moo, address_subdistrict, address_district,
                                    address_province, address, plan_latlong_type, plan_latitude, plan_longitude, plan_latlong_text, plan_area_rai, plan_ton_forecast,
                                    plan_wood_type, plan_wood_type_name, plan_wood_age, plan_wood_month, plan_wood_year, plan_cutting_status,
                                    plan_cutting_status_name, plan_StatusVerify, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS));

                        }

                        // The whole adapter is refreshed because rows were appended to its list;
                        // setting statusLoad lets the next bottom scroll request another page.
                        myAdapterEditAddressPlanFSC.notifyDataSetChanged();
                        statusLoad = true;
                    } else {
                        // When the server reports no rows, nothing is appended, and statusLoad is
                        // still set back so a later bottom scroll can try again.
                        statusLoad = true;
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    // On a parse failure, rows parsed before the bad element stay appended, but
                    // the adapter is not notified of them.
                    statusLoad = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error leaves the current list and layouts in place; it only re-enables
                // paging and shows the alert.
                statusLoad = true;
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);

                params.put("level", level);
                params.put("type", type);
                //Limit Start
                params.put("search_limit_start", String.valueOf(LimitStart));
                //Limit Item
                params.put("search_limit_item", String.valueOf(LimitItem));
                //ตรวจสอบ Num ว่า Refresh รอบใหม่หรือเปล่า
                params.put("seach_row", CheckNumRow);

                return params;
            }
        };

        // Goes through the same shared queue, so its listeners also run on the main thread.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
