/*
 * A RecyclerView adapter that shows one row per on-call overtime entry and keeps each row's edits
 * in that row's ArrayOtOnCall item. Only the status "approve" shows the editable layout; every
 * other status shows the read-only one. The hours field, the half-hour switch, the reason spinner
 * and the comment field each write back into the row's item as they change. Hours go through
 * CheckOT and CheckHours, which reject a row over 24 hours or a day total over 24 and clear that
 * row. Deleting asks for confirmation and then drops the row at once, calling the server first
 * unless its seq_id is "new".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayOtOnCall;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterEditOncall extends RecyclerView.Adapter<MyAdapterEditOncall.MyViewHolder> {

    private Context context;
    /**
     * The list this adapter displays, held by reference: deletes remove entries from it and the
     * edit listeners change its items in place.
     */
    ArrayList<ArrayOtOnCall> arrayOtOnCalls;
    /**
     * Compared against "expire" and "approve" in onBindViewHolder to choose between the edit and
     * view layouts.
     */
    private String StatusIntent;
    private ArrayList<ArrayReasonShift> arrayReasonShifts;
    private SharedPreferences sp;
    /**
     * Read once in the constructor, defaulting to an empty string, and sent with TOKEN as POST
     * parameters on delete.
     */
    private String UserID;
    private String LanguageID;
    private SharedPreferences spLanguage;
    private String Language;
    private String TOKEN;
    private ArrayApproveItemOT arrayApproveItemOT;
    /**
     * Shared between LoadDelelteOncall, which shows it, and the DelelteOncall callbacks, which
     * dismiss it; a newer delete replaces it.
     */
    private ProgressDialog progressDialog;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout DeleteOncall;
        public TextView textNumber,textOtReason,textHours;
        public AutoCompleteTextView inputHours,inputSumHours,inputComment;
        public SwitchMaterial SwitchChkHaft;
        public Spinner SpinnerReason;
        public LinearLayout LayoutEdit,layoutView;
        public TextView textOtRemark,textNumberView;
        /**
         * Kept on the holder so onBindViewHolder can detach the watchers of the item this view
         * showed before it was recycled.
         */
        public TextWatcher hoursWatcher,commentWatcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            LayoutEdit = itemView.findViewById(R.id.layout_ot_oncall_edit);
            textNumber = itemView.findViewById(R.id.number);
            DeleteOncall = itemView.findViewById(R.id.delete_oncall);
            SpinnerReason = itemView.findViewById(R.id.spinner_ot_reason);
            inputHours = itemView.findViewById(R.id.input_hours);
            inputSumHours = itemView.findViewById(R.id.sum_hours);
            inputComment = itemView.findViewById(R.id.input_comment);
            SwitchChkHaft = itemView.findViewById(R.id.switch_chk_haft);
            textHours = itemView.findViewById(R.id.text_h_hours);
            textOtReason =itemView.findViewById(R.id.text_ot_reason_name);
            textOtRemark =itemView.findViewById(R.id.text_ot_remark);
            layoutView =itemView.findViewById(R.id.layout_ot_oncall_view);
            textNumberView = itemView.findViewById(R.id.number_view);
        }
    }

    /**
     * The caller's lists are kept by reference, not copied; arrayApproveItemOT supplies the day's
     * other OT hours that CheckHours adds to this list's total.
     */
    public MyAdapterEditOncall(Context conTex, ArrayList<ArrayOtOnCall> arrayOtOnCalls, String intentStatus,ArrayList<ArrayReasonShift> arrayReasonShifts,ArrayApproveItemOT arrayApproveItemOT) {
        this.context = conTex;
        this.arrayOtOnCalls = arrayOtOnCalls;
        this.StatusIntent = intentStatus;
        this.arrayReasonShifts = arrayReasonShifts;
        this.arrayApproveItemOT = arrayApproveItemOT;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row layout use the parent's layout
        // params without being added to it twice.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_ot_oncall, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final @NonNull MyViewHolder holder, int position) {
        // A recycled view may come back flagged as transient; clearing the flag lets RecyclerView
        // reuse it normally.
        holder.itemView.setHasTransientState(false);
        final ArrayOtOnCall arrayOtOnCall = arrayOtOnCalls.get(position);
        // Both layouts show the same 1-based row number, so position 0 is labelled 1.
        holder.textNumber.setText("ลำดับที่ " + (position + 1));
        holder.textNumberView.setText("ลำดับที่ " + (position + 1));

        // Only "approve" shows the edit layout; "expire" and any other value show the read-only
        // layout.
        if(!StatusIntent.equals("expire")){
            if(StatusIntent.equals("approve")){
                holder.layoutView.setVisibility(View.GONE);
                holder.LayoutEdit.setVisibility(View.VISIBLE);
            }else{
                holder.layoutView.setVisibility(View.VISIBLE);
                holder.LayoutEdit.setVisibility(View.GONE);
            }
        }else{
            holder.layoutView.setVisibility(View.VISIBLE);
            holder.LayoutEdit.setVisibility(View.GONE);
        }

        // The listener captures this bind's item but reads the live adapter position when
        // confirmed, because earlier deletes can shift rows after binding.
        holder.DeleteOncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SweetAlertDialog Alert = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                Alert.setTitleText("ยืนยัน !");
                Alert.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                Alert.setCancelText("ยกเลิก");
                Alert.showCancelButton(true);
                Alert.setConfirmText("ยืนยัน");
                Alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // A second confirm for a row that is already gone does nothing.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // An item whose seq_id is "new" exists only on the device, so it is
                        // removed locally without a server call.
                        if(arrayOtOnCall.getseq_id().equals("new")){
                            int getAdapterPos = holder.getAdapterPosition();
                            arrayOtOnCalls.remove(getAdapterPos);
                            notifyItemRemoved(getAdapterPos);
                            // Rebinding from the removed index onward refreshes the row numbers of
                            // the rows that moved up.
                            notifyItemRangeChanged(getAdapterPos, arrayOtOnCalls.size());
                            AlertSuccess(view,"ลบข้อมูลเรียบร้อยแล้ว");
                        }else {
                            // The request is only queued here; the row is removed from the list on
                            // the next lines, before the server answers, and a failed delete only
                            // shows an alert.
                            LoadDelelteOncall(view,holder,arrayOtOnCall);
                            int getAdapterPos = holder.getAdapterPosition();
                            arrayOtOnCalls.remove(getAdapterPos);
                            notifyItemRemoved(getAdapterPos);
                            notifyItemRangeChanged(getAdapterPos, arrayOtOnCalls.size());
                        }
                    }
                });
                Alert.show();
            }
        });

        // Detach the old listeners before setting the texts below; otherwise filling in the fields
        // for this item would run CheckOT or overwrite the remark through watchers bound to
        // another item.
        holder.inputHours.removeTextChangedListener(holder.hoursWatcher);
        holder.inputComment.removeTextChangedListener(holder.commentWatcher);
        holder.SwitchChkHaft.setOnCheckedChangeListener(null);
        // In the read-only layout, an empty value shows "-"; the edit fields are set to an empty
        // string instead.
        if(arrayOtOnCall.getot_reason_name().length()!=0) holder.textOtReason.setText(arrayOtOnCall.getot_reason_name());
        else holder.textOtReason.setText("-");
        if(arrayOtOnCall.gethours().length()!=0) holder.inputHours.setText(arrayOtOnCall.gethours());
        else holder.inputHours.setText("");
        if(arrayOtOnCall.geth_hours().length()!=0){
            holder.inputSumHours.setText(arrayOtOnCall.geth_hours());
            holder.textHours.setText(arrayOtOnCall.geth_hours());
        }else {
            holder.inputSumHours.setText("");
            holder.textHours.setText("-");
        }
        // chk_haft holds the string "checked" for the half-hour extra; any other non-empty value
        // leaves the switch off.
        if(arrayOtOnCall.getchk_haft().length()!=0){
            holder.SwitchChkHaft.setChecked(arrayOtOnCall.getchk_haft().equals("checked"));
        }else holder.SwitchChkHaft.setChecked(false);
        if(arrayOtOnCall.getot_remark().length()!=0){
            holder.inputComment.setText(arrayOtOnCall.getot_remark());
            holder.textOtRemark.setText(arrayOtOnCall.getot_remark());
        }else {
            holder.inputComment.setText("");
            holder.textOtRemark.setText("-");
        }

        // The watcher reads the item's chk_haft when each change happens, so the half-hour choice
        // stored by the switch is used.
        holder.inputHours.addTextChangedListener(holder.hoursWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CheckOT(arrayOtOnCall.getchk_haft(),holder.inputHours, holder.inputSumHours,holder.SwitchChkHaft,arrayApproveItemOT,holder.SpinnerReason,arrayOtOnCall);
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        //Check OT
        holder.SwitchChkHaft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The switch passes its new state as "checked" or an empty string, which CheckOT
                // later stores into chk_haft.
                if (b == true) CheckOT("checked",holder.inputHours, holder.inputSumHours,holder.SwitchChkHaft,arrayApproveItemOT,holder.SpinnerReason,arrayOtOnCall);
                else CheckOT("",holder.inputHours, holder.inputSumHours,holder.SwitchChkHaft,arrayApproveItemOT,holder.SpinnerReason,arrayOtOnCall);
            }
        });

        //Spinner Reason
        ArrayAdapter<ArrayReasonShift> adapter_position = new ArrayAdapter<>(context,R.layout.custom_spinner_item_ot, arrayReasonShifts);
        // A new ArrayAdapter is built on every bind over the shared reason list, so all rows offer
        // the same choices.
        holder.SpinnerReason.setAdapter(adapter_position);
        // The loop does not stop at the first match, so if ids repeat the last matching index is
        // selected; with no match the spinner keeps its default selection.
        for (int ls = 0; ls < arrayReasonShifts.size(); ls++){
            if (arrayReasonShifts.get(ls).getid().equals(arrayOtOnCall.getot_reason())){
                holder.SpinnerReason.setSelection(ls);
            }
        }
        holder.SpinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the selected reason's id is stored; the displayed reason name in the
                // read-only layout is not updated here.
                String getid = ((ArrayReasonShift) adapterView.getSelectedItem()).getid();
                arrayOtOnCall.setot_reason(getid);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });


        holder.inputComment.addTextChangedListener(holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The whole current text is copied into ot_remark on each keystroke, so the item
                // always matches the field.
                String value = holder.inputComment.getText().toString();
                arrayOtOnCall.setot_remark(value);
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    @Override
    public int getItemCount() {
        return arrayOtOnCalls.size();
    }

    /**
     * Turns the typed hours plus the half-hour choice into a row total, stores it on the item,
     * sums the totals of every row, and hands both values to CheckHours. A row total over 24 is
     * rejected here before any summing happens.
     */
    private void CheckOT(String chkOt,AutoCompleteTextView mHours, AutoCompleteTextView sumHours, SwitchMaterial mSwitchChkHaft,ArrayApproveItemOT arrayApproveItemOTs ,Spinner SpinnerReason ,ArrayOtOnCall arrayOtOnCall) {
        int parseValue;
        double val_h;
        String value = mHours.getText().toString();
        // An empty field counts as zero hours, so the length check on the next line always passes.
        if (value.length() == 0) value = "0";
        if (value.length() != 0) {
            try {
                // Only whole numbers parse; text such as "2.5" or an oversized number falls back
                // to 0.
                parseValue = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                parseValue = 0;
            }
            // Example: hours "7" with the switch on gives 7 + 0.5 = 7.5; with it off the total
            // stays 7.0.
            if (chkOt.equals("checked")) {
                val_h = parseValue + 0.5;
            } else
                val_h = parseValue;
            // The limit is strict: "24" with the switch off gives 24.0 and passes, while "24" with
            // the switch on gives 24.5 and clears the row.
            if (val_h > 24.00) {
                TastyToast.makeText(context, "กรุณาระบุจำนวนไม่เกิน 24 ชม. ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                clearFormOT(mHours, mSwitchChkHaft, sumHours,SpinnerReason,arrayOtOnCall);
            } else {
                // The item is updated before the loop below, so the sum already includes this
                // row's new value; for example, 7.5 is stored as "7.5".
                arrayOtOnCall.sethours(String.valueOf(parseValue));
                arrayOtOnCall.setchk_haft(chkOt);
                arrayOtOnCall.seth_hours(String.valueOf(val_h));

                //Hours
                double sumHoursDouble, getHours;
                sumHoursDouble = 0;
                // Rows with an empty or unparsable h_hours add nothing, so a cleared row does not
                // count toward the total.
                for (int i = 0; i < arrayOtOnCalls.size(); i++) {
                    ArrayOtOnCall item = arrayOtOnCalls.get(i);
                    if (item.geth_hours().length() != 0) {
                        try {
                            getHours = Double.parseDouble(item.geth_hours());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getHours = 0;
                        }
                    } else getHours = 0.00;
                    sumHoursDouble += getHours;
                }
                // val_h is this row's total and sumHoursDouble is the total of all rows;
                // CheckHours checks the sum but displays the row total.
                CheckHours(arrayApproveItemOTs,val_h, sumHoursDouble,mHours, sumHours,mSwitchChkHaft,SpinnerReason,arrayOtOnCall);
            }
        }
    }

    /**
     * Adds the day's other overtime (val_ot_h plus value_ot_holiday, each 0 if it does not parse)
     * to the sum of all on-call rows and clears the current row when the result exceeds 24.
     */
    private void CheckHours(ArrayApproveItemOT arrayApproveItemOT, double h_hours, double d_sumHours,AutoCompleteTextView mHours, AutoCompleteTextView sumHours, SwitchMaterial mSwitchChkHaft,Spinner SpinnerReason,ArrayOtOnCall arrayOtOnCall) {
        double todayOt, wh, valOthtoday;
        try {
            valOthtoday = Double.parseDouble(arrayApproveItemOT.getval_ot_h());
        } catch (Exception e) {
            e.printStackTrace();
            valOthtoday = 0.0;
        }
        try {
            wh = Double.parseDouble(arrayApproveItemOT.getvalue_ot_holiday());
        } catch (Exception e) {
            e.printStackTrace();
            wh = 0.0;
        }
        todayOt = valOthtoday + wh;
        // Example: val_ot_h "8" and holiday "0" with rows of 7.5 and 9 give 8 + 16.5 = 24.5, so
        // the row just edited is cleared even though it passed CheckOT.
        if ((todayOt + d_sumHours) > 24.00) {
            TastyToast.makeText(context, "กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            clearFormOT(mHours, mSwitchChkHaft, sumHours,SpinnerReason,arrayOtOnCall);
        } else {
            //Set Value
            try {
                // Shows this row's own total, such as "7.5", not the day's total.
                sumHours.setText(h_hours + "");
            } catch (Exception mException) {
                mException.printStackTrace();
            }
        }
    }

    /**
     * Empties both the row's fields and its item, so a rejected entry adds nothing to later
     * totals.
     */
    private void clearFormOT(AutoCompleteTextView mHours,SwitchMaterial mSwitchChkHaft,AutoCompleteTextView sumHours,Spinner SpinnerReason ,ArrayOtOnCall arrayOtOnCall) {
        mHours.setText("");
        mSwitchChkHaft.setChecked(false);
        sumHours.setText("");
        // The field and switch resets above run with the listeners still attached, so CheckOT can
        // run again during this method; the item's fields are reset last, after those calls.
        SpinnerReason.setSelection(0);
        arrayOtOnCall.setot_reason("");
        arrayOtOnCall.sethours("");
        arrayOtOnCall.seth_hours("");
        arrayOtOnCall.setchk_haft("");
    }

    /**
     * A warning dialog that cannot be cancelled by back press or outside touch and closes only
     * through its confirm button.
     */
    private void AlertFail(View view,String massage){
        SweetAlertDialog AlertFail = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        AlertFail.setTitleText("แจ้งเตือน!");
        AlertFail.setContentText(massage);
        AlertFail.setCancelable(false);
        AlertFail.showCancelButton(false);
        AlertFail.setConfirmText("ตกลง");
        AlertFail.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }
        });
        AlertFail.show();

    }

    /**
     * A success dialog that closes itself after 1800 ms; it cannot be cancelled and its confirm
     * button is hidden, so the timer is the only way it closes.
     */
    final void AlertSuccess(final View view,String massage){
        final SweetAlertDialog dialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("เรียบร้อย");
        dialog.setContentText(massage);
        dialog.setCancelable(false);
        // The Handler is created on the calling UI thread, so the dismissal posted from the
        // sleeping background thread runs back on that thread.
        final Handler hand = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception ignored) {

                }
                hand.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissWithAnimation();
                    }
                });
            }
        }).start();
        dialog.show();
        // Looked up after show(), once the dialog has built its views.
        Button cancel_btn = dialog.findViewById(R.id.confirm_button);
        cancel_btn.setVisibility(View.GONE);
    }

    /**
     * Shows a progress dialog that cannot be cancelled, waits 500 ms on a background thread, then
     * runs DelelteOncall on the UI thread through the Handler.
     */
    final void LoadDelelteOncall(final View view, final MyViewHolder holder, final ArrayOtOnCall arrayOtOnCall) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler hand = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {

                }
                hand.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread, so the request and its callbacks can use
                        // the dialog and views created earlier.
                        DelelteOncall(view,holder,arrayOtOnCall);
                    }
                });
            }
        }).start();
    }

    /**
     * POSTs the delete for one saved entry and reports the result: a StatusID of 1 shows the
     * success dialog, and any other value or an unreadable body shows the failure dialog.
     */
    final void DelelteOncall(final View view, MyViewHolder holder, final ArrayOtOnCall arrayOtOnCall) {
        String URL_REQUEST_DATES = "https://api.example/application/sql_ews.php?mode=delete_ot_oncall";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_REQUEST_DATES, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                try {
                    progressDialog.dismiss();
                    JSONObject main = new JSONObject(string);
                    // getInt throws JSONException when StatusID is missing or is not a number,
                    // which the catch below treats as a failed delete.
                    int StatusID = main.getInt("StatusID");
                    if (StatusID == 1) {
                        AlertSuccess(view, "ลบข้อมูลเรียบร้อยแล้ว");
                    } else {
                        AlertFail(view, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                    }
                } catch (JSONException e) {
                    // A malformed reply shows both the failure dialog and an error toast.
                    AlertFail(view, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AlertFail(view, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                String message = "";
                // NoConnectionError is a subclass of NetworkError in Volley, so it is tested
                // before the NetworkError branch to get the timeout message.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                } else {
                    // The failure dialog has already been shown; other error types only skip the
                    // extra toast.
                    return;
                }
                TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            //Parameter POST
            @Override
            protected Map<String, String> getParams() {
                // seq_no, approve_head_id and emp_id identify the entry on the server; the same
                // item's values are read each time Volley asks for the parameters.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_no",arrayOtOnCall.getseq_id());
                params.put("approve_head_id",arrayOtOnCall.getot_head_id());
                params.put("emp_id",arrayOtOnCall.getemp_id());
                return params;
            }
            //เช็คค่า ถ้า Null ให้ = ""
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                            map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            //Replace missing response headers with an empty map before parsing
            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
                // StringRequest reads the charset from these headers, so null headers are replaced
                // with an empty map, which lets it fall back to its default charset.
                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    networkResponse = new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(networkResponse);
            }
        };
        // The request goes on a shared singleton queue; Volley delivers both listeners on the main
        // thread, so they can work with the dialogs directly.
        VollyRequestQueueApprove.getInstance(context).addToRequestQueue(stringRequest);
    }

}
