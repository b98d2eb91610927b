/*
 * Retry handler for the error dialog: on click it dismisses the dialog and calls
 * ShowDialogGetBranch again with the same adapter, view and item, taken from the
 * BranchResponseListener that created it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BranchDialogRetryListener implements SweetAlertDialog.OnSweetClickListener {

    final BranchResponseListener branchResponseListener;

    BranchDialogRetryListener(BranchResponseListener branchResponseListener) {
      this.branchResponseListener = branchResponseListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
      sDialog.dismissWithAnimation();
      branchResponseListener.adapter.ShowDialogGetBranch(branchResponseListener.view,branchResponseListener.item);
    }
  }
