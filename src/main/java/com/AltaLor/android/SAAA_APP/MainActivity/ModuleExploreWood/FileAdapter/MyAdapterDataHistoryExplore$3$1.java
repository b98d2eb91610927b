/*
 * Listener for the cancel button of the cancel-approval confirmation that $3 builds; it only
 * dismisses that dialog with its animation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$3$1 implements SweetAlertDialog.OnSweetClickListener {
    MyAdapterDataHistoryExplore$3$1(MyAdapterDataHistoryExplore$3 this$1) {
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
