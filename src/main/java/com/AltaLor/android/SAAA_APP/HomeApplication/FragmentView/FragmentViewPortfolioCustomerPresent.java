/*
 * Shows a customer's present sapling, wood and fuel portfolio, fetched by one POST request keyed
 * by the "mlm_id" extra of the host activity's intent. onCreateView binds the views and calls
 * LoadGetPortfolioPresent, which shows a spinner, waits half a second on a background thread, then
 * posts GetPortfolio back to the main thread. GetPortfolio parses three JSON arrays into the list
 * fields and then calls setTextValuePortfolio. That method fills the sapling and wood text views
 * and either lists the fuel rows or shows an empty card. The _hasLoadedOnce and _hasLoadedData
 * flags let setUserVisibleHint start another load only while the fragment is started and before
 * any response body has parsed as a JSON object.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioPresentFuel;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioPresentSapling;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioPresentWood;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdapterValueFuelPresent;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed rows in fields so that setTextValuePortfolio can read them after the network
 * callback has filled them.
 */
public class FragmentViewPortfolioCustomerPresent extends Fragment {
    private View view;
    private CardView Card3;
    /**
     * Bound in onCreateView and looked up again by id in setTextValuePortfolio before each fill.
     */
    private TextView valueMonthSapling,textMaxDateSapling, textValueDateSapling, textLastMonthSapling,valueMonthWood,textMaxDateWood, textValueDateWood, textLastMonthWood,textNumRowFuel;
    private RecyclerView ListData;
    /**
     * Replaced by a new list at each GetPortfolio call, so the adapter built in
     * setTextValuePortfolio holds only the rows of the latest response.
     */
    private ArrayList<ArrayPortfolioPresentFuel> arrayPortfolioPresentFuels = new ArrayList<>();
    private MyAdapterValueFuelPresent myAdapterValueFuelPresent;
    private ArrayList<ArrayPortfolioPresentSapling> arrayPortfolioPresentSaplings = new ArrayList<>();
    private ArrayList<ArrayPortfolioPresentWood> arrayPortfolioPresentWoods = new ArrayList<>();
    /**
     * Member id from the intent extra "mlm_id", sent as the "mlm_id" POST parameter.
     */
    private String MlmID;
    /**
     * Created once in onCreateView; its showing state doubles as the "request in flight" marker
     * checked by LoadGetPortfolioPresent.
     */
    private ProgressDialog progressDialog;
    /**
     * True only between onStart and onStop.
     */
    private boolean _hasLoadedOnce= false;
    /**
     * Set once a response parses as a JSON object and never cleared, so later visibility changes
     * no longer trigger a load.
     */
    private boolean _hasLoadedData= false;
    /**
     * Header row that holds the fuel row count; hidden when there are no fuel rows.
     */
    private LinearLayout LayoutHeadNumrowFuel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as taking part in the options menu, although no menu callbacks are
        // overridden here.
        setHasOptionsMenu(true);
    }

    /**
     * Builds and queues the portfolio request; the response and error listeners both run on the
     * main thread, as Volley delivers there, so they can touch views directly.
     */
    private void GetPortfolio(){
        // Fresh lists so rows from an earlier response are not appended to.
        arrayPortfolioPresentFuels = new ArrayList<>();
        arrayPortfolioPresentSaplings = new ArrayList<>();
        arrayPortfolioPresentWoods = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_customer_portfolio.php?mode=getDataCustomerPortfolioPresent", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the spinner closes even when parsing throws.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Set before any array is read, so a response missing a key still counts as
                    // loaded and blocks later reloads.
                    _hasLoadedData = true;
                    // All three keys are required; getJSONArray throws JSONException for a missing
                    // or non-array value, which jumps to the catch below.
                    JSONArray arraywood=jsonObject.getJSONArray("arrayWood");
                    JSONArray arraysapling=jsonObject.getJSONArray("arraySapling");
                    JSONArray arrayfuel=jsonObject.getJSONArray("arrayFuel");

                    for (int i = 0; i<arraywood.length(); i++) {
                        JSONObject data=arraywood.getJSONObject(i);
                        // Each field uses getString, so one missing field aborts the whole parse,
                        // leaves the lists partly filled and skips setTextValuePortfolio.
                        String max_date=data.getString("max_date");
                        String value_date=data.getString("value_date");
                        String last_month=data.getString("last_month");
                        String value_month=data.getString("value_month");

                        arrayPortfolioPresentWoods.add(new ArrayPortfolioPresentWood(max_date,value_date,last_month,value_month));
                    }
                    for (int i = 0; i<arraysapling.length(); i++) {
                        JSONObject data=arraysapling.getJSONObject(i);
                        String max_date=data.getString("max_date");
                        String value_date=data.getString("value_date");
                        String last_month=data.getString("last_month");
                        String value_month=data.getString("value_month");

                        arrayPortfolioPresentSaplings.add(new ArrayPortfolioPresentSapling(max_date,value_date,last_month,value_month));

                    }
                    for (int i = 0; i<arrayfuel.length(); i++) {
                        JSONObject data=arrayfuel.getJSONObject(i);
                        // Fuel rows carry node_name_th ahead of the four fields they share with
                        // wood and sapling rows.
                        String node_name_th=data.getString("node_name_th");
                        String max_date=data.getString("max_date");
                        String value_date=data.getString("value_date");
                        String last_month=data.getString("last_month");
                        String value_month=data.getString("value_month");
                        arrayPortfolioPresentFuels.add(new ArrayPortfolioPresentFuel(node_name_th,max_date,value_date,last_month,value_month));
                    }
                    // Reached only when all three arrays parsed completely.
                    setTextValuePortfolio();



                } catch (JSONException e) {
                    // On a JSON failure an error toast is shown and the views keep whatever text
                    // they had.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // before the NetworkError branch to get the connection-timeout message. Any other
                // VolleyError type only dismisses the dialog, with no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);

                }

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", "");
                params.put("mlm_id", MlmID);
                return params;
            }
        };

        // Queued on the app's shared request queue obtained through getInstance.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }
    /**
     * Starts a load unless one is already running. The dialog stays showing until either listener
     * dismisses it, so a second call during that time does nothing.
     */
    private void LoadGetPortfolioPresent(){

        if(!progressDialog.isShowing()){
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Created on the calling main thread, so the Runnable posted to it runs GetPortfolio
            // back on the main thread.
            final Handler handler = new Handler();
            // Short delay so the progress dialog is shown before the request starts
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Any exception, including an interrupt, is ignored, and the request is
                        // still posted afterwards.
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            GetPortfolio();
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * Converts using the system display metrics rather than an activity's, and the int cast
     * truncates: 8 dp at density 2.0 gives 16 px, and 3 dp at 1.5 gives 4 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
    /**
     * Fills the views from the parsed lists and picks between the fuel list and the empty card. An
     * empty string in any field shows as "-".
     */
    private void setTextValuePortfolio(){
        textMaxDateSapling = view.findViewById(R.id.max_date_sapling);
        textMaxDateWood = view.findViewById(R.id.max_date_wood);
        textValueDateSapling = view.findViewById(R.id.value_date_sapling);
        textValueDateWood = view.findViewById(R.id.value_date_wood);
        textLastMonthSapling = view.findViewById(R.id.last_month_sapling);
        textLastMonthWood = view.findViewById(R.id.last_month_wood);
        valueMonthSapling = view.findViewById(R.id.value_month_sapling);
        valueMonthWood = view.findViewById(R.id.value_month_wood);

        // Every row writes the same text views, so only the last row stays visible; an empty list
        // leaves the views unchanged.
        for(int i=0;i<arrayPortfolioPresentSaplings.size();i++){
            ArrayPortfolioPresentSapling arrayPortfolioPresentSapling = arrayPortfolioPresentSaplings.get(i);
            //Max date sapling
            if(arrayPortfolioPresentSapling.getmax_date().length()==0){
                textMaxDateSapling.setText("-");
            }else{
                String MxDate = CustomApplication.datemonthFull(arrayPortfolioPresentSapling.getmax_date());
                textMaxDateSapling.setText(MxDate);
            }
            //Value date sapling
            if(arrayPortfolioPresentSapling.getvalue_date().length()==0||arrayPortfolioPresentSapling.getvalue_date().equals("")){
                textValueDateSapling.setText("-");
            }else{
                try {
                    // Parsed as a double, then truncated toward zero and grouped by the default
                    // locale: "1234.9" becomes 1234, shown as "1,234" where the comma is the
                    // grouping mark. Non-numeric text falls to the catch and is shown as received.
                    int ValueDro=(int)Double.parseDouble(arrayPortfolioPresentSapling.getvalue_date());
                    String Value = NumberFormat.getInstance().format(ValueDro);
                    textValueDateSapling.setText(Value);
                }catch (Exception e){
                    e.printStackTrace();
                    textValueDateSapling.setText(arrayPortfolioPresentSapling.getvalue_date());
                }

            }
            //Last month sapling
            if(arrayPortfolioPresentSapling.getlast_month().length()==0||arrayPortfolioPresentSapling.getlast_month().equals("")){
                textLastMonthSapling.setText("-");
            }else{
                String lastmonth = CustomApplication.monthThai(arrayPortfolioPresentSapling.getlast_month());
                textLastMonthSapling.setText(lastmonth);
            }
            //Value month sapling

            if(arrayPortfolioPresentSapling.getvalue_month().length()==0||arrayPortfolioPresentSapling.getvalue_month().equals("")){
                valueMonthSapling.setText("-");
            }else{
                try {
                    // Same truncation and grouping as the value date; for example "50000.75" gives
                    // "50,000" in a comma-grouping locale.
                    int ValueDro=(int)Double.parseDouble(arrayPortfolioPresentSapling.getvalue_month());
                String value = NumberFormat.getInstance().format(ValueDro);
                valueMonthSapling.setText(value);
                }catch (Exception e){
                    e.printStackTrace();
                    valueMonthSapling.setText(arrayPortfolioPresentSapling.getvalue_month());
                }
            }


        }


        // Same per-row overwrite as the sapling loop, but wood values are divided by 1000 and keep
        // their fraction.
        for(int i=0;i<arrayPortfolioPresentWoods.size();i++){
            ArrayPortfolioPresentWood arrayPortfolioPresentWood = arrayPortfolioPresentWoods.get(i);
            //maxdate wood
            if(arrayPortfolioPresentWood.getmax_date().length()==0){
                textMaxDateWood.setText("-");
            }else{
                String MxdDate=CustomApplication.datemonthFull(arrayPortfolioPresentWood.getmax_date());
                textMaxDateWood.setText(MxdDate);
            }
            //valuedata wood
            if(arrayPortfolioPresentWood.getvalue_date().length()!=0||!arrayPortfolioPresentWood.getvalue_date().equals("")){
                try {
                    // No truncation here: "2500" gives 2.5, and the default NumberFormat shows at
                    // most three fraction digits, so the text is "2.5".
                    double ValueDro = (Double.parseDouble(arrayPortfolioPresentWood.getvalue_date()))/1000;

                    String Data = NumberFormat.getInstance().format(ValueDro);
                    textValueDateWood.setText(Data);

                }catch (Exception e){
                    e.printStackTrace();
                    textValueDateWood.setText(arrayPortfolioPresentWood.getvalue_date());
                }

            }else{
                textValueDateWood.setText("-");
            }
            //month wood
            if(arrayPortfolioPresentWood.getlast_month().length()==0||arrayPortfolioPresentWood.getlast_month().equals("")){
                textLastMonthWood.setText("-");
            }else{
            String Month=CustomApplication.monthThai(arrayPortfolioPresentWood.getlast_month());

            textLastMonthWood.setText(Month);
            }
            //value month wood
            if(arrayPortfolioPresentWood.getvalue_month().length()==0||arrayPortfolioPresentWood.getvalue_month().equals("")){
                valueMonthWood.setText("-");
            }else{
                try {
                // Same scaling as the wood value date: "1234567" gives 1234.567, shown as
                // "1,234.567" in a comma-grouping locale.
                double ValueDro = (Double.parseDouble(arrayPortfolioPresentWood.getvalue_month()))/1000;
                String ValueRent = NumberFormat.getInstance().format(ValueDro);
                valueMonthWood.setText(ValueRent);
                }catch (Exception e){
                    e.printStackTrace();
                    valueMonthWood.setText(arrayPortfolioPresentWood.getvalue_month());
                }
            }

        }
        // Any fuel rows hide the empty card and show the list and the count header; otherwise the
        // reverse.
        if(arrayPortfolioPresentFuels.size()!=0){
            Card3.setVisibility(View.GONE);
            ListData.setVisibility(View.VISIBLE);
            LayoutHeadNumrowFuel.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set for each response. Clearing the recycled
            // pool keeps item views built for the previous adapter from being reused.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ListData.getRecycledViewPool().clear();
            // Lets the list measure itself to its content, which goes with the nested scrolling
            // disabled in onCreateView.
            mLayoutManager.setAutoMeasureEnabled(true);
            ListData.setLayoutManager(mLayoutManager);

            myAdapterValueFuelPresent = new MyAdapterValueFuelPresent(getContext(),arrayPortfolioPresentFuels);
            ListData.setAdapter(myAdapterValueFuelPresent);
            ListData.invalidate();

            // Row count shown as plain text, for example "3" for three fuel rows.
            textNumRowFuel.setText(""+arrayPortfolioPresentFuels.size());
        }else{
            LayoutHeadNumrowFuel.setVisibility(View.GONE);
            ListData.setVisibility(View.GONE);
            Card3.setVisibility(View.VISIBLE);
        }

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_portfolio_present, container, false);
        textMaxDateSapling = view.findViewById(R.id.max_date_sapling);
        textMaxDateWood = view.findViewById(R.id.max_date_wood);
        textValueDateSapling = view.findViewById(R.id.value_date_sapling);
        textValueDateWood = view.findViewById(R.id.value_date_wood);
        textLastMonthSapling = view.findViewById(R.id.last_month_sapling);
        textLastMonthWood = view.findViewById(R.id.last_month_wood);
        valueMonthSapling = view.findViewById(R.id.value_month_sapling);
        valueMonthWood = view.findViewById(R.id.value_month_wood);
        Card3 = view.findViewById(R.id.card3);
        ListData = view.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        LayoutHeadNumrowFuel = view.findViewById(R.id.layot_listfuel);
        textNumRowFuel = view.findViewById(R.id.num_row_fuel);
        // The member id must be read before LoadGetPortfolioPresent runs, because getParams sends
        // it in the request.
        Intent intent = getActivity().getIntent();
        MlmID = new String(intent.getStringExtra("mlm_id"));
        // Created before the load call, which dereferences the dialog straight away.
        progressDialog = new ProgressDialog(getActivity());
        // Each view creation starts a load, whatever _hasLoadedData holds.
        LoadGetPortfolioPresent();


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with onStop this marks the started state that setUserVisibleHint checks.
        _hasLoadedOnce = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        _hasLoadedOnce = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);

        // A load starts only when the fragment is visible, has just become visible to the user, is
        // started, and no response has parsed yet. The dialog check in LoadGetPortfolioPresent
        // keeps this from overlapping a load already running.
        if(this.isVisible())
        {
            if(isVisibleToUser && _hasLoadedOnce) {
                _hasLoadedOnce = true;
                if(!_hasLoadedData) {
                    LoadGetPortfolioPresent();
                }

            }
        }
    }
}
