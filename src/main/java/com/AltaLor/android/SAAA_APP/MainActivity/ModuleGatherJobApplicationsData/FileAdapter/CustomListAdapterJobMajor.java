/*
 * Lets the shared name-filtering adapter show and match ArrayJobMajor items by getName().
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobMajor;

import java.util.ArrayList;

/**
 * Drop-down of majors for the major field, filtered by name (CustomListAdapterJobName).
 */
public class CustomListAdapterJobMajor extends CustomListAdapterJobName<ArrayJobMajor> {

    public CustomListAdapterJobMajor(Context context, int resourceId, ArrayList<ArrayJobMajor> list_major) {
        super(context, resourceId, list_major);
    }

    /**
     * Gives the row text, the matched text, and the text written into the field on a pick.
     */
    @Override
    String nameOf(ArrayJobMajor item) {
        return item.getName();
    }
}
