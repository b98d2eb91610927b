/*
 * Shows each saved plot location as a small hybrid Google map in a RecyclerView row, with a button
 * to delete it. Besides the location list, the constructor takes a TextView and three
 * AutoCompleteTextViews from the host screen. Deleting any row clears those three inputs and hides
 * the TextView. onBindViewHolder starts each row's MapView; once the map is ready, setDataView
 * draws the stored point or polygon and wires the delete confirmation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class MyAdapterLocation extends RecyclerView.Adapter<MyAdapterLocation.MyViewHolder> {

    private Context context;
    private TextView textNumTree;
    private AutoCompleteTextView inputQuanRai,inputQuanQuar,inputQuanSqua;
    private ArrayList<ArrayLocation> ArrayLocations;

    public MyAdapterLocation(ArrayList<ArrayLocation> arrayLocationItem, Context context, TextView textView, AutoCompleteTextView inputQuanRai, AutoCompleteTextView inputQuanQuar,AutoCompleteTextView inputQuanSqua){
        this.context = context;
        ArrayLocations = arrayLocationItem;
        this.textNumTree = textView;

        this.inputQuanRai = inputQuanRai;
        this.inputQuanQuar = inputQuanQuar;
        this.inputQuanSqua = inputQuanSqua;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public CustomMapView map;
        /**
         * The marker and its position most recently drawn on this holder's map, replaced each time
         * the map is drawn.
         */
        public MarkerOptions marker;
        public LatLng G_latLng;
        public BootstrapButton btnDeleteLocation;

        public MyViewHolder(final View view){
            super(view);

            map = view.findViewById(R.id.mapView);

            btnDeleteLocation = view.findViewById(R.id.delete_location);
        }
    }

    @Override
    public MyAdapterLocation.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate a layout from XML and return holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_location_adapter,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A MapView outside a fragment gets no lifecycle calls of its own, so onCreate and
        // onResume are forwarded here on every bind. Drawing waits for the asynchronous onMapReady
        // callback, which receives the position captured at bind time.
        if(holder.map != null) {
            // Initialise the MapView
            holder.map.onCreate(null);
            holder.map.onResume();
            // Set the map ready callback to receive the GoogleMap object
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    setDataView(googleMap,holder, position);
                }
            });
        }

    }

    private void setDataView(GoogleMap googleMap, final MyViewHolder holder, final int position){
        ArrayLocation ArrayLocation = ArrayLocations.get(position);

        // The delete icon is sized to 16 dp in pixels: at density 2.0 that is Math.round(32.0) =
        // 32 px per side. setBounds is needed because setCompoundDrawables uses the drawable's
        // bounds as given.
        float density = context.getResources().getDisplayMetrics().density;
        Drawable drawableDelete = context.getResources().getDrawable(R.drawable.ic_delete);
        drawableDelete.setBounds(0, 0,  Math.round(16 * density), Math.round(16 * density));
        holder.btnDeleteLocation.setCompoundDrawables(null, null, drawableDelete, null);

        UiSettings mUiSettings = googleMap.getUiSettings();
        // With scroll gestures off, a drag over the map does not pan it. clear() removes any
        // marker or polygon left from an earlier binding of this recycled map.
        mUiSettings.setScrollGesturesEnabled(false);
        googleMap.clear();

        // latlong_text holds "lat,lng" for a marker, or several "lat,lng" pairs joined by '#' for
        // a polygon. Any other latlong_type draws nothing, but the row still gets its delete
        // button.
        String latlong_text = ArrayLocation.latlong_text;
        String latlong_type = ArrayLocation.latlong_type;

        double latitude;
        double longitude;

        // For example, "13.75,100.5" gives latitude 13.75 and longitude 100.5, a titled marker at
        // that point and a close zoom of 18.
        if(latlong_type.equals("marker")){
            String[] point = latlong_text.split(",");
            latitude = Double.parseDouble(point[0]);
            longitude = Double.parseDouble(point[1]);

            holder.G_latLng = new LatLng(latitude, longitude);

            holder.marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก");

            googleMap.addMarker(holder.marker);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.G_latLng, 18));

        }else if(latlong_type.equals("polygon")){
            // Each '#'-separated piece becomes a vertex. For "1,2#3,4#5,6" the vertices are (1,2),
            // (3,4), (5,6), and then (1,2) again. The fill alpha of 80 out of 255 keeps the
            // imagery visible underneath.
            String[] points = latlong_text.split("#");

            PolygonOptions rectOptions = new PolygonOptions();
            rectOptions.fillColor(Color.argb(80, 35,146,153)).strokeWidth(2);

            // first point, used to close the polygon and place the marker
            double firstLatitude = 0.0;
            double firstLongitude = 0.0;
            for (int i = 0; i < points.length; i++) {

                String[] firstPoint = points[0].split(",");
                firstLatitude = Double.parseDouble(firstPoint[0]);
                firstLongitude = Double.parseDouble(firstPoint[1]);

                String[] point = points[i].split(",");
                latitude = Double.parseDouble(point[0]);
                longitude = Double.parseDouble(point[1]);

                rectOptions.add(new LatLng(latitude, longitude));
            }

            rectOptions.add(new LatLng(firstLatitude, firstLongitude));

            googleMap.addPolygon(rectOptions);

            holder.G_latLng = new LatLng(firstLatitude, firstLongitude);

            holder.marker = new MarkerOptions().position(new LatLng(firstLatitude, firstLongitude)).title("พิกัดแปลงปลูก");

            googleMap.addMarker(holder.marker);
            // The polygon case zooms to 15, wider than the marker case's 18.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.G_latLng, 15));

        }

        holder.btnDeleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removal happens only after the user confirms in this warning dialog; cancelling
                // leaves the list and the host inputs untouched.
                final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                        // The current adapter position is used instead of the bind-time one, which
                        // goes stale once earlier rows are removed. NO_POSITION means the row has
                        // already left the adapter, so nothing is removed.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;

                        ArrayLocations.remove(position);
                        // Notify recycler view item removed
                        notifyItemRemoved(position);
                        // Notify recycler view that the items has been changed
                        notifyItemRangeChanged(position, ArrayLocations.size());

                        // These host views are reset after any removal, whichever location was
                        // deleted.
                        inputQuanRai.setText("");
                        inputQuanQuar.setText("");
                        inputQuanSqua.setText("");
                        textNumTree.setVisibility(View.GONE);
                    }
                });


                pDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return ArrayLocations.size();
    }

}
