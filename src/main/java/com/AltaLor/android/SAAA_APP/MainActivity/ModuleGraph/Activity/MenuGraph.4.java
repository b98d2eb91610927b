package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDeptName;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueDept2;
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private LinearLayout LayoutSetting,LayoutBarSapling,LayoutBarWood,LayoutLineChart;
    private ProgressDialog progressDialog;

    private CombinedChart mChart;

    private ArrayList<ArrayValueDept1> arrayValueDept1s = new ArrayList<ArrayValueDept1>();
    private ArrayList<ArrayValueDept2> arrayValueDept2s = new ArrayList<ArrayValueDept2>();
    private ArrayList<ArrayDeptName> arrayDeptNames = new ArrayList<ArrayDeptName>();
    private String TOKEN,UserID,strMonthID,strProdTypeID;
    private int Year;

    //# API ReportGraphDept
    private void DataReportDept() {

        // Each call starts from empty lists, so a repeated request does not add to the results of
        // an earlier one.
        arrayValueDept1s = new ArrayList<ArrayValueDept1>();
        arrayValueDept2s = new ArrayList<ArrayValueDept2>();
        arrayDeptNames = new ArrayList<ArrayDeptName>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphDept", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers callbacks on the main thread, so the views and the chart can be
                // updated here directly.
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // A missing StatusID throws JSONException and ends in the catch branch. Any
                    // value other than 1 is treated as no data.
                    if (jsonObject.getInt("StatusID") == 1) {

                        // This is shown before parsing, but it is hidden again further down if no
                        // department names arrive.
                        LayoutSetting.setVisibility(View.VISIBLE);

                        JSONArray jsonArrayDeptValue = jsonObject.getJSONArray("ArrayDeptValue");

                        for (int a = 0; a < jsonArrayDeptValue.length(); a++) {

                            JSONObject jsonObjectClub = jsonArrayDeptValue.getJSONObject(a);

                            float Trans1Data;
                            float Trans2Data;
                            String strKey1Trans;
                            String strKey2Trans;

                            // optJSONObject returns null when TRANS2 is absent or not an object,
                            // so that department adds nothing. The value lists therefore need not
                            // match the department list in length.
                            if (jsonObjectClub.optJSONObject("TRANS2") != null) {
                                JSONObject jsonChildNode = jsonObjectClub.getJSONObject("TRANS2");
                                Iterator<String> iterator = jsonChildNode.keys();
                                while (iterator.hasNext()) {

                                    strKey1Trans = iterator.next();
                                    String strChilddata = jsonChildNode.getString(strKey1Trans);
                                    // Each value must be a numeric string, e.g. "12.5" becomes
                                    // 12.5f.
                                    Trans1Data = Float.parseFloat(strChilddata);
                                    arrayValueDept1s.add(new ArrayValueDept1(strKey1Trans, Trans1Data));
                                }
                            }
                            if (jsonObjectClub.optJSONObject("TRANS3") != null) {
                                JSONObject jsonChildNode = jsonObjectClub.getJSONObject("TRANS3");
                                Iterator<String> iterator = jsonChildNode.keys();

                                while (iterator.hasNext()) {

                                    strKey2Trans = iterator.next();
                                    String strChilddata = jsonChildNode.getString(strKey2Trans);
                                    Trans2Data = Float.parseFloat(strChilddata);
                                    arrayValueDept2s.add(new ArrayValueDept2(strKey2Trans, Trans2Data));
                                }
                            }
                        }


                        // This is read after the value lists are filled. If it is missing, the
                        // catch branch runs with those lists already populated.
                        JSONArray jsonArrayDeptName = jsonObject.getJSONArray("ArrayDeptName");
                        for (int b = 0; b < jsonArrayDeptName.length(); b++) {

                            JSONObject jsonObjectDeptName = jsonArrayDeptName.getJSONObject(b);
                            String dept_name = jsonObjectDeptName.getString("dept_name");
                            arrayDeptNames.add(new ArrayDeptName(dept_name));
                        }

                        // Of the three chart layouts, only the sapling bar layout stays visible
                        // for this report.
                        LayoutLineChart.setVisibility(View.GONE);
                        LayoutBarSapling.setVisibility(View.VISIBLE);
                        LayoutBarWood.setVisibility(View.GONE);

                        // Emptiness is judged by the department names only, not by the TRANS2 or
                        // TRANS3 values.
                        if (arrayDeptNames.size() == 0) {

                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                        } else {
                            // The chart is cleared first so that data from an earlier selection
                            // does not remain when the new set is drawn.
                            mChart.clear();
                            SetDataReportDept();

                        }

                    } else {

                        LayoutSetting.setVisibility(View.GONE);
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {

                    mChart.clear();
                    LayoutSetting.setVisibility(View.GONE);
                    mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failure leaves the screen in the same state as an empty result: settings hidden,
                // chart cleared and showing the no-data text.
                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของแต่ละกิจการ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();

                // Both timeout and no-connection errors get the same message. NoConnectionError is
                // a subclass of NetworkError in Volley, so it must be checked before NetworkError.
                // Error types not listed here show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // These are sent as the POST form body, and the year is sent as a decimal string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("month", strMonthID);
                params.put("year", String.valueOf(Year));
                params.put("strProductTypeID", strProdTypeID);
                return params;
            }
        };
        // The request is only queued here. The results arrive later through the listeners above.
        VollyRequestQueueAll.getInstance(MenuGraph.this).addToRequestQueue(stringRequest);
    }





}
