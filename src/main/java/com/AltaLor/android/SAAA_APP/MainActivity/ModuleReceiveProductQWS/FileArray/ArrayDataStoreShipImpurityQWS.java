/*
 * Groups one impurity record with its sequence numbers, type, time stamp, user, comment, and belt,
 * hold and weight values, plus two nested lists: ArrayDataImpurityQWS rows and ArrayFileImpurity
 * attachments. Every value is set once in the constructor and only read afterwards, since the
 * class has no setters. Both lists are kept as the same objects the caller passed in. Adding or
 * removing rows through a getter, or through the caller's own reference, therefore changes what
 * every holder of this record sees.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

import java.util.ArrayList;

/**
 * A row of the QWS receiving screens (ArrayDataStoreShipImpurityQWS), built from the sql_qws.php answer.
 */
public class ArrayDataStoreShipImpurityQWS {
    private String seq_head;
    private String seq_no;
    private String impurity_type;
    private String impurity_date;
    private String impurity_time;
    private String impurity_user;
    private String impurity_user_name;
    private String comment;
    private String belt_no;
    private String belt_name;
    private String hold_no;
    private String weight_gt;
    /**
     * Either list is stored exactly as passed, null included, and the getters return it unchanged.
     * A caller that iterates it needs its own null check.
     */
    private ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS;
    private ArrayList<ArrayFileImpurity> arrayFileImpurities;

    /**
     * Takes fourteen positional arguments: twelve Strings in field order, then the row list, then
     * the attachment list. Swapping two Strings still compiles and puts them in the wrong fields.
     */
    public ArrayDataStoreShipImpurityQWS(String seq_head, String seq_no, String impurity_type, String impurity_date, String impurity_time, String impurity_user, String impurity_user_name, String comment, String belt_no, String belt_name, String hold_no, String weight_gt, ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS, ArrayList<ArrayFileImpurity> arrayFileImpurities) {
        this.seq_head = seq_head;
        this.seq_no = seq_no;
        this.impurity_type = impurity_type;
        this.impurity_date = impurity_date;
        this.impurity_time = impurity_time;
        this.impurity_user = impurity_user;
        this.impurity_user_name = impurity_user_name;
        this.comment = comment;
        this.belt_no = belt_no;
        this.belt_name = belt_name;
        this.hold_no = hold_no;
        this.weight_gt = weight_gt;
        this.arrayDataImpurityQWS = arrayDataImpurityQWS;
        this.arrayFileImpurities = arrayFileImpurities;
    }

    public String getSeq_head() {
        return seq_head;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getImpurity_date() {
        return impurity_date;
    }

    public String getImpurity_time() {
        return impurity_time;
    }

    public String getImpurity_user() {
        return impurity_user;
    }

    public String getImpurity_user_name() {
        return impurity_user_name;
    }

    public String getComment() {
        return comment;
    }

    public String getBelt_no() {
        return belt_no;
    }

    public String getHold_no() {
        return hold_no;
    }

    public String getWeight_gt() {
        return weight_gt;
    }

    public ArrayList<ArrayDataImpurityQWS> getArrayDataImpurityQWS() {
        return arrayDataImpurityQWS;
    }

    public ArrayList<ArrayFileImpurity> getArrayFileImpurities() {
        return arrayFileImpurities;
    }
}
