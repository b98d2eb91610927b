/*
 * Confirm-button listener for MyAdapterLeave$4's dialog. It closes the dialog, then asks the
 * adapter's LoadModifyLeave to act on the row's document id with the action string
 * delete_progress_approve.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterLeave$4$2
        implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterLeave$4 parent;
    final View view;

    MyAdapterLeave$4$2(MyAdapterLeave$4 parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // The document id comes from getsys_doc at click time, and view is the button originally
        // tapped, not the dialog.
        this.parent.adapter.LoadModifyLeave(this.parent.holder, this.parent.leave.getsys_doc(), this.view, "delete_progress_approve");
    }
}
