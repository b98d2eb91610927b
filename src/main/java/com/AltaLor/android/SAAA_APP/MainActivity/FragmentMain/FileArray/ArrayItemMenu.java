package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One tile of a menu group (index.php get_menu_item item_menu), cached in TempItemMenu.
 * status_favorites marks it as a favourite; num_box is its badge count; status_shortcuts "1" pushes it as an app
 * shortcut. The rest is the default grid's tile.
 */
public class ArrayItemMenu extends ArrayItemMenuDefault {

    private String status_shortcuts;

    public ArrayItemMenu(String staus_menu, String system_id, String system_name_th, String sysystem_config, String system_group, String system_sort, String icon_menu, String system_type, String system_detail, String system_bg, String num_box, String status_favorites, String status_shortcuts) {
        super(staus_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites);
        this.status_shortcuts = status_shortcuts;
    }

    public String getstatus_shortcuts() {
        return status_shortcuts;
    }
}
