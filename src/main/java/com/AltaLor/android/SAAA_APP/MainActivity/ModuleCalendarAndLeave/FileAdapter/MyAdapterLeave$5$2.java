/*
 * Confirm-button listener for MyAdapterLeave$5's dialog. It closes the dialog, then calls the
 * adapter's LoadModifyLeave for the row's getsys_doc id with the action string delete.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterLeave$5$2
        implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterLeave$5 parent;
    final View view;

    MyAdapterLeave$5$2(MyAdapterLeave$5 parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // The action string is delete here, while MyAdapterLeave$4$2 sends delete_progress_approve
        // for a dialog with the same wording.
        this.parent.adapter.LoadModifyLeave(this.parent.holder, this.parent.leave.getsys_doc(), this.view, "delete");
    }
}
