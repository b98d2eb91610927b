/*
 * Holds four strings (mbo_item_id, item_link, mbo_desc and descs), set once in the constructor and
 * readable only through getters, so an instance does not change after it is built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

public class ArrayShareItemMBO {
    private String mbo_item_id;
    private String item_link;
    private String mbo_desc;
    private String descs;

    /**
     * Arguments follow field order; all are Strings, so swapped positions still compile.
     */
    public ArrayShareItemMBO(String mbo_item_id, String item_link, String mbo_desc, String descs) {
        this.mbo_item_id = mbo_item_id;
        this.item_link = item_link;
        this.mbo_desc = mbo_desc;
        this.descs = descs;
    }

    public String getdescs() {
        return descs;
    }

    public String getitem_link() {
        return item_link;
    }

    public String getmbo_desc() {
        return mbo_desc;
    }

    public String getmbo_item_id() {
        return mbo_item_id;
    }
}
