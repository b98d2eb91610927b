/*
 * Shows the available shifts as a list of buttons and keeps at most one shift selected through the
 * select flag on each list item. A click first needs a work date on the form's static date field.
 * If either time field has text, a confirmation dialog comes first. Checking a shift opens a
 * progress dialog and then posts a check request with the stored login token and user id, the
 * shift, date, car and location. A reply code of 1 puts the button back to its model state; any
 * other code makes that shift the only selection. Unchecking clears every selection, and each
 * failure path resets the button from the model flag.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigShift;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter does not copy the list, so selection changes made here are seen by whoever passed
 * the list in.
 */
public class MyAdapterShift extends RecyclerView.Adapter<MyAdapterShift.MyViewHolder>{

    Context context;
    private ArrayList<ArrayConfigShift> arrayConfigShifts;
    /**
     * Created anew in each LoadCheckShift call and dismissed by CheckShift's callbacks, so the two
     * methods share this field.
     */
    private ProgressDialog progressDialog;
    private String Language = "th";
    private SharedPreferences spLanguage;
    /**
     * The form's start and end time fields; picking or clearing a shift empties both, because they
     * belong to the previous selection.
     */
    AutoCompleteTextView inputTimeStart;
    AutoCompleteTextView inputTimeEnd;
    /**
     * CheckShift reads the car and location from this form instance, but the date comes from the
     * class's static field.
     */
    FormCreateWorkOrderFuel formCreateWorkOrderFuel;
    private SharedPreferences sp;
    private String LanguageID;
    private String UserID;
    private String TOKEN;

