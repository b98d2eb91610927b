package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayFileReferenceDo), built from the sql_qws.php answer.
 */
public class ArrayFileReferenceDo extends ArrayFileInspecProduct {

    public ArrayFileReferenceDo(String attach_seq, String file_path, String file_name, String real_name, String remark, String type) {
        super(attach_seq, file_path, file_name, real_name, remark, type);
    }
}
