/*
 * Shows the overtime items of one OT header and date for review, grouped by shift, and lets an
 * approver submit a decision for each item. onCreate binds the views and reads the login values,
 * then getDataIntent reads the launching Intent, styles the screen by StatusIntent and starts the
 * load. DataItemOT posts to the backend and builds numbered reason options, per-shift groups,
 * their items and each item's leave records, and hands them to MyAdapterListGroupShift. The save
 * button asks for confirmation, CheckDtaApprove requires every item to be out of the "-1" state,
 * and SaveOtOncall serialises the same item objects into one JSON array and posts it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.MyAdapterListGroupShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayGroupShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayLeaveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayReasonShift;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a single OT header. The group list built by DataItemOT is the one object graph
 * shared by the adapter, the validation in CheckDtaApprove and the payload in SaveOtOncall, so
 * replacing it outside DataItemOT would disconnect what is shown from what is saved.
 */
public class ViewDetailApproveOT extends AppCompatActivity {

    /**
     * Sent as the TypeOS parameter of the save request only; the load request does not include it.
     */
    private String logSystem = "android";
    /**
     * Language is set to "th" in attachBaseContext whatever the stored preference holds.
     */
    private String LanguageID, Language;
    /**
     * sp is the "LoginPreferences" store read in onCreate for USERID and TOKEN; spLanguage is the
     * "TempLanguage" store opened in attachBaseContext.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * Read once in onCreate and default to an empty string when absent; both travel as parameters
     * with every request from this screen.
     */
    private String UserID, TOKEN;
    private Toolbar toolbar;
    private TextView textCompName, textDateOT;
    /**
     * Lists one row per shift group; it is configured in onCreate and gets its adapter only after
     * a load that produces at least one group.
     */
    private RecyclerView ListItemOT;
    /**
     * Recreated on every successful load, so it always wraps the current arrayGroupShifts rather
     * than an earlier list.
     */
    private MyAdapterListGroupShift myAdapterListGroupShift;
    /**
     * Created once in onCreate and set on the RecyclerView again each time a load succeeds.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reason choices passed to the adapter; index 0 is always the "-1" placeholder added before
     * the server entries.
     */
    private ArrayList<ArrayReasonShift> arrayReasonShifts = new ArrayList<>();
    /**
     * Scratch list for the shift being parsed; DataItemOT replaces it per shift, so after a load
     * it holds only the last shift's items.
     */
    private ArrayList<ArrayApproveItemOT> arrayApproveItemOTS = new ArrayList<>();
    /**
     * Scratch list for the item being parsed; a new instance is made per item so each item keeps
     * its own leave records.
     */
    private ArrayList<ArrayLeaveOT> arrayLeaveOTS = new ArrayList<>();
    /**
     * The groups shown and saved; each group owns the item list built for its shift.
     */
    private ArrayList<ArrayGroupShift> arrayGroupShifts = new ArrayList<>();
    /**
     * LayoutNotValue is the empty-state view shown on any load failure or empty result;
     * LayoutAction holds the save button and is visible only when StatusIntent is "approve".
     */
    private LinearLayout LayoutNotValue, LayoutAction;
    private Button btnSave;
    /**
     * Replaced by each Load method; response callbacks dismiss whichever dialog the field holds at
     * that moment.
     */
    private ProgressDialog progressDialog;

    //Intent Form List
    private String ot_head_id, create_date, sts_approve, status_approve, date_ot, emp_id, status_exp, exp_date, StatusIntent;

