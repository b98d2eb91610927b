/*
 * Carries a plan record with customer and department details, owner name and contact fields, plan
 * type, an address split into number, moo, subdistrict, district and province plus a combined
 * address, location, area, forecast, wood details with month and year, cutting status, verify
 * status, and two attached lists. Every value is set once in the constructor and only read
 * afterwards, since the class has no setters. Compared with arrayDataPlan it has no customer_id,
 * Status or Comment. It adds the split address, wood month and year, and owner person type, id
 * number and telephone.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

import java.util.ArrayList;

public class arrayEditDataPlan {

    /**
     * Field order here does not follow the constructor's parameter order: plan_name comes second
     * there, ahead of customer_type.
     */
    private String plan_no,  customer_type,customer_prename , customer_name ,customer_surname,supplier_list, plan_name ,hideEdit ,dept_id,dept_name  ;
    private String own_plan_prename_id, own_plan_prename, own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type , own_plan_id_number, own_plan_tel ;
    private String plan_type, plan_type_name ;
    /**
     * The split parts and the combined address are stored independently; nothing here builds one
     * from the others, so they agree only if the caller passed matching values.
     */
    private String address_no, address_moo, address_subdistrict, address_district, address_province, address;
    private String latlong_type, latitude, longitude ,latlong_text ,area_rai ,ton_forecast;
    /**
     * wood_age, wood_month and wood_year are separate strings with no relation enforced between
     * them.
     */
    private String wood_type ,wood_type_name ,wood_age  ,wood_month ,wood_year ,cutting_status ,cutting_status_name ,StatusVerify ;
    /**
     * Both lists are stored by reference as passed, so the record and its creator share the same
     * list objects; a null list is kept as null.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds;
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS;


    /**
     * Takes 40 strings followed by the two lists, 42 arguments in all, bound purely by position.
     * Since neighbouring parameters share the String type, swapping two of them compiles and
     * silently puts a value in the wrong field. For example, writing (plan_no, customer_type,
     * plan_name, ...) stores the customer type as plan_name and the plan name as customer_type.
     */
    public arrayEditDataPlan(String plan_no,   String plan_name, String customer_type,String customer_prename , String customer_name ,String customer_surname ,String supplier_list, String hideEdit ,String dept_id ,String dept_name ,
                             String own_plan_prename_id, String own_plan_prename, String own_plan_name, String own_plan_surname, String own_plan_join, String own_plan_person_type , String own_plan_id_number, String own_plan_tel
                           , String plan_type, String plan_type_name,
                             String address_no, String address_moo, String address_subdistrict, String address_district, String address_province, String address,
                             String latlong_type, String latitude, String longitude, String latlong_text,
                             String area_rai, String ton_forecast, String wood_type, String wood_type_name,String wood_age,String wood_month,String wood_year
            , String cutting_status ,String cutting_status_name
            ,String StatusVerify
            ,ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds
            ,ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS
    )
    {
        this.customer_type = customer_type;
        this.customer_prename = customer_prename;
        this.customer_name = customer_name;
        this.customer_surname = customer_surname;
        this.supplier_list = supplier_list;
        this.plan_name = plan_name;
        this.hideEdit = hideEdit;
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.plan_no = plan_no;
        this.own_plan_prename_id = own_plan_prename_id;
        this.own_plan_prename = own_plan_prename;
        this.own_plan_name = own_plan_name;
        this.own_plan_surname = own_plan_surname;
        this.own_plan_join = own_plan_join;
        this.own_plan_person_type = own_plan_person_type;
        this. own_plan_id_number = own_plan_id_number;
        this.own_plan_tel = own_plan_tel;
        this.plan_type = plan_type;
        this.plan_type_name = plan_type_name;
        this.address_no = address_no;
        this.address_moo = address_moo;
        this.address_subdistrict = address_subdistrict;
        this.address_district = address_district;
        this.address_province = address_province;
        this.address = address;
        this.latlong_type = latlong_type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latlong_text = latlong_text;
        this.area_rai = area_rai;
        this.ton_forecast = ton_forecast;
        this.wood_type = wood_type;
        this.wood_type_name = wood_type_name;
        this.wood_age = wood_age;
        this.wood_month = wood_month;
        this.wood_year = wood_year;
        this.cutting_status_name = cutting_status_name;
        this.cutting_status = cutting_status;
        this.StatusVerify = StatusVerify ;
        this.arrayViewPlanDeeds = arrayViewPlanDeeds;
        this.arrayAttachmentViewFilePlanFSCS = arrayAttachmentViewFilePlanFSCS;

    }

    public String getcustomer_type() {
        return customer_type;
    }

    public String getcustomer_prename() {
        return customer_prename;
    }

    public String getPlan_name() {
        return plan_name;
    }

    /**
     * Returns hideEdit exactly as received; it is a string, not a boolean, so any reading of its
     * value is left to the caller.
     */
    public String getHideEdit() {
        return hideEdit;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getown_plan_prename_id() {
        return own_plan_prename_id;
    }

    public String getown_plan_prename() {
        return own_plan_prename;
    }

    public String getown_plan_name() {
        return own_plan_name;
    }

    public String getown_plan_surname() {
        return own_plan_surname;
    }

    public String getown_plan_join() {
        return own_plan_join;
    }

    public String getOwn_plan_person_type() {
        return own_plan_person_type;
    }

    /**
     * Getter names mix styles, such as getOwn_plan_id_number beside getown_plan_name, so callers
     * must use each name exactly as declared.
     */
    public String getOwn_plan_id_number() {
        return own_plan_id_number;
    }

    public String getOwn_plan_tel() {
        return own_plan_tel;
    }

    public String getplan_type() {
        return plan_type;
    }

    public String getplan_type_name() {
        return plan_type_name;
    }

    public String getcustomer_name() {
        return customer_name;
    }

    public String getcustomer_surname() {
        return customer_surname;
    }

    public String getsupplier_list() {
        return supplier_list;
    }

    public String getAddress_no() {
        return address_no;
    }

    public String getAddress_moo() {
        return address_moo;
    }

    public String getAddress_subdistrict() {
        return address_subdistrict;
    }

    public String getAddress_district() {
        return address_district;
    }

    public String getAddress_province() {
        return address_province;
    }

    public String getaddress() {
        return address;
    }

    public String getlatlong_type() {
        return latlong_type;
    }

    public String getlatitude() {
        return latitude;
    }

    public String getlongitude() {
        return longitude;
    }

    public String getlatlong_text() {
        return latlong_text;
    }

    public String getarea_rai() {
        return area_rai;
    }

    public String getton_forecast() {
        return ton_forecast;
    }

    public String getwood_type() {
        return wood_type;
    }

    public String getwood_type_name() {
        return wood_type_name;
    }

    public String getwood_age() {
        return wood_age;
    }

    public String getWood_month() {
        return wood_month;
    }

    public String getWood_year() {
        return wood_year;
    }

    public String getcutting_status() {
        return cutting_status;
    }

    public String getcutting_status_name() {
        return cutting_status_name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes through it affect this record.
     */
    public ArrayList<ArrayViewPlanDeed> getarrayViewPlanDeeds() {
        return   arrayViewPlanDeeds;
    }

    public ArrayList<ArrayAttachmentViewFilePlanFSC> getarrayAttachmentViewFilePlanFSCS() {
        return arrayAttachmentViewFilePlanFSCS;
    }
    /**
     * StatusVerify is read-only here; unlike arrayDataPlan there is no Status or Comment to set
     * alongside it.
     */
    public String getStatusVerify() {
        return StatusVerify;
    }

    public String getplan_no() {
        return plan_no;
    }

}
