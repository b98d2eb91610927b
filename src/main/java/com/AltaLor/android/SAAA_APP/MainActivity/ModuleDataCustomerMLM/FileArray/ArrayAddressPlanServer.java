/*
 * Holds one address row for a member as plain strings, exactly as the server sent them, and
 * exposes it through read-only getters. Nothing is parsed or checked, so numeric values such as
 * the area parts and wood_year stay text, and callers must convert them themselves.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/**
 * One address row of a member from get_data_address: the home address (address_type "2") or a
 * planting plot (address_type "3") with its plot fields.
 */
public class ArrayAddressPlanServer {
    /**
     * Every field is a String, including the area parts quan_rai, quan_quar and quan_squa, and
     * latlong_text, which is a point or an outline in the form set by latlong_type (see
     * ArrayLocationServer).
     */
    private String plan_no, mlm_id, address_type, add_1, moo, village, province_id, district_id, tumbol_id, post_code,
            plan_type, plant_crop_type, wood_year, wood_month, document_land_type, document_land_other,
            quan_rai, quan_quar, quan_squa, latlong_text, latlong_type;

    /**
     * The constructor takes 21 strings by position in the same order as the fields, so two swapped
     * arguments still compile and silently land in the wrong fields.
     */
    public ArrayAddressPlanServer(String plan_no, String mlm_id, String address_type, String add_1, String moo, String village,
                                  String province_id, String district_id, String tumbol_id, String post_code, String plan_type,
                                  String plant_crop_type, String wood_year, String wood_month, String document_land_type,
                                  String document_land_other, String quan_rai, String quan_quar, String quan_squa,
                                  String latlong_text, String latlong_type) {
        this.plan_no = plan_no;
        this.mlm_id = mlm_id;
        this.address_type = address_type;
        this.add_1 = add_1;
        this.moo = moo;
        this.village = village;
        this.province_id = province_id;
        this.district_id = district_id;
        this.tumbol_id = tumbol_id;
        this.post_code = post_code;
        this.plan_type = plan_type;
        this.plant_crop_type = plant_crop_type;
        this.wood_year = wood_year;
        this.wood_month = wood_month;
        this.document_land_type = document_land_type;
        this.document_land_other = document_land_other;
        this.quan_rai = quan_rai;
        this.quan_quar = quan_quar;
        this.quan_squa = quan_squa;
        this.latlong_text = latlong_text;
        this.latlong_type = latlong_type;
    }

    /**
     * Getters only; the object cannot change after construction.
     */
    public String getplan_no() { return plan_no; }
    public String getmlm_id() { return mlm_id; }
    /**
     * Returns add_1, the street part of the address.
     */
    public String getaddress() { return add_1; }
    public String getmoo() { return moo; }
    public String getvillage() { return village; }
    public String getprovince_id() { return province_id; }
    public String getdistrict_id() { return district_id; }
    public String gettumbol_id() { return tumbol_id; }
    public String getpost_code() { return post_code; }
    public String getplan_type() { return plan_type; }
    public String getplant_crop_type() { return plant_crop_type; }
    public String getWood_year() { return wood_year; }
    public String getWood_month() { return wood_month; }
    public String getdocument_land_type() { return document_land_type; }
    /**
     * Returns document_land_other, the free text kept beside document_land_type.
     */
    public String getdocument_land_des() { return document_land_other; }
    public String getquan_rai() { return quan_rai; }
    public String getquan_quar() { return quan_quar; }
    public String getquan_squa() { return quan_squa; }
    /**
     * Returns latlong_text; getlatlong_type tells how to split it.
     */
    public String getlatlong() { return latlong_text; }
    public String getlatlong_type() { return latlong_type; }
}
