/*
 * Shows outbox items grouped by company as collapsible cards, each with a nested RecyclerView of
 * that group's items. Each bind sets the group name and a Thai total label, restores the expanded
 * flag from expandedGroups, and installs a tap toggle. It then rebuilds the inner list with a new
 * LinearLayoutManager and a new MyAdapterItemOutbox. The inner adapter receives the outer list,
 * this position and the inner RecyclerView, so it can reach back into the grouped data. The
 * constructor's session strings, system list and fragment are only passed on to each inner
 * adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingOutbox;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MyAdapterHeaderCompOutbox extends RecyclerView.Adapter<MyAdapterHeaderCompOutbox.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps = new ArrayList<>();
    private ArrayList<ArraySystemAll> arraySystems;
    private String TOKENWorkflo;
    private String UserLogin;
    private FragmentListingOutbox fragmentListingOutbox;
    /**
     * Identity-based set: a group counts as expanded only while that exact object is in the list.
     * A group rebuilt with equal contents starts collapsed.
     */
    private final Set<ArrayListingHeadGroupCompOutbox> expandedGroups =
            Collections.newSetFromMap(new IdentityHashMap<ArrayListingHeadGroupCompOutbox, Boolean>());

    @NonNull
    @Override
    public MyAdapterHeaderCompOutbox.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comp_head_workflow, parent, false);
        return new MyAdapterHeaderCompOutbox.MyViewHolder(v);
    }

    public MyAdapterHeaderCompOutbox(Context context, ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps,
                                     ArrayList<ArraySystemAll> arraySystems,
                                     String TOKENWorkflo, String UserLogin,
                                     FragmentListingOutbox fragmentListingOutbox) {
        this.context = context;
        this.arrayListingHeadGroupComps = arrayListingHeadGroupComps;
        this.arraySystems = arraySystems;
        this.TOKENWorkflo = TOKENWorkflo;
        this.UserLogin = UserLogin;
        this.fragmentListingOutbox = fragmentListingOutbox;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterHeaderCompOutbox.MyViewHolder holder, final int position) {
        final ArrayListingHeadGroupCompOutbox arrayListingCompOutbox = arrayListingHeadGroupComps.get(position);

        holder.textCompName.setText(arrayListingCompOutbox.getName());
        // The label wraps the size of this group's outbox item list as read at bind time; for
        // example, 7 items shows 7 in the middle of the Thai text.
        holder.textSumGroup.setText("รายการทั้งหมด "+arrayListingCompOutbox.getArrayListingItemOutboxes().size()+" รายการ");

        // The adapter keeps the expanded flag per group item, and the holder mirrors it. A tap
        // toggles it: visible list with an up arrow, or hidden list with a down arrow.
        holder.dataShowView = expandedGroups.contains(arrayListingCompOutbox);
        holder.recyclerView.setVisibility(holder.dataShowView ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(holder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);
        // Bound anew on every bind with the current holder and group, so a recycled card never
        // toggles a group it no longer shows. Flipping both the holder flag and the set keeps
        // later binds consistent with the last tap.
        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(!holder.dataShowView)
                {
                    holder.dataShowView = true;
                    expandedGroups.add(arrayListingCompOutbox);
                    holder.recyclerView.setVisibility(View.VISIBLE);

                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                }else
                {
                    holder.dataShowView = false;
                    expandedGroups.remove(arrayListingCompOutbox);
                    holder.recyclerView.setVisibility(View.GONE);

                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });

        // Dropping pooled inner rows before the new adapter is set keeps rows inflated for another
        // group out of this card.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure is what lets the nested list take the height of its content inside the
        // outer row.
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);

        // Besides this group's items and count TextView, the inner adapter receives the inner
        // RecyclerView, the whole group list and this bind's position. The position is the value
        // at bind time, not one that tracks later changes to the list.
        holder.myAdapterItemOutbox = new MyAdapterItemOutbox(context, arrayListingCompOutbox.getArrayListingItemOutboxes(), holder.textSumGroup,
                arraySystems, TOKENWorkflo, UserLogin, holder.recyclerView, arrayListingHeadGroupComps,
                position, fragmentListingOutbox);

        holder.recyclerView.setAdapter(holder.myAdapterItemOutbox);
        holder.recyclerView.invalidate();
    }

    @Override
    public int getItemCount() {
        return arrayListingHeadGroupComps.size();
    }

    /**
     * Caches the card views once per holder. dataShowView and myAdapterItemOutbox are overwritten
     * on every bind, so they describe only the group currently shown.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public boolean dataShowView = false;
        public MaterialRippleLayout RippleShowComp;
        public RecyclerView recyclerView;
        public TextView textCompName;
        public TextView textSumGroup;
        public MyAdapterItemOutbox myAdapterItemOutbox;

        public MyViewHolder(View itemsView) {
            super (itemsView);

            imageView = itemsView.findViewById(R.id.imageview);
            RippleShowComp = itemsView.findViewById(R.id.ripple);
            textCompName = itemsView.findViewById(R.id.comp_name);
            textSumGroup = itemsView.findViewById(R.id.numrow);

            recyclerView = itemsView.findViewById(R.id.list_value);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // With nested scrolling off, scroll gestures go to the outer list. Fixed size is off
            // because the inner height changes with the item count.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
