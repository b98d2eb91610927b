/*
 * Lists on-call overtime rows in a RecyclerView and lets the user delete a row after confirming.
 * Each row shows a number, a rate label, hours, a reason and a remark. Rows whose sequence number
 * is "add" exist only in the shared list and are removed at once. Any other row goes through
 * LoadDeleteOncall, which shows a spinner and, after a short delay, calls DeleteOncall to post the
 * deletion to the server; the row is removed only after the user acknowledges the success reply.
 * Both paths end in CheckSumOnCall, which rewrites the caller's total-hours TextView from the rows
 * that remain.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListingOtOncall extends RecyclerView.Adapter<MyAdapterListingOtOncall.MyViewHolder> {

    /**
     * This is the same list object passed to the constructor, so removals here change the caller's
     * list, and both row positions and the hours total are read from it.
     */
    ArrayList<ArrayOtOnCall> arrayOtOnCalls;

    private Context context;
    /**
     * Label owned by the hosting screen that shows the total hours of all rows; only
     * CheckSumOnCall writes to it.
     */
    private TextView textHoursOncall;

    private SharedPreferences sp;
    /**
     * UserID and TOKEN are read once in the constructor and sent with every delete request; each
     * is an empty string when nothing is stored.
     */
    private String UserID,TOKEN,UserEmail;
    /**
     * Passed to the shared Volley error alert along with the error.
     */
    private String  strLanguage="th";
    /**
     * Created for each server delete in LoadDeleteOncall and dismissed by whichever Volley
     * callback fires, so DeleteOncall must only run after LoadDeleteOncall has set it.
     */
    private ProgressDialog progressDialog;

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout LayoutTop;
        public TextView textNumber;
        public TextView textOtType;
        public TextView textHours;
        public TextView textOtReason;
        public TextView textOtRemark;
        public BootstrapButton DeleteOncall;

        public MyViewHolder(View view) {
            super(view);
            LayoutTop=view.findViewById(R.id.layout_top);
            textNumber=view.findViewById(R.id.number);
            textOtType=view.findViewById(R.id.ot_type);
            textHours=view.findViewById(R.id.hours);
            textOtReason=view.findViewById(R.id.reason);
            textOtRemark=view.findViewById(R.id.comment);
            DeleteOncall=view.findViewById(R.id.btn_delete);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_add_item_ot_oncall,parent,false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.itemView.setHasTransientState(false);

        final ArrayOtOnCall  getData=arrayOtOnCalls.get(position);

        // The row number is one-based and also decides the header: position 0 shows "1" and is the
        // only row whose LayoutTop is visible, so recycled holders must be hidden explicitly in
        // the else branch.
        int strNumber=position + 1;

        if (strNumber==1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }
        else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textNumber.setText(""+strNumber);

        // Type code "2" shows the X1.5 label, "3" shows the X3 label, and any other code leaves
        // "-".
        String strOTtype="-";

        if (getData.getStrOtTypeOnCall().equals("2")){
            strOTtype="ปกติ X1.5";
        }
        else if (getData.getStrOtTypeOnCall().equals("3")){
            strOTtype="วันหยุด X3";
        }
        holder.textOtType.setText(strOTtype);

        // Hours are shown as the raw string; CheckSumOnCall parses the same string when it
        // recomputes the total.
        holder.textHours.setText(getData.getSumOncallNew());
        holder.textOtReason.setText(getData.getStrReasonNameOncall());
        holder.textOtRemark.setText(getData.getStrComment());

        holder.DeleteOncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Nothing is deleted until the user taps confirm; cancel only closes this dialog.
                SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText("ยืนยัน !");
                sDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sDialog.setCancelText("ยกเลิก");
                sDialog.showCancelButton(true);
                sDialog.setConfirmText("ยืนยัน");
                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        // "add" marks a row that has no server record yet, so it is dropped
                        // locally with no request; every other seqNo goes to the server.
                        if (getData.getSeqNo().equals("add")){

                            // The position is read at click time rather than taken from the bind,
                            // because earlier removals shift rows. NO_POSITION means the holder is
                            // no longer bound to an item, and the click is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            arrayOtOnCalls.remove(pos);
                            notifyItemRemoved(pos);
                            // Rebinding from pos onward renumbers later rows and lets the new
                            // first row show its header; for example, deleting the first of three
                            // rows turns rows 2 and 3 into 1 and 2.
                            notifyItemRangeChanged(pos,arrayOtOnCalls.size());

                            final   String strSuccess ="ลบข้อมูลเรียบร้อยแล้ว";
                            AlertSuccess(view,strSuccess);

                            // The total is recomputed after the removal so the hours label matches
                            // the shorter list.
                            CheckSumOnCall();
                        }
                        else {

                            LoadDeleteOncall(view,holder,getData);

                        }

                    }
                });
                sDialog.show();

            }
        });
    }

    /**
     * Shows a success dialog that closes itself after about 1.8 seconds. The background thread
     * only sleeps, and the dismissal is posted back through a Handler created on the calling
     * thread, so the dialog is touched only on that thread.
     */
    final void AlertSuccess(View view,final  String strMassage){

        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("เรียบร้อย");
        sweetAlertDialog.setContentText(strMassage);
        sweetAlertDialog.setCancelable(false);

        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch(Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        sweetAlertDialog.show();

        // The confirm button is looked up after show() because the dialog's views exist only once
        // it is shown. It is hidden so that the timer closes the dialog.
        Button buttonOt2 = sweetAlertDialog.findViewById(R.id.confirm_button);
        buttonOt2.setVisibility(View.GONE);
    }

    public MyAdapterListingOtOncall(Context context,ArrayList<ArrayOtOnCall> arrayOtOnCalls,TextView textHoursOncall) {

        // The credentials are read once here, so a later change in the stored login is not seen by
        // this adapter instance.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID =sp.getString("USERID","");
        TOKEN =sp.getString("TOKEN","");

        this.arrayOtOnCalls=arrayOtOnCalls;
        this.context=context;
        this.textHoursOncall=textHoursOncall;

    }

    @Override
    public int getItemCount() {
        return arrayOtOnCalls.size();
    }

    /**
     * Sums the hours of every remaining row into textHoursOncall. Any value that fails to parse
     * counts as 0; for example, "1.5", "2" and "x" give 3.5, and an empty list shows "0.0".
     */
    final void CheckSumOnCall() {

        double HoursOncall;
        double sumOncall=0;
        int countRecord=arrayOtOnCalls.size();
        for (int i=0; i<countRecord;i++ ){

            final ArrayOtOnCall getData=arrayOtOnCalls.get(i);

            //sumHours======================================================
            try {
                HoursOncall=Double.parseDouble(getData.getSumOncallNew());
            } catch (Exception e) {
                e.printStackTrace();
                HoursOncall=0;
            }
            sumOncall=sumOncall+HoursOncall;
        }
        textHoursOncall.setText(""+sumOncall);
    }

    /**
     * Posts the deletion, and Volley delivers both callbacks on the main thread. Success requires
     * a StatusID of 1 in the JSON reply. Any other status shows an error dialog and keeps the row,
     * and a reply that is not JSON or lacks StatusID shows an error toast.
     */
    final void DeleteOncall(final View view , final MyViewHolder holder, final ArrayOtOnCall getData){

        final StringRequest postrequest = new StringRequest(Request.Method.POST,  "https://api.example/application/sql_ews.php?mode=DeleteOtOncall",
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        try {

                            JSONObject jsonObjResponse = new JSONObject(response);

                            SweetAlertDialog sweetAlertDialog;
                            if (jsonObjResponse.getInt("StatusID")==1){

                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();

                                        // The row is removed only when the user acknowledges the
                                        // success dialog, at the holder's position at that moment.
                                        final int pos = holder.getAdapterPosition();
                                        arrayOtOnCalls.remove(pos);
                                        notifyItemRemoved(pos);
                                        notifyItemRangeChanged(pos,arrayOtOnCalls.size());

                                        // Sets a static flag on the calendar screen to "1" after a
                                        // server-side delete.
                                        ActivityCalendarOT.LoadNewDataOT ="1";

                                        CheckSumOnCall();

                                    }
                                });
                            }
                            else {

                                progressDialog.dismiss();
                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });

                            }
                            // One show call serves both outcomes, since each branch builds its own
                            // dialog into the same variable.
                            sweetAlertDialog.show();

                        } catch (JSONException localJSONException) {

                            progressDialog.dismiss();

                            localJSONException.printStackTrace();

                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();

                        // Network and HTTP failures go to the shared alert, and the row stays in
                        // the list.
                        CustomApplication.AlertVollyErrorContext(context,error,strLanguage);

                    }
                }
        ) {

            @Override
            protected Map getParams() {

                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seqNo",getData.getSeqNo());
                return params;
            }

        };
        // The request runs asynchronously on the app-wide queue, so this method returns before any
        // reply arrives.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(postrequest);
    }

    /**
     * Shows a non-cancelable spinner, waits 100 ms on a background thread, then posts DeleteOncall
     * to the Handler's thread. This means the spinner is on screen before the request is queued,
     * and progressDialog is set before any callback dismisses it.
     */
    final void LoadDeleteOncall(final View view , final MyViewHolder holder, final ArrayOtOnCall getData){

        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch(Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        DeleteOncall(view,holder,getData);
                    }
                });
            }
        });
        thread.start();
    }

}
