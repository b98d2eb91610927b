package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray;

/**
 * One company offered for the 50twi request: id, name and the check status ("1" = chosen).
 */
public class ArrayCompTwi {
    private String id;
    private String name;
    private String status;

    public ArrayCompTwi(String id, String name, String status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
