package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayGroupProductNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductNameNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductValueNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayTypeProduct;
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
 * Screen for the graph menu. It loads fuel and product-type options into spinners and fetches
 * nursery product totals for a site, which it then shows in a graph dialog.
 */
public class MenuGraph extends AppCompatActivity implements OnChartValueSelectedListener {

    //Data
    private String TOKEN, UserID, strMonthNursery, strDayNusery, strReportNursery;
    //ShowDialog
    private ProgressDialog progressDialog;
    //Form
    private Spinner SpinnerProductFuel, SpinnerProductType;
    //arrayData
    private ArrayList<ArrayTypeProduct> arrayTypeProducts=new ArrayList<ArrayTypeProduct>();
    private ArrayList<ArrayProductFuel> arrayProductFuels=new ArrayList<ArrayProductFuel>();
    private ArrayList<ArrayProductValueNursery> arrayProductNurseries=new ArrayList<ArrayProductValueNursery>();
    private ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries=new ArrayList<ArrayGroupProductNursery>();
    private ArrayList<ArrayProductNameNursery> arrayProductNameNurseries=new ArrayList<ArrayProductNameNursery>();
    private int YearNursery ;// Date

    {
        // Gives month and day an empty-string default, so they are never sent as "null" by the
        // concatenation in DataProductNursery.
        strMonthNursery = "";
        strDayNusery = "";
    }

