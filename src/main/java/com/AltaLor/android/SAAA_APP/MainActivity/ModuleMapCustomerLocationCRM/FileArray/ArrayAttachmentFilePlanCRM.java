package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A photo attached to a new plot: its path (file path or URL) and file name.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayAttachmentFilePlanCRM {
    private String path;
    private String file_name;

    public ArrayAttachmentFilePlanCRM(String path, String file_name) {
        this.path = path;
        this.file_name = file_name;
    }

    public String getpath() {
        return path;
    }

    public String getfile_name() {
        return file_name;
    }
}
