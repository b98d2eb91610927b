/*
 * A settings screen with a language entry, a link to the privacy policy screen and a switch for
 * fingerprint use. The interface is always wrapped in Thai, and the language entry only shows a
 * message. The switch state is stored in the FingerprintScan preferences as "1" or "0". Turning
 * the switch on is saved only when USE_FINGERPRINT is already granted; otherwise the permission is
 * requested and the switch is reset. onCreate enables the switch only on API 23 or later when
 * fingerprint hardware is detected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    /**
     * Request code passed with the fingerprint permission request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;

    private MaterialRippleLayout rippleLanguage, ripplePrivacyPolicy;
    private SwitchMaterial switchFingerprint;
    private String Language;

    private SharedPreferences spLanguage, spFingerprint;
    private SharedPreferences.Editor editorFingerprint;

    private KeyguardManager mKeyguardManager;
    private FingerprintManager mFingerprintManager;

    /**
     * Rebuilt by CheckRequestPermissions and then handed to requestPermissions as an array.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Returns true only when USE_FINGERPRINT is granted. When it is not, the method also leaves
     * that permission in listPermissionsNeeded for the caller to request.
     */
    private boolean CheckRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.USE_FINGERPRINT);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language preferences are opened but not read; the locale is fixed to "th" whatever
        // TempLanguage holds.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        rippleLanguage = findViewById(R.id.ripple_language);
        ripplePrivacyPolicy = findViewById(R.id.ripple_privacy_policy);
        switchFingerprint = findViewById(R.id.switch_fingerprint);

        rippleLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the language entry changes nothing; it only shows a fixed message.
                Toast.makeText(getApplication(),"Application รองรับเฉพาะภาษาไทย", Toast.LENGTH_LONG).show();

            }
        });
        ripplePrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        spFingerprint = getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE);
        // Both the default "-1" and a stored "0" leave the switch off. The switch is set before
        // its listener is attached, so restoring the state writes nothing.
        String StatusUseFingerprintScan = spFingerprint.getString("StatusUseFingerprintScan", "-1");
        if(StatusUseFingerprintScan.equals("1")){
            switchFingerprint.setChecked(true);
        }
        switchFingerprint.setOnCheckedChangeListener(new SwitchMaterial.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // When the permission is granted, "1" is stored. Otherwise the permission is
                    // requested, but the switch is turned off whatever the outcome, so the user
                    // has to switch it on again after granting.
                    int res = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.USE_FINGERPRINT);
                    if (res == PackageManager.PERMISSION_GRANTED) {
                        editorFingerprint = spFingerprint.edit();
                        editorFingerprint.putString("StatusUseFingerprintScan", "1");
                    }else{
                        boolean CheckPermissions = CheckRequestPermissions();
                        if(!CheckPermissions){
                            ActivityCompat.requestPermissions(SettingActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                        }
                        Toast.makeText(getApplication(), "ไม่ได้เปิดใช้งานการรับรองความถูกต้องของลายนิ้วมือ", Toast.LENGTH_LONG).show();
                        // setChecked(false) fires this listener again with isChecked false. That
                        // nested call writes and commits "0" before this outer call writes and
                        // commits "0" again.
                        switchFingerprint.setChecked(false);
                        editorFingerprint = spFingerprint.edit();
                        editorFingerprint.putString("StatusUseFingerprintScan", "0");
                    }
                }else{
                    editorFingerprint = spFingerprint.edit();
                    editorFingerprint.putString("StatusUseFingerprintScan", "0");
                }
                // Each branch assigns a fresh editor before this point, so there is always one to
                // commit.
                editorFingerprint.commit();
            }
        });
        // FingerprintManager exists from API 23 (M). On older devices, or if querying the service
        // throws (for example on a null service), the switch stays disabled and unfocusable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                mFingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                if (!mFingerprintManager.isHardwareDetected()) {
                    switchFingerprint.setEnabled(false);
                    switchFingerprint.setFocusable(false);
                }else{
                    switchFingerprint.setEnabled(true);
                    switchFingerprint.setFocusable(true);
                }
            }catch(Exception e){
                e.printStackTrace();
                switchFingerprint.setEnabled(false);
                switchFingerprint.setFocusable(false);
            }
        }else{
            switchFingerprint.setEnabled(false);
            switchFingerprint.setFocusable(false);

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lifecycle reporting matches PrivacyPolicyActivity: pause, stop and destroy report
        // activityPaused, and resume reports activityResumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar up arrow closes this screen rather than navigating to a parent.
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
