/*
 * Shows the address data held on a server for the record whose id comes in the host activity's
 * "mlm_id" extra: one set of address fields, plus a list of plan rows in a RecyclerView.
 * onCreateView reads that id, along with a token from SharedPreferences, and calls GetAddressPlan.
 * Its success handler stores the address's province, district and subdistrict ids in fields and
 * starts a chain: LoadProvince, then LoadDistrict, then LoadSubDistrict. Each step starts only
 * when the one before it succeeds, and each turns a stored id into a name shown on screen. Every
 * response handler returns early once the fragment has no activity, and the MapView's lifecycle is
 * forwarded from the fragment's own callbacks.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterListViewAddressServer;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose view state comes wholly from network responses; nothing is kept across a
 * recreation, so a new view repeats the full request chain.
 */
public class FragmentViewAddressPlanServer extends Fragment {
    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so no data is
     * passed in here; the id is read from the activity's intent instead.
     */
    public FragmentViewAddressPlanServer() {
    }

    /**
     * Rebuilt on every successful address response, and handed the same list object that the
     * response loop fills.
     */
    private MyAdapterListViewAddressServer myAdapterListViewAddressServer;
    private RecyclerView ListAddress;
    private TextView textAddress , textMoo , textVillage , textProvince , textDistrict , textTumbol , textPostCode;
    private MapView map;

    private SharedPreferences sp;
    private String UserID , TOKEN;
    /**
     * Lookup lists filled by the load methods and scanned for the entry whose id matches the
     * stored address id. ArrayProvince is created once and appended to, while the district and
     * subdistrict lists are replaced by a new list each time their load method runs.
     */
    private ArrayList<DataProvince> ArrayProvince  = new ArrayList<>();
    private ArrayList<DataDistrict> ArrayDistrict  = new ArrayList<>();
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    /**
     * Holds only rows whose address_type is "3"; it is cleared before each parse and then shown by
     * the adapter.
     */
    private ArrayList<ArrayAddressPlanServer> ArrayAddressPlanServers = new ArrayList<>();

