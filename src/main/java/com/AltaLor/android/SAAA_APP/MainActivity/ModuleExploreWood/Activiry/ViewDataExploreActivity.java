/*
 * Shows one survey plan in two tabs, built by an anonymous pager adapter: the plan detail fragment
 * first and the cost fragment second. The activity passes no data to the fragments itself, and it
 * always opens on the detail tab because it never calls setCurrentItem. The toolbar's up arrow
 * closes it.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentDetailCost;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentDetailPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

/**
 * One survey plan: its detail (tab 0) and its cost (tab 1). The fragments read the plan the
 * caller put in the TempDataEdit… preferences and the extra "type" (offline, online).
 */
public class ViewDataExploreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the listing screen's layout, so it relies on the same toolbar, viewpager and tabs
        // ids.
        setContentView(R.layout.activity_listing_explore_wood);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // Position 0 builds FragmentDetailPlan and any other position builds FragmentDetailCost;
        // getCount limits the pager to these two pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentDetailPlan() : new FragmentDetailCost();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.text_explore_detail_plan : R.string.text_explore_detail_cost);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this activity; other menu items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
