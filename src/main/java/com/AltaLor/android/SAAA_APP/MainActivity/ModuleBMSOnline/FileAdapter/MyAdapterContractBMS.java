/*
 * Shows contract rows in a RecyclerView, grouping consecutive rows that share a document number
 * under a numbered contract header and numbering items within each group. Each bind recomputes the
 * group count and the row's place in its group by scanning every row above it, then fills the text
 * fields, using a dash for empty values, and styles the action label. Every row gets a click
 * listener, but it acts only when the row's label is the selectable one. Tapping such a row copies
 * its fields, plus the supplier and branch values given to the constructor, into the TempCreateDO
 * shared preferences and closes the search activity. A row slides in only the first time its
 * position is reached.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.SearchContractBMS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayContractBMS;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterContractBMS extends RecyclerView.Adapter<MyAdapterContractBMS.MyViewHolder>{

    /**
     * Holds the views of one list_contract_bms row; the header and plan layouts are shown or
     * hidden per row in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textPostionNumber, textDocumentNo, textProductName, textPrice,
                textCustomerName, textCustypeName, textPlanNo, textPlanName, textActionAlert, textSeparator;
        public MaterialRippleLayout RippleClickAction;
        public LinearLayout LayoutSeparator, LayoutPlan;

        public MyViewHolder(View view) {
            super(view);
            textPostionNumber = view.findViewById(R.id.postion_number);
            textDocumentNo = view.findViewById(R.id.document_no);
            textProductName = view.findViewById(R.id.product_name);
            textPrice = view.findViewById(R.id.price);
            textCustomerName = view.findViewById(R.id.customer_name);
            textCustypeName = view.findViewById(R.id.custype_name);
            textPlanNo = view.findViewById(R.id.plan_no);
            textPlanName = view.findViewById(R.id.plan_name);
            textActionAlert = view.findViewById(R.id.text_action_alert);
            RippleClickAction = view.findViewById(R.id.click_action);
            LayoutSeparator = view.findViewById(R.id.layout_separator);
            textSeparator = view.findViewById(R.id.text_separator);
            LayoutPlan = view.findViewById(R.id.layout_plan);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contract_bms, null);
        return new MyViewHolder(v);
    }

    private Context context;
    private SearchContractBMS searchContractBMS;
    private ArrayList<ArrayContractBMS> arrayContractBMS;
    /**
     * The preferences and editor are only assigned inside the click handler, and each later click
     * reuses them.
     */
    private SharedPreferences spCreateDO;
    private SharedPreferences.Editor editor;
    /**
     * document_no carries state between binds and is compared against the bound row; the other
     * strings are only copied into preferences when a row is tapped.
     */
    private String document_no, typeContract, branchID, SupplierID, PrenameID, SupName, SupSurname;
    /**
     * NumContract, number and document_no are rebuilt from the rows above on each bind, so contract
     * sections and row numbers come out right in whatever order rows are bound.
     */
    private int lastPosition = -1, NumContract = 0, number = 0;

    /**
     * typeContract is compared with equals on every bind, so it must not be null.
     */
    public MyAdapterContractBMS(Context context, ArrayList<ArrayContractBMS> arrayContractBMS, SearchContractBMS searchContractBMS,
                                String typeContract, String branchID, String SupplierID, String PrenameID,
                                String SupName, String SupSurname) {
        this.context = context;
        this.arrayContractBMS = arrayContractBMS;
        this.searchContractBMS = searchContractBMS;
        this.typeContract = typeContract;
        this.branchID = branchID;
        this.SupplierID = SupplierID;
        this.PrenameID = PrenameID;
        this.SupName = SupName;
        this.SupSurname = SupSurname;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(true);
        ArrayContractBMS arrayContractBMS = this.arrayContractBMS.get(position);
        // The counters restart on each bind, and the loop walks rows 0 to position-1, opening a
        // new group whenever the document number changes. Afterwards NumContract counts the groups
        // above, and number counts the rows in the last one: with documents A, A, B at position 2
        // the loop ends with NumContract 1, number 2 and document_no A.
        number = 0;
        NumContract = 0;
        for (int i = 0; i < position; i++) {
            String doc = this.arrayContractBMS.get(i).getdocument_no();
            if (number == 0 || !doc.equals(document_no)) {
                NumContract++;
                number = 1;
                document_no = doc;
            } else {
                number++;
            }
        }
        // Assumes the bound row continues the current group, and the check below corrects this
        // when its document number differs. Only position 0 arrives here with number 0, so only it
        // gets 1.
        number++;

        // The plan block appears only when the contract type is "1".
        if (typeContract.equals("1")){
            holder.LayoutPlan.setVisibility(View.VISIBLE);
        } else{
            holder.LayoutPlan.setVisibility(View.GONE);
        }


        // Each field shows a dash when its string is empty; the product line needs both the id and
        // the name.
        if (arrayContractBMS.getdocument_no().length() != 0 ){
            holder.textDocumentNo.setText(arrayContractBMS.getdocument_no() );
        } else{
            holder.textDocumentNo.setText("-");
        }

        if (arrayContractBMS.getproduct_id().length() != 0 && arrayContractBMS.getproduct_name().length() != 0){
            holder.textProductName.setText(arrayContractBMS.getproduct_id() + " : " +  arrayContractBMS.getproduct_name());
        } else{
            holder.textProductName.setText("-");
        }

        if (arrayContractBMS.getprice().length() != 0){
            holder.textPrice.setText(arrayContractBMS.getprice() );
        } else{
            holder.textPrice.setText("-");
        }

        if (arrayContractBMS.getcustomer_name().length() != 0){
            holder.textCustomerName.setText(arrayContractBMS.getcustomer_name() );
        } else{
            holder.textCustomerName.setText("-");
        }

        if (arrayContractBMS.getcustype_name().length() != 0){
            holder.textCustypeName.setText(arrayContractBMS.getcustype_name() );
        } else{
            holder.textCustypeName.setText("-");
        }

        if (arrayContractBMS.getplan_no().length() != 0){
            holder.textPlanNo.setText(arrayContractBMS.getplan_no() );
        } else{
            holder.textPlanNo.setText("-");
        }

        if (arrayContractBMS.getplan_name().length() != 0){
            holder.textPlanName.setText(arrayContractBMS.getplan_name() );
        } else{
            holder.textPlanName.setText("-");
        }

        // The action label is rendered as HTML; API 24 and later take the mode flag, older
        // versions only the single-argument form.
        String actionalert = arrayContractBMS.getaction_alert();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textActionAlert.setText(Html.fromHtml(actionalert, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textActionAlert.setText(Html.fromHtml(actionalert));
        }

        // Only the exact label เลือก marks a row as selectable, with primary text and ripple
        // colours. Any other label is shown in red with a transparent ripple, and the click
        // handler below ignores it.
        if (arrayContractBMS.getaction_alert().equals("เลือก")){
            holder.textActionAlert.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.RippleClickAction.setRippleColor(context.getResources().getColor(R.color.colorPrimary));
        } else{
            holder.textActionAlert.setTextColor(context.getResources().getColor(R.color.Red));
            holder.RippleClickAction.setRippleColor(context.getResources().getColor(R.color.transparent));
        }

        // Items are numbered within each contract; a new document number starts a new contract section
        if (number == 1){
            NumContract++;
            holder.textSeparator.setText("สัญญาที่ : " + NumContract);
            document_no = arrayContractBMS.getdocument_no();
            holder.LayoutSeparator.setVisibility(View.VISIBLE);

        } else {
            // For position above 0, the loop left document_no at the previous row's number, so
            // this compares the bound row with the row directly above it.
            if (document_no.equals(arrayContractBMS.getdocument_no())) {
                holder.LayoutSeparator.setVisibility(View.GONE);
            } else {
                // This counts the new group: at position 2 of A, A, B the loop gave 1, so the
                // header reads 2 and number resets from 3 to 1.
                NumContract++;
                holder.textSeparator.setText("สัญญาที่ : " + NumContract);
                document_no = arrayContractBMS.getdocument_no();
                holder.LayoutSeparator.setVisibility(View.VISIBLE);
                number = 1;
            }
        }

        holder.textPostionNumber.setText( "" + number);

        // The listener reads the row object captured at bind time and does nothing unless its
        // label is the selectable one.
        holder.RippleClickAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayContractBMS.getaction_alert().equals("เลือก")){
                    // Stores the chosen row together with the branch, contract type and supplier
                    // values under TempCreateDO, with StatusOnSelect and namedisplay set to "1".
                    spCreateDO = context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
                    editor = spCreateDO.edit();
                    editor.putString("StatusOnSelect", "1");
                    editor.putString("namedisplay", "1");
                    editor.putString("branchID", branchID);
                    editor.putString("typeContract", typeContract);
                    editor.putString("SupplierID", SupplierID);
                    editor.putString("PrenameID", PrenameID);
                    editor.putString("SupName", SupName);
                    editor.putString("SupSurname", SupSurname);
                    editor.putString("document_no", arrayContractBMS.getdocument_no());
                    editor.putString("product_id", arrayContractBMS.getproduct_id());
                    editor.putString("product_name", arrayContractBMS.getproduct_name());
                    editor.putString("price", arrayContractBMS.getprice());
                    editor.putString("payment_type_id", arrayContractBMS.getpayment_type_id());
                    editor.putString("payment_type_name", arrayContractBMS.getpayment_type_name());
                    editor.putString("doc_no", arrayContractBMS.getdoc_no());
                    editor.putString("doc_moo", arrayContractBMS.getdoc_moo());
                    editor.putString("doc_tumbon", arrayContractBMS.getdoc_tumbon());
                    editor.putString("doc_ampao", arrayContractBMS.getdoc_ampao());
                    editor.putString("doc_city", arrayContractBMS.getdoc_city());
                    editor.putString("customer_name", arrayContractBMS.getcustomer_name());
                    editor.putString("custype_name", arrayContractBMS.getcustype_name());
                    editor.putString("plan_no", arrayContractBMS.getplan_no());
                    editor.putString("plan_name", arrayContractBMS.getplan_name());
                    editor.putString("project_id", arrayContractBMS.getproject_id());
                    editor.putString("citizen_id", arrayContractBMS.getcitizen_id());
                    editor.putString("exchange", arrayContractBMS.getexchange());
                    editor.putString("count_rec", arrayContractBMS.getcount_rec());
                    editor.putString("ecustomer_id", arrayContractBMS.getecustomer_id());
                    editor.putString("inconr_ratio", arrayContractBMS.getinconr_ratio());
                    editor.putString("outconr_ratio", arrayContractBMS.getoutconr_ratio());
                    editor.putString("outconr_type", arrayContractBMS.getoutconr_type());
                    editor.putString("conr_no", arrayContractBMS.getconr_no());
                    editor.putString("canclose", arrayContractBMS.getcanclose());
                    editor.putString("checkonclick", arrayContractBMS.getcheckonclick());
                    editor.putString("action_alert", arrayContractBMS.getaction_alert());
                    // commit writes synchronously, so the values are saved before the search
                    // activity is finished on the next line.
                    editor.commit();
                    searchContractBMS.finish();

                }
            }
        });

    }

    /**
     * Animates a row only when its position is beyond the highest one animated so far;
     * lastPosition starts at -1, so row 0 animates. Binding 0, 1 and 2 animates each, but binding
     * 1 again after scrolling back does not.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            Animation anim = AnimationUtils.loadAnimation(context ,R.anim.slide_in_up);
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor.
        return arrayContractBMS.size();
    }
}
