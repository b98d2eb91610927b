/*
 * Keeps a file name and a file path together as one record that cannot change, shaped like
 * ArrayTimeImage but a separate type.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class ArrayTimeImageSurvey {
    private String  file_name;
    private String  file_path;

    public ArrayTimeImageSurvey(String file_name,String file_path){
        this.file_name = file_name;
        this.file_path = file_path;
    }

    public String getfile_name(){
        return file_name;
    }
    public String  getfile_path(){
        return file_path;
    }
}
