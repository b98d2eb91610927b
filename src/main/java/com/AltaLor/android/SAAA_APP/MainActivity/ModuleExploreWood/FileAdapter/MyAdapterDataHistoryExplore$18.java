/*
 * Click handler that guards sending an item for approval. If the adapter's flowId is empty, it
 * shows a toast asking for an approval flow and stops. Otherwise it opens a Yes/Cancel
 * confirmation. Confirming goes to $18$2, which calls LoadRequestApprove and closes
 * val$parentDialog; cancelling goes to $18$1, which only dismisses the confirmation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.app.Dialog;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;
import com.sdsmdg.tastytoast.TastyToast;

class MyAdapterDataHistoryExplore$18 implements View.OnClickListener {
    final MyAdapterDataHistoryExplore this$0;
    final ArrayDataPlanExplore val$item;
    final Dialog val$parentDialog;

    MyAdapterDataHistoryExplore$18(MyAdapterDataHistoryExplore this$0, ArrayDataPlanExplore val$item, Dialog val$parentDialog) {
        this.this$0 = this$0;
        this.val$item = val$item;
        this.val$parentDialog = val$parentDialog;
    }

    public void onClick(View view) {
        // A flowId of length 0 means no approval flow has been chosen; the toast asks the user to
        // specify one, and no confirmation opens.
        if (this.this$0.flowId.length() == 0) {
            TastyToast.makeText(this.this$0.context, "กรุณาระบุ Flow อนุมัติ", 0, 2);
            return;
        }
        // The context comes from the clicked view's root view, so the confirmation belongs to the
        // window that holds the button.
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), 3);
        pDialog.setTitleText("ยืนยัน");
        pDialog.setContentText("คุณต้องการส่งขออนุมัติใช่หรือไม่ ?");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new MyAdapterDataHistoryExplore$18$1(this));
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ยืนยัน");
        // The clicked view is handed on so that LoadRequestApprove receives the same view as this
        // click.
        pDialog.setConfirmClickListener(new MyAdapterDataHistoryExplore$18$2(this, view));
        pDialog.show();
    }
}
