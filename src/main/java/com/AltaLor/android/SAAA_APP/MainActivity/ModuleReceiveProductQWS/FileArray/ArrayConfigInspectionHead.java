/*
 * The middle level of the inspection tree: an ArrayConfigInspectionMain holds a list of heads, and
 * each head holds a list of ArrayConfigInspectionItem. All three levels share the same node_*
 * settings and differ in the name of their comment field and in whether they hold a child list.
 * The node_* values are read-only here. The screen's answers (select, check, comment_head) change
 * through setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

import java.util.ArrayList;

/**
 * A row of the QWS receiving screens (ArrayConfigInspectionHead), built from the sql_qws.php answer.
 */
public class ArrayConfigInspectionHead {
    private String child_id;
    private String parent_id;
    private String node_name_th;
    private String node_name_en;
    private String node_title_type;
    private String node_check_limit;
    private String node_check_value;
    private String node_check_select;
    private String node_comment;
    /**
     * select and check are Strings, not booleans, so what they mean depends on the exact text the
     * callers store and compare.
     */
    private String select;
    private String check;
    private String comment_head;
    private String freetxt_1;
    /**
     * Stored as the reference passed in and returned as that same reference by the getter, so an
     * item edited through that list changes this head's items as well.
     */
    private ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems;

    /**
     * Takes all thirteen Strings in field order and then the item list; a null list is kept as
     * null, and getArrayConfigInspectionItems then returns null.
     */
    public ArrayConfigInspectionHead(String child_id, String parent_id, String node_name_th, String node_name_en, String node_title_type, String node_check_limit, String node_check_value, String node_check_select, String node_comment, String select, String check, String comment_head, String freetxt_1, ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems) {
        this.child_id = child_id;
        this.parent_id = parent_id;
        this.node_name_th = node_name_th;
        this.node_name_en = node_name_en;
        this.node_title_type = node_title_type;
        this.node_check_limit = node_check_limit;
        this.node_check_value = node_check_value;
        this.node_check_select = node_check_select;
        this.node_comment = node_comment;
        this.select = select;
        this.check = check;
        this.comment_head = comment_head;
        this.freetxt_1 = freetxt_1;
        this.arrayConfigInspectionItems = arrayConfigInspectionItems;
    }

    public String getChild_id() {
        return child_id;
    }

    public String getNode_name_th() {
        return node_name_th;
    }

    public String getNode_check_limit() {
        return node_check_limit;
    }

    public String getNode_check_value() {
        return node_check_value;
    }

    public String getNode_check_select() {
        return node_check_select;
    }

    public String getNode_comment() {
        return node_comment;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getCheck() {
        return check;
    }

    /**
     * check and select are set separately; nothing here keeps them consistent with each other or
     * with node_check_select.
     */
    public void setCheck(String check) {
        this.check = check;
    }

    public String getComment_head() {
        return comment_head;
    }

    public void setComment_head(String comment_head) {
        this.comment_head = comment_head;
    }

    public String getFreetxt_1() {
        return freetxt_1;
    }

    public ArrayList<ArrayConfigInspectionItem> getArrayConfigInspectionItems() {
        return arrayConfigInspectionItems;
    }
}
