package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A photo of a surveyed factory's plot (reg:GetDataSurvey): its id, name, path and path on the
 * file server.
 */
public class ArrayAttachmentFilePlan {
    private String attach_id;
    private String attach_name;
    private String attach_path;
    private String attach_path_ftp;

    public ArrayAttachmentFilePlan(String attach_id, String attach_name, String attach_path, String attach_path_ftp) {
        this.attach_id = attach_id;
        this.attach_name = attach_name;
        this.attach_path = attach_path;
        this.attach_path_ftp = attach_path_ftp;
    }

    public String getattach_name() {
        return attach_name;
    }

    public String getattach_path() {
        return attach_path;
    }

    public String getattach_path_ftp() {
        return attach_path_ftp;
    }
}
