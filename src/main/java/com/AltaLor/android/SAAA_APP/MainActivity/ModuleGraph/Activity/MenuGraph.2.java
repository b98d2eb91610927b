package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValuePieNursery;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows the nursery sales report as a bar chart and a pie chart, and listens for
 * taps on chart values.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    private BarChart mChartNursery;
    private PieChart piechart;
    private LinearLayout LayoutSetting2,LayoutSetting3;
    private RecyclerView ListValue;
    private String TOKEN, UserID;
    private ProgressDialog progressDialog;
    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries = new ArrayList<>();
    private ArrayList<ArrayValuePieNursery> arrayValuePieNurseries = new ArrayList<>();
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries = new ArrayList<>();
    private ArrayList<ArrayTypeNursery> arrayTypeNurseries = new ArrayList<>();
    private TextView textSubTitle;
    private String strMonthNursery = "", strReportNursery, strDayNusery = "";
    private int YearNursery;
    // ------------------------------------------ Data Graph Report Nursery -------------------------------------------- //
    private void DataGraphReportNursery() {
        // Fresh lists are made before each request so a repeat load does not add to the previous
        // result. The response callback fills these new lists.
        arrayValueBarNurseries = new ArrayList<>();
        arrayValuePieNurseries = new ArrayList<>();
        arraySiteConfigNurseries = new ArrayList<>();
        arrayTypeNurseries = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://api.example/application/sql_report_graph.php?mode=ReportGraphNursery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing or non-integer StatusID throws JSONException and goes to
                            // the catch block below.
                            int statusID = object.getInt("StatusID");
                            if (statusID == 1) {
                                LayoutSetting2.setVisibility(View.VISIBLE);
                                LayoutSetting3.setVisibility(View.VISIBLE);
                                ListValue.setVisibility(View.VISIBLE);

                                // 1. Array Site Nursery
                                JSONArray jsonArraySiteNursery = object.getJSONArray("ArraySiteNursery");
                                // A missing key in any element throws JSONException and ends
                                // parsing. Lists filled before that point keep their items.
                                for (int i = 0; i < jsonArraySiteNursery.length(); i++){
                                    JSONObject jsonObject = jsonArraySiteNursery.getJSONObject(i);
                                    String level_id = jsonObject.getString("level_id");
                                    String description = jsonObject.getString("description");
                                    arraySiteConfigNurseries.add(new ArraySiteConfigNursery(level_id,description));
                                }

                                // 2. Array Type Nursery
                                JSONArray jsonArrayType = object.getJSONArray("ArrayType");
                                for (int i = 0; i < jsonArrayType.length(); i++){
                                    JSONObject jsonObject = jsonArrayType.getJSONObject(i);
                                    String type_id = jsonObject.getString("TypeID");
                                    arrayTypeNurseries.add(new ArrayTypeNursery(type_id));
                                }

                                // 3. Array Graph Bar Nursery
                                JSONArray jsonArrayGraphBar = object.getJSONArray("ArrayGraphBar");
                                for (int i = 0; i < jsonArrayGraphBar.length(); i++){
                                    JSONObject jsonObject = jsonArrayGraphBar.getJSONObject(i);
                                    String doc_po = jsonObject.getString("doc_po");
                                    String doc_no = jsonObject.getString("doc_no");
                                    String level_id = jsonObject.getString("level_id");
                                    String level_name = jsonObject.getString("level_name");
                                    String trans_date = jsonObject.getString("trans_date");
                                    String stock_objective = jsonObject.getString("stock_objective");
                                    String stock_objective_name = jsonObject.getString("stock_objective_name");
                                    // prod_quan comes as a string and must parse as a float.
                                    float prod_quan = Float.parseFloat(jsonObject.getString("prod_quan"));
                                    // Bar i sits at x = i + 0.5, so the first bar is at 0.5 and
                                    // the third at 2.5. This places each bar in the middle of its
                                    // slot.
                                    arrayValueBarNurseries.add(new ArrayValueBarNursery(0.5F + i, prod_quan, doc_po, doc_no,  level_id, level_name , trans_date, stock_objective, stock_objective_name));
                                }


                                textSubTitle.setVisibility(View.VISIBLE);
                                String strMonth = CustomApplication.datemonthName(strMonthNursery);
                                // Buddhist era year
                                int year = YearNursery + 543;
                                // "n0" is a yearly report, "n1" is monthly, and any other ID is
                                // daily. strReportNursery has no initial value, so it must be set
                                // before this runs.
                                if (strReportNursery.equals("n0")){
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร ปี พ.ศ. " + year);
                                }else if (strReportNursery.equals("n1")){
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร เดือน " + strMonth + " พ.ศ. " + year);
                                } else{
                                    String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                                    textSubTitle.setText("สรุปยอดขายต้นกล้าทองไพร วันที่ " + todate);
                                }

                                // Both charts are filled before the empty check. When there are no
                                // bars, only the pie chart is cleared and given no-data text.
                                SetDataReportBarNursery(); // Set Data Report Bar Nursery
                                SetDataReportPieNursery(); // Set Data Report Pie Nursery
                                if (arrayValueBarNurseries.size() == 0) { // ถ้าไม่เจอข้อมูล

                                    piechart.clear();

                                    LayoutSetting2.setVisibility(View.GONE);
                                    LayoutSetting3.setVisibility(View.GONE);

                                    if (strReportNursery.equals("n0")){
                                        piechart.setNoDataText("ไม่พบข้อมูล ปี พ.ศ. " + year);
                                    }else if (strReportNursery.equals("n1")){
                                        piechart.setNoDataText("ไม่พบข้อมูล เดือน " + strMonth + " พ.ศ. " + year);
                                    } else{
                                        String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                                        piechart.setNoDataText("ไม่พบข้อมูล วันที่ " + todate);
                                    }

                                }
                            } else {
                                LayoutSetting3.setVisibility(View.GONE);
                                LayoutSetting2.setVisibility(View.GONE);
                                // Any StatusID other than 1 clears both charts and hides the
                                // setting layouts.
                                mChartNursery.clear();
                                setNoData();
                                piechart.clear();
                                piechart.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร");

                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            LayoutSetting3.setVisibility(View.GONE);
                            LayoutSetting2.setVisibility(View.GONE);
                            mChartNursery.clear();
                            mChartNursery.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            piechart.clear();
                            setNoData();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mChartNursery.clear();// แกน Bar Chart

                LayoutSetting2.setVisibility(View.GONE);
                LayoutSetting3.setVisibility(View.GONE);
                mChartNursery.setNoDataText("ไม่พบข้อมูลกราฟสรุปยอดขายต้นกล้าทองไพร ในรายการที่ท่านเลือก กรุณาลองใหม่ !");

                piechart.clear();
                String strMonth = CustomApplication.datemonthName(strMonthNursery);
                // Unlike the success path, only "n1" is handled separately here. Every other
                // report ID, including "n0", gets the day-form text.
                if (strReportNursery.equals("n1")){
                    // The year is shown in the Buddhist era, so 2023 becomes 2566.
                    int year = YearNursery + 543;
                    piechart.setNoDataText("ไม่พบข้อมูล เดือน " + strMonth + " พ.ศ. " + year);
                } else{
                    int year = YearNursery + 543;
                    String todate = strDayNusery + " " + strMonth + " พ.ศ. " + year;
                    piechart.setNoDataText("ไม่พบข้อมูล วันที่ " + todate);
                }

                progressDialog.dismiss();
                // NoConnectionError extends NetworkError in Volley, so it must be tested before
                // NetworkError to get the timeout message. Error types not listed here show no
                // toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("UserID", UserID);
                // The year is sent as the Gregorian year; the 543 offset applies only to the text
                // shown on screen.
                params.put("year", String.valueOf(YearNursery));
                params.put("month", strMonthNursery);
                params.put("reportID", strReportNursery);
                params.put("Day",strDayNusery);
                return params;
            }
        };
        // The request runs asynchronously. Volley delivers both callbacks on the main thread, so
        // they can update views directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
}
