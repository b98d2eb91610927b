/*
 * Shows contract groups in a RecyclerView, where each card holds a nested RecyclerView of that
 * group's contract values driven by a new MyAdapterContractValue. Binding a card does several
 * things: it takes the group label from the contract type text, shows a row count, and wires a
 * ripple click that shows or hides the nested list and swaps the arrow icon. The shared
 * approve-all and reject-all checkboxes, the full group list and the plan types are handed to
 * every child adapter, so the children all work on the same objects. A static flag on
 * ContractConfirm can force every card open when it is bound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueContractType;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterContractGroup extends RecyclerView.Adapter<MyAdapterContractGroup.MyViewHolder> {
    /**
     * The same two checkbox instances are passed to every child adapter.
     */
    public CheckBox CheckApproveALL, CheckApproveNoALL;
    private Context context;
    private Activity activity;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Animates only positions beyond the highest one already animated, so scrolling back up
        // doesn't replay the slide-in.
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(true);
        final ArrayValueContractType arrayValueContractType = arrayValueContractTypes.get(position);
        // A new animator, layout manager and child adapter are set up on every bind, so a recycled
        // holder always shows the current group's values.
        holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        holder.mRecyclerView.setHasFixedSize(true);
        holder.mRecyclerView.setNestedScrollingEnabled(false);

        // The list is forced open only when the flag is true. When the flag is false, the holder
        // keeps the visibility and dataShowView it already had.
        if(ContractConfirm.StatusOpenCard){
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.dataShowView = true;
            holder.imageView.setImageResource(R.drawable.ic_up);
        }

        String[] arrayContractType;
        try {
            // The label is the text after the first dot, for example "A.Group.X" shows "Group".
            // Text with no dot gives a one-element array, so index 1 throws and the card shows
            // "-".
            arrayContractType = arrayValueContractType.getContractType().split("\\.");
            holder.textContractGroup.setText(arrayContractType[1]);
        } catch (final ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            holder.textContractGroup.setText("-");
        }


        // The count is the size of this group's value list, placed inside the label text.
        holder.textNumRow.setText("รายการทั้งหมด " + arrayValueContractType.getarrayValueContract().size() + " รายการ");

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.mRecyclerView.setLayoutManager(mLayoutManager);
        // The child adapter gets this group's values plus the shared checkboxes, the whole group
        // list and the plan types.
        holder.adapter = new MyAdapterContractValue(activity, context, arrayValueContractType.getarrayValueContract(), CheckApproveALL, CheckApproveNoALL, arrayValueContractTypes, ArrayPlanTypes);
        holder.mRecyclerView.setAdapter(holder.adapter);

        // Each bind replaces the listener, so the listener captures the holder that is current at
        // that time.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataShowView is the holder's own record of whether the nested list is showing.
                // It is toggled together with visibility and the arrow so the three stay in step.
                if (!holder.dataShowView) {
                    holder.dataShowView = true;
                    holder.mRecyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up);
                } else {
                    holder.dataShowView = false;
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_contract_group_view, parent, false);
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textContractGroup;
        public TextView textNumRow;
        public RecyclerView mRecyclerView;
        public MaterialRippleLayout materialRippleLayout;
        public ImageView imageView;
        /**
         * Starts collapsed, and the fields are per holder, so a recycled holder carries its
         * previous expanded state into its next bind.
         */
        public boolean dataShowView = false;

        public MyAdapterContractValue adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            textContractGroup = itemView.findViewById(R.id.contract_group);
            textNumRow = itemView.findViewById(R.id.numrow);
            mRecyclerView = itemView.findViewById(R.id.list_value);
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }

    //item animation
    private int lastPosition = -1;

    /**
     * lastPosition only grows, so each position is animated at most once until the adapter is
     * rebuilt.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * The activity and the context are stored separately. The context loads the animation and
     * builds the layout managers, and the activity is passed on to each child adapter.
     */
    public MyAdapterContractGroup(Activity activity, Context context, ArrayList<ArrayValueContractType> arrayValueContractTypes, CheckBox CheckApproveALL, CheckBox CheckApproveNoALL, ArrayList<DataPlanType> ArrayPlanTypes) {
        this.context = context;
        this.arrayValueContractTypes = arrayValueContractTypes;
        this.CheckApproveALL = CheckApproveALL;
        this.CheckApproveNoALL = CheckApproveNoALL;
        this.ArrayPlanTypes = ArrayPlanTypes;
        this.activity = activity;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's argument replaces
     * this empty list. Passing null would make getItemCount throw.
     */
    private ArrayList<ArrayValueContractType> arrayValueContractTypes = new ArrayList<>();
    private ArrayList<DataPlanType> ArrayPlanTypes = new ArrayList<>();

    @Override
    public int getItemCount() {
        return arrayValueContractTypes.size();
    }
}
