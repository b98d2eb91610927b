/*
 * Cancel-button listener for MyAdapterLeave$5's dialog; it just closes the dialog with animation
 * and changes nothing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterLeave$5$1
        implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterLeave$5 parent;

    MyAdapterLeave$5$1(MyAdapterLeave$5 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
