/*
 * Confirm-button listener for the error dialog shown for any status other than 1 or 2: it
 * dismisses the dialog and reopens ShowDialogGetBranch with the same view and item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterItemMenuFavorites$36$3 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterItemMenuFavorites$36 parent;

    MyAdapterItemMenuFavorites$36$3(MyAdapterItemMenuFavorites$36 myAdapterItemMenuFavorites$36) {
        this.parent = myAdapterItemMenuFavorites$36;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        parent.adapter.ShowDialogGetBranch(parent.view, parent.item);
    }
}
