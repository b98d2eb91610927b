/*
 * Shows one customer's plan records as a list that requests pages of ten from a POST endpoint and
 * appends more when the user scrolls to the bottom. A full load runs when the fragment is started,
 * visible to the user and holding no records, or when Retry is tapped. It reads the customer keys
 * from the host activity's intent, resets paging, shows a blocking spinner, waits 500 ms off the
 * main thread, then fetches the first page and builds a new adapter. The scroll listener compares
 * the loaded count with the server's num_row and, through the statusLoad gate, asks for one
 * further page at a time, appended to the same list after a one-second delay. The login token and
 * user id come from shared preferences and are sent with every request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterViewAddressPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayViewDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentViewDataCustomerPlanFSC extends Fragment {
    private View v;
    private SharedPreferences sp, spLanguage;
    private String TOKEN, UserID, Language;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private LinearLayout LayoutLoadLimitData;
    private LinearLayout layoutNoData;
    private RecyclerView ListData;
    private NestedScrollView nestedScrollView;
    private TextView textNumRow;
    private CardView layoutSearch;
    /**
     * isStarted is set in onStart and cleared in onStop, and isVisible mirrors the last
     * user-visible hint. A full load needs both to be true at the moment the hint arrives.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;
    private MyAdapterViewAddressPlanFSC myAdapterViewAddressPlanFSC;
    /**
     * Records behind the adapter. GetListPlan replaces this list with a new one before each
     * first-page request, and the adapter it builds holds that list, so page appends into the
     * field show up after notifyDataSetChanged.
     */
    private ArrayList<arrayViewDataPlan> arrayViewDataPlans = new ArrayList<>();
    /**
     * Scratch references reassigned to a fresh list for each parsed record; after a parse they
     * point at the last record's deeds and files.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds = new ArrayList<>();
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
    /**
     * Total row count from the server, kept as text because it is both sent back as seach_row and
     * shown in textNumRow. "-1" means no count is known yet; it parses to -1, so the scroll check
     * neither pages nor shows the end toast.
     */
    private String CheckNumRow = "-1";
    private String customer_id, level, customer_type_id;
    /**
     * LimitStart is the row offset of the next request and LimitItem the page size. A full load
     * resets them to 0 and 10, and each page append sets LimitStart to the number of records
     * already held.
     */
    private int LimitStart = 0, LimitItem = 10;
    private ProgressDialog progressDialog;
    /**
     * The most recent request of either kind, so onDestroy can cancel it.
     */
    private StringRequest requestPlan;
    /**
     * statusLoad opens the gate for one page request and is closed while a load runs;
     * statusEndLoad lets the end-of-data toast appear only once per full load.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * Main-thread handler that runs page appends; setLoadLimitItemData replaces it each time, and
     * setNewLimit clears whatever is queued on the current one.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_plan_fsc, container, false);

        // Keeps the soft keyboard hidden when this screen's window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Session values from the login preferences. A missing key gives an empty string, which is
        // still sent with every request.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);

        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);
        layoutNoData = v.findViewById(R.id.not_data);

        // Draws the error overlay above its siblings so it covers the list while shown.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay before the full load, which shows it again if the request or
                // its parsing fails.
                layoutErrorData.setVisibility(View.GONE);

                GetDataIntent();
            }
        });

        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // The list's own scroll is not dispatched as nested scrolling. Paging below is driven by
        // the NestedScrollView's position, not by the list.
        ListData.setNestedScrollingEnabled(false);

        textNumRow = v.findViewById(R.id.text_num_row);
        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);

        nestedScrollView = v.findViewById(R.id.slid);

        // Without a scroll view in the layout no listener is attached, and only the first page is
        // ever loaded.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    View view_nes = v.getChildAt(0);
                    // The bottom is reached when the scroll offset equals the content height minus
                    // the viewport height: a 2400 px child in a 1600 px viewport hits it at
                    // scrollY 800. The test is exact, so it fires only on an event that lands on
                    // that pixel.
                    int diff = (view_nes.getMeasuredHeight() - v.getMeasuredHeight());
                    if (scrollY == diff) {
                        int NumRow = Integer.parseInt(CheckNumRow);
                        // Pages only while fewer records are held than the server reported and at
                        // least one is held, so nothing fires during a full load (the list is
                        // empty then) or after an empty result. With num_row 25, the bottom at 10
                        // records asks from offset 10, at 20 from offset 20, and at 25 falls to
                        // the else branch.
                        if (arrayViewDataPlans.size() < NumRow && arrayViewDataPlans.size() != 0) {
                            // The footer stays visible until a later bottom hit finds no more rows
                            // or a full load starts.
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);

                            // Repeated scroll events at the bottom arrive before the append
                            // finishes. The gate lets only the first one start a request, and the
                            // response or error handlers reopen it.
                            if (statusLoad == true) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        } else {
                            // Hides the load-more footer whenever the bottom is reached with
                            // nothing left to page.
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // No toast while the count is unknown. Once it is known, reaching the
                            // bottom with every row held shows the completion toast a single time
                            // until the next full load resets statusEndLoad. A num_row that fell
                            // back to "0" takes this branch on the first bottom hit.
                            if (!CheckNumRow.equals("-1")) {
                                if (statusEndLoad == false) {
                                    statusEndLoad = true;
                                    Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }
                }
            });
        }

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Blocks the visibility-triggered load while the fragment is stopped.
        isStarted = false;
    }

    @Override
    public void onDestroy() {
        // A load still running ends with the screen: its answer is dropped and its dialog closed.
        if (requestPlan != null) {
            requestPlan.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports every resume to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart itself starts no load; only a visibility hint that arrives while started does.
        isStarted = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // Loads only when started, visible and empty, so returning to a screen that already holds
        // records keeps them and does not refetch.
        if (isStarted && isVisible) {
            if (arrayViewDataPlans.size() == 0) {
                GetDataIntent();
            }
        }
    }

    /**
     * Fetches the next page with the current LimitStart and appends its records to the list the
     * adapter already shows. Unlike GetListPlan, it touches neither num_row nor the visibility of
     * the list, no-data or error layouts. Every outcome reopens the statusLoad gate.
     */
    private void DataRefreshSearchLeave(){
        final StringRequest loginrequest = new StringRequest(Request.Method.POST, "https://app-api.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disable the progress dialog after receiving response
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // StatusID 1 means records follow. Any other value leaves the list as it was
                    // and shows a not-found toast.
                    if(obj.getInt("StatusID") == 1){
                        JSONArray jArr = obj.optJSONArray("arrayDataPlan");
                        for(int i=0; i<jArr.length(); i++){
                            JSONObject jsonObject = jArr.getJSONObject(i);
                            String plan_no = jsonObject.getString("plan_no");
                            String plan_name = jsonObject.getString("plan_name");
                            String customer_type = jsonObject.getString("customer_type");
                            String customer_prename = jsonObject.getString("customer_prename");
                            String customer_name = jsonObject.getString("customer_name");
                            String customer_surname = jsonObject.getString("customer_surname");
                            String supplier_list = jsonObject.getString("supplier_list");
                            String hideEdit = jsonObject.getString("hideEdit");
                            String dept_id = jsonObject.getString("dept_id");
                            String dept_name = jsonObject.getString("dept_name");
                            String own_plan_prename_id = jsonObject.getString("own_plan_prename_id");
                            String own_plan_prename = jsonObject.getString("own_plan_prename");
                            String own_plan_name = jsonObject.getString("own_plan_name");
                            String own_plan_surname = jsonObject.getString("own_plan_surname");
                            String own_plan_join = jsonObject.getString("own_plan_join");
                            String own_plan_person_type = jsonObject.getString("own_plan_person_type");
                            String own_plan_id_number = jsonObject.getString("own_plan_id_number");
                            String own_plan_tel = jsonObject.getString("own_plan_tel");

                            String plan_type = jsonObject.getString("plan_type");
                            String plan_type_name = jsonObject.getString("plan_type_name");

                            String address_no = jsonObject.getString("address_no");
                            String address_moo = jsonObject.getString("address_moo");
                            String address_subdistrict = jsonObject.getString("address_subdistrict");
                            String address_district = jsonObject.getString("address_district");
                            String address_province = jsonObject.getString("address_province");
                            String address = jsonObject.getString("address");

                            // Deed and file lists are built anew per record, so each record is
                            // handed its own list rather than one shared list that is refilled.
                            arrayViewPlanDeeds = new ArrayList<>();
                            JSONArray  jArrDeed = jsonObject.getJSONArray("arrayDeed");
                            for(int arr=0; arr<jArrDeed.length(); arr++){
                                JSONObject jsonObjectDeed = jArrDeed.getJSONObject(arr);
                                String seq_no = jsonObjectDeed.getString("seq_no");
                                String freetxt_1 = jsonObjectDeed.getString("freetxt_1");
                                String title_deed = jsonObjectDeed.getString("title_deed");
                                String title_deed_name = jsonObjectDeed.getString("title_deed_name");
                                String num_title_deed = jsonObjectDeed.getString("num_title_deed");
                                String book_title_deed = jsonObjectDeed.getString("book_title_deed");
                                String lot_number = jsonObjectDeed.getString("lot_number");
                                String parcel_file_number = jsonObjectDeed.getString("parcel_file_number");

                                arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name,
                                        num_title_deed, book_title_deed, lot_number, parcel_file_number));
                            }

                            String latlong_type = jsonObject.getString("latlong_type");
                            String latitude = jsonObject.getString("latitude");
                            String longitude = jsonObject.getString("longitude");
                            String latlong_text = jsonObject.getString("latlong_text");
                            String area_rai = jsonObject.getString("area_rai");
                            String ton_forecast = jsonObject.getString("ton_forecast");
                            String wood_type = jsonObject.getString("wood_type");
                            String wood_type_name = jsonObject.getString("wood_type_name");

                            String wood_age = jsonObject.getString("wood_age");
                            String wood_month = jsonObject.getString("wood_month");
                            String wood_year = jsonObject.getString("wood_year");

                            String cutting_status = jsonObject.getString("cutting_status");
                            String cutting_status_name = jsonObject.getString("cutting_status_name");

                            String StatusVerify = jsonObject.getString("StatusVerify");

                            arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                            JSONArray  jArrFile = jsonObject.getJSONArray("arrayFile");
                            for(int arrFile=0; arrFile<jArrFile.length(); arrFile++){
                                JSONObject jsonObjectFile = jArrFile.getJSONObject(arrFile);
                                String seq_file = jsonObjectFile.getString("seq_file");
                                String file_name = jsonObjectFile.getString("file_name");
                                String file_path = jsonObjectFile.getString("file_path");
                                String file_type_id = jsonObjectFile.getString("file_type_id");
                                String file_type_name = jsonObjectFile.getString("file_type_name");

                                arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name,
                                        file_path, file_type_id, file_type_name));
                            }

                            // Argument order must match the record constructor's parameter order.
                            // Every value is a String, so a swapped pair would still compile.
                            arrayViewDataPlans.add(new arrayViewDataPlan(plan_no, plan_name, customer_type, customer_prename,
                                    customer_name, customer_surname, supplier_list, hideEdit, dept_id, dept_name,
                                    own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join,
                                    own_plan_person_type, own_plan_id_number, own_plan_tel,
                                    plan_type, plan_type_name,
                                    address_no, address_moo, address_subdistrict, address_district, address_province, address,
                                    latlong_type, latitude, longitude, latlong_text,
                                    area_rai, ton_forecast, wood_type, wood_type_name, wood_age, wood_month, wood_year,
                                    cutting_status, cutting_status_name,
                                    StatusVerify, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS));
                        }

                        // The adapter was built on this same list in GetListPlan, so adding to it
                        // and notifying is enough to show the new rows.
                        myAdapterViewAddressPlanFSC.notifyDataSetChanged();
                        statusLoad = true;

                    } else{
                        statusLoad = true;
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    statusLoad = true;
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                statusLoad = true;
                progressDialog.dismiss();

                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                // Same keys as the first-page request. Here search_limit_start is the count of
                // records already held, and seach_row echoes the total from num_row.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level", level);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };


        // Replaces the first-page request in the field; that request had already answered, since
        // paging opens only after its success.
        requestPlan = loginrequest;
        //Adding the string request to the queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(loginrequest);
    }

    /**
     * Reads the customer keys from the host activity's intent on every full load, Retry included,
     * then restarts paging from the first page.
     */
    private void GetDataIntent(){
        level = getActivity().getIntent().getStringExtra("level");
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        customer_type_id = getActivity().getIntent().getStringExtra("customer_type_id");

        setNewLimit();
    }

    /**
     * Resets every paging value before a full load. It hides the list, search bar and load-more
     * footer, sets offset 0 and size 10, and marks the count unknown. It also closes the paging
     * gate, so scroll events cannot request a page until the first page succeeds.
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

        // Drops any page append already posted to the current handler, so it cannot add a stale
        // page to the list the full load is about to replace.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }

        LoadGetListPlan();
    }

    /**
     * Shows the spinner, then defers the first-page request by 500 ms off the main thread.
     */
    private void LoadGetListPlan() {

        // A new dialog per full load. It cannot be cancelled, so it stays until a response, an
        // error or onDestroy dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Created on the calling main thread, so the posted runnable and GetListPlan run there,
        // where views and the dialog may be touched.
        final Handler uiHandler = new Handler();
        // Create a new Thread, so that we don't block the UI thread while waiting
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    // Wait a bit, so the Dialog will have time to display
                    Thread.sleep(500);
                } catch (Exception e) {
                    // Ignore being interrupted
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment that has gone meanwhile sends nothing.
                        if (isAdded()) {
                            GetListPlan();
                        }
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Replaces the record list before the request, so while it is in flight the scroll check sees
     * zero records and cannot page.
     */
    private void GetListPlan(){
        arrayViewDataPlans = new ArrayList<>();

        final StringRequest loginrequest = new StringRequest(Request.Method.POST, "https://app-api.example/application/sql_customer_fsc.php?mode=GetListEditDataPlanFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disable the progress dialog after receiving response
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A JSONException anywhere below, such as a record missing one of its keys,
                    // drops to the catch block. In that case no adapter is built and the retry
                    // overlay is shown.
                    if(obj.getInt("StatusID") == 1){
                        layoutNoData.setVisibility(View.GONE);
                        // A missing num_row falls back to "0", which displays 0 and makes the
                        // first bottom hit show the completion toast instead of paging.
                        try{
                            CheckNumRow = obj.getString("num_row");
                        } catch (Exception ex){
                            ex.printStackTrace();
                            CheckNumRow = "0";
                        }

                        textNumRow.setText(CheckNumRow);

                        // The list and search bar become visible only on a successful status;
                        // setNewLimit hid them.
                        ListData.setVisibility(View.VISIBLE);
                        layoutSearch.setVisibility(View.VISIBLE);
                        JSONArray jArr = obj.optJSONArray("arrayDataPlan");
                        for(int i=0; i<jArr.length(); i++){
                            JSONObject jsonObject = jArr.getJSONObject(i);
                            String plan_no = jsonObject.getString("plan_no");
                            String plan_name = jsonObject.getString("plan_name");
                            String customer_type = jsonObject.getString("customer_type");
                            String customer_prename = jsonObject.getString("customer_prename");
                            String customer_name = jsonObject.getString("customer_name");
                            String customer_surname = jsonObject.getString("customer_surname");
                            String supplier_list = jsonObject.getString("supplier_list");
                            String hideEdit = jsonObject.getString("hideEdit");
                            String dept_id = jsonObject.getString("dept_id");
                            String dept_name = jsonObject.getString("dept_name");
                            String own_plan_prename_id = jsonObject.getString("own_plan_prename_id");
                            String own_plan_prename = jsonObject.getString("own_plan_prename");
                            String own_plan_name = jsonObject.getString("own_plan_name");
                            String own_plan_surname = jsonObject.getString("own_plan_surname");
                            String own_plan_join = jsonObject.getString("own_plan_join");
                            String own_plan_person_type = jsonObject.getString("own_plan_person_type");
                            String own_plan_id_number = jsonObject.getString("own_plan_id_number");
                            String own_plan_tel = jsonObject.getString("own_plan_tel");

                            String plan_type = jsonObject.getString("plan_type");
                            String plan_type_name = jsonObject.getString("plan_type_name");

                            String address_no = jsonObject.getString("address_no");
                            String address_moo = jsonObject.getString("address_moo");
                            String address_subdistrict = jsonObject.getString("address_subdistrict");
                            String address_district = jsonObject.getString("address_district");
                            String address_province = jsonObject.getString("address_province");
                            String address = jsonObject.getString("address");

                            arrayViewPlanDeeds = new ArrayList<>();
                            JSONArray  jArrDeed = jsonObject.getJSONArray("arrayDeed");
                            for(int arr=0; arr<jArrDeed.length(); arr++){
                                JSONObject jsonObjectDeed = jArrDeed.getJSONObject(arr);
                                String seq_no = jsonObjectDeed.getString("seq_no");
                                String freetxt_1 = jsonObjectDeed.getString("freetxt_1");
                                String title_deed = jsonObjectDeed.getString("title_deed");
                                String title_deed_name = jsonObjectDeed.getString("title_deed_name");
                                String num_title_deed = jsonObjectDeed.getString("num_title_deed");
                                String book_title_deed = jsonObjectDeed.getString("book_title_deed");
                                String lot_number = jsonObjectDeed.getString("lot_number");
                                String parcel_file_number = jsonObjectDeed.getString("parcel_file_number");

                                arrayViewPlanDeeds.add(new ArrayViewPlanDeed(seq_no, freetxt_1, title_deed, title_deed_name,
                                        num_title_deed, book_title_deed, lot_number, parcel_file_number));
                            }

                            String latlong_type = jsonObject.getString("latlong_type");
                            String latitude = jsonObject.getString("latitude");
                            String longitude = jsonObject.getString("longitude");
                            String latlong_text = jsonObject.getString("latlong_text");
                            String area_rai = jsonObject.getString("area_rai");
                            String ton_forecast = jsonObject.getString("ton_forecast");
                            String wood_type = jsonObject.getString("wood_type");
                            String wood_type_name = jsonObject.getString("wood_type_name");

                            String wood_age = jsonObject.getString("wood_age");
                            String wood_month = jsonObject.getString("wood_month");
                            String wood_year = jsonObject.getString("wood_year");

                            String cutting_status = jsonObject.getString("cutting_status");
                            String cutting_status_name = jsonObject.getString("cutting_status_name");

                            String StatusVerify = jsonObject.getString("StatusVerify");

                            arrayAttachmentViewFilePlanFSCS = new ArrayList<>();
                            JSONArray  jArrFile = jsonObject.getJSONArray("arrayFile");
                            for(int arrFile=0; arrFile<jArrFile.length(); arrFile++){
                                JSONObject jsonObjectFile = jArrFile.getJSONObject(arrFile);
                                String seq_file = jsonObjectFile.getString("seq_file");
                                String file_name = jsonObjectFile.getString("file_name");
                                String file_path = jsonObjectFile.getString("file_path");
                                String file_type_id = jsonObjectFile.getString("file_type_id");
                                String file_type_name = jsonObjectFile.getString("file_type_name");

                                arrayAttachmentViewFilePlanFSCS.add(new ArrayAttachmentViewFilePlanFSC(seq_file, file_name,
                                        file_path, file_type_id, file_type_name));
                            }

                            arrayViewDataPlans.add(new arrayViewDataPlan(plan_no, plan_name, customer_type, customer_prename,
                                    customer_name, customer_surname, supplier_list, hideEdit, dept_id, dept_name,
                                    own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join,
                                    own_plan_person_type, own_plan_id_number, own_plan_tel,
                                    plan_type, plan_type_name,
                                    address_no, address_moo, address_subdistrict, address_district, address_province, address,
                                    latlong_type, latitude, longitude, latlong_text,
                                    area_rai, ton_forecast, wood_type, wood_type_name, wood_age, wood_month, wood_year,
                                    cutting_status, cutting_status_name,
                                    StatusVerify, arrayViewPlanDeeds, arrayAttachmentViewFilePlanFSCS));
                        }

                        // Each full load gets a fresh layout manager and adapter. Clearing the
                        // recycled pool keeps views bound by the old adapter from being reused
                        // with the new one.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(mLayoutManager);
                        // The adapter receives the same list object that later page appends write
                        // into, plus the intent values read in GetDataIntent.
                        myAdapterViewAddressPlanFSC = new MyAdapterViewAddressPlanFSC(getActivity(), getContext(), arrayViewDataPlans,
                        level, customer_type_id, customer_id);
                        ListData.setAdapter(myAdapterViewAddressPlanFSC);
                        ListData.invalidate();

                        // Opens the paging gate only after the first page is on screen. On the
                        // failure paths below it stays closed until the next full load.
                        statusLoad = true;
                    } else{
                        // The server answered but with no data: the no-data layout shows, and the
                        // list and search bar stay hidden.
                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    // Parsing failed: both the retry overlay and the no-data layout are shown,
                    // with the overlay on top as set in onCreateView.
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
                // Network or server error: the same layouts as a parse failure are shown, and the
                // message is left to the shared alert helper.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                layoutNoData.setVisibility(View.VISIBLE);

                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                // First-page parameters: search_limit_start 0, search_limit_item 10 and seach_row
                // "-1", as set by setNewLimit.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("level", level);
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };


        // Stored so onDestroy can cancel it.
        requestPlan = loginrequest;
        //Adding the string request to the queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(loginrequest);
    }

    /**
     * Waits one second on a background thread, then on the main thread sets the offset and
     * requests the next page if the fragment is still added.
     */
    private void setLoadLimitItemData() {
        // A new main-thread handler each time, kept in the field so a later full load can clear
        // its queued append.
        handler = new Handler();

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Short delay before loading the next page
                    Thread.sleep(1000);
                } catch (Exception e) {
                    // Ignore being interrupted
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is taken when the runnable runs: with 20 records held, the
                        // request asks from row 20.
                        int sizeData = arrayViewDataPlans.size();
                        LimitStart = sizeData;

                        // If the fragment is gone, nothing is sent and statusLoad stays false.
                        if (isAdded()) {
                            DataRefreshSearchLeave();
                        }
                    }
                });
            }
        });
        t.start();
    }

}
