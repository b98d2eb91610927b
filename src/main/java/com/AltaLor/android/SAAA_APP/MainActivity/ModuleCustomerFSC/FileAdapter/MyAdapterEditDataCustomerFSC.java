/*
 * Shows a list of customer records as rows with a number, id, type, full name and supplier list.
 * Each row has a checkbox that marks the record for a CRM post and buttons that open the
 * post-item, edit and view screens. Ticking a checkbox writes "1" or "-1" into the record and
 * recomputes an outside select-all checkbox. Delete asks for confirmation, shows a spinner, waits
 * half a second on a background thread, then sends a Volley POST on the main thread. On success it
 * removes the row and lowers an outside row-count label by one. The progressDialog field is shared
 * between LoadDeleteCustomerFSC, which creates it, and the request callbacks, which dismiss it, so
 * a delete must start through LoadDeleteCustomerFSC.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingPostItemCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ViewDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataCustomer;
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that works on the caller's own list and views: check changes and deletes change them
 * directly, with no copy in between.
 */
public class MyAdapterEditDataCustomerFSC extends RecyclerView.Adapter<MyAdapterEditDataCustomerFSC.MyViewHolder> {

    /**
     * Context used to start screens, load the font and strings, and read login preferences.
     */
    private Context context;

    /**
     * The same list instance the caller passed in, so post-status edits and removals here are
     * visible to the caller.
     */
    private ArrayList<arrayDataCustomer> arrayDataCustomers;
    /**
     * Outside label holding the row count as text; it is lowered by one after each successful
     * delete.
     */
    private TextView textNumRow;
    /**
     * Outside select-all checkbox; within this adapter only CheckBoxAll sets it.
     */
    private CheckBox CheckPostCRM;
    private SearchEditCustomerFSC searchEditCustomerFSC;
    /**
     * Created anew for each delete in LoadDeleteCustomerFSC and dismissed in every response and
     * error path of DeleteCustomerFSC.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from LoginPreferences just before each delete request and sent as form values; an empty
     * string is used when no value is stored.
     */
    private String UserID ;
    private String TOKEN ;
    private String LogSystem = "android";

    private SharedPreferences sp;
    /**
     * Passed unchanged as the "level" extra to every screen this adapter opens.
     */
    private String level;

