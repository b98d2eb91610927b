/*
 * Hosts a two-tab screen fixed to the "th" locale: the context is wrapped before creation,
 * onCreate builds a pager holding FragmentCreateLeave and FragmentListLeave with tabs bound to it,
 * and both the back key and the toolbar home button go through one confirmation dialog before the
 * activity finishes. Lifecycle callbacks report resume and pause to MyApplication.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerSwipeable;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentCreateLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentListLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaveActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private CustomViewPagerSwipeable viewPager;
    private SharedPreferences spLanguage;
    private String Language;

    /**
     * Fragment pager adapter backed by two parallel lists; addFrag appends to both at once, so a
     * position indexes a fragment and its tab title together, and page order is the order of the
     * addFrag calls.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Cancel only dismisses the dialog and leaves the activity open, while confirm dismisses it
     * and then calls finish(); this is the only place the class calls finish().
     */
    private void AlertBack() {
        SweetAlertDialog pDialog = new SweetAlertDialog(LeaveActivity.this);
        pDialog.setTitleText("ยืนยัน!")
                .setContentText("คุณแน่ใจใช่หรือไม่ที่จะออกจากหน้านี้")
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
                        sDialog.dismiss();
                        finish();
                    }
                })
                .show();

    }

    /**
     * Fragments are added before setAdapter, so the count is already set when the pager first asks
     * for it; the first one added becomes tab 0.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentCreateLeave(), " บันทึกการลา ");
        adapter.addFrag(new FragmentListLeave(), " ค้นหารายการลา ");

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied here, before super.attachBaseContext, because the activity
        // resolves its resources from this base context; the language passed is the fixed "th".
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onBackPressed() {
        // The system back key is routed to the same confirmation as the home button, so neither
        // leaves the screen directly.
        AlertBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // With only two pages, a limit of 5 keeps both fragment views alive, so switching tabs
        // never tears either one down.
        viewPager.setOffscreenPageLimit(5);
        tabLayout = findViewById(R.id.tabs);
        // Binding runs after the adapter is set, so the tabs are built from getPageTitle; fixed
        // mode spreads the two tabs across the width.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy each report activityPaused, so one exit can report it up
        // to three times; onResume is the only callback that reports activityResumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; returning true consumes it, so
        // the dialog shows instead of the default up navigation.
        if (item.getItemId() == android.R.id.home) {
            AlertBack();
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
