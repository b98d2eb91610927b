/*
 * Holds one customer as seven strings that start as null and are filled one at a time through the
 * setters, with no checks, so any field never set reads back as null.
 */
package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * One customer of a customer search result, filled field by field through the setters.
 */
public class DataCustomer {

    private String mlm_id;
    private String cus_name;
    private String cus_surname;
    private String id_card;
    private String application;
    private String file_name;
    private String file_path;

    public String getmlm_id() {
        return mlm_id;
    }

    /**
     * Each setter overwrites the field as given, so an empty string or a null from the caller is
     * kept as it is.
     */
    public void setmlm_id(String mlm_id) {
        this.mlm_id = mlm_id;
    }

    public String getcus_name() {
        return cus_name;
    }

    public void setcus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    public String getcus_surname() {
        return cus_surname;
    }

    public void setcus_surname(String cus_surname) {
        this.cus_surname = cus_surname;
    }

    public String getid_card() {
        return id_card;
    }

    public void setid_card(String id_card) {
        this.id_card = id_card;
    }

    public void setapplication(String application) {
        this.application = application;
    }

    public void setfile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Returns the stored path unchanged; it is null until setfile_path has been called.
     */
    public String getfile_path() {
        return file_path;
    }

    public void setfile_path(String file_path) {
        this.file_path = file_path;
    }
}
