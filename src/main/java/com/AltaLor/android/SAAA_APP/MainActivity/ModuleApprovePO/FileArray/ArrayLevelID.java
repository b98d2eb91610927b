package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

/**
 * One entry of a PO search spinner: the id sent to the server and the name shown.
 */
public class ArrayLevelID {
    private String id;
    private String name;

    public ArrayLevelID(String id, String name){
        this.id = id;
        this.name = name;
    }

    public String getId(){
        return id;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
