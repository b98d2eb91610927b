/*
 * Loads one factory's details and plots from the intent extras into the form and into list
 * adapters that share this class's ArrayLists, then asks the server for the choice lists
 * (LoadConfig). Plots live in arrayPlans as rows whose photos, products and position are kept as
 * Gson JSON strings. A row marked for editing is unpacked into the form by EditPlanCrm and packed
 * back by AddPlan, and strEditPlanID tells which id it keeps. Saving is a chain of requests:
 * SaveEditFactory first, then SaveNewPlan once for each unsaved new plot, ending in a success
 * dialog or ShowSaveFail.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryAttachmentFilePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryLocationAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditProductAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterEditFactoryAddNewPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterEditFactoryAttachFilePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterEditFactoryLocationAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterEditListFactoryAddProdcut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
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
 * Edits a surveyed (competitor) factory picked in the survey dialog (MyAdapterFactoryDataName passes
 * its fields as extras and its plots as Gson JSON "jsonPlan"): the owner's name, address, phone,
 * purchase price and capacity, and its plots. A plot chosen for editing comes into the form with its
 * position, photos and products; the photos and products can be removed there, the products edited.
 * Saving sends the factory and its known plots with what was removed (SaveEditFactoryCompetito), then
 * each plot added on the screen (SaveAddNewFactoryCompetito).
 */
public class ActivityEditDataFactory extends AppCompatActivity {

    /**
     * This is the base of every request; the mode name is appended, as in URL +
     * "GetDataConfigAddPlan".
     */
    private static final String URL = "https://api.example/application/sql_register_customer.php?mode=";

    /**
     * UserID and TOKEN come from LoginPreferences and go with every request; the other values come
     * from the extras and are sent back unchanged in SaveEditFactory, since nothing on the screen
     * edits them.
     */
    private String UserID, TOKEN, strFacID, strFacType, strPrenameID, strSubdistrict, strDistrict, strProvince, strFreetxt1;
    /** plan_id of the plot whose data is in the form, null while the form holds a new plot. */
    private String strEditPlanID;
    private EditText editName, editSurname, editAddressNo, editMoo, editRoad, editPostcode, editTel, editPrice, editCapacity;
    private Spinner spinnerPlanType, spinnerLandType, spinnerBasisType;
    private EditText editLatlong, editBasisText, editRai, editNgan, editWa;
    private TextView textNumPlan;
    private Button btnAdd, btnSave;
    private ProgressDialog progressDialog;
    /**
     * Each adapter is built over the lists below and keeps using them, so those lists are only
     * ever cleared and refilled in place, never replaced.
     */
    private MyAdapterEditFactoryAddNewPlan myAdapterPlan;
    private MyAdapterEditFactoryLocationAddPlan myAdapterLocation;
    private MyAdapterEditFactoryAttachFilePlan myAdapterFile;
    private MyAdapterEditListFactoryAddProdcut myAdapterProduct;

    /**
     * Rows for the factory's plots: known plots carry the server's id, and plots added here carry
     * "new".
     */
    private ArrayList<ArrayEditFactoryAddPlan> arrayPlans = new ArrayList<>();
    /**
     * The form's current plot: its position, photos and products, shown by their adapters and
     * packed into the row by AddPlan.
     */
    private ArrayList<ArrayEditFactoryLocationAddPlan> arrayLocations = new ArrayList<>();
    private ArrayList<ArrayEditFactoryAttachmentFilePlan> arrayFiles = new ArrayList<>();
    private ArrayList<ArrayEditProductAddPlan> arrayProducts = new ArrayList<>();
    /**
     * Ids collected by SetDataDeletePlan, SetDataDeleteFile and SetDataDeleteProduct, sent as JSON
     * arrays with SaveEditFactory; they are never emptied, so a second save sends them again.
     */
    private ArrayList<String> arrayDeletePlan = new ArrayList<>();
    private ArrayList<String> arrayDeleteFile = new ArrayList<>();
    private ArrayList<String> arrayDeleteProduct = new ArrayList<>();
    /** Plots added on this screen that the server has already stored. */
    private ArrayList<ArrayEditFactoryAddPlan> arraySavedPlans = new ArrayList<>();

