/*
 * Binds a list of approval detail items to cards, where the user can type a value and a comment
 * for each item, and keeps running totals in three TextViews that the caller owns. Text typed into
 * a row is written straight back into that row's item object, and the totals are recomputed on
 * each change. The map button starts a chain of steps: LoadDataMapMBO, then getDataMapMBO, then
 * showDialogItemDetailWork, then ShowDialogMapMBO. In that last dialog the group spinner reloads
 * works through LoadSetWorkNew and SetWorkNew, the work picker opens ShowDialogGetWork, and Save
 * runs LoadSaveItemWork and then SaveItemWork. The work, edit-map and group lists, groupID,
 * StatusLoad and progressDialog are fields shared across these steps, so each step reads whatever
 * the step before it left there.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayEditMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayGroupMapKpiMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayItemDetailApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayShareItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayTypeItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayWorkMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item list and the share list are held by reference from the constructor. Changes the caller
 * makes to them show up on the next bind, and edits typed into rows land in the same objects the
 * caller holds.
 */
public class MyAdapterItemDetailApproveMBO extends RecyclerView.Adapter<MyAdapterItemDetailApproveMBO.MyViewHolder> {
    /**
     * Caches every view one card needs. The two TextWatcher fields remember the listeners attached
     * by the last bind, so a rebind can detach them before it writes new text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textShare,textMboDesc,textDescs,textIssue,textValueRef,textValue,textValueBoss;
        public CardView CardHead;
        public LinearLayout layoutIssue,LayoutNumber,LayoutValueRef,LayoutValue,LayoutValueBoss,LayoutComment,LayoutInput;
        public Button BtnMapItem;
        public AutoCompleteTextView inputValue,inputComment;
        public TextWatcher valueWatcher,commentWatcher;

        public MyViewHolder(View view)
        {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textShare = view.findViewById(R.id.share);
            LayoutNumber = view.findViewById(R.id.layout_number);
            textMboDesc = view.findViewById(R.id.mbo_desc);
            textDescs = view.findViewById(R.id.descs);
            textIssue = view.findViewById(R.id.issue);
            CardHead = view.findViewById(R.id.card_head);
            layoutIssue = view.findViewById(R.id.layout_issue);
            LayoutValueRef = view.findViewById(R.id.layout_value_ref);
            LayoutValue = view.findViewById(R.id.layout_value);
            LayoutValueBoss = view.findViewById(R.id.layout_value_boss);
            textValueRef = view.findViewById(R.id.value_ref);
            textValue = view.findViewById(R.id.value);
            textValueBoss = view.findViewById(R.id.value_boss);
            BtnMapItem = view.findViewById(R.id.btn_map_item);
            LayoutComment = view.findViewById(R.id.layout_comment);
            LayoutInput = view.findViewById(R.id.layout_value_input);
            inputValue = view.findViewById(R.id.input_value);
            inputComment = view.findViewById(R.id.input_comment);
        }
    }

    /**
     * Both preference stores are read only in the constructor: login data supplies UserID and
     * TOKEN, and the language store supplies the code sent as Language.
     */
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    /**
     * LogSystem is fixed to "android" and is sent as log_system, by SaveItemWork only.
     */
    private String UserID,TOKEN,Language,LogSystem = "android";
    ArrayList itemList = new ArrayList();
    /**
     * item_link is scratch state used only while one row binds. groupID starts at "-1" and is
     * replaced by the group chosen in the spinner; SetWorkNew and SaveItemWork both send it.
     */
    private String emp_id,month,year,EMPID,Name,Position,item_link = "",groupID = "-1";
    Context c;
    private ArrayList<ArrayShareItemApproveMBO> arrayShareItemMBOS;
    private ArrayList<ArrayItemDetailApproveMBO> arrayItemDetailMBOS;
    /**
     * getDataMapMBO replaces all three of these lists, and SetWorkNew replaces the edit-map and
     * work lists. A dialog adapter built earlier keeps a reference to the older list, while code
     * that reads the field at click time, such as the Save button, sees the newest one.
     */
    private ArrayList<ArrayEditMapItemApproveMBO> arrayEditMapItemApproveMBOS = new ArrayList<>();
    ArrayList<ArrayWorkMapItemApproveMBO> arrayWorkMapItemApproveMBOS = new ArrayList<>();
    private ArrayList<ArrayGroupMapKpiMBO> arrayGroupMapKpiMBOS = new ArrayList<>();
    private ArrayList<ArrayTypeItemApproveMBO> arrayTypeItemMBOS = new ArrayList<>();
    /**
     * StatusLoad is set to "1" right after map data loads, so the spinner's first selection
     * callback is skipped. mbo_head_id is the value SaveItemWork sends under that key.
     */
    private String StatusLoad = "1",mbo_head_id;
    /**
     * These views belong to the caller. CheckSumValueInput writes the input sum to textValueRef
     * and the net total to textSumAll, and reads the deduction from textSumDeduction.
     */
    private TextView textValueRef,textSumAll,textSumDeduction;
    /**
     * There is one shared field for the loading dialog. Each Load method replaces it, and each
     * response handler dismisses whatever dialog the field holds when that handler runs.
     */
    private ProgressDialog progressDialog;

