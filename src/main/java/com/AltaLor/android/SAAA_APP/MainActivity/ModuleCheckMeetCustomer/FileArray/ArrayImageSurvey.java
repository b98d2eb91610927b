/*
 * Pairs an image file name with its path. Both are fixed at construction, and
 * ArrayDataMeetCustomer holds a list of these as its survey images.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray;

public class ArrayImageSurvey {
    private String file_name,file_path;
    public ArrayImageSurvey(String file_name, String file_path){
        this.file_name = file_name;
        this.file_path = file_path;
    }

    public String getfile_name() {
        return file_name;
    }
    public String getfile_path() {
        return file_path;
    }
}
