/*
 * Cancel-button listener for the dialog built in MyAdapterLeave$4: it only closes the dialog with
 * its animation, so no request is made.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterLeave$4$1
        implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterLeave$4 parent;

    MyAdapterLeave$4$1(MyAdapterLeave$4 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
