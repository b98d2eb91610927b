/*
 * Handles a Volley string response for a favorites-menu item by reading its integer StatusID and
 * choosing one of three outcomes. Status 1 resets the TempCreateDO preferences and launches
 * BmsOnlineActivity with the adapter's branch and contract fields. Status 2 shows a two-button
 * dialog whose buttons lead to $36$1 and $36$2. Any other status shows an error dialog whose only
 * button leads to $36$3. The adapter's progressDialog is dismissed before parsing, and a parse
 * failure shows a toast instead of a dialog.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Response;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

class MyAdapterItemMenuFavorites$36 implements Response.Listener<String> {
    final MyAdapterItemMenuFavorites adapter;
    final View view;
    final ArrayItemMenuFavorites item;

    MyAdapterItemMenuFavorites$36(MyAdapterItemMenuFavorites myAdapterItemMenuFavorites, View view2, ArrayItemMenuFavorites arrayItemMenuFavorites) {
        this.adapter = myAdapterItemMenuFavorites;
        this.view = view2;
        this.item = arrayItemMenuFavorites;
    }

    public void onResponse(String response) {
        adapter.progressDialog.dismiss();
        try {
            // A body that is not a JSON object, or a missing or non-integer StatusID, throws
            // JSONException and goes to the catch below.
            int iID = new JSONObject(response).getInt("StatusID");
            if (iID == 1) {
                // All keys are cleared and committed first, then a fresh editor writes
                // StatusOnSelect as "0", so that key is the only one left in TempCreateDO before
                // the activity starts.
                adapter.spCreateDO = adapter.context.getSharedPreferences("TempCreateDO", 0);
                adapter.editor = adapter.spCreateDO.edit();
                adapter.editor.clear();
                adapter.editor.commit();
                adapter.editor = adapter.spCreateDO.edit();
                adapter.editor.putString("StatusOnSelect", "0");
                adapter.editor.commit();
                Intent intent = new Intent(adapter.context, BmsOnlineActivity.class);
                intent.putExtra("branchID", adapter.strbranchID);
                intent.putExtra("branchName", adapter.strbranchName);
                intent.putExtra("TypeContract", adapter.TypeContract);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even
                // when context is not an Activity.
                intent.setFlags(268435456);
                adapter.context.startActivity(intent);
            } else if (iID == 2) {
                // The root view's context ties the dialog to the window that holds the item's
                // view.
                SweetAlertDialog dialog1 = new SweetAlertDialog(view.getRootView().getContext(), 3);
                dialog1.setTitleText("แจ้งเตือน!");
                dialog1.setContentText("กรุณาทำรายการปิดงานประจำวัน");
                dialog1.setConfirmText("ปิดงาน");
                dialog1.setCancelText("ยกเลิก");
                dialog1.setCancelClickListener(new MyAdapterItemMenuFavorites$36$1(this));
                dialog1.setCancelable(true);
                dialog1.setConfirmClickListener(new MyAdapterItemMenuFavorites$36$2(this));
                dialog1.show();
                ((Button) dialog1.findViewById(R.id.cancel_button)).setBackgroundResource(R.drawable.bg_btn_gray);
            } else {
                SweetAlertDialog dialog2 = new SweetAlertDialog(view.getRootView().getContext(), 1);
                dialog2.setTitleText("แจ้งเตือน!");
                dialog2.setContentText("ผิดพลาดกรุณาลองใหม่");
                dialog2.setConfirmText("ตกลง");
                // Since the dialog cannot be cancelled, its confirm button is the only way out,
                // and that button returns to ShowDialogGetBranch.
                dialog2.setCancelable(false);
                dialog2.setConfirmClickListener(new MyAdapterItemMenuFavorites$36$3(this));
                dialog2.show();
            }
        } catch (JSONException e2) {
            adapter.progressDialog.dismiss();
            e2.printStackTrace();
            // A JSON error ends with this toast alone, with no dialog and no navigation.
            TastyToast.makeText(adapter.context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", 0,
                    3);
        }
    }
}
