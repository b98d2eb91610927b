/*
 * Shows work-order search results in a RecyclerView and lets the user open a row in the work-order
 * form or cancel it on the server. A cancel first asks for confirmation, then LoadCancelWorkOrder
 * shows a spinner and hands off to CancelWorkOrder, which sends a Volley POST carrying the login
 * token, user id and the row's seq_no. On a success code, confirming the result dialog removes the
 * row. If that empties the list, the removal cascades: first the selected car entry is removed,
 * then the selected location entry, and finally the search layout is swapped for the no-data
 * layout. The progressDialog field is shared between the loader and the network callbacks, and the
 * token and user id are read once in the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormEditWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrder;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides its own rows, the adapter keeps the parent car and location lists, their RecyclerViews
 * and the selected index in each, so that cancelling the last work order can also remove the
 * entries above it.
 */
public class MyAdapterItemWork extends RecyclerView.Adapter<MyAdapterItemWork.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so rows removed here also disappear from the caller's list. getItemCount
     * reads this list directly.
     */
    private ArrayList<ArraySearchWorkOrder> arraySearchWorkOrders;
    private Activity activity;
    private LinearLayout layoutNodata, layoutSearch;
    private RecyclerView listcar;
    private ArrayList<ArrayItemHeadCar> arrayItemHeadCars;
    /**
     * Index into arrayItemHeadCars of the car whose work orders are listed. It is removed when
     * this list becomes empty.
     */
    private int positionCar;
    private RecyclerView listLocation;
    private ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations;
    /**
     * Index into arrayItemHeadLocations of the selected location. It is removed only after the car
     * list has also become empty.
     */
    private int positionLocation;

    //Progress Dialog
    private ProgressDialog progressDialog;
    //Share Preferences
    private SharedPreferences sp;
    /**
     * Both are filled in the constructor from the LoginPreferences store and sent as POST
     * parameters with every cancel request.
     */
    private String TOKEN, UserID;
    //Language
    private String Language = "th";

    /**
     * Caches the views of one list_item_workorder row so binding does not repeat the findViewById
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber;
        public TextView textDescription;
        public TextView textWorkorderNo;
        public TextView textDate;
        public TextView textBoqName;
        public LinearLayout layoutView;
        public LinearLayout layoutEdit;
        /**
         * These three ripple containers receive the click listeners. view sits inside layoutView,
         * and edit and delete sit in the layout chosen by the row's action.
         */
        public MaterialRippleLayout view;
        public MaterialRippleLayout edit;
        public MaterialRippleLayout delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.num_row);
            textDescription = itemView.findViewById(R.id.description);
            textWorkorderNo = itemView.findViewById(R.id.workorder_no);
            textDate = itemView.findViewById(R.id.operate_date);
            textBoqName = itemView.findViewById(R.id.boq_name);
            layoutView = itemView.findViewById(R.id.layout_action_view);
            layoutEdit = itemView.findViewById(R.id.layout_action_edit);
            view = itemView.findViewById(R.id.view);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArraySearchWorkOrder itemInfo = arraySearchWorkOrders.get(position);
        int i = position;
        // The shown number is one-based, so position 0 displays "1".
        holder.textNumber.setText((i+1) + "");
        holder.textDescription.setText(itemInfo.getDescription());
        holder.textWorkorderNo.setText(itemInfo.getWorkorder_no());
        // An empty work-order number is shown as "-". The getter must return a non-null string,
        // because length() is called on it.
        if(itemInfo.getWorkorder_no().length() == 0){
            holder.textWorkorderNo.setText("-");
        }
        // Only a non-empty operate date is passed to CustomApplication.datemonthFull for
        // formatting; an empty one is shown as "-".
        if(itemInfo.getOperate_date().length() != 0){
            String stringDate = CustomApplication.datemonthFull(itemInfo.getOperate_date());
            holder.textDate.setText(stringDate);
        }else{
            holder.textDate.setText("-");
        }
        holder.textBoqName.setText(itemInfo.getBoq_name());
        // An empty BOQ name is replaced by a fixed Thai placeholder label.
        if(itemInfo.getBoq_name().length() == 0){
            holder.textBoqName.setText("ไม่ระบุ BOQ");
        }
        // This overwrites the plain description set earlier with an HTML version that has a bold
        // Thai prefix. API 24 and newer use the overload with a flags argument, and older versions
        // use the single-argument form. The description is concatenated into the markup, so any
        // tags it contains are interpreted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //for Nougat or newer
            holder.textDescription.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + itemInfo.getDescription(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            //for older
            holder.textDescription.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + itemInfo.getDescription()));
        }

        // Only the exact string "edit" shows the edit layout, which holds the edit and delete
        // buttons. Any other action value shows the view-only layout instead.
        if(itemInfo.getAction().equals("edit")){
            holder.layoutEdit.setVisibility(View.VISIBLE);
            holder.layoutView.setVisibility(View.GONE);
        }else{
            holder.layoutEdit.setVisibility(View.GONE);
            holder.layoutView.setVisibility(View.VISIBLE);
        }

        //------------------------------- แก้ไข และดูข้อมูล ------------------------------------------
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view and edit listeners build the same intent. The Action extra passes the
                // row's own action value through to the form.
                Intent intent = new Intent(context, FormEditWorkOrderActivity.class);
                // The Seq_no extra takes the head sequence number, while the cancel request sends
                // getSeq_no instead.
                intent.putExtra("Seq_no",itemInfo.getSeq_no_head());
                intent.putExtra("Action",itemInfo.getAction());
                intent.putExtra("Workorder_no",itemInfo.getWorkorder_no());
                intent.putExtra("Location_id",itemInfo.getLocation_id());
                intent.putExtra("Location_name",itemInfo.getLocation_name());
                intent.putExtra("Workorder_no",itemInfo.getWorkorder_no());
                intent.putExtra("Operate_date",itemInfo.getOperate_date());
                intent.putExtra("Car_id",itemInfo.getCar_id());
                intent.putExtra("Car_detail",itemInfo.getCar_detail());
                intent.putExtra("Employee_id_receive",itemInfo.getEmployee_id_receive());
                intent.putExtra("Employee_name_receive",itemInfo.getEmployee_name_receive());
                // NEW_TASK is set because the stored context may not be an Activity, and starting
                // an activity from a non-Activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FormEditWorkOrderActivity.class);
                intent.putExtra("Seq_no",itemInfo.getSeq_no_head());
                intent.putExtra("Action",itemInfo.getAction());
                intent.putExtra("Workorder_no",itemInfo.getWorkorder_no());
                intent.putExtra("Location_id",itemInfo.getLocation_id());
                intent.putExtra("Location_name",itemInfo.getLocation_name());
                intent.putExtra("Workorder_no",itemInfo.getWorkorder_no());
                intent.putExtra("Operate_date",itemInfo.getOperate_date());
                intent.putExtra("Car_id",itemInfo.getCar_id());
                intent.putExtra("Car_detail",itemInfo.getCar_detail());
                intent.putExtra("Employee_id_receive",itemInfo.getEmployee_id_receive());
                intent.putExtra("Employee_name_receive",itemInfo.getEmployee_name_receive());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        //------------------------ ลบ ---------------------------------
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the clicked view's root context, which belongs to the
                // hosting window, rather than from the stored context.
                final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน");
                pDialog.setContentText("คุณต้องการยกเลิกรายการนี้ใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The cancel runs only after the user confirms. The clicked view is passed
                        // along so the later dialogs can use the same window context.
                        LoadCancelWorkOrder(v,holder,itemInfo);
                    }
                });
                pDialog.show();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches and recycles
        // item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_workorder,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arraySearchWorkOrders.size();
    }

    /**
     * The constructor only stores references, apart from reading the saved credentials.
     */
    public MyAdapterItemWork(Context context, ArrayList<ArraySearchWorkOrder> arrayItemHead, Activity activity,
                             LinearLayout layoutNodata, LinearLayout layoutSearch,
                             RecyclerView listcar, ArrayList<ArrayItemHeadCar> arrayItemHeadCars, int positionCar,
                             RecyclerView listLocation, ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations, int positionLocation){
        this.context = context;
        this.arraySearchWorkOrders = arrayItemHead;
        this.activity = activity;
        this.layoutNodata = layoutNodata;
        this.layoutSearch = layoutSearch;

        this.listcar = listcar;
        this.arrayItemHeadCars = arrayItemHeadCars;
        this.positionCar = positionCar;

        this.listLocation = listLocation;
        this.arrayItemHeadLocations = arrayItemHeadLocations;
        this.positionLocation = positionLocation;

        //Get Data Share Preferences
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // A missing USERID or TOKEN key falls back to an empty string, and that empty value is
        // sent to the server as is.
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");
    }

    //---------------------------------- ยกเลิกรายการนี้ -----------------------------------------
    final void  LoadCancelWorkOrder(final View view, final MyViewHolder holder, final ArraySearchWorkOrder itemInfo){
        // The spinner is stored in the shared field so the response and error callbacks in
        // CancelWorkOrder can dismiss it. It is not cancelable, so it stays up until the request
        // ends.
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is bound to the calling thread. This runs from a dialog click, so that is
        // the main thread, and CancelWorkOrder is posted back there where it can build dialogs and
        // queue the request.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker thread waits about 100 ms after the spinner appears before
                    // posting the request. An interrupt only ends the wait early.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CancelWorkOrder(holder,view,itemInfo);
                    }
                });
            }
        }).start();
    }

    /**
     * The outcome is reported only through dialogs and list updates; nothing is returned to the
     * caller.
     */
    final void CancelWorkOrder(final MyViewHolder holder, final View view, final ArraySearchWorkOrder itemInfo){
        //Post ค่าไปตีกลับ Json
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CancelWorkOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(final String string) {
                // The spinner is dismissed before the body is parsed, so every response path
                // starts with it closed.
                progressDialog.dismiss();
                try {
                    final JSONObject jsonObj = new JSONObject(string);
                    // The body must be JSON with an integer "code" and a string "msg". Code 1
                    // means success, and any other code shows msg in an error dialog. A body that
                    // is not JSON, or that lacks either key, falls into the JSONException branch.
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    if (code == 1) {
                            final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText("ยืนยัน");
                            pDialog.setContentText(msg);
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog hDialog) {
                                    hDialog.dismissWithAnimation();
                                    // The position is read from the holder when the success dialog
                                    // is confirmed, not taken from the bound index, so it reflects
                                    // any rows removed since binding.
                                    int position = holder.getAdapterPosition();
                                    arraySearchWorkOrders.remove(position);
                                    notifyItemRemoved(position);
                                    // Rebinding the rows after the removed one refreshes their
                                    // one-based numbers. For example, removing position 1 from
                                    // four rows turns the former "3" and "4" into "2" and "3".
                                    notifyItemRangeChanged(position, arraySearchWorkOrders.size());
                                    //ตรวจสอบ จำนวนข้อมูลในรายการค้นหา
                                    if (arraySearchWorkOrders.size() == 0) {
                                        try {
                                            //ตรวจสอบรายชื่อรถ สำหรับใช้อ้างอิง
                                            if (listcar.getAdapter() != null) {
                                                // The car entry is removed by index. This happens
                                                // only when the car list has an adapter, and that
                                                // adapter is then told to redraw.
                                                arrayItemHeadCars.remove(positionCar);
                                                listcar.getAdapter().notifyDataSetChanged();
                                            }

                                            //ตรวจสอบข้อมูลในสถานที่ปฏิบัติงาน
                                            if (arrayItemHeadCars.size() == 0) {
                                                if (listLocation.getAdapter() != null) {
                                                    arrayItemHeadLocations.remove(positionLocation);
                                                    listLocation.getAdapter().notifyDataSetChanged();
                                                }
                                            }

                                            //ตรวจสอบข้อมูลในสถานที่ปฏิบัติงาน
                                            if (arrayItemHeadLocations.size() == 0) {
                                                layoutNodata.setVisibility(View.VISIBLE);
                                                layoutSearch.setVisibility(View.GONE);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            pDialog.show();
                    }else{
                        ShowAlertFail(view,msg);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    //Alert Error
                    ShowAlertFail(view,"เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure shows the generic error dialog and also passes the
                // VolleyError to CustomApplication.AlertVollyErrorContext with the fixed "th"
                // language.
                ShowAlertFail(view,"เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, volleyError, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_no", itemInfo.getSeq_no());
                return params;
            }
        };

        // The request goes to the app-wide singleton queue. Volley delivers both callbacks on the
        // main thread, which is why they can show dialogs directly.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    //------------------------------ Show Alert Fail -----------------------------------
    private void ShowAlertFail(View view, String strMsg) {
        // The error dialog is not cancelable, so it closes only through its confirm button.
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(strMsg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog hDialog) {
                hDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }
}
