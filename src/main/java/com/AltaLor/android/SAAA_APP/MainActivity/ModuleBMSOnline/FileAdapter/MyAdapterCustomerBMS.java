/*
 * Shows a list of customers in a RecyclerView and, for active ones, opens a dialog that loads that
 * customer's contracts from the server and lists them in a nested RecyclerView. A tap on a row's
 * ripple goes to ShowDialogContract, which builds the dialog, binds its list to the ListData field
 * and calls getDataContract. That method posts the login token, user, branch, supplier and
 * contract type, then turns the JSON reply into ArrayContractBMS items and hands them to a
 * MyAdapterContractBMS. ListData and arrayContractBMS are shared fields that each new dialog
 * replaces, so the response handler checks that its list is still the current one before touching
 * the views.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.SearchContractBMS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayContractBMS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayCustomerBMS;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterCustomerBMS extends RecyclerView.Adapter<MyAdapterCustomerBMS.MyViewHolder> {

    /**
     * Points at the list inside whichever contract dialog was opened last, because
     * ShowDialogContract overwrites it on every open.
     */
    private RecyclerView ListData;

    private SearchContractBMS searchContractBMS;
    private MyAdapterContractBMS myAdapterContractBMS;
    private Context context;
    private ArrayList<ArrayCustomerBMS> arrayCustomerBMS;
    /**
     * Holds the contracts of the latest request only. getDataContract swaps in a new list before
     * each request, and the response handler uses that swap to notice replies that are out of
     * date.
     */
    private ArrayList<ArrayContractBMS> arrayContractBMS = new ArrayList<>();

    /**
     * Passed unchanged in each contract request and to the contract adapter, along with branchID.
     */
    private String typeContract;
    private String branchID;
    private ProgressDialog progressDialog;

    /**
     * Read again on every contract request, so the token and user id sent are the ones saved at
     * that moment, not when the adapter was built.
     */
    private SharedPreferences sp;
    private String UserID,TOKEN;
    private TextView textNumRow;

    /**
     * Keeps the views of one customer row so binding does not search the layout again for each
     * recycled row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textSupplierID,textName,textBranchName,textSupTypeName,textGetContract,textPostionNumber;
        public MaterialRippleLayout RipplegetContract;
        public LinearLayout LayoutColorStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            textPostionNumber = itemView.findViewById(R.id.postion_number);
            textSupplierID = itemView.findViewById(R.id.supplier_id);
            textBranchName = itemView.findViewById(R.id.branch_name);
            textName = itemView.findViewById(R.id.sup_name);
            textSupTypeName = itemView.findViewById(R.id.suptypename);
            textGetContract = itemView.findViewById(R.id.text_get_contract);
            RipplegetContract = itemView.findViewById(R.id.get_contract);
            LayoutColorStatus = itemView.findViewById(R.id.layout_color_status);
        }
    }

    /**
     * Inflates with no parent, so the row's layout params are not taken from the RecyclerView.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_customer_bms, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The position indexes straight into the caller's list, so that list must not shrink
        // without notifying the adapter.
        final ArrayCustomerBMS arrayCust = arrayCustomerBMS.get(position);

        // Shows a 1-based row number, e.g. position 0 shows "1".
        holder.textPostionNumber.setText("" + (position + 1));
        holder.textSupplierID.setText(arrayCust.getsupplier_id());
        // Joins the prename id directly to the first name with no space, then two spaces before
        // the surname.
        holder.textName.setText("" + arrayCust.getprename_id() + arrayCust.getsup_name() +"  "+ arrayCust.getsup_surname());
        holder.textBranchName.setText(arrayCust.getbranch_name());
        holder.textSupTypeName.setText(arrayCust.getsuptypename());

        // Status "0" marks the row as cancelled: red label and stripe, plus a transparent ripple
        // so a tap gives no visible feedback. Any other status value gets the primary-colour
        // "choose contract" look.
        if (arrayCust.getsup_status().equals("0")){
            holder.textGetContract.setText("สมาชิกยกเลิก");
            holder.textGetContract.setTextColor(context.getResources().getColor(R.color.Red));
            holder.RipplegetContract.setRippleColor(context.getResources().getColor(R.color.transparent));
            holder.LayoutColorStatus.setBackgroundColor(context.getResources().getColor(R.color.Red));
        }else {
            holder.textGetContract.setText("[ เลือกสัญญา ]");
            holder.textGetContract.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.RipplegetContract.setRippleColor(context.getResources().getColor(R.color.colorPrimary));
            holder.LayoutColorStatus.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // The listener is set on every bind, so a recycled holder always acts on the customer it
        // shows now.
        holder.RipplegetContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "1" opens the dialog. A cancelled row ("0"), or any other value,
                // shows the active styling or the red styling but does nothing on tap.
                if (arrayCust.getsup_status().equals("1")){
                    ShowDialogContract(arrayCust,holder,v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayCustomerBMS.size();
    }

    /**
     * Keeps the caller's customer list itself, not a copy, so later changes to it show after the
     * adapter is notified.
     */
    public MyAdapterCustomerBMS(Context context, ArrayList<ArrayCustomerBMS> arrayCustomerBMS, TextView textNumRow,
                                SearchContractBMS searchContractBMS,
                                String typeContract, String branchID) {

        this.context = context;
        this.arrayCustomerBMS = arrayCustomerBMS;
        this.textNumRow = textNumRow;

        this.searchContractBMS = searchContractBMS;

        this.typeContract = typeContract;
        this.branchID = branchID;
    }

    private void ShowDialogContract(final ArrayCustomerBMS arraycustomer,
                                    final MyViewHolder holder,
                                    final View view){

        // Builds the dialog from the tapped view's root context with an app theme. It is
        // cancelable, so back or an outside tap closes it as well as the close button.
        final Dialog dialog = new Dialog(view.getRootView().getContext(),
                R.style.AppTheme_AppBarOverlay);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_get_contract_bms,null));
        final AppCompatButton close = dialog.findViewById(R.id.cancel);

        final LinearLayout layout_loading = dialog.findViewById(R.id.layout_loading);
        final LinearLayout not_data = dialog.findViewById(R.id.not_data);

        final TextView textSupplierID =  dialog.findViewById(R.id.supplier_id);
        final TextView textName =  dialog.findViewById(R.id.sup_name);

        textSupplierID.setText(arraycustomer.getsupplier_id());
        textName.setText(arraycustomer.getsup_name()+" "+arraycustomer.getsup_surname());

        // Rebinds the shared field to this dialog's list, so the response handler fills the dialog
        // that is open now.
        ListData =  dialog.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        // Size is not fixed because the number of contracts is only known after the reply arrives.
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);

        // Starts loading before show(). The request is async, so the reply can only come after
        // this method returns and the dialog is visible.
        getDataContract(arraycustomer,holder,view,layout_loading,not_data);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires any cancel listener before dismiss() closes the dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    private void getDataContract(final ArrayCustomerBMS arraycustomer,
                                 final MyViewHolder holder,
                                 final View view,
                                 final LinearLayout layout_loading,
                                 final LinearLayout not_data){

        // A new list for each request. The final copy below lets the callback check whether a
        // newer request has replaced it.
        arrayContractBMS = new ArrayList<>();
        final ArrayList<ArrayContractBMS> requestContracts = arrayContractBMS;

        // Reads credentials from the "LoginPreferences" store, with empty strings when nothing has
        // been saved.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Volley sends this POST off the main thread and calls both listeners back on the main
        // thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://bms-api.example/application/sql_bms_online.php?mode=getContractBMS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops a reply when another getDataContract call has since replaced
                        // arrayContractBMS. Without this, an old reply could fill the newer
                        // dialog's list with the wrong customer's contracts.
                        if (requestContracts != arrayContractBMS) {
                            return;
                        }
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not numeric,
                            // which sends the flow to the catch that shows the empty view.
                            int statusId = jsonObject.getInt("StatusID");
                            // Only StatusID 1 counts as success. Any other value is treated as "no
                            // data".
                            if (statusId == 1) {


                                ListData.setVisibility(View.VISIBLE);
                                layout_loading.setVisibility(View.GONE);
                                not_data.setVisibility(View.GONE);

                                // Each array element must carry every key read below. A single
                                // missing key makes getString throw, and the whole result is shown
                                // as an error, even if earlier records parsed fine.
                                JSONArray jsonArray = jsonObject.getJSONArray("array_contract");

                                for (int i = 0; i < jsonArray.length(); i++){

                                    JSONObject objectRecord = jsonArray.getJSONObject(i);

                                    String namedisplay = objectRecord.getString("namedisplay");
                                    String document_no = objectRecord.getString("document_no");
                                    String product_id = objectRecord.getString("product_id");
                                    String product_name = objectRecord.getString("product_name");
                                    String price = objectRecord.getString("price");
                                    String payment_type_id = objectRecord.getString("payment_type_id");
                                    String payment_type_name = objectRecord.getString("payment_type_name");
                                    String doc_no = objectRecord.getString("doc_no");
                                    String doc_moo = objectRecord.getString("doc_moo");
                                    String doc_tumbon = objectRecord.getString("doc_tumbon");
                                    String doc_ampao = objectRecord.getString("doc_ampao");
                                    String doc_city = objectRecord.getString("doc_city");
                                    String customer_name = objectRecord.getString("customer_name");
                                    String custype_name = objectRecord.getString("custype_name");
                                    String plan_no = objectRecord.getString("plan_no");
                                    String plan_name = objectRecord.getString("plan_name");
                                    String project_id = objectRecord.getString("project_id");
                                    String citizen_id = objectRecord.getString("citizen_id");
                                    String exchange = objectRecord.getString("exchange");
                                    String count_rec = objectRecord.getString("count_rec");
                                    String ecustomer_id = objectRecord.getString("ecustomer_id");
                                    String inconr_ratio = objectRecord.getString("inconr_ratio");
                                    String outconr_ratio = objectRecord.getString("outconr_ratio");
                                    String outconr_type = objectRecord.getString("outconr_type");
                                    String conr_no = objectRecord.getString("conr_no");
                                    String canclose = objectRecord.getString("canclose");
                                    String checkonclick = objectRecord.getString("checkonclick");
                                    String action_alert = objectRecord.getString("action_alert");

                                    // Appends to the field, which the stale check above has just
                                    // confirmed is this request's own list.
                                    arrayContractBMS.add(new ArrayContractBMS(namedisplay, document_no, product_id, product_name, price, payment_type_id, payment_type_name,
                                            doc_no, doc_moo, doc_tumbon, doc_ampao, doc_city, customer_name, custype_name,
                                            plan_no, plan_name, project_id,citizen_id, exchange, count_rec, ecustomer_id, inconr_ratio,
                                            outconr_ratio, outconr_type, conr_no, canclose, checkonclick, action_alert));

                                }

                                // Clears recycled views left from a previous adapter on this list
                                // before a new adapter and layout manager are attached.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(layoutManager);
                                // Passes the customer's id and name parts so the contract adapter
                                // can work with the chosen contract without asking the customer
                                // list.
                                myAdapterContractBMS = new MyAdapterContractBMS(context,
                                        arrayContractBMS,
                                        searchContractBMS,
                                        typeContract, branchID, arraycustomer.getsupplier_id(),
                                        arraycustomer.getprename_id(), arraycustomer.getsup_name(),
                                        arraycustomer.getsup_surname());
                                ListData.setAdapter(myAdapterContractBMS);
                                ListData.invalidate();

                            } else {

                                ListData.setVisibility(View.GONE);
                                layout_loading.setVisibility(View.GONE);
                                not_data.setVisibility(View.VISIBLE);

                                TastyToast.makeText(context,"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            ListData.setVisibility(View.GONE);
                            layout_loading.setVisibility(View.GONE);
                            not_data.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                            TastyToast.makeText(context,"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListData.setVisibility(View.GONE);
                        layout_loading.setVisibility(View.GONE);
                        not_data.setVisibility(View.VISIBLE);
                        // TimeoutError and NoConnectionError are tested before NetworkError. In
                        // Volley, NoConnectionError is a subclass of NetworkError, so the generic
                        // branch would catch it if it came first.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(context, "Error : ParseError",
                                    TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchID);
                params.put("supplier_id", arraycustomer.getsupplier_id());
                params.put("type_contract", typeContract);

                return params;
            }
        };
        // Queues the request on the shared app-wide Volley queue, using the given context to get
        // the singleton.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

}
