/*
 * Carries one customer row as fifteen strings, all given positionally to the constructor. The hide
 * flags, ids and names never change after construction. Only two values can change later: the
 * status in StatusCheckYesNO and the Comment. The status has two getter and setter pairs, one
 * under the check name and one under the CRM-post name. Both pairs read and write that same single
 * field, so a value set through either name is read back through both.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** An FSC customer in the search lists. The 13th value is the row's choice: verify yes/no on the verify screen, post to CRM on the edit screen. */
public class arrayDataCustomer {

    private String hideEdit, hideDelete, hidePost, hideVerify, customer_id, customer_type_id, customer_type, customer_prename, customer_name, customer_surname, supplier_list_id, supplier_list, StatusCheckYesNO, Status_loading, Comment;

    /**
     * The thirteenth argument, StatusCheckYesNO, is the one value the status setters can later
     * replace. Because all fifteen parameters are strings, two swapped arguments still compile.
     */
    public arrayDataCustomer(String hideEdit, String hideDelete, String hidePost, String hideVerify, String customer_id, String customer_type_id, String customer_type, String customer_prename, String customer_name, String customer_surname, String supplier_list_id, String supplier_list, String StatusCheckYesNO, String Status_loading, String Comment) {
        this.hideEdit = hideEdit;
        this.hideDelete = hideDelete;
        this.hidePost = hidePost;
        this.hideVerify = hideVerify;
        this.customer_id = customer_id;
        this.customer_type_id = customer_type_id;
        this.customer_type = customer_type;
        this.customer_prename = customer_prename;
        this.customer_name = customer_name;
        this.customer_surname = customer_surname;
        this.supplier_list_id = supplier_list_id;
        this.supplier_list = supplier_list;
        this.StatusCheckYesNO = StatusCheckYesNO;
        this.Status_loading = Status_loading;
        this.Comment = Comment;
    }

    public String gethideEdit() {
        return hideEdit;
    }

    public String gethideDelete() {
        return hideDelete;
    }

    public String gethidePost() {
        return hidePost;
    }

    public String gethideVerify() {
        return hideVerify;
    }

    public String getcustomer_id() {
        return customer_id;
    }

    public String getcustomer_type_id() {
        return customer_type_id;
    }

    public String getcustomer_type() {
        return customer_type;
    }

    public String getcustomer_prename() {
        return customer_prename;
    }

    public String getcustomer_name() {
        return customer_name;
    }

    public String getcustomer_surname() {
        return customer_surname;
    }

    public String getsupplier_list_id() {
        return supplier_list_id;
    }

    public String getsupplier_list() {
        return supplier_list;
    }

    public String getStatusCheckYesNO() {
        return StatusCheckYesNO;
    }

    public String getComment() {
        return Comment;
    }

    /**
     * Returns StatusCheckYesNO, the same field that getStatusCheckYesNO returns. The CRM-post
     * choice has no field of its own.
     */
    public String getStatusPostCRM() {
        return StatusCheckYesNO;
    }

    public void setStatusCheckYesNO(String StatusCheckYesNO) {
        this.StatusCheckYesNO = StatusCheckYesNO;
    }

    /**
     * Overwrites StatusCheckYesNO, so after this call getStatusCheckYesNO returns the new value as
     * well.
     */
    public void setStatusPostCRM(String StatusCheckYesNO) {
        this.StatusCheckYesNO = StatusCheckYesNO;
    }

    /**
     * Replaces the comment held for this row. It is the only value besides the status that can
     * change after construction.
     */
    public void setComment(String Comment) {
        this.Comment = Comment;
    }

}
