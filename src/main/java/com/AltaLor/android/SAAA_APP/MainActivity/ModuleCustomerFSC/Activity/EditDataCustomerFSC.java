package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerProfileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditDataCustomerPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerPerformanceFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Edits one FSC customer, opened from a row of SearchEditCustomerFSC: profile, plans, cutting capacity and QWS links as four tabs. The fragments read customer_id and the other extras from this screen's intent.
 */
public class EditDataCustomerFSC extends DataCustomerFSC {

    @Override
    String title() {
        return "แก้ไขข้อมูลลูกค้า FSC";
    }

    @Override
    void addTabs(ViewPagerAdapter adapter) {
        adapter.addFrag(new FragmentEditDataCustomerProfileFSC(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentEditDataCustomerPlanFSC(), " แปลงปลูก ");
        adapter.addFrag(new FragmentEditCustomerPerformanceFSC(), " กำลังการตัด ");
        adapter.addFrag(new FragmentEditCustomerQWS(), " QWS ");
    }
}