    //ConnectServer Start Show กราฟ
    private void DataProductFuel(){
        // The list is replaced rather than cleared, so a repeated call does not append to the
        // items from an earlier response.
        arrayProductFuels=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=GetConfigFuel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed on every response path, including the
                        // error paths below.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not numeric.
                            // Only the value 1 counts as success.
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            if (StatusID.equals("1")) {
                                //เอาค่าที่ได้มาใส่ ถาดของ Spinner
                                ArrayProductFuel arrayProductAll = new ArrayProductFuel("0", "ทั้งหมด");
                                // The "all" entry with id "0" is added first, so it is always
                                // position 0 in the fuel spinner, ahead of the server items.
                                arrayProductFuels.add(arrayProductAll);
                                //เอาค่าที่ได้มาใส่ ถาดของ Spinner
                                JSONArray jsonArray = jsonObject.getJSONArray("product_fuel");
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    String prod_id = j.getString("child_id");
                                    String prod_name = j.getString("node_name_th");
                                    ArrayProductFuel arrayProduct = new ArrayProductFuel(prod_id,prod_name);
                                    arrayProductFuels.add(arrayProduct);
                                }
                                //กำหนดค่าของ Adapter
                                ArrayAdapter Productarray = new ArrayAdapter<ArrayProductFuel>(MenuGraph.this, R.layout.custom_spinner_item_graph, arrayProductFuels);
                                SpinnerProductFuel.setAdapter(Productarray);//โชว์ค่าของ spinner ลงหน้าจอ
                                // Runs after each spinner receives its adapter. The fuel and type
                                // requests each call it, in whichever order their responses
                                // arrive.
                                SetSpinnerValue();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(MenuGraph.this.getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Order matters: NoConnectionError is a subclass of NetworkError in Volley, so it
                // must be tested first to get the timeout message. Error types not listed here
                // dismiss the dialog but show no toast.
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(MenuGraph.this.getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these params when the request is sent, not when it is built, so
                // TOKEN and UserID are taken at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Fetches nursery product values for SiteID using the stored year, month, day and report id.
     * It groups the values by grade key before opening the graph dialog for that site.
     */
    final void DataProductNursery(final String SiteID) {
        // All three lists are replaced on each call, so results from a previous site or date do
        // not mix into this one.
        arrayProductNurseries=new ArrayList<>();
        arrayGroupProductNurseries=new ArrayList<>();
        arrayProductNameNurseries=new ArrayList<>();
        //ConnectServer Graph Product Nursery
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_report_graph.php?mode=GetProductNursery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            if (StatusID.equals("1")) {
                                JSONArray jsonArray0 = jsonObject.getJSONArray("ArrayProductName");
                                // Fills the id-to-name list for products from ArrayProductName
                                // before the values are grouped.
                                for(int w=0;w<jsonArray0.length();w++) {
                                    JSONObject j0 = jsonArray0.getJSONObject(w);
                                    String prod_id = j0.getString("prod_id");
                                    String prod_name_product = j0.getString("prod_name");
                                    arrayProductNameNurseries.add(new ArrayProductNameNursery(prod_id,prod_name_product));
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("ArrayValueProduct");
                                // Each element maps a grade name to an object keyed by product
                                // name. Each of those holds prod_quan, prod_grade_name and
                                // prod_name, and each grade key becomes one
                                // ArrayGroupProductNursery.
                                for(int x=0;x<jsonArray.length();x++) {
                                    JSONObject jsonObject11 = jsonArray.getJSONObject(x);
                                    // A fresh list per array element and again per grade key, so
                                    // each group gets a list holding only that key's entries
                                    // rather than entries from earlier keys.
                                    arrayProductNurseries=new ArrayList<>();
                                    Iterator<String> names1 = jsonObject11.keys();
                                    while (names1.hasNext()) {
                                        String prod_grade_name_Y = names1.next();
                                        arrayProductNurseries=new ArrayList<>();
                                        // Total for this grade key only, reset for each key. For
                                        // example, prod_quan values "5" and "12" give 17. Each
                                        // prod_quan must be an integer string for
                                        // Integer.parseInt.
                                        int ValueQuan=0;
                                        // optJSONObject returns null for non-object values, so
                                        // those keys add no entries. The key still becomes a
                                        // group, with an empty list and a total of 0.
                                        if (jsonObject11.optJSONObject(prod_grade_name_Y) != null) {
                                            JSONObject j_y = jsonObject11.getJSONObject(prod_grade_name_Y);
                                            Iterator<String> names2 = j_y.keys();
                                            while (names2.hasNext()) {
                                                String prod_name_X = names2.next();
                                                // Product keys whose value is not an object are
                                                // skipped and add nothing to the total.
                                                if (j_y.optJSONObject(prod_name_X) != null) {
                                                    JSONObject jj = j_y.getJSONObject(prod_name_X);
                                                    String prod_quan = jj.getString("prod_quan");
                                                    //เอาค่า quan มา +
                                                    ValueQuan = ValueQuan + Integer.parseInt(prod_quan);
                                                    String prod_grade_name = jj.getString("prod_grade_name");
                                                    String prod_name = jj.getString("prod_name");
                                                    //เอาค่าที่ได้ไป Add ค่าให้ ArrayProductNurseries
                                                    arrayProductNurseries.add(new ArrayProductValueNursery(prod_quan,prod_grade_name,prod_name));
                                                }
                                            }
                                        }
                                        //กำหนดค่า ของ 1 ชุดข้อมูล
                                        arrayGroupProductNurseries.add(new ArrayGroupProductNursery(prod_grade_name_Y,arrayProductNurseries,ValueQuan));
                                    }
                                }
                                //ถ้าค่า มันไม่ 0 ก็ไปทำต่อ
                                if(arrayGroupProductNurseries.size()!=0) {
                                    // The graph dialog opens only when at least one grade group
                                    // was parsed. An empty or missing-keys ArrayValueProduct ends
                                    // in the warning toast instead.
                                    ShowDialogGraphProduct(SiteID);
                                }
                                else{
                                    TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("UserID",UserID);
                params.put("SiteID",SiteID);
                // The year is sent as "0" until YearNursery is set. Month and day are sent as
                // empty strings from the initializer. strReportNursery has no initial value, so a
                // null field is concatenated and sent as the text "null".
                params.put("year",YearNursery+"");
                params.put("month",strMonthNursery+"");
                params.put("reportID",strReportNursery+"");
                params.put("Day",strDayNusery+"");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Fetches product types for the type spinner. Only TOKEN is posted.
     */
    private void DataProductType(){
        arrayTypeProducts=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=getproduct_type",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getInt("StatusID") + "";
                            // This array is read before the status check, so a non-success
                            // response without product_type goes to the JSONException branch, not
                            // the else branch.
                            JSONArray jsonArray = jsonObject.getJSONArray("product_type");
                            if (StatusID.equals("1")) {
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    String PROD_TYPE_ID = j.getString("PROD_TYPE_ID");
                                    String PROD_TYPE_NAME  = j.getString("PROD_TYPE_NAME");
                                    ArrayTypeProduct arrayTypeProduct = new ArrayTypeProduct(PROD_TYPE_ID,PROD_TYPE_NAME);
                                    arrayTypeProducts.add(arrayTypeProduct);
                                }
                                //กำหนดค่าของ Adapter
                                ArrayAdapter Productarray = new ArrayAdapter<ArrayTypeProduct>(MenuGraph.this, R.layout.custom_spinner_item_graph, arrayTypeProducts);
                                // The adapter keeps a reference to arrayTypeProducts, so the
                                // spinner shows that list as filled in this response.
                                SpinnerProductType.setAdapter(Productarray);//โชว์ค่าของ spinner ลงหน้าจอ
                                // Same call as in DataProductFuel. It runs once per successful
                                // type response.
                                SetSpinnerValue();
                            }
                            else{
                                progressDialog.dismiss();
                                TastyToast.makeText(MenuGraph.this.getApplication(), "ไม่พบรายละเอียดข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if(error instanceof TimeoutError|| error instanceof NoConnectionError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof AuthFailureError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ServerError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof NetworkError) {
                    TastyToast.makeText(MenuGraph.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if(error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(MenuGraph.this.getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.getApplication()).addToRequestQueue(stringRequest);
    }

}
