/*
 * Asks the user to confirm before a row is cancelled. A click opens a warning dialog with a title,
 * a message and two buttons. ConfirmCancelDismiss only closes the dialog. ConfirmCancelOk closes
 * it and starts the adapter's LoadCancelData with this listener's holder and data and the clicked
 * view.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataReceiveQWS;

class ConfirmCancelClick implements View.OnClickListener {
    final MyAdapterListDataReceive adapter;
    final ArrayDataReceiveQWS data;
    final MyAdapterListDataReceive.MyViewHolder holder;

    ConfirmCancelClick(MyAdapterListDataReceive adapter, MyAdapterListDataReceive.MyViewHolder holder, ArrayDataReceiveQWS data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View view) {
        // The dialog takes its context from the clicked view's root view.
        SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("ยืนยัน");
        sDialog.setContentText("คุณต้องการยกเลิกรายการนี้ใช่หรือไม่ ?");
        sDialog.setCancelText("ยกเลิก");
        sDialog.setCancelClickListener(new ConfirmCancelDismiss(this));
        // Without this call the cancel button and its listener would not be shown.
        sDialog.showCancelButton(true);
        sDialog.setConfirmText("ยืนยัน");
        sDialog.setConfirmClickListener(new ConfirmCancelOk(this, view));
        sDialog.show();
    }
}
