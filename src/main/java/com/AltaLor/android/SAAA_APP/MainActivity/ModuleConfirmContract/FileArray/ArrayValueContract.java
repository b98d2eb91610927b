/*
 * Carries one contract row of the confirm screen: twelve text fields fixed at construction, plus
 * two fields the screen changes, which are the approval choice and its comment. The choice starts
 * at "-1" and the comment starts empty, so an untouched row can be told apart from one set to
 * "Approve" or "NoApprove". ArrayValueContractType groups these rows under a group label, and each
 * row holds its own list of ArrayAttach files.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

import java.util.ArrayList;

/**
 * One contract on the confirm screen. conr_type is its group ("s", "p", "d", "r" …) and
 * conr_type_id its type; conr_status "0" waits for confirmation, "1" may be cancelled. The choice
 * made on screen (status_confirm "Approve", "NoApprove" or "-1") and its comment are kept here.
 */
public class ArrayValueContract {
    private String keyID, br_code, branch_name, conr_date, conr_type, conr_type_id, conr_type_name,
            cus_id, cus_fullname, conr_status, post_status, status_name;
    /**
     * The default "-1" means no choice yet; setstatusConfirm overwrites it without any check, so
     * any string, including null, is stored as given.
     */
    private String status_confirm = "-1";
    private String comment = "";
    private ArrayList<ArrayAttach> arrayAttaches;

    public ArrayValueContract(String keyID, String br_code, String branch_name, String conr_date, String conr_type,
                              String conr_type_id, String conr_type_name, String cus_id, String cus_fullname,
                              String conr_status, String post_status, String status_name, ArrayList<ArrayAttach> arrayAttaches) {
        this.keyID = keyID;
        this.br_code = br_code;
        this.branch_name = branch_name;
        this.conr_date = conr_date;
        this.conr_type = conr_type;
        this.conr_type_id = conr_type_id;
        this.conr_type_name = conr_type_name;
        this.cus_id = cus_id;
        this.cus_fullname = cus_fullname;
        this.conr_status = conr_status;
        this.post_status = post_status;
        this.status_name = status_name;
        this.arrayAttaches = arrayAttaches;
    }

    public String getkeyID() {
        return keyID;
    }

    public String getbr_code() {
        return br_code;
    }

    public String getbranch_name() {
        return branch_name;
    }

    public String getconr_date() {
        return conr_date;
    }

    public String getconr_type() {
        return conr_type;
    }

    public String getconr_type_id() {
        return conr_type_id;
    }

    public String getconr_type_name() {
        return conr_type_name;
    }

    public String getcus_id() {
        return cus_id;
    }

    public String getcus_fullname() {
        return cus_fullname;
    }

    public String getconr_status() {
        return conr_status;
    }

    public String getpost_status() {
        return post_status;
    }

    public String getstatus_name() {
        return status_name;
    }

    public String getstatus_confirm() {
        return status_confirm;
    }

    public void setstatusConfirm(String status_confirm) {
        this.status_confirm = status_confirm;
    }

    public String getcomment() {
        return comment;
    }

    /**
     * The comment is replaced whole, and getcomment returns the empty default until a caller sets
     * one.
     */
    public void setcomment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the same list object the row holds, since the constructor stores the reference
     * without copying; adding or removing attachments through it changes this contract's own list.
     */
    public ArrayList<ArrayAttach> getarrayAttaches() {
        return arrayAttaches;
    }
}
