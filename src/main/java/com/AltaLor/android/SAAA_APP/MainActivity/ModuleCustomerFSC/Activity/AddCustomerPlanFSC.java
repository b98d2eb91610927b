package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayEditDataPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds a plan (plot) to a customer: name, area, forecast and address (extras level, customer_id,
 * customer_type_id and the customer's names). With the extras plan_no and JsonDataPlan (the edit
 * screen, EditCustomerPlanItemFSC) the form opens filled from that plan and saves it instead. After a
 * save the plan lists reload (FragmentEditDataCustomerPlanFSC.StatusAddplan, EditCustomerPlanFSC.StatusUpdate).
 */
public class AddCustomerPlanFSC extends AppCompatActivity {

    private String Language = "th", TOKEN, UserID, customer_id, plan_no = "";
    private AutoCompleteTextView inputPlanName, inputRai, inputTon, inputAddressNo, inputMoo;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict;
    private arrayEditDataPlan plan;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer_plan_fsc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        customer_id = getIntent().getStringExtra("customer_id");

        inputPlanName = findViewById(R.id.plan_name);
        inputRai = findViewById(R.id.area_rai);
        inputTon = findViewById(R.id.ton_forecast);
        inputAddressNo = findViewById(R.id.address_no);
        inputMoo = findViewById(R.id.moo);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);

        if (getIntent().hasExtra("plan_no")) {
            // The caller passes every plan of the customer; the one to edit is plan_no.
            plan_no = getIntent().getStringExtra("plan_no");
            ArrayList<arrayEditDataPlan> plans = new Gson().fromJson(getIntent().getStringExtra("JsonDataPlan"), new TypeToken<ArrayList<arrayEditDataPlan>>() {}.getType());
            for (arrayEditDataPlan p : plans) {
                if (p.getplan_no().equals(plan_no)) {
                    plan = p;
                }
            }
            ((TextView) findViewById(R.id.toolbar_title)).setText("แก้ไขแปลง " + plan_no);
            ((TextView) findViewById(R.id.cus_name)).setText(plan.getcustomer_prename() + plan.getcustomer_name() + " " + plan.getcustomer_surname());
            inputPlanName.setText(plan.getPlan_name());
            inputRai.setText(plan.getarea_rai());
            inputTon.setText(plan.getton_forecast());
            inputAddressNo.setText(plan.getAddress_no());
            inputMoo.setText(plan.getAddress_moo());
        } else {
            ((TextView) findViewById(R.id.toolbar_title)).setText("เพิ่มแปลง");
            // The 3-step edit's plan list passes no names; the plan fragment does.
            if (getIntent().hasExtra("customer_name")) {
                ((TextView) findViewById(R.id.cus_name)).setText(getIntent().getStringExtra("customer_prename") + getIntent().getStringExtra("customer_name")
                        + " " + getIntent().getStringExtra("customer_surname"));
            }
        }

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoadPlaces("get_district", "district", "id_province", ((DataProvince) parent.getSelectedItem()).getId(), spinnerDistrict,
                        plan == null ? "" : plan.getAddress_district());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoadPlaces("get_subdistrict", "subdistrict", "id_district", ((DataProvince) parent.getSelectedItem()).getId(), spinnerSubdistrict,
                        plan == null ? "" : plan.getAddress_subdistrict());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckFormPlan();
            }
        });
        LoadPlaces("get_province", "province", "TOKEN", TOKEN, spinnerProvince, plan == null ? "" : plan.getAddress_province());
    }

    /** Fills a place spinner ("0" first) and selects the place selectedId, if any. */
    private void LoadPlaces(String mode, final String key, final String parentKey, final String parentId, final Spinner spinner, final String selectedId) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=" + mode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<DataProvince> places = new ArrayList<>();
                        places.add(new DataProvince("0", "== ระบุ =="));
                        int selected = 0;
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray(key);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject place = jsonArray.getJSONObject(i);
                                places.add(new DataProvince(place.getString(key + "_id"), place.getString(key + "_name")));
                                if (place.getString(key + "_id").equals(selectedId)) {
                                    selected = i + 1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        spinner.setAdapter(new ArrayAdapter<DataProvince>(AddCustomerPlanFSC.this, R.layout.custom_spinner_item, places));
                        spinner.setSelection(selected);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put(parentKey, parentId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    private void CheckFormPlan() {
        if (inputPlanName.getText().toString().trim().length() == 0) {
            inputPlanName.setError("กรุณาระบุชื่อแปลง");
        } else if (inputRai.getText().toString().trim().length() == 0) {
            inputRai.setError("กรุณาระบุพื้นที่ (ไร่)");
        } else if (spinnerSubdistrict.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุที่อยู่แปลงให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            SavePlan();
        }
    }

    private void SavePlan() {
        String url = plan == null ? PathFileServers.PathAddDataCustomerPlanFSC : PathFileServers.PathSaveEditDataPlanFSC;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getInt("StatusID") == 1) {
                        TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                        FragmentEditDataCustomerPlanFSC.StatusAddplan = "1";
                        EditCustomerPlanFSC.StatusUpdate = "1";
                        finish();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("LogSystem", "android");
                params.put("customer_id", customer_id);
                params.put("plan_no", plan_no);
                params.put("plan_name", inputPlanName.getText().toString().trim());
                params.put("area_rai", inputRai.getText().toString().trim());
                params.put("ton_forecast", inputTon.getText().toString().trim());
                params.put("address_no", inputAddressNo.getText().toString().trim());
                params.put("address_moo", inputMoo.getText().toString().trim());
                params.put("address_province", ((DataProvince) spinnerProvince.getSelectedItem()).getId());
                params.put("address_district", ((DataProvince) spinnerDistrict.getSelectedItem()).getId());
                params.put("address_subdistrict", ((DataProvince) spinnerSubdistrict.getSelectedItem()).getId());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
