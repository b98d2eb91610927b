package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * An approver of the full list (array_app_all), shown when "all employees" is ticked.
 */
public class ArrayEmpApproveOTAll extends ArrayEmpApproveOT {

    public ArrayEmpApproveOTAll(String id, String name) {
        super(id, name);
    }
}
