/*
 * Shows a list of purchase orders as cards in a RecyclerView, one card per item of a list that is
 * shared with the screen and held by reference. Each bind fills the card's header text, nested
 * product and file lists, rate section and approve/reject checkboxes from the item. Checkbox
 * clicks and comment typing write the choice back into the item, and setUpdateCheckBox then resets
 * the screen's two "all" checkboxes from the whole list. The detail buttons open a PO dialog built
 * from the item's fields or a PR dialog built by parsing the item's JSON array. Both dialogs first
 * rebuild the shared arrayProductionDialogs list and only then create the product adapter that
 * receives it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListPo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProduction;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProductionDialog;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProductionPR;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListApprovePO extends RecyclerView.Adapter<MyAdapterListApprovePO.MyViewHolder> {

    /**
     * strStatusPoID is set once by the constructor and compared with "1" on every bind to show or
     * hide each card's action bar.
     */
    private String strStatusPoID,UserID,TOKEN;
    private SharedPreferences sp;
    /**
     * Looks up every view of one inflated card once, so binds only set values. It also keeps the
     * nested adapters and the comment watcher attached by the last bind, so a rebind of a recycled
     * view can detach that watcher.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox CheckApprove,CheckNoApprove;
        public AutoCompleteTextView inputComment;
        public LinearLayout layoutComment;
        public TextView textPosition,textTransDate,textDocPO,textDocPR,textReceiveDate,textComName,textDeptName;
        public TextView textBranchName,textOrderBmac,textSiteName,textObjectiveName,textTransName,textMarketplanName,
                textProdType,textFlowApprove,textFlowName,textCusName;
        public RecyclerView ListProduct,ListFile;
        public TextView textNoFile;
        public LinearLayout LayoutAction;
        public MaterialRippleLayout RippleDetailPO,RippleDetailPR;
        public LinearLayout LayoutRate,LayoutNoDataRate,LayoutRateDate;
        public TextView textRate1,textRate2,textRate3,textRate4,textRate5,textRate6,textRate7;
        public MyAdapterListProduction myAdapterListProduction;
        public MyAdapterListFile myAdapterListFile;
        /**
         * Null until the first bind of this holder; afterwards it is the listener that writes into
         * the item bound last, and it must be removed before another item is bound.
         */
        public TextWatcher commentWatcher;
        /**
         * Every id must exist in list_approve_po; findViewById returns null for a missing id, and
         * the first setText or setVisibility on it in onBindViewHolder would throw.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            CheckApprove  = itemView.findViewById(R.id.checkbox_approve_po);
            CheckNoApprove = itemView.findViewById(R.id.checkbox_noapprove_po);
            inputComment = itemView.findViewById(R.id.input_comment);
            layoutComment = itemView.findViewById(R.id.layout_comment);
            textPosition = itemView.findViewById(R.id.position_number);
            textTransDate = itemView.findViewById(R.id.trans_date);
            textDocPO = itemView.findViewById(R.id.doc_po);
            textDocPR = itemView.findViewById(R.id.doc_pr);
            textReceiveDate = itemView.findViewById(R.id.receive_date);
            textComName = itemView.findViewById(R.id.com_name);
            textDeptName = itemView.findViewById(R.id.dept_name);
            textBranchName = itemView.findViewById(R.id.branch_name);
            textSiteName = itemView.findViewById(R.id.site_id_name);
            textObjectiveName = itemView.findViewById(R.id.stock_objective_name);
            textTransName = itemView.findViewById(R.id.trans_type_name);
            textMarketplanName = itemView.findViewById(R.id.marketplan_name);
            textOrderBmac = itemView.findViewById(R.id.order_bmac);
            textProdType = itemView.findViewById(R.id.prod_type_namme);
            ListProduct = itemView.findViewById(R.id.list_product);
            ListFile = itemView.findViewById(R.id.list_file);
            textNoFile = itemView.findViewById(R.id.no_file);
            textFlowApprove = itemView.findViewById(R.id.flow_approve);
            LayoutAction = itemView.findViewById(R.id.layout_action);
            RippleDetailPO = itemView.findViewById(R.id.detail_po);
            RippleDetailPR = itemView.findViewById(R.id.detail_pr);
            LayoutRate = itemView.findViewById(R.id.table_rate);
            LayoutNoDataRate = itemView.findViewById(R.id.no_data_rate);
            LayoutRateDate = itemView.findViewById(R.id.layout_rate_data);
            textRate1 = itemView.findViewById(R.id.rate_1);
            textRate2 = itemView.findViewById(R.id.rate_2);
            textRate3 = itemView.findViewById(R.id.rate_3);
            textRate4 = itemView.findViewById(R.id.rate_4);
            textRate5 = itemView.findViewById(R.id.rate_5);
            textRate6 = itemView.findViewById(R.id.rate_6);
            textRate7 = itemView.findViewById(R.id.rate_7);
            textCusName = itemView.findViewById(R.id.cus_name);
        }

    }
    private ProgressDialog progressDialog;
    private  int lastPosition = -1;
    /**
     * Rebuilt as a new list by setNewArrayProduction or setNewArrayProductionPR right before a
     * dialog's product adapter is created, and that adapter keeps the list it got at that moment.
     * A later rebuild assigns a new list and leaves the one held by an open dialog unchanged.
     */
    private ArrayList<ArrayProductionDialog> arrayProductionDialogs = new ArrayList<>();
    /**
     * Replaced with a fresh list for each PR object parsed in ShowDialogPR, so products of one PR
     * never mix with another's.
     */
    private ArrayList<ArrayProductionPR> arrayProductionsPR = new ArrayList<>();
    private Context context;
    private Activity ApprovePoActivityt;
    /**
     * Owned by the screen; items are read and changed in place by binds, click handlers and the
     * comment watcher.
     */
    private ArrayList<ArrayListPo> arrayListPo;
    private TextView textNumRow;
    private CheckBox CheckApproveAll,CheckNoApproveAll;

    /**
     * activity is passed to the file adapters, while context
     * serves the layout managers, the input method service and the product adapters. The list is
     * held by reference: status and comment changes are written into its items, and getItemCount
     * reads its current size. CheckApproveAll and CheckNoApproveAll belong to the screen and are
     * updated by setUpdateCheckBox.
     */
    public MyAdapterListApprovePO(Activity activity, Context context, ArrayList<ArrayListPo> arrayListPo,
                                  TextView textNumRow, CheckBox CheckApproveAll,CheckBox CheckNoApproveAll,
                                  String strStatusPoID) {
        this.context = context;
        this.arrayListPo = arrayListPo;
        this.textNumRow = textNumRow;
        this.ApprovePoActivityt = activity;
        this.CheckApproveAll = CheckApproveAll;
        this.CheckNoApproveAll = CheckNoApproveAll;
        this.strStatusPoID = strStatusPoID;
    }

    @Override
    @NonNull
    public MyAdapterListApprovePO.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType ) {
        // With a null root the layout_* attributes of the item's root element are not turned into
        // layout params, so the RecyclerView gives the view its layout manager's default params
        // when it is added.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_po, null);
        return new MyViewHolder(v);
    }

    /**
     * Holders are recycled, so every bind rewrites each view, visibility and listener from this
     * item; each if/else sets both states so nothing from a previously bound item remains.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayListPo list = arrayListPo.get(position);
        // Display numbers are 1-based: position 0 shows "1", position 9 shows "10".
        holder.textPosition.setText(""+(position+1));
        String strTransDate = CustomApplication.datemonthFull(list.gettrans_date());
        holder.textTransDate.setText(strTransDate);
        // The item's string fields are used with equals and length directly on the getter results,
        // so they must be non-null; a null would throw during the bind.
        if (list.getbmac_order_status().equals("1")){
            holder.textOrderBmac.setVisibility(View.VISIBLE);
        }else{
            holder.textOrderBmac.setVisibility(View.GONE);
        }
        holder.textDocPO.setText(list.getdoc_po());
        holder.textDocPR.setText(list.getdoc_pr());
        String strReceiveDate = CustomApplication.datemonthFull(list.getreceive_date());
        holder.textReceiveDate.setText(strReceiveDate);
        holder.textComName.setText(list.getcom_name());
        holder.textDeptName.setText(list.getdept_name());
        holder.textBranchName.setText(list.getbranch_name());
        holder.textSiteName.setText(list.getsite_id_name());
        holder.textObjectiveName.setText(list.getstock_objective_name());
        // A non-empty type is wrapped as a suffix, e.g. "Local" becomes " (Local)"; an empty one
        // leaves the field blank.
        if(list.gettrans_type_name().length() != 0){
            holder.textTransName.setText(" (" + list.gettrans_type_name() + ")");
        }else{
            holder.textTransName.setText("");
        }
        if(list.getcus_name().length() != 0){
            holder.textCusName.setText(list.getcus_name());
        }else{
            holder.textCusName.setText("-");
        }
        // A code of "0" and an empty code both mean no marketing plan and show "-"; otherwise the
        // card shows only the plan name, while the PO dialog shows "code : name".
        if(list.getmarketplan_code().equals("0") || list.getmarketplan_code().length() == 0){
            holder.textMarketplanName.setText("-");
        }else{
            holder.textMarketplanName.setText(list.getmarketplan_name());
        }
        holder.textProdType.setText(list.getprod_type_name());
        // The inner lists do not scroll on their own and size to their content, so the outer list
        // does all the scrolling.
        holder.ListProduct.setItemAnimator(new DefaultItemAnimator());
        holder.ListProduct.setHasFixedSize(false);
        holder.ListProduct.setNestedScrollingEnabled(false);
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // single-argument form. flow_approve holds HTML markup shown as styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textFlowApprove.setText(Html.fromHtml(list.getflow_approve(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textFlowApprove.setText(Html.fromHtml(list.getflow_approve()));
        }
        // Drops row views left from the adapter of the item this holder showed before, just before
        // a new adapter is installed.
        holder.ListProduct.getRecycledViewPool().clear();
        LinearLayoutManager mProductLayoutManager = new LinearLayoutManager(context);
        mProductLayoutManager.setAutoMeasureEnabled(true);
        holder.ListProduct.setLayoutManager(mProductLayoutManager);
        // A new adapter is built on every bind, so the product rows always come from this item's
        // own product list.
        holder.myAdapterListProduction = new MyAdapterListProduction(context,list.getarrayProductions());
        holder.ListProduct.setAdapter(holder.myAdapterListProduction);
        holder.ListProduct.invalidate();
        //-------file-----------------------
        holder.ListFile.setItemAnimator(new DefaultItemAnimator());
        holder.ListFile.setHasFixedSize(false);
        holder.ListFile.setNestedScrollingEnabled(false);
        // With no files, the placeholder is shown and the list hidden; no adapter is set in that
        // branch, so whatever adapter the holder had stays attached but out of sight.
        if(list.getarrayListFilesPO().size() != 0){
            holder.textNoFile.setVisibility(View.GONE);
            holder.ListFile.setVisibility(View.VISIBLE);
            holder.ListFile.getRecycledViewPool().clear();
            LinearLayoutManager mFileLayoutManager = new LinearLayoutManager(context);
            mFileLayoutManager.setAutoMeasureEnabled(true);
            holder.ListFile.setLayoutManager(mFileLayoutManager);
            holder.myAdapterListFile = new MyAdapterListFile(ApprovePoActivityt,context,list.getarrayListFilesPO());
            holder.ListFile.setAdapter(holder.myAdapterListFile);
            holder.ListFile.invalidate();
        }else{
            holder.textNoFile.setVisibility(View.VISIBLE);
            holder.ListFile.setVisibility(View.GONE);
        }

        if(strStatusPoID.equals("1")){
            holder.LayoutAction.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutAction.setVisibility(View.GONE);
        }

        // Three outcomes: an empty rate_1 hides the whole rate block; rate_1 equal to the fixed
        // text below shows the no-data layout instead of the table; any other value shows the
        // table.
        if(list.getrate_1().length() == 0){
            holder.LayoutRateDate.setVisibility(View.GONE);
        }else{
            holder.LayoutRateDate.setVisibility(View.VISIBLE);
            if(list.getrate_1().equals("\u0e44\u0e21\u0e48\u0e21\u0e35\u0e04\u0e48\u0e32\u0e1a\u0e23\u0e23\u0e17\u0e38\u0e01\u0e01\u0e25\u0e49\u0e32")){
                holder.LayoutRate.setVisibility(View.GONE);
                holder.LayoutNoDataRate.setVisibility(View.VISIBLE);
            }else{
                holder.LayoutRate.setVisibility(View.VISIBLE);
                holder.LayoutNoDataRate.setVisibility(View.GONE);
            }
        }
        // Joins rate_1, a fixed connecting word, rate_11 and rate_12, each separated by a space;
        // the seven rate fields are set even when their block is hidden.
        holder.textRate1.setText(list.getrate_1() + " กับ " + list.getrate_11() + " " + list.getrate_12());
        holder.textRate2.setText(list.getrate_2());
        holder.textRate3.setText(list.getrate_3());
        holder.textRate4.setText(list.getrate_4());
        holder.textRate5.setText(list.getrate_5());
        holder.textRate6.setText(list.getrate_6());
        holder.textRate7.setText(list.getrate_7());
        // Status strings: "Approve" checks the first box, "NoApprove" the second and opens the
        // comment box, anything else (the click handlers store "-1") leaves both unchecked.
        if(list.getStatusCheckBox().equals("Approve")){
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
            holder.layoutComment.setVisibility(View.GONE);
        }else if(list.getStatusCheckBox().equals("NoApprove")){
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(true);
            holder.layoutComment.setVisibility(View.VISIBLE);
        }else{
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(false);
            holder.layoutComment.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this bind's holder and item, so a
        // recycled view always changes the item it currently shows.
        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.layoutComment.setVisibility(View.GONE);
                // Focusing the comment field gives a window token for hiding the soft keyboard;
                // focus is cleared again in both branches.
                holder.inputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                // A CheckBox toggles itself before its click listener runs, so isChecked is
                // already the new state here.
                if (holder.CheckApprove.isChecked()) {
                    holder.CheckNoApprove.setChecked(false);
                    holder.inputComment.clearFocus();
                    String strStatus = "Approve";
                    list.setStatusCheckBox(strStatus);
                    // Passing the new status lets setUpdateCheckBox compare every item against it.
                    setUpdateCheckBox(strStatus);
                }else{
                    holder.inputComment.clearFocus();
                    String strStatus = "-1";
                    list.setStatusCheckBox(strStatus);
                    setUpdateCheckBox(strStatus);
                }
                // Any click on the approve box empties the comment in both view and item; the
                // attached watcher also stores "" when setText fires it.
                holder.inputComment.setText("");
                list.setvalueInput("");
            }
        });
        // Checking the reject box opens the comment box and keeps any text already typed;
        // unchecking it hides the box and erases the comment.
        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.inputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                if (holder.CheckNoApprove.isChecked()) {
                    holder.layoutComment.setVisibility(View.VISIBLE);
                    holder.CheckApprove.setChecked(false);
                    // The two boxes act as a pair: checking one unchecks the other in the view,
                    // and the item keeps only one status.
                    list.setStatusCheckBox("NoApprove");
                    holder.inputComment.clearFocus();
                    setUpdateCheckBox("NoApprove");
                }else{
                    holder.layoutComment.setVisibility(View.GONE);
                    list.setStatusCheckBox("-1");
                    holder.inputComment.clearFocus();
                    setUpdateCheckBox("-1");
                    holder.inputComment.setText("");
                    list.setvalueInput("");
                }
            }
        });
        // The field always shows this item's stored comment, so a recycled view does not show text
        // typed for another row. The watcher of the previous item is removed first.
        if(holder.commentWatcher != null){
            holder.inputComment.removeTextChangedListener(holder.commentWatcher);
        }
        // Set while no watcher is attached, so restoring the stored comment does not write back
        // into any item.
        holder.inputComment.setText(list.getvalueInput());
        // Each text change stores the full current text in the item bound at this bind, so the
        // comment survives the card scrolling out of view and being rebound.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strComment = holder.inputComment.getText().toString();
                list.setvalueInput(strComment);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable er) {

            }
        };
        holder.inputComment.addTextChangedListener(holder.commentWatcher);

        // The detail buttons receive this bind's item, so each dialog shows the card it was opened
        // from.
        holder.RippleDetailPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogPO(view,list);
            }
        });
        holder.RippleDetailPR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogPR(view,list);
            }
        });
    }

    /**
     * Builds a title-less PO detail dialog on the root view's context, full width and as tall as
     * its content. It shows more than the card: the plan row, the marketing plan as "code : name",
     * the document remark, the flow name, and products grouped by name.
     */
    private void ShowDialogPO(View v, ArrayListPo data) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_po);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawable visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starting from the window's current attributes keeps everything except width and height,
        // which are overridden next.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ImageView Cance = dialog.findViewById(R.id.cancel);
        TextView textTransDate = dialog.findViewById(R.id.trans_date);
        TextView textDocPO = dialog.findViewById(R.id.doc_po);
        TextView textDocPR = dialog.findViewById(R.id.doc_pr);
        TextView textReceiveDate = dialog.findViewById(R.id.receive_date);
        TextView textComName = dialog.findViewById(R.id.com_name);
        TextView textDeptName = dialog.findViewById(R.id.dept_name);
        TextView textBranchName = dialog.findViewById(R.id.branch_name);
        TextView textSiteName = dialog.findViewById(R.id.site_id_name);
        TextView textObjectiveName = dialog.findViewById(R.id.stock_objective_name);
        TextView textTransName = dialog.findViewById(R.id.trans_type_name);
        TextView textMarketplanName = dialog.findViewById(R.id.marketplan_name);
        TextView textDocRemark = dialog.findViewById(R.id.comment);
        TextView textOrderBmac = dialog.findViewById(R.id.order_bmac);
        TextView textProdType = dialog.findViewById(R.id.prod_type_namme);
        TextView textFlowName = dialog.findViewById(R.id.flow_name);
        TextView textCusName = dialog.findViewById(R.id.cus_name);
        TextView textNoFile = dialog.findViewById(R.id.no_file);
        TextView textFlowApprove = dialog.findViewById(R.id.flow_approve);
        RecyclerView ListProduct = dialog.findViewById(R.id.list_product);
        RecyclerView ListFile = dialog.findViewById(R.id.list_file);
        LinearLayout rowPlan = dialog.findViewById(R.id.row_plan);
        TextView textPlanNO = dialog.findViewById(R.id.plan_name);

        // The plan row appears only when plan_no is non-empty; it then reads "plan_no :
        // plan_name".
        if(data.getplan_no().equals("") || data.getplan_no().length() == 0){
            rowPlan.setVisibility(View.GONE);
        }else{
            rowPlan.setVisibility(View.VISIBLE);
            textPlanNO.setText(data.getplan_no()+ " : "+data.getplan_name());
        }

        if(data.getbmac_order_status().equals("1")){
            textOrderBmac.setVisibility(View.VISIBLE);
        }else{
            textOrderBmac.setVisibility(View.GONE);
        }
        String strTransDate = CustomApplication.datemonthFull(data.gettrans_date());
        textTransDate.setText(strTransDate);
        textDocPO.setText(data.getdoc_po());
        textDocPR.setText(data.getdoc_pr());
        String strReceiveDate = CustomApplication.datemonthFull(data.getreceive_date());
        textReceiveDate.setText(strReceiveDate);
        textComName.setText(data.getcom_name());
        textDeptName.setText(data.getdept_name());
        textBranchName.setText(data.getbranch_name());
        textSiteName.setText(data.getsite_id_name());
        textObjectiveName.setText(data.getstock_objective_name());
        if(data.gettrans_type_name().length() != 0){
            textTransName.setText(" (" + data.gettrans_type_name() + ")");
        }else{
            textTransName.setText("");
        }
        if(data.getmarketplan_code().equals("0") || data.getmarketplan_code().length() == 0){
            textMarketplanName.setText("-");
        }else{
            textMarketplanName.setText(data.getmarketplan_code() + " : "+data.getmarketplan_name());
        }
        textProdType.setText(data.getprod_type_name());
        if(data.getcus_name().length() != 0){
            textCusName.setText(data.getcus_name());
        }else{
            textCusName.setText("-");
        }

        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(false);
        ListProduct.setNestedScrollingEnabled(false);

        // A remark of "0" or an empty remark shows "-".
        if(data.getdoc_remark().equals("0") || data.getdoc_remark().length() == 0){
            textDocRemark.setText("-");
        }else{
            textDocRemark.setText(data.getdoc_remark());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textFlowApprove.setText(Html.fromHtml(data.getflow_approve(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textFlowApprove.setText(Html.fromHtml(data.getflow_approve()));
        }
        textFlowName.setText(data.getflow_name());
        // Must run before the adapter below is created, because the adapter takes whatever list
        // arrayProductionDialogs refers to at that moment.
        setNewArrayProduction(context,data);
        ListProduct.getRecycledViewPool().clear();
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        mLayoutManager1.setAutoMeasureEnabled(true);
        ListProduct.setLayoutManager(mLayoutManager1);
        // The dialog adapter gets the raw product list, the name groups built just above and the
        // item's product type.
        ListProduct.setAdapter(new MyAdapterListProductionDialog(context,data.getarrayProductions(),arrayProductionDialogs,data.getprod_type()));
        ListProduct.invalidate();
        //-------file-------------------
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);
        if(data.getarrayListFilesPO().size() != 0){
            textNoFile.setVisibility(View.GONE);
            ListFile.setVisibility(View.VISIBLE);
            ListFile.getRecycledViewPool().clear();
            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
            mLayoutManager2.setAutoMeasureEnabled(true);
            ListFile.setLayoutManager(mLayoutManager2);
            // Same empty check as the card; here the dialog's own file adapter is used.
            ListFile.setAdapter(new MyAdapterListFileDialog(ApprovePoActivityt,context,data.getarrayListFilesPO()));
            ListFile.invalidate();
        }else{
            textNoFile.setVisibility(View.VISIBLE);
            ListFile.setVisibility(View.GONE);
        }

        // The close icon cancels, which also notifies any cancel listener, and then dismisses.
        Cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a PR detail dialog from the item's PR JSON rather than from plain item fields, while
     * the file list still comes from getarrayListFilesPR. Every nested PR object writes into the
     * same views, so with several PRs the dialog ends up showing the last one visited, and
     * JSONObject key order decides which that is.
     */
    private void ShowDialogPR(View v, ArrayListPo data) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_pr);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ImageView Cance = dialog.findViewById(R.id.cancel);
        TextView textDocPR = dialog.findViewById(R.id.doc_pr);
        TextView textTransDate = dialog.findViewById(R.id.trans_date);
        TextView textReceiveDate = dialog.findViewById(R.id.receive_date);
        TextView textComName = dialog.findViewById(R.id.com_name);
        TextView textDeptName = dialog.findViewById(R.id.dept_name);
        TextView textBranchName = dialog.findViewById(R.id.branch_name);
        TextView textSiteName = dialog.findViewById(R.id.site_id_name);
        TextView textObjectiveName = dialog.findViewById(R.id.stock_objective_name);
        TextView textTransName = dialog.findViewById(R.id.trans_type_name);
        TextView textMarketplanName = dialog.findViewById(R.id.marketplan_name);
        TextView textComment = dialog.findViewById(R.id.comment);
        TextView textOrderBmac = dialog.findViewById(R.id.order_bmac);
        TextView textProdType = dialog.findViewById(R.id.prod_type_namme);
        TextView textCusName = dialog.findViewById(R.id.cus_name);
        TextView textOperateUser = dialog.findViewById(R.id.operate_user);
        TextView textNoFile = dialog.findViewById(R.id.no_file);
        TextView textFlowApprove = dialog.findViewById(R.id.flow_approve);
        RecyclerView ListProduct = dialog.findViewById(R.id.list_product);
        ListProduct.setItemAnimator(new DefaultItemAnimator());
        ListProduct.setHasFixedSize(false);
        ListProduct.setNestedScrollingEnabled(false);
        RecyclerView ListFile = dialog.findViewById(R.id.list_file);
        ListFile.setItemAnimator(new DefaultItemAnimator());
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);

        LinearLayout rowPlan = dialog.findViewById(R.id.row_plan);
        TextView textPlanNO = dialog.findViewById(R.id.plan_name);

        try {
            // Expected shape: an array of objects, each mapping keys to PR objects, and each PR
            // object may hold an array_product_pr object mapping keys to product objects.
            JSONArray jsonArray = data.getjsonArrayPR();
            for(int m=0;m< jsonArray.length();m++){
                JSONObject jsonObject = jsonArray.getJSONObject(m);
                Iterator<?>keys = jsonObject.keys();
                while( keys.hasNext() ){
                    String key = (String)keys.next();
                    // optJSONObject returns null for values that are not JSON objects, so such
                    // entries are skipped instead of failing.
                    if ( jsonObject.optJSONObject(key) != null ) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject(key);
                        arrayProductionsPR = new ArrayList<>();
                        // getString throws JSONException when a key is missing, which ends parsing
                        // at the catch below; views filled from earlier PRs keep their values. The
                        // customer key here is "cus_name", without the _pr suffix used by the
                        // others.
                        String strTransDatePR = jsonObjectData.getString("trans_date_pr");
                        String strTransTypeNamePR = jsonObjectData.getString("trans_type_name_pr");
                        String strReceiveDateNamePR = jsonObjectData.getString("receive_date_pr");
                        String strDocPR = jsonObjectData.getString("doc_pr");
                        String strOperateUserPR = jsonObjectData.getString("operate_user_pr");
                        String strComNamePR = jsonObjectData.getString("com_name_pr");
                        String strDeptNamePR = jsonObjectData.getString("dept_name_pr");
                        String strBranchNamePR = jsonObjectData.getString("branch_name_pr");
                        String strPlanNoPR = jsonObjectData.getString("plan_no_pr");
                        String strPlanNamePR = jsonObjectData.getString("plan_name_pr");
                        String strProdTypePR = jsonObjectData.getString("prod_type_pr");
                        String strProdTypeNamePR = jsonObjectData.getString("prod_type_name_pr");
                        String strDocRemarkPR = jsonObjectData.getString("doc_remark_pr");
                        String strDocStatusPR = jsonObjectData.getString("doc_status_pr");
                        String strBmacOrderStatusPR = jsonObjectData.getString("bmac_order_status_pr");
                        String strSiteIDNamePR = jsonObjectData.getString("site_id_name_pr");
                        String strMarketplanCodePR = jsonObjectData.getString("marketplan_code_pr");
                        String strMarketplanNamePR = jsonObjectData.getString("marketplan_name_pr");
                        String strStockObjectiveNamePR = jsonObjectData.getString("stock_objective_name_pr");
                        String strCusNamePR = jsonObjectData.getString("cus_name");
                        //-------add new array production-------
                        if ( jsonObjectData.optJSONObject("array_product_pr") != null ) {
                            JSONObject jsonObjectProductPR = jsonObjectData.getJSONObject("array_product_pr");
                            Iterator<?>productKeys = jsonObjectProductPR.keys();
                            while( productKeys.hasNext() ){
                                String keyProduct = (String)productKeys.next();
                                // Each product object needs all five keys, or getString throws and
                                // parsing stops.
                                if ( jsonObjectProductPR.optJSONObject(keyProduct) != null ) {
                                    JSONObject jsonObjectProductDataPR = jsonObjectProductPR.getJSONObject(keyProduct);
                                    String strProdIDPR = jsonObjectProductDataPR.getString("prod_id_pr");
                                    String strProdGradePR = jsonObjectProductDataPR.getString("prod_grade_pr");
                                    String strProdGradeNamePR = jsonObjectProductDataPR.getString("prod_grade_name_pr");
                                    String strProdNamePR = jsonObjectProductDataPR.getString("prod_name_pr");
                                    String strProdQuanPR = jsonObjectProductDataPR.getString("prod_quan_pr");
                                    arrayProductionsPR.add(new ArrayProductionPR(strProdIDPR,strProdGradePR,strProdGradeNamePR,strProdNamePR,strProdQuanPR));
                                }
                            }
                        }
                        //---------end------------------
                        if(strPlanNoPR.equals("") || strPlanNoPR.length() == 0){
                            rowPlan.setVisibility(View.GONE);
                        }else{
                            rowPlan.setVisibility(View.VISIBLE);
                            textPlanNO.setText(strPlanNoPR+ " : "+strPlanNamePR);
                        }

                        if(strOperateUserPR.equals("") || strOperateUserPR.length() == 0){
                            textOperateUser.setText("-");
                        }else{
                            textOperateUser.setText(strOperateUserPR);
                        }

                        if(strBmacOrderStatusPR.equals("1")){
                            textOrderBmac.setVisibility(View.VISIBLE);
                        }else{
                            textOrderBmac.setVisibility(View.GONE);
                        }
                        String strTransDate = CustomApplication.datemonthFull(strTransDatePR);
                        textTransDate.setText(strTransDate);
                        textDocPR.setText(strDocPR);
                        String strReceiveDate = CustomApplication.datemonthFull(strReceiveDateNamePR);
                        textReceiveDate.setText(strReceiveDate);
                        textComName.setText(strComNamePR);
                        textDeptName.setText(strDeptNamePR);
                        textBranchName.setText(strBranchNamePR);
                        textSiteName.setText(strSiteIDNamePR);
                        textObjectiveName.setText(strStockObjectiveNamePR);
                        if(strTransTypeNamePR.length() != 0){
                            // Unlike the card and the PO dialog, the PR type suffix also ends with
                            // a space: "Local" becomes " (Local) ".
                            textTransName.setText(" (" + strTransTypeNamePR + ") ");
                        }else{
                            textTransName.setText("");
                        }
                        // Same rule as the card: "0" or empty shows "-", otherwise "code : name".
                        if(strMarketplanCodePR.equals("0") || strMarketplanCodePR.length() == 0){
                            textMarketplanName.setText("-");
                        }else{
                            textMarketplanName.setText(strMarketplanCodePR + " : "+strMarketplanNamePR);
                        }
                        textProdType.setText(strProdTypeNamePR);
                        if(strCusNamePR.length() != 0){
                            textCusName.setText(strCusNamePR);
                        }else{
                            textCusName.setText("-");
                        }
                        if(strDocRemarkPR.equals("0") || strDocRemarkPR.length() == 0){
                            textComment.setText("-");
                        }else{
                            textComment.setText(strDocRemarkPR);
                        }
                        // Groups this PR's products by name into arrayProductionDialogs, which the
                        // adapter created next receives.
                        setNewArrayProductionPR(context,arrayProductionsPR);

                        ListProduct.getRecycledViewPool().clear();
                        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context);
                        mLayoutManager1.setAutoMeasureEnabled(true);
                        ListProduct.setLayoutManager(mLayoutManager1);
                        // Set once per PR object, so the adapter from the last PR parsed is the
                        // one left on the list.
                        ListProduct.setAdapter(new MyAdapterListProductionDialogPR(context,arrayProductionsPR,arrayProductionDialogs,data.getprod_type()));
                        ListProduct.invalidate();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            dialog.cancel();
        }
        // The file list comes from the item's PR file list and does not depend on the JSON parse.
        if(data.getarrayListFilesPR().size() != 0){
            textNoFile.setVisibility(View.GONE);
            ListFile.setVisibility(View.VISIBLE);
            ListFile.getRecycledViewPool().clear();
            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
            mLayoutManager2.setAutoMeasureEnabled(true);
            ListFile.setLayoutManager(mLayoutManager2);
            ListFile.setAdapter(new MyAdapterListFileDialogPR(ApprovePoActivityt,context,data.getarrayListFilesPR()));
            ListFile.invalidate();
        }else{
            textNoFile.setVisibility(View.VISIBLE);
            ListFile.setVisibility(View.GONE);
        }

        Cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Collapses each run of consecutive products with the same name into one entry, comparing
     * every product only with the last name kept. Example: names A, A, B, A give the entries A, B,
     * A, because only neighbours are merged. An empty product list leaves an empty list. The
     * result replaces arrayProductionDialogs.
     */
    private void setNewArrayProduction(Context context , ArrayListPo po){
        arrayProductionDialogs = new ArrayList<>();
        String strProdName = "";
        for (int l=0; l<po.getarrayProductions().size(); l++){
            final ArrayProduction LoadDataProduction = po.getarrayProductions().get(l);
            if(strProdName.equals("")) {
                strProdName = LoadDataProduction.getprod_name();
                arrayProductionDialogs.add(new ArrayProductionDialog(strProdName));
            }else{
                if(LoadDataProduction.getprod_name().equals(strProdName)){
                }else{
                    strProdName = LoadDataProduction.getprod_name();
                    arrayProductionDialogs.add(new ArrayProductionDialog(strProdName));
                }
            }
        }
    }

    /**
     * Same grouping as setNewArrayProduction, applied to the products parsed for one PR; names A,
     * B, B give A, B.
     */
    private void setNewArrayProductionPR(Context context , ArrayList<ArrayProductionPR> data){
        arrayProductionDialogs = new ArrayList<>();
        String strProdName = "";
        for (int l=0; l<data.size(); l++){
            final ArrayProductionPR LoadDataProduction = data.get(l);
            if(strProdName.equals("")) {
                strProdName = LoadDataProduction.getprod_name();
                arrayProductionDialogs.add(new ArrayProductionDialog(strProdName));
            }else{
                if(LoadDataProduction.getprod_name().equals(strProdName)){
                }else{
                    strProdName = LoadDataProduction.getprod_name();
                    arrayProductionDialogs.add(new ArrayProductionDialog(strProdName));
                }
            }
        }
    }

    /**
     * Sets the screen's two "all" boxes from the whole list after one item changes. While items
     * match the given status, the boxes follow that status; the first item that differs clears
     * both and stops the scan. Example: statuses Approve, Approve, -1 with "Approve" check
     * approve-all for the first two items and then clear both at the third. So approve-all ends
     * checked only if every item is "Approve", reject-all only if every item is "NoApprove". An
     * empty list leaves both boxes unchanged.
     */
    private void setUpdateCheckBox(String status){
        for(int r=0;r<arrayListPo.size();r++){
            final ArrayListPo po =arrayListPo.get(r);
            if(po.getStatusCheckBox().equals(status)) {
                if(po.getStatusCheckBox().equals("Approve")){
                    CheckApproveAll.setChecked(true);
                    CheckNoApproveAll.setChecked(false);
                }else if(po.getStatusCheckBox().equals("NoApprove")){
                    CheckApproveAll.setChecked(false);
                    CheckNoApproveAll.setChecked(true);
                }else{
                    CheckApproveAll.setChecked(false);
                    CheckNoApproveAll.setChecked(false);
                }
            }else{
                CheckApproveAll.setChecked(false);
                CheckNoApproveAll.setChecked(false);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the screen must notify the adapter after adding
        // or removing items.
        return arrayListPo.size();
    }
}
