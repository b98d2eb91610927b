/*
 * Holds one editable work-group line. The constructor fills all seventeen fields, and setters let
 * a screen overwrite the value, hour, min, unit id and name, description, job count, cancel
 * status, attached files and selection in place. The remaining fields have no setter and keep
 * their constructor values: seq_no_record, seq_no, work_group, work_group_flag, description2,
 * status_desc and group_id. ArrayWorkGroupFuelFilter takes the same seventeen constructor
 * arguments in the same order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayWorkGroupFuel implements Serializable {
    private String seq_no_record;
    private String seq_no;
    private String work_group;
    private String work_group_flag;
    private String description2;
    private String status_desc;
    private String group_id;
    private String value;
    private String unit_id;
    private String unit_name;
    /**
     * hour and min are separate strings with no link between them. setMin("75") stores "75" as is
     * and nothing carries it into hour, so any normalising or parsing happens outside this class.
     */
    private String hour;
    private String min;
    private String description;
    private String number_jobs;
    private String statusCancel;
    private ArrayList<ArrayFileGie> arrayFileGies;
    private boolean select;

    /**
     * Arguments are positional, and all but the last two are Strings, so swapping two neighbours
     * compiles without warning. Keep the order of the field declarations.
     */
    public ArrayWorkGroupFuel(String seq_no_record, String seq_no, String work_group, String work_group_flag, String description2, String status_desc, String group_id, String value, String unit_id, String unit_name, String hour, String min, String description, String number_jobs, String statusCancel, ArrayList<ArrayFileGie> arrayFileGies, boolean select) {
        this.seq_no_record = seq_no_record;
        this.seq_no = seq_no;
        this.work_group = work_group;
        this.work_group_flag = work_group_flag;
        this.description2 = description2;
        this.status_desc = status_desc;
        this.group_id = group_id;
        this.value = value;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.hour = hour;
        this.min = min;
        this.description = description;
        this.number_jobs = number_jobs;
        this.statusCancel = statusCancel;
        this.arrayFileGies = arrayFileGies;
        this.select = select;
    }

    public ArrayList<ArrayFileGie> getArrayFileGies() {
        return arrayFileGies;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public String getHour() {
        return hour;
    }

    public String getSeq_no_record() {
        return seq_no_record;
    }

    public String getDescription() {
        return description;
    }

    public String getStatusCancel() {
        return statusCancel;
    }

    public String getNumber_jobs() {
        return number_jobs;
    }

    public String getMin() {
        return min;
    }

    public String getDescription2() {
        return description2;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getWork_group() {
        return work_group;
    }

    public String getWork_group_flag() {
        return work_group_flag;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * value stays text; an empty or non-numeric string is accepted unchanged.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setNumber_jobs(String number_jobs) {
        this.number_jobs = number_jobs;
    }

    public void setStatusCancel(String statusCancel) {
        this.statusCancel = statusCancel;
    }

    /**
     * Replaces the whole list reference, so the old list is no longer reachable from this object.
     * Edits to a list obtained from getArrayFileGies, by contrast, change this object directly.
     */
    public void setArrayFileGies(ArrayList<ArrayFileGie> arrayFileGies) {
        this.arrayFileGies = arrayFileGies;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setMin(String min) {
        this.min = min;
    }

}
