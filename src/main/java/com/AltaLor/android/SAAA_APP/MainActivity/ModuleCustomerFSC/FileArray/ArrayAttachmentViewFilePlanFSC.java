/*
 * Describes one stored plan file by sequence, name, path and document type, all set at
 * construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved file of a plan. */
public class ArrayAttachmentViewFilePlanFSC {

    /**
     * The type fields are named file_type_id and file_type_name here, not strFileTypeID and
     * strFileTypeName as in the profile file classes.
     */
    private String seq_file, file_name, file_path, file_type_id, file_type_name;

    /**
     * The five arguments are positional Strings in the same order as the fields.
     */
    public ArrayAttachmentViewFilePlanFSC(String seq_file, String file_name, String file_path, String file_type_id, String file_type_name) {
        this.seq_file = seq_file;
        this.file_name = file_name;
        this.file_path = file_path;
        this.file_type_id = file_type_id;
        this.file_type_name = file_type_name;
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

    public String getfile_type_name() {
        return file_type_name;
    }

}
