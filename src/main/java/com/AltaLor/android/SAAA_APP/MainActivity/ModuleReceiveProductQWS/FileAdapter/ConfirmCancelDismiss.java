/*
 * Handles the dialog's cancel button by closing the dialog with an animation, leaving the row and
 * its data unchanged.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmCancelDismiss implements SweetAlertDialog.OnSweetClickListener {
    final ConfirmCancelClick click;

    ConfirmCancelDismiss(ConfirmCancelClick click) {
        this.click = click;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
