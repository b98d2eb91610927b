/*
 * Builds a screen with an Up arrow in its toolbar and a tabbed pager of three fragments: the
 * inbox, the user's own documents and the history. Before anything else runs, the language saved
 * in the "TempLanguage" preferences is applied to the base context. onCreate then sets up the
 * toolbar, the pager and the tabs, in that order. Resume and pause are reported to MyApplication
 * so it can track whether this screen is in the foreground.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentHistoryWorkflow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentInboxWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentOutboxWorkflow;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Menu 15, alert type 9 and the app shortcut: the workflow inbox, my documents (outbox) and the
 * history as three tabs. The outbox and history load their search config through
 * setUserVisibleHint once started, so the pager keeps the old FragmentPagerAdapter behaviour and
 * all three pages: a tab tapped straight from the inbox is started before it is shown.
 */
public class ApproveWorkFlow extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Pages are added in tab order, so index 0 is the inbox the pager opens on. With an offscreen
     * limit of 2 and three pages, the pager keeps every page created from the first one, because
     * two pages beyond index 0 cover indexes 1 and 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentInboxWorkFlow(), " กล่องเข้า ");
        adapter.addFrag(new FragmentOutboxWorkflow(), " เอกสารของฉัน ");
        adapter.addFrag(new FragmentHistoryWorkflow(), " ประวัติ ");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Uses "th" when no language has been saved. The context is wrapped before super, so every
        // resource this activity loads resolves in that locale.
        String Language = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE).getString("Language", "th");
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_work_flow);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The pager gets its adapter before setupWithViewPager, because the tabs are built from
        // the adapter's pages and their titles.
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first colour is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.Blacktransparent), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow just finishes this activity and returns true to consume the
        // event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super on every resume; onPause reports the matching pause and passes the
        // application object.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
