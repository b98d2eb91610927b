/*
 * Lists a customer's saved plan addresses as rows, each showing the address text, a Google map of
 * the stored coordinate or outline, and nearby branches. Binding a row starts the map
 * asynchronously, and the map callback hands off to setDataView, which fills the text and fires
 * five POST requests through the shared Volley queue: four resolve province, district, subdistrict
 * and plan-type ids to display names, and one fetches branches. Each name lookup tags its TextView
 * with the id before sending and writes only if the tag still matches, so a response arriving
 * after the holder was recycled does not overwrite a newer row. The branch response goes to
 * CheckDistance, which widens the search radius in 50 km steps until branches are found or the
 * radius passes 150 km.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.ViewDataAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayBranchServer;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the list handed in by the constructor and reads one element per row in setDataView; the
 * lookup lists and ArrayBranches below are single fields shared by every row, not per holder.
 */
public class MyAdapterListViewAddressServer extends RecyclerView.Adapter<MyAdapterListViewAddressServer.MyViewHolder> {
    // Share Preferences
    private SharedPreferences sp;
    // Array Location
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    /**
     * Reassigned to a fresh list at the start of each LoadDistrict call, before that call's
     * request is queued.
     */
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    /**
     * Reassigned to a fresh list at the start of each LoadSubdistrict call, like ArrayDistrict.
     */
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    /**
     * Appended to by every plan-type response and never reassigned in this class, so later
     * responses scan earlier entries as well.
     */
    private ArrayList<DataPlanType> ArrayPlanType = new ArrayList<>();
    // Set Class Array
    private ArrayList<ArrayAddressPlanServer> aArrayAddressPlanServers = new ArrayList<>();
    /**
     * Rebuilt by each branch response and filled by CheckDistance, which then hands it to a new
     * MyAdapterBranchServer for the row's nested list.
     */
    private ArrayList<ArrayBranchServer> ArrayBranches = new ArrayList<>();
    /**
     * Used to build toasts, start ViewDataAddressPlanServer, read SharedPreferences and reach the
     * request queue singleton.
     */
    private Context context;
    /**
     * Replaced by a new instance each time CheckDistance finishes, so it refers only to the
     * adapter of the most recently processed row.
     */
    private MyAdapterBranchServer myAdapterLatlongBranch;

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in
     * getItemCount and binding once the caller notifies the adapter.
     */
    public MyAdapterListViewAddressServer(ArrayList<ArrayAddressPlanServer> ArrayAddressPlanServers, Context context) {
        this.context = context;
        aArrayAddressPlanServers = ArrayAddressPlanServers;
    }

