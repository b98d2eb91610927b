package com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPageFacebook;

import java.util.ArrayList;

/**
 * The page cards of the home (MyAdaterPageFacebook) for the list of all pages.
 */
public class MyAdaterPageFacebookAll extends MyAdaterPageFacebook {

    public MyAdaterPageFacebookAll(ArrayList<ArrayPageFacebook> arrayPageFacebooks, Context context) {
        super(arrayPageFacebooks, context);
    }
}
