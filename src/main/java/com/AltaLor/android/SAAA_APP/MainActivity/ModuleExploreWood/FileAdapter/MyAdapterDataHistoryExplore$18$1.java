/*
 * Listener for the cancel button of the send-for-approval dialog that $18 builds; it only
 * dismisses that dialog with its animation, and nothing is sent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$18$1 implements SweetAlertDialog.OnSweetClickListener {
    MyAdapterDataHistoryExplore$18$1(MyAdapterDataHistoryExplore$18 this$1) {
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
