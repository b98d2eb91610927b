/*
 * Lets the user forward a document to chosen recipients, with an optional extra email address and
 * a comment. onCreate reads the login token and user id from preferences, starts loading the list
 * of users who can be picked, and reads the document details passed in the Intent. Chips the user
 * adds or removes are mirrored into arrayUserForwardSaves. When the user confirms the send
 * button's dialog, that list becomes a JSON array and is posted with the token, user id, sys_doc,
 * email and comment. Both requests go through the shared Volley queue and share one progressDialog
 * field, which each response handler dismisses.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayUserForward;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayUserForwardSave;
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
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached with the document's details as Intent extras; finishes itself after any server reply to
 * a send, or on Back or Up.
 */
public class ForwardDataWorkFlow extends AppCompatActivity {

    private TextView textDocStory;
    private AppCompatButton btnSendForward;
    private EditText inputEmail;
    private EditText inputComment;

    private ChipsInput chipsInput;

    /**
     * Suggestions for the chips input, replaced as a whole each time getDataUserForward runs.
     */
    private List<ArrayUserForward> arrayUserForwards = new ArrayList<>();
    /**
     * Recipients currently shown as chips, kept in the order they were added; the send button
     * reads only this list, not the chips view.
     */
    private ArrayList<ArrayUserForwardSave> arrayUserForwardSaves = new ArrayList<>();

    /**
     * Request body for the forward call, rebuilt on each send click and read later by
     * SendForWard's getParams.
     */
    private JSONArray jsonArray = new JSONArray();

    private SharedPreferences sp;

    private String UserID;
    private String TOKEN;

    /**
     * Held in a field so the Volley callbacks can dismiss it; each Load method replaces it, so a
     * callback dismisses whichever dialog was shown last.
     */
    private ProgressDialog progressDialog;

    private SharedPreferences spLanguage;
    private String Language;

    private String box_id;  // รับค่า
    private String doc_story;  // รับค่า
    private String sys_doc;  // รับค่า
    private String box_type_name; //รับค่า
    private String flow_config; //รับค่า
    private String user_create; //รับค่า
    private String sent_date; // รับค่า
    private String sent_time; // รับค่า
    private String displayDoc; // รับค่า
    private String comment; // รับค่า
    private String doc_type_id; // รับค่า
    private String step_number; // รับค่า
    private String app_integrate; // รับค่า
    private String seq_integrate; // รับค่า
    private String ref_link; // รับค่า
    private String intent_status; // รับค่า

