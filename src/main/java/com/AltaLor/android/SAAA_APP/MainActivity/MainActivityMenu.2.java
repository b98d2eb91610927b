package com.AltaLor.android.SAAA_APP.MainActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterGroupMenuItem;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.ScanQrCodeLoginMyPass;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityMenu extends AppCompatActivity {

    public static Context context;
    /**
     * This list is static, so it is shared by all instances and by the static QR helper. Whatever
     * it holds when a request is made is what gets requested.
     */
    public static List<String> listPermissionsNeeded  = new ArrayList<> ();
    private CardView CardView;
    private LinearLayout LayoutLoading;
    private RecyclerView ListGroupItemMenu;
    private SpinKitView spinKitView;
    private String strArrayGroupItemMenu,UserID,TOKEN,StrVersionName;
    private SharedPreferences.Editor editorNewMenu;
    private SharedPreferences spItemMenu,spNewMenu;
    private Gson gson;
    private MyAdapterGroupMenuItem myAdapterGroupMenuItem;
    private MyAdapterItemMenuDefault myAdapterItemMenuDefault;
    private MyAdapterItemMenuFavorites myAdapterItemMenuFavorites;
    private MaterialRippleLayout rippleQrcode,rippleIdcard,ManageFavorites;
    private ArrayList<ArrayGroupMenu>arrayGroupMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenuDefault>arrayItemMenuDefaults = new ArrayList<>();
    private ArrayList<ArrayItemMenuFavorites>arrayItemMenusFavorites = new ArrayList<>();
    private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
    /**
     * "0" is the same default that CheckTempItemMenu reads back when a key is absent.
     */
    private String StatusSpanSize="0",StatusOpenQrCode = "0",StatusEmployeeCard = "0";
    private ProgressDialog progressDialog;
    private boolean StatusShowAssess;


    private void CheckLevelGie(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CheckStatusLevelGie",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        try {
                            JSONObject objJson = new JSONObject(response);
                            Intent intent;
                            // "code" chooses the screen: 1 opens the calendar with type "1", 2
                            // asks for a work-order type, and 3 opens the fuel search with type
                            // "3". Any other value shows a toast.
                            int StatusID = objJson.getInt("code");

                            if (StatusID == 1){
                                intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                                intent.putExtra("type","1");
                                // context is a plain Context, and starting an activity from a
                                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else if (StatusID == 2){
                                SelectTypeWorkOrder();
                            }else if (StatusID == 3)
                            {
                                intent = new Intent(context, SearchWorkOrderFuel.class);
                                intent.putExtra("type","3");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }

                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            ex.printStackTrace();
                            TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context,error,"th");
            }
        })
        {
            // Volley sends these as form fields in the POST body; both values must be set before
            // the request runs.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the new-menu prompt only when there are new entries. Each ShowMenuNew path returns
     * early, so StatusShowAssess becomes true only when no prompt is shown.
     */
    private void CheckMenuNew(){
        if (arrayMenuNews.size() != 0){
            spNewMenu = getSharedPreferences("TempNewMenu", MODE_PRIVATE);
            String VersionCheck = spNewMenu.getString("VersionCheck","0");
            String StatusStop = spNewMenu.getString("StatusStop","0");

            // "0" is the default for both keys, so this branch means nothing has been stored yet.
            if (VersionCheck.equals("0") && StatusStop.equals("0")){
                ShowMenuNew();
                return;
            }else {
                // A stored version that differs from the running version clears every key in
                // TempNewMenu, including StatusStop. The prompt therefore reappears once after
                // each version change.
                if (!StrVersionName.equals(VersionCheck)){
                    spNewMenu = getSharedPreferences("TempNewMenu", MODE_PRIVATE);
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.clear();
                    editorNewMenu.commit();
                    ShowMenuNew();
                    return;
                }else if(StatusStop.equals("0")){
                    ShowMenuNew();
                    return;
                }
            }

        }
        StatusShowAssess = true;
    }

    /**
     * Rebuilds the menu from the cached JSON and visibility flags, or loads it when nothing is
     * cached.
     */
    @SuppressLint("WrongConstant")
    private void CheckTempItemMenu(){

        spItemMenu = getSharedPreferences("TempItemMenu", MODE_PRIVATE);
        strArrayGroupItemMenu = spItemMenu.getString("ArrayItemMenu","0");
        StatusSpanSize = spItemMenu.getString("StatusSpanSize","0");
        StatusOpenQrCode = spItemMenu.getString("StatusQRCode","0");
        StatusEmployeeCard = spItemMenu.getString("StatusEmployeeCard","0");
        gson = new Gson();
        // "0" is the default when no menu has been cached, so the menu is fetched instead of
        // rebuilt from the cache.
        if (strArrayGroupItemMenu.equals("0")) {

            Loadding();

        } else {
            LayoutLoading.setVisibility(View.GONE);
            spinKitView.setVisibility(View.GONE);
            arrayGroupMenus = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayGroupMenu>>() {}.getType();
            arrayGroupMenus = gson.fromJson(strArrayGroupItemMenu, type);

            // Only the exact string "1" shows the button; any other stored value hides it.
            if (StatusOpenQrCode.equals("1")){
                rippleQrcode.setVisibility(View.VISIBLE);
            }else {
                rippleQrcode.setVisibility(View.GONE);
            }

            if (StatusEmployeeCard.equals("1")){
                rippleIdcard.setVisibility(View.VISIBLE);
            }else {
                rippleIdcard.setVisibility(View.GONE);
            }

            // Old view holders are dropped before the new adapter is attached, so rows from a
            // previous adapter are not reused.
            ListGroupItemMenu.getRecycledViewPool().clear();

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            ListGroupItemMenu.setLayoutManager(layoutManager);

            myAdapterGroupMenuItem = new MyAdapterGroupMenuItem(arrayGroupMenus, getApplicationContext(),StatusSpanSize,this);
            ListGroupItemMenu.setAdapter(myAdapterGroupMenuItem);

            ListGroupItemMenu.invalidate();
            ManageFavorites.setVisibility(View.VISIBLE);
        }

        // If the cache is absent, this tests whatever arrayGroupMenus already holds, which is
        // empty on first use.
        if (arrayGroupMenus.size() != 0) {

            CheckArrayFavorites();

        }


    }

    /**
     * Reads the pending-upload cache and shows a reminder only when it has at least one entry.
     */
    private void CheckTempEmploreWaitUpLoad(){

        // A broad catch keeps malformed cached JSON from crashing the screen; the upload reminder
        // is then skipped.
        try {
            SharedPreferences spData = getSharedPreferences("TempDataExplorePlan", MODE_PRIVATE);
            String strArrayDataExploreWaitUpload = spData.getString("ArrayDataExploreWaitUpload","0");

            if (!strArrayDataExploreWaitUpload.equals("0")) {

                Gson gson = new Gson();
                ArrayList<ArrayTempExploreWaitUpload> arrayTempUpload = new ArrayList<>();
                Type type = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {}.getType();
                arrayTempUpload = gson.fromJson(strArrayDataExploreWaitUpload, type);
                // The reminder shows how many entries are still waiting to be uploaded.
                if (arrayTempUpload.size() > 0) {
                    ShowNotificationAlertUpload(arrayTempUpload.size());

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void CheckStartService(){}

    private void CheckPermissions(CardView CardViewSave,RelativeLayout relativeLayToolbar) {

        // Request code 123 tells this request's result apart in the permission callback from 124
        // and 125 below.
        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(MainActivityMenu.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),123);
        } else {
            LoadSave(CardViewSave,relativeLayToolbar);
        }

    }


    private void CheckPermissionsScanQrcode() {

        // Request code 124 marks the result of the in-activity QR scan request.
        if (!MainActivityMenu.checkAndRequestPermissionsQrcode(getApplicationContext())) {
            ActivityCompat.requestPermissions(MainActivityMenu.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),124);
        } else {
            Intent i = new Intent(MainActivityMenu.this, ScanQrCodeLoginMyPass.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

    }

    /**
     * The Activity is needed to show the permission request; the separate Context is used only for
     * the permission check.
     */
    public static void CheckPermissionsScanQrcodeQWS(Activity context,Context contextLin) {

        if (!MainActivityMenu.checkAndRequestPermissionsQrcode(contextLin)) {
            // Request code 125 marks the result of this static QR request.
            ActivityCompat.requestPermissions(context,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),125);
        } else
            {
               OpenSlectTypeReceive(context);
        }

    }


    private void GetDataAlertMenu(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getCountInBox",

                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Counts are applied only when StatusID is 1; any other value leaves
                        // badges and lists unchanged.
                        if (jsonObject.getInt("StatusID") == 1){
                            int Num_Box = jsonObject.getInt("sum_box");
                            // sum_box sets the launcher icon badge and is separate from the
                            // per-system counts below.
                            ShortcutBadger.applyCount(getApplicationContext(),Num_Box);

                            JSONArray jsonArrayCountBox = jsonObject.getJSONArray("arrayCountBox");

                            for (int i =0;i < jsonArrayCountBox.length();i++ ){

                                JSONObject objDataCount = jsonArrayCountBox.getJSONObject(i);
                                // Counts stay strings exactly as sent and are copied into the
                                // group, favorite and default lists.
                                String Type_ID = objDataCount.getString("system_id");
                                String CountBox = objDataCount.getString("value");

                                for (int a = 0;a <arrayGroupMenus.size(); a++){
                                    ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(a);
                                    for (int s = 0; s<arrayGroupMenu.getArrayItemMenus().size(); s++){
                                        ArrayItemMenu arrayItemMenu = arrayGroupMenu.getArrayItemMenus().get(s);
                                        // Every item with a matching system_id is updated, so
                                        // duplicates across groups all get the same count.
                                        if (arrayItemMenu.getsystem_id().equals(Type_ID)){
                                            arrayItemMenu.setnum_box(CountBox);
                                        }
                                    }
                                }

                                for (int b = 0;b<arrayItemMenusFavorites.size(); b++){

                                    ArrayItemMenuFavorites arrayItemMenuFavorites = arrayItemMenusFavorites.get(b);
                                    if (arrayItemMenuFavorites.getsystem_id().equals(Type_ID)){
                                        arrayItemMenuFavorites.setnum_box(CountBox);
                                    }

                                }

                                for (int c = 0;c<arrayItemMenuDefaults.size(); c++){

                                    ArrayItemMenuDefault arrayItemMenuDefault = arrayItemMenuDefaults.get(c);
                                    if (arrayItemMenuDefault.getsystem_id().equals(Type_ID)){
                                        arrayItemMenuDefault.setnum_box(CountBox);
                                    }

                                }

                            }
                            // All three adapters are refreshed, so they must all be set before a
                            // StatusID 1 response arrives.
                            myAdapterItemMenuFavorites.notifyDataSetChanged();
                            myAdapterGroupMenuItem.notifyDataSetChanged();
                            myAdapterItemMenuDefault.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Connection, auth and server failures leave the existing counts in place with
                    // no message; any other error type is ignored too.
                    if ( error instanceof TimeoutError || error instanceof NoConnectionError ||
                            error instanceof AuthFailureError ||error instanceof ServerError ||
                            error instanceof NetworkError )
                    {
                        // connection and server errors are ignored here
                    }
                    else if (error instanceof ParseError)
                    {
                        error.printStackTrace();
                    }

                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };


        VollyRequestQueueAll.getInstance(MainActivityMenu.this).addToRequestQueue(stringRequest);


    }
}
