/*
 * Binds a list of feedstock queue records into RecyclerView rows and lets the user edit and submit
 * the branch and responsible employee for rows whose status id is "1". The edit action opens a
 * dialog seeded from the row item. Two search sub-dialogs then post the typed text to the backend
 * through Volley and build result lists whose select flags are read back on dismiss into filter
 * lists, which are drawn as removable chips. Saving the edit dialog copies the filters into the
 * row item. The row's save action then confirms, shows a spinner, posts queue number, applicant
 * and branch, and asks CheckQueueActivity to reload. The dialog views, search text and selection
 * lists are adapter fields that each newly opened dialog reassigns, so the pickers and chips act
 * on the edit dialog opened most recently.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataQueueFeedStock;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayEmployee;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayEmployeeFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArraySearchBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArraySearchBranchFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the item list by reference, so edits the dialog writes into an item appear in its row
 * after notifyDataSetChanged. The save request reads those edited values straight from the item.
 */
public class MyAdapterQueue extends RecyclerView.Adapter<MyAdapterQueue.MyViewHolder>{

    /**
     * Shared between LoadSaveCheckQueueFeedstock, which creates and shows it, and the callbacks of
     * SaveCheckQueueFeedstock, which dismiss it.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    /**
     * Read once in the constructor from the login preferences. All three requests in this adapter
     * send both values as TOKEN and User_id.
     */
    private String UserID,TOKEN;
    /**
     * Search text for the branch and employee pickers. The text watchers write these fields, and
     * getParams reads them rather than a copy taken when the request was queued.
     */
    private String strKetSearchBranch = "";
    private String strKetSearchEmployee = "";

    /**
     * Bound by the dialog methods: the alert and list views belong to the latest picker dialog,
     * and the chip containers and placeholders belong to the latest edit dialog. The alert views
     * stay null until a picker has been opened, which is why setSelectBranch and setSelectEmployee
     * check them for null.
     */
    private TextView textAlertEmployee,textAlertBranch,textEmployee,textBranch;
    private FlexboxLayout FlexboxEmployee,FlexboxBranch;
    private RelativeLayout layoutEmployee,layoutBranch;

    /**
     * Working result list of the employee picker; each entry's select flag marks a choice. The
     * filter list below is the committed selection, rebuilt from the flagged entries when the
     * picker closes.
     */
    private ArrayList<ArrayEmployee> arrayEmployee = new ArrayList<>();
    private ArrayList<ArrayEmployeeFilter> arrayEmployeeFilters = new ArrayList<>();

    /**
     * Same pairing for branches: results with select flags, and the committed branch filters drawn
     * as chips.
     */
    private ArrayList<ArraySearchBranch> arraySearchBranches = new ArrayList<>();
    private ArrayList<ArraySearchBranchFilter> arraySearchBranchFilters = new ArrayList<>();

    private RecyclerView ListBranch,ListEmployee;
    /**
     * Passed to the shared Volley error alert helper when the save request fails.
     */
    private String Language = "th";

    Context context;
    private ArrayList<ArrayDataQueueFeedStock> arrayDataQueueFeedStocks;
    /**
     * Each picker dialog is handed to its result adapter, so the result rows can work with the
     * dialog that hosts them.
     */
    private Dialog dialogEmployee,dialogBranch;
    /**
     * Used for two things: reloading the queue after a successful save, and inflating chip views
     * with the activity's layout inflater.
     */
    private CheckQueueActivity checkQueueActivity;

