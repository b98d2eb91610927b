/*
 * Shows each saved plot location of the list in its own embedded Google map row. Binding a row
 * starts the row's map view, waits for the map asynchronously, and clears whatever the recycled
 * row drew before. setDataView then parses the item's coordinate text. Type "1" becomes a single
 * marker, and type "2" becomes a filled polygon with a marker on its first vertex. In both cases
 * the camera zooms to that spot. The holder keeps the last marker and position it drew, and the
 * delete button is hidden on every holder this adapter creates.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryLocationAddPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class MyAdapterEditFactoryLocationAddPlan extends RecyclerView.Adapter<MyAdapterEditFactoryLocationAddPlan.MyViewHolder> {

    private Context context;
    /**
     * Caller's list, held by reference; setDataView reads it by position and getItemCount reports
     * its size.
     */
    private ArrayList<ArrayEditFactoryLocationAddPlan> ArrayLocations;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public CustomMapView map;
        public BootstrapButton btnDeleteLocation;
        /**
         * Position and marker options of the last drawing on this row's map; overwritten on each
         * successful bind and left unchanged when parsing fails.
         */
        public LatLng GetlatLng;
        public MarkerOptions marker;

        public MyViewHolder(View view){
            super(view);

            map = itemView.findViewById(R.id.mapView);
            btnDeleteLocation = itemView.findViewById(R.id.delete_location);
            // Hidden for every row this adapter creates, so no deletion is offered from this list.
            btnDeleteLocation.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder.map != null) {
            // A MapView only draws once its lifecycle calls are forwarded; calling onCreate with
            // no saved state and then onResume on every bind starts it for whichever item the row
            // now shows.
            holder.map.onCreate(null);
            holder.map.onResume();
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    //ให้เป็นโหมดดาวเทียม
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // Holders are reused, so the marker or polygon of the item this row showed
                    // earlier is removed before the current item is drawn.
                    googleMap.clear();
                    //ตั้งค่าการแสดง
                    setDataView(googleMap,holder,position);
                }
            });
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_regis_location_adapter,viewGroup,false);
        return new MyViewHolder(v);
    }

    public MyAdapterEditFactoryLocationAddPlan(ArrayList<ArrayEditFactoryLocationAddPlan> ArrayLocations, Context context){
        this.context = context;
        this.ArrayLocations = ArrayLocations;
    }

    private void setDataView(GoogleMap v, MyViewHolder holder, int position) {
        final ArrayEditFactoryLocationAddPlan dataPlan = ArrayLocations.get(position);

        // Dragging on the map does not pan it; the camera stays where setDataView moves it.
        v.getUiSettings().setScrollGesturesEnabled(false);

        String explode[];
        String latlong_text = dataPlan.latlong_text;
        String latlong_type = dataPlan.latlong_type;
        // Type "1" text is one "lat:lng" pair. A type other than "1" or "2" draws nothing on the
        // map.
        if (latlong_type.equals("1")){ //ให้เป็น Point
            double getScan_lat = 0.0;
            double getScan_lng = 0.0;
            // A text like "13.7" splits into one piece: latitude parses to 13.7, explode[1]
            // throws, longitude stays 0.0, and the check below skips drawing.
            try {
                explode = latlong_text.split(":");
                getScan_lat = Double.parseDouble(explode[0]);
                getScan_lng = Double.parseDouble(explode[1]);
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                explode = null;
            } catch (NumberFormatException e){
                explode = null;
            }
            // Zero in either coordinate counts as no location, so a point exactly on the equator
            // or prime meridian is also skipped.
            if (getScan_lat != 0 && getScan_lng != 0){
                holder.GetlatLng = new LatLng(getScan_lat,getScan_lng);
                holder.marker = new MarkerOptions().position(new LatLng(getScan_lat, getScan_lng)).title("พิกัดแปลงปลูก");
                v.addMarker(holder.marker);
                // Zoom 16 centres the camera closely on the marker and animates there.
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
                v.animateCamera(location);
            }

        } else {
            if (latlong_type.equals("2")) { // แสดงเป็น Poly
                //รับ lat,lng
                String Point [] = latlong_text.split("#");
                PolygonOptions polygonOptions = new PolygonOptions();
                // Semi-transparent fill with alpha 80 of 255, and a 2-pixel outline.
                polygonOptions.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);
                double fristLat = 0.0;
                double fristLng = 0.0;
                try {
                    for (int i=0;i<Point.length;i++){
                        //เมื่อเจอ # ให้ดักค่าตัวแรกเก็บเป็น ตัวแปลไว้
                        if (i==0){
                            explode = Point[0].split(":");
                            fristLat = Double.parseDouble(explode[0]);
                            fristLng = Double.parseDouble(explode[1]);
                        }
                        explode = Point[i].split(":");
                        double LatToDouble = Double.parseDouble(explode[0]);
                        double LngToDouble = Double.parseDouble(explode[1]);
                        polygonOptions.add(new LatLng(LatToDouble, LngToDouble));
                    }
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e){
                    // Any malformed vertex abandons the whole polygon: nothing is added to the
                    // map, not even the vertices already parsed, and the holder keeps its earlier
                    // values.
                    return;
                }
                // Repeating the first vertex closes the outline; "1:2#3:4#5:6" gives vertices
                // (1,2), (3,4), (5,6), (1,2).
                polygonOptions.add(new LatLng(fristLat, fristLng));
                //จุดเริ่มต้นที่เจอ # สุดท้าย ต้องเก็บนำมาใช้ที สุดท้าย
                v.addPolygon(polygonOptions);
                holder.GetlatLng = new LatLng(fristLat,fristLng);
                holder.marker = new MarkerOptions().position(new LatLng(fristLat, fristLng)).title("พิกัดแปลงปลูก");
                v.addMarker(holder.marker);
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
                v.animateCamera(location);
            }
        }
    }

    @Override
    public int getItemCount() {
        return ArrayLocations.size();
    }
}
