package com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The project's tab pager adapter (StockTransfer's) for the home, whose pages have no titles: the
 * order of addFragment calls is the page order.
 */
public class ViewPagerAdapter extends com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        addFrag(fragment, "");
    }
}
