/*
 * A work-group item filled through setters. Its strings stay null and selected stays false until
 * they are set. The spinner reads getConfigName and isSelected and writes setSelected when the
 * user confirms.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A work group as an item of the multi-select search spinner.
 */
public class ArrayGroupWorkTemp {
    private int id;
    private String configID;
    private String configName;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
