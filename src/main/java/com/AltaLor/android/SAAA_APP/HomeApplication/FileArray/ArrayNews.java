/*
 * Holds one news item: a title, subtitle and date string plus a list of ArrayPathImageNews image
 * holders, all set in the constructor and returned by getters.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

import java.util.ArrayList;

public class ArrayNews {

    private ArrayList<ArrayPathImageNews> arrayPathImageNews;
    private String Title;
    private String SubTitle;
    private String Date;

    /**
     * The list reference is kept as passed, not copied, so later changes the caller makes to it
     * show up through getarrayPathImageNews.
     */
    public ArrayNews(ArrayList<ArrayPathImageNews> arrayPathImageNews,String Title, String SubTitle,String Date){
        this.arrayPathImageNews = arrayPathImageNews;
        this.Title = Title;
        this.SubTitle = SubTitle;
        this.Date = Date;
    }
    public String getDate(){
        return this.Date;
    }
    public String getSubTitle(){
        return this.SubTitle;
    }
    public String getTitle(){
        return this.Title;
    }
    public ArrayList<ArrayPathImageNews> getarrayPathImageNews(){
        return this.arrayPathImageNews;
    }
}
