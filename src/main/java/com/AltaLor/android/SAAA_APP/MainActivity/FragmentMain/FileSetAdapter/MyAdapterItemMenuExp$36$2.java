/*
 * Handles the confirm button of the status-2 warning dialog: it dismisses the dialog and then
 * opens a fixed web address with an ACTION_VIEW intent, started from the adapter's context.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterItemMenuExp$36$2 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterItemMenuExp$36 owner;

    MyAdapterItemMenuExp$36$2(MyAdapterItemMenuExp$36 owner) {
        this.owner = owner;
    }

    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://portal.example/"));
        this.owner.adapter.context.startActivity(i);
    }
}
