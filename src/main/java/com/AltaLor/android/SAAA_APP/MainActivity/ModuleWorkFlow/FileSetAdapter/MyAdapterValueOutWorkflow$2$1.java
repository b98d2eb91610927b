/*
 * Cancel-button listener for the delete confirmation dialog built by its owner; it only dismisses
 * the dialog with its animation and deletes nothing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$2$1 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$2 listener;

MyAdapterValueOutWorkflow$2$1(MyAdapterValueOutWorkflow$2 listener) {
    this.listener = listener;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
}
}
