/*
 * Confirm-button listener for the cancel-document dialog: it dismisses the dialog, then calls the
 * workflow's LoadCancelDoc with the owner's holder and box and the clicked view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$6$2 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$6 listener;
final View view;

MyAdapterValueOutWorkflow$6$2(MyAdapterValueOutWorkflow$6 listener, View view) {
    this.listener = listener;
    this.view = view;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
    listener.workflow.LoadCancelDoc(listener.holder, view, listener.box);
}
}
