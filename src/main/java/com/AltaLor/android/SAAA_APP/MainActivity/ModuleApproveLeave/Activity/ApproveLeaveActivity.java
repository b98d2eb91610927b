/*
 * Shows leave approval as two tabs: requests waiting at index 0 and the approval history at index
 * 1. An up arrow closes the screen. The locale comes from the user's saved language instead of a
 * fixed one. Resume and pause are reported to MyApplication so the app can track whether a screen
 * is in front.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView.FragmentHistoryApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView.FragmentInboxApproveLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Menu 10, alert type 6 and the app shortcut: the leave requests waiting for approval and the
 * approval history as two tabs. Both fragments load their search config through
 * setUserVisibleHint, so the pager keeps the old FragmentPagerAdapter behaviour.
 */
public class ApproveLeaveActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Page order sets the tab order, and the strings become the tab titles, spaces included.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentInboxApproveLeave(), " รายการรออนุมัติ ");
        adapter.addFrag(new FragmentHistoryApproveLeave(), " ประวัติการอนุมัติ ");
        viewPager.setAdapter(adapter);
    }

    /**
     * The fragments pick Thai or English from the saved language, so the resources follow it too.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Read through newBase because this activity's own context is not attached yet. When no
        // language has been saved, "th" is used.
        String Language = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE).getString("Language", "th");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_leave);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        // Builds one tab per adapter page from its title and keeps the tabs and pages in step.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode splits the bar's width evenly between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with activityPaused in onPause, so MyApplication sees each foreground
        // period begin and end.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
