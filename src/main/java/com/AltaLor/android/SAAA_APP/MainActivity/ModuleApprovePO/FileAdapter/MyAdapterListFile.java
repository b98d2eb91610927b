package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

import android.app.Activity;
import android.content.Context;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListFilePO;

import java.util.ArrayList;

/**
 * The PO files of a row in the approval list. They list and open the same way as in the PO detail
 * dialog, so the dialog's adapter does the work.
 */
public class MyAdapterListFile extends MyAdapterListFileDialog {

    public MyAdapterListFile(Activity ApprovePoActivityt, Context context, ArrayList<ArrayListFilePO> arFile) {
        super(ApprovePoActivityt, context, arFile);
    }
}
