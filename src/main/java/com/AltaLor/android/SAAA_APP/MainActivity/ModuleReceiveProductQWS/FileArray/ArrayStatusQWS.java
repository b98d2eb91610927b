package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayStatusQWS), built from the sql_qws.php answer.
 */
public class ArrayStatusQWS {
    private String id;
    private String name;

    public ArrayStatusQWS(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
