package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

/**
 * A document type of the status spinner ("all", "AP", "FW" or a config_id): sent as status_doc.
 */
public class ArrayConfigTypeDoc {
    private String id;
    private String name;

    public ArrayConfigTypeDoc(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * The spinner shows the name; the id is what the search sends.
     */
    @Override
    public String toString() {
        return name;
    }
}
