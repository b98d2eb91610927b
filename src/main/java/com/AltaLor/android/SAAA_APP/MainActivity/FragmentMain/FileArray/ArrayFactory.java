/*
 * Holds one factory record as read-only text, together with its plots as a list. Every field is
 * set once in the constructor and only getters follow, so an updated factory needs a new instance.
 * The plot list is the one field that is not a string. Its getter returns the same list object the
 * constructor received, so changes made through that list show up in this factory.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

import java.util.ArrayList;

/**
 * A surveyed factory (reg:GetDataSurvey): name, address, purchase price, capacity and its plots.
 */
public class ArrayFactory {
    private String fac_id;
    private String fac_type;
    /**
     * The title is kept twice, once as a display name and once as an id. Nothing here checks that
     * the two agree.
     */
    private String prename_name;
    private String fac_prename_id;
    private String fac_name;
    private String fac_surname;
    private String fac_address_no;
    private String fac_address_road;
    private String fac_address_moo;
    /**
     * Subdistrict, district and province are held both as codes (these three) and as display names
     * (the three _name fields). The class does not keep the two sets consistent.
     */
    private String fac_address_subdistrict;
    private String fac_address_district;
    private String fac_address_province;
    private String fac_address_subdistrict_name;
    private String fac_address_district_name;
    private String fac_address_province_name;
    /**
     * Postcode and phone are kept as text, so leading zeros survive.
     */
    private String fac_address_postcode;
    private String fac_address_tel;
    /**
     * Purchase price and capacity are text with no numeric parsing; callers convert them before
     * any arithmetic.
     */
    private String fac_purchase_price;
    private String fac_quantity_capacity;
    private String freetxt_1;
    /**
     * Stored by reference and not checked, so a null or empty list is kept as passed.
     */
    private ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans;

    /**
     * Takes twenty positional strings followed by the plot list. Two swapped strings still
     * compile, so the argument order must match the field order exactly.
     */
    public ArrayFactory(String fac_id, String fac_type, String prename_name, String fac_prename_id, String fac_name, String fac_surname, String fac_address_no, String fac_address_road, String fac_address_moo, String fac_address_subdistrict, String fac_address_district, String fac_address_province, String fac_address_subdistrict_name, String fac_address_district_name, String fac_address_province_name, String fac_address_postcode, String fac_address_tel, String fac_purchase_price, String fac_quantity_capacity, String freetxt_1, ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans) {
        this.fac_id = fac_id;
        this.fac_type = fac_type;
        this.prename_name = prename_name;
        this.fac_prename_id = fac_prename_id;
        this.fac_name = fac_name;
        this.fac_surname = fac_surname;
        this.fac_address_no = fac_address_no;
        this.fac_address_road = fac_address_road;
        this.fac_address_moo = fac_address_moo;
        this.fac_address_subdistrict = fac_address_subdistrict;
        this.fac_address_district = fac_address_district;
        this.fac_address_province = fac_address_province;
        this.fac_address_subdistrict_name = fac_address_subdistrict_name;
        this.fac_address_district_name = fac_address_district_name;
        this.fac_address_province_name = fac_address_province_name;
        this.fac_address_postcode = fac_address_postcode;
        this.fac_address_tel = fac_address_tel;
        this.fac_purchase_price = fac_purchase_price;
        this.fac_quantity_capacity = fac_quantity_capacity;
        this.freetxt_1 = freetxt_1;
        this.arrayFactoryAddressPlans = arrayFactoryAddressPlans;
    }

    public String getfac_id() {
        return fac_id;
    }

    public String getfac_type() {
        return fac_type;
    }

    public String getprename_name() {
        return prename_name;
    }

    public String getfac_prename_id() {
        return fac_prename_id;
    }

    public String getfac_name() {
        return fac_name;
    }

    public String getfac_surname() {
        return fac_surname;
    }

    public String getfac_address_no() {
        return fac_address_no;
    }

    /**
     * Unlike every other getter here, this name starts with a capital F, so callers must use
     * getFac_address_road and not the lowercase form.
     */
    public String getFac_address_road() {
        return fac_address_road;
    }

    public String getfac_address_moo() {
        return fac_address_moo;
    }

    public String getfac_address_subdistrict() {
        return fac_address_subdistrict;
    }

    public String getfac_address_district() {
        return fac_address_district;
    }

    public String getfac_address_province() {
        return fac_address_province;
    }

    public String getfac_address_subdistrict_name() {
        return fac_address_subdistrict_name;
    }

    public String getfac_address_district_name() {
        return fac_address_district_name;
    }

    public String getfac_address_province_name() {
        return fac_address_province_name;
    }

    public String getfac_address_postcode() {
        return fac_address_postcode;
    }

    public String getfac_address_tel() {
        return fac_address_tel;
    }

    public String getfac_purchase_price() {
        return fac_purchase_price;
    }

    public String getfac_quantity_capacity() {
        return fac_quantity_capacity;
    }

    public String getfreetxt_1() {
        return freetxt_1;
    }

    /**
     * Returns the live list, not a copy; adding or removing plots through it changes this factory.
     */
    public ArrayList<ArrayFactoryAddressPlan> getarrayFactoryAddressPlans() {
        return arrayFactoryAddressPlans;
    }
}
