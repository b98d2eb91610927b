package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One of the first three tiles of a menu group, shown in the group's preview row.
 */
public class ArrayItemMenuExp extends ArrayItemMenu {

    public ArrayItemMenuExp(String staus_menu, String system_id, String system_name_th, String sysystem_config, String system_group, String system_sort, String icon_menu, String system_type, String system_detail, String system_bg, String num_box, String status_favorites, String status_shortcuts) {
        super(staus_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites, status_shortcuts);
    }
}
