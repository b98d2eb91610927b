/*
 * Holds one plan record: the constructor stores forty String values and two lists in private
 * fields, and each getter returns one of them unchanged. There are no setters, so the String
 * fields cannot be reassigned after construction. The two lists are kept as the references the
 * caller passed, so later changes to those lists show through the getters. No value is parsed,
 * checked or defaulted here, so a null or empty input comes back exactly as it was given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

import java.util.ArrayList;

public class arrayViewDataPlan {
    /**
     * Every scalar value is kept as a String, including latitude, longitude, area_rai,
     * ton_forecast, wood_age, wood_month and wood_year. Any arithmetic on them needs parsing by
     * the caller, which must also handle null or non-numeric text itself.
     */
    private String customer_type, customer_prename, customer_name, customer_surname, supplier_list, plan_name, hideEdit, dept_id, dept_name, plan_no, own_plan_prename_id, own_plan_prename,
            own_plan_name, own_plan_surname, own_plan_join, own_plan_person_type, own_plan_id_number, own_plan_tel, plan_type, plan_type_name, address_no, address_moo,
            address_subdistrict, address_district, address_province, address, latlong_type, latitude, longitude, latlong_text, area_rai, ton_forecast, wood_type,
            wood_type_name, wood_age, wood_month, wood_year, cutting_status_name, cutting_status, StatusVerify;

    /**
     * Deed entries for the plan, stored as the exact list the constructor received; it is null if
     * the caller passed null.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds;
    /**
     * Attachment entries, held the same way as the deed list: no copy is made, and a null argument
     * is not replaced with an empty list.
     */
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS;

    /**
     * Arguments are positional and all but the last two are Strings, so swapping two of them still
     * compiles. The order differs from the field declaration: plan_no comes before plan_name, and
     * cutting_status before cutting_status_name. Callers must follow this signature, not the field
     * list.
     */
    public arrayViewDataPlan(String plan_no, String plan_name, String customer_type, String customer_prename, String customer_name, String customer_surname, String supplier_list,
                             String hideEdit, String dept_id, String dept_name, String own_plan_prename_id, String own_plan_prename, String own_plan_name, String own_plan_surname,
                             String own_plan_join, String own_plan_person_type, String own_plan_id_number, String own_plan_tel, String plan_type, String plan_type_name,
                             String address_no, String address_moo, String address_subdistrict, String address_district, String address_province, String address, String latlong_type,
                             String latitude, String longitude, String latlong_text, String area_rai, String ton_forecast, String wood_type, String wood_type_name,
                             String wood_age, String wood_month, String wood_year, String cutting_status, String cutting_status_name, String statusVerify, ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds,
                             ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS) {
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
        this.own_plan_id_number = own_plan_id_number;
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
        // The lower-case parameter statusVerify fills the capitalised field StatusVerify, which is
        // read back through getStatusVerify.
        this.StatusVerify = statusVerify;
        // Only the reference is stored, so the caller and this object share one list.
        this.arrayViewPlanDeeds = arrayViewPlanDeeds;
        this.arrayAttachmentViewFilePlanFSCS = arrayAttachmentViewFilePlanFSCS;
    }

    public String getAddress_district() {
        return address_district;
    }

    public String getAddress_moo() {
        return address_moo;
    }

    public String getAddress_no() {
        return address_no;
    }

    public String getAddress_province() {
        return address_province;
    }

    public String getAddress_subdistrict() {
        return address_subdistrict;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    /**
     * hideEdit is a String, not a boolean; whoever reads it decides what its text means.
     */
    public String getHideEdit() {
        return hideEdit;
    }

    public String getOwn_plan_id_number() {
        return own_plan_id_number;
    }

    public String getOwn_plan_person_type() {
        return own_plan_person_type;
    }

    public String getOwn_plan_tel() {
        return own_plan_tel;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getStatusVerify() {
        return StatusVerify;
    }

    public String getWood_month() {
        return wood_month;
    }

    public String getWood_year() {
        return wood_year;
    }

    /**
     * Getter names mix casing (getaddress here, getAddress_district above), so callers must use
     * each exact spelling. Every getter returns its field as stored.
     */
    public String getaddress() {
        return address;
    }

    public String getarea_rai() {
        return area_rai;
    }

    /**
     * Returns the shared list itself, so adding or removing items through it also changes this
     * record's contents.
     */
    public ArrayList<ArrayAttachmentViewFilePlanFSC> getarrayAttachmentViewFilePlanFSCS() {
        return arrayAttachmentViewFilePlanFSCS;
    }

    public ArrayList<ArrayViewPlanDeed> getarrayViewPlanDeeds() {
        return arrayViewPlanDeeds;
    }

    public String getcustomer_name() {
        return customer_name;
    }

    public String getcustomer_prename() {
        return customer_prename;
    }

    public String getcustomer_surname() {
        return customer_surname;
    }

    public String getcustomer_type() {
        return customer_type;
    }

    public String getcutting_status() {
        return cutting_status;
    }

    public String getcutting_status_name() {
        return cutting_status_name;
    }

    /**
     * Latitude and longitude come back as the raw text passed in. latlong_type and latlong_text
     * are separate fields, and nothing here links them to the coordinates.
     */
    public String getlatitude() {
        return latitude;
    }

    public String getlatlong_text() {
        return latlong_text;
    }

    public String getlatlong_type() {
        return latlong_type;
    }

    public String getlongitude() {
        return longitude;
    }

    public String getown_plan_join() {
        return own_plan_join;
    }

    public String getown_plan_name() {
        return own_plan_name;
    }

    public String getown_plan_prename() {
        return own_plan_prename;
    }

    public String getown_plan_prename_id() {
        return own_plan_prename_id;
    }

    public String getown_plan_surname() {
        return own_plan_surname;
    }

    public String getplan_no() {
        return plan_no;
    }

    public String getplan_type() {
        return plan_type;
    }

    public String getplan_type_name() {
        return plan_type_name;
    }

    public String getsupplier_list() {
        return supplier_list;
    }

    /**
     * The forecast is returned as text; a value such as "12.5" needs Double.parseDouble before any
     * calculation.
     */
    public String getton_forecast() {
        return ton_forecast;
    }

    public String getwood_age() {
        return wood_age;
    }

    public String getwood_type() {
        return wood_type;
    }

    public String getwood_type_name() {
        return wood_type_name;
    }
}
