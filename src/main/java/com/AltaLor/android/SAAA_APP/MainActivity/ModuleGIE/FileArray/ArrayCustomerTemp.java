/*
 * Mutable bean built empty by its no-argument constructor and filled through setters. Every field
 * stays null, or false for the selection flag, until its setter runs, and the getters return the
 * values unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayCustomerTemp implements Serializable {
    private String configID;
    private String configName;
    private boolean selected;
    private String id;

    public ArrayCustomerTemp() {
    }

    public String getConfigID() {
        return configID;
    }

    public String getConfigName() {
        return configName;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes an int but keeps its decimal text, so setId(42) makes getId return "42".
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setConfigID(String configID) {
        this.configID = configID;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

}
