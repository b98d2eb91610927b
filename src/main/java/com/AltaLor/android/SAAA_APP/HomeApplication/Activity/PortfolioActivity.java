/*
 * Shows two fragments in a swipeable pager with a fixed tab strip above it. setupViewPager fills
 * the inner ViewPagerAdapter. onCreate then links the tabs to the pager and restyles the tab
 * labels by reaching into the tab strip's child views. The selected label is bold in the
 * kanit_light font and the others are normal.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerSwipeable;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentViewPortfolioCustomerOld;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentViewPortfolioCustomerPresent;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PortfolioActivity extends AppCompatActivity {
    private CustomViewPagerSwipeable viewPager;
    private TabLayout tabLayout;

    /**
     * Fragments are added in tab order, so position 0 is FragmentViewPortfolioCustomerPresent and
     * position 1 is FragmentViewPortfolioCustomerOld. The adapter is filled before setAdapter
     * because the pager reads getCount at that point.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentViewPortfolioCustomerPresent()," ผลงานปัจจุบัน ");
        adapter.addFrag(new FragmentViewPortfolioCustomerOld()," ปฏิทินผลงานย้อนหลัง ");
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFrag appends
     * to both, so their sizes always match, and a position outside 0 to size-1 throws from get.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // With only two pages, a limit of 5 keeps both fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(5);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.White), getResources().getColor(R.color.White));
        // Assumes the tab strip is child 0 of TabLayout, each tab in it is a LinearLayout, and the
        // label is that tab's child 1. The first tab is bolded here by hand because the listener
        // below is added after that tab is already selected, so it gets no callback for it.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout vgTab = (LinearLayout) vg.getChildAt(0);
        TextView child = (TextView) vgTab.getChildAt(1);
        child.setTypeface(child.getTypeface(), Typeface.BOLD);
        // One font is loaded once and shared by both callbacks, which differ only in style: bold
        // when selected, normal when not.
        Typeface LightView = ResourcesCompat.getFont(getApplication(), R.font.kanit_light);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView child = (TextView) vgTab.getChildAt(1);
                // The text size is set to the same dimension in both states, so only the weight
                // changes between selected and unselected tabs.
                child.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
                child.setTypeface(LightView, Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView child = (TextView) vgTab.getChildAt(1);
                child.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
                child.setTypeface(LightView, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

    }
    /**
     * The toolbar home arrow closes the activity, just as the back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
