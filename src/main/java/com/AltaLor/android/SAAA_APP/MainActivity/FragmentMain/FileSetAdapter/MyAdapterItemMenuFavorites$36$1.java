/*
 * Cancel-button listener for the dialog shown when the status is 2: it closes the dialog with its
 * animation, then calls ShowDialogGetBranch with the captured view and item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterItemMenuFavorites$36$1 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterItemMenuFavorites$36 parent;

    MyAdapterItemMenuFavorites$36$1(MyAdapterItemMenuFavorites$36 myAdapterItemMenuFavorites$36) {
        this.parent = myAdapterItemMenuFavorites$36;
    }

    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        this.parent.adapter.ShowDialogGetBranch(parent.view, parent.item);
    }
}
