/*
 * Groups a list of ArrayItemDetailMBO items under a type_id and type_name. Each of those items in
 * turn holds its own ArrayMapItemMBO list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

import java.util.ArrayList;

public class ArrayTypeItemMBO {
    private String type_id;
    private String type_name;
    private ArrayList<ArrayItemDetailMBO> listItemMBOS;

    public ArrayTypeItemMBO(String type_id, String type_name, ArrayList<ArrayItemDetailMBO> listItemMBOS) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.listItemMBOS = listItemMBOS;
    }

    /**
     * Returns the constructor's list itself, so changes made to it affect this object.
     */
    public ArrayList<ArrayItemDetailMBO> getlistItemMBOS() {
        return listItemMBOS;
    }

    public String gettype_id() {
        return type_id;
    }

    public String gettype_name() {
        return type_name;
    }
}
