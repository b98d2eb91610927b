/*
 * Shows one planting plot read from the launching Intent: its address, its area, its wood age in
 * years and months, and a map point or polygon. It then fetches lookup lists that turn stored ids
 * into names, and after that the plot's photos. onCreate reads the extras and asks for the map
 * asynchronously. LoadData shows a blocking dialog and waits one second on a worker thread. Back
 * on the main thread it queues LoadAddressType, whose success chains to GetAttachs, and calls
 * SetData. SetData draws on googleMap, so googleMap and dataPending let it run only once, either
 * right away or in onMapReady, depending on which finishes first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapFragment;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlantCropType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayImagePlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdaterImagePlanServer;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDataAddressPlanServer extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady assigns it, so SetData must not run before that.
     */
    private GoogleMap googleMap;
    /**
     * Set when the data is ready before the map. onMapReady then clears it and calls SetData
     * itself.
     */
    private boolean dataPending;

    //Progress Dialog
    private ProgressDialog progressDialog;
    //String
    private String
            AccessType = "b",

            UserID, TOKEN, strNumberPlan, strTypePlan, strPlantCropType, strWoodYear, strWoodMonth, strDocumentLandType, strDocumentLandDes,
            strAddress, strLatlong, strLatlongType, strMoo, strVillage, strProvince, strDistrict, strTumbol, strPostCode, strQuanRai, strQuanQuar, QuanSqua, strPlanNo, MlmID, strDocumentLandTypeName;
    //Latlng
    private LatLng latLng;
    //MarkerOptions
    private MarkerOptions marker;
    //SharedPreferences
    private SharedPreferences sp, spLanguage;

    /**
     * Grid of plot photos, filled only once GetAttachs gets a reply with StatusID 1.
     */
    private RecyclerView ListImage;
    /**
     * Backing list handed to the adapter. Each entry is built from one element of the "attachs"
     * JSON array.
     */
    private ArrayList<ArrayImagePlanServer> ArrayImagePlan = new ArrayList<>();
    private MyAdaterImagePlanServer myAdaterImagePlan;

    //NestedScrollView
    private NestedScrollView nestedScrollView;

    //TextView
    private TextView textTitle, textAddress, textMoo, textVillage, textProvince, textDistrict, textTumbol, textPostCode, textBasisType, textArea, textTypePlan,
            textPlantCropType, textWoodYear, textWoodMonth, textNoImage;

    /**
     * Lookup lists appended from the get_item_group reply. Their ids are compared against the
     * document type and crop type from the Intent.
     */
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>();
    private ArrayList<DataPlantCropType> ArrayPlantCropTypes = new ArrayList<>();

    private String Language;

    /**
     * Wraps the base context with the "th" language whatever the stored preference, so every
     * resource on this screen resolves in that language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after this point depends on the content view being set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_address_plan_server);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        textTitle = findViewById(R.id.toolbar_title);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        textAddress = findViewById(R.id.address);
        textMoo = findViewById(R.id.moo);
        textVillage = findViewById(R.id.village);
        textProvince = findViewById(R.id.province_name);
        textDistrict = findViewById(R.id.district_name);
        textTumbol = findViewById(R.id.tumbol_name);
        textPostCode = findViewById(R.id.post_code);
        textBasisType = findViewById(R.id.basis_type);
        textArea = findViewById(R.id.area);
        textTypePlan = findViewById(R.id.type_plan);
        textPlantCropType = findViewById(R.id.plant_crop_type);
        textWoodYear = findViewById(R.id.wood_year);
        textWoodMonth = findViewById(R.id.wood_month);
        textNoImage = findViewById(R.id.no_image);
        ListImage = findViewById(R.id.listphoto);
        nestedScrollView = findViewById(R.id.nestedscrollview);
        // getMapAsync returns at once. onMapReady is called later on the main thread, and that is
        // the only place googleMap gets set.
        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);
        MapsInitializer.initialize(this);

        Intent i = getIntent();
        // number_plan, mlm_id and plan_no are required: new String(null) throws
        // NullPointerException, so launching without them crashes here.
        strNumberPlan = new String(i.getStringExtra("number_plan"));
        MlmID = new String(i.getStringExtra("mlm_id"));
        strPlanNo = new String(i.getStringExtra("plan_no"));
        strAddress = i.getStringExtra("address");
        strTypePlan = i.getStringExtra("type_plan");
        strPlantCropType = i.getStringExtra("plant_crop_type");
        strWoodYear = i.getStringExtra("wood_year");
        strWoodMonth = i.getStringExtra("wood_month");
        strMoo = i.getStringExtra("moo");
        strVillage = i.getStringExtra("village");
        strProvince = i.getStringExtra("province");
        strDistrict = i.getStringExtra("district");
        strTumbol = i.getStringExtra("tumbol");
        strPostCode = i.getStringExtra("post_code");
        strLatlong = i.getStringExtra("latlong");
        strLatlongType = i.getStringExtra("latlong_type");
        strQuanRai = i.getStringExtra("quan_rai");
        strQuanQuar = i.getStringExtra("quan_quar");
        QuanSqua = i.getStringExtra("quan_squa");
        strDocumentLandType = i.getStringExtra("document_land_type");
        strDocumentLandDes = i.getStringExtra("document_land_des");

        // The toolbar title shows the plot number, while the default ActionBar title is hidden
        // above.
        textTitle.setText("(แปลงปลูกที่ " + strNumberPlan + ")");
        LoadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes this screen and goes back to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The dialog is not cancelable and is dismissed only by LoadAddressType's callbacks or in
     * onDestroy, so it stays up until the lookup request completes or fails.
     */
    private void LoadData() {
        //Progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Created on the main thread by onCreate, so the runnable posted to it runs on the UI
        // thread, where views and the map may be touched.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //Sleep Code
                try {
                    // Holds the start back one second. An interrupt is swallowed and the work is
                    // posted early.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request is only queued here and its reply arrives later. SetData
                        // runs first and does not depend on it. SetData does use googleMap, which
                        // is only assigned in onMapReady, so it waits for onMapReady when the map
                        // is not ready yet.
                        LoadAddressType();
                        dataPending = true;
                        if (googleMap != null) {
                            dataPending = false;
                            SetData();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Formats the Intent values into the views and draws the location. It expects the area, moo,
     * village, wood and latlong_type extras to be non-null, since it calls length() or equals() on
     * them.
     */
    private void SetData() {

        // Each area part is cut to its whole number. For example "2.75" parses to 2.75, casts to 2
        // and becomes "2", while an empty string becomes "0".
        if (strQuanRai.length() != 0) {
            double d = Double.parseDouble(strQuanRai);
            strQuanRai = String.valueOf((int) d);
        } else {
            strQuanRai = "0";
        }
        if (strQuanQuar.length() != 0) {
            double d = Double.parseDouble(strQuanQuar);
            strQuanQuar = String.valueOf((int) d);
        } else {
            strQuanQuar = "0";
        }
        if (QuanSqua.length() != 0) {
            double d = Double.parseDouble(QuanSqua);
            QuanSqua = String.valueOf((int) d);
        } else {
            QuanSqua = "0";
        }

        // These parses always succeed, because each value above was reduced to a plain integer
        // string.
        int Rai = Integer.parseInt(strQuanRai);
        int Quan = Integer.parseInt(strQuanQuar);
        int WaSquan = Integer.parseInt(QuanSqua);

        // An empty moo or village is shown as "-" so the address sentence still reads in order.
        if (strMoo.length() == 0) {
            strMoo = "-";
        }
        if (strVillage.length() == 0) {
            strVillage = "-";
        }
        strQuanRai = Rai != 0 ? Rai + " ไร่ " : "0 ไร่ ";
        strQuanQuar = Quan != 0 ? Quan + " งาน " : "0 งาน ";
        QuanSqua = WaSquan != 0 ? WaSquan + " ตารางวา " : "0 ตารางวา ";

        // Year and month lines are hidden when empty rather than showing a bare unit label.
        if (strWoodYear.length() != 0) {
            textWoodYear.setVisibility(View.VISIBLE);
            textWoodYear.setText(strWoodYear + " ปี");
        } else {
            textWoodYear.setVisibility(View.GONE);
        }
        if (strWoodMonth.length() != 0) {
            textWoodMonth.setVisibility(View.VISIBLE);
            textWoodMonth.setText(strWoodMonth + " เดือน");
        } else {
            textWoodMonth.setVisibility(View.GONE);
        }
        textArea.setText(strQuanRai + strQuanQuar + QuanSqua);
        textTypePlan.setText(strTypePlan);
        textAddress.setText("บ้านเลขที่ " + strAddress + " หมู่ที่ " + strMoo + " หมู่บ้าน " + strVillage + " ตำบล " + strTumbol + " " +
                "อำเภอ " + strDistrict + " จังหวัด " + strProvince + " " + strPostCode);

        textArea.setText(strQuanRai + " " + strQuanQuar + " " + QuanSqua);

        // Type "1" is a single point stored as "lat:lon", for example "10.5:99.25" gives lat 10.5
        // and lon 99.25.
        if (strLatlongType.equals("1")) {

            double lat = 0.00;
            double lon = 0.00;
            try {
                String[] ll = strLatlong.split(":");
                lat = Double.parseDouble(ll[0]);
                lon = Double.parseDouble(ll[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
            }

            // A marker is placed only when both coordinates are non-zero, so a point on the
            // equator or prime meridian is also skipped.
            if (lat != 0.00 && lon != 0.00) {
                latLng = new LatLng(lat, lon);
                marker = new MarkerOptions()
                        .position(new LatLng(lat, lon))
                        .title("พิกัดแปลงปลูก");
                googleMap.addMarker(marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

        } else if (strLatlongType.equals("2")) {
            // Type "2" is a polygon stored as "lat:lon" vertices joined by "#". Any bad vertex
            // throws before addPolygon, so nothing at all is drawn.
            try {
            String[] platLon = strLatlong.split("#");
            PolygonOptions options = new PolygonOptions();
            options.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);
            double latAll = 0.00;
            double lagAll = 0.00;
            for (int i = 0; i < platLon.length; i++) {

                // Rereads the first vertex on every pass, so latAll and lagAll always end up
                // holding vertex 0.
                String[] firstPoint = platLon[0].split(":");
                latAll = Double.parseDouble(firstPoint[0]);
                lagAll = Double.parseDouble(firstPoint[1]);

                String[] ll = platLon[i].split(":");

                double lat = Double.parseDouble(ll[0]);
                double lon = Double.parseDouble(ll[1]);

                options.add(new LatLng(lat, lon));
            }
            latLng = new LatLng(latAll, lagAll);
            // Appends the first vertex again to close the ring. For example "1:2#3:4#5:6" adds
            // (1,2),(3,4),(5,6),(1,2), and the marker goes on (1,2) at zoom 14.
            options.add(new LatLng(latAll, lagAll));
            googleMap.addPolygon(options);
            marker = new MarkerOptions()
                    .position(new LatLng(latAll, lagAll))
                    .title("พิกัดแปลงปลูก");
            googleMap.addMarker(marker);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
            }
        } else if (strLatlongType != null && strLatlongType.isEmpty() == false && strLatlongType.equals("") == false) {

            double lat = 0.00;
            double lon = 0.00;
            try {
                String[] ll = strLatlong.split(":");
                lat = Double.parseDouble(ll[0]);
                lon = Double.parseDouble(ll[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
            }

            if (lat != 0.00 && lon != 0.00) {
                latLng = new LatLng(lat, lon);
                marker = new MarkerOptions()
                        .position(new LatLng(lat, lon))
                        .title("พิกัดแปลงปลูก");
                googleMap.addMarker(marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

        }

    }

    /**
     * Posts the token, user id and access type to get_item_group. The reply must hold "basis_type"
     * and "plant_crop_type" arrays of item_value/item_text objects.
     */
    private void LoadAddressType() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed as soon as any reply arrives, whether or not it then parses.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray itemArrayBasisType = jsonObject.getJSONArray("basis_type");
                    JSONArray itemArrayPlantCropType = jsonObject.getJSONArray("plant_crop_type");

                    for (int i = 0; i < itemArrayPlantCropType.length(); i++) {
                        JSONObject object = itemArrayPlantCropType.getJSONObject(i);
                        String id = object.getString("item_value");
                        String name = object.getString("item_text");
                        DataPlantCropType DataPlantCropType = new DataPlantCropType(id, name);
                        ArrayPlantCropTypes.add(DataPlantCropType);
                    }

                    // Sets the crop type label from the entry whose id equals the Intent's value.
                    // With no match the label keeps its layout text.
                    for (int i = 0; i < ArrayPlantCropTypes.size(); i++) {
                        DataPlantCropType DataPlantCropType = ArrayPlantCropTypes.get(i);
                        String id = DataPlantCropType.getId();

                        if (id.equals(strPlantCropType)) {
                            textPlantCropType.setText(DataPlantCropType.getName());
                        }

                    }

                    for (int i = 0; i < itemArrayBasisType.length(); i++) {
                        JSONObject object = itemArrayBasisType.getJSONObject(i);
                        String id = object.getString("item_value");
                        String name = object.getString("item_text");
                        DataBasisType DataBasisType = new DataBasisType(id, name);
                        ArrayBasisType.add(DataBasisType);
                    }

                    for (int i = 0; i < ArrayBasisType.size(); i++) {
                        DataBasisType DataBasisType = ArrayBasisType.get(i);
                        String id = DataBasisType.getId();

                        // A document type of "-1", "0", "" or "null" counts as unset and shows
                        // "-". Otherwise only the matching id sets the label, with the description
                        // in parentheses when that is not empty, "null" or "0".
                        if (!strDocumentLandType.equals("-1") && !strDocumentLandType.equals("0") && !strDocumentLandType.equals("") && !strDocumentLandType.equals("null") && !strDocumentLandType.equals("-1") && strDocumentLandType.length() != 0 && strDocumentLandType != null) {
                            if (id.equals(strDocumentLandType)) {
                                strDocumentLandTypeName = DataBasisType.getName();
                                if (strDocumentLandDes.length() != 0 && strDocumentLandDes != null && !strDocumentLandDes.equals("") && !strDocumentLandDes.equals("null") && !strDocumentLandDes.equals("0")) {
                                    textBasisType.setText(strDocumentLandTypeName + " (" + strDocumentLandDes + ")");
                                } else {
                                    textBasisType.setText(strDocumentLandTypeName);
                                }
                            }
                        } else {
                            textBasisType.setText("-");
                        }

                    }
                        // The photo request is sent only after the lookups parse, so a
                        // JSONException above means no photos are loaded.
                        GetAttachs();

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Each known Volley error type gets its own toast. Any other VolleyError subclass
                // closes the dialog silently.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields of the POST body.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("access_type", AccessType);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the token, mlm_id and plan_no to get_attachs and fills the photo grid from the
     * "attachs" array.
     */
    private void GetAttachs() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_attachs", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("StatusID");
                    // "attachs" is read before StatusID is checked, so a reply without that key
                    // goes to the JSONException toast even when the status is not 1.
                    JSONArray farmer = jsonObject.getJSONArray("attachs");

                    if (status == 1) {
                        for (int i = 0; i < farmer.length(); i++) {
                            JSONObject object = farmer.getJSONObject(i);

                            // Every server photo is tagged "1" as its last constructor argument.
                            ArrayImagePlanServer data = new ArrayImagePlanServer(
                                    object.getString("attach_type"),
                                    object.getString("attach_seq"),
                                    object.getString("file_path"),
                                    object.getString("file_name"),
                                    object.getString("application"),
                                    "1"
                            );
                            ArrayImagePlan.add(data);
                        }

                        // Three columns, laid out top to bottom.
                        LinearLayoutManager mlayout = new GridLayoutManager(getApplicationContext(), 3);
                        mlayout.setOrientation(LinearLayoutManager.VERTICAL);
                        ListImage.setLayoutManager(mlayout);
                        myAdaterImagePlan = new MyAdaterImagePlanServer(ArrayImagePlan, getApplicationContext());
                        ListImage.setAdapter(myAdaterImagePlan);
                        ListImage.invalidate();

                        // With StatusID 1 but an empty array, the grid stays empty and the
                        // no-image text is shown.
                        if (ArrayImagePlan.size() == 0) {
                            textNoImage.setVisibility(View.VISIBLE);
                        }

                    } else {
                        TastyToast.makeText(getApplication(), "ไม่พบข้อมูลภาพถ่ายแปลงปลูก", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("mlm_id", MlmID);
                params.put("plan_no", strPlanNo);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to MyApplication on each lifecycle change.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets up the map, which ends in hybrid mode with zoom controls and rotate gestures.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // Stop the scroll view from taking touches meant for the map
        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.setListener(new CustomMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Runs SetData only if LoadData's posted step has already passed while the map was null.
        // Otherwise that step calls SetData itself once it runs.
        if (dataPending) {
            dataPending = false;
            SetData();
        }
    }

}
