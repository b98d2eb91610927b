package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One tile of a menu group (index.php get_menu_item item_menu), cached in TempItemMenu.
 * status_favorites marks it as a favourite; num_box is its badge count.
 */
public class ArrayItemMenu {

    private String staus_menu;
    private String system_id;
    private String system_name_th;
    private String sysystem_config;
    private String system_group;
    private String system_sort;
    private String icon_menu;
    private String system_type;
    private String system_detail;
    private String system_bg;
    private String num_box;
    private String status_favorites;
    private String status_shortcuts;

    public ArrayItemMenu(String staus_menu, String system_id, String system_name_th, String sysystem_config, String system_group, String system_sort, String icon_menu, String system_type, String system_detail, String system_bg, String num_box, String status_favorites, String status_shortcuts) {
        this.staus_menu = staus_menu;
        this.system_id = system_id;
        this.system_name_th = system_name_th;
        this.sysystem_config = sysystem_config;
        this.system_group = system_group;
        this.system_sort = system_sort;
        this.icon_menu = icon_menu;
        this.system_type = system_type;
        this.system_detail = system_detail;
        this.system_bg = system_bg;
        this.num_box = num_box;
        this.status_favorites = status_favorites;
        this.status_shortcuts = status_shortcuts;
    }

    public String getstaus_menu() {
        return staus_menu;
    }

    public String getsystem_id() {
        return system_id;
    }

    public String getsystem_name_th() {
        return system_name_th;
    }

    public String getsysystem_config() {
        return sysystem_config;
    }

    public String getsystem_group() {
        return system_group;
    }

    public String getsystem_sort() {
        return system_sort;
    }

    public String geticon_menu() {
        return icon_menu;
    }

    public String getsystem_type() {
        return system_type;
    }

    public String getsystem_detail() {
        return system_detail;
    }

    public String getsystem_bg() {
        return system_bg;
    }

    public String getnum_box() {
        return num_box;
    }

    public String getstatus_favorites() {
        return status_favorites;
    }

    public String getstatus_shortcuts() {
        return status_shortcuts;
    }

    public void setnum_box(String num_box) {
        this.num_box = num_box;
    }

    public void setstatus_favorites(String status_favorites) {
        this.status_favorites = status_favorites;
    }
}
