/*
 * Handles the dialog's confirm button: it closes the dialog, then calls the adapter's
 * LoadCancelData with the clicked view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmCancelOk implements SweetAlertDialog.OnSweetClickListener {
    final ConfirmCancelClick click;
    final View view;

    ConfirmCancelOk(ConfirmCancelClick click, View view) {
        this.click = click;
        this.view = view;
    }

    public void onClick(SweetAlertDialog sDialog) {
        // Dismissal starts before the load, so the dialog is already closing when LoadCancelData
        // runs.
        sDialog.dismissWithAnimation();
        this.click.adapter.LoadCancelData(this.click.holder, this.view, this.click.data);
    }
}
