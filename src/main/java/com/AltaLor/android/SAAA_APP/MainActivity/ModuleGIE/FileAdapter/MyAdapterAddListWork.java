/*
 * Shows a work-order's list of work items in a RecyclerView and lets the user view, edit or delete
 * each item through dialogs backed by Volley POST requests. Editing runs a chain: a config load
 * fills the option lists and opens the edit dialog, then each spinner selection fetches the
 * options that depend on it and feeds the next spinner. The chain runs from BOQ to owner, from
 * owner to main work, and from main work to sub work. Row taps, dialogs and network callbacks all
 * share the adapter's fields: the chosen ids and names, the option lists, the spinners and one
 * progress dialog. Items whose seq_no is "add" change only in memory; other items are saved or
 * cancelled on the server before the list changes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayAddWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigBOQ;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigMainWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigOwner;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigUnit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigWorkType;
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

/**
 * Holds per-dialog edit state in instance fields rather than per row, so only one edit dialog at a
 * time can use the str* selection fields and spinner references without one dialog overwriting
 * another's choices.
 */
public class MyAdapterAddListWork  extends RecyclerView.Adapter<MyAdapterAddListWork.MyViewHolder> {
    /**
     * Context used for inflating dialogs' adapters, reading resources, showing toasts and reaching
     * the shared Volley queue.
     */
    private Context context;
    /**
     * Point at the value and description inputs of the most recently opened edit dialog; the save
     * handler reads them when it runs.
     */
    private AutoCompleteTextView inpitWorkValue, inputDescription;
    /**
     * Passed to the shared Volley error alert so its message uses this language code.
     */
    private String Language = "th";
    /**
     * strSymbol holds the symbol of the selected main work and is sent as work_group_flag in the
     * sub-work request; Action decides whether rows show the edit or the view action layout.
     */
    private String strSymbol, Action;
    private int status;
    /**
     * One progress dialog shared by every load; each Load* method replaces it and every response
     * or error handler dismisses whatever this field points to at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Read once in the constructor and sent as TOKEN and User_id in the params of every request.
     */
    private String UserID,TOKEN;
    private SharedPreferences sp;
    private Dialog dialogCar;
    /**
     * The adapter's backing list, received from the caller and changed in place on delete and
     * edit, so the caller sees the same changes.
     */
    ArrayList<ArrayAddWork> arrayAddWorks;
    /**
     * Option lists filled from server responses; each load swaps in a new list before parsing, so
     * an adapter built earlier keeps the old list object.
     */
    private ArrayList<ArrayConfigUnit> arrayConfigUnits = new ArrayList<>();
    private ArrayList<ArrayConfigBOQ> arrayConfigBOQS = new ArrayList<>();
    private ArrayList<ArrayConfigOwner>arrayConfigOwners = new ArrayList<>();
    private ArrayList<ArrayConfigWorkType> arrayConfigWorkTypes = new ArrayList<>();
    private ArrayList<ArrayConfigMainWork>arrayConfigMainWorks = new ArrayList<>();
    /**
     * Spinners of the currently open edit dialog, assigned in ShowDialogEditWork and used later by
     * the related-config callbacks to replace their adapters.
     */
    private Spinner spinnerUnit,spinnerBoq, spinnerOwner, spinnerTypeWork, spinnerMainWork;


    /**
     * Location id sent with every config request and copied into items when they are saved.
     */
    String strLocationId;
    private String strCarId;
    private String strEmployeeId;
    private String strNoCus;
    String strBoqId,strBoqNo,strBoqName,strOwnerId,strOwnerName,strMainWorkId,strMainWorkName,strSubWorkId,
            strSubWorkName,strUnitId,strUnitName,strValueWork,strDescription;

    /**
     * Stores the caller's ids and list, then reads the login user id and token from the
     * "LoginPreferences" store; a missing key yields an empty string, which is then sent as-is in
     * requests.
     */
    public MyAdapterAddListWork(Context context, ArrayList<ArrayAddWork> arrayAddWorks,String LocationId, String strCarId, String strEmployeeId, String strNoCus,String action) {
        this.context = context;
        this.arrayAddWorks = arrayAddWorks;
        this.strLocationId = LocationId;
        this.strCarId = strCarId;
        this.strEmployeeId = strEmployeeId;
        this.strNoCus = strNoCus;
        this.Action = action;
        this.sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        this.UserID = sp.getString("USERID","");
        this.TOKEN = sp.getString("TOKEN","");

    }

