/*
 * Shows the D/O approval screen with its two tabs, an up arrow that closes the screen, and resume
 * and pause reports to MyApplication. The tabs, in order, are the in-time D/Os and the late D/Os.
 * The locale is fixed to Thai before any view is inflated.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView.FragmentDoInTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView.FragmentDoOutTime;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Menu 32 and alert 14: two tabs, the D/Os in time (approve / not approve) and the late ones (read
 * only). The late tab loads when it becomes visible (setUserVisibleHint), so the pager keeps the
 * old FragmentPagerAdapter behaviour.
 */
public class ApproveDoActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Always Thai here, whatever language the user has saved.
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_do);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order sets the tab order: index 0 is in time and index 1 is late. The strings
        // passed here become the tab titles.
        adapter.addFrag(new FragmentDoInTime(), "D/O ในเวลา");
        adapter.addFrag(new FragmentDoOutTime(), "D/O เกินเวลา");
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        // Builds the tabs from the adapter's page titles and keeps the tab selection and page
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives both tabs an equal share of the bar's width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report this screen's foreground state to MyApplication, so the two
        // calls must stay paired.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
