/*
 * Listener for the confirm button of the $7 delete dialog: it closes the confirmation, then calls
 * LoadCancelData with the row holder, the clicked view and the item captured by $7.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterDataHistoryExplore$7$2 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterDataHistoryExplore$7 this$1;
    final View val$view;

    MyAdapterDataHistoryExplore$7$2(MyAdapterDataHistoryExplore$7 this$1, View view) {
        this.this$1 = this$1;
        this.val$view = view;
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        this.this$1.this$0.LoadCancelData(this.this$1.val$holder, this.val$view, this.this$1.val$item);
    }
}
