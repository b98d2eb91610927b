/*
 * Collects one plot's details in form widgets and checks them in CheckFormPlan. It then either
 * writes them to the registration draft in SharedPreferences or posts them to the server. onCreate
 * fixes the mode once: regis is true only when no customer_id extra arrives, and a plan_no extra
 * preloads plan, whose ids later preselect spinners as their lists arrive. The province, district
 * and subdistrict spinners load in a chain, each selection requesting the next list. Saving a
 * customer's plan runs SavePlan, then SaveFiles, whose requests count pending down until Saved
 * closes the screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterAddDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterAttachFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterEditDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterLocationAddPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentViewFilePlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayDeleteDeedPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayLocationAddPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDeed;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDept;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayEditDataPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPersonType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayPrename;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayTypeFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayWoodType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayYear;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The plan (plot) form: owner, plan type, address, location (a point, or an outline of points), wood, cutting, deeds
 * and plan files. Without the extra customer_id it is registration's step 3: the plot goes into the
 * TempRegisterCustomerFSC draft, and then to the QWS step (customer group "3") or straight to the capacity step.
 * With customer_id (and the customer's names) it adds a plan to that customer; with plan_no and JsonDataPlan too (the
 * edit screen, EditCustomerPlanItemFSC) it opens filled from that plan and saves it instead. Plan files are uploaded
 * and dropped once the plan is saved; then the plan lists reload (FragmentEditDataCustomerPlanFSC.StatusAddplan,
 * EditCustomerPlanFSC.StatusUpdate).
 */
public class AddCustomerPlanFSC extends AppCompatActivity {

    /**
     * Request code for the file picker, shared by the static PickFile and by onActivityResult,
     * which accepts a picked file only under this code.
     */
    static final int PICKFILE_REQUEST_CODE = 700;
    /**
     * plan_no starts empty. SavePlan treats an empty plan_no with no loaded plan as a new plan,
     * and the add reply may fill it in. Language stays "th" and is what attachBaseContext wraps
     * the context with.
     */
    private String Language = "th", TOKEN, UserID, customer_id, plan_no = "";
    /**
     * True only when no customer_id extra was passed. It decides between the draft path and the
     * server path, which deed list and adapter are used, and which fields CheckFormPlan requires.
     */
    private boolean regis;
    private AutoCompleteTextView inputPlanName, inputRai, inputTon, inputAddressNo, inputMoo, inputIDCard, inputName, inputSurName, inputTel,
            inputLatlong, inputDeedName, inputNumDoc, inputBook, inputNumber, inputPage;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict, spinnerDept, spinnerPerson, spinnerPrename, spinnerPlanType,
            spinnerWoodType, spinnerYear, spinnerMonth, spinnerDeed, spinnerTypeFile;
    private CheckBox chkCutting;
    private RecyclerView ListLocation, ListDeed, ListFile;
    /**
     * The plan being edited, found in JsonDataPlan by plan_no. It is null when adding, and then
     * every spinner lookup is given "" as the id to preselect instead of a plan value.
     */
    private arrayEditDataPlan plan;
    /**
     * Holds at most one entry. onCreate adds one only for a non-empty saved location, SetLocation
     * clears the list before adding, and SavePlan sends element 0.
     */
    private ArrayList<ArrayLocationAddPlanFSC> locations = new ArrayList<>();
    /** Registration's deeds; the edit screen's are savedDeeds, new ones with seq_no "add", the removed saved ones in deletedDeeds. */
    private ArrayList<ArrayAddDeed> deeds = new ArrayList<>();
    /**
     * Replaced in onCreate by the loaded plan's own deed list before the adapter is built, so the
     * edit adapter and AddDeed work on that same list object.
     */
    private ArrayList<ArrayViewPlanDeed> savedDeeds = new ArrayList<>();
    /**
     * Handed to MyAdapterEditDeed at creation and posted as JsonArrayDeleteDeed.
     */
    private ArrayList<ArrayDeleteDeedPlan> deletedDeeds = new ArrayList<>();
    /**
     * Mixes the loaded plan files with newly picked ones. SaveFiles tells them apart only by
     * whether savedFiles has the entry as a key.
     */
    private ArrayList<ArrayAttachmentFilePlanFSC> files = new ArrayList<>();
    /** The plan's saved files as the form opened with them, and their seq_file. */
    private HashMap<ArrayAttachmentFilePlanFSC, String> savedFiles = new HashMap<>();
    /** Save requests not yet answered. */
    private int pending;

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the locale can only come from the field initialiser. Language
        // is not reassigned anywhere in this class.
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

