/*
 * Shows a list of impurity-check records, one row per record, and lets the logged-in user edit or
 * delete their own rows. Each row shows its one-based round number, the user's name and the date
 * and time. Edit and delete buttons appear only when the row's user matches the USERID saved in
 * LoginPreferences. Edit opens FormCreateImpurityActivity with the row's fields and JSON copies of
 * the lookup lists, then closes the hosting dialog. Delete asks for confirmation, shows a spinner
 * in LoadDeleteData, and then DeleteData posts the request; a successful delete sets a static flag
 * on a fragment and closes the dialog.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormCreateImpurityActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBeltQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataStoreShipImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHoldQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLarn;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLoadShip;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the record list shown as rows, plus impurity-config, belt and hold lists that it never
 * reads and only forwards to the edit form.
 */
public class MyAdapterDataStoreShipImpurity extends RecyclerView.Adapter<MyAdapterDataStoreShipImpurity.MyViewHolder> {
    private Context context;
    private SharedPreferences sp;
    /**
     * Both are read once in the constructor and default to an empty string when the preference is
     * missing. UserID decides which rows get buttons, and both are sent with the delete request.
     */
    private String TOKEN, UserID;
    private ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS;
    /**
     * Created by LoadDeleteData and dismissed inside DeleteData's callbacks. LoadDeleteData must
     * therefore run before DeleteData; it is null until the first delete.
     */
    private ProgressDialog progressDialog;
    /**
     * Used only as the language argument for the Volley error helper and never changed here.
     */
    private String Language = "th";
    /**
     * The dialog that hosts this list; it is dismissed after the edit form launches or after a
     * delete is confirmed as successful.
     */
    private Dialog dialogImpurity;
    /**
     * Passed to the edit form, and after a delete it picks the fragment flag to set: "1" picks
     * FragmentSearchLoadShip and any other value picks FragmentSearchLarn.
     */
    private String Impurity_type;
    private String branchId;
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS;
    private ArrayList<ArrayBeltQWS> arrayBeltQWS;
    private ArrayList<ArrayHoldQWS> arrayHoldQWS;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // One-based row number used in the title, so position 0 is shown as round 1.
        int nums = position + 1;
        ArrayDataStoreShipImpurityQWS data = arrayDataStoreShipImpurityQWS.get(position);
        // The top view is shown only above the first row.
        if (nums == 1) {
            holder.viewTop.setVisibility(View.VISIBLE);
        } else {
            holder.viewTop.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are recycled; without the else, a
        // reused holder could keep the buttons hidden or shown from an earlier row.
        if (!data.getImpurity_user().equals(UserID)){
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnEdit.setVisibility(View.VISIBLE);
        }

        holder.textTitle.setText("รอบที่ " + nums);
        holder.textUserName.setText(data.getImpurity_user_name());
        holder.textDateTime.setText(data.getImpurity_date() + "  " + data.getImpurity_time());

        // The raw date set above is replaced by the CustomApplication.dateThai form only when the
        // date is non-empty; an empty date leaves just two spaces and the time.
        if (data.getImpurity_date().length() != 0) {
            String dateStart = data.getImpurity_date();
            String uploadDateThai = CustomApplication.dateThai(dateStart);
            holder.textDateTime.setText(uploadDateThai + "  " + data.getImpurity_time());
        }

        // Sends the row's scalar fields to the edit form one by one, using the adapter-wide values
        // for Impurity_type and branchId.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, FormCreateImpurityActivity.class);
                intent.putExtra("Seq_head", data.getSeq_head());
                intent.putExtra("Seq_no", data.getSeq_no());
                intent.putExtra("Impurity_date", data.getImpurity_date());
                intent.putExtra("Impurity_time", data.getImpurity_time());
                intent.putExtra("Impurity_user", data.getImpurity_user());
                intent.putExtra("Impurity_type", Impurity_type);
                intent.putExtra("Comment", data.getComment());
                intent.putExtra("belt_no", data.getBelt_no());
                intent.putExtra("hold_no", data.getHold_no());
                intent.putExtra("weight_gt", data.getWeight_gt());
                intent.putExtra("branchId", branchId);

                // Lists cannot go into these extras as they are, so each is turned into a JSON
                // string; the receiving activity has to parse them back into the same element
                // types.
                Gson gson = new Gson();
                String writeArrayImpurityQWS = gson.toJson(arrayImpurityQWS);
                String writeDataImpurityQWS = gson.toJson(data.getArrayDataImpurityQWS());
                String arrayFileImpurities = gson.toJson(data.getArrayFileImpurities());
                String writeBeltQWS = gson.toJson(arrayBeltQWS);
                String writeHoldQWS = gson.toJson(arrayHoldQWS);

                intent.putExtra("arrayImpurityQWS", writeArrayImpurityQWS);
                intent.putExtra("arrayDataImpurityQWS", writeDataImpurityQWS);
                intent.putExtra("arrayFileImpurities", arrayFileImpurities);
                intent.putExtra("arrayBeltQWS", writeBeltQWS);
                intent.putExtra("arrayHoldQWS", writeHoldQWS);

                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The hosting dialog is closed after the form starts, so the list is not left open
                // behind it.
                dialogImpurity.dismiss();
                dialogImpurity.cancel();
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the clicked view's root context instead of the stored
                // adapter context.
                SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน");
                pDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The confirm dialog closes first, then LoadDeleteData shows the spinner
                        // and schedules the request.
                        LoadDeleteData(holder, view, data);
                    }
                });
                pDialog.show();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_store_ship_impurity, viewGroup, false);
        return new MyViewHolder(view);
    }

    public MyAdapterDataStoreShipImpurity(Context context, ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS,
                                          ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS, String branchId,
                                          Dialog dialogImpurity, String Impurity_type,
                                          ArrayList<ArrayBeltQWS> arrayBeltQWS, ArrayList<ArrayHoldQWS> arrayHoldQWS) {
        this.context = context;
        this.arrayDataStoreShipImpurityQWS = arrayDataStoreShipImpurityQWS;
        this.arrayImpurityQWS = arrayImpurityQWS;
        this.branchId = branchId;
        this.dialogImpurity = dialogImpurity;
        this.Impurity_type = Impurity_type;
        this.arrayBeltQWS = arrayBeltQWS;
        this.arrayHoldQWS = arrayHoldQWS;

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    @Override
    public int getItemCount() {
        return arrayDataStoreShipImpurityQWS.size();
    }

    /**
     * Posts seq_head and seq_no with the token and user id. The reply must be JSON with an int
     * "code" and a string "msg": code 1 shows a success alert, and any other code shows msg in an
     * error alert. It expects progressDialog to already exist.
     */
    final void DeleteData(MyViewHolder holder, View view, ArrayDataStoreShipImpurityQWS data) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=DeleteImpurity", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing, so it closes on every reply that
                // reaches this listener.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("ยืนยัน");
                        sweetAlertDialog.setContentText(msg);
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The record list held here is not changed; the delete is recorded
                                // only through the static statusDelete field of the fragment that
                                // matches Impurity_type, and then the hosting dialog is closed.
                                if (Impurity_type.equals("1")) {
                                    FragmentSearchLoadShip.statusDelete = "1";
                                } else {
                                    FragmentSearchLarn.statusDelete = "1";
                                }
                                dialogImpurity.dismiss();
                                dialogImpurity.cancel();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        ShowAlertFail(view, msg);
                    }
                } catch (JSONException e) {
                    // This catches a body that is not JSON or that lacks "code" or "msg"; it shows
                    // a generic retry message instead of the server text.
                    progressDialog.dismiss();
                    ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure shows the generic retry alert and also passes the
                // error to CustomApplication.AlertVollyErrorContext, so the user can see two
                // messages.
                ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, volleyError, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_head", data.getSeq_head());
                params.put("seq_no", data.getSeq_no());
                return params;
            }
        };
        // The request goes on the app-wide queue singleton, and Volley delivers both callbacks on
        // the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts the delete request after a short
     * pause. The spinner is stored in the field that DeleteData's callbacks later dismiss.
     */
    final void LoadDeleteData(MyViewHolder holder, View view, ArrayDataStoreShipImpurityQWS data) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingCancelTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // because this runs from a click, so DeleteData is posted back there.
        final Handler handler = new Handler();
        // Wait briefly on a worker thread, then run DeleteData back on the handler's thread
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A 100 ms pause on the worker thread, likely so the spinner shows before the
                    // request starts; an interrupt is ignored and the post still happens.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteData(holder, view, data);
                    }
                });
            }
        };
        // A new thread is started for each delete confirmation.
        new Thread(runnable).start();
    }

    /**
     * Shows an error alert with the given message that the user must dismiss with the confirm
     * button, since it cannot be cancelled.
     */
    private void ShowAlertFail(View view, String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Looks up each row's views once from list_store_ship_impurity, so binding does not search the
     * view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textUserName, textDateTime;
        public View viewTop;
        public BootstrapButton btnEdit, btnDelete;

        public MyViewHolder(View view) {
            super(view);
            viewTop = view.findViewById(R.id.view_top);
            textTitle = view.findViewById(R.id.num_row);
            textUserName = view.findViewById(R.id.user_name);
            textDateTime = view.findViewById(R.id.date_time);
            btnEdit = view.findViewById(R.id.btn_edit);
            btnDelete = view.findViewById(R.id.btn_delete);
        }
    }
}
