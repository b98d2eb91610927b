/*
 * Holds one priced item for a plot record: an id, a percentage, a weight in tons, the department
 * and branch it belongs to as id and name pairs, and freight and destination price figures. Values
 * are stored as passed to the constructor and returned unchanged. Only weightTon is numeric, so
 * callers must parse the other figures themselves.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayItemItemPriceType1 {
    /**
     * id has no setter, so it keeps its constructed value while every other field can be replaced.
     */
    private String id;
    private String strPercent;
    /**
     * weightTon is a primitive double and cannot be null, so summing several items' weights needs
     * no parsing, unlike strPercent.
     */
    private double weightTon;
    private String strDeptId;
    private String strDeptName;
    /**
     * Branch id and name are set separately, and nothing keeps them consistent with each other or
     * with the plot record that holds this item.
     */
    private String strBrancId;
    private String strBrancName;
    private String strFreight;
    private String strPricedDestination;

    public ArrayItemItemPriceType1(String id, String strPercent,
                                   double weightTon, String strDeptId,
                                   String strDeptName, String strBrancId,
                                   String strBrancName, String strFreight,
                                   String strPricedDestination) {
        this.id = id;
        this.strPercent = strPercent;
        this.weightTon = weightTon;
        this.strDeptId = strDeptId;
        this.strDeptName = strDeptName;
        this.strBrancId = strBrancId;
        this.strBrancName = strBrancName;
        this.strFreight = strFreight;
        this.strPricedDestination = strPricedDestination;
    }

    public String getId() {
        return id;
    }

    public String getStrPercent() {
        return strPercent;
    }

    public double getWeightTon() {
        return weightTon;
    }

    public String getStrDeptId() {
        return strDeptId;
    }

    public String getStrDeptName() {
        return strDeptName;
    }

    public String getStrBrancId() {
        return strBrancId;
    }

    public String getStrBrancName() {
        return strBrancName;
    }

    public String getStrFreight() {
        return strFreight;
    }

    public String getStrPricedDestination() {
        return strPricedDestination;
    }

    public void setStrPercent(String strPercent) {
        this.strPercent = strPercent;
    }

    public void setWeightTon(double weightTon) {
        this.weightTon = weightTon;
    }

    public void setStrDeptId(String strDeptId) {
        this.strDeptId = strDeptId;
    }

    public void setStrDeptName(String strDeptName) {
        this.strDeptName = strDeptName;
    }

    public void setStrBrancId(String strBrancId) {
        this.strBrancId = strBrancId;
    }

    public void setStrBrancName(String strBrancName) {
        this.strBrancName = strBrancName;
    }

    public void setStrFreight(String strFreight) {
        this.strFreight = strFreight;
    }

    public void setStrPricedDestination(String strPricedDestination) {
        this.strPricedDestination = strPricedDestination;
    }
}
