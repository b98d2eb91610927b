/*
 * Holds one province's id, display name and its factory list, all set once in the constructor and
 * read back through getters. The list reference is stored as given, so later changes the caller
 * makes to that list show through getarrayFactories.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

import java.util.ArrayList;

/**
 * A province of the customer survey (reg:GetDataSurvey) with the surveyed factories in it.
 */
public class ArrayProvince {
    private String province_id;
    private String province_Name;
    private ArrayList<ArrayFactory> arrayFactories;

    public ArrayProvince(String province_id, String province_Name, ArrayList<ArrayFactory> arrayFactories) {
        this.province_id = province_id;
        this.province_Name = province_Name;
        this.arrayFactories = arrayFactories;
    }

    public String getprovince_id() {
        return province_id;
    }

    public String getprovince_Name() {
        return province_Name;
    }

    public ArrayList<ArrayFactory> getarrayFactories() {
        return arrayFactories;
    }
}
