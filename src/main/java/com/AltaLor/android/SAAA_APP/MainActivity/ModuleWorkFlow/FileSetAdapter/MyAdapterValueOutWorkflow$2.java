/*
 * Click listener that guards deletion of one outbox entry behind a warning dialog. Each click
 * builds a new dialog whose cancel button only dismisses it and whose confirm button hands the
 * holder, clicked view and box id to the workflow's LoadDeleteDataDoc.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;

class MyAdapterValueOutWorkflow$2 implements View.OnClickListener {

final MyAdapterValueOutWorkflow workflow;
final MyAdapterValueOutWorkflow.MyViewHolder holder;
final DataArrayApproveOutBox box;

MyAdapterValueOutWorkflow$2(MyAdapterValueOutWorkflow workflow, MyAdapterValueOutWorkflow.MyViewHolder holder,
        DataArrayApproveOutBox box) {
    this.workflow = workflow;
    this.holder = holder;
    this.box = box;
}

@Override
public void onClick(final View v) {
    // The dialog takes its context from the root of the clicked view.
    SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
    pDialog.setTitleText("ยืนยัน !");
    pDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
    pDialog.setCancelText("ยกเลิก");
    pDialog.setCancelClickListener(new MyAdapterValueOutWorkflow$2$1(this));
    pDialog.showCancelButton(true);
    pDialog.setConfirmText("ยืนยัน");
    pDialog.setConfirmClickListener(new MyAdapterValueOutWorkflow$2$2(this, v));
    pDialog.show();
}
}
