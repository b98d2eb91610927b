package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray;

/**
 * One leave type on a balance page: its allowance (leave_day), the days taken (sum_leave) and the
 * days left (sum_can_use).
 */
public class ArrayValueItemLeave {
    public String leave_id;
    public String leave_name;
    public String leave_day;
    public String sum_leave;
    public String sum_can_use;

    public ArrayValueItemLeave(String leave_id, String leave_name, String leave_day, String sum_leave, String sum_can_use) {
        this.leave_id = leave_id;
        this.leave_name = leave_name;
        this.leave_day = leave_day;
        this.sum_leave = sum_leave;
        this.sum_can_use = sum_can_use;
    }
}
