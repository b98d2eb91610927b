/*
 * Shows each planting location record as a row holding a small map. onBindViewHolder starts the
 * row's MapView, and once the GoogleMap is ready, setDataView reads the record at that position.
 * It draws either a single marker (type "1") or a filled polygon with a marker (type "2"), then
 * zooms the camera there. The holder keeps the marker and centre point it last drew. Holders are
 * recycled, so the map is cleared before each redraw.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayLocationAddPlanCRM;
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

public class MyAdapterLocationAddPlanCRM extends RecyclerView.Adapter<MyAdapterLocationAddPlanCRM.MyViewHolder> {

    private Context context;
    /**
     * Backing list whose size is the row count; each row indexes it directly by adapter position.
     */
    private ArrayList<ArrayLocationAddPlanCRM> ArrayLocations;

    /**
     * Row views: the map, a delete button that is hidden on every row, and the marker and centre
     * point last drawn into this row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MarkerOptions marker;
        public CustomMapView map;
        public BootstrapButton btnDeleteLocation;
        public LatLng GetlatLng;

        public MyViewHolder(final View view) {
            super(view);
            map = view.findViewById(R.id.mapView);

            btnDeleteLocation = view.findViewById(R.id.delete_location);
            btnDeleteLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (holder.map != null) {
            // Initialise the MapView
            holder.map.onCreate(null);
            holder.map.onResume();
            // Set the map ready callback to receive the GoogleMap object
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // Holders are reused across positions, so shapes left from the row's previous
                    // record are removed before the new ones are drawn.
                    map.clear();
                    // The position captured at bind time is the one read inside the asynchronous
                    // callback.
                    setDataView(map, holder, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so the layout_* attributes on the XML root are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_regis_location_adapter, null);
        return new MyViewHolder(view);
    }

    public MyAdapterLocationAddPlanCRM(ArrayList<ArrayLocationAddPlanCRM> ArrayLocations, Context context) {
        this.context = context;
        this.ArrayLocations = ArrayLocations;
    }

    private void setDataView(GoogleMap map, MyViewHolder holder, int position) {
        ArrayLocationAddPlanCRM ArraylocationUpdate = ArrayLocations.get(position);
        // The embedded map cannot be panned by dragging.
        map.getUiSettings().setScrollGesturesEnabled(false);
        // add location code.
        String locationCode = ArraylocationUpdate.latlong_text;
        String locationType = ArraylocationUpdate.latlong_type;
        // Type "1" is one point stored as "lat:lng". For example, "13.75:100.5" gives a marker at
        // (13.75, 100.5). A null type throws here, and any type other than "1" or "2" draws
        // nothing.
        if (locationType.equals("1")) {
            Double latitude = 0.00;
            Double longitude = 0.00;
            try {
                String splitGuide[] = locationCode.split(":");
                latitude = Double.parseDouble(splitGuide[0]);
                longitude = Double.parseDouble(splitGuide[1]);
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                longitude = 0.00;
            } catch (java.lang.NumberFormatException e) {
                latitude = 0.00;
            }
            // A point with either coordinate exactly 0 counts as missing, so no marker is added
            // and the camera does not move.
            if (latitude != 0 && longitude !=0) {
                holder.GetlatLng = new LatLng(latitude, longitude);
                holder.marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก");
                map.addMarker(holder.marker);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
                map.animateCamera(cameraUpdate);
            }
        } else if (locationType.equals("2")) {
            // Type "2" is a polygon stored as "lat:lng" pairs joined by "#", for example
            // "1:2#3:4#5:6".
            String splitPolygon[] = locationCode.split("#");
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);

            double latMain = 0.0;
            double longMain = 0.0;
            // Each pass re-reads the first pair into latMain and longMain, so after the loop they
            // hold the first vertex, while pair i is appended as the next vertex.
            for (int i = 0; i < splitPolygon.length; i++) {
                String splitPolygonLatLong[] = splitPolygon[0].split(":");
                latMain = Double.parseDouble(splitPolygonLatLong[0]);
                longMain = Double.parseDouble(splitPolygonLatLong[1]);

                String splitPolygonLatLongGroup[] = splitPolygon[i].split(":");
                Double latPolygon = Double.parseDouble(splitPolygonLatLongGroup[0]);
                Double longPolygon = Double.parseDouble(splitPolygonLatLongGroup[1]);
                polygonOptions.add(new LatLng(latPolygon, longPolygon));
            }
            // Appending the first vertex again closes the outline, so the example yields four
            // points: 1:2, 3:4, 5:6, 1:2. The marker and camera also use that first vertex.
            polygonOptions.add(new LatLng(latMain, longMain));
            map.addPolygon(polygonOptions);
            holder.GetlatLng = new LatLng(latMain, longMain);
            holder.marker = new MarkerOptions().position(new LatLng(latMain, longMain)).title("พิกัดแปลงปลูก");
            map.addMarker(holder.marker);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 16);
            map.animateCamera(cameraUpdate);
        }
    }

    @Override
    public int getItemCount() {
        return ArrayLocations.size();
    }
}
