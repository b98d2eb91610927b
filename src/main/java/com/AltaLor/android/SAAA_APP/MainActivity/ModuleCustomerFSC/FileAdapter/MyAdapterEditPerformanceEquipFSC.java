/*
 * Shows a numbered list of a customer's equipment rows and lets the user edit or delete each one.
 * Binding fills each row and wires its edit and delete buttons. The edit dialog's spinner and text
 * fields write into adapter-level strings, which are either copied straight into the row or sent
 * to the server in a POST built from those same strings. Delete either drops a row that exists
 * only in the local list, or posts a delete request and removes the row once the user confirms the
 * success dialog. Server requests start on the main thread after a 500 ms delay behind a spinner
 * dialog, and their callbacks dismiss that dialog before showing the outcome.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayEditEquip;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataEquipTypeFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list as passed rather than a copy, so every removal and field update made
 * here also changes the list the caller holds.
 */
public class MyAdapterEditPerformanceEquipFSC extends RecyclerView.Adapter<MyAdapterEditPerformanceEquipFSC.MyViewHolder> {
    Context context;
    ArrayList<ArrayEditEquip> arrayEditEquips;

    /**
     * Together with strEquipTypeName, these hold the values of the most recent edit dialog;
     * EditEquip reads them both when building its parameters and again in its success callback, so
     * they describe one edit at a time.
     */
    String strEquipType,strEquipTypeOther,strEquipQuan,strRemarkEquip;
    private String customer_id;
    private String strEquipTypeName;
    /**
     * Set back to false each time the edit dialog opens and flipped to true by the spinner's first
     * selection callback, which separates the initial selection from later user changes.
     */
    private boolean Status =false;
    private ArrayList<DataEquipTypeFSC> arrayEquipType;
    /**
     * Created by LoadEditEquip and dismissed by every EditEquip callback; progressDialogDelete
     * plays the same role for LoadDeleteEquip and DeleteEquip, and each field only ever refers to
     * the latest dialog it was given.
     */
    ProgressDialog progressDialog;
    private ProgressDialog progressDialogDelete;
    //app info
    private SharedPreferences sp,spLanguage;
    private String UserID;
    private String TOKEN;
    private String Language;
    /**
     * Sent as the LogSystem parameter with both the edit and the delete request.
     */
    private String LogSystem  = "android";

    /**
     * Caches the row's views once per inflated layout so binding only sets text, visibility and
     * listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow,textEquipType,textEquipQuan,textComment;
        public LinearLayout LayoutHead;
        public BootstrapButton btnEdit,btnDelete;
        /**
         * Assigned only when a local-only row is deleted; it is created on the main thread inside
         * the click, so posts through it run there.
         */
        public Handler handler;

