/*
 * Carries one MBO item as 21 strings passed to a single positional constructor. After
 * construction, code can change only value_input, comment_input, CheckStatus, value_inputAll and
 * comment_inputAll, since those five alone have setters. Every other field keeps its constructor
 * value and is only read through its getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ListItemMBO {

    private  String mbo_item_id ;
    private  String type_id ;
    private  String project_id ;
    private  String project_num ;
    private  String mbo_desc ;
    private  String descs ;
    private  String issue ;
    private  String value_ref ;
    private  String value ;
    private  String value_boss ;
    private  String value_hr ;
    private  String comment ;
    private  String project_desc ;
    private  String type_desc ;
    private  String value_input ;
    private  String comment_input ;
    private  String mbo_type;
    private  String CheckStatus;
    private  String value_inputAll ;
    private  String comment_inputAll ;
    private  String flow;

    /**
     * The parameters follow the field declarations one for one, 21 in total. Because all are
     * strings, an argument placed one position off still compiles and is stored under the
     * neighbouring field. For example, putting descs before mbo_desc silently swaps their getters.
     */
    public ListItemMBO(String mbo_item_id, String type_id, String project_id, String project_num, String mbo_desc, String descs, String issue, String value_ref, String value, String value_boss, String value_hr, String comment, String project_desc, String type_desc, String value_input, String comment_input, String mbo_type, String checkStatus, String value_inputAll, String comment_inputAll, String flow) {
        this.mbo_item_id = mbo_item_id;
        this.type_id = type_id;
        this.project_id = project_id;
        this.project_num = project_num;
        this.mbo_desc = mbo_desc;
        this.descs = descs;
        this.issue = issue;
        this.value_ref = value_ref;
        this.value = value;
        this.value_boss = value_boss;
        this.value_hr = value_hr;
        this.comment = comment;
        this.project_desc = project_desc;
        this.type_desc = type_desc;
        this.value_input = value_input;
        this.comment_input = comment_input;
        this.mbo_type = mbo_type;
        // The parameter is checkStatus in lower case, but the field it fills is CheckStatus.
        this.CheckStatus = checkStatus;
        this.value_inputAll = value_inputAll;
        this.comment_inputAll = comment_inputAll;
        this.flow = flow;
    }

    public String getmbo_item_id() {
        return mbo_item_id;
    }

    public String gettype_id() {
        return type_id;
    }

    public String getproject_id() {
        return project_id;
    }

    public String getproject_num() {
        return project_num;
    }

    public String getmbo_desc() {
        return mbo_desc;
    }

    public String getdescs() {
        return descs;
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

    public String getproject_desc() {
        return project_desc;
    }

    public String gettype_desc() {
        return type_desc;
    }

    public String getvalue_input() {
        return value_input;
    }

    /**
     * The single-item input and the value_inputAll input are held separately. Setting one never
     * changes the other, so code that needs both in step must set both.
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

    public String getmbo_type() {
        return mbo_type;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        // The parameter checkStatus differs in case from the field, so this assignment reaches the
        // field without "this.". If the parameter were renamed to CheckStatus, this line would
        // assign the parameter to itself and leave the field unchanged.
        CheckStatus = checkStatus;
    }

    public String getvalue_inputAll() {
        return value_inputAll;
    }

    /**
     * Like the other setters, this stores the given reference as is, including null.
     */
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
     * Returns whatever the constructor received for flow, which may be null if null was passed.
     */
    public String getflow() {
        return flow;
    }
}
