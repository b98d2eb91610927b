package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayCarTypeQWS), built from the sql_qws.php answer.
 */
public class ArrayCarTypeQWS {
    private String id;
    private String name;
    private String size;

    public ArrayCarTypeQWS(String id, String name, String size) {
        this.id = id;
        this.name = name;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
