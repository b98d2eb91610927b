package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A plan file picked while registering; stored as JSON in the draft (TempRegisterCustomerFSC). */
public class ArrayAttachmentFilePlanFSC {

    private String file_type, path, file_name, file_size, strFileTypeID, strFileTypeName;

    public ArrayAttachmentFilePlanFSC(String file_type, String path, String file_name, String file_size, String strFileTypeID, String strFileTypeName) {
        this.file_type = file_type;
        this.path = path;
        this.file_name = file_name;
        this.file_size = file_size;
        this.strFileTypeID = strFileTypeID;
        this.strFileTypeName = strFileTypeName;
    }

    public String getfile_type() {
        return file_type;
    }

    public String getpath() {
        return path;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_size() {
        return file_size;
    }

    public String getstrFileTypeID() {
        return strFileTypeID;
    }

    public String getstrFileTypeName() {
        return strFileTypeName;
    }

}
