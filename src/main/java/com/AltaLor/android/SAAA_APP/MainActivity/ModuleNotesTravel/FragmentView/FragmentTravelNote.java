/*
 * Handles one trip at a time for the logged-in user. onCreateView reads the user id and token,
 * opens the trip preferences, wires the two buttons, shows the start or end form by the stored
 * state, and asks the server for the site list. The location listener runs only between onResume
 * and onPause. It updates lastLocation and adds points to the stored route, which makes spTravel
 * the state shared by the listener, the form and both save requests. A start goes straight to
 * SaveStartTravel. An end passes through TravelNoteSaveDelay before SaveEndTravel, which clears
 * the trip and raises LoadEndTravel.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FragmentView;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a business trip: the start (name, place, mile, position) and, later, the end (place, mile,
 * position). The open trip and the route points taken while this screen is shown are kept in the
 * "TravelNote_<user>" preferences until the end is saved.
 */
public class FragmentTravelNote extends Fragment {

    /**
     * Set to "1" when a trip has ended, so the history tab reloads the next time it is shown.
     */
    public static String LoadEndTravel = "0";

    /**
     * showProgress creates a fresh dialog before each save, and both the success and error
     * callbacks of the start and end requests dismiss it.
     */
    private ProgressDialog progressDialog;
    private TextView textStatus;
    private EditText inputTravelName, inputMile;
    private Spinner spinnerPlace;
    private Button btnStart, btnEnd;
    /**
     * TOKEN and UserID are read once in onCreateView and sent with every request. strLanguage only
     * sets the language of the Volley error alerts.
     */
    private String TOKEN, UserID, strLanguage = "th";
    /**
     * spTravel holds travel_id (a non-empty value means a trip is open), travel_name, place_start,
     * mile_start, start_datetime and latlong_text_real.
     */
    private SharedPreferences loginPreferences, spTravel;
    /**
     * Site names for the place spinner; position 0 is the prompt.
     */
    private ArrayList<String> arraySiteName = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * This is the newest fix the screen knows. The listener and readLastKnownLocation write it,
     * and getLatLong and the nearest-site search read it.
     */
    private Location lastLocation;

