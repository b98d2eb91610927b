/*
 * Stores emp_app, emp_app_name and hours as strings given once to the constructor; with no
 * setters, a changed value needs a new instance.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayViewApproveHouseOncall {
    private String emp_app,emp_app_name,hours;
    public ArrayViewApproveHouseOncall(String emp_app, String emp_app_name, String hours) {
        this.emp_app=emp_app;
        this.emp_app_name=emp_app_name;
        this.hours=hours;
    }

    public String getemp_app(){ return emp_app; }
    public String getemp_app_name(){ return emp_app_name; }
    public String gethours(){ return hours; }

}
