/*
 * Shows each ArrayAddress as a row with its address type, plan, crop, basis, area, wood age, a
 * horizontal image strip, a full address line and a MapView that draws the address's locations.
 * onBindViewHolder starts the row's MapView and calls setDataView with a null map, so text and
 * images appear at once. When the map is ready, the callback calls setDataView again with the
 * GoogleMap and the holder's current position. That second call also rebuilds the text and the
 * image strip. The holder fields GetLatLng, marker, strMoo and strVillage only carry values within
 * one setDataView call.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class MyAdapterAddressShowView extends RecyclerView.Adapter<MyAdapterAddressShowView.MyViewHolder>{
    private Context context;
    private ArrayList<ArrayAddress> ArrayAddresses;
    /**
     * Reassigned on every setDataView call, so it only points at the image adapter of the row
     * bound most recently.
     */
    private MyAdaterListImagePlan myAdaterListImagePlan;

    public MyAdapterAddressShowView(ArrayList<ArrayAddress> ArrayAddresses, Context context){
        this.context = context;
        this.ArrayAddresses = ArrayAddresses;
    }

    @NonNull
    @Override
    public MyAdapterAddressShowView.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_regis_address_show, viewGroup, false);
        return new MyAdapterAddressShowView.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Rows whose layout has no mapView get nothing bound at all, not even the text fields.
        if (holder.map != null) {
            // Initialise the MapView
            holder.map.onCreate(null);
            // Resume the MapView and receive the GoogleMap object when ready
            holder.map.onResume();
            // The row's text and images are filled at once; the map parts are drawn when it is ready.
            setDataView(null,holder, position);
            // The callback can run after the holder has been recycled for another row, which is
            // why it reads the position again instead of using the bound one.
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    // Map type is set on every ready callback, so a reused map still ends in
                    // hybrid mode.
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // The map is drawn for the address the row holds now.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        // A recycled holder reuses its map, so markers and polygons from the
                        // address it showed before are removed before drawing.
                        map.clear();
                        // Also refills every text field and replaces the image strip's adapter
                        // with one for this position.
                        setDataView(map,holder, current);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter stores without copying, so
        // any change the caller makes to it must be followed by a notify call.
        return ArrayAddresses.size();
    }

    /**
     * map stays null when the inflated layout has no mapView, and onBindViewHolder then binds
     * nothing for the row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textAddress,textRai,TypePlan,textWoodYear,textWoodMonth,textBasis,textTypePlan,textTypeAddress,textPlantCropType;
        public RecyclerView ListImage;
        public LatLng GetLatLng;
        public CustomMapView map;
        public MarkerOptions marker;
        public String strMoo,strVillage;
        public Handler handler;


        public MyViewHolder(View view) {
            super(view);
            ListImage = view.findViewById(R.id.list_image);
            map = view.findViewById(R.id.mapView);
            textPlantCropType = view.findViewById(R.id.plant_crop_type);
            textTypeAddress = view.findViewById(R.id.address_type);
            TypePlan = view.findViewById(R.id.type_plan);
            textAddress = view.findViewById(R.id.address);
            textRai = view.findViewById(R.id.rai);
            textBasis = view.findViewById(R.id.basis);
            textWoodYear = view.findViewById(R.id.wood_year);
            textWoodMonth = view.findViewById(R.id.wood_month);
        }
    }

    /**
     * Fills one row from ArrayAddresses at position and draws that address's locations on the
     * given map; with a null map only the row is filled. position must still be a valid index into
     * ArrayAddresses when this runs.
     */
    private void setDataView(GoogleMap map, MyViewHolder holder, int position) {
        final ArrayAddress arr = ArrayAddresses.get(position);
        // The image strip is set up again on every call, including the second call from the map
        // callback.
        holder.ListImage.setItemAnimator(new DefaultItemAnimator());
        holder.ListImage.setHasFixedSize(false);
        holder.ListImage.setNestedScrollingEnabled(false);
        holder.strMoo = arr.village_number;
        holder.strVillage = arr.village_name;
        // An empty village number shows as "-" in the address line, for example "" becomes
        // "หมู่ที่ -".
        if (holder.strMoo.equals("") || arr.village_number.length() == 0 || arr.village_number == null) {
            holder.strMoo = "-";
        }
        if (holder.strVillage.equals("") || arr.village_name.length() == 0 || arr.village_name == null) {
            holder.strVillage = "-";
        }

        if (map != null) {
            // With scroll gestures off, the user cannot drag the map away from the location drawn
            // for the row.
            UiSettings mUiSettings = map.getUiSettings();
            mUiSettings.setScrollGesturesEnabled(false);
        }

        holder.textTypeAddress.setText(arr.name_type_address);
        holder.TypePlan.setText(arr.name_plan_type);
        holder.textPlantCropType.setText(arr.name_plant_crop_type);

        // Only basis id "8" adds basis_type in brackets, so a name "X" with basis_type "Y" shows
        // "X [Y]"; any other id shows the name alone.
        if (arr.id_basis_type.equals("8")){
            holder.textBasis.setText(arr.name_basis_type + " [" + arr.basis_type + "]");
        } else {
            holder.textBasis.setText(arr.name_basis_type);

        }

        // Each area part falls back to 0 when empty, so farm "2", work "" and squarewah "50"
        // become "2 ไร่ 0 งาน 50 ตารางวา".
        String strfarm = (arr.farm.length() == 0 || arr.farm.equals("") || arr.farm == null) ? "0 ไร่" : arr.farm + " ไร่";
        String strwork = (arr.work.length() == 0 || arr.work.equals("") || arr.farm == null) ? "0 งาน" : arr.work + " งาน";
        String strsquarewah = (arr.squarewah.length() == 0 || arr.squarewah.equals("") || arr.squarewah == null) ? "0 ตารางวา" : arr.squarewah + " ตารางวา";
        holder.textRai.setText(strfarm + " " + strwork + " " + strsquarewah);

        // The wood year and month views are set to GONE when empty, so they leave no blank space.
        // A shown view gets its value followed by the unit.
        if (arr.strWoodYear.length() != 0) {
            holder.textWoodYear.setVisibility(View.VISIBLE);
            holder.textWoodYear.setText(arr.strWoodYear + " ปี");
        } else {
            holder.textWoodYear.setVisibility(View.GONE);
        }

        if (arr.strWoodMonth.length() != 0) {
            holder.textWoodMonth.setVisibility(View.VISIBLE);
            holder.textWoodMonth.setText(arr.strWoodMonth + " เดือน");
        } else {
            holder.textWoodMonth.setVisibility(View.GONE);
        }


        // Each entry holds "latlng" and "type_latlng" keys. Only "marker" and "polygon" are drawn;
        // other types are skipped. When there are several entries, the camera ends on the last one
        // drawn. Without a map nothing is drawn yet.
        for(int j = 0; map != null && j < arr.array_locations.size(); j++){
            String str_latlng  = arr.array_locations.get(j).get("latlng");
            String str_type = arr.array_locations.get(j).get("type_latlng");

            // A marker value is one "lat,lng" pair, for example "13.7,100.5" becomes LatLng(13.7,
            // 100.5).
            if(str_type.equals("marker")){
                String[] LatLng_Distraict = str_latlng.split(",");
                double   Lat_Distraict = Double.parseDouble(LatLng_Distraict[0]);
                double   Lng_Distraict = Double.parseDouble(LatLng_Distraict[1]);
                holder.GetLatLng =  new LatLng(Lat_Distraict,Lng_Distraict);
                holder.marker = new MarkerOptions().position( new LatLng(Lat_Distraict,Lng_Distraict))
                        .title("พิกัดแปลงปลูก");
                map.addMarker(holder.marker);
                // Markers zoom to 18 and polygons zoom to 15, so a single point is shown closer
                // than an outlined plot.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng, 18.0f));

            } else if (str_type.equals("polygon")){

                // Polygon points are "lat,lng" pairs separated by "#", for example "1,2#3,4#5,6".
                String str_latlng_polygon[] = str_latlng.split("#");
                double   Lat_polygon = 0, Lng_polygon = 0;

                PolygonOptions polygon = new PolygonOptions();
                // Alpha 80 out of 255 gives a semi-transparent fill, so the hybrid imagery stays
                // visible under the plot.
                polygon.fillColor(Color.argb(80,35,146,153)).strokeWidth(2);
                for(int i = 0; i < str_latlng_polygon.length; i++){
                    // Each pass parses the first point again, so after the loop Lat_polygon and
                    // Lng_polygon hold the first vertex. For "1,2#3,4#5,6" the loop adds (1,2),
                    // (3,4) and (5,6), and both values end as (1,2).
                    String[] LatLng_Distraict = str_latlng_polygon[0].split(",");
                    Lat_polygon = Double.parseDouble(LatLng_Distraict[0]);
                    Lng_polygon = Double.parseDouble(LatLng_Distraict[1]);

                    LatLng_Distraict = str_latlng_polygon[i].split(",");
                    double Lat_Distraict = Double.parseDouble(LatLng_Distraict[0]);
                    double Lng_Distraict = Double.parseDouble(LatLng_Distraict[1]);
                    polygon.add(new LatLng(Lat_Distraict,Lng_Distraict));

                }
                // Close the polygon with its first point
                polygon.add(new LatLng(Lat_polygon,Lng_polygon));
                map.addPolygon(polygon);
                // The marker and the camera for a polygon go to its first vertex, not to its
                // centre.
                holder.GetLatLng =  new LatLng(Lat_polygon,Lng_polygon);
                holder.marker = new MarkerOptions().position( new LatLng(Lat_polygon,Lng_polygon))
                        .title("พิกัดแปลงปลูก");

                map.addMarker(holder.marker);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng, 15.0f));

            }
        }

        // Every call creates a new horizontal layout manager and a new image adapter from the
        // address's array_pathphoto list, replacing those the recycled holder had. Auto-measure
        // lets the strip size itself to its content.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.ListImage.setLayoutManager(mLayoutManager);
        myAdaterListImagePlan  = new MyAdaterListImagePlan(arr.array_pathphoto, context);
        holder.ListImage.setAdapter(myAdaterListImagePlan);
        holder.ListImage.invalidate();

        // The full address is built from fixed labels with the values placed between them, using
        // strMoo and strVillage so that empty parts show as "-".
        holder.textAddress.setText("บ้านเลขที่ " + arr.house_number + " หมู่ที่ " + holder.strMoo +  " หมู่บ้าน " + holder.strVillage + " ต."+arr.name_subdistrict + " อ."+arr.name_district + " จ."+arr.name_province + " " + arr.postal_code);

    }

}
