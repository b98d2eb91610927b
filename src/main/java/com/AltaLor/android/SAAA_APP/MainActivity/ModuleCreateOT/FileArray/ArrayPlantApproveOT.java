package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * A plant whose last approval level can take an OT request: id and name, shown by name.
 */
public class ArrayPlantApproveOT extends ArrayEmpApproveOT {

    public ArrayPlantApproveOT(String id, String name) {
        super(id, name);
    }
}
