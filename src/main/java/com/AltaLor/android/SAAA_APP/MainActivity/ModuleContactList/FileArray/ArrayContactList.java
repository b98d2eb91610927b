/*
 * Holds one contact record as seventeen strings that the constructor sets and plain getters
 * return; no method changes a field afterward, so a record built once reads the same for its whole
 * life. Every field has exactly one getter, and nothing is parsed, checked or defaulted, so null
 * or empty input comes back out unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray;

public class ArrayContactList {
    /**
     * Ids such as applicant_id and status_work_id are kept as text, so leading zeros or
     * non-numeric values survive exactly as given.
     */
    private  String image_profile,applicant_id,position_name,th_name,th_surname,th_nickname,email, mobile,dep_name,company_name,
            section_name,description_work,Hr_name,status_work_id,status_work_name,site_name,group_comtype;

    /**
     * All seventeen parameters are Strings, so the compiler cannot catch two swapped arguments;
     * callers must pass them in exactly this order, for example th_name, th_surname, then
     * th_nickname, with Hr_name after description_work.
     */
    public ArrayContactList(String image_profile,
                            String applicant_id,
                            String position_name,
                            String th_name,
                            String th_surname,
                            String th_nickname,
                            String email,
                            String mobile,
                            String dep_name,
                            String company_name,
                            String section_name,
                            String description_work,
                            String Hr_name,
                            String status_work_id,
                            String status_work_name,
                            String site_name,
                            String group_comtype) {

        this.image_profile = image_profile;
        this.applicant_id = applicant_id;
        this.position_name = position_name;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.th_nickname = th_nickname;
        this.email = email;
        this.mobile = mobile;
        this.dep_name = dep_name;
        this.company_name = company_name;
        this.section_name = section_name;
        this.description_work = description_work;
        this.Hr_name = Hr_name;
        this.status_work_id = status_work_id;
        this.status_work_name = status_work_name;
        this.site_name = site_name;
        this.group_comtype = group_comtype;
    }

    public String getHr_name() {
        return Hr_name;
    }

    /**
     * The id and the name of the work status are separate fields and nothing here keeps them
     * consistent, so callers that need both must read both.
     */
    public String getstatus_work_id() {
        return status_work_id;
    }

    public String getapplicant_id() {
        return applicant_id;
    }

    public String getcompany_name() {
        return company_name;
    }

    public String getdep_name() {
        return dep_name;
    }

    public String getdescription_work() {
        return description_work;
    }

    public String getemail() {
        return email;
    }

    public String getgroup_comtype() {
        return group_comtype;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getmobile() {
        return mobile;
    }

    public String getposition_name() {
        return position_name;
    }

    public String getsection_name() {
        return section_name;
    }

    public String getsite_name() {
        return site_name;
    }

    public String getstatus_work_name() {
        return status_work_name;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_nickname() {
        return th_nickname;
    }

    public String getth_surname() {
        return th_surname;
    }
}