    /**
     * Choice lists filled by LoadConfig; they stay empty until its answer arrives.
     */
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayCusPlanType> arrayCusPlanTypes = new ArrayList<>();
    private ArrayList<ArrayCusSale> arrayCusSales = new ArrayList<>();
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS = new ArrayList<>();
    private ArrayList<ArrayYearCRM> arrayYearCRMS = new ArrayList<>();
    private ArrayList<DataBasisType> arrayBasisType = new ArrayList<>();
    private ArrayList<ArrayStumpType> arrayStumpTypes = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data_factory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow is shown; its press is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The session values are read once; if they are absent, empty strings are sent with every
        // request.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        editName = findViewById(R.id.fac_name);
        editSurname = findViewById(R.id.fac_surname);
        editAddressNo = findViewById(R.id.fac_address_no);
        editMoo = findViewById(R.id.fac_address_moo);
        editRoad = findViewById(R.id.fac_address_road);
        editPostcode = findViewById(R.id.fac_address_postcode);
        editTel = findViewById(R.id.fac_address_tel);
        editPrice = findViewById(R.id.fac_purchase_price);
        editCapacity = findViewById(R.id.fac_quantity_capacity);
        spinnerPlanType = findViewById(R.id.spinner_plan_type);
        spinnerLandType = findViewById(R.id.spinner_land_type);
        spinnerBasisType = findViewById(R.id.spinner_basis_type);
        editLatlong = findViewById(R.id.edit_latlong);
        editBasisText = findViewById(R.id.edit_basis_text);
        editRai = findViewById(R.id.edit_rai);
        editNgan = findViewById(R.id.edit_ngan);
        editWa = findViewById(R.id.edit_wa);
        textNumPlan = findViewById(R.id.text_num_plan);
        btnAdd = findViewById(R.id.btn_add_plan);
        btnSave = findViewById(R.id.btn_save);

        // Values with no field here are kept for sending back; the others fill the form, and a
        // missing extra leaves its field empty.
        strFacID = getIntent().getStringExtra("fac_id");
        strFacType = getIntent().getStringExtra("fac_type");
        strPrenameID = getIntent().getStringExtra("fac_prename_id");
        strSubdistrict = getIntent().getStringExtra("fac_address_subdistrict");
        strDistrict = getIntent().getStringExtra("fac_address_district");
        strProvince = getIntent().getStringExtra("fac_address_province");
        strFreetxt1 = getIntent().getStringExtra("freetxt_1");
        editName.setText(getIntent().getStringExtra("fac_name"));
        editSurname.setText(getIntent().getStringExtra("fac_surname"));
        editAddressNo.setText(getIntent().getStringExtra("fac_address_no"));
        editMoo.setText(getIntent().getStringExtra("fac_address_moo"));
        editRoad.setText(getIntent().getStringExtra("fac_address_road"));
        editPostcode.setText(getIntent().getStringExtra("fac_address_postcode"));
        editTel.setText(getIntent().getStringExtra("fac_address_tel"));
        editPrice.setText(getIntent().getStringExtra("fac_purchase_price"));
        editCapacity.setText(getIntent().getStringExtra("fac_quantity_capacity"));
        // The plot rows are filled before the adapters are built below, so the plot list shows
        // them from its first layout.
        SetDataPlan(getIntent().getStringExtra("jsonPlan"));

