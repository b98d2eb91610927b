/*
 * Ties a store id, store name and branch id to a list of ArrayDataStoreShipImpurityQWS records.
 * Everything is set once by the constructor, and the class has no setters. The list is kept as the
 * caller's own object, so later changes to it show through its getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

import java.util.ArrayList;

/**
 * A row of the QWS receiving screens (ArrayLarnStoreQWS), built from the sql_qws.php answer.
 */
public class ArrayLarnStoreQWS {
    private String store_id;
    private String store_name;
    private String branch_id;
    private ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS;

    public ArrayLarnStoreQWS(String store_id, String store_name, String branch_id, ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS) {
        this.store_id = store_id;
        this.store_name = store_name;
        this.branch_id = branch_id;
        this.arrayDataStoreShipImpurityQWS = arrayDataStoreShipImpurityQWS;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public ArrayList<ArrayDataStoreShipImpurityQWS> getArrayDataStoreShipImpurityQWS() {
        return arrayDataStoreShipImpurityQWS;
    }
}
