/*
 * Holds one MBO item record: sixteen string fields and a list of ArrayMapItemMBO entries, all
 * passed in through one constructor and read back through getters. There are no setters, so the
 * string fields keep their constructed values for the life of the object. Nothing is parsed or
 * checked here, so null or empty strings go straight through to whoever reads them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class ArrayItemDetailMBO {
    private String mbo_item_id;
    private String type_id_item;
    private String project_id;
    private String project_num;
    private String mbo_desc;
    private String descs;
    private String issue;
    private String value_ref;
    private String value;
    private String value_boss;
    private String value_hr;
    private String comment;
    private String project_desc;
    private String value_inputAll;
    private String comment_inputAll;
    private String flow;
    /**
     * The constructor stores the caller's list reference without copying it, and the getter
     * returns that same reference. A change made through either reference shows up in both.
     */
    private ArrayList<ArrayMapItemMBO> arrayMapItemMBOS;

    /**
     * Arguments are taken in field declaration order, mbo_item_id through flow, then the map list.
     * Every parameter but the last is a String, so swapping two of them, for example value_boss
     * and value_hr, compiles without error; callers must keep this order.
     */
    public ArrayItemDetailMBO(String mbo_item_id,
                              String type_id_item,
                              String project_id,
                              String project_num,
                              String mbo_desc,
                              String descs,
                              String issue,
                              String value_ref,
                              String value,
                              String value_boss,
                              String value_hr,
                              String comment,
                              String project_desc,
                              String value_inputAll,
                              String comment_inputAll,
                              String flow,
                              ArrayList<ArrayMapItemMBO> arrayMapItemMBOS) {
        this.mbo_item_id = mbo_item_id;
        this.type_id_item = type_id_item;
        this.project_id = project_id;
        this.project_num = project_num;
        this.mbo_desc = mbo_desc;
        this.descs = descs;
        this.issue = issue;
        this.value_ref = value_ref;
        this.value = value;
        this.value_boss = value_boss;
        this.value_hr = value_hr;
        this.comment = comment;
        this.project_desc = project_desc;
        this.value_inputAll = value_inputAll;
        this.comment_inputAll = comment_inputAll;
        this.flow = flow;
        this.arrayMapItemMBOS = arrayMapItemMBOS;
    }

    /**
     * Returns whatever the constructor received, including null; nothing here replaces null with
     * an empty list.
     */
    public ArrayList<ArrayMapItemMBO> getarrayMapItemMBOS() {
        return arrayMapItemMBOS;
    }

    public String getcomment() {
        return comment;
    }

    public String getcomment_inputAll() {
        return comment_inputAll;
    }

    public String getdescs() {
        return descs;
    }

    public String getflow() {
        return flow;
    }

    public String getissue() {
        return issue;
    }

    public String getmbo_desc() {
        return mbo_desc;
    }

    public String getmbo_item_id() {
        return mbo_item_id;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getproject_num() {
        return project_num;
    }

    public String gettype_id_item() {
        return type_id_item;
    }

    public String getvalue() {
        return value;
    }

    public String getvalue_boss() {
        return value_boss;
    }

    public String getvalue_hr() {
        return value_hr;
    }

    public String getvalue_inputAll() {
        return value_inputAll;
    }

    public String getvalue_ref() {
        return value_ref;
    }
}
