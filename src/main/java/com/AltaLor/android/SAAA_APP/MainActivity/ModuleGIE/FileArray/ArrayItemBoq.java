/*
 * One line of a bill of quantities with a sub-description, quantity, unit_id, material and labour
 * unit prices, total and remark. All seven are strings fixed by the constructor, and every one but
 * remark has a getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayItemBoq implements Serializable {
    private String sub_description;
    private String quantity;
    private String unit_id;
    private String material_unit_price;
    private String labour_unit_price;
    private String total;
    private String remark;

    /**
     * Numbers arrive as text and are not parsed or checked here, so total is whatever the caller
     * passed rather than a value computed from quantity and prices.
     */
    public ArrayItemBoq(String sub_description, String quantity, String unit_id, String material_unit_price, String labour_unit_price, String total, String remark) {
        this.sub_description = sub_description;
        this.quantity = quantity;
        this.unit_id = unit_id;
        this.material_unit_price = material_unit_price;
        this.labour_unit_price = labour_unit_price;
        this.total = total;
        this.remark = remark;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMaterial_unit_price() {
        return material_unit_price;
    }

    public String getLabour_unit_price() {
        return labour_unit_price;
    }

    public String getTotal() {
        return total;
    }

    public String getSub_description() {
        return sub_description;
    }

    public String getUnit_id() {
        return unit_id;
    }

}
