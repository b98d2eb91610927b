package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved profile file of a customer on the view screen. */
public class ArrayAttachmentFileFSCView extends ArrayAttachmentFileFSCEdit {

    public ArrayAttachmentFileFSCView(String seq_file, String file_name, String file_path, String strFileTypeID, String strFileTypeName) {
        super(seq_file, file_name, file_path, strFileTypeID, strFileTypeName);
    }
}
