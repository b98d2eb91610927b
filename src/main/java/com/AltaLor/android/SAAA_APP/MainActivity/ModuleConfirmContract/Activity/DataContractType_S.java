/*
 * Shows the full details of one contract in a read-only Android screen: the contract, the
 * customer, the attachments, the land plot and the product groups, plus price tables for some
 * contract types. onCreate binds the views, reads the session user and token from
 * SharedPreferences and the contract keys from the launching Intent, then starts LoadDataContract.
 * That shows a blocking spinner and, after a short delay on the main thread, DataJsonContract
 * posts those keys to the server through Volley. A successful response is split into JSON arrays
 * and handed to setTextDataContract, setDataPlan, setDataProcut and, for CONR69 contracts,
 * setDataConr69. The map arrives on its own through onMapReady, and the pendingPlan field lets
 * plot drawing wait for it whichever of the two finishes first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapFragment;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterAttachContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterConfPrices;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter.MyAdaterHeadProductType_S;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayAttach;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayConfPrice;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayHeadProductType_S;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayProductType_S;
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
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also receives the GoogleMap from the map fragment, so it keeps both the map and
 * the plot data as fields and draws only when both are present.
 */
public class DataContractType_S extends AppCompatActivity implements OnMapReadyCallback {


    // Recyclerview
    private RecyclerView ListProduct, ListAttach, ListConfPrices;

    // Adapter
    private MyAdaterAttachContract          myAdaterAttachContract;
    /**
     * Rebuilt each time a product group is added in setDataProcut, so after the loop it holds
     * every group.
     */
    private MyAdaterHeadProductType_S        myAdaterHeadProductType_s;
    /**
     * Created only when setDataConr69 found at least one price row; otherwise the conf-price list
     * has no adapter.
     */
    private MyAdaterConfPrices              myAdaterConfPrices;

    //General
    private ProgressDialog progressDialog;
    /**
     * sp is the login store that supplies the user id and token sent with every request.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * UserID and TOKEN default to empty strings when the login store has no entry; Language is set
     * in attachBaseContext before onCreate runs.
     */
    private String UserID,TOKEN,Language;

    // public string
    public String strCusID, strCusFullname, strBrCode, strBranchName,
            strContractID, strConrDate, strStatusName, strPostStatus, strStatusConfirm, strComment,
            strConrStatus, strConrTypeID, strConrName, strConrType;

    // ListArray
    private ArrayList<ArrayAttach>                  arrayAttaches = new ArrayList<ArrayAttach>();
    /**
     * Filled by setDataProcut with one entry per product-group key, each holding its own list of
     * product rows.
     */
    private ArrayList<ArrayHeadProductType_S>       arrayHeadProductType_s = new ArrayList<ArrayHeadProductType_S>();
    /**
     * Replaced with a new list for every group key, so each head entry owns a separate list rather
     * than sharing one.
     */
    private ArrayList<ArrayProductType_S>           arrayProductType_s = new ArrayList<ArrayProductType_S>();
    /**
     * Lookup table of plan type id to display name, parsed from the Intent in onCreate and scanned
     * linearly by setDataPlan.
     */
    private ArrayList<DataPlanType>                 ArrayPlanTypes = new ArrayList<DataPlanType>();
    /**
     * Only appended to, never cleared, so rows come from the single setDataConr69 call per
     * response.
     */
    private ArrayList<ArrayConfPrice>               arrayConfPrices = new ArrayList<>();

    // Layout
    private LinearLayout layoutConr60_61,layoutConr65,LayoutPO,layoutConr69;

    // TextView
    private TextView textHeadConrType,
            textContractID, textConrType, textBranch, textConrDate,textDocPO,textDatePO,
            textCusID, textCusold, textCusName, textIDCard, textMobileNumber, textAddress,textEcustomerID,
            textPlace, textConrDate2, textComName, textLicensee, textWitness1, textWitness2,
            textNoAttach,
            textTypeSale, textTypeProduct, textMarketplanName, textEndDate,
            textPlanNo, textTypelan, textAddressplan, textLandNo, textQuarRai, textWidthLength, textPlanQuar, textBasisName, textBasisDetail,
            textBrName,textProvince,textBranchName3,textBranchProvince3,textConrPrice3,
            textBrName2,textProvince2,textBranchName1,textBranchProvince1,textConrPrice1,
            textBrName3,textProvince3,textBranchName2,textBranchProvince2,textConrSubsidy,
            textInsurancePrice1Price_1,textInsurancePrice1Price_2;

    // Google Map
    private LatLng latLng;
    /**
     * Null until onMapReady runs; setDataPlan checks it before any drawing call.
     */
    private GoogleMap googleMap;
    /**
     * Holds the last marker built; each marker is also added to the map at once, so earlier ones
     * stay on screen.
     */
    private MarkerOptions marker;
    /**
     * Plan array kept by setDataPlan when the map was not ready; onMapReady replays it once and
     * clears it.
     */
    private JSONArray pendingPlan;
    /**
     * Parent scroller that the map touch listener tells to stop intercepting, so touches on the
     * map reach the map.
     */
    private NestedScrollView nestedScrollView;

    // onBackPressed
    @Override
    public void onBackPressed() {
        // Back simply closes the screen; no state is saved because everything is reloaded from the
        // server on the next open.
        finish();
    }

