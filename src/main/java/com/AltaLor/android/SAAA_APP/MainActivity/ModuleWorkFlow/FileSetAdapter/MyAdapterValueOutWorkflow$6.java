/*
 * Click listener that confirms cancelling one outbox document before doing it. Each click builds a
 * warning dialog naming the document; cancel only dismisses it and confirm passes the holder,
 * clicked view and box to LoadCancelDoc. Its constructor takes the box before the holder, unlike
 * the other click listeners here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;

class MyAdapterValueOutWorkflow$6 implements View.OnClickListener {

final MyAdapterValueOutWorkflow workflow;
final DataArrayApproveOutBox box;
final MyAdapterValueOutWorkflow.MyViewHolder holder;

MyAdapterValueOutWorkflow$6(MyAdapterValueOutWorkflow workflow, DataArrayApproveOutBox box,
        MyAdapterValueOutWorkflow.MyViewHolder holder) {
    this.workflow = workflow;
    this.box = box;
    this.holder = holder;
}

@Override
public void onClick(final View v) {
    SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
    pDialog.setTitleText("ยืนยัน");
    // The message embeds getdoc_story(); a null value appears as the text null.
    pDialog.setContentText("คุณต้องการยกเลิกเอกสาร " + box.getdoc_story() + " ใช่หรือไม่ ?");
    pDialog.setCancelText("ยกเลิก");
    pDialog.setCancelClickListener(new MyAdapterValueOutWorkflow$6$1(this));
    pDialog.showCancelButton(true);
    pDialog.setConfirmText("ยืนยัน");
    pDialog.setConfirmClickListener(new MyAdapterValueOutWorkflow$6$2(this, v));
    pDialog.show();
}
}
