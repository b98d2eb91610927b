/*
 * Click handler that asks whether to delete an item. Confirming goes to $7$2, which calls
 * LoadCancelData with the holder, the view and the item. Cancelling goes to $7$1, which only
 * dismisses. This handler captures the row holder as well as the item, because the delete call
 * needs both.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;

class MyAdapterDataHistoryExplore$7 implements View.OnClickListener {
    final MyAdapterDataHistoryExplore this$0;
    /**
     * This holder is read only by $7$2 and is passed on unchanged to LoadCancelData.
     */
    final MyAdapterDataHistoryExplore.MyViewHolder val$holder;
    final ArrayDataPlanExplore val$item;

    MyAdapterDataHistoryExplore$7(MyAdapterDataHistoryExplore this$0, MyAdapterDataHistoryExplore.MyViewHolder val$holder, ArrayDataPlanExplore val$item) {
        this.this$0 = this$0;
        this.val$holder = val$holder;
        this.val$item = val$item;
    }

    public void onClick(View view) {
        // The context comes from the clicked view's root view, so the prompt belongs to the window
        // that holds the button.
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), 3);
        pDialog.setTitleText("ยืนยัน");
        pDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new MyAdapterDataHistoryExplore$7$1(this));
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ยืนยัน");
        // The clicked view is passed along so that LoadCancelData receives the same view as this
        // click.
        pDialog.setConfirmClickListener(new MyAdapterDataHistoryExplore$7$2(this, view));
        pDialog.show();
    }
}
