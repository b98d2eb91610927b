/*
 * Volley success callback for a branch check: it closes the adapter's progress dialog, reads the
 * integer StatusID from the JSON reply and branches on it. Status 1 resets the TempCreateDO
 * preferences and starts BmsOnlineActivity with the adapter's branch and contract fields. Status 2
 * shows a warning whose buttons open a web page or call ShowDialogGetBranch. Any other status
 * shows an error whose only button calls ShowDialogGetBranch. A reply that fails to parse ends in
 * a short error toast.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Response;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

 class MyAdapterItemMenuBranchResponse implements Response.Listener<String>{

    /**
     * These three are kept so the dialog listeners built below can reach them through this object.
     */
    final MyAdapterItemMenu adapter;
    final View view;
    final ArrayItemMenu item;

    @Override
    public void onResponse(String response) {
        // ทำการ หยุด Dialog
        adapter.progressDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            // Inside this method item is the int status, hiding the ArrayItemMenu field. getInt
            // throws JSONException when StatusID is missing or not numeric, which ends in the
            // catch below.
            int item = jobj.getInt("StatusID");
            if (item==1){ // Status = ผ่าน
                // sp Create DO
                adapter.spCreateDO = adapter.context.getSharedPreferences("TempCreateDO",Context.MODE_PRIVATE);
                // ล้าง ข้อมูล ที่ถูกบันทึกทั้งหมด
                adapter.editor = adapter.spCreateDO.edit();
                // The clear is committed before a fresh editor writes StatusOnSelect, so the file
                // ends up holding only that one key, with value "0".
                adapter.editor.clear();
                adapter.editor.commit();
                // บันทึกข้อมูล 0
                adapter.editor = adapter.spCreateDO.edit();
                adapter.editor.putString("StatusOnSelect","0");
                adapter.editor.commit();
                // เปิด bms
                Intent itent=new Intent(adapter.context, BmsOnlineActivity.class);
                itent.putExtra("branchID",adapter.strbranchID);
                itent.putExtra("branchName",adapter.strbranchName);
                itent.putExtra("TypeContract",adapter.TypeContract);
                // Required for startActivity when adapter.context is not an Activity.
                itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(itent);
            }else if (item==2){ // Status = ยังไม่ได้ปิดงานประจำวัน
                // A reply such as {"StatusID":2} reaches this branch; the dialog is hosted on the
                // root view's context.
                SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("แจ้งเตือน!");
                pDialog.setContentText("กรุณาทำรายการปิดงานประจำวัน");
                pDialog.setConfirmText("ปิดงาน");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new MyAdapterItemMenuBranchCancelClick(MyAdapterItemMenuBranchResponse.this));
                // Back press can close this dialog without running either listener.
                pDialog.setCancelable(true);
                pDialog.setConfirmClickListener(new MyAdapterItemMenuBranchOpenSiteClick(MyAdapterItemMenuBranchResponse.this));
                pDialog
                        .show();
                // Looked up only after show(), because the dialog builds its layout when first
                // shown.
                Button cancelButton = pDialog.findViewById(R.id.cancel_button);
                cancelButton.setBackgroundResource(R.drawable.bg_btn_gray);
            }else { // Status อื่นๆ
                SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("แจ้งเตือน!");
                pDialog.setContentText("ผิดพลาดกรุณาลองใหม่");
                pDialog.setConfirmText("ตกลง");
                // Not cancelable, so the user has to press confirm, which calls
                // ShowDialogGetBranch.
                pDialog.setCancelable(false);
                pDialog.setConfirmClickListener(new MyAdapterItemMenuBranchOkClick(MyAdapterItemMenuBranchResponse.this));
                pDialog.show();
            }
        } catch (JSONException e) {
            // ทำการ หยุด Dialog
            adapter.progressDialog.dismiss();
            e.printStackTrace();
            TastyToast.makeText(adapter.context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    MyAdapterItemMenuBranchResponse(MyAdapterItemMenu adapter, View view, ArrayItemMenu item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }
}
