package com.AltaLor.android.SAAA_APP.MainActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeReceive;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayAlert;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain.MyAdapterListAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ReceiveLoadShipActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ScanQrCodeQWS;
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
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unchecked", "unused" })
public class MainActivityMenu extends AppCompatActivity {
    public static Context context;
    public int brightness;
    /** ใบเตือน */
    private RecyclerView ListAlert;
    private TextView TextNumAler;
    private CardView CardView;
    private MyAdapterListAlert myAdapterListAlert;
    private ArrayList<ArrayAlert> ArrayAlerts;
    private int LimitStart, LimitItem;
    private String CheckNumRow;
    private LinearLayout LayoutnoData;
    private ProgressBar progressBar1;
    private SharedPreferences sp, spItemMenu;
    private SharedPreferences.Editor editor, editorItemMenu;
    private ProgressDialog progressDialog, progressSaveDialog;
    private Handler handler;
    private String UserID, USERPIN, IDCARD, TYPELOGIN, TOKEN;
    private SharedPreferences spRegister;
    private SharedPreferences.Editor editorRegister;

    private void LoadDataAlert() {
        final String Macaddress = CustomApplication.getMacAddress();
        // A new list on every call, so old alerts are never merged with the new response.
        ArrayAlerts = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_alert_application.php?mode=Get_Data_Alert",
                new Response.Listener< String >() {
                    @Override
                    public void onResponse(String response) {
                        progressBar1.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            // StatusID 0 means no alerts; any value other than 0 or 1 is handled
                            // the same way.
                            if (StatusID == 0) {
                                ListAlert.setVisibility(View.GONE);
                                LayoutnoData.setVisibility(View.VISIBLE);
                                TextNumAler.setVisibility(View.GONE);

                            } else if (StatusID == 1) {
                                // An empty data_alert array is treated the same as StatusID 0.
                                JSONArray ListNewAlert = object.getJSONArray("data_alert");
                                if(ListNewAlert.length() != 0){
                                    ListAlert.setVisibility(View.VISIBLE);
                                    TextNumAler.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ListNewAlert.length(); i++) {
                                        JSONObject jsonObject = ListNewAlert.getJSONObject(i);
                                        if (jsonObject.getString("status_open").equals("1")) {
                                            // Only entries with status_open "1" are kept, and at
                                            // most the first 5 of them; later open entries are
                                            // dropped.
                                            if(ArrayAlerts.size() < 5){
                                                ArrayAlert arrayAlert = new ArrayAlert(
                                                        jsonObject.getString("alert_no"),
                                                        jsonObject.getString("alert_text"),
                                                        jsonObject.getString("alert_date"),
                                                        jsonObject.getString("alert_time"),
                                                        jsonObject.getString("alert_user"),
                                                        jsonObject.getString("alert_macaddress"),
                                                        jsonObject.getString("alert_type"),
                                                        jsonObject.getString("status_open"),
                                                        jsonObject.getString("alert_status"));
                                                ArrayAlerts.add(arrayAlert);
                                            }
                                        }
                                        // Runs for every entry, so the count text ends up as the
                                        // num_row of the last entry. Any entry with num_row "" or
                                        // "0" hides the list and the count.
                                        if (jsonObject.getString("num_row").equals("") || jsonObject.getString("num_row").equals("0")) {
                                            ListAlert.setVisibility(View.GONE);
                                            LayoutnoData.setVisibility(View.VISIBLE);
                                            TextNumAler.setVisibility(View.GONE);
                                        } else {
                                            TextNumAler.setText(jsonObject.getString("num_row"));
                                        }
                                    }
                                    final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListAlert.setLayoutManager(mLayoutManager);
                                    // The adapter gets the CardView so each item can reach it.
                                    myAdapterListAlert = new MyAdapterListAlert(getApplicationContext(), ArrayAlerts, CardView);
                                    ListAlert.setAdapter(myAdapterListAlert);
                                    ListAlert.setLayoutManager(mLayoutManager);

                                }else {
                                    ListAlert.setVisibility(View.GONE);
                                    LayoutnoData.setVisibility(View.VISIBLE);
                                    TextNumAler.setVisibility(View.GONE);
                                }
                            }else {
                                ListAlert.setVisibility(View.GONE);
                                LayoutnoData.setVisibility(View.VISIBLE);
                                TextNumAler.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            ListAlert.setVisibility(View.GONE);
                            LayoutnoData.setVisibility(View.VISIBLE);
                            TextNumAler.setVisibility(View.GONE);
                            progressBar1.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar1.setVisibility(View.GONE);
                ListAlert.setVisibility(View.GONE);
                LayoutnoData.setVisibility(View.VISIBLE);
                TextNumAler.setVisibility(View.GONE);
                // NoConnectionError is a subclass of NetworkError, so it has to be tested before
                // the NetworkError branch or it would get the other message. Errors matching no
                // branch hide the list without any toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Mac_address", Macaddress);
                // type_id is always "0"; the paging values go as decimal strings, and 0 if they
                // were never set.
                params.put("type_id", "0");
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    private void LoadLogout() {
        // The dialog cannot be cancelled by the user; only the response or error callback of
        // Logout closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.logout));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The handler is bound to the calling thread's looper, so Logout runs there after the 100
        // ms pause and its dialog can be dismissed from the request callbacks.
        final Handler logoutHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                logoutHandler.post(new Runnable() {
                    public void run() {
                        Logout();
                    }
                });
            }
        }).start();
    }

