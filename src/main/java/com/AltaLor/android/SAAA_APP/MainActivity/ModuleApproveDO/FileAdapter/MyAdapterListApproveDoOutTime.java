/*
 * Shows one collapsible card per factory group, each holding its own nested list of delivery
 * orders. onBindViewHolder writes the group name and item count, forces the card open, and wires a
 * header tap to toggle the nested list. It also gives the nested RecyclerView a new
 * LinearLayoutManager and a new MyAdapterListApproveDoItemOutTime over that group's list. The
 * open/closed flag lives only in the holder, so it resets to open whenever the row is rebound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryGroup;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterListApproveDoOutTime extends RecyclerView.Adapter<MyAdapterListApproveDoOutTime.MyViewHolder> {


    private ArrayList<DataFactoryGroup> dataFactoryGroups;
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_approve_head_do, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        final DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(position);
        viewHolder.textFacName.setText("ปลายทาง : "+dataFactoryGroup.getName());
        // The count is the size of the group's list at bind time; for example, a group of 3
        // records shows 3.
        viewHolder.textNumItem.setText("รายการทั้งหมด "+dataFactoryGroup.getArrayListingApproveDOS().size()+" รายการ");
        // Every bind starts expanded with the up arrow. The click listener below flips the flag,
        // the visibility and the arrow together, so the three stay in step.
        viewHolder.StatuShow = true;
        viewHolder.ListItem.setVisibility(View.VISIBLE);
        viewHolder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));

        viewHolder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewHolder.StatuShow)
                {
                    viewHolder.StatuShow = false;
                    viewHolder.ListItem.setVisibility(View.GONE);
                    viewHolder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
                } else {
                    viewHolder.StatuShow = true;
                    viewHolder.ListItem.setVisibility(View.VISIBLE);
                    viewHolder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));
                }
            }
        });

        viewHolder.ListItem.setItemAnimator(new DefaultItemAnimator());
        viewHolder.ListItem.setHasFixedSize(false);
        // Nested scrolling is off so scroll gestures go to the outer list. The recycled pool is
        // cleared before the new adapter replaces the old one, so no views from the previous
        // group's adapter are reused.
        viewHolder.ListItem.setNestedScrollingEnabled(false);
        viewHolder.ListItem.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        viewHolder.ListItem.setLayoutManager(mLayoutManager);
        // A new inner adapter and layout manager are created on every bind; the adapter shares the
        // group's list rather than copying it.
        viewHolder.myAdapterListApproveDoItemOutTime = new MyAdapterListApproveDoItemOutTime(context, dataFactoryGroup.getArrayListingApproveDOS());
        viewHolder.ListItem.setAdapter(viewHolder.myAdapterListApproveDoItemOutTime);
        viewHolder.ListItem.invalidate();

    }

    @Override
    public int getItemCount() {
        // A null group list passed to the constructor makes this throw NullPointerException.
        return dataFactoryGroups.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textFacName, textNumItem;
        public RecyclerView ListItem;
        public MyAdapterListApproveDoItemOutTime myAdapterListApproveDoItemOutTime;
        public ImageView imgDropdown;
        public com.balysv.materialripple.MaterialRippleLayout rippleLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textFacName = itemView.findViewById(R.id.fac_name);
            textNumItem = itemView.findViewById(R.id.numrow);
            rippleLayout = itemView.findViewById(R.id.ripple_show);
            ListItem = itemView.findViewById(R.id.list_item);
            imgDropdown = itemView.findViewById(R.id.imageview);
        }
        /**
         * Per-holder expanded flag. It is not stored in DataFactoryGroup, so the collapse state is
         * lost when the holder is rebound to any position.
         */
        public boolean StatuShow = true;
    }

    public MyAdapterListApproveDoOutTime(Context context, ArrayList<DataFactoryGroup> dataFactoryGroups) {
        this.context = context;
        this.dataFactoryGroups = dataFactoryGroups;
    }
}
