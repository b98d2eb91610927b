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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerPerformanceFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Edits one FSC customer, opened from a row of SearchEditCustomerFSC: profile, plans, cutting capacity and QWS links as four tabs. The fragments read customer_id and the other extras from this screen's intent.
 */
public class EditDataCustomerFSC extends AppCompatActivity {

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
        ((TextView) findViewById(R.id.toolbar_title)).setText("แก้ไขข้อมูลลูกค้า FSC");
        ((TextView) findViewById(R.id.cus_name)).setText(getIntent().getStringExtra("customer_id"));

        ViewPager viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentEditDataCustomerProfileFSC(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentEditDataCustomerPlanFSC(), " แปลงปลูก ");
        adapter.addFrag(new FragmentEditCustomerPerformanceFSC(), " กำลังการตัด ");
        adapter.addFrag(new FragmentEditCustomerQWS(), " QWS ");
        viewPager.setAdapter(adapter);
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
