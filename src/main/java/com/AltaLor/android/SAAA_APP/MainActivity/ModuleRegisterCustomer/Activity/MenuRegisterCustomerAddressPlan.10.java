package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayAttachmentFilePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayFactoryRegisterAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterImage;
import com.AltaLor.android.SAAA_APP.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.mingle.sweetpick.SweetSheet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking a planting plot. The user long-presses on a hybrid map to draw its outline
 * and can choose one saved plan from a list to fill the form.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private GoogleMap googleMap;
    private MyAdapterImage mAdapterPathImage;
    private MarkerOptions markLocation;
    private MarkerOptions marker;
    private ArrayList<ArrayPathImage> ArrayPathImage;
    /**
     * Points in tap order, which become the polygon's vertices.
     */
    private List<LatLng> ArrayLatLngs;
    private boolean TypeMark;
    private AutoCompleteTextView InputQuanQuar;
    private AutoCompleteTextView InputQuanRai;
    private AutoCompleteTextView InputQuanSqua;
    private RecyclerView ListImage;

    /**
     * Called when the map is ready.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        //เรียกใช้งาน Moveto Center เพื่อขยับแผนที่ไปยังจุดที่ต้องการ
        LatLng latLngCenter = new LatLng(13.765118, 100.538225);
        // The map opens on a fixed point at zoom 7 until the first location fix moves it.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCenter, 7));
        //สำหรับการเรียกใช้ MyLocation
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the method returns here, so the tap and
            // long-press listeners below are never installed and the map stays view-only until
            // onMapReady runs again.
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // A plain tap on the map hides the card.
                CardView.setVisibility(View.GONE);
            }

        });//onClickMap
        this.googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng point) {
                if (MenuRegisterCustomerAddressPlan.this.googleMap != null) {
                    // Long presses add points only while TypeMark is true.
                    if (TypeMark) {
                        //เรียกใช้งาน Function StopMarker เพื่อปิด Marker ที่เก็บไว้
                        StopMarker();
                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.strokeColor(ContextCompat.getColor(MenuRegisterCustomerAddressPlan.this, R.color.colorThemeAccent));
                        polygonOptions.fillColor(ContextCompat.getColor(MenuRegisterCustomerAddressPlan.this, R.color.colorDrawFill));
                        polygonOptions.strokeWidth(2);
                        // clear() wipes every shape, so all stored points are redrawn as green
                        // markers on each long press. The new point is then added last as a
                        // default marker and as the final polygon vertex.
                        MenuRegisterCustomerAddressPlan.this.googleMap.clear();
                        for (int i = 0; i < ArrayLatLngs.size(); i++) {
                            LatLng latLng = ArrayLatLngs.get(i);
                            double lat = latLng.latitude;
                            double lng = latLng.longitude;
                            polygonOptions.add(new LatLng(lat, lng));
                            markLocation = new MarkerOptions()
                                    .position(new LatLng(lat, lng))
                                    .title("พิกัด : " + lat + "," + lng)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                            MenuRegisterCustomerAddressPlan.this.googleMap.addMarker(markLocation);
                        }
                        double lat = point.latitude;
                        double lng = point.longitude;
                        polygonOptions.add(new LatLng(lat, lng));
                        marker = new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .title("พิกัด : " + lat + "," + lng);
                        MenuRegisterCustomerAddressPlan.this.googleMap.addMarker(marker);
                        MenuRegisterCustomerAddressPlan.this.googleMap.addPolygon(polygonOptions);
                        // The point is stored only after drawing, so the loop above never draws it
                        // twice. ArrayLatLngs must already be non-null here.
                        ArrayLatLngs.add(point);
                        LoadSearchLocationGPS(point);
                    }
                }
            }
        });

    }//end on Map

    //******------สำหรับการเชื่อมต่อ Google API เพื่อเรียกใช้งาน Location GPS-----*****//
    protected GoogleApiClient googleApiClient;
    double latAddress;
    double lngAddress;
    private LatLng Coordinate;
    private double lat;
    private double lng;
    /**
     * Counts camera moves made from location fixes, so the map follows the user only once.
     */
    private int intLocationZoom;
    private LocationRequest mLocationRequest;
    private long UPDATE_INTERVAL;
    private long FASTEST_INTERVAL;

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both report resumed, and onPause, onStop and onDestroy all report
        // paused, so one lifecycle pass makes several calls.
        MyApplication.activityResumed();
        // The permission request is built from listPermissionsNeeded as it stands after the check.
        // Request code 123 identifies the result.
        if (checkAndRequestPermissions() == false) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), 123);
        } else {
            getLastLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopLocationUpdates also disconnects the client. Only onStart connects it again.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        // setToTemp runs on every pause as well as on leaving through the home button.
        setToTemp();
        MyApplication.activityPaused(getApplication());
    }

    /* Remove the locationlistener updates when Activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /* Connect the Google API client when Activity is started */
    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.activityResumed();
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        }
    }

    /* Remove the locationlistener updates when Activity is stopped */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        MyApplication.activityPaused(getApplication());
    }

    /* Request location updates */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // googleMap is set only in onMapReady, so calling this before the map is ready throws a
        // NullPointerException.
        googleMap.setMyLocationEnabled(true);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // FusedLocationService
        FusedLocationProviderClient mFusedLocationProviderClient;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Callbacks run on the looper of the calling thread. This must be the main thread, because
        // onLocationChanged touches views and the map.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // getLastLocation() may return null. onLocationChanged ignores a null
                        // location.
                        onLocationChanged(locationResult.getLastLocation());
                    }
                },
                Looper.myLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Coordinate = new LatLng(location.getLatitude(),
                    location.getLongitude());
            lat = location.getLatitude();
            lng = location.getLongitude();

            if (Coordinate != null) {

                // Both buttons are enabled only once a non-null fix has arrived.
                FbtnListmap.setEnabled(true);
                FbtnLocation.setEnabled(true);

                // With the field at its default of 0, only the first fix animates the camera to
                // zoom 15 over 3000 ms and sets the counter to 1. Later fixes leave the camera
                // where the user put it.
                if (intLocationZoom != 1) {
                    intLocationZoom = intLocationZoom + 1;
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 15), 3000, null);
                }
            }
            //สำหรับการเรียกใช้ MyLocation

            if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else {
                // The my-location layer is turned on again on each fix while either permission is
                // held.
                googleMap.setMyLocationEnabled(true);
            }

        }
    }

    /**
     * Remove the locationlistener updates and disconnect the Google API client
     */
    public void stopLocationUpdates() {
        if (googleApiClient.isConnected()) {
            // Updates are removed while the client is still connected, and the client is
            // disconnected only after that.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    //สำหรับการ Call ใช้การดึงข้อมูล
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {

        // Invoked by execute() method of this object
        @Override
        protected List<Address> doInBackground(String... locationName) {
            // The lookup runs off the main thread. An IOException leaves addresses null, and
            // onPostExecute handles that case.
            Geocoder geocoder = new Geocoder(getBaseContext());
            List<Address> addresses = null;
            try {
                // Getting a maximum of 1 Address that matches the input text
                addresses = geocoder.getFromLocationName(locationName[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The map is cleared before the result is checked, so drawn points and the polygon
            // disappear even when no place is found.
            googleMap.clear();
            if (addresses == null || addresses.size() == 0) {
                Toast.makeText(getBaseContext(), "ไม่พบสถานที่ที่คุณค้นหา", Toast.LENGTH_SHORT).show();
            }
            //Looping The Address on Matchies
            else {
                for (int i = 0; i < addresses.size(); i++) {
                    // address keeps the last match, which is the only one because at most one is
                    // requested.
                    address = addresses.get(i);
                    latAddress = address.getLatitude();
                    lngAddress = address.getLongitude();
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    RadiusCustomerLocation(latAddress, lngAddress, latLng);
                }
            }
        }

    }

    private Address address;

    private List<String> listPermissionsNeeded;

    //*** การดึงข้อมูลจาก Device เข้ามาแสดง หลังจากเลือกข้อมูลแล้ว *** //
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
    private FloatingActionButton FbtnLocation, FbtnListmap;
    private CardView CardView;
    private SweetSheet mSweetSheet;
    /**
     * Id of the selected plan, or "" after the user cancels the selection.
     */
    private String PlanID;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SweetSheet mSweetSheets = mSweetSheet;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Back first closes the open sheet. Only a second press saves state with setToTemp
                // and leaves the activity.
                if (mSweetSheets.isShow()) {
                    mSweetSheets.dismiss();
                } else if (!mSweetSheets.isShow()) {
                    setToTemp();
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //แสดง View SelectData
    public class MyAdapterDataPlanSurvey extends RecyclerView.Adapter<MyAdapterDataPlanSurvey.MyViewHolder> {
        private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
        private Context context;

        public MyAdapterDataPlanSurvey(ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans, Context context) {
            this.context = context;
            this.arrayFactoryRegisterAddressPlans = arrayFactoryRegisterAddressPlans;
        }

        @NonNull
        @Override
        public MyAdapterDataPlanSurvey.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null parent, the layout params on the item's root view in XML are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_data_plan_survey, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapterDataPlanSurvey.MyViewHolder holder, final int position) {
            final ArrayFactoryRegisterAddressPlan ArrFactor = arrayFactoryRegisterAddressPlans.get(position);
            //แสดงข้อมูล
            holder.textNumberPlan.setText("แปลงปลูกที่ " + (position + 1));
            String Rai = "";
            String Quar = "";
            String Squa = "";
            // Empty amounts are shown as 0. For example, "5", "" and "20" display as "5 ไร่ 0 งาน
            // 20 ตารางวา". The getters must not return null.
            if (ArrFactor.getquan_rai().length() == 0) {
                Rai = "0 ไร่";
            } else {
                Rai = ArrFactor.getquan_rai() + " ไร่";
            }
            if (ArrFactor.getquan_quar().length() == 0) {
                Quar = "0 งาน";
            } else {
                Quar = ArrFactor.getquan_quar() + " งาน";
            }
            if (ArrFactor.getquan_squa().length() == 0) {
                Squa = "0 ตารางวา";
            } else {
                Squa = ArrFactor.getquan_squa() + " ตารางวา";
            }
            holder.textRai.setText(Rai + " " + Quar + " " + Squa);

            // A status outside "0", "1" and "2" hides the whole header. In that case the button
            // visibility is not changed.
            if (ArrFactor.getStatusUse().equals("0")) {   //ยังไม่ได้เลือก
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.textUse.setVisibility(View.GONE);
            } else if (ArrFactor.getStatusUse().equals("1")) { //เลือกแล้ว
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.textUse.setVisibility(View.GONE);
            } else if (ArrFactor.getStatusUse().equals("2")) { //ไม่สามารถเลือกได้
                holder.layoutHead.setVisibility(View.VISIBLE);
                holder.btnSelect.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.textUse.setVisibility(View.VISIBLE);
            } else {
                holder.layoutHead.setVisibility(View.GONE);
            }
            // Listeners are rebound on every bind so that each click acts on the row's current
            // item, not on one from a recycled view.
            holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckSelect(v, ArrFactor);
                }
            });
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears PlanID and this row's status, then redraws all rows so the
                    // select button shows again.
                    PlanID = "";
                    ArrFactor.setStatusUse("0");
                    MyAdapterDataPlanSurvey.this.notifyDataSetChanged();
                    clearForm();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayFactoryRegisterAddressPlans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layoutHead;
            public ImageView ImagePlan;
            public Button btnSelect;
            public Button btnCancel;
            public TextView textNumberPlan;
            public TextView textRai;
            public TextView textUse;

            public MyViewHolder(View view) {
                super(view);
                layoutHead = (LinearLayout) view.findViewById(R.id.linearLayout1);
                ImagePlan = (ImageView) view.findViewById(R.id.image_plan);
                btnSelect = (Button) view.findViewById(R.id.select);
                btnCancel = (Button) view.findViewById(R.id.cancel);
                textNumberPlan = (TextView) view.findViewById(R.id.number_plan);
                textRai = (TextView) view.findViewById(R.id.QuanRai);
                textUse = (TextView) view.findViewById(R.id.text_use);
            }
        }

        /**
         * At most one row may have status "1". If a row is already selected, the user must confirm
         * before the choice moves. Otherwise the row is selected at once.
         */
        private void CheckSelect(View v, final ArrayFactoryRegisterAddressPlan ArrFactor) {
            String Status = "0";
            for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                if (arrayFactoryRegisterAddressPlans.get(i).getStatusUse().equals("1")) {
                    Status = "1";
                    break;
                }
            }
            if (Status.equals("1")) {
                SweetAlertDialog sweet = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweet.setTitleText("แจ้งเตือน !");
                sweet.setContentText("คุณต้องการใช้ข้อมูลนี้ใช่หรือไม่?");
                sweet.setCancelText("ยกเลิก");
                sweet.showCancelButton(true);
                sweet.setConfirmText("ยืนยัน");
                sweet.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog is closed first, so the list refresh and slide change happen
                        // behind it.
                        sDialog.dismiss();
                        // Every row is reset to "0" before the chosen one is set to "1", which
                        // keeps the single-selection rule.
                        for (int i = 0; i < arrayFactoryRegisterAddressPlans.size(); i++) {
                            arrayFactoryRegisterAddressPlans.get(i).setStatusUse("0");
                        }
                        // The chosen plan's id, amounts, images and coordinates are copied into
                        // the form before the list is refreshed.
                        PlanID = ArrFactor.getplan_id();
                        ArrFactor.setStatusUse("1");
                        InputQuanRai.setText(ArrFactor.getquan_rai());
                        InputQuanQuar.setText(ArrFactor.getquan_quar());
                        InputQuanSqua.setText(ArrFactor.getquan_squa());
                        setArrayPlan(ArrFactor);
                        setDataLatlong(ArrFactor.getlatlong_type(), ArrFactor.getlatlong_text());
                        MyAdapterDataPlanSurvey.this.notifyDataSetChanged();
                        setSlide();
                    }
                });
                sweet.show();
            } else {
                PlanID = ArrFactor.getplan_id();
                ArrFactor.setStatusUse("1");
                InputQuanRai.setText(ArrFactor.getquan_rai());
                InputQuanQuar.setText(ArrFactor.getquan_quar());
                InputQuanSqua.setText(ArrFactor.getquan_squa());
                setArrayPlan(ArrFactor);
                setSlide();
                setDataLatlong(ArrFactor.getlatlong_type(), ArrFactor.getlatlong_text());
                this.notifyDataSetChanged();
            }
        }

        private void setArrayPlan(ArrayFactoryRegisterAddressPlan ArrFactoryRegisterAddress) {
            ArrayPathImage = new ArrayList<>();
            for (int x = 0; x < ArrFactoryRegisterAddress.getarrayFacAttachmentFilePlans().size(); x++) {
                ArrayAttachmentFilePlan ArrFactoryListAttached = (ArrayAttachmentFilePlan) ArrFactoryRegisterAddress.getarrayFacAttachmentFilePlans().get(x);
                // The class name is fully qualified because the field ArrayPathImage hides the
                // imported class of the same name inside this scope.
                ArrayPathImage.add(new com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage(ArrFactoryListAttached.getattach_path(), lat + "," + lng, ArrFactoryListAttached.getattach_name(), ArrFactoryListAttached.getattach_path_ftp(), "1"));
            }
            // With no attachments, the RecyclerView is left untouched and keeps whatever adapter
            // and images it already had.
            if (ArrayPathImage.size() != 0) {
                //การประกาศ Layout Manager ให้แสดงรายการแนวนอน
                RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                manager.setAutoMeasureEnabled(true);
                // The recycled pool is emptied before the new layout manager and adapter are
                // attached, so holders from the previous list are not reused.
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(manager);
                mAdapterPathImage = new MyAdapterImage(ArrayPathImage, getApplicationContext());
                ListImage.setAdapter(mAdapterPathImage);
                ListImage.invalidate();
            }
        }

    }

}//end class Main
