/*
 * A site item filled through setters, with the strings and company list null and selected false
 * until they are set. The spinner uses only the name and the selected flag.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * A site as an item of the multi-select search spinner, with its companies.
 */
public class ArrayFactoryTemp {
    private int id;
    private String configID;
    private String configName;
    private ArrayList<String> configCompID;
    private boolean selected;

    public String getConfigID() {
        return configID;
    }

    public String getConfigName() {
        return configName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setConfigID(String configID) {
        this.configID = configID;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /**
     * Stores the caller's list by reference; the setter's lowercase c spelling differs from the
     * field and the other setters.
     */
    public void setconfigCompID(ArrayList<String> configCompID) {
        this.configCompID = configCompID;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
