package com.AltaLor.android.SAAA_APP.MainActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuPR;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterGroupMenuItem;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the grouped menu from the get_menu_item response, caches it in preferences, then picks
 * the follow-up flow: the PR screen, new-menu check, assessment or favorites.
 */
public class MainActivityMenu extends AppCompatActivity {
    private SharedPreferences spItemMenu;
    private SharedPreferences spNewMenu;
    private SharedPreferences spNewMenuPR;
    /**
     * Stays "" until LoadCheckAssessPoint gets StatusID 1.
     */
    public static String configID = "";
    public static Context context;
    private MaterialRippleLayout LayoutAlert2;
    private LinearLayout LayoutLoading;
    private RecyclerView ListGroupItemMenu;
    private MaterialRippleLayout ManageFavorites;
    private String StrVersionName;
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editorNewMenuPR;
    private Gson gson;
    private ProgressDialog progressDialog;
    private MaterialRippleLayout rippleIdcard;
    private MaterialRippleLayout rippleQrcode;
    private SpinKitView spinKitView;
    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenu> arrayItemMenus = new ArrayList<>();
    private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
    private ArrayList<ArrayMenuPR> arrayMenuPR = new ArrayList<>();
    private ArrayList<ArrayItemMenuExp> arrayItemMenuExp = new ArrayList<>();
    /**
     * Stays "0" until a menu response arrives; it is then passed to the adapter and cached.
     */
    private String StatusSpanSize = "0";
    private boolean StatusShowAssess;


