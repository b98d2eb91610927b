/*
 * Same attachment record as the five-field variant plus a seq_no string, again fixed at
 * construction and exposed only through getters; ArrayListDayOnduty keeps its attachments as a
 * list of these.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray;

public class ArrayAttachmentFileOndutyData {
    /* JSON Data */
    private String seq_no;
    private String file_name;
    private String path;
    private String file_type;
    private String file_size;
    private String Status_new;

    /**
     * seq_no comes first in the argument order, and the other five follow the same order as in the
     * five-field class.
     */
    public ArrayAttachmentFileOndutyData(String seq_no, String file_name, String path, String file_type, String file_size, String Status_new) {
        this.seq_no = seq_no;
        this.file_name = file_name;
        this.path = path;
        this.file_type = file_type;
        this.file_size = file_size;
        this.Status_new = Status_new;
    }

    public String getStatus_new() {
        return Status_new;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getfile_size() {
        return file_size;
    }

    public String getfile_type() {
        return file_type;
    }

    public String getpath() {
        return path;
    }

    public String getseq_no() {
        return seq_no;
    }

}
