/*
 * Binds a list of customer records to RecyclerView rows that show id, type, name and supplier
 * list, plus a Yes/No checkbox pair and a comment field. Tapping a row checkbox writes a status
 * code ("1", "2" or "-1") back into that row's record, then CheckBoxAll recounts the whole list to
 * set the two screen-level checkboxes passed to the constructor. Comment edits are copied into the
 * record by a TextWatcher kept in the input's tag, so a recycled row can detach the watcher from
 * its previous record. Two tap areas start other activities with the record's ids and the level
 * string as extras. The list is held by reference, so status and comment changes are visible to
 * whoever built the adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ListingVerifyItem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ViewDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterDataCustomerFSC extends RecyclerView.Adapter<MyAdapterDataCustomerFSC.MyViewHolder> {

    private Context context;
    private ArrayList<arrayDataCustomer> arrayDataCustomers;
    private TextView textNumRow;
    /**
     * Screen-level checkboxes owned by the caller; CheckBoxAll checks each one only when the
     * matching status count equals the number of records whose hideVerify is "show".
     */
    private CheckBox checkYes, checkNo;
    private SearchCustomerFSC searchCustomerFSC;
    /**
     * Forwarded unchanged as the "level" extra to both activities this adapter starts.
     */
    private String level;

    /**
     * Caches the views of one inflated list_customer_fsc row, so findViewById runs once per row
     * rather than on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView
                textNumber, textCusID, textCusType, textCusName, textCusSupplier;

        public CheckBox
                CheckYes, CheckNo;

        public LinearLayout
                LayoutAction, LayoutCheckYes, LayoutCheckNo, LayoutPlanAll, LayoutComment;

        public View
                viewCheckYes, viewCheckNo;

        public MaterialRippleLayout rippleViewPlanAll;

        public AutoCompleteTextView inputComment;

        public MaterialRippleLayout rippleViewData;

        public MyViewHolder(View view) {
            super(view);

        /* ---- ระบุตัวแปร / ผูก id XML มาใช้งาน ---- */
            textNumber = view.findViewById(R.id.num_row);
            textCusID = view.findViewById(R.id.customer_id);
            textCusType = view.findViewById(R.id.customer_type);
            textCusName = view.findViewById(R.id.customer_name);
            textCusSupplier = view.findViewById(R.id.supplier_list);
            CheckYes = view.findViewById(R.id.checkbox_yes);
            CheckNo = view.findViewById(R.id.checkbox_no);
            LayoutAction = view.findViewById(R.id.layout_action);
            LayoutCheckYes = view.findViewById(R.id.layout_chk_yes);
            LayoutCheckNo = view.findViewById(R.id.layout_chk_no);
            LayoutPlanAll = view.findViewById(R.id.layout_some_plan);
            LayoutComment = view.findViewById(R.id.layout_comment);
            viewCheckYes = view.findViewById(R.id.view_chk_yes);
            viewCheckNo = view.findViewById(R.id.view_chk_no);
            rippleViewPlanAll = view.findViewById(R.id.view_plan_all);
            inputComment = view.findViewById(R.id.input_comment);
            rippleViewData = view.findViewById(R.id.ripple_view);
        /* ---- ระบุตัวแปร / ผูก id XML มาใช้งาน ---- */
        }
    }

    /**
     * Stores the caller's list without copying it; the list must be non-null because getItemCount
     * and CheckBoxAll call size() on it.
     */
    public MyAdapterDataCustomerFSC(SearchCustomerFSC searchCustomerFSC, Context context, ArrayList<arrayDataCustomer> arrayDataCustomers,
                                    TextView textNumRow, CheckBox checkYes, CheckBox checkNo, String level){
        this.context = context;
        this.arrayDataCustomers = arrayDataCustomers;
        this.textNumRow = textNumRow;
        this.checkYes = checkYes;
        this.checkNo = checkNo;
        this.searchCustomerFSC = searchCustomerFSC;
        this.level = level;
    }

    @Override
    public MyAdapterDataCustomerFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_customer_fsc, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(position);
        // Position is zero-based, so the first row shows "1"; appending "" makes a String, because
        // setText(int) would treat the number as a resource id.
        holder.textNumber.setText(position + 1 + "");

        holder.textCusID.setText(arrayDataCustomer.getcustomer_id());
        holder.textCusType.setText(arrayDataCustomer.getcustomer_type());

        // Prename is joined straight onto the name, with two spaces before the surname: "Mr" +
        // "Somchai" + "Dee" gives "MrSomchai  Dee"; a null part shows as the text "null".
        String Name = arrayDataCustomer.getcustomer_prename() + arrayDataCustomer.getcustomer_name() + "  " + arrayDataCustomer.getcustomer_surname();
        holder.textCusName.setText(Name);
        holder.textCusSupplier.setText(arrayDataCustomer.getsupplier_list());

        // The font is looked up again on every bind and applied only to the two row checkboxes.
        Typeface customFont = ResourcesCompat.getFont(context, R.font.kanit_light);
        holder.CheckYes.setTypeface(customFont);
        holder.CheckNo.setTypeface(customFont);

        //** LOAD CHECKBOX
        if (arrayDataCustomer.getStatusCheckYesNO().equals("1")) {
            //-- Check Yes
            holder.CheckYes.setChecked(true);
            holder.CheckNo.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);

        } else if (arrayDataCustomer.getStatusCheckYesNO().equals("2")) {
            //-- Check NO
            holder.CheckYes.setChecked(false);
            holder.CheckNo.setChecked(true);
            holder.LayoutComment.setVisibility(View.VISIBLE);

        } else {
            //-- Not Check Yes OR NO
            holder.CheckYes.setChecked(false);
            holder.CheckNo.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        }

        // The whole action area is removed only when both hideVerify and hidePost are "hide"; if
        // only one is "hide", it stays visible.
        if (arrayDataCustomer.gethideVerify().equals("hide") && arrayDataCustomer.gethidePost().equals("hide")) {
            holder.LayoutAction.setVisibility(View.GONE);
        } else {
            holder.LayoutAction.setVisibility(View.VISIBLE); //-- show
        }

        // All five verify views are switched together, and both branches set them, so a recycled
        // row never keeps the visibility of the record it showed before.
        if (arrayDataCustomer.gethideVerify().equals("hide")) {
            //-- hide
            holder.LayoutCheckYes.setVisibility(View.GONE);
            holder.LayoutCheckNo.setVisibility(View.GONE);
            holder.LayoutPlanAll.setVisibility(View.GONE);
            holder.viewCheckYes.setVisibility(View.GONE);
            holder.viewCheckNo.setVisibility(View.GONE);

        } else {
            //-- showing
            holder.LayoutCheckYes.setVisibility(View.VISIBLE);
            holder.LayoutCheckNo.setVisibility(View.VISIBLE);
            holder.LayoutPlanAll.setVisibility(View.VISIBLE);
            holder.viewCheckYes.setVisibility(View.VISIBLE);
            holder.viewCheckNo.setVisibility(View.VISIBLE);
        }

        //-- Select all checkbox
        CheckBoxAll(arrayDataCustomer.getStatusCheckYesNO());

        // Listeners are set again on each bind so they close over the record now in this holder.
        // CheckBox toggles itself before onClick runs, so isChecked() already holds the new state.
        // For example, a record at "2" tapped on Yes becomes "1", No is cleared and the comment is
        // hidden.
        holder.CheckYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.LayoutComment.setVisibility(View.GONE); //-- hid comment;

                // Unchecking Yes stores "-1", which the load step above treats as neither Yes nor
                // No.
                String strCheck;
                if (holder.CheckYes.isChecked()) {
                    //-- End Check Yes
                    strCheck = "1";
                    holder.CheckNo.setChecked(false);
                } else {
                    //-- End Not Check Yes
                    strCheck = "-1";
                }

                arrayDataCustomer.setStatusCheckYesNO(strCheck);

                CheckBoxAll(strCheck);
            }
        });

        // Mirrors the Yes handler. Checking No stores "2", clears Yes and shows the comment field.
        // Unchecking stores "-1" and hides it. The existing comment text stays in the record
        // either way.
        holder.CheckNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strCheck;
                if (holder.CheckNo.isChecked()) {
                    //-- End Check No
                    holder.CheckYes.setChecked(false);
                    strCheck = "2";
                    arrayDataCustomer.setStatusCheckYesNO(strCheck);

                    holder.LayoutComment.setVisibility(View.VISIBLE); //-- show comment

                } else {
                    //-- End Not Check No
                    holder.LayoutComment.setVisibility(View.GONE); //-- hide comment

                    strCheck = "-1";
                    arrayDataCustomer.setStatusCheckYesNO(strCheck);
                }

                CheckBoxAll(strCheck);

            }
        });

        // The previous watcher must be removed before setText; otherwise loading this record's
        // comment would fire the old watcher and overwrite the comment of the record this holder
        // showed before.
        if (holder.inputComment.getTag() instanceof TextWatcher) {
            holder.inputComment.removeTextChangedListener((TextWatcher) holder.inputComment.getTag());
        }
        // The text is set before the new watcher is attached, so loading a saved comment does not
        // write it straight back.
        holder.inputComment.setText(arrayDataCustomer.getComment());
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field on each change, so the record always holds the full
                // current text, including an empty string after clearing.
                String Comment = holder.inputComment.getText().toString();
                arrayDataCustomer.setComment(Comment);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputComment.addTextChangedListener(commentWatcher);
        // Keeping the watcher in the tag is what lets the next bind of this holder find it and
        // detach it.
        holder.inputComment.setTag(commentWatcher);

        // Sends the full set of name parts and the group name as well as the ids, unlike the row
        // tap below, which sends only the ids.
        holder.rippleViewPlanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intent_PlanSome = new Intent(context, ListingVerifyItem.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                Intent_PlanSome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent_PlanSome.putExtra("level", level);

                Intent_PlanSome.putExtra("customer_id", arrayDataCustomer.getcustomer_id());
                Intent_PlanSome.putExtra("customer_type_id", arrayDataCustomer.getcustomer_type_id());
                Intent_PlanSome.putExtra("customer_prename", arrayDataCustomer.getcustomer_prename());
                Intent_PlanSome.putExtra("customer_name", arrayDataCustomer.getcustomer_name());
                Intent_PlanSome.putExtra("customer_surname", arrayDataCustomer.getcustomer_surname());
                Intent_PlanSome.putExtra("customer_type_name", arrayDataCustomer.getcustomer_type());
                Intent_PlanSome.putExtra("customer_group_id", arrayDataCustomer.getsupplier_list_id());
                Intent_PlanSome.putExtra("customer_group", arrayDataCustomer.getsupplier_list());

                context.startActivity(Intent_PlanSome);
            }
        });

        // Opens the customer detail screen with the level and the three ids.
        holder.rippleViewData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//-------------------------------------------------------------- ** Go To View Data Customer
                Intent Intent_ViewDataSearchCustomerFSC = new Intent(context, ViewDataCustomerFSC.class);
                Intent_ViewDataSearchCustomerFSC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent_ViewDataSearchCustomerFSC.putExtra("level", level); //-- Level

                Intent_ViewDataSearchCustomerFSC.putExtra("customer_id", arrayDataCustomer.getcustomer_id());
                Intent_ViewDataSearchCustomerFSC.putExtra("customer_type_id", arrayDataCustomer.getcustomer_type_id());
                Intent_ViewDataSearchCustomerFSC.putExtra("customer_group_id", arrayDataCustomer.getsupplier_list_id());

                context.startActivity(Intent_ViewDataSearchCustomerFSC);
