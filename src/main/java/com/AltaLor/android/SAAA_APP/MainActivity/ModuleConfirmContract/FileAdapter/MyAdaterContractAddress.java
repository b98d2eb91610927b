/*
 * Binds one card per JSON object in arr_plan into a RecyclerView, showing plan fields as text and
 * the plan's location on an embedded map. onBindViewHolder sets the separator's visibility, starts
 * the map view and asks for the map asynchronously. All text filling and drawing then happens
 * inside the map-ready callback. That callback first resets every field to "-" and clears the map,
 * so a recycled holder never shows the previous item's data. arr_plan and arrayPlanTypes are read
 * on every bind, and their contents decide both the item count and what each card shows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdaterContractAddress extends RecyclerView.Adapter<MyAdaterContractAddress.MyViewHolder> {

    private Context context;
    private JSONArray arr_plan;
    private ArrayList<DataPlanType> arrayPlanTypes;

    /**
     * Inflates list_contract_address without attaching it to the parent; the RecyclerView attaches
     * the row itself.
     */
    @NonNull
    @Override
    public MyAdaterContractAddress.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contract_address, parent, false);
        return new MyAdaterContractAddress.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAdaterContractAddress.MyViewHolder holder, int position) {
        // With three items, positions 0 and 1 show the separator and position 2 hides it. With a
        // single item, only the last-item check below runs, so that one card's separator is
        // hidden.
        if (arr_plan.length() > 1) {
            holder.view.setVisibility(View.VISIBLE);
        }
        // hide the separator below the last item
        if (position == arr_plan.length() - 1) {
            holder.view.setVisibility(View.GONE);
        }
        // The map view gets onCreate and onResume on every bind, before getMapAsync is called on
        // it.
        holder.map.onCreate(null);
        holder.map.onResume();
        // The callback runs later and reads pos, the position this holder was bound to when
        // getMapAsync was called.
        final int pos = position;
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                CameraUpdate cameraUpdate;

                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                // Removes markers and polygons left by whichever item this recycled holder showed
                // before.
                googleMap.clear();
                holder.textPlanNo.setText("-");
                holder.textTypelan.setText("-");
                holder.textAddressplan.setText("-");
                holder.textBasisName.setText("-");
                holder.textBasisDetail.setText("-");
                holder.textLandNo.setText("-");
                holder.textPlanQuar.setText("-");
                holder.textQuarRai.setText("-");
                holder.textWidthLength.setText("-");
                try {
                    // getString throws JSONException when a key is absent. That jumps to the catch
                    // below, so the views after that point keep the "-" set above.
                    JSONObject obj_plan = arr_plan.getJSONObject(pos);
                    // Each optional text field follows the same pattern: a non-empty string is
                    // shown as is and an empty string becomes "-".
                    if (obj_plan.getString("plan_no").length() != 0 && obj_plan.getString("plan_no") != null) {
                        holder.textPlanNo.setText(obj_plan.getString("plan_no"));
                    } else {
                        holder.textPlanNo.setText("-");
                    }

                    if (obj_plan.getString("plan_type").length() != 0 && obj_plan.getString("plan_type") != null) {
                        // Linear scan over the plan types, comparing each id with plan_type as
                        // strings.
                        for (int i = 0; i < arrayPlanTypes.size(); i++) {
                            DataPlanType model = arrayPlanTypes.get(i);
                            // If no DataPlanType id matches, textTypelan keeps the "-" set above.
                            // If several match, the last one wins.
                            if (model.getId().equals(obj_plan.getString("plan_type"))) {
                                holder.textTypelan.setText(model.getName());
                            }
                        }
                    } else {
                        holder.textTypelan.setText("-");
                    }
                    String address = "";
                    String moo = "";
                    String dis = "";
                    String amp = "";
                    String prov = "";
                    if (obj_plan.getString("plan_add").length() != 0 && obj_plan.getString("plan_add") != null) {
                        address = obj_plan.getString("plan_add");
                    } else {
                        address = "-";
                    }
                    if (obj_plan.getString("plan_moo").length() != 0 && obj_plan.getString("plan_moo") != null) {
                        moo = obj_plan.getString("plan_moo");
                    } else {
                        moo = "-";
                    }
                    if (obj_plan.getString("plan_dis").length() != 0 && obj_plan.getString("plan_dis") != null) {
                        dis = obj_plan.getString("plan_dis");
                    } else {
                        dis = "-";
                    }
                    if (obj_plan.getString("plan_amp").length() != 0 && obj_plan.getString("plan_amp") != null) {
                        amp = obj_plan.getString("plan_amp");
                    } else {
                        amp = "-";
                    }
                    if (obj_plan.getString("plan_prov").length() != 0 && obj_plan.getString("plan_prov") != null) {
                        prov = obj_plan.getString("plan_prov");
                    } else {
                        prov = "-";
                    }
                    // Puts the five address parts into one line, each after its fixed Thai label.
                    // A missing part shows as "-", so the labels always appear.
                    holder.textAddressplan.setText("ตั้งอยู่ที่ " + address + "  หมู่ " + moo + "  ต." + dis + "  อ." + amp + "  จ." + prov);

                    if (obj_plan.getString("basis_name").length() != 0 && obj_plan.getString("basis_name") != null) {
                        holder.textBasisName.setText(obj_plan.getString("basis_name"));
                    } else {
                        holder.textBasisName.setText("-");
                    }

                    if (obj_plan.getString("basis_detail").length() != 0 && obj_plan.getString("basis_detail") != null) {
                        holder.textBasisDetail.setText(obj_plan.getString("basis_detail"));
                    } else {
                        holder.textBasisDetail.setText("-");
                    }


                    String land_no = "";
                    String held = "";
                    String survey = "";
                    if (obj_plan.getString("land_no").length() != 0 && obj_plan.getString("land_no") != null) {
                        land_no = obj_plan.getString("land_no");
                    } else {
                        land_no = "-";
                    }
                    if (obj_plan.getString("held").length() != 0 && obj_plan.getString("held") != null) {
                        held = obj_plan.getString("held");
                    } else {
                        held = "-";
                    }
                    if (obj_plan.getString("survey").length() != 0 && obj_plan.getString("survey") != null) {
                        survey = obj_plan.getString("survey");
                    } else {
                        survey = "-";
                    }
                    // The parts are written in the order held, land_no, survey, which differs from
                    // the order they are read above.
                    holder.textLandNo.setText("ระวาง : " + held + "   เลขที่ที่ดิน : " + land_no + "   หน้าสำรวจ : " + survey);

                    // The three area values are joined with unit labels and no empty check. For
                    // area_rai "5", area_square "2" and area_quar "30" the text is "5ไร่  2งาน
                    // 30ตารางวา".
                    holder.textPlanQuar.setText(obj_plan.getString("area_rai") + "ไร่  " + obj_plan.getString("area_square") + "งาน  " + obj_plan.getString("area_quar") + "ตารางวา");

                    holder.textQuarRai.setText(obj_plan.getString("rent_rai") + "ไร่  " + obj_plan.getString("rent_square") + "งาน  " + obj_plan.getString("rent_quar") + "ตารางวา");

                    // An empty width or length still produces the "X" and unit text with a blank
                    // where the number would be.
                    holder.textWidthLength.setText(obj_plan.getString("width") + "X  " + obj_plan.getString("length") + "เมตร");


                    double lat = 0, lng = 0;
                    String lat_lng = obj_plan.getString("latitude_1");
                    String latlong_type = obj_plan.getString("latlong_type");
                    // "1": single "lat:lng" point, "2": polygon of "lat:lng" points separated by '#'
                    if (latlong_type.equals("1")) {
                        try {
                            // For "13.75:100.5" this gives lat 13.75 and lng 100.5. With no ':'
                            // the second index throws, which sets lng to 0. A bad number sets lat
                            // to 0. Both of these fail the non-zero check below.
                            String[] latLng = lat_lng.split(":");
                            lat = Double.parseDouble(latLng[0]);
                            lng = Double.parseDouble(latLng[1]);
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            lng = 0;
                        } catch (NumberFormatException e) {
                            lat = 0;
                        }
                        // A point whose latitude or longitude is exactly 0 is treated the same as
                        // an unparsable one.
                        if (lat != 0 && lng != 0) {
                            holder.latLng = new LatLng(lat, lng);
                            holder.marker = new MarkerOptions().position(new LatLng(lat, lng)).title("พิกัดแปลงปลูก" + " : " + lat + "," + lng);
                            googleMap.addMarker(holder.marker);
                            cameraUpdate = CameraUpdateFactory.newLatLngZoom(holder.latLng, 17);
                        } else {
                            // Returning here leaves the text already filled but the map cleared,
                            // with no marker and the camera not moved.
                            return;
                        }
                    } else if (latlong_type.equals("2")) {
                        // Every '#'-separated entry must be "lat:lng". Entries here have no local
                        // catch; a malformed entry ends in the catch below, so nothing is drawn
                        // for it.
                        String[] latlong_arr = lat_lng.split("#");
                        double lat_plane = 0;
                        double lng_plane = 0;
                        PolygonOptions polygonOptions = new PolygonOptions();
                        // Semi-transparent fill, alpha 80 out of 255, with a 2-pixel outline.
                        polygonOptions.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);
                        // For "13.7:100.5#13.8:100.6#13.8:100.5" the loop adds three vertices. The
                        // first entry is re-read on each pass as the marker and camera point.
                        for (int i = 0; i < latlong_arr.length; i++) {
                            String[] pgArrCenter = latlong_arr[0].split(":");
                            lat_plane = Double.parseDouble(pgArrCenter[0]);
                            lng_plane = Double.parseDouble(pgArrCenter[1]);
                            String[] pgArr = latlong_arr[i].split(":");
                            double fullLat = Double.parseDouble(pgArr[0]);
                            double fullLng = Double.parseDouble(pgArr[1]);
                            polygonOptions.add(new LatLng(fullLat, fullLng));
                        }
                        holder.latLng = new LatLng(lat_plane, lng_plane);
                        // Adding the first point again closes the ring back to where it started.
                        polygonOptions.add(new LatLng(lat_plane, lng_plane));
                        googleMap.addPolygon(polygonOptions);
                        holder.marker = new MarkerOptions().position(new LatLng(lat_plane, lng_plane)).title("พิกัดแปลงปลูก" + " : " + lat_plane + "," + lng_plane);
                        googleMap.addMarker(holder.marker);
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(holder.latLng, 17);
                    } else {
                        // Any other non-empty latlong_type is parsed as a single point, exactly
                        // like type "1". An empty type draws nothing.
                        if (latlong_type.isEmpty() || latlong_type.equals("")) {
                            return;
                        }
                        try {
                            String[] latLng = lat_lng.split(":");
                            lat = Double.parseDouble(latLng[0]);
                            lng = Double.parseDouble(latLng[1]);
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            lng = 0;
                        } catch (NumberFormatException e) {
                            lat = 0;
                        }
                        if (lat != 0 && lng != 0) {
                            holder.latLng = new LatLng(lat, lng);
                            holder.marker = new MarkerOptions().position(new LatLng(lat, lng)).title("พิกัดแปลงปลูก" + " : " + lat + "," + lng);
                            googleMap.addMarker(holder.marker);
                            cameraUpdate = CameraUpdateFactory.newLatLngZoom(holder.latLng, 17);
                        } else {
                            return;
                        }
                    }

                    // Every path that reaches this line has assigned cameraUpdate. The others
                    // return early, which keeps Java's definite-assignment rule satisfied. Zoom 17
                    // centres closely on the one point.
                    googleMap.animateCamera(cameraUpdate);
                } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The JSON array's length is the item count, so onBindViewHolder only sees positions from
        // 0 to length - 1.
        return arr_plan.length();
    }

    /**
     * Stores the given array and list as they are. Binding reads them each time, so they must stay
     * consistent with the count the adapter reports.
     */
    public MyAdaterContractAddress(Context context, JSONArray arr_plan, ArrayList<DataPlanType> arrayPlanTypes) {
        this.context = context;
        this.arr_plan = arr_plan;
        this.arrayPlanTypes = arrayPlanTypes;
    }

    /**
     * Caches the card's views so the lookups happen once per holder, not on every bind. latLng and
     * marker are overwritten with the point drawn by the most recent bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LatLng latLng;
        public MarkerOptions marker;
        public GoogleMap googleMap;
        public TextView textPlanNo;
        public TextView textTypelan;
        public TextView textAddressplan;
        public TextView textBasisName;
        public TextView textBasisDetail;
        public TextView textLandNo;
        public TextView textQuarRai;
        public TextView textWidthLength;
        public TextView textPlanQuar;
        public View view;
        public CustomMapView map;

        /**
         * Each id must exist in list_contract_address. Otherwise the field stays null and binding
         * fails when it sets text on it.
         */
        public MyViewHolder(View view) {
            super(view);
            textPlanNo = view.findViewById(R.id.plan_no);
            textTypelan = view.findViewById(R.id.type_plan);
            textAddressplan = view.findViewById(R.id.address);
            textBasisName = view.findViewById(R.id.basis_name);
            textBasisDetail = view.findViewById(R.id.basis_detail);

            textLandNo = view.findViewById(R.id.land_no);
            textLandNo = view.findViewById(R.id.land_no);

            textQuarRai = view.findViewById(R.id.quar_rai);
            textWidthLength = view.findViewById(R.id.width_length);
            textPlanQuar = view.findViewById(R.id.plan_quar);
            map = view.findViewById(R.id.googleMap);
            this.view = view.findViewById(R.id.view);
        }
    }
}