    /**
     * One registration is made per enabled provider in onResume, and all are removed in onPause.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The fix is kept even when no trip is open, so a later start can use it at once.
            lastLocation = location;
            // Each fix taken while a trip is open joins its route.
            if (spTravel.getString("travel_id", "").length() != 0) {
                String route = spTravel.getString("latlong_text_real", "");
                spTravel.edit().putString("latlong_text_real", route + "@" + location.getLatitude() + "," + location.getLongitude()).apply();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_travel_note, container, false);
        // Without a stored login, USERID and TOKEN are empty, and the trip preferences file
        // becomes "TravelNote_".
        loginPreferences = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = loginPreferences.getString("USERID", "");
        TOKEN = loginPreferences.getString("TOKEN", "");
        // One open trip per user on this device.
        spTravel = getActivity().getSharedPreferences("TravelNote_" + UserID, Context.MODE_PRIVATE);
        locationManager = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        textStatus = contentView.findViewById(R.id.text_status_travel);
        inputTravelName = contentView.findViewById(R.id.input_travel_name);
        spinnerPlace = contentView.findViewById(R.id.spinner_place);
        inputMile = contentView.findViewById(R.id.input_mile);
        btnStart = contentView.findViewById(R.id.btn_start_travel);
        btnEnd = contentView.findViewById(R.id.btn_end_travel);

        // The list is a field, so it outlives the view when the pager recreates it. Reseeding it
        // here keeps GetLatlongAllSite from adding the site names a second time.
        arraySiteName.clear();
        arraySiteName.add("-- เลือกสถานที่ --");
        // The adapter wraps arraySiteName itself, so names added later appear once
        // notifyDataSetChanged is called.
        spinnerPlace.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner_item, arraySiteName));

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = inputTravelName.getText().toString().trim();
                if (name.length() == 0) {
                    TastyToast.makeText(getActivity(), "กรุณาระบุชื่อการเดินทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                // Each check runs only if the one before it passed, so only the first missing
                // value gives a toast. With no place chosen, getMile and getLatLong are skipped
                // and latlong stays null.
                String place = getPlace();
                Double mile = place == null ? null : getMile();
                String latlong = mile == null ? null : getLatLong();
                if (latlong == null) {
                    return;
                }
                showProgress();
                // mile cannot be null here, because a non-null latlong means every earlier check
                // passed, so it unboxes to the double parameter.
                SaveStartTravel(name, place, mile, latlong);
            }
        });

        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String place = getPlace();
                Double mile = place == null ? null : getMile();
                if (mile == null) {
                    return;
                }
                // The end reading is compared with the stored start, which is "0" if none is
                // stored. With a start of "1200.0", an end of 1150 is rejected, while 1200 is
                // accepted.
                if (mile < Double.parseDouble(spTravel.getString("mile_start", "0"))) {
                    TastyToast.makeText(getActivity(), "เลขไมล์สิ้นสุดต้องไม่น้อยกว่าเลขไมล์เริ่มต้น", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                String latlong = getLatLong();
                if (latlong == null) {
                    return;
                }
                showProgress();
                // The Handler is created here on the UI thread, so any work TravelNoteSaveDelay
                // posts through it runs on that thread.
                new Thread(new TravelNoteSaveDelay(FragmentTravelNote.this, new Handler(), place, mile, latlong)).start();
            }
        });

        // Asked once per opening; onResume starts the updates once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // The form is set to match the stored trip first. The site list arrives later, and its
        // selection replaces the reset done in setViewTravel.
        setViewTravel();
        // On first creation onResume runs after this returns, so the nearest site can be picked
        // only if lastLocation is set by the time the response arrives.
        GetLatlongAllSite();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getProviders(true) lists only the providers enabled now. Each one gets updates at
            // most every 10000 ms and after at least 20 m of movement, and a provider enabled
            // later is picked up only at the next resume.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 10000, 20, locationListener);
            }
            // This seeds lastLocation from cached fixes instead of waiting for the first update.
            readLastKnownLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fixes that happen while the screen is paused never reach the route.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Shows the start form when no trip is open, otherwise the open trip and the end form.
     */
    private void setViewTravel() {
        // Mile and place are reset in both states, so the values typed for a start do not carry
        // into the end form.
        inputMile.setText("");
        spinnerPlace.setSelection(0);
        // An empty travel_id is the only sign that no trip is open. SaveStartTravel sets it, and
        // SaveEndTravel clears every key.
        if (spTravel.getString("travel_id", "").length() == 0) {
            textStatus.setText("ยังไม่มีการเดินทาง กรุณาระบุข้อมูลเพื่อเริ่มการเดินทาง");
            inputTravelName.setText("");
            inputTravelName.setVisibility(View.VISIBLE);
            inputMile.setHint("เลขไมล์เริ่มต้น");
            btnStart.setVisibility(View.VISIBLE);
            btnEnd.setVisibility(View.GONE);
        } else {
            textStatus.setText("กำลังเดินทาง : " + spTravel.getString("travel_name", "")
                    + "\nเริ่ม " + spTravel.getString("start_datetime", "") + " ที่ " + spTravel.getString("place_start", "")
                    + "\nเลขไมล์เริ่มต้น " + spTravel.getString("mile_start", ""));
            inputTravelName.setVisibility(View.GONE);
            inputMile.setHint("เลขไมล์สิ้นสุด");
            btnStart.setVisibility(View.GONE);
            btnEnd.setVisibility(View.VISIBLE);
        }
    }

