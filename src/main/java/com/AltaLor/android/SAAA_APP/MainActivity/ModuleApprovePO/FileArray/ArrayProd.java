package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

/**
 * One product type of the PO search spinner: its map id (sent as ProdID), name, type id and module.
 */
public class ArrayProd {
    private String prod_type_mapid;
    private String prod_type_name;
    private String prod_type_id;
    private String prod_type_module;

    public ArrayProd(String prod_type_mapid, String prod_type_name, String prod_type_id, String prod_type_module){
        this.prod_type_mapid = prod_type_mapid;
        this.prod_type_name = prod_type_name;
        this.prod_type_id = prod_type_id;
        this.prod_type_module = prod_type_module;
    }

    public String getId(){
        return prod_type_mapid;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return prod_type_name;
    }
}
