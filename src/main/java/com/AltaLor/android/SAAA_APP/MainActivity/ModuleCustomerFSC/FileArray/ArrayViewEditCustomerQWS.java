/*
 * Holds one row as seven strings that the constructor sets once and the getters read back. With no
 * setters, a row keeps the values it was built with.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A QWS customer linked to an FSC customer, from date_start. */
public class ArrayViewEditCustomerQWS {

    /**
     * Every value, including the id and the date, stays a string exactly as the caller passed it.
     * No parsing or checking happens here, so gethideAction returns whatever text was given.
     */
    private String seq_match, customer_id, date_start, prename, sup_name, sup_surname, hideAction;

    public ArrayViewEditCustomerQWS(String seq_match, String customer_id, String date_start, String prename, String sup_name, String sup_surname, String hideAction) {
        this.seq_match = seq_match;
        this.customer_id = customer_id;
        this.date_start = date_start;
        this.prename = prename;
        this.sup_name = sup_name;
        this.sup_surname = sup_surname;
        this.hideAction = hideAction;
    }

    public String getseq_match() {
        return seq_match;
    }

    public String getcustomer_id() {
        return customer_id;
    }

    public String getdate_start() {
        return date_start;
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

    public String gethideAction() {
        return hideAction;
    }

}
