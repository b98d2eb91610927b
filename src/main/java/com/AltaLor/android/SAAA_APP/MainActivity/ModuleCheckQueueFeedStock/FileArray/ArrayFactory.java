package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

/**
 * A destination factory of the queue search; the spinner shows its name.
 */
public class ArrayFactory {
    private String id;
    private String name;

    public ArrayFactory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
