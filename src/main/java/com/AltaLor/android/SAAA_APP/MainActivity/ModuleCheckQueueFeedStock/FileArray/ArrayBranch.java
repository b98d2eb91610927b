package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

/**
 * A branch the queue can be searched by; the spinner shows its name.
 */
public class ArrayBranch {
    private String id;
    private String name;

    public ArrayBranch(String id, String name) {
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