    /**
     * Each row holds one checkable button; its checked state is set from the list item in
     * onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public  boolean dataShowView = false;
        public MaterialButtonToggleGroup toggleGroup;
        public MaterialButton brnShift;

        public MyViewHolder(View view) {
            super(view);

            toggleGroup = view.findViewById(R.id.toggleGroup);
            // The shift button reuses the location row layout and id, matching the layout inflated
            // in onCreateViewHolder.
            brnShift = view.findViewById(R.id.brnLocation);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        final ArrayConfigShift arrayConfigShift = this.arrayConfigShifts.get(i);
        holder.brnShift.setText(arrayConfigShift.getName());
        // The model flag, not the button's own state, decides what a rebound row shows, so
        // notifyDataSetChanged repaints all rows from the list.
        holder.brnShift.setChecked(arrayConfigShift.isSelect());

        holder.brnShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a work date the click is refused and the button goes back to the model
                // state, undoing the toggle the click made.
                if (FormCreateWorkOrderFuel.strDate.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุวันที่ปฏิบัติงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    holder.brnShift.setChecked(arrayConfigShift.isSelect());
                } else {
                    // A confirmation is asked only when either time field already has text, since
                    // changing the shift wipes those times.
                    if ((inputTimeStart.getText().toString().length() != 0) || (inputTimeEnd.getText().toString().length() != 0)) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                        sweetAlertDialog.setContentText("คุณต้องการแก้ไขกะการทำงานใช่หรือไม่ ?");
                        sweetAlertDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Cancelling resets the button from the model flag, so the visible
                                // toggle is dropped and nothing changes.
                                holder.brnShift.setChecked(arrayConfigShift.isSelect());
                            }
                        });
                        sweetAlertDialog.showCancelButton(true);
                        sweetAlertDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                // isChecked here is the state the click asked for: checked starts
                                // the server check, unchecked clears every shift at once.
                                if (holder.brnShift.isChecked()) {
                                    LoadCheckShift(view,holder,arrayConfigShift);
                                } else {
                                    inputTimeStart.setText("");
                                    inputTimeEnd.setText("");
                                    arrayConfigShift.setSelect(false);
                                    ClearSelectAll(arrayConfigShift,false);
                                }
                            }

                        });
                        sweetAlertDialog.show();
                    }
                    else {
                        // With no times entered, the fields are cleared and the change goes ahead
                        // without a dialog.
                        inputTimeStart.setText("");
                        inputTimeEnd.setText("");

                        if (holder.brnShift.isChecked()) {
                            LoadCheckShift(view,holder,arrayConfigShift);
                        } else {
                            arrayConfigShift.setSelect(false);
                            ClearSelectAll(arrayConfigShift,false);
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public MyAdapterShift.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout's root params are not applied from the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_location, null);
        return new MyAdapterShift.MyViewHolder(v);
    }

    public MyAdapterShift(Context context, ArrayList<ArrayConfigShift> arrayConfigShifts, AutoCompleteTextView inputTimeStart, AutoCompleteTextView inputTimeEnd, FormCreateWorkOrderFuel formCreateWorkOrderFuel) {
        this.context = context;
        this.arrayConfigShifts = arrayConfigShifts;
        this.inputTimeStart = inputTimeStart;
        this.inputTimeEnd = inputTimeEnd;
        this.formCreateWorkOrderFuel = formCreateWorkOrderFuel;

        // Token and user id are read once, when the adapter is built; a later login change is not
        // seen until a new adapter is made.
        sp = context.getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = this.context.getSharedPreferences("TempLanguage", MODE_PRIVATE);
    }

    /**
     * The reply drives the result: code 1 means the shift is refused, any other code selects it.
     * The progress dialog must already exist, since every path here dismisses it.
     */
    final void CheckShift(View view, MyViewHolder holder, ArrayConfigShift arrayConfigShift) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CheckWorkOrderShift",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the spinner closes whether the JSON parses
                        // or not.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // With code 1 the server's msg text is shown as a warning and the
                            // button returns to the model state.
                            if (code == 1) {
                                String text = jsonObject.getString("msg");

                                TastyToast.makeText(context, text, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                holder.brnShift.setChecked(arrayConfigShift.isSelect());

                            } else {
                                // Any code other than 1 counts as success: the times are cleared
                                // and this shift becomes the only one selected.
                                inputTimeStart.setText("");
                                inputTimeEnd.setText("");
                                arrayConfigShift.setSelect(true);
                                ClearSelectAll(arrayConfigShift,true);

                                TastyToast.makeText(context,  arrayConfigShift.getName(), TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or lacks code or msg, lands here and
                            // is treated like a network error.
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            progressDialog.dismiss();
                            holder.brnShift.setChecked(arrayConfigShift.isSelect());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or server errors the button is reset from the model, so the list
                // never shows an unconfirmed selection.
                TastyToast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                progressDialog.dismiss();
                holder.brnShift.setChecked(arrayConfigShift.isSelect());
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("shift_id", arrayConfigShift.getId());
                params.put("date_work", FormCreateWorkOrderFuel.strDate);
                params.put("car_id", formCreateWorkOrderFuel.strCar);
                params.put("location_id", formCreateWorkOrderFuel.strLocation);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Example: shifts A, B, C with B selected; called with C and true, the loop clears all three
     * and then sets C, leaving only C selected. With false, nothing is left selected.
     */
    final void ClearSelectAll(ArrayConfigShift arrayConfigShift,boolean value) {
        for (int i = 0; i < arrayConfigShifts.size(); i++) {
            ArrayConfigShift tempShift = arrayConfigShifts.get(i);
            tempShift.setSelect(false);
        }
        arrayConfigShift.setSelect(value);
        // Rebinds every row so each button's checked state matches the updated flags.
        notifyDataSetChanged();
    }

    /**
     * Shows a blocking progress dialog, then runs CheckShift on the thread that made the Handler,
     * after a short sleep on a worker thread.
     */
    final void LoadCheckShift(View view,MyViewHolder holder,ArrayConfigShift arrayConfigShift){
        // The root view's context is used for the dialog, not the adapter's stored context.
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is made on the calling thread, so the posted CheckShift runs back on that
        // thread and can touch the views.
        final Handler handler = new Handler();
        // Short pause on a background thread, then run the check through the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored and the check is posted anyway.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckShift(view,holder,arrayConfigShift);
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so changes to it need a notify call to show
        // up.
        return this.arrayConfigShifts.size();
    }


}
