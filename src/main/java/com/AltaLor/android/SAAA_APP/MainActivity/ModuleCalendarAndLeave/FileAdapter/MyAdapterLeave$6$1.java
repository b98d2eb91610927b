/*
 * Cancel-button listener for MyAdapterLeave$6's dialog; it only dismisses the dialog, so no
 * request is sent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterLeave$6$1
        implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterLeave$6 parent;

    MyAdapterLeave$6$1(MyAdapterLeave$6 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
