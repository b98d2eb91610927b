package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditProfileServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentListEditAddressServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditPerformancServer;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Editing a member, opened from a row of SearchCustomerServer: the profile, the home address with
 * the plots, and the member's cars as three tabs. The fragments read mlm_id, name, surname,
 * id_card and path from this screen's intent.
 */
public class MenuEditDataCustomerServer extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentEditProfileServer(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentListEditAddressServer(), " ที่อยู่/แปลงปลูก ");
        adapter.addFrag(new FragmentEditPerformancServer(), " ข้อมูลรถ ");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_customer_server);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView textTitle = findViewById(R.id.toolbar_title);
        TextView textName = findViewById(R.id.cus_name);
        textTitle.setText("แก้ไขข้อมูลสมาชิก");
        textName.setText(getIntent().getStringExtra("mlm_id") + "  " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("surname"));

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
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
