/*
 * Binds a list of ArrayAddressPlanServer plots into RecyclerView rows. Each row shows a map plus
 * address fields, and tapping the row's edit image opens EditAddressPlanServer with the plot's raw
 * values. onBindViewHolder reads the user id and token from the LoginPreferences file and starts
 * the row's MapView. Once the map is ready, setDataView fills the text fields, draws a point
 * marker or a polygon from the latlong string, and fires four POST requests whose responses turn
 * province, district, subdistrict and plan-type ids into names. A per-holder bindCount lets each
 * asynchronous callback see that its holder has since been rebound to another row and drop its
 * result.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.EditAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayAddressPlanServer;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListEditAddressServer extends RecyclerView.Adapter<MyAdapterListEditAddressServer.MyViewHolder> {

    /**
     * After the constructor runs, this field holds the caller's list itself, not a copy;
     * getItemCount and setDataView read it by position.
     */
    private ArrayList<ArrayAddressPlanServer> ArrayAddressPlanServers = new ArrayList<>();
    private Context context;

    //Defind Array
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    /**
     * ArrayDistrict and ArraySubDistrict are replaced by new lists each time their Load method
     * runs. ArrayProvince and ArrayPlanType are created once and only appended to by accepted
     * responses. All four belong to the adapter and are shared by every row, not kept per holder.
     */
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    private ArrayList<DataPlanType> ArrayPlanType = new ArrayList<>();

    //Create a SharePreferences
    private SharedPreferences sp;

    /**
     * Caches one row's views plus its map state; strLatlng, marker and GetLatLng are rewritten by
     * setDataView on each bind that reaches the map callback.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomMapView map;
        public MarkerOptions marker;
        public LatLng GetLatLng;
        public String strLatlng,strLatlongType,strMoo,strVillage;
        /**
         * Only AccessType gets an initial value. UserID and TOKEN stay null until onBindViewHolder
         * reads them, and "b" is what LoadAddressType posts as access_type.
         */
        public String UserID,TOKEN,AccessType = "b";
        /**
         * Starts at 0 and is incremented on every bind, so the first bind uses 1. Each async
         * callback captures the value current when it was set up and ignores its result when the
         * numbers differ, which happens once a recycled holder shows a different row.
         */
        public int bindCount;

        public TextView textNumberPlan;
        public TextView textTypePlan;
        public TextView textAddress;
        public TextView textMoo;
        public TextView textVillage;
        public TextView textProvince;
        public TextView textDistrict;
        public TextView textTumbol;
        public TextView textPostCode;
        public ImageView ImageEditAddressPlan;

        //Constructor for MyViewHolder
        public MyViewHolder(@NonNull View view) {
            super(view);
            // Every id must exist in list_edit_address, the only layout onCreateViewHolder
            // inflates; a missing id leaves its field null, and the later setText or
            // setOnClickListener call on it throws.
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
            ImageEditAddressPlan = view.findViewById(R.id.edit_address_plan);
        }
    }

    //Adapter Constructor
    public MyAdapterListEditAddressServer(ArrayList<ArrayAddressPlanServer> plan_customer, Context context) {
        // Stores the caller's list reference in place of the empty list the field was initialised
        // with; a null list would make getItemCount throw.
        this.context = context;
        this.ArrayAddressPlanServers = plan_customer;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still takes the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_edit_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Read on every bind, so a token saved after the adapter was built is picked up. Missing
        // keys give empty strings, and those are sent as they are in the POST bodies.
        sp = context.getSharedPreferences("LoginPreferences", context.MODE_PRIVATE);
        holder.UserID = sp.getString("USERID", "");
        holder.TOKEN = sp.getString("TOKEN", "");

        // MapView draws nothing until its lifecycle calls are forwarded. onCreate with a null
        // Bundle restores no saved state, and onResume starts the view so getMapAsync can deliver
        // a map.
        holder.map.onCreate(null);
        holder.map.onResume();
        // Claims a new bind number before asking for the map. The ready callback may arrive after
        // the holder has been rebound, and then the comparison inside it returns early, so only
        // the latest bind draws on this map.
        final int bindId = ++holder.bindCount;
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (bindId != holder.bindCount) return;
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // position is the one captured at bind time; setDataView uses it both to pick the
                // plot from the list and to number the row.
                setDataView(googleMap,holder,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ArrayAddressPlanServers.size();
    }


    /**
     * Posts the token, user id and access type and receives a plan_type array of
     * item_value/item_text pairs; the item_text whose item_value equals planTypeId is written into
     * textTypePlan. ArrayPlanType is never reset, so the scan covers entries from every earlier
     * accepted response as well as this one.
     */
    private void LoadAddressType(final String User_id,final String access_type,final String planTypeId,final String DocumentLandTypeId,final MyViewHolder holder,final String TOKEN){
        // Captured while the request is built, which happens inside setDataView during the same
        // bind, so it equals the number claimed in onBindViewHolder.
        final int bindId = holder.bindCount;
        final StringRequest s = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ArrPlan_type = jsonObject.getJSONArray("plan_type");
                    // The staleness check comes after parsing but before any list or view is
                    // touched. A response for a rebound holder is dropped entirely, while a
                    // malformed one still reaches the catch and shows the toast.
                    if (bindId != holder.bindCount) return;

                    //Get Plan Type List
                    for (int i = 0; i < ArrPlan_type.length(); i++) {
                        // Each object needs item_value and item_text; getString throws
                        // JSONException when either is missing, which skips the remaining entries
                        // and the matching loop.
                        JSONObject objPlanType = ArrPlan_type.getJSONObject(i);
                        String id_pt = objPlanType.getString("item_value");
                        String type_name = objPlanType.getString("item_text");
                        ArrayPlanType.add(new DataPlanType(id_pt,type_name));
                    }
                    for (int i = 0; i < ArrayPlanType.size(); i++){
                        DataPlanType data = ArrayPlanType.get(i);

                        // An entry whose id is empty or the text "null" writes "-". The loop
                        // stops at the first match, so a later entry cannot overwrite it. If
                        // nothing matches, the TextView keeps what it already showed.
                        if (data.getId().equals("") || data.getId().length()==0 || data.getId() == null || data.getId().equals("null")){
                            holder.textTypePlan.setText("-");
                        }else if (data.getId().equals(planTypeId)){
                            holder.textTypePlan.setText(data.getName());
                            break;
                        }
                    }

                } catch (JSONException e) {
                    // Reached for a non-JSON body or a missing key; a short error toast is shown
                    // and textTypePlan keeps its previous text.
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before the NetworkError branch or it would get the generic network
                // message. Timeouts and no-connection share the same toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    // Any other VolleyError type is dropped without a toast.
                    return;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body and sends these pairs as
                // form fields.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",User_id);
                params.put("access_type",access_type);
                return params;
            }
        };

        // Volley delivers responses and errors on the main thread by default, which is why the
        // listeners can call setText and show toasts directly.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(s);
    }
    /**
     * Asks for the districts of province idPrivince and shows the name whose district_id equals
     * gid. ArrayDistrict is replaced when the request is queued and filled when the response is
     * accepted.
     */
    private void LoadDistrict (final String idPrivince,final String gid,final MyViewHolder holder,final String TOKEN) {

        ArrayDistrict = new ArrayList<>();
        final int bindId = holder.bindCount;
        StringRequest s = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ArrDistrict = jsonObject.getJSONArray("district");
                    if (bindId != holder.bindCount) return;

                    //Get District List
                    for (int i = 0; i < ArrDistrict.length(); i++) {
                        JSONObject objDistrict = ArrDistrict.getJSONObject(i);
                        String id_dt = objDistrict.getString("district_id");
                        String name_dt = objDistrict.getString("district_name");
                        ArrayDistrict.add(new DataDistrict(id_dt, name_dt));
                    }
                    for (int i = 0; i < ArrayDistrict.size(); i++){
                        DataDistrict data = ArrayDistrict.get(i);
                        // There is no break, so if several entries carry gid the last one's name
                        // is shown. If none match, textDistrict keeps its earlier text, which may
                        // belong to a row this holder showed before.
                        if (data.getId().equals(gid)){
                            holder.textDistrict.setText(data.getName());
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
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    return;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                // Only the province id is posted besides the token; the matching against gid
                // happens on the device.
                params.put("id_province",idPrivince);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(s);
    }
    /**
     * Fetches the whole province list, posting only the token, and scans it for the province_id
     * equal to id; as in LoadDistrict, the last match wins and no match leaves the text unchanged.
     */
    private void LoadProvince (final String id,final MyViewHolder holder,final String TOKEN) {

        final int bindId = holder.bindCount;
        StringRequest s = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ArrProvince = jsonObject.getJSONArray("province");
                    if (bindId != holder.bindCount) return;
                    //Get Province List
                    for (int i = 0; i < ArrProvince.length(); i++) {
                        JSONObject objProvince = ArrProvince.getJSONObject(i);
                        String id_pv = objProvince.getString("province_id");
                        String name_pv = objProvince.getString("province_name");
                        // ArrayProvince is never cleared, so each accepted response adds its
                        // entries after those of earlier responses, and the loop below scans all
                        // of them.
                        ArrayProvince.add(new DataProvince(id_pv, name_pv));
                    }
                    for (int i = 0; i < ArrayProvince.size(); i++){
                        DataProvince data = ArrayProvince.get(i);
                        if (data.getId().equals(id)){
                            holder.textProvince.setText(data.getName());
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
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    return;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(s);
    }
    /**
     * Looks up the subdistricts of district idDistrict and shows the name whose subdistrict_id
     * equals TumbolId. The staleness guard, error toasts and last-match rule are the same as in
     * LoadDistrict.
     */
    private void LoadSubDistrict(final String idDistrict,final String TumbolId,final  MyViewHolder holder,final String TOKEN) {

        ArraySubDistrict = new ArrayList<>();
        final int bindId = holder.bindCount;
        StringRequest s = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ArrSubdistrict = jsonObject.getJSONArray("subdistrict");
                    if (bindId != holder.bindCount) return;

                    //Get Subdistrict List
                    for (int i = 0; i < ArrSubdistrict.length(); i++) {
                        JSONObject objSubdistrict = ArrSubdistrict.getJSONObject(i);
                        String Tumbol_ID = objSubdistrict.getString("subdistrict_id");
                        String Tumbol_name = objSubdistrict.getString("subdistrict_name");
                        ArraySubDistrict.add(new DataSubdistrict(Tumbol_ID, Tumbol_name));
                    }
                    for (int i = 0; i < ArraySubDistrict.size(); i++){
                        DataSubdistrict data = ArraySubDistrict.get(i);
                        if (data.getId().equals(TumbolId)){
                            holder.textTumbol.setText(data.getName());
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
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    return;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                // Subdistricts are filtered by district id alone; the province id is not sent.
                params.put("id_district",idDistrict);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(s);
    }

    /**
     * Runs only from the map-ready callback of a current bind. It first starts the four name
     * lookups, then fills the plain fields at once, then draws the location. The lookups finish
     * later in any order, and each writes only its own TextView.
     */
    private void setDataView(GoogleMap googleMap,MyViewHolder holder,int position){
        final ArrayAddressPlanServer addressPlan = ArrayAddressPlanServers.get(position);
        // Get data from Server
        LoadProvince(addressPlan.getprovince_id(),holder,holder.TOKEN);
        LoadDistrict(addressPlan.getprovince_id(),addressPlan.getdistrict_id(),holder,holder.TOKEN);
        LoadSubDistrict(addressPlan.getdistrict_id(),addressPlan.gettumbol_id(),holder,holder.TOKEN);
        LoadAddressType(holder.UserID,holder.AccessType,addressPlan.getplan_type(),addressPlan.getdocument_land_type(),holder,holder.TOKEN);

        //Map settings
        googleMap.clear();
        // The map is cleared before drawing, so markers or polygons from a row this holder showed
        // before do not remain; drag scrolling is switched off, so the map cannot be panned by a
        // drag.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        //ตรวจสอบค่าที่ว่างของ moo และ Villsge แก้ไขให้เท่ากับ- เพื่อแสดงใน TextView
        holder.strMoo = addressPlan.getmoo();
        holder.strVillage = addressPlan.getvillage();
        // An empty moo or village is shown as "-", but the edit screen receives the raw values
        // read from addressPlan.
        if (addressPlan.getmoo().length() == 0){holder.strMoo = "-";}
        if (addressPlan.getvillage().length() == 0){holder.strVillage = "-";}

        // Rows are numbered from 1: position 0 shows "1. ", and the same "1" is passed to the edit
        // screen as number_plan.
        String numberPlan = String.valueOf(position+1);
        holder.textNumberPlan.setText(numberPlan+". ");
        holder.textMoo.setText(holder.strMoo);
        holder.textVillage.setText(holder.strVillage);
        holder.textAddress.setText(addressPlan.getaddress());
        holder.textPostCode.setText(" "+addressPlan.getpost_code());
        holder.strLatlng = addressPlan.getlatlong();
        //ตรวจสอบค่าของ latlong ว่าเป็น Point หรือ Polygon
        holder.strLatlongType = addressPlan.getlatlong_type();
        // latlong_type picks the format. "1" means a single "lat:lng" point, and "2" means
        // '#'-separated points forming a polygon. Any other value falls to the last branch, which
        // parses a non-empty string as a point.
        if (holder.strLatlongType.equals("1")){
            //เป็น Point Latlang
            double Latitude = 0,Longitude = 0;
            try {
                // Example: "13.75:100.52" gives Latitude 13.75 and Longitude 100.52. Without a ':'
                // split has one element, so reading split[1] throws after Latitude is set;
                // Longitude stays 0 and nothing is drawn. A non-numeric part resets both to 0.
                String[] split = holder.strLatlng.split(":");
                Latitude = Double.parseDouble(split[0]);
                Longitude = Double.parseDouble(split[1]);
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (NumberFormatException e){
                Latitude = 0;
                Longitude = 0;
            }
            // A zero in either coordinate counts as no location: no marker is added and the camera
            // is not moved.
            if (!(Latitude == 0)  && !(Longitude == 0)){
                //Map settings
                holder.GetLatLng = new LatLng(Latitude,Longitude);
                holder.marker = new MarkerOptions().position(new LatLng(Latitude,Longitude)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                // Zoom 18 frames a single point; the polygon branch uses 15 to fit the outline.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng,18));
            }
        }else if (holder.strLatlongType.equals("2")){
            //เป็น Polygon Latlang
            try {
                // Example: "13.1:100.1#13.2:100.2#13.3:100.1" yields three vertices, added in
                // order. HomeLatitude and HomeLongitude come from the first vertex, which is
                // appended once more after the loop so the outline ends where it began; the marker
                // and camera also use it.
                String[] SplitLongLat = holder.strLatlng.split("#");
                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.fillColor(Color.argb(80, 35, 146, 153));
                polygonOptions.strokeWidth(2);
                double HomeLatitude = 0,HomeLongitude = 0;
                for (int j = 0; j < SplitLongLat.length; j++) {
                    String[] SplitLatData = SplitLongLat[0].split(":");
                    //Latitude and Longitude
                    HomeLatitude = Double.parseDouble(SplitLatData[0]);
                    HomeLongitude = Double.parseDouble(SplitLatData[1]);
                    //Polygon
                    String[] split = SplitLongLat[j].split(":");
                    double Latitude = Double.parseDouble(split[0]);
                    double Longitude = Double.parseDouble(split[1]);
                    polygonOptions.add(new LatLng(Latitude, Longitude));
                }
                holder.GetLatLng = new LatLng(HomeLatitude, HomeLongitude);
                polygonOptions.add(new LatLng(HomeLatitude, HomeLongitude));
                // The polygon is added only after every vertex has parsed. A malformed vertex
                // throws into the catches below, so neither polygon nor marker is drawn for that
                // row.
                googleMap.addPolygon(polygonOptions);
                //Map settings
                holder.marker = new MarkerOptions().position(new LatLng(HomeLatitude, HomeLongitude)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng, 15));
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }else {
            //ไม่มีข้อมูล
            if (!(holder.strLatlng == null) && !(holder.strLatlng.length() == 0)){
                //เป็น Point latlng
                double Latitude = 0,Longitude = 0;
                // Same parsing and zero check as the type "1" branch; it is reached only when
                // latlong is non-null and non-empty.
                try {
                    String[] split = holder.strLatlng.split(":");
                    Latitude = Double.parseDouble(split[0]);
                    Longitude = Double.parseDouble(split[1]);
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NumberFormatException e){
                    Latitude = 0;
                    Longitude = 0;
                }
                if (!(Latitude == 0)  && !(Longitude == 0)){
                    //Map settings
                    holder.GetLatLng = new LatLng(Latitude,Longitude);
                    holder.marker = new MarkerOptions().position(new LatLng(Latitude,Longitude)).title("พิกัดแปลงปลูก");
                    googleMap.addMarker(holder.marker);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng,18));
                }
            }
        }

        //เมื่อกดปุ่มแก้ไข
        holder.ImageEditAddressPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ส่งข้อมูลให้หน้าอื่น
                Intent i = new Intent(context, EditAddressPlanServer.class);
                // The listener is replaced on each bind and captures this bind's addressPlan and
                // numberPlan, so a recycled holder opens the plot it currently shows. Province,
                // district, tumbol and plan type are sent as ids, not as the names looked up for
                // display.
                i.putExtra("number_plan",numberPlan);
                i.putExtra("mlm_id",addressPlan.getmlm_id());
                i.putExtra("plan_no",addressPlan.getplan_no());
                i.putExtra("address",addressPlan.getaddress());
                i.putExtra("plan_type",addressPlan.getplan_type());
                i.putExtra("plant_crop_type",addressPlan.getplant_crop_type());
                i.putExtra("wood_year",addressPlan.getWood_year());
                i.putExtra("wood_month",addressPlan.getWood_month());
                i.putExtra("moo",addressPlan.getmoo());
                i.putExtra("village",addressPlan.getvillage());
                i.putExtra("province",addressPlan.getprovince_id());
                i.putExtra("district",addressPlan.getdistrict_id());
                i.putExtra("tumbol",addressPlan.gettumbol_id());
                i.putExtra("post_code",addressPlan.getpost_code());
                // latlong goes as the raw string together with latlong_type, so the edit screen
                // receives the same format this method parsed.
                i.putExtra("latlong",addressPlan.getlatlong());
                i.putExtra("latlong_type",addressPlan.getlatlong_type());
                i.putExtra("quan_rai",addressPlan.getquan_rai());
                i.putExtra("quan_quar",addressPlan.getquan_quar());
                i.putExtra("quan_squa",addressPlan.getquan_squa());
                i.putExtra("document_land_type",addressPlan.getdocument_land_type());
                i.putExtra("document_land_des",addressPlan.getdocument_land_des());
                // Started with the adapter's Context and no result is awaited, so nothing here
                // refreshes this list after an edit.
                context.startActivity(i);
            }
        });
    }
}
