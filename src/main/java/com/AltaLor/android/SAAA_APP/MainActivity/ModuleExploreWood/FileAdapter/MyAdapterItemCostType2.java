/*
 * Lists the type-2 cost rows of a cost plan. Each row is a destination with its percent share,
 * weight in tons, freight and destination price, and the user can delete or edit a row in place.
 * The adapter changes the list object the caller passed in, then notifies the RecyclerView. After
 * each change it calls back into CostPlanActivity to hide the keyboard and recompute percent
 * totals for type "2". The edit dialog asks the activity whether the percent and destination are
 * allowed, and it passes values through adapter fields shared by its spinner, text watcher and
 * save button.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.CostPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;

// RecyclerView adapter for the type-2 cost items of a cost plan.
public class MyAdapterItemCostType2 extends RecyclerView.Adapter<MyAdapterItemCostType2.MyViewHolder> {

    /**
     * Same list object the caller passed to the constructor, so removals and edits made here are
     * visible to the caller.
     */
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s;
    private Context context;
    /**
     * Total tons of the plan; a row's weight is this times its whole-number percent divided by
     * 100.
     */
    private double amountExplorePlan;
    /**
     * Text read from the edit dialog when Save is pressed, held as fields so the anonymous click
     * listener can set them.
     */
    private String strPercent,strFreight,strPricedDestination;
    /**
     * Weight of the row being edited. It is seeded from the row when the dialog opens, recomputed
     * on each percent keystroke, and written back to the row on save.
     */
    private double WeightTon=0.0;
    /**
     * Destination chosen in the edit dialog's spinner, set only by its selection listener. Both
     * start empty, which the save check rejects, and they keep the last choice from one dialog to
     * the next.
     */
    private String strDeptId="",strDeptName="";
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private String UserID,TOKEN,Language;
    private DecimalFormat decimalFormat;
    /**
     * Destination choices for the spinner; a row's current destination is found among these by id.
     */
    private ArrayList<ArrayConfigDeptType2> arrayConfigDepts;
    private NetworkInfo networkInfo;
    /**
     * Activity that judges percent and destination limits and recomputes totals after each change.
     */
    private CostPlanActivity costPlanActivity;
    private ProgressDialog progressDialog;

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textPercent,textWeightTon,textDeptName,textBrancName,textFreight,textPricedDestination;
        private MaterialRippleLayout rippleEdit,rippleDelete;
        private LinearLayout layoutBranch;

        public MyViewHolder(View itemView) {
            super(itemView);

            textPercent = itemView.findViewById(R.id.text_percent);
            textWeightTon = itemView.findViewById(R.id.text_weight_ton);
            textDeptName = itemView.findViewById(R.id.text_dept_name);
            textBrancName = itemView.findViewById(R.id.text_branch_name);
            textFreight = itemView.findViewById(R.id.text_freight);
            textPricedDestination = itemView.findViewById(R.id.text_priced_destination);
            rippleEdit = itemView.findViewById(R.id.ripple_edit);
            rippleDelete = itemView.findViewById(R.id.ripple_delete);
            layoutBranch = itemView.findViewById(R.id.layout_branch);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses list_item_cost, and the parent is passed only for layout params, not to
        // attach the view.
        View strView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cost,parent,false);
        return new MyViewHolder(strView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The listeners below capture this item object, so a save changes the list entry directly.
        final ArrayItemItemPriceType2 item= this.arrayItemItemPriceType2s.get(position);
        holder.textDeptName.setText("ปลายทาง : "+item.getStrDeptName());
        holder.textBrancName.setText(item.getStrBrancName());
        holder.textPercent.setText(item.getStrPercent()+" %");
        // Grouped with two decimals, e.g. 1234.5 shows as 1,234.50 followed by the ton unit.
        holder.textWeightTon.setText(decimalFormat.format(item.getWeightTon())+" ตัน");

        holder.textFreight.setText(item.getStrFreight()+" บาท/ตัน");
        holder.textPricedDestination.setText(item.getStrPricedDestination()+" บาท/ตัน");

        // The branch block of the shared row layout is always hidden for type-2 rows.
        holder.layoutBranch.setVisibility(View.GONE);

        holder.rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Dialog Confirm
                SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                // The dialog is built on the root view's context, while its strings come from the
                // adapter's context.
                sDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                sDialog.setContentText("คุณต้องการลบข้อมูลใช่หรือไม่?");
                sDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sDialog.showCancelButton(true);
                sDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismissWithAnimation();

                        // Only ids other than the "add" marker and the empty string are queued.
                        // For example, deleting ids 15 then 22 leaves "15,22," under
                        // strDeleteCostId, each id followed by a comma.
                        if (!item.getId().equals("add") && item.getId().length()!=0){
                            SharedPreferences sp = context.getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                            String strTempId = sp.getString("strDeleteCostId","");
                            strTempId = strTempId+ item.getId()+",";
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("strDeleteCostId",strTempId);
                            // commit writes synchronously, so the queued id is stored before the
                            // row leaves the list.
                            editor.commit();
                        }

                        //ลบ Item
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        MyAdapterItemCostType2.this.arrayItemItemPriceType2s.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows from here on, so their click handlers get fresh
                        // positions after the shift.
                        notifyItemRangeChanged(position,MyAdapterItemCostType2.this.arrayItemItemPriceType2s.size());

                        ShowDialogSuccess(view,"ลบข้อมูลเรียบร้อยแล้ว");

                        // Activity calls are wrapped so that a failure there is only printed and
                        // the removal already made stands.
                        try{
                            costPlanActivity.HideInput();
                            costPlanActivity.SumValuePercent("2");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                sDialog.show();
            }
        });

        holder.rippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; the activity's percent and
                // duplicate-destination checks use it as the index of the row being edited.
                ShowDialogEditFreight(view,holder,item,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.arrayItemItemPriceType2s.size();
    }

    /**
     * Login and language values are read from shared preferences once, here, so later changes to
     * them are not seen by this adapter.
     */
    public MyAdapterItemCostType2(Context context, ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s, double amountExplorePlan,NetworkInfo networkInfo,CostPlanActivity costPlanActivity,ArrayList<ArrayConfigDeptType2> arrayConfigDepts) {
        this.context = context;
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
        this.costPlanActivity = costPlanActivity;
        this.amountExplorePlan=amountExplorePlan;
        this.networkInfo = networkInfo;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID","");
        TOKEN = sp.getString("TOKEN","");

        // Always two decimals with comma grouping, e.g. 0 gives "0.00" and 2500000 gives
        // "2,500,000.00".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");

        this.arrayConfigDepts =arrayConfigDepts;

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language","th");
    }

    /**
     * Opens a full-width edit dialog prefilled from the row; it cannot be dismissed by tapping
     * outside. Save validates and writes the new values into the item, while the close icon
     * discards them.
     */
    private void ShowDialogEditFreight(final View root,final MyViewHolder holder,final ArrayItemItemPriceType2 item, final int position){
        final Dialog dialog = new Dialog(root.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_freight);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        final AutoCompleteTextView input_percent = dialog.findViewById(R.id.input_percent);
        final TextView text_weight_ton = dialog.findViewById(R.id.text_weight_ton);
        final AutoCompleteTextView input_freight = dialog.findViewById(R.id.input_freight);
        final AutoCompleteTextView input_price_destination = dialog.findViewById(R.id.input_price_destination);
        Spinner spinner_dept = dialog.findViewById(R.id.spinner_dept);
        Button addBtn = dialog.findViewById(R.id.add_item);

        // Prefill happens before the percent watcher is attached, so the row's stored weight is
        // shown rather than recomputed.
        if (item.getStrPercent().length() > 0) input_percent.setText(item.getStrPercent());

        text_weight_ton.setText(decimalFormat.format(item.getWeightTon()));
        WeightTon=item.getWeightTon();

        if (item.getStrFreight().length() >0) input_freight.setText(item.getStrFreight());

        if (item.getStrPricedDestination().length() >0) input_price_destination.setText(item.getStrPricedDestination());

        // Selects the row's destination by id; if none matches, the spinner stays on its first
        // entry, and that is what the selection listener reports.
        if (arrayConfigDepts.size() > 0){
            ArrayAdapter<ArrayConfigDeptType2> objDept = new ArrayAdapter<ArrayConfigDeptType2>(context,R.layout.custom_spinner_item_gie,arrayConfigDepts);
            spinner_dept.setAdapter(objDept);
            for (int i=0; i<arrayConfigDepts.size(); i++){
                if(arrayConfigDepts.get(i).getId().equals(item.getStrDeptId())){
                    spinner_dept.setSelection(i);
                    break;
                }
            }
        }

        spinner_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the choice into the adapter fields that the save check and save step
                // read.
                ArrayConfigDeptType2 strDept = (ArrayConfigDeptType2) adapterView.getSelectedItem();
                strDeptId = strDept.getId();
                strDeptName = strDept.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        input_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Recomputes on every change. With a plan of 250 tons, "40" gives 250*40/100 =
                // 100.0, shown as "100.00". Empty text counts as 0, and text that parseInt
                // rejects, such as "12.5", also leaves 0.
                String strValue =  input_percent.getText().toString();
                if (strValue.length()==0) strValue="0";

                int intValue = 0;
                try {
                    intValue=Integer.parseInt(strValue);
                }catch (Exception e){
                    e.printStackTrace();
                }

                WeightTon=amountExplorePlan*intValue/100;
                String strWeightTon = decimalFormat.format(WeightTon);

                text_weight_ton.setText(strWeightTon);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Raw text is taken as typed, without trimming or numeric checks here.
                strPercent = input_percent.getText().toString();
                strFreight = input_freight.getText().toString();
                strPricedDestination = input_price_destination.getText().toString();

                // The activity gets the percent text as "edit" for type "2" and the row's index,
                // and a false result is reported as exceeding 100%.
                final boolean blnCheckPercent = costPlanActivity.CheckPercent(strPercent,"edit","2",position);

                // Checks run in this order and only the first failure is shown: percent limit,
                // destination chosen (empty or "0" rejected), destination not used by another row,
                // then non-empty percent, freight and destination price.
                if (!blnCheckPercent){
                    //จำนวนเกิน 100%
                    TastyToast.makeText(context,"จำนวนเกิน 100% กรุณาระบุใหม่", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strDeptId.length() == 0 || strDeptId.equals("0")){
                    //ระบุปลายทาง
                    TastyToast.makeText(context,"กรุณาระบุโรงงานปลายทาง", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (!costPlanActivity.CheckDept(strDeptId,"edit","2",position)){
                    //ระบุปลายทางซ้ำ
                    TastyToast.makeText(context,"ไม่สามารถรถบุโรงงานปลายทางซ้ำได้", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strPercent.length() == 0){
                    //ระบุจำนวน %
                    TastyToast.makeText(context,"กรุณาระบุจำนวน %", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strFreight.length() == 0){
                    //ระบุค่าขนส่ง
                    TastyToast.makeText(context,"กรุณาระบุค่าบรรทุก", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strPricedDestination.length() == 0){
                    //ระบุราคาขาย
                    TastyToast.makeText(context,"กรุณาระบุราคาขายปลายทาง", Toast.LENGTH_SHORT, TastyToast.WARNING);
                }else{

                    item.setStrPercent(strPercent);
                    item.setStrFreight(strFreight);
                    item.setStrPricedDestination(strPricedDestination);
                    // The weight from the last percent keystroke, or the row's own weight if the
                    // percent was not touched.
                    item.setWeightTon(WeightTon);
                    item.setStrDeptId(strDeptId);
                    item.setStrDeptName(strDeptName);

                    // Rebinds from this row to the end so the changed text appears.
                    notifyItemRangeChanged(holder.getAdapterPosition(),MyAdapterItemCostType2.this.arrayItemItemPriceType2s.size());

                    ShowDialogSuccess(root,"แก้ไขข้อมูลเรียบร้อยแล้ว");

                    // Both calls close the dialog; the cancel after dismiss finds it already
                    // closed.
                    dialog.dismiss();
                    dialog.cancel();

                    // As with delete, activity failures are printed and the edit already applied
                    // stays.
                    try{
                        costPlanActivity.HideInput();
                        costPlanActivity.SumValuePercent("2");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without touching the item, so nothing typed is kept.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows a success alert that cannot be cancelled and whose confirm button is hidden, so it
     * closes only when the timer fires about one second later.
     */
    private void ShowDialogSuccess(View root, String strText){
        final SweetAlertDialog sDialog = new SweetAlertDialog(root.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setTitleText("สำเร็จ");
        sDialog.setContentText(strText);
        sDialog.setCancelable(false);

        // The Handler is created on the calling thread, the UI thread for these click listeners,
        // so the dismissal posted from the background thread runs there.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // An interrupted sleep is ignored and the dismissal still follows, just
                    // sooner.
                    Thread.sleep(1000);
                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        sDialog.show();
        // The confirm button is looked up after show(), once the dialog's layout is in place.
        Button view = sDialog.findViewById(R.id.confirm_button);
        view.setVisibility(View.GONE);
    }
}