        // Position 0 of this spinner stands for land type "1" and position 1 for "2", in AddPlan
        // and EditPlanCrm alike.
        spinnerLandType.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spinner_item, new String[]{"แปลงปลูก", "แปลงเปล่า"}));
        // The adapters hold the lists themselves; the choice lists are filled when the config comes.
        RecyclerView listPlan = findViewById(R.id.list_plan);
        listPlan.setLayoutManager(new LinearLayoutManager(this));
        listPlan.setNestedScrollingEnabled(false);
        // The activity is passed as well as the context, together with the choice lists the rows
        // show; those lists are still empty here and are filled later in place.
        myAdapterPlan = new MyAdapterEditFactoryAddNewPlan(this, this, arrayPlans, arrayProductFuels, arrayCusPlanTypes,
                arrayCusSales, arrayMonthCRMS, arrayYearCRMS, arrayBasisType, arrayStumpTypes, arrayMonthWoods, arrayYearWoods);
        listPlan.setAdapter(myAdapterPlan);
        RecyclerView listLocation = findViewById(R.id.list_location);
        listLocation.setLayoutManager(new LinearLayoutManager(this));
        myAdapterLocation = new MyAdapterEditFactoryLocationAddPlan(arrayLocations, this);
        listLocation.setAdapter(myAdapterLocation);
        RecyclerView listFile = findViewById(R.id.list_file);
        listFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The photos list runs sideways; the other lists run down.
        myAdapterFile = new MyAdapterEditFactoryAttachFilePlan(this, arrayFiles, this);
        listFile.setAdapter(myAdapterFile);
        RecyclerView listProduct = findViewById(R.id.list_product);
        listProduct.setLayoutManager(new LinearLayoutManager(this));
        // The product adapter gets the choice lists it shows, which are also still empty at this
        // point.
        myAdapterProduct = new MyAdapterEditListFactoryAddProdcut(this, this, arrayProducts, arrayProductFuels, arrayCusSales,
                arrayMonthCRMS, arrayYearCRMS, arrayYearWoods, arrayMonthWoods, arrayStumpTypes, this);
        listProduct.setAdapter(myAdapterProduct);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlan();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required before the confirmation dialog; plots are checked when
                // they are added, not here.
                if (editName.getText().toString().trim().length() == 0) {
                    editName.requestFocus();
                    editName.setError("กรุณาระบุชื่อ");
                    return;
                }
                final SweetAlertDialog pDialog = new SweetAlertDialog(ActivityEditDataFactory.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                pDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่");
                pDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                pDialog.showCancelButton(true);
                pDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The progress dialog is created only after confirmation and stays until
                        // the save chain ends with the success dialog, ShowSaveFail or a
                        // connection error.
                        sDialog.dismissWithAnimation();
                        progressDialog = new ProgressDialog(ActivityEditDataFactory.this);
                        progressDialog.setMessage(getResources().getString(R.string.loadding));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        SaveEditFactory();
                    }
                });
                pDialog.show();
            }
        });
        // The config request is sent on every creation; CheckForm3 then shows the count of the
        // plots from the extras.
        LoadConfig();
        CheckForm3();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The factory's plots as the survey gave them (Gson JSON of its ArrayFactoryAddressPlan list),
     * each with its photos, products and position.
     */
    private void SetDataPlan(String jsonPlan) {
        Gson gson = new Gson();
        try {
            // Each plot's photos, products and position are rebuilt into the edit types and stored
            // back in the row as JSON strings, the form EditPlanCrm and PlanToJson read. A missing
            // photo or product array throws, and the catch ends the loop but keeps the plots
            // already added.
            JSONArray plans = new JSONArray(jsonPlan);
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                ArrayList<ArrayEditFactoryAttachmentFilePlan> files = new ArrayList<>();
                JSONArray a = plan.getJSONArray("arrayFacAttachmentFilePlans");
                for (int j = 0; j < a.length(); j++) {
                    JSONObject f = a.getJSONObject(j);
                    files.add(new ArrayEditFactoryAttachmentFilePlan(f.optString("attach_id"), f.optString("attach_path"), f.optString("attach_name")));
                }
                ArrayList<ArrayEditProductAddPlan> products = new ArrayList<>();
                a = plan.getJSONArray("arrayFactoryProductPlans");
                for (int j = 0; j < a.length(); j++) {
                    JSONObject p = a.getJSONObject(j);
                    // Every product key is read with optString, so a missing one becomes "",
                    // except year_sales, which is an int and becomes 0; the arguments follow the
                    // constructor's order.
                    products.add(new ArrayEditProductAddPlan(p.optString("product_id"), p.optString("product_type"),
                            p.optString("product_type_name"), p.optString("quan_rai"), p.optString("quan_quar"),
                            p.optString("quan_squa"), p.optString("volume"), p.optString("price"), p.optString("income"),
                            p.optString("profit"), p.optString("sales_demand_status"), p.optString("sales_demand_name"),
                            p.optString("month_sales"), p.optInt("year_sales"), p.optString("plant_date"),
                            p.optString("cutting_date"), p.optString("stump_type"), p.optString("wood_year"),
                            p.optString("wood_month"), p.optString("comment"), p.optString("volume_plan"),
                            p.optString("quan_rai_sell"), p.optString("quan_quar_sell"), p.optString("quan_squa_sell"),
                            p.optString("name_cutting"), p.optString("tel_cutting"), p.optString("name_delivery"),
                            p.optString("tel_delivery")));
                }
                ArrayList<ArrayEditFactoryLocationAddPlan> locations = new ArrayList<>();
                // A plot from the survey has a single position entry, with its text and type as
                // given.
                locations.add(new ArrayEditFactoryLocationAddPlan(plan.optString("latlong_text"), plan.optString("latlong_type")));
                // The row keeps the server's plan_id, so SaveEditFactory sends it and SaveNewPlan
                // skips it.
                arrayPlans.add(new ArrayEditFactoryAddPlan(plan.optString("plan_id"), plan.optString("plan_type"),
                        plan.optString("land_type"), plan.optString("document_land_type"), plan.optString("document_land_other"),
                        plan.optString("quan_rai"), plan.optString("quan_quar"), plan.optString("quan_squa"),
                        gson.toJson(files), gson.toJson(products), gson.toJson(locations)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The choice lists of the plot form and of the plots' products. */
    private void LoadConfig() {
        StringRequest request = new StringRequest(Request.Method.POST, URL + "GetDataConfigAddPlan", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any StatusID other than 1 closes the screen after a toast; a parse error
                    // further on only shows a toast and keeps whatever was filled so far.
                    if (json.getInt("StatusID") != 1) {
                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถโหลดข้อมูลได้ กรุณาเข้าสู่ระบบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        finish();
                        return;
                    }
                    // The lists are read in turn; a missing key throws, so the lists after it stay
                    // empty and the spinners below never get their adapters.
                    JSONArray a = json.getJSONArray("cus_plan_type");
                    for (int i = 0; i < a.length(); i++) {
                        arrayCusPlanTypes.add(new ArrayCusPlanType(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("basis_type");
                    for (int i = 0; i < a.length(); i++) {
                        arrayBasisType.add(new DataBasisType(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("product_fuel");
                    for (int i = 0; i < a.length(); i++) {
                        arrayProductFuels.add(new ArrayProductFuel(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("cus_sale");
                    for (int i = 0; i < a.length(); i++) {
                        arrayCusSales.add(new ArrayCusSale(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("stump_type");
                    for (int i = 0; i < a.length(); i++) {
                        arrayStumpTypes.add(new ArrayStumpType(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("month");
                    for (int i = 0; i < a.length(); i++) {
                        arrayMonthCRMS.add(new ArrayMonthCRM(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("year");
                    for (int i = 0; i < a.length(); i++) {
                        // Years keep an int id; the other lists keep a string id.
                        arrayYearCRMS.add(new ArrayYearCRM(a.getJSONObject(i).getInt("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("month_wood");
                    for (int i = 0; i < a.length(); i++) {
                        arrayMonthWoods.add(new ArrayMonthWood(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    a = json.getJSONArray("year_wood");
                    for (int i = 0; i < a.length(); i++) {
                        arrayYearWoods.add(new ArrayYearWood(a.getJSONObject(i).getString("id"), a.getJSONObject(i).getString("name")));
                    }
                    // The two form spinners get their adapters only now; until then their selected
                    // items are null, and AddPlan turns that into empty ids.
                    spinnerPlanType.setAdapter(new ArrayAdapter<>(ActivityEditDataFactory.this, R.layout.custom_spinner_item, arrayCusPlanTypes));
                    spinnerBasisType.setAdapter(new ArrayAdapter<>(ActivityEditDataFactory.this, R.layout.custom_spinner_item, arrayBasisType));
                    // The plot rows were drawn with empty choice lists, and this redraws them with
                    // the filled ones.
                    myAdapterPlan.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without the choice lists the form stays open, but its spinners have no items.
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The config request carries only the session values.
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /**
     * Puts the plot in the form into the list: it replaces the plot being edited (keeping its id,
     * and the photos and products left in the form), or is added as a new plot. The position
     * ("lat:lng", or points joined by "#" for an outline) and the area in rai are required.
     */
    private void AddPlan() {
        String latlong = editLatlong.getText().toString().trim();
        String rai = editRai.getText().toString().trim();
        // Every "#"-separated point needs exactly two ":"-separated parts: "13.7:100.5" passes as
        // one point and "13.7:100.5#13.8:100.6" as two, while an empty field splits into one part
        // and fails.
        for (String point : latlong.split("#")) {
            if (point.split(":").length != 2) {
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุพิกัดแปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                return;
            }
        }
        // Only rai is required; ngan and wa may stay empty.
        if (rai.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพื้นที่ (ไร่)", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        Gson gson = new Gson();
        ArrayList<ArrayEditFactoryLocationAddPlan> locations = new ArrayList<>();
        // One point gives type "1" and several points give type "2", with the outline's points
        // kept in one text.
        locations.add(new ArrayEditFactoryLocationAddPlan(latlong, latlong.contains("#") ? "2" : "1"));
        // getSelectedItem is null while the spinner has no adapter or no items, that is, before
        // LoadConfig fills it; the id is then sent as empty.
        ArrayCusPlanType planType = (ArrayCusPlanType) spinnerPlanType.getSelectedItem();
        DataBasisType basisType = (DataBasisType) spinnerBasisType.getSelectedItem();
        // An edited plot keeps its id, so a new plot being edited stays "new". The lists are
        // serialized now, which lets ClearForm empty them afterwards without touching the row.
        ArrayEditFactoryAddPlan plan = new ArrayEditFactoryAddPlan(strEditPlanID == null ? "new" : strEditPlanID,
                planType == null ? "" : planType.getId(), spinnerLandType.getSelectedItemPosition() == 0 ? "1" : "2",
                basisType == null ? "" : basisType.getId(), editBasisText.getText().toString().trim(),
                rai, editNgan.getText().toString().trim(), editWa.getText().toString().trim(),
                gson.toJson(arrayFiles), gson.toJson(arrayProducts), gson.toJson(locations));
        // The last row marked "1" is the one replaced; when no row is marked, the plot is
        // appended.
        int edit = -1;
        for (int i = 0; i < arrayPlans.size(); i++) {
            if (arrayPlans.get(i).getStatusEdit().equals("1")) {
                edit = i;
            }
        }
        if (edit == -1) {
            arrayPlans.add(plan);
        } else {
            arrayPlans.set(edit, plan);
        }
        myAdapterPlan.notifyDataSetChanged();
        // Clearing also drops strEditPlanID, so the next plot starts as a new one.
        ClearForm();
        TastyToast.makeText(getApplicationContext(), "เพิ่มรายการเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
        // This refreshes the count; the form is already empty, so the clearing branch in
        // CheckForm3 has nothing to do here.
        CheckForm3();
    }

    private void ClearForm() {
        // The lists are cleared in place because the adapters hold them; the edit mark on the row
        // is not changed here.
        strEditPlanID = null;
        editLatlong.setText("");
        editBasisText.setText("");
        editRai.setText("");
        editNgan.setText("");
        editWa.setText("");
        arrayLocations.clear();
        arrayFiles.clear();
        arrayProducts.clear();
        myAdapterLocation.notifyDataSetChanged();
        myAdapterFile.notifyDataSetChanged();
        myAdapterProduct.notifyDataSetChanged();
        // The add button reads as "add" again after EditPlanCrm changed it.
        btnAdd.setText("เพิ่มแปลงในรายการ");
    }

    /** Puts the row marked for editing (StatusEdit "1") into the form; adding then replaces it. */
    public void EditPlanCrm() {
        Gson gson = new Gson();
        // Every marked row is unpacked in turn, so when more than one is marked the form ends up
        // with the last.
        for (int i = 0; i < arrayPlans.size(); i++) {
            ArrayEditFactoryAddPlan plan = arrayPlans.get(i);
            if (plan.getStatusEdit().equals("1")) {
                // The id is taken from the row, so AddPlan later writes the edited plot back under
                // the same id.
                strEditPlanID = plan.getplan_id();
                arrayLocations.clear();
                // The JSON strings are parsed into fresh lists whose items are copied into the
                // shared ones, so the adapters keep their lists.
                arrayLocations.addAll(gson.<ArrayList<ArrayEditFactoryLocationAddPlan>>fromJson(plan.getarrayLocationAddPlanCRMS(),
                        new TypeToken<ArrayList<ArrayEditFactoryLocationAddPlan>>() {
                        }.getType()));
                arrayFiles.clear();
                arrayFiles.addAll(gson.<ArrayList<ArrayEditFactoryAttachmentFilePlan>>fromJson(plan.getattachmentFilePlanCRMS(),
                        new TypeToken<ArrayList<ArrayEditFactoryAttachmentFilePlan>>() {
                        }.getType()));
                arrayProducts.clear();
                arrayProducts.addAll(gson.<ArrayList<ArrayEditProductAddPlan>>fromJson(plan.getarrayProductAddPlanCRMS(),
                        new TypeToken<ArrayList<ArrayEditProductAddPlan>>() {
                        }.getType()));
                myAdapterLocation.notifyDataSetChanged();
                myAdapterFile.notifyDataSetChanged();
                myAdapterProduct.notifyDataSetChanged();
                // Only the first position entry is shown; an empty list leaves the field empty.
                editLatlong.setText(arrayLocations.size() == 0 ? "" : arrayLocations.get(0).latlong_text);
                editRai.setText(plan.getquanRai());
                editNgan.setText(plan.getquanQuar());
                editWa.setText(plan.getquanSqua());
                editBasisText.setText(plan.getDocument_land_other());
                // Land type "1" selects position 0, and any other value position 1.
                spinnerLandType.setSelection(plan.getLand_type().equals("1") ? 0 : 1);
                // Spinners are matched by id; before LoadConfig has answered, the lists are empty
                // and both spinners keep their current selection.
                for (int j = 0; j < arrayCusPlanTypes.size(); j++) {
                    if (arrayCusPlanTypes.get(j).getId().equals(plan.getTypeCusPlan())) {
                        spinnerPlanType.setSelection(j);
                    }
                }
                for (int j = 0; j < arrayBasisType.size(); j++) {
                    if (arrayBasisType.get(j).getId().equals(plan.getDocument_land_type())) {
                        spinnerBasisType.setSelection(j);
                    }
                }
                // The add button now replaces the marked row instead of appending.
                btnAdd.setText("แก้ไขแปลง");
            }
        }
    }

    /**
     * Shows how many plots the factory has. When the plot in the form was removed from the list, the
     * form is emptied for a new plot.
     */
    public void CheckForm3() {
        // The count covers every row, known and new.
        textNumPlan.setText("แปลงทั้งหมด " + arrayPlans.size() + " แปลง");
        // This is checked only while strEditPlanID is set; as long as any row is marked, the form
        // is left as it is.
        if (strEditPlanID != null) {
            boolean editing = false;
            for (ArrayEditFactoryAddPlan plan : arrayPlans) {
                if (plan.getStatusEdit().equals("1")) {
                    editing = true;
                }
            }
            if (!editing) {
                ClearForm();
            }
        }
    }

    /**
     * Each call appends, so an id reported twice is sent twice.
     */
    public void SetDataDeletePlan(String plan_id) {
        arrayDeletePlan.add(plan_id);
    }

    /**
     * Ids of removed photos are sent together in JsonDeleteFile, whichever plot they came from.
     */
    public void SetDataDeleteFile(String attach_id) {
        arrayDeleteFile.add(attach_id);
    }

    /**
     * Ids of removed products are sent together in JsonDeleteProduct.
     */
    public void SetDataDeleteProduct(String product_id) {
        arrayDeleteProduct.add(product_id);
    }

    /** One plot as the server takes it: its fields, position, and its products as they are listed. */
    private JSONObject PlanToJson(ArrayEditFactoryAddPlan plan) throws JSONException {
        // The position comes from the first entry only; a row with no position entry throws here,
        // and the caller handles the JSONException.
        JSONArray locations = new JSONArray(plan.getarrayLocationAddPlanCRMS());
        JSONObject o = new JSONObject();
        o.put("plan_id", plan.getplan_id());
        o.put("plan_type", plan.getTypeCusPlan());
        o.put("land_type", plan.getLand_type());
        o.put("document_land_type", plan.getDocument_land_type());
        o.put("document_land_other", plan.getDocument_land_other());
        o.put("quan_rai", plan.getquanRai());
        o.put("quan_quar", plan.getquanQuar());
        o.put("quan_squa", plan.getquanSqua());
        // latlong_type is "1" for a single point and "2" for an outline, as AddPlan sets it.
        o.put("latlong_type", locations.getJSONObject(0).getString("latlong_type"));
        o.put("latlong_text", locations.getJSONObject(0).getString("latlong_text"));
        // Products go as parsed JSON objects inside the array, not as a string.
        o.put("ArrayProduct", new JSONArray(plan.getarrayProductAddPlanCRMS()));
        return o;
    }

    /** The factory, its known plots and what was removed from them; then the new plots. */
    private void SaveEditFactory() {
        // Built once at the click, from the rows that have a server id; new rows are left for
        // SaveNewPlan.
        final JSONArray jsonPlan = new JSONArray();
        try {
            for (ArrayEditFactoryAddPlan plan : arrayPlans) {
                // A known plot that was changed in the form is sent with those changes, because
                // AddPlan replaced its row.
                if (!plan.getplan_id().equals("new")) {
                    jsonPlan.put(PlanToJson(plan));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringRequest request = new StringRequest(Request.Method.POST, URL + "SaveEditFactoryCompetito", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only StatusID 1 moves on to the new plots; any other status, or an answer
                    // that can't be parsed, falls through to ShowSaveFail.
                    if (new JSONObject(response).getInt("StatusID") == 1) {
                        SaveNewPlan(0);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShowSaveFail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure only ends the wait with a toast; the form keeps everything,
                // so the user can save again.
                progressDialog.dismiss();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley creates the body, so the delete lists and fields are sent as
                // they stand at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                // fac_id names the factory being updated; fac_type, fac_prename_id, the address
                // areas and freetxt_1 go back as they came in.
                params.put("fac_id", strFacID);
                params.put("fac_type", strFacType);
                params.put("fac_prename_id", strPrenameID);
                params.put("fac_name", editName.getText().toString().trim());
                params.put("fac_surname", editSurname.getText().toString().trim());
                params.put("fac_address_no", editAddressNo.getText().toString().trim());
                params.put("fac_address_road", editRoad.getText().toString().trim());
                params.put("fac_address_moo", editMoo.getText().toString().trim());
                params.put("fac_address_subdistrict", strSubdistrict);
                params.put("fac_address_district", strDistrict);
                params.put("fac_address_province", strProvince);
                params.put("fac_address_postcode", editPostcode.getText().toString().trim());
                params.put("fac_address_tel", editTel.getText().toString().trim());
                params.put("fac_purchase_price", editPrice.getText().toString().trim());
                params.put("fac_quantity_capacity", editCapacity.getText().toString().trim());
                params.put("freetxt_1", strFreetxt1);
                // The plots' array and the delete lists each go as JSON text in a single form
                // field.
                params.put("JsonArrayPlan", jsonPlan.toString());
                params.put("JsonDeletePlan", new JSONArray(arrayDeletePlan).toString());
                params.put("JsonDeleteFile", new JSONArray(arrayDeleteFile).toString());
                params.put("JsonDeleteProduct", new JSONArray(arrayDeleteProduct).toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /** Saves the plots added on this screen one after another, then tells the user. */
    private void SaveNewPlan(final int index) {
        // Skips rows with a server id and rows already stored by an earlier pass. For the rows
        // [12, new A, new B]: SaveNewPlan(0) skips index 0 and sends A; A's success adds it to
        // arraySavedPlans and calls SaveNewPlan(2), which sends B; SaveNewPlan(3) finds none left
        // and shows success. If B fails, the next save resends the factory and then only B.
        int next = index;
        while (next < arrayPlans.size() && (!arrayPlans.get(next).getplan_id().equals("new")
                || arraySavedPlans.contains(arrayPlans.get(next)))) {
            next++;
        }
        // This branch is also reached at once when no new plots exist, so such a save ends right
        // after SaveEditFactory.
        if (next == arrayPlans.size()) {
            progressDialog.dismiss();
            final SweetAlertDialog pDialog = new SweetAlertDialog(ActivityEditDataFactory.this, SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setTitleText("สำเร็จ");
            pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // The screen closes only once the success dialog is confirmed.
                    finish();
                }
            });
            pDialog.show();
            return;
        }
        // current is final so the listener can start the next step at the index after it.
        final int current = next;
        final ArrayEditFactoryAddPlan plan = arrayPlans.get(current);
        StringRequest request = new StringRequest(Request.Method.POST, URL + "SaveAddNewFactoryCompetito", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only StatusID 1 counts; anything else stops the chain, and the plots after
                    // this one are not sent.
                    if (new JSONObject(response).getInt("StatusID") == 1) {
                        // The plot is recorded before moving on, so a later retry skips it.
                        arraySavedPlans.add(plan);
                        SaveNewPlan(current + 1);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShowSaveFail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure stops the chain in the same way, with a toast instead of a
                // dialog.
                progressDialog.dismiss();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                // Each new plot is sent on its own and tied to the factory by fac_id.
                params.put("fac_id", strFacID);
                try {
                    params.put("JsonPlan", PlanToJson(plan).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /**
     * Ends the wait and shows an error; the lists, arraySavedPlans included, are kept for another
     * try.
     */
    private void ShowSaveFail() {
        progressDialog.dismiss();
        SweetAlertDialog pDialog = new SweetAlertDialog(ActivityEditDataFactory.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("ผิดพลาด");
        pDialog.setContentText("ไม่สามารถบันทึกข้อมูลได้");
        pDialog.show();
    }
}
