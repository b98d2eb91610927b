package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayBeltQWS), built from the sql_qws.php answer.
 */
public class ArrayBeltQWS {
    private String id;
    private String name;

    public ArrayBeltQWS(String id, String name) {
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
