package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A car type from the config; freetxt_1 "1" asks for the other-type text. */
public class DataCarTypeFSC {

    private String id, name, freetxt_1;

    public DataCarTypeFSC(String id, String name, String freetxt_1) {
        this.id = id;
        this.name = name;
        this.freetxt_1 = freetxt_1;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getfreetxt_1() {
        return freetxt_1;
    }

    @Override
    public String toString() {
        return name;
    }

}
