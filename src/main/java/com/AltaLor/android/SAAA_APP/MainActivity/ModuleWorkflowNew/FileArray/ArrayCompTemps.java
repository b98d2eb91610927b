/*
 * Built through setters rather than a constructor, so every string stays null and selected stays
 * false until it is set. The spinner reads getConfigName and isSelected and writes setSelected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A company as an item of the multi-select search spinner, with its group.
 */
public class ArrayCompTemps {
    private int id;
    private String configID;
    private String configName;
    private String configGroup;
    private String configGroupName;
    private boolean selected;

    public String getConfigID() {
        return configID;
    }

    /**
     * A null name still yields a row, but that row is visible only while the search box is empty.
     */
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

    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public void setConfigGroupName(String configGroupName) {
        this.configGroupName = configGroupName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
