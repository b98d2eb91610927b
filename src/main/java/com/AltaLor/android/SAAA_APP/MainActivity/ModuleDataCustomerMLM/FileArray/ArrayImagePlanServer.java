package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/**
 * A photo of a plot. status_new "1" is a photo saved on the server (file_path is its address),
 * "2" one taken on this screen and not saved yet (file_path is the local file).
 */
public class ArrayImagePlanServer {
    public String attach_type;
    public String attach_seq;
    public String file_path;
    public String file_name;
    public String application;
    public String status_new;

    public ArrayImagePlanServer(String attach_type, String attach_seq, String file_path, String file_name,
                                String application, String status_new) {
        this.attach_type = attach_type;
        this.attach_seq = attach_seq;
        this.file_path = file_path;
        this.file_name = file_name;
        this.application = application;
        this.status_new = status_new;
    }

    public String getfile_path() { return file_path; }
    public String getfile_name() { return file_name; }
    public String getstatus_new() { return status_new; }
}
