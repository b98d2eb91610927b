/*
 * Lists payment heads as rows showing a 1-based row number, payment id, sub-plan name,
 * Thai-formatted creation date and company name. Each bind flattens the contractors of every
 * payment item in the head into ArrayContractor entries. They are shown in a nested RecyclerView
 * with its own MyAdapterContractorName. Tapping edit serializes the head to JSON with Gson and
 * starts FormSavePaymentActivity with it under the key "strPaymentHead".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.Payment;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.FormSavePaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayContractor;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterListingPayment extends RecyclerView.Adapter<MyAdapterListingPayment.MyViewHolder> {

    private Context context;
    private List<Payment.PaymentHead> arrayAaymentHead;

    private String ContractorName = "";

    /**
     * Replaced with a new list on every bind, so afterwards it holds only the last bound row's
     * contractors. Each nested adapter keeps the list that was built for it.
     */
    private List<ArrayContractor> arrayContractors = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final Payment.PaymentHead bean = arrayAaymentHead.get(i);
        // set value to views
        holder.textNumRow.setText(""+(i + 1));
        holder.textPaymentId.setText(bean.getPayId());
        holder.textPlanSubname.setText(bean.getPlanSubName());
        // convert date to thai format
        String dateCurrent = CustomApplication.dateThai(bean.getCreateAt());
        holder.textDatePayment.setText(dateCurrent);
        holder.textCompanyName.setText(bean.getMsFullNameTh());
        // contractors of this row only
        arrayContractors = new ArrayList<>();
        // collect all contractors of all payment items
        for(int j=0; j<bean.getPaymentItem().size(); j++)
        {
            Payment.PaymentHead.PaymentItem paymentItem = bean.getPaymentItem().get(j);
            for(int a=0; a<paymentItem.getPaymentContractor().size(); a++)
            {
                Payment.PaymentHead.PaymentItem.PaymentContractor contactor =
                        paymentItem.getPaymentContractor().get(a);
                // create name pre name + name + sun name to contractor name
                String contractorName = contactor.getContPreName() + contactor.getContName() + " " + contactor.getContSunName();
                // Each entry is created with the flag false.
                arrayContractors.add(new ArrayContractor(contactor.getContId(), contractorName, false));
            }
        }
        // call list contactor
        holder.listContractor.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutList = new LinearLayoutManager(context);
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        mLayoutList.setAutoMeasureEnabled(true);
        holder.listContractor.setLayoutManager(mLayoutList);
        // A fresh adapter is created on each bind and stored on the holder, replacing the one from
        // the row previously bound there.
        holder.myAdapterContractorName = new MyAdapterContractorName(context, arrayContractors);
        holder.listContractor.setAdapter(holder.myAdapterContractorName);
        holder.listContractor.invalidate();
        // set onClick
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent con = new Intent(context, FormSavePaymentActivity.class);
                // The whole bean is passed as JSON, so the form can rebuild the full payment head
                // from one string extra.
                con.putExtra("strPaymentHead", new Gson().toJson(bean));
                // Needed because startActivity is called on a stored Context that may not be an
                // Activity.
                con.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(con);
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_payment,viewGroup,false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textPaymentId, textPlanSubname, textCompanyName, textDatePayment;
        public RecyclerView listContractor;
        public MaterialRippleLayout edit, cancel;
        public MyAdapterContractorName myAdapterContractorName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            edit = itemView.findViewById(R.id.edit);
            cancel = itemView.findViewById(R.id.cancel);
            textNumRow = itemView.findViewById(R.id.num_row);
            textPaymentId = itemView.findViewById(R.id.pay_id);
            textPlanSubname = itemView.findViewById(R.id.plan_sub_name);
            textCompanyName = itemView.findViewById(R.id.company_name);
            textDatePayment = itemView.findViewById(R.id.date_payment);
            listContractor = itemView.findViewById(R.id.list_contractor);
        }
    }

    @Override
    public int getItemCount() {
        return arrayAaymentHead.size();
    }

    /**
     * Keeps the caller's list by reference, and getItemCount and binding read it directly.
     */
    public MyAdapterListingPayment(Context context, List<Payment.PaymentHead> arrayAaymentHead)
    {
        this.context = context;
        this.arrayAaymentHead = arrayAaymentHead;
    }
}
