package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One priced item line of cost type 3: percent, weight in tons, department, branch, freight and destination price.
 */
public class ArrayItemItemPriceType3 extends ArrayItemItemPriceType1 {

    public ArrayItemItemPriceType3(String id, String strPercent, double weightTon, String strDeptId, String strDeptName, String strBrancId, String strBrancName, String strFreight, String strPricedDestination) {
        super(id, strPercent, weightTon, strDeptId, strDeptName, strBrancId, strBrancName, strFreight, strPricedDestination);
    }
}
