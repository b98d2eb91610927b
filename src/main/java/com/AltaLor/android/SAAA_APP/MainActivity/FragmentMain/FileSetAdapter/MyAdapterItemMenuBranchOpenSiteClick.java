/*
 * Confirm-button listener for the day-close warning: it closes the dialog with its animation, then
 * fires an ACTION_VIEW intent for a fixed web address, so the system opens it in a browser.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

    class MyAdapterItemMenuBranchOpenSiteClick implements SweetAlertDialog.OnSweetClickListener {

        final MyAdapterItemMenuBranchResponse MyResponse;

        MyAdapterItemMenuBranchOpenSiteClick(MyAdapterItemMenuBranchResponse MyResponse) {
            this.MyResponse = MyResponse;
        }

        @Override
        public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismissWithAnimation();
            // เปิดหน้าเว็บในเบราว์เซอร์
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mypass.example/"));
            // Started through the adapter's context taken from the response, with no extra intent
            // flags set here.
            MyResponse.adapter.context.startActivity(browserIntent);
        }
    }
