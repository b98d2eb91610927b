/*
 * Confirm-button listener for the branch error dialog: it closes the dialog with its animation,
 * then calls the adapter's ShowDialogGetBranch again with the view and item kept by the response.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

    class MyAdapterItemMenuBranchOkClick implements SweetAlertDialog.OnSweetClickListener {

        /**
         * Shared response object, used only to reach its adapter, view and menu item.
         */
        final MyAdapterItemMenuBranchResponse MyResponse;

        MyAdapterItemMenuBranchOkClick(MyAdapterItemMenuBranchResponse MyResponse) {
            this.MyResponse = MyResponse;
        }

        @Override
        public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismissWithAnimation();
            // ลองเรียกใช้งาน ข้อมูล
            MyResponse.adapter.ShowDialogGetBranch(MyResponse.view,MyResponse.item);
        }
    }
