/*
 * Lets the shared name-filtering adapter show and match ArrayJobInstitute items by getName().
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobInstitute;

import java.util.ArrayList;

/**
 * Drop-down of institutes for the institute field, filtered by name (CustomListAdapterJobName).
 */
public class CustomListAdapterJobInstitute extends CustomListAdapterJobName<ArrayJobInstitute> {

    public CustomListAdapterJobInstitute(Context context, int resourceId, ArrayList<ArrayJobInstitute> list_institute) {
        super(context, resourceId, list_institute);
    }

    /**
     * Gives the row text, the text matched while typing, and the text put in the field when an
     * item is picked.
     */
    @Override
    String nameOf(ArrayJobInstitute item) {
        return item.getName();
    }
}
