/*
 * Cancel-button listener whose only action is to dismiss its dialog with animation; it calls
 * nothing on the workflow.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterValueOutWorkflow$7$1 implements SweetAlertDialog.OnSweetClickListener {

final MyAdapterValueOutWorkflow$7 listener;

MyAdapterValueOutWorkflow$7$1(MyAdapterValueOutWorkflow$7 listener) {
    this.listener = listener;
}

@Override
public void onClick(SweetAlertDialog sDialog) {
    sDialog.dismissWithAnimation();
}
}
