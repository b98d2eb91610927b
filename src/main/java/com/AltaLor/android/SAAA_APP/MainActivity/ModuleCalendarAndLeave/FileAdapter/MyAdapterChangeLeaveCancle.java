/*
 * Drives a RecyclerView list of leave days in which the user ticks days to cancel or change, and
 * checks the rules for each tick. Binding shows the row number, date and form name, restores the
 * tick from each item's status string ("1" ticked, "-1" not), and enables the checkbox from the
 * cancel mode, the leave id and the per-month balance entries. A tick runs CheckAllStatus in
 * cancel mode "1", otherwise CheckFormDate, which totals the ticked days of the same month and
 * hands them to CheckLimit. For leave ids "25" and "19", a tick that passes then goes through
 * LoadCheckDateStop to the Volley POST in CheckDateStop, whose answer may undo the tick.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeaveDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayTextBalance;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterChangeLeaveCancle extends RecyclerView.Adapter<MyAdapterChangeLeaveCancle.MyViewHolder> {
    /**
     * Caches the row's number, date, form-name and checkbox views so binding does not look them up
     * again on every scroll.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop;
        public CheckBox checkBox;
        public TextView textNumber, textDate, textFomDate;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textDate = view.findViewById(R.id.leave_date);
            textFomDate = view.findViewById(R.id.leave_form_name);
            checkBox = view.findViewById(R.id.checkbox_select_item);
        }
    }

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Held by reference; each item's status string is the only selection state, so every check
     * below reads ticks from these objects rather than from views.
     */
    private ArrayList<DataArrayLeaveDetail> getdataArrayLeaveDetails;
    private ArrayList<DataArrayTextBalance> dataArrayTextBalances;
    /**
     * StatucCancle "-1" disables every checkbox and "1" selects cancel mode. strLeaveID "-1"
     * enables boxes from the setEnabled flag. strFormDate "1" allows one ticked row at a time.
     * UserID and TOKEN are filled from preferences just before each server request.
     */
    private String UserID, TOKEN, StatucCancle, strLeaveID, strFormDate;
    private boolean setEnabled;

    private SharedPreferences sp;

    public MyAdapterChangeLeaveCancle(Context context, ArrayList<DataArrayLeaveDetail> getdataLeaveArray, boolean setEnabled
            , String StatucCancle, ArrayList<DataArrayTextBalance> dataArrayTextBalances, String leave_id, String set_formDate) {
        // Stores the caller's lists and flags as given; later ticks mutate the same item objects
        // the caller holds.
        this.context = context;
        this.getdataArrayLeaveDetails = getdataLeaveArray;
        this.setEnabled = setEnabled;
        this.StatucCancle = StatucCancle;
        this.dataArrayTextBalances = dataArrayTextBalances;
        this.strLeaveID = leave_id;
        this.strFormDate = set_formDate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_change_cancle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DataArrayLeaveDetail dataArrayLeaveDetail = getdataArrayLeaveDetails.get(position);
        // Numbering is 1-based, so position 0 shows "1".
        holder.textNumber.setText(position + 1 + "");

        // The date is formatted only when the item's leave id is non-empty; otherwise the row
        // shows "-".
        if (dataArrayLeaveDetail.getleave_id().length() != 0) {
            String dateTimeThai = CustomApplication.dateThai(dataArrayLeaveDetail.getleave_date());
            holder.textDate.setText(dateTimeThai);
        } else holder.textDate.setText("-");

        holder.textFomDate.setText(dataArrayLeaveDetail.getnode_name().length() != 0 ? dataArrayLeaveDetail.getnode_name() : "-");

        // The tick is restored from the item on every bind, so a recycled view does not carry
        // another row's tick.
        if (dataArrayLeaveDetail.getStatusCheck().equals("1")) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Mode "-1" disables the box. Mode "1" or leave id "-1" uses setEnabled. Otherwise the
        // balance entries decide: none disables it, a single entry applies its flag whatever the
        // month, and several are matched by month in CheckEnabledItem.
        if (!StatucCancle.equals("-1")) {
            if (StatucCancle.equals("1") || strLeaveID.equals("-1")) {
                holder.checkBox.setEnabled(setEnabled);
            } else {
                if (dataArrayTextBalances.size() != 0) {
                    if (dataArrayTextBalances.size() != 1) {
                        CheckEnabledItem(holder, dataArrayLeaveDetail);
                    } else {
                        /**เช็ค DataArrayTextBalance เดือน*/
                        try {
                            DataArrayTextBalance dataTextBalance = dataArrayTextBalances.get(0);
                            holder.checkBox.setEnabled(dataTextBalance.getstatusEnabled());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading the single balance entry leaves the box
                            // disabled.
                            holder.checkBox.setEnabled(false);
                        }
                    }
                } else {
                    holder.checkBox.setEnabled(false);
                }
            }
        } else {
            holder.checkBox.setEnabled(false);
        }

        // The listener runs after the box toggles. Ticking marks the item "1" before any check, so
        // the counting loops include this row. Each check that rejects it unticks the box and sets
        // "-1" again. Unticking just marks "-1".
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    dataArrayLeaveDetail.setStatusCheck("1");
                    if (StatucCancle.equals("1")) {
                        CheckAllStatus(holder, dataArrayLeaveDetail);
                    } else CheckFormDate(holder, dataArrayLeaveDetail);
                } else dataArrayLeaveDetail.setStatusCheck("-1");
            }
        });
    }

    /**เช็ค สถานะ ยกเลิกวัน */
    private void CheckAllStatus(MyViewHolder holder, DataArrayLeaveDetail dataArrayLeaveDetail) {
        // Counts ticked items, including the one just ticked. In cancel mode at least one row must
        // stay unticked. With 3 rows and 2 already ticked, ticking the third gives a count of 3,
        // which equals the size of 3, so that tick is undone.
        int intStatusCheck = 0;
        for (int i = 0; i < getdataArrayLeaveDetails.size(); i++) {
            DataArrayLeaveDetail getdataArrayleaveDetail = getdataArrayLeaveDetails.get(i);
            if (getdataArrayleaveDetail.getStatusCheck().equals("1"))//เช็คสถานะ จองการเลือก
                intStatusCheck += 1;
        }

        if (intStatusCheck == getdataArrayLeaveDetails.size()) {
            holder.checkBox.setChecked(false);
            dataArrayLeaveDetail.setStatusCheck("-1");
            TastyToast.makeText(context, "การยกเลิกวันลาบางรายการไม่สามารถเลือกรายการทั้งหมดได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**Check แอลลาวันหยุด*/
    final void CheckDateStop(final MyViewHolder holder, final DataArrayLeaveDetail dataArrayLeaveDetail, final double setCalDate) {
        // Credentials are read on every call; missing keys give empty strings.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Posts the form fields and reads an integer StatusID from the JSON reply. 1 keeps the
        // tick, 2 and 3 undo it with a warning, and any other value only closes the dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckDateLeaveStop", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog was created and shown by LoadCheckDateStop, which is the only caller
                // of this method in the adapter.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    switch (StatusID) {
                        case 1:
                            break;
                        case 2:
                            holder.checkBox.setChecked(false);
                            dataArrayLeaveDetail.setStatusCheck("-1");
                            TastyToast.makeText(context, "เลือกได้เฉพาะวันหยุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            break;
                        case 3:
                            holder.checkBox.setChecked(false);
                            dataArrayLeaveDetail.setStatusCheck("-1");
                            TastyToast.makeText(context, "เลือกได้เฉพาะเสาร์หยุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            break;
                        default:
                            progressDialog.dismiss();
                            break;
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error closes the dialog and keeps the tick. A toast is chosen by error
                // type, and types not listed show nothing. In Volley, NoConnectionError is a
                // subclass of NetworkError, so it takes the first branch.
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {

                // sys_doc and leave_date come from the ticked item, and leave_id from the adapter.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", dataArrayLeaveDetail.getsys_doc());
                params.put("leave_id", strLeaveID);
                params.put("leave_date", dataArrayLeaveDetail.getleave_date());

                return params;
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null)
                        map.put(pairs.getKey(), "");
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the response headers to pick a charset, so a null map is
                // replaced by an empty one and the body can still be decoded.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // The request goes on the app-wide queue and the reply arrives later on the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**Set ให้ checkbox Enabled */
    private void CheckEnabledItem(MyViewHolder holder, DataArrayLeaveDetail dataArrayLeaveDetail) {
        // Disabling first means that no month match, or any failure in the loop, leaves the box
        // off.
        holder.checkBox.setEnabled(false);
        try {
            // If no balance entry matches the month, or the date has no month field, the checkbox
            // stays disabled.
            String checkMonth = dataArrayLeaveDetail.getleave_date().split("-")[1];
            for (int i = 0; i < dataArrayTextBalances.size(); i++) {
                DataArrayTextBalance dataTextBalance = dataArrayTextBalances.get(i);
                if (dataTextBalance.getmonth().equals(checkMonth)) {
                    boolean setbooleanEnabled = dataTextBalance.getstatusEnabled();
                    holder.checkBox.setEnabled(setbooleanEnabled);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**รวมจำนวนวันที่เลือกในเดือนเดียวกัน แล้วตรวจสอบเงื่อนไข*/
    private void CheckFormDate(MyViewHolder holder, DataArrayLeaveDetail dataArrayLeaveDetail) {

        // A date with fewer than two "-"-separated fields throws here, and the exception is not
        // caught in this method.
        String monthCheck = dataArrayLeaveDetail.getleave_date().split("-")[1];
        double setCalDate = 0.0;
        int intCheck = 0;

        // Two totals come from the ticked rows. intCheck counts ticked rows across all months.
        // setCalDate adds 1.0 for form "FD" and 0.5 for any other form, but only in this row's
        // month. An FD day and one other day ticked in the same month give 1.5.
        for (int i = 0; i < getdataArrayLeaveDetails.size(); i++) {
            DataArrayLeaveDetail detail = getdataArrayLeaveDetails.get(i);
            if (detail.getStatusCheck().equals("1")) {

                intCheck++;
                String detailMonth = detail.getleave_date().split("-")[1];
                if (detailMonth.equals(monthCheck)) {
                    String form = detail.getleave_form();
                    if (form.equals("FD"))
                        setCalDate += 1.0;
                    else setCalDate += 0.5;
                }
            }
        }

        //วน เช็คว่าสถานะเลือกมั้ย
        if (strFormDate.equals("1") && intCheck > 1) {
            holder.checkBox.setChecked(false);
            dataArrayLeaveDetail.setStatusCheck("-1");
            TastyToast.makeText(context, "การลาประเภทนี้สามารถดำเนินการได้ครั้งละ 1 รายการ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else CheckLimit(holder, dataArrayLeaveDetail, setCalDate, monthCheck);
    }

    /**Check วันที่เกินจำนวน ที่ลาได้ หรือ ไม่*/
    private void CheckLimit(MyViewHolder holder, DataArrayLeaveDetail dataArrayLeaveDetail, double setCalDate, String months) {

        //เช็ค จำนวนเงือนไข สามารถลาได้ เดือนเดียว หรือ ตำกว่าเดือนเดียว
        if (dataArrayTextBalances.size() == 1) {
            /**เช็ค DataArrayTextBalance เดือน*/
            try {
                DataArrayTextBalance dataTextBalance = dataArrayTextBalances.get(0);
                // Only a strictly larger total is refused. With a limit of 1.0, a total of 1.0 is
                // kept and 1.5 is undone.
                if (setCalDate > dataTextBalance.getcalLimit()) {
                    holder.checkBox.setChecked(false);
                    dataArrayLeaveDetail.setStatusCheck("-1");
                    TastyToast.makeText(context, "ไม่สามาถเลือกวันที่เกินจำนวนวันคงเหลือได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    //เพิ่มเติม สำหรับ สถานะเช็ควันหยุด
                    if (strLeaveID.equals("25") || strLeaveID.equals("19")) {
                        LoadCheckDateStop(holder, dataArrayLeaveDetail, setCalDate);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.checkBox.setChecked(false);
                dataArrayLeaveDetail.setStatusCheck("-1");
                TastyToast.makeText(context, "ไม่สามาถเลือกวันที่เกินจำนวนวันคงเหลือได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        } else {
            /**เช็ค DataArrayTextBalance เดือน*/
            try {
                // With several entries, only the first entry whose month equals this row's month
                // is checked. If none matches, the tick is kept with no limit check and no server
                // call.
                for (int i = 0; i < dataArrayTextBalances.size(); i++) {
                    DataArrayTextBalance dataTextBalance = dataArrayTextBalances.get(i);
                    if (dataTextBalance.getmonth().equals(months)) {
                        if (setCalDate > dataTextBalance.getcalLimit()) {
                            holder.checkBox.setChecked(false);
                            dataArrayLeaveDetail.setStatusCheck("-1");
                            TastyToast.makeText(context, "ไม่สามาถเลือกวันที่เกินจำนวนวันคงเหลือได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {

                            //เพิ่มเติม สำหรับ สถานะเช็ควันหยุด
                            if (strLeaveID.equals("25") || strLeaveID.equals("19")) {
                                LoadCheckDateStop(holder, dataArrayLeaveDetail, setCalDate);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // A failure in this loop undoes the tick.
                e.printStackTrace();
                holder.checkBox.setChecked(false);
                dataArrayLeaveDetail.setStatusCheck("-1");
                TastyToast.makeText(context, "การลาประเภทนี้สามารถดำเนินการได้ครั้งละ 1 รายการ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        }
    }

    /**First Loading เลือกวัน หยุด/เสาร์ หยุด*/
    private void LoadCheckDateStop(final MyViewHolder holder, final DataArrayLeaveDetail dataArrayLeaveDetail, final double setCalDate) {
        // The dialog cannot be cancelled, so it blocks input until CheckDateStop's reply or error
        // closes it. A new dialog replaces the field on each call.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler binds to the calling thread's looper, here the main thread. After a 100 ms
        // pause on a worker thread, CheckDateStop therefore runs on the UI thread, once the dialog
        // has had time to show.
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckDateStop(holder, dataArrayLeaveDetail, setCalDate);
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // One row per item in the shared list, so the caller must notify the adapter after
        // changing that list.
        return getdataArrayLeaveDetails.size();
    }
}
