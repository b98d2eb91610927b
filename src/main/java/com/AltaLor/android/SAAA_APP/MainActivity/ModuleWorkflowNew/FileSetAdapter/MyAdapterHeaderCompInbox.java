/*
 * Shows inbox items grouped by company as collapsible cards, each card holding a nested
 * RecyclerView of its items. onBindViewHolder fills in the group name and a Thai total label built
 * from the size of the group's item list. It then restores the expanded state from expandedGroups,
 * wires the tap toggle, and builds a fresh LinearLayoutManager and MyAdapterItemInbox for the
 * inner list. The session strings, system list and fragment given to the constructor are only
 * passed on to every inner adapter. The expanded state lives in the adapter rather than the
 * holder, because holders are recycled across groups.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView.FragmentListingInbox;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MyAdapterHeaderCompInbox extends RecyclerView.Adapter<MyAdapterHeaderCompInbox.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayListingHeadGroupCompInbox> arrayListingHeadGroupComps = new ArrayList<>();
    private ArrayList<ArraySystemAll> arraySystems;
    private String TOKENWorkflo;
    private String UserLogin;
    private FragmentListingInbox fragmentListingInbox;
    /**
     * Backed by an IdentityHashMap, so membership is by object reference. Two groups that are
     * equal by equals stay separate, and a group stays expanded only while the same group object
     * remains in the list.
     */
    private final Set<ArrayListingHeadGroupCompInbox> expandedGroups =
            Collections.newSetFromMap(new IdentityHashMap<ArrayListingHeadGroupCompInbox, Boolean>());

    @NonNull
    @Override
    public MyAdapterHeaderCompInbox.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comp_head_workflow, parent, false);
        return new MyAdapterHeaderCompInbox.MyViewHolder(v);
    }

    public MyAdapterHeaderCompInbox(Context context, ArrayList<ArrayListingHeadGroupCompInbox> arrayListingHeadGroupComps,
                                    ArrayList<ArraySystemAll> arraySystems,
                                    String TOKENWorkflo, String UserLogin,
                                    FragmentListingInbox fragmentListingInbox) {
        this.context = context;
        this.arrayListingHeadGroupComps = arrayListingHeadGroupComps;
        this.arraySystems = arraySystems;
        this.TOKENWorkflo = TOKENWorkflo;
        this.UserLogin = UserLogin;
        this.fragmentListingInbox = fragmentListingInbox;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterHeaderCompInbox.MyViewHolder holder, final int position) {
        final ArrayListingHeadGroupCompInbox arrayListingCompInbox = arrayListingHeadGroupComps.get(position);

        holder.textCompName.setText(arrayListingCompInbox.getName());
        // The count is the size of this group's item list at bind time; for example, 3 items puts
        // 3 between the two Thai words.
        holder.textSumGroup.setText("รายการทั้งหมด "+arrayListingCompInbox.getArrayListingItemInboxes().size()+" รายการ");

        // The expanded state is kept per group item and restored on each bind. A tap flips it, either
        // showing the inner list with an up arrow or hiding it with a down arrow.
        holder.dataShowView = expandedGroups.contains(arrayListingCompInbox);
        holder.recyclerView.setVisibility(holder.dataShowView ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(holder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);
        // The listener captures this holder and this group, and each bind replaces it, so a
        // recycled card toggles the group it now shows. The holder flag and the set are updated
        // together so that a later bind restores what the user chose.
        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(!holder.dataShowView)
                {
                    holder.dataShowView = true;
                    expandedGroups.add(arrayListingCompInbox);
                    holder.recyclerView.setVisibility(View.VISIBLE);

                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                }else
                {
                    holder.dataShowView = false;
                    expandedGroups.remove(arrayListingCompInbox);
                    holder.recyclerView.setVisibility(View.GONE);

                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });

        // Clears views pooled from the previous group's inner list before a new layout manager and
        // adapter are attached, so rows inflated for another group are not reused here.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its content inside the outer row instead
        // of needing a fixed height.
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);

        // A new inner adapter is created on every bind, over this group's item list. It receives
        // the group's count TextView along with the values handed to this adapter.
        holder.myAdapterItemInbox = new MyAdapterItemInbox(context, arrayListingCompInbox.getArrayListingItemInboxes(), holder.textSumGroup,
                arraySystems, TOKENWorkflo, UserLogin, fragmentListingInbox);

        holder.recyclerView.setAdapter(holder.myAdapterItemInbox);
        holder.recyclerView.invalidate();
    }

    @Override
    public int getItemCount() {
        return arrayListingHeadGroupComps.size();
    }

    /**
     * dataShowView mirrors whether the bound group is in expandedGroups and is reset on each bind;
     * the nested list and its adapter are rebuilt per bind as well.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public boolean dataShowView = false;
        public MaterialRippleLayout RippleShowComp;
        public RecyclerView recyclerView;
        public TextView textCompName;
        public TextView textSumGroup;
        public MyAdapterItemInbox myAdapterItemInbox;

        public MyViewHolder(View itemsView) {
            super (itemsView);

            imageView = itemsView.findViewById(R.id.imageview);
            RippleShowComp = itemsView.findViewById(R.id.ripple);
            textCompName = itemsView.findViewById(R.id.comp_name);
            textSumGroup = itemsView.findViewById(R.id.numrow);

            recyclerView = itemsView.findViewById(R.id.list_value);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // The inner list does not scroll on its own, so the outer list handles all scrolling.
            // Fixed size is off because the inner list's height follows its item count.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
