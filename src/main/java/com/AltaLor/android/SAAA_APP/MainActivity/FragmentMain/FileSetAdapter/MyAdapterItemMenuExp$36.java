/*
 * Handles the string reply of a Volley request by dismissing the adapter's progress dialog and
 * branching on the integer StatusID in the JSON body. Status 1 resets the TempCreateDO preferences
 * and opens BmsOnlineActivity with the branch and contract values that the adapter already holds.
 * Status 2 shows a warning dialog whose two buttons are the $36$1 and $36$2 listeners, and any
 * other status shows an error dialog whose button is $36$3. Both of those listeners reach back
 * through this object's adapter, view and item fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Response;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

class MyAdapterItemMenuExp$36 implements Response.Listener<String> {
    /**
     * The adapter supplies the context, the progress dialog, the preference fields and the branch
     * and contract values that are sent on.
     */
    final MyAdapterItemMenuExp adapter;
    /**
     * The root view's context is used for the dialogs, and the view is passed back into the branch
     * dialog.
     */
    final View view;
    final ArrayItemMenuExp item;

    MyAdapterItemMenuExp$36(MyAdapterItemMenuExp adapter, View view, ArrayItemMenuExp item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    public void onResponse(String response) {
        this.adapter.progressDialog.dismiss();
        JSONObject obj = null;

        try {
            // A body that is not JSON, or that has no integer StatusID, throws JSONException and
            // falls into the toast branch below.
            obj = new JSONObject(response);
            int statusID = obj.getInt("StatusID");
            if (statusID == 1) {
                this.adapter.spCreateDO = this.adapter.context.getSharedPreferences("TempCreateDO", 0);
                this.adapter.editor = this.adapter.spCreateDO.edit();
                // Clearing and committing first removes every key in TempCreateDO, so after the
                // second commit StatusOnSelect "0" is the only value left in the file.
                this.adapter.editor.clear();
                this.adapter.editor.commit();
                this.adapter.editor = this.adapter.spCreateDO.edit();
                this.adapter.editor.putString("StatusOnSelect", "0");
                this.adapter.editor.commit();
                Intent mainIntent = new Intent(this.adapter.context, BmsOnlineActivity.class);
                mainIntent.putExtra("branchID", this.adapter.strbranchID);
                mainIntent.putExtra("branchName", this.adapter.strbranchName);
                mainIntent.putExtra("TypeContract", this.adapter.TypeContract);
                // The value 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs
                // when the adapter's context is not an Activity.
                mainIntent.setFlags(268435456);
                this.adapter.context.startActivity(mainIntent);
            } else if (statusID == 2) {
                // Type 3 is the library's warning style. Here cancel reopens the branch dialog and
                // confirm opens the browser.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this.view.getRootView().getContext(), 3);
                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                sweetAlertDialog.setContentText("กรุณาทำรายการปิดงานประจำวัน");
                sweetAlertDialog.setConfirmText("ปิดงาน");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new MyAdapterItemMenuExp$36$1(this));
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setConfirmClickListener(new MyAdapterItemMenuExp$36$2(this));
                sweetAlertDialog.show();
                // The cancel button is looked up only after show(), once the dialog's layout
                // exists. It is then restyled with the gray background.
                Button btn = (Button)sweetAlertDialog.findViewById(R.id.cancel_button);
                btn.setBackgroundResource(R.drawable.bg_btn_gray);
            } else {
                // Type 1 is the error style. It is used for every StatusID other than 1 or 2, for
                // example 0 or 3, and because it is not cancelable the user can leave it only
                // through the confirm button.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this.view.getRootView().getContext(), 1);
                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                sweetAlertDialog.setContentText("ผิดพลาดกรุณาลองใหม่");
                sweetAlertDialog.setConfirmText("ตกลง");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmClickListener(new MyAdapterItemMenuExp$36$3(this));
                sweetAlertDialog.show();
            }
        } catch (JSONException e) {
            this.adapter.progressDialog.dismiss();
            e.printStackTrace();
            // The toast uses short duration 0, so a failed parse ends with a brief message and no
            // navigation.
            TastyToast.makeText(this.adapter.context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", 0, 3);
        }

    }
}
