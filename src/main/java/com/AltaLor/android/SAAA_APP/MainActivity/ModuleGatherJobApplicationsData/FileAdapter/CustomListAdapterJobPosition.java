/*
 * Lets the shared name-filtering adapter show and match ArrayJobPosition items by getName().
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobPosition;

import java.util.ArrayList;

/**
 * Drop-down of job positions for the position field, filtered by name (CustomListAdapterJobName).
 */
public class CustomListAdapterJobPosition extends CustomListAdapterJobName<ArrayJobPosition> {

    public CustomListAdapterJobPosition(Context context, int resourceId, ArrayList<ArrayJobPosition> list_position) {
        super(context, resourceId, list_position);
    }

    /**
     * Gives the row text, the matched text, and the field text after a pick.
     */
    @Override
    String nameOf(ArrayJobPosition item) {
        return item.getName();
    }
}
