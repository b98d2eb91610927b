/*
 * Shows a list of cost rows for one wood exploration plan in a RecyclerView and lets the user
 * delete or edit each row in place. Each row has a destination department, a percentage share, the
 * tonnage derived from that share, a freight rate and a destination price. Edits go through a
 * dialog that recomputes tonnage from `amountExplorePlan` as the percentage is typed. The dialog
 * then asks `CostPlanActivity` whether the percentage total and the department choice are allowed
 * before it writes back to the shared list. After every delete or save, the adapter calls
 * `HideInput` and then `SumValuePercent("3")` on the activity so it can refresh its totals.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.CostPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Works on the list instance passed in by the caller rather than a copy, so removals and edits
 * made here are seen directly by `CostPlanActivity`.
 */
public class MyAdapterItemCostType3 extends RecyclerView.Adapter<MyAdapterItemCostType3.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s;

    private DecimalFormat decimalFormat;
    private CostPlanActivity costPlanActivity;
    /**
     * Total tonnage of the plan; each row's tonnage is this total times its whole-number
     * percentage divided by 100.
     */
    private double amountExplorePlan;
    private NetworkInfo networkInfo;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    private String strPercent;
    private String strFreight;
    private String strPricedDestination;
    /**
     * Tonnage shown in the open edit dialog. It is seeded from the row when the dialog opens,
     * recomputed on each percentage change and written to the row on save.
     */
    private double WeightTon = 0.00;
    private ArrayList<ArrayConfigDeptType3> arrayConfigDepts;
    private SharedPreferences spLanguage;
    private String Language;
    /**
     * Department picked in the edit dialog's spinner. It lives on the adapter, not the dialog, so
     * it keeps the last selection across dialogs until the spinner reports a new one.
     */
    private String strDeptId = "";
    private String strDeptName = "";
    private ProgressDialog progressDialog;


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textPercent,textWeightTon,textDeptName,textBrancName,textFreight,textPricedDestination;
        private MaterialRippleLayout rippleEdit,rippleDelete;
        private LinearLayout layoutBranch;

        public MyViewHolder(View view){
            super(view);
            textPercent = view.findViewById(R.id.text_percent);
            textWeightTon = view.findViewById(R.id.text_weight_ton);
            textDeptName = view.findViewById(R.id.text_dept_name);
            textBrancName = view.findViewById(R.id.text_branch_name);
            textFreight = view.findViewById(R.id.text_freight);
            textPricedDestination = view.findViewById(R.id.text_priced_destination);
            rippleEdit = view.findViewById(R.id.ripple_edit);
            rippleDelete = view.findViewById(R.id.ripple_delete);
            layoutBranch = view.findViewById(R.id.layout_branch);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout for every view type, since `viewType` is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cost,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayItemItemPriceType3 item = arrayItemItemPriceType3s.get(position);
        holder.textDeptName.setText("ปลายทาง : "+item.getStrDeptName());
        holder.textBrancName.setText(item.getStrBrancName());
        holder.textPercent.setText(item.getStrPercent()+" %");
        // Tonnage is formatted with grouping and two decimals, for example 1234.5 becomes
        // "1,234.50".
        String formatCost = decimalFormat.format(item.getWeightTon());
        holder.textWeightTon.setText( formatCost+ " ตัน");
        holder.textFreight.setText(item.getStrFreight()+" บาท/ตัน");
        holder.textPricedDestination.setText(item.getStrPricedDestination()+" บาท/ตัน");
        // The branch section is always hidden in this list.
        holder.layoutBranch.setVisibility(View.GONE);

        holder.rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the dialog on the root view's context so it attaches to the hosting
                // window.
                SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);


                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                pDialog.setContentText("คุณต้องการลบข้อมูลใช่หรือไม่?");
                pDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        // Saved items are remembered as a comma-separated id list for deletion later
                        if (!item.getId().equals("add") && item.getId().length() != 0){

                            // Appends the id with a trailing comma, so ids 15 and then 22 leave
                            // "15,22,". `commit` writes synchronously before the row is removed.
                            SharedPreferences sp = context.getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                            String TempStrDeleteCostId = sp.getString("strDeleteCostId","");
                            String NewStrDeleteCostId = TempStrDeleteCostId+item.getId()+",";
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("strDeleteCostId",NewStrDeleteCostId);
                            editor.commit();
                        }


                        // Reads the holder's current position instead of the bind-time one,
                        // because earlier removals may have shifted this row. It stops if the
                        // holder is no longer attached to the adapter.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        arrayItemItemPriceType3s.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows after the removed one so their listeners pick up the
                        // shifted items and positions.
                        notifyItemRangeChanged(position,arrayItemItemPriceType3s.size());

                        ShowDialogSuccess(view,"ลบข้อมูลเรียบร้อยแล้ว");

                        // Activity callbacks run after the list is already changed; an exception
                        // here is only logged, so the deletion stands.
                        try{
                            costPlanActivity.HideInput();
                            costPlanActivity.SumValuePercent("3");

                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }


                    }
                });

                pDialog.show();
            }
        });

        holder.rippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bind-time `position`, which the activity's percentage and department
                // checks receive as the index of the row being edited.
                ShowDialogEditFreight(view, holder,item, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayItemItemPriceType3s.size();
    }
    /**
     * Reads the stored user id and token from "LoginPreferences", and the language from
     * "TempLanguage" with "th" as the default. Missing login values become empty strings.
     */
    public MyAdapterItemCostType3(Context context, ArrayList<ArrayItemItemPriceType3> arrayItemItemPriceType3s, double pAmountExplorePlan, NetworkInfo pNetworkInfo, CostPlanActivity costPlanActivity, ArrayList<ArrayConfigDeptType3> pArrayConfigDepts){
        this.context = context;
        this.arrayItemItemPriceType3s = arrayItemItemPriceType3s;
        this.costPlanActivity = costPlanActivity;
        this.amountExplorePlan = pAmountExplorePlan;
        this.networkInfo = pNetworkInfo;

        this.sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        this.UserID = sp.getString("USERID","");
        this.TOKEN  = sp.getString("TOKEN","");

        this.decimalFormat = new DecimalFormat("###,###,###,##0.00");
        this.arrayConfigDepts = pArrayConfigDepts;
        this.spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        this.Language = spLanguage.getString("Language", "th");
    }

    /**
     * Opens a non-cancelable, full-width edit dialog prefilled from `item`. Only the Add button or
     * the close icon can dismiss it, and nothing is written to `item` until every check on Add
     * passes.
     */
    private void ShowDialogEditFreight(View view, MyAdapterItemCostType3.MyViewHolder holder,ArrayItemItemPriceType3 item, final int index){
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_freight);

        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        ImageView close = dialog.findViewById(R.id.cancel);
        final AutoCompleteTextView inputPercent = dialog.findViewById(R.id.input_percent);
        final TextView textWeightTon = dialog.findViewById(R.id.text_weight_ton);
        final AutoCompleteTextView inputFreight = dialog.findViewById(R.id.input_freight);
        final AutoCompleteTextView inputPriceDestination = dialog.findViewById(R.id.input_price_destination);
        Button addButton = dialog.findViewById(R.id.add_item);
        final Spinner spinnerDept = dialog.findViewById(R.id.spinner_dept);

        // Only non-empty stored values are copied into the inputs, so empty fields keep the
        // layout's hint or default text.
        if (item.getStrPercent().length() > 0){
            inputPercent.setText(item.getStrPercent());
        }
        String formatCost = decimalFormat.format(item.getWeightTon());
        textWeightTon.setText(formatCost);
        WeightTon = item.getWeightTon();
        if (item.getStrFreight().length() > 0){
            inputFreight.setText(item.getStrFreight());
        }
        if (item.getStrPricedDestination().length() > 0){
            inputPriceDestination.setText(item.getStrPricedDestination());
        }

        if (arrayConfigDepts.size() > 0){
            // The spinner labels each department with its `toString`. The loop selects the first
            // department whose id equals the row's id, and the spinner keeps its default position
            // if none matches.
            spinnerDept.setAdapter(new ArrayAdapter<ArrayConfigDeptType3>(context, R.layout.custom_spinner_item_gie, arrayConfigDepts));

            for (int i = 0 ; i < arrayConfigDepts.size(); i++){
                if (arrayConfigDepts.get(i).getId().equals(item.getStrDeptId())){
                    spinnerDept.setSelection(i);
                    break;
                }
            }

        }
        spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the selection from the parent rather than `position`, and keeps both id
                // and name so the row can show the name without another lookup.
                ArrayConfigDeptType3 myItem = (ArrayConfigDeptType3) parent.getSelectedItem();
                strDeptId = myItem.getId();
                strDeptName = myItem.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Recalculate the weight share from the entered percentage
        inputPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty input counts as 0. Text that is not a whole number, such as "12.5",
                // fails to parse and also leaves 0, so the shown tonnage drops to 0.00.
                String strInputPercent = inputPercent.getText().toString();

                int int_strInputPercent = 0;

                if (strInputPercent.length() == 0){
                    strInputPercent = "0";
                }
                try{
                    int_strInputPercent = Integer.parseInt(strInputPercent);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                // The computation is done in double arithmetic, for example 1234.5 times 20
                // divided by 100 gives 246.9, shown as "246.90".
                WeightTon = amountExplorePlan*int_strInputPercent/100;
                String formatCost = decimalFormat.format(WeightTon);
                textWeightTon.setText(formatCost);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strPercent = inputPercent.getText().toString();
                strFreight = inputFreight.getText().toString();
                strPricedDestination = inputPriceDestination.getText().toString();
                // Checks run in a fixed order: the percentage total through the activity, then a
                // department is chosen and is not "0", then the department is not a duplicate,
                // then percentage, freight and destination price are non-empty. Only the first
                // failing check shows a toast. An empty percentage reaches `CheckPercent` before
                // its own emptiness check.
                if (!costPlanActivity.CheckPercent(strPercent,"edit","3",index)){
                    TastyToast.makeText(context, "จำนวนเกิน 100% กรุณาระบุใหม่",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
                else{
                    if(strDeptId.length() == 0 || strDeptId.equals("0")) {
                        TastyToast.makeText(context, "กรุณาระบุโรงงานปลายทาง",
                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                    else{
                        if(! costPlanActivity.CheckDept(strDeptId,"edit","3",index)) {
                            TastyToast.makeText(context, "ไม่สามารถรถบุโรงงานปลายทางซ้ำได้",
                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                        else{
                            if (strPercent.length() == 0){
                                TastyToast.makeText(context, "กรุณาระบุจำนวน %",
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                            else{
                                if (strFreight.length() == 0){
                                    TastyToast.makeText(context, "กรุณาระบุค่าบรรทุก",
                                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                                else{
                                    if (strPricedDestination.length() == 0){
                                        TastyToast.makeText(context, "กรุณาระบุราคาขายปลายทาง",
                                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                    }
                                    else{



                                        // Writes into the same object held by the list, so the
                                        // activity's list sees the change without a copy.
                                        item.setStrPercent(strPercent);
                                        item.setStrFreight(strFreight);
                                        item.setStrPricedDestination(strPricedDestination);
                                        item.setWeightTon(WeightTon);
                                        item.setStrDeptId(strDeptId);
                                        item.setStrDeptName(strDeptName);

                                        // Rebinds from the holder's current position to the end of
                                        // the list so the edited row shows the new values.
                                        notifyItemRangeChanged(holder.getAdapterPosition(), arrayItemItemPriceType3s.size());
                                        ShowDialogSuccess(view, "แก้ไขข้อมูลเรียบร้อยแล้ว");
                                        dialog.dismiss();
                                        dialog.cancel();
                                        try{
                                            costPlanActivity.HideInput();
                                            costPlanActivity.SumValuePercent("3");

                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    // Shows a success message that closes itself after one second
    private void ShowDialogSuccess(View root, String pText){

        // The dialog is non-cancelable, so only the timed dismissal closes it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(root.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ");
        pDialog.setContentText(pText);
        pDialog.setCancelable(false);
        // The Handler is bound to the calling thread's looper. This method is only called from
        // click handlers on the UI thread, so the dismissal is posted back to that thread while
        // the worker thread only sleeps.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // If the sleep is interrupted, the dismissal is simply posted early.
                    Thread.sleep(1000);
                }
                catch (Exception ex){

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        pDialog.show();
        // The confirm button can be looked up only after `show`, once the dialog's views exist.
        // Hiding it leaves the timer as the only way the dialog closes.
        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);

    }
}
