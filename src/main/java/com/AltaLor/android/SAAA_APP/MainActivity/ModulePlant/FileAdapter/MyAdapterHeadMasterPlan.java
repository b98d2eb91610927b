/*
 * Shows master plans as collapsible rows. Each row has the plan name, a count of its sub-plans, an
 * arrow, and an inner RecyclerView of the sub-plans drawn by MyAdapterSubPlan. Tapping the ripple
 * area toggles the inner list. Which plans are open is kept in a set on the adapter rather than in
 * the view holders, because holders are reused for other plans while scrolling. Each bind reads
 * that set to restore visibility and arrow before rebuilding the inner list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.SubPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyAdapterHeadMasterPlan extends RecyclerView.Adapter<MyAdapterHeadMasterPlan.MyViewHolder> {
    private List<SubPlan.GroupPlanMaster> arrayGroupPlanMaster;
    private Context context;
    /**
     * Membership uses GroupPlanMaster's equals and hashCode, which means object identity unless
     * that class overrides them. In that case a plan list rebuilt from new objects shows every
     * plan collapsed.
     */
    private final Set<SubPlan.GroupPlanMaster> expandedPlans = new HashSet<>();


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The expanded flag mirrors the open or closed state of the bound data item.
         * onBindViewHolder resets it, along with the list visibility and arrow, on every bind.
         */
        public boolean dataShowView = false;
        public TextView textPlanName;
        public TextView textNumrow;

        public ImageView imageView;

        public MaterialRippleLayout RippleShow;
        public MyAdapterSubPlan myAdapterSubPlan;
        public RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            RippleShow = itemView.findViewById(R.id.ripple);
            textPlanName = itemView.findViewById(R.id.plan_name);
            textNumrow = itemView.findViewById(R.id.numrow);
            recyclerView = itemView.findViewById(R.id.list_subplan);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {

        SubPlan.GroupPlanMaster groupPlanMaster = arrayGroupPlanMaster.get(i);
        holder.textPlanName.setText(groupPlanMaster.getPlanName());
        // The sub-plan count is placed between the two fixed label parts. A plan with 3 sub-plans
        // shows 3 there, and an empty list shows 0.
        holder.textNumrow.setText("แปลงย่อยทั้งหมด "+groupPlanMaster.getDataPlanSub().size()+" แปลง");
        // The flag is taken from the set, not left on the holder. A recycled holder may still
        // carry another plan's flag, and without this step a row could open under a plan that was
        // never expanded.
        holder.dataShowView = expandedPlans.contains(groupPlanMaster);
        holder.recyclerView.setVisibility(holder.dataShowView ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(holder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);

        holder.RippleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's holder and plan. Each toggle updates the
                // holder flag, the set, the visibility and the arrow together, so a later bind
                // shows the same state.
                if (!holder.dataShowView) {
                    holder.dataShowView = true;
                    expandedPlans.add(groupPlanMaster);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                } else {
                    holder.dataShowView = false;
                    expandedPlans.remove(groupPlanMaster);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });

        // The pool is cleared so child rows cached from the plan this holder showed before are not
        // reused under the new sub-plan adapter.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);
        // The inner list is filled on every bind even while collapsed. Expanding therefore only
        // changes visibility and does not load anything.
        holder.myAdapterSubPlan = new MyAdapterSubPlan(context, groupPlanMaster.getDataPlanSub());
        holder.recyclerView.setAdapter(holder.myAdapterSubPlan);
        holder.recyclerView.invalidate();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_master_plan, viewGroup, false);
        return new MyViewHolder(v);
    }

    public MyAdapterHeadMasterPlan(Context mContext, List<SubPlan.GroupPlanMaster> array) {
        this.context = mContext;
        this.arrayGroupPlanMaster = array;
    }

    @Override
    public int getItemCount() {
        return arrayGroupPlanMaster.size();
    }
}
