/*
 * Hosts two tabs in a ViewPager bound to a TabLayout, with an anonymous pager adapter that builds
 * the waiting-upload fragment or the history fragment. After the pager is set up, the intent extra
 * "status" chooses which tab is shown first. The toolbar's up arrow closes the activity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Survey plans: the plans kept on the phone waiting to upload (tab 0) and the plans on the server
 * (tab 1). The extra "status" picks the tab that opens ("0" or "1").
 */
public class ListingDataExploreWaitUploadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_explore_wood);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only for pages the FragmentManager does not already
        // hold, so a new fragment is built on each call; position 0 is the waiting list and any
        // other position is the history.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentWaitUpload() : new FragmentHistory();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.text_explore_wait_upload : R.string.text_explore_history);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // A missing extra or any value other than "1" opens tab 0. The tab is chosen after
        // setupWithViewPager, so the tab strip follows the selection.
        String status = getIntent().getStringExtra("status");
        viewPager.setCurrentItem("1".equals(status) ? 1 : 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this activity and does not navigate to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
