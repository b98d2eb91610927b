package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray;

import org.json.JSONObject;

/**
 * One page of the leave-balance pager: the server's report object, whose "view_page" array lists
 * the leave types shown on it.
 */
public class ArrayViewPageItemLeave {
    private JSONObject jsonViewpage;

    public ArrayViewPageItemLeave(JSONObject jsonViewpage) {
        this.jsonViewpage = jsonViewpage;
    }

    public JSONObject getjsonViewpage() {
        return jsonViewpage;
    }
}
