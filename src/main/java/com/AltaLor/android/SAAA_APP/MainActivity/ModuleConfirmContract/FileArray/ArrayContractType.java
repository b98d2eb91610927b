package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * A contract type in the contract-confirm type spinner; the ids "s", "d", "c", "r" and "p" are the groups.
 */
public class ArrayContractType {
    private String id;
    private String name;

    public ArrayContractType(String id, String name) {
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
