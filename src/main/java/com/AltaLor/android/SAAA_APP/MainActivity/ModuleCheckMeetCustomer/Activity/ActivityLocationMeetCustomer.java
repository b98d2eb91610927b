/*
 * Shows check-in locations on a Google map, with a detail card for the tapped one. onCreate binds
 * the views, reads the intent extras, parses the JSON month into eventDayValueCustomers, sets the
 * title and then requests the map. onMapReady runs later and adds the markers. A marker tap calls
 * SetDetail, which finds the check-in by the marker's tag, fills the card and stores its
 * coordinates in Lat and Long; the navigation button hands those to the Maps app.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayDataMeetCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.EventDayValueCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Map of an employee's check-ins, opened from ActivityCheckMeetCustomer with the loaded month as
 * "json_event", the day shown as "date" and "status_type" "day" (that day only) or "month" (every
 * day). Each check-in is a marker tagged with its NumMAp; tapping one shows its detail card.
 */
public class ActivityLocationMeetCustomer extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The whole parsed month: onMapReady filters it in day mode, while SetDetail searches all of
     * it.
     */
    private ArrayList<EventDayValueCustomer> eventDayValueCustomers = new ArrayList<>();
    private String date, status_type;
    /**
     * Coordinates of the check-in shown in the card, written by SetDetail and read by the
     * navigation click.
     */
    private String Lat, Long;

    private CardView cardDetail;
    private TextView textTypeTime, textDate, textTime, textName, textTel, textComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_meet_customer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cardDetail = findViewById(R.id.layout_detail);
        textTypeTime = findViewById(R.id.type_time);
        textDate = findViewById(R.id.date);
        textTime = findViewById(R.id.time);
        textName = findViewById(R.id.name_survey);
        textTel = findViewById(R.id.tel_survey);
        textComment = findViewById(R.id.comment);

        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        status_type = intent.getStringExtra("status_type");
        // The TypeToken keeps the list's element type, which erasure would otherwise lose, so each
        // element comes back as an EventDayValueCustomer.
        eventDayValueCustomers = new Gson().fromJson(intent.getStringExtra("json_event"),
                new TypeToken<ArrayList<EventDayValueCustomer>>() {}.getType());

        TextView title = findViewById(R.id.title);
        if (status_type.equals("day")) {
            title.setText("ตำแหน่งวันที่ " + CustomApplication.datemonthFull(date));
        } else {
            // Reads date as yyyy-MM-dd: characters 5–6 give the month for its name, and characters
            // 0–3 give the year, plus 543 to show the Buddhist-era year.
            title.setText("ตำแหน่งทั้งเดือน " + CustomApplication.datemonthName(date.substring(5, 7)) + " " + (Integer.parseInt(date.substring(0, 4)) + 543));
        }

        ((MaterialRippleLayout) findViewById(R.id.navigation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation URI takes the destination in q; here it is the latitude and
                // longitude joined by a space.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Lat + " " + Long);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the package sends the intent straight to the Google Maps app instead of
                // offering a chooser.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // The map loads asynchronously, and markers can only be added once onMapReady receives the
        // GoogleMap.
        supportMapFragment.getMapAsync(this);
    }

    /**
     * One marker per check-in with a "lat,lng" log_location; the camera frames them all.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        LatLng last = null;
        int count = 0;
        for (EventDayValueCustomer day : eventDayValueCustomers) {
            // In day mode only the day whose date string equals the chosen date is drawn; in any
            // other mode every day is drawn.
            if (status_type.equals("day") && !date.equals(day.getdate())) {
                continue;
            }
            for (ArrayDataMeetCustomer item : day.getarrayDataMeetCustomers()) {
                // An entry that does not split into exactly two parts gets no marker. An empty
                // log_location splits into one part, so it is skipped.
                String[] latlong = item.getlog_location().split(",");
                if (latlong.length != 2) {
                    continue;
                }
                last = new LatLng(Double.parseDouble(latlong[0].trim()), Double.parseDouble(latlong[1].trim()));
                Marker marker = googleMap.addMarker(new MarkerOptions().position(last)
                        .title(typeName(item))
                        .snippet(CustomApplication.datemonthFull(item.getdate()) + " " + item.gettime() + " น."));
                // The tag links the marker back to its check-in; SetDetail matches it against
                // getNumMAp.
                marker.setTag(item.getNumMAp());
                bounds.include(last);
                count++;
            }
        }
        // One point would give a zero-size bounds, so it is centred at zoom 15 instead. With no
        // markers the camera does not move.
        if (count == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 15f));
        } else if (count > 1) {
            // This overload takes the screen's width and height, so the camera can fit the bounds
            // before the map is laid out; 100 is the padding in pixels around the markers.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, 100));
        }

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                SetDetail(marker);
                // Returning false keeps the default marker behaviour, so the title and snippet
                // still pop up and the camera centres on the marker.
                return false;
            }
        });
    }

    /**
     * time_type "2" gets one label and every other value gets the plot-survey label; the marker
     * title and the card both use it.
     */
    private static String typeName(ArrayDataMeetCustomer item) {
        return item.gettime_type().equals("2") ? "ลงเวลานอกสถานที่" : "สำรวจแปลง";
    }

    /**
     * Fills the detail card with the check-in whose NumMAp is the marker's tag.
     */
    private void SetDetail(Marker marker) {
        for (EventDayValueCustomer day : eventDayValueCustomers) {
            for (ArrayDataMeetCustomer item : day.getarrayDataMeetCustomers()) {
                // A marker without a tag matches nothing; otherwise equals compares the tag to the
                // item's NumMAp.
                if (marker.getTag() != null && marker.getTag().equals(item.getNumMAp())) {
                    String[] latlong = item.getlog_location().split(",");
                    Lat = latlong[0].trim();
                    Long = latlong[1].trim();
                    textTypeTime.setText(typeName(item));
                    textDate.setText(CustomApplication.datemonthFull(item.getdate()));
                    textTime.setText(item.gettime() + " น.");
                    // Outside-office check-ins carry no customer, so the name shows "-". An empty
                    // phone or comment also shows "-".
                    textName.setText(item.gettime_type().equals("2") ? "-" : item.getcus_name() + " " + item.getcus_surname());
                    textTel.setText(item.getcus_tel().length() != 0 ? item.getcus_tel() : "-");
                    textComment.setText(item.getcomment().length() != 0 ? item.getcomment() : "-");
                    cardDetail.setVisibility(View.VISIBLE);
                    // Stops at the first match, so when two check-ins share a NumMAp the earlier
                    // one in the list wins.
                    return;
                }
            }
        }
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
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }
}
