/*
 * Drives the plot form through a fixed chain of POST requests. onCreate fills the inputs from the
 * extras and shows a blocking progress dialog. It then calls LoadItemGroup, which calls
 * LoadProvince, which calls LoadDistrict, which calls LoadSubDistrict. LoadSubDistrict dismisses
 * the dialog and, for an edit, calls GetAttachs to fetch the saved photos. Spinner listeners keep
 * each chosen id in a string field, and a province or district change reruns the lower part of the
 * chain. On save, CheckData validates and confirms the form. SaveData then posts the fields, the
 * new photos as Base64 JSON and the static list of removed photos, and it finishes the screen on
 * success.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapFragment;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlantCropType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayDeleteImagePlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayImagePlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayLocationServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPathImageServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterImageServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterLocationServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdaterEditImagePlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentListEditAddressServer;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One plot of a member as a form: its address, type, crop, age, title deed, area, position and
 * photos. Opened from a plot row of FragmentListEditAddressServer with the plot's fields as extras,
 * it saves through update_address_plan; opened without "plan_no" (AddNewAddressPlanServer) it
 * starts empty and saves through add_new_address_plan. A tap on the map pins the plot.
 */
public class EditAddressPlanServer extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Saved photos removed on this screen (MyAdaterEditImagePlanServer adds to it). They are
     * deleted on the server by the next save.
     */
    public static List<ArrayDeleteImagePlanServer> ArrayDeleteImagePlanServers = new ArrayList<>();

    /**
     * Request codes that tell the camera result from the gallery result in onActivityResult. A
     * result with any other code is ignored.
     */
    private final int GALLERY_REQUEST = 900, CAMERA_REQUEST = 800;

    /**
     * strPlanNo is null in add mode and set in edit mode. The province, district and tumbol ids
     * use "0" for "none chosen", which matches the placeholder at index 0 of each location list.
     * The type ids hold the chosen spinner item's id, or "" when the extra was absent. AccessType
     * is sent only by LoadItemGroup.
     */
    private String UserID, TOKEN, AccessType = "b", MlmID, strPlanNo, strProvinceID, strDistrictID, strTumbolID,
            strPlanType, strPlantCropType, strBasisType;

    private AutoCompleteTextView InputAddress, InputMoo, InputVillage, InputPostalCode, InputWoodYear, InputWoodMonth,
            InputBasisDes, InputQuanRai, InputQuanQuar, InputQuanSqua;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubDistrict, spinnerPlanType, spinnerPlantCropType, spinnerBasisType;
    private TextView textNumTree;
    private RecyclerView ListLocation, ListImagePlan, ListNewImage;
    private ProgressDialog progressDialog;
    private GoogleMap googleMap;
    private NestedScrollView nestedScrollView;

    /**
     * Appended to and never cleared. That works because LoadProvince runs once per screen, only
     * from LoadItemGroup, so the list holds a single copy of the provinces.
     */
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    /**
     * Rebuilt on every load, unlike ArrayProvince, because a new province or district reloads
     * these levels. Without the rebuild, the lists would pile up entries from earlier choices.
     */
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    private ArrayList<DataPlanType> ArrayPlanType = new ArrayList<>();
    private ArrayList<DataPlantCropType> ArrayPlantCropType = new ArrayList<>();
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>();
    /**
     * This class never puts more than one position in this list. onCreate adds at most one, and a
     * map tap clears the list before adding. Photo stamping and saving read index 0 only.
     */
    private ArrayList<ArrayLocationServer> ArrayLocations = new ArrayList<>();
    /**
     * Saved photos from GetAttachs. The new photos waiting for upload are kept separately in
     * ArrayPathImage, which only onActivityResult adds to.
     */
    private ArrayList<ArrayImagePlanServer> ArrayImagePlan = new ArrayList<>();
    private ArrayList<ArrayPathImageServer> ArrayPathImage = new ArrayList<>();

    private CustomCameraPhotoNew customCameraPhotoNew;
    private CustomGalleryPhoto galleryPhoto;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    /** The extra, or "" when the caller did not pass it. */
    private String Extra(String name) {
        String value = getIntent().getStringExtra(name);
        // Returning "" instead of null lets the callers in onCreate call length() on the result
        // without a null check.
        return value == null ? "" : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_plan_server);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The login values read here are sent with every request. A missing value becomes "",
        // which is sent as is.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        InputAddress = findViewById(R.id.house_number);
        InputMoo = findViewById(R.id.village_number);
        InputVillage = findViewById(R.id.village_name);
        InputPostalCode = findViewById(R.id.postal_code);
        InputWoodYear = findViewById(R.id.wood_year);
        InputWoodMonth = findViewById(R.id.wood_month);
        InputBasisDes = findViewById(R.id.basis_des);
        InputQuanRai = findViewById(R.id.quan_rai);
        InputQuanQuar = findViewById(R.id.quan_quar);
        InputQuanSqua = findViewById(R.id.quan_squa);
        spinnerProvince = findViewById(R.id.province);
        spinnerDistrict = findViewById(R.id.district);
        spinnerSubDistrict = findViewById(R.id.subdistrict);
        spinnerPlanType = findViewById(R.id.plan_type);
        spinnerPlantCropType = findViewById(R.id.plant_crop_type);
        spinnerBasisType = findViewById(R.id.basis_type);
        textNumTree = findViewById(R.id.num_tree);
        ListLocation = findViewById(R.id.list_location);
        ListImagePlan = findViewById(R.id.list_image_plan);
        ListNewImage = findViewById(R.id.list_new_image);
        nestedScrollView = findViewById(R.id.nestedscrollview);

        // An edit gets the plot's fields from the row that opened it; a new plot starts empty.
        MlmID = Extra("mlm_id");
        // Read without Extra on purpose, because null, not "", is what marks add mode. The title,
        // LoadSubDistrict and SaveData all test for null, so a missing extra turned into "" would
        // make a new plot look like an edit.
        strPlanNo = getIntent().getStringExtra("plan_no");
        ((TextView) findViewById(R.id.toolbar_title)).setText(strPlanNo == null ? "เพิ่มแปลงปลูก" : "แก้ไขแปลงปลูกที่ " + Extra("number_plan"));
        InputAddress.setText(Extra("address"));
        InputMoo.setText(Extra("moo"));
        InputVillage.setText(Extra("village"));
        InputPostalCode.setText(Extra("post_code"));
        InputWoodYear.setText(Extra("wood_year"));
        InputWoodMonth.setText(Extra("wood_month"));
        InputBasisDes.setText(Extra("document_land_des"));
        InputQuanRai.setText(Extra("quan_rai"));
        InputQuanQuar.setText(Extra("quan_quar"));
        InputQuanSqua.setText(Extra("quan_squa"));
        // An absent province becomes "0", the placeholder id. LoadProvince then selects the
        // placeholder, and CheckData asks for a province before saving. District and tumbol follow
        // the same rule.
        strProvinceID = Extra("province").length() == 0 ? "0" : Extra("province");
        strDistrictID = Extra("district").length() == 0 ? "0" : Extra("district");
        strTumbolID = Extra("tumbol").length() == 0 ? "0" : Extra("tumbol");
        // These stay "" when absent. An id of "" matches no entry, so the selection loops in
        // LoadItemGroup leave those spinners at their default first item.
        strPlanType = Extra("plan_type");
        strPlantCropType = Extra("plant_crop_type");
        strBasisType = Extra("document_land_type");
        // A saved position is loaded only when "latlong" is non-empty, and it keeps the saved
        // latlong_type. Positions pinned by a map tap always get type "1".
        if (Extra("latlong").length() != 0) {
            ArrayLocations.add(new ArrayLocationServer(Extra("latlong_type"), Extra("latlong")));
        }
        // Shows the saved position in the list before the map is ready.
        SetLocation();

        // The list is static, so it would outlive an earlier opening of this screen. Resetting it
        // here keeps photos removed on another plot out of this plot's save.
        ArrayDeleteImagePlanServers = new ArrayList<>();
        // Both helpers are built before the add-image button is wired, so TakePhoto can always use
        // them.
        customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
        galleryPhoto = new CustomGalleryPhoto(getApplicationContext());

        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // The map arrives later through onMapReady. Until then, taps cannot pin a position, but
        // the saved position is already in the list.
        mapFragment.getMapAsync(this);
        mapFragment.setListener(new CustomMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // Keeps the scroll view from intercepting the gesture, so a drag on the map moves
                // the map instead of scrolling the form.
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // The listeners are attached before any spinner has an adapter. They therefore also fire
        // for the selections made in code during the load chain, and the id checks in SetOnSelect
        // decide whether those selections reset anything.
        SetOnSelect();
        findViewById(R.id.btn_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhoto();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckData();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        // Not cancelable. It stays up until the first successful LoadSubDistrict, a JSON error in
        // the chain, or ShowError dismisses it.
        progressDialog.show();
        LoadItemGroup();
    }

    /** A tap on the map pins the plot there, in place of the position it had. */
    @Override
    public void onMapReady(GoogleMap map) {
        // Kept in a field because the click listener needs it to clear and redraw the marker.
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Removes the previous marker so that only one pin shows.
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(point).title("พิกัดแปลงปลูก"));
                // The tap's position replaces any earlier one, with type "1" and the text
                // "latitude:longitude", for example "13.75:100.5". onActivityResult later turns
                // the colon into a comma for photo stamps.
                ArrayLocations.clear();
                ArrayLocations.add(new ArrayLocationServer("1", point.latitude + ":" + point.longitude));
                SetLocation();
            }
        });
    }

    /**
     * Builds a new adapter over ArrayLocations each time the position changes. The adapter is
     * handed the tree-count view and the three area inputs along with the list.
     */
    private void SetLocation() {
        ListLocation.setLayoutManager(new LinearLayoutManager(this));
        ListLocation.setAdapter(new MyAdapterLocationServer(ArrayLocations, this, textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua));
    }

    /** Each spinner keeps its choice's id; a new province or district reloads the level below it. */
    private void SetOnSelect() {
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ID = ((DataProvince) parent.getSelectedItem()).getId();
                // Only a different id resets the lower levels. When LoadProvince selects the saved
                // province, the listener sees the same id and leaves strDistrictID and strTumbolID
                // alone, so an edit keeps its saved district and subdistrict. A new plot's
                // placeholder "0" also equals strProvinceID, so nothing reloads here; LoadProvince
                // already calls LoadDistrict itself.
                if (!ID.equals(strProvinceID)) {
                    strProvinceID = ID;
                    // Sets both lower ids back to "0". LoadDistrict then selects the placeholder,
                    // and CheckData refuses to save until a district and subdistrict are chosen
                    // again.
                    strDistrictID = "0";
                    strTumbolID = "0";
                    // A real province change reloads the districts, and LoadDistrict then reloads
                    // the subdistricts with "0". The progress dialog is already gone at that
                    // point, so this reload does not fetch photos again.
                    LoadDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ID = ((DataDistrict) parent.getSelectedItem()).getId();
                // The same rule as for provinces: reselecting the saved district during the first
                // load keeps strTumbolID. A new district resets it to "0" and reloads the
                // subdistricts.
                if (!ID.equals(strDistrictID)) {
                    strDistrictID = ID;
                    strTumbolID = "0";
                    LoadSubDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Subdistrict is the lowest level, so a choice here is only stored.
                strTumbolID = ((DataSubdistrict) parent.getSelectedItem()).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerPlanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Plan type, crop and deed have no dependent lists, so a choice only updates the
                // id that SaveData sends and CheckData checks.
                strPlanType = ((DataPlanType) parent.getSelectedItem()).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerPlantCropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPlantCropType = ((DataPlantCropType) parent.getSelectedItem()).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBasisType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strBasisType = ((DataBasisType) parent.getSelectedItem()).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Plot types, crops and title deeds, then the province list. */
    private void LoadItemGroup() {
        // The response must hold three arrays, plan_type, plant_crop_type and basis_type, each
        // made of objects with item_value and item_text. A missing array or key throws a
        // JSONException, which the catch below handles.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray planType = jsonObject.getJSONArray("plan_type");
                    JSONArray plantCropType = jsonObject.getJSONArray("plant_crop_type");
                    JSONArray basisType = jsonObject.getJSONArray("basis_type");
                    // Appends without clearing. This method runs once per screen, from onCreate,
                    // so no duplicates appear.
                    for (int i = 0; i < planType.length(); i++) {
                        JSONObject object = planType.getJSONObject(i);
                        ArrayPlanType.add(new DataPlanType(object.getString("item_value"), object.getString("item_text")));
                    }
                    for (int i = 0; i < plantCropType.length(); i++) {
                        JSONObject object = plantCropType.getJSONObject(i);
                        ArrayPlantCropType.add(new DataPlantCropType(object.getString("item_value"), object.getString("item_text")));
                    }
                    for (int i = 0; i < basisType.length(); i++) {
                        JSONObject object = basisType.getJSONObject(i);
                        ArrayBasisType.add(new DataBasisType(object.getString("item_value"), object.getString("item_text")));
                    }
                    spinnerPlanType.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArrayPlanType));
                    spinnerPlantCropType.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArrayPlantCropType));
                    spinnerBasisType.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArrayBasisType));
                    // Selects the entry whose id equals the saved id, and the last match wins if
                    // ids repeat. With no match, for example plan_type "", the spinner stays on
                    // its first item, and the listener then stores that item's id.
                    for (int i = 0; i < ArrayPlanType.size(); i++) {
                        if (ArrayPlanType.get(i).getId().equals(strPlanType)) {
                            spinnerPlanType.setSelection(i);
                        }
                    }
                    for (int i = 0; i < ArrayPlantCropType.size(); i++) {
                        if (ArrayPlantCropType.get(i).getId().equals(strPlantCropType)) {
                            spinnerPlantCropType.setSelection(i);
                        }
                    }
                    for (int i = 0; i < ArrayBasisType.size(); i++) {
                        if (ArrayBasisType.get(i).getId().equals(strBasisType)) {
                            spinnerBasisType.setSelection(i);
                        }
                    }
                    // The province list loads only after this response, so each step of the chain
                    // starts when the previous one has finished, and the single progress dialog
                    // covers all of them.
                    LoadProvince();
                } catch (JSONException e) {
                    // A parse error dismisses the dialog and ends the chain. The province and
                    // lower spinners are left unloaded, and no photos are fetched.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only this request sends User_id and access_type. The location lookups send the
                // token alone.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the provinces once, behind a placeholder, selects the saved province, and always
     * continues with the districts.
     */
    private void LoadProvince() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("province");
                    // The placeholder always takes index 0 with id "0", so the "none chosen" value
                    // has an entry the spinner can select.
                    ArrayProvince.add(new DataProvince("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ArrayProvince.add(new DataProvince(object.getString("province_id"), object.getString("province_name")));
                    }
                    spinnerProvince.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArrayProvince));
                    for (int i = 0; i < ArrayProvince.size(); i++) {
                        if (ArrayProvince.get(i).getId().equals(strProvinceID)) {
                            spinnerProvince.setSelection(i);
                        }
                    }
                    // Called even when strProvinceID is "0". The server is then asked for the
                    // districts of "0", and the chain still reaches LoadSubDistrict, which closes
                    // the dialog.
                    LoadDistrict();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /** The districts of strProvinceID, with strDistrictID chosen, then its subdistricts. */
    private void LoadDistrict() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("district");
                    ArrayDistrict = new ArrayList<>();
                    // Each rebuilt list starts with the same "0" placeholder, so the reset ids set
                    // by the province listener select it.
                    ArrayDistrict.add(new DataDistrict("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ArrayDistrict.add(new DataDistrict(object.getString("district_id"), object.getString("district_name")));
                    }
                    spinnerDistrict.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArrayDistrict));
                    for (int i = 0; i < ArrayDistrict.size(); i++) {
                        if (ArrayDistrict.get(i).getId().equals(strDistrictID)) {
                            spinnerDistrict.setSelection(i);
                        }
                    }
                    // Continues to the subdistricts on every district load. A later district
                    // change calls LoadSubDistrict directly from its listener.
                    LoadSubDistrict();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /** The subdistricts of strDistrictID with strTumbolID chosen; the first load then fetches the plot's photos. */
    private void LoadSubDistrict() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("subdistrict");
                    ArraySubDistrict = new ArrayList<>();
                    ArraySubDistrict.add(new DataSubdistrict("0", "ระบุ"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ArraySubDistrict.add(new DataSubdistrict(object.getString("subdistrict_id"), object.getString("subdistrict_name")));
                    }
                    spinnerSubDistrict.setAdapter(new ArrayAdapter<>(EditAddressPlanServer.this, R.layout.custom_spinner_item_all, ArraySubDistrict));
                    for (int i = 0; i < ArraySubDistrict.size(); i++) {
                        if (ArraySubDistrict.get(i).getId().equals(strTumbolID)) {
                            spinnerSubDistrict.setSelection(i);
                        }
                    }
                    // The dialog is showing only during the first chain. Reloads triggered later
                    // by spinner changes find it dismissed and skip GetAttachs, so the saved
                    // photos are fetched at most once.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Only an edit has saved photos to fetch. A new plot stops here.
                        if (strPlanNo != null) {
                            GetAttachs();
                        }
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("id_district", strDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /** The plot's saved photos, three to a row; a tap offers to view or remove one. */
    private void GetAttachs() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_attachs", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("attachs");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Appends to ArrayImagePlan. GetAttachs runs at most once per screen, so
                        // the photos are not listed twice.
                        ArrayImagePlan.add(new ArrayImagePlanServer(object.getString("attach_type"), object.getString("attach_seq"),
                                object.getString("file_path"), object.getString("file_name"), object.getString("application"), "1"));
                    }
                    // Shows the saved photos three to a row.
                    ListImagePlan.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    ListImagePlan.setAdapter(new MyAdaterEditImagePlanServer(ArrayImagePlan, getApplicationContext()));
                } catch (JSONException e) {
                    // Unlike the load chain, this handler has no dialog to dismiss, because
                    // LoadSubDistrict closed it before calling here.
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("mlm_id", MlmID);
                // Never null here, because GetAttachs is called only when strPlanNo is set.
                params.put("plan_no", strPlanNo);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Asks whether to use the camera or the gallery, and starts the chosen one for a result that
     * onActivityResult handles.
     */
    private void TakePhoto() {
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen label is compared with the camera label. Any other choice opens the
                // gallery.
                if (items[item].equals("กล้องถ่ายรูป")) {
                    // Any exception while building or starting the camera intent is reported by a
                    // toast, and no photo is added.
                    try {
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (Exception e) {
                        TastyToast.makeText(getApplication(), "ไม่สามารถเปิดกล้องได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } else {
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }

    /** A photo taken or picked joins the new photos, stamped with the plot's pinned position. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so nothing is added to the new photos.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        if (requestCode == CAMERA_REQUEST) {
            path = customCameraPhotoNew.getPhotoPath();
        } else if (requestCode == GALLERY_REQUEST) {
            // The gallery result's URI is handed to galleryPhoto, which supplies the file path to
            // use.
            galleryPhoto.setPhotoUri(data.getData());
            path = galleryPhoto.getPath();
        } else {
            return;
        }
        // The stamp comes from the pin at the moment the photo is added. For example,
        // "13.75:100.5" becomes "13.75,100.5", and with no pin the stamp is "". A later map tap
        // does not change the stamps of photos already added.
        ArrayPathImage.add(new ArrayPathImageServer(path, ArrayLocations.size() == 0 ? "" : ArrayLocations.get(0).latlong_text.replace(":", ",")));
        // A new adapter over the whole list is set after each addition.
        ListNewImage.setLayoutManager(new LinearLayoutManager(this));
        ListNewImage.setAdapter(new MyAdapterImageServer(ArrayPathImage, this));
    }

    /** Checks the form in order and stops at the first gap; a complete form is confirmed, then saved. */
    private void CheckData() {
        // Clears the previous postal-code error so a corrected field does not keep an old message.
        InputPostalCode.setError(null);
        String strPostalCode = InputPostalCode.getText().toString();
        // Checks run in a fixed order: province, district, subdistrict, postal code, plan type,
        // then area. Only the first gap is reported, by opening its spinner or focusing its field.
        // Crop, deed, wood age, position and photos are not checked and are saved as they are.
        if (strProvinceID.equals("0")) {
            spinnerProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strDistrictID.equals("0")) {
            spinnerDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strTumbolID.equals("0")) {
            spinnerSubDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strPostalCode.length() < 5) {
            InputPostalCode.requestFocus();
            InputPostalCode.setError(getString(strPostalCode.length() == 0 ? R.string.error_no_postal_code : R.string.error_postal_code));
        } else if (strPlanType.length() == 0 || strPlanType.equals("-1")) {
            spinnerPlanType.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทแปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if ((InputQuanRai.getText().toString() + InputQuanQuar.getText().toString() + InputQuanSqua.getText().toString()).length() == 0) {
            InputQuanRai.requestFocus();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพื้นที่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // Saving waits for this confirmation. Cancel closes the dialog and leaves the form
            // unchanged.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("ยืนยัน !");
            pDialog.setContentText("คุณแน่ใจใช่หรือไม่ ที่ต้องการจะบันทึกข้อมูล");
            pDialog.setCancelText("ยกเลิก");
            pDialog.showCancelButton(true);
            pDialog.setConfirmText("ยืนยัน");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sw) {
                    sw.dismissWithAnimation();
                    SaveData();
                }
            });
            pDialog.show();
        }
    }

    /** A photo file made smaller (512 px) and as JPEG in Base64, as one form value. */
    private String EncodeImage(String path) {
        try {
            // The bitmap is loaded at a requested 512 by 512, then compressed as JPEG at quality
            // 80. NO_WRAP keeps line breaks out of the Base64 text sent as a form value.
            Bitmap bitmap = ImageLoader.init().from(path).requestSize(512, 512).getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in loading, compressing or encoding returns "", which SaveData treats as
            // an unreadable photo.
            return "";
        }
    }

    /**
     * Packs the new photos and the removed saved photos into JSON arrays, then posts the whole
     * form. The mode depends on whether strPlanNo is set.
     */
    private void SaveData() {
        // Declared final because getParams reads these arrays later, when Volley builds the
        // request.
        final JSONArray arrayImage = new JSONArray();
        final JSONArray arrayDelete = new JSONArray();
        try {
            // Each new photo is sent with the file name from its path, its location stamp and its
            // Base64 data.
            for (int i = 0; i < ArrayPathImage.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("file_name", new File(ArrayPathImage.get(i).path).getName());
                object.put("location", ArrayPathImage.get(i).location);
                String encoded = EncodeImage(ArrayPathImage.get(i).path);
                // The first unreadable photo stops the whole save with an alert. Nothing is sent,
                // and no progress dialog has been shown yet.
                if (encoded.length() == 0) {
                    ShowAlertError("ไม่สามารถอ่านรูปภาพได้ กรุณาเลือกรูปภาพใหม่");
                    return;
                }
                object.put("encoded", encoded);
                arrayImage.put(object);
            }
            // Each removed saved photo is identified by its attach_seq, file_path and file_name.
            for (int i = 0; i < ArrayDeleteImagePlanServers.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("attach_seq", ArrayDeleteImagePlanServers.get(i).attach_seq);
                object.put("file_path", ArrayDeleteImagePlanServers.get(i).file_path);
                object.put("file_name", ArrayDeleteImagePlanServers.get(i).file_name);
                arrayDelete.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new dialog replaces the field's reference, so the dismiss in the response handler and
        // in ShowError close this save dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A null strPlanNo sends add_new_address_plan, and any other value sends
        // update_address_plan. In add mode, plan_no goes out as "".
        String mode = strPlanNo == null ? "add_new_address_plan" : "update_address_plan";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=" + mode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // Only StatusID 1 counts as saved. Any other value shows a failure alert and
                    // keeps the form as it is. A response without StatusID throws a JSONException
                    // and shows the transfer-error alert.
                    if (new JSONObject(response).getInt("StatusID") == 1) {
                        // The list screen's flag is set only after a successful save.
                        FragmentListEditAddressServer.Refresh = 1;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditAddressPlanServer.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        // Not cancelable, so the confirm button, which finishes the screen, is the
                        // only way out.
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sw) {
                                finish();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        ShowAlertError("ไม่สามารถบันทึกข้อมูลได้ กรุณาลองใหม่ภายหลัง");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowAlertError("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The form values are read when Volley builds the request body, not when SaveData
                // starts.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mlm_id", MlmID);
                params.put("plan_no", strPlanNo == null ? "" : strPlanNo);
                params.put("address", InputAddress.getText().toString());
                params.put("moo", InputMoo.getText().toString());
                params.put("village", InputVillage.getText().toString());
                params.put("province", strProvinceID);
                params.put("district", strDistrictID);
                // The subdistrict id is stored in strTumbolID but sent under the key
                // "subdistrict".
                params.put("subdistrict", strTumbolID);
                params.put("postal_code", InputPostalCode.getText().toString());
                params.put("plan_type", strPlanType);
                params.put("plant_crop_type", strPlantCropType);
                params.put("wood_year", InputWoodYear.getText().toString());
                params.put("wood_month", InputWoodMonth.getText().toString());
                params.put("document_land_type", strBasisType);
                params.put("document_land_other", InputBasisDes.getText().toString());
                params.put("quan_rai", InputQuanRai.getText().toString());
                params.put("quan_quar", InputQuanQuar.getText().toString());
                params.put("quan_squa", InputQuanSqua.getText().toString());
                // The position comes from index 0 of ArrayLocations. Without a pin, both the type
                // and the text are sent as "".
                params.put("latlong_type", ArrayLocations.size() == 0 ? "" : ArrayLocations.get(0).latlong_type);
                params.put("latlong_text", ArrayLocations.size() == 0 ? "" : ArrayLocations.get(0).latlong_text);
                params.put("array_image", arrayImage.toString());
                params.put("array_delete_image", arrayDelete.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows an error alert with a single OK button that only closes it.
     */
    private void ShowAlertError(String text) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.show();
    }

    private void ShowError(VolleyError error) {
        // Dismisses the progress dialog first for every error, so no request leaves the screen
        // blocked.
        progressDialog.dismiss();
        // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested before
        // the NetworkError branch to get the timeout message. VolleyError kinds not listed here
        // show no toast.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        } else if (error instanceof AuthFailureError) {
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        } else if (error instanceof ServerError) {
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        } else if (error instanceof NetworkError) {
            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        } else if (error instanceof ParseError) {
            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen without saving, and any new or removed photos are
        // dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports each resume to MyApplication, and onPause reports the matching pause.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
