/*
 * Fills a RecyclerView with one row per customer plot from the list given to the constructor,
 * turning the plan type code and the deed type id into display text and showing the first stored
 * coordinate to six decimals. onBindViewHolder sets each row's texts and gives the row nested
 * adapters for its attached files and products. Tapping the location icon calls ShowMap, which
 * opens a full-screen dialog holding a MapView. When the map is ready, setMapDataView draws a
 * marker or a filled polygon for the same item and packs the row's displayed texts into the marker
 * snippet. The info window adapter splits that snippet back into labelled lines, and the dialog
 * runs the MapView lifecycle itself from open to dismiss.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerSize;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCustomerAddressCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayImagePlanCRM;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

/**
 * Binds one row per customer plot. A row shows the plan type, the deed data and the first
 * coordinate. Tapping the location icon opens a full-screen map of that plot. Rows are read from
 * ArrayCustomerAddressMaps by position, and the item count follows its size.
 * A row also lists the plot's photos and products.
 */
public class MyAdapterCustomerAddress extends RecyclerView.Adapter<MyAdapterCustomerAddress.MyViewHolder> {
    /**
     * Used to read preferences, inflate layouts and load resources, and handed to the nested file
     * and product adapters.
     */
    private Context context;
    /**
     * Source of every row: the same position indexes it in onBindViewHolder and in setMapDataView,
     * and getItemCount returns its size.
     */
    private ArrayList<ArrayCustomerAddressCRM> ArrayCustomerAddressMaps;
    private MyAdaterImagePlanCrm myAdaterImagePlanCrm;
    private ArrayList<ArrayImagePlanCRM> ArrayPhotoPlen = new ArrayList<ArrayImagePlanCRM>();

