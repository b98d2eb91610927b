/*
 * Shows two search fragments, ship loads and yard, in a ViewPager under a fixed TabLayout inside a
 * Thai-locale context. The toolbar's up arrow closes the screen. Each resume and pause is reported
 * to MyApplication.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLarn;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLoadShip;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Menu 44, second choice: impurities of ship loads and of the yard (larn), as two tabs.
 */
public class ReceiveLoadShipActivity extends AppCompatActivity {

    /**
     * Called before onCreate, so the layout and strings inflated later already resolve through the
     * Thai-wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_load_ship);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow shown only when an action bar exists;
        // setSupportActionBar with the toolbar is what provides it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter comes from StockTransfer, and the order of addFrag sets the page order:
        // index 0 is ship loads and index 1 is the yard.
        StockTransfer.ViewPagerAdapter adapter = new StockTransfer.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentSearchLoadShip(), "ตรวจสิ่งเจือปนเรือ");
        adapter.addFrag(new FragmentSearchLarn(), "ตรวจสิ่งเจือปนลาน");
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's pages and titles, so it must run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED spreads the two tabs evenly across the width instead of making them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; finish() closes this screen and returns to
        // the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported only after super.onResume(), so the activity is already resumed when
        // MyApplication is told.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike activityResumed, the pause report passes the Application object.
        MyApplication.activityPaused(getApplication());
    }
}
