/*
 * Shows an employee's salary slips and lets the user email chosen slips, with an optional drawn
 * signature, or email yearly tax documents for chosen companies. onCreate reads login values from
 * preferences and header values from the Intent, and getValueIntent then starts the salary
 * download that fills ListSalary. Every server call runs the same chain: a Load method shows
 * progressDialog, a background thread sleeps briefly and posts the request method to the main
 * thread, Volley sends a POST, and the callback dismisses the dialog and updates views. Dialog
 * steps pass values forward through fields such as strEmail, strPathSignature, YearTwi and
 * EmailTwi. onPause stamps the time and onResume closes the screen once the timeout has passed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileAetAdapter.MyAdapterCompTwi;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileAetAdapter.MyAdapterSalary;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayCompTwi;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayValueDeductions;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayValueReceipts;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayYearTwi;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.DataValueSalary;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields that the anonymous Volley listeners, getParams
 * overrides and dialog click handlers read and write directly. A value sent to the server is
 * therefore the field's value when Volley builds the request body, not when the request object was
 * created.
 */
public class SlipOnlineActivity extends AppCompatActivity {
    private String Language;
    /**
     * sp is reassigned to the same "LoginPreferences" store by onCreate, SendEmailTwi and
     * sendToEmail. spLanguage is opened in attachBaseContext.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * UserID and TOKEN are read from preferences in onCreate, read again just before each email
     * request, and sent as "User_id" and "TOKEN" in every request body.
     */
    private String UserID;
    private String TOKEN;
    private Toolbar toolbar;
    private RecyclerView ListSalary;
    /**
     * Stays null until the first successful salary response creates the adapter. StoponCheck
     * checks for null before notifying it.
     */
    private MyAdapterSalary myAdapterSalary;
    /**
     * Points at the RecyclerView inside the most recently opened year-search dialog.
     * ShowDialogSearchTwi replaces it each time it builds a dialog, so company results always land
     * in the latest dialog.
     */
    private RecyclerView listComp;


    /**
     * TypeOS is sent unchanged with the salary request. YearTwi holds the id of the year picked in
     * the search spinner, and the id "0" counts as no year chosen.
     */
    private String UserEmail="",TypeOS="android",YearTwi;
    /**
     * textNoComp, like listComp, is rebound to a view of the search dialog each time that dialog
     * opens. dateQuery shows when the salary list was fetched.
     */
    private TextView textEmpID,textNoComp,dateQuery;
    private TextView textEmpName;
    private TextView textCompID,textNodeNameth;
    private TextView textStartWork;
    /**
     * True only after SignaturePad reports onSigned and before the next start of signing or clear.
     * While it is false, the Next button in the signature dialog does nothing.
     */
    private boolean StatusDrawSignaTure=false;
    /**
     * EmailTwi is the address typed for tax documents. strEmail is the address typed for slips.
     * strPathSignature is the saved signature JPEG path, or empty when the user skipped signing or
     * the save failed.
     */
    private String EmailTwi,strEmail="",strPathSignature="";
    /**
     * Each Load method replaces this with a new non-cancelable spinner. Callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    private TextView textComSim,textTelSim,textPromotion,textDetailPro;
    private LinearLayout LayoutSim;
    private SelectableRoundedImageView ImageProfile;
    /**
     * Profile image URL from preferences, loaded into ImageProfile by Glide in onCreate.
     */
    private String PathImage;
    private MaterialRippleLayout RippleGetTwi;
    private RelativeLayout LayoutHead;

    /*Values from the Intent*/

    private String emp_compid,com_level,emp_type_id,emp_name,emp_surname,com_name;
    /**
     * These strings are set once by getValueIntent from Intent extras and then only read, except
     * proname, which is split.
     */
    private String emp_position_id,node_name_th,comp_name;
    private String emp_position_id_pis,emp_position_level_pis,emp_startwork;
    /**
     * system_timeout is parsed as an integer by CheckTimePause. TokenSlip is sent with the salary
     * request. status_sim decides whether the SIM block is shown.
     */
    private String TokenSlip,system_timeout,schedule_item_id_mail,status_sim;
    /**
     * detail_sim is not an extra. getValueIntent takes it from the part of proname after the first
     * "@".
     */
    private String sim_tel_number,proname,detail_sim;

    /*ArrayList*/

    private ArrayList<DataValueSalary> ArrayValueSalary = new ArrayList<>();
    /**
     * ArrayValueSalary above holds one entry per slip row, and rows are only ever appended. These
     * two are scratch references that GetValueSalary replaces for every row, so after the loop
     * they point at the last row's lists.
     */
    private ArrayList<ArrayValueReceipts> arrayValueReceipts = new ArrayList<>();
    private ArrayList<ArrayValueDeductions> arrayValueDeductions = new ArrayList<>();
    /**
     * Acts as a cache: once non-empty, the tax-document button reopens the search dialog without
     * asking the server for years again. ValueYear clears it when a year request starts.
     */
    private ArrayList<ArrayYearTwi> arrayYearTwis = new ArrayList<>();
    /**
     * Rebuilt on every company search, with each entry starting at status "0". Only entries whose
     * status is "1" are checked by the search button and sent by SendEmailTwi.
     */
    private ArrayList<ArrayCompTwi> arrayCompTwis = new ArrayList<>();

    /**
     * Empty until the first onPause. After that it holds the pause time as "yyyy-MM-dd HH:mm:ss",
     * the exact pattern CheckTimePause parses.
     */
    private String DateTimePause="";

