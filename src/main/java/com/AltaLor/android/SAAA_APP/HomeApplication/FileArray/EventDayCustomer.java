/*
 * Ties one calendar day to that day's past-portfolio data: a date string and three lists, one each
 * of ArrayPortfolioOldFuel, ArrayPortfolioOldSapling and ArrayPortfolioOldWood rows. The full
 * constructor passes the Calendar to DateUtils.setMidnight, then stores it along with the lists,
 * which are then read back through getters. The one-argument constructor stores only the Calendar,
 * so the date and every list stay null, and getters on such an object return null.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

import androidx.annotation.RestrictTo;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EventDayCustomer {

    /**
     * The three lists are kept by reference, not copied, so changes made through the caller's
     * lists or the getters are shared.
     */
    private ArrayList<ArrayPortfolioOldFuel> arrayPortfolioOldFuels;
    private ArrayList<ArrayPortfolioOldSapling> arrayPortfolioOldSaplings;
    private ArrayList<ArrayPortfolioOldWood> arrayPortfolioOldWoods;


    /**
     * Holds the same Calendar object the caller passed, not a copy, so later changes the caller
     * makes to it change this day too.
     */
    private Calendar mDay;
    private boolean mIsDisabled;
    private String date;

    public EventDayCustomer(Calendar day,String date, ArrayList<ArrayPortfolioOldFuel> arrayPortfolioOldFuels, ArrayList<ArrayPortfolioOldSapling> arrayPortfolioOldSaplings,ArrayList<ArrayPortfolioOldWood> arrayPortfolioOldWoods){
        // DateUtils.setMidnight runs on the caller's own Calendar before it is stored, so whatever
        // it does also affects the object the caller holds.
        DateUtils.setMidnight(day);
        mDay = day;
        this.date = date;

        this.arrayPortfolioOldFuels = arrayPortfolioOldFuels;
        this.arrayPortfolioOldSaplings = arrayPortfolioOldSaplings;
        this.arrayPortfolioOldWoods = arrayPortfolioOldWoods;

    }
    public Calendar getCalendar() {
        return mDay;
    }
    public ArrayList<ArrayPortfolioOldFuel> getarrayPortfolioOldFuels(){
        return arrayPortfolioOldFuels;
    }
    public ArrayList<ArrayPortfolioOldSapling> getarrayPortfolioOldSaplings(){
        return arrayPortfolioOldSaplings;
    }
    public ArrayList<ArrayPortfolioOldWood> getarrayPortfolioOldWoods(){
        return arrayPortfolioOldWoods;
    }
    public String getdate(){
        return date;
    }


    /**
     * Unlike the full constructor, this one skips DateUtils.setMidnight and stores day as given,
     * leaving date and all three lists null.
     */
    public EventDayCustomer(Calendar day) {
        mDay = day;

    }
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setEnabled(boolean enabled) {
        mIsDisabled = enabled;
    }


}