    /**
     * Per-row view references plus per-row state filled during binding: credentials from
     * preferences, the resolved coordinate and the current branch search radius.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomMapView map;
        public MarkerOptions marker;
        public LatLng GetlatLng;
        public String UserID;
        public String TOKEN;
        /**
         * Sent unchanged as the access_type parameter of the plan-type lookup.
         */
        public String AccessType = "b";
        public String strMoo;
        public String strVillage;
        public String strLatlng;
        public String strLatlongType;
        /**
         * Current branch search radius in kilometres; setDataView sets it to 50 and CheckDistance
         * raises it by 50 on each retry.
         */
        public int NumberDistance = 0;
        public ImageView ImageAddressPlan;
        private ProgressBar progressBar;
        /**
         * Coordinate resolved for this row; stays 0.0 when no usable point was parsed, and
         * CheckDistance measures from it on retries.
         */
        double latitude;
        double longitude;
        /**
         * Nested list that shows the branches CheckDistance keeps; its layout manager and adapter
         * are set there, not here.
         */
        public RecyclerView ListLatlongBranchh;
        public TextView textNumberPlan;
        public TextView textTypePlan;
        public TextView textAddress;
        public TextView textMoo;
        public TextView textVillage;
        public TextView textProvince;
        public TextView textDistrict;
        public TextView textTumbol;
        public TextView textPostCode;
        public TextView textNotDistance;
        /**
         * Looks up every child view once so binding does not repeat the findViewById calls.
         */
        public MyViewHolder(View view) {
            super(view);
            map = view.findViewById(R.id.mapView);
            textNumberPlan = view.findViewById(R.id.number_plan);
            textTypePlan = view.findViewById(R.id.type_plan);
            textAddress = view.findViewById(R.id.address);
            textMoo = view.findViewById(R.id.moo);
            textVillage = view.findViewById(R.id.village);
            textProvince = view.findViewById(R.id.province);
            textDistrict = view.findViewById(R.id.district);
            textTumbol = view.findViewById(R.id.tumbol);
            textPostCode = view.findViewById(R.id.post_code);
            ImageAddressPlan = view.findViewById(R.id.edit_address_plan);
            ListLatlongBranchh = view.findViewById(R.id.list_latlong_branchh);
            textNotDistance = view.findViewById(R.id.not_distance);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemCount() {
        // One row per saved address plan in the list passed to the constructor.
        return aArrayAddressPlanServers.size();
    }

    @Override
    public MyAdapterListViewAddressServer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_address_plan, parent, false);
        return new MyAdapterListViewAddressServer.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAdapterListViewAddressServer.MyViewHolder holder, final int position) {
        // Credentials are read again on every bind and stored on the holder; missing keys give
        // empty strings, which are then sent as the TOKEN form field.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        holder.UserID = sp.getString("USERID", "");
        holder.TOKEN = sp.getString("TOKEN", "");
        // The map view is driven through onCreate and onResume here because no activity lifecycle
        // reaches views inside a recycled row; a null bundle means no saved map state is restored.
        holder.map.onCreate(null);
        holder.map.onResume();
        // Row content is filled only when the map is ready, so text fields keep their previous
        // values until this callback runs; position is the value captured at bind time.
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // Hybrid imagery is chosen before setDataView adds markers or polygons.
                setDataView(mMap, holder, position);
            }
        });
    }

    // Check Location
    private void LoadProvince(final String id_province, final MyViewHolder holder, final String token) {
        // Tagging before the request lets onResponse see whether this holder has been rebound to
        // another province id in the meantime.
        holder.textProvince.setTag(id_province);
        // POSTs the token as a form field and expects JSON with a "province" array of objects
        // holding province_id and province_name.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "province" key throws JSONException and ends in the error toast;
                    // no text is written then.
                    JSONArray jsonArray = jsonObject.getJSONArray("province");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String provinceID = jsonObject2.getString("province_id");
                        String provinceNAME = jsonObject2.getString("province_name");
                        DataProvince dataProvince = new DataProvince(provinceID, provinceNAME);
                        // Appended to the shared field, which this method does not clear, so the
                        // scan below also walks entries from earlier responses.
                        ArrayProvince.add(dataProvince);
                    }
                    // Every match is written, so duplicate ids from repeated responses write the
                    // same name more than once, which leaves the result unchanged.
                    for (int i = 0; i < ArrayProvince.size(); i++) {
                        DataProvince dataList = ArrayProvince.get(i);
                        String provinceID = dataList.getId();
                        String provinceNAME = dataList.getName();
                        // Both checks must hold: the entry matches the requested id, and the
                        // TextView tag still equals it, so a recycled holder bound to a different
                        // province keeps its own name.
                        if (provinceID.equals(id_province) && id_province.equals(holder.textProvince.getTag())) {
                            holder.textProvince.setText(provinceNAME);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any malformed field in any entry aborts the whole parse, so no name is shown
                    // for this row.
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeout and no-connection are checked first; in Volley NoConnectionError is a
                // subclass of NetworkError, so the NetworkError branch below is reached only for
                // other network failures.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {
                    // Error types not matched by any branch produce no toast at all.
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            // Volley sends this map as the form-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                return params;
            }
        };
        // Queued on the app-wide request queue; the callbacks run later on the main thread, after
        // setDataView has returned.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }
    /**
     * Same pattern as LoadProvince, but the server is asked only for districts of the given
     * province, and the name written is the one whose id equals id_district.
     */
    private void LoadDistrict(final String id_province, final String id_district, final MyViewHolder holder, final String token) {
        // Reset per call, but the field is shared, so two rows loading at once both append into
        // whichever list is current when their responses arrive.
        ArrayDistrict = new ArrayList<>();
        // Tag set before the request so the response can check whether the holder still shows this
        // district.
        holder.textDistrict.setTag(id_district);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("district");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String districtID = jsonObject2.getString("district_id");
                        String districtNAME = jsonObject2.getString("district_name");
                        DataDistrict dataDistrict = new DataDistrict(districtID, districtNAME);
                        ArrayDistrict.add(dataDistrict);
                    }
                    for (int i = 0; i < ArrayDistrict.size(); i++) {
                        DataDistrict dataList = ArrayDistrict.get(i);
                        String districtID = dataList.getId();
                        String districtNAME = dataList.getName();
                        // Writes only when the id matches and the holder's tag is still this
                        // district id, ignoring stale responses after recycling.
                        if (districtID.equals(id_district) && id_district.equals(holder.textDistrict.getTag())) {
                            holder.textDistrict.setText(districtNAME);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                // Scopes the returned districts to this province; the district id alone is not
                // sent.
                params.put("id_province", id_province);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }
    /**
     * Mirrors LoadDistrict one level down: fetches subdistricts of id_district and writes the name
     * of id_subdistrict into textTumbol.
     */
    private void LoadSubdistrict(final String id_district, final String id_subdistrict, final MyViewHolder holder, final String token) {
        // Fresh list per call, shared across rows like ArrayDistrict.
        ArraySubDistrict = new ArrayList<>();
        holder.textTumbol.setTag(id_subdistrict);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("subdistrict");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String subdistrictID = jsonObject2.getString("subdistrict_id");
                        String subdistrictNAME = jsonObject2.getString("subdistrict_name");
                        DataSubdistrict dataSubdistrict = new DataSubdistrict(subdistrictID, subdistrictNAME);
                        ArraySubDistrict.add(dataSubdistrict);
                    }
                    for (int i = 0; i < ArraySubDistrict.size(); i++) {
                        DataSubdistrict dataList = ArraySubDistrict.get(i);
                        String subdistrictID = dataList.getId();
                        String subdistrictNAME = dataList.getName();
                        // Same stale-response guard as the other lookups, using the tag set on
                        // textTumbol before the request.
                        if (subdistrictID.equals(id_subdistrict) && id_subdistrict.equals(holder.textTumbol.getTag())) {
                            holder.textTumbol.setText(subdistrictNAME);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                // Only the parent district id is sent; the subdistrict id is used locally to pick
                // the name.
                params.put("id_district", id_district);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }

    // Plan Type
    private void LoadAddressType(final String user_id, final String access_type, final String id_param, final String documentLandType, final MyViewHolder holder, final String token) {
        // documentLandType is accepted but not sent or read by this method; only id_param drives
        // the displayed type.
        holder.textTypePlan.setTag(id_param);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("plan_type");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String itemID = jsonObject2.getString("item_value");
                        String itemNAME = jsonObject2.getString("item_text");
                        DataPlanType dataPlanType = new DataPlanType(itemID, itemNAME);
                        ArrayPlanType.add(dataPlanType);
                    }

                    // Checked once, after parsing: if the holder was rebound to another plan type,
                    // nothing is written at all.
                    if (!id_param.equals(holder.textTypePlan.getTag())) return;
                    for (int i = 0; i < ArrayPlanType.size(); i++) {
                        DataPlanType dataData = ArrayPlanType.get(i);
                        String itemID = dataData.getId();
                        String itemNAME = dataData.getName();
                        // An entry with an empty or "null" id writes "-", but the loop keeps
                        // going. A matching id later in the list overwrites it, and the loop
                        // stops at the first match.
                        if (itemID.equals("") || itemID.length() == 0 || itemID == null || itemID.equals("null")) {
                            // With id_param "3" and entries ("", X), ("3", Y), the text is first
                            // set to "-" and then to Y, where the loop stops.
                            holder.textTypePlan.setText("-");
                        }
                        else {
                            if (itemID.equals(id_param)) {
                                holder.textTypePlan.setText(itemNAME);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                // The plan-type list is requested per user and access type rather than per
                // address, so every row fetches the same list.
                params.put("User_id", user_id);
                params.put("access_type", access_type);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }

    // Set Data View
    private void setDataView(GoogleMap googleMap, MyViewHolder holder,  int position) {
        // The nested branch list is configured on every bind; fixed size and disabled nested
        // scrolling let the outer RecyclerView do all scrolling.
        holder.ListLatlongBranchh.setItemAnimator(new DefaultItemAnimator());
        holder.ListLatlongBranchh.setHasFixedSize(true);
        holder.ListLatlongBranchh.setNestedScrollingEnabled(false);
        // Throws IndexOutOfBoundsException if the list shrank after binding without a notify call,
        // because position comes from the bind.
        final ArrayAddressPlanServer aArrayAddressPlanServer = aArrayAddressPlanServers.get(position);
        // The four lookups run in parallel with no ordering between them; each fills its own
        // TextView when its response arrives.
        LoadProvince(aArrayAddressPlanServer.getprovince_id(), holder, holder.TOKEN);
        LoadDistrict(aArrayAddressPlanServer.getprovince_id(), aArrayAddressPlanServer.getdistrict_id(), holder, holder.TOKEN);
        LoadSubdistrict(aArrayAddressPlanServer.getdistrict_id(), aArrayAddressPlanServer.gettumbol_id(), holder, holder.TOKEN);
        LoadAddressType(holder.UserID, holder.AccessType, aArrayAddressPlanServer.getplan_type(), aArrayAddressPlanServer.getdocument_land_type(), holder, holder.TOKEN);
        // Disabling pan keeps the row's map from taking scroll gestures from the outer list;
        // googleMap.clear() then removes overlays left from a previous row on this recycled map.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.clear();

        holder.strMoo = aArrayAddressPlanServer.getmoo() ;
        holder.strVillage = aArrayAddressPlanServer.getvillage() ;

        // Empty moo or village shows "-"; the click handler below still sends the raw values, not
        // the dash.
        if (aArrayAddressPlanServer.getmoo().length() == 0) {
            holder.strMoo = "-";
        }
        if (aArrayAddressPlanServer.getvillage().length() == 0) {
            holder.strVillage = "-";
        }

        // Displayed numbering is 1-based: position 0 shows "1. ".
        final String numberText = String.valueOf(position + 1);
        holder.textNumberPlan.setText(numberText+". ");
        holder.textMoo.setText(holder.strMoo);
        holder.textVillage.setText(holder.strVillage);
        holder.textAddress.setText(aArrayAddressPlanServer.getaddress());
        // A leading space separates the post code from the text before it in the row layout.
        holder.textPostCode.setText(" "+aArrayAddressPlanServer.getpost_code());

        holder.strLatlng = aArrayAddressPlanServer.getlatlong();
        // Reset on every bind so a recycled holder does not keep the previous row's coordinate
        // when this row has none.
        holder.latitude = 0.0;
        holder.longitude = 0.0;

        holder.strLatlongType = aArrayAddressPlanServer.getlatlong_type();

        // Type "1" holds one point written as "lat:lng", for example "13.75:100.5", which yields a
        // marker at 13.75, 100.5 with zoom 18.
        if (holder.strLatlongType.equals("1")) {
            double latitude = 0.0;
            double longitude = 0.0;
            try{
                // A string without ":" gives one element, so reading index 1 throws and longitude
                // is set to 0.0.
                String[] SplitLatlng = holder.strLatlng.split(":");
                latitude = Double.parseDouble(SplitLatlng[0]);
                longitude = Double.parseDouble(SplitLatlng[1]);
            }catch (ArrayIndexOutOfBoundsException exception){
                exception.printStackTrace();
                longitude = 0.0;
            }catch (NumberFormatException e){
                // Only latitude is zeroed here, which is enough because the non-zero check below
                // needs both values.
                latitude = 0.0;
            }

            // A zero in either value means no usable point, so no marker is added and the holder
            // keeps 0.0, 0.0.
            if (latitude != 0.0 && longitude != 0.0 ) {
                holder.GetlatLng = new LatLng(latitude, longitude);
                holder.marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                // Zoom 18 frames a single point closely; the polygon case below uses 15 to fit an
                // outline.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 18));
                holder.latitude = latitude;
                holder.longitude = longitude;
            }
        }
        else if (holder.strLatlongType.equals("2")) {
            // Type "2" holds polygon vertices joined by "#", each "lat:lng", for example
            // "1:2#3:4#5:6".
            String edt_latLong = holder.strLatlng;
            String[] getdata = edt_latLong.split("#");
            double latmark = 0.0;
            double lngmark = 0.0;

            PolygonOptions plgno = new PolygonOptions();
            // Alpha 80 of 255 gives a translucent fill so the imagery stays visible under the
            // outline.
            plgno.fillColor(Color.argb(80, 35, 146, 153)).strokeWidth(2);

            for (int i = 0; i < getdata.length; i++) {
                try{
                    // Re-parses the first vertex on every pass, so latmark and lngmark always end
                    // as the first vertex; if it fails to parse they stay 0.0.
                    String[] latlong = getdata[0].split(":");
                    latmark = Double.parseDouble(latlong[0]);
                    lngmark = Double.parseDouble(latlong[1]);
                }catch (Exception e){
                    e.printStackTrace();
                }
                try{
                    // Each vertex that parses is added in order; one that fails is skipped and the
                    // rest still draw.
                    String[] d = getdata[i].split(":");
                    double lat = Double.parseDouble(d[0]);
                    double lng = Double.parseDouble(d[1]);
                    plgno.add(new LatLng(lat, lng));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // For "1:2#3:4#5:6" the vertices become (1,2),(3,4),(5,6) and the marker and camera go
            // to (1,2).
            holder.GetlatLng = new LatLng(latmark, lngmark);
            // The first vertex is appended again to close the ring, giving (1,2),(3,4),(5,6),(1,2)
            // for the example above.
            plgno.add(new LatLng(latmark, lngmark));
            googleMap.addPolygon(plgno);
            holder.marker = new MarkerOptions().position(new LatLng(latmark, lngmark)).title("พิกัดแปลงปลูก");
            googleMap.addMarker(holder.marker);
            // Unlike the single-point branches, this branch always adds a marker and stores the
            // coordinate, even when the first vertex parsed to 0.0, 0.0.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetlatLng,15));
            holder.latitude = latmark;
            holder.longitude = lngmark;
        }
        else {
            // Any other type falls back to the single-point format, but only for a non-empty
            // string.
            if (holder.strLatlng != null && holder.strLatlng.length() != 0) {
                double latitude = 0.0;
                double longitude = 0.0;
                try{
                    String[] SplitLatlng = holder.strLatlng.split(":");
                    latitude = Double.parseDouble(SplitLatlng[0]);
                    longitude = Double.parseDouble(SplitLatlng[1]);
                }catch (ArrayIndexOutOfBoundsException exception){
                    exception.printStackTrace();
                    longitude = 0.0;
                }catch (NumberFormatException e){
                    // Unlike the type "1" branch, a number format error zeroes both values here.
                    latitude = 0.0;
                    longitude = 0.0;
                }

                if (latitude != 0.0 && longitude != 0.0 ) {
                    holder.GetlatLng = new LatLng(latitude, longitude);
                    holder.marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก");
                    googleMap.addMarker(holder.marker);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetlatLng, 18));
                    holder.latitude = latitude;
                    holder.longitude = longitude;
                }
            }
        }

        holder.ImageAddressPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the raw plan fields plus the names currently shown
                // in the row.
                Intent intent = new Intent(context, ViewDataAddressPlanServer.class);
                intent.putExtra("number_plan", numberText);
                intent.putExtra("mlm_id", aArrayAddressPlanServer.getmlm_id());
                intent.putExtra("plan_no", aArrayAddressPlanServer.getplan_no());
                intent.putExtra("address", aArrayAddressPlanServer.getaddress());
                // Resolved names are read when the user taps, so a lookup that has not yet
                // answered passes whatever text the view holds at that moment.
                intent.putExtra("type_plan", holder.textTypePlan.getText());
                intent.putExtra("plant_crop_type", aArrayAddressPlanServer.getplant_crop_type());
                intent.putExtra("wood_year", aArrayAddressPlanServer.getWood_year());
                intent.putExtra("wood_month", aArrayAddressPlanServer.getWood_month());
                intent.putExtra("moo", aArrayAddressPlanServer.getmoo());
                intent.putExtra("village", aArrayAddressPlanServer.getvillage());
                intent.putExtra("province", holder.textProvince.getText());
                intent.putExtra("district", holder.textDistrict.getText());
                intent.putExtra("tumbol", holder.textTumbol.getText());
                intent.putExtra("post_code", aArrayAddressPlanServer.getpost_code());
                intent.putExtra("latlong", aArrayAddressPlanServer.getlatlong());
                intent.putExtra("latlong_type", aArrayAddressPlanServer.getlatlong_type());
                intent.putExtra("quan_rai", aArrayAddressPlanServer.getquan_rai());
                intent.putExtra("quan_quar", aArrayAddressPlanServer.getquan_quar());
                intent.putExtra("quan_squa", aArrayAddressPlanServer.getquan_squa());
                intent.putExtra("document_land_type", aArrayAddressPlanServer.getdocument_land_type());
                intent.putExtra("document_land_des", aArrayAddressPlanServer.getdocument_land_des());
                // The context passed to the constructor starts the activity; it must be able to
                // start activities, such as an Activity context.
                context.startActivity(intent);
            }
        });

        // Restores the first search step on every bind so a recycled holder does not keep the
        // radius reached by a previous row.
        holder.NumberDistance = 50;
        // The branch search starts at 50 km from holder.latitude/longitude. Those fields are set
        // only when this row produced a non-zero coordinate. Otherwise they stay at the 0.0 they
        // were reset to above.
        LoadLatlongBranch(holder, holder.latitude, holder.longitude, 50, holder.TOKEN);
    }

    // Check Latlong Branch
    private void LoadLatlongBranch(final MyViewHolder holder, final double latitude, final double longitude, final int distance, final String token) {
        // Requests every branch with only the token; distance filtering happens on the device in
        // CheckDistance.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_latlong_branch", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A fresh shared list per response; rows whose branch responses overlap share
                // whichever list is current.
                ArrayBranches = new ArrayList<>();
                // The spinner is hidden on any parsed response, but not on a Volley error, where
                // it stays visible.
                holder.progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("branch");

                    //check distance
                    CheckDistance(jsonArray, holder, latitude, longitude, distance);
                }  catch (JSONException e) {
                    // A response without a "branch" array shows the no-branch notice instead of an
                    // empty list.
                    holder.textNotDistance.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }){
            // Only the token is posted; the row coordinate and radius are not sent.
            @Override
            protected Map<String, String>getParams(){
                Map<String, String>params = new HashMap<String, String>();
                params.put("TOKEN", token);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }

    /**
     * Keeps branches that lie more than 0 km and at most `distance` km from the given point, then
     * attaches them to the row's nested list. When none qualify it calls itself with the radius
     * raised by 50 km, so the radii tried are 50, 100, 150 and 200, and after 200 finds nothing
     * the no-branch notice is shown. Each call, including the nested retries, sets a new adapter
     * on the nested list, and the outermost call sets the last one.
     */
    private void CheckDistance(JSONArray jsonArray, MyViewHolder holder, double latitude, double longitude, int distance) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject mObject = jsonArray.getJSONObject(i);

                String branch_name = mObject.getString("branch_name");
                String branch_address_latitude = mObject.getString("branch_address_latitude");
                String branch_address_longitude = mObject.getString("branch_address_longitude");
                String power_plant_status = mObject.getString("power_plant_status");

                // Double.parseDouble throws NumberFormatException for a blank or non-numeric
                // coordinate, which the JSONException handler below does not catch.
                Double num_lat = Double.parseDouble(branch_address_latitude);
                Double num_long = Double.parseDouble(branch_address_longitude);

                Location locationA = new Location("point A");
                locationA.setLatitude(latitude);
                locationA.setLongitude(longitude);

                Location locationB = new Location("point B");
                locationB.setLatitude(num_lat);
                locationB.setLongitude(num_long);
                // Location.distanceTo returns metres along the WGS84 ellipsoid, from the row point
                // to the branch.
                float distances = locationA.distanceTo(locationB);
                // Truncating to whole metres first means 12345.7 m becomes 12345, and 0.9 m
                // becomes 0.
                int di = (int) distances;
                // Dividing by 1000.00 gives kilometres with up to three decimals: 12345 m is
                // 12.345, shown as the string "12.345".
                double km = di / 1000.00;
                String distance_str = String.valueOf(km);

                // The km > 0 test leaves out a branch less than one metre away, since truncation
                // makes its distance 0; the bound includes branches exactly at the radius.
                if (km > 0 && km <= distance) {
                    holder.textNotDistance.setVisibility(View.GONE);
                    ArrayBranchServer arrayBranch = new ArrayBranchServer(branch_name, distance_str, power_plant_status);
                    ArrayBranches.add(arrayBranch);
                    // Sorting after every add keeps the list ordered by the
                    // ArrayBranchServer.distance comparator; sorting once after the loop would
                    // give the same final order.
                    Collections.sort(ArrayBranches, ArrayBranchServer.distance);
                }

            } catch (JSONException e) {
                // A branch missing any of the four keys is skipped and the loop goes on with the
                // next.
                e.printStackTrace();
            }
        }
        // The no-branch notice is hidden as soon as any branch qualifies, and shown only here once
        // every radius has failed.
        if (ArrayBranches.size() == 0) {
            // Stops once the radius exceeds 150: with no branches the calls use 50, 100, 150 and
            // 200, and the one at 200 shows the notice.
            if (distance > 150) {
                if (ArrayBranches.size() == 0) {
                    holder.textNotDistance.setVisibility(View.VISIBLE);
                }
            }
            else {
                // The retry reads holder.latitude and holder.longitude, which equal the arguments
                // here because setDataView passes those same fields in.
                holder.NumberDistance = distance + 50;
                // Reuses the already parsed array, so widening the radius sends no further network
                // request.
                CheckDistance(jsonArray, holder, holder.latitude, holder.longitude, holder.NumberDistance);
            }
        }

        // Runs after any retry returns, so the outer call replaces the adapter the nested call
        // set, using the same ArrayBranches list.
        holder.ListLatlongBranchh.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created each time rather than reused, and it is given the shared list
        // object itself.
        myAdapterLatlongBranch = new MyAdapterBranchServer(ArrayBranches, context);
        holder.ListLatlongBranchh.setAdapter(myAdapterLatlongBranch);
        holder.ListLatlongBranchh.invalidate();
    }
}
