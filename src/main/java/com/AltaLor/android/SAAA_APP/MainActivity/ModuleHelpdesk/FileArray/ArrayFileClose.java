/*
 * Keeps a path and a file name, fixed at construction with the path passed first and readable only
 * through getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

public class ArrayFileClose {
    private String file_path,file_name;
    public ArrayFileClose(String file_path,String file_name){ this.file_path = file_path;this.file_name = file_name; }
    public String getfile_name(){ return file_name; }
    public String getfile_path(){ return file_path; }
}
