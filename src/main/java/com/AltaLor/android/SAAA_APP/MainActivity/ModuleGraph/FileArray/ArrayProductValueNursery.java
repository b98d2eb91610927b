/*
 * Holds one product's quantity in one grade, together with the grade and product names.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A nursery product quantity in one grade.
 */
public class ArrayProductValueNursery {
    /**
     * The quantity is kept as a String, so summing it needs parsing, for example
     * Integer.parseInt("12") gives 12.
     */
    private String prod_quan;
    private String prod_grade_name;
    private String prod_name;

    public ArrayProductValueNursery(String prod_quan, String prod_grade_name, String prod_name) {
        this.prod_quan = prod_quan;
        this.prod_grade_name = prod_grade_name;
        this.prod_name = prod_name;
    }

    public String getprod_quan() {
        return prod_quan;
    }

    public String getprod_grade_name() {
        return prod_grade_name;
    }

    public String getprod_name() {
        return prod_name;
    }
}