    /**
     * Error dialog for a failed save. It cannot be cancelled and has only a confirm button, so the
     * user must confirm it, which sets ApproveOT.StatusLoad to "1" and closes this screen.
     */
    private void AlertFail(String Message){
        // Built on the activity itself, so it must be shown while the activity is still running.
        final SweetAlertDialog customizeDialog = new SweetAlertDialog(ViewDetailApproveOT.this, SweetAlertDialog.ERROR_TYPE);
        customizeDialog.setTitleText("แจ้งเตือน!");
        customizeDialog.setContentText(Message);
        customizeDialog.setCancelable(false);
        customizeDialog.showCancelButton(false);
        customizeDialog.setConfirmText("ตกลง");
        customizeDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                // Setting the shared static flag before finish() means the value is in place by
                // the time another screen reads it after this one closes.
                ApproveOT.StatusLoad = "1";
                finish();
                sDialog.dismissWithAnimation();
                sDialog.dismiss();
            }
        });
        customizeDialog.show();
    }

    /**
     * Success dialog for a save; like AlertFail it has only a confirm button, and confirming sets
     * ApproveOT.StatusLoad to "1" and finishes the activity.
     */
    private void AlertSuccess(String Message){
        final SweetAlertDialog customizeDialog = new SweetAlertDialog(ViewDetailApproveOT.this, SweetAlertDialog.SUCCESS_TYPE);
        customizeDialog.setTitleText("เรียบร้อย");
        customizeDialog.setContentText(Message);
        customizeDialog.setCancelable(false);
        customizeDialog.showCancelButton(false);
        customizeDialog.setConfirmText("ตกลง");
        customizeDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                ApproveOT.StatusLoad = "1";
                finish();
                sDialog.dismissWithAnimation();
                sDialog.dismiss();
            }
        });
        customizeDialog.show();
    }

    /**
     * Validates before saving: every item in every group must have a StatusCheckApprove other than
     * "-1". Only when no item is "-1" does it start LoadSaveOtOncall; otherwise, or when there are
     * no groups, it shows a warning toast and sends nothing.
     */
    private void CheckDtaApprove(){
        // With no groups the method stops at a toast, so an empty or failed load can never post an
        // empty save.
        if(arrayGroupShifts.size() != 0){
            // chkData ends true only when an item with "-1" was found. Example: groups [A:
            // "1","-1"], [B: "0"] stop at A's second item with true; [A: "1"], [B: "0"] finish
            // with false and the save proceeds.
            boolean chkData = false;
            for (int i= 0; i < arrayGroupShifts.size(); i++) {
                ArrayGroupShift arrayGroupShift = arrayGroupShifts.get(i);
                for (int l= 0; l < arrayGroupShift.getarrayApproveItemOTS().size(); l++) {
                    // equals is called on the returned status, so each item needs a non-null
                    // StatusCheckApprove; items are built with "-1" as that argument in
                    // DataItemOT.
                    if(arrayGroupShift.getarrayApproveItemOTS().get(l).getStatusCheckApprove().equals("-1")){
                        chkData = true;
                        break;
                    }
                    else{
                        chkData = false;
                    }
                }
                // The inner break only leaves the item loop; this second break stops scanning the
                // remaining groups once an undecided item is known.
                if (chkData){
                    break;
                }
            }

            if(chkData == false){
                LoadSaveOtOncall();
            }
            else{
                TastyToast.makeText(getApplicationContext(),"กรุณา อนุมัติ/ไม่จ่าย รายการให้ครบถ้วน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
            }

        }
        else{
            TastyToast.makeText(getApplicationContext(),"ไม่พบข้อมูลรายการ OT",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
        }
    }

    /**
     * Posts the header id and date to the detail endpoint and rebuilds every list from the reply.
     * On StatusID 1 it numbers the reason options, groups items under their shifts, attaches leave
     * records per item and installs a new adapter; on any other status, a JSON error or a network
     * error it dismisses the spinner and shows the empty state.
     */
    private void DataItemOT(){
        // All four lists are replaced with fresh instances before the request, so a reload never
        // appends to the previous results.
        arrayReasonShifts = new ArrayList<>();
        arrayApproveItemOTS = new ArrayList<>();
        arrayLeaveOTS = new ArrayList<>();
        arrayGroupShifts = new ArrayList<>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=getListItemDetailOT", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    // Any StatusID other than 1 falls to the empty-state branch without a message
                    // to the user.
                    if (StatusID == 1) {
                        String compName = jObj.getString("compName");
                        // An empty compName shows "-" after the label instead of a blank.
                        if(compName.length() != 0){
                            textCompName.setText("บริษัท : "+compName);
                        }
                        else{
                            textCompName.setText("บริษัท : -");
                        }
                        LayoutNotValue.setVisibility(View.GONE);

                        // Placeholder choice with id "-1" at index 0, so real reasons start at
                        // index 1.
                        arrayReasonShifts.add(new ArrayReasonShift("-1","กรุณาระบุเหตุผล","กรุณาระบุเหตุผล"));
                        int numbe_config = 0;
                        JSONArray json_arr_config = jObj.getJSONArray("arr_config");
                        for (int i = 0; i < json_arr_config.length(); i++) {
                            JSONObject jObjConfig = json_arr_config.getJSONObject(i);

                            // Counter for display numbering. Example: arr_config entries with
                            // names "A" and "B" become "1.A" and "2.B"; the ref values get the
                            // same prefix and config_id stays as sent.
                            numbe_config = numbe_config+1;
                            String config_id = jObjConfig.getString("config_id");
                            String node_name_th = jObjConfig.getString("node_name_th");
                            node_name_th = numbe_config+"."+node_name_th;

                            String node_ref_value = jObjConfig.getString("node_ref_value");
                            node_ref_value = numbe_config+"."+node_ref_value;

                            arrayReasonShifts.add(new ArrayReasonShift(config_id,node_name_th,node_ref_value));
                        }

                        // Both arrays are read before the loop, so a reply missing either key
                        // throws JSONException and shows the empty state even if arr_config
                        // parsed.
                        JSONArray json_arr_shift = jObj.getJSONArray("arrayShift");
                        JSONArray json_array_ItemOT = jObj.getJSONArray("arrayItemOT");
                        // Groups items by shift with a nested scan: for every shift the whole item
                        // array is walked. Example: shifts S1, S2 and items with shift ids S1, S2,
                        // S1 give S1 two items and S2 one; an item whose shift_id matches no shift
                        // lands in no group.
                        for (int i = 0; i < json_arr_shift.length(); i++) {
                            JSONObject jObjShift = json_arr_shift.getJSONObject(i);

                            String shift_id = jObjShift.getString("shift_id");
                            String shift_name = jObjShift.getString("shift_name");
                            String shift_color = jObjShift.getString("shift_color");
                            String shift_color_bg = jObjShift.getString("shift_color_bg");

                            // A new list per shift rather than clear(), because the previous group
                            // keeps a reference to its list and clearing it would empty that group
                            // too.
                            arrayApproveItemOTS = new ArrayList<>();
                            for (int l = 0; l < json_array_ItemOT.length(); l++) {
                                JSONObject jObjItemOT = json_array_ItemOT.getJSONObject(l);

                                String shift_id_group = jObjItemOT.getString("shift_id");
                                // Its value is discarded, but getString still throws JSONException
                                // when the key is absent, which aborts the whole parse.
                                jObjItemOT.getString("shift_name");

                                if(shift_id.equals(shift_id_group)){

                                    // The header id comes from the Intent, not from the item JSON;
                                    // the local name shadows the field, as emp_id below shadows
                                    // the field of that name with the item's own value.
                                    String ot_head_id = ViewDetailApproveOT.this.ot_head_id;
                                    String seq_id = jObjItemOT.getString("seq_id");
                                    String flag_ot = jObjItemOT.getString("flag_ot");
                                    String emp_id = jObjItemOT.getString("emp_id");
                                    String image_profile = jObjItemOT.getString("image_profile");
                                    String th_name = jObjItemOT.getString("th_name");
                                    String th_surname = jObjItemOT.getString("th_surname");
                                    String dep_id = jObjItemOT.getString("dep_id");
                                    String dep_name = jObjItemOT.getString("dep_name");
                                    String section_id = jObjItemOT.getString("section_id");
                                    String section_name = jObjItemOT.getString("section_name");
                                    String com_id = jObjItemOT.getString("com_id");
                                    String comp_name = jObjItemOT.getString("comp_name");
                                    String txt_app_remark = jObjItemOT.getString("txt_app_remark");
                                    String type_shift = jObjItemOT.getString("type_shift");
                                    String bgcolor_shift = jObjItemOT.getString("bgcolor_shift");
                                    String txt_shift = jObjItemOT.getString("txt_shift");
                                    String total_hours = jObjItemOT.getString("total_hours");
                                    String chk_ot_holiday = jObjItemOT.getString("chk_ot_holiday");
                                    String h_ot_holi = jObjItemOT.getString("h_ot_holi");
                                    String chk_haftHoli = jObjItemOT.getString("chk_haftHoli");
                                    String value_ot_holiday = jObjItemOT.getString("value_ot_holiday");
                                    String max_hours_shift = jObjItemOT.getString("max_hours_shift");
                                    // Holiday marker derived from value_ot_holiday: an empty
                                    // string gives "-1", any other text gives "1". SaveOtOncall
                                    // maps "1" to "2" when sending.
                                    String CheckHoli = "-1";
                                    if(value_ot_holiday.length() != 0){
                                        CheckHoli = "1";
                                    }

                                    String ot_reason_holi = jObjItemOT.getString("ot_reason_holi");
                                    String ot_reason_holi_name = jObjItemOT.getString("ot_reason_holi_name");

                                    String ot_type = jObjItemOT.getString("ot_type");
                                    String hours = jObjItemOT.getString("hours");
                                    String val_ot_h = jObjItemOT.getString("val_ot_h");
                                    String chk_haft = jObjItemOT.getString("chk_haft");
                                    String ot_reason = jObjItemOT.getString("ot_reason");
                                    String ot_reason_name = jObjItemOT.getString("ot_reason_name");
                                    String h_oncall = jObjItemOT.getString("h_oncall");
                                    String ot_remark = jObjItemOT.getString("ot_remark");
                                    String stats_name = jObjItemOT.getString("stats_name");
                                    String stats_id_view = jObjItemOT.getString("stats_id_view");
                                    String stats_name_view = jObjItemOT.getString("stats_name_view");
                                    String statusFirst = jObjItemOT.getString("statusFirst");
                                    String display_app = jObjItemOT.getString("display_app");
                                    String auto_ot_h = jObjItemOT.getString("auto_ot_h");
                                    String color_auto = jObjItemOT.getString("color_auto");
                                    String sms_not_pay = jObjItemOT.getString("sms_not_pay");
                                    String sms_not_holi = jObjItemOT.getString("sms_not_holi");
                                    String sms_not_oncall = jObjItemOT.getString("sms_not_oncall");

                                    // A new list per item, for the same reason as the per-shift
                                    // list: each item object keeps the instance it is given.
                                    arrayLeaveOTS = new ArrayList<>();
                                    // array_leave
                                    JSONArray json_arr_leave = jObjItemOT.getJSONArray("array_leave");
                                    for (int n = 0; n < json_arr_leave.length(); n++) {
                                        JSONObject jObjLeave = json_arr_leave.getJSONObject(n);

                                        String leave_date = jObjLeave.getString("leave_date");
                                        String leave_form = jObjLeave.getString("leave_form");
                                        String leave_id = jObjLeave.getString("leave_id");
                                        String approve_status = jObjLeave.getString("approve_status");
                                        String sys_doc = jObjLeave.getString("sys_doc");
                                        String leave_name = jObjLeave.getString("leave_name");
                                        String signal = jObjLeave.getString("signal");

                                        arrayLeaveOTS.add(new ArrayLeaveOT(leave_date,leave_form,leave_id,approve_status,sys_doc,leave_name,signal));
                                    }

                                    // date_ot here is the activity field from the Intent. The last
                                    // two arguments pass "-1" and an empty string as starting
                                    // values for every item.
                                    arrayApproveItemOTS.add(new ArrayApproveItemOT(shift_id,shift_name,ot_head_id,date_ot,seq_id,
                                            flag_ot,emp_id,image_profile,th_name,th_surname,dep_id,dep_name,section_id,section_name,
                                            com_id,comp_name,txt_app_remark,type_shift,bgcolor_shift,txt_shift,total_hours,
                                            chk_ot_holiday,h_ot_holi,chk_haftHoli,CheckHoli,value_ot_holiday,max_hours_shift,
                                            ot_reason_holi,ot_reason_holi_name,ot_type,hours,val_ot_h,chk_haft,ot_reason,ot_reason_name,
                                            h_oncall,ot_remark,stats_name,stats_id_view,stats_name_view,
                                            statusFirst, display_app,auto_ot_h,color_auto,sms_not_pay,sms_not_holi,sms_not_oncall,arrayLeaveOTS,"-1",""));
                                }
                            }

                            // The group's employee count is the number of matched items, stored as
                            // a string; for example two matched items give "2".
                            Integer number_size_emp = arrayApproveItemOTS.size();
                            String size_emp = String.valueOf(number_size_emp);

                            arrayGroupShifts.add(new ArrayGroupShift(shift_id,shift_name,shift_color,shift_color_bg,size_emp,arrayApproveItemOTS,"-1"));
                        }

                        if(arrayGroupShifts.size() != 0){
                            // The recycled view pool is cleared before a new adapter replaces the
                            // old one, so no row view from an earlier adapter is reused.
                            ListItemOT.getRecycledViewPool().clear();
                            ListItemOT.setLayoutManager(linearLayoutManager);
                            // Receives the same group and reason lists that CheckDtaApprove and
                            // SaveOtOncall later read, plus StatusIntent.
                            myAdapterListGroupShift = new MyAdapterListGroupShift(getApplicationContext(),arrayGroupShifts,StatusIntent,arrayReasonShifts);
                            ListItemOT.setAdapter(myAdapterListGroupShift);
                            progressDialog.dismiss();
                        }
                        else{
                            // Every shift being absent leaves no groups, which shows the same
                            // empty state as a failed request.
                            progressDialog.dismiss();
                            LayoutNotValue.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        progressDialog.dismiss();
                        LayoutNotValue.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    LayoutNotValue.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing first keeps the non-cancelable spinner from staying on screen
                // whatever the error type.
                progressDialog.dismiss();
                LayoutNotValue.setVisibility(View.VISIBLE);
                // NoConnectionError is a subclass of NetworkError in Volley, so this test must
                // come before the NetworkError branch. Errors matching none of these types show no
                // toast but still leave the empty state visible.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("ot_head_id", ot_head_id);
                params.put("date_ot", date_ot);
                return params;
            }
        };
        // Goes through the app's shared queue obtained from getInstance(this); responses arrive on
        // the main thread, where the listeners above update views.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Shows a non-cancelable spinner, waits about 500 ms on a worker thread, then posts DataItemOT
     * back to the thread that created the Handler, which is the main thread when called from
     * onCreate.
     */
    private void LoadDataItemOT(){
        progressDialog = new ProgressDialog(ViewDetailApproveOT.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling thread before the worker starts, so the posted Runnable runs on
        // that thread rather than on the worker.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                }catch (Exception e){}
                handler.post(new Runnable() {
                    public void run() {
                        DataItemOT();
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner, delay and main-thread hand-off as LoadDataItemOT, but with the save title, and
     * it ends in SaveOtOncall.
     */
    private void LoadSaveOtOncall(){
        progressDialog = new ProgressDialog(ViewDetailApproveOT.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                }catch (Exception e){}
                handler.post(new Runnable() {
                    public void run() {
                        SaveOtOncall();
                    }
                });
            }
        }).start();
    }

    /**
     * Serialises every item of every group into one JSON array and posts it as JsonApprove
     * together with the header id and date. The reply decides between AlertSuccess and AlertFail;
     * both end the screen once confirmed.
     */
    private void SaveOtOncall(){
        JSONArray result = new JSONArray();
        for (int i = 0; i < arrayGroupShifts.size(); i++) {
            ArrayGroupShift arrayGroupShift = arrayGroupShifts.get(i);
            for (int l = 0; l < arrayGroupShift.getarrayApproveItemOTS().size(); l++) {
                ArrayApproveItemOT arrayApproveItemOT = arrayGroupShift.getarrayApproveItemOTS().get(l);
                // Each item gets its own object, and it is added to the array only after all puts
                // succeed, so an item that throws partway is left out while the rest are still
                // sent.
                JSONObject jObjd = new JSONObject();
                try {
                    jObjd.put("seq_id", arrayApproveItemOT.getseq_id());
                    jObjd.put("ot_head_id", arrayApproveItemOT.getot_head_id());
                    jObjd.put("emp_id", arrayApproveItemOT.getemp_id());
                    jObjd.put("th_name", arrayApproveItemOT.getth_name());
                    jObjd.put("th_surname", arrayApproveItemOT.getth_surname());
                    jObjd.put("dep_id", arrayApproveItemOT.getdep_id());
                    jObjd.put("section_id", arrayApproveItemOT.getsection_id());
                    jObjd.put("com_id", arrayApproveItemOT.getcom_id());
                    jObjd.put("total_hours", arrayApproveItemOT.gettotal_hours());
                    jObjd.put("ot_type", arrayApproveItemOT.getot_type());
                    jObjd.put("hours", arrayApproveItemOT.gethours());
                    jObjd.put("val_ot_h", arrayApproveItemOT.getval_ot_h());
                    jObjd.put("chk_haft", arrayApproveItemOT.getchk_haft());
                    jObjd.put("auto_ot_h", arrayApproveItemOT.getauto_ot_h());
                    jObjd.put("ot_reason", arrayApproveItemOT.getot_reason());
                    jObjd.put("ot_reason_name", arrayApproveItemOT.getot_reason_name());
                    String CheckHoli = "-1";
                    // Maps the load-time marker: "1" becomes "2", anything else is sent as "-1".
                    // getCheckHoli must not return null, because equals is called on it.
                    if(arrayApproveItemOT.getCheckHoli().equals("1")){
                        CheckHoli = "2";
                    }
                    jObjd.put("statuCheckHoli", CheckHoli);
                    jObjd.put("h_ot_holi", arrayApproveItemOT.geth_ot_holi());
                    jObjd.put("chk_haftHoli", arrayApproveItemOT.getchk_haftHoli());
                    jObjd.put("value_ot_holiday", arrayApproveItemOT.getvalue_ot_holiday());
                    jObjd.put("max_hours_shift", arrayApproveItemOT.getmax_hours_shift());
                    jObjd.put("ot_reason_holi", arrayApproveItemOT.getot_reason_holi());
                    jObjd.put("ot_reason_holi_name", arrayApproveItemOT.getot_reason_holi_name());
                    jObjd.put("h_oncall", arrayApproveItemOT.geth_oncall());
                    jObjd.put("ot_remark", arrayApproveItemOT.getot_remark());
                    // The per-item decision checked by CheckDtaApprove; after validation it is
                    // never "-1" here.
                    jObjd.put("StatusCheckApprove", arrayApproveItemOT.getStatusCheckApprove());
                    jObjd.put("Comment", arrayApproveItemOT.getComment());
                    result.put(jObjd);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // The payload in result is built before the request is created and is not rebuilt if
        // Volley retries the request.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_ews.php?mode=save_item_ot", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so the spinner closes even when the reply is not
                    // valid JSON.
                    progressDialog.dismiss();
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {
                        AlertSuccess("บันทึกข้อมูลเรียบร้อยแล้ว");
                    } else {
                        AlertFail("บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");
                    }
                } catch (JSONException e) {
                    // A malformed reply shows both the failure dialog and a toast with the
                    // text_data_fail string.
                    AlertFail("บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Every network failure shows the blocking failure dialog, and a toast naming the
                // error type is added on top when the type matches one of the branches below.
                AlertFail("บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {

            @Override
            protected Map getParams() {
                // result is captured by the anonymous class, so the JSON text sent is the array
                // built above.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TypeOS",logSystem);
                params.put("ot_head_id", ot_head_id);
                params.put("date_ot", date_ot);
                params.put("JsonApprove",result.toString());
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    // substitute empty headers
                    response = new NetworkResponse(response.statusCode, response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }

            // Replaces every null value in the given map with an empty string in place and returns
            // the same map. Putting over an existing key during entrySet iteration does not change
            // the map's structure, so the loop does not throw ConcurrentModificationException.
            private Map<String, String> checkParams(Map<String, String> params) {
                for (Map.Entry<String, String> pairs : params.entrySet()) {
                    if (pairs.getValue() == null) {
                        params.put(pairs.getKey(), "");
                    }
                }
                return params;
            }
        };
        // Saves go through a separate queue singleton from the one used for loading.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Reads the launch extras, sets the toolbar background and action bar visibility from
     * StatusIntent, shows the formatted date and starts the load. Each extra listed must be
     * present, because new String(null) throws NullPointerException.
     */
    private void getDataIntent(){
        final Intent i=getIntent();
        ot_head_id = new String(i.getStringExtra("ot_head_id"));
        create_date = new String(i.getStringExtra("create_date"));
        sts_approve = new String(i.getStringExtra("sts_approve"));
        status_approve = new String(i.getStringExtra("status_approve"));
        date_ot = new String(i.getStringExtra("date_ot"));
        emp_id = new String(i.getStringExtra("emp_id"));
        exp_date = new String(i.getStringExtra("exp_date"));
        status_exp = new String(i.getStringExtra("status_exp"));
        StatusIntent = new String(i.getStringExtra("StatusIntent"));

        // Three cases: "expire" uses the _r background and hides the actions, "approve" uses _o
        // and shows the save button, any other value uses _g and hides it.
        if(StatusIntent.equals("expire")){
            toolbar.setBackground(getResources().getDrawable(R.drawable.bg_layout_status_r));
            LayoutAction.setVisibility(View.GONE);
        }
        else{
            if(StatusIntent.equals("approve")){
                LayoutAction.setVisibility(View.VISIBLE);
                toolbar.setBackground(getResources().getDrawable(R.drawable.bg_layout_status_o));
            }
            else{
                LayoutAction.setVisibility(View.GONE);
                toolbar.setBackground(getResources().getDrawable(R.drawable.bg_layout_status_g));
            }
        }

        String Datestr = date_ot;
        // date_ot is formatted by CustomApplication.datemonthFull before it is appended to the
        // heading.
        String MonthNameFull = CustomApplication.datemonthFull(Datestr);
        textDateOT.setText(" ตรวจสอบค่าล่วงเวลา (OT) ของวันที่ "+MonthNameFull);

        // Must come last, because DataItemOT's getParams reads ot_head_id and date_ot, which are
        // set above.
        LoadDataItemOT();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail_approve_ot);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title; the screen uses its own TextViews for the company name and date
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = ViewDetailApproveOT.this.getSharedPreferences("LoginPreferences", ViewDetailApproveOT.this.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        textCompName = findViewById(R.id.comp_name);
        textDateOT = findViewById(R.id.text_date_ot);

        LayoutNotValue = findViewById(R.id.not_data);
        ListItemOT = findViewById(R.id.List_item_ot);

        ListItemOT.setItemAnimator(new DefaultItemAnimator());
        ListItemOT.setHasFixedSize(false);
        ListItemOT.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen rows built instead of rebinding them while scrolling.
        ListItemOT.setItemViewCacheSize(20);
        ListItemOT.setDrawingCacheEnabled(true);
        ListItemOT.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Reset on every creation, so only a confirmed save dialog in this instance changes it to
        // "1".
        ApproveOT.StatusLoad = "0";

        LayoutAction = findViewById(R.id.layout_action);
        btnSave = findViewById(R.id.btn_save);

        linearLayoutManager = new LinearLayoutManager(ViewDetailApproveOT.this);
        linearLayoutManager.setAutoMeasureEnabled(true);

        // The save button is inside LayoutAction, so it can be pressed only in "approve" mode. A
        // confirm tap closes the dialog and runs CheckDtaApprove, while cancel does nothing.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SweetAlertDialog customizeDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                customizeDialog.setTitleText("ยืนยัน !");
                customizeDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                customizeDialog.setCancelText("ยกเลิก");
                customizeDialog.showCancelButton(true);
                customizeDialog.setConfirmText("ยืนยัน");
                customizeDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        CheckDtaApprove();

                    }
                });
                customizeDialog.show();
            }
        });

        getDataIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this activity as in the foreground to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy each report a pause, so one closing screen notifies
        // MyApplication up to three times.
        MyApplication.activityPaused(getApplication());// On Pause notify the Application
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());// notify the Application
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());// notify the Application
    }
}
