/*
 * Describes one stored profile file by its sequence number, name, path and document type, fixed at
 * construction. ArrayAttachmentFileFSCView inherits all of it to serve the view screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved profile file of a customer on the edit screens. */
public class ArrayAttachmentFileFSCEdit {

    /**
     * seq_file identifies the stored file. Unlike the registering form, no file_type or file_size
     * is kept here.
     */
    private String seq_file, file_name, file_path, strFileTypeID, strFileTypeName;

    public ArrayAttachmentFileFSCEdit(String seq_file, String file_name, String file_path, String strFileTypeID, String strFileTypeName) {
        this.seq_file = seq_file;
        this.file_name = file_name;
        this.file_path = file_path;
        this.strFileTypeID = strFileTypeID;
        this.strFileTypeName = strFileTypeName;
    }

    public String getseq_file() {
        return seq_file;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_path() {
        return file_path;
    }

    public String getstrFileTypeID() {
        return strFileTypeID;
    }

    public String getstrFileTypeName() {
        return strFileTypeName;
    }

}
