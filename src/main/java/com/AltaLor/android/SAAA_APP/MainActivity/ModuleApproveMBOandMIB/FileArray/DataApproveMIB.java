/*
 * Holds one MIB approval record: ids and type, employee name, position and site, status and
 * attachment texts, file paths, cap and point totals, log date and time, comments, deduction and
 * company short name. All values are strings taken from the constructor. CheckStatus and
 * inputComment are the only two that setters can change afterwards, matching the check and comment
 * pair on the MBO record.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class DataApproveMIB {

    private String main_id;
    private String mib_type;
    private String sum_id;
    private String r_number;
    private String r_number_sum;
    private String employ_id;
    private String image_profile;
    private String status;
    private String postion;
    private String th_name;
    private String th_surname;
    private String text_attach;
    private String site_name_th;
    private String text_status;
    private String path_file;
    private String file_download;
    private String cap_max;
    /**
     * cap_max and sum_point are stored as text, so any numeric use must parse them outside this
     * class.
     */
    private String sum_point;
    /**
     * log_date and log_time are kept as two separate strings, with no combined timestamp built
     * here.
     */
    private String log_date;
    private String log_time;
    private String comment;
    /**
     * Mutable check state, set first by the constructor and later by setCheckStatus;
     * getCheckStatus returns the latest value.
     */
    private String CheckStatus;
    private String inputComment;
    private String deduction_boss;

    private String txt_comment;
    private String company_shortname;



    /**
     * Takes 26 strings. Here site_name_th and text_status come before text_attach, unlike the
     * field order, and comment, CheckStatus, inputComment, deduction_boss, txt_comment and
     * company_shortname close the list. Because every parameter is a String, a call in the wrong
     * order still compiles.
     */
    public DataApproveMIB(String main_id, String mib_type, String sum_id, String r_number, String r_number_sum, String employ_id, String image_profile, String status, String postion, String th_name, String th_surname, String site_name_th, String text_status, String text_attach, String path_file, String file_download, String cap_max, String sum_point, String log_date, String log_time,String comment, String CheckStatus,String inputComment,String deduction_boss,String txt_comment,String company_shortname) {
        this.main_id = main_id;
        this.mib_type = mib_type;
        this.sum_id = sum_id;
        this.r_number = r_number;
        this.r_number_sum = r_number_sum;
        this.employ_id = employ_id;
        this.image_profile = image_profile;
        this.status = status;
        this.postion = postion;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.text_attach = text_attach;
        this.site_name_th = site_name_th;
        this.text_status = text_status;
        this.path_file = path_file;
        this.file_download = file_download;
        this.cap_max = cap_max;
        this.sum_point = sum_point;
        this.log_date = log_date;
        this.log_time = log_time;
        this.comment = comment;
        this.CheckStatus = CheckStatus;
        this.inputComment = inputComment;
        this.deduction_boss = deduction_boss;
        this.txt_comment = txt_comment;
        this.company_shortname = company_shortname;

    }

    public String getmain_id() {
        return main_id;
    }

    public String getmib_type() {
        return mib_type;
    }

    public String getsum_id() {
        return sum_id;
    }

    public String getr_number() {
        return r_number;
    }

    public String getr_number_sum() {
        return r_number_sum;
    }

    public String getemploy_id() {
        return employ_id;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getstatus() {
        return status;
    }

    public String getpostion() {
        return postion;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String gettext_attach() {
        return text_attach;
    }

    public String getsite_name_th() {
        return site_name_th;
    }

    public String gettext_status() {
        return text_status;
    }

    public String getpath_file() {
        return path_file;
    }

    public String getfile_download() {
        return file_download;
    }

    public String getcap_max() {
        return cap_max;
    }


    public String getsum_point() {
        return sum_point;
    }

    public String getlog_date() {
        return log_date;
    }

    public String getlog_time() {
        return log_time;
    }

    /**
     * comment and txt_comment are distinct read-only values returned as constructed; inputComment
     * is the editable one.
     */
    public String getcomment() {
        return comment;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }
    public void setCheckStatus(String CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getinputComment() {
        return inputComment;
    }
    /**
     * Overwrites the entered comment; comment and txt_comment keep their constructed values.
     */
    public void setinputComment(String inputComment) {
        this.inputComment = inputComment;
    }


    public String getdeduction_boss() {
        return deduction_boss;
    }

    public String gettxt_comment() {
        return txt_comment;
    }

    public String getcompany_shortname() {
        return company_shortname;
    }

}
