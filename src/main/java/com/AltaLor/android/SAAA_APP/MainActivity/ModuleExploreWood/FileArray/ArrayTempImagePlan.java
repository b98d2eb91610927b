/*
 * Describes one attached photo by its file location, names, remark and type; only remark and type
 * can be changed through setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One photo of a plan: attach_seq is "add" for a photo not yet sent, else the server's sequence.
 */
public class ArrayTempImagePlan {
    /**
     * attach_seq is public and has a getter but no setter, so writing the field itself is the only
     * way to change it after construction.
     */
    public String attach_seq;
    private String file_path;
    private String file_name;
    private String real_name;
    private String remark;
    private String type;

    /**
     * All six values are taken as given; a null file_path is stored as null with no check.
     */
    public ArrayTempImagePlan(String attach_seq, String file_path, String file_name, String real_name, String remark, String type) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
