/*
 * Shows a list of overtime entries as RecyclerView rows, and runs each row's edit, delete and
 * detail actions. Delete and detail follow the same chain: a Load method shows a spinner, waits
 * briefly on a worker thread and posts the request method back to the UI thread. The request
 * method sends a Volley POST with the stored token, user id and the row's event date, and its
 * callbacks dismiss the spinner. On success, delete reloads the owning calendar activity, and
 * detail builds a full-screen dialog with a nested on-call list. The progressDialog field and the
 * on-call list are shared state, rebuilt on each action.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCreateOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayListingOT2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListingOT2 extends RecyclerView.Adapter<MyAdapterListingOT2.MyViewHolder> {
    /**
     * Language code passed to CustomApplication.AlertVollyErrorContext so Volley errors are
     * reported in this language.
     */
    private String strLanguage = "th";
    private Context context;
    /**
     * One spinner shared by the delete and detail flows. A Load method creates it, and the
     * matching request callbacks dismiss it, so a request method run without its Load step has no
     * spinner to dismiss.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    /**
     * TOKEN and UserID are read once in the constructor and sent in every request body.
     */
    private String TOKEN,UserID,UserEmail;
    /**
     * Backing rows, held by reference. Positions and getItemCount read straight from this list.
     */
    private ArrayList<ArrayListingOT2> arrayListingOTS;
    /**
     * On-call items for the detail dialog currently being loaded. GetDataViewDetail replaces the
     * list and ShowDialogViewDetail fills it.
     */
    private ArrayList<ArrayOtOnCall> arrayOtOnCalls = new ArrayList<>();
    /**
     * Owning calendar screen, used after a successful delete to reset its selection flag and
     * reload its data.
     */
    private ActivityCalendarOT activityCalebdarOT;

    /**
     * Caches every view a row needs, so binding does not repeat findViewById lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textStatusName, textOtDate,textHours,textHoursHoli,textHoursOncall;
        /**
         * Separator views that are shown and hidden together with the matching edit or delete
         * button.
         */
        public View viewDelete , viewEdit;
        public MaterialRippleLayout RippleDelete,RippleEdit,RippleDetail;
        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textStatusName = view.findViewById(R.id.status_name);
            textOtDate= view.findViewById(R.id.ot_date);
            textHours= view.findViewById(R.id.hours);
            textHoursHoli= view.findViewById(R.id.hours_holi);
            textHoursOncall= view.findViewById(R.id.hours_oncall);
            RippleDelete= view.findViewById(R.id.delete);
            RippleEdit= view.findViewById(R.id.edit);
            RippleDetail= view.findViewById(R.id.detail);

            viewDelete= view.findViewById(R.id.view_delete);
            viewEdit= view.findViewById(R.id.view_edit);
        }
    }

    /**
     * Fills one row and attaches fresh click listeners each time it is bound, so recycled holders
     * always act on the entry at the current position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            final ArrayListingOT2 arrayListingOT2 = arrayListingOTS.get(position);

        // The number shown counts from one: position 0 shows "1" and position 4 shows "5".
        holder.textNumber.setText((position+1)+ "");
        // Every row gets the same fixed status label, whatever the entry's data holds.
        holder.textStatusName.setText("สร้าง");

        // The list date is ot_date formatted by CustomApplication.datemonthFull, while edit,
        // delete and detail all send event_date instead.
        String StrDate = CustomApplication.datemonthFull(arrayListingOT2.getOt_date());
        holder.textOtDate.setText(StrDate);  holder.textHours.setText(arrayListingOT2.getHours());
        holder.textHoursHoli.setText(arrayListingOT2.getHours_holi());
        holder.textHoursOncall.setText(arrayListingOT2.getHours_oncall());

            // Only the exact string "1" shows the edit controls; any other value, including an
            // empty string, hides them.
            if(arrayListingOT2.gethideEdit().equals("1")) {
                holder.RippleEdit.setVisibility(View.VISIBLE);
                holder.viewEdit.setVisibility(View.VISIBLE);
            }else {
                holder.RippleEdit.setVisibility(View.GONE);
                holder.viewEdit.setVisibility(View.GONE);
            }

        // Same rule for delete: "1" shows the button and its separator, anything else removes both
        // from layout with GONE.
        if(arrayListingOT2.gethideDelete().equals("1")) {
            holder.RippleDelete.setVisibility(View.VISIBLE);
            holder.viewDelete.setVisibility(View.VISIBLE);
        }else{
            holder.RippleDelete.setVisibility(View.GONE);
            holder.viewDelete.setVisibility(View.GONE);
        }

        holder.RippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is built on the root view's context rather than the adapter's stored
                // context, so it is attached to the window that holds the row.
                final SweetAlertDialog alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("ยืนยัน !");
                alertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                alertDialog.setCancelText("ยกเลิก");
                alertDialog.showCancelButton(true);
                alertDialog.setConfirmText("ยืนยัน");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The confirm dialog closes before the delete flow starts, so its own
                        // spinner is not layered under it.
                        sDialog.dismiss();
                        LoadDeleteItemOT(v,holder,arrayListingOT2);
                    }
                });
                alertDialog.show();

            }
        });

        holder.RippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored context
                // is not an Activity.
                Intent intent = new Intent((context), ActivityCreateOT.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The edit screen gets the entry's event date and save_type "edit"; it uses these
                // to load the existing record rather than create a new one.
                intent.putExtra("dateEvent",arrayListingOT2.getEvent_date());
                intent.putExtra("save_type","edit");
                context.startActivity(intent);


            }
        });

        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
               // Opens the detail flow: spinner, then fetch, then dialog.
               LoadGetDataViewDetail(v,holder,arrayListingOT2);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate( R.layout.list_create_ot2, null, false);
        return new MyViewHolder(view);
    }

    /**
     * Reads credentials from the "LoginPreferences" store, where missing keys fall back to empty
     * strings that are still sent. The list and activity are kept by reference.
     */
    public MyAdapterListingOT2(Context context, ArrayList<ArrayListingOT2> arrayListingOTS, ActivityCalendarOT activityCalebdarOT) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        this.arrayListingOTS = arrayListingOTS;
        this.context = context;
        this.activityCalebdarOT = activityCalebdarOT;
    }

    /**
     * Posts the delete for the row's event date. It must be called after LoadDeleteItemOT has
     * created progressDialog, because every callback path dismisses it.
     */
    final void DeleteItemOT(final View v,final MyViewHolder holder, final ArrayListingOT2 arrayListingOT2) {
        String URL = "https://api.example/application/sql_ews.php?mode=DeleteItemCreateOT";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A StatusID of 1 means success and anything else shows the error
                            // dialog. A missing key or a body that is not JSON throws
                            // JSONException, which ends up in the toast branch.
                            int Status = jsonObject.getInt("StatusID");
                            SweetAlertDialog alertDialog;
                            if(Status == 1){

                                alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                alertDialog.setTitleText("สำเร็จ");
                                alertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                                alertDialog.setConfirmText("ตกลง");
                                alertDialog.setCancelable(false);
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // StatusSelect is cleared before LoadGetDataOT so the
                                        // calendar reloads without keeping a selection that
                                        // pointed at the deleted entry.
                                        activityCalebdarOT.StatusSelect = false;
                                        activityCalebdarOT.LoadGetDataOT();

                                    }
                                });

                            }else{
                                progressDialog.dismiss();
                                alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setTitleText("แจ้งเตือน!");
                                alertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                alertDialog.setConfirmText("ตกลง");
                                alertDialog.setCancelable(false);
                                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            // Shows whichever dialog the status branch built. Neither can be
                            // dismissed by back or outside touch; only the confirm button closes
                            // it.
                            alertDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                // Network and HTTP failures are handed to the shared application helper, which
                // chooses the message.
                CustomApplication.AlertVollyErrorContext(context,error,strLanguage);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("date", arrayListingOT2.getEvent_date());
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the full record for the row's event date and hands the whole response object to
     * ShowDialogViewDetail on success.
     */
    final void GetDataViewDetail(final View v,final MyViewHolder holder, final ArrayListingOT2 arrayListingOT2) {
        String URL = "https://api.example/application/sql_ews.php?mode=GetDataEditItemOT";
        // A new list is created before each request so on-call items from a previously opened
        // detail dialog are not added again.
        arrayOtOnCalls = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int Status = jsonObject.getInt("StatusID");
                            if(Status == 1){
                                // The spinner is already dismissed above, so the dialog opens over
                                // the list. The whole object is passed because the dialog reads
                                // both top-level totals and the arryOncall array.
                                ShowDialogViewDetail(v,holder,arrayListingOT2,jsonObject);

                            }else{
                                progressDialog.dismiss();
                                // Any status other than 1 is treated as no data and only shows an
                                // info toast.
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                CustomApplication.AlertVollyErrorContext(context,error,strLanguage);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The detail endpoint takes the event date under the key "StartDate", not "date"
                // as in delete.
                params.put("StartDate", arrayListingOT2.getEvent_date());
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable spinner, then starts DeleteItemOT about 100 ms later. The Handler is
     * created on the calling (click) thread, so the posted runnable runs the request and its
     * dialogs back on that UI thread, not on the worker.
     */
    final void LoadDeleteItemOT(final View v,final MyViewHolder holder, final ArrayListingOT2 arrayListingOT2) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable(){
            public void run(){
                // The pause only gives the spinner time to appear; an interrupt is ignored and the
                // post still happens.
                try {Thread.sleep(100);} catch (Exception e) {}
                handler.post(new Runnable(){
                    public void run(){
                        DeleteItemOT(v,holder,arrayListingOT2);
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner-then-post sequence as LoadDeleteItemOT, reusing the delete title string, but it
     * runs GetDataViewDetail.
     */
    private void LoadGetDataViewDetail(final View v, final MyViewHolder holder, final ArrayListingOT2 arrayListingOT2) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable(){
            public void run(){
                try {Thread.sleep(100);} catch (Exception e) {}
                handler.post(new Runnable(){
                    public void run(){
                        GetDataViewDetail(v,holder,arrayListingOT2);
                    }
                });
            }
        }).start();
    }


    /**
     * Builds and shows a full-screen detail dialog from the response. Any failure while reading
     * fields or finding views aborts with an error toast, and no dialog is shown.
     */
    private void ShowDialogViewDetail(View v,MyViewHolder holder, ArrayListingOT2 arrayListingOT2,JSONObject jsonObject1) {
        try{
            final Dialog dialog = new Dialog(v.getRootView().getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view_create_ot);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The window attributes are copied, then width and height are set to MATCH_PARENT so
            // the dialog fills the screen on a transparent background.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            RecyclerView listItem = dialog.findViewById(R.id.list_item_oncall);
            listItem.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off and size is not fixed, so the on-call list grows with its
            // items inside the dialog's own scrolling.
            listItem.setHasFixedSize(false);
            listItem.setNestedScrollingEnabled(false);

            AutoCompleteTextView title= dialog.findViewById(R.id.ot_type);
            TextView sum_hours = dialog.findViewById(R.id.sum_hours);
            TextView reason = dialog.findViewById(R.id.reason);
            TextView sum_hours_holi = dialog.findViewById(R.id.sum_hours_holi);
            TextView reason_holi = dialog.findViewById(R.id.reason_holi);
            TextView sum_hours_oncall = dialog.findViewById(R.id.sum_hours_oncall);
            TextView comment = dialog.findViewById(R.id.comment);
            // Each getString throws JSONException if the key is absent, which jumps to the catch
            // below before the dialog is shown.
            String StrSum_hours= jsonObject1.getString("HoursSumOT");
            String StrComment = jsonObject1.getString("Remark");
            String StrOt_type = jsonObject1.getString("OtType");
            String StrReason_ot = jsonObject1.getString("ReasonName");
            String StrHoursSumOTHoli = jsonObject1.getString("HoursSumOTHoli");
            String StrHoursReasonOTHoli = jsonObject1.getString("ReasonNameHoli");
            String StrHoursSumOTOnCall = jsonObject1.getString("SumAllOTOncall");
            sum_hours.setText(StrSum_hours);
            reason.setText(StrReason_ot);
            sum_hours_holi.setText(StrHoursSumOTHoli);
            reason_holi.setText(StrHoursReasonOTHoli);
            comment.setText(StrComment);
            // OtType "2" shows the 1.5 multiplier label and "3" shows the holiday 3 multiplier
            // label. Any other value, for example "1" or an empty string, shows "-".
            if(StrOt_type.equals("2")){
                title.setText("ปกติ X 1.5");
            }else if(StrOt_type.equals("3")){
                title.setText("วันหยุด X 3");
            }else{
                title.setText("-");
            }

            // Each element of arryOncall becomes one ArrayOtOnCall, appended in array order. An
            // empty array leaves the list empty, which the total below relies on.
            JSONArray jsonArray  = jsonObject1.getJSONArray("arryOncall");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String no = jsonObject.getString("SeqNoOT");
                String half_time = jsonObject.getString("ChkHaft");
                String StrHoursOT = jsonObject.getString("HoursOT");
                String StrSum_hoursOncall = jsonObject.getString("HoursOTSum");
                String StrCommentOncall = jsonObject.getString("Remark");
                String StrOt_type_oncall = jsonObject.getString("OtType");
                String StrReason_ot_oncall = jsonObject.getString("Reason");
                String StrReson_name_ot_oncall = jsonObject.getString("ReasonName");


                    // The constructor argument order differs from the read order: type comes
                    // second, and half-time comes fifth.
                    arrayOtOnCalls.add(new ArrayOtOnCall(no,StrOt_type_oncall,StrHoursOT,StrSum_hoursOncall,half_time,StrReason_ot_oncall,StrReson_name_ot_oncall,StrCommentOncall));

            }

            // Clearing the pool and attaching a new layout manager and adapter makes the list show
            // this response's items and not views recycled from an earlier dialog.
            listItem.getRecycledViewPool().clear();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setAutoMeasureEnabled(true);
            listItem.setLayoutManager(manager);
            listItem.setAdapter(new MyAdapterListingViewOtOncall(context, arrayOtOnCalls));
            listItem.invalidate();

            // The server total is shown first but replaced by "-" when no on-call items were
            // parsed, so zero items always read as "-" whatever the total field says.
            sum_hours_oncall.setText(StrHoursSumOTOnCall);
            if(arrayOtOnCalls.size() <= 0){
                sum_hours_oncall.setText("-");
            }
            Button btnClose = dialog.findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v1) {
                    // Close cancels and then dismisses; tapping outside or pressing back also
                    // closes it because the dialog is cancelable.
                    dialog.cancel();
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    /**
     * Row count comes straight from the list passed to the constructor, so changes to that list
     * need a notify call on this adapter to show up.
     */
    @Override
    public int getItemCount() {
        return arrayListingOTS.size();
    }







}
