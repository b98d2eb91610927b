/*
 * Describes one file entry for DataDetailMBO with three strings (path_file, main_file and
 * type_file), set in the constructor and read through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray;

public class DataFileMBO {
    private String path_file;
    private String main_file;
    private String type_file;

    /**
     * All three parameters are Strings in field order, so swapped path and file values would still
     * compile.
     */
    public DataFileMBO(String path_file, String main_file, String type_file) {
        this.path_file = path_file;
        this.main_file = main_file;
        this.type_file = type_file;
    }

    public String getmain_file() {
        return main_file;
    }

    public String getpath_file() {
        return path_file;
    }

    public String gettype_file() {
        return type_file;
    }
}
