package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewDataCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewCustomerPerformanceFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentViewCustomerQWS;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Shows one FSC customer, opened from a row of the search screens: profile, plans, cutting capacity and QWS links as four tabs. The fragments read customer_id and the other extras from this screen's intent.
 */
public class ViewDataCustomerFSC extends DataCustomerFSC {

    @Override
    String title() {
        return "ข้อมูลลูกค้า FSC";
    }

    @Override
    void addTabs(ViewPagerAdapter adapter) {
        adapter.addFrag(new FragmentViewDataCustomerProfileFSC(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentViewDataCustomerPlanFSC(), " แปลงปลูก ");
        adapter.addFrag(new FragmentViewCustomerPerformanceFSC(), " กำลังการตัด ");
        adapter.addFrag(new FragmentViewCustomerQWS(), " QWS ");
    }
}
