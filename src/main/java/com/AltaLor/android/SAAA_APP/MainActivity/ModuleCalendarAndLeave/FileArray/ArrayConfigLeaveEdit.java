package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

/**
 * Spinner item of the leave's config choice (substitute day, reason or site): the server's id,
 * the label shown and its value.
 */
public class ArrayConfigLeaveEdit {
    private String id;
    private String name;
    private String value;

    public ArrayConfigLeaveEdit(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    /**
     * The name is the label a spinner adapter shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
