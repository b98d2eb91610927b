/*
 * Runs the first registration screen. On start it loads the province list and the form's choice
 * lists behind one progress dialog, then lets the user search existing registrations and fill in
 * the profile. Choosing a province or district sends a request that refills the next place
 * spinner, and each picked file returns through onActivityResult into the attachment list. Next
 * checks the form in a fixed order, writes every field and the attachments into the
 * TempRegisterCustomerFSC preferences with commit, and only then opens the plot step. A static
 * flag set by other screens makes onResume run the last search again.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.CustomAdapterGroupBranchFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterAttachFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterDataSearchRegisCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusGroup;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayCusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPersonType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrename;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayTypeFileFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * First steps of registering an FSC customer (menu chooser "register", extras level and TypeRegis).
 * A search shows the customers already registered under an ID number or name (view or edit them);
 * the profile form below it and its documents (the types the edit wizard asks for) are kept in the
 * TempRegisterCustomerFSC draft; the first plot (AddCustomerPlanFSC) comes next, then the QWS step
 * (RegisCustomerFSCAddQWS, group "3") and the capacity step (RegisPerformanceFSC), which send it all.
 */
public class RegisterSearchCustomerFSC extends AppCompatActivity {

    /** Set to "1" by the edit screens after a save, so that the search list reloads on return. */
    public static String StatusEditData = "0";

    /**
     * SearchText holds the last accepted search, so onResume can repeat it; while it is empty, no
     * reload happens after an edit.
     */
    private String Language = "th", TOKEN, UserID, level, SearchText = "";
    private ProgressDialog progressDialog;
    private SharedPreferences spRegis;
    private AutoCompleteTextView inputSearch, inputIDCard, inputName, inputSurName, inputTel, inputAddressNo, inputMoo;
    private Spinner spinnerBranch, spinnerCusType, spinnerCusGroup, spinnerPerson, spinnerPrename, spinnerProvince, spinnerDistrict, spinnerSubdistrict, spinnerTypeFile;
    private RecyclerView ListCustomer, ListFile;
    /**
     * Attachments picked on this screen; Documents checks them and SetToTempStep1 stores them in
     * the draft as JSON.
     */
    private ArrayList<ArrayAttachmentFileFSC> files = new ArrayList<>();
    /**
     * Replaced as a whole on each DataConfig response, with the "-1" placeholder at index 0.
     */
    private ArrayList<arrayBranch> arrayBranches = new ArrayList<>();
    /**
     * Ids of the last chosen province and district, sent as the parent id when the next place list
     * is loaded; "0" matches the placeholder entry.
     */
    private String strProvinceID = "0", strDistrictID = "0";

