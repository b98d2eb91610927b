/*
 * Confirm-button listener that dismisses its dialog and then calls the workflow's LoadSendNewDoc
 * with the owning listener's holder and box and the view that was clicked.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$7$2 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$7 listener;
final View view;

MyAdapterValueOutWorkflow$7$2(MyAdapterValueOutWorkflow$7 listener, View view) {
    this.listener = listener;
    this.view = view;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
    listener.workflow.LoadSendNewDoc(listener.holder, view, listener.box);
}
}
