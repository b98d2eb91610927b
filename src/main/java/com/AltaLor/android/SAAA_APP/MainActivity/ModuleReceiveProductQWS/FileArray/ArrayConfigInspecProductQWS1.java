/*
 * An inspection-product option for a dropdown; toString returns only the name, so an ArrayAdapter
 * shows the name while callers read the id through getId.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayConfigInspecProductQWS1), built from the sql_qws.php answer.
 */
public class ArrayConfigInspecProductQWS1 {
    private String id;
    private String name;
    private boolean select;
    private String unit_id;
    private String unit_name;

    public ArrayConfigInspecProductQWS1(String id, String name, boolean select, String unit_id, String unit_name) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
