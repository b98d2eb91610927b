/*
 * Click handler for a row action whose confirm dialog has its own message text. Confirming passes
 * through MyAdapterLeave$6$2 to LoadModifyLeave with the action alert. Cancelling closes the
 * dialog through MyAdapterLeave$6$1.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$6
        implements View.OnClickListener {
    final MyAdapterLeave adapter;
    final MyAdapterLeave.MyViewHolder holder;
    final DataArrayLeave leave;

    MyAdapterLeave$6(MyAdapterLeave adapter, MyAdapterLeave.MyViewHolder holder, DataArrayLeave leave) {
        this.adapter = adapter;
        this.holder = holder;
        this.leave = leave;
    }

    @Override
    public void onClick(final View view) {
        // Same dialog setup as MyAdapterLeave$4 and $5: root-view context, style code 3, and both
        // buttons shown, but with a different content message.
        new SweetAlertDialog(view.getRootView().getContext(), 3).setTitleText("ยืนยัน !").setContentText("คุณต้องการส่งเมล์ขออนุมัติอีกครั้ง").setCancelText("ยกเลิก").setCancelClickListener(new MyAdapterLeave$6$1(this)).showCancelButton(true).setConfirmText("ยืนยัน").setConfirmClickListener(new MyAdapterLeave$6$2(this, view)).show();
    }
}
