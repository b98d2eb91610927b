/*
 * Read-only record of one row of values: type, department, applicant, work year and month, rate
 * item, and two amounts, all set once through the constructor and exposed through getters, with no
 * setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

/**
 * Every field is held as a String, including year, month and both amounts, so a caller that sums
 * or compares them must parse the text first; nothing here checks format or null.
 */
public class ArrayValueCIB {
    private String type_id;
    private String type_name;
    private String emp_dept_id;
    private String applicant_id;
    private String work_year;
    private String work_month;
    private String rate_item_id;
    private String work_amount;
    private String cib_amount;
    private String rate_item_name;

    /**
     * Arguments are assigned in the order given, and all ten are Strings, so swapping two of them
     * in a call gives no compile error.
     */
    public ArrayValueCIB(String type_id, String type_name, String emp_dept_id, String applicant_id, String work_year, String work_month, String rate_item_id, String work_amount, String cib_amount, String rate_item_name) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.emp_dept_id = emp_dept_id;
        this.applicant_id = applicant_id;
        this.work_year = work_year;
        this.work_month = work_month;
        this.rate_item_id = rate_item_id;
        this.work_amount = work_amount;
        this.cib_amount = cib_amount;
        this.rate_item_name = rate_item_name;
    }

    public String getapplicant_id() {
        return applicant_id;
    }

    public String getcib_amount() {
        return cib_amount;
    }

    public String getemp_dept_id() {
        return emp_dept_id;
    }

    public String getrate_item_id() {
        return rate_item_id;
    }

    public String getrate_item_name() {
        return rate_item_name;
    }

    public String gettype_id() {
        return type_id;
    }

    public String gettype_name() {
        return type_name;
    }

    public String getwork_amount() {
        return work_amount;
    }

    public String getwork_month() {
        return work_month;
    }

    public String getwork_year() {
        return work_year;
    }
}
