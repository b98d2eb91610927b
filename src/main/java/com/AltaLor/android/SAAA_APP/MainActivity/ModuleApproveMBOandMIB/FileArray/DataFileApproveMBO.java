/*
 * Carries one file's path, main name and type as three strings set once in the constructor. There
 * are no setters, so the values can only be read back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

public class DataFileApproveMBO {

    private String path_file,main_file,type_file;


    /**
     * The order is path, main name, then type. All three are strings, so swapped arguments still
     * compile and end up under the wrong getter.
     */
    public DataFileApproveMBO(String path_file, String main_file, String type_file) {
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
