/*
 * Handles a Volley string reply to a branch check. onResponse hides the adapter's progress dialog,
 * parses the body as JSON and branches on the integer StatusID. A value of 1 resets the
 * "TempCreateDO" preferences and opens BmsOnlineActivity. A value of 2 shows a two-button warning,
 * and any other value shows an error dialog whose button reruns ShowDialogGetBranch. The adapter,
 * view and item are kept as fields so the three dialog listeners can reach them after this call
 * returns.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Response;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

class BranchResponseListener implements Response.Listener<String> {
    final MyAdapterItemMenuDefault adapter;

    final ArrayItemMenuDefault item;

    /**
     * The clicked view; dialogs are built on the context of its root view.
     */
    final View view;

    BranchResponseListener(MyAdapterItemMenuDefault adapter, View view,ArrayItemMenuDefault item) {
      this.adapter = adapter;
      this.view = view;
      this.item = item;
    }

    @Override
    public void onResponse(String response) {
      adapter.progressDialog.dismiss();
      try {
        JSONObject jsonObject = new JSONObject(response);
        int StatusID = jsonObject.getInt("StatusID");

        // Clearing and committing first, then writing StatusOnSelect with a fresh editor, leaves
        // "0" as the only entry in TempCreateDO before the next screen opens.
        if (StatusID == 1) {
          adapter.spCreateDO = adapter.context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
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
          // Lets the launch work even when adapter.context is not an Activity context, which
          // Android otherwise rejects.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          adapter.context.startActivity(intent);
        } else if (StatusID == 2) {

          SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
          sDialog.setTitleText("แจ้งเตือน!");
          sDialog.setContentText("กรุณาทำรายการปิดงานประจำวัน");
          sDialog.setConfirmText("ปิดงาน");
          sDialog.setCancelText("ยกเลิก");

          // The cancel button returns to branch selection through ShowDialogGetBranch, while the
          // confirm button opens the web page.
          sDialog.setCancelClickListener(new BranchDialogOkListener(this));
          sDialog.setCancelable(true);
          sDialog.setConfirmClickListener(new BranchDialogSiteListener(this));
          sDialog.show();

          Button cancelButton = sDialog.findViewById(R.id.cancel_button);
          cancelButton.setBackgroundResource(R.drawable.bg_btn_gray);
        } else {
          SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
          sDialog.setTitleText("แจ้งเตือน!");
          sDialog.setContentText("ผิดพลาดกรุณาลองใหม่");
          sDialog.setConfirmText("ตกลง");
          // Not cancelable, so the user can leave only through the retry button.
          sDialog.setCancelable(false);

          sDialog.setConfirmClickListener(new BranchDialogRetryListener(this));
          sDialog.show();
        }
      } catch (JSONException e) {
        adapter.progressDialog.dismiss();
        e.printStackTrace();
        TastyToast.makeText(adapter.context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
      }
    }
  }
