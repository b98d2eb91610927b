/*
 * Holds an image path, a link and a target string for one promotion entry, set once in the
 * constructor and read through getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPromotion {

    private String path;
    private String link;
    private String target;

    /**
     * The parameter order (path, link, target) differs from the getter order in the class body.
     */
    public ArrayPromotion(String path, String link, String target){
        this.path = path;
        this.link = link;
        this.target = target;
    }
    public String getlink(){
        return this.link;
    }
    public String getpath(){
        return  this.path;
    }
    public String gettarget(){
        return this.target;
    }
}
