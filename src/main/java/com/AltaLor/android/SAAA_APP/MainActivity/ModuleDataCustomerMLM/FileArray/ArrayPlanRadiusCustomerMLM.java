/*
 * Holds one plot returned by a nearby-plots search together with its owner's name and the place
 * names of its address. Every value is kept as the server's text, including distance and the area
 * parts, and is exposed through getters only.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A member's plot near a searched place, with the owner and the distance the server reports. */
public class ArrayPlanRadiusCustomerMLM {
    /**
     * distance stays text here, so a caller that sorts or compares plots must parse it first, as
     * ArrayBranchServer's comparator does with distanceTo.
     */
    private String plan_no, mlm_id, prename_id, cus_name, cus_surname, latlong_type, latlong_text, quan_rai, quan_quar,
            quan_squa, plan_type, address_province_name, address_district_name, address_subdistrict_name, document_no,
            document_land_type, document_land_other, distance;

    /**
     * The eighteen strings are positional in field order; mlm_id is stored but has no getter.
     */
    public ArrayPlanRadiusCustomerMLM(String plan_no, String mlm_id, String prename_id, String cus_name, String cus_surname,
                                      String latlong_type, String latlong_text, String quan_rai, String quan_quar,
                                      String quan_squa, String plan_type, String address_province_name,
                                      String address_district_name, String address_subdistrict_name, String document_no,
                                      String document_land_type, String document_land_other, String distance) {
        this.plan_no = plan_no;
        this.mlm_id = mlm_id;
        this.prename_id = prename_id;
        this.cus_name = cus_name;
        this.cus_surname = cus_surname;
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
        this.quan_rai = quan_rai;
        this.quan_quar = quan_quar;
        this.quan_squa = quan_squa;
        this.plan_type = plan_type;
        this.address_province_name = address_province_name;
        this.address_district_name = address_district_name;
        this.address_subdistrict_name = address_subdistrict_name;
        this.document_no = document_no;
        this.document_land_type = document_land_type;
        this.document_land_other = document_land_other;
        this.distance = distance;
    }

    /**
     * Getters only; there are no setters, so a row is fixed once built.
     */
    public String getplan_no() { return plan_no; }
    public String getprename_id() { return prename_id; }
    public String getcus_name() { return cus_name; }
    public String getcus_surname() { return cus_surname; }
    /**
     * latlong_type says whether latlong_text is a single point or an outline, in the format
     * described on ArrayLocationServer.
     */
    public String getlatlong_type() { return latlong_type; }
    public String getlatlong_text() { return latlong_text; }
    public String getquan_rai() { return quan_rai; }
    public String getquan_quar() { return quan_quar; }
    public String getquan_squa() { return quan_squa; }
    public String getplan_type() { return plan_type; }
    public String getaddress_province_name() { return address_province_name; }
    public String getaddress_district_name() { return address_district_name; }
    public String getaddress_subdistrict_name() { return address_subdistrict_name; }
    public String getdocument_no() { return document_no; }
    public String getdocument_land_type() { return document_land_type; }
    public String getdocument_land_other() { return document_land_other; }
    /**
     * Returns the distance exactly as the server formatted it, with no unit conversion.
     */
    public String getdistance() { return distance; }
}
