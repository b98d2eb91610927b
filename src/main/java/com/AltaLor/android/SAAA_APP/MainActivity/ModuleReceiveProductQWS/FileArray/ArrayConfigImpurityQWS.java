/*
 * An impurity measurement: a fixed id, name and unit paired with a numeric value that the screen
 * can overwrite.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayConfigImpurityQWS), built from the sql_qws.php answer.
 */
public class ArrayConfigImpurityQWS {
    private String id;
    private String name;
    /**
     * The only mutable field, changed through setValue; a double, so the screen's text input must
     * be parsed before it is stored.
     */
    private double value;
    private String unit_id;
    private String unit_name;

    public ArrayConfigImpurityQWS(String id, String name, double value, String unit_id, String unit_name) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.unit_id = unit_id;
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

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
