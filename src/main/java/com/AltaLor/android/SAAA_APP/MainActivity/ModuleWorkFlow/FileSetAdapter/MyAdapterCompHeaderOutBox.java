/*
 * Shows one row per outbox group, with the company name, a count of its approval entries and a
 * nested entry list that the header toggles open and closed. onBindViewHolder builds a new
 * MyAdapterValueOutWorkflow for each bind. Besides the entries and the count label, it passes the
 * owning fragment, the whole group list, the row's position and the outer RecyclerView held by
 * this adapter. The set of open groups is owned by the adapter and reapplied on each bind, so it
 * survives holder recycling.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameOutBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView.FragmentOutboxWorkflow;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MyAdapterCompHeaderOutBox extends RecyclerView.Adapter<MyAdapterCompHeaderOutBox.MyViewHolder> {

    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    private String TOKEN;
    private String UserID;

    private Context context;
    private ArrayList<ArrayHeaderNameOutBox> arrayHeaderNameOutBoxes;
    private RecyclerView listData;
    private FragmentOutboxWorkflow fragmentOutboxWorkflow;
    /**
     * Membership uses ArrayHeaderNameOutBox's equals and hashCode, unlike an identity set. If
     * those methods are not overridden, the set falls back to reference identity. A group whose
     * hash changes while it is in the set may no longer be found.
     */
    private final Set<ArrayHeaderNameOutBox> expandedGroups = new HashSet<>();

    /**
     * The fragment and the outer RecyclerView are only stored here to be passed to each nested
     * adapter.
     */
    public MyAdapterCompHeaderOutBox(FragmentOutboxWorkflow fragmentOutboxWorkflow, Context context, ArrayList<ArrayHeaderNameOutBox> arrayHeaderNameOutBoxes, RecyclerView listData) {
        this.context = context;
        this.arrayHeaderNameOutBoxes = arrayHeaderNameOutBoxes;
        this.fragmentOutboxWorkflow = fragmentOutboxWorkflow;
        this.listData = listData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same header layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_workflow, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        // The group at this position; throws if the list has shrunk without the adapter being
        // notified.
        final ArrayHeaderNameOutBox arrayHeaderNameOutBoxDetail = arrayHeaderNameOutBoxes.get(position);

        viewHolder.textCompName.setText(arrayHeaderNameOutBoxDetail.getcompName());
        // The count is the group's entry total at bind time; the label view itself is also handed
        // to the nested adapter.
        viewHolder.textSumGroup.setText("รายการทั้งหมด "+arrayHeaderNameOutBoxDetail.getarrayApproveOutBox().size()+" รายการ");

        // This replaces any listener from an earlier bind of this holder. The expanded flag is
        // restored from the group's own state on every bind, together with the nested list's
        // visibility and the icon.
        viewHolder.dataShowView = expandedGroups.contains(arrayHeaderNameOutBoxDetail);
        viewHolder.recyclerView.setVisibility(viewHolder.dataShowView ? View.VISIBLE : View.GONE);
        viewHolder.imageView.setImageResource(viewHolder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);
        viewHolder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder flag, restored from the set at bind, selects the branch. Set, flag,
                // visibility and icon change together, so a later rebind shows the same state.
                if (!viewHolder.dataShowView) {
                    expandedGroups.add(arrayHeaderNameOutBoxDetail);
                    viewHolder.dataShowView = true;
                    viewHolder.recyclerView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_up_w);
                } else {
                    expandedGroups.remove(arrayHeaderNameOutBoxDetail);
                    viewHolder.dataShowView = false;
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }

        });

        // Drops pooled child views so a new adapter never receives views created by the old one.
        viewHolder.recyclerView.getRecycledViewPool().clear();
        // A new LinearLayoutManager per bind with auto-measure, so the nested list wraps its
        // content inside the header row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // position is the value at bind time; if rows move without a rebind, the nested adapter
        // keeps the old index into arrayHeaderNameOutBoxes.
        viewHolder.myAdapterValueOutWorkflow = new MyAdapterValueOutWorkflow(fragmentOutboxWorkflow,context,arrayHeaderNameOutBoxDetail.getarrayApproveOutBox(),viewHolder.textSumGroup,arrayHeaderNameOutBoxes,position,listData);
        viewHolder.recyclerView.setAdapter(viewHolder.myAdapterValueOutWorkflow);
        viewHolder.recyclerView.invalidate();
    }

    @Override
    public int getItemCount() {
        return arrayHeaderNameOutBoxes.size();
    }

    /**
     * Caches the header's views once. dataShowView reflects the open state of the group currently
     * bound.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textCompName;
        public TextView textSumGroup;
        public MaterialRippleLayout RippleShowComp;
        public MyAdapterValueOutWorkflow myAdapterValueOutWorkflow;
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
            // The inner list does not scroll by itself and follows the outer list's scrolling. It
            // is not fixed-size since its height depends on the group's entries.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
