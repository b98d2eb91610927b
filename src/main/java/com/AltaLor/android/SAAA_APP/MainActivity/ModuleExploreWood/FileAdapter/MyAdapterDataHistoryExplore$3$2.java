/*
 * Listener for the confirm button of the $3 dialog: it closes the confirmation, then calls
 * LoadCancelApprove with the clicked view and the item captured by $3. No parent dialog is closed
 * here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$3$2 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterDataHistoryExplore$3 this$1;
    final View val$view;

    MyAdapterDataHistoryExplore$3$2(MyAdapterDataHistoryExplore$3 this$1, View view) {
        this.this$1 = this$1;
        this.val$view = view;
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        this.this$1.this$0.LoadCancelApprove(this.val$view, this.this$1.val$item);
    }
}
