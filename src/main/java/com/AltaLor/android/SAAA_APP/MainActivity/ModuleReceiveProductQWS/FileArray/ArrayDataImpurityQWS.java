/*
 * A read-only impurity result: id, name, value and unit name are fixed at construction. Unlike
 * ArrayConfigImpurityQWS, it has no setValue and no unit_id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayDataImpurityQWS), built from the sql_qws.php answer.
 */
public class ArrayDataImpurityQWS {
    private String id;
    private String name;
    /**
     * A double with no setter, so a changed value needs a new object.
     */
    private double value;
    private String unit_name;

    public ArrayDataImpurityQWS(String id, String name, double value, String unit_name) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.unit_name = unit_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
