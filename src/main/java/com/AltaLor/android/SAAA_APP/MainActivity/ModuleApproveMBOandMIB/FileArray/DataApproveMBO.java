/*
 * Holds one approval record: header and employee ids, name and position, department and
 * organisational ids, period, status texts, values, file paths and a list of attached file
 * records. Almost everything is fixed at construction. The check approve value and the input
 * comment are the two fields that callers can change, through setCheckStatus and setinputComment,
 * and their getters return the latest value.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.ArrayList;

public class DataApproveMBO {
    private String mbo_head_id;
    private String emp_id;
    private String image_profile;
    /**
     * Month and year are kept as strings exactly as given; nothing here parses or validates them.
     */
    private String month;
    private String year;
    private String sts;
    private String txt_approve_main;
    private String txt_approve_sum;
    private String deduction_boss;
    private String status;
    private String status_id;
    private String th_name;
    private String th_surname;
    private String applicant_id;
    private String postion;
    private String dep_name;
    private String postion_id;
    private String dept_id;
    private String sect_id;
    private String side_id;
    private String status_view;
    private String value;
    private String sum_value_boss;
    /**
     * Backing field for getCheckStatus and setCheckStatus; no accessor uses the name check_approve
     * itself.
     */
    private String check_approve;
    private String inputComment;
    private  String path_file;
    private String main_file;
    private String company_shortname;
    /**
     * Attached file records; the constructor stores the caller's list and the getter returns that
     * same object.
     */
    private ArrayList<DataFileApproveMBO> dataFileApproveMBO;


    /**
     * Parameter order differs from field order: path_file and main_file come right after
     * sum_value_boss and before check_approve and inputComment, then company_shortname, with the
     * file list last. Since the first 28 parameters are all strings, passing them in field order
     * compiles but shifts values into the wrong fields.
     */
    public DataApproveMBO(String mbo_head_id, String emp_id, String image_profile, String month, String year, String sts, String txt_approve_main, String txt_approve_sum, String deduction_boss, String status, String status_id, String th_name, String th_surname, String applicant_id, String postion, String dep_name, String postion_id, String dept_id, String sect_id, String side_id, String status_view, String value, String sum_value_boss,String path_file,String main_file, String check_approve,String inputComment,String company_shortname, ArrayList<DataFileApproveMBO> dataFileApproveMBO) {
        this.mbo_head_id = mbo_head_id;
        this.emp_id = emp_id;
        this.image_profile = image_profile;
        this.month = month;
        this.year = year;
        this.sts = sts;
        this.txt_approve_main = txt_approve_main;
        this.txt_approve_sum = txt_approve_sum;
        this.deduction_boss = deduction_boss;
        this.status = status;
        this.status_id = status_id;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.applicant_id = applicant_id;
        this.postion = postion;
        this.dep_name = dep_name;
        this.postion_id = postion_id;
        this.dept_id = dept_id;
        this.sect_id = sect_id;
        this.side_id = side_id;
        this.status_view = status_view;
        this.value = value;
        this.sum_value_boss = sum_value_boss;
        this.check_approve = check_approve;
        this.inputComment = inputComment;
        this.path_file = path_file;
        this.main_file = main_file;
        this.company_shortname = company_shortname;

        this.dataFileApproveMBO = dataFileApproveMBO;


    }

    public String getmbo_head_id() {
        return mbo_head_id;
    }

    public String getemp_id() {
        return emp_id;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getmonth() {
        return month;
    }

    public String getyear() {
        return year;
    }

    public String getsts() {
        return sts;
    }

    public String gettxt_approve_main() {
        return txt_approve_main;
    }

    public String gettxt_approve_sum() {
        return txt_approve_sum;
    }

    public String getdeduction_boss() {
        return deduction_boss;
    }

    public String getstatus() {
        return status;
    }

    public String getstatus_id() {
        return status_id;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String getapplicant_id() {
        return applicant_id;
    }

    public String getpostion() {
        return postion;
    }

    public String getdep_name() {
        return dep_name;
    }

    public String getpostion_id() {
        return postion_id;
    }

    public String getdept_id() {
        return dept_id;
    }

    public String getsect_id() {
        return sect_id;
    }

    public String getside_id() {
        return side_id;
    }

    public String getstatus_view() {
        return status_view;
    }

    public String getvalue() {
        return value;
    }

    public String getsum_value_boss() {
        return sum_value_boss;
    }

    /**
     * Reads check_approve, which holds either the check_approve constructor argument or the last
     * value passed to setCheckStatus.
     */
    public String getCheckStatus() {
        return check_approve;
    }
    /**
     * Overwrites check_approve without any check, so null or any string is accepted.
     */
    public void setCheckStatus(String CheckStatus) {
        check_approve = CheckStatus;
    }

    public String getinputComment() {
        return inputComment;
    }
    /**
     * Replaces the comment given at construction; getinputComment then returns the new text.
     */
    public void setinputComment(String inputComment) {
        this.inputComment = inputComment;
    }


    public ArrayList<DataFileApproveMBO> getdataFileApproveMBO() {
        return dataFileApproveMBO;
    }


    public String getpath_file() {
        return path_file;
    }
    public String getmain_file() {
        return main_file;
    }

    public String getcompany_shortname() {
        return company_shortname;
    }

}