    @Override
    protected void attachBaseContext(Context base) {
        // Field initialisers run before attachBaseContext, so Language is already "th" here.
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_search_customer_fsc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The login screen's preferences supply the user id and token that every request below
        // sends.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        level = getIntent().getStringExtra("level");

        // The later steps read the level from the draft, and go back to this screen with it.
        spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        // commit writes at once, so the value is on disk before any later step reads the draft.
        spRegis.edit().putString("level", level).commit();

        inputSearch = findViewById(R.id.input_search);
        ListCustomer = findViewById(R.id.list_data);
        ListCustomer.setLayoutManager(new LinearLayoutManager(this));
        ListCustomer.setNestedScrollingEnabled(false);
        spinnerBranch = findViewById(R.id.spinnerbranch);
        spinnerCusType = findViewById(R.id.spinner_cus_type);
        spinnerCusGroup = findViewById(R.id.spinner_cus_group);
        spinnerPerson = findViewById(R.id.spinner_person);
        spinnerPrename = findViewById(R.id.spinner_prename);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);
        inputIDCard = findViewById(R.id.id_card);
        inputName = findViewById(R.id.name);
        inputSurName = findViewById(R.id.sur_name);
        inputTel = findViewById(R.id.tel);
        inputAddressNo = findViewById(R.id.address_no);
        inputMoo = findViewById(R.id.moo);
        spinnerTypeFile = findViewById(R.id.spinner_type_file);
        ListFile = findViewById(R.id.list_attach);
        ListFile.setLayoutManager(new LinearLayoutManager(this));
        ListFile.setNestedScrollingEnabled(false);
        // The adapter gets this same list, and onActivityResult appends to it before asking the
        // adapter to redraw.
        ListFile.setAdapter(new MyAdapterAttachFileFSC(this, files, this));
        // The picked file comes back through onActivityResult, whose request code must match
        // AddCustomerPlanFSC.PICKFILE_REQUEST_CODE.
        findViewById(R.id.btn_getfile).setOnClickListener(v -> AddCustomerPlanFSC.PickFile(this, spinnerTypeFile));

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchText = inputSearch.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces gets the warning and
                // sends no request.
                if (SearchText.length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุเลขประจำตัว หรือ ชื่อลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    SearchCustomer();
                }
            }
        });

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection, including the "0" placeholder, sends a district request; the
                // spinner shows whatever list comes back.
                strProvinceID = ((DataProvince) parent.getSelectedItem()).getId();
                LoadPlaces("get_district", "district", "id_province", strProvinceID, spinnerDistrict);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strDistrictID = ((DataProvince) parent.getSelectedItem()).getId();
                // A new district list also resets the subdistrict spinner through this listener,
                // because each list is a new adapter.
                LoadPlaces("get_subdistrict", "subdistrict", "id_district", strDistrictID, spinnerSubdistrict);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ((Button) findViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckFormProfile();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        // Only DataConfig's response or error closes this dialog; the province request never
        // touches it.
        progressDialog.show();
        // Here parentKey is "TOKEN" with the token as its value, so getParams puts the same pair
        // into the map twice and sends it once.
        LoadPlaces("get_province", "province", "TOKEN", TOKEN, spinnerProvince);
        DataConfig();
    }

    /** Fills a place spinner from sql_register_customer (province, district or subdistrict of parentId), "0" first. */
    private void LoadPlaces(String mode, final String key, final String parentKey, final String parentId, final Spinner spinner) {
        // The response holds an array named by key, with items keyed key + "_id" and key +
        // "_name". For example, key "district" reads "district_id" and "district_name" from the
        // array "district".
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=" + mode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<DataProvince> places = new ArrayList<>();
                        // The placeholder is always first, so position 0 means nothing is chosen
                        // and CheckFormProfile tests for position < 1.
                        places.add(new DataProvince("0", "== ระบุ =="));
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray(key);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject place = jsonArray.getJSONObject(i);
                                places.add(new DataProvince(place.getString(key + "_id"), place.getString(key + "_name")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Setting a new adapter replaces any earlier list and selection in that
                        // spinner.
                        spinner.setAdapter(new ArrayAdapter<DataProvince>(RegisterSearchCustomerFSC.this, R.layout.custom_spinner_item, places));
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

    /** The form's lists: branches, customer types and groups, person types and prenames, each with a "-1" placeholder. */
    private void DataConfig() {
        // This request fills the branch, type, group, person, prename and file-type spinners;
        // until it succeeds those spinners have no adapter.
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathgetConfigAddFSC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog closes before parsing, so a bad status or bad JSON leaves the
                        // screen usable with its lists empty.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any status other than 1 returns before a spinner is filled, and
                            // CheckFormProfile then stops at the branch check.
                            if (json.getInt("StatusID") != 1) {
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }
                            ArrayList<arrayPrename> prenames = new ArrayList<>();
                            // A new list each time, so a repeated call does not add duplicate rows
                            // after the old ones.
                            arrayBranches = new ArrayList<>();
                            prenames.add(new arrayPrename("-1", "== ระบุ == ", ""));
                            arrayBranches.add(new arrayBranch("-1", "== ระบุ == ", "", "", ""));
                            JSONArray list = json.getJSONArray("arrayPrename");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject p = list.getJSONObject(i);
                                // Each prename keeps its person_type_id from the response, in the
                                // order given.
                                prenames.add(new arrayPrename(p.getString("id"), p.getString("name"), p.getString("person_type_id")));
                            }
                            list = json.getJSONArray("arrayBranch");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject b = list.getJSONObject(i);
                                arrayBranches.add(new arrayBranch(b.getString("id"), b.getString("name"), b.getString("type"), b.getString("section_id"), b.getString("dept_id")));
                            }
                            // The spinners are filled in this order; a JSON error partway leaves
                            // the earlier ones filled and the later ones empty.
                            AddCustomerPlanFSC.Fill(spinnerCusType, json.getJSONArray("arrayCusType"), "", arrayCusType::new);
                            AddCustomerPlanFSC.Fill(spinnerCusGroup, json.getJSONArray("arrayCusGroup"), "", arrayCusGroup::new);
                            AddCustomerPlanFSC.Fill(spinnerPerson, json.getJSONArray("arrayPersonType"), "", arrayPersonType::new);
                            spinnerPrename.setAdapter(new ArrayAdapter<arrayPrename>(RegisterSearchCustomerFSC.this, R.layout.custom_spinner_item, prenames));
                            spinnerBranch.setAdapter(new CustomAdapterGroupBranchFSC(RegisterSearchCustomerFSC.this, arrayBranches));
                            AddCustomerPlanFSC.Fill(spinnerTypeFile, json.getJSONArray("arrayFileType"), "", arrayTypeFileFSC::new);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("level", level);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    /** The registered customers whose ID number or name holds the search text; each row opens their view or edit screen. */
    private void SearchCustomer() {
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathSeachCheckRegisterFSC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list starts empty, and the adapter is set after every response, so a
                        // miss or a parse error clears the previous results.
                        ArrayList<arrayDataCustomer> customers = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("StatusID") == 1) {
                                JSONArray list = json.getJSONArray("arrayDataCustomer");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject c = list.getJSONObject(i);
                                    // Fields the search does not return are padded with empty
                                    // strings to fit the constructor.
                                    customers.add(new arrayDataCustomer("", "", "", "", c.getString("customer_id"), c.getString("customer_type_id"),
                                            c.getString("customer_type"), c.getString("customer_prename"), c.getString("customer_name"),
                                            c.getString("customer_surname"), c.getString("supplier_list_id"), c.getString("supplier_list"), "", "", ""));
                                }
                            } else {
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        // level is passed to the row adapter, which decides between the view and
                        // edit screens for each row.
                        ListCustomer.setAdapter(new MyAdapterDataSearchRegisCustomerFSC(getApplicationContext(), customers, level));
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
                params.put("level", level);
                params.put("search_text", SearchText);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    /** Every list chosen, the ID number, name and surname filled and the documents attached (the first gap gets the warning), then the draft and the plot step. */
    private void CheckFormProfile() {
        // When DataConfig has not filled the spinner, the adapter is null, so the branch counts as
        // missing instead of causing a cast on nothing.
        arrayBranch branch = spinnerBranch.getAdapter() == null ? null : (arrayBranch) spinnerBranch.getSelectedItem();
        // A branch with id "-1" is the placeholder, and an empty id is treated the same way.
        if (branch == null || branch.getId().equals("-1") || branch.getId().length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (spinnerCusType.getSelectedItemPosition() < 1 || spinnerCusGroup.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทและกลุ่มลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (spinnerPerson.getSelectedItemPosition() < 1 || spinnerPrename.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทผู้สมัครและคำนำหน้านาม", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (inputIDCard.getText().toString().trim().length() == 0) {
            inputIDCard.setError("กรุณาระบุเลขประจำตัว");
        } else if (inputName.getText().toString().trim().length() == 0) {
            inputName.setError("กรุณาระบุชื่อ");
        } else if (inputSurName.getText().toString().trim().length() == 0) {
            inputSurName.setError("กรุณาระบุนามสกุล");
        } else if (spinnerSubdistrict.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุที่อยู่ให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (Documents(((arrayCusType) spinnerCusType.getSelectedItem()).getId()) != 3) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุเอกสารแนบให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            SetToTempStep1(branch);
        }
    }

    /** The documents of the types the edit wizard (EditCustomerAttachmentFSC) asks for: 6, and 1 for type cusType003 or else 7; counted as it counts. */
    private int Documents(String cusType) {
        // count is a bit set, not a tally. Bit 1 is a type "6" file and bit 2 the second required
        // type. For cusType001 with files of type 6, 7 and 7 it gives 1|2|2 = 3. Extra copies
        // change nothing, and a missing type leaves 1 or 2.
        int count = 0;
        for (ArrayAttachmentFileFSC file : files) {
            if (file.getstrFileTypeID().equals("6")) {
                count |= 1;
            } else if (file.getstrFileTypeID().equals(cusType.equals("cusType003") ? "1" : "7")) {
                count |= 2;
            }
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PickedFile runs only for the picker's request code; a null result, such as a cancelled
        // pick, adds nothing.
        ArrayAttachmentFilePlanFSC file = requestCode == AddCustomerPlanFSC.PICKFILE_REQUEST_CODE ? AddCustomerPlanFSC.PickedFile(this, resultCode, data, spinnerTypeFile) : null;
        if (file != null) {
            files.add(file);
            ListFile.getAdapter().notifyDataSetChanged();
        }
    }

    private void SetToTempStep1(arrayBranch branch) {
        // Each spinner here has passed CheckFormProfile, so every selected item is a real entry
        // and not null.
        arrayCusType cusType = (arrayCusType) spinnerCusType.getSelectedItem();
        arrayCusGroup cusGroup = (arrayCusGroup) spinnerCusGroup.getSelectedItem();
        arrayPrename prename = (arrayPrename) spinnerPrename.getSelectedItem();
        DataProvince province = (DataProvince) spinnerProvince.getSelectedItem();
        DataProvince district = (DataProvince) spinnerDistrict.getSelectedItem();
        DataProvince subdistrict = (DataProvince) spinnerSubdistrict.getSelectedItem();
        SharedPreferences.Editor editor = spRegis.edit();
        // level is written again together with the rest, so the draft matches the level this
        // screen opened with.
        editor.putString("level", level);
        editor.putString("strBranchID", branch.getId());
        editor.putString("strBranchName", branch.getName());
        editor.putString("strDeptID", branch.getdept_id());
        editor.putString("strSectionID", branch.getsection_id());
        editor.putString("strCusType", cusType.getId());
        editor.putString("strCusTypeName", cusType.getName());
        editor.putString("strCusGroup", cusGroup.getId());
        editor.putString("strCusGroupName", cusGroup.getName());
        editor.putString("strPerson", ((arrayPersonType) spinnerPerson.getSelectedItem()).getId());
        editor.putString("strPreNameID", prename.getId());
        editor.putString("strPreName", prename.getName());
        editor.putString("strIDCard", inputIDCard.getText().toString().trim());
        editor.putString("strName", inputName.getText().toString().trim());
        editor.putString("strSurName", inputSurName.getText().toString().trim());
        editor.putString("strTel", inputTel.getText().toString().trim());
        editor.putString("strAddressNo", inputAddressNo.getText().toString().trim());
        editor.putString("strMoo", inputMoo.getText().toString().trim());
        editor.putString("strProvinceID", province.getId());
        editor.putString("strProvinceName", province.getName());
        editor.putString("strDistrictID", district.getId());
        editor.putString("strDistrictName", district.getName());
        editor.putString("strSubDistrictID", subdistrict.getId());
        editor.putString("strSubDistrictName", subdistrict.getName());
        // The attachment list is stored as Gson JSON under ArrayAttachment, so the later steps can
        // rebuild it from the draft.
        editor.putString("ArrayAttachment", new Gson().toJson(files));
        // commit writes synchronously, so AddCustomerPlanFSC reads a complete draft as soon as it
        // starts.
        editor.commit();

        // This screen stays open below the plot step, so going back returns to the filled form.
        Intent intent = new Intent(RegisterSearchCustomerFSC.this, AddCustomerPlanFSC.class);
        startActivity(intent);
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
        // The flag is reset before the reload, so one save causes one search; without an earlier
        // search there is nothing to repeat and the flag is just cleared.
        if (StatusEditData.equals("1")) {
            StatusEditData = "0";
            if (SearchText.length() != 0) {
                SearchCustomer();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activityResumed above; the application is passed so it can keep track of the
        // app going to the background.
        MyApplication.activityPaused(getApplication());
    }
}
