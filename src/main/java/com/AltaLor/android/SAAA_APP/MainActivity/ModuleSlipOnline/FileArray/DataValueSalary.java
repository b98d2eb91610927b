/*
 * Carries one record's data: cycle month and year, company fields, summary amounts and sums, all
 * as strings, plus the receipt and deduction rows that MyAdapterReceipts and MyAdapterDeductions
 * display. Everything is set through a single constructor with twenty-two parameters in a fixed
 * order. Only onCheck and onShow have setters, so they are the only fields that can change after
 * construction. The two row lists are kept by reference, so edits made through their getters show
 * up in this object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray;

import java.util.ArrayList;

public class DataValueSalary {
    private String cycle_month;
    private String cycle_year;
    private String operate_date;
    private String emp_compid;
    private String comp_name;
    private String value_receipts;
    private String value_deductions_all;
    private String value_before;
    private String value_tax;
    private String value_social;
    private String value_fund;
    private String value_deductions;
    private String value_total;
    private String sum_credit;
    private String sum_tax;
    private String sum_social;
    private String sum_fund;
    private String instalment_name;
    /**
     * onCheck and onShow have no fixed set of values in this class; whatever the caller passes is
     * stored and returned unchanged.
     */
    private String onCheck;
    private String onShow;
    /**
     * The constructor stores the caller's list object itself, and the getter returns that same
     * object, so adding rows through either reference changes both.
     */
    private ArrayList<ArrayValueReceipts> arrayValueReceipts;
    private ArrayList<ArrayValueDeductions> arrayValueDeductions;

    /**
     * The first twenty parameters are all Strings and purely positional, so swapping two arguments
     * still compiles but silently moves values between fields; keep call sites in this order. No
     * argument is checked, so null is accepted anywhere.
     */
    public DataValueSalary(String cycle_month,String cycle_year,String operate_date,String emp_compid,
                           String comp_name,String value_receipts,String value_deductions_all,String value_before,
                           String value_tax,String value_social,String value_fund,String value_deductions,
                           String value_total,String sum_credit,String sum_tax,String sum_social,String sum_fund,
                           String instalment_name, String onCheck,String onShow,
                           ArrayList<ArrayValueReceipts> arrayValueReceipts,
                           ArrayList<ArrayValueDeductions> arrayValueDeductions) {
        this.cycle_month = cycle_month;
        this.cycle_year = cycle_year;
        this.operate_date = operate_date;
        this.emp_compid = emp_compid;
        this.comp_name = comp_name;
        this.value_receipts = value_receipts;
        this.value_deductions_all = value_deductions_all;
        this.value_before = value_before;
        this.value_tax = value_tax;
        this.value_social = value_social;
        this.value_fund = value_fund;
        this.value_deductions = value_deductions;
        this.value_total = value_total;
        this.sum_credit = sum_credit;
        this.sum_tax = sum_tax;
        this.sum_social = sum_social;
        this.sum_fund = sum_fund;
        this.instalment_name = instalment_name;
        this.onCheck = onCheck;
        this.onShow = onShow;
        this.arrayValueReceipts = arrayValueReceipts;
        this.arrayValueDeductions = arrayValueDeductions;
    }

    /**
     * Returns the stored list itself, ready to pass to MyAdapterDeductions, or null if null was
     * given to the constructor.
     */
    public ArrayList<ArrayValueDeductions> getarrayValueDeductions() {
        return arrayValueDeductions;
    }

    public ArrayList<ArrayValueReceipts> getarrayValueReceipts() {
        return arrayValueReceipts;
    }

    public String getcomp_name() {
        return comp_name;
    }

    public String getcycle_month() {
        return cycle_month;
    }

    public String getcycle_year() {
        return cycle_year;
    }

    public String getemp_compid() {
        return emp_compid;
    }

    public String getinstalment_name() {
        return instalment_name;
    }

    public String getonCheck() { return onCheck; }

    public String getonShow() { return onShow; }

    public String getoperate_date() {
        return operate_date;
    }

    public String getsum_credit() {
        return sum_credit;
    }

    public String getsum_fund() {
        return sum_fund;
    }

    public String getsum_social() {
        return sum_social;
    }

    public String getsum_tax() {
        return sum_tax;
    }

    public String getvalue_before() {
        return value_before;
    }

    public String getvalue_deductions() {
        return value_deductions;
    }

    public String getvalue_deductions_all() { return value_deductions_all; }

    public String getvalue_fund() {
        return value_fund;
    }

    public String getvalue_receipts() {
        return value_receipts;
    }

    public String getvalue_social() {
        return value_social;
    }

    public String getvalue_tax() {
        return value_tax;
    }

    public String getvalue_total() {
        return value_total;
    }

    /**
     * No validation is done, so any string, including null, replaces the current flag.
     */
    public void setonCheck(String onCheck) {
        this.onCheck = onCheck;
    }

    public void setonShow(String onShow) {
        this.onShow = onShow;
    }
}
