/*
 * Read-only holder of three strings, emp_app, emp_app_name and hours, set once by the constructor
 * and exposed through getters; no setters exist.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayViewApproveHouse {
    private String emp_app,emp_app_name,hours;
    public ArrayViewApproveHouse(String emp_app, String emp_app_name, String hours) {
        this.emp_app=emp_app;
        this.emp_app_name=emp_app_name;
        this.hours=hours;
    }

    public String getemp_app(){ return emp_app; }
    public String getemp_app_name(){ return emp_app_name; }
    public String gethours(){ return hours; }

}