    /**
     * Null when the activity's intent has no "mlm_id" extra; it is sent as-is in the address
     * request.
     */
    private String MlmID;
    /**
     * Copied from the last non-type-3 row of the address response. The later requests and name
     * lookups read these fields, so they are only meaningful after GetAddressPlan has parsed that
     * row. If no such row exists they stay null, and equals(null) is false, so no name is ever
     * shown.
     */
    private String strAddress , strMoo , strVillage , strProvinceID , strDistrictID , strTumbolID , strPostCode;
    private View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment in options-menu handling.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_address_plan_server, container, false);
        ListAddress = v.findViewById(R.id.list_address);
        textAddress = v.findViewById(R.id.address);
        textMoo = v.findViewById(R.id.moo);
        textVillage = v.findViewById(R.id.village);
        textProvince = v.findViewById(R.id.province_name);
        textDistrict = v.findViewById(R.id.district_name);
        textTumbol = v.findViewById(R.id.tumbol_name);
        textPostCode = v.findViewById(R.id.post_code);
        // findViewById returns null when the layout has no view with this id, which is why every
        // later map call is guarded by a null check.
        map = v.findViewById(R.id.mapImageView);

        // MapView draws only when its lifecycle calls are forwarded by the host. Creation and a
        // first resume are forwarded here, with no saved state passed in; the fragment's own
        // callbacks below forward the rest.
        if (map != null) {
            map.onCreate(null);
            map.onResume();
            map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                }
            });
        }

        // getActivity() is non-null while onCreateView runs; the fragment depends on the activity
        // having been started with this extra.
        Intent intent = getActivity().getIntent();
        MlmID = intent.getStringExtra("mlm_id");

        ListAddress.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that adapter changes don't alter its own dimensions,
        // which lets it skip a relayout when items change.
        ListAddress.setHasFixedSize(true);
        // With nested scrolling off, the list doesn't take scroll gestures from an enclosing
        // scrolling parent.
        ListAddress.setNestedScrollingEnabled(false);

        // An empty string is the default when no login has stored these keys, and that empty token
        // is still sent with every request.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Starts the request chain. The province, district and subdistrict names fill in later,
        // one response after another.
        GetAddressPlan();

        return v;
    }

    @Override
    public void onResume() {
        // Forwards resume after super, pairing with the forced onResume in onCreateView when the
        // fragment first appears.
        super.onResume();
        if (map != null) map.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, so it stops before the fragment finishes
        // pausing.
        if (map != null) map.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            // Destroying the map with the view and nulling the field makes later callbacks such as
            // onLowMemory skip it, because they all check for null.
            map.onDestroy();
            map = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (map != null) map.onLowMemory();
    }


    /**
     * Posts the token and id, then parses the response's "address" array into the plan list and
     * the address fields. On success it calls LoadProvince to begin resolving names.
     */
    private void GetAddressPlan() {
        ListAddress.setItemAnimator(new DefaultItemAnimator());
        // A POST whose form body comes from getParams below. The response comes back
        // asynchronously on the main thread, so views can be touched directly in the listener.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_data_address",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after the fragment has been detached. Without
                        // this return, getActivity() would be null and the toasts and layout
                        // manager below would have no context.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusId = jsonObject.getInt("StatusID");
                            // The array is read before the status is checked. A reply without
                            // "address" therefore goes to the catch block and shows the error
                            // toast, even when StatusID isn't 1.
                            JSONArray jsonArray = jsonObject.getJSONArray("address");

                            if (StatusId == 1) {
                                // Clearing keeps a repeated call from doubling the list.
                                ArrayAddressPlanServers.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    // getString throws JSONException if a key is missing. That
                                    // aborts the whole loop, so the adapter is never attached and
                                    // LoadProvince never runs.
                                    final String address_type = object.getString("address_type");

                                    // Type 3 rows go to the plan list; any other row fills the address fields
                                    if (address_type.equals("3")) {
                                        final String plan_no = object.getString("plan_no");
                                        final String mlm_id = object.getString("mlm_id");
                                        final String add_1 = object.getString("add_1");
                                        final String moo = object.getString("moo");
                                        final String village = object.getString("village");
                                        final String province_id = object.getString("province_id");
                                        final String district_id = object.getString("district_id");
                                        final String tumbol_id = object.getString("tumbol_id");
                                        final String post_code = object.getString("post_code");
                                        final String plan_type = object.getString("plan_type");
                                        final String plant_crop_type = object.getString("plant_crop_type");
                                        final String wood_year = object.getString("wood_year");
                                        final String wood_month = object.getString("wood_month");
                                        final String document_land_type = object.getString("document_land_type");
                                        final String document_land_other = object.getString("document_land_other");
                                        final String quan_rai = object.getString("quan_rai");
                                        final String quan_quar = object.getString("quan_quar");
                                        final String quan_squa = object.getString("quan_squa");
                                        final String latlong_text = object.getString("latlong_text");
                                        final String latlong_type = object.getString("latlong_type");

                                        // Arguments are positional, so their order must match the
                                        // ArrayAddressPlanServer constructor exactly.
                                        ArrayAddressPlanServer arrayAddressPlanServer = new ArrayAddressPlanServer(plan_no, mlm_id, address_type, add_1, moo, village, province_id, district_id,
                                                tumbol_id, post_code, plan_type, plant_crop_type, wood_year, wood_month, document_land_type, document_land_other, quan_rai, quan_quar, quan_squa, latlong_text, latlong_type);
                                        ArrayAddressPlanServers.add(arrayAddressPlanServer);
                                    } else {
                                        // Each non-type-3 row overwrites these fields and the text
                                        // views, so with two such rows the second one is what the
                                        // screen and the later lookups use.
                                        strAddress = object.getString("add_1");
                                        strMoo = object.getString("moo");
                                        strVillage = object.getString("village");
                                        strProvinceID = object.getString("province_id");
                                        strDistrictID = object.getString("district_id");
                                        strTumbolID = object.getString("tumbol_id");
                                        strPostCode = object.getString("post_code");

                                        textAddress.setText(strAddress);

                                        // An empty moo is shown as "-" rather than as a blank
                                        // field.
                                        if (strMoo.length() == 0 || strMoo.equals("")) {
                                            textMoo.setText("-");
                                        } else {
                                            textMoo.setText(strMoo);
                                        }

                                        // Same rule for the village: "-" stands in for an empty
                                        // value.
                                        if (strVillage.length() == 0 || strVillage.equals("")) {
                                            textVillage.setText("-");
                                        } else {
                                            textVillage.setText(strVillage);
                                        }

                                        // The address line and postcode are shown as-is, so an
                                        // empty value shows blank here rather than "-".
                                        textPostCode.setText(strPostCode);
                                    }


                                }
                                // A new layout manager and adapter are attached on each successful
                                // response. This runs even when no type-3 rows arrived, in which
                                // case the list shows empty.
                                ListAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
                                myAdapterListViewAddressServer = new MyAdapterListViewAddressServer(ArrayAddressPlanServers, getContext());
                                ListAddress.setAdapter(myAdapterListViewAddressServer);
                                // Asks the list to redraw after the new adapter has been set.
                                ListAddress.invalidate();

                                // Called only after the loop, because the province lookup and the
                                // requests after it read the ids stored above.
                                LoadProvince();

                            } else {
                                // Any StatusID other than 1 shows a generic error toast. The list
                                // is left unchanged and no names are loaded.
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // The checks run in order. Volley's NoConnectionError is a subclass of
                // NetworkError, so it must be tested first to get its own message. Error types
                // that match none of these branches show nothing.
                if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("mlm_id", MlmID);
                return params;
            }
        };
        // Queued on a shared queue obtained through the activity. Nothing cancels the request when
        // the fragment goes away, which is why the listeners check getActivity().
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches every province, appends the pairs to ArrayProvince, and shows the name whose id
     * equals strProvinceID. Then it starts LoadDistrict.
     */
    private void LoadProvince() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_register_customer.php?mode=get_province",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("province");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("province_id");
                                String name = object.getString("province_name");
                                ArrayProvince.add(new DataProvince(id, name));
                            }

                            // The scan doesn't stop at a match. If two entries share an id, the
                            // later one's name is the one left on screen. If none match,
                            // textProvince keeps its layout text.
                            for (int i = 0; i < ArrayProvince.size(); i++) {
                                DataProvince dataProvince = ArrayProvince.get(i);
                                if (dataProvince.getId().equals(strProvinceID)) {
                                    textProvince.setText(dataProvince.getName());
                                }
                            }

                            // The district step runs only after a province response parses
                            // cleanly. A failure here leaves the district and subdistrict names
                            // unset.
                            LoadDistrict();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Requests the districts for the stored province id and shows the one matching strDistrictID,
     * then calls LoadSubDistrict.
     */
    private void LoadDistrict() {
        // A new list is made before the request, so districts from an earlier call are not kept.
        ArrayDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("district");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("district_id");
                                String name = object.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(id, name));
                            }

                            // Same match rule as the provinces: every entry is checked, and the
                            // last one with a matching id decides the text.
                            for (int i = 0; i < ArrayDistrict.size(); i++) {
                                DataDistrict dataDistrict = ArrayDistrict.get(i);
                                if (dataDistrict.getId().equals(strDistrictID)) {
                                    textDistrict.setText(dataDistrict.getName());
                                }
                            }

                            // The chain continues only from a successful district parse.
                            LoadSubDistrict();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Sends the province id stored by GetAddressPlan, which is null if no non-type-3
                // row arrived.
                params.put("id_province", strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Last step of the chain. It requests the subdistricts for the stored district id and shows
     * the name whose id equals strTumbolID; nothing is called after it.
     */
    private void LoadSubDistrict() {
        // A fresh list per call, as in LoadDistrict.
        ArraySubDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("subdistrict");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("subdistrict_id");
                                String name = object.getString("subdistrict_name");
                                ArraySubDistrict.add(new DataSubdistrict(id, name));
                            }

                            // Any subdistrict whose id equals strTumbolID sets the text. The last
                            // match wins, and with no match the field keeps its layout text.
                            for (int i = 0; i < ArraySubDistrict.size(); i++) {
                                DataSubdistrict dataSubdistrict = ArraySubDistrict.get(i);
                                if (dataSubdistrict.getId().equals(strTumbolID)) {
                                    textTumbol.setText(dataSubdistrict.getName());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // The district id stored from the address response, sent under the key
                // id_district.
                params.put("id_district", strDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
