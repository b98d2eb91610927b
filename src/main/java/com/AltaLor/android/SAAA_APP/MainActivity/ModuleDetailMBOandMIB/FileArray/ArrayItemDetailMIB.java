/*
 * Holds one MIB item record, mostly as strings fixed by the constructor and read through getters.
 * A small group of input and check fields is not taken by the constructor and is written later
 * through setters. Code that builds an item and then reads one of those fields must call the
 * matching setter first, or it reads null. No value is parsed or checked here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

public class ArrayItemDetailMIB {
    private String mib_main_number;
    private String mib_sum_number;
    private String r_number;
    private String project_id;
    private String project_num;
    private String project_aim;
    private String project_desc;
    private String issue;
    private String cap_max;
    private String value_ref;
    private String value;
    private String value_boss;
    private String value_hr;
    private String comment;
    private String auto_mibstatus;
    private String project_name;
    private String type_desc;
    private String flow;
    private String condition_type;
    private String head_operation;
    private String text_condition;
    private String site;
    private String value_input;

    /**
     * Reads null until setcomment_input has been called, because comment_input is not a
     * constructor parameter.
     */
    public String getcomment_input() {
        return comment_input;
    }

    public void setcomment_input(String comment_input) {
        this.comment_input = comment_input;
    }

    private String comment_input;
    private String strmib_type;

    /**
     * Reads null until setCheckStatus runs. Unlike the other accessors, this pair uses a
     * capitalised name to match the field CheckStatus.
     */
    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        // The assignment has no "this." because the parameter is spelled checkStatus, so it does
        // not shadow the field CheckStatus.
        CheckStatus = checkStatus;
    }

    private String CheckStatus;
    private String value_inputAll;
    private String comment_inputAll;
    private String status_id;

    /**
     * Parameter order differs from field order. mib_main_number comes first, r_number second, and
     * mib_sum_number comes last after site, although its field is declared second. With twenty-two
     * String parameters, a misplaced argument compiles silently, so callers must follow this
     * parameter list and not the field list.
     */
    public ArrayItemDetailMIB(String mib_main_number,
                              String r_number,
                              String project_id,
                              String project_num,
                              String project_aim,
                              String project_desc,
                              String issue,
                              String cap_max,
                              String value_ref,
                              String value,
                              String value_boss,
                              String value_hr,
                              String comment,
                              String auto_mibstatus,
                              String project_name,
                              String type_desc,
                              String flow,
                              String condition_type,
                              String head_operation,
                              String text_condition,
                              String site,
                              String mib_sum_number){
        this.mib_main_number = mib_main_number;
        this.mib_sum_number = mib_sum_number;
        this.r_number = r_number;
        this.project_id = project_id;
        this.project_num = project_num;
        this.project_aim = project_aim;
        this.project_desc = project_desc;
        this.issue = issue;
        this.cap_max = cap_max;
        this.value_ref = value_ref;
        this.value = value;
        this.value_boss = value_boss;
        this.value_hr = value_hr;
        this.comment = comment;
        this.auto_mibstatus = auto_mibstatus;
        this.project_name = project_name;
        this.type_desc = type_desc;
        this.flow = flow;
        this.condition_type = condition_type;
        this.head_operation = head_operation;
        this.text_condition = text_condition;
        this.site = site;
        this.value_input = value_input;
        this.comment_input = comment_input;
        this.strmib_type = strmib_type;
        this.CheckStatus = CheckStatus;
        this.value_inputAll = value_inputAll;
        this.comment_inputAll = comment_inputAll;
        this.status_id = status_id;
    }

    public String getauto_mibstatus() {
        return auto_mibstatus;
    }

    public String getcap_max() {
        return cap_max;
    }

    public String getcomment() {
        return comment;
    }

    public String getcondition_type() {
        return condition_type;
    }

    public String getflow() {
        return flow;
    }

    public String gethead_operation() {
        return head_operation;
    }

    public String getissue() {
        return issue;
    }

    public String getmib_main_number() {
        return mib_main_number;
    }

    public String getmib_sum_number() {
        return mib_sum_number;
    }

    public String getproject_aim() {
        return project_aim;
    }

    public String getproject_desc() {
        return project_desc;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getproject_name() {
        return project_name;
    }

    public String getproject_num() {
        return project_num;
    }

    public String getr_number() {
        return r_number;
    }

    public String getsite() {
        return site;
    }

    public String getstatus_id() {
        return status_id;
    }

    public String getstrmib_type() {
        return strmib_type;
    }

    public String gettext_condition() {
        return text_condition;
    }

    public String gettype_desc() {
        return type_desc;
    }

    public String getvalue() {
        return value;
    }

    public String getvalue_boss() {
        return value_boss;
    }

    public String getvalue_hr() {
        return value_hr;
    }

    /**
     * Null straight after construction; only setvalue_input gives it a value.
     */
    public String getvalue_input() {
        return value_input;
    }

    /**
     * Overwrites any earlier value; passing null returns it to its state after construction.
     */
    public void setvalue_input(String value_input) {
        this.value_input = value_input;
    }

    public String getvalue_inputAll() {
        return value_inputAll;
    }

    /**
     * value_inputAll is a separate field from value_input, so setting one leaves the other
     * unchanged. This setter is the only way to give value_inputAll a value.
     */
    public void setvalue_inputAll(String value_inputAll) {
        this.value_inputAll = value_inputAll;
    }

    public String getvalue_ref() {
        return value_ref;
    }

    public String getcomment_inputAll() {
        return comment_inputAll;
    }

    /**
     * Overwrites comment_inputAll only; comment_input is a separate field written through
     * setcomment_input.
     */
    public void setcomment_inputAll(String comment_inputAll) {
        this.comment_inputAll = comment_inputAll;
    }
}
