/*
 * Holds an image path, a link and a target string, with the same fields, constructor and getters
 * as ArrayPromotion.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPromotionNew {

    private String path;
    private String link;
    private String target;

    /**
     * The parameter order is path, link, target, the same as in ArrayPromotion.
     */
    public ArrayPromotionNew(String path, String link, String target){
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
