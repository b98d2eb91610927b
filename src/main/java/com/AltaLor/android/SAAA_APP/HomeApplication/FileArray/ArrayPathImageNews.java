/*
 * Wraps a single image path string; ArrayNews keeps a list of these, one per image of a news item.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPathImageNews {

    private String PathImage;

    public ArrayPathImageNews(String PathImage){
        this.PathImage = PathImage;
    }
    public String getPathImage() {
        return PathImage;
    }

}
