/*
 * Shows one row per history group, with the group's company name, a count of its approval-history
 * entries and a nested list of those entries. Tapping the header opens or closes the nested list.
 * onBindViewHolder builds a new MyAdapterValueHistoryWorkflow over the group's entries on every
 * bind and also hands it the count label. Which groups are open is kept in expandedGroups, an
 * identity-based set owned by the adapter. The open state therefore follows the group object
 * rather than the recycled holder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameHistory;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MyAdapterCompHeaderHistory extends RecyclerView.Adapter<MyAdapterCompHeaderHistory.MyViewHolder> {

    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    private String TOKEN;
    private String UserID;

    private Context context;
    private ArrayList<ArrayHeaderNameHistory> arrayHeaderNameHistory;
    /**
     * Membership is by object identity. Two groups that are equal by equals() but are distinct
     * objects open and close separately, and a group replaced by a new object starts closed.
     */
    private final Set<ArrayHeaderNameHistory> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<ArrayHeaderNameHistory, Boolean>());

    public MyAdapterCompHeaderHistory(Context context, ArrayList<ArrayHeaderNameHistory> arrayHeaderNameHistory) {
        this.context = context;
        this.arrayHeaderNameHistory = arrayHeaderNameHistory;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same header layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_workflow, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        // Throws if position is outside the list, so the list must not shrink without notifying
        // the adapter.
        final ArrayHeaderNameHistory arrayHeaderNameHistoryDetail = arrayHeaderNameHistory.get(position);

        viewHolder.textCompName.setText(arrayHeaderNameHistoryDetail.getcompName());
        // The label shows the size of the group's entry list at bind time; the same TextView is
        // also passed to the nested adapter below.
        viewHolder.textSumGroup.setText("รายการทั้งหมด "+arrayHeaderNameHistoryDetail.getdataArrayApproveHistories().size()+" รายการ");

        // This replaces any listener from an earlier bind of this holder. The expanded state is
        // kept per group in this adapter and applied to the holder on every bind, so a recycled
        // holder shows the state of the row it now holds.
        final boolean expanded = expandedGroups.contains(arrayHeaderNameHistoryDetail);
        viewHolder.dataShowView = expanded;
        viewHolder.recyclerView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        viewHolder.imageView.setImageResource(expanded ? R.drawable.ic_up_w : R.drawable.ic_down_w);
        viewHolder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's flag picks the direction of the toggle. Each branch updates the
                // flag and the set together so they stay in step.
                if (!viewHolder.dataShowView) {
                    viewHolder.dataShowView = true;
                    expandedGroups.add(arrayHeaderNameHistoryDetail);
                    viewHolder.recyclerView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_up_w);
                } else {
                    viewHolder.dataShowView = false;
                    expandedGroups.remove(arrayHeaderNameHistoryDetail);
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }

        });

        // Discarding pooled child views before installing a new adapter keeps views made for the
        // previous group's adapter from being reused.
        viewHolder.recyclerView.getRecycledViewPool().clear();
        // A new vertical LinearLayoutManager is made on each bind; auto-measure lets the nested
        // list size itself to its content inside the header row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // The child adapter is rebuilt for every bind and stored on the holder, so it always
        // matches the group now bound.
        viewHolder.myAdapterValueHistoryWorkflow = new MyAdapterValueHistoryWorkflow(context,arrayHeaderNameHistoryDetail.getdataArrayApproveHistories(),viewHolder.textSumGroup);
        viewHolder.recyclerView.setAdapter(viewHolder.myAdapterValueHistoryWorkflow);
        viewHolder.recyclerView.invalidate();
    }

    @Override
    public int getItemCount() {
        return arrayHeaderNameHistory.size();
    }

    /**
     * Looks up the header's views once at creation. dataShowView mirrors whether the currently
     * bound group is open.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textCompName;
        public TextView textSumGroup;
        public MaterialRippleLayout RippleShowComp;
        public MyAdapterValueHistoryWorkflow myAdapterValueHistoryWorkflow;
        public RecyclerView recyclerView;
        public boolean dataShowView = false;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            RippleShowComp = view.findViewById(R.id.ripple);
            textCompName = view.findViewById(R.id.comp_name);
            textSumGroup = view.findViewById(R.id.numrow);
            recyclerView =  view.findViewById(R.id.list_value);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // The nested list does not scroll on its own, so it moves with the outer list. It is
            // not fixed-size because its height changes with its entries.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
