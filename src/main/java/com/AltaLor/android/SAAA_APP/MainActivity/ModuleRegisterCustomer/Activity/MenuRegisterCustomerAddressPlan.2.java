package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;
import android.content.Context;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlantCropType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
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
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener  {

    //Spinner
    private Spinner spinnerDistrict,spinnerBasisType,spinnerPlanType,spinnerPlantCropType,spinnerWoodYear,spinnerWoodMonth;

    private String TOKEN,UserID,AccessType,StatusLoadSpinner,StatusDistrict,strProvinceID;

    private ProgressDialog progressDialog;


    //// ArrayList /////
    private ArrayList<DataBasisType> ArrayBasisType;
    private ArrayList<DataPlantCropType> ArrayPlantCropTypes;
    private ArrayList<DataPlanType> ArrayPlanType;
    private ArrayList<ArrayYearWood> arrayYearWoods;
    private ArrayList<ArrayMonthWood> arrayMonthWoods;
    private ArrayList<DataDistrict> ArrayDistrict;

    private SharedPreferences spRegister;

    private void LoadAddressType()
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.ace-energy.co.th/application/sql_register_customer.php?mode=get_item_group",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();

                        try
                        {
                            // Get the JSON array
                            JSONObject jsonObject = new JSONObject(response);
                            // All five arrays are fetched before any spinner is filled. A missing
                            // key throws here and leaves every spinner untouched. A bad item
                            // inside a later loop still leaves the earlier spinners filled before
                            // the catch closes the screen.
                            JSONArray jsonArray_basis_type = jsonObject.getJSONArray("basis_type");
                            JSONArray jsonArray_plan_type = jsonObject.getJSONArray("plan_type");
                            JSONArray jsonArray_plant_crop_type = jsonObject.getJSONArray("plant_crop_type");
                            JSONArray jsonArray_array_year_wood = jsonObject.getJSONArray("array_year_wood");
                            JSONArray jsonArray_array_month_wood = jsonObject.getJSONArray("array_month_wood");

                            for (int i = 0; i < jsonArray_plant_crop_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_plant_crop_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                // Items whose text equals this literal are wrapped in "== ... ==",
                                // which is the same form as the district placeholder.
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                // This method only appends to the list and never clears it.
                                ArrayPlantCropTypes.add(new DataPlantCropType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataPlantCropType> dataPlantCropTypeArrayAdapter = new ArrayAdapter<DataPlantCropType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayPlantCropTypes);
                            // attaching data adapter to spinner
                            spinnerPlantCropType.setAdapter(dataPlantCropTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_basis_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_basis_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                ArrayBasisType.add(new DataBasisType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataBasisType> dataBasisTypeArrayAdapter = new ArrayAdapter<DataBasisType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayBasisType);
                            // attaching data adapter to spinner
                            spinnerBasisType.setAdapter(dataBasisTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_plan_type.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_plan_type.getJSONObject(i);

                                String item_value = jsonObjectStatus.getString("item_value");
                                String item_text = jsonObjectStatus.getString("item_text");
                                if (item_text.equals("ระบุ")) {
                                    item_text = "== ระบุ ==";
                                }
                                ArrayPlanType.add(new DataPlanType(item_value, item_text));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<DataPlanType> dataPlanTypeArrayAdapter = new ArrayAdapter<DataPlanType>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayPlanType);
                            // attaching data adapter to spinner
                            spinnerPlanType.setAdapter(dataPlanTypeArrayAdapter);

                            for (int i = 0; i < jsonArray_array_year_wood.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_array_year_wood.getJSONObject(i);

                                String id = jsonObjectStatus.getString("id");
                                String name = jsonObjectStatus.getString("name");
                                arrayYearWoods.add(new ArrayYearWood(id, name));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<ArrayYearWood> arrayYearWoodArrayAdapter = new ArrayAdapter<ArrayYearWood>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, arrayYearWoods);
                            // attaching data adapter to spinner
                            spinnerWoodYear.setAdapter(arrayYearWoodArrayAdapter);

                            for (int i = 0; i < jsonArray_array_month_wood.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_array_month_wood.getJSONObject(i);

                                String id = jsonObjectStatus.getString("id");
                                String name = jsonObjectStatus.getString("name");
                                arrayMonthWoods.add(new ArrayMonthWood(id, name));
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<ArrayMonthWood> arrayMonthWoodArrayAdapter = new ArrayAdapter<ArrayMonthWood>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, arrayMonthWoods);
                            // attaching data adapter to spinner
                            spinnerWoodMonth.setAdapter(arrayMonthWoodArrayAdapter);


                            // Province loading starts only after all five lists have parsed and
                            // been attached.
                            LoadProvince();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A parse failure closes the screen. The same failure in LoadDistrict
                            // only shows a toast and keeps the screen open.
                            MenuRegisterCustomerAddressPlan.this.finish();
                            MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                            TastyToast.makeText(MenuRegisterCustomerAddressPlan.this.getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Any network failure while loading the item groups closes this screen. The
                // failure is only reported when the error is one of the listed types.
                MenuRegisterCustomerAddressPlan.this.finish();
                MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();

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
                }else{
                    // Error types not listed here end without a toast, although the screen has
                    // already been closed above.
                    return;
                }
                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable dialog, then runs LoadAddressType after roughly 500 ms. The response
     * callbacks are the only places that dismiss the dialog.
     */
    private void LoadData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler binds to the Looper of the calling thread. The sleep happens off that
        // thread, and the request is then started back on it.
        final Handler handler = new Handler();
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the exception is ignored and the request is
                    // still posted, only earlier.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadAddressType();
                    }
                });
            }
        });
        t.start();
    }

    private void LoadDistrict() {
        // A fresh list is built on every call, so reloading the districts replaces the earlier
        // entries rather than appending to them.
        ArrayDistrict = new ArrayList<DataDistrict>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://saaa-api.ace-energy.co.th/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The dialog is dismissed before parsing, so the success path and the
                        // catch both leave it closed.
                        MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                        try {
                            // Get the JSON array
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray_district = jsonObject.getJSONArray("district");
                            // The placeholder with id "0" is inserted before the server rows, so
                            // index 0 is always the unselected choice and real districts start at
                            // index 1.
                            ArrayDistrict.add(new DataDistrict("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray_district.length(); i++){
                                JSONObject jsonObjectStatus = jsonArray_district.getJSONObject(i);

                                String district_id = jsonObjectStatus.getString("district_id");
                                String district_name = jsonObjectStatus.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(district_id, district_name));
                            }

                            // Creating adapter for spinner
                            ArrayAdapter<DataDistrict> dataGenderArrayAdapter = new ArrayAdapter<DataDistrict>(MenuRegisterCustomerAddressPlan.this, R.layout.custom_spinner_item, ArrayDistrict);
                            // attaching data adapter to spinner
                            spinnerDistrict.setAdapter(dataGenderArrayAdapter);
                            // When StatusLoadSpinner is "1", the saved district is restored from
                            // "TempRegiserCustomer", but only if both Status_Register and StepID2
                            // hold something other than their default "0". Any other
                            // StatusLoadSpinner value skips the restore and opens the district
                            // dropdown at once.
                            if (StatusLoadSpinner.equals("1")) {
                                spRegister = getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                                String Status_Register = spRegister.getString("Status_Register", "0");
                                String strStepID2 = spRegister.getString("StepID2", "0");
                                if (!Status_Register.equals("0") && !strStepID2.equals("0")) {
                                    // The spinner adapter wraps ArrayDistrict, so a spinner index
                                    // matches a list index. The loop does not stop at a match, so
                                    // the last matching id wins. With no match, the selection
                                    // stays at index 0, the placeholder.
                                    for (int i = 0; i < spinnerDistrict.getCount(); i++) {
                                        if (ArrayDistrict.get(i).getId().equals(spRegister.getString("DistrictIdStep3",""))) {
                                            spinnerDistrict.setSelection(i);
                                        }
                                    }
                                    // The first restore, with StatusDistrict at "1", moves it to
                                    // "2" without opening the dropdown. Later loads that arrive
                                    // with "2" open it. So the restored choice is shown quietly
                                    // once and offered for change afterwards.
                                    if (StatusDistrict.equals("1") ) {
                                        StatusDistrict = "2";
                                    }
                                    else if (StatusDistrict.equals("2")) {
                                        spinnerDistrict.performClick();
                                    }
                                }

                            }else {
                                spinnerDistrict.performClick();
                            }
                        } catch (JSONException e) {
                            MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(MenuRegisterCustomerAddressPlan.this.getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike LoadAddressType, a failure here keeps the screen open, and the district
                // spinner keeps whatever adapter it had before.
                MenuRegisterCustomerAddressPlan.this.progressDialog.dismiss();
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
                }else{
                    return;
                }
                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                // Districts are requested for strProvinceID, so it must be set before this method
                // runs.
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same delayed pattern as LoadData, with the save title on the dialog, and ends by calling
     * NextStep on the calling thread.
     */
    private void LoadNextStep() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(this.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(this.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        NextStep();
                    }
                });
            }
        });
        t.start();
    }

}
