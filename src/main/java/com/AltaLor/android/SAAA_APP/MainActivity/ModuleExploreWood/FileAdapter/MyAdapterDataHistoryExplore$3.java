/*
 * Click handler that asks the user whether to cancel an item's approval request. Confirming goes
 * to $3$2, which calls LoadCancelApprove. Cancelling goes to $3$1, which only dismisses the
 * dialog. Unlike $18, it checks no flowId before showing the prompt.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;

class MyAdapterDataHistoryExplore$3 implements View.OnClickListener {
    final MyAdapterDataHistoryExplore this$0;
    final ArrayDataPlanExplore val$item;

    MyAdapterDataHistoryExplore$3(MyAdapterDataHistoryExplore this$0, ArrayDataPlanExplore val$item) {
        this.this$0 = this$0;
        this.val$item = val$item;
    }

    public void onClick(View view) {
        // The context comes from the clicked view's root view, so the prompt belongs to the window
        // that holds the button.
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), 3);
        pDialog.setTitleText("ยืนยัน");
        pDialog.setContentText("คุณต้องการยกเลิกการส่งขออนุมัติใช่หรือไม่ ?");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new MyAdapterDataHistoryExplore$3$1(this));
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ยืนยัน");
        // The clicked view is passed along so that LoadCancelApprove receives the same view as
        // this click.
        pDialog.setConfirmClickListener(new MyAdapterDataHistoryExplore$3$2(this, view));
        pDialog.show();
    }
}
