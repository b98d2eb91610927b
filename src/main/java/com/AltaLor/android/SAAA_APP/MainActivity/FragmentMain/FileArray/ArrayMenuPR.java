/*
 * Holds one banner as six read-only strings. Its getters are named getSystem_..., unlike the
 * lowercase getters of the other menu classes, and callers must use that form.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One banner of the PR slider (get_menu_item item_menu_pr); its url opens on a tap.
 */
public class ArrayMenuPR {

    private String system_id;
    private String system_name_th;
    private String system_name_eng;
    private String system_detail_pr;
    /**
     * Stored as given, with no check that it is a well-formed URL; any opening or error handling
     * happens in the caller.
     */
    private String system_url_pr;
    private String system_icon_on;

    /**
     * Six positional strings; two swapped values still compile, so the order must match the
     * fields.
     */
    public ArrayMenuPR(String system_id, String system_name_th, String system_name_eng, String system_detail_pr, String system_url_pr, String system_icon_on) {
        this.system_id = system_id;
        this.system_name_th = system_name_th;
        this.system_name_eng = system_name_eng;
        this.system_detail_pr = system_detail_pr;
        this.system_url_pr = system_url_pr;
        this.system_icon_on = system_icon_on;
    }

    public String getSystem_id() {
        return system_id;
    }

    public String getSystem_name_th() {
        return system_name_th;
    }

    public String getSystem_name_eng() {
        return system_name_eng;
    }

    public String getSystem_detail_pr() {
        return system_detail_pr;
    }

    public String getSystem_url_pr() {
        return system_url_pr;
    }

    public String getSystem_icon_on() {
        return system_icon_on;
    }
}
