/*
 * Confirm-button listener for the approver-alert dialog: it first dismisses the dialog, then calls
 * the workflow's LoadSendAletMail with the owner's holder and box and the view that was clicked.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$5$2 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$5 listener;
final View view;

MyAdapterValueOutWorkflow$5$2(MyAdapterValueOutWorkflow$5 listener, View view) {
    this.listener = listener;
    this.view = view;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
    listener.workflow.LoadSendAletMail(listener.holder, view, listener.box);
}
}
