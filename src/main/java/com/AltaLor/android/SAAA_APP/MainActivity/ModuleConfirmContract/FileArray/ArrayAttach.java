package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * A contract's attached file: where it lies on the file server, its file name, and the document kind (code and text).
 */
public class ArrayAttach {
    private String file_path;
    private String real_name;
    private String comment_code;
    private String comment_detail;

    public ArrayAttach(String file_path, String real_name, String comment_code, String comment_detail) {
        this.file_path = file_path;
        this.real_name = real_name;
        this.comment_code = comment_code;
        this.comment_detail = comment_detail;
    }

    public String getfile_path() {
        return file_path;
    }

    public String getreal_name() {
        return real_name;
    }

    public String getcomment_detail() {
        return comment_detail;
    }
}
