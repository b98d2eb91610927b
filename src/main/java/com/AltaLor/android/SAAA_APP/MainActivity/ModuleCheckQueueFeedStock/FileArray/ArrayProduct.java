package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

/**
 * A product of the queue search, with its type and group; the spinner shows its name.
 */
public class ArrayProduct {
    private String id;
    private String name;
    private String type;
    private String group;

    public ArrayProduct(String id, String name, String type, String group) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
