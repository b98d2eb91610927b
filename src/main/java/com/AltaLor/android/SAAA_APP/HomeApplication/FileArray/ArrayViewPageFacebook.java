/*
 * Wraps one org.json JSONObject as given, without parsing or copying it; getjsonViewpage returns
 * that same object, so edits to it are shared.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileArray;

import org.json.JSONObject;

public class ArrayViewPageFacebook {

    private JSONObject jsonViewpage;

    public ArrayViewPageFacebook(JSONObject jsonViewpage) {
        this.jsonViewpage = jsonViewpage;
    }
    public JSONObject getjsonViewpage(){
        return this.jsonViewpage;
    }
}