        // Token and user id come from the login preferences. Missing keys become empty strings,
        // and these are still sent with every request.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Only whether customer_id is present decides the mode. Its value is later posted as the
        // customer for the plan and its uploaded files.
        customer_id = getIntent().getStringExtra("customer_id");
        regis = customer_id == null;

        inputPlanName = findViewById(R.id.plan_name);
        inputRai = findViewById(R.id.area_rai);
        inputTon = findViewById(R.id.ton_forecast);
        inputAddressNo = findViewById(R.id.address_no);
        inputMoo = findViewById(R.id.moo);
        spinnerProvince = findViewById(R.id.spinnerProvince);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerSubdistrict = findViewById(R.id.spinnerSubdistrict);
        spinnerDept = findViewById(R.id.spinner_dept);
        spinnerPerson = findViewById(R.id.spinner_person);
        spinnerPrename = findViewById(R.id.spinner_prename);
        spinnerPlanType = findViewById(R.id.spinner_plan_type);
        spinnerWoodType = findViewById(R.id.spinner_wood_type);
        spinnerYear = findViewById(R.id.spinner_year);
        spinnerMonth = findViewById(R.id.spinner_month);
        spinnerDeed = findViewById(R.id.spinner_deed);
        spinnerTypeFile = findViewById(R.id.spinner_type_file);
        inputIDCard = findViewById(R.id.id_card);
        inputName = findViewById(R.id.name);
        inputSurName = findViewById(R.id.sur_name);
        inputTel = findViewById(R.id.tel);
        inputLatlong = findViewById(R.id.latlong);
        inputDeedName = findViewById(R.id.deed_name);
        inputNumDoc = findViewById(R.id.num_doc);
        inputBook = findViewById(R.id.book);
        inputNumber = findViewById(R.id.number);
        inputPage = findViewById(R.id.page);
        chkCutting = findViewById(R.id.cutting);
        // Registration names the plot's owner and department; a customer's plan has a name instead.
        findViewById(regis ? R.id.plan_name : R.id.layout_owner).setVisibility(View.GONE);

        // An edit fills the text fields and lists straight from plan. Spinner choices cannot be
        // set yet because their lists come later, so DataConfig and LoadPlaces use plan's ids when
        // they fill them.
        if (getIntent().hasExtra("plan_no")) {
            // The caller passes every plan of the customer; the one to edit is plan_no.
            plan_no = getIntent().getStringExtra("plan_no");
            // The TypeToken carries the generic element type, so Gson builds arrayEditDataPlan
            // items rather than plain maps.
            ArrayList<arrayEditDataPlan> plans = new Gson().fromJson(getIntent().getStringExtra("JsonDataPlan"), new TypeToken<ArrayList<arrayEditDataPlan>>() {}.getType());
            // Scans the whole list without stopping. If plan_no appears more than once, the last
            // match wins.
            for (arrayEditDataPlan p : plans) {
                if (p.getplan_no().equals(plan_no)) {
                    plan = p;
                }
            }
            ((TextView) findViewById(R.id.toolbar_title)).setText("แก้ไขแปลง " + plan_no);
            ((TextView) findViewById(R.id.cus_name)).setText(plan.getcustomer_prename() + plan.getcustomer_name() + " " + plan.getcustomer_surname());
            // Text inputs take the plan's values directly, since they need no server list.
            inputPlanName.setText(plan.getPlan_name());
            inputRai.setText(plan.getarea_rai());
            inputTon.setText(plan.getton_forecast());
            inputAddressNo.setText(plan.getAddress_no());
            inputMoo.setText(plan.getAddress_moo());
            inputLatlong.setText(plan.getlatlong_text());
            // An empty saved location adds nothing to the list. On save, SetLocation rebuilds the
            // list from the text field anyway.
            if (plan.getlatlong_text().length() != 0) {
                locations.add(new ArrayLocationAddPlanFSC(plan.getlatlong_type(), plan.getlatlong_text()));
            }
            // Checked only for the exact status "1"; any other value leaves the box clear.
            chkCutting.setChecked(plan.getcutting_status().equals("1"));
            savedDeeds = plan.getarrayViewPlanDeeds();
            // Each saved file is rebuilt like a picked one but with empty size and type id. Its
            // seq_file goes into savedFiles, so SaveFiles will not upload it again and can drop it
            // if it was removed.
            for (ArrayAttachmentViewFilePlanFSC f : plan.getarrayAttachmentViewFilePlanFSCS()) {
                ArrayAttachmentFilePlanFSC file = new ArrayAttachmentFilePlanFSC(CustomApplication.getFileExtension(f.getfile_name()), f.getfile_path(),
                        f.getfile_name(), "", "", f.getfile_type_name());
                files.add(file);
                savedFiles.put(file, f.getseq_file());
            }
        } else if (regis) {
            ((TextView) findViewById(R.id.toolbar_title)).setText("ขั้นตอนที่ 3 - ข้อมูลแปลง");
        } else {
            ((TextView) findViewById(R.id.toolbar_title)).setText("เพิ่มแปลง");
            // The 3-step edit's plan list passes no names; the plan fragment does.
            if (getIntent().hasExtra("customer_name")) {
                ((TextView) findViewById(R.id.cus_name)).setText(getIntent().getStringExtra("customer_prename") + getIntent().getStringExtra("customer_name")
                        + " " + getIntent().getStringExtra("customer_surname"));
            }
        }

