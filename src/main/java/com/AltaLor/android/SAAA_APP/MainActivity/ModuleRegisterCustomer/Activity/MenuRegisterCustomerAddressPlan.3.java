package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address step of the customer registration.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener{

    private SharedPreferences spRegister;
    private SharedPreferences.Editor editor;

    private ProgressDialog progressDialog;

    private Spinner spinnerProvince,spinnerSubDistrict;

    /**
     * StatusLoadSpinner and StatusSubDistrict hold string flags ("1", "2"), not numbers; they are
     * compared with equals.
     */
    private String TOKEN,StatusLoadSpinner,strDistricID,StatusSubDistrict;

    private ArrayList<DataProvince> ArrayProvince;
    private ArrayList<DataSubdistrict> ArraySubdistrict;
    private ArrayList<ArrayAddress> ArrayAddresses;

    private void LoadProvince(){

        // Sent as a form POST with TOKEN in the body. progressDialog must already exist when the
        // response arrives, since both listeners dismiss it first.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.registration.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                progressDialog.dismiss();

                try {

                    // รับค่า Array JSON
                    JSONObject jsonRootObject = new JSONObject(s);
                    JSONArray province_array = jsonRootObject.getJSONArray("province");

                    DataProvince item_pg;

                    // Index 0 is always the "0" placeholder, so the spinner position of a real
                    // province is its JSON index plus one.
                    item_pg = new DataProvince("0","== ระบุ ==");
                    ArrayProvince.add(item_pg);

                    for(int i = 0 ; i < province_array.length() ; i++){

                        JSONObject jaso = province_array.getJSONObject(i);

                        String province_id = jaso.getString("province_id");
                        String province_name = jaso.getString("province_name");

                        item_pg = new DataProvince(province_id,province_name);
                        ArrayProvince.add(item_pg);
                    }

                    ArrayAdapter<DataProvince> arrayAdapter = new ArrayAdapter<> (MenuRegisterCustomerAddressPlan.this,R.layout.custom_spinner_item,ArrayProvince);
                    spinnerProvince.setAdapter(arrayAdapter);

                    // Runs after the adapter is set, so any selection it restores can find the
                    // loaded items.
                    CheckDataStep();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressDialog.dismiss();

                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // before the NetworkError branch to get the timeout message. Errors that match no
                // branch only dismiss the dialog, with no toast.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> parameters = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                return parameters;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable dialog for a fixed 500 ms delay and then dismisses it; latLng1 is not
     * read here. The Handler is bound to the calling thread's Looper, so this must be called on
     * the main thread for the dismiss to run there.
     */
    private void LoadSearchLocationGPS(final LatLng latLng1){

        // ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // เป็นการ Delay การดึงข้อมูล
                try {Thread.sleep(500);}catch (Exception e){}

                //update data
                handler.post(new Runnable() {
                    public void run() {

                        progressDialog.dismiss();

                    }

                });

            }
        }).start();

    }

    /**
     * Same 500 ms delay as the GPS variant, but the posted step starts GeocoderTask with
     * addressText instead of dismissing the dialog, so the dialog stays up after this method.
     */
    private void LoadSearchLocationName(final String addressText){

        // ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // เป็นการ Delay การดึงข้อมูล
                try {Thread.sleep(500);}catch (Exception e){}

                //update data
                handler.post(new Runnable() {
                    public void run() {

                        new GeocoderTask().execute(addressText);

                    }

                });

            }
        }).start();

    }

    /**
     * Needs strDistricID set before the call, because it is sent as id_district. StatusLoadSpinner
     * must be non-null, or the equals check in the response throws. ArraySubdistrict is recreated,
     * so a reload replaces the old list rather than appending to it.
     */
    private void LoadSubDistrict(){

        ArraySubdistrict = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.registration.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                progressDialog.dismiss();

                try {

                    // รับค่า Array JSON
                    JSONObject jsonRootObject = new JSONObject(s);
                    JSONArray subdistrict_array = jsonRootObject.getJSONArray("subdistrict");

                    DataSubdistrict item_pg;

                    item_pg = new DataSubdistrict("0","== ระบุ ==");
                    ArraySubdistrict.add(item_pg);

                    for(int i = 0 ; i < subdistrict_array.length() ; i++){

                        JSONObject jaso = subdistrict_array.getJSONObject(i);

                        String subdistrict_id = jaso.getString("subdistrict_id");
                        String subdistrict_name = jaso.getString("subdistrict_name");

                        item_pg = new DataSubdistrict(subdistrict_id,subdistrict_name);
                        ArraySubdistrict.add(item_pg);

                    }

                    ArrayAdapter<DataSubdistrict> arrayAdapter = new ArrayAdapter<>(MenuRegisterCustomerAddressPlan.this,R.layout.custom_spinner_item,ArraySubdistrict);
                    spinnerSubDistrict.setAdapter(arrayAdapter);

                    // "1" means the screen is restoring a saved draft. Any other value means the
                    // user changed the district, so the dropdown is opened right away.
                    if (StatusLoadSpinner.equals("1")){

                        // Mode 0 is MODE_PRIVATE. The file name must match the one NextStep writes
                        // to.
                        spRegister = getSharedPreferences("TempRegiserCustomer",0);

                        String Status_Register = spRegister.getString("Status_Register","0");
                        String StepID2 = spRegister.getString("StepID2","0");

                        // Restores only after NextStep has saved this step, which writes
                        // Status_Register "1" and StepID2 "2". A fresh registration keeps the "0"
                        // defaults and skips this.
                        if (!Status_Register.equals("0") && !StepID2.equals("0")) {

                            // Does not stop at the first match; if ids repeat, the last matching
                            // index wins. With no match, the spinner keeps its first item, the
                            // placeholder.
                            for (int i = 0; i < ArraySubdistrict.size(); i++){
                                if (ArraySubdistrict.get(i).getId().equals(spRegister.getString("SubDistrictIdStep3",""))) {
                                    spinnerSubDistrict.setSelection(i);
                                }
                            }

                            // The first restore only moves StatusSubDistrict from "1" to "2"
                            // without opening the dropdown. Later loads while it is "2" open the
                            // dropdown.
                            if (StatusSubDistrict.equals("1")){ StatusSubDistrict = "2"; }
                            else if (StatusSubDistrict.equals("2")){ spinnerSubDistrict.performClick(); }

                        }

                    } else{
                        spinnerSubDistrict.performClick();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressDialog.dismiss();

                // Same order as in LoadProvince: NoConnectionError is checked before its parent,
                // NetworkError.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (volleyError instanceof ParseError) {
                    volleyError.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }

            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> parameters = new HashMap<>();
                parameters.put("TOKEN",TOKEN);
                parameters.put("id_district",strDistricID);
                return parameters;
            }
        };

        VollyRequestQueueAll.getInstance(MenuRegisterCustomerAddressPlan.this).addToRequestQueue(stringRequest);

    }

    private void NextStep(){
        progressDialog.dismiss();

        spRegister = getSharedPreferences("TempRegiserCustomer",0);
        editor = spRegister.edit();

        editor.putString("Status_Register","1");
        editor.putString("StepID2","2");
        editor.putString("FormSuccess2","success");

        Gson gson = new Gson();
        // A null ArrayAddresses is stored as the JSON text "null", not as an empty array.
        String jsonai = gson.toJson(ArrayAddresses);
        editor.putString("ArrayAddress",jsonai);
        // commit() writes synchronously, so the saved flags and addresses are on disk before the
        // next screen starts and reads them.
        editor.commit();

        startActivity(new Intent(getApplication(), MenuRegisterCustomerPerformanc.class));
    }

}