    /**
     * Asks whether an assessment is open for this user. On StatusID 1 it shows LayoutAlert2 and
     * stores config_id in the static configID. Network errors are ignored and JSON errors only
     * logged.
     */
    private void LoadCheckAssessPoint() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckAssessPointApplication", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int StatusID = json.getInt("StatusID");
                    if (StatusID == 1) {
                        LayoutAlert2.setVisibility(View.VISIBLE);

                        configID = json.getString("config_id");
                        // StatusShowAssess is set true only when the menu came back with no
                        // groups. It is cleared before acting, so a later response will not open
                        // the dialog or favorites check again.
                        if (StatusShowAssess) {
                            StatusShowAssess = false;
                            ShowDialogInputPoint();
                        } else if (StatusShowAssess) {
                            StatusShowAssess = false;
                            CheackTeachFavorites();
                        }
                    } else {
                        // Without an active assessment, a pending flag still leads to the
                        // favorites check, also only once.
                        if (StatusShowAssess) {
                            StatusShowAssess = false;
                            CheackTeachFavorites();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            // ส่ง ค่าไป db
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    private String Language, UserID, TYPELOGIN, TOKEN;
    private String StatusOpenQrCode = "0";
    private String StatusEmployeeCard = "0";

    private MyAdapterGroupMenuItem myAdapterGroupMenuItem;
    private String TypeOS;
    @SuppressLint("WrongConstant")
    private void GetItemMenu() {
        PackageInfo pInfo = null;
        String MacAddress = CustomApplication.getMacAddress();
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The build's version code is sent with the request.
        final int VersionCode = pInfo.versionCode;
        // Groups are rebuilt from scratch on each call, so a reload replaces the groups instead of
        // appending to them.
        arrayGroupMenus = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/index.php?mode=get_menu_item", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Loading views are hidden before parsing, so every response clears them,
                // including ones that fail.
                LayoutLoading.setVisibility(View.GONE);
                spinKitView.setVisibility(View.GONE);
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int StatusID = json.getInt("StatusID");
                    // These three keys are read before StatusID is checked. A missing key throws
                    // JSONException and takes the error-dialog path even when StatusID is not 1.
                    StatusSpanSize = json.getString("StatusSpanSize");
                    StatusOpenQrCode = json.getString("StatusOpenQrCode");
                    StatusEmployeeCard = json.getString("StatusEmployeeCard");
                    if (StatusID == 1) {
                        try {
                            // cancel show shortcuts
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONArray arrMenu = json.getJSONArray("item_menu");
                        JSONArray arrGroupMenu = json.getJSONArray("item_group_menu");


                        JSONArray arrMenuPR = json.getJSONArray("item_menu_pr");
                        for(int i = 0; i < arrMenuPR.length();i++){
                            JSONObject obj = arrMenuPR.getJSONObject(i);
                            String system_id = obj.getString("system_id");
                            String system_name_th  = obj.getString("system_name_th");
                            String system_name_eng = obj.getString("system_name_eng");
                            String system_detail_pr= obj.getString("system_detail_pr");
                            String system_url_pr   = obj.getString("system_url_pr");
                            String system_icon_on   = obj.getString("system_icon_on");
                            arrayMenuPR.add(new ArrayMenuPR(system_id, system_name_th, system_name_eng, system_detail_pr, system_url_pr, system_icon_on));
                        }


                        int CountBadge = 0;
                        // Every group scans the whole item list, so cost is groups × items. Items
                        // keep server order within a group, and an item whose system_group matches
                        // no group id is dropped.
                        for(int groupPosition = 0; groupPosition < arrGroupMenu.length(); groupPosition++){
                            JSONObject obj = arrGroupMenu.getJSONObject(groupPosition);
                            String id = obj.getString("id");
                            String name = obj.getString("name");
                            String icon = obj.getString("icon");
                            // Each group gets fresh lists because the ArrayGroupMenu built below
                            // holds these lists. Reusing one list would make every group show the
                            // same items.
                            arrayItemMenus = new ArrayList<ArrayItemMenu>();
                            arrayItemMenuExp =  new ArrayList<ArrayItemMenuExp>();
                            for(int childPosition = 0; childPosition < arrMenu.length(); childPosition++){
                                JSONObject obj2 = arrMenu.getJSONObject(childPosition);

                                if(obj2.getString("system_group").equals(id)) {
                                    String  mstatus = obj2.getString("staus_menu");
                                    String  system_id = obj2.getString("system_id");
                                    String  system_name_th = obj2.getString("system_name_th");
                                    String  system_name_eng = obj2.getString("system_config");
                                    String  system_group = obj2.getString("system_group");
                                    String  system_sort = obj2.getString("system_sort");
                                    String  icon_menu = obj2.getString("icon_menu");
                                    String  system_type = obj2.getString("system_type");
                                    String  system_detail = obj2.getString("system_detail");
                                    String  system_bg = obj2.getString("system_bg");
                                    String  status_shortcuts = obj2.getString("status_shortcuts");
                                    String  num_box = obj2.getString("num_box");
                                    // The badge is the sum of num_box over items that belong to a
                                    // group. Non-numeric values are skipped, so "2", "x", "3"
                                    // gives 5.
                                    try {
                                        CountBadge += Integer.parseInt(obj2.getString("num_box"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // The preview list keeps only the first three items of the
                                    // group, in server order.
                                    if (arrayItemMenuExp.size() < 3) {
                                        arrayItemMenuExp.add(new ArrayItemMenuExp( mstatus ,  system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  system_bg ,  num_box , "0" ,  status_shortcuts));
                                    }

                                    arrayItemMenus.add(new ArrayItemMenu( mstatus ,  system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  system_bg ,  num_box , "0" ,  status_shortcuts));


                                    // Items of system_type "3" are also collected for the new-menu
                                    // flow.
                                    if (system_type.equals("3")) {
                                        arrayMenuNews.add(new ArrayMenuNew( system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  status_shortcuts));
                                    }
                                    if (status_shortcuts.equals("1")) {
                                        SetShortCutsMenu(system_id, system_name_th, icon_menu);
                                    }
                                }

                            }
                            // Groups with no matching items are left out of the list and the
                            // cache.
                            if(arrayItemMenus.size() != 0){
                                arrayGroupMenus.add(new ArrayGroupMenu(id, name, icon, arrayItemMenus, arrayItemMenuExp));}

                        }
                        try {
                            ShortcutBadger.applyCount(getApplicationContext(), CountBadge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing the pool stops views built for the previous adapter from being
                        // reused with the new one.
                        ListGroupItemMenu.getRecycledViewPool().clear();

                        RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(getApplicationContext());
                        LayoutManager.setAutoMeasureEnabled(true);
                        ListGroupItemMenu.setLayoutManager(LayoutManager);


                        myAdapterGroupMenuItem = new MyAdapterGroupMenuItem(arrayGroupMenus, getApplicationContext(), StatusSpanSize, MainActivityMenu.this);
                        ListGroupItemMenu.setAdapter(myAdapterGroupMenuItem);
                        ListGroupItemMenu.invalidate();
                        ManageFavorites.setVisibility(View.VISIBLE);
                        if (arrayGroupMenus.size() != 0) {
                            CheckArrayFavorites();
                        }
                        spNewMenu = getSharedPreferences("TempNewMenu", Context.MODE_PRIVATE);

                        spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);

                        // commit writes synchronously, so the cached menu and flags are stored
                        // before the PR or new-menu flow reads preferences.
                        editor = spItemMenu.edit();
                        String json_item_menu;
                        json_item_menu = gson.toJson(arrayGroupMenus);
                        editor.putString("ArrayItemMenu", json_item_menu);
                        editor.putString("StatusSpanSize", StatusSpanSize);
                        editor.putString("StatusQRCode", StatusOpenQrCode);
                        editor.putString("StatusEmployeeCard", StatusEmployeeCard);
                        editor.commit();


                        // PR decision. Stored VersionCheck "0" with StatusStop "0" shows PR. The
                        // same version with any non-zero StatusStop goes to CheckMenuNew, and the
                        // same version with StatusStop "0" shows PR again. A different version
                        // clears TempNewMenuPR and shows PR, so a new app version resets the
                        // earlier stop.
                        if (arrayGroupMenus.size() != 0) {
                            if (arrayMenuPR.size() != 0) {
                                spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);
                                String VersionCheck = spNewMenuPR.getString("VersionCheck", "0");
                                String StatusStop = spNewMenuPR.getString("StatusStop", "0");
                                if (VersionCheck.equals("0") && StatusStop.equals("0")) {
                                    ShowMenuPR();
                                } else {
                                    if (StrVersionName.equals(VersionCheck)) {
                                        if (!StatusStop.equals("0")) {
                                            CheckMenuNew();
                                        } else {
                                            ShowMenuPR();
                                        }

                                    } else {
                                        spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);
                                        editorNewMenuPR = spNewMenuPR.edit();
                                        editorNewMenuPR.clear();
                                        editorNewMenuPR.commit();
                                        ShowMenuPR();
                                    }
                                }
                            } else {
                                CheckMenuNew();

                            }

                        } else {
                            // With no groups, the PR and new-menu flows are skipped.
                            // LoadCheckAssessPoint then decides between the assessment dialog and
                            // the favorites check.
                            StatusShowAssess = true;
                        }
                        // This runs for every StatusID 1 response, whichever branch was taken
                        // above.
                        LoadCheckAssessPoint();

                        // Only "1" shows the button; any other value hides it.
                        if(StatusOpenQrCode.equals("1")){
                            rippleQrcode.setVisibility(View.VISIBLE);
                        }else{
                            rippleQrcode.setVisibility(View.GONE);
                        }
                        if(StatusEmployeeCard.equals("1")){
                            rippleIdcard.setVisibility(View.VISIBLE);
                        }else{
                            rippleIdcard.setVisibility(View.GONE);
                        }
                        CheckTempEmploreWaitUpLoad();
                    } else {
                        LayoutLoading.setVisibility(View.GONE);
                        spinKitView.setVisibility(View.GONE);
                        ShowDialogAlertNoConnect();
                    }
                } catch (JSONException e) {
                    // A malformed response gets the no-connection dialog plus a toast. Other
                    // exceptions are only logged, leaving the loading views hidden with no
                    // message.
                    ShowDialogAlertNoConnect();
                    LayoutLoading.setVisibility(View.GONE);
                    spinKitView.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the loading views are hidden, and the error text is chosen
                // by Language.
                ShowDialogAlertNoConnect();
                LayoutLoading.setVisibility(View.GONE);
                spinKitView.setVisibility(View.GONE);
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }){
            // ส่ง ค่าไป db
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Macaddress", MacAddress);
                params.put("User_id", UserID);
                params.put("type_login", TYPELOGIN);
                params.put("TypeOS", TypeOS);
                params.put("VersionCode", String.valueOf(VersionCode));
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Shows a non-cancelable spinner, then runs CheckLevelGie through a Handler bound to the
     * calling thread's Looper. The 10 ms background sleep queues the call behind the dialog's
     * show, so the dialog can draw first.
     */
    private void LoadCheckLevelGie(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run () {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
                handler.post (new Runnable () {
                    @Override
                    public void run () {
                        CheckLevelGie();
                    }
                });
            }
        });
        thread.start ();
    }


}
