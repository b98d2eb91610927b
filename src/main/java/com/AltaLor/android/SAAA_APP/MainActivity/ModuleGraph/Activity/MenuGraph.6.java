package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameSapling;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueSapling2;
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

/**
 * Activity that shows report graphs in a CombinedChart and receives its value-selection callbacks.
 */
public class MenuGraph extends AppCompatActivity  implements OnChartValueSelectedListener {
    private ProgressDialog progressDialog;
    private ArrayList<ArrayValueSapling1> arrayValueSapling1s = new ArrayList<>();
    private ArrayList<ArrayValueSapling2> arrayValueSapling2s = new ArrayList<>();
    private ArrayList<ArrayNameSapling> arrayNameSaplings = new ArrayList<>();
    private String TOKEN, UserID;
    private int Year;
    private String strReportID;
    private String strMonthID,strUnit,strDecimal;
    private LinearLayout LayoutSetting;

    private LinearLayout LayoutLineChart,LayoutBarSapling,LayoutBarWood;

    private CombinedChart mChart;

    //Report Sapling
    private void DataReportSapling() {
        // New lists on every request keep a repeated report from appending to the previous result.
        arrayValueSapling1s = new ArrayList<>();
        arrayValueSapling2s = new ArrayList<>();
        arrayNameSaplings = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphSapling",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Every response ends the wait, so the dialog is dismissed before parsing.
                        // The later dismiss calls in the failure branches repeat this.
                        progressDialog.dismiss();

                        try {
                            JSONObject obj = new JSONObject(response);

                            // Only StatusID 1 counts as success. Any other status is shown as the
                            // same no-data state as a parse failure.
                            if (obj.getInt("StatusID") == 1) {
                                JSONArray data = obj.getJSONArray("value");
                                LayoutSetting.setVisibility(View.VISIBLE);

                                // Unit and decimal are only updated on a successful status, so
                                // other outcomes leave the previous values in place.
                                strUnit = obj.getString("unit");//get Unit
                                strDecimal = obj.getString("decimal");//get Decimal

                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject value = data.getJSONObject(i);
                                    // optJSONObject gives null when the key is missing or is not
                                    // an object, so such entries are skipped instead of throwing.
                                    if (value.optJSONObject("TRANS2") != null) {
                                        JSONObject trand2 = value.getJSONObject("TRANS2");
                                        // Android's JSONObject keeps insertion order, so entries
                                        // are added in the order the server sent the keys.
                                        Iterator<String> names2 = trand2.keys();
                                        while (names2.hasNext()) {
                                            String Name = names2.next();
                                            float Trand2 = Float.parseFloat(trand2.getString(Name));
                                            arrayValueSapling1s.add(new ArrayValueSapling1(Name, Trand2));
                                        }
                                    }

                                    if (value.optJSONObject("TRANS3") != null) {
                                        JSONObject trand3 = value.getJSONObject("TRANS3");
                                        Iterator<String> names3 = trand3.keys();
                                        while (names3.hasNext()) {
                                            String Name = names3.next();
                                            float Trand3 = Float.parseFloat(trand3.getString(Name));
                                            arrayValueSapling2s.add(new ArrayValueSapling2(Name, Trand3));
                                        }
                                    }

                                }

                                JSONArray name = obj.getJSONArray("name");
                                for (int s = 0; s < name.length(); s++) {
                                    JSONObject name_sapling = name.getJSONObject(s);
                                    String names = name_sapling.getString("name");

                                    ArrayNameSapling nameSapling = new ArrayNameSapling(names);
                                    arrayNameSaplings.add(nameSapling);

                                }
                                // Only the sapling bar layout stays visible for this report.
                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.VISIBLE);
                                LayoutBarWood.setVisibility(View.GONE);
                                // Emptiness is decided by the name list alone. The value lists may
                                // still hold entries while the chart shows the no-data text.
                                if (arrayNameSaplings.size() == 0) {
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.clear();
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                            "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                } else {
                                    // Clearing first drops the previous dataset before the new one
                                    // is drawn.
                                    mChart.clear();
                                    SetDataReportSapling();
                                }
                            } else {
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                        "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.clear();
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                                    "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายต้นกล้าสุขใจ " +
                        "ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before the NetworkError branch, or lost connections would show the generic
                // network message. Error types not listed here show no toast.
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
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                params.put("ReportID", strReportID);
                params.put("month", strMonthID);
                params.put("year", String.valueOf(Year));
                params.put("group_id", "3");
                return params;
            }
        };

        // The request runs asynchronously. Volley delivers both callbacks on the main thread,
        // which is why they can change views directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }



}
