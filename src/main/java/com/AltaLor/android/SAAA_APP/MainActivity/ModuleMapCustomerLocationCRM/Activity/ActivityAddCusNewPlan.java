/*
 * Lets the user build a list of plots for one customer and then upload them. Map taps fill the
 * form's position field with either one "lat:lng" point or, in outline mode, corners joined by
 * "#". Each tap also queues a lookup of nearby competitors. AddPlan checks the form and stores its
 * photos, products and position as JSON strings in a new row of arrayAddPlanCRMS, or in the row
 * marked for editing; EditPlanCrm loads such a row back. The choice lists come from LoadConfig and
 * are shared by reference with the adapters. Saving sends the rows one request at a time and drops
 * each row once the server accepts it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterAddNewPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterAttachFilePlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterListAddProdcut;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterLocationAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAttachmentFilePlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayLocationAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductAddPlanCRM;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Adds plots to a customer found on the customer map (extra customer_id): the plot's point (a tap on
 * the map, which also lists the competitor factories near it) or its outline (in outline mode each tap
 * adds a corner), type, deed, area, photos and products go into a list that can be edited or trimmed,
 * and the list is saved plot by plot.
 */
public class ActivityAddCusNewPlan extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Every request appends its mode name to this base, for example "GetDataConfigAddPlan" for the
     * choice lists.
     */
    private static final String URL = "https://api.example/application/sql_register_customer.php?mode=";
    /**
     * Distinct request codes let onActivityResult tell a camera result from a gallery result. Any
     * other code is ignored.
     */
    private final int GALLERY_REQUEST = 900, CAMERA_REQUEST = 800;

    /**
     * The login values come from LoginPreferences and are sent with every request. strCustomerID
     * is sent as mlm_id when saving.
     */
    private String UserID, TOKEN, strCustomerID;
    private GoogleMap mMap;
    private Spinner spinnerPlanType, spinnerLandType, spinnerBasisType;
    private EditText editLatlong, editBasisText, editRai, editNgan, editWa;
    private TextView textNumPlan, textNearby;
    private Button btnAdd, btnSave, btnPolygon;
    private RecyclerView listPlan;
    private ProgressDialog progressDialog;
    private MyAdapterAddNewPlan myAdapterAddNewPlan;
    private MyAdapterLocationAddPlanCRM myAdapterLocation;
    private MyAdapterAttachFilePlanCRM myAdapterFile;
    private MyAdapterListAddProdcut myAdapterProduct;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private CustomGalleryPhoto galleryPhoto;
    /** Outline mode: each tap on the map adds a corner (ArrayLatLngs) instead of moving the point. */
    private boolean TypePolygon = false;
    /**
     * Corners of the outline being drawn, in tap order. The list is cleared when the mode is
     * toggled and after a plot is added.
     */
    private ArrayList<LatLng> ArrayLatLngs = new ArrayList<>();

    /**
     * Plots waiting to be saved. Each row keeps its photos, products and location as Gson JSON
     * strings. A row whose getStatusEdit() is "1" is the one loaded into the form for editing.
     * Rows are removed as the server accepts them.
     */
    private ArrayList<ArrayAddPlanCRM> arrayAddPlanCRMS = new ArrayList<>();
    /** The point or outline, photos and products of the plot in the form. */
    private ArrayList<ArrayLocationAddPlanCRM> arrayLocations = new ArrayList<>();
    /**
     * Photos of the plot in the form, each held as a path and a file name.
     */
    private ArrayList<ArrayAttachmentFilePlanCRM> arrayFiles = new ArrayList<>();
    /**
     * Products of the plot in the form, added and edited through myAdapterProduct.
     */
    private ArrayList<ArrayProductAddPlanCRM> arrayProducts = new ArrayList<>();
    /**
     * Choice lists filled once by LoadConfig. The adapters receive these same list objects, so the
     * lists must be filled in place and never replaced.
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
        setContentView(R.layout.activity_add_cus_new_plan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing login values fall back to empty strings and are sent that way.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        strCustomerID = getIntent().getStringExtra("customer_id");

        spinnerPlanType = findViewById(R.id.spinner_plan_type);
        spinnerLandType = findViewById(R.id.spinner_land_type);
        spinnerBasisType = findViewById(R.id.spinner_basis_type);
        editLatlong = findViewById(R.id.edit_latlong);
        editBasisText = findViewById(R.id.edit_basis_text);
        editRai = findViewById(R.id.edit_rai);
        editNgan = findViewById(R.id.edit_ngan);
        editWa = findViewById(R.id.edit_wa);
        textNumPlan = findViewById(R.id.text_num_plan);
        textNearby = findViewById(R.id.text_nearby);
        btnAdd = findViewById(R.id.btn_add_plan);
        btnSave = findViewById(R.id.btn_save);
        listPlan = findViewById(R.id.list_plan);
        listPlan.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the plot list scrolls with the page rather than on its own.
        listPlan.setNestedScrollingEnabled(false);
        // The adapter holds the choice lists by reference; they are filled when the config comes.
        myAdapterAddNewPlan = new MyAdapterAddNewPlan(this, arrayAddPlanCRMS, this,
                arrayProductFuels, arrayCusPlanTypes, arrayCusSales, arrayMonthCRMS, arrayYearCRMS, arrayBasisType,
                arrayStumpTypes, arrayMonthWoods, arrayYearWoods);
        listPlan.setAdapter(myAdapterAddNewPlan);
        // Position 0 is saved as land type "1" and position 1 as "2". AddPlan and EditPlanCrm both
        // rely on this order.
        spinnerLandType.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spinner_item, new String[]{"แปลงปลูก", "แปลงเปล่า"}));
        RecyclerView listLocation = findViewById(R.id.list_location);
        listLocation.setLayoutManager(new LinearLayoutManager(this));
        myAdapterLocation = new MyAdapterLocationAddPlanCRM(arrayLocations, this);
        listLocation.setAdapter(myAdapterLocation);
        RecyclerView listFile = findViewById(R.id.list_file);
        // The photos scroll sideways in a single row.
        listFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myAdapterFile = new MyAdapterAttachFilePlanCRM(arrayFiles, this);
        listFile.setAdapter(myAdapterFile);
        RecyclerView listProduct = findViewById(R.id.list_product);
        listProduct.setLayoutManager(new LinearLayoutManager(this));
        // The product adapter gets the same choice lists as the plot list, so both show the config
        // entries once they load.
        myAdapterProduct = new MyAdapterListAddProdcut(this, arrayProducts, arrayProductFuels, arrayCusSales,
                arrayMonthCRMS, arrayYearCRMS, arrayYearWoods, arrayMonthWoods, arrayStumpTypes, this);
        listProduct.setAdapter(myAdapterProduct);
        customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
        galleryPhoto = new CustomGalleryPhoto(getApplicationContext());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // The map arrives later in onMapReady, and taps made before then have no handler.
        mapFragment.getMapAsync(this);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlan();
            }
        });
        btnPolygon = findViewById(R.id.btn_polygon);
        btnPolygon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode drops any corners drawn so far. The position field keeps its text
                // until the next tap. The first outline tap replaces that text, because only later
                // taps append to it.
                TypePolygon = !TypePolygon;
                ArrayLatLngs.clear();
                // The button names the mode that a press will switch to.
                btnPolygon.setText(TypePolygon ? "ปักหมุดจุดเดียว" : "วาดขอบแปลง");
            }
        });
        findViewById(R.id.btn_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhoto();
            }
        });
        findViewById(R.id.btn_add_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapterProduct.AddNewProduct(v);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so the user cannot act while the upload chain
                // runs. SavePlan dismisses it when the chain ends or fails.
                progressDialog = new ProgressDialog(ActivityAddCusNewPlan.this);
                progressDialog.setMessage(getResources().getString(R.string.loadding));
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The chain always starts at index 0.
                SavePlan(0);
            }
        });
        // The config loads asynchronously. CheckForm3 keeps saving disabled until a plot is
        // listed.
        LoadConfig();
        CheckForm3();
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
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                // Locale.US gives a dot as the decimal separator in any device language. For
                // example, 13.7563, 100.5018 becomes "13.756300:100.501800".
                String point = String.format(Locale.US, "%.6f", latLng.latitude) + ":" + String.format(Locale.US, "%.6f", latLng.longitude);
                // Clears the previous marker and outline. The outline is redrawn from all corners
                // on every tap.
                mMap.clear();
                if (TypePolygon) {
                    // The outline so far, drawn as MenuRegisterCustomerAddressPlan draws one.
                    ArrayLatLngs.add(latLng);
                    mMap.addPolygon(new PolygonOptions().addAll(ArrayLatLngs).strokeWidth(4)
                            .strokeColor(ContextCompat.getColor(ActivityAddCusNewPlan.this, R.color.colorThemeAccent))
                            .fillColor(ContextCompat.getColor(ActivityAddCusNewPlan.this, R.color.colorDrawFill)));
                    if (ArrayLatLngs.size() > 1) {
                        // From the second corner on, the new point is appended to the field, so
                        // taps A, B and C give "A#B#C". The field's current text is used, so any
                        // typed edits are kept.
                        point = editLatlong.getText().toString() + "#" + point;
                    }
                }
                mMap.addMarker(new MarkerOptions().position(latLng));
                // Updates the field and the preview. Text that contains "#" is previewed as an
                // outline.
                SetLocation(point);
                // The Handler is made on the main thread, where map clicks arrive. The worker
                // thread waits 300 ms, ignores any interruption, and then posts the lookup back.
                // DataFactoryCompetitorNearby and its text update therefore run on the main
                // thread.
                final Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataFactoryCompetitorNearby(latLng);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /** The choice lists of the plot form and of the plots' products. */
    private void LoadConfig() {
        // Called once from onCreate. Each list is appended to and never cleared, so a second call
        // would duplicate its entries.
        StringRequest request = new StringRequest(Request.Method.POST, URL + "GetDataConfigAddPlan", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any status other than 1 stops here with every list still empty and both
                    // spinners without adapters.
                    if (json.getInt("StatusID") != 1) {
                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถโหลดข้อมูลได้ กรุณาเข้าสู่ระบบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                    // getJSONArray throws if a key is missing. The catch then leaves the lists
                    // filled before that key as they are and sets no spinner adapters.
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
                        // Year ids are read as numbers, unlike the string ids of the other lists.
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
                    // The adapters are set only after every list is read. Until then both spinners
                    // have no items, and AddPlan sends "" for plan type and basis type.
                    spinnerPlanType.setAdapter(new ArrayAdapter<>(ActivityAddCusNewPlan.this, R.layout.custom_spinner_item, arrayCusPlanTypes));
                    spinnerBasisType.setAdapter(new ArrayAdapter<>(ActivityAddCusNewPlan.this, R.layout.custom_spinner_item, arrayBasisType));
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /** The plot's point or outline, in the form and in its preview. */
    private void SetLocation(String latlong) {
        // An empty text clears the preview. Otherwise one location replaces the previous one: type
        // "2" when the text holds "#" and type "1" for a single point. A one-corner outline has no
        // "#", so it counts as a point.
        editLatlong.setText(latlong);
        arrayLocations.clear();
        if (latlong.length() != 0) {
            arrayLocations.add(new ArrayLocationAddPlanCRM(latlong, latlong.contains("#") ? "2" : "1"));
        }
        myAdapterLocation.notifyDataSetChanged();
    }

    private void TakePhoto() {
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    try {
                        // If making or starting the camera intent throws, a toast is shown
                        // instead.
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

    /** A photo taken or picked joins the photos of the plot in the form. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo or pick adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        if (requestCode == CAMERA_REQUEST) {
            // The camera photo's path is read from the helper that made the intent, not from data.
            path = customCameraPhotoNew.getPhotoPath();
        } else if (requestCode == GALLERY_REQUEST) {
            // The gallery returns a URI, and the helper turns it into the file path used below.
            galleryPhoto.setPhotoUri(data.getData());
            path = galleryPhoto.getPath();
        } else {
            return;
        }
        // The display name is the last part of the path, so /x/IMG_1.jpg gives IMG_1.jpg.
        arrayFiles.add(new ArrayAttachmentFilePlanCRM(path, new File(path).getName()));
        myAdapterFile.notifyDataSetChanged();
    }

    /**
     * Adds the plot in the form, with its photos and products, to the list, or replaces the row being
     * edited. The position ("lat:lng", or points joined by "#" for an outline) and the area in rai
     * are required.
     */
    private void AddPlan() {
        String latlong = editLatlong.getText().toString().trim();
        String rai = editRai.getText().toString().trim();
        // Every "#"-separated part must split into exactly two ":" parts. "13.1:100.2#13.2:100.3"
        // passes, while an empty field gives one empty part and is refused.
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
        // Rebuilds arrayLocations from the trimmed field, so a typed position is stored the same
        // way as a tapped one.
        SetLocation(latlong);
        ArrayCusPlanType planType = (ArrayCusPlanType) spinnerPlanType.getSelectedItem();
        DataBasisType basisType = (DataBasisType) spinnerBasisType.getSelectedItem();
        // Photos, products and location are serialised at this point, so clearing the form lists
        // below does not change the row. A spinner with no selection, as before the config loads,
        // gives "".
        ArrayAddPlanCRM plan = new ArrayAddPlanCRM(planType == null ? "" : planType.getId(),
                spinnerLandType.getSelectedItemPosition() == 0 ? "1" : "2",
                basisType == null ? "" : basisType.getId(), editBasisText.getText().toString().trim(),
                rai, editNgan.getText().toString().trim(), editWa.getText().toString().trim(),
                gson.toJson(arrayFiles), gson.toJson(arrayProducts), gson.toJson(arrayLocations));
        // If several rows are marked for editing, the last of them is the one replaced.
        int edit = -1;
        for (int i = 0; i < arrayAddPlanCRMS.size(); i++) {
            if (arrayAddPlanCRMS.get(i).getStatusEdit().equals("1")) {
                edit = i;
            }
        }
        // With no marked row, the plot is appended as a new row.
        if (edit == -1) {
            arrayAddPlanCRMS.add(plan);
        } else {
            arrayAddPlanCRMS.set(edit, plan);
        }
        myAdapterAddNewPlan.notifyDataSetChanged();
        // Resets the form for the next plot. The map keeps its last marker until the next tap.
        SetLocation("");
        ArrayLatLngs.clear();
        arrayFiles.clear();
        arrayProducts.clear();
        myAdapterFile.notifyDataSetChanged();
        myAdapterProduct.notifyDataSetChanged();
        editBasisText.setText("");
        editRai.setText("");
        editNgan.setText("");
        editWa.setText("");
        btnAdd.setText("เพิ่มแปลงในรายการ");
        // Enables saving now that the list holds at least one row.
        CheckForm3();
    }

    /** Puts the row marked for editing, with its photos and products, back into the form; adding then replaces it. */
    public void EditPlanCrm() {
        // Public so that code holding this activity can call it after marking a row. It reads back
        // the JSON strings that AddPlan stored.
        Gson gson = new Gson();
        for (int i = 0; i < arrayAddPlanCRMS.size(); i++) {
            ArrayAddPlanCRM plan = arrayAddPlanCRMS.get(i);
            if (plan.getStatusEdit().equals("1")) {
                ArrayLocationAddPlanCRM[] locations = gson.fromJson(plan.getarrayLocationAddPlanCRMS(), ArrayLocationAddPlanCRM[].class);
                // Rows made by AddPlan always hold exactly one location, so index 0 is the row's
                // point or outline text.
                SetLocation(locations.length == 0 ? "" : locations[0].latlong_text);
                arrayFiles.clear();
                // arrayFiles is cleared and refilled in place, because the photo adapter holds
                // this same list object. The same applies to arrayProducts below.
                arrayFiles.addAll(Arrays.asList(gson.fromJson(plan.getattachmentFilePlanCRMS(), ArrayAttachmentFilePlanCRM[].class)));
                arrayProducts.clear();
                arrayProducts.addAll(Arrays.asList(gson.fromJson(plan.getarrayProductAddPlanCRMS(), ArrayProductAddPlanCRM[].class)));
                myAdapterFile.notifyDataSetChanged();
                myAdapterProduct.notifyDataSetChanged();
                editRai.setText(plan.getquanRai());
                editNgan.setText(plan.getquanQuar());
                editWa.setText(plan.getquanSqua());
                editBasisText.setText(plan.getStrBasisTypeText());
                // Land type "1" maps back to position 0 and anything else to position 1, matching
                // what AddPlan wrote.
                spinnerLandType.setSelection(plan.getLandType().equals("1") ? 0 : 1);
                // Selects the entry whose id matches. With no match, or before the config has
                // loaded, the spinner keeps its current choice.
                for (int j = 0; j < arrayCusPlanTypes.size(); j++) {
                    if (arrayCusPlanTypes.get(j).getId().equals(plan.getTypeCusPlan())) {
                        spinnerPlanType.setSelection(j);
                    }
                }
                for (int j = 0; j < arrayBasisType.size(); j++) {
                    if (arrayBasisType.get(j).getId().equals(plan.getStrBasisTypeID())) {
                        spinnerBasisType.setSelection(j);
                    }
                }
                // The button text shows that adding will now replace the row.
                btnAdd.setText("แก้ไขแปลง");
            }
        }
    }

    /** Shows how many plots are listed; saving needs at least one. */
    public void CheckForm3() {
        textNumPlan.setText("แปลงที่เพิ่ม " + arrayAddPlanCRMS.size() + " แปลง");
        btnSave.setEnabled(arrayAddPlanCRMS.size() != 0);
    }

    /**
     * Saves the listed plots one after another to the customer (add_new_address_plan), each with its
     * photos (array_image, as Base64 JPEG) and products (ArrayProduct), then closes.
     */
    private void SavePlan(final int index) {
        // Each success removes its row and calls SavePlan again with the same index. The index
        // therefore stays 0, and the chain ends when the list is empty.
        if (index == arrayAddPlanCRMS.size()) {
            progressDialog.dismiss();
            TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
            finish();
            return;
        }
        final ArrayAddPlanCRM plan = arrayAddPlanCRMS.get(index);
        StringRequest request = new StringRequest(Request.Method.POST, URL + "add_new_address_plan", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getInt("StatusID") == 1) {
                        // Because each saved row is removed, a later failure leaves only unsaved
                        // rows listed, and pressing save again resumes with those.
                        arrayAddPlanCRMS.remove(plan);
                        myAdapterAddNewPlan.notifyDataSetChanged();
                        CheckForm3();
                        SavePlan(index);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A status other than 1, or an answer that cannot be parsed, stops the chain with
                // the remaining rows still listed.
                progressDialog.dismiss();
                TastyToast.makeText(getApplicationContext(), "ไม่สามารถบันทึกข้อมูลได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley builds the body from getParams when it sends the request, so the photos
                // are read and encoded at that point. Index 0 is the row's only location.
                ArrayLocationAddPlanCRM location = new Gson().fromJson(plan.getarrayLocationAddPlanCRMS(), ArrayLocationAddPlanCRM[].class)[0];
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                params.put("mlm_id", strCustomerID);
                params.put("plan_type", plan.getTypeCusPlan());
                params.put("plant_crop_type", plan.getLandType());
                params.put("document_land_type", plan.getStrBasisTypeID());
                params.put("document_land_other", plan.getStrBasisTypeText());
                params.put("quan_rai", plan.getquanRai());
                params.put("quan_quar", plan.getquanQuar());
                params.put("quan_squa", plan.getquanSqua());
                params.put("latlong_text", location.latlong_text);
                params.put("latlong_type", location.latlong_type);
                // Products are sent as the JSON string already stored in the row.
                params.put("ArrayProduct", plan.getarrayProductAddPlanCRMS());
                JSONArray images = new JSONArray();
                try {
                    for (ArrayAttachmentFilePlanCRM file : new Gson().fromJson(plan.getattachmentFilePlanCRMS(), ArrayAttachmentFilePlanCRM[].class)) {
                        JSONObject image = new JSONObject();
                        image.put("file_name", file.getfile_name());
                        // Each photo is tagged with the first point in "lat,lng" form, so
                        // "13.1:100.2#13.2:100.3" gives "13.1,100.2".
                        image.put("location", location.latlong_text.split("#")[0].replace(":", ","));
                        image.put("encoded", CustomApplication.getBase64FromPathResize(file.getpath()));
                        images.put(image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("array_image", images.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /** The competitor factories within 50 km of the plot's point, listed under the map. */
    public void DataFactoryCompetitorNearby(final LatLng latLng) {
        // Cleared first so the previous point's list does not stay on screen while the new lookup
        // runs. If the request fails or its answer cannot be parsed, the text stays empty.
        textNearby.setText("");
        StringRequest request = new StringRequest(Request.Method.POST, URL + "get_factory_competitor_nearby", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    // A header with the count, then one line per factory with its name and its
                    // distance in km.
                    String text = "โรงงานคู่แข่งใกล้เคียง " + data.length() + " แห่ง";
                    for (int i = 0; i < data.length(); i++) {
                        text += "\n" + data.getJSONObject(i).getString("name") + " (" + data.getJSONObject(i).getString("distance") + " กม.)";
                    }
                    textNearby.setText(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                // Coordinates are sent at full double precision, not the six decimals used in the
                // position field.
                params.put("lat", String.valueOf(latLng.latitude));
                params.put("lng", String.valueOf(latLng.longitude));
                params.put("radius", "50");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }
}
