/*
 * Collects the cars of a member being registered and keeps them in the shared registration draft.
 * onCreate restores any saved car list and shows it, then after a short delay loads four pick
 * lists from the server: car type, head/trailer, owner status and plate province. The spinner
 * listeners copy each choice into string fields, which AddCar validates and turns into an
 * ArrayCar. The back button, the Up arrow, the back key and every pause write the list to the
 * draft through SetToTemp. Next asks for confirmation, saves the list, and opens
 * MenuRegisterCustomerShowView on top of this screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarCabType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarSubType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterCar;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Capacity step of customer registration, between the plot step and MenuRegisterCustomerShowView:
 * the member's cars (type, head/trailer, owner status, plate province and number, weight, comment).
 * The list is kept in the TempRegiserCustomer draft under "ArrayCar", which the review screen
 * reads; a member may have no car.
 */
public class MenuRegisterCustomerPerformanc extends AppCompatActivity {
    private SharedPreferences sp, spRegister;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;
    private Spinner spinerTypeCar, spinerCarProvince, spinerCarSubType, spinerCarCabType;
    private AutoCompleteTextView InputCarLicense, InputComment, InputCarWeight;
    private LinearLayout LayoutCarSubType;
    private TextView textShow;
    private Button btnAdd, btnNextRegis, btnBackRegis;
    private RecyclerView ListCar;
    /**
     * AccessType is sent unchanged as access_type with the item-group request. UserID and TOKEN
     * come from LoginPreferences and stay empty strings if they are absent.
     */
    private String UserID, TOKEN, Language, AccessType = "b";
    /**
     * Selection state, written by the spinner listeners and read by AddCar. The type, owner and
     * province ids stay null until their spinner first reports a selection, and AddCar treats null
     * like "-1". The sub-type strings start as "", so the length check in AddCar never meets null.
     */
    private String strTypeCar, strTypeCarName, strFreetxt1 = "", strCarSubType = "", strCarSubTypeName = "",
            strCarCabType, strCarCabTypeName, strCarProvince, strCarProvinceName, strCarLicenseProvince;
    /**
     * ArrayCars is the list that is shown, added to and saved. The other four lists back the
     * spinners and are filled by LoadItemGroup.
     */
    private ArrayList<ArrayCar> ArrayCars = new ArrayList<>();
    private ArrayList<DataCarType> ArrayCarTypes = new ArrayList<>();
    private ArrayList<DataCarProvince> ArrayCarProvince = new ArrayList<>();
    private ArrayList<DataCarSubType> ArrayCarSubTypes = new ArrayList<>();
    private ArrayList<DataCarCabType> ArrayCarCabType = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the wrapped context is in place before any
        // layout or string resource is loaded.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis_customer_performanc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spinerTypeCar = findViewById(R.id.type_car);
        spinerCarSubType = findViewById(R.id.car_sub_type);
        spinerCarCabType = findViewById(R.id.car_cab_type);
        spinerCarProvince = findViewById(R.id.car_province);
        LayoutCarSubType = findViewById(R.id.layout_car_sub_type);
        InputCarLicense = findViewById(R.id.car_license);
        InputCarWeight = findViewById(R.id.car_weight);
        InputComment = findViewById(R.id.comment);
        textShow = findViewById(R.id.text_show);
        btnAdd = findViewById(R.id.btn_add);
        btnNextRegis = findViewById(R.id.btn_nextregis);
        btnBackRegis = findViewById(R.id.btn_backregis);
        ListCar = findViewById(R.id.list_car);
        ListCar.setItemAnimator(new DefaultItemAnimator());
        ListCar.setNestedScrollingEnabled(false);
        ListCar.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Cars added on an earlier visit of this step come back from the draft.
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        String json = spRegister.getString("ArrayCar", "");
        if (json.length() != 0) {
            // Gson needs the TypeToken to know the element type; a raw ArrayList class would give
            // back maps instead of ArrayCar objects. An empty string means no list was saved, so
            // the field keeps its empty starting list.
            ArrayCars = new Gson().fromJson(json, new TypeToken<ArrayList<ArrayCar>>() {
            }.getType());
        }
        // The restored cars are shown at once, before LoadData fetches the spinner lists, so the
        // car list does not wait for the network.
        setListCar();
        LoadData();

        spinerTypeCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs when the adapter is first set and on every user choice. For example, a type
                // whose freetxt_1 is "1" shows the head/trailer row and takes that spinner's
                // current item at once. A type with "0" or "" hides the row and clears both
                // sub-type strings, so AddCar stores an empty sub-type.
                DataCarType SelectType = (DataCarType) parent.getSelectedItem();
                strTypeCar = SelectType.getId();
                strTypeCarName = SelectType.getName();
                strFreetxt1 = SelectType.getfreetxt_1();
                // freetxt_1 marks the types made of a head and a trailer; only those ask which one.
                if (strFreetxt1.equals("") || strFreetxt1.equals("0")) {
                    LayoutCarSubType.setVisibility(View.GONE);
                    strCarSubType = "";
                    strCarSubTypeName = "";
                } else {
                    LayoutCarSubType.setVisibility(View.VISIBLE);
                    DataCarSubType SubType = (DataCarSubType) spinerCarSubType.getSelectedItem();
                    // getSelectedItem gives null when the sub-type spinner has no items. In that
                    // case the previous sub-type strings are kept.
                    if (SubType != null) {
                        strCarSubType = SubType.getId();
                        strCarSubTypeName = SubType.getName();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinerCarSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The visibility check stops this listener from refilling the sub-type strings
                // while the row is hidden. A hidden spinner's selection therefore never reaches
                // AddCar.
                if (LayoutCarSubType.getVisibility() == View.VISIBLE) {
                    DataCarSubType SelectType = (DataCarSubType) parent.getSelectedItem();
                    strCarSubType = SelectType.getId();
                    strCarSubTypeName = SelectType.getName();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinerCarCabType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarCabType SelectType = (DataCarCabType) parent.getSelectedItem();
                strCarCabType = SelectType.getId();
                strCarCabTypeName = SelectType.getName();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinerCarProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarProvince SelectType = (DataCarProvince) parent.getSelectedItem();
                strCarProvince = SelectType.getId();
                strCarProvinceName = SelectType.getName();
                // The plate's license-province value is kept alongside the province id and name,
                // and goes into the ArrayCar with them.
                strCarLicenseProvince = SelectType.getLicenseProvince();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCar();
            }
        });
        btnBackRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the back key: save the list to the draft, then close this step.
                SetToTemp();
                finish();
            }
        });
        btnNextRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(MenuRegisterCustomerPerformanc.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการจะดำเนินการต่อใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The list is saved before the review screen starts, because that screen
                        // reads "ArrayCar" from the draft. This activity stays on the stack, so
                        // returning from the review comes back here with the list intact.
                        SetToTemp();
                        startActivity(new Intent(getApplication(), MenuRegisterCustomerShowView.class));
                    }
                });
                pDialog.show();
            }
        });
    }

    /**
     * Checks the car form in screen order (type, head/trailer when the type has one, owner status,
     * plate province, plate number, weight) and adds the car to the list.
     */
    private void AddCar() {
        // Earlier error marks are cleared first, so only the first failing check below shows one.
        InputCarLicense.setError(null);
        InputCarWeight.setError(null);
        String strCarLicense = InputCarLicense.getText().toString();
        String strCarWeight = InputCarWeight.getText().toString();
        String strComment = InputComment.getText().toString();
        // Each check stops at the first failure and either opens the matching spinner or focuses
        // the field. The code treats "-1" as no choice; null means the spinner has not reported a
        // selection yet, for example before the lists have loaded.
        if (strTypeCar == null || strTypeCar.equals("-1")) {
            spinerTypeCar.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (LayoutCarSubType.getVisibility() == View.VISIBLE && (strCarSubType.length() == 0 || strCarSubType.equals("-1"))) {
            spinerCarSubType.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทหัว / หาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strCarCabType == null || strCarCabType.equals("-1")) {
            spinerCarCabType.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุสถานะเจ้าของ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strCarProvince == null || strCarProvince.equals("-1")) {
            spinerCarProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดของทะเบียนรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strCarLicense.length() == 0) {
            InputCarLicense.requestFocus();
            InputCarLicense.setError(getString(R.string.error_no_number_car));
        } else if (strCarWeight.length() == 0) {
            InputCarWeight.requestFocus();
            InputCarWeight.setError(getString(R.string.error_no_car_weight));
        } else {
            // The new car takes all selection strings as they stand at this moment. For a type
            // without a head/trailer choice, the sub-type values are the "" set by the type
            // listener.
            ArrayCars.add(new ArrayCar(strTypeCar, strTypeCarName, strCarSubType, strCarSubTypeName, strCarCabType,
                    strCarCabTypeName, strCarProvince, strCarProvinceName, strCarLicenseProvince, strCarLicense,
                    strCarWeight, strComment));
            setListCar();
            TastyToast.makeText(getApplicationContext(), "เพิ่มรายการเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
            // After a successful add, the text fields clear and the type, owner and province
            // spinners return to their first entry. That fires their listeners when the position
            // actually changes. The head/trailer spinner keeps its position.
            InputCarLicense.setText("");
            InputCarWeight.setText("");
            InputComment.setText("");
            spinerTypeCar.setSelection(0);
            spinerCarCabType.setSelection(0);
            spinerCarProvince.setSelection(0);
        }
    }

    private void setListCar() {
        // Each call sets a new adapter over the same list, so the whole list redraws. The
        // empty-list message shows only while the list has no cars.
        ListCar.setAdapter(new MyAdapterCar(ArrayCars, MenuRegisterCustomerPerformanc.this));
        textShow.setVisibility(ArrayCars.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The car list always goes into the draft (an empty list as "[]"), because the review screen
     * parses "ArrayCar" as a JSON list.
     */
    private void SetToTemp() {
        spRegister = getSharedPreferences("TempRegiserCustomer", MODE_PRIVATE);
        editor = spRegister.edit();
        editor.putString("Status_Register", "1");
        editor.putString("ArrayCar", new Gson().toJson(ArrayCars));
        // commit writes synchronously, so the draft is stored before Next starts the review screen
        // that reads it.
        editor.commit();
    }

    private void LoadData() {
        // The dialog cannot be cancelled, so the screen stays blocked until the success or error
        // path of LoadItemGroup dismisses it.
        progressDialog = new ProgressDialog(MenuRegisterCustomerPerformanc.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created here on the main thread. The post below therefore runs
        // LoadItemGroup on the main thread after the worker has slept 500 ms. An interrupted sleep
        // is ignored, and the load still runs.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        LoadItemGroup();
                    }
                });
            }
        }).start();
    }

    /**
     * The four car lists of get_item_group. The form cannot be filled without them, so a failed
     * load closes the step.
     */
    private void LoadItemGroup() {
        // Sends a POST with TOKEN, User_id and access_type as form fields. Volley calls both
        // listeners on the main thread, so they can update the views directly.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // getJSONArray and getString throw JSONException when a key is missing. One
                    // absent list, or one missing item field, sends the whole response to the
                    // catch, which closes the step.
                    JSONArray car_type = obj.getJSONArray("car_type");
                    JSONArray car_sub_type = obj.getJSONArray("car_sub_type");
                    JSONArray car_cab_type = obj.getJSONArray("car_cab_type");
                    JSONArray car_province = obj.getJSONArray("car_province");
                    for (int i = 0; i < car_type.length(); i++) {
                        JSONObject o = car_type.getJSONObject(i);
                        // freetxt_1 is stored with each car type. The type listener uses it to
                        // decide whether the head/trailer row is shown.
                        ArrayCarTypes.add(new DataCarType(o.getString("item_value"), o.getString("item_text"), o.getString("freetxt_1")));
                    }
                    for (int i = 0; i < car_sub_type.length(); i++) {
                        JSONObject o = car_sub_type.getJSONObject(i);
                        ArrayCarSubTypes.add(new DataCarSubType(o.getString("item_value"), o.getString("item_text")));
                    }
                    for (int i = 0; i < car_cab_type.length(); i++) {
                        JSONObject o = car_cab_type.getJSONObject(i);
                        ArrayCarCabType.add(new DataCarCabType(o.getString("item_value"), o.getString("item_text")));
                    }
                    for (int i = 0; i < car_province.length(); i++) {
                        JSONObject o = car_province.getJSONObject(i);
                        ArrayCarProvince.add(new DataCarProvince(o.getString("province_id"), o.getString("province_name_th"),
                                o.getString("province_name_eng"), o.getString("license_province")));
                    }
                    // ArrayAdapter shows each item through its toString(). Setting the adapters
                    // makes each spinner report its first item, and that report fills the
                    // selection strings.
                    spinerCarSubType.setAdapter(new ArrayAdapter<>(MenuRegisterCustomerPerformanc.this, R.layout.custom_spinner_item, ArrayCarSubTypes));
                    spinerTypeCar.setAdapter(new ArrayAdapter<>(MenuRegisterCustomerPerformanc.this, R.layout.custom_spinner_item, ArrayCarTypes));
                    spinerCarCabType.setAdapter(new ArrayAdapter<>(MenuRegisterCustomerPerformanc.this, R.layout.custom_spinner_item, ArrayCarCabType));
                    spinerCarProvince.setAdapter(new ArrayAdapter<>(MenuRegisterCustomerPerformanc.this, R.layout.custom_spinner_item, ArrayCarProvince));
                } catch (JSONException e) {
                    // The step closes rather than leaving a form with empty spinners. The toast
                    // uses the application context, so it still appears after finish.
                    e.printStackTrace();
                    finish();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                finish();
                // Timeouts and lost connections get a message of their own, separate from every
                // other Volley error.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these values when it builds the request body, so they are the
                // UserID and TOKEN loaded in onCreate.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(MenuRegisterCustomerPerformanc.this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow behaves like the back key: save the list, then close.
        if (item.getItemId() == android.R.id.home) {
            SetToTemp();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; saving and finish take its place.
        SetToTemp();
        finish();
    }

    @Override
    public void onPause() {
        // onPause also runs when Next opens the review screen, so the list is saved a second time
        // there, with the same data as the save before it.
        super.onPause();
        // Like the other steps, every pause keeps the draft.
        SetToTemp();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
}