//-------------------------------------------------------------- ** Go To View Data Customer
            }
        });

    }

    /**
     * Counts the records whose hideVerify is "show" and, across the whole list, the records with
     * status "1" and with status "2"; each header box is checked only on an exact match. For
     * example, with 3 shown records and 1 hidden one, three "1" statuses check Yes, but a fourth
     * "1" on the hidden record makes 4 ≠ 3 and unchecks it. An empty list gives 0 = 0, so both
     * boxes are checked.
     */
    private void CheckBoxAll(String strCheck) {
        int countCheckYes = 0, countCheckNO = 0, countLevelThree = 0;
        for (int i = 0; i < arrayDataCustomers.size(); i++) {
            arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(i);

            if (arrayDataCustomer.gethideVerify().equals("show")) {
                countLevelThree += 1;
            }

            if (arrayDataCustomer.getStatusCheckYesNO().equals("1")) {
                countCheckYes += 1;
            }

            if (arrayDataCustomer.getStatusCheckYesNO().equals("2")) {
                countCheckNO += 1;
            }
        }

        if (countCheckYes == countLevelThree) {
            checkYes.setChecked(true);
        } else {
            checkYes.setChecked(false);
        }

        if (countCheckNO == countLevelThree) {
            checkNo.setChecked(true);
        } else {
            checkNo.setChecked(false);
        }
    }

    /**
     * Reads the shared list's live size, so rows added or removed by the caller show only after
     * the caller notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return arrayDataCustomers.size();
    }


}