    // JsonContract
    private void DataJsonContract() {

        // POST request whose form fields come from getParams; Volley delivers both listeners on
        // the main thread by default, so they can touch views directly.
        StringRequest sr = new StringRequest(
                //คำสั่งเรียกดูแบบเต็ม JSON
                Request.Method.POST,
                "https://api.example/application/sql_contract_comfirm.php?mode=FullDataContract",
                //Rquest JSON
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first so the spinner goes away whether the body parses or not;
                        // the catch below dismisses it again, which does no harm.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only StatusID 1 counts as success; getJSONArray throws if any of the
                            // seven arrays is absent, which lands in the catch and closes the
                            // screen.
                            if (jsonObject.getInt("StatusID")==1){
                                JSONArray arrayContract= jsonObject.getJSONArray("arr_contract");
                                JSONArray arrayFile= jsonObject.getJSONArray("arr_file");
                                JSONArray arrayCus= jsonObject.getJSONArray("arr_cus");
                                JSONArray arrayPlan= jsonObject.getJSONArray("arr_plan");
                                JSONArray arrayHeadMarket= jsonObject.getJSONArray("headmarket");
                                JSONArray arrayProduct= jsonObject.getJSONArray("product");
                                JSONArray arrayPO= jsonObject.getJSONArray("arr_po");

                                // The purchase-order block stays in its layout default unless the
                                // server sent at least one PO row.
                                if (arrayPO.length() != 0){
                                    LayoutPO.setVisibility(View.VISIBLE);
                                }

                                // arr_conf_price is read only for CONR69, so other contract types
                                // do not need the key; for CONR69 its absence throws and closes
                                // the screen.
                                if (strConrTypeID.equals("CONR69")){
                                    JSONArray arrayConfPrice= jsonObject.getJSONArray("arr_conf_price");
                                    setDataConr69(arrayConfPrice);
                                }

                                // Contract text, plan and products are filled in this order; an
                                // exception inside one of them is caught there and does not stop
                                // the next.
                                setTextDataContract(arrayContract,arrayFile,arrayCus,arrayPO);
                                setDataPlan(arrayPlan);
                                setDataProcut(arrayHeadMarket,arrayProduct);
                            }else {
                                // A non-success status keeps the screen open with empty fields and
                                // only shows an error toast.
                                TastyToast.makeText(getApplication(),"ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง",Toast.LENGTH_SHORT,TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            // A malformed body closes the activity; the toast uses the application
                            // context so it still shows after finish.
                            finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",Toast.LENGTH_SHORT,TastyToast.ERROR);

                        }
                    }
                },
                //Error Listener
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every network failure closes the screen; the chain below only picks the
                        // toast message.
                        finish();
                        progressDialog.dismiss();

                        // NoConnectionError is a subclass of NetworkError in Volley, so it must be
                        // tested before the NetworkError branch to get the timeout and connection
                        // message.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            // A ParseError also prints its stack trace; error types not matched by
                            // any branch close the screen with no toast.
                            error.printStackTrace();
                            TastyToast.makeText(getApplication(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }) {

            // Builds the POST form when Volley sends the request, so the fields read here must
            // already be set by onCreate.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Session credentials from the login store identify the caller to the server.
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("conr_no",strContractID);
                params.put("conr_group", strConrType);
                params.put("conr_type", strConrTypeID);
                params.put("branch_id", strBrCode);
                return params;
            }

        };

