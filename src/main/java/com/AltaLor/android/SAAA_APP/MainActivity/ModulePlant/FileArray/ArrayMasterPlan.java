package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A master plan listed in the master plan search dialog; select marks the ticked ones.
 */
public class ArrayMasterPlan {
    private String id;
    private String name;
    private boolean select;

    public ArrayMasterPlan(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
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