    /**
     * Fetches all salary rows for the user and fills ListSalary. It is called only through
     * LoadGetValueSalary, which has already shown progressDialog, and every response path
     * dismisses that dialog.
     */
    private void GetValueSalary() {

        // Both device values are read on the main thread before the request is built and captured
        // as finals, so getParams can put them into the body later.
        final String a_MD5DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        final String a_Macaddress = CustomApplication.getMacAddress();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://slip-api.example/application/sql_ews.php?mode=GetValueSalary",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /*Clear ก่อน*/
                        progressDialog.dismiss();
                        // A body that is not JSON, or a missing key anywhere in the parse, throws
                        // JSONException. The catch below turns any such failure into closing the
                        // screen.
                        try {
                            JSONObject obj = new JSONObject(response);
                            int StatusID = obj.getInt("StatusID");
                            // Only StatusID 1 is treated as data. Any other integer falls through
                            // to the not-found toast and leaves the list empty.
                            if (StatusID == 1) {

                                /*Get Date*/

                                Calendar cal = Calendar.getInstance();
                                // The fetch stamp uses the device clock at response time. The date
                                // goes through CustomApplication.dateThai and the time is 24-hour
                                // HH:mm, so a response at 14:05 shows 14:05 after the date.
                                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                                String date = fm.format(cal.getTime());

                                String date_thai = CustomApplication.dateThai(date);

                                Calendar ct = Calendar.getInstance();
                                SimpleDateFormat formattedTime = new SimpleDateFormat("HH:mm");
                                String Time = formattedTime.format(ct.getTime());

                                dateQuery.setText("ดึงข้อมูล ณ วันที่ "+date_thai+" เวลา "+Time+" น.");

                                // "array_salary" must be present on success. An empty array is
                                // valid and produces an adapter with no rows.
                                JSONArray jsonArray = obj.getJSONArray("array_salary");

                                // Each iteration reads eighteen string fields plus the two nested
                                // arrays of one slip, and wraps them in a DataValueSalary that the
                                // adapter binds.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectSalary = jsonArray.getJSONObject(i);
                                    String cycle_month = jsonObjectSalary.getString("cycle_month");
                                    String cycle_year = jsonObjectSalary.getString("cycle_year");
                                    String operate_date = jsonObjectSalary.getString("operate_date");
                                    String emp_compid = jsonObjectSalary.getString("emp_compid");
                                    String comp_name = jsonObjectSalary.getString("comp_name");
                                    String value_receipts = jsonObjectSalary.getString("value_receipts");
                                    String value_deductions_all = jsonObjectSalary.getString("value_deductions_all");
                                    String value_before = jsonObjectSalary.getString("value_before");
                                    String value_tax = jsonObjectSalary.getString("value_tax");
                                    String value_social = jsonObjectSalary.getString("value_social");
                                    String value_fund = jsonObjectSalary.getString("value_fund");
                                    String value_deductions = jsonObjectSalary.getString("value_deductions");
                                    String value_total = jsonObjectSalary.getString("value_total");
                                    String sum_credit = jsonObjectSalary.getString("sum_credit");
                                    String sum_tax = jsonObjectSalary.getString("sum_tax");
                                    String sum_social = jsonObjectSalary.getString("sum_social");
                                    String sum_fund = jsonObjectSalary.getString("sum_fund");
                                    String instalment_name = jsonObjectSalary.getString("instalment_name");
                                    /*Get Array Receipts*/

                                    arrayValueReceipts = new ArrayList<>();
                                    // A fresh list per salary row gives each DataValueSalary its
                                    // own receipts. Clearing and reusing one list would make every
                                    // row show the last row's receipt lines. Each line keeps
                                    // node_name_th and salary_value, with an empty third value.
                                    JSONArray jsonArrayReceipts = jsonObjectSalary.getJSONArray("array_value_receipts");

                                    for (int j = 0; j < jsonArrayReceipts.length(); j++) {

                                        JSONObject jsonObjectReceipts = jsonArrayReceipts.getJSONObject(j);
                                        String node_name_th = jsonObjectReceipts.getString("node_name_th");
                                        String salary_value = jsonObjectReceipts.getString("salary_value");

                                        /*ADD Value To Array*/
                                        arrayValueReceipts.add(new ArrayValueReceipts(node_name_th, salary_value,""));

                                    }

                                    /*Get Array Deductions*/

                                    arrayValueDeductions = new ArrayList<>();
                                    // Deductions are built the same way as receipts, with a new
                                    // list per row. The DataValueSalary constructor below takes
                                    // both lists, plus two "-1" values that start each row out of
                                    // the selection.
                                    JSONArray jsonArrayDeductions = jsonObjectSalary.getJSONArray("array_value_deductions");
                                    for (int j = 0; j < jsonArrayDeductions.length(); j++) {

                                        JSONObject jsonObjectDeductions = jsonArrayDeductions.getJSONObject(j);
                                        String node_name_th = jsonObjectDeductions.getString("node_name_th");
                                        String salary_value = jsonObjectDeductions.getString("salary_value");

                                        /*ADD Value To Array*/
                                        arrayValueDeductions.add(new ArrayValueDeductions(node_name_th, salary_value,""));

                                    }

                                    /*ADD Value To Array*/
                                    ArrayValueSalary.add(new DataValueSalary(cycle_month, cycle_year, operate_date,
                                            emp_compid, comp_name, value_receipts, value_deductions_all, value_before,
                                            value_tax, value_social, value_fund, value_deductions,
                                            value_total, sum_credit, sum_tax,
                                            sum_social, sum_fund, instalment_name,
                                            "-1","-1",
                                            arrayValueReceipts, arrayValueDeductions));


                                }
                                // Dropping recycled holders, then setting a new
                                // LinearLayoutManager and a new adapter over ArrayValueSalary,
                                // rebuilds the list from scratch on every successful response.
                                ListSalary.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListSalary.setLayoutManager(mLayoutManager);
                                myAdapterSalary = new MyAdapterSalary(getApplicationContext(),ArrayValueSalary);
                                ListSalary.setAdapter(myAdapterSalary);
                                ListSalary.invalidate();

                            } else {
                                // progressDialog was already dismissed at the top of onResponse.
                                // Dismissing an already-dismissed Dialog has no further effect.
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }

                        } catch (JSONException e) {
                            // finish() only schedules the close, so the dismiss and the toast
                            // after it still run. The toast uses the application context, so it
                            // can outlive the activity.
                            finish();
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        progressDialog.dismiss();
                        // NoConnectionError is a subclass of NetworkError in Volley. Testing it
                        // here, together with TimeoutError, keeps it out of the later NetworkError
                        // branch.
                        if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof AuthFailureError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ServerError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof NetworkError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ParseError) {
                            // A ParseError comes from Volley's response parsing, not from the JSON
                            // handling in onResponse. Its stack trace is printed before the toast.
                            volleyError.printStackTrace();

                            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                })
        {
            // Volley calls this when it builds the form body. The map sends TOKEN, User_id,
            // TokenSlip, Macaddress, MD5DeviceId and TypeOS, using field values current at that
            // moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                /*Add Array ID UserName + TOKEN*/

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TokenSlip", TokenSlip);
                params.put("Macaddress", a_Macaddress);
                params.put("MD5DeviceId", a_MD5DeviceId);
                params.put("TypeOS", TypeOS);


                return params;
            }
        };
        // Requests go through the app's shared queue singleton. This one is keyed with the
        // activity as context.
        VollyRequestQueueAll.getInstance(SlipOnlineActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the loading spinner and then runs ValueYear to fetch tax years. It is reached only
     * when arrayYearTwis is empty.
     */
    private void GetValueYear() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the calling main thread, so it posts back to the main looper.
        // The request method therefore runs on the UI thread about 100 ms after the spinner is
        // shown, and an interrupted sleep is ignored.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        ValueYear();
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner-then-post pattern, used once from getValueIntent to start the salary download.
     */
    private void LoadGetValueSalary() {


        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetValueSalary();
                    }
                });
            }
        }).start();

    }

    /**
     * Same pattern, run each time the year spinner lands on an id other than "0", so every year
     * change triggers a new company search.
     */
    private void LoadSearchGetComp50Twi() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SearchGetComp50Twi();
                    }
                });
            }
        }).start();

    }

    /**
     * Same pattern with the email alert title. It is called after the tax-document email dialog
     * has accepted a non-empty address.
     */
    private void LoadSendEmailTwi() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingAlertEmail));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SendEmailTwi();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern with the send-mail title. It runs SendToEmail only after strEmail has been set
     * by ShowDialog.
     */
    private void LoadSendToEmail() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.sendmail));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        sendToEmail();
                    }
                });
            }
        }).start();
    }

    /**
     * Closes the activity if it has been paused for at least system_timeout, measured through
     * CustomApplication.getMinAgo. It is called from onResume.
     */
    private void CheckTimePause() {

        // The first onResume after onCreate finds this empty, because no pause has happened yet,
        // and skips the check.
        if (DateTimePause.length() != 0) {

            try {

                // This pattern must match the one onPause uses to build DateTimePause. A mismatch
                // throws ParseException, which also closes the screen.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date newDate = sdf.parse(DateTimePause);
                long diffAgo = newDate.getTime();
                // Converts the parse result to epoch milliseconds and passes it to getMinAgo. The
                // returned value is compared against the integer timeout below.
                long TimePauseMinute = CustomApplication.getMinAgo(diffAgo);

                // If system_timeout is not a valid integer, intTimeout stays 0. The screen then
                // closes whenever the returned value is zero or more.
                int intTimeout = 0;
                try {
                    intTimeout = Integer.parseInt(system_timeout);
                } catch (Exception e) {

                    e.printStackTrace();

                }

                // With system_timeout "5", a returned value of 7 closes the screen, and a value of
                // 3 keeps it open until a later resume.
                if (TimePauseMinute >= intTimeout) {

                    //หมดเวลา
                    finish();
                }

            } catch (ParseException e) {

                e.printStackTrace();
                finish();

            } catch (Exception e) {

                e.printStackTrace();
                finish();

            }

        }

    }

    /**
     * Copies the Intent extras into fields, fills the header and SIM views, and starts the salary
     * load. The views must already be found, so onCreate calls this after its findViewById block.
     */
    private void getValueIntent() {
        Intent intent = getIntent();

        // Each extra is required. new String(null) throws NullPointerException, so a missing key
        // fails onCreate before any view is filled.
        emp_compid = new String(intent.getStringExtra("emp_compid"));
        com_level = new String(intent.getStringExtra("com_level"));
        emp_type_id = new String(intent.getStringExtra("emp_type_id"));
        emp_name = new String(intent.getStringExtra("emp_name"));
        emp_surname = new String(intent.getStringExtra("emp_surname"));
        emp_position_id = new String(intent.getStringExtra("emp_position_id"));
        emp_position_id_pis = new String(intent.getStringExtra("emp_position_id_pis"));
        emp_position_level_pis = new String(intent.getStringExtra("emp_position_level_pis"));
        emp_startwork = new String(intent.getStringExtra("emp_startwork"));
        TokenSlip = new String(intent.getStringExtra("TokenSlip"));
        schedule_item_id_mail = new String(intent.getStringExtra("schedule_item_id_mail"));
        comp_name = new String(intent.getStringExtra("comp_name"));
        node_name_th = new String(intent.getStringExtra("node_name_th"));
        system_timeout = new String(intent.getStringExtra("system_timeout"));
        sim_tel_number = new String(intent.getStringExtra("sim_tel_number"));
        proname = new String(intent.getStringExtra("proname"));
        com_name = new String(intent.getStringExtra("com_name"));
        status_sim = new String(intent.getStringExtra("status_sim"));

        /*Check เงือนไขของ $proname*/
        String[] splitSTr = proname.split("@");

        // For "Plan@Details", proname becomes "Plan" and detail_sim "Details"; with "A@B@C", the
        // "C" part is dropped. With no "@", or only a trailing "@" (split drops trailing empty
        // parts), index 1 throws and both become "-".
        try {

            proname = splitSTr[0];
            detail_sim = splitSTr[1];

        } catch (Exception e) {

            e.printStackTrace();
            proname = "-";
            detail_sim = "-";

        }

        // The employee-id view shows UserID from login preferences, not any value from the Intent.
        textEmpID.setText(UserID);
        textEmpName.setText(emp_name + " " + emp_surname);
        textCompID.setText(comp_name);

        /*Convert Time*/

        String date_thai = CustomApplication.dateThai(emp_startwork);
        // The start date extra is formatted through CustomApplication.dateThai before display.
        textStartWork.setText(date_thai);
        textNodeNameth.setText(node_name_th);

        /*Value Sim Header*/

        if (status_sim.equals("1")) {
            // The SIM block appears only when status_sim is exactly "1". Any other value,
            // including an empty string, hides it.
            LayoutSim.setVisibility(View.VISIBLE);
            textComSim.setText(com_name);
            textTelSim.setText(sim_tel_number);
            textPromotion.setText(proname);
            textDetailPro.setText(detail_sim);

            // The label is prefixed as bold teal HTML. detail_sim is inserted as is, so any markup
            // it contains is rendered as well.
            String  htmlDetail = "<font color='#129796'><B>รายละเอียดโปรโมชั่น : </B></font>"+detail_sim;

            // API 24 and later take the two-argument fromHtml with legacy mode. Older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                textDetailPro.setText(Html.fromHtml(htmlDetail,Html.FROM_HTML_MODE_LEGACY));

            } else {

                textDetailPro.setText(Html.fromHtml(htmlDetail));

            }

        } else {
            LayoutSim.setVisibility(View.GONE);
        }

        // The salary download starts only after the header is filled, so the spinner appears over
        // a populated header.
        LoadGetValueSalary();
    }

    /**
     * Searches companies that have tax documents for YearTwi and shows them in the dialog's
     * listComp. arrayCompTwis is emptied when the request is built, so any earlier selection is
     * lost even if this request fails.
     */
    private void SearchGetComp50Twi() {

        arrayCompTwis = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://slip-api.example/application/sql_ews.php?mode=Search50twi",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /*Clear ก่อน*/
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int StatusID = obj.getInt("StatusID");
                            if (StatusID == 1) {

                                // Hides the no-company label before parsing. Later branches show
                                // it again when nothing usable comes back.
                                textNoComp.setVisibility(View.GONE);
                                JSONArray jsonArray = obj.getJSONArray("array_comp");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectComp = jsonArray.getJSONObject(i);

                                    // Each company is stored with status "0". The search button
                                    // and SendEmailTwi treat only status "1" as selected.
                                    String comp_id = jsonObjectComp.getString("comp_id");
                                    String comp_name = jsonObjectComp.getString("comp_name");

                                    /*Add ค่าลง Array*/
                                    arrayCompTwis.add(new ArrayCompTwi(comp_id,comp_name,"0"));

                                }

                                /*Set RecyclerView*/

                                if (arrayCompTwis.size() != 0) {

                                    // A new LinearLayoutManager and MyAdapterCompTwi are created
                                    // over arrayCompTwis on every successful search, replacing the
                                    // previous year's list.
                                    listComp.getRecycledViewPool().clear();
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    listComp.setLayoutManager(mLayoutManager);
                                    MyAdapterCompTwi myAdapterCompTwi = new MyAdapterCompTwi(getApplicationContext(),arrayCompTwis);
                                    listComp.setAdapter(myAdapterCompTwi);
                                    listComp.invalidate();

                                } else {

                                    // A success with an empty "array_comp" shows the no-company
                                    // label and a warning toast.
                                    textNoComp.setVisibility(View.VISIBLE);
                                    TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูลบริษัท",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }

                            } else {
                                // A non-1 StatusID keeps the search dialog open with the
                                // no-company label shown.
                                textNoComp.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }

                        } catch (JSONException e) {
                            // Unlike the salary request, a bad response here does not close the
                            // screen. It only shows the label and a toast.
                            textNoComp.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every failure type first shows the no-company label and closes the
                        // spinner, then picks a toast by error class in the same order as the
                        // salary request.
                        textNoComp.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof AuthFailureError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ServerError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof NetworkError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ParseError) {
                            volleyError.printStackTrace();

                            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Sends TOKEN, User_id and cycle_year. YearTwi is read when Volley builds the
                // body, so it is the year selected at that moment.
                Map<String, String> params = new HashMap<>();

                /*Add Array ID UserName + TOKEN*/

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("cycle_year", YearTwi);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(SlipOnlineActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Sends tax documents for the selected companies to EmailTwi for YearTwi. It is reached
     * through ShowDialogSearchTwi, then ShowDialogSendEmailTwi, then LoadSendEmailTwi.
     */
    private void SendEmailTwi() {

        /*Check Value*/

        /*ConverSharePerences*/

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Login values are read again from preferences just before sending, overwriting the fields
        // set in onCreate.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");


        /*Json Array*/
        JSONArray arrayObject = new JSONArray();
        // Only status "1" entries are serialized. With three companies whose statuses are "1",
        // "0", "1", the array holds two objects, each with only a comp_id key, taken from the
        // first and third.
        for (int i= 0; i< arrayCompTwis.size(); i++) {

            ArrayCompTwi arrayCompTwi = arrayCompTwis.get(i);

            JSONObject jsonObject = new JSONObject();
            try {

                if (arrayCompTwi.getStatus().equals("1")) {

                    jsonObject.put("comp_id",arrayCompTwi.getId());
                    arrayObject.put(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://slip-api.example/application/sql_ews.php?mode=SendFile50twi",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /*Clear ก่อน*/
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);

                            int StatusID = obj.getInt("StatusID");

                            // On success a non-cancelable alert opens. Its confirm button runs
                            // StoponCheck, which resets the salary-row selection, not the company
                            // statuses.
                            if (StatusID == 1) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this,SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("ส่งเอกสารภาษี (50 ทวิ) เรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();
                                        StoponCheck();

                                    }
                                });
                                sweetAlertDialog.show();

                                // subcontent_text is looked up in the SweetAlertDialog's own
                                // layout after show(). It then displays a multi-line hint about
                                // where to look for the email.
                                TextView textView = sweetAlertDialog.findViewById(R.id.subcontent_text);
                                textView.setVisibility(View.VISIBLE);
                                textView.setText("หากคุณหาอีเมลเอกสารภาษี (50 ทวิ)\n" +
                                        "ของคุณไม่พบในกล่องจดหมาย (Inbox) \n" +
                                        "กรุณาตรวจสอบในโฟลเดอร์\n" +
                                        "จดหมายขยะหรือถังขยะ (Junk Email) ");

                            } else {
                                // Any StatusID other than 1 shows an error alert whose only button
                                // closes it. Nothing is reset, so the user can retry from the menu
                                // flow.
                                progressDialog.dismiss();

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this,SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ส่งข้อมูลไม่สำเร็จกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();

                                    }
                                });
                                sweetAlertDialog.show();
                            }

                        } catch (JSONException e) {
                            // A non-JSON body only toasts here. The screen stays open.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof AuthFailureError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ServerError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof NetworkError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ParseError) {
                            volleyError.printStackTrace();

                            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                })
        {

            @Override
            protected Map<String, String> getParams() {
                // Sends TOKEN, User_id, strEmail taken from EmailTwi, cycle_year and JsonValueTwi.
                // The map passes through CustomApplication.checkParams before Volley encodes it.
                Map<String, String> params = new HashMap<>();

                /*Add Array ID UserName + TOKEN*/

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("strEmail", EmailTwi);
                params.put("cycle_year", YearTwi);
                params.put("JsonValueTwi", arrayObject.toString());


                return CustomApplication.checkParams(params);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest chooses the response charset from the headers map. Supplying an
                // empty map when headers are null lets the parent parse the body with its default
                // charset.
                if (response.headers == null)
                {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        // Unlike the search requests, this one is queued with the application context.
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the image at imagePath scaled toward 512x512, rotates it upright from its EXIF
     * orientation, and returns it compressed and Base64-encoded. Any failure returns an empty
     * string.
     */
    private String EncodeSignatureGallery(String imagePath) {


        ExifInterface ei=null;
        String encodedImage;
        try {

            /*PATH*/

            File file = new File(imagePath);
            String fileName = file.getName();
            // The extension includes the dot and decides the output format. A name without "."
            // makes substring(-1) throw, and the outer catch returns "".
            String getext = fileName.substring(fileName.lastIndexOf("."));

            Bitmap bitmap;
            try {
                // ImageLoader downsamples on decode. A missing file returns "" at once, without
                // touching EXIF.
                bitmap = ImageLoader.init().from(imagePath).requestSize(512, 512).getBitmap();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }

            try {

                // If ExifInterface cannot open the file, ei stays null. The getAttributeInt call
                // below then throws, and the outer catch returns "".
                ei = new ExifInterface(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();
            // Only the three plain rotations change the matrix. Normal, undefined or mirrored
            // orientations keep the identity matrix, so the pixels are copied unrotated.
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }

            // The filter flag smooths the resampling when the matrix rotates. The copy always
            // spans the full decoded width and height.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream bot = new ByteArrayOutputStream();

            // The four JPEG spellings compress at quality 80. Signatures saved by
            // addJpgSignatureToGallery always end in ".jpg", so they take this branch.
            if (getext.equals(".jpg") || getext.equals(".JPG") || getext.equals(".jpeg") || getext.equals(".JPEG")) {

                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG,80,bot);
            }

            // For PNG, Android ignores the quality value because the format is lossless.
            if (getext.equals(".png") || getext.equals(".PNG")) {

                rotatedBitmap.compress(Bitmap.CompressFormat.PNG,80,bot);
            }

            // NO_WRAP gives one line without breaks, suited to a form field. An extension outside
            // the two checks writes nothing to bot, so the result is "".
            encodedImage = Base64.encodeToString(bot.toByteArray(), Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            encodedImage="";
        }
        return encodedImage;
    }

    /**
     * Emails the checked salary slips to strEmail, attaching the encoded signature when one was
     * saved. It is reached via OpenOnCheck, the signature dialog, ShowDialog and LoadSendToEmail.
     */
    private void sendToEmail() {

        /*Check Value*/

        /*ConverSharePerences*/

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Credentials are refreshed from preferences right before sending, just as in
        // SendEmailTwi.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        /*Json Array*/
        JSONArray arrayObject = new JSONArray();
        // Each checked row becomes one object holding its comp_id, cycle_month and cycle_year, all
        // read from the row's getters. Unchecked rows are skipped, so two checked months give an
        // array of two objects.
        for (int i=0; i<ArrayValueSalary.size(); i++) {

            DataValueSalary dataValueSalary = ArrayValueSalary.get(i);

            JSONObject jsonObject = new JSONObject();
            try {

                if (dataValueSalary.getonCheck().equals("1")) {
                    jsonObject.put("comp_id",dataValueSalary.getemp_compid());
                    jsonObject.put("cycle_month",dataValueSalary.getcycle_month());
                    jsonObject.put("cycle_year",dataValueSalary.getcycle_year());
                    arrayObject.put(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Final so the anonymous request can capture it. The image is read and encoded here,
        // before queueing, rather than when Volley builds the body.
        final String Signature;

        // An empty path, left by the skip button or by a failed save, sends an empty strSignature.
        if (strPathSignature.length() != 0) {

            /*Check PathImage*/
            Signature = EncodeSignatureGallery(strPathSignature);

        } else {

            Signature="";

        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://slip-api.example/application/sql_ews.php?mode=SendFilePDF",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /*Clear ก่อน*/
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);

                            int StatusID = obj.getInt("StatusID");

                            if (StatusID == 1) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this,SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ!");
                                sweetAlertDialog.setContentText("ส่งรายการข้อมูลเงินเดือนเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();
                                        StoponCheck();

                                    }
                                });
                                sweetAlertDialog.show();

                                TextView textView = sweetAlertDialog.findViewById(R.id.subcontent_text);
                                textView.setVisibility(View.VISIBLE);
                                textView.setText("หากคุณหาอีเมล Slip Online\n" +
                                        "ของคุณไม่พบในกล่องจดหมาย (Inbox) \n" +
                                        "กรุณาตรวจสอบในโฟลเดอร์\n" +
                                        "จดหมายขยะหรือถังขยะ (Junk Email) ");

                            } else {
                                progressDialog.dismiss();

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this,SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ส่งข้อมูลไม่สำเร็จกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();

                                    }
                                });
                                sweetAlertDialog.show();
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof AuthFailureError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ServerError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof NetworkError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ParseError) {
                            volleyError.printStackTrace();

                            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                })
        {

            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            // Sends TOKEN, User_id, strEmail, strSignature, the slip JSON array and a constant
            // TypeSubmit of "1".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                /*Add Array ID UserName + TOKEN*/

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("strEmail", strEmail);
                params.put("strSignature", Signature);
                params.put("JsonValueSlip", arrayObject.toString());
                params.put("TypeSubmit", "1");

                return params;
            }

            // Uses the same null-headers guard as SendEmailTwi, so parsing does not read a null
            // map.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null)
                {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the selectable tax years for the employee's company, then opens the year-search
     * dialog when at least one year arrives.
     */
    private void ValueYear() {


        // The year cache is cleared when the request is built. A failed or empty response
        // therefore leaves it empty, and the next button tap asks the server again.
        arrayYearTwis = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://slip-api.example/application/sql_ews.php?mode=GetYear50twi",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /*Clear ก่อน*/
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int StatusID = obj.getInt("StatusID");
                            if (StatusID == 1) {

                                JSONArray jsonArray = obj.getJSONArray("array_year");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectYear = jsonArray.getJSONObject(i);
                                    // Each year keeps its server id and display name. The spinner
                                    // shows the item's toString(), and the listener reads getId()
                                    // into YearTwi.
                                    String id = jsonObjectYear.getString("id");
                                    String name = jsonObjectYear.getString("name");

                                    /*Add ค่าลง Array*/
                                    arrayYearTwis.add(new ArrayYearTwi(id,name));

                                }

                                // An empty "array_year" on success shows a warning and does not
                                // open the dialog.
                                if (arrayYearTwis.size() != 0) {

                                    ShowDialogSearchTwi();

                                } else {

                                    TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูลรอบปีเงินเดือน",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof AuthFailureError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ServerError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof NetworkError) {

                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (volleyError instanceof ParseError) {
                            volleyError.printStackTrace();

                            TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                /*Add Array ID UserName + TOKEN*/

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // comp_id is emp_compid from the Intent, unlike the company search, which sends
                // only the year.
                params.put("comp_id",emp_compid);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(SlipOnlineActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Opened from the email menu item. It warns when no slip row is checked, otherwise asks for
     * confirmation before the signature step.
     */
    private void OpenOnCheck() {

        // Stops at the first row whose flag is "1". StoponCheck writes "-1" into every row's flag,
        // so rows are unchecked after each successful send.
        boolean OnCheck=false;
        for (int i=0; i<ArrayValueSalary.size(); i++) {

            DataValueSalary dataValueSalary = ArrayValueSalary.get(i);

            if (dataValueSalary.getonCheck().equals("1")) {

                OnCheck = true;
                break;
            }

        }

        // With nothing selected, the warning can be dismissed by its button or by tapping outside,
        // since it is cancelable.
        if (OnCheck ==false) {

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("แจ้งเตือน!");
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setContentText("กรุณาเลือกรายการที่ต้องการ");
            sweetAlertDialog.setConfirmText("ตกลง");

            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();

        } else {

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SlipOnlineActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("แจ้งเตือน!");
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setContentText("คุณต้องการขอข้อมูลเงินเดือนใช่หรือไม่?");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText("ตกลง");
            sweetAlertDialog.setCancelText("ยกเลิก");
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            });

            // Confirming opens the signature dialog first and then animates this alert away.
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    ShowDialogDrawSignature();
                    sweetAlertDialog.dismissWithAnimation();

                }
            });
            sweetAlertDialog.show();
        }
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return true;
    }

    /**
     * Saves the bitmap as a JPEG in the public Pictures/SAAA_APP folder. Returns true only if the
     * save and the scan call both completed.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {



        boolean result = false;
        try {
            // The name is "Signature_" followed by the current epoch milliseconds. On an
            // IOException, scanMediaFile is never reached, so strPathSignature keeps the empty
            // value set when the signature dialog opened.
            File photo = new File(getAlbumStorageDir("SAAA_APP"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Draws the signature over an opaque white ARGB_8888 bitmap, so transparent pixels from the
     * pad become white. The stream receives JPEG data at quality 80, matching the file's .jpg
     * name.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * mkdirs also returns false when the folder already exists. The error log therefore appears on
     * every call after the first, while the returned File is still usable.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Broadcasts a media-scan request so gallery apps pick up the new file. It also records the
     * file's path in strPathSignature, which is the only place that field gets a non-empty value.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        strPathSignature = photo.getPath();
    }

    /**
     * Non-cancelable dialog that collects the address for emailing slips. Only its two buttons
     * close it.
     */
    private void ShowDialog() {

        final Dialog dialog = new Dialog(SlipOnlineActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_email);
        dialog.setCancelable(false);
        //ini adalah bagian matur fit, atas bawah kiri nya
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes, then widens the dialog to full width with content
        // height. Pan mode keeps the focused field visible when the keyboard opens.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        //---------------------------------------------------

        final AppCompatButton btnsave =  dialog.findViewById(R.id.btn_save);
        AppCompatButton btncancle =  dialog.findViewById(R.id.btn_cancle);
        final EditText editTextemail = dialog.findViewById(R.id.send_email);
        // Prefilled with the login email from preferences, which may be empty.
        editTextemail.setText(UserEmail);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                /*Check Value*/

                strEmail = editTextemail.getText().toString();

                // Only an empty field is rejected; spaces count as text. The dialog stays open
                // after the toast.
                if (strEmail.length() == 0) {

                    TastyToast.makeText(getApplication(),"กรุณาระบุ E-mail",TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);

                } else {

                    // strEmail is already set at this point, so the request queued through
                    // LoadSendToEmail sends the typed address.
                    LoadSendToEmail();
                    dialog.dismiss();
                    dialog.cancel();

                }

            }
        });
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Full-screen dialog for drawing a signature before the slip email. Next saves the drawing,
     * and Skip continues without one; both lead to ShowDialog.
     */
    private void ShowDialogDrawSignature() {

        // Resetting these values means a signature or address from an earlier send is never
        // reused.
        strPathSignature = "";
        strEmail = "";
        StatusDrawSignaTure = false;
        /*Remove ToHeader*/

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = LayoutInflater.from(SlipOnlineActivity.this);
        final View view = factory.inflate(R.layout.dialog_draw_signature_slip, null);
        dialog.setContentView(view);
        // A transparent window background with MATCH_PARENT in both directions lets the layout
        // fill the whole screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = dialog.getWindow();

        // Back and outside taps do nothing. The close icon, which is brought in front of the other
        // views, is the only way out besides Skip and Next.
        dialog.setCancelable(false);

        window.setAttributes(lp);
        dialog.show();

        ImageView cancle = dialog.findViewById(R.id.cancel);
        cancle.bringToFront();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                dialog.dismiss();

            }
        });

        final AppCompatButton clear = dialog.findViewById(R.id.clear);
        final AppCompatButton btn_next = dialog.findViewById(R.id.btn_next);
        final AppCompatButton btn_skip = dialog.findViewById(R.id.skip);

        //Signature Pad
        final SignaturePad signaturePad = dialog.findViewById(R.id.signature_pad);
        // Keeps StatusDrawSignaTure in step with the pad. Starting a new stroke sets it false
        // until SignaturePad calls onSigned again.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

                StatusDrawSignaTure = false;

            }

            @Override
            public void onSigned() {

                StatusDrawSignaTure = true;
            }

            @Override
            public void onClear() {

                StatusDrawSignaTure = false;
            }
        });

        //Set Button Draw
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        // Skipping clears the signature path, so sendToEmail sends an empty strSignature, and the
        // email dialog opens next.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strPathSignature = "";
                ShowDialog();
                dialog.cancel();
                dialog.dismiss();

            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While no completed signature exists, the tap does nothing and shows no message.
                if (StatusDrawSignaTure) {

                    Bitmap Bitamap = signaturePad.getSignatureBitmap();
                    // The pad's bitmap goes through CustomApplication.EncodeSignature, and the
                    // returned bitmap is what gets saved as JPEG.
                    Bitamap = CustomApplication.EncodeSignature(Bitamap);
                    boolean statusaddSignatureGallery = addJpgSignatureToGallery(Bitamap);
                    // On success the email dialog follows. On failure the signature dialog closes
                    // with a toast, and strPathSignature stays empty.
                    if (statusaddSignatureGallery) {
                        dialog.cancel();
                        dialog.dismiss();
                        ShowDialog();

                    } else {
                        dialog.cancel();
                        dialog.dismiss();
                        Toast.makeText(getApplication(), "ผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        });

    }

    /**
     * Year-and-company picker for tax documents. Picking a year loads its companies into the
     * dialog's list, and the search button moves on to the email step once a company is marked.
     */
    private void ShowDialogSearchTwi() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_year_twi);
        dialog.setCancelable(true);
        //ini adalah bagian matur fit, atas bawah kiri nya
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //---------------------------------------------------

        final Button search_data = dialog.findViewById(R.id.btn_search);
        final ImageView cancel = dialog.findViewById(R.id.cancel);

        final Spinner spinner = dialog.findViewById(R.id.spinner_year);
        // ArrayAdapter fills each row from the item's toString(). The spinner works on
        // arrayYearTwis directly, not on a copy.
        ArrayAdapter<ArrayYearTwi> adapter = new ArrayAdapter<ArrayYearTwi>(this, R.layout.custom_spinner_item, arrayYearTwis);
        spinner.setAdapter(adapter);


        // Rebinding these fields makes SearchGetComp50Twi, whose response may arrive later, update
        // the views of this dialog.
        textNoComp = dialog.findViewById(R.id.nocomp);
        /*ListComp*/
        listComp = dialog.findViewById(R.id.list_comp);
        listComp.setItemAnimator(new DefaultItemAnimator());
        listComp.setHasFixedSize(true);
        listComp.setNestedScrollingEnabled(false);

        listComp.setItemViewCacheSize(20);
        listComp.setDrawingCacheEnabled(true);
        listComp.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Spinner reports its initial selection once laid out. Opening the dialog therefore starts
        // a company search right away, unless the first year's id is "0".
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                // this is your selected item
                ArrayYearTwi arrayYearTwi = (ArrayYearTwi) parent.getSelectedItem();
                YearTwi = arrayYearTwi.getId();

                // An id of "0" only hides the list. Companies loaded for a previous year stay in
                // arrayCompTwis, but the search button rejects "0" before reading them.
                if (YearTwi.equals("0")) {

                    /*Set GONE*/

                    listComp.setVisibility(View.GONE);

                } else {

                    listComp.setVisibility(View.VISIBLE);
                    LoadSearchGetComp50Twi();

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // another interface callback
            }
        });



        // Validates the year, then requires at least one company with status "1" before opening
        // the email dialog.
        search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                /*Check Value*/

                if (YearTwi.length() == 0||YearTwi.equals("0")) {

                    TastyToast.makeText(getApplication(),"กรุณาระบุรอบปีเงินเดือน",TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                } else {

                    /*Check CHeck ComP*/
                    boolean CheckCheck=false;
                    // Stops at the first marked company. The statuses are not reset here, so they
                    // are sent as they stand.
                    for (int i=0; i<arrayCompTwis.size(); i++) {

                        ArrayCompTwi arrayCompTwi = arrayCompTwis.get(i);
                        if (arrayCompTwi.getStatus().equals("1")) {
                            CheckCheck = true;
                            break;
                        }


                    }

                    if (CheckCheck) {

                        /*Confrim SendAlert*/
                        dialog.dismiss();
                        dialog.cancel();
                        ShowDialogSendEmailTwi();

                    } else {

                        TastyToast.makeText(getApplication(),"กรุณาเลือกรายการที่ต้องการขอเอกสาร",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }

            }
        });

        // The close icon dismisses the dialog. Loaded years and companies stay in their fields.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Cancelable dialog that collects the address for tax documents. It reuses the slip email
     * layout but writes to EmailTwi.
     */
    private void ShowDialogSendEmailTwi() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_email);
        dialog.setCancelable(true);
        //ini adalah bagian matur fit, atas bawah kiri nya

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //---------------------------------------------------

        final AppCompatButton btnsave =  dialog.findViewById(R.id.btn_save);
        AppCompatButton btncancle =  dialog.findViewById(R.id.btn_cancle);
        final EditText editTextemail = dialog.findViewById(R.id.send_email);
        editTextemail.setText(UserEmail);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                /*Check Value*/

                EmailTwi = editTextemail.getText().toString();

                // Only an empty address is rejected. Anything else closes the dialog and starts
                // the send.
                if (EmailTwi.length() == 0) {

                    TastyToast.makeText(getApplication(),"กรุณาระบุ Email",TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                } else {
                    // The dialog closes before the spinner appears. EmailTwi is already set for
                    // SendEmailTwi's getParams.
                    dialog.dismiss();
                    LoadSendEmailTwi();

                }

            }
        });
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Clears every slip row's selection after a successful send, then redraws the list so the
     * checkboxes match.
     */
    private void StoponCheck() {

        for (int i=0; i<ArrayValueSalary.size(); i++) {

            ArrayValueSalary.get(i).setonCheck("-1");

        }

        // the salary adapter exists only after a successful salary load
        if (myAdapterSalary != null) {
            myAdapterSalary.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the base context with the fixed tag "th" before the activity inflates anything, so
     * resources resolve for that locale. Language is set to the same value.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        /*Get Temp Language*/
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    /**
     * Finds the views and reads login values before getValueIntent, which both writes to the
     * header views and starts the salary download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slip_online);
    /*Toobar Set Login */

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps preview and
        // on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        /*SharePerences*/
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing keys default to empty strings, so the requests and the email fields receive ""
        // instead of null.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        UserEmail = sp.getString("UserEmail", "");
        PathImage = sp.getString("Image_Profile", "");

        /*Single*/
        RippleGetTwi = findViewById(R.id.get_twi);

        /*ListView*/
        ListSalary = findViewById(R.id.list_salary);
        LayoutHead = findViewById(R.id.layout_head);
        // Asking the header for focus keeps it in view when the layout first appears.
        LayoutHead.requestFocus();
        LayoutHead.requestLayout();

        // The same RecyclerView settings are applied to listComp in ShowDialogSearchTwi.
        ListSalary.setItemAnimator(new DefaultItemAnimator());
        ListSalary.setHasFixedSize(true);
        ListSalary.setNestedScrollingEnabled(false);

        ListSalary.setItemViewCacheSize(20);
        ListSalary.setDrawingCacheEnabled(true);
        ListSalary.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        /*LayoutSim*/

        LayoutSim = findViewById(R.id.layout_sim);
        /*TextView*/
        textEmpID = findViewById(R.id.emp_id);
        textEmpName = findViewById(R.id.emp_name);
        textCompID = findViewById(R.id.comp_id);
        textStartWork = findViewById(R.id.start_work);
        dateQuery = findViewById(R.id.query_date);
        textNodeNameth = findViewById(R.id.node_name_th);

        /*TextViewSim*/
        textComSim = findViewById(R.id.com_name);
        textTelSim = findViewById(R.id.sim_tel_number);
        textPromotion = findViewById(R.id.promotion);
        textDetailPro = findViewById(R.id.promotion_text);

        // It must run after every header and SIM view has been found, because it sets their text
        // and visibility immediately.
        getValueIntent();

        //SelectableRound Profile
        ImageProfile = findViewById(R.id.image_emp);

        String url = PathImage;
        // An empty or failing URL shows the add-image drawable, and a successful load cross-fades
        // in over 1000 ms.
        Glide.with(SlipOnlineActivity.this).load(url)
                .error(R.drawable.bg_addimage).crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(ImageProfile);

        RippleGetTwi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap, or any tap after a year request that returned nothing, fetches
                // years from the server. Later taps reopen the search dialog with the cached
                // years.
                if (! (arrayYearTwis.size() > 0) ) {

                    GetValueYear();

                } else {

                    ShowDialogSearchTwi();
                }

            }
        });

    }

    /**
     * Notifies MyApplication, then runs the pause timeout check. Because onResume also runs right
     * after onCreate, CheckTimePause must tolerate an empty DateTimePause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        //CHECK TIME
        CheckTimePause();
    }

    /**
     * onStop, onPause and onDestroy all report activityPaused, so one trip to the background can
     * produce more than one call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Records the pause moment in the same "yyyy-MM-dd HH:mm:ss" layout CheckTimePause parses, for
     * example "14:05:09" as the time part.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        String cal_time = time.format(cal.getTime());
        String cal_date = date.format(cal.getTime());
        DateTimePause = cal_date+" "+cal_time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Back closes the screen directly, the same as the toolbar's up arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_sliponline, menu);
        return true;
    }

    /**
     * Handles two items: the up arrow closes the screen, and check_email starts the slip-sending
     * flow. Everything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.check_email) {

            // Starts the slip email flow with the selection check. The signature and address
            // dialogs follow only if a row is checked and the user confirms.
            OpenOnCheck();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }


}
