package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * A branch in the contract-confirm branch spinner; the id "head" marks a group header row.
 */
public class ArrayBranchContract {
    private String id;
    private String name;

    public ArrayBranchContract(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
