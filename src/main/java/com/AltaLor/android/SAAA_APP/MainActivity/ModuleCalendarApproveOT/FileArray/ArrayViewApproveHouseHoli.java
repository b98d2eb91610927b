/*
 * Same shape as the plain approve-hours holder: emp_app, emp_app_name and hours are fixed by the
 * constructor and only read back through the three getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayViewApproveHouseHoli {
    private String emp_app,emp_app_name,hours;

    public ArrayViewApproveHouseHoli(String emp_app, String emp_app_name, String hours) {
        this.emp_app=emp_app;
        this.emp_app_name=emp_app_name;
        this.hours=hours;
    }

    public String getemp_app(){ return emp_app; }
    public String getemp_app_name(){ return emp_app_name; }
    public String gethours(){ return hours; }

}
