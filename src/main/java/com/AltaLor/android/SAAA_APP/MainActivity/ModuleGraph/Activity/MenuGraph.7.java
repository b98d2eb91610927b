package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTarget;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueTarget2;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private int Year ;
    private String TOKEN,UserID,strProdTypeID;

    private CombinedChart mChart;
    private ProgressDialog progressDialog;
    private LinearLayout LayoutSetting,LayoutLineChart,LayoutBarSapling,LayoutBarWood;

    private ArrayList<ArrayTarget> arrayTargets = new ArrayList<>();
    private ArrayList<ArrayValueTarget1> arrayValueTarget1 = new ArrayList<>();
    private ArrayList<ArrayValueTarget2> arrayValueTarget2 = new ArrayList<>();

    //---------------------------------------------------------- DataReportTarget ---------------------------------------------------------------------------
    private void DataReportTarget() {

        // Fresh lists on every call, so a reload replaces the previous series instead of appending
        // to them.
        arrayTargets = new ArrayList<>();
        arrayValueTarget1 = new ArrayList<>();
        arrayValueTarget2 = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=ReportGraphTarget", new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so it goes away even if the JSON turns out
                // to be malformed.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObjectCont = new JSONObject(response);
                    // Only StatusID 1 fills the chart; any other value takes the no-data path
                    // below.
                    if (jsonObjectCont.getInt("StatusID") == 1){
                        LayoutSetting.setVisibility(View.VISIBLE);

                        JSONArray jsonArray = jsonObjectCont.getJSONArray("ArrayReport");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // optJSONObject gives null when TRANS2 is absent or not an object, so
                            // such entries add nothing to series 1.
                            if (jsonObject.optJSONObject("TRANS2") != null){
                                JSONObject jObject = jsonObject.getJSONObject("TRANS2");
                                Iterator keys = jObject.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = (String) keys.next();
                                    // Keys are matched against "1" up to the size of
                                    // getMonthValues(). Any other key, such as "0" or "13" with
                                    // twelve entries, is silently dropped.
                                    for (int i2 = 0; i2 < getMonthValues().size(); i2++) {
                                        if (currentDynamicKey.equals(String.valueOf(i2 + 1))) {
                                            float currentDynamicValue = Float.parseFloat(jObject.getString(currentDynamicKey));
                                            // For key "3", i2 is 2, so this stores x 2.5, series
                                            // tag "1" and month 3.
                                            arrayValueTarget1.add(new ArrayValueTarget1(i2+0.5f,"1",i2 + 1,currentDynamicValue));
                                            // Sorting after each add keeps the list ordered by
                                            // ValueSale1, whatever order the JSON keys come in.
                                            Collections.sort(arrayValueTarget1, ArrayValueTarget1.ValueSale1);
                                        }
                                    }
                                }
                            }

                            // Same handling as TRANS2, but it feeds series 2 with tag "2" and the
                            // ValueSale2 order.
                            if (jsonObject.optJSONObject("TRANS3") != null){
                                JSONObject jObject = jsonObject.getJSONObject("TRANS3");
                                Iterator keys = jObject.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = (String) keys.next();
                                    for (int i2 = 0; i2 < getMonthValues().size(); i2++) {
                                        if (currentDynamicKey.equals(String.valueOf(i2 + 1))) {
                                            float currentDynamicValue = Float.parseFloat(jObject.getString(currentDynamicKey));
                                            arrayValueTarget2.add(new ArrayValueTarget2(i2+0.5f,"2",i2 + 1,currentDynamicValue));
                                            Collections.sort(arrayValueTarget2, ArrayValueTarget2.ValueSale2);
                                        }
                                    }
                                }
                            }

                        }

                        // quan_target is read as a string and then parsed, so it arrives as text
                        // rather than a JSON number.
                        JSONArray jsonArray1 = jsonObjectCont.getJSONArray("ArrayTarget");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            int month = jsonObject.getInt("month");
                            float quan_target = Float.parseFloat(jsonObject.getString("quan_target"));

                            arrayTargets.add(new ArrayTarget(month,quan_target));

                        }

                        // This runs only after all three lists are filled, so SetDataReportTarget
                        // sees the full data set.
                        SetDataReportTarget();

                        LayoutLineChart.setVisibility(View.VISIBLE);
                        LayoutBarSapling.setVisibility(View.VISIBLE);
                        LayoutBarWood.setVisibility(View.GONE);

                    }else {

                        LayoutSetting.setVisibility(View.GONE);

                        // Clearing drops any chart from an earlier load before the no-data text is
                        // shown.
                        mChart.clear();
                        mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    LayoutSetting.setVisibility(View.GONE);
                    mChart.clear();
                    mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
                            TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mChart.clear();
                LayoutSetting.setVisibility(View.GONE);
                mChart.setNoDataText("ไม่พบข้อมูลยอดขายต้นกล้าของกลุ่มโรงชิพ ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                progressDialog.dismiss();
                // This local is set only in the matched branches. An unmatched error type returns
                // early and shows no toast.
                Application getApplication;
                String message_error;
                // In Volley, NoConnectionError extends NetworkError. It must be tested before the
                // NetworkError branch, or it would get the generic message.
                if (error instanceof TimeoutError || error instanceof NoConnectionError){
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                }else if (error instanceof AuthFailureError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                }else if (error instanceof ServerError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                }else if (error instanceof NetworkError) {
                    getApplication = getApplication();
                    message_error = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                }else if (error instanceof ParseError) {
                    error.printStackTrace();
                    getApplication = getApplication();
                    message_error = "Error : ParseError";
                }else {
                    return;
                }
                TastyToast.makeText(getApplication, message_error, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        })
        {
            @Override
            protected Map getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                params.put("year", String.valueOf(Year));
                params.put("strProductTypeID", strProdTypeID);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }
}