    private void LoadSave(final CardView Card, final RelativeLayout Save) {
        progressSaveDialog = new ProgressDialog(this);
        progressSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressSaveDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressSaveDialog.setMessage(getResources().getString(R.string.loadding));
        progressSaveDialog.setCancelable(false);
        progressSaveDialog.show();
        // Posts back to the calling thread after 50 ms so the views can be changed there.
        final Handler Savehandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (Exception ignored) {
                }
                Savehandler.post(new Runnable() {
                    public void run() {
                        Card.setVisibility(View.GONE);
                        progressSaveDialog.dismiss();
                        Save.setVisibility(View.VISIBLE);
                        ImageView IconSave = findViewById(R.id.increaserecyclingIcon);
                        TextView TextSaveKg = findViewById(R.id.increaserecyclingText);
                        // The icon starts one full parent height below its place and slides up to
                        // its own position; setFillAfter keeps it where it ends.
                        TranslateAnimation animation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                        animation.setDuration(1300);
                        animation.setInterpolator(new AccelerateInterpolator());
                        animation.setFillAfter(true);
                        IconSave.setAnimation(animation);
                        TranslateAnimation animation2 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                        // The text arrives 300 ms before the icon, which takes 1300 ms.
                        animation2.setDuration(1000);
                        animation2.setInterpolator(new AccelerateInterpolator());
                        animation2.setFillAfter(true);
                        TextSaveKg.setAnimation(animation2);
                        // Status bar colouring is only available from API 21; the translucent flag
                        // must be cleared for the colour to show.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = MainActivityMenu.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(ContextCompat.getColor(MainActivityMenu.this, R.color.FieldScreen_bg_top));
                        }
                        // After 6900 ms the card comes back, the save view is hidden and the
                        // status bar gets its other colour, whatever the user has done in between.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Card.setVisibility(View.VISIBLE);
                                Save.setVisibility(View.GONE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = MainActivityMenu.this.getWindow();
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.setStatusBarColor(ContextCompat.getColor(MainActivityMenu.this, R.color.FieldScreen_bg_start));
                                }
                            }
                        }, 6900);
                    }
                });
            }
        }).start();
    }

    private void Loadding() {
        // Created on the calling thread, so GetItemMenu runs on that thread after the 500 ms
        // pause.
        handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetItemMenu();
                    }
                });
            }
        }).start();
    }

    private void Logout() {
        WifiManager wifiMan = (WifiManager) this.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifiMan.getConnectionInfo();
        String Macaddress = CustomApplication.getMacAddress();
        String DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        String DeviceNmae = android.os.Build.MODEL;
        int APILEVEL = android.os.Build.VERSION.SDK_INT;
        final String ip;
        // This WifiInfo is used only for its IP address.
        int ipp = info.getIpAddress();
        if (ipp == 0) {
            ip = CustomApplication.getMobileIPAddress();
        } else {
            ip = Formatter.formatIpAddress(ipp);
        }
        String logoutURL = "https://api.example/application/index.php?mode=Logout";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                logoutURL, new Response.Listener< String >() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog also closes when the response is not
                // valid JSON.
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int StatusID = object.getInt("StatusID");
                    // Any status other than 1 counts as a failed logout and leaves the stored
                    // login untouched.
                    if (StatusID != 1) {
                        TastyToast.makeText(getApplication(), "ออกจากระบบไม่สำเเร็จกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } else {
                        // The three preference files are cleared with commit, which writes
                        // synchronously, so the login screen opened below reads the cleared state.
                        sp = getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.clear();
                        editor.commit();
                        spRegister = getApplication().getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                        editorRegister = spRegister.edit();
                        editorRegister.clear();
                        editorRegister.commit();
                        spItemMenu = getApplication().getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
                        editorItemMenu = spItemMenu.edit();
                        editorItemMenu.clear();
                        editorItemMenu.commit();
                        TastyToast.makeText(getApplication(), "ออกจากระบบเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                        Intent MainIntent = new Intent(getApplication(), FormLoginPIN.class);
                        startActivity(MainIntent);
                        overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Same branch order as the alert request: NoConnectionError extends NetworkError
                // and must be matched first. Unmatched error types only dismiss the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : เซิร์ฟเวอร์ผิดพลาด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > params = new HashMap<>();
                params.put("TypeLogin", TYPELOGIN);
                params.put("TOKEN", TOKEN);
                params.put("User_pin", USERPIN);
                params.put("User_id", UserID);
                params.put("User_Idcard", IDCARD);
                params.put("User_Macaddress", Macaddress);
                params.put("Macaddress", Macaddress);
                params.put("MD5DeviceId", DeviceId);
                params.put("IPAddress", ip);
                params.put("deviceName", DeviceNmae);
                params.put("api_level", String.valueOf(APILEVEL));
                return checkParams(params);
            }

            // Replaces every null value with "" so the form encoding of the parameters never meets
            // a null. Only values are replaced, never keys, so changing them while iterating is
            // allowed.
            private Map< String, String > checkParams(Map< String, String > map) {
                for (Map.Entry< String, String > pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(strReq);
    }

    /** Open the receive-type dialog */
    private static void OpenSlectTypeReceive(final Activity context) {
        final NiftyDialogBuilderTypeReceive dialogBuilder = NiftyDialogBuilderTypeReceive.getInstance(context);
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        // The dialog can be closed by the back key or a touch outside it without choosing a type.
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built from the static context field, not the method's argument, so
                // that field must be set before either button is tapped. FLAG_ACTIVITY_NEW_TASK
                // lets startActivity work even when the field holds a non-Activity Context.
                Intent intent = new Intent(MainActivityMenu.context, ScanQrCodeQWS.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(intent);
            }
        });
        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second choice opens the load-ship receive screen; the first opens the QR scan.
                Intent intent = new Intent(MainActivityMenu.context, ReceiveLoadShipActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(intent);
            }
        });
        dialogBuilder.show();
    }

    /** ปรับค่าหน้าจอ */
    private void SET_SCREEN_BRIGHTNESS_MODE() {
        try {
            // Writing system settings needs API 23 or later and the user's write-settings grant;
            // without either the method returns and changes nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.System.canWrite(this)) {
                return;
            }
            if ((brightness != 0)) {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                // The mode is set to manual before the value is written and back to automatic
                // after it, so the device always ends in automatic mode; a brightness of 0 skips
                // all three writes.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
