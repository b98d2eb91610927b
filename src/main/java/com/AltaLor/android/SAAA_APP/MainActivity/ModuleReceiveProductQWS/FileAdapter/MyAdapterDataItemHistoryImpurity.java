/*
 * Lists one date's impurity history entries as numbered rows, each with a detail button and, for
 * entries recorded by the logged-in user, a delete button. The constructor reads the user id and
 * token from the "LoginPreferences" shared preferences, and binding compares each entry's user
 * against that id. The detail button opens a dialog with type-1 fields, a two-column grid of
 * impurity data and a horizontal image strip. The delete button asks for confirmation, then
 * LoadDeleteData shows a spinner and, after a short delay, DeleteData posts the delete to the
 * server. When the server returns code 1 and the user confirms, the static
 * FragmentSearchLoadShip.statusDelete is set to "1" and the impurity dialog supplied by the owner
 * is closed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHistoryImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLoadShip;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterDataItemHistoryImpurity extends RecyclerView.Adapter<MyAdapterDataItemHistoryImpurity.MyViewHolder> {
    private Context context;
    private Dialog dialogImpurity;
    private ArrayList<ArrayHistoryImpurityQWS> arrayHistoryImpurityQWS;
    private SharedPreferences sp;
    /**
     * UserID and TOKEN default to "" when the preferences lack them; Language stays "th" and is
     * used only for the Volley error alert.
     */
    private String UserID,TOKEN,Language = "th";
    /**
     * Created by LoadDeleteData and dismissed in DeleteData's callbacks, so DeleteData must only
     * run after LoadDeleteData has set it.
     */
    private ProgressDialog progressDialog;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View viewTop;
        public TextView textTitle,textUserName,textDateTime;
        public BootstrapButton btnDetail,btnDelete;

        public MyViewHolder(View view) {
            super(view);
            viewTop = view.findViewById(R.id.view_top);
            textTitle = view.findViewById(R.id.num_row);
            textUserName = view.findViewById(R.id.user_name);
            textDateTime = view.findViewById(R.id.date_time);
            btnDetail = view.findViewById(R.id.btn_detail);
            btnDelete = view.findViewById(R.id.btn_delete);
        }

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history_impurity, parent, false);
        return new MyViewHolder(vListView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayHistoryImpurityQWS item = arrayHistoryImpurityQWS.get(position);
        String dateTH;
        // Rows are numbered from 1, so position 0 shows as 1 and position 4 as 5.
        int num_row = position+1;

        // Only the first row shows the top view, so position 0 is visible and position 3 is gone;
        // both branches are set because recycled holders keep the old visibility.
        if (num_row == 1){
            holder.viewTop.setVisibility(View.VISIBLE);
        }else{
            holder.viewTop.setVisibility(View.GONE);
        }
        // The delete button shows only for entries whose user equals the stored UserID, and
        // getImpurity_user must not return null. With no stored USERID, only entries with an empty
        // user qualify.
        if (!item.getImpurity_user().equals(UserID))
            holder.btnDelete.setVisibility(View.GONE);
        else
            holder.btnDelete.setVisibility(View.VISIBLE);

        holder.textTitle.setText("รอบที่ "+num_row);
        holder.textUserName.setText(item.getImpurity_user_name());
        // The raw date is shown first and is replaced below by the Thai-formatted date only when
        // it is non-empty; an empty date shows two spaces followed by the time.
        holder.textDateTime.setText(item.getImpurity_date()+"  "+item.getImpurity_time());
        if (item.getImpurity_date().length()!=0) {
            dateTH = CustomApplication.dateThai(item.getImpurity_date());
            holder.textDateTime.setText(dateTH+"  "+item.getImpurity_time());
        }

        // Listeners are reassigned on every bind so each click captures this row's item rather
        // than the item of a recycled row.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogDetailImpurity(holder,view,item);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog uses the root view's context instead of the adapter's stored
                // context.
                final SweetAlertDialog PgDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                PgDialog.setTitleText("ยืนยัน");
                PgDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                PgDialog.setCancelText("ยกเลิก");
                PgDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                PgDialog.showCancelButton(true);
                PgDialog.setConfirmText("ยืนยัน");
                // Confirm closes the prompt and starts the delete; cancel only closes it and sends
                // nothing.
                PgDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadDeleteData(holder,view,item);
                    }
                });
                PgDialog.show();
            }
        });

    }

    /**
     * The context must not be null, because the login preferences are read immediately to fill
     * UserID and TOKEN.
     */
    public MyAdapterDataItemHistoryImpurity(Context context, ArrayList<ArrayHistoryImpurityQWS> arrayHistoryImpurityQWS, Dialog dialogImpurity) {
        this.context = context;
        this.arrayHistoryImpurityQWS = arrayHistoryImpurityQWS;
        this.dialogImpurity = dialogImpurity;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN","");
    }
    @Override
    public int getItemCount() {
        return arrayHistoryImpurityQWS.size();
    }

    /**
     * Sends a POST with mode DeleteImpurity and the token, user id, seq_head and seq_no, which
     * identify the entry to delete. Volley delivers both callbacks on the main thread, so they can
     * show dialogs directly.
     */
    final void DeleteData(final MyViewHolder holder, final View view, final ArrayHistoryImpurityQWS item){

        String url_data = "https://api.example/application/sql_qws.php?mode=DeleteImpurity";
        StringRequest jsonCustomRequest = new StringRequest(Request.Method.POST, url_data, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                progressDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(s);
                    // The reply must be a JSON object with an int "code" and a string "msg"; if
                    // either is missing, a JSONException is thrown and handled by the generic
                    // error alert below.
                    int code = jobj.getInt("code");
                    String msg = jobj.getString("msg");
                    // Code 1 means success; any other code shows the server's msg in the error
                    // alert.
                    if (code == 1) {

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("ยืนยัน");
                        sweetAlertDialog.setContentText(msg);
                        sweetAlertDialog.setConfirmText("ตกลง");
                        // The dialog is not cancelable, so the confirm button is the only way to
                        // close it, and that path sets the flag and closes the impurity dialog.
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // This flag is static on FragmentSearchLoadShip, so it stays "1"
                                // after this adapter and its dialogs are gone.
                                FragmentSearchLoadShip.statusDelete = "1";
                                dialogImpurity.dismiss();
                                dialogImpurity.cancel();
                            }
                        });
                        sweetAlertDialog.show();
                    }else {
                        ShowAlertFail(view,msg);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    ShowAlertFail(view,"เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ShowAlertFail(view,"เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                // After the generic alert, CustomApplication shows a second alert describing the
                // Volley error in the fixed Language.
                CustomApplication.AlertVollyErrorContext(context, volleyError,Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("seq_head",item.getSeq_head());
                params.put("seq_no",item.getSeq_no());

                return params;
            }
        };
        // The request goes on the shared queue from VollyRequestQueueAll, which is keyed off the
        // adapter's context.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonCustomRequest);
    }

    /**
     * Shows a non-cancelable spinner first, so progressDialog is set before DeleteData's callbacks
     * try to dismiss it.
     */
    final void LoadDeleteData(final MyViewHolder holder, final View view, final ArrayHistoryImpurityQWS item){
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingCancelTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Wait briefly on a worker thread, then send the delete request on the main thread
        final Handler handler = new Handler();
        // The Handler was created on the thread that ran the click, which is the main thread, so
        // posting through it runs DeleteData where the dialogs can be touched.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption or other failure of the 100 ms sleep is ignored, and the
                    // request is posted either way.
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteData(holder,view,item);
                    }
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Cannot be dismissed by tapping outside or pressing back; only the confirm button closes it.
     */
    private void ShowAlertFail(View view,String msg) {
        SweetAlertDialog PgDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        PgDialog.setTitleText("แจ้งเตือน!");
        PgDialog.setContentText(msg);
        PgDialog.setConfirmText("ตกลง");
        PgDialog.setCancelable(false);
        PgDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        PgDialog.show();
    }

    /**
     * Builds a new dialog on each click, filled from the given item only.
     */
    private void ShowDialogDetailImpurity(final MyViewHolder holder, final View view,final ArrayHistoryImpurityQWS item) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_impurity_qws);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background shape show at the
        // edges.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The dialog spans the full window width, and its height follows its content.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        MaterialRippleLayout btnCancel = dialog.findViewById(R.id.cancel);
        LinearLayout layoutType1 = dialog.findViewById(R.id.layout_type1);
        layoutType1.setVisibility(View.VISIBLE);
        RecyclerView listImpurity = dialog.findViewById(R.id.list_impurity);
        RecyclerView listImage = dialog.findViewById(R.id.list_image);

        listImpurity.setItemAnimator(new DefaultItemAnimator());
        listImpurity.setHasFixedSize(false);
        listImpurity.setNestedScrollingEnabled(false);

        listImage.setItemAnimator(new DefaultItemAnimator());
        listImage.setHasFixedSize(false);
        listImage.setNestedScrollingEnabled(false);

        // This is the same view as layoutType1; the visibility set above is replaced here, so only
        // impurity type "1" shows the belt, hold and weight fields.
        LinearLayout Layout1 = dialog.findViewById(R.id.layout_type1);
        TextView tvBeltNo = dialog.findViewById(R.id.belt_no);
        TextView tvHoldNo = dialog.findViewById(R.id.hold_no);
        TextView tvWeight = dialog.findViewById(R.id.weight_gt);

        if (item.getImpurity_type().equals("1")) {
            Layout1.setVisibility(View.VISIBLE);
        }else {
            Layout1.setVisibility(View.GONE);
        }
        // Each field is set only when its value is non-empty, otherwise the layout's default text
        // stays; these getters must not return null.
        if (item.getBelt_name().length()!=0) {
            tvBeltNo.setText(item.getBelt_name());
        }

        if (item.getHold_no().length()!=0) {
            tvHoldNo.setText(item.getHold_no());
        }

        if (item.getWeight_gt().length()!=0) {
            tvWeight.setText(item.getWeight_gt());
        }

        if (item.getArrayDataImpurityQWS().size() != 0) {
            listImpurity.getRecycledViewPool().clear();
            // The grid is vertical with two columns, so 5 data entries fill 3 rows and the last
            // row holds one cell.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
            mLayoutManager.setAutoMeasureEnabled(true);
            listImpurity.setLayoutManager(mLayoutManager);
            MyAdapterViewDetailImpurity myAdapterViewDetailImpurity = new MyAdapterViewDetailImpurity(context,item.getArrayDataImpurityQWS());
            listImpurity.setAdapter(myAdapterViewDetailImpurity);
            listImpurity.invalidate();
        }

        // Images scroll horizontally in normal order; if there are no images or no data, that list
        // is left without an adapter.
        if (item.getArrayFileImpurities().size() != 0) {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            listImage.getRecycledViewPool().clear();
            listImage.setLayoutManager(mLayoutManager);
            MyAdapterViewFileImpurities myAdapterViewFileImpurities = new MyAdapterViewFileImpurities(item.getArrayFileImpurities(),context);
            listImage.setAdapter(myAdapterViewFileImpurities);
            listImage.invalidate();
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this detail dialog; the impurity dialog passed to the adapter stays
                // open.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

}
