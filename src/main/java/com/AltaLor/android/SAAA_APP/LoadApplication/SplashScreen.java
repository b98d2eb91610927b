package com.AltaLor.android.SAAA_APP.LoadApplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.HomeActivity;
import com.AltaLor.android.SAAA_APP.R;

/**
 * The launcher: shows the app's name for a moment, then opens the public home and closes itself,
 * so back on the home leaves the app.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
            }
        }, 1500);
    }
}
