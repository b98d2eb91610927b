/*
 * Fetches the user's stock with no movement from the server with a Volley POST and parses the
 * nested JSON, company to PO to DO to product, into model lists. MyAdapterGroupCompStock then
 * shows those lists in a RecyclerView. A load starts when the page is both started and visible to
 * the user, on swipe refresh, or from the retry button. Each load shows a blocking progress
 * dialog, and the success or error callback dismisses it. The user id and token come from shared
 * preferences in onCreateView and go out as POST fields, and a failed load shows the reload
 * layout.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter.MyAdapterGroupCompStock;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupPO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionStock;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe layout registered in onCreateView calls onRefresh on a
 * pull gesture.
 */
public class FragmentStock extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private ProgressDialog progressDialog;
    /**
     * Holds only the latest request, because each load overwrites it, so onDestroy can cancel
     * whatever is still pending.
     */
    private StringRequest requestListing;
    /**
     * Filled once in onCreateView from the login preferences and read again by getParams each time
     * a request is built.
     */
    private String UserID,TOKEN;
    private SharedPreferences sp;
    private LinearLayout LayoutNodata;
    private SwipeRefreshLayout SwipeRefreshLayout;
    private RecyclerView listGroupComp;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    /**
     * Set by setUserVisibleHint and paired with isStarted, and a load runs only when both are
     * true.
     */
    private Boolean isVisible = false;
    /**
     * True between onStart and onStop, so a visibility hint that arrives while the fragment is
     * stopped does not trigger a load.
     */
    private Boolean isStarted = false;
    //Companies
    private ArrayList<ArrayGroupComp> arrayGroupComps = new ArrayList<>();
    //PO groups
    private ArrayList<ArrayGroupPO> arrayGroupPOS = new ArrayList<>();
    //DO groups
    private ArrayList<ArrayGroupDO> arrayGroupDOS = new ArrayList<>();
    //Products
    private ArrayList<ArrayProductionStock> arrayProductionStocks = new ArrayList<>();

    /**
     * The dialog cannot be cancelled, so the user waits until a callback in getDataListing
     * dismisses it. A new dialog replaces the field on every call, and the callbacks close
     * whichever one was created last.
     */
    private void LoadDataListing(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        getDataListing();
    }

    private void getDataListing(){
        // Stops the swipe indicator because the progress dialog now shows the loading state.
        SwipeRefreshLayout.setRefreshing(false);
        // Starts each load with new lists so a reload never appends to the previous results. The
        // adapter from the last load keeps its own list until setData replaces it.
        arrayGroupComps = new ArrayList<>();
        arrayGroupPOS = new ArrayList<>();
        arrayGroupDOS = new ArrayList<>();
        arrayProductionStocks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_nursery.php?mode=getDataListingStockNoMovement", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing begins, so the dialog is already closed whichever
                    // branch the parse takes.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Only StatusID 1 is treated as data. Any other value shows an info toast,
                    // leaves the lists empty and drops the last load's adapter without changing
                    // the no-data layout.
                    if (StatusID == 1) {
                        // The expected shape is ArrayComp, then ArrayPO inside each company,
                        // ArrayDO inside each PO and ArrayProduct inside each DO. Any missing key
                        // or wrong type throws JSONException, which abandons the whole parse and
                        // goes to the catch block.
                        JSONArray array_comp = jsonObject.getJSONArray("ArrayComp");
                        for (int i = 0; i < array_comp.length(); i++) {
                            JSONObject jsonObject_comp = array_comp.getJSONObject(i);
                            String comp_id = jsonObject_comp.getString("comp_id");
                            String comp_name = jsonObject_comp.getString("comp_name");
                            String sum_com_prod_quan = jsonObject_comp.getString("sum_com_prod_quan");
                            String sum_com_prod_active = jsonObject_comp.getString("sum_com_prod_active");
                            String sum_com_prod_bal = jsonObject_comp.getString("sum_com_prod_bal");
                            String sum_com_quan_price = jsonObject_comp.getString("sum_com_quan_price");
                            String sum_com_quan_price_bal = jsonObject_comp.getString("sum_com_quan_price_bal");
                            //PO groups
                            arrayGroupPOS = new ArrayList<>();
                            JSONArray arrayPO = jsonObject_comp.getJSONArray("ArrayPO");
                            for (int i_PO = 0; i_PO < arrayPO.length(); i_PO++) {
                                JSONObject object_PO = arrayPO.getJSONObject(i_PO);
                                //DO groups
                                arrayGroupDOS = new ArrayList<>();
                                String doc_po = object_PO.getString("doc_po");
                                JSONArray arrayDO = object_PO.getJSONArray("ArrayDO");
                                for (int i_DO = 0; i_DO < arrayDO.length(); i_DO++) {
                                    JSONObject object_DO = arrayDO.getJSONObject(i_DO);
                                    //Products
                                    arrayProductionStocks = new ArrayList<>();
                                    String doc_do = object_DO.getString("doc_do");
                                    String rec_date = object_DO.getString("rec_date");
                                    String stock_type_name = object_DO.getString("stock_type_name");
                                    JSONArray arrayProduct = object_DO.getJSONArray("ArrayProduct");
                                    for (int i_Prod = 0; i_Prod < arrayProduct.length(); i_Prod++) {
                                        JSONObject object_Prod = arrayProduct.getJSONObject(i_Prod);
                                        String prod_type_name = object_Prod.getString("prod_type_name");
                                        String prod_name = object_Prod.getString("prod_name");
                                        String full_name = object_Prod.getString("full_name");
                                        String tel = object_Prod.getString("tel");
                                        String show_user = object_Prod.getString("show_user");
                                        String quantity_rec = object_Prod.getString("quantity_rec");
                                        String show_prod_price = object_Prod.getString("show_prod_price");
                                        String show_quan_price = object_Prod.getString("show_quan_price");
                                        String max_date_active_show = object_Prod.getString("max_date_active_show");
                                        String sty_item = object_Prod.getString("sty_item");
                                        String quan_active = object_Prod.getString("quan_active");
                                        String quan_bal = object_Prod.getString("quan_bal");
                                        String show_quan_price_bal = object_Prod.getString("show_quan_price_bal");
                                        String dd_day = object_Prod.getString("dd_day");
                                        //Add Prod
                                        arrayProductionStocks.add(new ArrayProductionStock(prod_type_name, prod_name, full_name, tel, show_user, quantity_rec, show_prod_price, show_quan_price,
                                                max_date_active_show,sty_item, quan_active, quan_bal, show_quan_price_bal, dd_day));
                                    }
                                    //Add DO
                                    arrayGroupDOS.add(new ArrayGroupDO(doc_do, rec_date, stock_type_name, arrayProductionStocks));
                                }
                                //Add PO
                                arrayGroupPOS.add(new ArrayGroupPO(doc_po, arrayGroupDOS));
                            }
                            //Add Comp
                            arrayGroupComps.add(new ArrayGroupComp(comp_id, comp_name, sum_com_prod_quan, sum_com_prod_active, sum_com_prod_bal, sum_com_quan_price, sum_com_quan_price_bal, arrayGroupPOS));
                        }
                        // A successful reply with an empty ArrayComp shows the no-data layout
                        // and drops the last load's adapter instead of building one.
                        if(arrayGroupComps.size() != 0){
                            LayoutNodata.setVisibility(View.GONE);
                            // Builds a new adapter over the freshly filled arrayGroupComps.
                            setData();
                        }else{
                            LayoutNodata.setVisibility(View.VISIBLE);
                            listGroupComp.setAdapter(null);
                        }
                    } else {
                        progressDialog.dismiss();
                        listGroupComp.setAdapter(null);
                        TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", Toast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    // Shows the reload overlay on a malformed body or a missing key. setData is
                    // not called, so the list keeps whatever adapter it had before.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure closes the dialog and shows the reload overlay.
                // NoConnectionError is tested before NetworkError because Volley's
                // NoConnectionError extends NetworkError. Error types matched by none of the
                // branches get no toast.
                progressDialog.dismiss();
                layoutErrorData.setVisibility(View.VISIBLE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        // Saved so onDestroy can cancel the request if the fragment goes away before the reply
        // arrives.
        requestListing = stringRequest;
        // Queued on the app-wide request queue singleton, and the reply arrives on the main thread
        // through the listeners above.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Called only after a successful parse that found at least one company. It empties the
     * recycled view pool so views built for the previous adapter are not reused, then attaches a
     * new layout manager and adapter on every load.
     */
    private void setData() {
        listGroupComp.getRecycledViewPool().clear();
        RecyclerView.LayoutManager LayoutView = new LinearLayoutManager(getContext());
        LayoutView.setAutoMeasureEnabled(true);
        listGroupComp.setLayoutManager(LayoutView);
        MyAdapterGroupCompStock adapterGroupComp = new MyAdapterGroupCompStock(getContext(), arrayGroupComps);
        listGroupComp.setAdapter(adapterGroupComp);
        listGroupComp.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stock_no_movement, container, false);
        // Keeps the soft keyboard hidden when the page opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //Session
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Read once when the view is created, so a later login change is seen only after the view
        // is recreated.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        //Layout Variable
        SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.purple,
                R.color.green,
                R.color.orange);
        //Variable
        LayoutNodata = rootView.findViewById(R.id.not_data);
        listGroupComp = rootView.findViewById(R.id.list_group_comp);
        listGroupComp.setVisibility(View.VISIBLE);
        listGroupComp.setItemAnimator(new DefaultItemAnimator());
        // The item count changes on every load, so the size is not declared fixed.
        listGroupComp.setHasFixedSize(false);
        // With nested scrolling off, the list's scroll events are not passed up to an enclosing
        // scrolling parent.
        listGroupComp.setNestedScrollingEnabled(false);
        //Reload
        layoutErrorData = rootView.findViewById(R.id.reload);
        // Raises the error overlay above its siblings so it covers the list when it is shown.
        layoutErrorData.bringToFront();
        //Button Retry
        Retry = rootView.findViewById(R.id.retry);
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the overlay before reloading, and a failed load shows it again.
                layoutErrorData.setVisibility(View.GONE);
                LoadDataListing();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops Volley from delivering callbacks that would touch views and a dialog of
        // a destroyed fragment.
        if (requestListing != null) {
            requestListing.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        LoadDataListing();
        // Clears the swipe spinner right away because LoadDataListing shows its own progress
        // dialog.
        SwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager calls this when this page gains or loses selection. If the hint arrives before
        // onStart, isStarted is still false and nothing loads until the next visible hint.
        isVisible = isVisibleToUser;
        if(isStarted && isVisible) {
            LoadDataListing();
        }
    }
}
