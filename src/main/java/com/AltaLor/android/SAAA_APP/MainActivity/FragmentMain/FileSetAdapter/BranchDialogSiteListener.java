/*
 * Confirm handler for the StatusID 2 warning dialog: it dismisses the dialog, then opens a fixed
 * web address in whatever app handles ACTION_VIEW.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BranchDialogSiteListener implements SweetAlertDialog.OnSweetClickListener {

    final BranchResponseListener branchResponseListener;

    BranchDialogSiteListener(BranchResponseListener branchResponseListener) {
      this.branchResponseListener = branchResponseListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
      sDialog.dismissWithAnimation();

      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse("https://portal.example/"));
      // Launches through the adapter's context field, the same context BranchResponseListener uses
      // for its own activity launch.
      branchResponseListener.adapter.context.startActivity(i);
    }
  }
