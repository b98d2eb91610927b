/*
 * Click handler that asks for confirmation before adapter.LoadsaveOtOncall runs with the holder,
 * item and text view captured at construction. It checks the adapter's arrayOtOnCalls list at
 * click time. When the list is empty, it only shows a warning toast through the adapter's context.
 * Otherwise it opens a warning-style SweetAlertDialog with cancel and confirm buttons.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;
import com.sdsmdg.tastytoast.TastyToast;

class SaveOtOnCallClick implements View.OnClickListener {
    final MyAdapterViewItemApproveOT adapter;
    final Dialog progressDialog;
    final MyAdapterViewItemApproveOT.MyViewHolder holder;
    final ArrayApproveItemOT item;
    final TextView textView;
    SaveOtOnCallClick(MyAdapterViewItemApproveOT myAdapterViewItemApproveOT, Dialog progressDialog, MyAdapterViewItemApproveOT.MyViewHolder holder, ArrayApproveItemOT item, TextView textView) {
        this.adapter = myAdapterViewItemApproveOT;
        this.progressDialog = progressDialog;
        this.holder = holder;
        this.item = item;
        this.textView = textView;
    }


    public void onClick(final View view) {
        // The size is read on every click rather than at construction, so entries added after the
        // listener was set still count.
        if (adapter.arrayOtOnCalls.size() != 0) {
            // The dialog takes its context from the clicked view's root view.
            SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("ยืนยัน !");
            alertDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
            alertDialog.setCancelText("ยกเลิก");
            alertDialog.showCancelButton(true);
            alertDialog.setConfirmText("ยืนยัน");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // On confirm, the alert and the progress dialog are both closed before
                    // LoadsaveOtOncall is called. Cancelling leaves the progress dialog as it was.
                    sDialog.dismiss();
                    progressDialog.dismiss();
                    progressDialog.cancel();
                    adapter.LoadsaveOtOncall(view, holder, item, textView);
                }
            });
            alertDialog.show();
        } else {
            TastyToast.makeText(adapter.context, "กรุณาเพิ่มข้อมูล OT ON-CALL",  TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
}
