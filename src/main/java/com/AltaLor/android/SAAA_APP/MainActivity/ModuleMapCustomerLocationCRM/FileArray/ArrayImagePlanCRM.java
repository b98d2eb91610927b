package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A photo of a customer's plot (its path).
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayImagePlanCRM {
    private String path;

    public String getpath() {
        return path;
    }
}
