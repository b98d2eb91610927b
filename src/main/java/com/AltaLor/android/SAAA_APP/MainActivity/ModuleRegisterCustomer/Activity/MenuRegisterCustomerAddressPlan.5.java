package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPlanRadiusCustomerMLM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a customer's plot address on a Google map. The user draws a plot as a
 * polyline and closes it into a polygon. Nearby plots from ArrayPlanRadiusCustomerMlMs are drawn
 * around the searched address.
 */
public class MenuRegisterCustomerAddressPlan extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    private TextView TextListAddress , textNumTree ;
    private Address address ;
    private AutoCompleteTextView InputHouseNumber , InputVillageNumber , InputVillageName , InputPostalCode ,InputQuanRai , InputQuanQuar ,InputQuanSqua;
    private CardView CardView;
    private double  lat , lng ;
    private Spinner spinnerPlanType , spinnerPlantCropType, spinnerProvince,
            spinnerDistrict , spinnerSubDistrict , spinnerBasisType , spinnerWoodYear , spinnerWoodMonth ;
    private boolean submitForm  ;
    private Button btnBackRegis , btnNextRegis  ;
    private FrameLayout  drawMapView ;

    private ArrayList<ArrayAddress>  ArrayAddresses = new ArrayList<>();
    private  ArrayList<ArrayPathImage> ArrayPathImage = new ArrayList<>();
    private  ArrayList<ArrayLocation> ArrayLocations= new ArrayList<>();
    private ArrayList<DataBasisType> ArrayBasisType = new ArrayList<>() ;
    private ArrayList<ArrayPlanRadiusCustomerMLM> ArrayPlanRadiusCustomerMlMs = new ArrayList<>() ;

    private Polygon polygon ;
    private Polyline polyline;
    private AutoCompleteTextView InputBasisType ;
    private List<LatLng> ArrayLatLngs = new ArrayList<>();
    private GoogleMap googleMap;
    private MarkerOptions marker ;
    private RecyclerView ListLocation ;
    private MyAdapterLocation mAdapterLocation;
    private Bitmap ImagePlan_m,ImagePlan_p;
    private MarkerOptions markPlan;
    private String strTypeLatlng, strLatLng;
    double latAddress,lngAddress;

    /**
     * Resets every input to its first entry or empty text and empties the location and image
     * lists. The back, next and address-list views are shown only when ArrayAddresses already
     * holds at least one address.
     */
    private void clearForm(){

            spinnerPlanType.setSelection(0);
            spinnerPlantCropType.setSelection(0);
            InputHouseNumber.setText("");
            InputVillageNumber.setText("");
            InputVillageName.setText("");
            spinnerProvince.setSelection(0);
            spinnerDistrict.setSelection(0);
            spinnerSubDistrict.setSelection(0);
            InputPostalCode.setText("");
            spinnerWoodYear.setSelection(0);
            spinnerWoodMonth.setSelection(0);
            spinnerBasisType.setSelection(0);
            InputBasisType.setText("");
            InputQuanRai.setText("");
            InputQuanQuar.setText("");
            InputQuanSqua.setText("");
            ArrayLocations.clear();
            ArrayPathImage.clear();
            ArrayLocations.clear();
            // The adapter exists only after setDataLatlong has run once, so a reset before any
            // location has been added skips the refresh.
            if (mAdapterLocation != null) {
                mAdapterLocation.notifyDataSetChanged();
            }
        if (ArrayAddresses.size() == 0){
            btnNextRegis.setVisibility(View.GONE);
            btnBackRegis.setVisibility(View.GONE);
            TextListAddress.setVisibility(View.GONE);
        }else {
            btnNextRegis.setVisibility(View.VISIBLE);
            TextListAddress.setVisibility(View.VISIBLE);
            btnBackRegis.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Closes the drawn outline into a filled polygon. It does nothing unless a polyline has been
     * drawn and ArrayLatLngs holds points.
     */
    private void drawPolygon(){

         if (polyline != null){
            if (ArrayLatLngs.size() != 0){

                try {

                    // Index 1 needs at least two points. With only one, get throws, the catch
                    // skips the marker and the address lookup, and the polygon is still built
                    // below.
                    LatLng point = ArrayLatLngs.get(1);
                    marker = new MarkerOptions().position(new LatLng(point.latitude,point.longitude)).title("พิกัด : "+lat+","+lng);
                    googleMap.addMarker(marker);

                    LatLng position = new LatLng(point.latitude,point.longitude);
                    LoadSearchLocationGPS(position);
                    
                }catch (Exception e){
                    e.printStackTrace();
                }

                PolygonOptions polygonOptions = new PolygonOptions();
                // The polygon takes its points from the current polyline, so the polyline must be
                // read before it is removed on the next lines.
                polygonOptions.addAll(polyline.getPoints());
                polygonOptions.strokeWidth(4);
                polygonOptions.strokeColor(ContextCompat.getColor(this,R.color.colorThemeAccent));
                polygonOptions.fillColor(ContextCompat.getColor(this,R.color.colorDrawFill));

                polyline.remove();
                polygon = googleMap.addPolygon(polygonOptions);

               
                submitForm = true ;
                  StopPolygon();
                  drawMapView.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Redraws the whole outline from every point in ArrayLatLngs. The new polyline is added before
     * the old one is removed, so only one outline stays on the map.
     */
    private void drawPolyline(){

        PolylineOptions options = new PolylineOptions();

        options.addAll(ArrayLatLngs);
        options.width(4);
        options.color(ContextCompat.getColor(this,R.color.colorThemeAccent));
        Polyline polyline1 = googleMap.addPolyline(options);

        if (polyline != null){
            polyline.remove();
        }
        polyline = polyline1;

    }

    /**
     * Stores one captured location. A data value of "1" is a single marker; any other value is a
     * polygon. An empty latLong is ignored.
     */
    private void setDataLatlong(String data , String latLong){

        if (latLong.length() != 0){

            if (data.equals("1")){
                strTypeLatlng = "marker";
            }else{
                strTypeLatlng = "polygon";
            }

            String str = "";
            try {
                // Colons become commas, so "13.7:100.5" is stored as "13.7,100.5".
                str = latLong.replaceAll(":",",");
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (str.length() != 0){
                strLatLng = str;

                ArrayLocation newData = new ArrayLocation(strTypeLatlng,strLatLng);
                ArrayLocations.add(newData);

                // The adapter is rebuilt over the whole list on every add, so the list always
                // shows every entry in ArrayLocations.
                ListLocation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapterLocation = new MyAdapterLocation(ArrayLocations,getApplicationContext(), textNumTree, InputQuanRai, InputQuanQuar, InputQuanSqua);
                ListLocation.setAdapter(mAdapterLocation);
                ListLocation.invalidate();

                // After a location is stored, the map and the point list are wiped so the next
                // drawing starts from nothing.
                googleMap.clear();
                ArrayLatLngs.clear();

            }

        }
    }

    /**
     * Shows the searched address and a 20000 m (20 km) circle around it, then draws each nearby
     * customer plot with a marker whose snippet feeds the info window below.
     */
    private void setDataSearch(){

        if (address != null){
            // This marker has a title but no snippet, so getInfoContents returns null for it and
            // the map falls back to its default window.
            marker = new MarkerOptions().position(new LatLng(latAddress,lngAddress)).title(address.getAddressLine(0));
            googleMap.addMarker(marker);
        }
        googleMap.addCircle(new CircleOptions()
        .center(new LatLng(latAddress,lngAddress))
        .radius(20000)
        .strokeWidth(3f)
        .strokeColor(getResources().getColor(R.color.strokeColor))
        .fillColor(getResources().getColor(R.color.fillColor))
        );
        for (int i = 0; i < ArrayPlanRadiusCustomerMlMs.size(); i++) {

            ArrayPlanRadiusCustomerMLM customerMLM = ArrayPlanRadiusCustomerMlMs.get(i);

            PolygonOptions polygonOptions = new PolygonOptions();
            // Alpha 80 of 255 gives about 31% opacity, so the map stays visible under the plots.
            polygonOptions.fillColor(Color.argb(80, 35, 146, 153));
            polygonOptions.strokeWidth(2);

            String nameprefix = "";
            // Prefix ids "1", "2" and "4" choose a title. Any other id, including "3", gets the
            // generic prefix.
            if (customerMLM.getprename_id().equals("1")){nameprefix = "นาย";}
            else if(customerMLM.getprename_id().equals("2")){nameprefix = "นาง";}
            else if(customerMLM.getprename_id().equals("4")){nameprefix = "นางสาว";}
            else {nameprefix = "คุณ";}

            String latlong_type = "";
            if (customerMLM.getlatlong_type() == null || customerMLM.getlatlong_type().length() == 0){latlong_type = "";
            }else{ latlong_type  = customerMLM.getlatlong_type();}
            String latlong_text = "";
            if (customerMLM.getlatlong_text() == null || customerMLM.getlatlong_text().length() == 0){latlong_text = "";
            }else{ latlong_text  = customerMLM.getlatlong_text();}

            double i1,i2 = 0;
            String str;
            // The distance must be a numeric string; anything else throws here and stops the loop
            // for the remaining plots. "%.3f" keeps three decimals, so 1.23456 becomes "1.235".
            double distance =Double.parseDouble(customerMLM.getdistance());
            str = String.format("%.3f",distance);


            if (latlong_type.equals("1")){

                try {
                    // A type "1" plot is one "lat:lng" pair. A text that is not a number places
                    // the marker at 0,0. A text with no colon throws outside the catch.
                    String[] str_latlong = latlong_text.split(":");
                    i1 = Double.parseDouble(str_latlong[0]);;
                    i2 = Double.parseDouble(str_latlong[1]);
                }catch (NumberFormatException e){
                    i1 = 0;
                    i2 = 0;
                }

                // The snippet fields are joined with "#" and read back by index in
                // getInfoContents. A "#" inside any field shifts every later index, and adding or
                // reordering fields needs the same change there.
                markPlan = new MarkerOptions()
                        .position(new LatLng(i1,i2))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        i1 +"#"+ //lat
                                        i2 +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_m));


            }else if (latlong_type.equals("2")){

                try {
                    // A type "2" plot is a list of "lat:lng" points separated by "#". i1/i2 always
                    // end as the first point, which anchors the marker and closes the ring.
                    String[] str_latlong_type2 = latlong_text.split("#");
                    i1 = 0;
                    i2 = 0;
                    for (int j = 0; j < str_latlong_type2.length; j++) {
                        String[] start = str_latlong_type2[0].split(":");
                        i1 = Double.parseDouble(start[0]);
                        i2 = Double.parseDouble(start[1]);

                        String[] strPoint = str_latlong_type2[j].split(":");
                        double im1 = Double.parseDouble(strPoint[0]);
                        double im2 = Double.parseDouble(strPoint[1]);

                        polygonOptions.add(new LatLng(im1, im2));
                    }
                }catch (NumberFormatException  e){
                    i1 = 0;
                    i2 = 0;
                }

                // close the polygon at its first point
                polygonOptions.add(new LatLng(i1,i2));
                googleMap.addPolygon(polygonOptions);

                markPlan = new MarkerOptions()
                        .position(new LatLng(i1,i2))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        i1 +"#"+ //lat
                                        i2 +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_p));




            }else{
                // Any other or empty type is read as a single point, the same way as type "1".
                try {
                    String[] str_latlong = latlong_text.split(":");
                    i1 = Double.parseDouble(str_latlong[0]);
                    i2 = Double.parseDouble(str_latlong[1]);
                }catch (NumberFormatException  e){
                    i1 = 0;
                    i2 = 0;
                }

                markPlan = new MarkerOptions()
                        .position(new LatLng(i1,i2))
                        .title(nameprefix+customerMLM.getcus_name()+" "+customerMLM.getcus_surname())
                        .snippet(
                                "" +
                                        "ต."+customerMLM.getaddress_subdistrict_name()+"# "+
                                        "อ."+customerMLM.getaddress_district_name()+"# "+
                                        "จ."+customerMLM.getaddress_province_name()+"#"+

                                        i1 +"#"+ //lat
                                        i2 +"#"+ // lng
                                        customerMLM.getplan_no()+"#"+ //รหัสแปลง
                                        customerMLM.getplan_type()+"#"+ //ประเภทแปลง
                                        customerMLM.getdocument_no()+"#"+ //เลขเอกสาร
                                        customerMLM.getdocument_land_type()+"#"+ //ฐานการสิทธิ์ id
                                        customerMLM.getdocument_land_other()+"#"+ //ฐานการสิทธิ์ อื่นๆ
                                        customerMLM.getquan_rai()+"-"+customerMLM.getquan_quar()+"-"+customerMLM.getquan_squa()+"#"+
                                        str+"" // กม
                        )
                        .icon(BitmapDescriptorFactory.fromBitmap(ImagePlan_m));
            }

            googleMap.addMarker(markPlan);

        }

        // Returning null from getInfoWindow keeps the map's default frame, and only the contents
        // below are custom.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker markPlan) {
                return null;
            }

            @Override
            public View getInfoContents(Marker markPlan) {

                // Opening any info window hides the card view.
                CardView.setVisibility(View.GONE);

                View v = getLayoutInflater().inflate(R.layout.custom_search_map_info, null);
                TextView name = v.findViewById(R.id.name);
                TextView address_subPlan = v.findViewById(R.id.address);
                TextView latlong_subPlan = v.findViewById(R.id.latlong);
                TextView Text_plan_no= v.findViewById(R.id.plan_no);
                TextView Text_plan_type= v.findViewById(R.id.plan_type);
                TextView Text_ocument_land_type= v.findViewById(R.id.document_land_type);
                TextView Text_document_land_other= v.findViewById(R.id.document_land_other);
                TextView Text_document_no= v.findViewById(R.id.document_no);
                TextView text_quan_rai = v.findViewById(R.id.quan_rai);
                TextView text_distance = v.findViewById(R.id.distance);


                if (markPlan != null) {
                    if (markPlan.getSnippet() != null) {
                        String snippet = markPlan.getSnippet();
                        // 0-2 address, 3 lat, 4 lng, 5 plan no, 6 plan type, 7 document no,
                        // 8 document land type id, 9 document land other, 10 rai-quar-squa, 11 distance
                        String[] split = snippet.split("#");

                        name.setText(markPlan.getTitle());

                        String address = split[0]+split[1]+split[2];
                        String LatLong = "พิกัด : "+String.format("%.6f", Double.parseDouble(split[3]))+","+String.format("%.6f", Double.parseDouble(split[4]));
                        String plan_no = "รหัสแปลงปลูก : "+split[5];
                        String plan_type = "";

                        //plan_type
                        if (split[6].equals("1")){
                            plan_type = "ประเภทแปลง : "+"แปลงปลูก";
                        }else if (split[6].equals("2")){
                            plan_type = "ประเภทแปลง : "+"แปลงคันนา";
                        }else{plan_type = "ประเภทแปลง : -";}

                        //เลขที่เอกสารสิทธิ์
                        if (split[7].equals("not_data")){
                            Text_document_no.setText("เลขที่ดิน : -");
                        }else{
                            Text_document_no.setText("เลขที่ดิน : "+split[7]) ;
                        }

                        //เอกสารสิทธิ์
                        if ( split[8].equals("not_data") || split[8].equals("0") || split[8].equals("-1")){
                            Text_ocument_land_type.setText("เอกสารสิทธิ์ : -");
                            Text_document_land_other.setVisibility(View.GONE);
                        }else if(split[8].equals("8")) {
                            // If no id matches, the document line keeps its layout text.
                            for (int i = 0; i < ArrayBasisType.size(); i++) {
                                DataBasisType basisType = ArrayBasisType.get(i);
                                if (basisType.getId().equals(split[8])) {
                                    Text_ocument_land_type.setText("เอกสารสิทธิ์ : " + basisType.getName());
                                }
                            }
                            if (!split[9].equals("not_data")) {
                                Text_document_land_other.setText("(" + split[9]+ ")");
                            }
                        }else{
                            // The layout is inflated fresh on each call, so a view hidden here is
                            // visible again the next time a window opens.
                            Text_document_land_other.setVisibility(View.GONE);
                            for (int i = 0; i < ArrayBasisType.size(); i++) {
                                DataBasisType basisType = ArrayBasisType.get(i);
                                if (basisType.getId().equals(split[8])) {
                                    Text_ocument_land_type.setText("เอกสารสิทธิ์ : " + basisType.getName());
                                }
                            }
                        }

                        // Area is "rai-quar-squa", so "2-1-50" reads as 2 rai, 1 ngan, 50 square
                        // wa. A value containing "-" would shift these parts.
                        String[] quan = split[10].split("-");
                        String quan_rai = "จำนวนไร่ : "+quan[0]+"ไร่ "+quan[1]+"งาน "+quan[2]+"ตารางวา";

                        double distance = 0.0;
                        // An unparsable distance stays 0.0 and gets the metre label.
                        try {
                            distance = Double.parseDouble(split[11]);
                        } catch (NumberFormatException e) {
                        }

                        String km;

                        // Only the unit text depends on the value; the number is shown exactly as
                        // in the snippet, so "2.500" shows with the km label and "0.800" with the
                        // m label.
                        if (distance > 1){
                            km = split[11]+" กม.";

                        }else{
                            km = split[11]+" ม.";
                        };

                        String distan = km;



                        address_subPlan.setText(address);
                        latlong_subPlan.setText(LatLong);
                        Text_plan_no.setText(plan_no);
                        Text_plan_type.setText(plan_type);
                        text_quan_rai.setText(quan_rai);
                        text_distance.setText(distan );

                        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {

                            }
                        });
                        return v;
                    }
                }
                // A marker without a snippet returns null, so the map shows its default contents.
                return null;
            }
        });

    }


}
