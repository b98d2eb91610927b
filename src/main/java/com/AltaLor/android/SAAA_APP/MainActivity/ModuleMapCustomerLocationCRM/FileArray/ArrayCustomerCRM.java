/*
 * Holds one customer record parsed from the map lookup. Four nested lists hold its portfolios and
 * plots, and each element is itself a Gson-read record of a type in this package. The class
 * exposes only getters, so its values come solely from deserialization.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

import java.util.ArrayList;

/**
 * A customer found on the map (getDetailCustomerCRM): name, contact, group and size, its portfolios and plots.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayCustomerCRM {
    private String customer_prename;
    private String customer_name;
    private String customer_surname;
    private String refer_customer_id;
    private String text_address;
    private String customer_tel;
    private String customer_mobile;
    private String customer_group;
    private String customer_size;
    /**
     * All four lists start empty, so a customer whose response omits a section still gives an
     * empty list from its getter rather than null.
     */
    private ArrayList<ArraySaplingCRM> arraySaplingCRMs = new ArrayList<>();
    private ArrayList<ArrayWoodCRM> arrayWoodCRMs = new ArrayList<>();
    private ArrayList<ArrayListFuelCRM> arrayListFuelCRMs = new ArrayList<>();
    private ArrayList<ArrayCustomerAddressCRM> arrayCustomerAddressMaps = new ArrayList<>();

    public String getcustomer_prename() {
        return customer_prename;
    }

    public String getcustomer_name() {
        return customer_name;
    }

    public String getcustomer_surname() {
        return customer_surname;
    }

    public String getrefer_customer_id() {
        return refer_customer_id;
    }

    public String gettext_address() {
        return text_address;
    }

    public String getcustomer_tel() {
        return customer_tel;
    }

    public String getcustomer_mobile() {
        return customer_mobile;
    }

    public String getcustomer_group() {
        return customer_group;
    }

    public String getcustomer_size() {
        return customer_size;
    }

    public ArrayList<ArraySaplingCRM> getarraySaplingCRMs() {
        return arraySaplingCRMs;
    }

    public ArrayList<ArrayWoodCRM> getarrayWoodCRMs() {
        return arrayWoodCRMs;
    }

    public ArrayList<ArrayListFuelCRM> getarrayListFuelCRMs() {
        return arrayListFuelCRMs;
    }

    /**
     * Returns the live list of plots, not a copy, so editing it changes this customer. Each plot
     * is an ArrayCustomerAddressCRM with its own photo and product lists.
     */
    public ArrayList<ArrayCustomerAddressCRM> getarrayCustomerAddressMaps() {
        return arrayCustomerAddressMaps;
    }
}
