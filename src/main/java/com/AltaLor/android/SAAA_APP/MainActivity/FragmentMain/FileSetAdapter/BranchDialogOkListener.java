/*
 * Sends the user back to branch selection from a warning dialog: on click it dismisses the dialog
 * with animation and calls the adapter's ShowDialogGetBranch with the view and item held by the
 * BranchResponseListener that built it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BranchDialogOkListener implements SweetAlertDialog.OnSweetClickListener {

    final BranchResponseListener branchResponseListener;

    BranchDialogOkListener(BranchResponseListener branchResponseListener) {
      this.branchResponseListener = branchResponseListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
      sDialog.dismissWithAnimation();
      branchResponseListener.adapter.ShowDialogGetBranch(branchResponseListener.view,branchResponseListener.item);
    }
  }
