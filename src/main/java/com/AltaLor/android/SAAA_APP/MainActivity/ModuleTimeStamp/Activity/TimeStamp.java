/*
 * Lets a user stamp time according to where the device is. onCreate reads the login values and the
 * radius config, wires the buttons, then starts the site load and the location updates. Each
 * finished load and each new fix runs FindSite, which sets siteNow from location, arraySites and
 * arraySiteEMPs. The stamp button picks a dialog from location and siteNow. Each save path ends in
 * SaveTimeStamp, which posts the stamp and, on success, takes the next due TimeInOut from the
 * reply and resets the form.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTimeStamp;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTimeStampFixId;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTimeStampSpecial;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileAdapter.MyAdapterAttachFileSurvey;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray.ArrayMultiImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray.ArraySite;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray.ArraySiteEMP;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clock in and out. Inside the radius of one of the user's sites the stamp is by site
 * (save_timestamp), or, for a site of status "2", in the fixed area or with a plot survey. Outside
 * every site it is a special stamp that needs a reason (save_timestamp_special).
 */
public class TimeStamp extends AppCompatActivity implements LocationListener {

    /**
     * REQUEST_LOCATION is matched in onRequestPermissionsResult and REQUEST_CAMERA in
     * onActivityResult; each callback ignores other codes.
     */
    private static final int REQUEST_LOCATION = 1, REQUEST_CAMERA = 2;

    private SharedPreferences sp;
    /**
     * Read once in onCreate and sent as TOKEN and User_id with every request.
     */
    private String UserID, TOKEN;
    /**
     * The menu tile's config (extra "system_limit"): the radius in metres used for a site that sets
     * none of its own.
     */
    private double SystemLimit = 100;
    /**
     * "1" when the next stamp is a time-in, "2" for a time-out, as the server answers.
     */
    private String TimeInOut = "1";

    private TextView textLocation, textSite;
    private EditText editComment, editCusName, editCusSurname, editCusIdCard, editCusTel;
    private LinearLayout layoutSurvey;
    private MaterialRippleLayout rippleViewImage;
    private SelectableRoundedImageView imageExample;
    private TextView numImage;
    /**
     * One dialog is reused for every save. SaveTimeStamp shows it before each request, and both
     * its success and error listeners dismiss it.
     */
    private ProgressDialog progressDialog;

