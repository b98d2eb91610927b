/*
 * Listener for the cancel button of the delete confirmation that $7 builds; it only dismisses that
 * dialog with its animation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$7$1 implements SweetAlertDialog.OnSweetClickListener {
    MyAdapterDataHistoryExplore$7$1(MyAdapterDataHistoryExplore$7 this$1) {
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
