package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewProfileServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewPortfolioServer;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * A member's data, opened from a row of SearchCustomerServer: the profile, the home address with
 * the plots, and the portfolio as three tabs. The fragments read mlm_id and id_card from this
 * screen's intent.
 */
public class MenuViewCustomerServer extends MenuCustomerServer {

    @Override
    String title() {
        return "ข้อมูลสมาชิก";
    }

    @Override
    void addTabs(ViewPagerAdapter adapter) {
        adapter.addFrag(new FragmentViewProfileServer(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentViewAddressPlanServer(), " ที่อยู่/แปลงปลูก ");
        adapter.addFrag(new FragmentViewPortfolioServer(), " ผลงาน ");
    }
}
