package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayFileInspection), built from the sql_qws.php answer.
 */
public class ArrayFileInspection extends ArrayFileInspecProduct {

    public ArrayFileInspection(String attach_seq, String file_path, String file_name, String real_name, String remark, String type) {
        super(attach_seq, file_path, file_name, real_name, remark, type);
    }
}
