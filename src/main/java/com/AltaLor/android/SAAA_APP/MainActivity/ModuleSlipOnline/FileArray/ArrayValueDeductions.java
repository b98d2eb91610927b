package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray;

/**
 * Holds one deduction row as three strings, name, value and total, set once in the constructor and
 * only read afterwards, since the class has no setters.
 */
public class ArrayValueDeductions {
    private String name;
    private String value;
    private String total;

    public ArrayValueDeductions(String name, String value, String total) {
        this.name = name;
        this.value = value;
        this.total = total;
    }

    public String getname() { return name; }

    public String gettotal() {
        return total;
    }

    public String getvalue() {
        return value;
    }

}
