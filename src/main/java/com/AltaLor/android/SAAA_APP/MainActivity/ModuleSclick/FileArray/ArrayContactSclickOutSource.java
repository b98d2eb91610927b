/*
 * Holds one contact record of ten text fields, set once by the constructor and read through
 * matching getters. There are no setters, and null or empty values are stored and returned
 * unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray;

public class ArrayContactSclickOutSource {

    private String image_profile;
    private String emp_id;
    private String emp_name;
    private String emp_surname;
    private String position_name;
    private String mobile;
    private String company_name;
    private String status_work_id;
    private String status_work_name;
    private String site_name;

    /**
     * The parameter order differs from the field order, because site_name comes seventh, before
     * company_name. A caller passing values in field-declaration order would swap the site and
     * company values with no compile error.
     */
    public ArrayContactSclickOutSource(String image_profile, String emp_id, String emp_name, String emp_surname, String position_name, String mobile, String site_name, String company_name, String status_work_id, String status_work_name) {
        this.image_profile = image_profile;
        this.emp_id = emp_id;
        this.emp_name = emp_name;
        this.emp_surname = emp_surname;
        this.position_name = position_name;
        this.mobile = mobile;
        this.company_name = company_name;
        this.status_work_id = status_work_id;
        this.status_work_name = status_work_name;
        this.site_name = site_name;
    }

    /**
     * Unlike the EMP record, these getters capitalise the letter after get, as in getCompany_name.
     */
    public String getCompany_name() {
        return company_name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_surname() {
        return emp_surname;
    }

    public String getImage_profile() {
        return image_profile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getStatus_work_id() {
        return status_work_id;
    }

    public String getStatus_work_name() {
        return status_work_name;
    }
}
