/*
 * Holds one user's contact and organisation details as seventeen read-only strings: applicant id,
 * position id and name, th_name and th_surname, email, two phone numbers, the ids and names of
 * department, company, section and site, and group_comtype. Every value is fixed in the
 * constructor and read through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

public class ArrayContactUserHelpdesk {

    private String applicant_id,postion_id,position_name;
    private String th_name, th_surname,email,tel,tel_office;
    private String dep_id,dep_name,com_id,company_name,section_id,section_name,site_id,site_name,group_comtype;

    /**
     * All seventeen arguments are positional strings with no checks. tel_office is seventh and tel
     * eighth, the reverse of the field order, so swapping them stores each number in the other's
     * field.
     */
    public ArrayContactUserHelpdesk(String applicant_id,String postion_id,String position_name,
                                    String th_name, String th_surname,String email,String tel_office,String tel,
                                    String dep_id,String dep_name,String com_id,String company_name,
                                    String section_id,String section_name,String site_id,String site_name,String group_comtype){
        this.applicant_id = applicant_id; this.postion_id = postion_id; this.position_name = position_name;
        // Assignments go by name, so tel and tel_office each land in their own field whatever
        // order the fields are declared in.
        this.th_name = th_name; this.th_surname = th_surname; this.email = email; this.tel = tel; this.tel_office = tel_office;
        this.dep_id = dep_id; this.dep_name = dep_name; this.com_id = com_id; this.company_name = company_name;
        this.section_id = section_id; this.section_name = section_name; this.site_id = site_id; this.site_name = site_name;
        this.group_comtype = group_comtype;
    }
    public String getapplicant_id(){ return applicant_id; }
    public String getcom_id(){ return com_id; }
    public String getcompany_name(){ return company_name; }
    public String getdep_id(){ return dep_id; }
    public String getdep_name(){ return dep_name; }
    public String getemail(){ return email; }
    public String getgroup_comtype(){ return group_comtype; }
    public String getposition_name(){ return position_name; }
    public String getpostion_id(){ return postion_id; }
    public String getsection_id(){ return section_id; }
    public String getsection_name(){ return section_name; }
    public String getsite_id(){ return site_id; }
    public String getsite_name(){ return site_name; }
    public String gettel(){ return tel; }
    public String gettel_office(){ return tel_office; }
    public String getth_name(){ return th_name; }
    public String getth_surname(){ return th_surname; }

}
