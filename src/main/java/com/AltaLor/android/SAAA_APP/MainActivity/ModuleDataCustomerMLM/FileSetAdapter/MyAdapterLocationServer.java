/*
 * Shows each registered plot location as a row that holds its own map and a delete button.
 * onBindViewHolder passes the lifecycle calls to the row's map view and asks for the map
 * asynchronously. The callback clears the map and calls setDataView with the holder's current
 * position. setDataView draws the location from two item fields: type "1" is a single "lat:lng"
 * point, and type "2" is a polygon of "#"-separated "lat:lng" vertices. Confirming a delete
 * removes the item from the caller's list, empties the three area inputs given to the constructor
 * and hides the tree-count view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayLocationServer;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class MyAdapterLocationServer extends RecyclerView.Adapter<MyAdapterLocationServer.MyViewHolder> {

    // Context;
    private Context context;

    // ตัวแปรสำหรับเรียกเอาค่าจาก xml
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomMapView map;
        public BootstrapButton btnDeleteLocation;

        /**
         * marker and GetlatLng are overwritten on each draw and hold the point last placed on this
         * row's map.
         */
        public MarkerOptions marker;
        public LatLng GetlatLng;

        public MyViewHolder(View v) {
            super(v);

            // เรียก id ที่อยู่ใน xml
            map = v.findViewById(R.id.mapView);
            btnDeleteLocation = v.findViewById(R.id.delete_location);
        }
    }

    // ประกาศ ArrayList
    private ArrayList<ArrayLocationServer> ArrayLocations;

    // View จังจำนวน
    private TextView textNumTree;
    /**
     * These views belong to the host screen. The adapter touches them only when an item is
     * deleted.
     */
    private AutoCompleteTextView inputQuanRai;
    private AutoCompleteTextView inputQuanQuar;
    private AutoCompleteTextView inputQuanSqua;

    /**
     * The list and views are held by reference. Deletions and resets here act on the caller's own
     * objects.
     */
    public MyAdapterLocationServer(ArrayList<ArrayLocationServer> ArrayLocations, Context context, TextView textNumTree, AutoCompleteTextView inputQuanRai, AutoCompleteTextView inputQuanQuar, AutoCompleteTextView inputQuanSqua) {

        this.context = context;
        this.ArrayLocations = ArrayLocations;

        this.textNumTree = textNumTree;
        this.inputQuanRai = inputQuanRai;
        this.inputQuanQuar = inputQuanQuar;
        this.inputQuanSqua = inputQuanSqua;
    }

    @Override
    public MyAdapterLocationServer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_location_adapter, parent, false);
        return new MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyAdapterLocationServer.MyViewHolder holder, final int position) {

        // A null map view skips everything, including the delete button wiring, because that
        // wiring happens inside the map callback.
        if (holder.map != null) {

            // The map view gets its lifecycle forwarded with no saved state on every bind, and
            // onCreate must come before getMapAsync. Each bind also registers a new ready
            // callback.
            holder.map.onCreate(null);

            holder.map.onResume();// needed to get the map to display immediately

            holder.map.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // ประเภทของ Map
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                    // A recycled holder still shows the shapes of its previous row.
                    googleMap.clear();

                    // The map is ready only after this callback fires. It reads the holder's
                    // current position, because rows may have moved since the bind.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    setDataView(googleMap, holder, currentPosition);
                }
            });

        }
    }

    /**
     * setDataView is called only from the map-ready callback. In turn it sizes the delete icon,
     * locks map scrolling, draws the item's point or polygon, and sets the delete listener.
     */
    private void setDataView(GoogleMap googleMap, final MyViewHolder holder, final int position) {

        final ArrayLocationServer ArrayLocation = ArrayLocations.get(position);

        // ลบ รายการ
        // You need to calculate the pixels that your drawable should be resized to.
        final float scale = context.getResources().getDisplayMetrics().density;

        // The 16 dp icon works out to (int)(16 × density + 0.5) pixels, for example 48 px at
        // density 3.0. Its bounds must be set before setCompoundDrawables.
        Drawable icon = context.getResources().getDrawable(R.drawable.ic_delete);
        int pixels_width = (int) (16 * scale + 0.5f);
        int pixels_height = (int) (16 * scale + 0.5f);
        icon.setBounds(0, 0, pixels_width, pixels_height);
        holder.btnDeleteLocation.setCompoundDrawables(null, null, icon, null);

        //ปิดเคลื่อน locatiom
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        // location text and type from the item
        final String setLatLng = ArrayLocation.latlong_text;
        final String setTypeLatLng = ArrayLocation.latlong_type;

        // Example: "13.75:100.5" puts a marker at 13.75, 100.5 and zooms to 18.
        if (setTypeLatLng.equals("1")) {

            double latadd = 0.00;
            double longadd = 0.00;

            try {
                // convert String -> array
                String[] splitlatlng2 = setLatLng.split(":");

                latadd = Double.parseDouble(splitlatlng2[0]); //lat
                longadd = Double.parseDouble(splitlatlng2[1]); //lng

            } catch (ArrayIndexOutOfBoundsException e) {

                e.printStackTrace();
                longadd = 0.00;

            } catch (NumberFormatException ex) {
                latadd = 0.00;
            }

            // A zero latitude or longitude counts as missing, so a point exactly on the equator or
            // the prime meridian is not drawn either.
            if (latadd != 0.00 && longadd != 0.00) {

                holder.GetlatLng = new LatLng(latadd, longadd);

                holder.marker = new MarkerOptions().position(new LatLng(latadd, longadd)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 18));

            }

        } else if (setTypeLatLng.equals("2")) {

            // convert String -> array
            String[] splitlatlng2 = setLatLng.split("#");

            double latadd = 0.0;
            double longadd = 0.0;

            PolygonOptions polygonOptions = new PolygonOptions();

            polygonOptions.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);

            // A vertex without ":" or with a non-numeric part skips drawing the polygon, marker
            // and camera move.
            try {
                // Each pass sets latadd and longadd again from the first vertex and adds vertex i.
                // For example, "1:2#3:4#5:6" adds (1,2), (3,4), (5,6), and the step after the loop
                // appends (1,2) again to close the ring. The marker goes on (1,2) at zoom 15.
                for (int i = 0; i < splitlatlng2.length; i++) {

                    String[] splitlatlng = splitlatlng2[0].split(":");

                    latadd = Double.parseDouble(splitlatlng[0]); //lat
                    longadd = Double.parseDouble(splitlatlng[1]); //lng

                    // convert String -> array
                    String[] splitlatlng3 = splitlatlng2[i].split(":");

                    double lat = Double.parseDouble(splitlatlng3[0]); //lat
                    double lng = Double.parseDouble(splitlatlng3[1]); //lng

                    polygonOptions.add(new LatLng(lat, lng));
                }

                polygonOptions.add(new LatLng(latadd, longadd));

                googleMap.addPolygon(polygonOptions);

                holder.GetlatLng = new LatLng(latadd, longadd);

                holder.marker = new MarkerOptions().position(new LatLng(latadd, longadd)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 15));

            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // Because the listener is set from the map callback, a newly created row's button has no
        // handler until its map is ready.
        holder.btnDeleteLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // แจ้งเตือน
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยัน !")
                        .setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่")
                        .setCancelText("ยกเลิก")
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.dismiss();

                                // ลบ รายการ
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }

                                ArrayLocations.remove(position);
                                notifyItemRemoved(position);
                                // Rebinding the rows from the removed index onward makes each of
                                // them reload its map and redraw the location now at its position.
                                notifyItemRangeChanged(position, ArrayLocations.size() );

                                // ล้างข้อมูล
                                inputQuanRai.setText("");
                                inputQuanQuar.setText("");
                                inputQuanSqua.setText("");
                                textNumTree.setVisibility(View.GONE);

                            }
                        })
                        .show();
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // นับจำนวนข้อมูล
        return ArrayLocations.size();
    }
}
