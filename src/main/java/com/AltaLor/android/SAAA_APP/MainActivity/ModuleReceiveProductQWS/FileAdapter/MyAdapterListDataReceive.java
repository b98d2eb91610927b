/*
 * Shows weighing-in receive records as RecyclerView rows. Each row's buttons send POST requests
 * through a shared Volley queue to cancel a record, fetch its details into dialogs, or load it
 * into an edit form. Every action follows the same path: a Load… method shows a non-cancelable
 * ProgressDialog kept in the shared progressDialog field, then posts the matching request method
 * onto a Handler. That request's listener dismisses the spinner and then shows a dialog, starts
 * the form, or changes the list. The login credentials are read once in the constructor and sent
 * with every request. The inspection-config fields are filled by one response and read by the
 * dialog that response opens.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormReceiveProductQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayCarTypeQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionItem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionMain;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataInspectionCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataProductType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataReceiveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspecProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileReferenceDo;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps a reference to the caller's list rather than a copy, so when a cancel removes
 * an entry, the caller's ArrayList loses it too. Each row's listeners capture that row's record
 * when the row is bound.
 */
public class MyAdapterListDataReceive extends RecyclerView.Adapter<MyAdapterListDataReceive.MyViewHolder> {

    /**
     * The adapter's own context is used for resources, toasts, the request queue and starting the
     * edit form. Dialogs are built instead on the clicked view's root context, which belongs to
     * the window the row is drawn in.
     */
    private Context context;
    /**
     * Backing list for the rows. getItemCount reads its size, and CancelData may remove entries
     * from it.
     */
    private ArrayList<ArrayDataReceiveQWS> arrayDataReceiveQWSs;
    /**
     * A screen-level count label owned by the caller, separate from the per-row number in
     * MyViewHolder. It is written only after a cancel removes a row, and then shows the remaining
     * size.
     */
    private TextView textNumRow;
    /**
     * Caller's layouts. Once cancels leave the list empty, the search layout is hidden and the
     * no-data layout is shown.
     */
    private LinearLayout layoutSearch, layoutNodata;
    /**
     * A single spinner shared by every action. Each Load… call replaces it with a new dialog, and
     * each response or error listener dismisses whatever dialog the field holds when the callback
     * runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Language is passed only to CustomApplication.AlertVollyErrorContext. strStatusId decides
     * what a successful cancel does: the exact value "all" keeps the row and relabels it, and any
     * other value removes the row.
     */
    private String Language = "th", strStatusId;

    /**
     * Read once from the "LoginPreferences" file. Missing keys give empty strings, and those empty
     * strings are still sent as the TOKEN and User_id parameters.
     */
    private SharedPreferences sp;
    private String UserID, TOKEN;

    /**
     * Filled by DetailInspection's response and read by ShowDialogInspectionCar, which renders
     * arrayConfigInspectionMains and maps a car-type id to a name through arrayCarTypeQWS. The
     * head and item fields are only scratch lists while the tree is being built.
     */
    private ArrayList<ArrayConfigInspectionMain> arrayConfigInspectionMains = new ArrayList<>();
    private ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads = new ArrayList<>();
    private ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems = new ArrayList<>();
    private ArrayList<ArrayCarTypeQWS> arrayCarTypeQWS = new ArrayList<>();

