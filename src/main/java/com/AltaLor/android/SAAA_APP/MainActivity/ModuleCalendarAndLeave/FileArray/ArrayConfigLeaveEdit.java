package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

/**
 * Spinner item of the leave's config choice (substitute day, reason or site): the server's id,
 * the label shown and its value.
 */
public class ArrayConfigLeaveEdit extends ArrayConfigLeave {

    public ArrayConfigLeaveEdit(String id, String name, String value) {
        super(id, name, value);
    }
}
