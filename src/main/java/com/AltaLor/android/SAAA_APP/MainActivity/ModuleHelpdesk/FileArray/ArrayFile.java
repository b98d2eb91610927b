/*
 * Pairs a file path with a file name, both set once by the constructor with the path passed first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

public class ArrayFile {
    private String file_path,file_name;
    public ArrayFile(String file_path,String file_name){ this.file_path = file_path;this.file_name = file_name; }
    public String getfile_name(){ return file_name; }
    public String getfile_path(){ return file_path; }
}
