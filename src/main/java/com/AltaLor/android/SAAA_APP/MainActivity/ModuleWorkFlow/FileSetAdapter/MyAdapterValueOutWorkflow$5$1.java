/*
 * Cancel-button listener for the approver-alert dialog; it dismisses the dialog with its animation
 * and triggers no mail or other workflow call.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$5$1 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$5 listener;

MyAdapterValueOutWorkflow$5$1(MyAdapterValueOutWorkflow$5 listener) {
    this.listener = listener;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
}
}