        public MyViewHolder(View itemView) {
            super(itemView);

            textNumRow = itemView.findViewById(R.id.num_row);
            textEquipType = itemView.findViewById(R.id.equip_type);
            textEquipQuan = itemView.findViewById(R.id.equip_quan);
            textComment = itemView.findViewById(R.id.comment);
            LayoutHead = itemView.findViewById(R.id.layout_head);

            btnEdit = itemView.findViewById(R.id.edit_equip);
            btnDelete = itemView.findViewById(R.id.delete_equip);
        }
    }

    /**
     * Reads the saved language, defaulting to "th" when none is stored, and hands it with the
     * context to SettingLanguageUpdate before any resource string is fetched; Language is also
     * reused for Volley error alerts.
     */
    public MyAdapterEditPerformanceEquipFSC(Context listContext, ArrayList<ArrayEditEquip> arrayEditEquips, String id, ArrayList<DataEquipTypeFSC> arrayEquipType) {
        this.context = listContext;
        this.arrayEditEquips = arrayEditEquips;
        this.customer_id = id;
        this.arrayEquipType = arrayEquipType;
        spLanguage = listContext.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);

    }

    @Override
    public MyAdapterEditPerformanceEquipFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // สร้าง View ขึ้นมาใหม่
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_edit_equip_fsc, parent, false);
        return new MyAdapterEditPerformanceEquipFSC.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyAdapterEditPerformanceEquipFSC.MyViewHolder holder, final int position) {
        // The row object is captured by the listeners below, so the edit and delete flows act on
        // this object even if its position changes later.
        final ArrayEditEquip arrayEditEquip = arrayEditEquips.get(position);

        // Row numbers are 1-based and the header layout shows only above the first row; for
        // example, position 0 displays "1" with its header visible, and position 2 displays "3"
        // with the header gone.
        int strNum = position + 1;
        if (strNum == 1) {
            holder.LayoutHead.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutHead.setVisibility(View.GONE);
        }
        holder.textNumRow.setText(strNum+"");
        holder.textEquipType.setText(arrayEditEquip.getEquip_type_name());
        // Type id "4" appends the row's free-text other type on a second line under the type name;
        // every other id shows the name alone.
        if(arrayEditEquip.getEquip_type().equals("4")) {
            holder.textEquipType.setText(arrayEditEquip.getEquip_type_name() + "\n" + arrayEditEquip.getEquip_type_other());
        }
        holder.textEquipQuan.setText(arrayEditEquip.getEquip_quan());
        // An empty remark is shown as "-" so the comment column is never blank.
        if(arrayEditEquip.getRemark().equals("")||arrayEditEquip.getRemark().length()==0) {
            holder.textComment.setText("-");
        }else {
            holder.textComment.setText(arrayEditEquip.getRemark());
        }

        // Editing opens a dialog prefilled from this row; the row changes only when that dialog is
        // saved.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogEditEquip(v,holder,arrayEditEquip);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is built from the clicked view's root context rather than the
                // adapter's context, as are the other dialogs here.
                SweetAlertDialog sDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText("ยืนยัน !");
                sDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sDialog.setCancelText("ยกเลิก");
                sDialog.showCancelButton(true);
                sDialog.setConfirmText("ยืนยัน");
                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        s.dismissWithAnimation();
                        // An equip_seq of "add" marks a row that exists only in the local list, so
                        // removing it needs no server call.
                        if(arrayEditEquip.getequip_seq().equals("add")) {
                            int position = holder.getAdapterPosition();
                            // The position is read at confirm time, because earlier removals can
                            // shift it; NO_POSITION means the holder is no longer bound to a row,
                            // and the list is then left untouched.
                            if (position == RecyclerView.NO_POSITION) return;
                            arrayEditEquips.remove(position);
                            notifyItemRemoved(position);
                            // Rebinding every row from the removed position onward makes their
                            // numbers and header visibility follow the new positions; for example,
                            // after removing position 0, the old second row rebinds at position 0
                            // and shows "1" with the header.
                            notifyItemRangeChanged(position, arrayEditEquips.size());

                            SweetAlertDialog sDialogSuccess = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                            sDialogSuccess.setTitleText("แจ้งเตือน!");
                            sDialogSuccess.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                            sDialogSuccess.setCancelable(false);
                            holder.handler = new Handler();
                            // close the success dialog automatically after a short delay
                            final Thread timerThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The sleep runs on the timer thread, so the UI keeps
                                        // working while the success dialog is visible; the
                                        // dismissal is posted through the handler so it runs on
                                        // the main thread that owns the dialog.
                                        Thread.sleep(1600);
                                    }
                                    catch(Exception e) {
                                    }
                                    holder.handler.post(new Runnable() {
                                        public void run() {
                                            sDialogSuccess.dismissWithAnimation();
                                        }
                                    });
                                }
                            });
                            timerThread.start();
                            sDialogSuccess.show();
                            // The confirm button is looked up after show(), once the dialog's
                            // layout is in place; with the button hidden and the dialog
                            // non-cancelable, the timed dismissal is what closes it.
                            Button btn = sDialogSuccess.findViewById(R.id.confirm_button);
                            btn.setVisibility(View.GONE);
                        }else {
                            // Rows already stored on the server go through the delayed server
                            // delete, and the row stays in the list until that request succeeds.
                            LoadDeleteEquip(v,holder,arrayEditEquip);
                        }

                    }
                });
                sDialog.show();
            }

        });

    }

    @Override
    public int getItemCount() {
        return arrayEditEquips.size(); // ส่งค่าขนาดข้อมูลทั้งหมด
    }

    /**
     * Shows a non-cancelable warning with the given message that closes only through its confirm
     * button; the edit and delete callbacks use it for a failed status or an unreadable body.
     */
    final void AlertFail(View v, String err) {
        SweetAlertDialog sDialogError = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        sDialogError.setTitleText("แจ้งเตือน!");
        sDialogError.setContentText(err);
        sDialogError.setConfirmText("ตกลง");
        sDialogError.setCancelable(false);
        sDialogError.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog s) {
                s.dismissWithAnimation();
            }
        });
        sDialogError.show();

    }

    /**
     * Posts a delete for one stored row, sending USERID and TOKEN read from the login preferences
     * (empty strings when missing). It relies on LoadDeleteEquip having created
     * progressDialogDelete first, because every callback below dismisses it.
     */
    final void DeleteEquip(final View vDialoge, final MyViewHolder holder, final ArrayEditEquip arrayEditEquip) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=DeletePerformanceEquip",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialogDelete.dismiss();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // A StatusID of 1 counts as success and any other number as failure; a
                            // body that is not JSON, or that lacks StatusID, throws JSONException
                            // and is handled in the catch below.
                            int id = responseObject.getInt("StatusID");
                            if (id == 1) {
                                SweetAlertDialog sDialog = new SweetAlertDialog(vDialoge.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sDialog.setTitleText("สำเร็จ");
                                sDialog.setContentText("ลบข้อมูลเรียบร้อย");
                                sDialog.setConfirmText("ตกลง");
                                sDialog.setCancelable(false);
                                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The row leaves the list only when the user confirms the
                                        // success dialog, and its position is read from the holder
                                        // at that moment.
                                        int position = holder.getAdapterPosition();
                                        arrayEditEquips.remove(position);
                                        notifyItemRemoved(position);
                                        notifyItemRangeChanged(position, arrayEditEquips.size());
                                    }
                                });
                                sDialog.show();

                            }else {
                                progressDialogDelete.dismiss();
                                AlertFail(vDialoge, "ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialogDelete.dismiss();
                            e.printStackTrace();
                            AlertFail(vDialoge, context.getResources().getString(R.string.text_data_fail));
                        }


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialogDelete.dismiss();
                        // Network and HTTP errors are passed to CustomApplication with the current
                        // language instead of the local AlertFail dialog.
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                // equip_seq identifies which stored row the server deletes; customer_id is the id
                // given to the constructor.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("equip_seq", arrayEditEquip.getequip_seq());
                params.put("LogSystem", LogSystem);

                return params;
            }

            // responses without headers get an empty header map
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(),
                        response.notModified, response.networkTimeMs) : response);
            }

            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the values held in the adapter-level strings as an update of one stored row, with the
     * same login values and progress-dialog contract as DeleteEquip; it relies on LoadEditEquip
     * having created progressDialog.
     */
    final void EditEquip(final View vDialoge, final MyViewHolder holder, final ArrayEditEquip arrayEditEquip) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=EditDataPerformanceEquip",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int id = responseObject.getInt("StatusID");
                            if (id == 1) {
                                SweetAlertDialog sDialog = new SweetAlertDialog(vDialoge.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sDialog.setTitleText("สำเร็จ");
                                sDialog.setContentText("แก้ไขข้อมูลเรียบร้อย");
                                sDialog.setConfirmText("ตกลง");
                                sDialog.setCancelable(false);
                                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // The row takes the new values only after the success
                                        // dialog is confirmed, reading the shared strings as they
                                        // stand at that moment.
                                        arrayEditEquip.setEquip_quan(strEquipQuan);
                                        arrayEditEquip.setEquip_type(strEquipType);
                                        arrayEditEquip.setEquip_type_name(strEquipTypeName);
                                        arrayEditEquip.setEquip_type_other(strEquipTypeOther);
                                        arrayEditEquip.setRemark(strRemarkEquip);
                                        // A full refresh rebinds every row, so the edited row
                                        // shows its new type name, any other-type line, its
                                        // quantity and its remark.
                                        notifyDataSetChanged();
                                    }
                                });
                                sDialog.show();

                            }else {
                                progressDialog.dismiss();
                                AlertFail(vDialoge, "แก้ไขข้อมูลผิดพลาดกรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            AlertFail(vDialoge, context.getResources().getString(R.string.text_data_fail));
                        }


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("equip_seq", arrayEditEquip.getequip_seq());
                // equip_etc is sent whatever the type is; after the initial selection, any later
                // spinner change clears the other-type field, so choosing a different type resets
                // that text before Save reads it.
                params.put("equip_type", strEquipType);
                params.put("equip_etc", strEquipTypeOther);
                params.put("equip_quan", strEquipQuan);
                params.put("equip_remark", strRemarkEquip);
                params.put("LogSystem", LogSystem);

                return params;
            }

            // responses without headers get an empty header map
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response.headers == null
                        ? new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(),
                        response.notModified, response.networkTimeMs) : response);
            }

            private Map<String, String> checkParams(Map<String, String> map){
                for(Map.Entry<String, String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable delete spinner, then starts a thread that sleeps about 500 ms and
     * posts DeleteEquip to the handler, so the request starts on the thread that called this
     * method rather than on the timer thread.
     */
    final void LoadDeleteEquip(final View v, final MyViewHolder holder, final ArrayEditEquip arrayEditEquip){
        progressDialogDelete = new ProgressDialog(v.getRootView().getContext());
        progressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDelete.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialogDelete.setMessage(context.getResources().getString(R.string.loadding));
        progressDialogDelete.setCancelable(false);
        progressDialogDelete.show();
        // The Handler is bound to the calling thread's looper; on the click path that is the main
        // thread, which is where the request and its dialogs are created.
        final Handler handler = new Handler();
        // send the delete request on the main thread after a short delay
        final Thread timerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                }catch(Exception e){
                }

                handler.post(new Runnable() {
                    public void run() {
                        DeleteEquip(v,holder,arrayEditEquip);
                    }
                });
            }
        });
        timerThread.start();
    }

    /**
     * Mirrors LoadDeleteEquip for edits: it stores the spinner in progressDialog and calls
     * EditEquip after the 500 ms delay.
     */
    private void LoadEditEquip(final View v, final MyViewHolder holder, final ArrayEditEquip arrayEditEquip){
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.edit));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        // send the edit request on the main thread after a short delay
        final Thread timerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                }catch(Exception e){
                }

                handler.post(new Runnable() {
                    public void run() {
                        EditEquip(v,holder,arrayEditEquip);
                    }
                });
            }
        });
        timerThread.start();
    }

    /**
     * Opens a full-width, non-cancelable edit dialog prefilled from the row. Its listeners fill
     * the shared strings, and Save validates them before either updating a local-only row directly
     * or starting the server edit.
     */
    private void ShowDialogEditEquip(final View view, final MyViewHolder holder, final ArrayEditEquip arrayEditEquip){
        // Clearing the flag makes the spinner's first callback in this dialog count as the initial
        // selection, so that callback keeps the stored other-type text.
        Status=false;
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_cut_avg);
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own background show, and the width
        // is set to match the parent through the window's attributes after the content view is
        // set.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        final Spinner spinner =  dialog.findViewById(R.id.equip_type);
        final AutoCompleteTextView editQuan = dialog.findViewById(R.id.equip_quan);
        final AutoCompleteTextView editTypeOther = dialog.findViewById(R.id.equip_type_other);
        final AutoCompleteTextView editComment = dialog.findViewById(R.id.comment);
        final LinearLayout layouTypeOther = dialog.findViewById(R.id.layout_equip_type_other);
        // Each DataEquipTypeFSC is passed to the spinner as it stands; ArrayAdapter displays an
        // item through its toString().
        ArrayAdapter<DataEquipTypeFSC> adapterEquip = new ArrayAdapter<DataEquipTypeFSC>(context, R.layout.custom_spinner_item, arrayEquipType);
        spinner.setAdapter(adapterEquip);
        // Preselects the entry whose id equals the row's type; when no id matches, the spinner
        // stays on its first item. The spinner reports this selection to the listener after
        // layout, which is the first callback the flag guards.
        for(int i=0; i<arrayEquipType.size(); i++){
            if(arrayEquipType.get(i).getId().equals(arrayEditEquip.getEquip_type())){
                spinner.setSelection(i);
                break;
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is the only place strEquipType and strEquipTypeName are set,
                // so Save checks for a missing type in case no selection has been reported yet.
                DataEquipTypeFSC spinnerlist = (DataEquipTypeFSC) parent.getSelectedItem();
                strEquipType = spinnerlist.getId();
                strEquipTypeName = spinnerlist.getName();
                // Id "4" is the only type that shows the other-type field, and Save requires that
                // field for it.
                if(strEquipType.equals("4")){
                    layouTypeOther.setVisibility(View.VISIBLE);
                }else {
                    layouTypeOther.setVisibility(View.GONE);
                }
                // the first selection is the initial one; later changes clear the "other" text
                if(Status){
                    editTypeOther.setText("");
                }
                if(!Status){
                    Status = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The fields are filled before the spinner's asynchronous initial callback runs, and that
        // callback does not clear the other-type text because the flag is still false.
        editQuan.setText(arrayEditEquip.getEquip_quan());
        editTypeOther.setText(arrayEditEquip.getEquip_type_other());
        editComment.setText(arrayEditEquip.getRemark());


        ImageView Cancel = dialog.findViewById(R.id.cancel);
        Button Save = dialog.findViewById(R.id.save);
        Cancel.bringToFront();
        // Cancel closes the dialog without writing anything to the row, although the spinner may
        // already have changed the shared type strings.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order and stops at the first problem: a missing type, then
                // for type "4" an empty other-type field, then an empty quantity. For example,
                // type "4" with both fields empty flags only the other-type field.
                strEquipQuan = editQuan.getText().toString();
                strRemarkEquip = editComment.getText().toString();
                strEquipTypeOther = editTypeOther.getText().toString();
                // "-1", null and an empty id all count as no type chosen; opening the spinner's
                // dropdown prompts the user to pick one.
                if(strEquipType==null||strEquipType.equals("-1")||strEquipType.length()==0){
                    spinner.performClick();
                    TastyToast.makeText(context, "กรุณาระบุประเภท",TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }else if(strEquipType.equals("4")){
                    if(strEquipTypeOther.length()==0){
                        // The field takes focus and shows its error marker, and the soft keyboard
                        // is hidden; the quantity branches below do the same for the quantity
                        // field.
                        editTypeOther.setFocusableInTouchMode(true);
                        editTypeOther.requestFocus();
                        editTypeOther.setError("กรุณาระบุประเภทอื่นๆ");
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTypeOther.getWindowToken(), 0);
                        return;
                    }else if(strEquipQuan.length()==0){
                        editQuan.setFocusableInTouchMode(true);
                        editQuan.requestFocus();
                        editQuan.setError("กรุณาระบุจำนวนชิ้น");
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editQuan.getWindowToken(), 0);
                        return;
                    }

                }else if(strEquipQuan.length()==0){
                    editQuan.setFocusableInTouchMode(true);
                    editQuan.requestFocus();
                    editQuan.setError("กรุณาระบุจำนวนชิ้น");
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editQuan.getWindowToken(), 0);
                    return;
                }

                AddArrayEquip();


            }
            // Hides the keyboard for all three fields, then either writes the values into a
            // local-only row or starts the delayed server edit; in both cases it closes the
            // dialog.
            private void AddArrayEquip(){
                hideKeyborad(editQuan);
                hideKeyborad(editTypeOther);
                hideKeyborad(editComment);
                // rows not yet saved on the server are only updated locally
                if(arrayEditEquip.getequip_seq().equals("add")){
                    arrayEditEquip.setEquip_quan(strEquipQuan);
                    arrayEditEquip.setEquip_type(strEquipType);
                    arrayEditEquip.setEquip_type_name(strEquipTypeName);
                    arrayEditEquip.setEquip_type_other(strEquipTypeOther);
                    arrayEditEquip.setRemark(strRemarkEquip);
                    notifyDataSetChanged();
                }else {
                    // For a stored row nothing is changed here; EditEquip copies the values into
                    // the row once the server reports success.
                    LoadEditEquip(view,holder,arrayEditEquip);
                }

                // The dialog closes before any response arrives, so progress, success and failure
                // are shown in their own dialogs.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Hides the soft keyboard through the window token of the given field.
     */
    private void hideKeyborad(AutoCompleteTextView editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
