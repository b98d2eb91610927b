/*
 * Holds one employee name and a tick flag; the name is fixed, while the flag can be changed with
 * setSelect.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * An employee row of a checkable search list.
 */
public class ArrayEmployeeSend {
    private String name;
    private boolean select;

    public ArrayEmployeeSend(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