    private String getPlace() {
        // Position 0 is the prompt and -1 means nothing is selected, so both are rejected.
        if (spinnerPlace.getSelectedItemPosition() <= 0) {
            TastyToast.makeText(getActivity(), "กรุณาเลือกสถานที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return null;
        }
        // The site's name, not an id, is what is stored and sent as the place.
        return arraySiteName.get(spinnerPlace.getSelectedItemPosition());
    }

    private Double getMile() {
        try {
            // Any text Double.parseDouble accepts passes, such as "1234.5". Empty text throws and
            // leads to the toast.
            return Double.parseDouble(inputMile.getText().toString().trim());
        } catch (NumberFormatException e) {
            TastyToast.makeText(getActivity(), "กรุณาระบุเลขไมล์", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return null;
        }
    }

    /**
     * The current position as "lat,lng": the last fix received, else the last one any enabled
     * provider knows. Null (with a toast) when there is none or no location permission.
     */
    private String getLatLong() {
        // Cached fixes are read again only while no fix is known and the permission is granted.
        if (lastLocation == null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLastKnownLocation();
        }
        if (lastLocation == null) {
            TastyToast.makeText(getActivity(), "ไม่พบตำแหน่งปัจจุบัน กรุณาเปิด GPS", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return null;
        }
        // For example, "13.75,100.5", built from Double's default text form.
        return lastLocation.getLatitude() + "," + lastLocation.getLongitude();
    }

    private void readLastKnownLocation() {
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Across all providers the newest fix by getTime wins, and a cached fix older than
            // lastLocation is ignored.
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Loads the company sites into the place spinner and selects the one nearest to the current
     * position, when it is known.
     */
    private void GetLatlongAllSite() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_notetravel.php?mode=getLatlongAllSite", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any StatusID other than 1 leaves only the prompt in the spinner.
                    if (jsonObject.getInt("StatusID") != 1) {
                        TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                    JSONArray arraySite = jsonObject.getJSONArray("arraySite");
                    // nearest stays 0, the prompt, when no position is known or no site has a
                    // point that can be used.
                    int nearest = 0;
                    float nearestDistance = Float.MAX_VALUE;
                    for (int i = 0; i < arraySite.length(); i++) {
                        JSONObject site = arraySite.getJSONObject(i);
                        // Every site is listed, but only sites whose latlong splits into exactly
                        // two parts take part in the distance search.
                        arraySiteName.add(site.getString("site_name"));
                        String[] point = site.getString("latlong").split(",");
                        if (lastLocation != null && point.length == 2) {
                            float[] distance = new float[1];
                            // distanceBetween writes the distance in metres into distance[0].
                            Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(),
                                    Double.parseDouble(point[0]), Double.parseDouble(point[1]), distance);
                            if (distance[0] < nearestDistance) {
                                nearestDistance = distance[0];
                                // The offset is 1 because the prompt holds spinner position 0, so
                                // the site at arraySite index 2 is spinner position 3.
                                nearest = i + 1;
                            }
                        }
                    }
                    ((ArrayAdapter) spinnerPlace.getAdapter()).notifyDataSetChanged();
                    // This overrides any place the user chose before the response arrived.
                    spinnerPlace.setSelection(nearest);
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, strLanguage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_ID", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * The mile is sent as String.valueOf of a double, so 1200 goes out as "1200.0", and the same
     * text is stored as mile_start.
     */
    private void SaveStartTravel(final String travel_name, final String place_start, final double mile_start, final String latlong_start) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_notetravel.php?mode=SaveStartTravel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes whatever the StatusID is.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("StatusID") == 1) {
                        // The route starts at the start point; fixes taken later are added to it.
                        spTravel.edit().putString("travel_id", jsonObject.getString("travel_id"))
                                .putString("travel_name", travel_name)
                                .putString("place_start", place_start)
                                .putString("mile_start", String.valueOf(mile_start))
                                .putString("start_datetime", jsonObject.getString("start_date") + " " + jsonObject.getString("start_time"))
                                .putString("latlong_text_real", latlong_start)
                                .apply();
                        // apply updates the in-memory preferences at once, so setViewTravel
                        // already sees the new travel_id and shows the end form.
                        setViewTravel();
                        TastyToast.makeText(getActivity(), "บันทึกเริ่มการเดินทางเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    } else {
                        // The preferences are left untouched, so no trip is opened and the user
                        // can press start again.
                        TastyToast.makeText(getActivity(), "บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, strLanguage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_ID", UserID);
                params.put("travel_name", travel_name);
                params.put("place_start", place_start);
                params.put("mile_start", String.valueOf(mile_start));
                params.put("latlong_start", latlong_start);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Saves the end of the open trip with its route (the points kept since the start, then the
     * end point). Called by TravelNoteSaveDelay on the UI thread.
     */
    public void SaveEndTravel(final String place_end, final double mile_end, final String latlong_end) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_notetravel.php?mode=SaveEndTravel", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("StatusID") == 1) {
                        // Clearing removes travel_id and the route, so the listener stops adding
                        // points and the form returns to the start state.
                        spTravel.edit().clear().apply();
                        LoadEndTravel = "1";
                        setViewTravel();
                        TastyToast.makeText(getActivity(), "บันทึกสิ้นสุดการเดินทางเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    } else {
                        // The open trip and its route stay stored, so the end can be saved again.
                        TastyToast.makeText(getActivity(), "บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, strLanguage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_ID", UserID);
                // Volley calls getParams when it sends the request, so travel_id and the route are
                // read from the preferences at that moment.
                params.put("travel_id", spTravel.getString("travel_id", ""));
                params.put("place_end", place_end);
                params.put("mile_end", String.valueOf(mile_end));
                params.put("latlong_end", latlong_end);
                params.put("latlong_text_real", spTravel.getString("latlong_text_real", "") + "@" + latlong_end);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
