/*
 * Holds one alert as nine strings that the constructor stores unchanged, with no check or
 * conversion. Each value can be read through its public field, and seven of them also through a
 * getter.
 */
package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * One alert of the alert list, built from the server's alert_no, alert_text, alert_date,
 * alert_time, alert_user, alert_macaddress, alert_type, status_open and alert_status, in that
 * order. alert_doc_no holds alert_no.
 */
public class ArrayAlert {

    public String alert_doc_no;
    public String alert_text;
    public String alert_date;
    public String alert_time;
    /**
     * alert_user and alert_macaddress have no getter here, so they are read through their public
     * fields.
     */
    public String alert_user;
    public String alert_macaddress;
    public String alert_type;
    public String status_open;
    public String alert_status;

    /**
     * All nine parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. Callers must follow the field order above.
     */
    public ArrayAlert(String alert_doc_no, String alert_text, String alert_date, String alert_time, String alert_user,
                      String alert_macaddress, String alert_type, String status_open, String alert_status) {
        this.alert_doc_no = alert_doc_no;
        this.alert_text = alert_text;
        this.alert_date = alert_date;
        this.alert_time = alert_time;
        this.alert_user = alert_user;
        this.alert_macaddress = alert_macaddress;
        this.alert_type = alert_type;
        this.status_open = status_open;
        this.alert_status = alert_status;
    }

    public String getalert_doc_no() {
        return alert_doc_no;
    }

    public String getalert_text() {
        return alert_text;
    }

    public String getalert_date() {
        return alert_date;
    }

    public String getalert_time() {
        return alert_time;
    }

    public String getalert_type() {
        return alert_type;
    }

    public String getstatus_open() {
        return status_open;
    }

    public String getalert_status() {
        return alert_status;
    }
}
