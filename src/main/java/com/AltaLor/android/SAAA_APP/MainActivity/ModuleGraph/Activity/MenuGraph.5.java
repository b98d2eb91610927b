package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayFuelList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private ProgressDialog progressDialog; // Loading data network
    private CombinedChart mChart;
    private LinearLayout LayoutTypeBar, LayoutBarWood, LayoutBarSapling, LayoutLineChart, LayoutBarFuel, LayoutSetting, LayoutStart;
    private RecyclerView ListReportFuel;


    private MyAdaterListGraphFuel myAdaterListGraphFuel;
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueFuel> arrayValueFuel = new ArrayList<>();
    private ArrayList<ArrayFuelList> arrayFuelLists = new ArrayList<>();


    private String strUnit; // หน่วย
    private String strDecimal; // ทศนิยม

    private  String strChildID, strReportID, strMonthID, UserID, TOKEN;
    private int Year;

    /**
     * Posts the report filters and shows the result in one of three ways: StatusID 1 draws the
     * chart, StatusID 2 fills the list, and anything else shows the chart's no-data text.
     */
    private void DataReportFuel(){

        // Each call starts from new empty lists, so rows from an earlier response never pile up
        // with the new ones.
        arrayNameFuel = new ArrayList<>();
        arrayValueFuel = new ArrayList<>();
        arrayFuelLists = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphFuel",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-integer StatusID throws JSONException and ends in
                            // the catch block's error state.
                            int StatusID = jsonObject.getInt("StatusID");

                            if(StatusID == 1){
                                strUnit = jsonObject.getString("unit");
                                strDecimal = jsonObject.getString("decimal");
                                JSONArray jsonArray = jsonObject.getJSONArray("report_fuel_value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);

                                    Float Value = Float.parseFloat(c.getString("value"));
                                    String Name = c.getString("name");

                                    // Values sit at index plus 0.5 on the x axis, so the first
                                    // entry is at 0.5 and the third at 2.5. Names use the plain
                                    // index in their own loop.
                                    arrayValueFuel.add(new ArrayValueFuel((float) i+0.5f, Value, Name));
                                }

                                JSONArray jsonArray_Name = jsonObject.getJSONArray("report_fuel_name");
                                for (int i = 0; i < jsonArray_Name.length(); i++) {
                                    JSONObject c = jsonArray_Name.getJSONObject(i);

                                    String Name = c.getString("name");

                                    arrayNameFuel.add(new ArrayNameFuel(Name, i));
                                }

                                // Chart mode shows only the fuel bar layout out of the chart-type
                                // layouts, and hides the list.
                                LayoutTypeBar.setVisibility(View.VISIBLE);
                                LayoutBarFuel.setVisibility(View.VISIBLE);
                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.GONE);
                                LayoutBarWood.setVisibility(View.GONE);

                                LayoutSetting.setVisibility(View.VISIBLE);
                                ListReportFuel.setVisibility(View.GONE);
                                mChart.setVisibility(View.VISIBLE);

                                // Whether the chart is empty is decided from the name list only.
                                // Values may be filled while names are empty, and the chart still
                                // shows the no-data text.
                                if(arrayNameFuel.size() == 0){
                                    mChart.clear();
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text

                                }else {
                                    mChart.clear();
                                    SetDataReportFuel();
                                }

                            }else if(StatusID == 2){
                                // Unit and decimal must be read before the list loop, because
                                // every ArrayFuelList row is built with them.
                                strUnit = jsonObject.getString("unit");
                                strDecimal = jsonObject.getString("decimal");

                                 JSONArray jsonArray_Fuel_List = jsonObject.getJSONArray("report_fuel_list");

                                    for (int j = 0; j < jsonArray_Fuel_List.length(); j++) {
                                        JSONObject JSONaArray = jsonArray_Fuel_List.getJSONObject(j);
                                        // Each element of report_fuel_list is an object whose keys
                                        // each map to a nested object. Each key becomes one row
                                        // carrying the current unit and decimal.
                                        Iterator keys = JSONaArray.keys();

                                        while (keys.hasNext()) {

                                            String key = (String) keys.next();

                                            JSONObject c = JSONaArray.getJSONObject(key);

                                            arrayFuelLists.add(new ArrayFuelList(key, c, strUnit, strDecimal));

                                            // The list is re-sorted after each add, so once the
                                            // loops finish it is ordered by the
                                            // ArrayFuelList.Product comparator, whatever order the
                                            // server sent.
                                            Collections.sort(arrayFuelLists, ArrayFuelList.Product);
                                        }
                                    }


                                LayoutTypeBar.setVisibility(View.GONE);
                                LayoutStart.setVisibility(View.GONE);
                                mChart.setVisibility(View.GONE);
                                ListReportFuel.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.GONE);

                                // For Recycle View :
                                ListReportFuel.setLayoutManager(new LinearLayoutManager( MenuGraph.this));
                                // A new adapter is built on every list response, so the
                                // RecyclerView always holds the latest rows.
                                myAdaterListGraphFuel = new MyAdaterListGraphFuel(arrayFuelLists, getApplicationContext());
                                ListReportFuel.setAdapter(myAdaterListGraphFuel);
                                ListReportFuel.invalidate();

                            }else{
                                LayoutTypeBar.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setVisibility(View.VISIBLE);
                                ListReportFuel.setVisibility(View.GONE);
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure leaves the screen in the same empty chart state as a
                            // network error, plus an error toast.
                            mChart.setVisibility(View.VISIBLE);
                            mChart.clear();
                            ListReportFuel.setVisibility(View.GONE);
                            LayoutSetting.setVisibility(View.GONE);
                            LayoutTypeBar.setVisibility(View.VISIBLE);
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed request resets the screen to the empty chart state, so a chart
                        // or list from an earlier call does not stay visible.
                        mChart.clear();
                        mChart.setVisibility(View.VISIBLE);
                        ListReportFuel.setVisibility(View.GONE);
                        LayoutSetting.setVisibility(View.GONE);
                        LayoutTypeBar.setVisibility(View.VISIBLE);
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายเชื้อเพลิง ในรายการที่ท่านเลือก กรุณาลองใหม่ !"); // If Chart Null Show Text

                        progressDialog.dismiss();

                        // Volley's NoConnectionError is a subclass of NetworkError, so this branch
                        // must stay before the NetworkError check or lost connections would get
                        // the generic Internet message. Error types not listed below show no
                        // toast.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof AuthFailureError ){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof ServerError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof NetworkError){
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        else if (error instanceof ParseError){
                            error.printStackTrace();
                            TastyToast.makeText(getApplication(), "Error : ParseError",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("ReportID", strReportID);
                params.put("month", strMonthID);
                // Year is sent as its decimal string, e.g. 2566 becomes "2566".
                params.put("year", String.valueOf(Year));
                params.put("child_id", strChildID);
                // group_id is the same constant on every call, unlike the other parameters taken
                // from fields.
                params.put("group_id", "2");
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Replace missing headers with an empty map before parsing
                if (null == response.headers) {
                    // StringRequest reads the charset and cache headers from this map, so a null
                    // map is swapped for an empty one, and parsing then uses the default charset.
                    response = new NetworkResponse(response.statusCode, response.data,
                            Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };

        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

}