    /**
     * Searched by id in onBindViewHolder to turn a row's deed_title_id into the name shown in the
     * row.
     */
    private ArrayList<DataBasisType> ArrayBasisType; // ที่เก็บค่าที่อ่าน ประเภทเอกสารสิทธิ์
    private ArrayList<DataCustomerSize> ArrayCusSize;    // ที่เก็บค่าที่อ่าน ขนาดของลูกค้า
    private ArrayList<DataCustomerGroup> ArrayCusGroup;    // ที่เก็บค่าที่อ่าน กลุ่มของลูกค้า
    /**
     * Holds the row views; the two nested lists get their layout managers once here, so each bind
     * only has to swap in new adapters.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textPlanID,textTypePlan,textAddressPlan,textAddressPlan2,textArea,textTypeLatlong,textLatlong
                ,textDeedLandNo,textDeedTitleID,textDeedTitleDetail;
        /**
         * Filled again from LoginPreferences on every bind.
         */
        public String UserID,TOKEN;
        public ImageView location;
        public RecyclerView listFile, listProduct;
        public SharedPreferences sp ;
        public MyViewHolder(@NonNull View view) {
            super(view);
            textPlanID = view.findViewById(R.id.id_plan);
            textTypePlan = view.findViewById(R.id.type_plan);
            textAddressPlan = view.findViewById(R.id.address_plan);
            textAddressPlan2 = view.findViewById(R.id.address_plan2);
            textArea = view.findViewById(R.id.area);
            textTypeLatlong = view.findViewById(R.id.type_latlong);
            textLatlong = view.findViewById(R.id.latlong);
            location = view.findViewById(R.id.location);
            textDeedLandNo = view.findViewById(R.id.deed_land_no);
            textDeedTitleID = view.findViewById(R.id.deed_title_id);
            textDeedTitleDetail = view.findViewById(R.id.deed_title_detail);
            listFile = view.findViewById(R.id.list_file);
            // Vertical LinearLayoutManager so the attached files stack one under another inside
            // the row.
            listFile.setLayoutManager(new LinearLayoutManager(view.getContext()));
            listProduct = view.findViewById(R.id.list_product);
            listProduct.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false: the parent is passed only so layout params resolve,
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_customer_address_adapter_map,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The position is captured as final so the click listener below can open the map for this
        // same row.
        final ArrayCustomerAddressCRM customeraddressItem = ArrayCustomerAddressMaps.get(position);

        // Re-read on every bind; missing keys fall back to empty strings.
        holder.sp = context.getSharedPreferences("LoginPreferences",Context.MODE_PRIVATE);
        holder.UserID = holder.sp.getString("USERID", "");
        holder.TOKEN = holder.sp.getString("TOKEN", "");

        holder.textPlanID.setText(customeraddressItem.getplan_no());
        // Plan type codes map to Thai labels: "1" is a planting plot, "2" is a paddy-bund plot,
        // and any other value shows "-".
        if (customeraddressItem.getplan_type().equals("1")){
            holder.textTypePlan.setText("แปลงปลูก");
        }
        else if (customeraddressItem.getplan_type().equals("2")){
            holder.textTypePlan.setText("แปลงคันนา");
        }
        else {
            holder.textTypePlan.setText("-");
        }

        // An empty value or the literal text "null" shows "-", so the map snippet later receives
        // "-" rather than a blank.
        if (customeraddressItem.getdeed_land_no().length() == 0 || customeraddressItem.getdeed_land_no() == null || customeraddressItem.getdeed_land_no().equals("null")) {
            holder.textDeedLandNo.setText("-");
        }
        else {
            holder.textDeedLandNo.setText(customeraddressItem.getdeed_land_no());
        }
        // With no deed type the detail line is cleared as well, so the detail never appears
        // without a type.
        if (customeraddressItem.getdeed_title_id().length() == 0 || customeraddressItem.getdeed_title_id() == null || customeraddressItem.getdeed_title_id().equals("null")) {
            holder.textDeedTitleID.setText("-");
            holder.textDeedTitleDetail.setText("");
        }
        else {
            // "-" stays when no entry in ArrayBasisType has a matching id; the loop does not
            // break, so if ids repeat the last match wins.
            holder.textDeedTitleID.setText("-");
            for (int name_index = 0; name_index < ArrayBasisType.size(); name_index++) {
                final DataBasisType mData = ArrayBasisType.get(name_index);
                if (mData.getId().equals(customeraddressItem.getdeed_title_id())) {
                    holder.textDeedTitleID.setText(mData.getName());
                }
            }
            if (customeraddressItem.getdeed_title_detail().length() == 0 || customeraddressItem.getdeed_title_detail() == null || customeraddressItem.getdeed_title_detail().equals("null")) {
                holder.textDeedTitleDetail.setText("");
            }
            else {
                // The detail is wrapped in parentheses, e.g. "1234" becomes "(1234)" after the
                // deed type name, and the map snippet carries it in that form.
                holder.textDeedTitleDetail.setText("(" + customeraddressItem.getdeed_title_detail() + ")");
            }
        }

        holder.textAddressPlan.setText(customeraddressItem.gettext_address_plan1());
        holder.textAddressPlan2.setText(customeraddressItem.gettext_address_plan2());

        holder.textArea.setText(customeraddressItem.getarea_rai());
        // Fresh nested adapters are made on every bind, so a recycled holder never shows another
        // row's files or products.
        holder.listFile.setAdapter(new MyAdapterViewAttachFilePlan(context, customeraddressItem.getarrayAttachmentFilePlanCRMS()));
        holder.listProduct.setAdapter(new MyAdapterListProdcutDetail(context, customeraddressItem.getarrayGetDataProductPlanCRMS()));

        // These defaults stay in place when nothing parses, so the listener then receives empty
        // strings.
        double latitude = 0.0;
        double longitude = 0.0;
        String LatDecimal = "";
        String LngDecimal = "";
        String[] Latlng;
        // Type "1" is a single point stored as "lat:lng".
        if (customeraddressItem.getlatlong_type().equals("1")){
            holder.textTypeLatlong.setText("[marker]");
            if (customeraddressItem.getlatlong_text().equals("") || customeraddressItem.getlatlong_text().length() == 0 || customeraddressItem.getlatlong_text() == null) {
                holder.textLatlong.setText("-");
            }
            else {
                try {
                    // For example "13.7563:100.5018" splits into two parts and shows as
                    // "13.756300,100.501800".
                    Latlng = customeraddressItem.getlatlong_text().split(":");
                    latitude = Double.parseDouble(Latlng[0]);
                    longitude = Double.parseDouble(Latlng[1]);
                    LatDecimal = String.format("%.6f", latitude);
                    LngDecimal = String.format("%.6f", longitude);
                    holder.textLatlong.setText(LatDecimal + "," + LngDecimal);
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    holder.textLatlong.setText("-");
                }
            }
        }
        else if (customeraddressItem.getlatlong_type().equals("2")){
            holder.textTypeLatlong.setText("[polygon]");
            if (customeraddressItem.getlatlong_text().equals("") || customeraddressItem.getlatlong_text().length() == 0 || customeraddressItem.getlatlong_text() == null) {
                holder.textLatlong.setText("-");
            }
            else {
                try {
                    // For example "13.1:100.1#13.2:100.2#13.3:100.1" gives three vertices, and the
                    // row shows "13.100000,100.100000".
                    String[] PolygonArray = customeraddressItem.getlatlong_text().split("#");
                    String strSlash;
                    // A text made only of '#' characters, such as "##", splits into an empty array
                    // because split drops trailing empty strings, so the row is left blank.
                    if (PolygonArray.length > 0){
                        strSlash = PolygonArray[0];
                        Latlng = strSlash.split(":");
                        latitude = Double.parseDouble(Latlng[0]);
                        longitude = Double.parseDouble(Latlng[1]);
                        LatDecimal = String.format("%.6f", latitude);
                        LngDecimal = String.format("%.6f", longitude);
                        holder.textLatlong.setText(LatDecimal + "," + LngDecimal);
                    }
                    else {
                        holder.textLatlong.setText("");
                    }
                }
                catch (ArrayIndexOutOfBoundsException | NumberFormatException e ){
                    holder.textLatlong.setText("-");
                }
            }
        }
        else if (customeraddressItem.getlatlong_type().equals("") || customeraddressItem.getlatlong_type().length() == 0 || customeraddressItem.getlatlong_type() == null) {
            if (customeraddressItem.getlatlong_text().equals("") || customeraddressItem.getlatlong_text().length() == 0 || customeraddressItem.getlatlong_text() == null) {
                holder.textTypeLatlong.setText("-");
            }
            else {
                holder.textTypeLatlong.setText("[marker]");
            }
            if (customeraddressItem.getlatlong_text().equals("") || customeraddressItem.getlatlong_text().length() == 0 || customeraddressItem.getlatlong_text() == null) {
                holder.textLatlong.setText("-");
            }
            else {
                try {
                    Latlng = customeraddressItem.getlatlong_text().split(":");
                    latitude = Double.parseDouble(Latlng[0]);
                    longitude = Double.parseDouble(Latlng[1]);
                    LatDecimal = String.format("%.6f", latitude);
                    LngDecimal = String.format("%.6f", longitude);
                    holder.textLatlong.setText(LatDecimal + "," + LngDecimal);
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    holder.textLatlong.setText("-");
                }
            }
        }

        // The icon is hidden only when there is no coordinate text at all; text that failed to
        // parse still leaves it visible.
        if (customeraddressItem.getlatlong_text().length() == 0) {
            holder.location.setVisibility(View.GONE);
        }
        else {
            holder.location.setVisibility(View.VISIBLE);
        }
        // Final copies are needed because LatDecimal and LngDecimal are reassigned above and the
        // anonymous listener can capture only effectively final locals.
        final String latDecimal = LatDecimal;
        final String lngDecimal = LngDecimal;

        //เปิด Map
        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Hands over the bind-time position, so the map is built from the item at that
                // index in ArrayCustomerAddressMaps.
                ShowMap(v,position,holder,latDecimal,lngDecimal);
            }
        });

    }

    /**
     * Keeps the caller's lists by reference, so later changes to them show up once the adapter is
     * notified.
     */
    public MyAdapterCustomerAddress(ArrayList<ArrayCustomerAddressCRM> AddressItem, Context c
            ,ArrayList<DataBasisType> basistypeitem
            ,ArrayList<DataCustomerGroup> customergroupitem
            ,ArrayList<DataCustomerSize> customersizeitem) {
        ArrayCustomerAddressMaps = AddressItem;
        context=c;

        ArrayBasisType = basistypeitem; // ที่เก็บค่าที่อ่าน ประเภทเอกสารสิทธิ์
        ArrayCusGroup = customergroupitem; // ที่เก็บค่าที่อ่าน กลุ่มของลูกค้า
        ArrayCusSize = customersizeitem; // ที่เก็บค่าที่อ่าน ขนาดของลูกค้า
    }

    private void ShowMap( View v, final int num , final MyViewHolder holder, final String lat, final String lng) {
        // Built on the root view's context with the app theme; the map layout is inflated
        // separately and then set as the content.
        Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_map_crm, null);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes first so only width and height change, making the
        // dialog fill the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

        TextView cancel = dialog.findViewById(R.id.cancel);
        MapView mapView = dialog.findViewById(R.id.mapImageView);

        // Runs before any map work so BitmapDescriptorFactory is ready when setMapDataView builds
        // the marker icons.
        MapsInitializer.initialize(context);
        if (mapView != null) {
            // Initialise the MapView
            mapView.onCreate(null);
            // The MapView sits in a dialog, not an activity, so nothing else forwards lifecycle
            // calls; it draws only after onCreate and onResume are called here by hand.
            mapView.onResume();
            // Set the map ready callback to receive the GoogleMap object
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    setMapDataView(googleMap,holder,num,v,lat,lng);
                }
            });
            // Pairs the manual onCreate/onResume with onPause/onDestroy, so closing the dialog in
            // any way releases the map.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    mapView.onPause();
                    mapView.onDestroy();
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also leads to dismissal, so the dismiss listener above runs and shuts
                // down the map view.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setMapDataView(GoogleMap googleMap ,final MyViewHolder holder, int num,final View view,final String lat,final String lng) {
        // Marker icons are 35dp square, converted to pixels; at density 3.0 that is 105 px a side.
        float size = 35 * context.getResources().getDisplayMetrics().density;
        int width = Math.round(size);
        int height = Math.round(size);

        // mark_plan_m is used for single points and mark_plan_p for polygons; both are scaled to
        // the same size.
        Bitmap BmpMarkPlanM = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_plan_m)).getBitmap();
        Bitmap BmpMarkPlanP = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_plan_p)).getBitmap();

        BmpMarkPlanM = Bitmap.createScaledBitmap(BmpMarkPlanM, width, height, false);
        BmpMarkPlanP = Bitmap.createScaledBitmap(BmpMarkPlanP, width, height, false);

        // Coordinates are parsed again from the item at num rather than taken from the lat and lng
        // arguments.
        final ArrayCustomerAddressCRM customeraddressItem = ArrayCustomerAddressMaps.get(num);
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        // Hides the map toolbar while keeping zoom buttons and rotate gestures.
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        try {
            // Single point: one marker at the parsed position, and the camera zooms there.
            if (customeraddressItem.getlatlong_type().equals("1")) {
                String[] Latlng = customeraddressItem.getlatlong_text().split(":");
                final double latitude = Double.parseDouble(Latlng[0]);
                final double longitude = Double.parseDouble(Latlng[1]);
                final String latDecimal = String.format("%.6f", latitude);
                final String lngDecimal = String.format("%.6f", longitude);
                final LatLng latLng = new LatLng(latitude, longitude);

                // The snippet joins nine fields with '#' in a fixed order (address, coordinate,
                // coordinate type, plan number, plan type, land number, deed type, deed detail,
                // area); most come from the row's displayed texts, so the "-" placeholders set
                // during bind appear in the info window.
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(customeraddressItem.getprename() + customeraddressItem.getname() + " " + customeraddressItem.getsur_name())
                        .snippet(holder.textAddressPlan.getText() + "#" + latDecimal + "," + lngDecimal
                                + "#" + holder.textTypeLatlong.getText() + "#" + customeraddressItem.getplan_no() + "#" + holder.textTypePlan.getText()
                                + "#" + holder.textDeedLandNo.getText() + "#" + holder.textDeedTitleID.getText()
                                + "#" + holder.textDeedTitleDetail.getText() + "#" + customeraddressItem.getarea_rai())
                        .icon(BitmapDescriptorFactory.fromBitmap(BmpMarkPlanM)));

                // Zoom level 14 is used in every branch so all plots open at the same scale.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, (float) 14.0);
                googleMap.animateCamera(cameraUpdate);
            } else if (customeraddressItem.getlatlong_type().equals("2")) {
                // Each '#'-separated part becomes one vertex; a single bad part throws and ends
                // drawing for this plot.
                String[] PolygonsAllSplit = customeraddressItem.getlatlong_text().split("#");
                final PolygonOptions polygonOptions = new PolygonOptions();
                // Fill is a semi-transparent teal with alpha 80 of 255, outlined with a 2 px
                // stroke.
                polygonOptions.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);
                double latitude = 0.0;
                double longitude = 0.0;
                for (int pygon_index = 0; pygon_index < PolygonsAllSplit.length; pygon_index++) {
                    // The first vertex is kept for the marker, the camera target and the closing
                    // point.
                    if (pygon_index==0){
                        String[] Latlng_Polyfirst = PolygonsAllSplit[0].split(":");
                        latitude = Double.parseDouble(Latlng_Polyfirst[0]);
                        longitude = Double.parseDouble(Latlng_Polyfirst[1]);
                    }
                    String[] Latlng = PolygonsAllSplit[pygon_index].split(":");
                    final double vertexLat = Double.parseDouble(Latlng[0]);
                    final double vertexLng = Double.parseDouble(Latlng[1]);
                    polygonOptions.add(new LatLng(vertexLat, vertexLng));
                }
                // The marker goes on the first vertex, not the centre of the shape; three stored
                // vertices give a polygon of four points because the first is added again.
                final String latPoly = String.format("%.6f", latitude);
                final String lngPoly = String.format("%.6f", longitude);
                final LatLng latLng = new LatLng(latitude, longitude);
                // Close the polygon with its first point
                polygonOptions.add(new LatLng(latitude, longitude));
                googleMap.addPolygon(polygonOptions);

                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title(customeraddressItem.getprename() + customeraddressItem.getname() + " " + customeraddressItem.getsur_name())
                        .snippet(holder.textAddressPlan.getText() + "#" + latPoly + "," + lngPoly
                                + "#" + holder.textTypeLatlong.getText() + "#" + customeraddressItem.getplan_no() + "#" + holder.textTypePlan.getText()
                                + "#" + holder.textDeedLandNo.getText() + "#" + holder.textDeedTitleID.getText()
                                + "#" + holder.textDeedTitleDetail.getText() + "#" + customeraddressItem.getarea_rai())
                        .icon(BitmapDescriptorFactory.fromBitmap(BmpMarkPlanP)));

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, (float) 14.0);
                googleMap.animateCamera(cameraUpdate);

            } else if (customeraddressItem.getlatlong_text().length() != 0 || customeraddressItem.getlatlong_text() != null) {
                String[] Latlng = customeraddressItem.getlatlong_text().split(":");
                final double latitude = Double.parseDouble(Latlng[0]);
                final double longitude = Double.parseDouble(Latlng[1]);
                final String latDecimal = String.format("%.6f", latitude);
                final String lngDecimal = String.format("%.6f", longitude);
                final LatLng latLng = new LatLng(latitude, longitude);

                googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(customeraddressItem.getprename() + customeraddressItem.getname() + " " + customeraddressItem.getsur_name())
                        .snippet(holder.textAddressPlan.getText() + "#" + latDecimal + "," + lngDecimal
                                + "#" + holder.textTypeLatlong.getText() + "#" + customeraddressItem.getplan_no() + "#" + holder.textTypePlan.getText()
                                + "#" + holder.textDeedLandNo.getText() + "#" + holder.textDeedTitleID.getText()
                                + "#" + holder.textDeedTitleDetail.getText() + "#" + customeraddressItem.getarea_rai())
                        .icon(BitmapDescriptorFactory.fromBitmap(BmpMarkPlanM)));

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, (float) 14.0);
                googleMap.animateCamera(cameraUpdate);
            }
        }
        catch (Exception e) {
            // Any parse failure is only logged: the map keeps its settings but shows no marker or
            // polygon, and the camera does not move.
            e.printStackTrace();
        }

        // Tapping the info window has no effect.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });

        // Returning null from getInfoWindow keeps the default bubble frame and fills it with
        // getInfoContents.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Getting view from the layout file
                View v = LayoutInflater.from(context).inflate(R.layout.custom_map_info_title_plan, null);

                TextView title_head = v.findViewById(R.id.title_head);
                TextView title_head1 = v.findViewById(R.id.title_head1);
                TextView title_head2 = v.findViewById(R.id.title_head2);
                TextView title_head3 = v.findViewById(R.id.title_head3);
                TextView title_head4 = v.findViewById(R.id.title_head4);
                TextView title_head5 = v.findViewById(R.id.title_head5);
                TextView title_head6 = v.findViewById(R.id.title_head6);
                TextView title_head7 = v.findViewById(R.id.title_head7);

                // Snippet fields are separated by "#"
                String[] detail = marker.getSnippet().split("#", -1);
                // The -1 limit keeps trailing empty fields, so a blank area still yields all nine
                // entries; indexes 0 to 8 follow the order setMapDataView used to build the
                // snippet, so both places must change together.
                String address_plan = detail[0];
                String latlng = detail[1];
                String type_latlng = detail[2];
                String plan_no = detail[3];
                String type_plan = detail[4];
                String deed_land_no = detail[5];
                String deed_title_id = detail[6];
                String deed_title_detail = detail[7];
                String area_rai = detail[8];

                // Address is the only field with no placeholder from bind, so an empty one is
                // replaced by "-" here.
                if (address_plan.equals("") || address_plan.length() == 0) {
                    title_head1.setText("ที่อยู่ : -");
                } else {
                    title_head1.setText("ที่อยู่ : " + address_plan);
                }

                if (latlng.equals("") || latlng.length() == 0) {
                    title_head2.setText("พิกัด : -");
                }
                else {
                    // With a coordinate type the line reads e.g. "พิกัด [marker]
                    // 13.756300,100.501800"; without one a colon is used instead.
                    if (type_latlng.equals("") || type_latlng.length() == 0) {
                        title_head2.setText("พิกัด : " + latlng);
                    }
                    else {
                        title_head2.setText("พิกัด " + type_latlng + " " + latlng);
                    }
                }

                if (plan_no.equals("") || plan_no.length() == 0) {
                    title_head3.setText("รหัสแปลงปลูก : -");
                }
                else {
                    title_head3.setText("รหัสแปลงปลูก : " + plan_no);
                }

                // The title joins prename and name with no space, then a space before the surname.
                title_head.setText("ชื่อ : " + marker.getTitle());

                if (deed_land_no.equals("") || deed_land_no.length() == 0) {
                    title_head5.setText("เลขที่ที่ดิน : -");
                } else {
                    title_head5.setText("เลขที่ที่ดิน : " + deed_land_no);
                }

                if (deed_title_id.equals("") || deed_title_id.length() == 0) {
                    title_head6.setText("เอกสารสิทธิ์ : -");
                } else {
                    // The deed detail already carries its parentheses from bind, giving e.g. a
                    // deed type name followed by "(1234)".
                    title_head6.setText("เอกสารสิทธิ์ : " + deed_title_id + " " + deed_title_detail);
                }

                if (type_plan.equals("") || type_plan.length() == 0) {
                    title_head4.setText("ประเภทแปลง : -");
                } else {
                    title_head4.setText("ประเภทแปลง : " + type_plan);
                }

                // This check compares the area with a single space rather than an empty string; an
                // empty area also shows "-".
                if (area_rai.equals(" ") || area_rai.length() == 0) {
                    title_head7.setText("-");
                } else {
                    title_head7.setText(area_rai);
                }

                // Returning the view containing InfoWindow contents
                return v;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts come straight from the list, so rows change only after the caller notifies the
        // adapter.
        return ArrayCustomerAddressMaps.size();
    }
}
