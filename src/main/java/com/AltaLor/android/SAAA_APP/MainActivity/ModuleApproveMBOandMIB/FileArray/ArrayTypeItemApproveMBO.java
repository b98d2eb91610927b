/*
 * Groups detail items under one type id and name, forming the outer level of a type, then item,
 * then mapping-row nesting.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.ArrayList;

public class ArrayTypeItemApproveMBO {

    private String type_id;
    private String type_name;
    private ArrayList<ArrayItemDetailApproveMBO> listItemMBOS;

    public ArrayTypeItemApproveMBO(String type_id, String type_name, ArrayList<ArrayItemDetailApproveMBO> listItemMBOS) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.listItemMBOS = listItemMBOS;
    }

    public String gettype_id() {
        return type_id;
    }

    public String gettype_name() {
        return type_name;
    }

    /**
     * Returns the list passed to the constructor itself, so edits through it change this group's
     * contents.
     */
    public ArrayList<ArrayItemDetailApproveMBO> getlistItemMBOS() {
        return listItemMBOS;
    }
}
