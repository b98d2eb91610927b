/*
 * Listener for the confirm button of the $18 dialog: it closes the confirmation, starts
 * LoadRequestApprove for the captured item with the clicked view, then closes the parent dialog
 * that $18 captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$18$2 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterDataHistoryExplore$18 this$1;
    final View val$view;

    MyAdapterDataHistoryExplore$18$2(MyAdapterDataHistoryExplore$18 this$1, View view) {
        this.this$1 = this$1;
        this.val$view = view;
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        this.this$1.this$0.LoadRequestApprove(this.val$view, this.this$1.val$item);
        // The parent dialog is cancelled and then dismissed only after LoadRequestApprove has
        // returned, so the request is started before that dialog goes away.
        this.this$1.val$parentDialog.cancel();
        this.this$1.val$parentDialog.dismiss();
    }
}
