package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayFileInspection), built from the sql_qws.php answer.
 */
public class ArrayFileInspection {
    public String attach_seq;
    private String file_path;
    private String file_name;
    private String real_name;
    private String remark;
    private String type;

    public ArrayFileInspection(String attach_seq, String file_path, String file_name, String real_name, String remark, String type) {
        this.attach_seq = attach_seq;
        this.file_path = file_path;
        this.file_name = file_name;
        this.real_name = real_name;
        this.remark = remark;
        this.type = type;
    }

    public String getAttach_seq() {
        return attach_seq;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
