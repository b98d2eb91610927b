/*
 * Holds one QWS search result as strings fixed at construction. The display name is built by
 * callers from prename, sup_name and sup_surname.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A QWS customer found by search (checked "1" when picked). */
public class ArrayCustomerQWS {

    private String customer_id, prename, sup_name, sup_surname, checked;

    /**
     * checked is passed as a string flag alongside the name parts.
     */
    public ArrayCustomerQWS(String customer_id, String prename, String sup_name, String sup_surname, String checked) {
        this.customer_id = customer_id;
        this.prename = prename;
        this.sup_name = sup_name;
        this.sup_surname = sup_surname;
        this.checked = checked;
    }

    public String getcustomer_id() {
        return customer_id;
    }

    public String getprename() {
        return prename;
    }

    public String getsup_name() {
        return sup_name;
    }

    public String getsup_surname() {
        return sup_surname;
    }

}
