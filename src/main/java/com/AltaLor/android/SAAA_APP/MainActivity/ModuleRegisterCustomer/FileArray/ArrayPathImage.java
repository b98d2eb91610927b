package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * A photo attached to a registration: its file, where it was taken ("lat,lng"), its name, its
 * path on the file server once uploaded, and path_type ("0" taken here, "1" already on the server).
 */
public class ArrayPathImage {
    private String path;
    private String location_pathfile;
    private String fileName;
    private String attach_path_ftp;
    private String path_type;

    public ArrayPathImage(String path, String location_pathfile, String fileName, String attach_path_ftp, String path_type) {
        this.path = path;
        this.location_pathfile = location_pathfile;
        this.fileName = fileName;
        this.attach_path_ftp = attach_path_ftp;
        this.path_type = path_type;
    }

    public String getpath() {
        return path;
    }

    public String getlocation_pathfile() {
        return location_pathfile;
    }

    public String getfileName() {
        return fileName;
    }

    public String getattach_path_ftp() {
        return attach_path_ftp;
    }

    public String getpath_type() {
        return path_type;
    }
}
