package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray;

import java.util.ArrayList;

/**
 * Holds a date range, a double total for all groups and the per-month groups. The list is stored as
 * passed, not copied, so the caller's later changes show here.
 */
public class ArrayHeadDate {
    private String startDate;
    private String EndDate;
    private double sumValueAllGroup;
    private ArrayList<ArrayYearMonth> arrayYearMonths;

    public ArrayHeadDate(String strDate, String endDate, double sumValueAllGroup, ArrayList<ArrayYearMonth> arrayYearMonths) {
        this.startDate = strDate;
        this.EndDate = endDate;
        this.sumValueAllGroup = sumValueAllGroup;
        this.arrayYearMonths = arrayYearMonths;
    }

    public String getEndDate() {
        return EndDate;
    }

    public ArrayList<ArrayYearMonth> getarrayYearMonths() {
        return arrayYearMonths;
    }

    public String getstartDate() {
        return startDate;
    }

    public double getsumValueAllGroup() {
        return sumValueAllGroup;
    }
}