    /**
     * Keeps the caller's views and list for later updates, and loads the credentials before any
     * row can send a request.
     */
    public MyAdapterListDataReceive(Context context,
                                    ArrayList<ArrayDataReceiveQWS> arrayDataReceiveQWSs,
                                    TextView textNumRow,
                                    LinearLayout layoutSearch,
                                    LinearLayout layoutNodata,
                                    String strStatusId) {
        this.context = context;
        this.arrayDataReceiveQWSs = arrayDataReceiveQWSs;
        this.textNumRow = textNumRow;
        this.layoutSearch = layoutSearch;
        this.layoutNodata = layoutNodata;
        this.strStatusId = strStatusId;

        // MODE_PRIVATE opens the app-private preferences file. The USERID and TOKEN keys must
        // match whatever wrote the login data.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_data_receive_qws, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The record is captured as a final local, so each click listener set below acts on the
        // record bound at this moment and not on whatever the holder shows later.
        final ArrayDataReceiveQWS data = arrayDataReceiveQWSs.get(position);

        // The row label is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.textNumRow.setText("" + (position + 1));

        // length() is called directly on each getter's result, so every text field of the record
        // must be non-null. An empty value skips setText and leaves the view's text as it is.
        if (data.getWeighing_number().length() != 0) {
            holder.textWeighingNumber.setText(data.getWeighing_number());
        }

        if (data.getCar_number().length() != 0) {
            holder.textCarNumber.setText(data.getCar_number());
        }

        if (data.getCustomer_name().length() != 0) {
            holder.textCustomerName.setText(data.getCustomer_name());
        }

        // Both branches set the text color as well as the text. A recycled row that showed the red
        // placeholder gets the normal color back once it is bound to a record that has a car type.
        if (data.getCar_type().length() != 0) {
            holder.textTypeCar.setText(data.getCar_type());
            holder.textTypeCar.setTextColor(context.getResources().getColor(R.color.text_color_qws));
        } else {
            holder.textTypeCar.setText("ไม่ได้ระบุ");
            holder.textTypeCar.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // A non-empty moisture value gets a percent sign appended, so "14.5" is shown as "14.5%".
        // An empty value shows the red placeholder label.
        if (data.getPercent_mois().length() != 0) {
            holder.textPercentMois.setText(data.getPercent_mois() + "%");
            holder.textPercentMois.setTextColor(context.getResources().getColor(R.color.text_color_qws));
        } else {
            holder.textPercentMois.setText("ไม่ได้ระบุ");
            holder.textPercentMois.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // Same pattern as the car type: a non-empty store name is shown in the normal color, and
        // an empty one shows the placeholder label in red.
        if (data.getStore_name().length() != 0) {
            holder.textStoreName.setText(data.getStore_name());
            holder.textStoreName.setTextColor(context.getResources().getColor(R.color.text_color_qws));
        } else {
            holder.textStoreName.setText("ไม่ได้ระบุ");
            holder.textStoreName.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // The status name is shown after a fixed Thai prefix label. An empty status name leaves
        // the view unchanged.
        if (data.getStatus_name().length() != 0) {
            holder.textStatusName.setText("สถานะรายการ : " + data.getStatus_name());
        }



        if (data.getDate_in().length() != 0) {
            // The raw date_in string is formatted by CustomApplication.dateThai before it is
            // displayed. An empty value skips the call entirely.
            String dateThai = CustomApplication.dateThai(data.getDate_in());
            holder.textDateIn.setText(dateThai);
        }

        if (data.getTime_in().length() != 0) {
            // The time gets a fixed Thai unit suffix after a space. The inspection dialog later
            // uses the same suffix with a trailing period.
            holder.textTimeIn.setText(data.getTime_in() + " น");
        }

        // Both reference parts must be non-empty, or the red placeholder is shown. The check_co
        // prefix is joined to the first part with no separator, so check_co "A", reference_do1
        // "123" and reference_do2 "456" display as "A123 / 456".
        if (data.getReference_do1().length() != 0 && data.getReference_do2().length() != 0) {
            String strDo = data.getCheck_co() + data.getReference_do1() + " / " + data.getReference_do2();
            holder.textReferenceDo.setText(strDo);
            holder.textReferenceDo.setTextColor(context.getResources().getColor(R.color.text_color_qws));
        } else {
            holder.textReferenceDo.setText("ไม่ได้ระบุ");
            holder.textReferenceDo.setTextColor(context.getResources().getColor(R.color.Red));
        }


        // Status codes are compared case-sensitively. "W" shows edit but hides the action layout,
        // "Y" shows both, and every other code hides both. That includes "C", which CancelData
        // writes into a record. Each branch also picks a different border drawable for the status
        // label.
        if (data.getStatus_id().equals("W")) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.viewEdit.setVisibility(View.VISIBLE);
            holder.LayoutAction.setVisibility(View.GONE);
            holder.textStatusName.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_o));
        } else {
            if (data.getStatus_id().equals("Y")) {
                holder.edit.setVisibility(View.VISIBLE);
                holder.viewEdit.setVisibility(View.VISIBLE);
                holder.LayoutAction.setVisibility(View.VISIBLE);
                holder.textStatusName.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_g));
            } else {
                holder.edit.setVisibility(View.GONE);
                holder.viewEdit.setVisibility(View.GONE);
                holder.LayoutAction.setVisibility(View.GONE);
                holder.textStatusName.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
            }
        }

        // Only impurity type "1" reveals the impurity-detail button. "0" and any other value hide
        // it, both with red text, and differ only in the label shown.
        if (data.getImpurity_type().equals("0")) {
            holder.textImpurity.setText("ไม่พบสิ่งเจือปน");
            holder.viewImpurity.setVisibility(View.GONE);
            holder.textImpurity.setTextColor(context.getResources().getColor(R.color.Red));
        } else if (data.getImpurity_type().equals("1")) {
            holder.textImpurity.setText("พบสิ่งเจือปน");
            holder.textImpurity.setTextColor(context.getResources().getColor(R.color.text_color_qws));
            holder.viewImpurity.setVisibility(View.VISIBLE);
        } else {
            holder.viewImpurity.setVisibility(View.GONE);
            holder.textImpurity.setText("ไม่ได้ระบุ");
            holder.textImpurity.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // Types "0" and "1" both show the image-inspection button and differ only in label and
        // color. Any other value hides the button and shows the red placeholder.
        if (data.getInspection_type().equals("0")) {
            holder.textInspection.setText("ไม่มี");
            holder.viewImageInspection.setVisibility(View.VISIBLE);
            holder.textInspection.setTextColor(context.getResources().getColor(R.color.Red));
        } else if (data.getInspection_type().equals("1")) {
            holder.textInspection.setText("มี");
            holder.viewImageInspection.setVisibility(View.VISIBLE);
            holder.textInspection.setTextColor(context.getResources().getColor(R.color.text_color_qws));
        } else {
            holder.viewImageInspection.setVisibility(View.GONE);
            holder.textInspection.setText("ไม่ได้ระบุ");
            holder.textInspection.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // These two buttons are shown on every row whatever its status. Their requests are what
        // decide whether any data exists.
        holder.viewInspection.setVisibility(View.VISIBLE);
        holder.viewInspecProduct.setVisibility(View.VISIBLE);

        // This check runs after the status block and overrides it: a log status of "P" or "p"
        // hides the action layout even for status "Y", and shows the alert layout instead. Any
        // other value hides the alert layout, so a recycled row does not keep it.
        if (data.getLog_status().equals("P") || data.getLog_status().equals("p")) {
            holder.LayoutAction.setVisibility(View.GONE);
            holder.LayoutAlert.setVisibility(View.VISIBLE);

        } else {
            holder.LayoutAlert.setVisibility(View.GONE);
        }

        // Edit fetches the full record from the server before FormReceiveProductQWS is opened. The
        // row's own fields are not enough to fill the form.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadGetItemDataReceiveQWS(view, holder, data);
            }
        });

        // The confirmation dialog is non-cancelable, so only its two buttons close it, and only
        // the confirm button starts LoadCancelData. The confirm listener closes the warning with
        // its animation before the spinner appears.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(view.getRootView().getContext(),
                        SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("ยืนยันการยกเลิก");
                alertDialog.setContentText("ยืนยันการยกเลิกบันทึกนำเข้าข้อมูลชั่งรถเข้า เลขที่ : " + data.getWeighing_number());
                alertDialog.setCancelText("ยกเลิก");
                alertDialog.setConfirmText("ตกลง");
                alertDialog.setCancelable(false);
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadCancelData(holder, view, data);
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        // Requests this record's impurity values and impurity photos, then opens them in
        // ShowDialogDetailImpurity.
        holder.viewImpurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadGetDetailImpurityReceiveQWS(holder, view, data);
            }
        });

        // Requests the inspection configuration tree and the recorded answers. DetailInspection
        // then builds the checklist shown in ShowDialogInspectionCar.
        holder.viewInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadDetailInspection(holder, view, data);
            }
        });

        // The file_type string selects both which file group the server is asked for and which
        // dialog opens: "2" gives inspection images, "3" gives product inspection images and "4"
        // gives reference DO images, used by the two listeners below.
        holder.viewImageInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadGetFileDataReceiveQWS(view, holder, data, "2");
            }
        });

        holder.viewInspecProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadGetFileDataReceiveQWS(view, holder, data, "3");
            }
        });

        holder.viewReferenceDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LoadGetFileDataReceiveQWS(view, holder, data, "4");
            }
        });
    }

    /**
     * Shows the spinner first and then hands off to CancelData. new Handler() binds to the looper
     * of the calling thread, which is the UI thread when this runs from a click, so the background
     * thread only posts CancelData back to run there after the spinner is shown.
     */
    final void LoadCancelData(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingCancelTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CancelData(holder, view, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the record's weighing number as doc_no. A successful reply is JSON with an integer
     * code and a string msg, and code 1 means the server accepted the cancel. The list is changed
     * only when the user confirms the success dialog.
     */
    final void CancelData(MyViewHolder holder, final View view, final ArrayDataReceiveQWS data) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://qws-api.example/application/sql_qws.php?mode=CancelDataReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the spinner is gone on success, on a server
                        // failure code and on a parse failure. The catch block dismisses it again.
                        progressDialog.dismiss();
                        try {
                            JSONObject data_json = new JSONObject(response);
                            int code = data_json.getInt("code");
                            String msg = data_json.getString("msg");
                            // Any code other than 1 shows the server's own msg text in an error
                            // alert and leaves the list unchanged.
                            if (code == 1) {
                                SweetAlertDialog dialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                dialog.setTitleText("ยืนยัน");
                                dialog.setContentText(msg);
                                dialog.setConfirmText("ตกลง");
                                dialog.setCancelable(false);
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The position is read when the success dialog is
                                        // confirmed, not when the row was bound, so it reflects
                                        // any rows added or removed since then.
                                        int position = holder.getAdapterPosition();
                                        if (strStatusId.equals("all")) {
                                            // the row stays in the "all" list, only its status changes
                                            data.setStatus_id("C");
                                            data.setStatus_name("ยกเลิก");
                                            // notifyItemChanged rebinds the row, so the status-"C"
                                            // branch of onBindViewHolder hides its edit and action
                                            // controls.
                                            notifyItemChanged(position);
                                            notifyItemRangeChanged(position, arrayDataReceiveQWSs.size());
                                        } else {
                                            // Removes the record from the shared list and then
                                            // notifies the removal. The range rebind that follows
                                            // refreshes the 1-based labels of later rows: removing
                                            // position 2 of 5 moves the records at positions 3 and
                                            // 4 to 2 and 3, which then show "3" and "4".
                                            arrayDataReceiveQWSs.remove(position);
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position, arrayDataReceiveQWSs.size());
                                            // The caller's count label shows the new size, so 5
                                            // rows minus one cancel shows "4".
                                            textNumRow.setText("" + arrayDataReceiveQWSs.size());
                                            // When the last row is removed, the search layout is
                                            // hidden and the no-data layout is shown.
                                            if (arrayDataReceiveQWSs.size() <= 0) {
                                                layoutSearch.setVisibility(View.GONE);
                                                layoutNodata.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                ShowAlertFail(view, msg);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            String Text = "เกิดข้อผิดพลาด กรุณาลองใหม่";
                            ShowAlertFail(view, Text);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String Text = "เกิดข้อผิดพลาด กรุณาลองใหม่";
                ShowAlertFail(view, Text);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", data.getWeighing_number());
                return params;
            }
        };
        // Every request in this adapter goes through the same VollyRequestQueueAll singleton,
        // created for the adapter's context.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Same spinner-then-post sequence as LoadCancelData, but with the generic loading title.
     * GetItemDataReceiveQWS runs on the handler's thread once the spinner is visible.
     */
    private void LoadGetItemDataReceiveQWS(View view, MyViewHolder holder, ArrayDataReceiveQWS data) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetItemDataReceiveQWS(holder, view, data);
                    }
                });
            }
        }).start();
    }

    /**
     * On code 1 the reply becomes an edit-mode Intent. Each scalar field is copied under its own
     * key name, and each nested array is turned into a typed list and then into a Gson JSON string
     * extra. Every key is read with a getter that throws when it is missing, so one absent field
     * sends control to the catch block and no form opens.
     */
    final void GetItemDataReceiveQWS(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://qws-api.example/application/sql_qws.php?mode=GetItemDataReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject data_json = new JSONObject(response);
                            if (data_json.getInt("code") == 1) {
                                Intent intent = new Intent(context, FormReceiveProductQWS.class);
                                // The "type" extra set to "edit" lets FormReceiveProductQWS tell
                                // this launch apart from other ways of opening the form.
                                intent.putExtra("type", "edit");
                                //ข้อมูบลทั่วไป
                                intent.putExtra("weighing_number", data_json.getString("weighing_number"));
                                intent.putExtra("car_number", data_json.getString("car_number"));
                                intent.putExtra("shipment", data_json.getString("shipment"));
                                intent.putExtra("customer_id", data_json.getString("customer_id"));
                                intent.putExtra("customer_status", data_json.getString("customer_status"));
                                intent.putExtra("customer_name", data_json.getString("customer_name"));
                                intent.putExtra("product_id", data_json.getString("product_id"));
                                intent.putExtra("ship_code", data_json.getString("ship_code"));

                                intent.putExtra("weight_in", data_json.getString("weight_in"));
                                intent.putExtra("weight_machine_in", data_json.getString("weight_machine_in"));

                                intent.putExtra("date_in", data_json.getString("date_in"));
                                intent.putExtra("time_in", data_json.getString("time_in"));
                                intent.putExtra("weight_out", data_json.getString("weight_out"));
                                intent.putExtra("weight_machine_out", data_json.getString("weight_machine_out"));

                                intent.putExtra("date_out", data_json.getString("date_out"));
                                intent.putExtra("time_out", data_json.getString("time_out"));
                                intent.putExtra("weight_net", data_json.getString("weight_net"));
                                intent.putExtra("percent_mois", data_json.getString("percent_mois"));

                                intent.putExtra("store_id", data_json.getString("store_id"));
                                intent.putExtra("product_type_id", data_json.getString("product_type_id"));
                                intent.putExtra("product_type_name", data_json.getString("product_type_name"));

                                // The additional product types arrive as id/name pairs. They are
                                // kept in server order as ArrayDataProductType objects and
                                // serialized further down.
                                JSONArray jsonArray = data_json.getJSONArray("array_product_other");
                                ArrayList<ArrayDataProductType> arrayDataProductTypes = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_data = jsonArray.getJSONObject(i);
                                    String id = json_data.getString("id");
                                    String name = json_data.getString("name");
                                    arrayDataProductTypes.add(new ArrayDataProductType(id, name));
                                }

                                intent.putExtra("branch_id", data_json.getString("branch_id"));
                                intent.putExtra("branch_name", data_json.getString("branch_name"));
                                intent.putExtra("impurity_type", data_json.getString("impurity_type"));
                                intent.putExtra("inspection_type", data_json.getString("inspection_type"));
                                intent.putExtra("comment", data_json.getString("comment"));
                                intent.putExtra("log_status", data_json.getString("log_status"));

                                intent.putExtra("head_id", data_json.getString("head_id"));
                                intent.putExtra("fac_type", data_json.getString("fac_type"));
                                intent.putExtra("check_date", data_json.getString("check_date"));
                                intent.putExtra("check_time", data_json.getString("check_time"));
                                intent.putExtra("check_user", data_json.getString("check_user"));
                                intent.putExtra("type_car", data_json.getString("type_car"));
                                intent.putExtra("driver_name", data_json.getString("driver_name"));
                                intent.putExtra("approve_name", data_json.getString("approve_name"));

                                intent.putExtra("check_co", data_json.getString("check_co"));
                                intent.putExtra("reference_do1", data_json.getString("reference_do1"));
                                intent.putExtra("reference_do2", data_json.getString("reference_do2"));

                                // The impurity value is read with getDouble, which also accepts a
                                // numeric string such as "2.5". A non-numeric value throws and
                                // aborts the whole edit launch.
                                JSONArray jsonArrayImpurity = data_json.getJSONArray("array_impurity");
                                ArrayList<ArrayDataImpurityQWS> dataImpurityQWS = new ArrayList<>();
                                for (int i = 0; i < jsonArrayImpurity.length(); i++) {
                                    JSONObject json_data = jsonArrayImpurity.getJSONObject(i);
                                    String id = json_data.getString("id");
                                    String name = json_data.getString("name");
                                    double value = json_data.getDouble("value");
                                    String unit_name = json_data.getString("unit_name");
                                    dataImpurityQWS.add(new ArrayDataImpurityQWS(id, name, value, unit_name));
                                }

                                ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
                                ArrayList<ArrayFileInspection> arrayFileInspections = new ArrayList<>();
                                ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts = new ArrayList<>();
                                ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos = new ArrayList<>();
                                // Files are sorted into four lists by file_type: "2" is
                                // inspection, "3" is product inspection, "4" is reference DO, and
                                // every other value, unknown ones included, goes to the impurity
                                // list with its impurity id and name. In each constructor,
                                // file_name fills both name arguments and file_seq fills both
                                // sequence arguments.
                                JSONArray jsonArrayFile = data_json.getJSONArray("array_file");
                                for (int i = 0; i < jsonArrayFile.length(); i++) {
                                    JSONObject json_data = jsonArrayFile.getJSONObject(i);
                                    String file_seq = json_data.getString("file_seq");
                                    String file_path = json_data.getString("file_path");
                                    String file_name = json_data.getString("file_name");
                                    String file_name_real = json_data.getString("file_name_real");
                                    String file_remark = json_data.getString("file_remark");
                                    String file_type = json_data.getString("file_type");
                                    String impurity_id = json_data.getString("impurity_id");
                                    String impurity_name = json_data.getString("impurity_name");

                                    if (file_type.equals("2")) {
                                        arrayFileInspections.add(new ArrayFileInspection(
                                                file_seq,
                                                file_path,
                                                file_name,
                                                file_name,
                                                file_remark,
                                                file_seq));
                                    } else {
                                        if (file_type.equals("3")) {
                                            arrayFileInspecProducts.add(new ArrayFileInspecProduct(
                                                    file_seq,
                                                    file_path,
                                                    file_name,
                                                    file_name,
                                                    file_remark,
                                                    file_seq));
                                        } else {
                                            if (file_type.equals("4")) {
                                                arrayFileReferenceDos.add(new ArrayFileReferenceDo(
                                                        file_seq,
                                                        file_path,
                                                        file_name,
                                                        file_name,
                                                        file_remark,
                                                        file_seq));
                                            } else {
                                                arrayFileImpurities.add(new ArrayFileImpurity(
                                                        file_seq,
                                                        file_path,
                                                        file_name,
                                                        file_name,
                                                        file_remark,
                                                        file_seq,
                                                        impurity_id,
                                                        impurity_name));
                                            }
                                        }
                                    }
                                }

                                // The recorded inspection answers are passed as a flat list of
                                // child_id, value and comment triples. These are the same triples
                                // DetailInspection matches against the config tree.
                                ArrayList<ArrayDataInspectionCar> arrayDataInspectionCars = new ArrayList<>();
                                JSONArray jsonArrayInspectionCar = data_json.getJSONArray("array_inspection");
                                for (int i = 0; i < jsonArrayInspectionCar.length(); i++) {
                                    JSONObject object = jsonArrayInspectionCar.getJSONObject(i);
                                    String child_id = object.getString("child_id");
                                    String value = object.getString("value");
                                    String comment = object.getString("comment");
                                    arrayDataInspectionCars.add(new ArrayDataInspectionCar(child_id, value, comment));
                                }

                                // Gson turns each list into a JSON String so it can travel as an
                                // Intent extra. The form must parse each one back into the same
                                // element type.
                                Gson gson = new Gson();
                                String jsonImpurity = gson.toJson(dataImpurityQWS);
                                String jsonFileImpurity = gson.toJson(arrayFileImpurities);
                                String jsonFileInspection = gson.toJson(arrayFileInspections);
                                String jsonDataInspectionCar = gson.toJson(arrayDataInspectionCars);

                                String jsonFileInspecProduct = gson.toJson(arrayFileInspecProducts);
                                String jsonFileReferenceDo = gson.toJson(arrayFileReferenceDos);

                                String jsonProductType = gson.toJson(arrayDataProductTypes);

                                // Each list is stored under a fixed key such as arrayImpurityQWS,
                                // and the form must read it under that same key. Putting the same
                                // key twice keeps only the later value.
                                intent.putExtra("arrayImpurityQWS", jsonImpurity);
                                intent.putExtra("arrayFileImpurities", jsonFileImpurity);

                                intent.putExtra("arrayFileInspections", jsonFileInspection);
                                intent.putExtra("arrayDataInspectionCars", jsonDataInspectionCar);

                                intent.putExtra("arrayFileImpurities", jsonFileImpurity);

                                intent.putExtra("arrayFileInspecProducts", jsonFileInspecProduct);
                                intent.putExtra("arrayFileReferenceDos", jsonFileReferenceDo);

                                intent.putExtra("arrayDataProductTypes", jsonProductType);

                                // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity
                                // is called on a context that is not an Activity. The adapter's
                                // context may be any Context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                // A code other than 1 means the record was not found. The user
                                // gets an info toast and no form opens.
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", data.getWeighing_number());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the shared spinner and then posts GetDetailImpurityReceiveQWS to the handler's thread,
     * the same sequence as the other Load… methods.
     */
    private void LoadGetDetailImpurityReceiveQWS(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDetailImpurityReceiveQWS(holder, view, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the record's branch_id along with doc_no. Unlike GetItemDataReceiveQWS, every entry in
     * array_file becomes an impurity file whatever its file_type. The two lists are handed to
     * ShowDialogDetailImpurity only on code 1.
     */
    final void GetDetailImpurityReceiveQWS(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://qws-api.example/application/sql_qws.php?mode=GetDetailImpurityReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject data_json = new JSONObject(response);
                            if (data_json.getInt("code") == 1) {
                                ArrayList<ArrayDataImpurityQWS> dataImpurityQWS = new ArrayList<>();
                                JSONArray jsonArrayImpurity = data_json.getJSONArray("array_impurity");
                                for (int i = 0; i < jsonArrayImpurity.length(); i++) {
                                    JSONObject json_data = jsonArrayImpurity.getJSONObject(i);
                                    String id = json_data.getString("id");
                                    String name = json_data.getString("name");
                                    double value = json_data.getDouble("value");
                                    String unit_name = json_data.getString("unit_name");
                                    dataImpurityQWS.add(new ArrayDataImpurityQWS(id, name, value, unit_name));
                                }

                                ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
                                JSONArray jsonArrayFile = data_json.getJSONArray("array_file");
                                for (int i = 0; i < jsonArrayFile.length(); i++) {
                                    JSONObject json_data = jsonArrayFile.getJSONObject(i);
                                    String file_seq = json_data.getString("file_seq");
                                    String file_path = json_data.getString("file_path");
                                    String file_name = json_data.getString("file_name");
                                    String file_name_real = json_data.getString("file_name_real");
                                    String file_remark = json_data.getString("file_remark");
                                    String file_type = json_data.getString("file_type");
                                    String impurity_id = json_data.getString("impurity_id");
                                    String impurity_name = json_data.getString("impurity_name");

                                    arrayFileImpurities.add(new ArrayFileImpurity(
                                            file_seq,
                                            file_path,
                                            file_name,
                                            file_name,
                                            file_remark,
                                            file_seq,
                                            impurity_id,
                                            impurity_name));

                                }

                                // Opened only after both arrays parsed without error. Empty arrays
                                // still open the dialog, which then leaves the matching list
                                // blank.
                                ShowDialogDetailImpurity(holder, view, dataImpurityQWS, arrayFileImpurities);

                            } else {
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", data.getWeighing_number());
                params.put("branch_id", data.getBranch_id());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Same spinner-then-post sequence. DetailInspection runs on the handler's thread once the
     * spinner is visible.
     */
    private void LoadDetailInspection(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DetailInspection(holder, view, data);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a three-level checklist from the reply: main nodes, each with array_head nodes, each
     * with array_item nodes. Every node is annotated with its recorded answer by matching
     * child_id. The four fields are replaced with empty lists before the request is queued, so the
     * dialog never shows nodes from an earlier fetch.
     */
    final void DetailInspection(MyViewHolder holder, View view, ArrayDataReceiveQWS data) {
        arrayConfigInspectionMains = new ArrayList<>();
        arrayConfigInspectionHeads = new ArrayList<>();
        arrayConfigInspectionItems = new ArrayList<>();
        arrayCarTypeQWS = new ArrayList<>();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://qws-api.example/application/sql_qws.php?mode=GetConfigInspection",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject data_json = new JSONObject(response);
                            if (data_json.getInt("code") == 1) {

                                // Header values for the dialog. fac_type chooses the facility
                                // label, and type_car is an id that is resolved to a name through
                                // array_car_type.
                                String fac_type = data_json.getString("fac_type");
                                String check_date = data_json.getString("check_date");
                                String check_time = data_json.getString("check_time");
                                String type_car = data_json.getString("type_car");
                                String driver_name = data_json.getString("driver_name");
                                String approve_name = data_json.getString("approve_name");
                                String html_user = data_json.getString("html_user");

                                // Fills the car-type field that ShowDialogInspectionCar searches,
                                // matching each entry's id against the type_car value read above.
                                JSONArray arrayCarType = data_json.getJSONArray("array_car_type");
                                for (int j = 0; j < arrayCarType.length(); j++) {
                                    JSONObject json_data_car = arrayCarType.getJSONObject(j);
                                    String car_id = json_data_car.getString("id");
                                    String car_name = json_data_car.getString("name");
                                    String car_size = json_data_car.getString("size");

                                    arrayCarTypeQWS.add(new ArrayCarTypeQWS(car_id, car_name, car_size));
                                }

                                // The recorded answers, keyed by child_id. The config loops below
                                // search this list once per node, taking the first match.
                                ArrayList<ArrayDataInspectionCar> arrayDataInspectionCars = new ArrayList<>();
                                JSONArray jsonArrayInspectionCar = data_json.getJSONArray("array_inspection");
                                for (int i = 0; i < jsonArrayInspectionCar.length(); i++) {
                                    JSONObject object = jsonArrayInspectionCar.getJSONObject(i);
                                    String child_id = object.getString("child_id");
                                    String value = object.getString("value");
                                    String comment = object.getString("comment");
                                    arrayDataInspectionCars.add(new ArrayDataInspectionCar(child_id, value, comment));
                                }

                                // array_main is the top of the tree. Each main node carries its
                                // own array_head, and each head carries its own array_item.
                                JSONArray array_main = data_json.getJSONArray("array_main");
                                for (int x = 0; x < array_main.length(); x++) {
                                    JSONObject json_data_main = array_main.getJSONObject(x);
                                    String child_id_main = json_data_main.getString("child_id");
                                    String parent_id_main = json_data_main.getString("parent_id");
                                    String node_name_th_main = json_data_main.getString("node_name_th");
                                    String node_name_en_main = json_data_main.getString("node_name_en");
                                    String node_title_type_main = json_data_main.getString("node_title_type");
                                    String node_check_limit_main = json_data_main.getString("node_check_limit");
                                    String node_check_value_main = json_data_main.getString("node_check_value");
                                    String node_check_select_main = json_data_main.getString("node_check_select");
                                    String node_comment_main = json_data_main.getString("node_comment");
                                    String freetxt_1_main = json_data_main.getString("freetxt_1");

                                    // These stay empty when no recorded answer has this node's
                                    // child_id, so an unanswered node is passed on with empty
                                    // check, comment and select values.
                                    String check_select_main = "";
                                    String check_main = "";
                                    String comment_main = "";

                                    for (int y = 0; y < arrayDataInspectionCars.size(); y++) {
                                        ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(y);
                                        if (inspectionCar.getChild_id().equals(child_id_main)) {
                                            // The select flag becomes "1" only when the node is
                                            // configured as selectable (node_check_select "1") and
                                            // an answer for it exists. The answer's check and
                                            // comment are copied either way.
                                            if (node_check_select_main.equals("1")) {
                                                check_select_main = "1";
                                            }
                                            check_main = inspectionCar.getCheck();
                                            comment_main = inspectionCar.getComment();
                                            break;
                                        }
                                    }

                                    // A new list is assigned for each main node instead of
                                    // clearing the old one. The previous list has already been
                                    // handed to the previous main node's constructor, and clearing
                                    // it would empty that node's heads.
                                    arrayConfigInspectionHeads = new ArrayList<>();

                                    JSONArray array_head = json_data_main.getJSONArray("array_head");
                                    for (int i = 0; i < array_head.length(); i++) {
                                        JSONObject json_data_head = array_head.getJSONObject(i);
                                        String child_id_head = json_data_head.getString("child_id");
                                        String parent_id_head = json_data_head.getString("parent_id");
                                        String node_name_th_head = json_data_head.getString("node_name_th");
                                        String node_name_en_head = json_data_head.getString("node_name_en");
                                        String node_title_type_head = json_data_head.getString("node_title_type");
                                        String node_check_limit_head = json_data_head.getString("node_check_limit");
                                        String node_check_value_head = json_data_head.getString("node_check_value");
                                        String node_check_select_head = json_data_head.getString("node_check_select");
                                        String node_comment_head = json_data_head.getString("node_comment");
                                        String freetxt_1_head = json_data_head.getString("freetxt_1");

                                        String check_head = "";
                                        String comment_head = "";

                                        for (int h = 0; h < arrayDataInspectionCars.size(); h++) {
                                            ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(h);
                                            if (inspectionCar.getChild_id().equals(child_id_head)) {
                                                // a selected head marks its main node as selected
                                                if (node_check_select_head.equals("1")) {
                                                    check_select_main = "1";
                                                }
                                                check_head = inspectionCar.getCheck();
                                                comment_head = inspectionCar.getComment();
                                                break;
                                            }
                                        }

                                        // Fresh list per head, for the same reason as the per-main
                                        // head list: each ArrayConfigInspectionHead keeps the item
                                        // list passed to it.
                                        arrayConfigInspectionItems = new ArrayList<>();

                                        JSONArray array_item = json_data_head.getJSONArray("array_item");
                                        for (int j = 0; j < array_item.length(); j++) {
                                            JSONObject json_data = array_item.getJSONObject(j);
                                            String child_id = json_data.getString("child_id");
                                            String parent_id = json_data.getString("parent_id");
                                            String node_name_th = json_data.getString("node_name_th");
                                            String node_name_en = json_data.getString("node_name_en");
                                            String node_title_type = json_data.getString("node_title_type");
                                            String node_check_limit = json_data.getString("node_check_limit");
                                            String node_check_value = json_data.getString("node_check_value");
                                            String node_check_select = json_data.getString("node_check_select");
                                            String node_comment = json_data.getString("node_comment");
                                            String freetxt_1 = json_data.getString("freetxt_1");

                                            String check_select = "";
                                            String check = "";
                                            String comment = "";

                                            // Items follow the main-node rule. check_select is "1"
                                            // only for a selectable item with a matching answer,
                                            // and otherwise both the answer fields and the flag
                                            // stay empty.
                                            for (int k = 0; k < arrayDataInspectionCars.size(); k++) {
                                                ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(k);
                                                if (inspectionCar.getChild_id().equals(child_id)) {
                                                    if (node_check_select.equals("1")) {
                                                        check_select = "1";
                                                    }
                                                    check = inspectionCar.getCheck();
                                                    comment = inspectionCar.getComment();
                                                    break;
                                                }
                                            }

                                            arrayConfigInspectionItems.add(new ArrayConfigInspectionItem(
                                                    child_id,
                                                    parent_id,
                                                    node_name_th,
                                                    node_name_en,
                                                    node_title_type,
                                                    node_check_limit,
                                                    node_check_value,
                                                    node_check_select,
                                                    node_comment,
                                                    check_select,
                                                    check,
                                                    comment,
                                                    freetxt_1));

                                        }

                                        // Heads get an empty string as their check-select
                                        // argument. A selected head instead raises its main node's
                                        // check_select_main, as done in the lookup above.
                                        arrayConfigInspectionHeads.add(new ArrayConfigInspectionHead(
                                                child_id_head,
                                                parent_id_head,
                                                node_name_th_head,
                                                node_name_en_head,
                                                node_title_type_head,
                                                node_check_limit_head,
                                                node_check_value_head,
                                                node_check_select_head,
                                                node_comment_head,
                                                "",
                                                check_head,
                                                comment_head,
                                                freetxt_1_head,
                                                arrayConfigInspectionItems));
                                    }

                                    // The main node is built only after all its heads are
                                    // processed, so check_select_main includes any head-level
                                    // match. For example, an unanswered main with one answered
                                    // head whose node_check_select is "1" ends with check_select
                                    // "1".
                                    arrayConfigInspectionMains.add(new ArrayConfigInspectionMain(
                                            child_id_main,
                                            parent_id_main,
                                            node_name_th_main,
                                            node_name_en_main,
                                            node_title_type_main,
                                            node_check_limit_main,
                                            node_check_value_main,
                                            node_check_select_main,
                                            node_comment_main,
                                            check_select_main,
                                            check_main,
                                            comment_main,
                                            freetxt_1_main,
                                            arrayConfigInspectionHeads));

                                }

                                // The dialog takes the header values as arguments but reads the
                                // tree and the car types from the fields filled above. It must
                                // therefore be called after this parse.
                                ShowDialogInspectionCar(holder, view, data, type_car, fac_type, check_date, check_time, driver_name, approve_name, html_user);

                            } else {
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // inspection_type comes from the row's record and goes with the weighing number,
                // so the server can pick the matching config.
                params.put("doc_no", data.getWeighing_number());
                params.put("inspection_type", data.getInspection_type());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * The row count is the current size of the shared list, and it drops after each removing
     * cancel.
     */
    @Override
    public int getItemCount() {
        return arrayDataReceiveQWSs.size();
    }

    /**
     * file_type is passed through unchanged from the row listener ("2", "3" or "4") to
     * GetFileDataReceiveQWS, which uses it both as a request parameter and to choose the dialog.
     */
    private void LoadGetFileDataReceiveQWS(View view, MyViewHolder holder, ArrayDataReceiveQWS data, String file_type) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetFileDataReceiveQWS(holder, view, data, file_type);
                    }
                });
            }
        }).start();
    }

    /**
     * The four lists are created once per call and captured by the listener, so each request fills
     * its own lists.
     */
    final void GetFileDataReceiveQWS(MyViewHolder holder, View view, ArrayDataReceiveQWS data, String file_type) {
        ArrayList<ArrayFileInspection> arrayFileInspections = new ArrayList<>();
        ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts = new ArrayList<>();
        ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos = new ArrayList<>();
        ArrayList<ArrayDataProductType> arrayDataProductTypes = new ArrayList<>();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://qws-api.example/application/sql_qws.php?mode=GetFileDataReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject data_json = new JSONObject(response);
                            if (data_json.getInt("code") == 1) {
                                // product_type_name and the array_product_other list reach only
                                // the type "3" dialog. The other file types parse them but do not
                                // show them.
                                String product_type_id = data_json.getString("product_type_id");
                                String product_type_name = data_json.getString("product_type_name");

                                JSONArray jsonArrayType = data_json.getJSONArray("array_product_other");
                                for (int i = 0; i < jsonArrayType.length(); i++) {
                                    JSONObject json_data = jsonArrayType.getJSONObject(i);
                                    String id = json_data.getString("id");
                                    String name = json_data.getString("name");
                                    arrayDataProductTypes.add(new ArrayDataProductType(id, name));
                                }

                                // Inside this loop, file_type is each entry's own type and shadows
                                // the method parameter. After the loop, the name again means the
                                // requested type. Entries whose type is not "2", "3" or "4" are
                                // dropped here, unlike in GetItemDataReceiveQWS.
                                JSONArray jsonArrayFile = data_json.getJSONArray("array_file");
                                for (int i = 0; i < jsonArrayFile.length(); i++) {
                                    JSONObject json_data = jsonArrayFile.getJSONObject(i);
                                    String file_seq = json_data.getString("file_seq");
                                    String file_path = json_data.getString("file_path");
                                    String file_name = json_data.getString("file_name");
                                    String file_name_real = json_data.getString("file_name_real");
                                    String file_remark = json_data.getString("file_remark");
                                    String file_type = json_data.getString("file_type");
                                    String impurity_id = json_data.getString("impurity_id");
                                    String impurity_name = json_data.getString("impurity_name");

                                    if (file_type.equals("2")) {
                                        arrayFileInspections.add(new ArrayFileInspection(
                                                file_seq,
                                                file_path,
                                                file_name,
                                                file_name,
                                                file_remark,
                                                file_seq));
                                    } else {
                                        if (file_type.equals("3")) {
                                            arrayFileInspecProducts.add(new ArrayFileInspecProduct(
                                                    file_seq,
                                                    file_path,
                                                    file_name,
                                                    file_name,
                                                    file_remark,
                                                    file_seq));
                                        } else {
                                            if (file_type.equals("4")) {
                                                arrayFileReferenceDos.add(new ArrayFileReferenceDo(
                                                        file_seq,
                                                        file_path,
                                                        file_name,
                                                        file_name,
                                                        file_remark,
                                                        file_seq));
                                            }
                                        }
                                    }

                                }

                                // The dialog is chosen by the requested type, not by what the
                                // server returned. A type "2" request that came back with only
                                // type "3" files opens the inspection dialog with an empty list,
                                // and a type outside "2"–"4" opens nothing.
                                if (file_type.equals("2")) {
                                    ShowDialogImageInspectionCar(holder, view, arrayFileInspections);
                                } else {
                                    if (file_type.equals("3")) {
                                        ShowDialogImageInspecProduct(holder, view, arrayFileInspecProducts, arrayDataProductTypes, product_type_name);
                                    }
                                }

                                if (file_type.equals("4")) {
                                    ShowDialogImageReferenceDo(holder, view, arrayFileReferenceDos);
                                }

                            } else {
                                TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", data.getWeighing_number());
                params.put("file_type", file_type);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Looks up each row view once when the holder is created. onBindViewHolder then sets text,
     * colors and visibility on these cached references for each record it binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * textNumRow here is the per-row 1-based number, distinct from the adapter's screen-level
         * count label of the same name.
         */
        public TextView textWeighingNumber, textCarNumber, textCustomerName, textTypeCar, textPercentMois, textStoreName, textStatusName, textNumRow, textDateIn, textTimeIn;
        public MaterialRippleLayout edit, delete;

        public View viewEdit;
        public LinearLayout LayoutAction, LayoutAlert;

        public TextView textImpurity, textInspection, textReferenceDo, textInspecProduct;
        public MaterialRippleLayout viewInspecProduct, viewImpurity, viewInspection, viewImageInspection, viewReferenceDo;
        public TextView textFileReferenceDo;


        public MyViewHolder(View itemView) {
            super(itemView);

            textWeighingNumber = itemView.findViewById(R.id.weighing_number);
            textCarNumber = itemView.findViewById(R.id.car_number);
            textCustomerName = itemView.findViewById(R.id.customer_name);
            textTypeCar = itemView.findViewById(R.id.type_car);
            textPercentMois = itemView.findViewById(R.id.percent_mois);
            textStoreName = itemView.findViewById(R.id.store_name);
            textStatusName = itemView.findViewById(R.id.status_name);
            textNumRow = itemView.findViewById(R.id.num_row);
            textDateIn = itemView.findViewById(R.id.date_in);
            textTimeIn = itemView.findViewById(R.id.time_in);

            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);

            viewEdit = itemView.findViewById(R.id.view_edit);
            LayoutAction = itemView.findViewById(R.id.layout_action);
            LayoutAlert = itemView.findViewById(R.id.layout_alert);

            textImpurity = itemView.findViewById(R.id.impurity);
            textInspection = itemView.findViewById(R.id.inspection);
            textReferenceDo = itemView.findViewById(R.id.reference_do);
            textInspecProduct = itemView.findViewById(R.id.inspec_product);

            viewInspecProduct = itemView.findViewById(R.id.view_inspec_product);
            viewImpurity = itemView.findViewById(R.id.view_impurity);
            viewInspection = itemView.findViewById(R.id.view_inspection);
            viewImageInspection = itemView.findViewById(R.id.view_image_inspection);
            viewReferenceDo = itemView.findViewById(R.id.view_reference_do);

            textFileReferenceDo = itemView.findViewById(R.id.text_file_reference_do);
        }
    }

    /**
     * layout_type1 is hidden every time. Impurity values go into a two-column vertical grid and
     * impurity photos into a horizontal strip. A list that arrives empty gets no layout manager or
     * adapter, so its RecyclerView draws nothing.
     */
    private void ShowDialogDetailImpurity(MyViewHolder holder, View view,
                                          ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS,
                                          ArrayList<ArrayFileImpurity> arrayFileImpurities) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_impurity_qws);
        dialog.setCancelable(true);

        // The window background is made transparent so only the content layout's own background
        // shows. The copied attributes are then widened to MATCH_PARENT while the height wraps the
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        LinearLayout layout_type1 = dialog.findViewById(R.id.layout_type1);

        RecyclerView list_impurity = dialog.findViewById(R.id.list_impurity);
        list_impurity.setItemAnimator(new DefaultItemAnimator());
        list_impurity.setHasFixedSize(false);
        list_impurity.setNestedScrollingEnabled(false);

        RecyclerView list_image = dialog.findViewById(R.id.list_image);
        list_image.setItemAnimator(new DefaultItemAnimator());
        list_image.setHasFixedSize(false);
        list_image.setNestedScrollingEnabled(false);

        layout_type1.setVisibility(View.GONE);

        // The recycled-view pool is cleared before the new layout manager and adapter are
        // attached, so no views pooled under an earlier adapter are reused.
        if (arrayDataImpurityQWS.size() != 0) {
            list_impurity.getRecycledViewPool().clear();
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            list_impurity.setLayoutManager(manager);
            list_impurity.setAdapter(new MyAdapterViewDetailImpurity(context, arrayDataImpurityQWS));
            list_impurity.invalidate();
        }

        if (arrayFileImpurities.size() != 0) {
            RecyclerView.LayoutManager manager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            manager2.setAutoMeasureEnabled(true);
            list_image.getRecycledViewPool().clear();
            list_image.setLayoutManager(manager2);
            list_image.setAdapter(new MyAdapterViewFileImpurities(arrayFileImpurities, context));
            list_image.invalidate();
        }

        // Closing goes only through this button or, since the dialog is cancelable, through back
        // or an outside tap.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Shows the inspection images in a vertical grid of 4 columns on tablets and 3 otherwise, as
     * decided by CustomApplication.isTablet. An empty list hides the listing and shows the alert
     * text instead.
     */
    private void ShowDialogImageInspectionCar(MyViewHolder holder, View view,
                                              ArrayList<ArrayFileInspection> arrayFileInspections) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_inspection_car);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        LinearLayout layout_listing = dialog.findViewById(R.id.layout_listing);
        TextView text_alert = dialog.findViewById(R.id.text_alert);

        RecyclerView list_image = dialog.findViewById(R.id.list_image);
        list_image.setItemAnimator(new DefaultItemAnimator());
        list_image.setHasFixedSize(false);
        list_image.setNestedScrollingEnabled(false);

        if (arrayFileInspections.size() != 0) {
            layout_listing.setVisibility(View.VISIBLE);
            text_alert.setVisibility(View.GONE);
            list_image.getRecycledViewPool().clear();
            GridLayoutManager manager2;
            if (CustomApplication.isTablet(context)) {
                manager2 = new GridLayoutManager(context, 4);
            } else {
                manager2 = new GridLayoutManager(context, 3);
            }
            manager2.setOrientation(RecyclerView.VERTICAL);
            manager2.setAutoMeasureEnabled(true);
            list_image.setLayoutManager(manager2);
            list_image.setAdapter(new MyAdapterFileInspectionDetail(arrayFileInspections, context));
            list_image.invalidate();
        } else {
            layout_listing.setVisibility(View.GONE);
            text_alert.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills a full-screen dialog. The row's own fields come from data, the header values are
     * passed in, and the checklist tree and car types are read from the fields DetailInspection
     * filled just before.
     */
    private void ShowDialogInspectionCar(final MyViewHolder holder, View view, ArrayDataReceiveQWS data, String type_car_id,
                                         String fac_type, String check_date, String check_time,
                                         String driver_name, String approve_name, String html_user) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_inspection_car);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the image dialogs, the height is MATCH_PARENT, so the checklist fills the screen
        // instead of wrapping its content.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        AppCompatButton confirm = dialog.findViewById(R.id.btn_cancel);

        RecyclerView list_data = dialog.findViewById(R.id.list_data);
        list_data.setItemAnimator(new DefaultItemAnimator());
        list_data.setHasFixedSize(false);
        list_data.setNestedScrollingEnabled(false);

        TextView branch_name = dialog.findViewById(R.id.branch_name);
        TextView car_number = dialog.findViewById(R.id.car_number);
        TextView date_in = dialog.findViewById(R.id.date_in);
        TextView time_in = dialog.findViewById(R.id.time_in);
        TextView name_user = dialog.findViewById(R.id.name_user);
        TextView date_time_check = dialog.findViewById(R.id.date_time_check);
        TextView inspection_name1 = dialog.findViewById(R.id.inspection_name1);
        TextView inspection_name2 = dialog.findViewById(R.id.inspection_name2);
        TextView type_car = dialog.findViewById(R.id.type_car);
        TextView name_driver = dialog.findViewById(R.id.name_driver);
        TextView name_approve = dialog.findViewById(R.id.name_approve);

        // The car name stays "-" unless an entry's id equals type_car_id, and the first match
        // wins. An empty car-type list also leaves "-".
        String car = "-";
        if (arrayCarTypeQWS.size() != 0) {
            for (int i = 0; i < arrayCarTypeQWS.size(); i++) {
                ArrayCarTypeQWS data_json = arrayCarTypeQWS.get(i);
                if (type_car_id.equals(data_json.getId())) {
                    car = data_json.getName();
                    break;
                }
            }
        }

        type_car.setText(car);

        CharSequence spanned;
        // An empty html_user shows "-" followed by a newline. Otherwise it is parsed as HTML:
        // Android N and later use FROM_HTML_MODE_LEGACY, and older releases use the one-argument
        // fromHtml, which exists there.
        if (html_user.length() == 0) {
            spanned = "-\n";
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(html_user, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(html_user);
            }
        }
        name_user.setText(spanned);

        branch_name.setText(data.getBranch_name());

        String fac_type_text;

        // Only fac_type "1" gets the first label, and any other value gets the second. The same
        // label is written into both inspection name views.
        if (fac_type.equals("1")) {
            fac_type_text = "ต้นทาง";
        } else {
            fac_type_text = "ปลายทาง";
        }

        inspection_name1.setText(fac_type_text);
        inspection_name2.setText(fac_type_text);

        // Date, time and car number come from the row's record rather than the response. Each
        // falls back to "-" when empty, and the date passes through CustomApplication.dateThai.
        if (data.getDate_in().length() != 0) {
            String dateThai = CustomApplication.dateThai(data.getDate_in());
            date_in.setText(dateThai);
        } else {
            date_in.setText("-");
        }

        if (data.getTime_in().length() != 0) {
            time_in.setText(data.getTime_in() + " น.");
        } else {
            time_in.setText("-");
        }

        if (data.getCar_number().length() != 0) {
            car_number.setText(data.getCar_number());
        } else {
            car_number.setText("-");
        }

        // An empty check date or time becomes an empty string, and the two are joined with a
        // space. An empty date with time "10:30" shows " 10:30", and both empty show a single
        // space.
        String date = "";
        if (check_date.length() != 0) {
            date = CustomApplication.dateThai(check_date);
        }

        String time = "";
        if (check_time.length() != 0) {
            time = check_time;
        }

        // An empty driver or approver name leaves whatever text the layout defines for that view.
        if (driver_name.length() != 0) {
            name_driver.setText(driver_name);
        }

        if (approve_name.length() != 0) {
            name_approve.setText(approve_name);
        }

        date_time_check.setText(date + " " + time);


        // The checklist adapter is attached only when at least one main node was parsed. Otherwise
        // the list stays blank.
        if (arrayConfigInspectionMains.size() != 0) {
            list_data.getRecycledViewPool().clear();
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
            manager.setAutoMeasureEnabled(true);
            list_data.setLayoutManager(manager);
            list_data.setAdapter(new MyAdapterListDetailInspectionMain(context, arrayConfigInspectionMains));
            list_data.invalidate();
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the product type, the additional product types and the product images. The alert
     * replaces the whole listing only when all three are empty.
     */
    private void ShowDialogImageInspecProduct(MyViewHolder holder, View view,
                                              ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts,
                                              ArrayList<ArrayDataProductType> arrayDataProductTypes,
                                              String product_type_name) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_inspec_product);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        TextView product_type_name_view = dialog.findViewById(R.id.product_type_name);
        TextView product_type_other = dialog.findViewById(R.id.product_type_other);
        TextView no_file = dialog.findViewById(R.id.no_file);
        LinearLayout layout_listing = dialog.findViewById(R.id.layout_listing);
        TextView text_alert = dialog.findViewById(R.id.text_alert);

        // A missing product type name shows the red placeholder label instead of an empty field.
        if (product_type_name.length() > 0) {
            product_type_name_view.setText(product_type_name);
        } else {
            product_type_name_view.setTextColor(context.getResources().getColor(R.color.Red));
            product_type_name_view.setText("ไม่ได้ระบุ");
        }

        // Names are joined in list order with " , " between them, so types named A, B and C give
        // "A , B , C". An empty list shows the red placeholder label instead.
        String product_other = "";
        if (arrayDataProductTypes.size() > 0) {
            for (int i = 0; i < arrayDataProductTypes.size(); i++) {
                ArrayDataProductType type = arrayDataProductTypes.get(i);
                if (product_other.length() == 0) {
                    product_other = type.getName();
                } else {
                    product_other = product_other + " , " + type.getName();
                }
            }
            product_type_other.setText(product_other);
        } else {
            product_type_other.setTextColor(context.getResources().getColor(R.color.Red));
            product_type_other.setText("ไม่ได้ระบุ");
        }

        RecyclerView list_image = dialog.findViewById(R.id.list_image);
        list_image.setItemAnimator(new DefaultItemAnimator());
        list_image.setHasFixedSize(false);
        list_image.setNestedScrollingEnabled(false);

        // The no-file label is shown or hidden on its own. The listing can still appear without
        // images when only the type names are present.
        if (arrayFileInspecProducts.size() != 0) {
            no_file.setVisibility(View.GONE);
            list_image.getRecycledViewPool().clear();
            GridLayoutManager manager2;
            if (CustomApplication.isTablet(context)) {
                manager2 = new GridLayoutManager(context, 4);
            } else {
                manager2 = new GridLayoutManager(context, 3);
            }
            manager2.setOrientation(RecyclerView.VERTICAL);
            manager2.setAutoMeasureEnabled(true);
            list_image.setLayoutManager(manager2);
            list_image.setAdapter(new MyAdapterFileInspecProductDetail(arrayFileInspecProducts, context));
            list_image.invalidate();
        } else {
            no_file.setVisibility(View.VISIBLE);
        }

        // All three must be empty to show the alert. Any one of a type name, an additional type or
        // an image keeps the listing visible.
        if (product_type_name.length() == 0 && product_other.length() == 0 && arrayFileInspecProducts.size() == 0) {
            text_alert.setVisibility(View.VISIBLE);
            layout_listing.setVisibility(View.GONE);
        } else {
            layout_listing.setVisibility(View.VISIBLE);
            text_alert.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same grid as the inspection-image dialog, 4 columns on tablets and 3 otherwise, filled with
     * reference DO files. An empty list shows the alert text.
     */
    private void ShowDialogImageReferenceDo(MyViewHolder holder, View view, ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_reference_do);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        LinearLayout layout_listing = dialog.findViewById(R.id.layout_listing);
        TextView text_alert = dialog.findViewById(R.id.text_alert);

        RecyclerView list_image = dialog.findViewById(R.id.list_image);
        list_image.setItemAnimator(new DefaultItemAnimator());
        list_image.setHasFixedSize(false);
        list_image.setNestedScrollingEnabled(false);

        if (arrayFileReferenceDos.size() != 0) {
            layout_listing.setVisibility(View.VISIBLE);
            text_alert.setVisibility(View.GONE);
            list_image.getRecycledViewPool().clear();
            GridLayoutManager manager2;
            if (CustomApplication.isTablet(context)) {
                manager2 = new GridLayoutManager(context, 4);
            } else {
                manager2 = new GridLayoutManager(context, 3);
            }
            manager2.setOrientation(RecyclerView.VERTICAL);
            manager2.setAutoMeasureEnabled(true);
            list_image.setLayoutManager(manager2);
            list_image.setAdapter(new MyAdapterFileReferenceDoDetail(arrayFileReferenceDos, context));
            list_image.invalidate();
        } else {
            layout_listing.setVisibility(View.GONE);
            text_alert.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Non-cancelable error alert built on the clicked view's root context. Only its confirm button
     * closes it.
     */
    private void ShowAlertFail(View v, String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setContentText(text);
        dialog.setConfirmText("ตกลง");
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }
}
