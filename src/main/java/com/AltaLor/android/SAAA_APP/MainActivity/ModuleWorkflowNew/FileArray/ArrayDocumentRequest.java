/*
 * Holds one request or answer entry together with the files attached to it. Every field except
 * select is fixed by the constructor. Select has no constructor argument and starts false, and
 * only setSelect changes it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * A request for more information ("ask") or an answer ("reply") of a document, with its files; select marks the request being answered.
 */
public class ArrayDocumentRequest {
    private String id;
    private String reply_id;
    private String emp_name;
    private String emp_img;
    /**
     * Tells a request from an answer; it is read through gettype, whose lowercase spelling differs
     * from the other getters.
     */
    private String type;
    private String comment;
    private String datetime;
    /**
     * Kept by reference, so the getter returns the same list that was passed in, and changes made
     * through either reference show in both.
     */
    private ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows;
    /**
     * Not taken by the constructor; it starts false until setSelect is called.
     */
    private boolean select;

    public ArrayDocumentRequest(String id, String reply_id, String emp_name, String emp_img, String type, String comment, String datetime, ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows) {
        this.id = id;
        this.reply_id = reply_id;
        this.emp_name = emp_name;
        this.emp_img = emp_img;
        this.type = type;
        this.comment = comment;
        this.datetime = datetime;
        this.arrayFileRequestWorkflows = arrayFileRequestWorkflows;
    }

    public String getId() {
        return id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_img() {
        return emp_img;
    }

    public String gettype() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<ArrayFileRequestWorkflow> getArrayFileRequestWorkflows() {
        return arrayFileRequestWorkflows;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
