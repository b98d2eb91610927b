package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayConfigInspecProductImageQWS), built from the sql_qws.php answer.
 */
public class ArrayConfigInspecProductImageQWS {
    private String id;
    private String name;
    private boolean select;

    public ArrayConfigInspecProductImageQWS(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
