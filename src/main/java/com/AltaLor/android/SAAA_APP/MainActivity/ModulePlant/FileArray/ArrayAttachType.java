package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * An attachment type (config group attach_type) offered for each file of a payment.
 */
public class ArrayAttachType {
    private String id;
    private String name;

    public ArrayAttachType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the name, so a spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return name;
    }
}
