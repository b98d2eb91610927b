package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

/**
 * The responsible person chosen in the edit dialog.
 */
public class ArrayEmployeeFilter extends ArrayEmployee {

    public ArrayEmployeeFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
