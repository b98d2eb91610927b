/*
 * Shows the top level of a nested payment-approval list. Each row is a company name with its own
 * inner RecyclerView, which lists that company's sub-plans through
 * MyAdapterGroupPaymentSubplanApprove. The type string is not read here; it is handed unchanged to
 * each inner adapter. Every bind builds a fresh layout manager and a fresh inner adapter, so the
 * inner list always shows the company now bound and keeps nothing from the row's earlier binding.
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

public class MyAdapterGroupCompanyPaymentApprove extends RecyclerView.Adapter<MyAdapterGroupCompanyPaymentApprove.MyViewHolder> {
    private List<PaymentApprove.GroupPaymentCompany> groupPaymentCompanyResponse;
    private String type;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public MyAdapterGroupPaymentSubplanApprove myAdapterSubPlan;
        public RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.name);
            recyclerView = itemView.findViewById(R.id.list_subplan);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // With nested scrolling off, the inner list takes its full height inside the row, and
            // only the outer list scrolls.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        PaymentApprove.GroupPaymentCompany groupPaymentCompany = groupPaymentCompanyResponse.get(i);
        holder.textName.setText(groupPaymentCompany.getCompanyNameTh());

        // Clearing the pool drops child views cached from the company this row showed before, so
        // they are not reused under the new inner adapter.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its content, since it lives inside a row
        // that wraps it.
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);
        // A new adapter on every bind means scrolling the outer list allocates inner adapters.
        // This is the cost of never reusing another company's sub-plan data.
        holder.myAdapterSubPlan = new MyAdapterGroupPaymentSubplanApprove(context, groupPaymentCompany.getGroupPaymentSubPlanResponse(), type);
        holder.recyclerView.setAdapter(holder.myAdapterSubPlan);
        holder.recyclerView.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_payment_group_company, viewGroup, false);
        return new MyViewHolder(v);
    }

    public MyAdapterGroupCompanyPaymentApprove(Context mContext, List<PaymentApprove.GroupPaymentCompany> groupPaymentCompanyResponse, String type) {
        this.context = mContext;
        this.groupPaymentCompanyResponse = groupPaymentCompanyResponse;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return groupPaymentCompanyResponse.size();
    }
}
