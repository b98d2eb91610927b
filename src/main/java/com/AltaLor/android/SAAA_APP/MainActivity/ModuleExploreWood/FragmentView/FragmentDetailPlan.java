/*
 * Shows a read-only summary of one planting plan: owner, ID number, phone, two addresses, a map
 * pin, a horizontal strip of plan images, and area and quantity figures. onCreateView inflates the
 * layout and binds the views, the map and the image list. It then reads the Activity's intent
 * extra "type" and calls SetDataViewOnline for "online" or SetDataViewoffline for "offline"; the
 * two differ only in which SharedPreferences file they read. Each treats the default "0" or an
 * empty string as an absent value and writes formatted text into the views. The map is filled in
 * an async callback that passes the coordinates to setDataView, and the lifecycle overrides
 * forward pause, resume and destroy to the map view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterViewImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Fragment that only displays data: it writes to its views and never saves anything back to the
 * preferences it reads.
 */
public class FragmentDetailPlan extends Fragment {

    private View v;
    /**
     * Replaced by the list that Gson parses from the stored "arrayImagePlans" JSON; it is what the
     * image adapter shows.
     */
    private ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<ArrayTempImagePlan>();

    /**
     * Needs onCreate and onResume before getMapAsync, and pause/destroy calls from this fragment's
     * lifecycle, because a bare MapView does not follow the host's lifecycle by itself.
     */
    private CustomMapView map;
    private RecyclerView ListImage;
    private TextView textPlanName,textName,textTel,textCusAddress,textAddress,textIdCard,textwoodType,textAreaExplore,textQuantityExplore
            ,textQuanRai,textQuar,textSqua,textSquareMeter,textWidthSpace,textQuantityWood,textAverage;


    /**
     * sp holds the login preferences read in onCreateView; the data methods declare their own
     * local sp that shadows this field.
     */
    private SharedPreferences sp,spLanguage;
    private String UserID,TOKEN;
    /**
     * Static, so the value read from "TempLanguage" in onCreateView is shared by every instance of
     * this fragment; it starts as "th" before any read.
     */
    private static String Language = "th";

    //Set Default
    private Boolean isVisible = false,isStarted = false;

    /**
     * Both formats are built in onCreateView before either data method runs; the data methods call
     * format on them without a null check.
     */
    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;

    public FragmentDetailPlan() {
    }

    /**
     * Fills every view from the "TempDataEditExplorePlanOnline" preferences file. All keys default
     * to "0", so a missing key and a stored "0" look the same. In most fields either one leaves
     * the view unchanged or shows a placeholder ("-" or "0"), depending on the field.
     */
    private void SetDataViewOnline(){

        // The local sp shadows the field of the same name, so the login preferences are not
        // touched here.
        final SharedPreferences sp = getActivity().getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        String strPlanName = sp.getString("strPlanName","0");
        String strOwnerName = sp.getString("strOwnerName","0");
        String strOwnerSurName = sp.getString("strOwnerSurName","0");
        String strIdCard = sp.getString("strIdCard","0");
        String strOwnerTel = sp.getString("strOwnerTel","0");

        String strCusProvinceName = sp.getString("strCusProvinceName","0");
        String strCusDistrictName = sp.getString("strCusDistrictName","0");
        String strCusSubDistrictName = sp.getString("strCusSubDistrictName","0");
        String strCusAddressNo = sp.getString("strCusAddressNo","0");
        String strCusPostcode = sp.getString("strCusPostcode","0");

        String strProvinceName = sp.getString("strProvinceName","0");
        String strDistrictName = sp.getString("strDistrictName","0");
        String strSubDistrictName = sp.getString("strSubDistrictName","0");
        String strAddressNo = sp.getString("strAddressNo","0");
        String strPostcode = sp.getString("strPostcode","0");


        String latitude = sp.getString("latitude","0");
        String longitude = sp.getString("longitude","0");

        // JSON text of the image list, or "0" when nothing was stored under this key.
        String jsonarrayImagePlans = sp.getString("arrayImagePlans", "0");
        String strwoodType = sp.getString("woodType","0");
        String strQuanRai = sp.getString("strQuanRai","0");
        String strQuanQuar = sp.getString("strQuanQuar","0");
        String strQuanSqua = sp.getString("strQuanSqua","0");
        String strSquareMeter = sp.getString("strSquareMeter","0");
        String strWidthSpace = sp.getString("strWidthSpace","0");
        String strLengthSpace = sp.getString("strLengthSpace","0");
        String strQuantityWood = sp.getString("strQuantityWood","0");
        String strAverage = sp.getString("strAverage","0");
        String strAreaExplore = sp.getString("strAreaExplore","0");
        String strQuantityExplore = sp.getString("strQuantityExplore","0");


        // Unlike most later fields, a missing plan name leaves whatever text the layout gave the
        // view rather than writing "-".
        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            textPlanName.setText(strPlanName);
        }

