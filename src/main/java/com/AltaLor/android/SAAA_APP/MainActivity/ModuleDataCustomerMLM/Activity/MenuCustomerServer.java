/*
 * Base screen for one member's tabbed data: a subclass supplies the toolbar title and the tabs,
 * and onCreate builds the toolbar, the member line, the pager and the tab strip in that order. The
 * context is wrapped for the "th" language before the activity starts, and resume and pause are
 * reported to MyApplication.
 */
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
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * A member's tabs, opened from a row of SearchCustomerServer (MenuViewCustomerServer,
 * MenuEditDataCustomerServer): the toolbar shows the title and the member from the intent's
 * mlm_id, name and surname, the pager the tabs the screen adds.
 */
public abstract class MenuCustomerServer extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /** The toolbar title. */
    abstract String title();

    /** Adds the screen's tabs. */
    abstract void addTabs(ViewPagerAdapter adapter);

    /**
     * The subclass fills the adapter through addTabs before it is set on the pager, so its pages
     * exist when the pager first binds them.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addTabs(adapter);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context goes through SettingLanguage.wrap with "th" before super stores it, so
        // the resources this activity loads come from the wrapped context.
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_customer_server);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar_title TextView shows title() instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView textTitle = findViewById(R.id.toolbar_title);
        TextView textName = findViewById(R.id.cus_name);
        textTitle.setText(title());
        // The extras are joined with two spaces after the id, so "A1", "B", "C" shows "A1  B C"; a
        // missing extra is null and prints as "null".
        textName.setText(getIntent().getStringExtra("mlm_id") + "  " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("surname"));

        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen and returns to the one below it on the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with activityPaused in onPause.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
