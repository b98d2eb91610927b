package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import org.json.JSONObject;

/**
 * One fuel product with its values by name (a JSON object) and the unit and decimals to show them in.
 */
public class ArrayFuelListEMP extends ArrayFuelList {

    public ArrayFuelListEMP(String productName, JSONObject jsonProductValue, String unit, String decimal) {
        super(productName, jsonProductValue, unit, decimal);
    }
}
