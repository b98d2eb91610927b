package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import java.util.Comparator;
import org.json.JSONObject;

/**
 * One fuel product with its values by name (a JSON object) and the unit and decimals to show them in.
 */
public class ArrayFuelListEMP {
    private String productName;
    private JSONObject jsonProductValue;
    private String unit;
    private String decimal;

    public ArrayFuelListEMP(String productName, JSONObject jsonProductValue, String unit, String decimal) {
        this.productName = productName;
        this.jsonProductValue = jsonProductValue;
        this.unit = unit;
        this.decimal = decimal;
    }

    public String getProductName() {
        return productName;
    }

    public JSONObject getJsonProductValue() {
        return jsonProductValue;
    }

    public String getUnit() {
        return unit;
    }

    public String getDecimal() {
        return decimal;
    }

    /** Orders products by name. */
    public static Comparator<ArrayFuelListEMP> Product = new Comparator<ArrayFuelListEMP>() {
        public int compare(ArrayFuelListEMP a, ArrayFuelListEMP b) {
            return a.productName.compareTo(b.productName);
        }
    };
}
