/*
 * Mutable holder for one topic option of a multi-select spinner, filled field by field through
 * setters after the implicit no-argument constructor. Until they are set, the strings are null,
 * the int id is 0 and selected is false. The numeric id can be set but has no getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A topic as an item of the multi-select search spinner, with its system.
 */
public class ArrayTopicTemp {
    private int id;
    private String configID;
    private String configName;
    private String system;
    private boolean selected;

    public String getConfigID() {
        return configID;
    }

    public String getConfigName() {
        return configName;
    }

    public String getSystem() {
        return system;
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

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
