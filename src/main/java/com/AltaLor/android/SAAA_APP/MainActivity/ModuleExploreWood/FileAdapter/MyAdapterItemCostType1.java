/*
 * Shows a list of destination cost rows (percent share, tonnage, freight and destination price) as
 * RecyclerView cards, and lets each card be deleted or edited in place. The row list and the
 * owning CostPlanActivity are shared with the caller. The adapter calls back into the activity to
 * check percent totals and duplicate destinations, and to recompute the summed percent after every
 * change. Deleting a saved row records its id in the "TempDataEditExplorePlanOnline" preferences.
 * Editing opens a dialog whose values pass through adapter fields into the row object before the
 * list is refreshed.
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

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.CostPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayConfigDeptType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterItemCostType1 extends RecyclerView.Adapter<MyAdapterItemCostType1.MyViewHolder> {

    private Context context;

    /**
     * The same list object the caller passed in, so removals and edits made here are visible to
     * CostPlanActivity when it recomputes totals.
     */
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s;

    /**
     * Scratch tonnage for the open edit dialog. It is seeded from the row when the dialog opens,
     * overwritten on every percent keystroke, and copied into the row on save.
     */
    private double WeightTon = 0.00;
    private String strPercent;
    private String strFreight;
    private String strPricedDestination;
    /**
     * Changed only by the dialog's spinner listener. While empty or "0", saving is refused with a
     * warning.
     */
    private String strDeptId = "";
    private String strDeptName = "";
    /**
     * Total tonnage of the plan. It is the base that a percent is applied to when the dialog
     * recomputes a row's weight.
     */
    private double amountExplorePlan;

    private NetworkInfo networkInfo;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    private DecimalFormat decimalFormat;
    private ProgressDialog progressDialog;
    private CostPlanActivity costPlanActivity;
    /**
     * Destination choices for the edit dialog's spinner. They are matched to a row by comparing
     * ids.
     */
    private ArrayList<ArrayConfigDeptType1> arrayConfigDepts;
    private SharedPreferences spLanguage;
    private String Language;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textPercent
                , textWeightTon
                , textDeptName
                , textBrancName
                , textFreight
                , textPricedDestination;

        private MaterialRippleLayout rippleEdit, rippleDelete;

        private LinearLayout layoutBranch;

        public MyViewHolder(View v) {
            super(v);

            textPercent = v.findViewById(R.id.text_percent);
            textWeightTon = v.findViewById(R.id.text_weight_ton);
            textDeptName = v.findViewById(R.id.text_dept_name);
            textBrancName = v.findViewById(R.id.text_branch_name);
            textFreight = v.findViewById(R.id.text_freight);
            textPricedDestination = v.findViewById(R.id.text_priced_destination);

            rippleEdit = v.findViewById(R.id.ripple_edit);
            rippleDelete = v.findViewById(R.id.ripple_delete);

            layoutBranch = v.findViewById(R.id.layout_branch);

        }

    }

    /**
     * Reads the login preferences and the language preference once, at construction. The language
     * defaults to "th" when unset.
     */
    public MyAdapterItemCostType1(Context context, ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s,
                                  double amountExplorePlan, NetworkInfo networkInfo, CostPlanActivity costPlanActivity,
                                  ArrayList<ArrayConfigDeptType1> arrayConfigDepts) {
        this.context = context;
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
        this.costPlanActivity = costPlanActivity;
        this.amountExplorePlan = amountExplorePlan;
        this.networkInfo = networkInfo;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Grouped with two decimals; for example 1234.5 formats as "1,234.50".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        this.arrayConfigDepts = arrayConfigDepts;
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
    }


    @Override
    public MyAdapterItemCostType1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cost, parent, false);
        return new MyAdapterItemCostType1.MyViewHolder(v);
    }

    /**
     * Fills each card from its row with unit suffixes appended. It wires delete and edit listeners
     * that capture this row object and the position at bind time.
     */
    @Override
    public void onBindViewHolder(final MyAdapterItemCostType1.MyViewHolder holder, final int position) {
        final ArrayItemItemPriceType1 arrayItemItemPriceType1 = arrayItemItemPriceType1s.get(position);
        holder.textDeptName.setText("ปลายทาง : " + arrayItemItemPriceType1.getStrDeptName());
        holder.textBrancName.setText(arrayItemItemPriceType1.getStrBrancName());
        holder.textPercent.setText(arrayItemItemPriceType1.getStrPercent() + " %");
        String strWeightTon = decimalFormat.format(arrayItemItemPriceType1.getWeightTon());
        holder.textWeightTon.setText(strWeightTon + " ตัน");
        holder.textFreight.setText(arrayItemItemPriceType1.getStrFreight() + " บาท/ตัน");
        holder.textPricedDestination.setText(arrayItemItemPriceType1.getStrPricedDestination() + " บาท/ตัน");

        // Hidden on every bind, so a recycled view never shows the branch section.
        holder.layoutBranch.setVisibility(View.GONE);

        holder.rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลใช่หรือไม่?");
                sweetAlertDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Remember ids of saved rows so they can be deleted later
                        if (!arrayItemItemPriceType1.getId().equals("add") && arrayItemItemPriceType1.getId().length() != 0) {
                            SharedPreferences spTempDataEditExplorePlanOnline = context.getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                            String strDeleteCostId = spTempDataEditExplorePlanOnline.getString("strDeleteCostId", "") + arrayItemItemPriceType1.getId() + ",";
                            SharedPreferences.Editor editor = spTempDataEditExplorePlanOnline.edit();
                            editor.putString("strDeleteCostId", strDeleteCostId);
                            editor.commit();
                        }

                        // Uses the holder's current position rather than the bound one, because
                        // earlier removals may have shifted this row. NO_POSITION means the view
                        // is no longer attached to an item, so nothing is removed.
                        final int id = holder.getAdapterPosition();
                        if (id == RecyclerView.NO_POSITION) return;
                        arrayItemItemPriceType1s.remove(id);
                        notifyItemRemoved(id);
                        // Rebinds every row from the removed index to the end, so their listeners
                        // capture updated positions.
                        notifyItemRangeChanged(id, arrayItemItemPriceType1s.size());
                        ShowDialogSuccess(v, "ลบข้อมูลเรียบร้อยแล้ว");

                        // Activity callbacks are guarded so a failure there is only printed, and
                        // the removal already made stays in place.
                        try {
                            costPlanActivity.HideInput();
                            costPlanActivity.SumValuePercent("1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                sweetAlertDialog.show();
            }
        });

        holder.rippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogEditFreight(v, holder, arrayItemItemPriceType1, position);
            }
        });


    }

    /**
     * Builds a full-width edit dialog prefilled from the row. Only the add_item button writes
     * back, and only after every check passes; cancel closes the dialog without touching the row.
     */
    private void ShowDialogEditFreight(final View v, final MyViewHolder holder,
                                       final ArrayItemItemPriceType1 arrayItemItemPriceType1, final int position) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_freight);
        dialog.setCancelable(false);
        // The transparent background lets the layout's own shape show. The copied layout params
        // widen the window to the full screen width.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        final AutoCompleteTextView percent = dialog.findViewById(R.id.input_percent);
        final TextView textWeightTon = dialog.findViewById(R.id.text_weight_ton);
        final AutoCompleteTextView freight = dialog.findViewById(R.id.input_freight);
        final AutoCompleteTextView price_destination = dialog.findViewById(R.id.input_price_destination);
        final Button add_item = dialog.findViewById(R.id.add_item);
        Spinner spinner_dept = dialog.findViewById(R.id.spinner_dept);

        // Empty stored values leave the inputs blank instead of filling them with an empty string.
        if (arrayItemItemPriceType1.getStrPercent().length() > 0) {
            percent.setText(arrayItemItemPriceType1.getStrPercent());
        }

        textWeightTon.setText(decimalFormat.format(arrayItemItemPriceType1.getWeightTon()));
        // Seeding the scratch weight means saving without touching the percent keeps the row's
        // existing tonnage.
        WeightTon = arrayItemItemPriceType1.getWeightTon();

        if (arrayItemItemPriceType1.getStrFreight().length() > 0) {
            freight.setText(arrayItemItemPriceType1.getStrFreight());
        }

        if (arrayItemItemPriceType1.getStrPricedDestination().length() > 0) {
            price_destination.setText(arrayItemItemPriceType1.getStrPricedDestination());
        }

        // When no destinations are configured the spinner stays empty. Otherwise the first entry
        // whose id equals the row's destination is preselected, and if none matches, the spinner
        // keeps its default selection.
        if (arrayConfigDepts.size() > 0) {
            ArrayAdapter<ArrayConfigDeptType1> adapter = new ArrayAdapter<ArrayConfigDeptType1>(context, R.layout.custom_spinner_item_gie, arrayConfigDepts);
            spinner_dept.setAdapter(adapter);

            for (int i = 0; i < arrayConfigDepts.size(); i++) {
                if (arrayConfigDepts.get(i).getId().equals(arrayItemItemPriceType1.getStrDeptId())) {
                    spinner_dept.setSelection(i);
                    break;
                }
            }
        }

        // This listener is the only place strDeptId and strDeptName are set, so saving depends on
        // a selection having been reported.
        spinner_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigDeptType1 arrayConfigDeptType1 = (ArrayConfigDeptType1) parent.getSelectedItem();
                strDeptId = arrayConfigDeptType1.getId();
                strDeptName = arrayConfigDeptType1.getName();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // NOTHING
            }
        });

        percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field directly and treats an empty field as "0", so clearing it shows
                // 0.00 tons.
                String strPercent = percent.getText().toString();
                if (strPercent.length() == 0) {
                    strPercent = "0";
                }

                // Only whole numbers parse. Input such as "12.5" fails, stays 0 and shows 0.00
                // tons.
                int intPercent = 0;
                try {
                    intPercent = Integer.parseInt(strPercent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For example, amountExplorePlan 200 and percent 25 give 200 * 25 / 100 = 50.00
                // tons.
                WeightTon = (amountExplorePlan * intPercent) / 100;
                String strWeightTon = decimalFormat.format(WeightTon);
                textWeightTon.setText(strWeightTon);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checks run in a fixed order: the percent total via the activity, a chosen destination, a
        // destination not already used via the activity, then non-empty percent, freight and
        // destination price. The first failure shows a warning and keeps the dialog open.
        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strPercent = percent.getText().toString();
                strFreight = freight.getText().toString();
                strPricedDestination = price_destination.getText().toString();
                // The row's bind-time position and the "edit" and "1" arguments are handed to
                // CostPlanActivity, which decides how this row counts in the total.
                if (!costPlanActivity.CheckPercent(strPercent, "edit", "1", position)) {
                    TastyToast.makeText(context, "จำนวนเกิน 100% กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    if (strDeptId.length() == 0 || strDeptId.equals("0")) {
                        TastyToast.makeText(context, "กรุณาระบุโรงงานปลายทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        if (!costPlanActivity.CheckDept(strDeptId, "edit", "1", position)) {
                            TastyToast.makeText(context, "ไม่สามารถรถบุโรงงานปลายทางซ้ำได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else {
                            if (strPercent.length() == 0) {
                                TastyToast.makeText(context, "กรุณาระบุจำนวน %", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            } else {
                                if (strFreight.length() == 0) {
                                    TastyToast.makeText(context, "กรุณาระบุค่าบรรทุก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                } else {
                                    if (strPricedDestination.length() == 0) {
                                        TastyToast.makeText(context, "กรุณาระบุราคาขายปลายทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                    } else {
                                        // All fields are written together only after every check
                                        // has passed, so a rejected save leaves the row unchanged.
                                        arrayItemItemPriceType1.setStrPercent(strPercent);
                                        arrayItemItemPriceType1.setStrFreight(strFreight);
                                        arrayItemItemPriceType1.setStrPricedDestination(strPricedDestination);
                                        arrayItemItemPriceType1.setWeightTon(WeightTon);
                                        arrayItemItemPriceType1.setStrDeptId(strDeptId);
                                        arrayItemItemPriceType1.setStrDeptName(strDeptName);
                                        // Rebinds from this row to the end so the card shows the
                                        // new values.
                                        notifyItemRangeChanged(holder.getAdapterPosition()
                                                , arrayItemItemPriceType1s.size());
                                        ShowDialogSuccess(v, "แก้ไขข้อมูลเรียบร้อยแล้ว");
                                        dialog.dismiss();
                                        dialog.cancel();

                                        // As with delete, the activity's recompute runs after the
                                        // row has changed. Its exceptions are printed, not
                                        // propagated.
                                        try {
                                            costPlanActivity.HideInput();
                                            costPlanActivity.SumValuePercent("1");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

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
     * Shows a success alert that closes by itself about one second later.
     */
    private void ShowDialogSuccess(View v, String Message) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext()
                , SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("สำเร็จ");
        sweetAlertDialog.setContentText(Message);
        sweetAlertDialog.setCancelable(false);

        // The Handler belongs to the calling thread, which is the UI thread for these click
        // callbacks. The worker thread only sleeps, then posts the dismissal back to that thread.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        sweetAlertDialog.show();
        // Hiding the confirm button leaves the timer as the only way this alert closes, since it
        // is also not cancelable.
        Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }

    /**
     * Tracks the shared list directly, so deletions shrink the count immediately.
     */
    @Override
    public int getItemCount() {
        return arrayItemItemPriceType1s.size();
    }
}
