package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A plan file picked while registering; stored as JSON in the draft (TempRegisterCustomerFSC). */
public class ArrayAttachmentFilePlanFSC extends ArrayAttachmentFileFSC {

    public ArrayAttachmentFilePlanFSC(String file_type, String path, String file_name, String file_size, String strFileTypeID, String strFileTypeName) {
        super(file_type, path, file_name, file_size, strFileTypeID, strFileTypeName);
    }
}
