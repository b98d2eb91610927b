package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One priced item line of cost type 3: percent, weight in tons, department, branch, freight and destination price.
 */
public class ArrayItemItemPriceType3 {
    private String id;
    private String strPercent;
    private double weightTon;
    private String strDeptId;
    private String strDeptName;
    private String strBrancId;
    private String strBrancName;
    private String strFreight;
    private String strPricedDestination;

    public ArrayItemItemPriceType3(String id, String strPercent, double weightTon, String strDeptId, String strDeptName, String strBrancId, String strBrancName, String strFreight, String strPricedDestination) {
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

    public void setId(String id) {
        this.id = id;
    }

    public String getStrPercent() {
        return strPercent;
    }

    public void setStrPercent(String strPercent) {
        this.strPercent = strPercent;
    }

    public double getWeightTon() {
        return weightTon;
    }

    public void setWeightTon(double weightTon) {
        this.weightTon = weightTon;
    }

    public String getStrDeptId() {
        return strDeptId;
    }

    public void setStrDeptId(String strDeptId) {
        this.strDeptId = strDeptId;
    }

    public String getStrDeptName() {
        return strDeptName;
    }

    public void setStrDeptName(String strDeptName) {
        this.strDeptName = strDeptName;
    }

    public String getStrBrancId() {
        return strBrancId;
    }

    public void setStrBrancId(String strBrancId) {
        this.strBrancId = strBrancId;
    }

    public String getStrBrancName() {
        return strBrancName;
    }

    public void setStrBrancName(String strBrancName) {
        this.strBrancName = strBrancName;
    }

    public String getStrFreight() {
        return strFreight;
    }

    public void setStrFreight(String strFreight) {
        this.strFreight = strFreight;
    }

    public String getStrPricedDestination() {
        return strPricedDestination;
    }

    public void setStrPricedDestination(String strPricedDestination) {
        this.strPricedDestination = strPricedDestination;
    }
}
