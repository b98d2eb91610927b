package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AddPlanActivity extends AppCompatActivity implements  OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private TextView textQuantityWood;
    private TextView textAverage;
    private TextView textQuantityExplore;
    private AutoCompleteTextView inputAreaExplore;
    private TextView textAreaExplore;
    private TextView textSquareMeter;
    private TextView textQuanRai;
    private TextView textQuanQuar;
    private TextView textQuanSqua;
    private TextView textWidthSpace;
    private TextView textLengthSpace;

    private NumberFormat numberFormat;
    private DecimalFormat decimalFormat;
    private GoogleMap googleMap;
    protected GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    public static String StatusEditArea="0";
    private ProgressDialog progressDialog;

    private AutoCompleteTextView inputQuanRai;
    private AutoCompleteTextView inputQuanQuar;
    private AutoCompleteTextView inputQuanSqua;
    private AutoCompleteTextView inputWidthSpace;
    private AutoCompleteTextView inputLengthSpace;
    private RadioButton radioWoodType1,radioWoodType2;
    private LinearLayout layoutQuanInput,layoutQuanText,layoutSpeacInput,layoutSpeacText,layoutAreaText,layoutAreaInput;
    private MaterialRippleLayout btnEdit;
    private String strQuanRai,strQuanQuar,strQuanSqua,strSquareMeter,strWidthSpace,strLengthSpace,strQuantityWood,strAverage,strAreaExplore,strQuantityExplore,arrayRowsExplores,TypeAction;
    private long UPDATE_INTERVAL, FASTEST_INTERVAL;
     private double tempLatitude, tempLongitude;

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
         if (checkAndRequestPermissionsGPS()) {

                getLastLocation();

        }

        // StatusEditArea is static, so the "1" set elsewhere survives until the next onResume of
        // any instance. It is reset to "0" first so the restore below runs only once per request.
        if(StatusEditArea.equals("1")){
            StatusEditArea="0";

            // For each field, "0" or an empty string means no saved value, and the view keeps its
            // current text.
            if(!strQuanRai.equals("0") && strQuanRai.length() != 0){
                inputQuanRai.setText(strQuanRai);
                textQuanRai.setText(strQuanRai);
            }
            if(!strQuanQuar.equals("0") && strQuanQuar.length() != 0){
                inputQuanQuar.setText(strQuanQuar);
                textQuanQuar.setText(strQuanQuar);
            }
            if(!strQuanSqua.equals("0") && strQuanSqua.length() != 0){
                inputQuanSqua.setText(strQuanSqua);
                textQuanSqua.setText(strQuanSqua);
            }
            if(!strSquareMeter.equals("0") && strSquareMeter.length() != 0){
                // The square meter value is parsed as a double, so text such as "1600.5" is
                // accepted here, unlike the integer-only count fields.
                String SquareMeterFormat =  decimalFormat.format(Double.parseDouble(strSquareMeter));
                textSquareMeter.setText(SquareMeterFormat);
            }
            if(!strWidthSpace.equals("0") && strWidthSpace.length() != 0){
                inputWidthSpace.setText(strWidthSpace);
                textWidthSpace.setText(strWidthSpace);
            }
            if(!strLengthSpace.equals("0") && strLengthSpace.length() != 0){
                inputLengthSpace.setText(strLengthSpace);
                textLengthSpace.setText(strLengthSpace);
            }
            // "-1" is also skipped for the count fields. Any other value must be integer text,
            // because Integer.parseInt is called on it before grouping; for example, "12500" shows
            // as "12,500" with a grouping format.
            if(!strQuantityWood.equals("0") && strQuantityWood.length() != 0){
                if(!strQuantityWood.equals("-1")){
                    String QuantityWoodFormat =  numberFormat.format(Integer.parseInt(strQuantityWood));
                    textQuantityWood.setText(QuantityWoodFormat);
                }


            }
            if(!strAverage.equals("0") && strAverage.length() != 0){
                if(!strAverage.equals("-1")) {
                    String AverageFormat = numberFormat.format(Integer.parseInt(strAverage));
                    textAverage.setText(AverageFormat);
                }
            }
            if(!strAreaExplore.equals("0") && strAreaExplore.length() != 0){
                inputAreaExplore.setText(strAreaExplore);
                textAreaExplore.setText(strAreaExplore);
            }
            if(!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0){

                if(!strQuantityExplore.equals("-1")) {
                    String QuantityExploreFormat =  numberFormat.format(Integer.parseInt(strQuantityExplore));
                    textQuantityExplore.setText(QuantityExploreFormat);
                }

            }

            // TypeAction picks which preferences file holds the saved rows. "edit_offline" and
            // "edit_online" each have their own file, and any other value reads the add-plan file.
            if(TypeAction.equals("edit_offline")) {
                SharedPreferences sharedget = getSharedPreferences("TempDataEditExplorePlanOffline", 0);
                // A missing key returns the default "0", which is treated the same as "no rows
                // stored".
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    // With at least one stored row, CheckKeyDataExploree decides the layout. With
                    // an empty list, the wood type radios are enabled again, the quantity and spec
                    // inputs are shown, the area is shown as text, and the edit button is hidden.
                    if(RowsExploreArray.size() > 0 ){
                        CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }

            }else if(TypeAction.equals("edit_online")){
                SharedPreferences sharedget = getSharedPreferences("TempDataEditExplorePlanOnline", 0);
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    if(RowsExploreArray.size() > 0 ){
                        CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }
            } else{
                SharedPreferences sharedget = getSharedPreferences("TempDataAddExplorePlan", 0);
                arrayRowsExplores = sharedget.getString("arrayRowsExplores", "0");
                if(!arrayRowsExplores.equals("0") && arrayRowsExplores.length() != 0){
                    Gson gsonGet = new Gson();
                    ArrayList<ArrayTempRowsExplore> RowsExploreArray = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<ArrayTempRowsExplore>>(){}.getType();
                    RowsExploreArray = gsonGet.fromJson(arrayRowsExplores, type);

                    if(RowsExploreArray.size() > 0 ){
                            CheckKeyDataExploree(RowsExploreArray);
                    }else{
                        radioWoodType1.setEnabled(true);
                        radioWoodType2.setEnabled(true);
                        layoutQuanInput.setVisibility(View.VISIBLE);
                        layoutQuanText.setVisibility(View.GONE);
                        layoutSpeacInput.setVisibility(View.VISIBLE);
                        layoutSpeacText.setVisibility(View.GONE);
                        layoutAreaText.setVisibility(View.VISIBLE);
                        layoutAreaInput.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.activityResumed();
         // The client is only connected when it exists and is not already connected, so repeated
         // onStart calls do not reconnect it.
         if (googleApiClient != null) {
            if (!googleApiClient.isConnected())
                googleApiClient.connect();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
         // Location updates are stopped before the screen state is written out by setDataToTemp.
         if (googleApiClient.isConnected()) {

            stopLocationUpdates();
        }

        setDataToTemp();
    }

    /**
     * UPDATE_INTERVAL and FASTEST_INTERVAL must be set before this call, because they are read
     * into the request here.
     */
    protected void startLocationUpdates() {

         mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Either fine or coarse permission is enough to register for updates. Without both, no
        // request is made and nothing is reported.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            // Only the last location of each batch is passed on, through the same
            // onLocationChanged used by the LocationListener interface.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(final LocationResult locationResult) {
                    onLocationChanged(locationResult.getLastLocation());
                }

            }, Looper.myLooper());

        }

    }
    // Trigger stop location updates
    public void stopLocationUpdates() {
        // This removes the listener registered through googleApiClient and then disconnects the
        // client. onStart reconnects it.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }
    /**
     * Geocoding runs in doInBackground because Geocoder lookups can block on the network.
     */
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {
        @Override
        protected List<Address> doInBackground(String... locationName) {

            Geocoder geocoder = new Geocoder(getBaseContext());
            List<Address> addresses = null;
            try {
                // At most one result is requested. On IOException the list stays null, and
                // onPostExecute handles that the same as no match.
                addresses = geocoder.getFromLocationName(locationName[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
              // The map is cleared before each search, so only the latest result keeps a marker.
              // progressDialog must already have been created and shown before the task runs,
              // because it is dismissed here.
              googleMap.clear();
            progressDialog.dismiss();
             if(addresses==null || addresses.size()==0){
                Toast.makeText(getBaseContext(), "ไม่พบสถานที่ที่คุณค้นหา", Toast.LENGTH_SHORT).show();
            }

            else{
               for(int i=0;i<addresses.size();i++){

                    Address address = (Address) addresses.get(i);

                     // The found coordinates are kept in tempLatitude and tempLongitude, so later
                     // code sees the last searched place.
                     tempLatitude = address.getLatitude(); tempLongitude = address.getLongitude();


                    MarkerOptions markerOptions = new MarkerOptions();

                    LatLng latLng = new LatLng(tempLatitude, tempLongitude);

                    markerOptions.position(latLng);

                     markerOptions.title("พิกัด : "+ tempLatitude+","+tempLongitude);

                     googleMap.addMarker(markerOptions);
                    // Move the camera to the found location

                     googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));


                }
            }
        }
    }


}
