/*
 * Binds a list of contract records to cards in a RecyclerView and handles three actions per card:
 * marking a contract Approve or NoApprove with an optional comment, opening a detail screen chosen
 * by contract type, and cancelling the contract on the server. Check box clicks write the chosen
 * status into the contract object, then checkStatusSelect scans every contract in every
 * contract-type group to set the two header check boxes supplied by the host screen. Cancelling
 * goes from a confirmation dialog to LoadcancelContractConfirm, which shows a progress dialog and
 * waits briefly, then to CancelContractConfirm, which posts the request with Volley. On success
 * the row is removed from this adapter's list and the outer ContractConfirm.adapter is refreshed.
 * Comment edits are copied back into the model by a TextWatcher stored on each holder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_D;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_P;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_R;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_S;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueContract;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueContractType;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor stores the caller's list and contract objects by reference, so the status and
 * comment setters called here change the same objects the host screen holds.
 */
public class MyAdapterContractValue extends RecyclerView.Adapter<MyAdapterContractValue.MyViewHolder> {

    Context context;
    ArrayList<ArrayValueContract> arrayValueContract = new ArrayList<>();
    /**
     * Header check boxes owned by the host screen. They are written only by checkStatusSelect, to
     * show whether every contract shares one confirm status.
     */
    private CheckBox checkApprove, checkNoApprove;
    /**
     * Contracts grouped by type. checkStatusSelect walks every group's list, not just the list
     * this adapter displays.
     */
    private ArrayList<ArrayValueContractType> arrayValueContractTypes;

    /**
     * Plan types, serialized to JSON on each bind and passed as an extra to the detail screens.
     */
    private ArrayList<DataPlanType> ArrayPlanTypes;

    private Activity activity;

    /**
     * Preferences and credentials are reloaded on each cancel request, then read by that request's
     * getParams when Volley builds the body.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String UserID, TOKEN;

    /**
     * Holds the dialog from the most recent cancel. The Volley callbacks dismiss whichever dialog
     * this field holds when they run.
     */
    ProgressDialog progressDialog;

