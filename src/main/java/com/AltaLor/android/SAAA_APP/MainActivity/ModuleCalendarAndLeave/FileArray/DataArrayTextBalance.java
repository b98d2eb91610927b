/*
 * Holds a balance entry: a double limit, a text value, a month string and an enabled flag, all
 * fixed at construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class DataArrayTextBalance {
    /**
     * The class never derives txtbl from calLimit; both are stored as passed.
     */
    private double calLimit;
    private String txtbl;
    private String month;
    private boolean statusEnabled;

    public DataArrayTextBalance(double calLimit,String txtbl,String month,boolean statusEnabled){
        this.calLimit = calLimit;
        this.txtbl = txtbl;
        this.month = month;
        this.statusEnabled = statusEnabled;

    }

    public double getcalLimit(){
        return calLimit;
    }
    public String getmonth(){
        return month;
    }
    public boolean getstatusEnabled(){
        return statusEnabled;
    }
    public String gettxtbl(){
        return txtbl;
    }
}
