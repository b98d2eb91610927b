/*
 * Click handler for a row action. Each tap builds and shows a new confirm dialog instead of acting
 * at once. Cancelling only dismisses it through MyAdapterLeave$4$1, while confirming goes through
 * MyAdapterLeave$4$2 to LoadModifyLeave with delete_progress_approve.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$4
        implements View.OnClickListener {
    final MyAdapterLeave adapter;
    final MyAdapterLeave.MyViewHolder holder;
    final DataArrayLeave leave;

    MyAdapterLeave$4(MyAdapterLeave adapter, MyAdapterLeave.MyViewHolder holder, DataArrayLeave leave) {
        this.adapter = adapter;
        this.holder = holder;
        this.leave = leave;
    }

    @Override
    public void onClick(final View view) {
        // The root view's context is used so the dialog attaches to the screen holding the list; 3
        // selects the library's dialog style, and both buttons are shown.
        new SweetAlertDialog(view.getRootView().getContext(), 3).setTitleText("ยืนยัน !").setContentText("คุณต้องการยกเลิกรายการลานี้ใช่หรือไม่ ?").setCancelText("ยกเลิก").setCancelClickListener(new MyAdapterLeave$4$1(this)).showCancelButton(true).setConfirmText("ยืนยัน").setConfirmClickListener(new MyAdapterLeave$4$2(this, view)).show();
    }
}
