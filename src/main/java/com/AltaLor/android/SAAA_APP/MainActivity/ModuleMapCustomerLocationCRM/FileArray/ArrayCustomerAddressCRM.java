/*
 * Holds one plot record from the customer lookup, read only through its getters. There is no
 * constructor or setter, so Gson's reflection is the only way its fields get values. Each string
 * stays null when its key is missing from the JSON.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

import java.util.ArrayList;

/**
 * One plot of a customer: plot number, deed, area, owner name, plot type, address lines and its location
 * (latlong_type "1" = one "lat:lng" point, "2" = polygon "lat:lng#lat:lng#..."), its photos and products.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayCustomerAddressCRM {
    /**
     * Kept as the raw string; its form depends on latlong_type, so the two must always be read
     * together.
     */
    private String latlong_text;
    private String latlong_type;
    private String plan_no;
    private String deed_land_no;
    private String deed_title_id;
    private String deed_title_detail;
    private String area_rai;
    private String prename;
    private String name;
    private String sur_name;
    private String plan_type;
    private String text_address_plan1;
    private String text_address_plan2;
    /**
     * Both lists start empty so a response without the key still yields a list to iterate rather
     * than null. Each getter hands out this same list, not a copy, so changes a caller makes show
     * up in the object.
     */
    private ArrayList<ArrayAttachmentFilePlanCRM> arrayAttachmentFilePlanCRMS = new ArrayList<>();
    private ArrayList<ArrayGetDataProductPlanCRM> arrayGetDataProductPlanCRMS = new ArrayList<>();

    public String getlatlong_text() {
        return latlong_text;
    }

    public String getlatlong_type() {
        return latlong_type;
    }

    public String getplan_no() {
        return plan_no;
    }

    public String getdeed_land_no() {
        return deed_land_no;
    }

    public String getdeed_title_id() {
        return deed_title_id;
    }

    public String getdeed_title_detail() {
        return deed_title_detail;
    }

    public String getarea_rai() {
        return area_rai;
    }

    public String getprename() {
        return prename;
    }

    public String getname() {
        return name;
    }

    public String getsur_name() {
        return sur_name;
    }

    public String getplan_type() {
        return plan_type;
    }

    public String gettext_address_plan1() {
        return text_address_plan1;
    }

    public String gettext_address_plan2() {
        return text_address_plan2;
    }

    public ArrayList<ArrayAttachmentFilePlanCRM> getarrayAttachmentFilePlanCRMS() {
        return arrayAttachmentFilePlanCRMS;
    }

    public ArrayList<ArrayGetDataProductPlanCRM> getarrayGetDataProductPlanCRMS() {
        return arrayGetDataProductPlanCRMS;
    }
}
