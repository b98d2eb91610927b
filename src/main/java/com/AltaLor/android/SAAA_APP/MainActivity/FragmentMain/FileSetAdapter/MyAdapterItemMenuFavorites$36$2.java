/*
 * Confirm-button listener for the status-2 dialog: it dismisses the dialog, then starts an
 * ACTION_VIEW intent for a fixed web address from the adapter's context. Whatever app handles that
 * address then shows the page.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MyAdapterItemMenuFavorites$36$2 implements SweetAlertDialog.OnSweetClickListener {
    final MyAdapterItemMenuFavorites$36 parent;

    MyAdapterItemMenuFavorites$36$2(MyAdapterItemMenuFavorites$36 myAdapterItemMenuFavorites$36) {
        this.parent = myAdapterItemMenuFavorites$36;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://portal.example/"));
        parent.adapter.context.startActivity(intent);
    }
}
