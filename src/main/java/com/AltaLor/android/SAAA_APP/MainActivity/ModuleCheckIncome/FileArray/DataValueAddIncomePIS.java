/*
 * Carries one addition row of an income record as 26 strings, set once through the constructor and
 * read back only through getters. The class has no setters and String values are immutable, so an
 * instance does not change after construction. DataValueHeadIncomePIS groups these rows in a list
 * alongside its totals. The field set and the constructor signature are identical to
 * DataValueDeductIncomePIS, which keeps the two row kinds interchangeable in shape.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

/**
 * Unlike the ArrayMonthIncome and ArrayYearIncome items, this class does not implement
 * Serializable.
 */
public class DataValueAddIncomePIS {
    /**
     * Fields are declared in alphabetical order, while the constructor and the getters use another
     * order. Adding a field means changing the declaration, the constructor parameter, the
     * assignment and a getter together.
     */
    private String hideMax;
    private String hidePoint;
    private String max_config;
    private String pay;
    private String pay_status;
    private String pay_type;
    private String point_config;
    private String point_month;
    private String point_received;
    private String point_year;
    private String post_status;
    private String rate_config;
    private String salary_month;
    private String salary_year;
    private String sort;
    private String textAlert;
    private String textTitleTotal;
    private String text_title_max;
    private String text_title_point;
    private String text_title_rate;
    private String text_title_value_unit;
    private String type_config;
    private String type_id;
    private String type_name_th;
    private String unit_point;
    private String unit_rate;

    /**
     * Every one of the 26 parameters is a String, so passing two of them in the wrong order still
     * compiles and silently stores values in the wrong fields. Callers must keep this exact order:
     * for example, salary_month is the 9th argument and salary_year the 10th.
     */
    public DataValueAddIncomePIS(String type_id, String type_name_th, String type_config, String max_config, String rate_config, String point_config, String unit_point, String unit_rate, String salary_month, String salary_year, String point_month, String point_year, String point_received, String pay, String pay_type, String pay_status, String post_status, String sort, String textTitleTotal, String textAlert, String hideMax, String hidePoint, String text_title_point, String text_title_rate, String text_title_max, String text_title_value_unit) {
        this.type_id = type_id;
        this.type_name_th = type_name_th;
        this.type_config = type_config;
        this.max_config = max_config;
        this.rate_config = rate_config;
        this.point_config = point_config;
        this.unit_point = unit_point;
        this.unit_rate = unit_rate;
        this.salary_month = salary_month;
        this.point_month = point_month;
        this.point_year = point_year;
        this.point_received = point_received;
        // salary_year is passed before the point fields but assigned after them. Assignment order
        // has no effect because each field is set from its own parameter.
        this.salary_year = salary_year;
        this.pay = pay;
        this.pay_type = pay_type;
        this.pay_status = pay_status;
        this.post_status = post_status;
        this.sort = sort;
        this.textTitleTotal = textTitleTotal;
        this.textAlert = textAlert;
        this.hideMax = hideMax;
        this.hidePoint = hidePoint;
        this.text_title_point = text_title_point;
        this.text_title_rate = text_title_rate;
        this.text_title_max = text_title_max;
        this.text_title_value_unit = text_title_value_unit;
    }

    /**
     * Each getter is named "get" followed by the field name exactly as spelled, so renaming a
     * field also means renaming its getter.
     */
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

    public String getpoint_month() {
        return this.point_month;
    }

    public String getpoint_year() {
        return this.point_year;
    }

    public String getpoint_received() {
        return this.point_received;
    }

    public String getsalary_year() {
        return this.salary_year;
    }

    /**
     * Amounts such as pay are kept as text. Any arithmetic needs the caller to parse them, and a
     * parse failure on empty or non-numeric text arises there, not in this class.
     */
    public String getpay() {
        return this.pay;
    }

    public String getpay_type() {
        return this.pay_type;
    }

    public String getpay_status() {
        return this.pay_status;
    }

    public String getpost_status() {
        return this.post_status;
    }

    public String getsort() {
        return this.sort;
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

    public String gettext_title_value_unit() {
        return this.text_title_value_unit;
    }
}
