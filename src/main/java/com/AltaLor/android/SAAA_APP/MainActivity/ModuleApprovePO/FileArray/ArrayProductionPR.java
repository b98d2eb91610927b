/*
 * Has the same five String fields and getters as ArrayProduction in a separate type, so a list of
 * one cannot be used as a list of the other without copying each item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

public class ArrayProductionPR {
    private String prod_id;
    private String prod_grade;
    private String prod_grade_name;
    private String prod_name;
    private String prod_quan;

    /**
     * Arguments must come in the order prod_id, prod_grade, prod_grade_name, prod_name, prod_quan;
     * all are Strings, so a swapped pair compiles unnoticed.
     */
    public ArrayProductionPR(String prod_id, String prod_grade, String prod_grade_name, String prod_name, String prod_quan){
        this.prod_id = prod_id;
        this.prod_grade = prod_grade;
        this.prod_grade_name = prod_grade_name;
        this.prod_name = prod_name;
        this.prod_quan = prod_quan;
    }

    /**
     * Returns prod_grade under the getdocument_noprod_grade name, matching ArrayProduction.
     */
    public String getdocument_noprod_grade() {
        return this.prod_grade;
    }
    public String getprod_grade_name() {
        return this.prod_grade_name;
    }
    public String getprod_id() {
        return this.prod_id;
    }
    public String getprod_name() {
        return this.prod_name;
    }
    public String getprod_quan() {
        return this.prod_quan;
    }
}
