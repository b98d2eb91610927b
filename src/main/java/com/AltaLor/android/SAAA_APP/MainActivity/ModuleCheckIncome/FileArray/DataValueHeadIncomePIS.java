/*
 * Groups one income type's header data with its addition and deduction row lists. The constructor
 * receives configuration and label strings, five precomputed totals as doubles, a hide_all flag
 * string and the two row lists. Nothing in the class derives the totals from the lists or checks
 * them against each other, so whoever builds an instance decides whether they agree. Compared with
 * the row classes, it lacks the per-row pay, status, point and sort fields, and it adds the
 * totals, hide_all and two sum label strings.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

import java.util.ArrayList;

public class DataValueHeadIncomePIS {
    /**
     * The list is kept by reference and its getter returns the same object. Adding to or removing
     * from it through either reference changes what every holder sees.
     */
    private ArrayList<DataValueAddIncomePIS> dataValueAddIncomePIS;
    private ArrayList<DataValueDeductIncomePIS> dataValueDeductIncomePIS;
    private String hideMax;
    private String hidePoint;
    private String hide_all;
    private String max_config;
    private String point_config;
    private String rate_config;
    private String salary_month;
    private String salary_year;
    /**
     * Totals are doubles, unlike the row amounts, which are strings. Summing row values therefore
     * requires parsing before the result is passed in.
     */
    private double sumAdd;
    private double sumAddPoint;
    private double sumDeduct;
    private double sumDeductPoint;
    private double sumPay;
    private String textAlert;
    private String textTitleTotal;
    private String text_sum_value_add;
    private String text_sum_value_deduct;
    private String text_title_max;
    private String text_title_point;
    private String text_title_rate;
    private String type_config;
    private String type_id;
    private String type_name_th;
    private String unit_point;
    private String unit_rate;

    /**
     * Takes 27 arguments in a fixed order: 19 strings, then the doubles sumPay, sumAdd, sumDeduct,
     * sumAddPoint and sumDeductPoint (arguments 20 to 24), then hide_all and the two lists.
     * Doubles can be swapped just as silently as strings; for example, giving sumDeduct in place
     * of sumAdd still compiles.
     */
    public DataValueHeadIncomePIS(String type_id, String type_name_th, String type_config, String max_config, String rate_config, String point_config, String unit_point, String unit_rate, String salary_month, String salary_year, String textTitleTotal, String textAlert, String hideMax, String hidePoint, String text_title_point, String text_title_rate, String text_title_max, String text_sum_value_add, String text_sum_value_deduct, double sumPay, double sumAdd, double sumDeduct, double sumAddPoint, double sumDeductPoint, String hide_all, ArrayList<DataValueAddIncomePIS> dataValueAddIncomePIS, ArrayList<DataValueDeductIncomePIS> dataValueDeductIncomePIS) {
        this.type_id = type_id;
        this.type_name_th = type_name_th;
        this.type_config = type_config;
        this.max_config = max_config;
        this.rate_config = rate_config;
        this.point_config = point_config;
        this.unit_point = unit_point;
        this.unit_rate = unit_rate;
        this.textTitleTotal = textTitleTotal;
        this.textAlert = textAlert;
        this.hideMax = hideMax;
        this.hidePoint = hidePoint;
        this.text_title_point = text_title_point;
        this.text_title_rate = text_title_rate;
        this.text_title_max = text_title_max;
        this.text_sum_value_add = text_sum_value_add;
        this.text_sum_value_deduct = text_sum_value_deduct;
        this.sumPay = sumPay;
        // salary_month and salary_year are the 9th and 10th parameters but are assigned here.
        // Because each field reads its own parameter, the order of assignment has no effect.
        this.salary_month = salary_month;
        this.salary_year = salary_year;
        this.sumAdd = sumAdd;
        this.sumDeduct = sumDeduct;
        this.sumAddPoint = sumAddPoint;
        this.sumDeductPoint = sumDeductPoint;
        this.hide_all = hide_all;
        // A null list is stored as given, and its getter will then return null. The constructor
        // substitutes no empty list.
        this.dataValueAddIncomePIS = dataValueAddIncomePIS;
        this.dataValueDeductIncomePIS = dataValueDeductIncomePIS;
    }

    public String gettype_id() {
        return this.type_id;
    }

    public String gettype_name_th() {
        return this.type_name_th;
    }

    public String gettype_config() {
        return this.type_config;
    }

    public String getmax_config() {
        return this.max_config;
    }

    public String getrate_config() {
        return this.rate_config;
    }

    public String getpoint_config() {
        return this.point_config;
    }

    public String getunit_point() {
        return this.unit_point;
    }

    public String getunit_rate() {
        return this.unit_rate;
    }

    public String getsalary_month() {
        return this.salary_month;
    }

    public String getsalary_year() {
        return this.salary_year;
    }

    public String gettextTitleTotal() {
        return this.textTitleTotal;
    }

    public String gettextAlert() {
        return this.textAlert;
    }

    public String gethideMax() {
        return this.hideMax;
    }

    public String gethidePoint() {
        return this.hidePoint;
    }

    public String gettext_title_point() {
        return this.text_title_point;
    }

    public String gettext_title_rate() {
        return this.text_title_rate;
    }

    public String gettext_title_max() {
        return this.text_title_max;
    }

    public String gettext_sum_value_add() {
        return this.text_sum_value_add;
    }

    public String gettext_sum_value_deduct() {
        return this.text_sum_value_deduct;
    }

    /**
     * Each total is returned exactly as it was passed to the constructor. No getter computes
     * anything.
     */
    public double getsumPay() {
        return this.sumPay;
    }

    public double getsumAdd() {
        return this.sumAdd;
    }

    public double getsumDeduct() {
        return this.sumDeduct;
    }

    public double getsumAddPoint() {
        return this.sumAddPoint;
    }

    public double getsumDeductPoint() {
        return this.sumDeductPoint;
    }

    public String gethide_all() {
        return this.hide_all;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<DataValueAddIncomePIS> getdataValueAddIncomePIS() {
        return this.dataValueAddIncomePIS;
    }

    public ArrayList<DataValueDeductIncomePIS> getdataValueDeductIncomePIS() {
        return this.dataValueDeductIncomePIS;
    }
}