        // Queued on the app-wide queue singleton built from the application context, so the
        // request does not hold the activity as its queue context.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(sr);


    }

    // Loaddata Contract
    private void LoadDataContract() {
        // Create ProgressDialog View
        progressDialog = new ProgressDialog(this);
        // Non-cancelable spinner: the user cannot dismiss it, so only the response or error
        // listener ends it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        // Shown before the request starts so the user sees it for at least the 500 ms delay below.
        progressDialog.show();

        // Run LoopDelay ProgressDialog.
        final Handler handler = new Handler();
        // Background thread used only to wait; the Handler was created on the main thread, so the
        // post runs DataJsonContract back on the main thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Fixed 500 ms pause before the request; an interrupt ends the wait early and
                    // the request is still sent.
                    Thread.sleep(500);
                } catch (Exception ex) {
                }
                // Posting through the Handler keeps DataJsonContract and its view work off the
                // background thread.
                handler.post(new Runnable() {
                    public void run() {
                        DataJsonContract();
                    }
                });
            }
        });
        thread.start();

    }

    // SetDataConr69
    private void setDataConr69(JSONArray arrayConfPrice) {
        try {
            // Each array element is an object whose keys name price rows, for example
            // {"A":{"price_1":"10","price_2":"12"},"x":"y"} yields one row ("A","10","12").
            for(int i = 0; i < arrayConfPrice.length(); i++) {
                JSONObject obj = arrayConfPrice.getJSONObject(i);
                Iterator iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();

                    // optJSONObject returns null for values that are not objects, so plain values
                    // such as "x":"y" above are skipped instead of throwing.
                    JSONObject object = obj.optJSONObject(key);
                    if (object != null) {
                        JSONObject cus = obj.getJSONObject(key);
                        cus.keys();
                        String price_1 = cus.getString("price_1");
                        String price_2 = cus.getString("price_2");
                        // Each row keeps its key as label plus the two price strings; a missing
                        // price_1 or price_2 throws and ends the loop.
                        arrayConfPrices.add(new ArrayConfPrice(key,price_1,price_2));
                    }
                }
            }

            // The list gets an adapter only when at least one row exists; a JSONException before
            // this point leaves it without one even if rows were added.
            if (arrayConfPrices.size() != 0){
                myAdaterConfPrices = new MyAdaterConfPrices(getApplicationContext(), arrayConfPrices);
                ListConfPrices.setAdapter(myAdaterConfPrices);
                ListConfPrices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // SetDataPlan
    private void setDataPlan(JSONArray arrayPlan){
        try {
            // Every plan element writes to the same text views, so the last element's values are
            // the ones left on screen, while map shapes accumulate.
            for (int i = 0; i < arrayPlan.length(); i++) {
            JSONObject object_plan=arrayPlan.getJSONObject(i);
                // A missing key throws from getString and ends the whole method in the outer
                // catch, so later fields and the map are left as they were.
                if (object_plan.getString("plan_no").length() != 0 && object_plan.getString("plan_no") != null){
                    textPlanNo.setText(object_plan.getString("plan_no"));
                }else {
                    textPlanNo.setText("-");
                }
                // The plan type id is translated through the list from the Intent; if no entry
                // matches, textTypelan keeps whatever text it had before.
                if(object_plan.getString("plan_type").length() != 0 && object_plan.getString("plan_type") != null){
                    // Linear scan with no break, so if several entries share the id the last one's
                    // name wins.
                    for (int m = 0; m < ArrayPlanTypes.size(); m++) {
                        DataPlanType dataPlanType=ArrayPlanTypes.get(m);
                        if (dataPlanType.getId().equals(object_plan.getString("plan_type"))){
                            textTypelan.setText(dataPlanType.getName());
                        }
                    }
                }else {
                    textTypelan.setText("-");
                }

                // textAddressplan
                String plan_add;
                String plan_moo;
                String plan_dis;
                String plan_amp;
                String plan_prov;
                if (object_plan.getString("plan_add").length() != 0 && object_plan.getString("plan_add") != null) {
                    plan_add = object_plan.getString("plan_add");
                } else {
                    plan_add = "-";
                }
                if (object_plan.getString("plan_moo").length() != 0 && object_plan.getString("plan_moo") != null) {
                    plan_moo = object_plan.getString("plan_moo");
                } else {
                    plan_moo = "-";
                }
                if (object_plan.getString("plan_dis").length() != 0 && object_plan.getString("plan_dis") != null) {
                    plan_dis = object_plan.getString("plan_dis");
                } else {
                    plan_dis = "-";
                }
                if (object_plan.getString("plan_amp").length() != 0 && object_plan.getString("plan_amp") != null) {
                    plan_amp = object_plan.getString("plan_amp");
                } else {
                    plan_amp = "-";
                }
                if (object_plan.getString("plan_prov").length() != 0 && object_plan.getString("plan_prov") != null) {
                    plan_prov = object_plan.getString("plan_prov");
                } else {
                    plan_prov= "-";
                }
                // Each address part falls back to "-" on its own, so the sentence always has all
                // five slots, for example empty moo gives "... หมู่ -  ...".
                textAddressplan.setText("ตั้งอยู่ที่ " + plan_add + "  หมู่ " + plan_moo + "  ต." + plan_dis + "  อ." + plan_amp + "  จ." + plan_prov);

                // textBasisName, textBasisDetail
                if (object_plan.getString("basis_name").length() != 0 && object_plan.getString("basis_name") != null){
                    textBasisName.setText(object_plan.getString("basis_name"));
                }else {
                    textBasisName.setText("-");
                }
                if (object_plan.getString("basis_detail").length() != 0 && object_plan.getString("basis_detail") != null){
                    textBasisDetail.setText(object_plan.getString("basis_detail"));
                }else {
                    textBasisDetail.setText("-");
                }

                // textQuarRai
                textPlanQuar.setText(object_plan.getString("plan_quar") + "ไร่" + "  " + object_plan.getString("plan_squa") + "งาน" + "  " + object_plan.getString("plan_square") + "ตารางวา");

                // googleMap
                if (googleMap == null) {
                    // The map is not ready yet: onMapReady draws the plan once it is.
                    pendingPlan = arrayPlan;
                    continue;
                }
                // latitude_1 carries the coordinates as text and latlong_type says how to read it.
                String latitude_1 = object_plan.getString("latitude_1");
                String latlong_type = object_plan.getString("latlong_type");
                // Type "1" is a single point written as "lat:lng".
                if (latlong_type.equals("1")){
                    double lat = 0, log = 0;
                    try {
                        String[] latlongAll;
                        // Example: "13.75:100.5" splits into ["13.75","100.5"] and parses to 13.75
                        // and 100.5; a bad number or missing colon leaves both at 0.
                        latlongAll = latitude_1.split(":");
                        lat = Double.parseDouble(latlongAll[0]);
                        log = Double.parseDouble(latlongAll[1]);
                    } catch (NumberFormatException e) {
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    // Zero in either coordinate is treated as no coordinate, so nothing is drawn
                    // and the camera does not move.
                    if (lat != 0 && log != 0) {
                        //Working with map
                        latLng = new LatLng(lat, log);
                        marker = new MarkerOptions()
                                .position(new LatLng(lat, log))
                                .title("พิกัดแปลงปลูก : " + lat + "," + log);
                        googleMap.addMarker(marker);
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    }
                }else if (latlong_type.equals("2")){
                    String[] latlongAll;
                    String[] latlongAll_Print;
                    // Example: "13.1:100.1#13.2:100.2#13.3:100.1" gives three vertex strings.
                    latlongAll = latitude_1.split("#");
                    double lat = 0, log = 0;
                    PolygonOptions polygonOptions = new PolygonOptions();
                    // Alpha 80 out of 255 makes the fill see-through so the map stays visible
                    // under the plot, with a 2 px outline.
                    polygonOptions.fillColor(Color.argb(80,35,146,153)).strokeWidth(2);

                    // Loop polygon points; the first point closes the shape
                    for (int o = 0; o < latlongAll.length; o++) {
                        // Each pass re-reads vertex 0 into lat and log, so after the loop they
                        // hold the first vertex regardless of how many points there are.
                        latlongAll_Print = latlongAll[0].split(":");
                        lat = Double.parseDouble(latlongAll_Print[0]);
                        log = Double.parseDouble(latlongAll_Print[1]);

                        // The current vertex is added in order; unlike the single-point branches,
                        // a parse error here is not caught locally and jumps to the outer catch,
                        // skipping the remaining plan elements.
                        latlongAll_Print = latlongAll[o].split(":");
                        double pointLat = Double.parseDouble(latlongAll_Print[0]);
                        double pointLog = Double.parseDouble(latlongAll_Print[1]);

                        polygonOptions
                                .add(new LatLng(pointLat, pointLog));
                    }
                    //Working with map
                    latLng = new LatLng(lat, log);
                    // Appending the first vertex again closes the ring, so the three-vertex
                    // example is drawn with four points.
                    polygonOptions.add(new LatLng(lat, log));
                    googleMap.addPolygon(polygonOptions);
                    // The marker and camera use the first vertex, with zoom 17 for a close view of
                    // the plot.
                    marker = new MarkerOptions().position(new LatLng(lat, log)).title("พิกัดแปลงปลูก : " + lat + "," + log);
                    googleMap.addMarker(marker);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                }else if (!latlong_type.isEmpty() && !latlong_type.equals("")){
                    double lat = 0, log = 0;
                    try {
                        String[] latlongAll;
                        latlongAll = latitude_1.split(":");
                        lat = Double.parseDouble(latlongAll[0]);
                        log = Double.parseDouble(latlongAll[1]);
                    } catch (NumberFormatException e) {
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    if (lat != 0 && log != 0) {
                        //Working with map
                        latLng = new LatLng(lat, log);
                        marker = new MarkerOptions()
                                .position(new LatLng(lat, log))
                                .title("พิกัดแปลงปลูก : " + lat + "," + log);
                        googleMap.addMarker(marker);
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    }
                }
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // JSON, number and index errors all end plan processing here quietly; the text already
            // set stays on screen.
            e.printStackTrace();
        }
    }

    // SetDataProcut
    private void setDataProcut(JSONArray arrayHeadMarket,JSONArray arrayProduct){
        try {
            // Every head-market element overwrites the same four views, so the last element wins.
            for (int i = 0; i < arrayHeadMarket.length(); i++) {
                JSONObject objectHeadMarket=arrayHeadMarket.getJSONObject(i);
                // textMarketplanName
                if (objectHeadMarket.getString("marketplan_name").length() != 0 && objectHeadMarket.getString("marketplan_name") != null){
                    textMarketplanName.setText(objectHeadMarket.getString("marketplan_name"));
                }else {
                    textMarketplanName.setText("-");
                }
                // textEndDate
                if (objectHeadMarket.getString("end_date_marketplan").length() != 0 && objectHeadMarket.getString("end_date_marketplan") != null){
                    // The raw end date is reformatted by CustomApplication.dateThai before being
                    // wrapped in the end-date label.
                    String End_Date = CustomApplication.dateThai(objectHeadMarket.getString("end_date_marketplan"));
                    textEndDate.setText("( วันที่สิ้นสุดโครงการ : " + End_Date + " )");
                }else {
                    textEndDate.setText("-");
                }
                // textTypeSale
                if (objectHeadMarket.getString("sale_type_name").length() != 0 && objectHeadMarket.getString("sale_type_name") != null){
                    textTypeSale.setText(objectHeadMarket.getString("sale_type_name"));
                }else {
                    textTypeSale.setText("-");
                }
                // textTypeProduct
                if (objectHeadMarket.getString("prod_type_name").length() != 0 && objectHeadMarket.getString("prod_type_name") != null){
                    textTypeProduct.setText(objectHeadMarket.getString("prod_type_name"));
                }else {
                    textTypeProduct.setText("-");
                }
            }

            // Each product object maps group keys to objects of product keys, for example
            // {"G":{"P1":{...},"P2":{...}}} yields one head "G" with two product rows.
            for(int i = 0; i < arrayProduct.length(); i++) {
                JSONObject obj = arrayProduct.getJSONObject(i);

                Iterator iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next(); // First key in your json object

                    if (key.length() == 0){
                        key.equals("");
                    }

                    // A fresh list per group key keeps each head's rows apart; reusing one list
                    // would mix groups.
                    arrayProductType_s = new ArrayList<ArrayProductType_S>();
                    // A group whose value is not an object still becomes a head below, just with
                    // an empty product list.
                    JSONObject object = obj.optJSONObject(key);
                    if (object != null) {

                        JSONObject cus = obj.getJSONObject(key);
                        // Inner keys are product names; their values hold the price and quantity
                        // fields.
                        Iterator iterator2 = cus.keys();
                        while (iterator2.hasNext()) {
                            String key2 = (String) iterator2.next(); // Product key inside the group
                            // Non-object values inside a group are skipped rather than throwing.
                            JSONObject object2 = cus.optJSONObject(key2);
                            if (object2 != null) {
                                JSONObject cus2 = cus.getJSONObject(key2);

                                String standard_price = cus2.getString("standard_price");
                                String prod_price = cus2.getString("prod_price");
                                String reserve_price = cus2.getString("reserve_price");
                                String prod_quan_total = cus2.getString("prod_quan_total");
                                String prod_quan = cus2.getString("prod_quan");
                                String prod_quan_free = cus2.getString("prod_quan_free");

                                // Six strings are stored as given, without parsing, so the adapter
                                // decides how to format them; a missing field throws and ends
                                // product loading.
                                arrayProductType_s.add(new ArrayProductType_S(key2, standard_price, prod_price, reserve_price, prod_quan_total, prod_quan, prod_quan_free));
                            } }
                    }


                    // Groups are appended in the order the JSON keys are iterated.
                    arrayHeadProductType_s.add(new ArrayHeadProductType_S(key, arrayProductType_s));

                    // The adapter and layout manager are replaced after every group, so the final
                    // pass shows all groups collected so far.
                    myAdaterHeadProductType_s = new MyAdaterHeadProductType_S(getApplicationContext(), arrayHeadProductType_s);
                    ListProduct.setAdapter(myAdaterHeadProductType_s);
                    ListProduct.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // SetTextDataContract
    private void setTextDataContract(JSONArray arrayContract,JSONArray arrayFile,JSONArray arrayCus,JSONArray arrayPO) {

        // The header and the fields below come from the Intent, so they show even if the JSON
        // arrays are empty or fail to parse.
        textHeadConrType.setText("รายละเอียดสัญญา");
        textContractID.setText(strContractID);
        textConrType.setText(strConrName);
        textBranch.setText(strBranchName);

        // The contract date is formatted once and shown in two places on the form.
        String Cond_date_TH = CustomApplication.dateThai(strConrDate);
        textConrDate.setText(Cond_date_TH);
        textConrDate2.setText(Cond_date_TH);

        // lop Data Conr
        try {
            // Each contract element overwrites the same views, so the last element's values are
            // shown; a missing key throws and skips the PO, customer and attachment sections too.
            for (int i = 0; i < arrayContract.length(); i++) {
                JSONObject jsonObject=arrayContract.getJSONObject(i);

                // isNull also catches a JSON null, which getString would otherwise return as the
                // text "null" and show it.
                if (jsonObject.getString("ecustomer_id").length() != 0 && !jsonObject.isNull("ecustomer_id")){
                    textEcustomerID.setText(jsonObject.getString("ecustomer_id"));
                }else {
                    textEcustomerID.setText("-");
                }

                if (jsonObject.getString("cus_old").length() != 0 && jsonObject.getString("cus_old") != null){
                    textCusold.setText(jsonObject.getString("cus_old") + " ปี");
                }else {
                    textCusold.setText("-");
                }

                if (jsonObject.getString("place").length() != 0 && jsonObject.getString("place") != null){
                    textPlace.setText(jsonObject.getString("place"));
                }else {
                    textPlace.setText("-");
                }

                if (jsonObject.getString("com_name").length() != 0 && jsonObject.getString("com_name") != null){
                    textComName.setText(jsonObject.getString("com_name"));
                }else {
                    textComName.setText("-");
                }

                if (jsonObject.getString("licensee").length() != 0 && jsonObject.getString("licensee") != null){
                    textLicensee.setText(jsonObject.getString("licensee"));
                }else {
                    textLicensee.setText("-");
                }

                if (jsonObject.getString("witness1").length() != 0 && jsonObject.getString("witness1") != null){
                    textWitness1.setText(jsonObject.getString("witness1"));
                }else {
                    textWitness1.setText("-");
                }

                if (jsonObject.getString("witness2").length() != 0 && jsonObject.getString("witness2") != null){
                    textWitness2.setText(jsonObject.getString("witness2"));
                }else {
                    textWitness2.setText("-");
                }

                //textLandNo
                String land_no;
                String held;
                String survey;
                if (jsonObject.getString("land_no").length() != 0 && jsonObject.getString("land_no") != null) {
                    land_no = jsonObject.getString("land_no");
                } else {
                    land_no = "-";
                }
                if (jsonObject.getString("held").length() != 0 && jsonObject.getString("held") != null) {
                    held = jsonObject.getString("held");
                } else {
                    held = "-";
                }
                if (jsonObject.getString("survey").length() != 0 && jsonObject.getString("survey") != null) {
                    survey = jsonObject.getString("survey");
                } else {
                    survey = "-";
                }
                // Each land part falls back to "-" on its own, so the line always has its three
                // labels.
                textLandNo.setText("ระวาง : " + held + "   เลขที่ที่ดิน : " + land_no + "   หน้าสำรวจ : " + survey);

                // textQuarRai
                textQuarRai.setText(jsonObject.getString("rai") + "ไร่" + "  " + jsonObject.getString("square") + "งาน" + "  " + jsonObject.getString("quar") + "ตารางวา" + " ");

                // textWidthLength
                textWidthLength.setText(jsonObject.getString("width") + "X" + "  " + jsonObject.getString("length") + "เมตร");

                //br_name
                if (jsonObject.getString("br_name").length() != 0 && jsonObject.getString("br_name") != null){
                    textBrName.setText(jsonObject.getString("br_name"));
                }else {
                    textBrName.setText("-");
                }
                if (jsonObject.getString("br_province").length() != 0 && jsonObject.getString("br_province") != null){
                    textProvince.setText(jsonObject.getString("br_province"));
                }else {
                    textProvince.setText("-");
                }

                //branch_name
                if (jsonObject.getString("branch_name3").length() != 0 && jsonObject.getString("branch_name3") != null){
                    textBranchName3.setText(jsonObject.getString("branch_name3"));
                }else {
                    textBranchName3.setText("-");
                }
                if (jsonObject.getString("branch_province3").length() != 0 && jsonObject.getString("branch_province3") != null){
                    textBranchProvince3.setText(jsonObject.getString("branch_province3"));
                }else {
                    textBranchProvince3.setText("-");
                }
                if (jsonObject.getString("conr_price3").length() != 0 && jsonObject.getString("conr_price3") != null){
                    textConrPrice3.setText(jsonObject.getString("conr_price3"));
                }else {
                    textConrPrice3.setText("-");
                }

                //br_name
                if (jsonObject.getString("br_name").length() != 0 && jsonObject.getString("br_name") != null){
                    textBrName2.setText(jsonObject.getString("br_name"));
                }else {
                    textBrName2.setText("-");
                }
                if (jsonObject.getString("br_province").length() != 0 && jsonObject.getString("br_province") != null){
                    textProvince2.setText(jsonObject.getString("br_province"));
                }else {
                    textProvince2.setText("-");
                }

                //branch_name
                if (jsonObject.getString("branch_name1").length() != 0 && jsonObject.getString("branch_name1") != null){
                    textBranchName1.setText(jsonObject.getString("branch_name1"));
                }else {
                    textBranchName1.setText("-");
                }
                if (jsonObject.getString("branch_province1").length() != 0 && jsonObject.getString("branch_province1") != null){
                    textBranchProvince1.setText(jsonObject.getString("branch_province1"));
                }else {
                    textBranchProvince1.setText("-");
                }
                if (jsonObject.getString("conr_price1").length() != 0 && jsonObject.getString("conr_price1") != null){
                    textConrPrice1.setText(jsonObject.getString("conr_price1"));
                }else {
                    textConrPrice1.setText("-");
                }

                //br_name
                if (jsonObject.getString("br_name").length() != 0 && jsonObject.getString("br_name") != null){
                    textBrName3.setText(jsonObject.getString("br_name"));
                }else {
                    textBrName3.setText("-");
                }
                if (jsonObject.getString("br_province").length() != 0 && jsonObject.getString("br_province") != null){
                    textProvince3.setText(jsonObject.getString("br_province"));
                }else {
                    textProvince3.setText("-");
                }

                //branch_name
                if (jsonObject.getString("branch_name2").length() != 0 && jsonObject.getString("branch_name2") != null){
                    textBranchName2.setText(jsonObject.getString("branch_name2"));
                }else {
                    textBranchName2.setText("-");
                }
                if (jsonObject.getString("branch_province3").length() != 0 && jsonObject.getString("branch_province3") != null){
                    textBranchProvince2.setText(jsonObject.getString("branch_province3"));
                }else {
                    textBranchProvince2.setText("-");
                }

                // The subsidy view is filled only for CONR65, the one type whose layout onCreate
                // makes visible for it.
                if (strConrTypeID.equals("CONR65")){
                    if (jsonObject.getString("conr_subsidy").length() != 0 && jsonObject.getString("conr_subsidy") != null){
                        textConrSubsidy.setText(jsonObject.getString("conr_subsidy"));
                    }else {
                        textConrSubsidy.setText("-");
                    }
                }
                // The two insurance prices are read only for CONR69, so other contract types need
                // not send these keys.
                if (strConrTypeID.equals("CONR69")){
                    if (jsonObject.getString("insurance_price1_price_1").length() != 0 && jsonObject.getString("insurance_price1_price_1") != null){
                        textInsurancePrice1Price_1.setText(jsonObject.getString("insurance_price1_price_1"));
                    }else {
                        textInsurancePrice1Price_1.setText("-");
                    }
                    if (jsonObject.getString("insurance_price1_price_2").length() != 0 && jsonObject.getString("conr_subsidy") != null){
                        textInsurancePrice1Price_2.setText(jsonObject.getString("insurance_price1_price_2"));
                    }else {
                        textInsurancePrice1Price_2.setText("-");
                    }
                }
            }

            // PO rows overwrite the same two views; the date is passed through dateThai only when
            // it is non-empty.
            for (int i = 0; i < arrayPO.length(); i++) {
                JSONObject jsonObject=arrayPO.getJSONObject(i);
                if (jsonObject.getString("doc_po").length() != 0){
                    textDocPO.setText(jsonObject.getString("doc_po"));
                }else {
                    textDocPO.setText("-");
                }
                if (jsonObject.getString("trans_date").length() != 0){
                    String PO_Date = CustomApplication.dateThai(jsonObject.getString("trans_date"));
                    textDatePO.setText(PO_Date);
                }else {
                    textDatePO.setText("-");
                }
            }

            // Customer fields also come from the last element when several are sent.
            for (int i = 0; i < arrayCus.length(); i++) {
                JSONObject jsonObject=arrayCus.getJSONObject(i);

                if (jsonObject.getString("cus_id").length() != 0){
                    textCusID.setText(jsonObject.getString("cus_id"));
                }else {
                    textCusID.setText("-");
                }
                // The name shows if either part is present, joined by a space, so first name "A"
                // with an empty surname becomes "A ".
                if (jsonObject.getString("cus_name").length() != 0 || jsonObject.getString("cus_sname").length() != 0){
                    textCusName.setText(jsonObject.getString("cus_name")+" "+jsonObject.getString("cus_sname"));
                }else {
                    textCusName.setText("-");
                }

                if (jsonObject.getString("id_card").length() != 0 && jsonObject.getString("id_card") != null){
                    textIDCard.setText(jsonObject.getString("id_card"));
                }else {
                    textIDCard.setText("-");
                }

                if (jsonObject.getString("cus_tel").length() != 0 && jsonObject.getString("cus_tel") != null){
                    textMobileNumber.setText(jsonObject.getString("cus_tel"));
                }else {
                    textMobileNumber.setText("-");
                }

                if (jsonObject.getString("cus_fulladdress").length() != 0 && jsonObject.getString("cus_fulladdress") != null){
                    textAddress.setText(jsonObject.getString("cus_fulladdress"));
                }else {
                    textAddress.setText("-");
                }
            }

            // Each file row becomes one attachment with its path, display name, comment code and
            // comment text, in server order.
            for (int i = 0; i < arrayFile.length(); i++) {
                JSONObject jsonObject=arrayFile.getJSONObject(i);

                ArrayAttach attach = new ArrayAttach(

                        jsonObject.getString("file_path"),
                        jsonObject.getString("real_name"),
                        jsonObject.getString("comment_code"),
                        jsonObject.getString("comment_detail")

                );
                arrayAttaches.add(attach);

            }

            // Either the list or the no-attachment text is visible, never both.
            if (arrayAttaches.size() != 0){
                ListAttach.setVisibility(View.VISIBLE);
                textNoAttach.setVisibility(View.GONE);
                // The adapter gets the activity as well as the application context, since it is
                // given both.
                myAdaterAttachContract = new MyAdaterAttachContract(this, getApplicationContext(), arrayAttaches);
                ListAttach.setAdapter(myAdaterAttachContract);
                ListAttach.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            }else {
                ListAttach.setVisibility(View.GONE);
                textNoAttach.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Set LanguageApplication
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the locale must be chosen here for resources to load in it.
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        // The switch has only a default branch, so Language is always "th" whatever the stored
        // preference.
        int communication_id = 1;
        switch (communication_id) {
            default:
                Language = "th";
                break;

        }
        // The wrapped context becomes the activity base, so every string resource on this screen
        // resolves in Thai.
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every view lookup returns null.
        setContentView(R.layout.form_data_contract_type_s);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden and only the up arrow is shown; the up arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // findViewById TextView
        textHeadConrType        = findViewById(R.id.head_conr_type);
        textContractID          = findViewById(R.id.conr_no);
        textConrType            = findViewById(R.id.conr_type);
        textBranch              = findViewById(R.id.branch);
        textConrDate            = findViewById(R.id.conr_date);
        textDatePO              = findViewById(R.id.date_po);
        textDocPO               = findViewById(R.id.doc_po);
        textCusID               = findViewById(R.id.cus_id);
        textCusName             = findViewById(R.id.cus_name);
        textIDCard              = findViewById(R.id.id_card);
        textEcustomerID         = findViewById(R.id.ecustomer_id);
        textCusold              = findViewById(R.id.cus_old);
        textMobileNumber        = findViewById(R.id.cus_mobile);
        textAddress             = findViewById(R.id.cus_address);
        textPlace               = findViewById(R.id.place);
        textConrDate2           = findViewById(R.id.conr_date2);
        textComName             = findViewById(R.id.com_name);
        textLicensee            = findViewById(R.id.licensee);
        textWitness1            = findViewById(R.id.witness1);
        textWitness2            = findViewById(R.id.witness2);
        textNoAttach            = findViewById(R.id.no_attach);

        // findViewById RecycleView
        ListAttach = findViewById(R.id.list_attach);
        // Lists inside the NestedScrollView have nested scrolling off so the outer scroller moves
        // the whole page.
        ListAttach.setItemAnimator(new DefaultItemAnimator());
        ListAttach.setHasFixedSize(true);
        ListAttach.setNestedScrollingEnabled(false);

        // findViewById TextView
        textTypeSale            = findViewById(R.id.type_sale);
        textTypeProduct         = findViewById(R.id.type_product);
        textMarketplanName      = findViewById(R.id.marketplan_name);
        textEndDate             = findViewById(R.id.end_date);

        ListProduct = findViewById(R.id.list_product);
        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(true);
        ListProduct.setNestedScrollingEnabled(false);

        // findViewById TextView
        textPlanNo          = findViewById(R.id.plan_no);
        textTypelan         = findViewById(R.id.type_plan);
        textAddressplan     = findViewById(R.id.address);
        textBasisName       = findViewById(R.id.basis_name);
        textBasisDetail     = findViewById(R.id.basis_detail);
        textLandNo          = findViewById(R.id.land_no);
        textLandNo          = findViewById(R.id.land_no);
        textQuarRai         = findViewById(R.id.quar_rai);
        textWidthLength     = findViewById(R.id.width_length);
        textPlanQuar        = findViewById(R.id.plan_quar);
        nestedScrollView    = findViewById(R.id.scroll_view);

        //Google Map Api
        CustomMapFragment customMapFragment = (CustomMapFragment)getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // The map is requested asynchronously, so onMapReady may run before or after the contract
        // data arrives.
        customMapFragment.getMapAsync(this);
        // Initializes the Maps SDK so map factory calls such as CameraUpdateFactory can be used.
        MapsInitializer.initialize(this);

        // findViewById TextView
        textBrName          = findViewById(R.id.br_name);
        textProvince        = findViewById(R.id.br_province);
        textBranchName3     = findViewById(R.id.branch_name3);
        textBranchProvince3 = findViewById(R.id.branch_province3);
        textConrPrice3      = findViewById(R.id.conr_price3);
        textBrName2         = findViewById(R.id.br_name2);
        textProvince2       = findViewById(R.id.br_province2);
        textBranchName1     = findViewById(R.id.branch_name1);
        textBranchProvince1 = findViewById(R.id.branch_province1);
        textConrPrice1      = findViewById(R.id.conr_price1);
        textBrName3         = findViewById(R.id.br_name3);
        textProvince3       = findViewById(R.id.br_province3);
        textBranchName2     = findViewById(R.id.branch_name2);
        textBranchProvince2 = findViewById(R.id.branch_province2);

        textConrSubsidy = findViewById(R.id.conr_subsidy);


        ListConfPrices= findViewById(R.id.list_conf_price);
        ListConfPrices.setItemAnimator(new DefaultItemAnimator());
        ListConfPrices.setHasFixedSize(true);
        ListConfPrices.setNestedScrollingEnabled(false);
        textInsurancePrice1Price_1 = findViewById(R.id.insurance_price1_price_1);
        textInsurancePrice1Price_2 = findViewById(R.id.insurance_price1_price_2);

        layoutConr60_61 = findViewById(R.id.layout_conr60_61);
        layoutConr65 = findViewById(R.id.layout_conr65);
        layoutConr69 = findViewById(R.id.layout_conr69);
        LayoutPO= findViewById(R.id.layout_po);

        // Get data for SharedPreferences
        sp = getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Credentials read here are sent by getParams; if the user is not logged in they go out as
        // empty strings.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Get data forIntent
        Intent intent = getIntent();
        // new String(...) throws on a null extra, so conr_status, keyID and conr_type must be
        // present in the Intent.
        strConrStatus = new String(intent.getStringExtra("conr_status"));
        strContractID = new String(intent.getStringExtra("keyID"));
        strConrType = new String(intent.getStringExtra("conr_type"));
        // conr_type_id must also be present, since it is compared with equals below and again in
        // the response handlers.
        strConrTypeID = intent.getStringExtra("conr_type_id");
        strConrName = intent.getStringExtra("conr_type_name");
        strBrCode = intent.getStringExtra("br_code");
        strBranchName = intent.getStringExtra("branch_name");
        strConrDate = intent.getStringExtra("conr_date");
        strCusID = intent.getStringExtra("cus_id");
        strCusFullname = intent.getStringExtra("cus_fullname");
        strStatusName = intent.getStringExtra("status_name");
        strPostStatus = intent.getStringExtra("post_status");
        strStatusConfirm = intent.getStringExtra("status_confirm");
        strComment = intent.getStringExtra("comment");

        // Get Json ArrayList
        String json_PlanTypes = intent.getStringExtra("json_PlanTypes");
        // The plan types arrive as a JSON string in the Intent and are turned back into
        // DataPlanType objects with Gson.
        Gson gson = new Gson();
        ArrayPlanTypes = new ArrayList<>();
        // TypeToken keeps the generic element type so Gson builds DataPlanType objects instead of
        // generic maps.
        ArrayPlanTypes = gson.fromJson(json_PlanTypes, new TypeToken<ArrayList<DataPlanType>>() {
        }.getType());

        // The contract type picks the visible sections: CONR60 and CONR61 show only the common
        // block, CONR65 adds the subsidy block, CONR69 shows only its own block; other types keep
        // the layout defaults.
        if (strConrTypeID.equals("CONR60") || strConrTypeID.equals("CONR61")){

            layoutConr60_61.setVisibility(View.VISIBLE);
            layoutConr65.setVisibility(View.GONE);

        }else if (strConrTypeID.equals("CONR65")){

            layoutConr60_61.setVisibility(View.VISIBLE);
            layoutConr65.setVisibility(View.VISIBLE);

        }else if (strConrTypeID.equals("CONR69")){

            layoutConr69.setVisibility(View.VISIBLE);
            layoutConr60_61.setVisibility(View.GONE);
            layoutConr65.setVisibility(View.GONE);

        }

        // LoadDataContract
        LoadDataContract();

    }

    // OnMapReady
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map first matters because setDataPlan checks this field before drawing.
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        // Scroll gestures are off so dragging on the map does not pan it; rotation stays on.
        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        CustomMapFragment customMapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // The fragment listener is set here rather than in onCreate, so touch forwarding starts
        // only once the map exists.
        customMapFragment.setListener(new CustomMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // Stops the NestedScrollView from taking the gesture while the finger is on the
                // map.
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // If plan data arrived first, it is drawn now; the field is cleared before the call so the
        // replay runs only once.
        if (pendingPlan != null) {
            JSONArray plan = pendingPlan;
            pendingPlan = null;
            setDataPlan(plan);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping counts as paused for MyApplication, the same as onPause.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause reports the application to MyApplication so it can track that this screen is
        // no longer in front.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming tells MyApplication the screen is in front again.
        MyApplication.activityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy reports a pause as well, so the final state is paused.
        MyApplication.activityPaused(getApplication());
    }

    // setOnOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen like back; other items go to the default handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
