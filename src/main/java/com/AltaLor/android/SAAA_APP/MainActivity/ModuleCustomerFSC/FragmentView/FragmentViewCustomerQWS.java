/*
 * Shows one customer's QWS records as a list that pages in from the server ten rows at a time.
 * Loading starts once the fragment is both started and visible with an empty list. The customer
 * fields are read from the activity's intent, the paging state is reset, and a blocking progress
 * dialog is shown; after a short delay the first page is requested, and a new adapter is built
 * around a fresh list. Reaching the exact bottom of the scroll view asks for the next page, which
 * is appended to the same list, until the list holds as many rows as the server's reported total.
 * The latest request is kept so it can be cancelled when the fragment is destroyed.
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

import androidx.annotation.Nullable;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterViewCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEditCustomerQWS;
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

public class FragmentViewCustomerQWS extends Fragment {

    //Main Fragment Statue
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    //XML
    private RelativeLayout layoutErrorData;
    private CardView layoutSearch;
    private AppCompatButton Retry;
    private RecyclerView ListData;
    private TextView textNumRow;
    private NestedScrollView nestedScrollView;
    private LinearLayout layoutNoData;
    private LinearLayout LayoutLoadLimitData;

    //ServerURL
    private String ServerURL = "https://service.example/application/sql_customer_fsc.php?mode=GetListCustomerQWS";
    private String type = "post";

    //Array List
    private ArrayList<ArrayViewEditCustomerQWS> arrayViewEditCustomerQWS = new ArrayList<>();

    //Adapter
    private MyAdapterViewCustomerQWS myAdapterViewCustomerQWS;

    //APICall
    private SharedPreferences sp;
    /**
     * Read from the login preferences in onCreateView and posted with every request; they are
     * empty strings if no login was saved.
     */
    private String UserID, TOKEN;

    //Detail
    private String CheckNumRow = "-1";

    //Load Limit
    private int LimitStart = 0;
    private int LimitItem = 10;
    /**
     * Lets the end-of-list toast show once per load cycle; setNewLimit clears it.
     */
    private boolean statusEndLoad = false;
    /**
     * Gate so only one page request is started per bottom reach. It is set back to true once a
     * page request finishes.
     */
    private boolean statusLoad = true;

    /**
     * Posts the delayed next-page call to the main thread. setLoadLimitItemData replaces it on
     * each call, and setNewLimit clears what it has queued.
     */
    private Handler handler = new Handler();
    //Progress
    private ProgressDialog progressDialog;
    /**
     * Latest request from either loading method, kept so onDestroy can cancel it.
     */
    private StringRequest requestQWS;

    //Root View
    private View rootView;

    //GetIntent
    private String level;
    /**
     * Filled by GetDataIntent from the intent extras. customer_id is posted with each request, and
     * level, customer_type_id and customer_id are also handed to the adapter.
     */
    private String customer_id;
    private String customer_prename;
    private String customer_name;
    private String customer_surname;
    private String customer_type_id;
    private String customer_type_name;
    private String customer_group;

    //Language
    private SharedPreferences spLanguage;
    /**
     * Passed to the Volley error alert helper.
     */
    private String Language;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into options-menu callbacks from its activity.
        setHasOptionsMenu(true);
    }

    public FragmentViewCustomerQWS() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_customer_qws, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Login values are copied once here, so a later change to the preferences is not seen
        // until the view is created again.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = (sp.getString("USERID", ""));
        TOKEN = (sp.getString("TOKEN", ""));
        Retry = rootView.findViewById(R.id.retry);
        //Alert Data
        layoutErrorData = rootView.findViewById(R.id.reload);
        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);
        layoutNoData = rootView.findViewById(R.id.not_data);
        // Raised above its siblings so the error panel and its retry button are not covered by the
        // list.
        layoutErrorData.bringToFront();
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page; setNewLimit resets the offset, total and
                // flags before loading.
                layoutErrorData.setVisibility(View.GONE);
                setNewLimit();
            }
        });

        //Recycler
        ListData = rootView.findViewById(R.id.list_data);
        //Animate Item
        ListData.setItemAnimator(new DefaultItemAnimator());
        //Item size not fixed
        ListData.setHasFixedSize(false);
        //Fix scroll lock
        ListData.setNestedScrollingEnabled(false);
        //Num Row
        textNumRow = rootView.findViewById(R.id.text_num_row);
        //Alert Search
        layoutSearch = rootView.findViewById(R.id.layout_search);
        //Load Limit
        LayoutLoadLimitData = rootView.findViewById(R.id.layout_loadlimit_data);
        //Nested scrollview
        nestedScrollView = rootView.findViewById(R.id.slid);
        // The list sits inside this NestedScrollView with its own nested scrolling off, so paging
        // is driven by this view's scroll listener rather than the RecyclerView's.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // True only when the scroll offset equals the content height minus the
                    // viewport height, that is, at the exact bottom.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        int NumRow = Integer.parseInt(CheckNumRow);
                        // Example with a total of 25: after the first page the list holds 10, and
                        // 10 < 25, so the next page loads at offset 10; after 20 rows it loads at
                        // 20; at 25 the check fails and the else branch ends paging. An empty list
                        // never pages.
                        if (arrayViewEditCustomerQWS.size() < NumRow && arrayViewEditCustomerQWS.size() != 0) {
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            if (statusLoad == true) {
                                statusLoad = false;
                                setLoadLimitItemData();
                            }
                        } else {
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            // With a known total the end toast shows once; statusEndLoad stays
                            // true until setNewLimit, so further bottom reaches stay silent.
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
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A load still running ends with the screen: its answer is dropped and its dialog closed.
        if (requestQWS != null) {
            requestQWS.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Only an empty list triggers a load, so coming back to this page after rows have arrived
        // keeps them. A hint that arrives before onStart does nothing, since isStarted is still
        // false.
        if (isStarted && isVisible && arrayViewEditCustomerQWS.size() == 0) {
            GetDataIntent();
        }
    }

    private void GetDataIntent() {
        // The extras are read at load time, so they hold whatever the hosting activity was started
        // with.
        level = getActivity().getIntent().getStringExtra("level");
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        customer_prename = getActivity().getIntent().getStringExtra("customer_prename");
        customer_name = getActivity().getIntent().getStringExtra("customer_name");
        customer_surname = getActivity().getIntent().getStringExtra("customer_surname");
        customer_type_id = getActivity().getIntent().getStringExtra("customer_type_id");
        customer_type_name = getActivity().getIntent().getStringExtra("customer_type_name");
        customer_group = getActivity().getIntent().getStringExtra("customer_group");
        setNewLimit();
    }

    private void GetListCustomerQWS() {
        // A new list is made before the request goes out, so the first page never mixes with rows
        // from an earlier load. The old adapter keeps its old list until it is replaced below.
        arrayViewEditCustomerQWS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            int StatusID = jObj.getInt("StatusID");
                            // Any StatusID other than 1 is treated as no data for this customer.
                            if (StatusID == 1) {
                                layoutNoData.setVisibility(View.GONE);
                                try {
                                    // A missing num_row becomes "0". The scroll check then treats
                                    // the list as complete and shows the end toast on the first
                                    // bottom reach.
                                    CheckNumRow = jObj.getString("num_row");
                                } catch (Exception error) {
                                    error.printStackTrace();
                                    CheckNumRow = "0";
                                }

                                textNumRow.setText(CheckNumRow);
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = jObj.optJSONArray("arrayCustomerQWS");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    // Pulling items from the array
                                    String seq_match = json.getString("seq_match");
                                    String customer_id = json.getString("customer_id");
                                    String date_start = json.getString("date_start");
                                    String prename = json.getString("prename");
                                    String sup_name = json.getString("sup_name");
                                    String sup_surname = json.getString("sup_surname");
                                    String hideAction = json.getString("hideAction");
                                    arrayViewEditCustomerQWS.add(new ArrayViewEditCustomerQWS(seq_match, customer_id, date_start, prename, sup_name, sup_surname, hideAction));
                                }
                                // Clear old recycled views
                                ListData.getRecycledViewPool().clear();
                                // The layout manager and adapter are rebuilt on each first-page
                                // load so the recycler binds to the list created at the start of
                                // this request.
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);
                                myAdapterViewCustomerQWS = new MyAdapterViewCustomerQWS(getContext(), arrayViewEditCustomerQWS, level, customer_type_id, customer_id, textNumRow, layoutSearch, layoutNoData);
                                ListData.setAdapter(myAdapterViewCustomerQWS);
                                ListData.invalidate();
                                // Arms scroll paging. setNewLimit left it false, so no next page
                                // could start before the first one arrived.
                                statusLoad = true;
                            } else {
                                layoutNoData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, lacks StatusID, or has a malformed row
                            // lands here, and the retry panel lets the user start over.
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
                // On a network or server error the retry panel is shown, and the error is handed
                // to the application's alert helper together with Language.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                layoutNoData.setVisibility(View.VISIBLE);
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("page", "view");
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        requestQWS = stringRequest;
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the page starting at LimitStart and appends it to the existing list, reusing the
     * adapter from the first load. It is reached only through the scroll check, which needs a
     * non-empty list, so that adapter already exists.
     */
    private void DataRefreshSearchLeave() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            int StatusID = jObj.getInt("StatusID");
                            if (StatusID == 1) {
                                JSONArray jsonArray = jObj.optJSONArray("arrayCustomerQWS");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    // Pulling items from the array
                                    String seq_match = json.getString("seq_match");
                                    String customer_id = json.getString("customer_id");
                                    String date_start = json.getString("date_start");
                                    String prename = json.getString("prename");
                                    String sup_name = json.getString("sup_name");
                                    String sup_surname = json.getString("sup_surname");
                                    String hideAction = json.getString("hideAction");
                                    arrayViewEditCustomerQWS.add(new ArrayViewEditCustomerQWS(seq_match, customer_id, date_start, prename, sup_name, sup_surname, hideAction));
                                }
                                // Rows were added in place to the list the adapter holds, so a
                                // full data-set change notice is enough to show them.
                                myAdapterViewCustomerQWS.notifyDataSetChanged();
                                // Re-arms scroll paging after the page is added. Failure and
                                // non-1 status paths re-arm it too so a later bottom reach retries.
                                statusLoad = true;
                            } else {
                                // No rows are added; the list stays as it was, and a later bottom
                                // reach can try again.
                                progressDialog.dismiss();
                                statusLoad = true;
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            statusLoad = true;
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                statusLoad = true;
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("page", "view");
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        requestQWS = stringRequest;
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a spinner the user cannot dismiss, then waits half a second on a worker thread before
     * posting the first-page request to the main thread through a handler created here. The
     * request's callbacks dismiss the dialog.
     */
    private void LoadGetListCustomerQWS() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The sleep only delays the request; an interruption is ignored and the
                    // request still goes out.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment that has gone meanwhile sends nothing.
                        if (isAdded()) {
                            GetListCustomerQWS();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Waits one second on a worker thread, then, on the main thread, sets the offset to the
     * current row count and requests the next page. The load-more row shown by the scroll listener
     * stays visible during the wait.
     */
    private void setLoadLimitItemData() {
        // Created on the main thread, so its posts run there. Keeping it in the field lets
        // setNewLimit clear what it has queued.
        handler = new Handler();
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The count is taken when the posted code runs, not at the scroll event,
                        // so the offset matches the list as it is when the request is built.
                        int feed = arrayViewEditCustomerQWS.size();
                        LimitStart = feed;
                        if (isAdded()) {
                            DataRefreshSearchLeave();
                        }
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Resets every paging value to its first-page state, hides the list, the search bar and the
     * load-more row, then starts a fresh first-page load. statusLoad is set to false so the scroll
     * listener cannot start a page until the first page succeeds.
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
        // Drops next-page callbacks already queued on the handler, so an append from the previous
        // cycle does not run against the new load.
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
        LoadGetListCustomerQWS();
    }
}
