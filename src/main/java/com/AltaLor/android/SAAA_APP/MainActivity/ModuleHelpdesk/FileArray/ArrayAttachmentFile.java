/*
 * Carries the name, path, type and size of one attached file, all as strings set once in the
 * constructor, with getters and no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

public class ArrayAttachmentFile {
    private String file_name, path, file_type, file_size;
    public ArrayAttachmentFile(String file_name,String path,String file_type,String file_size){
        this.file_name = file_name;this.path = path;this.file_type = file_type;this.file_size = file_size;
    }
    public String getfile_name(){ return file_name; }
    public String getfile_size(){ return file_size; }
    public String getfile_type(){ return file_type; }
    public String getpath(){ return path; }
}
