/*
 * Read-only entry that pairs an item id with a link value and two description texts, all fixed by
 * the constructor and exposed only through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class ArrayShareItemApproveMBO {

    private String mbo_item_id;
    private String item_link;
    private String mbo_desc;
    private String descs;

    /**
     * Stores arguments as given without checking them, so nulls come back unchanged.
     */
    public ArrayShareItemApproveMBO(String mbo_item_id, String item_link, String mbo_desc, String descs) {
        this.mbo_item_id = mbo_item_id;
        this.item_link = item_link;
        this.mbo_desc = mbo_desc;
        this.descs = descs;
    }

    public String getmbo_item_id() {
        return mbo_item_id;
    }

    public String getitem_link() {
        return item_link;
    }

    public String getmbo_desc() {
        return mbo_desc;
    }

    public String getdescs() {
        return descs;
    }
}
