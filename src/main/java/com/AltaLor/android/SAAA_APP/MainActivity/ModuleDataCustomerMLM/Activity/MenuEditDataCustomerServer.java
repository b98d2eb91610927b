package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditProfileServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentListEditAddressServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditPerformancServer;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer.ViewPagerAdapter;

/**
 * Editing a member, opened from a row of SearchCustomerServer: the profile, the home address with
 * the plots, and the member's cars as three tabs. The fragments read mlm_id, name, surname,
 * id_card and path from this screen's intent.
 */
public class MenuEditDataCustomerServer extends MenuCustomerServer {

    @Override
    String title() {
        return "แก้ไขข้อมูลสมาชิก";
    }

    @Override
    void addTabs(ViewPagerAdapter adapter) {
        adapter.addFrag(new FragmentEditProfileServer(), " ข้อมูลส่วนตัว ");
        adapter.addFrag(new FragmentListEditAddressServer(), " ที่อยู่/แปลงปลูก ");
        adapter.addFrag(new FragmentEditPerformancServer(), " ข้อมูลรถ ");
    }
}
