/*
 * Holds one attachment's description, file_name and path as Strings, set once in the constructor
 * and returned unchanged by three getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

public class DataArrayAttachment {
    private String description;
    private String file_name;
    private String path;

    /**
     * No checks are made; any argument may be null.
     */
    public DataArrayAttachment(String description, String file_name, String path) {
        this.description = description;
        this.file_name = file_name;
        this.path = path;
    }

    public String getdescription() {
        return description;
    }
    public String getfile_name() {
        return file_name;
    }
    public String getpath() {
        return path;
    }
}
