/*
 * Read-only record of hours, a reason code with its name and a remark, all strings fixed by the
 * constructor; without setters, changing any value means building a new object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

public class ArrayViewReasonOncall {
    private String hours,ot_reason,ot_reason_name, ot_remark;
    public ArrayViewReasonOncall(String hours, String ot_reason,String ot_reason_name, String ot_remark) {
        this.hours=hours;
        this.ot_reason=ot_reason;
        this.ot_reason_name=ot_reason_name;
        this.ot_remark=ot_remark;
    }
    public String gethours(){
        return hours;
    }
    public String getot_reason(){
        return ot_reason;
    }
    public String getot_reason_name(){
        return ot_reason_name;
    }
    public String getot_remark(){ return ot_remark; }
}
