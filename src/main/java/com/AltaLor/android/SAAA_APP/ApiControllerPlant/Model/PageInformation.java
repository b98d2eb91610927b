package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

/** Paging of a search answer: rows in all pages, the last page and the page sent. */
public class PageInformation {
    private int count;
    private int lastPage;
    private int page;

    public int getCount() {
        return count;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getPage() {
        return page;
    }
}
