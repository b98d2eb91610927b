/*
 * Holds one detail item of an approval entry: reference, submitted, boss and HR values with a
 * comment and flow, a list of mapping rows, and two editable fields, value_input and
 * comment_input. Those two fields are the only state that setters change after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.ArrayList;

public class ArrayItemDetailApproveMBO {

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
    private String flow;
    /**
     * Mapping rows for this item; the constructor stores the caller's list and the getter returns
     * that same object, so changes made through either reference show up here.
     */
    private ArrayList<ArrayMapItemApproveMBO> arrayMapItemMBOS ;
    /**
     * value_input and comment_input start from constructor arguments and are the only fields with
     * setters.
     */
    private String value_input;
    private String comment_input;
    private String mbo_type;
    private String CheckStatus;

    /**
     * Parameters do not follow field order: the list field is declared before value_input, but as
     * a parameter it comes last, after value_input, comment_input, mbo_type and check_status.
     * Because the other 18 arguments are all strings, passing them in field order compiles but
     * puts values into the wrong fields.
     */
    public ArrayItemDetailApproveMBO(String mbo_item_id, String type_id_item, String project_id, String project_num, String mbo_desc, String descs, String issue,
                               String value_ref, String value, String value_boss, String value_hr, String comment, String project_desc, String flow, String value_input, String comment_input,String mbo_type,String check_status,  ArrayList<ArrayMapItemApproveMBO> arrayMapItemMBOS) {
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
        this.flow = flow;
        this.arrayMapItemMBOS = arrayMapItemMBOS;
        this.value_input = value_input;
        this.comment_input = comment_input;
        this.mbo_type = mbo_type;
        this.CheckStatus = check_status;

    }

    public String getmbo_item_id() {
        return mbo_item_id;
    }

    public String gettype_id_item() {
        return type_id_item;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getproject_num() {
        return project_num;
    }

    public String getmbo_desc() {
        return mbo_desc;
    }

    public String getdescs() {
        return descs;
    }

    public String getissue() {
        return issue;
    }

    public String getvalue_ref() {
        return value_ref;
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

    public String getcomment() {
        return comment;
    }

    public String getflow() {
        return flow;
    }

    public ArrayList<ArrayMapItemApproveMBO> getarrayMapItemMBOS() {
        return arrayMapItemMBOS;
    }

    public String getvalue_input() {
        return value_input;
    }

    /**
     * Replaces the pending input value; getvalue still returns the separate value passed to the
     * constructor.
     */
    public void setvalue_input(String value_input) {
        this.value_input = value_input;
    }

    public String getcomment_input() {
        return comment_input;
    }

    /**
     * Replaces the pending comment; getcomment still returns the original comment from the
     * constructor.
     */
    public void setcomment_input(String comment_input) {
        this.comment_input = comment_input;
    }

    public String getmbo_type() {
        return mbo_type;
    }
}
