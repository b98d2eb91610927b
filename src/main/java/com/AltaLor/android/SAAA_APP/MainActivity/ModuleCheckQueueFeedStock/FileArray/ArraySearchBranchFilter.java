package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

/**
 * The branch chosen in the edit dialog.
 */
public class ArraySearchBranchFilter extends ArraySearchBranch {

    public ArraySearchBranchFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