        // Given name and surname are joined with one space. With only a surname the result starts
        // with a space, and with neither the view is set to an empty string.
        String Name = "";
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            Name += strOwnerName;
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            Name += " " + strOwnerSurName;
        }
        textName.setText(Name);


        // Values shorter than 13 characters are shown unchanged, including the default "0", which
        // has length 1. The second length check repeats what the first already guarantees.
        if(strIdCard.length() != 0 && !strIdCard.equals("")){
            if(strIdCard.length() > 0 && strIdCard.length() < 13){
                textIdCard.setText(strIdCard);
            }
            else {
                // Dashes are inserted from the right, so each offset also counts dashes already
                // added. Trace for "1234567890123": insert at 12 gives "123456789012-3", at 10
                // gives "1234567890-12-3", at 5 gives "12345-67890-12-3", at 1 gives
                // "1-2345-67890-12-3". This is 1-4-5-2-1 grouping for a 13-character value.
                String FormatIdCard1 = new StringBuffer(strIdCard).insert(strIdCard.length() - 1, "-").toString();
                String FormatIdCard2 = new StringBuffer(FormatIdCard1).insert(FormatIdCard1.length() - 4, "-").toString();
                String FormatIdCard3 = new StringBuffer(FormatIdCard2).insert(FormatIdCard2.length() - 10, "-").toString();
                String FormatIdCard4 = new StringBuffer(FormatIdCard3).insert(FormatIdCard3.length() - 15, "-").toString();
                textIdCard.setText(FormatIdCard4);
            }
        }
        else {
            textIdCard.setText("-");
        }

        // A missing phone number leaves the layout's text in place.
        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            textTel.setText(strOwnerTel);
        }

        // The customer address is built from house number, sub-district, district, province and
        // postcode, in that order. Each part is skipped when absent, and the three name parts get
        // fixed Thai prefixes.
        String cus_address = "";
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            cus_address += strCusAddressNo;
        }
        if (!strCusSubDistrictName.equals("0") && strCusSubDistrictName.length() != 0) {
            cus_address += " ต." + strCusSubDistrictName;
        }
        if (!strCusDistrictName.equals("0") && strCusDistrictName.length() != 0) {
            cus_address += " อ." + strCusDistrictName;
        }
        if (!strCusProvinceName.equals("0") && strCusProvinceName.length() != 0) {
            cus_address += " จ." + strCusProvinceName;
        }

        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            cus_address += " " + strCusPostcode;
        }
        textCusAddress.setText(cus_address);

        // Same assembly as the customer address, but from the plot's own location keys.
        String plan_address = "";
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            plan_address += strAddressNo;
        }
        if (!strSubDistrictName.equals("0") && strSubDistrictName.length() != 0) {
            plan_address += " ต." + strSubDistrictName;
        }
        if (!strDistrictName.equals("0") && strDistrictName.length() != 0) {
            plan_address += " อ." + strDistrictName;
        }
        if (!strProvinceName.equals("0") && strProvinceName.length() != 0) {
            plan_address += " จ." + strProvinceName;
        }

        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            plan_address += " " + strPostcode;
        }
        textAddress.setText(plan_address);

        //ใส่ค่าพิกัดแผนที่
        map.onCreate(null);
        // Created with a null state bundle and resumed at once, so the map can render while this
        // fragment's view is still being built.
        map.onResume();
        // The callback runs after this method has returned, so the local latitude and longitude
        // are captured by the inner class. Its parameter named map shadows the MapView field and
        // is the GoogleMap itself.
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                map.getUiSettings().setScrollGesturesEnabled(false);
                map.getUiSettings().setZoomGesturesEnabled(false);
                map.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                // Returning true consumes the marker click, so the Maps SDK neither opens an info
                // window nor recenters the camera. Together with the disabled gestures, this keeps
                // the map as a fixed preview.
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });
                // The marker and camera move are done only here, once the GoogleMap exists.
                setDataView(map, latitude, longitude);
            }
        });


        // The adapter is set only when real JSON was stored. Otherwise the RecyclerView keeps no
        // adapter and shows nothing.
        if (!jsonarrayImagePlans.equals("0") && jsonarrayImagePlans.length() != 0) {
            Gson gson = new Gson();
            arrayImagePlans = new ArrayList<>();
            // The TypeToken gives Gson the generic element type, so the result is a list of
            // ArrayTempImagePlan and not raw maps. The empty list created just before is
            // discarded.
            arrayImagePlans = gson.fromJson(jsonarrayImagePlans, new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType());

            // An empty JSON array skips adapter setup, just like a missing key.
            if (arrayImagePlans.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                // Cached item views are cleared before the new layout manager and adapter are
                // attached, so none from an earlier setup are reused.
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                MyAdapterViewImagePlan adapterShop = new MyAdapterViewImagePlan(arrayImagePlans,getContext());
                ListImage.setAdapter(adapterShop);
                ListImage.invalidate();

            }
        }

        //ค่าทั่วไป


        if(strwoodType.equals("1")){
            // Only the codes "1" and "2" set a label. Any other value, including the default "0",
            // leaves the layout's text unchanged.
            textwoodType.setText("ไม้หน่อ");
        }
        else if(strwoodType.equals("2")){
            textwoodType.setText("ไม้ยอด");
        }
        // These three area parts show "0" rather than "-" when absent, so a plot with no value in
        // one unit still reads as a zero amount.
        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {
            textQuanRai.setText(strQuanRai);
        }
        else {
            textQuanRai.setText("0");
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            textQuar.setText(strQuanQuar);
        }
        else {
            textQuar.setText("0");
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            textSqua.setText(strQuanSqua);
        }
        else {
            textSqua.setText("0");
        }
        // Parsed as a double and shown with two decimals and grouping, e.g. "1234.5" becomes
        // "1,234.50" under the default locale's symbols. A stored value that is not numeric makes
        // parseDouble throw.
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            double DoubleSquareMeter  = Double.parseDouble(strSquareMeter);
            String FormatSquareMeter = decimalFormat.format(DoubleSquareMeter);
            textSquareMeter.setText(FormatSquareMeter);
        }
        else {
            textSquareMeter.setText("-");
        }
        // Both sizes must be present to show the pair; for example "4" and "6" give "4 X 6". If
        // either is absent, the view shows "-".
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0 && !strLengthSpace.equals("0") && strLengthSpace.length() != 0) {

           textWidthSpace.setText(strWidthSpace + " X " + strLengthSpace);
        }
        else {
            textWidthSpace.setText("-");
        }

        // Whole-number text is required because parseInt throws on decimals or other characters.
        // 1234567 is shown as "1,234,567".
        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0) {
            int IntQuantityWood = Integer.parseInt(strQuantityWood);
            String FormatQuantityWood = numberFormat.format(IntQuantityWood);
            textQuantityWood.setText(FormatQuantityWood);
        }
        else {
            textQuantityWood.setText("-");
        }

        if (!strAverage.equals("0") && strAverage.length() != 0) {
            int IntAverage = Integer.parseInt(strAverage);
            String FormatAverage = numberFormat.format(IntAverage);
            textAverage.setText(FormatAverage);
        }
        else {
            textAverage.setText("-");
        }

        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            textAreaExplore.setText(strAreaExplore);
        }
        else {
            textAreaExplore.setText("-");
        }

        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0) {
            int IntQuantityExplore = Integer.parseInt(strQuantityExplore);
            String FormatQuantityExplore = numberFormat.format(IntQuantityExplore);
            textQuantityExplore.setText(FormatQuantityExplore);
        }
        else {
            textQuantityExplore.setText("-");
        }

    }

    /**
     * Same steps and views as SetDataViewOnline, but it reads the "TempDataEditExplorePlanOffline"
     * preferences file. Any change to the display rules has to be made in both methods.
     */
    private void SetDataViewoffline(){
        // Reads the offline copy of the plan with the same key names that the online file uses.
        final SharedPreferences sp = getActivity().getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
        String strPlanName = sp.getString("strPlanName","0");
        String strOwnerName = sp.getString("strOwnerName","0");
        String strOwnerSurName = sp.getString("strOwnerSurName","0");
        String strIdCard = sp.getString("strIdCard","0");
        String strOwnerTel = sp.getString("strOwnerTel","0");

        String strCusProvinceName = sp.getString("strCusProvinceName","0");
        String strCusDistrictName = sp.getString("strCusDistrictName","0");
        String strCusSubDistrictName = sp.getString("strCusSubDistrictName","0");
        String strCusAddressNo = sp.getString("strCusAddressNo","0");
        String strCusPostcode = sp.getString("strCusPostcode","0");

        String strProvinceName = sp.getString("strProvinceName","0");
        String strDistrictName = sp.getString("strDistrictName","0");
        String strSubDistrictName = sp.getString("strSubDistrictName","0");
        String strAddressNo = sp.getString("strAddressNo","0");
        String strPostcode = sp.getString("strPostcode","0");


        String latitude = sp.getString("latitude","0");
        String longitude = sp.getString("longitude","0");

        String jsonarrayImagePlans = sp.getString("arrayImagePlans", "0");
        String strwoodType = sp.getString("woodType","0");
        String strQuanRai = sp.getString("strQuanRai","0");
        String strQuanQuar = sp.getString("strQuanQuar","0");
        String strQuanSqua = sp.getString("strQuanSqua","0");
        String strSquareMeter = sp.getString("strSquareMeter","0");
        String strWidthSpace = sp.getString("strWidthSpace","0");
        String strLengthSpace = sp.getString("strLengthSpace","0");
        String strQuantityWood = sp.getString("strQuantityWood","0");
        String strAverage = sp.getString("strAverage","0");
        String strAreaExplore = sp.getString("strAreaExplore","0");
        String strQuantityExplore = sp.getString("strQuantityExplore","0");


        if (!strPlanName.equals("0") && strPlanName.length() != 0) {
            textPlanName.setText(strPlanName);
        }

        String Name = "";
        if (!strOwnerName.equals("0") && strOwnerName.length() != 0) {
            Name += strOwnerName;
        }
        if (!strOwnerSurName.equals("0") && strOwnerSurName.length() != 0) {
            Name += " " + strOwnerSurName;
        }
        textName.setText(Name);
        // Same ID rule as the online path: fewer than 13 characters are shown as is, and longer
        // values get four dashes.
        if(strIdCard.length() != 0 && !strIdCard.equals("")){
            if(strIdCard.length() > 0 && strIdCard.length() < 13){
                textIdCard.setText(strIdCard);
            }
            else {
                // Offsets count from the right, so a 13-character value ends up as 1-4-5-2-1
                // groups; see the worked trace in the online method.
                String FormatIdCard1 = new StringBuffer(strIdCard).insert(strIdCard.length() - 1, "-").toString();
                String FormatIdCard2 = new StringBuffer(FormatIdCard1).insert(FormatIdCard1.length() - 4, "-").toString();
                String FormatIdCard3 = new StringBuffer(FormatIdCard2).insert(FormatIdCard2.length() - 10, "-").toString();
                String FormatIdCard4 = new StringBuffer(FormatIdCard3).insert(FormatIdCard3.length() - 15, "-").toString();
                textIdCard.setText(FormatIdCard4);
            }
        }
        else {
            textIdCard.setText("-");
        }

        if (!strOwnerTel.equals("0") && strOwnerTel.length() != 0) {
            textTel.setText(strOwnerTel);
        }

        String cus_address = "";
        if (!strCusAddressNo.equals("0") && strCusAddressNo.length() != 0) {
            cus_address += strCusAddressNo;
        }
        if (!strCusSubDistrictName.equals("0") && strCusSubDistrictName.length() != 0) {
            cus_address += " ต." + strCusSubDistrictName;
        }
        if (!strCusDistrictName.equals("0") && strCusDistrictName.length() != 0) {
            cus_address += " อ." + strCusDistrictName;
        }
        if (!strCusProvinceName.equals("0") && strCusProvinceName.length() != 0) {
            cus_address += " จ." + strCusProvinceName;
        }

        if (!strCusPostcode.equals("0") && strCusPostcode.length() != 0) {
            cus_address += " " + strCusPostcode;
        }
        textCusAddress.setText(cus_address);

        String plan_address = "";
        if (!strAddressNo.equals("0") && strAddressNo.length() != 0) {
            plan_address += strAddressNo;
        }
        if (!strSubDistrictName.equals("0") && strSubDistrictName.length() != 0) {
            plan_address += " ต." + strSubDistrictName;
        }
        if (!strDistrictName.equals("0") && strDistrictName.length() != 0) {
            plan_address += " อ." + strDistrictName;
        }
        if (!strProvinceName.equals("0") && strProvinceName.length() != 0) {
            plan_address += " จ." + strProvinceName;
        }

        if (!strPostcode.equals("0") && strPostcode.length() != 0) {
            plan_address += " " + strPostcode;
        }
        textAddress.setText(plan_address);

        //ใส่ค่าพิกัดแผนที่
        map.onCreate(null);
        map.onResume();
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                map.getUiSettings().setScrollGesturesEnabled(false);
                map.getUiSettings().setZoomGesturesEnabled(false);
                map.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });
                setDataView(map, latitude, longitude);
            }
        });


        // The image list comes from offline storage but is bound to the same RecyclerView and
        // adapter class as the online path.
        if (!jsonarrayImagePlans.equals("0") && jsonarrayImagePlans.length() != 0) {
            Gson gson = new Gson();
            arrayImagePlans = new ArrayList<>();
            arrayImagePlans = gson.fromJson(jsonarrayImagePlans, new TypeToken<ArrayList<ArrayTempImagePlan>>() {
            }.getType());

            if (arrayImagePlans.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                ListImage.getRecycledViewPool().clear();
                ListImage.setLayoutManager(layoutManager);
                MyAdapterViewImagePlan adapterShop = new MyAdapterViewImagePlan(arrayImagePlans,getContext());
                ListImage.setAdapter(adapterShop);
                ListImage.invalidate();

            }
        }

        //ค่าทั่วไป


        if(strwoodType.equals("1")){
            textwoodType.setText("ไม้หน่อ");
        }
        else if(strwoodType.equals("2")){
            textwoodType.setText("ไม้ยอด");
        }
        if (!strQuanRai.equals("0") && strQuanRai.length() != 0) {
            textQuanRai.setText(strQuanRai);
        }
        else {
            textQuanRai.setText("0");
        }
        if (!strQuanQuar.equals("0") && strQuanQuar.length() != 0) {
            textQuar.setText(strQuanQuar);
        }
        else {
            textQuar.setText("0");
        }
        if (!strQuanSqua.equals("0") && strQuanSqua.length() != 0) {
            textSqua.setText(strQuanSqua);
        }
        else {
            textSqua.setText("0");
        }
        if (!strSquareMeter.equals("0") && strSquareMeter.length() != 0) {
            double DoubleSquareMeter  = Double.parseDouble(strSquareMeter);
            String FormatSquareMeter = decimalFormat.format(DoubleSquareMeter);
            textSquareMeter.setText(FormatSquareMeter);
        }
        else {
            textSquareMeter.setText("-");
        }
        if (!strWidthSpace.equals("0") && strWidthSpace.length() != 0 && !strLengthSpace.equals("0") && strLengthSpace.length() != 0) {

            textWidthSpace.setText(strWidthSpace + " X " + strLengthSpace);
        }
        else {
            textWidthSpace.setText("-");
        }

        if (!strQuantityWood.equals("0") && strQuantityWood.length() != 0) {
            int IntQuantityWood = Integer.parseInt(strQuantityWood);
            String FormatQuantityWood = numberFormat.format(IntQuantityWood);
            textQuantityWood.setText(FormatQuantityWood);
        }
        else {
            textQuantityWood.setText("-");
        }

        if (!strAverage.equals("0") && strAverage.length() != 0) {
            int IntAverage = Integer.parseInt(strAverage);
            String FormatAverage = numberFormat.format(IntAverage);
            textAverage.setText(FormatAverage);
        }
        else {
            textAverage.setText("-");
        }

        if (!strAreaExplore.equals("0") && strAreaExplore.length() != 0) {
            textAreaExplore.setText(strAreaExplore);
        }
        else {
            textAreaExplore.setText("-");
        }

        if (!strQuantityExplore.equals("0") && strQuantityExplore.length() != 0) {
            int IntQuantityExplore = Integer.parseInt(strQuantityExplore);
            String FormatQuantityExplore = numberFormat.format(IntQuantityExplore);
            textQuantityExplore.setText(FormatQuantityExplore);
        }
        else {
            textQuantityExplore.setText("-");
        }

    }

    /**
     * Places one marker and zooms to it only when both coordinates parse to non-zero numbers. The
     * default "0" strings, and any parse failure, add no marker and leave the camera where it is.
     */
    private void setDataView(GoogleMap map,String latitude,String longitude) {

        double latitudes = 0,longitudes = 0;
        // If latitude fails to parse, longitude is never parsed and stays 0. If longitude fails,
        // latitude is reset to 0. Either way the check below skips the marker.
        try {
            latitudes = Double.parseDouble(latitude);
            longitudes = Double.parseDouble(longitude);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            longitudes = 0;
        } catch (NumberFormatException n) {
            latitudes = 0;
        }


        // Treats exactly 0 on either axis as "no location", so a point on the equator or the prime
        // meridian is not shown.
        if(latitudes != 0 && longitudes != 0)
        {
            LatLng pos = new LatLng(latitudes, longitudes);
            map.addMarker(new MarkerOptions().position(new LatLng(latitudes, longitudes))
                    .title("พิกัดแปลงปลูก"));
            // Zoom level 16 shows roughly street level around the plot. The camera is animated
            // rather than moved.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 16));
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu; no menu handlers are defined
        // here.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_detail_plan, container, false);
        // Keeps the soft keyboard hidden when this screen appears, since it has no input fields of
        // its own.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language was saved.
        Language = spLanguage.getString("Language", "th");

        //รูปแบบตัวเลข
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        // Same grouping as decimalFormat but with no fraction digits, for the whole-number fields.
        numberFormat = new DecimalFormat("###,###,###,##0");


        textPlanName = v.findViewById(R.id.plan_name);
        textIdCard = v.findViewById(R.id.id_card);
        textName = v.findViewById(R.id.name);
        textTel = v.findViewById(R.id.tel);
        textCusAddress = v.findViewById(R.id.cus_address);
        textAddress = v.findViewById(R.id.address);
        textwoodType = v.findViewById(R.id.woodType);
        textQuanRai = v.findViewById(R.id.strQuanRai);
        textQuar = v.findViewById(R.id.strQuanQuar);
        textSqua = v.findViewById(R.id.strQuanSqua);
        textSquareMeter = v.findViewById(R.id.strSquareMeter);
        textWidthSpace = v.findViewById(R.id.strWidthSpace);
        textQuantityWood = v.findViewById(R.id.strQuantityWood);
        textAverage = v.findViewById(R.id.strAverage);
        textAreaExplore = v.findViewById(R.id.strAreaExplore);
        textQuantityExplore = v.findViewById(R.id.strQuantityExplore);

        // The map is created and fed coordinates by the data methods; it is paused, resumed and
        // destroyed with this fragment's lifecycle.
        map = v.findViewById(R.id.mapView);

        //ตั้งค่า
        ListImage = v.findViewById(R.id.list_image);
        // Content height is not fixed because the number of images varies. Nested scrolling is off
        // so the list does not take scroll events from an enclosing scroll container.
        ListImage.setItemAnimator(new DefaultItemAnimator());
        ListImage.setHasFixedSize(false);
        ListImage.setNestedScrollingEnabled(false);

        // Every view field must be bound before this point, because the data methods write to them
        // straight away. The Activity's extras must contain "type", and getString is called
        // without a null check.
        Bundle bundle = this.getActivity().getIntent().getExtras();
        String strtype = bundle.getString("type");

        // Values other than "online" and "offline" fill nothing. The views keep their layout
        // defaults and the map is never created or resumed.
        if(strtype.equals("online")){
            SetDataViewOnline();
        }
        else if(strtype.equals("offline")){
            SetDataViewoffline();
        }


        return v;
    }

    @Override
    public void onDestroyView() {
        // Destroys the map before the fragment view goes away, so it pairs with the onCreate call
        // in the data methods.
        map.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwarded before super so the map stops rendering while the fragment pauses.
        map.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after the fragment itself, and the application-level resume hook is
        // called each time the fragment returns.
        map.onResume();
        MyApplication.activityResumed();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The started and visible flags only record state here and do not change what is
        // displayed.
        isStarted = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
    /**
     * Records whether a pager or parent currently marks this fragment as visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        }
        else{
            isVisible = false;
        }
    }

}
