package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray;

/**
 * One group of the dashboard's detail list: a month ("MM") or a leave type id, and its label.
 */
public class ArrayGroupLeave {
    public String id;
    public String name;

    public ArrayGroupLeave(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getid() {
        return id;
    }

    public String getname() {
        return name;
    }
}
