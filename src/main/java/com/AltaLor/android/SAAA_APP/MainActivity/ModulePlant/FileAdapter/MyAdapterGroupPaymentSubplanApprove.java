/*
 * Shows the middle level of the payment-approval list: each row is a sub-plan name above an inner
 * RecyclerView of that sub-plan's payments, drawn by MyAdapterListingPaymentApprove. It is built
 * by the company-level adapter with the same type string, which it passes on untouched. Each bind
 * replaces the inner layout manager and adapter, so a recycled row never shows a previous
 * sub-plan's payments.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove;
import com.AltaLor.android.SAAA_APP.R;

import java.util.List;

public class MyAdapterGroupPaymentSubplanApprove extends RecyclerView.Adapter<MyAdapterGroupPaymentSubplanApprove.MyViewHolder> {
    private List<PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan> groupPaymentSubPlans;
    private Context context;
    private String type;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public MyAdapterListingPaymentApprove myAdapterListingPaymentApprove;
        public RecyclerView recyclerView;


        public MyViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.name);

            recyclerView = itemView.findViewById(R.id.list_subplan);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // Nested scrolling is off so the payment list expands to full height and the enclosing
            // lists do the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan groupPaymentSubPlan = groupPaymentSubPlans.get(i);
        holder.textName.setText(groupPaymentSubPlan.getPlanSubName());

        // The recycled-view pool is emptied before the new adapter is set, discarding payment rows
        // cached from the sub-plan this holder showed last.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);
        // The type string is the one received from the company-level adapter. It reaches the
        // payment rows only through this constructor.
        holder.myAdapterListingPaymentApprove = new MyAdapterListingPaymentApprove(context, groupPaymentSubPlan.getPaymentApprove(),type);
        holder.recyclerView.setAdapter(holder.myAdapterListingPaymentApprove);
        holder.recyclerView.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_payment_subplan, viewGroup, false);
        return new MyViewHolder(v);
    }

    public MyAdapterGroupPaymentSubplanApprove(Context context, List<PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan> paymentSubPlans,String type) {
        this.context = context;
        this.groupPaymentSubPlans = paymentSubPlans;
        this.type=type;
    }

    @Override
    public int getItemCount() {
        return groupPaymentSubPlans.size();
    }

}