    /**
     * Caches the views of one list_confirm_contract card. It also keeps the nested attachment
     * adapter and the comment watcher currently attached to the comment field.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textStatus, textBranch, textContractID, textContractDate, textContractTypeName, textMID, textFullName, textFullData, NumDocument;
        public MaterialRippleLayout materialRippleLayout, materialRippleLayoutCancel;

        public AutoCompleteTextView intputComment;
        public CheckBox CheckApproveIn, CheckNoApproveIn;
        public LinearLayout LayoutCheckBox, LayoutCancelContract;
        public CardView cardView;

        public MyAdaterContractDocument myAdaterContractDocument;
        public RecyclerView listDocument;
        /**
         * Kept so the next bind can detach this watcher before loading another contract's comment
         * into the recycled field.
         */
        public TextWatcher commentWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.status);
            textBranch = itemView.findViewById(R.id.branch);
            textContractID = itemView.findViewById(R.id.contract_id);
            textContractDate = itemView.findViewById(R.id.contract_date);
            textContractTypeName = itemView.findViewById(R.id.contract_type_name);
            textMID = itemView.findViewById(R.id.m_id);
            textFullName = itemView.findViewById(R.id.full_name);
            textFullData = itemView.findViewById(R.id.full_data);

            materialRippleLayout = itemView.findViewById(R.id.ripple);

            intputComment = itemView.findViewById(R.id.comment);

            CheckApproveIn = itemView.findViewById(R.id.checkbox_approve_list);
            CheckNoApproveIn = itemView.findViewById(R.id.checkbox_noapprove_list);

            LayoutCheckBox = itemView.findViewById(R.id.layout_checkbox);
            LayoutCancelContract = itemView.findViewById(R.id.layout_cancel_contract);

            materialRippleLayoutCancel = itemView.findViewById(R.id.ripple_cancel);
            cardView = itemView.findViewById(R.id.card_view1);

            //Data View List
            listDocument = itemView.findViewById(R.id.list_document);
            NumDocument = itemView.findViewById(R.id.num_document);

        }
    }

    /**
     * The Activity is handed to the nested attachment adapter. The Context is used for resources,
     * fonts, preferences, the request queue and starting activities.
     */
    public MyAdapterContractValue(Activity activity, Context context, ArrayList<ArrayValueContract> arrayValueContract, CheckBox checkApprove, CheckBox checkNoApprove, ArrayList<ArrayValueContractType> arrayValueContractTypes, ArrayList<DataPlanType> ArrayPlanTypes) {
        this.context = context;
        this.arrayValueContract = arrayValueContract;
        this.checkApprove = checkApprove;
        this.checkNoApprove = checkNoApprove;
        this.arrayValueContractTypes = arrayValueContractTypes;
        this.ArrayPlanTypes = ArrayPlanTypes;
        this.activity = activity;
    }

    @Override
    public MyAdapterContractValue.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_confirm_contract, parent, false);
        return new MyAdapterContractValue.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterContractValue.MyViewHolder holder, int position) {

        // Animates only rows at a higher position than any animated before (see setAnimation).
        setAnimation(holder.itemView, position);
        // Set on every bind. It marks the item view as having transient state, which the framework
        // uses as a hint to keep the view while its animation runs.
        holder.itemView.setHasTransientState(true);

        // OR-ing in the underline flag keeps any paint flags the view already had.
        holder.textFullData.setPaintFlags(holder.textFullData.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final ArrayValueContract contract = arrayValueContract.get(position);

        // A blank status shows "-". Otherwise the text color follows post_status: "0" or "4" gives
        // orange, "1" gives the primary color, "2" or "3" gives red. Any other code leaves the
        // view's current text color unchanged.
        if(contract.getstatus_name().length() != 0 && !contract.getstatus_name().equals("") && contract.getstatus_name() != null) {
            if(contract.getpost_status().equals("0") || contract.getpost_status().equals("4")){
                holder.textStatus.setTextColor(context.getResources().getColor(R.color.Orange));
            }else if(contract.getpost_status().equals("1")){
                holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else if(contract.getpost_status().equals("2") || contract.getpost_status().equals("3")){
                holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
            }
            holder.textStatus.setText(contract.getstatus_name());
        }else{
            holder.textStatus.setText("-");
        }

        // Each text field below follows the same rule: a non-empty value is shown as is, and an
        // empty one shows "-".
        if(contract.getbranch_name().length() != 0 && !contract.getbranch_name().equals("") && contract.getbranch_name() != null) {
            holder.textBranch.setText(contract.getbranch_name());
        }else{
            holder.textBranch.setText("-");
        }

        if(contract.getkeyID().length() != 0 && !contract.getkeyID().equals("") && contract.getkeyID() != null) {
            holder.textContractID.setText(contract.getkeyID());
        }else{
            holder.textContractID.setText("-");
        }

        if(contract.getconr_date().length() != 0 && !contract.getconr_date().equals("") && contract.getconr_date() != null) {
            // The raw contract date is shown only after CustomApplication.dateThai converts it.
            String contr_date = CustomApplication.dateThai(contract.getconr_date());
            holder.textContractDate.setText(contr_date);
        }else{
            holder.textContractDate.setText("-");
        }

        if(contract.getconr_type_name().length() != 0 && !contract.getconr_type_name().equals("") && contract.getconr_type_name() != null) {
            holder.textContractTypeName.setText(contract.getconr_type_name());
        }else{
            holder.textContractTypeName.setText("-");
        }

        if(contract.getcus_id().length() != 0 && !contract.getcus_id().equals("") && contract.getcus_id() != null) {
            holder.textMID.setText(contract.getcus_id());
        }else{
            holder.textMID.setText("-");
        }

        if(contract.getcus_fullname().length() != 0 && !contract.getcus_fullname().equals("") && contract.getcus_fullname() != null) {
            holder.textFullName.setText(contract.getcus_fullname());
        }else{
            holder.textFullName.setText("-");
        }

        // Gives the comment field a Done action and a plain text input class on the soft keyboard.
        holder.intputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.intputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // conr_status "0" shows the approve and no-approve boxes, restoring their state from the
        // model so a recycled card matches its contract. "1" shows only the cancel action. Any
        // other value hides both.
        if(contract.getconr_status().equals("0")){

            holder.LayoutCheckBox.setVisibility(View.VISIBLE);
            holder.LayoutCancelContract.setVisibility(View.GONE);

            // The comment field is visible only for "NoApprove". Any other value, including the
            // "-1" written when a box is unticked, clears both boxes.
            if(contract.getstatus_confirm().equals("Approve")){
                holder.CheckApproveIn.setChecked(true);
                holder.CheckNoApproveIn.setChecked(false);
                holder.intputComment.setVisibility(View.GONE);
            }else if(contract.getstatus_confirm().equals("NoApprove")){
                holder.CheckApproveIn.setChecked(false);
                holder.CheckNoApproveIn.setChecked(true);
                holder.intputComment.setVisibility(View.VISIBLE);
            }else{
                holder.CheckApproveIn.setChecked(false);
                holder.CheckNoApproveIn.setChecked(false);
                holder.intputComment.setVisibility(View.GONE);
            }

        }else if(contract.getconr_status().equals("1")){
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.LayoutCancelContract.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutCancelContract.setVisibility(View.GONE);
            holder.LayoutCheckBox.setVisibility(View.GONE);
        }

        holder.CheckApproveIn.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));
        holder.CheckNoApproveIn.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));


        // The comment field is hidden on every click, though the comment stays in the model.
        // Ticking sets "Approve" and unticks the opposite box; unticking stores "-1". The stored
        // status then drives the header check boxes.
        holder.CheckApproveIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.intputComment.setVisibility(View.GONE);
                String status = "";

                if(holder.CheckApproveIn.isChecked()){
                    status = "Approve";
                    holder.CheckNoApproveIn.setChecked(false);
                }else{
                    status = "-1";
                }
                contract.setstatusConfirm(status);
                checkStatusSelect(status, contract);

            }
        });

        // Mirror of the approve handler, except that the comment field is shown only while
        // NoApprove is ticked.
        holder.CheckNoApproveIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = "";
                if(holder.CheckNoApproveIn.isChecked()){
                    status = "NoApprove";
                    holder.intputComment.setVisibility(View.VISIBLE);
                    holder.CheckApproveIn.setChecked(false);

                }else{
                    status = "-1";
                    holder.intputComment.setVisibility(View.GONE);
                }
                contract.setstatusConfirm(status);
                checkStatusSelect(status, contract);
            }
        });

        //comment
        if (holder.commentWatcher != null) {
            // Without this removal, the setText below would fire the previous bind's watcher and
            // write this contract's comment into the contract that was bound earlier.
            holder.intputComment.removeTextChangedListener(holder.commentWatcher);
        }
        // The text is set before the new watcher is added, so loading the saved comment does not
        // echo back into the model.
        holder.intputComment.setText(contract.getcomment());
        // The watcher captures this bind's contract and copies the whole field text into it on
        // every change.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String comment = holder.intputComment.getText().toString();
                contract.setcomment(comment);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.intputComment.addTextChangedListener(holder.commentWatcher);

        // The dialog uses the root view's context so it is built on the hosting window. Confirming
        // passes the position captured at this bind, which CancelContractConfirm later uses to
        // remove the row.
        holder.materialRippleLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);

                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                sweetAlertDialog.setContentText("คุณต้องการยกเลิกรายการสัญญา : \n" + contract.getkeyID() + " ใช่หรือไม่ ?");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        LoadcancelContractConfirm(v, contract, position);
                    }
                });
                sweetAlertDialog.show();
            }
        });

        // Serialized once per bind and shared by the card's click listener.
        final Gson gson = new Gson();
        final String json_DataPlanType = gson.toJson(ArrayPlanTypes);


        // Picks the detail screen from conr_type: "s", "p", "d" or "r". Any other value makes the
        // tap do nothing.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(contract.getconr_type().equals("s")){
                    intent = new Intent(context, DataContractType_S.class);
                    SendDataContract(intent, contract, json_DataPlanType);
                }else if(contract.getconr_type().equals("p")){
                    intent = new Intent(context, DataContractType_P.class);
                    SendDataContract(intent, contract, json_DataPlanType);
                }else if(contract.getconr_type().equals("d")){
                    intent = new Intent(context, DataContractType_D.class);
                    SendDataContract(intent, contract, json_DataPlanType);
                }else if(contract.getconr_type().equals("r")){
                    intent = new Intent(context, DataContractType_R.class);
                    SendDataContract(intent, contract, json_DataPlanType);
                }
            }
        });

        //Data Document
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Attachments are shown in a horizontal nested list, and a fresh adapter is built on each
        // bind from the contract's attachment list.
        holder.listDocument.setLayoutManager(mLayoutManager);
        holder.myAdaterContractDocument = new MyAdaterContractDocument(activity, context, contract.getarrayAttaches());
        holder.listDocument.setAdapter(holder.myAdaterContractDocument);

        // The count is the attachment list size. For example, 3 attachments shows "(3 " followed
        // by the item word and ")".
        holder.NumDocument.setText("("+contract.getarrayAttaches().size()+" รายการ)");
    }

    /**
     * Shows a spinner that cannot be dismissed, then a background thread sleeps 500 ms and posts
     * the request back through a Handler. The Handler belongs to the calling thread's looper, so
     * CancelContractConfirm runs on the thread that handled the click.
     */
    final void LoadcancelContractConfirm(final View view, final ArrayValueContract contract, final int position ){

        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread mThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CancelContractConfirm(view, contract, position);
                    }
                });
            }
        };
        mThread.start();
    }

    /**
     * POSTs the contract key, branch code and contract type id together with the saved token and
     * user id. A JSON reply with StatusID 1 counts as success; any other value shows an error
     * dialog.
     */
    final void CancelContractConfirm(final View view, final ArrayValueContract contract, final int position) {

        // Missing preference keys become empty strings, which are still sent as parameters.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        String url = "https://api.example/application/sql_contract_comfirm.php?mode=ContractCancel";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The spinner is dismissed before parsing, so it closes on both the
                            // success and the error branch.
                            progressDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-integer StatusID throws JSONException, which leads
                            // to the catch block and an error toast instead of a dialog.
                            int intStatus = jsonObject.getInt("StatusID");

                            SweetAlertDialog sweetAlertDialog;

                            // The success dialog cannot be cancelled, and the row is removed only
                            // when the user taps its confirm button.
                            if (intStatus == 1) {

                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ยกเลิกข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);

                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        //Delete
                                        arrayValueContract.remove(position);
                                        notifyItemRemoved(position);
                                        // Rows after the removed one each moved up by one index,
                                        // so they must rebind to refresh the positions their
                                        // listeners captured. For example, removing index 2 of 5
                                        // leaves 4 rows, and the rows now at 2 and 3 rebind.
                                        notifyItemRangeChanged(position, arrayValueContract.size());
                                        // The outer list's adapter is reached through a static
                                        // field on ContractConfirm, and it is refreshed so the
                                        // enclosing screen reflects the removal.
                                        ContractConfirm.adapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("เกิดข้อผิดพลาดในการบันทึกข้อมูลกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);

                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            sweetAlertDialog.show();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Maps Volley error types to toasts. NoConnectionError is a subclass of
                // NetworkError, so it must be tested before NetworkError to get the timeout
                // message. Error types not listed show no toast.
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
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                params.put("ContractID", contract.getkeyID());
                params.put("Brcode", contract.getbr_code());
                params.put("ConrType", contract.getconr_type_id());

                return params;
            }
        };
        // Requests go through the app-wide queue singleton rather than a queue owned by this
        // adapter.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Copies the contract fields as string extras, plus the plan types as JSON.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
     */
    private void SendDataContract(Intent intent, ArrayValueContract contract, String json_DataPlanType){

        intent.putExtra("conr_status", contract.getconr_status());
        intent.putExtra("keyID", contract.getkeyID());
        intent.putExtra("conr_type", contract.getconr_type());
        intent.putExtra("conr_type_id", contract.getconr_type_id());
        intent.putExtra("conr_type_name", contract.getconr_type_name());
        intent.putExtra("br_code", contract.getbr_code());
        intent.putExtra("branch_name", contract.getbranch_name());
        intent.putExtra("conr_date", contract.getconr_date());
        intent.putExtra("cus_id", contract.getcus_id());
        intent.putExtra("cus_fullname", contract.getcus_fullname());
        intent.putExtra("status_name", contract.getstatus_name());
        intent.putExtra("post_status", contract.getpost_status());

        intent.putExtra("status_confirm", contract.getstatus_confirm());
        intent.putExtra("comment", contract.getcomment());

        intent.putExtra("json_PlanTypes", json_DataPlanType);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // Counts the same list that the cancel success handler removes from.
        return arrayValueContract.size();
    }

    /**
     * The headers are ticked only if every contract in every group has the given status. For
     * example, with three contracts where two are already "Approve", approving the third ticks the
     * header approve box. The first mismatch unticks both headers and stops the scan. With no
     * groups the headers are left unchanged.
     */
    private void checkStatusSelect(String status, ArrayValueContract contract){

        ArrayList<ArrayValueContract> arrayValueContract1 = new ArrayList<>();
        boolean checkBox = true;
        for(int i=0; i<arrayValueContractTypes.size(); i++) {

            ArrayValueContractType arrayValue = arrayValueContractTypes.get(i);

            ArrayList<ArrayValueContract> arrayValueContract = new ArrayList<>();
            arrayValueContract = arrayValue.getarrayValueContract();

            // A mismatch breaks the inner loop, and this check then stops the outer loop at the
            // start of the next group.
            if(checkBox == false){
                break;
            }
            for(int j = 0;j<arrayValueContract.size();j++){
                ArrayValueContract valueContract = arrayValueContract.get(j);
                if(status.equals(valueContract.getstatus_confirm())){
                    checkBox = true;
                    // "Approve" and "NoApprove" tick the matching header box. Any other shared
                    // status, such as "-1" on every contract, unticks both.
                    if(status.equals("Approve")){
                        checkApprove.setChecked(true);
                        checkNoApprove.setChecked(false);
                    }else if(status.equals("NoApprove")){
                        checkApprove.setChecked(false);
                        checkNoApprove.setChecked(true);
                    }else{
                        checkApprove.setChecked(false);
                        checkNoApprove.setChecked(false);
                    }
                }else{
                    checkBox = false;
                    checkApprove.setChecked(false);
                    checkNoApprove.setChecked(false);
                    break;
                }
            }
        }

    }

    /**
     * The highest position animated so far. It starts at -1 so that position 0 animates, and
     * removing rows never lowers it.
     */
    private int lastPosition = -1;

    private void setAnimation(View viewToAnimate, int position) {

        // Rows animate only on their first appearance while scrolling down. For example, after
        // positions 0 to 5 have animated, scrolling back and rebinding position 3 does not animate
        // it again.
        if (position > lastPosition) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);

            lastPosition = position;
        }
    }

}
