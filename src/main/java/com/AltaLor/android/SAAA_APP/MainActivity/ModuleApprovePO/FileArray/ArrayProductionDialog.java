/*
 * Wraps a single product name String, set once by the constructor and read through getprod_name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

public class ArrayProductionDialog {
    private String prod_name;

    public ArrayProductionDialog(String prod_name){
        this.prod_name = prod_name;
    }

    public String getprod_name() {
        return this.prod_name;
    }

}
