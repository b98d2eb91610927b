/*
 * Click listener that asks for confirmation before alerting the approver about one outbox entry.
 * Each click shows a fresh warning dialog; cancel just closes it, while confirm passes the holder,
 * clicked view and whole box object, not just its id, to LoadSendAletMail.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;

class MyAdapterValueOutWorkflow$5 implements View.OnClickListener {

final MyAdapterValueOutWorkflow workflow;
final MyAdapterValueOutWorkflow.MyViewHolder holder;
final DataArrayApproveOutBox box;

MyAdapterValueOutWorkflow$5(MyAdapterValueOutWorkflow workflow, MyAdapterValueOutWorkflow.MyViewHolder holder,
        DataArrayApproveOutBox box) {
    this.workflow = workflow;
    this.holder = holder;
    this.box = box;
}

@Override
public void onClick(final View v) {
    SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
    pDialog.setTitleText("ยืนยัน");
    pDialog.setContentText("คุณต้องการแจ้งเตือนผู้อนุมัติใช่หรือไม่ ?");
    pDialog.setCancelText("ยกเลิก");
    pDialog.setCancelClickListener(new MyAdapterValueOutWorkflow$5$1(this));
    pDialog.showCancelButton(true);
    pDialog.setConfirmText("ยืนยัน");
    // The clicked view v is handed to the confirm listener so later steps work with the same view.
    pDialog.setConfirmClickListener(new MyAdapterValueOutWorkflow$5$2(this, v));
    pDialog.show();
}
}
