/*
 * Holds four strings for one page entry, a site name, an image path, a link id and a link, stored
 * once and read through getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

public class ArrayPageFacebook {

    private String site_name;
    private String path;
    private String link_id;
    private String link;

    /**
     * All four parameters are plain strings, so a call that swaps two of them still compiles; keep
     * the order site_name, path, link_id, link.
     */
    public ArrayPageFacebook(String site_name,String path,String link_id, String link) {
        this.site_name = site_name;
        this.path = path;
        this.link_id = link_id;
        this.link = link;
    }
    public String getlink(){
        return this.link;
    }
    public String getlink_id(){
        return this.link_id;
    }
    public String getpath(){
        return  this.path;
    }
    public String getsite_name(){
        return this.site_name;
    }
}
