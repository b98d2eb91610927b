/*
 * Shows a member's saved addresses on one screen: the home address record (address_type "2") fills
 * a block of text views and the plan address records (address_type "3") fill a RecyclerView.
 * LoadDataAddress fetches the records, then starts a chain of lookups in a fixed order (provinces,
 * then districts, then subdistricts), and each link starts only when the previous one succeeds.
 * The chain shares the ID fields strProvinceID, strDistrictID and strTumbolID, which turn the home
 * address's IDs into names and act as filters for the next request. The static Refresh flag makes
 * onResume reload everything behind a blocking progress dialog, and whichever step ends the chain,
 * by success or by failure, dismisses that dialog and clears the flag. The two buttons open
 * separate screens for editing the home address and adding a plan, passing along the same mlm_id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

import android.content.Context;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.AddNewAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.EditAddressHomeServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterListEditAddressServer;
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
import com.getbase.floatingactionbutton.FloatingActionButton;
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

public class FragmentListEditAddressServer extends Fragment {

    /**
     * Home-address views: the address, moo, village and post code are set straight from the
     * record, while province, district and tumbol are set later by the lookup chain once the IDs
     * have been matched to names.
     */
    private TextView textAddress,textMoo,textVillage,textProvince,textDistrict,textTumbol,textPostCode;
    private ImageView ImageEditAddress;
    private MapView map;
    private RecyclerView ListAddress;
    private MyAdapterListEditAddressServer myAdapterListEditAddressServer;
    /**
     * Plan addresses shown in the list; LoadDataAddress replaces it with a new list on every load,
     * so a reload never adds to the entries from an earlier load.
     */
    private ArrayList<ArrayAddressPlanServer> ArrayAddressPlanservers = new ArrayList<>();
    private View v;
    private NestedScrollView nestedScrollView;
    private LinearLayout layoutAddButton;
    private FloatingActionButton FbtnAddPlan;
    /**
     * Spinner shown by Refresh(); it is only created on that path, and the load callbacks dismiss
     * it only while Refresh is 1.
     */
    private ProgressDialog progressDialogR;
    /**
     * UserID and TOKEN are read from the login preferences and MlmID from the host activity's
     * intent; TOKEN goes into the body of all four requests, and MlmID only into the address
     * request.
     */
    private String UserID,TOKEN,MlmID;

    //เพิ่มจังหวัด
    private ArrayList<DataProvince> ArrayProvince = new ArrayList<>();
    //เพิ่มอำเภอ
    private ArrayList<DataDistrict> ArrayDistrict = new ArrayList<>();
    //เพิ่มตำบล
    private ArrayList<DataSubdistrict> ArraySubDistrict = new ArrayList<>();
    private String AccessType = "b";
    /**
     * IDs taken from the home address record, or "-" when the server sends them empty; "-" matches
     * no lookup entry, so the matching name view keeps its layout text.
     */
    private String strProvinceID,strDistrictID,strTumbolID;
    /**
     * Static, so it keeps its value across instances and can be set from outside the fragment; 1
     * means that the next onResume reloads with a progress dialog, and 0 means that no reload is
     * pending.
     */
    public static int Refresh;

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_edit_address_server, container, false);

        ListAddress = v.findViewById(R.id.list_address);

        textAddress = v.findViewById(R.id.address);
        textMoo = v.findViewById(R.id.moo);
        textVillage = v.findViewById(R.id.village);
        textProvince = v.findViewById(R.id.province_name);
        textDistrict = v.findViewById(R.id.district_name);
        textTumbol = v.findViewById(R.id.tumbol_name);
        textPostCode = v.findViewById(R.id.post_code);

        ImageEditAddress = v.findViewById(R.id.edit_address);

        map = v.findViewById(R.id.mapImageView);

        FbtnAddPlan = v.findViewById(R.id.add_plan);

        nestedScrollView = v.findViewById(R.id.nestedScrollView);
        layoutAddButton = v.findViewById(R.id.layout_addbutton);
        // Hides the add-button bar while scrolling down and brings it back when scrolling up.
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        // Scroll Down
                        layoutAddButton.animate().translationY(layoutAddButton.getHeight());
                    }
                    if (scrollY < oldScrollY) {
                        // Scroll Up
                        layoutAddButton.animate().translationY(0);
                    }

                    int viewHeigth = nestedScrollView.getChildAt(0).getMeasuredHeight() ;
                    int scrollViewHeigth = nestedScrollView.getMeasuredHeight() ;
                }
            });
        }

        // Both values default to an empty string when nothing has been saved under that key.
        SharedPreferences preferences = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = preferences.getString("USERID","");
        TOKEN = preferences.getString("TOKEN","");
        Intent intent = getActivity().getIntent();
        // Null when the host activity was started without this extra; the value is then sent as it
        // is in the request body.
        MlmID = intent.getStringExtra("mlm_id");

        ListAddress.setItemAnimator(new DefaultItemAnimator());
        ListAddress.setHasFixedSize(true);
        // Turns off the list's own scrolling, so the list moves with the outer NestedScrollView
        // that drives the button-hiding listener.
        ListAddress.setNestedScrollingEnabled(false);
        // Starts the load chain as soon as the views are bound, because the callbacks write into
        // them.
        LoadDataAddress();

        if (map != null) {
            // A MapView needs its host to forward lifecycle calls, so it is created and resumed
            // here by hand; onPause and onDestroyView forward the rest.
            map.onCreate(null);
            map.onResume();
            map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The map is only switched to hybrid imagery; no marker or camera position is
                    // set here.
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            });
        }

        // Clearing the flag here means that the first onResume after this view is created does not
        // start a second, dialog-backed load on top of the one started above.
        Refresh = 0;

        ImageEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the edit screen closes, this fragment resumes; if Refresh is 1 at that
                // point, the data is reloaded.
                Intent intent = new Intent(getActivity(), EditAddressHomeServer.class);
                intent.putExtra("mlm_id",MlmID);
                startActivity(intent);
            }
        });

        FbtnAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the add-plan screen for the same member; the list is only reloaded on
                // return if Refresh has been set to 1.
                Intent intent = new Intent(getActivity(), AddNewAddressPlanServer.class);
                intent.putExtra("mlm_id",MlmID);
                startActivity(intent);
            }
        });


        return v;
    }

    /**
     * First link of the load chain: it posts the member's mlm_id, fills the home-address views and
     * the plan list from the reply, and then calls LoadProvince so that the province, district and
     * tumbol names can be resolved.
     */
    private void LoadDataAddress() {
        // A fresh list for each call, so the adapter built below never shows entries from an
        // earlier load.
        ArrayAddressPlanservers = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_register_customer.php?mode=get_data_address",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here keeps the callback away from the views and from the
                        // Context-dependent toast.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "address" array is read before StatusID is checked, so a reply
                            // without it goes to the JSONException branch even when StatusID is
                            // not 1.
                            int StatusID = jsonObject.getInt("StatusID");
                            JSONArray array = jsonObject.getJSONArray("address");
                            if (StatusID == 1) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // Records of type "2" overwrite the home-address views; if
                                    // several arrive, the last one wins, including its IDs for the
                                    // name lookups.
                                    if (object.getString("address_type").equals("2")) {

                                        // Both tests catch the same case, an empty string, which
                                        // is shown as "-"; a missing key makes getString throw
                                        // instead, which ends the whole load in the catch branch.
                                        if ((object.getString("add_1").length() == 0) || object.getString("add_1").equals("")) {
                                            textAddress.setText("-");
                                        } else {
                                            textAddress.setText(object.getString("add_1"));
                                        }

                                        if ((object.getString("moo").length() == 0) || object.getString("moo").equals("")) {
                                            textMoo.setText("-");
                                        } else {
                                            textMoo.setText(object.getString("moo"));
                                        }

                                        if ((object.getString("village").length() == 0) || object.getString("village").equals("")) {
                                            textVillage.setText("-");
                                        } else {
                                            textVillage.setText(object.getString("village"));
                                        }

                                        // The IDs are kept in fields rather than shown, because
                                        // LoadProvince, LoadDistrict and LoadSubDistrict need them
                                        // later to pick names and to filter requests.
                                        if ((object.getString("province_id").length() == 0) || object.getString("province_id").equals("")) {
                                            strProvinceID = "-";
                                        } else {
                                            strProvinceID = object.getString("province_id");
                                        }

                                        if ((object.getString("district_id").length() == 0) || object.getString("district_id").equals("")) {
                                            strDistrictID = "-";
                                        } else {
                                            strDistrictID = object.getString("district_id");
                                        }

                                        if ((object.getString("tumbol_id").length() == 0) || object.getString("tumbol_id").equals("")) {
                                            strTumbolID = "-";
                                        } else {
                                            strTumbolID = object.getString("tumbol_id");
                                        }

                                        if ((object.getString("post_code").length() == 0) || object.getString("post_code").equals("")) {
                                            textPostCode.setText("-");
                                        } else {
                                            textPostCode.setText(object.getString("post_code"));
                                        }

                                    } else if (object.getString("address_type").equals("3")) {

                                        // Each type "3" record is copied field by field into a
                                        // list entry; every key is read with getString, so one
                                        // missing key makes the whole reply fail as a
                                        // JSONException.
                                        ArrayAddressPlanServer addressPlanserver = new ArrayAddressPlanServer(
                                                object.getString("plan_no"),
                                                object.getString("mlm_id"),
                                                object.getString("address_type"),
                                                object.getString("add_1"),
                                                object.getString("moo"),
                                                object.getString("village"),
                                                object.getString("province_id"),
                                                object.getString("district_id"),
                                                object.getString("tumbol_id"),
                                                object.getString("post_code"),
                                                object.getString("plan_type"),
                                                object.getString("plant_crop_type"),
                                                object.getString("wood_year"),
                                                object.getString("wood_month"),
                                                object.getString("document_land_type"),
                                                object.getString("document_land_other"),
                                                object.getString("quan_rai"),
                                                object.getString("quan_quar"),
                                                object.getString("quan_squa"),
                                                object.getString("latlong_text"),
                                                object.getString("latlong_type")
                                        );

                                        ArrayAddressPlanservers.add(addressPlanserver);
                                    }
                                }

                                //กำหนดเลเอ้าในการแสดงผล
                                ListAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // The adapter is rebuilt on every successful load rather than
                                // notified of changes, which works because the list was replaced
                                // at the start of this call.
                                myAdapterListEditAddressServer = new MyAdapterListEditAddressServer(ArrayAddressPlanservers,getContext());
                                ListAddress.setAdapter(myAdapterListEditAddressServer);
                                ListAddress.invalidate();

                                // Starts the next link; the name lookups run only after the
                                // home-address IDs have been stored above.
                                LoadProvince();
                            } else {
                                // A StatusID other than 1 ends the chain here, so the dialog has
                                // to be closed on this path, otherwise it would stay on screen
                                // because it cannot be cancelled.
                                if (Refresh == 1) {
                                    Refresh = 0;
                                    progressDialogR.dismiss();
                                }
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            // A malformed reply also ends the chain, so this branch does the same
                            // cleanup as a bad status.
                            if (Refresh == 1) {
                                Refresh = 0;
                                progressDialogR.dismiss();
                            }
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // A network failure ends the chain at this link, so the refresh dialog is closed
                // before the message is chosen.
                if (Refresh == 1) {
                    Refresh = 0;
                    progressDialogR.dismiss();
                }
                // TimeoutError and NoConnectionError are tested first; Volley's NoConnectionError
                // is a subclass of NetworkError, so if the NetworkError branch came first it would
                // catch it. An error of any other class shows no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
        // The request runs asynchronously; this method returns at once, and all further work
        // happens in the listeners above.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Second link: it fetches the full province table, shows the name whose ID equals
     * strProvinceID, and then calls LoadDistrict.
     */
    private void LoadProvince() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_register_customer.php?mode=get_province",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("province");
                            // Entries are added to a list that this method does not clear; the
                            // loop below scans every entry it holds.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String id = object.getString("province_id");
                                String name = object.getString("province_name");
                                ArrayProvince.add(new DataProvince(id, name));
                            }
                            for (int i = 0; i < ArrayProvince.size(); i++) {
                                DataProvince province = ArrayProvince.get(i);
                                // For example, with strProvinceID "10" only the entry with ID "10"
                                // sets the text, and if no ID matches (as with "-") the view keeps
                                // its current text.
                                if (province.getId().equals(strProvinceID)) {
                                    textProvince.setText(province.getName());
                                }
                            }
                            // Continued only on a parsed reply; a failure above goes to the catch
                            // branch and the district and tumbol names stay unresolved.
                            LoadDistrict();
                        } catch (JSONException e) {
                            // As in every link, the dialog is closed here because the chain stops
                            // at this point.
                            if (Refresh == 1) {
                                Refresh = 0;
                                progressDialogR.dismiss();
                            }
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // Same cleanup and message selection as in LoadDataAddress.
                if (Refresh == 1) {
                    Refresh = 0;
                    progressDialogR.dismiss();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The province request needs no filter; only the token is sent.
                params.put("TOKEN", TOKEN);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Third link: it requests the districts of the stored province, shows the name whose ID equals
     * strDistrictID, and then calls LoadSubDistrict.
     */
    private void LoadDistrict() {
        // Starting from an empty list keeps districts from an earlier load out of the match below.
        ArrayDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_register_customer.php?mode=get_district",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("district");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String id = object.getString("district_id");
                                String name = object.getString("district_name");
                                ArrayDistrict.add(new DataDistrict(id, name));
                            }
                            for (int i = 0; i < ArrayDistrict.size(); i++) {
                                DataDistrict district = ArrayDistrict.get(i);
                                // Matched by exact string equality, so with strDistrictID "-" no
                                // name is set.
                                if (district.getId().equals(strDistrictID)) {
                                    textDistrict.setText(district.getName());
                                }
                            }
                            // The subdistrict request depends on strDistrictID, so it waits for
                            // this reply rather than running alongside it.
                            LoadSubDistrict();
                        } catch (JSONException e) {
                            if (Refresh == 1) {
                                Refresh = 0;
                                progressDialogR.dismiss();
                            }
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // A failure here leaves the district and tumbol views without resolved names and
                // closes the dialog.
                if (Refresh == 1) {
                    Refresh = 0;
                    progressDialogR.dismiss();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Filters the reply to the districts of the province stored from the home address.
                params.put("id_province",strProvinceID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Last link: it requests the subdistricts of the stored district and shows the name whose ID
     * equals strTumbolID; nothing is called after it.
     */
    private void LoadSubDistrict() {
        // Emptied for each run so that only this district's subdistricts are searched.
        ArraySubDistrict = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/application/sql_register_customer.php?mode=get_subdistrict",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        // Being the end of the chain, a successful reply closes the dialog before
                        // parsing, so the catch branch below then finds Refresh already at 0.
                        if (Refresh == 1) {
                            Refresh = 0;
                            progressDialogR.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("subdistrict");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String id = object.getString("subdistrict_id");
                                String name = object.getString("subdistrict_name");
                                ArraySubDistrict.add(new DataSubdistrict(id, name));
                            }
                            for (int i = 0; i < ArraySubDistrict.size(); i++) {
                                DataSubdistrict subdistrict = ArraySubDistrict.get(i);
                                // For example, with strTumbolID "1001" only the entry with ID
                                // "1001" sets the tumbol text.
                                if (subdistrict.getId().equals(strTumbolID)) {
                                    textTumbol.setText(subdistrict.getName());
                                }
                            }
                        } catch (JSONException e) {
                            if (Refresh == 1) {
                                Refresh = 0;
                                progressDialogR.dismiss();
                            }
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // Closes the dialog when the final request fails, which ends the refresh.
                if (Refresh == 1) {
                    Refresh = 0;
                    progressDialogR.dismiss();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Filters the reply to the subdistricts of the district stored from the home
                // address.
                params.put("id_district",strDistrictID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Reloads the whole chain behind a dialog that the user cannot dismiss; the only things that
     * close it are the ends of the chain (the subdistrict success or any failure) while Refresh is
     * 1.
     */
    private void Refresh() {
        //กล่องโหลดข้อมูล
        progressDialogR = new ProgressDialog(getActivity());
        progressDialogR.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogR.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialogR.setMessage("Loading...");
        // The dialog cannot be cancelled, so every path that ends the chain has to dismiss it.
        progressDialogR.setCancelable(false);
        progressDialogR.show();
        // Created on the calling thread, which is the main thread when called from onResume, so
        // the posted runnable also runs there.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second off the main thread before starting the load; an interrupt
                    // just cuts the wait short.
                    Thread.sleep(1000);
                } catch (Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread, because LoadDataAddress starts the chain
                        // whose callbacks update the views.
                        LoadDataAddress();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (map != null) {
            // Forwards resume to the MapView, matching the forwarding in onPause and
            // onDestroyView.
            map.onResume();
        }
        // Only a flag set to 1 since the last load starts a reload; otherwise resuming shows what
        // is already on screen.
        if (Refresh == 1){
            Refresh();
        }
    }

    @Override
    public void onPause() {
        if (map != null) {
            // Pauses the map before the fragment itself pauses.
            map.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            // Destroys the map with the view that holds it, ending the lifecycle that was started
            // by hand in onCreateView.
            map.onDestroy();
        }
        super.onDestroyView();
    }

}
