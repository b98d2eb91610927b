package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataDeptContactOT;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Suggestions of the OT search's departments: each row is the name in the layout's textView, filtered
 * by ArrayAdapter on the words of the name.
 */
public class CustomListAdapterDeptOT extends ArrayAdapter<DataDeptContactOT> {

    public CustomListAdapterDeptOT(Context context, int resourceId, ArrayList<DataDeptContactOT> list) {
        super(context, resourceId, R.id.textView, list);
    }
}
