/*
 * Holds one company together with the id and name of its group, all fixed at construction. There
 * are no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A company of Applogin authorization.OptionBu, under its group (BU) and company node.
 */
public class ArrayComp {
    private String id;
    private String name;
    /**
     * The group id and name tie the company to its group and are passed in along with it.
     */
    private String groupID;
    private String groupName;

    public ArrayComp(String id, String name, String groupID, String groupName) {
        this.id = id;
        this.name = name;
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
