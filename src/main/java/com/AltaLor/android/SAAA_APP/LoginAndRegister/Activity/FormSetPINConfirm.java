/*
 * Confirms a six-digit PIN that the user typed on the previous screen and registers it with the
 * server. Digit buttons build up userEntered while six circle images show how many digits are in.
 * The save button compares that string with the PIN passed in the intent. On a match, LoadSavePIN
 * shows a spinner, waits half a second on a worker thread and returns to the main thread to call
 * SavePIN. SavePIN posts employee, device and PIN data through Volley, and a success status resets
 * fingerprint settings, marks the login preferences as coming from registration and routes on
 * through OpenPrivacy.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSetPINConfirm extends AppCompatActivity{
    private ProgressDialog progressDialog;
    private Button button0, button1, button2, button3;/*button0 = ปุ่มตัดเลข 0,1,2,3*/
    private Button button4, button5, button6, button7;/*button4 = ปุ่มตัดเลข 4,5,6,7*/
    private Button button8, button9, backSpace, btnSetpin;
    private ImageView circle1,circle2,circle3,circle4,circle5,circle6;
    /**
     * userEntered holds the digits typed on this screen; UserPin is the PIN from the previous
     * screen that it must equal.
     */
    private String userEntered, UserPin;
    /**
     * Upper bound on userEntered: the digit listener stops appending at this length, and save only
     * proceeds at exactly this length.
     */
    private final int PinLenght = 6;/*The PIN length 6*/
    private SharedPreferences sp, spFingerprint, spLanguage;
    private String IDEmp, IDCard, StatusRegisNew, Language;
    private SharedPreferences.Editor editor, editorFingerprint;
    /**
     * When true, the digit listener returns at once, so no digit is appended.
     */
    boolean inputBlocked = false;
    /**
     * Sent unchanged as the TypeOS request parameter in SavePIN.
     */
    private String TypeOS = "android";
    @Override
    protected void attachBaseContext(Context newBase) {
        //Create Temp Storage Setting Language
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        // The locale passed to SettingLanguage.wrap is fixed to "th" here, whatever is stored in
        // TempLanguage.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
    @Override
    public void onBackPressed() {
        // code here to show dialog
        new SweetAlertDialog(this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณต้องการจะย้อนกลับใช่หรือไม่")
                .setCancelText("ยกเลิก")
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // super.onBackPressed is never called, so the back key only closes this
                        // screen through this confirm button; cancelling keeps the user here.
                        finish();
                    }
                })
                .show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_set_pin_confirm);

        // Keeps the soft keyboard hidden, since input comes only from the on-screen digit buttons.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//ปิดการแสดงชื่อ Project

        final ActionBar actionBar = getSupportActionBar(); // นำ Toolbar ของเรามาเป็น ActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//แสดงปุ่มย้อนกลับ
        }
        backSpace = findViewById(R.id.backSpace);
        btnSetpin = findViewById(R.id.setpin_save);
        circle1 = findViewById(R.id.imageview_circle1);
        circle2 = findViewById(R.id.imageview_circle2);
        circle3 = findViewById(R.id.imageview_circle3);
        circle4 = findViewById(R.id.imageview_circle4);
        circle5 = findViewById(R.id.imageview_circle5);
        circle6 = findViewById(R.id.imageview_circle6);

        userEntered = ""; // เอาไว้ สำหรับเก็บค่าให้เป็นค่าว่าง ซึ่งรหัส PIN เป็น ""
        Intent intentRegister = getIntent();
        // If the "valueinput" extra is missing, UserPin is null, equals then returns false, and
        // every confirmation attempt is rejected as a mismatch.
        UserPin = intentRegister.getStringExtra("valueinput");/*รับค่ารหัสที่กดมาจากหน้ากรอก*/
        IDEmp = intentRegister.getStringExtra("strEmpID");/*รับค่า รหัสพนักงาน*/
        IDCard = intentRegister.getStringExtra("strIDcard");/*รับค่า หมายเลขบัตรประชาชน*/
        StatusRegisNew = intentRegister.getStringExtra("StatusRegisNew");/*รับค่า StatusRegisNew*/
        //On click button set pin
        btnSetpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View save) {
                // Six digits are required before comparing; a shorter entry only shows a warning
                // and keeps what was typed.
                if(userEntered.length() < PinLenght || userEntered.length() != PinLenght) {
                    // Save button pressed check for PIN length
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุรหัส " + "PIN", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    if(userEntered.equals(UserPin)) {
                        // Only a PIN identical to the one from the previous screen goes on to the
                        // server.
                        LoadSavePIN();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "รหัส PIN ไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        // On a mismatch the entry is reset and all six circles are cleared, so the
                        // user re-types the whole PIN rather than editing it.
                        userEntered = "";
                        circle1.setImageResource(R.drawable.circle_setpin);
                        circle2.setImageResource(R.drawable.circle_setpin);
                        circle3.setImageResource(R.drawable.circle_setpin);
                        circle4.setImageResource(R.drawable.circle_setpin);
                        circle5.setImageResource(R.drawable.circle_setpin);
                        circle6.setImageResource(R.drawable.circle_setpin);
                    }
                }
            }
        });
        // Backspace setting
        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View back) {

                // Guarding on an empty string keeps substring from being called with end index -1.
                if(userEntered.length() != 0) {
                    userEntered = userEntered.substring(0, userEntered.length()-1);
                    // Clear the last set circle
                    if(userEntered.length() == 0 || userEntered.length() < 1) {
                        circle1.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length() < 2) {
                        circle2.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length() < 3) {
                        circle3.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length() < 4) {
                        circle4.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length() < 5) {
                        circle5.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length() < 6) {
                        circle6.setImageResource(R.drawable.circle_setpin);
                    }
                }
            }
        });
        // findViewById(R.id.button0) เอา Layout ของ xml มาเตรียมไว้ครับ!
        View.OnClickListener nnumberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputBlocked) return;
                Button clicked = (Button) v;
                // Appending happens only while fewer than six digits are held, so a seventh press
                // is ignored and the six filled circles stay.
                if(userEntered.length() < PinLenght || userEntered.length() != PinLenght) {
                    // The digit added is the button's label text, so each button's text in the
                    // layout decides what it enters.
                    userEntered = userEntered+clicked.getText();

                    if(userEntered.length() == 0) {
                        circle1.setImageResource(R.drawable.circle_setpin);
                    }
                    // The new length marks which circle to fill. For example, the third press
                    // gives length 3 and fills circle3, so the circles always match the digit
                    // count.
                    if(userEntered.length() == 1) {
                        circle1.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length() == 2) {
                        circle2.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length() == 3) {
                        circle3.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length() == 4) {
                        circle4.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length() == 5) {
                        circle5.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length() == PinLenght) {
                        circle6.setImageResource(R.drawable.circle_setpin2);
                    }
                }
            }
        };

        // Assign all the buttons from 0 to 9 to nnumberClickListener
        button0 = findViewById(R.id.button0); button0.setOnClickListener(nnumberClickListener);
        // All ten digit buttons share one listener, which reads the digit from the clicked view
        // instead of from its id.
        button1 = findViewById(R.id.button1); button1.setOnClickListener(nnumberClickListener);
        button2 = findViewById(R.id.button2); button2.setOnClickListener(nnumberClickListener);
        button3 = findViewById(R.id.button3); button3.setOnClickListener(nnumberClickListener);
        button4 = findViewById(R.id.button4); button4.setOnClickListener(nnumberClickListener);
        button5 = findViewById(R.id.button5); button5.setOnClickListener(nnumberClickListener);
        button6 = findViewById(R.id.button6); button6.setOnClickListener(nnumberClickListener);
        button7 = findViewById(R.id.button7); button7.setOnClickListener(nnumberClickListener);
        button8 = findViewById(R.id.button8); button8.setOnClickListener(nnumberClickListener);
        button9 = findViewById(R.id.button9); button9.setOnClickListener(nnumberClickListener);
    }
    private void LoadSavePIN() {
        // The dialog is stored in a field because the Volley callbacks in SavePIN dismiss it, so
        // SavePIN must be reached through this method.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังบันทึกข้อมูล");
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss the spinner and start another save while a
        // request is pending; it closes only in the response or error listener.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the main thread, as this runs from a click, so the posted
        // Runnable calls SavePIN back on that thread.
        final Handler handler = new Handler();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // A half-second pause off the main thread before the request, so the spinner
                    // is shown without blocking the UI.
                    Thread.sleep(500);
                }
                catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        SavePIN();
                    }
                });
            }
        }).start();
    }
    private void OpenPrivacy() {
        //Create Temp Storage Setting Privacy
        SharedPreferences spPrivacy = getSharedPreferences("TempPrivacy", MODE_PRIVATE);
        // "-1" is both the default and the unset marker, so a missing StatusCheck key is treated
        // as terms not yet accepted.
        String StatusCheck = spPrivacy.getString("StatusCheck", "-1");

        if (StatusCheck.equals("-1")) {
            //เปิดหน้าข้อตกลง
            Intent toNextPage = new Intent(this, PrivacyActivity.class);
            toNextPage.putExtra("type", "1");//ใช้ระบุ Type ที่แสดง
            // In this branch the activity is not finished, so this screen stays behind the privacy
            // screen.
            toNextPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toNextPage);
        } else {
            //เปิดหน้าล็อกอิน
            Intent NextMainactivity = new Intent(getApplication(),FormLoginPIN.class);
            startActivity(NextMainactivity);
            // In this branch the activity finishes after starting FormLoginPIN, so back from the
            // login screen does not return to PIN confirmation.
            overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
            TastyToast.makeText(getApplicationContext(), "ลงทะเบียนเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
            finish();
        }
    }
    private void SavePIN() {
        // Device identity, model and API level are collected here and captured by getParams below,
        // which Volley calls when it builds the POST body.
        String MD5DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        String MACADDRESS = CustomApplication.getMacAddress();
        String deviceName = android.os.Build.MODEL;
        int api_level = Build.VERSION.SDK_INT;
        // The server receives the result of CustomApplication.md5 applied to the entered PIN, not
        // userEntered itself.
        final String md5 = CustomApplication.md5(userEntered);

        String registerURL = "https://api.example/application/index.php?mode=RegisterPIN";
        StringRequest request = new StringRequest(Request.Method.POST, registerURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the spinner closes on every response path, including
                // the JSON error path.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // getInt throws JSONException when the body is not JSON or lacks StatusID,
                    // which leads to the transfer-error toast below.
                    int StatusID = jsonObj.getInt("StatusID");

                    // StatusID 1 is the only value treated as success; any other number shows the
                    // registration error and leaves the user on this screen to try again.
                    if (StatusID == 1) {
                        spFingerprint = getSharedPreferences("FingerprintScan", MODE_PRIVATE);//Create Temp Storage Fingerprint
                        editorFingerprint = spFingerprint.edit();
                        // Clearing FingerprintScan removes every stored fingerprint setting, so
                        // none carries over to the newly registered PIN.
                        editorFingerprint.clear();
                        editorFingerprint.commit();

                        //Create Storage Login
                        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
                        editor = sp.edit();
                        // The value "register" under StatusIntentRegister records in
                        // LoginPreferences that the next login screen is reached from
                        // registration.
                        editor.putString("StatusIntentRegister", "register");
                        editor.commit();

                        //OpenPrivacy
                        OpenPrivacy();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "ลงทะเบียผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first so the spinner closes even when the error type below is
                // unmatched and the method returns early.
                progressDialog.dismiss();

                Application applicationApp = getApplication();
                String StrError = "";
                // The checks run in order and the first match wins. NoConnectionError is a
                // subclass of Volley's NetworkError, so it is caught here with the timeout message
                // before the general network branch below.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    applicationApp = getApplication();
                    StrError = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    applicationApp = getApplication();
                    StrError = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    applicationApp = getApplication();
                    StrError = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    applicationApp = getApplication();
                    StrError = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    applicationApp = getApplication();
                    StrError = "Error : ParseError";
                    error.printStackTrace();
                } else {
                    // An error type outside these cases shows no message; the spinner is already
                    // closed and the user stays on this screen.
                    return;
                }
                TastyToast.makeText(applicationApp, StrError, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            @Override
            protected Map getParams() {
                // Values come from the intent extras, the captured device data and the hashed PIN;
                // the final map is whatever CustomApplication.checkParams returns for it.
                Map<String, String> params = new HashMap<>();
                params.put("IDEMP", IDEmp);
                params.put("IDCARD", IDCard);
                params.put("userEntered", md5);
                params.put("Macaddress", MACADDRESS);
                params.put("MD5DeviceId", MD5DeviceId);
                params.put("deviceName", deviceName);
                params.put("api_level", String.valueOf(api_level));
                params.put("TypeOS", TypeOS);
                params.put("StatusRegisNew", StatusRegisNew);
                return CustomApplication.checkParams(params);
            }
        };
        // The request runs on the shared queue from VollyRequestQueueAll, and its listeners are
        // delivered back on the main thread.
        VollyRequestQueueAll.getInstance(FormSetPINConfirm.this).addToRequestQueue(request);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // code here to show dialog
            new SweetAlertDialog(FormSetPINConfirm.this)
                    .setTitleText("ยืนยัน!")
                    .setContentText("คุณต้องการจะย้อนกลับใช่หรือไม่")
                    .setCancelText("ยกเลิก")
                    .showCancelButton(true)
                    .setConfirmText("ยืนยัน")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activityResumed in onResume, so MyApplication is told each time this screen
        // leaves or returns to the foreground.
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
}
