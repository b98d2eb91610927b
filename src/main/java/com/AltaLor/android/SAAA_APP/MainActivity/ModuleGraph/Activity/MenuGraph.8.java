package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayDay;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeReportNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity loads report data over HTTP and draws it in a CombinedChart. Each loader shows a
 * blocking progress dialog until its request answers.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {
    private ArrayList<ArrayNameWood> arrayNameWoods = new ArrayList<>();
    private ArrayList<ArrayValueWood> arrayValueWoods = new ArrayList<>();

    private LinearLayout LayoutSetting, LayoutLineChart, LayoutBarSapling, LayoutBarWood,
            LayoutMonthNursery, LayoutDayNursery;
    private Spinner SpinnerMonthNursery,SpinnerYearNursery, SpinnerDayNursery, SpinnerReportNursery;
    private String strReportID,TOKEN,UserID, strMonthID, strDecimal, strUnit;
    private String strReportNursery;
    /**
     * Day and month stay empty strings until their spinners report a selection.
     */
    private String strDayNusery = "";
    private String strMonthNursery = "";
    private int YearNursery;
    /**
     * The value -1 means no group has been chosen yet.
     */
    private int strGroupID = -1;
    private int Year;
    private ProgressDialog progressDialog;
    private File file;
    private CombinedChart mChart;

    // Query Wood
    private void DataReportWood() {
        // The lists are replaced on every request so results from an earlier report never mix with
        // this one. Only the response listener fills them.
        arrayNameWoods = new ArrayList<>();
        arrayValueWoods = new ArrayList<>();

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_report_graph.php?mode=ReportGraphWood",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed as soon as any response arrives. This happens
                        // before parsing, so a malformed body still closes it.
                        progressDialog.dismiss();

                        try {
                            // Load data json
                            JSONObject json = new JSONObject(response);
                            // A missing StatusID throws JSONException, which lands in the catch
                            // below. Any status other than 1 is treated as no data.
                            int StatusID = json.getInt("StatusID");

                            if (StatusID == 1) {
                                strUnit = json.getString("unit");
                                strDecimal = json.getString("decimal");
                                JSONArray value = json.getJSONArray("value");
                                for (int i = 0; i < value.length(); i++) {
                                    //Get key-value values
                                    JSONObject key_and_values = value.getJSONObject(i);
                                    float key = Float.parseFloat(key_and_values.getString("value"));
                                    String key2 = (key_and_values.getString("name"));
                                    // The x position is the index plus half, so entry 0 sits at
                                    // 0.5 and entry 3 at 3.5. The y value is parsed from the JSON
                                    // string.
                                    arrayValueWoods.add(new ArrayValueWood(i + 0.5f, key,key2));
                                }


                                // Names come from a separate "name" array with its own length.
                                // Nothing here forces it to match the "value" array.
                                JSONArray names = json.getJSONArray("name");
                                for (int i = 0; i < names.length(); i++) {
                                    JSONObject names_values = names.getJSONObject(i);
                                    String key2 = (names_values.getString("name"));
                                    arrayNameWoods.add(new ArrayNameWood(key2));
                                }

                                // Only the wood bar layout and the settings layout are shown for
                                // this report. The line and sapling layouts are hidden.
                                LayoutLineChart.setVisibility(View.GONE);
                                LayoutBarSapling.setVisibility(View.GONE);
                                LayoutBarWood.setVisibility(View.VISIBLE);
                                LayoutSetting.setVisibility(View.VISIBLE);

                                // The empty check looks at the name list, not the value list. With
                                // no names the chart is cleared and shows the no-data text, and
                                // the settings layout is hidden again.
                                if (arrayNameWoods.size() == 0) {
                                    LayoutSetting.setVisibility(View.GONE);
                                    mChart.clear();
                                    mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                } else {
                                    // The chart is cleared before new data is set, so bars from a
                                    // previous report are not drawn together with this one.
                                    mChart.clear();
                                    SetDataReportWood();
                                }
                            } else {
                                LayoutSetting.setVisibility(View.GONE);
                                mChart.clear();
                                mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            mChart.clear();
                            LayoutSetting.setVisibility(View.GONE);
                            mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ !");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mChart.clear();
                        LayoutSetting.setVisibility(View.GONE);
                        mChart.setNoDataText("ไม่พบข้อมูลผลงานซื้อ/ขายไม้ท่อน ในรายการที่ท่านเลือก กรุณาลองใหม่ ! ");
                        progressDialog.dismiss();


                        // Errors of any type not listed below close the dialog and show the
                        // no-data text, but return without a toast.
                        String message = null;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof AuthFailureError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                        } else if (error instanceof ServerError) {
                            message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                        } else if (error instanceof NetworkError) {
                            message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            message = "Error : ParseError";
                        } else {
                            return;
                        }
                        TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Year is sent as its decimal string. child_id and group_id are fixed for this
                // report, whatever the spinners hold.
                Map<String, String> formData = new HashMap<>();
                formData.put("TOKEN", TOKEN);
                formData.put("UserID", UserID);
                formData.put("ReportID", strReportID);
                formData.put("month", strMonthID);
                formData.put("year", String.valueOf(Year));
                formData.put("child_id", "33");
                formData.put("group_id", "1");
                return formData;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley can hand over a response whose headers are null, and StringRequest reads
                // the headers to choose a charset. The headers field is final, so the response is
                // rebuilt around an empty map before it goes to the parent parser.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    NetworkResponse newtemp = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);

                    response = newtemp;
                }
                return super.parseNetworkResponse(response);
            }
        };
        // The request runs asynchronously through the shared queue. The listeners above run later,
        // after this method has returned.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    // Method Spinner
    private void GetSpinnerValueNursery() {
        SpinnerMonthNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast requires the month spinner's adapter to hold ArrayMonth items. The day
                // and year spinners likewise need ArrayDay and ArrayYear.
                ArrayMonth month_item = (ArrayMonth)adapterView.getSelectedItem();
                strMonthNursery = month_item.getId();
                // Every month change rebuilds the day choices, so a day picked under the old month
                // is not kept.
                SetNewDay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerYearNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayYear year_item = (ArrayYear)adapterView.getSelectedItem();
                YearNursery = year_item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerDayNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayDay day_item = (ArrayDay)adapterView.getSelectedItem();
                strDayNusery  = day_item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SpinnerReportNursery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayTypeReportNursery type_report_nursery_item = (ArrayTypeReportNursery)adapterView.getSelectedItem();
                strReportNursery  = type_report_nursery_item.getId();
                // The chart id is updated before the picker layouts change. n0 hides both pickers,
                // n1 shows only the month picker, and n2 shows both. Any other id leaves their
                // visibility as it was.
                setCombinedChartID();
                if(type_report_nursery_item.getId().equals("n0")){
                    LayoutDayNursery.setVisibility(View.GONE);
                    LayoutMonthNursery.setVisibility(View.GONE);
                }else if (type_report_nursery_item.getId().equals("n1")){
                    LayoutDayNursery.setVisibility(View.GONE);
                    LayoutMonthNursery.setVisibility(View.VISIBLE);
                }else if (type_report_nursery_item.getId().equals("n2")){
                    LayoutDayNursery.setVisibility(View.VISIBLE);
                    LayoutMonthNursery.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Method Data Report
    private void LoadDataGraphReport(final String reportID) {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user. It closes only through the request callbacks
        // or a later dialog replacing it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // loadding
        final Handler handler = new Handler();
        // The worker thread only waits 100 ms and then posts back through a Handler bound to the
        // calling thread's looper. The dialog gets a chance to draw, but the report request itself
        // is still built and queued on the calling thread. An interrupt is swallowed and the post
        // still happens.
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        if (reportID.equals("11")) {
                            DataReportTarget();
                        } else if (reportID.equals("12")) {
                            DataReportDept();
                        } else if (reportID.equals("13") || reportID.equals("14")) {
                            DataReportSapling();
                        } else if (reportID.equals("21") || reportID.equals("22")) {
                            DataReportWood();
                        } else if (reportID.equals("31") || reportID.equals("32")) {
                            DataReportFuel();
                        }

                    }
                });
            }
        }).start();
    }

    // Method Data Nursery
    private void LoadDataGraphReportNursery() {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        DataGraphReportNursery();
                    }
                });
            }
        }).start();
    }

    // Method Data Product Item
    private void LoadDataItem() {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        if (strGroupID == 0 || strGroupID ==1){
                            DataProductType();
                        }else if (strGroupID == 2){
                            DataProductFuel();
                        }
                    }
                });
            }
        }).start();
    }

    // Method Load Data Product Nursery
    private void LoadDataProductNursery(final String type_ID) {
        // show dialog loadding
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    //(If (decideApp)==true and isGroupAppKeep==true) then (progressDialog.dismiss())
                    if(decideApp){
                        if(isGroupAppKeep){
                            progressDialog.dismiss();
                        }
                    }
                    // Thread will sleep for 100 milliseconds on New Thread.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                // When both flags are true the keep variant runs and the dialog was already
                // dismissed on the worker thread. Otherwise the regular loader runs with the
                // dialog still showing.
                handler.post(new Runnable() {
                    public void run() {
                        //code run to main thread....
                        if (decideApp == true && isGroupAppKeep == true){
                            // dialog doesn't show.
                            ReferenceProductGroupKeep(type_ID);
                        }else{
                            // show dialog.
                            ReferenceProductGroup(type_ID);
                        }
                    }
                });
            }
        }).start();
    }

    // Load Save Picture
    private void LoadSaveGallery(final RelativeLayout RelativeGraph, final LinearLayout LayoutAllSetting) {
        // The settings layout stays hidden until the posted save finishes. SaveGallery only makes
        // it visible again after saveBitMap returns.
        LayoutAllSetting.setVisibility(View.GONE);
        // The field is about to point at a new dialog, so a dialog still showing is dismissed
        // first. Otherwise it would stay on screen with no reference left to close it.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        SaveGallery(RelativeGraph,LayoutAllSetting);
                    }
                });
            }
        }).start();
    }

    // Nursery
    // Load Save Picture
    private void LoadSaveGalleryNursery(final RelativeLayout RelativeGraph, final LinearLayout LayoutAllSetting) {
        LayoutAllSetting.setVisibility(View.GONE);
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        SaveGallery(RelativeGraph,LayoutAllSetting);
                    }
                });
            }
        }).start();
    }

    // Nursery
    // Load Save Picture
    private void LoadSaveGalleryNurseryPie(final LinearLayout LinearGraph, final LinearLayout LayoutAllSetting) {
        LayoutAllSetting.setVisibility(View.GONE);
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
// loadding
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Thread will sleep for 100 milliseconds on A New Thread.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        //code run to UI thread....
                        progressDialog.dismiss();
                        // The file field holds only the most recent saved image and is overwritten
                        // on each save.
                        file = saveBitMap(LinearGraph,LayoutAllSetting);
                        LayoutAllSetting.setVisibility(View.VISIBLE);
                        Toast.makeText(MenuGraph.this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    // Save Picture
    final void SaveGallery(RelativeLayout graphView, LinearLayout layoutAllSetting) {
        // Dismiss Dialog
        progressDialog.dismiss();
        // Save Path
        file = saveBitMap(graphView,layoutAllSetting);
        // Show Layout All Setting
        layoutAllSetting.setVisibility(View.VISIBLE);
        // Display on Toast
        Toast.makeText(this, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();

    }

}