    /**
     * Captured from the inputs only when the confirm button is pressed, so SendForWard's getParams
     * sends what was typed at that moment.
     */
    private String otheremail;
    private String comments;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The preferences handle is kept, but the locale passed on is always the literal "th".
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        // Wrapping before super lets every resource this activity loads resolve against the chosen
        // locale.
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so Back never goes through any other back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_data_work_flow);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);    //hide the title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing keys fall back to empty strings, which are then sent as TOKEN and User_id.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");


        chipsInput = findViewById(R.id.chips_input);
        btnSendForward = findViewById(R.id.send_forward);
        inputEmail = findViewById(R.id.email);
        inputComment = findViewById(R.id.input_comment);
        // Paired with the raw input type below, the keyboard shows a Done action instead of
        // inserting new lines.
        inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        textDocStory = findViewById(R.id.doc_story);
        // The request starts only after a short delay on another thread, so getIntentValue below
        // has already run and set the document text by the time the user list arrives.
        LoadgetUserForward();
        // Every extra read there must be present; a missing one makes new String(null) throw
        // NullPointerException and onCreate stops.
        getIntentValue();  // รับค่าจาก Intent

        // If registering the listener throws, the trace is printed and the activity carries on,
        // but chips would then never reach arrayUserForwardSaves.
        try {

            chipsInput.addChipsListener(new ChipsInput.ChipsListener() {
                @Override
                public void onChipAdded(ChipInterface chip, int newSize) {
                    // The chip id is stored as a string so removal can match it with equals.
                    arrayUserForwardSaves.add(new ArrayUserForwardSave(chip.getId().toString(), chip.getLabel()));
                }

                @Override
                public void onChipRemoved(ChipInterface chip, int newSize) {
                    // keep the saved recipients in step with the chips shown
                    String removedId = chip.getId().toString();
                    // Scans from the end and stops at the first match, so if the same id was added
                    // twice only the latest entry is removed; with ids [3, 5, 3] removing 3 leaves
                    // [3, 5].
                    for (int i = arrayUserForwardSaves.size() - 1; i >= 0; i--) {
                        if (removedId.equals(arrayUserForwardSaves.get(i).getId())) {
                            arrayUserForwardSaves.remove(i);
                            break;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence text) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSendForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int getArrayUserForwardSaves = arrayUserForwardSaves.size();
                // A fresh array each click stops recipients from an earlier click from being sent
                // twice.
                jsonArray = new JSONArray();
                for (int i = 0; i < getArrayUserForwardSaves; i++) {
                    final ArrayUserForwardSave arrayUserForwardSave = arrayUserForwardSaves.get(i);
                    final JSONObject obj = new JSONObject();
                    // A failed put is only printed, and the object is still appended, possibly
                    // without one of its keys.
                    try {
                        obj.put("user_id", arrayUserForwardSave.getId());
                        obj.put("user_name", arrayUserForwardSave.getLabel());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With two chips "7"/"A" and "9"/"B" this yields
                    // [{"user_id":"7","user_name":"A"},{"user_id":"9","user_name":"B"}].
                    jsonArray.put(obj);
                }

                // With no chips the send is refused with a toast and no dialog or request follows.
                if (jsonArray.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาระรายชื่อที่ต้องการจะ forward", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                } else {
                    new SweetAlertDialog(ForwardDataWorkFlow.this)
                            .setTitleText("ยืนยัน!")
                            .setContentText("คุณต้องการส่งเอกสารนี้ใช่หรือไม่?")
                            .setCancelText("ยกเลิก")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .showCancelButton(true)
                            .setConfirmText("ยืนยัน")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Both inputs must be read before LoadSendForWard, since the
                                    // request's getParams reads these fields and not the views.
                                    comments = inputComment.getText().toString();
                                    otheremail = inputEmail.getText().toString();
                                    LoadSendForWard();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable spinner, then loads the user list; the spinner stays until a response
     * or error callback dismisses it.
     */
    private void LoadgetUserForward() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // call new thread
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 100 ms pause before posting; an interruption is ignored and the request is
                    // still made.
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataUserForward();
                    }
                });
            }
        });
        thread.start();

    }

    /**
     * Same delayed pattern as LoadgetUserForward, but for the send; it overwrites progressDialog
     * with a new spinner titled for sending mail.
     */
    private void LoadSendForWard() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.sendmail));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // call new thread
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SendForWard();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts the forward as form fields; the reply must be JSON with an integer StatusID.
     */
    private void SendForWard() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=send_forward",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                      Log.e("test", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            int StatusID = jsonObj.getInt("StatusID");

                            // StatusID 1 means success; the dialog cannot be cancelled, so the
                            // only way on is its button, which closes the activity.
                            if (StatusID == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(ForwardDataWorkFlow.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("สำเร็จ!");
                                pDialog.setContentText("Forward เอกสารให้ผู้รับเรียบร้อยแล้ว");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                });
                                pDialog.show();

                            } else {
                                progressDialog.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(ForwardDataWorkFlow.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ขั้นตอนการ forward ผิดพลาด กรุณาลองใหม่อีกครั้ง");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                });
                                pDialog.show();
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // NoConnectionError is tested before NetworkError because it is a subtype of it in
                // Volley; in the other order it would get the general network message.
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
                    // Error types not listed here only dismiss the spinner, with no message to the
                    // user.
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", sys_doc);
                params.put("otheremail", otheremail);
                params.put("comments", comments);
                // The recipient list travels as one JSON string inside a form field.
                params.put("array_forward", jsonArray.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ForwardDataWorkFlow.this).addToRequestQueue(strReq);
    }

    /**
     * Fetches the users who can be forwarded to and gives them to the chips input for suggestions.
     */
    private void getDataUserForward() {
        // Reset before the request, so a failed load leaves the chips without any earlier
        // suggestions to reuse.
        arrayUserForwards = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=getUserForward",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int StatusID = jsonObj.getInt("StatusID");
                            if (StatusID == 1) {

                                // A local array, not the field, so loading users does not touch
                                // the pending forward body.
                                JSONArray jsonArray = jsonObj.getJSONArray("array_user");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject subObj = jsonArray.getJSONObject(i);
                                    final String user_id;
                                    final String user_name;
                                    //รับค่า JSONArray
                                    user_id = subObj.getString("user_id");
                                    user_name = subObj.getString("user_name");
                                    arrayUserForwards.add(new ArrayUserForward(user_id, user_name));
                                }

                                // Set only after the whole array parsed, so the chips never see a
                                // half-built list.
                                chipsInput.setFilterableList(arrayUserForwards);

                            } else {
                                // A non-1 StatusID dismisses the spinner and shows an info toast,
                                // leaving the user list empty.
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Same error mapping as in SendForWard, with NoConnectionError caught before its
                // parent NetworkError.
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
            protected Map<String, String> getParams() {
                // Only the token and user id are sent; the reply does not depend on the document.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(ForwardDataWorkFlow.this).addToRequestQueue(strReq);
    }
    /**
     * Copies the document's details from the Intent into fields and shows the story text; only
     * sys_doc is later sent by this screen.
     */
    private void getIntentValue() {
        final Intent intent = getIntent();
        box_id = new String(intent.getStringExtra("box_id"));
        doc_story = new String(intent.getStringExtra("doc_story"));
        sys_doc = new String(intent.getStringExtra("sys_doc"));
        box_type_name = new String(intent.getStringExtra("box_type_name"));

        flow_config = new String(intent.getStringExtra("flow_config"));
        user_create = new String(intent.getStringExtra("user_create"));
        sent_date = new String(intent.getStringExtra("sent_date"));
        sent_time = new String(intent.getStringExtra("sent_time"));
        displayDoc = new String(intent.getStringExtra("displayDoc"));

        comment = new String(intent.getStringExtra("comment"));
        doc_type_id = new String(intent.getStringExtra("doc_type_id"));  // รับค่า doc_type_id
        step_number = new String(intent.getStringExtra("step_number"));
        app_integrate = new String(intent.getStringExtra("app_integrate"));

        seq_integrate = new String(intent.getStringExtra("seq_integrate"));
        ref_link = new String(intent.getStringExtra("ref_link"));
        intent_status = new String(intent.getStringExtra("intent_status"));

        // Needs textDocStory, so this must run after findViewById in onCreate.
        textDocStory.setText(doc_story);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop, onDestroy and onPause all report a pause, so the application is told more than
        // once as the activity goes away; only onResume reports it active again.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar closes this activity just like Back; other items go to the default
        // handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
