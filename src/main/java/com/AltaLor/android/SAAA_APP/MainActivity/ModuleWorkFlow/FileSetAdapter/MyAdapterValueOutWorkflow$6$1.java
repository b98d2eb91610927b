/*
 * Cancel-button listener for the cancel-document dialog; it only dismisses the dialog, so the
 * document is left unchanged by this path.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$6$1 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$6 listener;

MyAdapterValueOutWorkflow$6$1(MyAdapterValueOutWorkflow$6 listener) {
    this.listener = listener;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
}
}
