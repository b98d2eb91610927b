/*
 * A full-screen consent prompt where the user must tap accept or decline, which posts the choice
 * with device identifiers to the server. The choice is saved in the TempPrivacy preferences only
 * after the server answers StatusID 1. The user is then sent to the PIN login or the main menu,
 * depending on the "type" extra. On any other status or unparsable JSON, a toast is shown and the
 * screen stays so the user can tap again, while network errors go to the shared Volley error
 * alert.
 */
package com.AltaLor.android.SAAA_APP.Privacy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends AppCompatActivity {
    private String StatusCheck;
    private Button btnOk,btnNo;
    private String type;
    private SharedPreferences spPrivacy;
    private SharedPreferences spLanguage;
    /**
     * This is static so the error listener can pass the language read in attachBaseContext, which
     * defaults to "th".
     */
    private static String Language;


    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(this.getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(this.getApplication());
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the locale-wrapped context is in place when setContentView
        // inflates the layout. Preferences are read from newBase because this activity's own base
        // context is not attached yet.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled; the user has to accept or decline.
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_privacy);

        spPrivacy = (getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE));
        btnOk = findViewById(R.id.btn_ok);
        btnNo = findViewById(R.id.btn_no);
        getIntent();
        type = getIntent().getStringExtra("type");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StatusCheck is a field because getParams and the success handler both read it
                // later, when the request runs. "1" means accepted and "0" means declined.
                StatusCheck = "1";
                SetPrivacy();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheck = "0";
                SetPrivacy();
            }
        });
    }


    private void SetPrivacy() {


        // Both identifiers are read once and held final for the anonymous request, which sends
        // them as form fields.
        final String MD5DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        final String Macaddress = CustomApplication.getMacAddress();

        StringRequest request = new StringRequest(Request.Method.POST, "https://app-api.example/application/index.php?mode=SavePrivacy", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws JSONException if StatusID is missing or not numeric. That
                    // lands in the catch and shows the same toast as a status other than 1.
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        SharedPreferences.Editor editorPrivacy = spPrivacy.edit();
                        editorPrivacy.putString("StatusCheck", StatusCheck);
                        // commit writes synchronously, so the saved choice is stored before the
                        // next screen starts.
                        editorPrivacy.commit();
                        CheckIten();
                    } else {
                        TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CustomApplication.AlertVollyError(PrivacyActivity.this.getApplication(), error, Language);
            }

        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("MD5DeviceId", MD5DeviceId);
                params.put("Macaddress", Macaddress);
                params.put("PrivacyStatus", StatusCheck);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this.getApplication()).addToRequestQueue(request);
    }

    private void CheckIten() {
        // Only "2" leads to the main menu. "1", any other value and a missing extra (null) all go
        // to the PIN login. finish() removes this screen in every branch, so Back from the next
        // screen does not return here.
        if ("1".equals(type)) {
            startActivity(new Intent(this, FormLoginPIN.class));
            finish();
        } else if ("2".equals(type)) {
            startActivity(new Intent(this, MainActivityMenu.class));
            finish();
        } else {
            startActivity(new Intent(this, FormLoginPIN.class));
            finish();
        }
    }
}
