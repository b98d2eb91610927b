package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.SphericalUtil;
import com.joooonho.SelectableRoundedImageView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.sdsmdg.tastytoast.TastyToast;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for marking a customer's plot on a map, either as one marker or as a freehand polygon,
 * inside a bottom sheet. Each saved shape is added to a list below the form.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    protected GoogleApiClient googleApiClient;
    private ImageView ImageCancel;
    private SweetSheet mSweetSheet;
    private FrameLayout drawMapView;
    private Polygon polygon;
    private boolean drawing;
    private CardView CardView;
    private AppCompatButton btnCanCeled, btnSave;
    private RelativeLayout rl, LayoutHYBRID, LayoutNORMAR;
    private GoogleMap googleMap;
    private FloatingActionButton FbtnLocation, FbtnMarker, FbtnListmap, FbtnPolygon;
    private MaterialRippleLayout btnSearch;
    private AutoCompleteTextView InputSearchMap, InputQuanSqua, InputQuanRai, InputQuanQuar;
    /**
     * Square metres in one whole area unit. The saved polygon area is divided by this.
     */
    private double SquareMeterRai = 1600;
    /**
     * Number of sub-units in one whole unit. The leftover fraction is multiplied by this.
     */
    private double SquareMeterSqua = 4;
    /**
     * Metres between trees and between rows. Each tree takes 2 * 2 = 4 m² in the estimate.
     */
    private double SpacingTree = 2, SpacingRow = 2;
    private double lng;
    private TextView textNumTree;
    private RecyclerView ListLocation;
    private MyAdapterLocation mAdapterLocation;
    private TextView TextNORMAL, TextHYBRID;
    private SelectableRoundedImageView ImageNORMAL, ImageHYBRID;
    private List<LatLng> ArrayLatLngs;
    private boolean TypeMark;
    private boolean TypePolygon;
    private MarkerOptions marker;
    private ArrayList<ArrayLocation> ArrayLocations;
    private boolean submitForm;
    private LatLng Coordinate;
    private String strLatLng, strTypeLatlng;

    /**
     * Inflates the sheet holding the map, wires every button, and starts the map and the location
     * client.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCustomView() {
        mSweetSheet = new SweetSheet(rl);
        final CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.AlphaAnimation);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.custom_layout_googlemap, null, false);
        customDelegate.setCustomView(view);
        mSweetSheet.setDelegate(customDelegate);
        mSweetSheet.setBackgroundEffect(new DimEffect(4));
        btnCanCeled = view.findViewById(R.id.cancelButton);
        btnSave = view.findViewById(R.id.save);
        btnSearch = view.findViewById(R.id.search);
        InputSearchMap = view.findViewById(R.id.input_searchmap);
        /* xml map */
        drawMapView = view.findViewById(R.id.drawMapView);
        FbtnLocation = view.findViewById(R.id.location);
        FbtnListmap = view.findViewById(R.id.listmap);
        FbtnPolygon = view.findViewById(R.id.polygon);
        FbtnMarker = view.findViewById(R.id.marker);
        CardView = view.findViewById(R.id.card_view);
        ImageCancel = view.findViewById(R.id.cancel);
        ImageNORMAL = view.findViewById(R.id.NORMAL);
        ImageHYBRID = view.findViewById(R.id.HYBRID);
        TextNORMAL = view.findViewById(R.id.TEXT_NORMAL);
        TextHYBRID = view.findViewById(R.id.TEXT_HYBRID);
        LayoutNORMAR = view.findViewById(R.id.R_NORMAR);
        LayoutHYBRID = view.findViewById(R.id.R_HYBRID);

        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.googleMap);
        supportMapFragment.getMapAsync(this);
        MapsInitializer.initialize(this);
        buildGoogleApiClient();

        // Polygon mode and marker mode never stay on together. Starting a polygon first clears old
        // points and shapes, so a new outline never continues a previous one.
        FbtnPolygon.setOnClickListener(new View.OnClickListener() {//คลิกสร้าง polygon
            @Override
            public void onClick(View v) {
                if (!TypePolygon) {
                    ArrayLatLngs.clear();
                    clearAll();//clear Polily line and polygon before draw
                    googleMap.clear();
                    if (TypeMark) StopMarker();
                    StartPolygon();
                } else {
                    StopPolygon();
                }
            }
        });
        // Turns polygon mode off before marker mode starts.
        FbtnMarker.setOnClickListener(new View.OnClickListener() {//คลิกสร้าง marker
            @Override
            public void onClick(View v) {
                if (!TypeMark) {
                    if (TypePolygon) StopPolygon();
                    StartMarker();
                } else {
                    StopMarker();
                }
            }
        });

        // Returning drawing consumes the touch while drawing, so the map does not pan under the
        // finger. Otherwise the touch passes through to the map. Nothing is recorded until
        // googleMap is set, or while submitForm is true.
        drawMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (googleMap != null) {
                    if (drawing && !submitForm) {
                        //Convert x,y coordinates to Lat/Lng
                        int x = Math.round(event.getX());
                        int y = Math.round(event.getY());
                        Point point = new Point(x, y);
                        LatLng draw_coord = googleMap.getProjection().fromScreenLocation(point);
                        switch (event.getAction()) {
                            // Only the drawn shapes are cleared here. Points already collected in
                            // ArrayLatLngs are kept.
                            case MotionEvent.ACTION_DOWN:
                                // Start drawing
                                clearAll();//clear Polily line and polygon before draw
                                break;
                            // Points are taken only from ACTION_MOVE, so a tap without movement
                            // adds none.
                            case MotionEvent.ACTION_MOVE:
                                // Continue drawing
                                ArrayLatLngs.add(draw_coord);
                                drawPolyline();
                                break;
                            case MotionEvent.ACTION_UP:
                                // Complete drawing
                                drawPolygon();
                                break;
                        }
                    }
                }
                return drawing;
            }
        });

        FbtnListmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.setVisibility(View.VISIBLE);
                CardView.bringToFront();
            }
        });

        ImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView.setVisibility(View.GONE);
            }
        });

        ImageNORMAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.typemap));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.White));
                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap_text));
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        ImageHYBRID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.White));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.typemap));
                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap_text));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap));
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });

        // Coordinate stays null until a location fix arrives. Until then the button only shows a
        // toast, and only when CheckGPS returns true.
        FbtnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Coordinate != null) {
                    googleMap.clear();
                    ArrayLatLngs.clear();
                    LoadSearchLocationGPS(Coordinate);
                } else {
                    if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                        TastyToast.makeText(getApplication(), "กำลังค้นหาตำแหน่ง กรุณารอสักครู่", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(InputSearchMap.getWindowToken(),
                        InputMethodManager.RESULT_UNCHANGED_SHOWN);
                // Searching drops any collected points. It then sets the marker flag directly,
                // without calling StartMarker.
                String b = InputSearchMap.getText().toString();
                if (b != null && !b.equals("")) {
                    LoadSearchLocationName(b);
                    ArrayLatLngs.clear();
                    if (!TypeMark) {
                        TypeMark = true;
                    }
                } else {
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุสถานที่ที่ต้องการจะค้นหา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A save needs one point, which is stored as a marker, or three or more, which are
                // stored as a polygon. Exactly two points are rejected because they cannot enclose
                // an area.
                if (ArrayLatLngs.size() != 0 && ArrayLatLngs != null) {
                    if (ArrayLatLngs.size() != 2) {
                        strLatLng = "";
                        // A marker has no area, so the area fields are emptied and the tree
                        // estimate is hidden.
                        if (ArrayLatLngs.size() == 1) {
                            strTypeLatlng = "marker";
                            InputQuanRai.setText("");
                            InputQuanQuar.setText("");
                            InputQuanSqua.setText("");
                            textNumTree.setVisibility(View.GONE);
                        } else if (ArrayLatLngs.size() > 2) {
                            strTypeLatlng = "polygon";
                            // Example: 5000 m² / 1600 = 3.125, formatted "3.125", so the whole
                            // part is 3. The fraction 0.125 * 4 = 0.5, formatted "0.50", which
                            // gives 0 and 50. The three fields show 3, 0 and 50.
                            double acres = SphericalUtil.computeArea(ArrayLatLngs) / SquareMeterRai;//total area m2 / one acres m2
                            String Acres_format = String.format("%.3f", acres);
                            double acre = Double.parseDouble(Acres_format);
                            // Splitting on "." depends on the formatted text using a dot as the
                            // decimal separator. Integer.parseInt fails on any other separator.
                            String[] Rai = Acres_format.split("\\.");
                            int q_Rai = Integer.parseInt(Rai[0]);
                            double sq = acre - q_Rai;
                            String SpareMeter_format = String.format("%.2f", Double.parseDouble(String.format("%.3f", sq)) * SquareMeterSqua);
                            String[] LastRai = SpareMeter_format.split("\\.");
                            int j_LastRai = Integer.parseInt(LastRai[0]);
                            // The two decimal digits of the sub-unit value are shown as a separate
                            // whole number, so 0.50 becomes 50.
                            int j_LastRai2 = Integer.parseInt(LastRai[1]);
                            InputQuanRai.setText("" + q_Rai);
                            InputQuanQuar.setText("" + j_LastRai);
                            InputQuanSqua.setText("" + j_LastRai2);
                            int Tree;
                            try {
                                // Tree count is the area divided by the space per tree, truncated.
                                // Example: 5000 / (2 * 2) = 1250.
                                Tree = (int) (SphericalUtil.computeArea(ArrayLatLngs) / (SpacingTree * SpacingRow));
                            } catch (NumberFormatException e) {
                                Tree = 0;
                                e.printStackTrace();
                            } catch (Exception e) {
                                Tree = 0;
                                e.printStackTrace();
                            }
                            String tree = NumberFormat.getInstance().format(Tree);
                            textNumTree.setVisibility(View.VISIBLE);
                            textNumTree.setText("(พื้นที่นี้สามารถปลูกต้นกล้าตัวอย่างได้ประมาณ " + tree + " ต้น)");
                        }
                        // Points are joined as "lat,lng" pairs separated by "#". For example, two
                        // points give "13.7,100.5#13.8,100.6". The empty-string check keeps a "#"
                        // from appearing before the first pair.
                        for (int i = 0; i < ArrayLatLngs.size(); i++) {
                            double Latitude = ArrayLatLngs.get(i).latitude;
                            double Longitude = ArrayLatLngs.get(i).longitude;
                            String strLat = String.valueOf(Latitude);
                            String strLng = String.valueOf(Longitude);
                            if (strLatLng.equals("")) {
                                strLatLng = strLatLng + strLat + "," + strLng;
                            } else {
                                strLatLng = strLatLng + "#" + strLat + "," + strLng;
                            }
                        }
                        // The adapter is rebuilt over the whole list on each save. It gets the
                        // area fields and the tree text so it can update them.
                        ArrayLocations.add(new ArrayLocation(strTypeLatlng, strLatLng));
                        ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mAdapterLocation = new MyAdapterLocation(ArrayLocations,
                                getApplicationContext(),
                                textNumTree,
                                InputQuanRai,
                                InputQuanQuar,
                                InputQuanSqua);
                        ListLocation.setAdapter(mAdapterLocation);
                        ListLocation.invalidate();
                        // After saving, the sheet closes and the map and points reset. The next
                        // drawing then starts empty.
                        mSweetSheet.dismiss();
                        googleMap.clear();
                        ArrayLatLngs.clear();
                        submitForm = false;
                    } else {
                        Toast.makeText(MenuRegisterCustomerAddressPlan.this, "กรุณาเลือกพิกัด 3 ตำแหน่งขึ้นไป\n" +
                                "เพื่อการแสดงผลในรูปแบบ Polygon", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MenuRegisterCustomerAddressPlan.this, "กรุณาเลือกพิกัดที่ต้องการบันทึก", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Cancel throws away the current points and leaves both drawing modes.
        btnCanCeled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSweetSheet.dismiss();
                googleMap.clear();
                ArrayLatLngs.clear();
                submitForm = false;
                StopPolygon();
                StopMarker();
            }
        });

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Builds the location client with this activity as its connection callbacks and failure
     * listener, then connects at once if it is not already connected.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }
}
