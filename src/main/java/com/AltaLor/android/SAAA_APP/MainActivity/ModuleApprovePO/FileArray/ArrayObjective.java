package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

/**
 * One stock objective of the PO search spinner: id, name shown and its short text.
 */
public class ArrayObjective {
    private String id;
    private String name;
    private String item_text_small;

    public ArrayObjective(String id, String name, String item_text_small){
        this.id = id;
        this.name = name;
        this.item_text_small = item_text_small;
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
