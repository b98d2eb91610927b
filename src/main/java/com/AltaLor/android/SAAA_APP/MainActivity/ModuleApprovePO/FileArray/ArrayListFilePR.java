/*
 * Holds the same six String fields, constructor and getters as ArrayListFilePO, but it is a
 * separate type, so a list of one cannot be passed where the other is expected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

public class ArrayListFilePR {
    /**
     * seq_no is text here too, so any numeric ordering or range check falls to the caller.
     */
    private String seq_no;
    private String real_file_name;
    private String file_name;
    private String file_path;
    private String file_remark;
    private String file_link;

    /**
     * Assigns every argument unchanged, with no null or empty checks; the parameter order must
     * match the field order of seq_no through file_link.
     */
    public ArrayListFilePR(String seq_no, String real_file_name, String file_name, String file_path, String file_remark, String file_link){
        this.seq_no = seq_no;
        this.real_file_name = real_file_name;
        this.file_name = file_name;
        this.file_path = file_path;
        this.file_remark = file_remark;
        this.file_link = file_link;
    }

    public String getfile_link() {
        return this.file_link;
    }
    public String getfile_name() {
        return this.file_name;
    }
    public String getfile_path() {
        return this.file_path;
    }
    public String getfile_remark() {
        return this.file_remark;
    }
    public String getreal_file_name() {
        return this.real_file_name;
    }
    public String getseq_no() {
        return this.seq_no;
    }

}