    //ViewHolder
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Caches the row's views once per holder, so binding does not repeat the findViewById
         * lookups.
         */
        public MaterialRippleLayout RippleEdit,RippleSave;
        public TextView textNumRow,textQueueNo,textBranchName,textReceiveDate,textReceiveTime,textUserName,textMlmName,textProductName,textStatusName;
        public LinearLayout layoutAction;
        /**
         * Text colors captured at construction are the layout defaults. Binding restores them when
         * a recycled row that was painted red gets a value that is not the placeholder.
         */
        public ColorStateList colorBranchName,colorUserName,colorMlmName,colorProductName;
        public MyViewHolder(View view){
            super(view);
            textNumRow = view.findViewById(R.id.num_row);
            layoutAction = view.findViewById(R.id.layout_action);
            RippleEdit = view.findViewById(R.id.edit);
            RippleSave = view.findViewById(R.id.save);
            textQueueNo = view.findViewById(R.id.queue_no);
            textBranchName = view.findViewById(R.id.branch_number);
            textReceiveDate = view.findViewById(R.id.receive_date);
            textReceiveTime = view.findViewById(R.id.receive_time);
            textUserName = view.findViewById(R.id.user_name);
            textMlmName = view.findViewById(R.id.mlm_name);
            textProductName = view.findViewById(R.id.product_name);
            textStatusName = view.findViewById(R.id.status_name);
            colorBranchName = textBranchName.getTextColors();
            colorUserName = textUserName.getTextColors();
            colorMlmName = textMlmName.getTextColors();
            colorProductName = textProductName.getTextColors();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Row numbers are one-based. Position 0 shows "1", and position 9 shows "10".
        final ArrayDataQueueFeedStock arrayDataQueueFeedStock = arrayDataQueueFeedStocks.get(position);
        holder.textNumRow.setText(""+(position+1));
        holder.textQueueNo.setText(arrayDataQueueFeedStock.getQueue_no());

        holder.textBranchName.setText(arrayDataQueueFeedStock.getBranch_name());
        // A field equal to the placeholder literal is painted red. The else branch is needed
        // because holders are recycled, and without it a red color would carry over to a later
        // row.
        if(arrayDataQueueFeedStock.getBranch_name().equals("ไม่ได้ระบุ")){
            holder.textBranchName.setTextColor(context.getResources().getColor(R.color.Red));
        }else{
            holder.textBranchName.setTextColor(holder.colorBranchName);
        }

        String strDateTime;
        // The date is formatted only when present. An empty date clears the field.
        if(arrayDataQueueFeedStock.getReceive_date().length() != 0){
            strDateTime = CustomApplication.datemonthFull(arrayDataQueueFeedStock.getReceive_date());
            holder.textReceiveDate.setText(strDateTime);
        }else{
            holder.textReceiveDate.setText("");
        }

        // The suffix is appended unconditionally, so an empty receive time still shows the suffix
        // alone.
        holder.textReceiveTime.setText(arrayDataQueueFeedStock.getReceive_time()+" น.");

        holder.textUserName.setText(arrayDataQueueFeedStock.getUser_name());
        if(arrayDataQueueFeedStock.getUser_name().equals("ไม่ได้ระบุ")){
            holder.textUserName.setTextColor(context.getResources().getColor(R.color.Red));
        }else{
            holder.textUserName.setTextColor(holder.colorUserName);
        }

        holder.textMlmName.setText(arrayDataQueueFeedStock.getMlm_name());
        if(arrayDataQueueFeedStock.getMlm_name().equals("ไม่ได้ระบุ")){
            holder.textMlmName.setTextColor(context.getResources().getColor(R.color.Red));
        }else{
            holder.textMlmName.setTextColor(holder.colorMlmName);
        }

        holder.textProductName.setText(arrayDataQueueFeedStock.getProduct_name());
        if(arrayDataQueueFeedStock.getProduct_name().equals("ไม่ได้ระบุ")){
            holder.textProductName.setTextColor(context.getResources().getColor(R.color.Red));
        }else{
            holder.textProductName.setTextColor(holder.colorProductName);
        }

        holder.textStatusName.setText("สถานะ : "+arrayDataQueueFeedStock.getStatus_name());
        // Only status id "1" shows the edit and save actions and gets the first border drawable.
        // Any other status, including an unexpected one, hides the actions and uses the other
        // drawable.
        if(arrayDataQueueFeedStock.getStatus_id().equals("1")){
            holder.textStatusName.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_o));
            holder.layoutAction.setVisibility(View.VISIBLE);
        }else{
            holder.textStatusName.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_g));
            holder.layoutAction.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so each click acts on the item captured for the
        // position bound most recently.
        holder.RippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogEditData(view,holder,arrayDataQueueFeedStock);
            }
        });

        holder.RippleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item must already hold a branch id. An empty id stops the save with a
                // warning toast before any dialog appears.
                if(arrayDataQueueFeedStock.getBranch_id().length() == 0){
                    TastyToast.makeText(context, "กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                // An empty user id or the literal "online" counts as no responsible employee. The
                // edit dialog uses the same rule when it decides whether to seed the employee
                // chip.
                if(arrayDataQueueFeedStock.getUser_id().length() == 0 || arrayDataQueueFeedStock.getUser_id().equals("online")){
                    TastyToast.makeText(context, "กรุณาระบุผู้รับผิดชอบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                // Built from the clicked view's root context rather than the adapter's stored
                // context.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(),  SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน");
                sweetAlertDialog.setContentText("คุณต้องการยืนยันข้อมูลใช่หรือไม่ ?");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);

                sweetAlertDialog.setConfirmText("ยืนยัน");
                // Confirming closes the prompt first and then starts the spinner-and-request
                // sequence. Cancelling only closes it, so nothing is sent.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadSaveCheckQueueFeedstock(view,holder,arrayDataQueueFeedStock);
                    }
                });
                sweetAlertDialog.show();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, which RecyclerView requires because it
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_queue_feedstock,parent,false);
        return new MyViewHolder(v);
    }

    /**
     * Stores the caller's list rather than a copy. Missing preference keys give empty strings,
     * which are still sent as TOKEN and User_id.
     */
    public MyAdapterQueue(Context context, ArrayList<ArrayDataQueueFeedStock> arrayDataQueueFeedStock, CheckQueueActivity activity) {
        this.context = context;
        this.arrayDataQueueFeedStocks = arrayDataQueueFeedStock;
        this.checkQueueActivity = activity;

        //Login Preferences
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    private void GetLoadListingBranch(final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        // Clears results before the request goes out. If the picker is dismissed before the
        // response arrives, the dismiss handler finds this empty list and commits no branch.
        arraySearchBranches = new ArrayList<>();
        String url = "https://api.backend.example/application/sql_bms_online.php?mode=GetConfigKeySearchBranch";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of 1 counts as success. Any other code, a parse failure or a
                    // network error shows the same no-data message.
                    if(jsonObject.getInt("code") == 1){
                        JSONArray jsonArray = jsonObject.getJSONArray("branch");
                        arraySearchBranches = new ArrayList<>();
                        for (int i = 0; i< jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.getString("id");
                            String name = jsonObject1.getString("name");
                            // Marks a result as selected when its id is already among the
                            // committed branch filters, so reopened searches show the current
                            // choice as checked.
                            boolean check = false;
                            for(int n = 0; n< arraySearchBranchFilters.size(); n++){
                                if(arraySearchBranchFilters.get(n).getId().equals(id)){
                                    check = true;
                                    break;
                                }
                            }

                            // Skips ids already added in this response, keeping the first name
                            // seen. Two entries with id "B1" give one row.
                            boolean bs = false;
                            for(int subIndex = 0; subIndex < arraySearchBranches.size(); subIndex++){
                                if(arraySearchBranches.get(subIndex).getId().equals(id)){
                                    bs = true;
                                    break;
                                }
                            }

                            if(bs == false){
                                arraySearchBranches.add(new ArraySearchBranch(id,name,check));
                            }
                        }

                        if(arraySearchBranches.size() > 0 ){
                            ListBranch.setVisibility(View.VISIBLE);
                            textAlertBranch.setVisibility(View.GONE);

                            // A new adapter replaces the old one on every response. Clearing the
                            // recycled pool keeps row views built for the old adapter from being
                            // reused.
                            ListBranch.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            // Auto-measure lets the list size itself inside a dialog that wraps
                            // its content.
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListBranch.setLayoutManager(mLayoutManager);
                            MyAdapterSeachBranch myAdapterSeachBranch = new MyAdapterSeachBranch(context, arraySearchBranches,dialogBranch);
                            ListBranch.setAdapter(myAdapterSeachBranch);
                            ListBranch.invalidate();
                        }else{
                            ListBranch.setVisibility(View.GONE);
                            textAlertBranch.setVisibility(View.VISIBLE);
                            textAlertBranch.setText("ไม่พบข้อมูล");
                        }
                    }else{
                        ListBranch.setVisibility(View.GONE);
                        textAlertBranch.setVisibility(View.VISIBLE);
                        textAlertBranch.setText("ไม่พบข้อมูล");
                    }
                } catch (JSONException e) {
                    ListBranch.setVisibility(View.GONE);
                    textAlertBranch.setVisibility(View.VISIBLE);
                    textAlertBranch.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the list and shows the no-data message. No error dialog
                // is raised here.
                ListBranch.setVisibility(View.GONE);
                textAlertBranch.setVisibility(View.VISIBLE);
                textAlertBranch.setText("ไม่พบข้อมูล");
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchBranch);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    private void GetLoadListingEmployee(final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        // Same flow as the branch search. The results are limited by the row item's factory id,
        // which is sent as an extra parameter.
        arrayEmployee = new ArrayList<>();
        String url = "https://api.backend.example/application/sql_bms_online.php?mode=GetConfigKeySearchEmployee";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("code") == 1){
                        JSONArray jsonArray = jsonObject.getJSONArray("employee");
                        // Reassigns the list on every response. When several keystrokes each start
                        // a request, the response that arrives last decides which results, and
                        // which flags, the dismiss handler reads.
                        arrayEmployee = new ArrayList<>();
                        for (int i = 0; i< jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.getString("id");
                            String name = jsonObject1.getString("name");

                            // Pre-checks employees already committed as filters, the same way the
                            // branch search does.
                            boolean check = false;
                            for(int n = 0; n< arrayEmployeeFilters.size(); n++){
                                if(arrayEmployeeFilters.get(n).getId().equals(id)){
                                    check = true;
                                    break;
                                }
                            }

                            // De-duplicates by id inside one response and keeps the first
                            // occurrence.
                            boolean bs = false;
                            for(int subIndex = 0; subIndex < arrayEmployee.size(); subIndex++){
                                if(arrayEmployee.get(subIndex).getId().equals(id)){
                                    bs = true;
                                    break;
                                }
                            }

                            if(bs == false){
                                arrayEmployee.add(new ArrayEmployee(id,name,check));
                            }
                        }

                        if(arrayEmployee.size() > 0 ){
                            ListEmployee.setVisibility(View.VISIBLE);
                            textAlertEmployee.setVisibility(View.GONE);

                            ListEmployee.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListEmployee.setLayoutManager(mLayoutManager);
                            // The result adapter gets the list and the picker dialog. Select flags
                            // are read from this same list when the picker closes.
                            MyAdapterSeachEmployee myAdapterSeachEmployee = new MyAdapterSeachEmployee(context, arrayEmployee,dialogEmployee);
                            ListEmployee.setAdapter(myAdapterSeachEmployee);
                            ListEmployee.invalidate();
                        }else{
                            ListEmployee.setVisibility(View.GONE);
                            textAlertEmployee.setVisibility(View.VISIBLE);
                            textAlertEmployee.setText("ไม่พบข้อมูล");
                        }
                    }else{
                        ListEmployee.setVisibility(View.GONE);
                        textAlertEmployee.setVisibility(View.VISIBLE);
                        textAlertEmployee.setText("ไม่พบข้อมูล");
                    }
                } catch (JSONException e) {
                    ListEmployee.setVisibility(View.GONE);
                    textAlertEmployee.setVisibility(View.VISIBLE);
                    textAlertEmployee.setText("ไม่พบข้อมูล");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListEmployee.setVisibility(View.GONE);
                textAlertEmployee.setVisibility(View.VISIBLE);
                textAlertEmployee.setText("ไม่พบข้อมูล");
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("textSearch", strKetSearchEmployee);
                // Unlike the branch search, this request also sends the row's factory id.
                params.put("factory_id",arrayDataQueueFeedStock.getFactory_id());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable spinner, then waits about 100 ms on a background thread and posts the
     * request back through a Handler. The Handler is created on the calling thread, so the request
     * starts on that thread after the spinner is already on screen.
     */
    final void LoadSaveCheckQueueFeedstock(final View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e){

                }
                // Volley and the dialogs must be handled on the UI thread, so the request is
                // posted back rather than sent from the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveCheckQueueFeedstock(v, holder,arrayDataQueueFeedStock);
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the row's queue number, responsible employee and branch. On success it offers a
     * confirmation that reloads the queue; on a server or parse failure it shows an error alert
     * with the server message or a generic one.
     */
    final void SaveCheckQueueFeedstock(final View view, MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        String url = "https://api.backend.example/application/sql_bms_online.php?mode=SaveCheckQueueFeedstock";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed as soon as any response arrives, before parsing.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both code and msg must be present. If either is missing, the catch branch
                    // shows the generic failure alert.
                    final int code = jsonObject.getInt("code");
                    final String msg = jsonObject.getString("msg");
                    if(code == 1){
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(),  SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("ยืนยัน");
                        sweetAlertDialog.setContentText(msg);
                        sweetAlertDialog.setConfirmText("ตกลง");
                        // The success alert cannot be dismissed by back or outside taps. The
                        // reload runs only from its confirm button.
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The activity reloads the queue from the server, so the saved row
                                // shows its new status and the action buttons hide for statuses
                                // other than "1".
                                checkQueueActivity.LoadSearchDataQueueFeedStcok();
                            }
                        });
                        sweetAlertDialog.show();
                    }else{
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
            public void onErrorResponse(VolleyError error) {
                // A network failure shows two alerts: the generic failure dialog and the shared
                // Volley error alert, which uses the stored language.
                ShowAlertFail(view,"เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context,error,Language);
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("queue_no", arrayDataQueueFeedStock.getQueue_no());
                // applicant_id comes from the item's user id, which the edit dialog's save may
                // have replaced. Submitting sends the edited values.
                params.put("applicant_id", arrayDataQueueFeedStock.getUser_id());
                params.put("branch_id", arrayDataQueueFeedStock.getBranch_id());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows an error dialog that only its confirm button closes, because back and outside taps are
     * disabled.
     */
    private void ShowAlertFail(View v,String msg){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(),  SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Builds the edit dialog for one row. It reassigns the shared chip views and filter lists,
     * seeds them from the item, and writes them back into the item only when its save button
     * passes validation.
     */
    private void ShowDialogEditData(View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        // Resets both filter lists so a selection left from a different row's dialog cannot appear
        // here.
        arrayEmployeeFilters = new ArrayList<>();
        arraySearchBranchFilters = new ArrayList<>();

        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_queue_feedstock);
        dialog.setCancelable(false);

        // A transparent window background plus full width and wrapped height lets the layout's own
        // shape and margins define how the dialog looks.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        AppCompatButton RippleSave = dialog.findViewById(R.id.btn_save);
        MaterialRippleLayout RippleCancel = dialog.findViewById(R.id.cancel);

        /* =========================== Search Branch =============================*/
        textBranch = dialog.findViewById(R.id.all_branch);
        FlexboxBranch = dialog.findViewById(R.id.layout_branch);
        layoutBranch = dialog.findViewById(R.id.layout_branch_click);

        /* =========================== Employee =============================*/
        textEmployee = dialog.findViewById(R.id.all_employee);
        FlexboxEmployee = dialog.findViewById(R.id.layout_employee);
        layoutEmployee = dialog.findViewById(R.id.layout_employee_click);

        // Seeds an employee chip only for a real user id, using the same empty-or-"online" rule as
        // the row save check. Otherwise the placeholder stays visible.
        if(arrayDataQueueFeedStock.getUser_id().length() != 0 && !arrayDataQueueFeedStock.getUser_id().equals("online")){
            arrayEmployeeFilters.add(new ArrayEmployeeFilter(arrayDataQueueFeedStock.getUser_id(),arrayDataQueueFeedStock.getUser_name(),true));
            if(arrayEmployeeFilters.size() > 0){
                textEmployee.setVisibility(View.GONE);
                setSelectEmployee(v, holder,arrayDataQueueFeedStock);
            }else{
                textEmployee.setVisibility(View.VISIBLE);
                arrayEmployeeFilters = new ArrayList<>();
                FlexboxEmployee.removeAllViews();
            }
        }

        // Seeds a branch chip when the item already has a branch id. The stored branch name
        // becomes the chip label even when it is the placeholder literal.
        if(arrayDataQueueFeedStock.getBranch_id().length() != 0){
            arraySearchBranchFilters.add(new ArraySearchBranchFilter(arrayDataQueueFeedStock.getBranch_id(),arrayDataQueueFeedStock.getBranch_name(),true));
            if(arraySearchBranchFilters.size() > 0){
                textBranch.setVisibility(View.GONE);
                setSelectBranch(v, holder,arrayDataQueueFeedStock);
            }else{
                textBranch.setVisibility(View.VISIBLE);
                arraySearchBranchFilters = new ArrayList<>();
                FlexboxBranch.removeAllViews();
            }
        }

        // Tapping the branch area opens the branch picker, which starts from the current branch
        // filters.
        layoutBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySearchBranch(view, holder,arrayDataQueueFeedStock);
            }
        });

        layoutEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachEmployee(view, holder,arrayDataQueueFeedStock);
            }
        });

        // Both a branch and an employee must be chosen, checked in that order, so a dialog with
        // neither shows only the branch warning.
        RippleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(arraySearchBranchFilters.size() == 0){
                    TastyToast.makeText(context,"กรุณาระบุสาขา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                if(arrayEmployeeFilters.size() == 0){
                    TastyToast.makeText(context,"กรุณาระบุผู้รับผิดชอบ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                // Copies the filters into the item. If a list held more than one entry, the last
                // entry's id and name would be the ones stored.
                for(int index = 0; index< arrayEmployeeFilters.size(); index++){
                    ArrayEmployeeFilter arrayEmployeeFilter = arrayEmployeeFilters.get(index);
                    arrayDataQueueFeedStock.setUser_id(arrayEmployeeFilter.getId());
                    arrayDataQueueFeedStock.setUser_name(arrayEmployeeFilter.getName());
                }

                for(int index = 0; index< arraySearchBranchFilters.size(); index++){
                    ArraySearchBranchFilter arrayBranch = arraySearchBranchFilters.get(index);
                    arrayDataQueueFeedStock.setBranch_id(arrayBranch.getId());
                    arrayDataQueueFeedStock.setBranch_name(arrayBranch.getName());
                }

                // Redraws every row so the edited item shows its new names and colors. Nothing
                // reaches the server until the row's own save action runs.
                notifyDataSetChanged();
                TastyToast.makeText(context,"แก้ไขข้อมูลเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Cancel leaves the item untouched. Filters picked in this dialog stay in the fields but
        // are reset the next time an edit dialog opens.
        RippleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Opens the employee picker. It clears the search text and fills the result list with the
     * committed filters, all flagged, then commits from the flags when the dialog closes.
     */
    private void ShowDialogKeySeachEmployee(final View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        strKetSearchEmployee = "";
        arrayEmployee = new ArrayList<>();
        for(int n = 0; n< arrayEmployeeFilters.size(); n++){
            arrayEmployee.add(new ArrayEmployee(arrayEmployeeFilters.get(n).getId(),arrayEmployeeFilters.get(n).getName(),true));
        }
        dialogEmployee = new Dialog(v.getRootView().getContext());
        dialogEmployee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmployee.setContentView(R.layout.dialog_key_search_employee);
        // Back and outside taps close the picker, and every way of closing it runs the dismiss
        // listener that commits the selection.
        dialogEmployee.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogEmployee.getWindow();
        // Pans the window when the keyboard opens, so the search field stays visible.
        dialogEmployee.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogEmployee.getWindow().setAttributes(lp);

        final MaterialRippleLayout RippleClearAll =  dialogEmployee.findViewById(R.id.clear_all);
        final MaterialRippleLayout RippleSave =  dialogEmployee.findViewById(R.id.save);
        final EditText inputSearch = dialogEmployee.findViewById(R.id.input_keysearch);
        ListEmployee = dialogEmployee.findViewById(R.id.list_data);
        textAlertEmployee = dialogEmployee.findViewById(R.id.alert);
        // Both buttons are hidden in this picker. Closing the dialog is the only way to apply a
        // choice.
        RippleClearAll.setVisibility(View.GONE);
        RippleSave.setVisibility(View.GONE);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit first hides the list and shows the alert line. A search response shows
                // the list again.
                textAlertEmployee.setVisibility(View.VISIBLE);
                ListEmployee.setVisibility(View.GONE);
                strKetSearchEmployee = inputSearch.getText().toString();

                // A search starts only at two or more characters. Typing "a" shows the hint, and
                // "ab" sends a request; each later keystroke at that length sends another one.
                if(strKetSearchEmployee.length() >= 2){
                    textAlertEmployee.setText("กำลังค้นหา...");
                    GetLoadListingEmployee(arrayDataQueueFeedStock);
                }else{
                    textAlertEmployee.setText("โปรดป้อนอักขระ 2 ตัวขึ้นไป");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialogEmployee.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Selection is read back from the select flag on each result item, not from the
                // chips, so whatever is flagged in the last result list when the dialog closes
                // replaces the employee filters. If no search has run since the dialog opened, the
                // list still holds the current selection, so it is kept.
                arrayEmployeeFilters = new ArrayList<>();
                for(int n=0; n< arrayEmployee.size(); n++){
                    ArrayEmployee employee = arrayEmployee.get(n);
                    if(employee.getSelect()){
                        arrayEmployeeFilters.add(new ArrayEmployeeFilter(employee.getId(),employee.getName(),employee.getSelect()));
                    }
                }

                // A non-empty selection redraws the chips and hides the placeholder. An empty one
                // shows the placeholder and clears the chip container.
                if(arrayEmployeeFilters.size() > 0){
                    textEmployee.setVisibility(View.GONE);
                    textAlertEmployee.setVisibility(View.GONE);
                    setSelectEmployee(v, holder,arrayDataQueueFeedStock);
                }else{
                    textEmployee.setVisibility(View.VISIBLE);
                    textAlertEmployee.setVisibility(View.VISIBLE);
                    arrayEmployeeFilters = new ArrayList<>();
                    FlexboxEmployee.removeAllViews();
                }
            }
        });
        dialogEmployee.show();
    }

    /**
     * Branch version of the picker. It is seeded from the committed branch filters, searches at
     * two or more characters, and commits flagged results on dismiss.
     */
    private void ShowDialogKeySearchBranch(final View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        strKetSearchBranch = "";
        arraySearchBranches = new ArrayList<>();
        for(int n = 0; n< arraySearchBranchFilters.size(); n++){
            arraySearchBranches.add(new ArraySearchBranch(arraySearchBranchFilters.get(n).getId(),arraySearchBranchFilters.get(n).getName(),true));
        }
        dialogBranch = new Dialog(v.getRootView().getContext());
        dialogBranch.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBranch.setContentView(R.layout.dialog_key_search_branch);
        dialogBranch.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialogBranch.getWindow();
        dialogBranch.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogBranch.getWindow().setAttributes(lp);

        final MaterialRippleLayout RippleClearAll =  dialogBranch.findViewById(R.id.clear_all);
        final MaterialRippleLayout RippleSave =  dialogBranch.findViewById(R.id.save);
        final EditText inputSearch = dialogBranch.findViewById(R.id.input_keysearch);
        // Rebinds the shared list and alert fields to this picker, which is where the branch
        // search responses write their results.
        ListBranch = dialogBranch.findViewById(R.id.list_data);
        textAlertBranch = dialogBranch.findViewById(R.id.alert);
        RippleClearAll.setVisibility(View.GONE);
        RippleSave.setVisibility(View.GONE);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textAlertBranch.setVisibility(View.VISIBLE);
                ListBranch.setVisibility(View.GONE);
                strKetSearchBranch = inputSearch.getText().toString();

                // The same two-character threshold as the employee search. A shorter text shows a
                // hint and sends no request.
                if(strKetSearchBranch.length() >= 2){
                    textAlertBranch.setText("กำลังค้นหา...");
                    GetLoadListingBranch(arrayDataQueueFeedStock);
                }else{
                    textAlertBranch.setText("โปรดป้อนอักขระ 2 ตัวขึ้นไป");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialogBranch.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Same commit-on-dismiss rule as the employee picker. The branch filters are
                // rebuilt only from flagged items in the current list (the selection held at open,
                // or the most recent search results), and an empty
                // result leaves no branch selected.
                arraySearchBranchFilters = new ArrayList<>();
                for(int n=0; n< arraySearchBranches.size(); n++){
                    ArraySearchBranch arraySearchBranch = arraySearchBranches.get(n);
                    if(arraySearchBranch.getSelect()){
                        arraySearchBranchFilters.add(new ArraySearchBranchFilter(arraySearchBranch.getId(),arraySearchBranch.getName(),arraySearchBranch.getSelect()));
                    }
                }

                // Mirrors the employee case: the chips are redrawn from the new filters, or
                // cleared with the placeholder shown.
                if(arraySearchBranchFilters.size() > 0){
                    textBranch.setVisibility(View.GONE);
                    textAlertBranch.setVisibility(View.GONE);
                    setSelectBranch(v,holder,arrayDataQueueFeedStock);
                }else{
                    textBranch.setVisibility(View.VISIBLE);
                    textAlertBranch.setVisibility(View.VISIBLE);
                    arraySearchBranchFilters = new ArrayList<>();
                    FlexboxBranch.removeAllViews();
                }
            }
        });

        dialogBranch.show();
    }

    /**
     * Rebuilds the branch chips from scratch on every call, adding one chip for each flagged
     * filter. The row count decides whether the placeholder comes back.
     */
    private void setSelectBranch(View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        int row = 0;
        FlexboxBranch.removeAllViews();
        for (int index = 0; index< arraySearchBranchFilters.size(); index++){
            if(arraySearchBranchFilters.get(index).getSelect()){
                row++;
                // Chips are inflated with no parent and then added to the flex container, which
                // lays them out and wraps them across lines.
                final View view = checkQueueActivity.getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                // Tags each chip with its branch id.
                view.setTag(arraySearchBranchFilters.get(index).getId());

                final TextView textName = view.findViewById(R.id.name);
                final ImageView iconCancel = view.findViewById(R.id.cancel);
                final int Index = index;

                // The cancel icon removes the filter at the index captured when this chip was
                // built, then redraws. The redraw gives every remaining chip a fresh index.
                iconCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arraySearchBranchFilters.get(Index).setSelect(false);
                        arraySearchBranchFilters.remove(Index);
                        setSelectBranch(view,holder,arrayDataQueueFeedStock);
                    }
                });

                // Tapping a chip's name reopens the branch picker with the current filters
                // pre-selected.
                textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialogKeySearchBranch(view,holder,arrayDataQueueFeedStock);
                    }
                });

                Log.e("Test","i =="+index);
                // The label is the uppercased name followed by the uppercased id in parentheses.
                // Name "Main" and id "b01" give "MAIN (B01)".
                String strName = "("+arraySearchBranchFilters.get(index).getId().toUpperCase()+")";
                textName.setText(arraySearchBranchFilters.get(index).getName().toUpperCase()+" "+strName);
                FlexboxBranch.addView(view);
            }
        }

        // With no flagged filters the placeholder shows. The alert view is checked for null
        // because it exists only after a branch picker has been opened.
        if(row <= 0){
            textBranch.setVisibility(View.VISIBLE);
            if(textAlertBranch != null){
                textAlertBranch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Employee version of the chip builder. Labels, tags, removal by captured index and the
     * placeholder fallback match setSelectBranch.
     */
    private void setSelectEmployee(View v, final MyViewHolder holder, final ArrayDataQueueFeedStock arrayDataQueueFeedStock){
        int row = 0;
        FlexboxEmployee.removeAllViews();
        for (int index = 0; index< arrayEmployeeFilters.size(); index++){
            if(arrayEmployeeFilters.get(index).getSelect()){
                row++;
                final View view = checkQueueActivity.getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                view.setTag(arrayEmployeeFilters.get(index).getId());

                final TextView textName = view.findViewById(R.id.name);
                final ImageView iconCancel = view.findViewById(R.id.cancel);
                final int Index = index;

                // Removing the last employee chip leaves the filters empty, so the edit dialog's
                // save refuses with the employee warning.
                iconCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arrayEmployeeFilters.get(Index).setSelect(false);
                        arrayEmployeeFilters.remove(Index);
                        setSelectEmployee(view,holder,arrayDataQueueFeedStock);
                    }
                });

                textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialogKeySeachEmployee(view,holder,arrayDataQueueFeedStock);
                    }
                });

                // Uppercases the name and id for the label. Name "Ann" and id "e7" give "ANN
                // (E7)".
                String strName = "("+arrayEmployeeFilters.get(index).getId().toUpperCase()+")";
                textName.setText(arrayEmployeeFilters.get(index).getName().toUpperCase()+" "+strName);
                FlexboxEmployee.addView(view);
            }
        }

        if(row <= 0){
            textEmployee.setVisibility(View.VISIBLE);
            if(textAlertEmployee != null){
                textAlertEmployee.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so adding or removing items in it needs a notify call
        // before the rows match.
        return arrayDataQueueFeedStocks.size();
    }
}
