/*
 * Holds a title, subtitle and image path string, fixed at construction and read back through three
 * getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayBusiess {

    private String PathImage;
    private String Title;
    private String SubTitle;

    /**
     * Arguments come title first and image path last, unlike the field order; swapping them would
     * mislabel the data without any error.
     */
    public ArrayBusiess(String Title, String SubTitle, String PathImage){
        this.PathImage = PathImage;
        this.Title = Title;
        this.SubTitle = SubTitle;
    }
    public String getPathImage(){
        return this.PathImage;
    }
    public String getTitle(){
        return this.Title;
    }
    public String getSubTitle(){
        return this.SubTitle;
    }
}
