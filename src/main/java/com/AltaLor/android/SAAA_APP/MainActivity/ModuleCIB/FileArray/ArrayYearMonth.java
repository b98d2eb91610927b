/*
 * Groups the value rows of one year-month under its label string; the list is stored as passed,
 * not copied, so later changes by the caller show here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

import java.util.ArrayList;

public class ArrayYearMonth {
    private String strYearMonth;
    private ArrayList<ArrayValueCIB> arrayHeadValues;

    public ArrayYearMonth(String strYearMonth, ArrayList<ArrayValueCIB> arrayHeadValues) {
        this.strYearMonth = strYearMonth;
        this.arrayHeadValues = arrayHeadValues;
    }

    public String getYearMonth() {
        return strYearMonth;
    }

    public ArrayList<ArrayValueCIB> getarrayHeadValues() {
        return arrayHeadValues;
    }
}
