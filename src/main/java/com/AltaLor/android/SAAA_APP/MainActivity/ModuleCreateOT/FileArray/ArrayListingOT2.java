package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * A saved, unsent OT day listed under the picked day: the same values as ArrayCreateOT2.
 */
public class ArrayListingOT2 extends ArrayCreateOT2 {

    public ArrayListingOT2(String event_date, String ot_date, String hours, String hours_holi, String hours_oncall,
                           String status_approve, String status_approve_text, String hideEdit, String hideDelete,
                           String data_type) {
        super(event_date, ot_date, hours, hours_holi, hours_oncall, status_approve, status_approve_text, hideEdit,
                hideDelete, data_type);
    }
}
