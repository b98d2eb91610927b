/*
 * Lets a signed-in user find customers by text or by tapping the map, mark their plots, list their
 * details, and look up or record competitor factories and power plants. Each action posts a form
 * to one server script and picks the action by the mode appended to the URL. The login id and
 * token from the shared preferences go with every request. A search flows from LoadAddress, which
 * marks plots and keeps the first plot in latLngSelect and the first customer id in strCustomerID,
 * into LoadDetailCustomer, which fills the list. The nearby buttons and the add-plan button need a
 * successful search first, and the map calls need onMapReady to have run.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerSize;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterCustomerCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCustomerCRM;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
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
 * Map of customers (menu 4): search customers by name or id, show their plots on the map and their
 * details in a list, look up competitor factories and power plants near the found plot, record a new
 * power plant by a long press on the map, and go on to add a plot for the customer.
 */
public class MapCustomerLocationCRM extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Base address of the script; each request appends its mode name as the value of the mode
     * query parameter, and its fields go as POST form parameters.
     */
    private static final String URL = "https://api.example/application/sql_register_customer.php?mode=";

    /**
     * Stays null until onMapReady runs, so the search callbacks check it before drawing, since a
     * search can finish before the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Login id and token read once in onCreate; they are empty strings when the preferences hold
     * none, and they are still sent as is.
     */
    private String UserID, TOKEN;
    private EditText editSearch;
    private TextView textNearby, textNotData;
    private RecyclerView listCustomer;
    /**
     * Only the latest dialog is kept here, so HideProgress can close just the one most recently
     * shown.
     */
    private ProgressDialog progressDialog;

    /**
     * Replaced, not refilled, by each detail load; it is only cleared in place when a search finds
     * no customers.
     */
    private ArrayList<ArrayCustomerCRM> ArrayCustomerCRMs = new ArrayList<>();
    /**
     * These three lists are cleared and refilled in place by each detail load, and the same list
     * objects are handed to every new adapter.
     */
    private ArrayList<DataCustomerGroup> ArrayCusGroup = new ArrayList<>();
    private ArrayList<DataCustomerSize> ArrayCusSize = new ArrayList<>();
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>();
    // The first plot found by the last search: the centre of the nearby look-ups.
    private LatLng latLngSelect;
    /**
     * Id of the first customer in the last search result; empty means there is no result to add a
     * plot to.
     */
    private String strCustomerID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_customer_location_crm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same preferences file and keys are read here as the login screen is expected to
        // write; missing keys give empty strings.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        editSearch = findViewById(R.id.edit_search);
        textNearby = findViewById(R.id.text_nearby);
        textNotData = findViewById(R.id.not_data);
        listCustomer = findViewById(R.id.list_customer);
        listCustomer.setLayoutManager(new LinearLayoutManager(this));

        // The map arrives later through onMapReady; nothing in onCreate touches mMap.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        Button btnSearch = findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String strSearch = editSearch.getText().toString().trim();
                // An empty or blank search warns and returns without a request or a progress
                // dialog.
                if (strSearch.length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุชื่อหรือรหัสลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                ShowProgress();
                // The Handler is made on the main thread, so the posted runnable runs there; a
                // worker thread waits 300 ms and then posts the search. An interrupted sleep is
                // ignored and the search still goes ahead.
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
                                // Empty radius selects the text-search mode in LoadAddress.
                                LoadAddress(UserID, TOKEN, strSearch, "");
                            }
                        });
                    }
                }).start();
            }
        });
        findViewById(R.id.btn_competitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckSelect shows its warning and returns false when no plot has been found yet,
                // so no dialog is shown in that case.
                if (CheckSelect()) {
                    ShowProgress();
                    final Handler handler = new Handler();
                    // The point is copied at click time, so a search that changes latLngSelect
                    // during the 300 ms wait does not move this look-up.
                    final LatLng latLng = latLngSelect;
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
            }
        });
        findViewById(R.id.btn_power_plant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckSelect()) {
                    ShowProgress();
                    final Handler handler = new Handler();
                    // Copied for the same reason as in the competitor button.
                    final LatLng latLng = latLngSelect;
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
                                    DataPowerPlantNearby(latLng);
                                }
                            });
                        }
                    }).start();
                }
            }
        });
        findViewById(R.id.btn_add_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strCustomerID is only set by a search that returned at least one customer,
                // whether or not that customer has a plot.
                if (strCustomerID.length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "กรุณาค้นหาลูกค้าก่อน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                Intent intent = new Intent(MapCustomerLocationCRM.this, ActivityAddCusNewPlan.class);
                // The next screen receives the id under the key customer_id.
                intent.putExtra("customer_id", strCustomerID);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen rather than navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The nearby look-ups need a plot found by a search first. */
    private boolean CheckSelect() {
        if (latLngSelect == null) {
            TastyToast.makeText(getApplicationContext(), "กรุณาค้นหาลูกค้าที่มีพิกัดแปลงก่อน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return false;
        }
        return true;
    }

    private void ShowProgress() {
        // Each call builds a new dialog that the user cannot cancel, so every path that shows one
        // must reach HideProgress, or the screen stays blocked.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void HideProgress() {
        // Safe to call when no dialog exists or the dialog is already closed; it then does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Hybrid shows the satellite image with road labels, and zoom buttons are added.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // The red and yellow hues here match the ones LoadNearby uses, so all competitor factories
        // and all power plants are marked as soon as the map is ready. A later search calls clear
        // and removes these markers too.
        LoadMarks("search_factory_competitor", BitmapDescriptorFactory.HUE_RED);
        LoadMarks("search_crm_power_plant", BitmapDescriptorFactory.HUE_YELLOW);
        // A tap lists the customers with a plot within 10 km of the point tapped.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The tapped point is stored before the request, because getParams in LoadAddress
                // reads latLngSelect to send the lat and lng of the centre.
                latLngSelect = latLng;
                ShowProgress();
                // Radius "10" selects the radius mode; on success the stored point is replaced by
                // the first plot found, or left null if none parses.
                LoadAddress(UserID, TOKEN, "", "10");
            }
        });
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                ShowDialogNewPowerPlant(latLng);
            }
        });
    }

    /**
     * Searches customers by name or id (strRadius empty) or those with a plot within strRadius km of
     * the selected point, marks their plots and then loads their details.
     */
    public void LoadAddress(final String UserID, final String TOKEN, final String strSearch, final String strRadius) {
        // For example, LoadAddress(id, token, "", "10") posts with mode radius_customer_location,
        // and a non-empty search with an empty radius posts with mode search_customer_location.
        String mode = strRadius.length() == 0 ? "search_customer_location" : "radius_customer_location";
        StringRequest request = new StringRequest(Request.Method.POST, URL + mode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A status other than 1 hides the dialog and leaves the map, the list and the
                    // saved selection untouched, except that a tap has already set latLngSelect to
                    // the tapped point.
                    if (json.getInt("StatusID") != 1) {
                        HideProgress();
                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถค้นหาข้อมูลได้ กรุณาเข้าสู่ระบบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                    JSONArray customers = json.getJSONArray("customer");
                    String ids = "";
                    // The previous selection is dropped before parsing, so a result with no usable
                    // plot leaves latLngSelect null and the nearby buttons disabled by
                    // CheckSelect.
                    latLngSelect = null;
                    strCustomerID = "";
                    if (mMap != null) {
                        // clear removes every marker, including those drawn by LoadMarks and
                        // LoadNearby, so only this result's plots remain.
                        mMap.clear();
                    }
                    for (int i = 0; i < customers.length(); i++) {
                        JSONObject c = customers.getJSONObject(i);
                        // Ids are joined with commas in response order, for example A1 then B2
                        // gives "A1,B2"; customers without a plot are included too.
                        ids += (i == 0 ? "" : ",") + c.getString("refer_customer_id");
                        if (i == 0) {
                            // The first customer is taken as the one to add a plot for, even if a
                            // later customer gives the map point.
                            strCustomerID = c.getString("refer_customer_id");
                        }
                        String latlong = c.getString("latlong_text");
                        // A customer with an empty location is listed but gets no marker.
                        if (latlong.length() == 0) {
                            continue;
                        }
                        // A point is "lat:lng"; a polygon "lat:lng#lat:lng#…" is marked at its first point.
                        String[] point = latlong.split("#")[0].split(":");
                        LatLng latLng;
                        try {
                            // For "13.5:100.2#13.6:100.3" the first part is "13.5:100.2", which
                            // gives latitude 13.5 and longitude 100.2; a part that is not a number
                            // skips this customer's marker.
                            latLng = new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // Only the first plot that parses becomes the centre for the camera and
                        // for the nearby buttons.
                        if (latLngSelect == null) {
                            latLngSelect = latLng;
                        }
                        if (mMap != null) {
                            mMap.addMarker(new MarkerOptions().position(latLng)
                                    .title(c.getString("customer_name") + " " + c.getString("customer_surname"))
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                        }
                    }
                    if (mMap != null && latLngSelect != null) {
                        // The camera moves to the first plot at zoom 12; with no parsable plot the
                        // camera stays where it was.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngSelect, 12f));
                    }
                    // With no customers the dialog is closed here and the list is emptied;
                    // otherwise LoadDetailCustomer takes over the dialog and closes it in both of
                    // its callbacks.
                    if (customers.length() == 0) {
                        HideProgress();
                        ArrayCustomerCRMs.clear();
                        listCustomer.setAdapter(null);
                        textNotData.setVisibility(View.VISIBLE);
                    } else {
                        LoadDetailCustomer(ids);
                    }
                } catch (JSONException e) {
                    HideProgress();
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HideProgress();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                params.put("search", strSearch);
                params.put("radius", strRadius);
                // Volley calls getParams when the request is sent, so the value read here is
                // whatever latLngSelect holds at that time. A text search therefore also sends the
                // previous selection's point when there is one.
                if (latLngSelect != null) {
                    params.put("lat", String.valueOf(latLngSelect.latitude));
                    params.put("lng", String.valueOf(latLngSelect.longitude));
                }
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /** Details of the customers found (ids joined by ","), with the group, size and deed lists. */
    private void LoadDetailCustomer(final String ids) {
        StringRequest request = new StringRequest(Request.Method.POST, URL + "getDetailCustomerCRM", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed first, so it closes even when parsing fails below.
                HideProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing array throws JSONException after the clears, which leaves the
                    // three lists empty or partly filled and the old adapter on screen.
                    ArrayCusGroup.clear();
                    ArrayCusSize.clear();
                    ArrayBasisType.clear();
                    JSONArray groups = json.getJSONArray("cus_group");
                    for (int i = 0; i < groups.length(); i++) {
                        ArrayCusGroup.add(new DataCustomerGroup(groups.getJSONObject(i).getString("item_value"), groups.getJSONObject(i).getString("item_text")));
                    }
                    JSONArray sizes = json.getJSONArray("cus_size");
                    for (int i = 0; i < sizes.length(); i++) {
                        ArrayCusSize.add(new DataCustomerSize(sizes.getJSONObject(i).getString("item_value"), sizes.getJSONObject(i).getString("item_text")));
                    }
                    JSONArray basis = json.getJSONArray("basis_type");
                    for (int i = 0; i < basis.length(); i++) {
                        ArrayBasisType.add(new DataBasisType(basis.getJSONObject(i).getString("item_value"), basis.getJSONObject(i).getString("item_text")));
                    }
                    // Gson maps each object of the customer array onto ArrayCustomerCRM by field
                    // name, giving a new list.
                    ArrayCustomerCRMs = new Gson().fromJson(json.getJSONArray("customer").toString(), new TypeToken<ArrayList<ArrayCustomerCRM>>() {
                    }.getType());
                    textNotData.setVisibility(ArrayCustomerCRMs.size() == 0 ? View.VISIBLE : View.GONE);
                    // A new adapter replaces the old one on every load and gets the code lists
                    // used to show each customer.
                    listCustomer.setAdapter(new MyAdapterCustomerCRM(ArrayCustomerCRMs, MapCustomerLocationCRM.this, ArrayCusGroup, ArrayCusSize, ArrayBasisType));
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HideProgress();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                params.put("customer_id", ids);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /**
     * Competitor factories near latLng, drawn with the same red hue as their map-wide markers.
     */
    public void DataFactoryCompetitorNearby(LatLng latLng) {
        LoadNearby("get_factory_competitor_nearby", latLng, "โรงงานคู่แข่ง", BitmapDescriptorFactory.HUE_RED);
    }

    /**
     * Power plants near latLng, drawn with the same yellow hue as their map-wide markers and new
     * entries.
     */
    public void DataPowerPlantNearby(LatLng latLng) {
        LoadNearby("get_crm_power_plant_nearby", latLng, "โรงไฟฟ้า", BitmapDescriptorFactory.HUE_YELLOW);
    }

    /** Places of one kind within 50 km of latLng, nearest first: listed under the map and marked on it. */
    private void LoadNearby(String mode, final LatLng latLng, final String title, final float hue) {
        StringRequest request = new StringRequest(Request.Method.POST, URL + mode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog from the button is closed for every response, before the status is
                // checked.
                HideProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    // A status other than 1 shows an error toast and leaves the text and the map
                    // unchanged.
                    if (json.getInt("StatusID") != 1) {
                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถค้นหาข้อมูลได้ กรุณาเข้าสู่ระบบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                    JSONArray data = json.getJSONArray("data");
                    // The text starts with the title and the count, then adds one numbered line
                    // per place with its name and the distance from the server. Two places give a
                    // header and lines "1. …" and "2. …".
                    String text = title + "ใกล้เคียง " + data.length() + " แห่ง";
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        text += "\n" + (i + 1) + ". " + o.getString("name") + " (" + o.getString("distance") + " กม.)";
                        // Markers are added on top of what is already shown; nothing here clears
                        // the map.
                        if (mMap != null) {
                            mMap.addMarker(new MarkerOptions().title(o.getString("name"))
                                    .position(new LatLng(o.getDouble("latitude"), o.getDouble("longitude")))
                                    .icon(BitmapDescriptorFactory.defaultMarker(hue)));
                        }
                    }
                    textNearby.setText(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HideProgress();
                TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("User_id", UserID);
                params.put("TOKEN", TOKEN);
                params.put("lat", String.valueOf(latLng.latitude));
                params.put("lng", String.valueOf(latLng.longitude));
                // The radius sent is fixed at 50 and is not tied to the 10 used by a tap.
                params.put("radius", "50");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
    }

    /** Marks every competitor factory or power plant on the map once it is ready. */
    private void LoadMarks(String mode, final float hue) {
        StringRequest request = new StringRequest(Request.Method.POST, URL + mode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Runs without a progress dialog; a missing data array or field just logs the
                    // exception and stops adding markers.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        // No null check is needed here, because LoadMarks is only called from
                        // onMapReady after mMap is set.
                        mMap.addMarker(new MarkerOptions().title(o.getString("name"))
                                .position(new LatLng(o.getDouble("latitude"), o.getDouble("longitude")))
                                .icon(BitmapDescriptorFactory.defaultMarker(hue)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the map simply lacks these markers.
            @Override
            public void onErrorResponse(VolleyError error) {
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

    /** A long press on the map records a new power plant there under the name typed. */
    private void ShowDialogNewPowerPlant(final LatLng latLng) {
        // A bare EditText is the dialog's only content, and its text is read when the save button
        // is pressed.
        final EditText editName = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("เพิ่มโรงไฟฟ้า")
                .setView(editName)
                .setPositiveButton("บันทึก", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        final String name = editName.getText().toString().trim();
                        // The dialog closes either way, so a blank name just warns and the long
                        // press has to be repeated.
                        if (name.length() == 0) {
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุชื่อโรงไฟฟ้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            return;
                        }
                        // name and latLng are final so that the listener and getParams below can
                        // use them after this method returns.
                        StringRequest request = new StringRequest(Request.Method.POST, URL + "save_new_power_plant", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // A status other than 1, or a reply that is not JSON, shows an
                                    // error toast and returns before any marker is drawn.
                                    if (new JSONObject(response).getInt("StatusID") != 1) {
                                        TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                    return;
                                }
                                // The marker is only drawn after the server confirms the save, in
                                // the same yellow as the other power plants.
                                mMap.addMarker(new MarkerOptions().title(name).position(latLng)
                                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
                                TastyToast.makeText(getApplicationContext(), "บันทึกข้อมูลเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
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
                                params.put("name", name);
                                params.put("lat", String.valueOf(latLng.latitude));
                                params.put("lng", String.valueOf(latLng.longitude));
                                return params;
                            }
                        };
                        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(request);
                    }
                })
                .setNegativeButton("ยกเลิก", null)
                .show();
    }
}