    /**
     * Highest position setAnimation has animated so far; -1 means no row has been animated yet.
     */
    private int lastPosition = -1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_item_detail_mbo, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows bind in any order as the user scrolls. Everything below therefore sets each view's
        // state explicitly for this item instead of relying on what a recycled holder last showed.
        final ArrayItemDetailApproveMBO nch = arrayItemDetailMBOS.get(position);
        holder.textNumber.setText(nch.getproject_num());
        if (arrayShareItemMBOS.size() != 0) {
            // The header starts hidden and is shown only when the loop below finds a share entry
            // that qualifies.
            holder.CardHead.setVisibility(View.GONE);
            // Example: rows A and B both match share entries with link L1, and row C matches one
            // with link L2. Row 0 starts from "" and shows L1's header. Row 1 gets L1 back from
            // headerLinkBefore and shows no header. Row 2 gets L1 back and shows L2's header.
            item_link = headerLinkBefore(position);
            for (int i = 0; i < arrayShareItemMBOS.size(); i++) {
                final ArrayShareItemApproveMBO bnh = arrayShareItemMBOS.get(i);
                if (bnh.getmbo_item_id().equals(nch.getmbo_item_id())) {
                    // item_link holds the share link of the last header shown above this row, so
                    // headers follow list order, not bind order. A row gets the header
                    // from the first share entry that matches its mbo_item_id and whose item_link
                    // differs from the recorded one. Matching entries with the same link are
                    // passed over.
                    if (item_link.length() == 0) {
                        holder.CardHead.setVisibility(View.VISIBLE);
                        item_link = bnh.getitem_link();
                        // The header text is a fixed Thai label followed by the matching share
                        // entry's mbo_desc.
                        holder.textShare.setText("หัวข้อบังคับ : " + bnh.getmbo_desc());
                        break;
                    } else {

                        if (!bnh.getitem_link().equals(item_link)) {
                            holder.CardHead.setVisibility(View.VISIBLE);
                            item_link = bnh.getitem_link();
                            holder.textShare.setText("หัวข้อบังคับ : " + bnh.getmbo_desc());
                            break;
                        }
                    }
                }
            }
        } else {
            holder.CardHead.setVisibility(View.GONE);
        }
        holder.textMboDesc.setText(nch.getmbo_desc());
        holder.textDescs.setText(nch.getdescs());
        holder.textIssue.setText(nch.getissue());
        holder.LayoutValueRef.setVisibility(View.VISIBLE);
        // The mbo_type code picks the layout. Types z, G and a show the stored value, the boss
        // value and the issue, all read-only. Type s hides both values and shows the issue plus
        // the value and comment inputs. Any other code shows only the reference value.
        if (nch.getmbo_type().equals("z") || nch.getmbo_type().equals("G") || nch.getmbo_type().equals("a")) {
            holder.LayoutValue.setVisibility(View.VISIBLE);
            holder.LayoutValueBoss.setVisibility(View.VISIBLE);
            holder.layoutIssue.setVisibility(View.VISIBLE);
            holder.LayoutInput.setVisibility(View.GONE);
            holder.LayoutComment.setVisibility(View.GONE);
        }
        else {
            if (nch.getmbo_type().equals("s")) {
                holder.LayoutValue.setVisibility(View.GONE);
                holder.LayoutValueBoss.setVisibility(View.GONE);
                holder.layoutIssue.setVisibility(View.VISIBLE);
                holder.LayoutInput.setVisibility(View.VISIBLE);
                holder.LayoutComment.setVisibility(View.VISIBLE);
            } else {
                holder.LayoutValue.setVisibility(View.GONE);
                holder.LayoutValueBoss.setVisibility(View.GONE);
                holder.layoutIssue.setVisibility(View.GONE);
                holder.LayoutInput.setVisibility(View.GONE);
                holder.LayoutComment.setVisibility(View.GONE);
            }
        }
        holder.textValueRef.setText(nch.getvalue_ref());
        holder.textValue.setText(nch.getvalue());
        holder.textValueBoss.setText(nch.getvalue_boss());
        // The map button appears only when this item carries at least one map entry; only the size
        // of that list is read here.
        if (nch.getarrayMapItemMBOS().size() != 0) {
            holder.BtnMapItem.setVisibility(View.VISIBLE);
        } else {
            holder.BtnMapItem.setVisibility(View.GONE);
        }
        // Detaches the previous bind's watchers first. Otherwise the setText calls below would
        // fire them, copy this row's text into whichever item the holder showed before, and rerun
        // the totals.
        holder.inputValue.removeTextChangedListener(holder.valueWatcher);
        holder.inputComment.removeTextChangedListener(holder.commentWatcher);
        // Restores what the user typed earlier for this item. The inputs live in recycled views,
        // so the item object is the only place that text is kept.
        holder.inputValue.setText(nch.getvalue_input());
        holder.inputComment.setText(nch.getcomment_input());
        // A fresh listener is made on each bind and captures this row's holder and item, so a
        // click always loads map data for the item now shown.
        holder.BtnMapItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LoadDataMapMBO(holder,v,nch);
            }
        });
        // Each change in the comment box is copied straight into the item, with no validation and
        // no totals involved.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String GetText = holder.inputComment.getText().toString();
                nch.setcomment_input(GetText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputComment.addTextChangedListener(holder.commentWatcher);
        // Each change in the value box is validated against the item's reference value, stored as
        // a number string, and triggers a recalculation of the totals.
        holder.valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input counts as zero, so clearing the box stores "0.0" and lowers the
                // totals.
                String GetText = holder.inputValue.getText().toString();
                if (GetText.length() == 0) {
                    GetText = "0";
                }
                double valueRef = 0;
                double valueInput = 0;
                // If either the reference value or the typed text is not a number, both become 0.
                // The stored value is then "0.0", because 0 is not greater than 0.
                try {
                    valueRef = Double.parseDouble(nch.getvalue_ref());
                    valueInput = Double.parseDouble(GetText);
                }catch (Exception e){
                    e.printStackTrace();
                    valueRef = 0;
                    valueInput = 0;
                }

                // Caps the input at the item's reference value. Example: with value_ref "10" and
                // typed "15", a toast shows "MAX 10.0" and the box is set to "10.0". That setText
                // fires this watcher again, since it is still attached. The nested pass stores
                // "10.0" and recomputes the totals, then this pass stores the same value and
                // recomputes again.
                if(valueInput > valueRef){
                    TastyToast.makeText(c, "MAX " + valueRef , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    holder.inputValue.setText("" + valueRef);
                    nch.setvalue_input("" + valueRef);
                }else{
                    // The value is stored through Double's string form, so a typed "5" is kept in
                    // the item as "5.0" while the box still shows "5".
                    nch.setvalue_input("" + valueInput);
                }
                // The totals are recalculated on every keystroke, including the nested call caused
                // by capping.
                CheckSumValueInput(nch);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputValue.addTextChangedListener(holder.valueWatcher);
    }

    /**
     * Keeps the lists and the three total views by reference and reads language and login data
     * once. Preference changes made after construction are not seen.
     */
    public MyAdapterItemDetailApproveMBO(Context context,
                                         ArrayList<ArrayItemDetailApproveMBO> arrayItemDetaillist,
                                         ArrayList<ArrayShareItemApproveMBO> arrayShareItemlist,
                                         String mbo_head_id,String year,String month,
                                         String EMPID,String Name,String Position,String emp_id,
                                         String mbo_item_id,TextView textValueRef,
                                         ArrayList<ArrayTypeItemApproveMBO> arrayTypeItemlist,
                                         TextView textSumAll,TextView textSumDeduction) {
        c = context;
        arrayItemDetailMBOS = arrayItemDetaillist;
        arrayShareItemMBOS = arrayShareItemlist;
        // Falls back to "th" when no language was saved. The value is sent as Language on every
        // request and is also passed to the Volley error alert.
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        this.month = month;
        this.year = year;
        this.EMPID = EMPID;
        this.Name = Name;
        this.Position = Position;
        this.emp_id = emp_id;
        // The mbo_head_id field is filled from the mbo_item_id argument, and this field is what
        // SaveItemWork sends as mbo_head_id.
        this.mbo_head_id = mbo_item_id;
        this.textValueRef = textValueRef;
        this.arrayTypeItemMBOS = arrayTypeItemlist;
        this.textSumAll = textSumAll;
        this.textSumDeduction = textSumDeduction;

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        this.UserID = sp.getString("USERID", "");
        this.TOKEN = sp.getString("TOKEN", "");
    }

    /**
     * Recomputes the totals from the type lists, not from the adapter's own item list. For each
     * type it adds the value_input of every item whose type_id_item equals that type's type_id. An
     * edited row therefore counts only if the same object also sits in one of those lists.
     */
    private void CheckSumValueInput(ArrayItemDetailApproveMBO nch){
        DecimalFormat df = new DecimalFormat("0.00");
        double sumInput = 0;
        double valueRef = 0;
        double sumAll = 0;
        for(int i = 0; i < arrayTypeItemMBOS.size(); i++){
            ArrayTypeItemApproveMBO anh = arrayTypeItemMBOS.get(i);
            String type_id = anh.gettype_id();

            for(int j = 0; j < anh.getlistItemMBOS().size(); j++){
                ArrayItemDetailApproveMBO dch = anh.getlistItemMBOS().get(j);
                if(type_id.equals(dch.gettype_id_item())){
                    try {
                        // A value that fails to parse throws before the addition, so it adds
                        // nothing to the sum.
                        sumInput = sumInput + Double.parseDouble(dch.getvalue_input());
                    }catch (Exception e){
                        e.printStackTrace();
                        sumInput = sumInput + 0;
                    }
                }
            }
        }

        // The deduction is read from the caller's textSumDeduction text; if that text is not a
        // number, the deduction stays 0.
        try {
            valueRef = Double.parseDouble(textSumDeduction.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Example: inputs 3.5 and 2 with a deduction of 1 give textValueRef "5.50" and textSumAll
        // "4.50". Inputs totalling 0.5 with a deduction of 1 give "-0.50", because nothing clamps
        // the result.
        sumAll = (sumInput - valueRef);

        textValueRef.setText(df.format(sumInput));
        textSumAll.setText(df.format(sumAll));
    }

    /**
     * Shows a spinner dialog that cannot be cancelled. A worker thread then sleeps about 100 ms
     * and posts getDataMapMBO to the Handler created here, so the request is built on this
     * method's thread. getDataMapMBO's response handlers are the ones that dismiss the spinner.
     */
    private void LoadDataMapMBO(final MyViewHolder holder,final View v,final ArrayItemDetailApproveMBO nch) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(c.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(c.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The no-argument Handler binds to the looper of the thread running this method, which is
        // the UI thread when the call comes from a click.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during the pause is ignored, and the post still happens.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataMapMBO(holder,v,nch);
                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner-then-post pattern as LoadDataMapMBO, ending in SaveItemWork for the given item.
     */
    final void LoadSaveItemWork(final View v, final ArrayItemDetailApproveMBO nch) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(c.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(c.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveItemWork(v,nch);
                    }
                });
            }
        }).start();
    }
    /**
     * Same spinner-then-post pattern, ending in SetWorkNew; the group spinner calls it when the
     * selection really changes.
     */
    private void LoadSetWorkNew(final View v,final TextView TextWork) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(c.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(c.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SetWorkNew(v,TextWork);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the payload before queuing: one JSON object per selected work item, skipping the
     * "all" row, so the select-all flag itself is never sent. Volley calls getParams later, when
     * the request goes out. The array is already built by then, but groupID is read at that later
     * moment.
     */
    final void SaveItemWork(final View v, final ArrayItemDetailApproveMBO nch){
        StringRequest stringRequest = null;
        JSONArray jsonArrayEditItemWork = new JSONArray();
        for(int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++){
            ArrayWorkMapItemApproveMBO anh = arrayWorkMapItemApproveMBOS.get(i);
            if(!anh.getseq_head().equals("all")){
                if(anh.isSelected()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("seq_head",anh.getseq_head());
                        jsonObject.put("id",anh.getid());
                        jsonObject.put("project_id",anh.getproject_id());
                        jsonObject.put("description",anh.getdescription());

                        jsonArrayEditItemWork.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String dataURL = "https://backend.example/application/sql_ews.php?mode=EditItemMBOMapKPI";
        stringRequest = new StringRequest(
                Request.Method.POST,
                dataURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response and the endpoint are passed to the app's response
                        // logger before parsing.
                        CustomApplication.SaveLogResponseAPIContext(c, response, TOKEN, UserID, "https://backend.example/application/sql_ews.php?mode=EditItemMBOMapKPI");
                        progressDialog.dismiss();
                        try {
                            SweetAlertDialog Dialog;
                            JSONObject obj = new JSONObject(response);
                            int StatusID = obj.getInt("StatusID");
                            // StatusID 1 means the save succeeded. Any other value shows a failure
                            // dialog, and a reply without StatusID lands in the JSONException
                            // branch with a toast. Neither path changes the adapter's lists or
                            // rows.
                            if(StatusID == 1){
                                Dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                Dialog.setTitleText(c.getResources().getString(R.string.text_dialog_title_succeed));
                                Dialog.setContentText(c.getResources().getString(R.string.text_save_completed));
                                Dialog.setConfirmText(c.getResources().getString(R.string.text_dialog_ok));
                                Dialog.setCancelable(false);

                                Dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }else{
                                progressDialog.dismiss();
                                Dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                Dialog.setTitleText(c.getResources().getString(R.string.text_dialog_title_alert));
                                Dialog.setContentText(c.getResources().getString(R.string.text_data_fail_try_again));
                                Dialog.setConfirmText(c.getResources().getString(R.string.text_dialog_ok));
                                Dialog.setCancelable(false);

                                Dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            // Dialog is assigned in both branches, so there is always a dialog to
                            // show here.
                            Dialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(c, c.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors close the spinner and hand the error to the
                        // app-wide Volley alert in the current language.
                        progressDialog.dismiss();
                        CustomApplication
                                .AlertVollyErrorContext(c, error, Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mbo_head_id", mbo_head_id);
                params.put("mbo_item_id", nch.getmbo_item_id());
                params.put("JsonEditWork", jsonArrayEditItemWork.toString());
                params.put("Language", Language);
                params.put("group_id", groupID );
                params.put("log_system",LogSystem);

                // log the request without the session token
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TOKEN");
                Log.e("test", logParams.toString());

                return checkParams(params);
            }

            // Replaces null values with "" in place, so form encoding never receives a null. For
            // example, a null mbo_head_id is sent as an empty field. Only existing keys are
            // overwritten, so the map's structure does not change while it is being iterated.
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(c).addToRequestQueue(stringRequest);
    }

    /**
     * Reloads the work list for the group now held in groupID. It first resets the edit-map list,
     * and resets the work list to just the select-all row, so a picker opened before the reply
     * shows only that row. On StatusID 1, every returned work is appended unselected.
     */
    final void SetWorkNew(final View v,final TextView TextWork){
        StringRequest stringRequest = null;
        arrayEditMapItemApproveMBOS = new ArrayList<>();
        arrayWorkMapItemApproveMBOS = new ArrayList<>();
        arrayWorkMapItemApproveMBOS.add(new ArrayWorkMapItemApproveMBO("all","","","[เลือกทั้งหมด]",false));
        String dataURL = "https://backend.example/application/sql_ews.php?mode=GetDataWorkGroup";
        stringRequest = new StringRequest(
                Request.Method.POST,
                dataURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.e("test",response);
                            int StatusID = obj.getInt("StatusID");
                            if(StatusID == 1) {
                                JSONArray jsonArrayGetWork = obj.getJSONArray("arr_work_mbo");
                                for (int i = 0; i < jsonArrayGetWork.length(); i++) {
                                    JSONObject json = jsonArrayGetWork.getJSONObject(i);

                                    String seq_head = json.getString("seq_head");
                                    String id = json.getString("id");
                                    String project_id = json.getString("project_id");
                                    String description = json.getString("description");
                                    arrayWorkMapItemApproveMBOS.add(new ArrayWorkMapItemApproveMBO(seq_head, id, project_id,description,false));
                                }
                                // The label goes back to the placeholder in every outcome, because
                                // any earlier selection belonged to the replaced list.
                                TextWork.setText("ระบุเป้าหมายธุรกิจ");
                            }else{
                                TextWork.setText("ระบุเป้าหมายธุรกิจ");
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            TextWork.setText("ระบุเป้าหมายธุรกิจ");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(c, c.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TextWork.setText("ระบุเป้าหมายธุรกิจ");
                        progressDialog.dismiss();
                        CustomApplication
                                .AlertVollyErrorContext(c, error, Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                // Sends the chosen group together with the employee, year and month; no item id is
                // sent, so the list depends only on these values.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("group_id",groupID);
                params.put("emp_id", emp_id);
                params.put("year", year);
                params.put("month",month);
                params.put("Language", Language);
                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(c).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the current work list in a picker and passes TextWork to the row adapter. The list is
     * shared, not copied, so ShowDialogMapMBO's Save reads the same item objects this dialog
     * displays, as long as no reload replaces the field in between.
     */
    private void ShowDialogGetWork(final View v,final TextView TextWork) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_item_work);
        dialog.setCancelable(true);
        // A transparent window background and a full-width, content-height window let the dialog
        // layout define its own look and size.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        View Cancel = dialog.findViewById(R.id.cancel);
        RecyclerView ItemWork = dialog.findViewById(R.id.list_item_wokr);
        ItemWork.setItemAnimator(new DefaultItemAnimator());
        ItemWork.setHasFixedSize(true);
        ItemWork.setNestedScrollingEnabled(false);
        View OK = dialog.findViewById(R.id.ok);
        // With an empty list, the RecyclerView gets no layout manager and no adapter, and shows
        // nothing.
        if (arrayWorkMapItemApproveMBOS.size() != 0) {
            ItemWork.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(c);
            mLayoutManager.setAutoMeasureEnabled(true);
            ItemWork.setLayoutManager(mLayoutManager);
            ItemWork.setAdapter(new MyAdapterItemWorkMapMBO(c, arrayWorkMapItemApproveMBOS,TextWork));
            ItemWork.invalidate();
        }

        // OK and Cancel behave the same and only close the dialog. Nothing here copies or restores
        // the list, so the items keep whatever state they hold when it closes.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Edit dialog for one item's mapping. It shows the employee header, a group spinner
     * preselected to groudID, a label that summarises the selected works, and Save and Cancel
     * buttons.
     */
    private void ShowDialogMapMBO(final MyViewHolder holder,final View v,final ArrayItemDetailApproveMBO nch,String groudID) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_map_mbo);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        View Cancel = dialog.findViewById(R.id.cancel);
        View Save = dialog.findViewById(R.id.save);
        TextView id_emp = dialog.findViewById(R.id.id_emp);
        TextView name = dialog.findViewById(R.id.name);
        TextView position = dialog.findViewById(R.id.position);
        TextView mbo_desc = dialog.findViewById(R.id.mbo_desc);
        final Spinner Spinner = dialog.findViewById(R.id.spinner_group);
        final TextView TextWork = dialog.findViewById(R.id.text_work);
        MaterialRippleLayout SelectWork = dialog.findViewById(R.id.select_work);

        id_emp.setText(EMPID);
        name.setText(Name);
        position.setText(Position);
        mbo_desc.setText(nch.getmbo_desc());

        ArrayAdapter<ArrayGroupMapKpiMBO> adapter_status = new ArrayAdapter<>(c, R.layout.custom_spinner_item, arrayGroupMapKpiMBOS);
        Spinner.setAdapter(adapter_status);
        // Preselects the first group whose id equals groudID; if none matches, the spinner stays
        // on its first entry.
        for(int i = 0; i < arrayGroupMapKpiMBOS.size(); i++){
            ArrayGroupMapKpiMBO anh = arrayGroupMapKpiMBOS.get(i);
            if(anh.getId().equals(groudID)) {
                Spinner.setSelection(i);
                break;
            }
        }

        // Counts selected rows other than "all"; Total leaves out that row, which both loaders put
        // first. Example with 4 works: none selected shows the placeholder, one selected shows
        // that work's description, two selected show the "N of Total" text (2 of 4), and four
        // selected show the select-all label and flag the "all" row.
        if (arrayWorkMapItemApproveMBOS.size() != 0) {
            String TextCheck = "";
            int sumScalar = 0;
            for(int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++) {
                ArrayWorkMapItemApproveMBO anh = arrayWorkMapItemApproveMBOS.get(i);
                if (!anh.getseq_head().equals("all")) {
                    if (anh.isSelected()) {
                        sumScalar = sumScalar + 1;
                        TextCheck = anh.getdescription();
                    }
                }
            }
            int Total = arrayWorkMapItemApproveMBOS.size() - 1;
            if(sumScalar == 0){
                TextCheck = "ระบุเป้าหมายธุรกิจ";
            }else if(sumScalar != 1){
                TextCheck = "เลือก "+sumScalar+" จาก "+Total+" รายการ";
            }

            TextWork.setText(TextCheck);
            // When every work is selected, the "all" row is flagged too, so the picker opens with
            // select-all on. If the list holds only that row, both counts are 0 and this branch
            // runs as well.
            if(sumScalar == Total){
                TextWork.setText("เลือกทั้งหมด");
                for(int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++) {
                    ArrayWorkMapItemApproveMBO anh = arrayWorkMapItemApproveMBOS.get(i);
                    if(anh.getseq_head().equals("all")) {
                        anh.setSelected(true);
                        break;
                    }
                }
            }
        }
        SelectWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ShowDialogGetWork(v,TextWork);
            }
        });
        // A Spinner reports a selection once after its adapter and selection are set. StatusLoad,
        // armed to "1" by getDataMapMBO, swallows that first call; later real changes reload the
        // works for the new group. groupID is updated in both cases.
        Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayGroupMapKpiMBO anh = (ArrayGroupMapKpiMBO) Spinner.getSelectedItem();
                groupID = anh.getId();
                if (StatusLoad.equals("1")) {
                    StatusLoad = "0";
                } else {
                    LoadSetWorkNew(v,TextWork);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Save requires at least one selected work other than "all"; otherwise only a warning
        // toast appears. After the user confirms, the save starts for the outer item and this
        // dialog closes, without waiting for the server reply.
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int sumScalar = 0;
                for(int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++) {
                    ArrayWorkMapItemApproveMBO anh = arrayWorkMapItemApproveMBOS.get(i);
                    if (!anh.getseq_head().equals("all")) {
                        if (anh.isSelected()) {
                            sumScalar = sumScalar + 1;
                        }
                    }
                }
                if(sumScalar > 0) {
                    SweetAlertDialog Dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    Dialog.setTitleText(c.getResources().getString(R.string.text_dialog_title_confirm));
                    Dialog.setContentText(c.getResources().getString(R.string.text_alert_save_sure));
                    Dialog.setCancelText(c.getResources().getString(R.string.text_dialog_cancel));

                    Dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

                    Dialog.showCancelButton(true);
                    Dialog.setConfirmText(c.getResources().getString(R.string.text_dialog_confirm));

                    Dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            LoadSaveItemWork(v,nch);
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                    Dialog.show();
                }else{
                    TastyToast.makeText(c, "กรุณาระบุเป้าหมายธุรกิจ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Starts a fresh load for one item. All three shared lists are replaced and the work list is
     * seeded with the select-all row. The reply fills the lists before showDialogItemDetailWork
     * opens with the group id the server returned.
     */
    final void getDataMapMBO(final MyViewHolder holder,final View v,final ArrayItemDetailApproveMBO nch){
        StringRequest stringRequest = null;
        arrayEditMapItemApproveMBOS = new ArrayList<>();
        arrayGroupMapKpiMBOS = new ArrayList<ArrayGroupMapKpiMBO>();
        arrayWorkMapItemApproveMBOS = new ArrayList<>();

        String Status = "0";
        if(arrayGroupMapKpiMBOS.size() != 0){
            Status = "1";
        }

        arrayWorkMapItemApproveMBOS.add(new ArrayWorkMapItemApproveMBO("all","","","[เลือกทั้งหมด]",false));
        String dataURL = "https://backend.example/application/sql_ews.php?mode=GetItemMBOMapKPI";
        // finalStatus is sent as StatusGroup and also decides below whether the group list is
        // parsed from the reply.
        String finalStatus = Status;
        stringRequest = new StringRequest(
                Request.Method.POST,
                dataURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int StatusID = obj.getInt("StatusID");
                            if(StatusID == 1) {
                                // project_group is the group id later used to preselect the
                                // spinner in ShowDialogMapMBO.
                                String project_group = obj.getString("project_group");
                                JSONArray jsonArrayMapItemMBOS = obj.getJSONArray("arr_mboitem_map");
                                if(jsonArrayMapItemMBOS.length() != 0) {
                                    for (int i = 0; i < jsonArrayMapItemMBOS.length(); i++) {
                                        JSONObject json = jsonArrayMapItemMBOS.getJSONObject(i);

                                        String map_item_id = json.getString("map_item_id");
                                        String map_project_id = json.getString("map_project_id");
                                        String seq_head = json.getString("seq_head");
                                        String project_id = json.getString("project_id");
                                        String description = json.getString("description");
                                        String map_value = json.getString("map_value");
                                        arrayEditMapItemApproveMBOS.add(new ArrayEditMapItemApproveMBO(map_item_id, map_project_id, seq_head, project_id, description,map_value));
                                    }
                                }
                                if(finalStatus.equals("0")) {
                                    JSONArray jsonArrayGetGroup = obj.getJSONArray("arr_project_group");
                                    for (int i = 0; i < jsonArrayGetGroup.length(); i++) {
                                        JSONObject json = jsonArrayGetGroup.getJSONObject(i);
                                        String id = json.getString("id");
                                        String name = json.getString("name");
                                        arrayGroupMapKpiMBOS.add(new ArrayGroupMapKpiMBO(id, name));
                                    }
                                }

                                // A work is kept only if its project_id appears among the map
                                // entries, and it starts selected when some entry also has the
                                // same seq_head. Example: map entry (seq 2, P1) with works (1,P1),
                                // (2,P1) and (1,P2) keeps (1,P1) unselected and (2,P1) selected,
                                // and drops (1,P2).
                                JSONArray jsonArrayGetWork = obj.getJSONArray("arr_work_mbo");
                                for (int i = 0; i < jsonArrayGetWork.length(); i++) {
                                    JSONObject json = jsonArrayGetWork.getJSONObject(i);

                                    String seq_head = json.getString("seq_head");
                                    String id = json.getString("id");
                                    String project_id = json.getString("project_id");
                                    String description = json.getString("description");
                                    boolean CheckItem = false;
                                    String project_id_check = "";
                                    for(int j = 0; j < arrayEditMapItemApproveMBOS.size(); j++){
                                        ArrayEditMapItemApproveMBO anh = arrayEditMapItemApproveMBOS.get(j);
                                        if(anh.getseq_head().equals(seq_head)){
                                            if(anh.getproject_id().equals(project_id)) {
                                                CheckItem = true;
                                            }
                                        }
                                        if(project_id.equals(anh.getproject_id())){
                                            project_id_check = anh.getproject_id();
                                        }
                                    }
                                    if(project_id.equals(project_id_check)) {
                                        arrayWorkMapItemApproveMBOS.add(new ArrayWorkMapItemApproveMBO(seq_head, id, project_id, description, CheckItem));
                                    }
                                }

                                // There is nothing to show when the reply has no map entries and
                                // the work list holds only the select-all row. Otherwise
                                // StatusLoad is armed for the spinner's first callback and the
                                // detail dialog opens.
                                if(arrayEditMapItemApproveMBOS.size() == 0 && arrayWorkMapItemApproveMBOS.size() <= 1){
                                    TastyToast.makeText(c, c.getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                }else {
                                    StatusLoad = "1";
                                    showDialogItemDetailWork(holder,v,nch,project_group);
                                }
                            }else{
                                // A StatusID other than 1 only closes the spinner, with no message
                                // to the user.
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            Log.e("test",e.getMessage());
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(c, c.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication
                                .AlertVollyErrorContext(c, error, Language);
                    }
                }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("emp_id", emp_id);
                // The clicked item's mbo_item_id is sent under the key mbo_head_id.
                params.put("mbo_head_id", nch.getmbo_item_id());
                params.put("year", year);
                params.put("month", month);
                params.put("Language", Language);
                params.put("StatusGroup", finalStatus);
                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(c).addToRequestQueue(stringRequest);
    }

    /**
     * Replays the bind-time header rule for rows 0 to position-1 and returns the link left
     * recorded. It returns "" when position is 0 or no earlier row matched. Each call scans all
     * earlier rows against all share entries, so binding row p costs about p times the share
     * count.
     */
    private String headerLinkBefore(int position) {
        String link = "";
        for (int p = 0; p < position; p++) {
            String id = arrayItemDetailMBOS.get(p).getmbo_item_id();
            for (int i = 0; i < arrayShareItemMBOS.size(); i++) {
                ArrayShareItemApproveMBO bnh = arrayShareItemMBOS.get(i);
                if (bnh.getmbo_item_id().equals(id) && (link.length() == 0 || !bnh.getitem_link().equals(link))) {
                    link = bnh.getitem_link();
                    break;
                }
            }
        }
        return link;
    }

    /**
     * Animates a row only when its position is higher than any seen before. Positions 0, 1 and 2
     * slide in, but returning to 1 does not, because lastPosition is already 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(c, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Read-only view of the item's current map entries, built from arrayEditMapItemApproveMBOS.
     * Its Edit button leads to ShowDialogMapMBO, carrying the group id from the load.
     */
    private void showDialogItemDetailWork(final MyViewHolder holder,final View v,final ArrayItemDetailApproveMBO nch,String groudID) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_edit_item_work);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        View Cancel = dialog.findViewById(R.id.cancel);
        View Edit = dialog.findViewById(R.id.edit);
        LinearLayout value = dialog.findViewById(R.id.layout_map_value);
        LinearLayout edit = dialog.findViewById(R.id.layout_edit);

        // Types r, n and y hide the map value column; every other type shows it.
        if (nch.getmbo_type().equals("r") || nch.getmbo_type().equals("n") || nch.getmbo_type().equals("y")) {
            value.setVisibility(View.GONE);
        } else {
            value.setVisibility(View.VISIBLE);
        }

        // Only type r makes the edit section visible. For other types its visibility is whatever
        // the layout sets, since nothing here hides it.
        if (nch.getmbo_type().equals("r")) {
            edit.setVisibility(View.VISIBLE);
        }

        RecyclerView ItemWork = dialog.findViewById(R.id.list_item_wokr);
        ItemWork.setItemAnimator(new DefaultItemAnimator());
        ItemWork.setHasFixedSize(true);
        ItemWork.setNestedScrollingEnabled(false);

        if (arrayEditMapItemApproveMBOS.size() != 0) {
            ItemWork.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(c);
            mLayoutManager.setAutoMeasureEnabled(true);
            ItemWork.setLayoutManager(mLayoutManager);
            // The row adapter receives the item's mbo_type along with the shared edit-map list.
            ItemWork.setAdapter(new MyAdapterItemDetailWorkMapMBO(c, arrayEditMapItemApproveMBOS,nch.getmbo_type()));
            ItemWork.invalidate();
        }

        // Closes this dialog before opening the edit dialog. Here v is the Edit button, whose root
        // view supplies the context for the new dialog.
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                ShowDialogMapMBO(holder,v,nch,groudID);
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Counts the item list shared with the caller; under RecyclerView's contract, the caller has
     * to notify the adapter after changing that list.
     */
    @Override
    public int getItemCount() {
        return arrayItemDetailMBOS.size();
    }
}
