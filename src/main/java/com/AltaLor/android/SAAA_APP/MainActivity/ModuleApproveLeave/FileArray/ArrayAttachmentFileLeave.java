/*
 * Holds one attachment as five strings that the constructor sets and the getters return unchanged.
 * Nothing is parsed or checked, so the size stays text and a null or empty argument comes back
 * exactly as given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray;

public class ArrayAttachmentFileLeave {
    private String file_name,path,file_type,Status_new;
    private String file_size;

    /**
     * Arguments run name, path, type, size, status, so size comes before status here but after it
     * in the field list.
     */
    public ArrayAttachmentFileLeave(String file_name, String path, String file_type, String file_size, String status_new) {
        this.file_name = file_name;
        this.path = path;
        this.file_type = file_type;
        this.file_size = file_size;
        Status_new = status_new;
    }

    public String getStatus_new() {
        return Status_new;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_size() {
        return file_size;
    }

    public String getfile_type() {
        return file_type;
    }

    public String getpath() {
        return path;
    }

}