    private LocationManager locationManager;
    /**
     * The latest fix, null until the first one arrives; the stamp button only warns while it is
     * null.
     */
    private Location location;
    /**
     * Set only by FindSite. Null means the position is outside every own site's radius, or the
     * sites have not loaded yet.
     */
    private ArraySite siteNow;
    /**
     * arraySites and arraySiteEMPs start empty and are replaced on each successful load, so
     * FindSite finds no site until then.
     */
    private ArrayList<ArraySite> arraySites = new ArrayList<>();
    private ArrayList<ArraySiteEMP> arraySiteEMPs = new ArrayList<>();
    /**
     * Survey photos in capture order. They are emptied after a successful save and handed to the
     * gallery adapter.
     */
    private ArrayList<ArrayMultiImage> arrayMultiImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timestamp);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing keys give empty strings, not null.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        try {
            // getStringExtra gives null when the extra is absent, and parseDouble then throws, as
            // it does for text such as "abc"; catching Exception covers both cases. A value of
            // "250" would set a 250 m default radius.
            SystemLimit = Double.parseDouble(getIntent().getStringExtra("system_limit"));
        } catch (Exception e) {
            // no usable config: the default radius stays
        }

        ((TextView) findViewById(R.id.text_date)).setText(CustomApplication.dateThaiFull(
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        textLocation = findViewById(R.id.text_location);
        textSite = findViewById(R.id.text_site);
        editComment = findViewById(R.id.edit_comment);
        layoutSurvey = findViewById(R.id.layout_survey);
        editCusName = findViewById(R.id.edit_cus_name);
        editCusSurname = findViewById(R.id.edit_cus_surname);
        editCusIdCard = findViewById(R.id.edit_cus_id_card);
        editCusTel = findViewById(R.id.edit_cus_tel);
        rippleViewImage = findViewById(R.id.ripple_view_image);
        imageExample = findViewById(R.id.image_example);
        numImage = findViewById(R.id.num_image);
        progressDialog = new ProgressDialog(this);

        ((Button) findViewById(R.id.btn_timestamp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in this order: without a fix nothing can be sent; with no site the
                // special stamp applies; a site of status "2" gets the fixed-area dialog; any
                // other site gets the in/out dialog.
                if (location == null) {
                    TastyToast.makeText(getApplicationContext(), "กำลังค้นหาตำแหน่ง กรุณารอสักครู่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (siteNow == null) {
                    ShowDialogSpecial();
                } else if (siteNow.gettimestamp_status().equals("2")) {
                    ShowDialogFixArea();
                } else {
                    ShowDialogTimeStamp();
                }
            }
        });

        findViewById(R.id.ripple_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is given, so the camera returns only a small thumbnail bitmap in
                // the result extras, read in onActivityResult.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        rippleViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogViewGallery();
            }
        });
        findViewById(R.id.btn_save_survey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSurvey();
            }
        });

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Both the site load and the location start begin here. Both paths end in FindSite, so
        // whichever finishes second decides siteNow.
        LoadSiteEmployee();
        StartLocation();
    }

    //==============================_Location_===================================//

    @SuppressLint("MissingPermission")
    private void StartLocation() {
        // Without fine location permission it asks and returns. onRequestPermissionsResult calls
        // this again once permission is granted; a denial leaves location null, so the stamp
        // button only warns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        // When CustomChackAlertConnection.CheckGPS returns false, no provider is registered and
        // location stays null.
        if (!CustomChackAlertConnection.CheckGPS(this)) {
            return;
        }
        // GPS comes first, then network. A last known fix is used only while location is still
        // null, so a stored GPS fix wins over a network one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && location == null) {
                    onLocationChanged(last);
                }
                // Each enabled provider then reports to this listener with a 5000 ms minimum
                // interval and no minimum distance. Fixes from both providers overwrite location
                // in the order they arrive.
                locationManager.requestLocationUpdates(provider, 5000, 0, this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled, so its length is checked before
        // index 0 is read.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            StartLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // Locale.US keeps the decimal point a dot; a latitude of 13.7563311 shows as 13.756331.
        textLocation.setText(String.format(Locale.US, "พิกัด %.6f, %.6f", location.getLatitude(), location.getLongitude()));
        // Every fix re-runs FindSite, so walking out of a radius switches the screen to
        // outside-site mode on the next update.
        FindSite();
    }

    /**
     * Provider status changes need no action; location keeps its last fix even after a provider is
     * turned off.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * The nearest of the user's own sites whose radius holds the current position, or none.
     */
    private void FindSite() {
        if (location == null) {
            return;
        }
        // Cleared first, so a position outside every radius leaves no earlier site selected.
        siteNow = null;
        // The distance in metres of the best site so far. A site replaces it only when strictly
        // nearer, so of two sites at equal distance the earlier one in arraySites stays.
        float nearest = Float.MAX_VALUE;
        for (ArraySite site : arraySites) {
            boolean own = false;
            // A site counts as the user's own when any site_id in arraySiteEMPs equals its
            // site_item_id. Sites that are not own are still measured but never chosen.
            for (ArraySiteEMP siteEMP : arraySiteEMPs) {
                own = own || siteEMP.getsite_id().equals(site.getsite_item_id());
            }
            try {
                // timestamp_latlong is "lat,lng". Both parts are trimmed below, so "13.75, 100.50"
                // also works.
                String[] latlong = site.gettimestamp_latlong().split(",");
                // An empty radius falls back to SystemLimit; a radius of "50" means 50 m.
                double radius = site.gettimestamp_radius().isEmpty() ? SystemLimit : Double.parseDouble(site.gettimestamp_radius());
                float[] distance = new float[1];
                // The distance in metres is written into distance[0].
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(latlong[0].trim()), Double.parseDouble(latlong[1].trim()), distance);
                // Example: own site A is 80 m away with radius 100, and own site B is 40 m away
                // with radius 50. Both hold the position, and B is kept as nearer. At 60 m from
                // each, B fails its 50 m radius and A is chosen.
                if (own && distance[0] <= radius && distance[0] < nearest) {
                    nearest = distance[0];
                    siteNow = site;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (siteNow != null) {
            textSite.setText(siteNow.getsite_name_th());
            // The reason box shows only outside every site, because ShowDialogSpecial reads it and
            // will not open the dialog while it is empty.
            editComment.setVisibility(View.GONE);
        } else {
            textSite.setText("อยู่นอกพื้นที่ลงเวลา (ลงเวลานอกสถานที่)");
            editComment.setVisibility(View.VISIBLE);
        }
    }

    //==============================_Server_===================================//

    /**
     * The sites with their "lat,lng" and radius, the user's own sites, and whether the next stamp
     * is a time-in or a time-out.
     */
    private void LoadSiteEmployee() {
        // POSTs TOKEN and User_id. A successful reply carries array_site, array_site_emp and
        // time_in_out.
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.Path_Get_Site_Employee,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only StatusID 1 counts as success. A missing key makes getInt or
                            // getString throw JSONException, which ends in the error toast below.
                            if (jsonObject.getInt("StatusID") == 1) {
                                JSONArray arrSite = jsonObject.getJSONArray("array_site");
                                arraySites = new ArrayList<>();
                                for (int i = 0; i < arrSite.length(); i++) {
                                    JSONObject s = arrSite.getJSONObject(i);
                                    arraySites.add(new ArraySite(s.getString("site_item_id"), s.getString("site_item_name"),
                                            s.getString("site_name_th"), s.getString("timestamp_latlong"),
                                            s.getString("timestamp_radius"), s.getString("timestamp_status")));
                                }
                                JSONArray arrSiteEmp = jsonObject.getJSONArray("array_site_emp");
                                arraySiteEMPs = new ArrayList<>();
                                for (int i = 0; i < arrSiteEmp.length(); i++) {
                                    arraySiteEMPs.add(new ArraySiteEMP(arrSiteEmp.getJSONObject(i).getString("site_id")));
                                }
                                // The server decides whether the next stamp is in or out; the
                                // dialogs read this value when they open.
                                TimeInOut = jsonObject.getString("time_in_out");
                                // Re-run because a fix may already have arrived while the site
                                // lists were still empty.
                                FindSite();
                            } else {
                                // optString falls back to the given text when the reply has no
                                // Message.
                                TastyToast.makeText(getApplicationContext(), jsonObject.optString("Message", "ไม่พบข้อมูลสถานที่ลงเวลา"),
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures go to CustomApplication.AlertVollyError with "th"; the
                // lists keep their earlier contents.
                CustomApplication.AlertVollyError(TimeStamp.this, error, "th");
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
        // Added to the queue of the shared VollyRequestQueueAll instance. Volley delivers replies
        // on the main thread, so the listener can touch views.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Sends one stamp: the user, where the device is, the site found there and type ("1" in,
     * "2" out, "3" check-in), with what the kind of stamp adds in params.
     */
    private void SaveTimeStamp(String url, String type, final Map<String, String> params) {
        // Adds the common keys to the caller's map and overrides any caller entry with the same
        // key, so callers put only their extra fields.
        params.put("TOKEN", TOKEN);
        params.put("User_id", UserID);
        params.put("type", type);
        // location must be non-null here. The coordinates are joined as "lat,lng" in Java's
        // default double text, such as "13.7563,100.5018".
        params.put("latlong", location.getLatitude() + "," + location.getLongitude());
        // An empty site_id marks a stamp made outside every site.
        params.put("site_id", siteNow == null ? "" : siteNow.getsite_item_id());

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable, so a second save cannot start while one is pending; each listener
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("StatusID") == 1) {
                                // On success the next due stamp comes from the reply. The comment,
                                // survey form and photos are reset, so the next stamp starts
                                // empty.
                                TimeInOut = jsonObject.getString("time_in_out");
                                editComment.setText("");
                                layoutSurvey.setVisibility(View.GONE);
                                arrayMultiImages.clear();
                                rippleViewImage.setVisibility(View.GONE);
                                numImage.setVisibility(View.GONE);
                                // The reply's time field is shown in the confirmation.
                                new SweetAlertDialog(TimeStamp.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("สำเร็จ!")
                                        .setContentText("ลงเวลาเรียบร้อยแล้ว เวลา " + jsonObject.getString("time"))
                                        .setConfirmText("ตกลง")
                                        .show();
                            } else {
                                // A refused stamp leaves the form as it is so the user can retry;
                                // the server's Message is shown when present.
                                new SweetAlertDialog(TimeStamp.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("แจ้งเตือน!")
                                        .setContentText(jsonObject.optString("Message", "ลงเวลาไม่สำเร็จกรุณาลองใหม่"))
                                        .setConfirmText("ตกลง")
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed on failure too; otherwise the non-cancelable spinner would stay on
                // screen.
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(TimeStamp.this, error, "th");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the form body, so the map filled above is what
                // gets sent.
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    //==============================_Dialog_===================================//

    private void ShowDialogTimeStamp() {
        final NiftyDialogBuilderTimeStamp dialog = NiftyDialogBuilderTimeStamp.getInstance(this);
        // The title is the current site's name. siteNow is non-null here, because the stamp button
        // opens this dialog only for a found site.
        dialog.withTitle(siteNow.getsite_name_th()).withEffect(Effectstype.Slidetop).isCancelableOnTouchOutside(true);
        dialog.setViewBackgroundStart();
        dialog.setViewBackground(TimeInOut);
        dialog.getRippleTimeIn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Time-in is type "1" whatever TimeInOut says; the button the user presses decides
                // the type.
                SaveTimeStamp(PathFileServers.Path_Save_TimeStamp, "1", new HashMap<String, String>());
            }
        });
        dialog.getRippleTimeOut().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Time-out is type "2".
                SaveTimeStamp(PathFileServers.Path_Save_TimeStamp, "2", new HashMap<String, String>());
            }
        });
        dialog.show();
    }

    /**
     * A fixed-area site: stamp the time (in or out, as due) or open the plot survey form.
     */
    private void ShowDialogFixArea() {
        final NiftyDialogBuilderTimeStampFixId dialog = NiftyDialogBuilderTimeStampFixId.getInstance(this);
        dialog.withTitle(siteNow.getsite_name_th()).withEffect(Effectstype.Slidetop).isCancelableOnTouchOutside(true);
        dialog.setViewBackgroundStart(TimeInOut);
        dialog.getRippleTime().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Here the type is TimeInOut itself, so this button sends whichever stamp the
                // server says is due.
                SaveTimeStamp(PathFileServers.Path_Save_TimeStamp_Fix_area, TimeInOut, new HashMap<String, String>());
            }
        });
        dialog.getRippleTimeSurvey().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setViewBackground(TimeInOut, "1");
                dialog.dismiss();
                // Nothing is sent yet. The survey form opens, and SaveSurvey posts the stamp later
                // to the survey URL with TimeInOut.
                layoutSurvey.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Outside every site: a reason is needed, then check-in, time-in or time-out.
     */
    private void ShowDialogSpecial() {
        // Read once and captured, so text typed after the dialog opens is not sent.
        final String comment = editComment.getText().toString().trim();
        // An empty reason stops here with an error on the box and no dialog.
        if (comment.isEmpty()) {
            editComment.setError("กรุณาระบุเหตุผล");
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุเหตุผลการลงเวลานอกสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        final NiftyDialogBuilderTimeStampSpecial dialog = NiftyDialogBuilderTimeStampSpecial.getInstance(this);
        dialog.withTitle("ลงเวลานอกสถานที่").withEffect(Effectstype.Slidetop).isCancelableOnTouchOutside(true);
        dialog.setViewBackgroundStart();
        dialog.setViewBackgroundSpecial(TimeInOut);
        // Each button gets its own listener from SaveSpecial with the same comment; check-in is
        // type "3".
        dialog.getRippleCheckIn().setOnClickListener(SaveSpecial(dialog, "3", comment));
        dialog.getRippleTimeIn().setOnClickListener(SaveSpecial(dialog, "1", comment));
        dialog.getRippleTimeOut().setOnClickListener(SaveSpecial(dialog, "2", comment));
        dialog.show();
    }

    /**
     * Builds a click listener that closes the dialog and posts a special stamp. A new params map
     * is made per click, because SaveTimeStamp adds to the map it is given.
     */
    private View.OnClickListener SaveSpecial(final NiftyDialogBuilderTimeStampSpecial dialog, final String type, final String comment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("comment", comment);
                SaveTimeStamp(PathFileServers.Path_Save_TimeStamp_Special, type, params);
            }
        };
    }

    //==============================_Survey_===================================//

    private void SaveSurvey() {
        // Only the customer's first name and at least one photo are required; surname, ID card and
        // phone may be empty.
        if (editCusName.getText().toString().trim().isEmpty()) {
            editCusName.setError("กรุณาระบุชื่อลูกค้า");
            return;
        }
        if (arrayMultiImages.isEmpty()) {
            TastyToast.makeText(getApplicationContext(), "กรุณาถ่ายรูปแปลงอย่างน้อย 1 รูป", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cus_name", editCusName.getText().toString().trim());
        params.put("cus_surname", editCusSurname.getText().toString().trim());
        params.put("cus_id_card", editCusIdCard.getText().toString().trim());
        params.put("cus_tel", editCusTel.getText().toString().trim());
        // num_image tells the server how many image_N keys follow; with three photos it is "3" and
        // the keys are image_1 to image_3.
        params.put("num_image", String.valueOf(arrayMultiImages.size()));
        for (int i = 0; i < arrayMultiImages.size(); i++) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Each photo is compressed to JPEG at quality 80 and encoded in Base64 with NO_WRAP,
            // so the value has no line breaks inside the form field.
            arrayMultiImages.get(i).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, stream);
            params.put("image_" + (i + 1), Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
        }
        // Posted to the fixed-area survey URL with the due stamp type. On success, SaveTimeStamp
        // hides this form and clears the photos.
        SaveTimeStamp(PathFileServers.Path_Save_TimeStamp_Fix_area_survey, TimeInOut, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed camera request with extras is handled; a cancelled capture does not
        // return RESULT_OK and adds nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The capture intent puts its thumbnail under "data".
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                arrayMultiImages.add(new ArrayMultiImage(bitmap));
                // The preview shows the latest photo.
                imageExample.setImageBitmap(bitmap);
                rippleViewImage.setVisibility(View.VISIBLE);
                numImage.setText("+" + arrayMultiImages.size());
                // The counter appears only from the second photo on; after three photos it reads
                // "+3".
                numImage.setVisibility(arrayMultiImages.size() > 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The photos taken so far, three a row; MyAdapterAttachFileSurvey opens and deletes them.
     */
    private void ShowDialogViewGallery() {
        final Dialog DialogView = new Dialog(TimeStamp.this);
        DialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogView.setContentView(R.layout.dialog_view_gallery_image);
        DialogView.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = DialogView.getWindow();
        // Copies the window's attributes, then sets width and height to MATCH_PARENT, so the
        // dialog fills the screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        RecyclerView recyclerViewGallery = DialogView.findViewById(R.id.list_gallery);
        // Three photos per row.
        recyclerViewGallery.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the photo list plus the dialog and the preview views, so it can update
        // them when a photo is removed.
        recyclerViewGallery.setAdapter(new MyAdapterAttachFileSurvey(this, arrayMultiImages, DialogView,
                rippleViewImage, imageExample, numImage));

        ((ImageView) DialogView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogView.dismiss();
            }
        });
        DialogView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates registered with this listener for both providers, so the manager no
        // longer calls a destroyed activity.
        locationManager.removeUpdates(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
