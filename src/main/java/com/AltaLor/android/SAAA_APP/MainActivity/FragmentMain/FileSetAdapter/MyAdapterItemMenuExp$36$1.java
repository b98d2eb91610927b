/*
 * Handles the cancel button of the status-2 warning dialog: it dismisses the dialog and reopens
 * the adapter's branch dialog for the same view and item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterItemMenuExp$36$1 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterItemMenuExp$36 owner;

    MyAdapterItemMenuExp$36$1(MyAdapterItemMenuExp$36 owner) {
        this.owner = owner;
    }

    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        this.owner.adapter.ShowDialogGetBranch(this.owner.view, this.owner.item);
    }
}
