/*
 * Hosts the home screen: a swipeable pager of five fragments tied to a bottom navigation bar, plus
 * a floating button that checks this device with the server and then opens the next screen.
 * Tapping the button runs LoadCheckMacAddress. That method shows a blocking progress dialog and
 * then runs CheckMacAddress on the main thread. CheckMacAddress posts device details and passes
 * the server's answer to OpenPrivacy. The pager and the bar keep each other in step: menu taps set
 * the page, and page changes move the checked menu item. The static StatusOnResume flag can send a
 * resumed screen back to the first page.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerSwipeable;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.ViewPagerAdapter;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentBusiness;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentCheckWorkings;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentContact;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentEmployee;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentHome;
import com.AltaLor.android.SAAA_APP.LoadApplication.SplashScreen;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.WelcomeActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.Privacy.PrivacyActivity;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.sdsmdg.tastytoast.TastyToast;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {



    private TextView textAlert;
    private View notificationBadge;
    private BottomNavigationView bottomNavigationView;
    private CustomViewPagerSwipeable viewPager;
    private SharedPreferences spItemMenu,spLanguage,spAlertMenu;
    private SharedPreferences.Editor editorItemMenu;
    private int id;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Only TokenFirebase starts as an empty string; the other strings stay null until
     * CheckMacAddress reads them from LoginPreferences, each with "0" as its default.
     */
    private String USERID,TypeLogin,LoginDate,Language,TokenFirebase = "";
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true leaves the app.
     */
    boolean backPressedOnce = false;
    private String TypeOS = "android",NumBox = "0";
    /**
     * Last menu item checked by the page listener, kept so it can be unchecked on the next page
     * change; null until the first change.
     */
    private MenuItem prevMenuItem;
    /**
     * Created in LoadCheckMacAddress and dismissed by the request callbacks in CheckMacAddress, so
     * CheckMacAddress must only run after LoadCheckMacAddress has created it.
     */
    private ProgressDialog progressDialog;
    private FloatingActionButton FbtnEmployee;
    /**
     * Static, so it is shared by all instances and can be set from outside; when it holds "1",
     * onResume resets it to "0" and shows page 0, and onCreate also resets it to "0".
     */
    public static String StatusOnResume = "0";
    /**
     * Gathers device details, login state and a Firebase token, and POSTs them to the
     * CheckMacAddress mode; the response callback decides which screen opens next via OpenPrivacy.
     */
    private void CheckMacAddress() {
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TypeLogin = sp.getString("TYPELOGIN","0");
        LoginDate = sp.getString("Login_Date","0");
        String mac = CustomApplication.getDeviceId(getApplicationContext());
        String macaddress = CustomApplication.getMacAddress();
        String model = android.os.Build.MODEL;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String version = "";
        // If the package lookup fails, version stays empty and an empty VersionName is sent.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            version =packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception i) {
            i.printStackTrace();
        }
        final String VersionName = version;
        // The listener runs only after the token task completes, so TokenFirebase can still be
        // empty on the next line; the synchronous getToken call covers that case.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                TokenFirebase = instanceIdResult.getToken();
            }
        });
        if(TokenFirebase == null || TokenFirebase.length() == 0)
        {
            TokenFirebase = FirebaseInstanceId.getInstance().getToken();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/index.php?mode=CheckMacAddress", new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                // Dismissed before parsing, so the dialog closes whatever StatusID turns out to
                // be.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // StatusID "1" routes by login state, "2" opens route "3", "3" only shows an
                    // error toast, and any other value returns to page 0 with a retry toast; a
                    // missing key throws JSONException and lands in the catch below.
                    String StatusID = obj.getString("StatusID");
                    if(StatusID.equals("1"))
                    {
                        String login_status = obj.getString("login_status");
                        String login_last_date = obj.getString("login_last_date");
                        String login_last_time = obj.getString("login_last_time");
                        long Day = 0;
                        String StatusLogin = "1";
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // Example: if Login_Date parses to a moment whose hours-ago result is
                            // 30, Day is 30 and StatusLogin becomes "0". The default "0" does not
                            // parse, so ParseException is caught, Day stays 0 and StatusLogin
                            // stays "1".
                            Day = CustomApplication.getHoursAgo(formatter.parse(LoginDate.toString()).getTime());
                            if(Day >= 24)
                            {
                                StatusLogin = "0";//เกิน 24 ชม.ที่ไม่ได้เข้าใช้งานให้เข้าระบบใหม่
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (Exception i) {
                            i.printStackTrace();
                        }
                        // StatusIntentRegister is reset to "0" on every StatusID "1" reply, before
                        // any routing.
                        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putString("StatusIntentRegister", "0");
                        editor.commit();
                        if(StatusLogin.equals("1"))//ยังอยู่ในสถานะล็อกอินได้ ภายในเวลาการเข้าระบบ 24 ชม. เช็คจาก  Login_Date
                        {
                            // Route "2" needs all three conditions: within the 24-hour window,
                            // server login_status "1", and a stored USERID other than the default
                            // "0".
                            if(login_status.equals("1")) {

                                if (!USERID.equals("0")) {
                                    sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                                    editor = sp.edit();
                                    // The server's last login date and time are saved before the
                                    // menu cache is cleared and the next screen opens.
                                    editor.putString("LAST_LOGIN_DATE", login_last_date.toString());
                                    editor.putString("LAST_LOGIN_TIME", login_last_time.toString());
                                    editor.commit();
                                    //clear ค่าเมนูย่อยทั้งหมด
                                    spItemMenu = getApplication().getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
                                    editorItemMenu = spItemMenu.edit();
                                    editorItemMenu.clear();
                                    editorItemMenu.commit();
                                    OpenPrivacy("2");
                                    // The return stops execution from falling through to
                                    // OpenPrivacy("1") below.
                                    return;
                                }
                            }
                        }
                        // Reached whenever any of the route "2" conditions fails, such as an
                        // expired window or USERID "0".
                        OpenPrivacy("1");
                    }
                    else  if(StatusID.equals("2")){
                        OpenPrivacy("3");
                    }
                    else  if(StatusID.equals("3")){
                        TastyToast.makeText(getApplication(), "ไม่สามารถเข้าใช้งานได้เนื่องจากท่านมีสถานะพ้นสภาพการเป็นพนักงาน",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                    else
                    {
                        viewPager.setCurrentItem(0);
                        progressDialog.dismiss();
                        Toast.makeText(getApplication(), "เกิดข้อผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    // A malformed or incomplete reply resets the pager to page 0 and shows the
                    // same retry toast as an unknown StatusID.
                    viewPager.setCurrentItem(0);
                    e.printStackTrace();
                    Toast.makeText(getApplication(), "เกิดข้อผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                }
            }

        }


                , new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error){
                // Every failure resets the page and closes the dialog. The toast depends on the
                // error type, and a VolleyError that matches none of the checks gets no toast.
                // TimeoutError and NoConnectionError are tested before NetworkError because
                // Volley's NoConnectionError is a subclass of NetworkError.
                viewPager.setCurrentItem(0);
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }


        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Macaddress", macaddress);
                params.put("MD5DeviceId", mac);
                params.put("deviceName", model);
                params.put("api_level", String.valueOf(sdkVersion));
                params.put("VersionName", VersionName);
                params.put("TokenFirebase",TokenFirebase);
                params.put("TypeOS",TypeOS);
                return CustomApplication.checkParams(params);
            }
        };
        // Sent through the shared request queue; the response and error listeners run back on the
        // main thread.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Shows a non-cancelable spinner, then runs CheckMacAddress on the main thread after a short
     * pause on a worker thread.
     */
    private void LoadCheckMacAddress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable, so only the response or error callbacks in CheckMacAddress close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling main thread, so the posted runnable runs CheckMacAddress on the
        // main thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 10 ms pause lets show() return and the dialog draw before the request is
                    // built; an interrupted sleep is ignored and the post still happens.
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckMacAddress();
                    }
                });
            }
        }).start();
    }
    /**
     * Maps a route code to the next screen, depending on whether TempPrivacy holds a StatusCheck
     * value. If nothing is stored ("-1"), codes "1" and "2" open PrivacyActivity with that code as
     * the "type" extra; otherwise "1" opens FormLoginPIN and "2" opens MainActivityMenu. Any other
     * code, such as "3", opens WelcomeActivity in both cases.
     */
    private void OpenPrivacy(String Type)
    {
        Intent intent;
        SharedPreferences sp = getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE);
        String StatusCheck = sp.getString("StatusCheck","-1");//ให้ดูว่าเคยเรียกหน้านโยบายไหม
        if(StatusCheck.equals("-1"))
        {
            if(Type.equals("1"))//เปิดหน้านโยบาย
            {
                intent = new Intent(HomeActivity.this, PrivacyActivity.class);
                intent.putExtra("type", "1");
                // FLAG_ACTIVITY_NEW_TASK is set only on the PrivacyActivity intents.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            else if(Type.equals("2"))//เปิดหน้านโยบาย
            {
                intent = new Intent(HomeActivity.this, PrivacyActivity.class);
                intent.putExtra("type", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            else
            {
                intent = new Intent(HomeActivity.this, WelcomeActivity.class);
            }
        }
        else
        {
            if(Type.equals("1"))
            {
                intent = new Intent(HomeActivity.this, FormLoginPIN.class);
            }
            else if(Type.equals("2"))
            {
                intent = new Intent(HomeActivity.this, MainActivityMenu.class);
            }
            else
            {
                intent = new Intent(HomeActivity.this, WelcomeActivity.class);
            }
        }
        startActivity(intent);
    }
    /**
     * Turns off the bar's shifting mode by writing the private mShiftingMode field through
     * reflection. If the field does not exist in the Material library in use, NoSuchFieldException
     * is caught and the bar keeps its default look.
     */
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item's checked state is set to its current value so the item redraws with
            // shifting turned off.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * The order of addFragment calls fixes the page indices 0 to 4 that the navigation listener
     * and onPageSelected rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        FragmentHome fragment_1 = new FragmentHome();
        FragmentBusiness fragment_2 = new FragmentBusiness();
        FragmentEmployee fragment_3 = new FragmentEmployee();
        FragmentContact fragment_4 = new FragmentContact();
        FragmentCheckWorkings fragment_5 = new FragmentCheckWorkings();
        adapter.addFragment(fragment_1);
        adapter.addFragment(fragment_2);
        adapter.addFragment(fragment_3);
        adapter.addFragment(fragment_4);
        adapter.addFragment(fragment_5);
        viewPager.setAdapter(adapter);
    }
    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // Language is set to "th" just before wrapping, so the activity's resources are always
        // built for that language.
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }
    @Override
    public void onBackPressed() {
        // Second press within the 2000 ms window: opens SplashScreen in a new task, sends this
        // task to the back and finishes this activity.
        if (backPressedOnce) {

        Intent intent = new Intent(getApplication(), SplashScreen.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        moveTaskToBack(true);
        finish();
        overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);// ปิด activity
        return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "กด 2 ครั้งเพื่อออกจาก SAAA APP", Toast.LENGTH_SHORT).show();
        // After 2000 ms the flag clears, so a later press counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Called before any listener is set so the bar is built without shifting.
        disableShiftMode(bottomNavigationView);
        setupViewPager(viewPager);
        // A limit of 6 is more than the 5 pages, so every fragment stays alive while swiping.
        viewPager.setOffscreenPageLimit(6);
        FbtnEmployee = findViewById(R.id.emp);
        FbtnEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new device check with a new progress dialog.
                LoadCheckMacAddress();
            }
        });
        StatusOnResume = "0";
        FirebaseApp.initializeApp(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Menu taps map to pages 0, 1, 3 and 4; page 2 has no menu case here and is
                // reached by swiping.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_about:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_contact:
                        viewPager.setCurrentItem(3);
                        break;
                    case R.id.navigation_check_workings:
                        viewPager.setCurrentItem(4);
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the tapped item;
                // onPageSelected sets the checked item instead.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // On the first page change prevMenuItem is null, so item 0, the default checked
                // one, is unchecked instead.
                if(prevMenuItem != null)
                {
                    prevMenuItem.setChecked(false);
                }
                else
                {
                    prevMenuItem = bottomNavigationView.getMenu().getItem(0);
                    prevMenuItem.setChecked(false);
                }
                // The page position is used directly as the menu index, so the menu item order
                // must match the pager order.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // A "1" is consumed once: it is reset before jumping to page 0, so later resumes keep the
        // current page.
        if(StatusOnResume.equals("1"))
        {
            StatusOnResume = "0";
            // Guarded because viewPager is only assigned in onCreate.
            if(viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }
}
