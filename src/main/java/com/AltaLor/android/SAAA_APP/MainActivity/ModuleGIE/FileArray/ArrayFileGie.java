/*
 * Describes one attached file with eight string fields, set in constructor order: seq_no,
 * attach_type, file_name, file_name_real, file_path, file_type, file_size, type. Every field has a
 * getter, and type is the only field that can change after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayFileGie implements Serializable {
    private String seq_no;
    private String attach_type;
    private String file_name;
    private String file_name_real;
    private String file_path;
    private String file_type;
    private String file_size;
    private String type;

    /**
     * Arguments are stored by position and all are strings, so swapping two of them compiles but
     * mislabels the file; file_size is kept as text, not as a number.
     */
    public ArrayFileGie(String seq_no, String attach_type, String file_name, String file_name_real, String file_path, String file_type, String file_size, String type) {
        this.seq_no = seq_no;
        this.attach_type = attach_type;
        this.file_name = file_name;
        this.file_name_real = file_name_real;
        this.file_path = file_path;
        this.file_type = file_type;
        this.file_size = file_size;
        this.type = type;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getType() {
        return type;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getAttach_type() {
        return attach_type;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getFile_name_real() {
        return file_name_real;
    }

    public void setType(String type) {
        this.type = type;
    }

}
