/*
 * Carries one record of the work-order search as plain values: the constructor takes every field
 * at once and getters read them back, with no setters, so a record cannot change after it is
 * built. Numeric-looking values such as working_hour, working_min, work_value and number_jobs are
 * kept as text, so any arithmetic needs parsing by the caller.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArraySearchWorkOrderRecordFuel implements Serializable {
    private String seq_no_record;
    private String unit_id;
    private String work_value;
    private String remark;
    private String working_hour;
    private String working_min;
    private String workgroup_id;
    private String text_status;
    private String text_status_id;
    private String number_jobs;
    /**
     * The list passed to the constructor is stored, and getArrayFileGies returns that same object,
     * so changes made through either reference show in the other. Java serialization of this
     * record also writes the list's elements.
     */
    private ArrayList<ArrayFileGie> arrayFileGies;

    public ArraySearchWorkOrderRecordFuel(String seq_no_record, String unit_id, String work_value, String remark, String working_hour, String working_min, String workgroup_id, String text_status, String text_status_id, String number_jobs, ArrayList<ArrayFileGie> arrayFileGies) {
        this.seq_no_record = seq_no_record;
        this.unit_id = unit_id;
        this.work_value = work_value;
        this.remark = remark;
        this.working_hour = working_hour;
        this.working_min = working_min;
        this.workgroup_id = workgroup_id;
        this.text_status = text_status;
        this.text_status_id = text_status_id;
        this.number_jobs = number_jobs;
        this.arrayFileGies = arrayFileGies;
    }

    public String getWorkgroup_id() {
        return workgroup_id;
    }

    public String getSeq_no_record() {
        return seq_no_record;
    }

    public String getWork_value() {
        return work_value;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getWorking_hour() {
        return working_hour;
    }

    public String getWorking_min() {
        return working_min;
    }

    public String getRemark() {
        return remark;
    }

    public String getNumber_jobs() {
        return number_jobs;
    }

    public ArrayList<ArrayFileGie> getArrayFileGies() {
        return arrayFileGies;
    }

}
