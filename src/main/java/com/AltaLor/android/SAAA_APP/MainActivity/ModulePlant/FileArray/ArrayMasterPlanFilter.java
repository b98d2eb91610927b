package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A master plan the user kept as a search filter (shown as a chip).
 */
public class ArrayMasterPlanFilter {
    private String id;
    private String name;
    private boolean select;

    public ArrayMasterPlanFilter(String id, String name, boolean select) {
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
