/*
 * Carries one MIB item as 28 strings set by a single positional constructor. Five of them can be
 * changed afterwards through setters: value_input, comment_input, CheckStatus, value_inputAll and
 * comment_inputAll. The rest are fixed at construction and read back through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ListItemMIB {
    private String mib_main_number ;
    private String mib_sum_number ;
    private String r_number ;
    private String project_id ;
    private String project_num ;
    private String project_aim ;
    private String project_desc ;
    private String issue ;
    private String value_ref ;
    private String value ;
    private String value_boss ;
    private String value_hr ;
    private String comment ;
    private String auto_mibstatus ;
    private String project_name ;
    private String type_desc ;
    private String flow ;
    private String condition_type ;
    private String head_operation ;
    private String text_condition ;
    private String site ;
    private String value_input ;
    private String comment_input ;
    private String strmib_type ;
    private String CheckStatus ;
    private String value_inputAll ;
    private String comment_inputAll ;
    private String status_id ;

    /**
     * The parameter order is not the field order. mib_sum_number is declared second but is the
     * 28th and last parameter, after status_id, so the 2nd argument goes to r_number. A positional
     * call that follows the field list therefore shifts every value from r_number onward into the
     * wrong field. Since every parameter is a string, such a shift still compiles.
     */
    public ListItemMIB(String mib_main_number, String r_number, String project_id, String project_num, String project_aim, String project_desc, String issue, String value_ref, String value, String value_boss, String value_hr, String comment, String auto_mibstatus, String project_name, String type_desc, String flow, String condition_type, String head_operation, String text_condition, String site, String value_input, String comment_input, String strmib_type, String CheckStatus, String value_inputAll, String comment_inputAll, String status_id, String mib_sum_number) {
        this.mib_main_number = mib_main_number;
        // This field is assigned second here, but its value comes from the constructor's final
        // parameter.
        this.mib_sum_number = mib_sum_number;
        this.r_number = r_number;
        this.project_id = project_id;
        this.project_num = project_num;
        this.project_aim = project_aim;
        this.project_desc = project_desc;
        this.issue = issue;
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
        // The parameter has exactly the field's name, CheckStatus, so "this." is needed. Without
        // it the parameter would be assigned to itself and the field would stay null.
        this.CheckStatus = CheckStatus;
        this.value_inputAll = value_inputAll;
        this.comment_inputAll = comment_inputAll;
        this.status_id = status_id;
    }

    public String getmib_main_number() {
        return mib_main_number;
    }

    public String getmib_sum_number() {
        return mib_sum_number;
    }

    public String getr_number() {
        return r_number;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getproject_num() {
        return project_num;
    }

    public String getproject_aim() {
        return project_aim;
    }

    public String getproject_desc() {
        return project_desc;
    }

    public String getissue() {
        return issue;
    }

    public String getvalue_ref() {
        return value_ref;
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

    public String getcomment() {
        return comment;
    }

    public String getauto_mibstatus() {
        return auto_mibstatus;
    }

    public String getproject_name() {
        return project_name;
    }

    public String gettype_desc() {
        return type_desc;
    }

    public String getflow() {
        return flow;
    }

    public String getcondition_type() {
        return condition_type;
    }

    public String gethead_operation() {
        return head_operation;
    }

    public String gettext_condition() {
        return text_condition;
    }

    public String getsite() {
        return site;
    }

    public String getvalue_input() {
        return value_input;
    }

    /**
     * The per-item inputs and the All inputs live in separate fields. Each setter touches only its
     * own field, so nothing keeps them in step.
     */
    public void setvalue_input(String value_input) {
        this.value_input = value_input;
    }

    public String getcomment_input() {
        return comment_input;
    }

    public void setcomment_input(String comment_input) {
        this.comment_input = comment_input;
    }

    public String getstrmib_type() {
        return strmib_type;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        // Here the parameter is checkStatus in lower case, so the bare field name CheckStatus
        // already refers to the field. Renaming the parameter to CheckStatus would make this line
        // a self-assignment.
        CheckStatus = checkStatus;
    }

    public String getvalue_inputAll() {
        return value_inputAll;
    }

    public void setvalue_inputAll(String value_inputAll) {
        this.value_inputAll = value_inputAll;
    }

    public String getcomment_inputAll() {
        return comment_inputAll;
    }

    public void setcomment_inputAll(String comment_inputAll) {
        this.comment_inputAll = comment_inputAll;
    }

    /**
     * Returns the status_id passed to the constructor. No setter exists, so it cannot change after
     * construction.
     */
    public String getstatus_id() {
        return status_id;
    }
}
