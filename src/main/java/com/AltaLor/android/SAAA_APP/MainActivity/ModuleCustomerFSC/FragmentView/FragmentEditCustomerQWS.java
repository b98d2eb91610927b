/*
 * Shows a paged list of records for one customer, fetched by POST from a server ten rows at a
 * time. The customer is read from the host activity's intent. setUserVisibleHint or onResume calls
 * GetDataIntent, then setNewLimit resets paging and calls LoadGetListCustomerQWS. That shows a
 * progress dialog and, after 500 ms, runs GetListCustomerQWS, which builds a new list and adapter.
 * Scrolling to the bottom calls setLoadLimitItemData, which after 1000 ms calls
 * DataRefreshSearchLeave to append the next page to the same list, guarded by statusLoad and
 * bounded by the server's row count in CheckNumRow.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.AddDateCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEditCustomerQWS;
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

public class FragmentEditCustomerQWS extends Fragment {
    private View v;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private String Language;
    private SharedPreferences sp;
    private String TOKEN;
    private String UserID;

    /**
     * Both flags must be true, and the list empty, before setUserVisibleHint starts the first
     * load, so a page that is not yet started or not shown does not fetch.
     */
    private Boolean isVisible = Boolean.FALSE, isStarted = Boolean.FALSE;
    private String type = "post";
    /**
     * Shared with the adapter and read by the scroll listener; GetListCustomerQWS replaces it with
     * a new instance while DataRefreshSearchLeave appends to the current one.
     */
    private ArrayList<ArrayViewEditCustomerQWS> arrayViewEditCustomerQWS = new ArrayList<>();
    private LinearLayout layoutNoData;
    private RecyclerView ListData;
    private MyAdapterEditCustomerQWS myAdapterViewEditCustomerQWS;
    /**
     * Total row count reported by the server, kept as text and parsed with Integer.parseInt in the
     * scroll listener, so it must stay numeric; "-1" means no first page has answered yet, and it
     * is also sent as seach_row.
     */
    private String CheckNumRow = "-1";
    private CardView layoutSearch;
    private TextView textNumRow;
    /**
     * Static, so one value is shared by every instance; onCreateView clears it to "0" and onResume
     * reloads the list and clears it whenever it reads "1".
     */
    public static String StautsSave = "0";

    private FloatingActionButton FbtnCusQWS;
    private NestedScrollView nestedScrollView;
    private LinearLayout layoutAddButton,LayoutLoadLimitData;
    /**
     * Offset of the next page; setNewLimit sets it to 0, and setLoadLimitItemData sets it to the
     * current row count.
     */
    private int LimitStart = 0;
    private int LimitItem = 10;
    /**
     * statusEndLoad lets the end-of-list toast show once per reset; statusLoad is true only when
     * no next-page request is pending.
     */
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * setNewLimit removes its pending callbacks, and setLoadLimitItemData replaces it with a new
     * Handler for each page load.
     */
    private Handler handler = new Handler();
    /**
     * Created by LoadGetListCustomerQWS and dismissed in the response and error handlers of both
     * requests.
     */
    private ProgressDialog progressDialog;

    /**
     * These customer values come from the activity intent in GetDataIntent; they stay null until
     * it runs, and they go to the adapter and to the add screen.
     */
    private String level;
    private String customer_id;
    private String customer_prename;
    private String customer_name;
    private String customer_surname;
    private String customer_type_id;
    private String customer_type_name;
    private String customer_group;

    private SharedPreferences spLanguage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_edit_customer_qws, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Missing login values come back as empty strings and are sent to the server unchanged.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);

        Retry = v.findViewById(R.id.retry);
        layoutErrorData = v.findViewById(R.id.reload);
        layoutNoData = v.findViewById(R.id.not_data);
        // Keeps the error overlay drawn above the list, so its retry button can be tapped.
        layoutErrorData.bringToFront();

        // Retry hides the overlay and restarts from the first page with the paging state reset.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                setNewLimit();
            }
        });

        // Clears any leftover reload request, so a fresh view does not reload on its first
        // onResume.
        StautsSave = "0";

        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // The list does not scroll on its own, so the NestedScrollView's listener sees all
        // scrolling and can detect the bottom.
        ListData.setNestedScrollingEnabled(false);

        textNumRow = v.findViewById(R.id.text_num_row);
        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        nestedScrollView = v.findViewById(R.id.slid);
        FbtnCusQWS = v.findViewById(R.id.add_cus_qws);
        layoutAddButton = v.findViewById(R.id.layout_addbutton);

        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, final int oldScrollY) {
                        // Hide the add button while scrolling down, show it again while scrolling up
                        if (scrollY > oldScrollY) {
                            layoutAddButton.animate().translationY(layoutAddButton.getHeight());
                        }
                        if (scrollY < oldScrollY) {
                            layoutAddButton.animate().translationY(0);
                        }
                        // At the bottom: load the next page if more rows are available
                        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            int CheckNumberRow = Integer.parseInt(CheckNumRow);
                            // With CheckNumRow "25" and 10 rows loaded, another page is requested.
                            // Once all 25 rows are loaded, the else branch hides the loader. An
                            // empty list never pages.
                            if (arrayViewEditCustomerQWS.size() < CheckNumberRow && arrayViewEditCustomerQWS.size() != 0) {
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                // statusLoad blocks repeat requests while a page is pending, since
                                // this callback can fire many times at the bottom.
                                // DataRefreshSearchLeave sets it back to true once a page
                                // request ends.
                                if (statusLoad) {
                                    statusLoad = false;
                                    setLoadLimitItemData();
                                }
                            } else {
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                // The "-1" check keeps the completion toast from showing before
                                // the first page has answered, and statusEndLoad shows it only
                                // once until setNewLimit clears it.
                                if (!CheckNumRow.equals("-1") && !statusEndLoad) {
                                    statusEndLoad = true;
                                    Toast.makeText(getActivity(), getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

            });
        }

        FbtnCusQWS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the customer values on to the add screen; before GetDataIntent has run,
                // every one of them is null.
                Intent AddDateLeave = new Intent(getActivity(), AddDateCustomerQWS.class);
                AddDateLeave.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AddDateLeave.putExtra("level", level);
                AddDateLeave.putExtra("customer_id", customer_id);
                AddDateLeave.putExtra("customer_prename", customer_prename);
                AddDateLeave.putExtra("customer_name", customer_name);
                AddDateLeave.putExtra("customer_surname", customer_surname);
                AddDateLeave.putExtra("customer_type_id", customer_type_id);
                AddDateLeave.putExtra("customer_type_name", customer_type_name);
                AddDateLeave.putExtra("customer_group", customer_group);
                startActivity(AddDateLeave);
            }
        });

        return v;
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
        MyApplication.activityResumed();
        // A "1" here forces a full reload from the first page; the flag is cleared first so the
        // reload runs once.
        if (StautsSave.equals("1")) {
            StautsSave = "0";
            GetDataIntent();
        }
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

        this.isVisible = isVisibleToUser;
        // On a visible hint the list loads only when it is empty, so returning to a page that
        // already has rows does not fetch again.
        if (isStarted && isVisible && arrayViewEditCustomerQWS.size() == 0) {
            GetDataIntent();
        }
    }

    /**
     * Missing intent extras become null. Every call ends in a full reload through setNewLimit, so
     * it discards rows already shown.
     */
    public void GetDataIntent() {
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
        // A new list for each first-page load, so rows from an earlier load are not kept; the
        // adapter built below wraps this new instance.
        arrayViewEditCustomerQWS = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.sales-app.example/application/sql_customer_fsc.php?mode=GetListCustomerQWS", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismisses the dialog shown by LoadGetListCustomerQWS before any parsing, so a
                // parse failure does not leave it on screen.
                progressDialog.dismiss();
                JSONObject Data = null;
                try {
                    Data = new JSONObject(response);
                    int StatusId = Data.getInt("StatusID");
                    if (StatusId == 1) {
                        layoutNoData.setVisibility(View.GONE);
                        try {
                            // If num_row is absent, the catch sets CheckNumRow to "0", which keeps
                            // parseInt working and stops further paging.
                            String num_row = Data.getString("num_row");
                            CheckNumRow = num_row;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CheckNumRow = "0";
                        }

                        textNumRow.setText(CheckNumRow);
                        ListData.setVisibility(View.VISIBLE);
                        layoutSearch.setVisibility(View.VISIBLE);

                        JSONArray jsonArrayCustomerQWS = Data.optJSONArray("arrayCustomerQWS");

                        for (int i = 0; i < jsonArrayCustomerQWS.length(); i++) {
                            JSONObject c = jsonArrayCustomerQWS.getJSONObject(i);
                            String seq_match = c.getString("seq_match");
                            String customer_id = c.getString("customer_id");
                            String date_start = c.getString("date_start");
                            String prename = c.getString("prename");
                            String sup_name = c.getString("sup_name");
                            String sup_surname = c.getString("sup_surname");
                            String hideAction = c.getString("hideAction");
                            arrayViewEditCustomerQWS.add(new ArrayViewEditCustomerQWS(seq_match, customer_id, date_start, prename, sup_name, sup_surname, hideAction));
                        }

                        // The add button shows only when the server returned no rows, so a new
                        // record can be added only while none exists.
                        if (arrayViewEditCustomerQWS.size() >= 1) {
                            FbtnCusQWS.setVisibility(View.GONE);
                        } else {
                            FbtnCusQWS.setVisibility(View.VISIBLE);
                        }
                        // The layout manager and adapter are rebuilt on each first-page load; the
                        // adapter also gets the count text, search card, empty view and add button
                        // so it can update them itself.
                        ListData.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListData.setLayoutManager(mLayoutManager);
                        myAdapterViewEditCustomerQWS = new MyAdapterEditCustomerQWS(FragmentEditCustomerQWS.this, getContext(), arrayViewEditCustomerQWS, level, customer_type_id, customer_id, textNumRow, layoutSearch, layoutNoData, FbtnCusQWS);
                        ListData.setAdapter(myAdapterViewEditCustomerQWS);
                        ListData.invalidate();
                    } else {
                        layoutNoData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    layoutNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                params.put("page", "edit");
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void LoadGetListCustomerQWS() {
        // The non-cancelable spinner blocks input during the load. The worker thread waits 500 ms,
        // then posts GetListCustomerQWS to a Handler made on the calling thread. When called from
        // the UI thread, the request and all view updates run there.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        Thread LoadHandler = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ex) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetListCustomerQWS();
                    }
                });
            }
        });
        LoadHandler.start();
    }

    /**
     * Same request as GetListCustomerQWS, but the rows are appended to the existing list and the
     * existing adapter is notified, so an adapter from an earlier first-page load must exist.
     * Every outcome sets statusLoad back to true, which lets the scroll listener request the next
     * page.
     */
    private void DataRefreshSearchLeave() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.sales-app.example/application/sql_customer_fsc.php?mode=GetListCustomerQWS", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                JSONObject Data = null;
                try {
                    Data = new JSONObject(response);
                    int StatusId = Data.getInt("StatusID");
                    if (StatusId == 1) {
                        JSONArray jsonArrayCustomerQWS = Data.optJSONArray("arrayCustomerQWS");
                        for (int i = 0; i < jsonArrayCustomerQWS.length(); i++) {
                            JSONObject c = jsonArrayCustomerQWS.getJSONObject(i);
                            String seq_match = c.getString("seq_match");
                            String customer_id = c.getString("customer_id");
                            String date_start = c.getString("date_start");
                            String prename = c.getString("prename");
                            String sup_name = c.getString("sup_name");
                            String sup_surname = c.getString("sup_surname");
                            String hideAction = c.getString("hideAction");
                            arrayViewEditCustomerQWS.add(new ArrayViewEditCustomerQWS(seq_match, customer_id, date_start, prename, sup_name, sup_surname, hideAction));
                        }
                        // Only the list contents change; the layout manager and adapter are kept,
                        // so the scroll position stays where the user left it.
                        myAdapterViewEditCustomerQWS.notifyDataSetChanged();
                        statusLoad = true;
                    } else {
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
        }, new com.android.volley.Response.ErrorListener() {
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
                params.put("page", "edit");
                params.put("search_limit_start", String.valueOf(LimitStart));
                params.put("search_limit_item", String.valueOf(LimitItem));
                params.put("seach_row", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Returns paging to its first-page state: offset 0, page size 10, row count unknown and both
     * guards cleared. It then hides the list until the new first page arrives.
     */
    private void setNewLimit() {
        LayoutLoadLimitData.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusLoad = true;
        statusEndLoad = false;
        if (handler != null) {
            LayoutLoadLimitData.setVisibility(View.GONE);
            // Drops any next-page runnable already posted to this handler, so it cannot append to
            // the list after the reset.
            handler.removeCallbacksAndMessages(null);
        }
        LoadGetListCustomerQWS();
    }

    /**
     * A new Handler on the UI thread receives the posted work; the worker thread waits 1000 ms so
     * the loading row stays visible before the request.
     */
    private void setLoadLimitItemData() {
        handler = new Handler();
        Thread LoadHandler = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int ArrayViewSize = arrayViewEditCustomerQWS.size();
                        // The offset is the number of rows already loaded; for example, with 10
                        // rows the next request asks from offset 10 for LimitItem (10) items.
                        LimitStart = ArrayViewSize;
                        DataRefreshSearchLeave();
                    }
                });
            }
        });
        LoadHandler.start();
    }
}
