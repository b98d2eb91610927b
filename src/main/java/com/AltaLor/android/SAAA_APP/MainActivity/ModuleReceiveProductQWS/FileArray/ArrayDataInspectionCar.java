package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayDataInspectionCar), built from the sql_qws.php answer.
 */
public class ArrayDataInspectionCar {
    private String child_id;
    private String check;
    private String comment;

    public ArrayDataInspectionCar(String child_id, String check, String comment) {
        this.child_id = child_id;
        this.check = check;
        this.comment = comment;
    }

    public String getChild_id() {
        return child_id;
    }

    public String getCheck() {
        return check;
    }

    public String getComment() {
        return comment;
    }
}
