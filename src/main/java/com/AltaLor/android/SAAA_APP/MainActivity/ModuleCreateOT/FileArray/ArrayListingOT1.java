/*
 * Adds no fields or behaviour of its own. It is a separate type for the listing, built from the
 * same seventeen values as its parent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * A sent OT request listed under the picked day: the same values as ArrayCreateOT1.
 */
public class ArrayListingOT1 extends ArrayCreateOT1 {

    public ArrayListingOT1(String event_date, String ot_head_id, String hideCancel, String StatusPost, String hideEdit,
                           String ot_date, String ot_hours, String total_h, String holiday_hours, String create_date,
                           String create_time, String status_approve, String status_approve_text, String display_app,
                           String exp_status, String exp_date, String data_type) {
        // Passes all seventeen values on in the order received. Because every parameter is a
        // String, a change to either parameter order would swap fields without any compile error.
        super(event_date, ot_head_id, hideCancel, StatusPost, hideEdit, ot_date, ot_hours, total_h, holiday_hours,
                create_date, create_time, status_approve, status_approve_text, display_app, exp_status, exp_date, data_type);
    }
}
