package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataCompanyContactOT;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Suggestions of the OT search's companies: each row is the name in the layout's textView, filtered
 * by ArrayAdapter on the words of the name.
 */
public class CustomListAdapterCompanyOT extends ArrayAdapter<DataCompanyContactOT> {

    public CustomListAdapterCompanyOT(Context context, int resourceId, ArrayList<DataCompanyContactOT> list) {
        super(context, resourceId, R.id.textView, list);
    }
}
