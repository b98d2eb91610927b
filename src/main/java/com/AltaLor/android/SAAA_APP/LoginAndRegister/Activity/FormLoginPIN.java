/*
 * Shows a two-tab log-in screen whose base context is wrapped by SettingLanguage for "th". Each
 * time a tab is selected, the fragment in R.id.container is swapped: position 0 gives the PIN
 * keypad and any other position the account form. The screen also reports its pause and resume to
 * MyApplication.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.FragmentView.FragmentLoginAccount;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.FragmentView.FragmentLoginPIN;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Host of the log-in screens: the PIN keypad (FragmentLoginPIN, first tab) and the account form
 * (FragmentLoginAccount, second tab). Opened by HomeActivity, PrivacyActivity, FormSetPINConfirm,
 * logout and expired sessions.
 */
public class FormLoginPIN extends AppCompatActivity {
    private TabLayout tabLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_login_pin);
        tabLayout = findViewById(R.id.tabs);
        // The first tab added is selected at once, before the listener below exists, so that
        // selection shows no page; the ShowPage(0) call further down makes up for it.
        tabLayout.addTab(tabLayout.newTab().setText("รหัส PIN"));
        tabLayout.addTab(tabLayout.newTab().setText("บัญชีผู้ใช้"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ShowPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After a recreation the fragment manager puts back the fragment that was shown, so a new
        // one is added only on a fresh start.
        if (savedInstanceState == null) {
            ShowPage(0);
        }
    }

    private void ShowPage(int position) {
        Fragment fragment = position == 0 ? new FragmentLoginPIN() : new FragmentLoginAccount();
        // replace drops whatever fragment is there, so each tab switch builds a fresh fragment and
        // nothing typed in the other tab survives.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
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
}
