/*
 * Describes one file entry for the MIB records with three strings (path_file, file_download and
 * type_file). It differs from DataFileMBO only in holding file_download where that class holds
 * main_file.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

public class DataFileMIB {
    private String path_file;
    private String file_download;
    private String type_file;

    /**
     * All three parameters are Strings in field order, so swapped positions would still compile.
     */
    public DataFileMIB(String path_file, String file_download, String type_file) {
        this.path_file = path_file;
        this.file_download = file_download;
        this.type_file = type_file;
    }

    public String getfile_download() {
        return file_download;
    }

    public String getpath_file() {
        return path_file;
    }

    public String gettype_file() {
        return type_file;
    }
}
