/*
 * Holds one work-order row as shown for approval, combining the full set of server fields with two
 * editable values. Almost everything is fixed by the constructor; statusApprove and comment are
 * the only fields with setters, so they are the state a screen can change on a row after loading.
 * The attached file list is kept by reference, and the numbered oil, mile and time fields are
 * stored as plain text with no checks or conversions.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArraySearchApproveWorkOrder implements Serializable {
    /**
     * seq_no_head, seq_no and seq_no_record are three separate stored values; none is derived from
     * another, and seq_no_record has no getter.
     */
    private String seq_no_head;
    private String seq_no;
    private String seq_no_record;
    private String workorder_no;
    private String ref_no;
    private String location_id;
    private String location_name;
    private String operate_date;
    private String employer_id_create;
    private String employer_name_create;
    private String employee_id_receive;
    private String employee_name_receive;
    private String car_id;
    private String car_detail;
    private String boq_id;
    private String boq_name;
    private String text_status;
    private String text_status_id;
    private String type_edit;
    private String owner_id;
    private String owner_name_th;
    private String owner_name_eng;
    private String workmain_id;
    private String workmain_name;
    private String subwork_id;
    private String subwork_name;
    private String unit_id;
    private String unit;
    private String value;
    private String description;
    private String unit_item_id;
    private String unit_item_name;
    private String work_value;
    private String remark;
    private String meter_start;
    private String meter_end;
    private String mile_diff;
    private String avg_du;
    private String time_start;
    private String time_end;
    private String diff_time;
    private String used_oil;
    /**
     * The numbered suffixes are part of the field names. Each such field is an independent String
     * slot, so used_oil45 and used_oil47, for example, are unrelated values and not elements of an
     * array.
     */
    private String timeused_oil;
    private String used_oil1_;
    private String timeused_oil1_;
    private String used_oil45;
    private String timeused_oil46;
    private String used_oil47;
    private String timeused_oil48;
    private String count_job;
    private String mileused_oil;
    private String mileused_oil1_;
    private String mileused_oil52;
    private String mileused_oil53;
    private String refused_oil;
    private String refused_oil1_;
    private String refused_oil56;
    private String refused_oil57;
    private String wk;
    private String workgroup_id;
    private String log_user;
    private String close_user;
    private String close_user_name;
    private String close_date;
    private String close_time;
    private String close_comment;
    private String close_job;
    private String status_hr;
    private String status_admin;
    /**
     * working_hour and working_min are kept as two Strings. Combining them, for example 2 and 30
     * into 150 minutes, is left to callers.
     */
    private String working_hour;
    private String working_min;
    private String number_jobs;
    /**
     * This is the caller's list reference, not a copy, so adding or removing entries in that list
     * after construction changes what this row holds. This class has no getter for it.
     */
    private ArrayList<ArrayFileGie> arrayFileGies;
    /**
     * This is the editable approval decision, set first from the constructor argument and
     * replaceable through setStatusApprove.
     */
    private String statusApprove;
    /**
     * This free-text value, like statusApprove, may be overwritten after loading via setComment.
     */
    private String comment;

    /**
     * Takes seventy-four Strings and one list by position. The order resembles
     * ArraySearchWorkOrder, but it inserts seq_no_record third, uses different numbered oil and
     * mile names, and appends working_hour, working_min, number_jobs, the file list, statusApprove
     * and comment. Argument lists therefore cannot be copied between the two constructors
     * unchanged.
     */
    public ArraySearchApproveWorkOrder(String seq_no_head, String seq_no, String seq_no_record, String workorder_no, String ref_no, String location_id, String location_name, String operate_date, String employer_id_create, String employer_name_create, String employee_id_receive, String employee_name_receive, String car_id, String car_detail, String boq_id, String boq_name, String text_status, String text_status_id, String type_edit, String owner_id, String owner_name_th, String owner_name_eng, String workmain_id, String workmain_name, String subwork_id, String subwork_name, String unit_id, String unit, String value, String description, String unit_item_id, String unit_item_name, String work_value, String remark, String meter_start, String meter_end, String mile_diff, String avg_du, String time_start, String time_end, String diff_time, String used_oil, String timeused_oil, String used_oil1_, String timeused_oil1_, String used_oil45, String timeused_oil46, String used_oil47, String timeused_oil48, String count_job, String mileused_oil, String mileused_oil1_, String mileused_oil52, String mileused_oil53, String refused_oil, String refused_oil1_, String refused_oil56, String refused_oil57, String wk, String workgroup_id, String log_user, String close_user, String close_user_name, String close_date, String close_time, String close_comment, String close_job, String status_hr, String status_admin, String working_hour, String working_min, String number_jobs, ArrayList<ArrayFileGie> arrayFileGies, String statusApprove, String comment) {
        this.seq_no_head = seq_no_head;
        this.seq_no = seq_no;
        this.seq_no_record = seq_no_record;
        this.workorder_no = workorder_no;
        this.ref_no = ref_no;
        this.location_id = location_id;
        this.location_name = location_name;
        this.operate_date = operate_date;
        this.employer_id_create = employer_id_create;
        this.employer_name_create = employer_name_create;
        this.employee_id_receive = employee_id_receive;
        this.employee_name_receive = employee_name_receive;
        this.car_id = car_id;
        this.car_detail = car_detail;
        this.boq_id = boq_id;
        this.boq_name = boq_name;
        this.text_status = text_status;
        this.text_status_id = text_status_id;
        this.type_edit = type_edit;
        this.owner_id = owner_id;
        this.owner_name_th = owner_name_th;
        this.owner_name_eng = owner_name_eng;
        this.workmain_id = workmain_id;
        this.workmain_name = workmain_name;
        this.subwork_id = subwork_id;
        this.subwork_name = subwork_name;
        this.unit_id = unit_id;
        this.unit = unit;
        this.value = value;
        this.description = description;
        this.unit_item_id = unit_item_id;
        this.unit_item_name = unit_item_name;
        this.work_value = work_value;
        this.remark = remark;
        this.meter_start = meter_start;
        this.meter_end = meter_end;
        this.mile_diff = mile_diff;
        this.avg_du = avg_du;
        this.time_start = time_start;
        this.time_end = time_end;
        this.diff_time = diff_time;
        this.used_oil = used_oil;
        this.timeused_oil = timeused_oil;
        this.used_oil1_ = used_oil1_;
        this.timeused_oil1_ = timeused_oil1_;
        this.used_oil45 = used_oil45;
        this.timeused_oil46 = timeused_oil46;
        this.used_oil47 = used_oil47;
        this.timeused_oil48 = timeused_oil48;
        this.count_job = count_job;
        this.mileused_oil = mileused_oil;
        this.mileused_oil1_ = mileused_oil1_;
        this.mileused_oil52 = mileused_oil52;
        this.mileused_oil53 = mileused_oil53;
        this.refused_oil = refused_oil;
        this.refused_oil1_ = refused_oil1_;
        this.refused_oil56 = refused_oil56;
        this.refused_oil57 = refused_oil57;
        this.wk = wk;
        this.workgroup_id = workgroup_id;
        this.log_user = log_user;
        this.close_user = close_user;
        this.close_user_name = close_user_name;
        // The closing details are separate texts, and no consistency is enforced between
        // close_date, close_time, close_job and close_user.
        this.close_date = close_date;
        this.close_time = close_time;
        this.close_comment = close_comment;
        this.close_job = close_job;
        this.status_hr = status_hr;
        this.status_admin = status_admin;
        this.working_hour = working_hour;
        this.working_min = working_min;
        this.number_jobs = number_jobs;
        this.arrayFileGies = arrayFileGies;
        // The initial approval state comes from the caller with no default applied, so a null
        // argument stays null until setStatusApprove replaces it.
        this.statusApprove = statusApprove;
        this.comment = comment;
    }

    public String getStatusApprove() {
        return statusApprove;
    }

    public String getComment() {
        return comment;
    }

    /**
     * getSeq_no_head and getSeq_no return two distinct stored values, and neither is worked out
     * from the other.
     */
    public String getSeq_no_head() {
        return seq_no_head;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getWorkorder_no() {
        return workorder_no;
    }

    /**
     * Overwrites the approval state without validation, so any String, including null or empty, is
     * accepted.
     */
    public void setStatusApprove(String statusApprove) {
        this.statusApprove = statusApprove;
    }

    /**
     * Replaces the comment without checks, and the previous value is discarded.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getSubwork_name() {
        return subwork_name;
    }

    public String getWork_value() {
        return work_value;
    }

    public String getUnit_item_name() {
        return unit_item_name;
    }

}