    /**
     * Caches the row's text views, the two action layouts and the three clickable ripple views so
     * binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumrow,textBoqName,textOwnerName,textMainWork,textSubWork,textWorkValue,textDescription;
        public LinearLayout layoutView,layoutEdit;
        public MaterialRippleLayout view,edit,delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textNumrow = itemView.findViewById(R.id.num_row);
            textBoqName = itemView.findViewById(R.id.boq_name);
            textOwnerName = itemView.findViewById(R.id.owner_name);
            textMainWork = itemView.findViewById(R.id.main_work);
            textSubWork = itemView.findViewById(R.id.sub_work);
            textWorkValue = itemView.findViewById(R.id.work_value);
            textDescription = itemView.findViewById(R.id.description);

            layoutView = itemView.findViewById(R.id.layout_action_view);
            layoutEdit = itemView.findViewById(R.id.layout_action_edit);

            view = itemView.findViewById(R.id.view);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);


        }
    }

    /**
     * Inflates one item_add_workorder row without attaching it, as RecyclerView requires, and
     * wraps it in a holder.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_workorder,viewGroup,false);
        return new MyViewHolder(view);
    }

    /**
     * Fills one row from the item at position and wires its view, edit and delete clicks; the
     * handlers capture this item and holder, so they act on whatever the row shows at click time.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        final ArrayAddWork arrayAddWork = arrayAddWorks.get(position);

        // Row numbers are 1-based display positions, so the item at index 0 shows "1"; they depend
        // on position, which is why removals rebind the rows that follow.
        myViewHolder.textNumrow.setText(""+(position+1));
        // An empty BOQ number shows a fixed placeholder label; otherwise the label is number and
        // name joined, for example "B01 : Road" for number "B01" and name "Road".
        if(arrayAddWork.getStrBoqNo().length() == 0) { myViewHolder.textBoqName.setText("ไม่ระบุ BOQ"); }
        else { myViewHolder.textBoqName.setText(arrayAddWork.getStrBoqNo()+" : "+arrayAddWork.getStrBoqName()); }

        // Only an Action of exactly "edit" shows the edit-action layout; any other value,
        // including other casings, shows the view-action layout instead.
        if(Action.equals("edit")){
            myViewHolder.layoutEdit.setVisibility(View.VISIBLE);
            myViewHolder.layoutView.setVisibility(View.GONE);
        }else {
            myViewHolder.layoutEdit.setVisibility(View.GONE);
            myViewHolder.layoutView.setVisibility(View.VISIBLE);
        }
        myViewHolder.textOwnerName.setText(arrayAddWork.getStrOwnerName());
        myViewHolder.textMainWork.setText(arrayAddWork.getStrMainWorkName());
        myViewHolder.textSubWork.setText(arrayAddWork.getStrSubWorkName());
        // Quantity and unit name share one label, for example value "12" and unit "m" give "12 m".
        myViewHolder.textWorkValue.setText(arrayAddWork.getStrValueWork() +" "+ arrayAddWork.getStrUnitName());
        myViewHolder.textDescription.setText(arrayAddWork.getStrDescription());

        // Edit starts with a fresh config load rather than opening the dialog directly, because
        // the dialog needs the option lists that GetConfig fills.
        myViewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadGetConfig(myViewHolder,v,arrayAddWork);
            }
        });
        // Viewing needs no network call; the dialog is filled from the item's stored fields.
        myViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogViewWork(v,myViewHolder,arrayAddWork);
            }
        });
        // Delete asks for confirmation first; only the confirm button leads to removal, and the
        // cancel button just closes the alert.
        myViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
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
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Items marked "add" exist only in this list, so they are removed locally;
                        // any other seq_no is treated as a server record and must be cancelled on
                        // the server first.
                        if(arrayAddWork.getSeq_no().equals("add")){
                            // The current adapter position is read at confirm time rather than
                            // using the bound position, because earlier removals may have shifted
                            // this row.
                            final int removedPosition = myViewHolder.getAdapterPosition();
                            arrayAddWorks.remove(removedPosition);
                            notifyItemRemoved(removedPosition);
                            // Rebinds the rows from the removed index onward so their row numbers
                            // close the gap; removing the second of five rows makes the old third
                            // row show "2".
                            notifyItemRangeChanged(removedPosition, arrayAddWorks.size());
                        }else {
                            // Starts the server cancel behind a progress dialog; the row stays in
                            // the list until the server confirms.
                            loadCancelWork(v,myViewHolder,arrayAddWork);
                        }
                    }
                });
                pDialog.show();
            }
        });
    }

    /**
     * Posts the item's seq_no to the server's CancelWorkOrder mode and removes the row only after
     * a code of 1 and the user's tap on the success alert; any other code shows the server's msg.
     */
    final void CancelWorkOrder(MyViewHolder myViewHolder, View v, ArrayAddWork arrayAddWork) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CancelWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog was opened by loadCancelWork and is closed as soon
                        // as any response arrives, before parsing.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // A code of 1 means success; the message shown on either branch comes
                            // from the response's msg field.
                            if (code == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("ยืนยัน");
                                pDialog.setContentText(msg);
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Removal happens inside the confirm handler, so the list
                                        // changes only when the user acknowledges the success
                                        // alert.
                                        final int removedPosition = myViewHolder.getAdapterPosition();
                                        arrayAddWorks.remove(removedPosition);
                                        notifyItemRemoved(removedPosition);
                                        notifyItemRangeChanged(removedPosition, arrayAddWorks.size());
                                        // Marks the search screen's static save flag so that
                                        // screen can tell the work order changed.
                                        SearchWorkOrderActivity.statusSave = "1";
                                    }
                                });
                                pDialog.show();
                            } else {
                                ShowAlertFail(v, msg);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(v, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShowAlertFail(v, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("seq_no", arrayAddWork.getSeq_no());
                return  params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }
    /*Show and Get Config*/
    final void GetConfig(View v, MyViewHolder myViewHolder,ArrayAddWork arrayAddWork) {
        // Replaces all five option lists with empty ones before the request, so parsing appends to
        // fresh lists and never to entries from a previous edit.
        arrayConfigUnits = new ArrayList<>();
        arrayConfigBOQS = new ArrayList<>();
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        // Requests all option groups for strLocationId in one call and, on a code of 1, opens the
        // edit dialog with them; on any other code only a toast appears and no dialog opens.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigAddWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Each group is read with getJSONArray, so a missing unit, boq,
                            // type_work, owner or work_main array throws and ends in the catch,
                            // leaving the lists partly filled and the dialog unopened.
                            if (code == 1){
                                JSONArray jsonArrayUnit = jsonObject.getJSONArray("unit");
                                for (int i = 0;i<jsonArrayUnit.length();i++){
                                    JSONObject object = jsonArrayUnit.getJSONObject(i);
                                    String seq_no = object.getString("id");
                                    String name = object.getString("name");
                                    arrayConfigUnits.add(new ArrayConfigUnit(seq_no,name));
                                }
                                JSONArray jsonArrayBoq = jsonObject.getJSONArray("boq");
                                for (int i = 0;i<jsonArrayBoq.length();i++){
                                    JSONObject object = jsonArrayBoq.getJSONObject(i);
                                    // BOQ entries keep seq_no, boq_no, project_name and owner_id;
                                    // the edit dialog matches the stored item by boq_no and later
                                    // writes seq_no into strBoqId.
                                    String seq_no = object.getString("seq_no");
                                    String boq_no = object.getString("boq_no");
                                    String project_name = object.getString("project_name");
                                    String owner_id = object.getString("owner_id");
                                    arrayConfigBOQS.add(new ArrayConfigBOQ(seq_no,boq_no,project_name,owner_id));
                                }
                                JSONArray jsonArrayWork = jsonObject.getJSONArray("type_work");
                                for (int i = 0;i<jsonArrayWork.length();i++){
                                    JSONObject object = jsonArrayWork.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigWorkTypes.add( new ArrayConfigWorkType(id,name,symbol));
                                }
                                JSONArray jsonArrayOwner = jsonObject.getJSONArray("owner");
                                for (int i = 0;i<jsonArrayOwner.length();i++){
                                    JSONObject object = jsonArrayOwner.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    arrayConfigOwners.add( new ArrayConfigOwner(id,name));
                                }
                                JSONArray jsonArrayWorkMain = jsonObject.getJSONArray("work_main");
                                for (int i = 0;i<jsonArrayWorkMain.length();i++){
                                    JSONObject object = jsonArrayWorkMain.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigMainWorks.add( new ArrayConfigMainWork(id,name,symbol));
                                }
                                // The dialog opens only after every list is parsed, because it
                                // builds its spinner adapters from these fields when it starts.
                                ShowDialogEditWork(v, myViewHolder,arrayAddWork);
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อมูลผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // Only the location is sent here; the dependent loads add the chosen BOQ, owner
                // and symbol.
                params.put("location_id",strLocationId);
                return  params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }
    /**
     * Loads the main-work and sub-work options that belong to the chosen BOQ and owner, refills
     * both spinners and reselects the item's stored main work; started when an owner with a
     * non-empty id is selected.
     */
    final void GetRelateConfigMainWork(View view, ArrayAddWork arrayAddWork){
        // Only these two lists are replaced; units, BOQs and owners keep their earlier contents.
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        StringRequest load = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigRelateMainWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1){
                                JSONArray jsonArrayWorkMain = jsonObject.getJSONArray("work_main");
                                for (int i = 0;i<jsonArrayWorkMain.length();i++){
                                    JSONObject object = jsonArrayWorkMain.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(id,name,symbol));
                                }
                                JSONArray arrayWorkSub = jsonObject.getJSONArray("work_sub");
                                for (int i = 0;i<arrayWorkSub.length();i++){
                                    JSONObject object = arrayWorkSub.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }
                                // An empty array leaves the spinner on its old adapter, which
                                // still holds the list object used before the reset, so the
                                // previous options remain visible.
                                if(arrayConfigWorkTypes.size() != 0){
                                    ArrayAdapter<ArrayConfigWorkType> arrayAdapter = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                                    arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(arrayAdapter);
                                }
                                if(arrayConfigMainWorks.size() != 0){
                                    ArrayAdapter<ArrayConfigMainWork> arrayAdapter = new ArrayAdapter<ArrayConfigMainWork>(context, R.layout.custom_spinner_item_gie,
                                            arrayConfigMainWorks);
                                    spinnerMainWork.setAdapter(arrayAdapter);
                                }
                                // Selects the stored main work by id; for stored id "7" and list
                                // ids "5", "7", "9" the spinner moves to index 1, and with no
                                // match it stays where the new adapter put it.
                                if(arrayAddWork.getStrMainWorkId().length() != 0){
                                    for (int i=0;i<arrayConfigMainWorks.size();i++){
                                        ArrayConfigMainWork mainWork = arrayConfigMainWorks.get(i);
                                        if(mainWork.getId().equals(arrayAddWork.getStrMainWorkId())){
                                            spinnerMainWork.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อมูลผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("location_id",strLocationId);
                params.put("car_id",strCarId);
                // Values are read when Volley builds the body, so they reflect the selections made
                // by the spinner listeners up to that moment.
                params.put("boq_id",strBoqId);
                params.put("owner_id",strOwnerId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(load);
    }
    /**
     * Loads owners plus main-work and sub-work options for the chosen BOQ, refills those three
     * spinners and reselects the item's stored owner; started each time a BOQ is selected.
     */
    final void GetRelateConfigOwner(View view, ArrayAddWork arrayAddWork){
        // Owners and both work lists are reset, because changing the BOQ can change all three.
        arrayConfigOwners = new ArrayList<>();
        arrayConfigWorkTypes = new ArrayList<>();
        arrayConfigMainWorks = new ArrayList<>();
        StringRequest loadOwner = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigRelateOwner",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1){
                                JSONArray jsonArraySubWork = jsonObject.getJSONArray("work_sub");
                                for (int i = 0;i<jsonArraySubWork.length();i++){
                                    JSONObject object = jsonArraySubWork.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }
                                JSONArray jsonArrayOwner = jsonObject.getJSONArray("owner");
                                for (int i = 0;i<jsonArrayOwner.length();i++){
                                    JSONObject object = jsonArrayOwner.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    arrayConfigOwners.add(new ArrayConfigOwner(id,name));
                                }
                                JSONArray jsonArrayWorkMain = jsonObject.getJSONArray("work_main");
                                for (int i = 0;i<jsonArrayWorkMain.length();i++){
                                    JSONObject object = jsonArrayWorkMain.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigMainWorks.add(new ArrayConfigMainWork(id,name,symbol));
                                }

                                    // Replacing the owner adapter lets the owner spinner report
                                    // its selection to its listener after layout, which starts the
                                    // main-work load and so moves the chain to the next level.
                                    if(arrayConfigOwners.size() != 0){
                                        ArrayAdapter<ArrayConfigOwner> arrayAdapter = new ArrayAdapter<ArrayConfigOwner>(context, R.layout.custom_spinner_item_gie,
                                                arrayConfigOwners);
                                        spinnerOwner.setAdapter(arrayAdapter);
                                    }
                                    if(arrayConfigWorkTypes.size() != 0){
                                        ArrayAdapter<ArrayConfigWorkType> arrayAdapter = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                                                arrayConfigWorkTypes);
                                        spinnerTypeWork.setAdapter(arrayAdapter);
                                    }
                                	if(arrayConfigMainWorks.size() != 0){
                                        ArrayAdapter<ArrayConfigMainWork> arrayAdapter = new ArrayAdapter<ArrayConfigMainWork>(context, R.layout.custom_spinner_item_gie,
                                                arrayConfigMainWorks);
                                        spinnerMainWork.setAdapter(arrayAdapter);
                                    }
                                    // The owner is matched by id only when the item has one; an
                                    // item with no owner keeps the first entry of the new list.
                                    if(arrayAddWork.getStrOwnerId().length() != 0) {
                                        for (int i = 0; i < arrayConfigOwners.size(); i++) {
                                            ArrayConfigOwner owner = arrayConfigOwners.get(i);
                                            if (owner.getId().equals(arrayAddWork.getStrOwnerId())) {
                                                spinnerOwner.setSelection(i);
                                                break;
                                            }
                                        }
                                }
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อมูลผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            // Sends the BOQ chosen in the dialog but no owner, since the owner list itself depends
            // on the BOQ.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("location_id",strLocationId);
                params.put("car_id",strCarId);
                params.put("boq_id",strBoqId);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(loadOwner);
    }
    /**
     * Loads the sub-work options for the chosen BOQ, owner and main-work symbol, then reselects
     * the item's stored sub work; this is the last link in the chain.
     */
    final void GetRelateConfigSubWork(View view, ArrayAddWork arrayAddWork){
        // Only the sub-work list is rebuilt, leaving the main-work list that drove this request
        // unchanged.
        arrayConfigWorkTypes = new ArrayList<>();
        StringRequest loadOwner = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetConfigRelateSubWork",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1){
                                JSONArray jsonArraySubWork = jsonObject.getJSONArray("work_sub");
                                for (int i = 0;i<jsonArraySubWork.length();i++){
                                    JSONObject object = jsonArraySubWork.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String symbol = object.getString("symbol");
                                    arrayConfigWorkTypes.add(new ArrayConfigWorkType(id,name,symbol));
                                }
                                if(arrayConfigWorkTypes.size() != 0){
                                    ArrayAdapter<ArrayConfigWorkType> arrayAdapter = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                                            arrayConfigWorkTypes);
                                    spinnerTypeWork.setAdapter(arrayAdapter);
                                }
                                // The stored sub work is matched by id; once selected, the
                                // sub-work spinner's listener writes it into strSubWorkId and
                                // strSubWorkName for saving.
                                if(arrayAddWork.getStrSubWorkId().length() != 0) {
                                    for (int i = 0; i < arrayConfigWorkTypes.size(); i++) {
                                        ArrayConfigWorkType brand = arrayConfigWorkTypes.get(i);
                                        if (brand.getId().equals(arrayAddWork.getStrSubWorkId())) {
                                            spinnerTypeWork.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(context, "เกิดข้อมูลผิดพลาดกรุณาลองใหม่",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("location_id",strLocationId);
                params.put("car_id",strCarId);
                params.put("boq_id",strBoqId);
                params.put("owner_id",strOwnerId);
                // The main work's symbol, not its id, is sent as the group flag; it comes from
                // strSymbol, set by the main-work listener.
                params.put("work_group_flag",strSymbol);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(loadOwner);
    }

    /**
     * Shows a non-cancelable progress dialog, then runs GetConfig on the thread that created the
     * Handler after a pause of about 100 ms; GetConfig's callbacks dismiss the dialog.
     */
    private void LoadGetConfig(MyViewHolder myViewHolder,View view,ArrayAddWork arrayAddWork) {
        // The dialog uses the clicked view's root context, since the adapter's own context may not
        // be able to host a window.
        progressDialog =new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler created without a Looper argument binds to the calling thread, here the UI
        // thread of the click, so the posted request code runs there and may touch views.
        final Handler handler = new Handler();
        // The background thread only sleeps and posts; the request itself is queued from the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    public void run() {
                        GetConfig(view, myViewHolder,arrayAddWork);
                    }
                });
            }
        }).start();
    }

    /**
     * Shared entry point for the related loads: relateType "owner", "main_work" or "sub_work"
     * picks the request, and any other value shows the progress dialog with no request to dismiss
     * it.
     */
    private void LoadRelateConfig(View view,final String relateType,ArrayAddWork arrayAddWork) {
        // A chained load may start while an earlier one is still showing its dialog, so that
        // dialog is closed before the shared field is replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The new dialog replaces the field, so the callback of whichever request finishes next
        // will dismiss this latest dialog.
        progressDialog =new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    public void run() {
                        // Dispatch is by exact string, matching the values passed by the BOQ,
                        // owner and main-work spinner listeners.
                        if (relateType.equals("owner")){
                            GetRelateConfigOwner(view,arrayAddWork);
                        }else if (relateType.equals("main_work")){
                            GetRelateConfigMainWork(view,arrayAddWork);
                        }else if(relateType.equals("sub_work")){
                            GetRelateConfigSubWork(view,arrayAddWork);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Same progress-then-post pattern as the other loaders, leading to the server save of an item
     * that already exists on the server.
     */
    private void LoadSaveEditData(View view,MyViewHolder myViewHolder,ArrayAddWork arrayAddWork) {
        progressDialog =new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    public void run() {
                        // The Handler is passed on but the request code does not use it.
                        SaveEditData(view, handler,arrayAddWork);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the dialog's current selections for one existing item to the SaveEditItemWorkOrder
     * mode as a JSON array string, and copies them into the item only after success is
     * acknowledged.
     */
    final void SaveEditData(View v, Handler handler,ArrayAddWork arrayAddWork) {
        // The server takes an array under JsonWorkOrder; this call always sends exactly one
        // object, keyed by the item's seq_no.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("seq_no",arrayAddWork.getSeq_no());
            object.put("boq_id",strBoqId);
            object.put("owner_id",strOwnerId);
            object.put("work_main",strMainWorkId);
            object.put("sub_work",strSubWorkId);
            object.put("unit_id",strUnitId);
            object.put("value",strValueWork);
            object.put("description",strDescription);
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=SaveEditItemWorkOrder",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // On a code of 1 the success alert is non-cancelable, so the item
                            // update in its confirm handler runs only through that button.
                            if (code == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("ยืนยัน");
                                pDialog.setContentText(msg);
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Copies every field from the shared selection state,
                                        // including names used for display, so the row shows the
                                        // new BOQ, owner, work and unit labels without reloading.
                                        arrayAddWork.setStrBoqId(strBoqId);
                                        arrayAddWork.setStrBoqNo(strBoqNo);
                                        arrayAddWork.setStrBoqName(strBoqName);
                                        arrayAddWork.setStrLocationId(strLocationId);
                                        arrayAddWork.setStrOwnerId(strOwnerId);
                                        arrayAddWork.setStrOwnerName(strOwnerName);
                                        arrayAddWork.setStrMainWorkId(strMainWorkId);
                                        arrayAddWork.setStrMainWorkName(strMainWorkName);
                                        arrayAddWork.setStrSubWorkId(strSubWorkId);
                                        arrayAddWork.setStrSubWorkName(strSubWorkName);
                                        arrayAddWork.setStrValueWork(strValueWork);
                                        arrayAddWork.setStrUnitId(strUnitId);
                                        arrayAddWork.setStrUnitName(strUnitName);
                                        arrayAddWork.setStrDescription(strDescription);
                                        // A full refresh rebinds every row; the edited item's
                                        // position is not tracked here.
                                        notifyDataSetChanged();
                                        // Sets the search screen's static flag, as a cancel does,
                                        // to report that the work order changed.
                                        SearchWorkOrderActivity.statusSave = "1";
                                    }
                                });
                                pDialog.show();
                            } else {
                                ShowAlertFail(v, msg);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(v, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShowAlertFail(v, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error,Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params= new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The array is serialised when Volley builds the body; it was already fixed when
                // SaveEditData ran.
                params.put("JsonWorkOrder", jsonArray.toString());
                return  params;
                 }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Shows a non-cancelable error alert with the given message that only its confirm button
     * closes; used by both save and cancel.
     */
    final void ShowAlertFail(View v, String msg){
        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and deletes shrink this count right after each removal.
        return arrayAddWorks.size();
    }

    /**
     * Builds the edit dialog from the option lists filled by GetConfig, fills it from the item,
     * wires the spinner chain and validates before saving; it expects those lists to be loaded
     * already.
     */
    private void ShowDialogEditWork(View v, MyViewHolder myViewHolder, ArrayAddWork arrayAddWork) {
        // This local dialog is distinct from the dialogCar field; the save and cancel handlers
        // capture the local one.
        Dialog dialogCar = new Dialog(v.getRootView().getContext());
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_add_work_order);
        dialogCar.setCancelable(false);
        Window window = dialogCar.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        AppCompatButton save = dialogCar.findViewById(R.id.btn_save);
        MaterialRippleLayout cancel = dialogCar.findViewById(R.id.cancel);

        // The spinner and input fields are overwritten here, so later related-config callbacks
        // always update this dialog's widgets.
        inpitWorkValue = dialogCar.findViewById(R.id.work_value);
        inputDescription = dialogCar.findViewById(R.id.description);
        spinnerBoq = dialogCar.findViewById(R.id.spinner_boq);
        spinnerOwner = dialogCar.findViewById(R.id.spinner_owner);
        spinnerTypeWork = dialogCar.findViewById(R.id.spinner_type_work);
        spinnerUnit = dialogCar.findViewById(R.id.spinner_unit);
        spinnerMainWork = dialogCar.findViewById(R.id.spinner_main_work);

        // Existing value and description are copied in only when non-empty, so empty fields keep
        // any hint from the layout.
        if(arrayAddWork.getStrValueWork().length() != 0){
            inpitWorkValue.setText(arrayAddWork.getStrValueWork());
        }
        if(arrayAddWork.getStrDescription().length() != 0){
            inputDescription.setText(arrayAddWork.getStrDescription());
        }
        // The unit spinner keeps its layout default when no units came back, and the unit
        // selection loop below then finds nothing.
        if(arrayConfigUnits.size() != 0){
            ArrayAdapter<ArrayConfigUnit> arrayAdapter = new ArrayAdapter<ArrayConfigUnit>(context, R.layout.custom_spinner_item_gie,arrayConfigUnits);
            spinnerUnit.setAdapter(arrayAdapter);
        }
        // Unit is matched by id, for example stored id "3" among ids "1", "3" selects index 1.
        if(arrayAddWork.getStrUnitId().length() != 0) {
            for(int i =0 ; i<arrayConfigUnits.size();i++){
                ArrayConfigUnit unit = arrayConfigUnits.get(i);
                if(unit.getId().equals(arrayAddWork.getStrUnitId())){
                    spinnerUnit.setSelection(i);
                    break;
                }
            }
        }
        /* Config*/
            if(arrayConfigBOQS.size() != 0){
                // BOQ is matched by boq_no, not seq_no, but only when the item has a stored BOQ
                // id.
                ArrayAdapter<ArrayConfigBOQ> arrayAdapter = new ArrayAdapter<ArrayConfigBOQ>(context, R.layout.custom_spinner_item_gie,arrayConfigBOQS);
                spinnerBoq.setAdapter(arrayAdapter);
                if(arrayAddWork.getStrBoqId().length() != 0){
                    for (int i=0;i<arrayConfigBOQS.size();i++){
                        ArrayConfigBOQ boq = arrayConfigBOQS.get(i);
                        if(boq.getBoq_no().equals(arrayAddWork.getStrBoqNo())){
                            spinnerBoq.setSelection(i);
                            break;
                        }
                    }
                }
            }
            // The owner and work spinners start with GetConfig's full lists; the BOQ selection
            // replaces them with the filtered ones soon after.
            if(arrayConfigOwners.size() != 0){
                ArrayAdapter<ArrayConfigOwner> arrayAdapter = new ArrayAdapter<ArrayConfigOwner>(context, R.layout.custom_spinner_item_gie,
                        arrayConfigOwners);
                spinnerOwner.setAdapter(arrayAdapter);
            }
            if(arrayConfigWorkTypes.size() != 0){
                ArrayAdapter<ArrayConfigWorkType> arrayAdapter = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                        arrayConfigWorkTypes);
                spinnerTypeWork.setAdapter(arrayAdapter);
            }
            if(arrayConfigMainWorks.size() != 0){
                ArrayAdapter<ArrayConfigMainWork> arrayAdapter = new ArrayAdapter<ArrayConfigMainWork>(context, R.layout.custom_spinner_item_gie,
                        arrayConfigMainWorks);
                spinnerMainWork.setAdapter(arrayAdapter);
            }
            // Selecting a BOQ stores its seq_no, number and project name and starts the owner
            // load; since the spinner reports its initial selection, opening the dialog starts the
            // chain without user input.
            spinnerBoq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigBOQ boq = (ArrayConfigBOQ) adapterView.getSelectedItem();
                    strBoqId = boq.getSeq_no();
                    strBoqNo = boq.getBoq_no();
                    strBoqName = boq.getProject_name();
                    // The owner load runs for every BOQ entry, including one with an empty seq_no,
                    // so the owner options are always refreshed from the server.
                    LoadRelateConfig(v,"owner",arrayAddWork);
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // An owner with a non-empty id starts the main-work load; an empty-id entry instead
            // resets the dependent spinners locally without a request.
            spinnerOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigOwner owner = (ArrayConfigOwner) adapterView.getSelectedItem();
                    strOwnerId = owner.getId();
                    strOwnerName = owner.getName();
                    if (strOwnerId.length() != 0) {
                        LoadRelateConfig(v,"main_work",arrayAddWork);
                    }else {
                        // The main-work spinner gets one placeholder entry with an empty id, so a
                        // save without a real main work fails the main-work check.
                        arrayConfigMainWorks = new ArrayList<>();
                        arrayConfigMainWorks.add(new ArrayConfigMainWork("","ระบุ",""));
                        ArrayAdapter<ArrayConfigMainWork> arrayAdapter = new ArrayAdapter<ArrayConfigMainWork>(context, R.layout.custom_spinner_item_gie, arrayConfigMainWorks);
                        spinnerMainWork.setAdapter(arrayAdapter);
                        arrayConfigWorkTypes = new ArrayList<>();
                        arrayConfigWorkTypes.add(new ArrayConfigWorkType("","ระบุ",""));

                        arrayConfigWorkTypes = new ArrayList<>();
                        ArrayAdapter<ArrayConfigWorkType> arrayAdapterWorkType = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                                arrayConfigWorkTypes);
                        spinnerTypeWork.setAdapter(arrayAdapterWorkType);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Stores the chosen main work's id, name and symbol; the symbol is what the sub-work
            // request sends.
            spinnerMainWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigMainWork work = (ArrayConfigMainWork) adapterView.getSelectedItem();
                    strMainWorkId = work.getId();
                    strMainWorkName = work.getName();
                    strSymbol = work.getSymbol();
                    // Only a real main work, with a non-empty id, triggers the sub-work load; the
                    // placeholder resets the sub-work spinner instead.
                    if (strMainWorkId.length() != 0) {
                        LoadRelateConfig(v,"sub_work",arrayAddWork);
                    }else {
                        // A single placeholder with an empty id keeps the sub-work spinner
                        // selectable while making the sub-work check on save fail.
                        arrayConfigWorkTypes = new ArrayList<>();
                        arrayConfigWorkTypes.add(new ArrayConfigWorkType("","ระบุ",""));
                        ArrayAdapter<ArrayConfigWorkType> arrayAdapterWorkType = new ArrayAdapter<ArrayConfigWorkType>(context, R.layout.custom_spinner_item_gie,
                                arrayConfigWorkTypes);
                        spinnerTypeWork.setAdapter(arrayAdapterWorkType);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Sub-work and unit selections only record id and name; nothing depends on them
            // further down the chain.
            spinnerTypeWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigWorkType type = (ArrayConfigWorkType) adapterView.getSelectedItem();
                    strSubWorkId = type.getId();
                    strSubWorkName = type.getName();
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayConfigUnit unit = (ArrayConfigUnit) adapterView.getSelectedItem();
                    strUnitId = unit.getId();
                    strUnitName = unit.getName();
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        // Reads the inputs and checks the fields in order owner, main work, sub work, value, unit,
        // description; the first empty one shows a warning and, for spinners, opens that spinner.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is kept as typed text; it is only checked for emptiness, never parsed
                // as a number.
                strValueWork = inpitWorkValue.getText().toString();
                strDescription = inputDescription.getText().toString();
                // With the placeholder main work chosen, the owner check passes, then
                // strMainWorkId is "" and the second branch warns and opens the main-work spinner.
                if (strOwnerId.length() == 0) {
                    TastyToast.makeText(context, "กรุณาเลือกบริษัทเจ้าของงาน ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerOwner.performClick();
                }else  if (strMainWorkId.length() == 0) {
                    TastyToast.makeText(context, "กรุณาเลือกงานหลัก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerMainWork.performClick();
                }else  if (strSubWorkId.length() == 0) {
                    TastyToast.makeText(context, "กรุณาเลือกประเภทงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerTypeWork.performClick();
                }else  if (strValueWork.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุปริมาณงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else  if (strUnitId.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุหน่วยของงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerUnit.performClick();
                }else  if (strDescription.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุรายละเอียดงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    dialogCar.dismiss();
                    dialogCar.cancel();
                    // New local items are updated in memory right away; server items go through
                    // LoadSaveEditData and update only after the server accepts the save.
                    if(arrayAddWork.getSeq_no().equals("add")) {
                        arrayAddWork.setStrBoqId(strBoqId);
                        arrayAddWork.setStrBoqNo(strBoqNo);
                        arrayAddWork.setStrBoqName(strBoqName);
                        arrayAddWork.setStrLocationId(strLocationId);
                        arrayAddWork.setStrOwnerId(strOwnerId);
                        arrayAddWork.setStrOwnerName(strOwnerName);
                        arrayAddWork.setStrMainWorkId(strMainWorkId);
                        arrayAddWork.setStrMainWorkName(strMainWorkName);
                        arrayAddWork.setStrSubWorkId(strSubWorkId);
                        arrayAddWork.setStrSubWorkName(strSubWorkName);
                        arrayAddWork.setStrValueWork(strValueWork);
                        arrayAddWork.setStrUnitId(strUnitId);
                        arrayAddWork.setStrUnitName(strUnitName);
                        arrayAddWork.setStrDescription(strDescription);
                        // Refreshes all rows so the edited local item shows its new labels at
                        // once.
                        notifyDataSetChanged();
                    }else {
                        dialogCar.dismiss();
                        dialogCar.cancel();
                        // The dialog is already closed, so the progress dialog and any result
                        // alert appear over the list.
                        LoadSaveEditData(v, myViewHolder,arrayAddWork);
                    }
                }
            }
        });
        // Cancel closes the dialog without touching the item, though selections already written
        // into the shared fields stay until the next edit replaces them.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();
            }
        });
        dialogCar.show();
    }

    /**
     * Shows a read-only dialog with the item's stored fields and a close button; it sends no
     * requests and changes no state.
     */
    private void ShowDialogViewWork(View v, MyViewHolder myViewHolder,ArrayAddWork arrayAddWork) {
        Dialog dialogCar = new Dialog(v.getRootView().getContext());
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_view_work_order);
        dialogCar.setCancelable(false);
        Window window = dialogCar.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        MaterialRippleLayout cancel = dialogCar.findViewById(R.id.cancel);
        TextView txtboq = dialogCar.findViewById(R.id.boq);
        TextView txtowner = dialogCar.findViewById(R.id.owner);
        TextView txtmainwork = dialogCar.findViewById(R.id.main_work);
        TextView txtsubwork = dialogCar.findViewById(R.id.sub_work);
        TextView txtvalue = dialogCar.findViewById(R.id.value);
        TextView txtunit = dialogCar.findViewById(R.id.unit);
        TextView txtDescription = dialogCar.findViewById(R.id.description);

        txtboq.setText(arrayAddWork.getStrBoqName());
        // An empty BOQ name replaces the name just set with the placeholder label, matching the
        // row's placeholder for an empty BOQ number.
        if(arrayAddWork.getStrBoqName().length() == 0 || arrayAddWork.getStrBoqName().equals("")){
            txtboq.setText("ไม่ระบุ BOQ");
        }
        txtowner.setText(arrayAddWork.getStrOwnerName());
        txtmainwork.setText(arrayAddWork.getStrMainWorkName());
        txtsubwork.setText(arrayAddWork.getStrSubWorkName());
        txtvalue.setText(arrayAddWork.getStrValueWork());
        txtunit.setText(arrayAddWork.getStrUnitName());
        txtDescription.setText(arrayAddWork.getStrDescription());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();
            }
        });
        dialogCar.show();
    }

    /**
     * Opens a progress dialog with the delete title, then after about 100 ms runs CancelWorkOrder
     * on the UI thread; that request's callbacks dismiss the dialog.
     */
    final void loadCancelWork(View view, MyViewHolder myViewHolder,ArrayAddWork arrayAddWork) {
        progressDialog =new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Uses the delete-specific title resource, while the message is the same loading text as
        // the other loaders.
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    public void run() {
                        // Argument order differs from this method's own: the holder comes before
                        // the view in CancelWorkOrder.
                        CancelWorkOrder(myViewHolder, view,arrayAddWork);
                    }
                });
            }
        }).start();
    }

}
