/*
 * Holds one menu entry as nine read-only strings. Unlike the tile classes, it has no badge,
 * favourite or status field and no setters, so an entry cannot change after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A menu of system_type "3", shown in the new-menu dialog.
 */
public class ArrayMenuNew {

    private String system_id;
    private String system_name_th;
    private String sysystem_config;
    private String system_group;
    private String system_sort;
    private String icon_menu;
    private String system_type;
    private String system_detail;
    private String status_shortcuts;

    /**
     * Nine positional strings, starting at system_id. The tile constructors start one place
     * earlier, with staus_menu, so arguments copied from a tile call must drop that first value.
     */
    public ArrayMenuNew(String system_id, String system_name_th, String sysystem_config, String system_group, String system_sort, String icon_menu, String system_type, String system_detail, String status_shortcuts) {
        this.system_id = system_id;
        this.system_name_th = system_name_th;
        this.sysystem_config = sysystem_config;
        this.system_group = system_group;
        this.system_sort = system_sort;
        this.icon_menu = icon_menu;
        // Stored as given; nothing in this class checks the type value.
        this.system_type = system_type;
        this.system_detail = system_detail;
        // The shortcut flag is text stored as given, with no check of its value.
        this.status_shortcuts = status_shortcuts;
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

    public String getstatus_shortcuts() {
        return status_shortcuts;
    }
}
