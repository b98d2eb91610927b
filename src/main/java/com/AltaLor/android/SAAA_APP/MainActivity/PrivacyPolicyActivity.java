/*
 * Lets the user accept or decline the privacy policy and switch the interface language between
 * Thai and English. attachBaseContext reads the stored language before onCreate runs. onCreate
 * then restores the saved privacy choice into two radio buttons before it attaches their
 * listeners. Checking either button sets StatusCheck and calls LoadSetPrivacy, which shows a
 * blocking spinner and then runs SetPrivacy on the main thread to POST the choice; only a reply
 * with StatusID 1 saves it to the TempPrivacy preferences. Choosing a different language rewrites
 * the TempLanguage preferences and restarts the activity so the new locale takes effect.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Filled by attachBaseContext. Because it is static, every instance of this activity shares
     * the last values read. Language is the locale code passed to SettingLanguage.wrap and to the
     * error helper.
     */
    private static String Language;
    /**
     * The language dialog index stored as text: "0" means Thai, and any other value is treated as
     * English.
     */
    private static String LanguageID;
    /**
     * Privacy choice as text: "1" means accepted, "0" means declined, and "-1" means nothing has
     * been saved yet. The radio listeners set it before a save, and it is sent as PrivacyStatus.
     */
    private String StatusCheck;
    /**
     * Index highlighted in the language dialog; it changes on each tap but is only applied when
     * the positive button is pressed.
     */
    private int checkedItem;

    private SharedPreferences spLanguage, spPrivacy;
    private SharedPreferences.Editor editorLanguage;

    private ProgressDialog progressDialog;
    private ImageView ImageLanguage;

    private MaterialRippleLayout LayoutSettingLanguage;
    private RadioButton privacyOk, privacyNo;

    /**
     * Shows a non-cancelable spinner, then reaches SetPrivacy through a 100 ms worker-thread sleep
     * and a post back, so the dialog is drawn before the request is built. The Handler is created
     * on the calling UI thread, which is why the posted runnable runs there.
     */
    private void LoadSetPrivacy() {
        progressDialog = new ProgressDialog(PrivacyPolicyActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // An interruption is swallowed, and the post still happens.
                    Thread.sleep(100);
                }catch(Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SetPrivacy();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the device ID, MAC address and current StatusCheck as a form POST through the shared
     * Volley queue. Each outcome (StatusID 1, any other StatusID, unparsable JSON or a network
     * error) dismisses the spinner opened by LoadSetPrivacy, so any new branch needs its own
     * dismiss.
     */
    private void SetPrivacy(){
        final String StrDeviceId = CustomApplication.getDeviceId(getApplicationContext());
        final String StrMacaddress = CustomApplication.getMacAddress();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/application/index.php?mode=SavePrivacy", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Only a confirmed save is written locally. On any other outcome the
                    // preference keeps its old value while StatusCheck in memory already holds the
                    // new choice.
                    if (StatusID == 1) {
                        progressDialog.dismiss();
                        SharedPreferences.Editor editor = spPrivacy.edit();
                        editor.putString("StatusCheck", StatusCheck);
                        // commit writes synchronously, so the stored value is in place before the
                        // success toast appears.
                        editor.commit();
                        TastyToast.makeText(getApplication(), "บันทึกข้อมูลเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    }else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplication(), "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("MD5DeviceId", StrDeviceId);
                params.put("Macaddress", StrMacaddress);
                params.put("PrivacyStatus", StatusCheck);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(strReq);
    }
    /**
     * Shows Thai/English as a single-choice list preselected from LanguageID. Confirming a
     * different index writes LanguageID and the matching locale code, then restarts this activity.
     * For example, with LanguageID "0" the user picks English (which is 1), so "1" and "en" are
     * stored. Confirming the current index only closes the dialog.
     */
    private void ShowDialogSettingLanguage() {
        // Expects LanguageID to be numeric; this class only stores "0" or "1" and defaults to "0".
        checkedItem = Integer.parseInt(LanguageID);
        String[] ItemLanguage = {"Thailand", "English"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyPolicyActivity.this);
        builder.setTitle("เลือกภาษา / Language");
        builder.setSingleChoiceItems(ItemLanguage, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedItem = which;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.text_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String ItemSelect = String.valueOf(checkedItem);
                if(!ItemSelect.equals(LanguageID)) {
                    spLanguage = getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
                    editorLanguage = spLanguage.edit();
                    editorLanguage.putString("LanguageID", ItemSelect);
                    // Only index 0 maps to "th"; every other index maps to "en".
                    if(ItemSelect.equals("0")){
                        editorLanguage.putString("Language", "th");
                    }else{
                        editorLanguage.putString("Language", "en");
                    }
                    editorLanguage.commit();
                    // The restart is what applies the change: the new instance's attachBaseContext
                    // rereads TempLanguage and wraps its context in the new locale.
                    Intent intent = new Intent(PrivacyPolicyActivity.this, PrivacyPolicyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.text_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        LanguageID = spLanguage.getString("LanguageID", "0");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        spPrivacy = getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE);
        // The default "-1" falls into the last branch below and leaves both buttons unchecked.
        StatusCheck = spPrivacy.getString("StatusCheck", "-1");
        ImageLanguage = findViewById(R.id.ic_language);
        privacyOk = findViewById(R.id.check_privacy);
        privacyNo = findViewById(R.id.no_check_privacy);
        LayoutSettingLanguage = findViewById(R.id.setting_language);
        LayoutSettingLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSettingLanguage();
            }
        });
        // Any LanguageID other than "0" shows the English icon.
        if(LanguageID.equals("0")){
            ImageLanguage.setImageResource(R.drawable.ic_thai);
        }else{
            ImageLanguage.setImageResource(R.drawable.ic_english);
        }
        // Restores the saved choice before the listeners are attached, so this step does not
        // trigger a save.
        if(StatusCheck.equals("0")){
            privacyNo.setChecked(true);
            privacyOk.setChecked(false);
        }else if(StatusCheck.equals("1")){
            privacyNo.setChecked(false);
            privacyOk.setChecked(true);
        }else{
            privacyOk.setChecked(false);
            privacyNo.setChecked(false);
        }
        privacyOk.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the change to checked starts a save; an uncheck event does nothing.
                if(isChecked){
                    StatusCheck = "1";
                    LoadSetPrivacy();
                }
            }

        });
        privacyNo.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // Mirrors the accept listener with "0" and goes through the same spinner and
                    // request path.
                    StatusCheck = "0";
                    LoadSetPrivacy();
                }
            }
        });
    }
    /**
     * onPause, onStop and onDestroy each report activityPaused, and only onResume reports
     * activityResumed, so a normal exit reports the pause several times.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes this screen rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
