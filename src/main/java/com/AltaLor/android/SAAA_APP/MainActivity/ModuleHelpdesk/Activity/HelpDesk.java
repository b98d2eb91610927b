/*
 * Hosts the two helpdesk tabs in a ViewPager. onCreate sets up the toolbar with an up arrow,
 * registers the report fragment first and the tracking fragment second, and links the tab strip to
 * the pager. Tabs and pages therefore stay in the same order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView.FragmentReportProblem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView.FragmentTrackingProblem;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Menu 19 (Helpdesk): report an IT problem and follow the problems reported, as two tabs. The pager
 * makes both fragments at once, and each loads its helpdesk config when its view is made.
 */
public class HelpDesk extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before onCreate inflates anything, so whatever
        // SettingLanguage.wrap applies for "th" is already in effect for every resource this
        // activity loads.
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        viewPager = findViewById(R.id.viewpager);
        // Page order follows the addFrag calls: index 0 reports a problem and index 1 follows the
        // problems already reported.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentReportProblem(), "แจ้งปัญหา");
        adapter.addFrag(new FragmentTrackingProblem(), "ติดตามปัญหา");
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives both tabs an equal share of the width instead of a scrolling strip. The
        // two colours are for unselected and then selected tab text.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this activity, which returns to whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activityResumed here and activityPaused in onPause are kept as a pair, so each resume
        // reported to MyApplication is followed by a pause report.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
