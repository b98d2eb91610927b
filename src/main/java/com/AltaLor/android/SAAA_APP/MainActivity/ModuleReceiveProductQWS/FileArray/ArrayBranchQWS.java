package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayBranchQWS), built from the sql_qws.php answer.
 */
public class ArrayBranchQWS {
    private String id;
    private String name;

    public ArrayBranchQWS(String id, String name) {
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
