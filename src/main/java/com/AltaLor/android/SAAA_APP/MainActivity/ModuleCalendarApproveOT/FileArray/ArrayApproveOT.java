/*
 * Carries one overtime approval record with the same fields, constructor order and Header
 * comparator as ArrayApproveHeadOT: strings plus a list of ArrayFileOT attachments. Values are set
 * once by the constructor. Afterwards only StatusCheckApprove and Comment can be changed, through
 * setStatusCheckApprove and setComment. Sorting a list with Header puts records in the lexical
 * order of their sts_approve text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.ArrayList;
import java.util.Comparator;

public class ArrayApproveOT
{

    /**
     * Every value is held as given, with no conversion. Dates, times and hour totals here are
     * text, and callers parse them when they need arithmetic or date comparison.
     */
    private String ot_head_id;
    private String ot_date;
    private String create_date;
    private String create_time;
    private String exp_date;
    private String image_profile;
    private String creator;
    private String th_name;
    private String th_surname;
    private String status_approve;
    private String sts_approve;
    private String sts_approve_name;

    private String total_hours;
    private String total_ot;
    private String approve_hours;
    private String approve_holi;
    private String total_emp;
    private String status_exp;
    private String flow_text;

    /**
     * Approval choice and note for this record. These two are the only fields with setters, so
     * they are the only state that changes after construction.
     */
    private String StatusCheckApprove;
    private String Comment;


    /**
     * Stored by reference from the constructor; no copy is made, so the caller and this record
     * share one list.
     */
    private ArrayList<ArrayFileOT> arrayFileOTS;




    /**
     * The State parameter initializes StatusCheckApprove. Because almost every parameter is a
     * String, passing arguments in the wrong order is not caught at compile time and simply fills
     * the wrong fields.
     */
    public ArrayApproveOT(String ot_head_id, String ot_date, String create_date, String create_time, String exp_date,
                          String image_profile,String creator,
                          String th_name, String th_surname, String status_approve, String sts_approve,
                          String sts_approve_name, String total_hours, String total_ot, String approve_hours
            , String approve_holi, String total_emp, String status_exp, String flow_text,
                          ArrayList<ArrayFileOT> arrayFileOTS
            , String State, String Comment
) {

        this.ot_head_id = ot_head_id;
        this.ot_date = ot_date;
        this.create_date = create_date;
        this.create_time = create_time;
        this.exp_date = exp_date;
        this.image_profile = image_profile;
        this.creator = creator;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.status_approve = status_approve;
        this.sts_approve = sts_approve;
        this.sts_approve_name=sts_approve_name;
        this.total_hours = total_hours;
        this.total_ot = total_ot;
        this.approve_hours = approve_hours;
        this.approve_holi = approve_holi;
        this.total_emp = total_emp;
        this.status_exp = status_exp;
        this.flow_text = flow_text;
        this.StatusCheckApprove=State;
        this.Comment=Comment;
        this.arrayFileOTS = arrayFileOTS;



    }

    /**
     * Compares sts_approve values lexically. "1" against "3" gives a negative result, so "1" comes
     * first, but "12" also comes before "3". If either record has a null sts_approve, compareTo
     * throws NullPointerException.
     */
    public static Comparator<ArrayApproveOT> Header = new Comparator<ArrayApproveOT>()
    {
        public int compare(ArrayApproveOT s1, ArrayApproveOT s2) {
            String status1=s1.getsts_approve();
            String status2=s2.getsts_approve();
            return status1.compareTo(status2);
        }
    };

    public String getComment() {
        return Comment;
    }

    public String getStatusCheckApprove() {
        return StatusCheckApprove;
    }

    public String getapprove_holi() {
        return approve_holi;
    }

    public String getapprove_hours() {
        return approve_hours;
    }

    /**
     * Returns the same list object the constructor received.
     */
    public ArrayList<ArrayFileOT> getarrayFileOTS() {
        return arrayFileOTS;
    }

    public String getcreate_date() {
        return create_date;
    }

    public String getcreate_time() {
        return create_time;
    }

    public String getcreator() {
        return creator;
    }

    public String getexp_date() {
        return exp_date;
    }

    public String getflow_text() {
        return flow_text;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getot_date() {
        return ot_date;
    }

    public String getot_head_id() {
        return ot_head_id;
    }

    public String getstatus_approve() {
        return status_approve;
    }

    public String getstatus_exp() {
        return status_exp;
    }

    public String getsts_approve() {
        return sts_approve;
    }

    public String getsts_approve_name() {
        return sts_approve_name;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String gettotal_emp() {
        return total_emp;
    }

    public String gettotal_hours() {
        return total_hours;
    }

    public String gettotal_ot() {
        return total_ot;
    }

    /**
     * Overwrites the stored comment; passing null simply stores null.
     */
    public void setComment(String comment) {
        Comment = comment;
    }

    public void setStatusCheckApprove(String statusCheckApprove) {
        StatusCheckApprove = statusCheckApprove;
    }
}