        // Each province selection requests that province's districts, and the district listener
        // does the same for subdistricts, so the three lists fill in a chain. This includes the
        // first selection after a list is set.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When editing, the plan's district is reselected each time the district list
                // reloads. After a province change it survives only if the new list contains that
                // id.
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
        // Saving always goes through CheckFormPlan, which picks the draft path or the server path
        // once every check passes.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckFormPlan();
            }
        });
        // This button only checks the typed coordinates and shows them; its boolean result is
        // ignored here.
        findViewById(R.id.btn_location).setOnClickListener(v -> SetLocation());
        findViewById(R.id.btn_add_deed).setOnClickListener(v -> AddDeed());
        findViewById(R.id.btn_getfile).setOnClickListener(v -> PickFile(this, spinnerTypeFile));
        ListLocation = ShowList(R.id.list_location, new MyAdapterLocationAddPlanFSC(locations, this));
        // Registration lists the draft deeds; other modes list savedDeeds and pass deletedDeeds
        // for removals. AddDeed then adds to whichever list this adapter holds.
        ListDeed = ShowList(R.id.list_deed, regis ? new MyAdapterAddDeed(deeds, this) : new MyAdapterEditDeed(savedDeeds, this, deletedDeeds));
        ListFile = ShowList(R.id.list_attach, new MyAdapterAttachFilePlanFSC(files, this));
        // Province has no parent, so parentKey is "TOKEN" and parentId the token itself, which
        // leaves TOKEN in the params once.
        LoadPlaces("get_province", "province", "TOKEN", TOKEN, spinnerProvince, plan == null ? "" : plan.getAddress_province());
        // Runs alongside the place requests. No order is needed between them because each fills
        // different spinners.
        DataConfig();
    }

    /**
     * Returns the list so SetLocation, AddDeed and onActivityResult can notify its adapter after
     * changing the backing list.
     */
    private RecyclerView ShowList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return list;
    }

    private static String text(TextView view) {
        // Trimmed, so input made only of spaces counts as empty in every length check.
        return view.getText().toString().trim();
    }

    /** The form's lists (getConfigAddFSC), each through its FileArray item; wood age in years and months. The plan's choices are selected. */
    private void DataConfig() {
        // A JSON error stops filling at the failing key, so spinners after it stay unfilled while
        // earlier ones keep their lists.
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathgetConfigAddFSC, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The wood-age lists are built locally as JSON in the same {id, name} shape,
                    // so the same Fill helper serves them and the server lists.
                    JSONArray years = new JSONArray(), months = new JSONArray();
                    // Years get ids "0" to "30" and months "0" to "11". From i = 12 on, only years
                    // are added.
                    for (int i = 0; i <= 30; i++) {
                        years.put(new JSONObject().put("id", "" + i).put("name", i + " ปี"));
                        if (i < 12) {
                            months.put(new JSONObject().put("id", "" + i).put("name", i + " เดือน"));
                        }
                    }
                    // Department, person, prename, deed and file type preselect nothing. Only plan
                    // type, wood type and wood age restore the edited plan's values.
                    Fill(spinnerDept, json.getJSONArray("arrayDept"), "", arrayDept::new);
                    Fill(spinnerPerson, json.getJSONArray("arrayPersonType"), "", arrayPersonType::new);
                    // arrayPrename takes a third value, which is passed empty here.
                    Fill(spinnerPrename, json.getJSONArray("arrayPrename"), "", (id, name) -> new arrayPrename(id, name, ""));
                    Fill(spinnerPlanType, json.getJSONArray("arrayPlanType"), plan == null ? "" : plan.getplan_type(), arrayPlanType::new);
                    Fill(spinnerWoodType, json.getJSONArray("arrayWoodType"), plan == null ? "" : plan.getwood_type(), arrayWoodType::new);
                    Fill(spinnerYear, years, plan == null ? "" : plan.getWood_year(), arrayYear::new);
                    Fill(spinnerMonth, months, plan == null ? "" : plan.getWood_month(), arrayMonth::new);
                    Fill(spinnerDeed, json.getJSONArray("arrayDeed"), "", arrayDeed::new);
                    Fill(spinnerTypeFile, json.getJSONArray("arrayFileTypePlan"), "", arrayTypeFileFSC::new);
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show an alert, and the spinners stay unfilled.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    /** Fills a spinner with "-1" first and the list's items ({id, name}), selecting the one whose id is selectedId. */
    static <T> void Fill(Spinner spinner, JSONArray list, String selectedId, BiFunction<String, String, T> item) throws JSONException {
        // The list is generic, so one helper fills spinners of any FileArray type through the
        // constructor passed in.
        ArrayList<T> items = new ArrayList<>();
        items.add(item.apply("-1", "== ระบุ == "));
        // Item 0 is always the "-1" placeholder, so list index i maps to spinner position i + 1.
        // For example, a matching id at list index 2 selects position 3.
        int selected = 0;
        for (int i = 0; i < list.length(); i++) {
            items.add(item.apply(list.getJSONObject(i).getString("id"), list.getJSONObject(i).getString("name")));
            if (list.getJSONObject(i).getString("id").equals(selectedId)) {
                // If no id matches, the placeholder stays selected; if several match, the last one
                // wins.
                selected = i + 1;
            }
        }
        // ArrayAdapter shows each item's toString().
        spinner.setAdapter(new ArrayAdapter<T>(spinner.getContext(), R.layout.custom_spinner_item, items));
        spinner.setSelection(selected);
    }

    /** The location typed: one "lat:lng" (type 1) or points joined by "#" (type 2, an outline), shown on the map; false when it is not. */
    private boolean SetLocation() {
        // The trimmed text is checked point by point. An empty field fails too, because
        // parseDouble("") throws.
        String latlong = text(inputLatlong);
        try {
            // Each "#"-separated point needs a number before and after its first ':', and any
            // further ':' parts are ignored. For example, "13.7:100.5#13.8:100.6" passes, while
            // "13.7" fails on the missing second part.
            for (String point : latlong.split("#")) {
                Double.parseDouble(point.split(":")[0]);
                Double.parseDouble(point.split(":")[1]);
            }
        } catch (RuntimeException e) {
            inputLatlong.setError("กรุณาระบุพิกัดแปลง");
            return false;
        }
        locations.clear();
        // The type depends only on whether "#" appears, and the whole text is stored rather than
        // the parsed numbers. For example, "13.7:100.5" gives type "1".
        locations.add(new ArrayLocationAddPlanFSC(latlong.contains("#") ? "2" : "1", latlong));
        ListLocation.getAdapter().notifyDataSetChanged();
        return true;
    }

    /** Adds the deed typed (its kind and number required) to the list. */
    private void AddDeed() {
        arrayDeed type = (arrayDeed) spinnerDeed.getSelectedItem();
        // Position 0 is the placeholder, so a position below 1 means no deed kind was chosen. The
        // cast above does not depend on this check.
        if (spinnerDeed.getSelectedItemPosition() < 1 || text(inputNumDoc).length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุเอกสารสิทธิ์และเลขที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        ArrayViewPlanDeed deed = new ArrayViewPlanDeed("add", text(inputDeedName), type.getId(), type.getName(), text(inputNumDoc), text(inputBook),
                text(inputNumber), text(inputPage));
        if (regis) {
            // Registration keeps ArrayAddDeed items, so the deed is copied by a Gson round trip.
            // Fields are matched by name, and any that ArrayAddDeed lacks are dropped.
            deeds.add(new Gson().fromJson(new Gson().toJson(deed), ArrayAddDeed.class));
        } else {
            savedDeeds.add(deed);
        }
        ListDeed.getAdapter().notifyDataSetChanged();
        // Only the kind and document number are reset. Name, book, number and page keep their text
        // for the next deed.
        spinnerDeed.setSelection(0);
        inputNumDoc.setText("");
    }

    /** Opens the file picker once a document type is chosen in types; else the list opens with a warning. */
    static void PickFile(Activity activity, Spinner types) {
        // With no document type chosen, performClick opens the type list so one can be picked
        // before trying again.
        if (types.getSelectedItemPosition() < 1) {
            types.performClick();
            TastyToast.makeText(activity.getApplicationContext(), "กรุณาระบุประเภทเอกสาร", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // Accepts any MIME type. The answer arrives in the caller's onActivityResult under
            // PICKFILE_REQUEST_CODE.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICKFILE_REQUEST_CODE);
        }
    }

    /** The file the picker answered, of the type chosen in types; null when none was picked or it is over 5 MB. */
    static ArrayAttachmentFilePlanFSC PickedFile(Activity activity, int resultCode, Intent data, Spinner types) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            TastyToast.makeText(activity.getApplicationContext(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            return null;
        }
        String path;
        try {
            // The real-path lookup may throw for some URIs. In that case the URI's own path is
            // used, and either path then goes through CheckPathRoot.
            path = RealPathUtil.getRealPathFromURI_API19(activity, data.getData());
        } catch (Exception e) {
            path = data.getData().getPath();
        }
        File file = new File(CustomApplication.CheckPathRoot(path));
        // The check is strictly greater than 5, so a size of exactly 5 is accepted.
        if (CustomApplication.getFileSize(file) > 5) {
            TastyToast.makeText(activity.getApplicationContext(), "ระบุขนาดไฟล์ไม่เกิน 5 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return null;
        }
        // The type is read when the picker answers, so it is whatever the spinner shows at that
        // moment.
        arrayTypeFileFSC type = (arrayTypeFileFSC) types.getSelectedItem();
        return new ArrayAttachmentFilePlanFSC(CustomApplication.getFileExtension(file.getName()), file.getPath(), file.getName(),
                String.valueOf(file.length()), type.getId(), type.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A null from PickedFile has already shown its message
        // and adds nothing.
        ArrayAttachmentFilePlanFSC file = requestCode == PICKFILE_REQUEST_CODE ? PickedFile(this, resultCode, data, spinnerTypeFile) : null;
        if (file != null) {
            files.add(file);
            ListFile.getAdapter().notifyDataSetChanged();
        }
    }

    /** Fills a place spinner ("0" first) and selects the place selectedId, if any. */
    private void LoadPlaces(String mode, final String key, final String parentKey, final String parentId, final Spinner spinner, final String selectedId) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=" + mode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The placeholder id here is "0", unlike Fill's "-1". CheckFormPlan
                        // therefore tests the spinner position, not the id, to find an unchosen
                        // place.
                        ArrayList<DataProvince> places = new ArrayList<>();
                        places.add(new DataProvince("0", "== ระบุ =="));
                        int selected = 0;
                        try {
                            // Each item is read as key + "_id" and key + "_name". For example, key
                            // "district" reads district_id and district_name.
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
                // For districts and subdistricts, parentKey carries the chosen parent's id; for
                // provinces, it repeats the token.
                params.put(parentKey, parentId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    private void CheckFormPlan() {
        // Checks run in order, and only the first failure is reported. Registration needs
        // department, person type, prename and the owner's first and last names; ID card and phone
        // are optional.
        if (regis && (spinnerDept.getSelectedItemPosition() < 1 || spinnerPerson.getSelectedItemPosition() < 1 || spinnerPrename.getSelectedItemPosition() < 1
                || text(inputName).length() == 0 || text(inputSurName).length() == 0)) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุฝ่ายและเจ้าของแปลงให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (!regis && text(inputPlanName).length() == 0) {
            inputPlanName.setError("กรุณาระบุชื่อแปลง");
        } else if (spinnerPlanType.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทแปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (text(inputRai).length() == 0) {
            inputRai.setError("กรุณาระบุพื้นที่ (ไร่)");
        } else if (spinnerSubdistrict.getSelectedItemPosition() < 1) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุที่อยู่แปลงให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (SetLocation()) {
            if (regis) {
                SetToTempStep3();
            } else {
                SavePlan();
            }
        }
    }

    private static String id(Spinner spinner) {
        // Used only on the place spinners, whose items are DataProvince. It returns "0" for their
        // placeholder.
        return ((DataProvince) spinner.getSelectedItem()).getId();
    }

    /** Registration: the plot into the draft under the keys the QWS and capacity steps send; group "3" goes on to the QWS step. */
    private void SetToTempStep3() {
        Gson gson = new Gson();
        SharedPreferences spRegis = getSharedPreferences("TempRegisterCustomerFSC", MODE_PRIVATE);
        arrayDept dept = (arrayDept) spinnerDept.getSelectedItem();
        // Everything is written in one commit(), synchronously, so the next screen can read the
        // draft as soon as it starts. Deeds, locations and files are stored as JSON strings.
        spRegis.edit().putString("strDeptIDStep3", dept.getId()).putString("strDeptNameStep3", dept.getName())
                .putString("strPersonStep3", ((arrayPersonType) spinnerPerson.getSelectedItem()).getId())
                .putString("strPreNameIDStep3", ((arrayPrename) spinnerPrename.getSelectedItem()).getId())
                .putString("strIDCardStep3", text(inputIDCard)).putString("strNameStep3", text(inputName))
                .putString("strSurNameStep3", text(inputSurName)).putString("strTelStep3", text(inputTel))
                .putString("strPlanTypeIDStep3", ((arrayPlanType) spinnerPlanType.getSelectedItem()).getId())
                .putString("strAddressNoStep3", text(inputAddressNo)).putString("strMooStep3", text(inputMoo))
                .putString("strProvinceIDStep3", id(spinnerProvince)).putString("strDistrictIDStep3", id(spinnerDistrict))
                .putString("strSubDistrictIDStep3", id(spinnerSubdistrict))
                .putString("strRaiStep3", text(inputRai)).putString("strTonStep3", text(inputTon))
                .putString("strTypeWoodStep3", ((arrayWoodType) spinnerWoodType.getSelectedItem()).getId())
                .putString("strCuttingStep3", chkCutting.isChecked() ? "1" : "0")
                .putString("strWoodYearStep3", ((arrayYear) spinnerYear.getSelectedItem()).getId())
                .putString("strWoodMonthStep3", ((arrayMonth) spinnerMonth.getSelectedItem()).getId())
                .putString("JsonDeed", gson.toJson(deeds)).putString("JsonLatlong", gson.toJson(locations))
                .putString("ArrayAttachmentStep3", gson.toJson(files)).commit();
        // strCusGroup is read from the same draft. Any value other than "3", including a missing
        // key, goes to RegisPerformanceFSC. This form is not finished, so it stays below the next
        // step.
        startActivity(new Intent(this, spRegis.getString("strCusGroup", "").equals("3") ? RegisCustomerFSCAddQWS.class : RegisPerformanceFSC.class));
    }

    /** The edit screen: adds or saves the plan with its deeds, then its files. */
    private void SavePlan() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // customer_id is non-null here, because SavePlan is reached only when regis is false.
        params.put("customer_id", customer_id);
        params.put("plan_no", plan_no);
        params.put("plan_name", text(inputPlanName));
        params.put("plan_type", ((arrayPlanType) spinnerPlanType.getSelectedItem()).getId());
        params.put("area_rai", text(inputRai));
        params.put("ton_forecast", text(inputTon));
        params.put("address_no", text(inputAddressNo));
        params.put("address_moo", text(inputMoo));
        params.put("address_province", id(spinnerProvince));
        params.put("address_district", id(spinnerDistrict));
        params.put("address_subdistrict", id(spinnerSubdistrict));
        // locations has exactly one entry here, because SavePlan runs only after SetLocation has
        // succeeded.
        params.put("latlong_type", locations.get(0).latlong_type);
        params.put("latlong_text", locations.get(0).latlong_text);
        params.put("wood_type", ((arrayWoodType) spinnerWoodType.getSelectedItem()).getId());
        params.put("wood_year", ((arrayYear) spinnerYear.getSelectedItem()).getId());
        params.put("wood_month", ((arrayMonth) spinnerMonth.getSelectedItem()).getId());
        params.put("cutting_status", chkCutting.isChecked() ? "1" : "0");
        // Sends the whole current deed list, where new deeds carry seq_no "add", together with the
        // removed saved deeds.
        params.put("JsonArrayDeed", gson.toJson(savedDeeds));
        params.put("JsonArrayDeleteDeed", gson.toJson(deletedDeeds));
        // The add URL is used only with no loaded plan and an empty plan_no; otherwise the edit
        // URL is used. Files are saved only after this post succeeds.
        Post(plan == null && plan_no.isEmpty() ? PathFileServers.PathAddDataCustomerPlanFSC : PathFileServers.PathSaveEditDataPlanFSC, params,
                json -> {
                    // If the reply carries a plan_no, it replaces the current one, so files of a
                    // newly added plan attach to that plan; otherwise the current value is kept.
                    plan_no = json.optString("plan_no", plan_no);
                    SaveFiles(plan_no);
                });
    }

    /** Drops the saved files taken off the list and uploads the new ones to plan planNo; the last answer closes the form. */
    private void SaveFiles(String planNo) {
        // pending starts at 1 so no reply can bring it to zero while requests are still being
        // queued, and the final Saved() releases that count. For example, one drop and two uploads
        // give 4; the final Saved() makes it 3 and the three replies bring it to 0. With no file
        // changes, the final Saved() alone closes the form.
        pending = 1;
        for (Map.Entry<ArrayAttachmentFilePlanFSC, String> saved : savedFiles.entrySet()) {
            // A loaded file no longer in files was removed from the list, so its seq_file is
            // dropped. Both lookups depend on ArrayAttachmentFilePlanFSC's equals and hashCode.
            if (!files.contains(saved.getKey())) {
                pending++;
                Map<String, String> params = new HashMap<>();
                params.put("seq_file", saved.getValue());
                Post(PathFileServers.PathDropFilePlanFSC, params, json -> Saved());
            }
        }
        for (ArrayAttachmentFilePlanFSC file : files) {
            // Files not among the loaded ones are new. They are uploaded as Base64 read from their
            // local path, under the plan number given.
            if (!savedFiles.containsKey(file)) {
                pending++;
                Map<String, String> params = new HashMap<>();
                params.put("customer_id", customer_id);
                params.put("plan_no", planNo);
                params.put("file_type", file.getstrFileTypeID());
                params.put("EncodeFile", CustomApplication.getBase64FromPath(file.getpath()));
                params.put("file_name_upload", file.getfile_name());
                Post(PathFileServers.PathUpLoadFilePlanFSC, params, json -> Saved());
            }
        }
        Saved();
    }

    private void Saved() {
        // Only successful replies call Saved. After any failed request, pending stays above zero
        // and the form stays open.
        if (--pending == 0) {
            TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
            // Both flags are set before finish so the plan screens can see that something changed.
            FragmentEditDataCustomerPlanFSC.StatusAddplan = "1";
            EditCustomerPlanFSC.StatusUpdate = "1";
            finish();
        }
    }

    /** Posts params with the login's TOKEN and User_id; an answer of StatusID 1 goes to done, any other says the save failed. */
    private void Post(String url, final Map<String, String> params, final Response.Listener<JSONObject> done) {
        // The login fields are added to the caller's own map, and getParams returns that same map.
        params.put("TOKEN", TOKEN);
        params.put("User_id", UserID);
        params.put("LogSystem", "android");
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws if StatusID is missing or not numeric, and that lands in the
                    // JSONException branch with the generic failure message.
                    if (json.getInt("StatusID") == 1) {
                        done.onResponse(json);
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
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes; nothing typed is saved or written to the draft.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume and pause is reported to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
