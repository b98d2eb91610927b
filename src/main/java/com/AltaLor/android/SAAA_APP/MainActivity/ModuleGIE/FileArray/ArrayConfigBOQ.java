package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayConfigBOQ implements Serializable {
    private String seq_no;
    private String boq_no;
    private String project_name;
    private String owner_id;

    public ArrayConfigBOQ(String seq_no, String boq_no, String project_name, String owner_id) {
        this.seq_no = seq_no;
        this.boq_no = boq_no;
        this.project_name = project_name;
        this.owner_id = owner_id;
    }

    public String getBoq_no() {
        return boq_no;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getProject_name() {
        return project_name;
    }

    /**
     * The BOQ number and project name, so the spinner shows them ("ระบุ" rows have no number).
     */
    @Override
    public String toString() {
        return boq_no.length() == 0 ? project_name : boq_no + " " + project_name;
    }
}
