/*
 * Click handler that asks for confirmation before a delete action on the row's leave record. It
 * shows the same confirm dialog text as MyAdapterLeave$4. Only the confirm path, through
 * MyAdapterLeave$5$2, reaches the adapter, with action delete.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$5
        implements View.OnClickListener {
    final MyAdapterLeave adapter;
    final MyAdapterLeave.MyViewHolder holder;
    final DataArrayLeave leave;

    MyAdapterLeave$5(MyAdapterLeave adapter, MyAdapterLeave.MyViewHolder holder, DataArrayLeave leave) {
        this.adapter = adapter;
        this.holder = holder;
        this.leave = leave;
    }

    @Override
    public void onClick(final View view) {
        // A fresh dialog is built on every click, using the tapped view's root context and style
        // code 3, with cancel and confirm listeners attached.
        new SweetAlertDialog(view.getRootView().getContext(), 3).setTitleText("ยืนยัน !").setContentText("คุณต้องการยกเลิกรายการลานี้ใช่หรือไม่ ?").setCancelText("ยกเลิก").setCancelClickListener(new MyAdapterLeave$5$1(this)).showCancelButton(true).setConfirmText("ยืนยัน").setConfirmClickListener(new MyAdapterLeave$5$2(this, view)).show();
    }
}
