package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

/**
 * A file attached to an OT request (array_file): its name, address and type.
 */
public class ArrayFileOT {
    private String file_name, file_path, file_type;

    public ArrayFileOT(String file_name, String file_path, String file_type) {
        this.file_name = file_name;
        this.file_path = file_path;
        this.file_type = file_type;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_path() {
        return file_path;
    }

    public String getfile_type() {
        return file_type;
    }
}
