/*
 * Confirm-button listener for the delete dialog: it dismisses the dialog, then asks the workflow
 * to delete the owner's box by its id, passing the clicked view rather than a holder view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$2$2 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$2 listener;
final View view;

MyAdapterValueOutWorkflow$2$2(MyAdapterValueOutWorkflow$2 listener, View view) {
    this.listener = listener;
    this.view = view;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
    listener.workflow.LoadDeleteDataDoc(listener.holder, view, listener.box.getbox_id());
}
}
