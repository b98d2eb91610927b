/*
 * Holds one contact record of 17 text fields, all filled by the constructor and read back through
 * one getter per field. There are no setters, so a record keeps the values it was built with. The
 * constructor stores each argument unchecked, so a null or empty string comes back unchanged from
 * its getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray;

public class ArrayContactSclickEMP {

    private String image_profile;
    private String applicant_id;
    private String position_name;
    private String th_name;
    private String th_surname;
    private String th_nickname;
    private String email;
    private String mobile;
    private String dep_name;
    private String company_name;
    private String section_name;
    private String description_work;
    private String Hr_name;
    private String status_work_id;
    private String status_work_name;
    private String site_name;
    private String group_comtype;

    /**
     * All 17 parameters are Strings bound only by position, in the same order as the field
     * declarations. Swapping two arguments still compiles but silently misplaces data, for example
     * putting a surname into the nickname slot.
     */
    public ArrayContactSclickEMP(String image_profile, String applicant_id, String position_name, String th_name, String th_surname, String th_nickname, String email, String mobile, String dep_name, String company_name, String section_name, String description_work, String hr_name, String status_work_id, String status_work_name, String site_name, String group_comtype) {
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
        // The field is spelled Hr_name and the parameter hr_name, so the differing case stops the
        // parameter from shadowing the field and the assignment needs no this; getHr_name returns
        // this value.
        Hr_name = hr_name;
        this.status_work_id = status_work_id;
        this.status_work_name = status_work_name;
        this.site_name = site_name;
        this.group_comtype = group_comtype;
    }

    public String getHr_name() {
        return Hr_name;
    }

    /**
     * Except for getHr_name, each getter name is get followed by the field name exactly as
     * written, as in getapplicant_id, so callers must match that lower-case spelling.
     */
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

    public String getstatus_work_id() {
        return status_work_id;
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
