/*
 * Shows each location item as a small hybrid Google map inside a RecyclerView row. Binding starts
 * the row's map by hand, waits for it asynchronously, clears it, then setDataView parses the
 * item's latlong_text according to latlong_type. Type "1" is a single "lat:lng" pair drawn as a
 * marker; type "2" is a '#'-separated list of pairs drawn as a closed, filled polygon with a
 * marker on its first vertex. In both cases the camera animates to the marker at zoom 16. When a
 * row is recycled its map is paused and destroyed, and the delete button is hidden for every row.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayLocationAddPlanFSC;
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

public class MyAdapterLocationAddPlanFSC extends RecyclerView.Adapter<MyAdapterLocationAddPlanFSC.MyViewHolder>{
    private Context context;
    /**
     * Items to plot, read by position in setDataView, so the index must still be valid when the
     * map becomes ready.
     */
    private ArrayList<ArrayLocationAddPlanFSC> ArrayLocations;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder.map != null) {
            // The MapView lifecycle is driven by hand, and the map does not render without these
            // calls. They run again on every bind; onViewRecycled pauses and destroys the map when
            // its row is given up.
            holder.map.onCreate(null);
            holder.map.onResume();
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Clearing first removes markers and shapes from the row this reused map
                    // showed before.
                    googleMap.clear();
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // The position is the one captured at bind time, because the callback runs
                    // later.
                    setDataView(googleMap,holder,position);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_regis_location_adapter, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterLocationAddPlanFSC(ArrayList<ArrayLocationAddPlanFSC> ArrayLocations, Context context){
        this.context = context;
        this.ArrayLocations = ArrayLocations;
    }

    private void setDataView(GoogleMap googleMap, MyViewHolder holder, int position) {
        final ArrayLocationAddPlanFSC item = ArrayLocations.get(position);
        // With scroll gestures disabled, a drag across the map does not pan it.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        String latlong_text = item.latlong_text;
        String latlong_type = item.latlong_type;

        //จุด
        if(latlong_type.equals("1")) {
            //ตรวจสถานะการพิกัดของตำแหน่ง
            double fl_lat = 0.0;
            double fl_lng = 0.0;
            // A text like "13.75:100.5" gives lat 13.75 and lng 100.5. A missing ':' or a
            // non-number is caught and leaves 0.0.
            try {
                String[] split_latlong = latlong_text.split(":");
                fl_lat = Double.parseDouble(split_latlong[0]);
                fl_lng = Double.parseDouble(split_latlong[1]);
            } catch (ArrayIndexOutOfBoundsException arraye) {
                arraye.printStackTrace();
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
            // Zero in either coordinate counts as no position, so nothing is drawn; this includes
            // a parse failure and a point lying exactly on the equator or prime meridian.
            if (fl_lat != 0 && fl_lng != 0) {
                holder.GetlatLng = new LatLng(fl_lat, fl_lng);
                holder.marker = new MarkerOptions().position(new LatLng(fl_lat, fl_lng)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
                googleMap.animateCamera(center);
            }
        }
        //เส้น
        else if (latlong_type.equals("2")){
            double fl_lat_first = 0.0;
            double fl_lng_first = 0.0;
            // Each part is one "lat:lng" vertex; for example "1:2#1:3#2:3" gives the vertices
            // (1,2), (1,3) and (2,3).
            String[] split_latlong_dataAll = latlong_text.split("#");
            PolygonOptions po = new PolygonOptions();
            // An alpha of 80 out of 255 makes the fill mostly transparent, so the imagery stays
            // visible under the shape.
            po.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);
            for (int i = 0; i < split_latlong_dataAll.length; i++) {
                // The first part is parsed on every pass, so after the loop fl_lat_first and
                // fl_lng_first hold the first vertex.
                String[] split_latlong_first = split_latlong_dataAll[0].split(":");
                fl_lat_first = Double.parseDouble(split_latlong_first[0]);
                fl_lng_first = Double.parseDouble(split_latlong_first[1]);

                String[] split_latlong = split_latlong_dataAll[i].split(":");
                double fl_lat_ = Double.parseDouble(split_latlong[0]);
                double fl_lng_ = Double.parseDouble(split_latlong[1]);
                po.add(new LatLng(fl_lat_, fl_lng_));
            }
            // Adding the first vertex again closes the ring, so the example above ends at (1,2).
            po.add(new LatLng(fl_lat_first,  fl_lng_first));
            googleMap.addPolygon(po);

            // The marker and the camera centre go on the first vertex, not on the middle of the
            // shape.
            holder.GetlatLng = new LatLng(fl_lat_first, fl_lng_first);
            holder.marker = new MarkerOptions().position(new LatLng(fl_lat_first,fl_lng_first)).title("พิกัดแปลงปลูก");
            googleMap.addMarker(holder.marker);
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
            googleMap.animateCamera(center);

        }

    }
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the map of a row that has left the screen; the next bind on this holder calls
        // onCreate and onResume again.
        if (holder.map != null) {
            holder.map.onPause();
            holder.map.onDestroy();
        }
    }

    @Override
    public int getItemCount() {
        return ArrayLocations.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomMapView map;
        public BootstrapButton btnDeleteLocation;
        /**
         * Coordinate of the marker last drawn in this row, set in setDataView.
         */
        public LatLng GetlatLng;
        public MarkerOptions marker;


        public MyViewHolder(final View v) {
            super(v);
            map = v.findViewById(R.id.mapView);
            btnDeleteLocation = v.findViewById(R.id.delete_location);
            // Deletion is not offered in this list.
            btnDeleteLocation.setVisibility(View.GONE);

        }
    }
}
