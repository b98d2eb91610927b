/*
 * Lists sub-plans with their id, name and area totals in rai, ngan and square wa. Each row's
 * add-payment control turns that row's sub-plan into JSON with Gson. It then starts
 * FormSavePaymentActivity with the JSON in the "strPaymentHead" extra. The receiving activity has
 * to read and parse that extra with the same model shape.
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
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.FormSavePaymentActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import java.util.List;

public class MyAdapterSubPlan  extends RecyclerView.Adapter<MyAdapterSubPlan.MyViewHolder>{

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout addPayment;
        public TextView textPlanId,textPlanName,textRai,textNgan,textSquarewa;

        public MyViewHolder(View view) {
            super(view);

            addPayment = view.findViewById(R.id.add_payment);

            textPlanId = view.findViewById(R.id.plan_sub_id);
            textPlanName = view.findViewById(R.id.plan_sub_name);
            textRai = view.findViewById(R.id.sum_rai);
            textNgan = view.findViewById(R.id.sum_ngan);
            textSquarewa = view.findViewById(R.id.sum_squarewa);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Final so the click listener serialises the sub-plan bound at this moment; rebinding a
        // reused holder installs a fresh listener.
        final SubPlan.GroupPlanMaster.DataPlanSub subPlans = dataPlanSubs.get(position);

        holder.textPlanId.setText(subPlans.getPlanSubId());
        holder.textPlanName.setText(subPlans.getPlanSubName());
        // Area totals are shown in Java's default string form without unit labels or formatting.
        holder.textRai.setText(subPlans.getSumRai()+"");
        holder.textNgan.setText(subPlans.getSumNgan()+"");
        holder.textSquarewa.setText(subPlans.getSumSquarewa()+"");



        // Each row opens the form for a new payment: a head with the row's sub-plan and no payId.
        holder.addPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored context launches the form, so it must be able to start activities.
                Intent $intent = new Intent(context, FormSavePaymentActivity.class);
                // Gson reads the object's fields at tap time, so any change made to this sub-plan
                // after binding is included. Renaming the extra key breaks the handoff unless the
                // receiver changes too.
                $intent.putExtra("strPaymentHead", new Gson().toJson(subPlans));
                // NEW_TASK lets startActivity succeed even when the context is not an Activity,
                // such as an application context.
                $intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity($intent);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_head_sub_plan, parent, false);
        return new MyViewHolder(itemsView);
    }



    private Context context;
    /**
     * The list is held by reference; after changing it the caller must notify the adapter.
     */
    private List<SubPlan.GroupPlanMaster.DataPlanSub> dataPlanSubs;

    public MyAdapterSubPlan(Context context, List<SubPlan.GroupPlanMaster.DataPlanSub> dataPlanSubs) {
        this.context = context;
        this.dataPlanSubs = dataPlanSubs;
    }

    @Override
    public int getItemCount() {
        return dataPlanSubs.size();
    }
}