    /**
     * Looks up every row view once by id from the list_edit_customer_fsc layout, so binding only
     * sets values.
     */
    public  static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber;
        public TextView textCusID;
        public TextView textCusType;
        public TextView textCusName;
        public TextView textCusSupplier;
        public CheckBox CheckPostCRM;
        public MaterialRippleLayout ripplePostItem;
        public LinearLayout LayoutAction;
        public MaterialRippleLayout rippleEdit;
        public MaterialRippleLayout rippleView;
        public MaterialRippleLayout rippleDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.num_row);
            textCusID = itemView.findViewById(R.id.customer_id);
            textCusType = itemView.findViewById(R.id.customer_type);
            textCusName = itemView.findViewById(R.id.customer_name);
            textCusSupplier = itemView.findViewById(R.id.supplier_list);
            CheckPostCRM = itemView.findViewById(R.id.checkbox_post_crm);
            ripplePostItem = itemView.findViewById(R.id.post_crm_item);
            LayoutAction = itemView.findViewById(R.id.layout_action);
            rippleEdit = itemView.findViewById(R.id.ripple_edit);
            rippleView = itemView.findViewById(R.id.ripple_view);
            rippleDelete = itemView.findViewById(R.id.ripple_delete);
        }
    }

    /**
     * Stores references only; the list and both outside views stay owned by the caller.
     */
    public MyAdapterEditDataCustomerFSC(SearchEditCustomerFSC searchEditCustomerFSC, Context context, ArrayList<arrayDataCustomer> arrayDataCustomers, TextView textNumRow, CheckBox CheckPostCRM, String level){
        this.context = context;
        this.arrayDataCustomers = arrayDataCustomers;
        this.textNumRow = textNumRow;
        this.CheckPostCRM = CheckPostCRM;
        this.searchEditCustomerFSC = searchEditCustomerFSC;
        this.level = level;
    }

    @NonNull
    @Override
    public MyAdapterEditDataCustomerFSC.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_edit_customer_fsc, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final arrayDataCustomer customer = arrayDataCustomers.get(position);

        // Numbers are one-based, so position 0 shows "1".
        holder.textNumber.setText(""+(position+1));
        holder.textCusID.setText(customer.getcustomer_id());
        holder.textCusType.setText(customer.getcustomer_type());
        // Prename and name are joined with no space and the surname follows after two spaces, e.g.
        // "A", "B", "C" gives "AB  C".
        String cusName = customer.getcustomer_prename() + customer.getcustomer_name() + "  " + customer.getcustomer_surname();
        holder.textCusName.setText(cusName);
        holder.textCusSupplier.setText(customer.getsupplier_list());

        holder.CheckPostCRM.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));
        // Only the exact text "1" ticks the box. Both branches are needed because recycled holders
        // keep the tick from an earlier row.
        if (customer.getStatusPostCRM().equals("1")) {
            holder.CheckPostCRM.setChecked(true);
        } else {
            holder.CheckPostCRM.setChecked(false);
        }
        // Refreshes the select-all box on every bind from the current list state.
        CheckBoxAll(customer.getStatusPostCRM());

        // The value "hide" removes the action area; any other value shows it, resetting recycled
        // holders.
        if (customer.gethidePost().equals("hide")) {
            holder.LayoutAction.setVisibility(View.GONE);
        } else {
            holder.LayoutAction.setVisibility(View.VISIBLE);
        }

        // A click listener is used rather than a change listener, so the setChecked calls made
        // during binding do not fire it.
        holder.CheckPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Status;
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state.
                if(holder.CheckPostCRM.isChecked()) {
                    Status = "1";
                } else {
                    Status = "-1";
                }

                // Writing into the model keeps the tick when the row is rebound and lets
                // CheckBoxAll count it.
                customer.setStatusPostCRM(Status);
                CheckBoxAll(Status);

            }
        });

        holder.ripplePostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                Intent go = new Intent(MyAdapterEditDataCustomerFSC.this.context, ListingPostItemCRM.class);
                go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                go.putExtra("level",level);
                go.putExtra("customer_id",customer.getcustomer_id());
                context.startActivity(go);

            }
        });

        // Delete and edit buttons are hidden separately by their own flags, each with both
        // branches so recycled holders are reset.
        if (customer.gethideDelete().equals("hide")) {
            holder.rippleDelete.setVisibility(View.GONE);
        } else {
            holder.rippleDelete.setVisibility(View.VISIBLE);
        }

        if (customer.gethideEdit().equals("hide")) {
            holder.rippleEdit.setVisibility(View.GONE);
        } else {
            holder.rippleEdit.setVisibility(View.VISIBLE);
        }

        holder.rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root view's context is used because the dialog needs a window-capable
                // context.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Starts the spinner and the delayed request, then closes the confirmation
                        // dialog.
                        LoadDeleteCustomerFSC(v, holder, customer);
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlertDialog.show();
            }
        });

        holder.rippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes every displayed field plus the type and group ids, so the edit screen can
                // fill itself without a request.
                Intent go = new Intent(MyAdapterEditDataCustomerFSC.this.context, EditDataCustomerFSC.class);
                go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                go.putExtra("level",level);
                go.putExtra("customer_id",customer.getcustomer_id());
                go.putExtra("customer_type_id",customer.getcustomer_type_id());
                go.putExtra("customer_prename",customer.getcustomer_prename());
                go.putExtra("customer_name",customer.getcustomer_name());
                go.putExtra("customer_surname",customer.getcustomer_surname());
                go.putExtra("customer_type_name",customer.getcustomer_type());
                go.putExtra("customer_group_id",customer.getsupplier_list_id());
                go.putExtra("customer_group",customer.getsupplier_list());
                context.startActivity(go);
            }
        });

        holder.rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view screen gets only ids, along with the level.
                Intent go = new Intent(MyAdapterEditDataCustomerFSC.this.context, ViewDataCustomerFSC.class);
                go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                go.putExtra("level",level);
                go.putExtra("customer_id",customer.getcustomer_id());
                go.putExtra("customer_group_id",customer.getsupplier_list_id());
                go.putExtra("customer_type_id",customer.getcustomer_type_id());
                context.startActivity(go);
            }
        });
    }

    /**
     * For "-1" the select-all box is cleared at once. For any other value it counts, over the
     * whole list, rows whose hidePost is "show" and rows whose status is "1", and ticks the box
     * only when the counts match. Rows count as ticked whatever their hidePost value. For example,
     * with 3 shown rows and 2 ticked, 2 is not 3 and the box stays clear; ticking the third makes
     * 3 equal 3 and ticks it.
     */
    private void CheckBoxAll(String status) {

        if (!status.equals("-1")) {
            int countCheck = 0;
            int countShow = 0;
            for (int i = 0; i < arrayDataCustomers.size(); i++)
            {
                final arrayDataCustomer customer = arrayDataCustomers.get(i);

                if (customer.gethidePost().equals("show")) {
                    countShow++;
                }

                if (customer.getStatusPostCRM().equals("1")) {
                    countCheck++;
                }
            }

            if (countCheck == countShow) {
                CheckPostCRM.setChecked(true);
            } else {
                CheckPostCRM.setChecked(false);
            }
        } else {
            CheckPostCRM.setChecked(false);
        }
    }

    /**
     * Reads the login values, builds a form POST that names the customer, and hands it to the
     * app's shared request queue. The result is shown in a dialog or toast.
     */
    final void DeleteCustomerFSC(View v, final MyViewHolder holder, final arrayDataCustomer customer){
        sp = this.context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest getRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=DropCustomerFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is closed first, whatever the outcome.
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or non-numeric StatusID throws JSONException and ends in the error
                    // toast below.
                    int StatusUpdate = object.getInt("StatusID");
                    SweetAlertDialog pDialog;
                    // Only status 1 counts as a successful delete; any other number shows the
                    // retry dialog.
                    if(StatusUpdate == 1 ){
                        pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("สำเร็จ!");
                        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        // The dialog cannot be cancelled, so the list and label are only updated
                        // once the user presses confirm.
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The position is read at confirm time, not at bind time, because
                                // earlier removals may have shifted this row.
                                int position = holder.getAdapterPosition();
                                arrayDataCustomers.remove(position);
                                notifyItemRemoved(position);
                                // Rebinds the rows after the removed one so their one-based
                                // numbers move up, e.g. removing the second of four turns the
                                // numbers 3 and 4 into 2 and 3.
                                notifyItemRangeChanged(position, arrayDataCustomers.size());

                                int num;
                                try {
                                    // A label of "5" becomes "4"; text that does not parse as a
                                    // number resets the label to 0.
                                    num = Integer.parseInt(textNumRow.getText().toString());
                                    num = num - 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    num = 0;
                                }
                                textNumRow.setText(""+num);

                            }
                        });

                    }else {
                        progressDialog.dismiss();
                        pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                    // Shown for both the success and the failure dialog built above.
                    pDialog.show();
                }catch (JSONException e){
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // TimeoutError and NoConnectionError are checked before NetworkError because in
                // Volley NoConnectionError is a subclass of NetworkError. Error types not listed
                // here only close the spinner, with no message.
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

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("customer_id",customer.getcustomer_id());
                params.put("LogSystem", LogSystem);
                return params;

            }
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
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

        // Enqueued on the app-wide queue; the callbacks above run on the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(getRequest);
    }

    /**
     * Shows a spinner tied to the clicked view's window, then after a 500 ms delay runs
     * DeleteCustomerFSC on the thread that called this method.
     */
    final void LoadDeleteCustomerFSC(View v, final MyViewHolder holder, final arrayDataCustomer customer){
        //Preparing progress dialog
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancellable, so the spinner stays until a request callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling thread, the main thread when reached from a click, so the posted
        // runnable runs there and can touch views.
        Handler handler = new Handler();
        // Wait briefly in the background, then send the delete request on the main thread
        Thread thread = new Thread(new Runnable(){
            public void run(){
                try {
                    // An interrupted sleep is ignored and the request is still sent.
                    Thread.sleep(500);
                } catch (Exception e) { }
                handler.post(new Runnable(){
                    public void run(){
                        DeleteCustomerFSC(v, holder, customer);
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so removals after a delete are reflected at once.
        return arrayDataCustomers.size();
    }

}
