package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * One FSC customer's tabs (ViewDataCustomerFSC, EditDataCustomerFSC): the toolbar shows the title
 * and the intent's customer_id, the pager the tabs the screen adds.
 */
public abstract class DataCustomerFSC extends AppCompatActivity {

    /** The toolbar title. */
    abstract String title();

    /** Adds the screen's tabs. */
    abstract void addTabs(ViewPagerAdapter adapter);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_customer_fsc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title());
        ((TextView) findViewById(R.id.cus_name)).setText(getIntent().getStringExtra("customer_id"));

        ViewPager viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addTabs(adapter);
        viewPager.setAdapter(adapter);
        // The tabs after the first load in setUserVisibleHint once started: all pages are kept,
        // so a tab tapped straight from the first is started before it is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
