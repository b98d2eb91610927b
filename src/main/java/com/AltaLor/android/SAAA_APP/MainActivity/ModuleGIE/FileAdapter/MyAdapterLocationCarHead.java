/*
 * Shows work sites, each row giving the site name, its car count and a nested grid of its cars
 * drawn by MyAdapterCarWorkOrder. Each bind reads the row's fold flag from expandedSites, and the
 * tap listener writes it back, so folding outlives view recycling. The grid gets a new layout
 * manager and adapter on every bind, built over that site's own car list, with 5 columns on phones
 * and 8 on tablets.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationCarHead;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterLocationCarHead extends RecyclerView.Adapter<MyAdapterLocationCarHead.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayLocationCarHead> arrayLocationCarHead;
    /**
     * Fold flag per adapter position. A missing entry counts as expanded, so only sites that were
     * toggled are stored. Keys are positions rather than items, so inserting or removing sites
     * shifts which row a stored flag belongs to.
     */
    private final SparseBooleanArray expandedSites = new SparseBooleanArray();

    private Activity activity;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_location_car_head, viewGroup, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ArrayLocationCarHead arrayLocationCarHead = this.arrayLocationCarHead.get(position);

        holder.textLocationName.setText("Site งาน : "+arrayLocationCarHead.getLocation_name());
        // The count is the size of the site's car list, so a site with 3 cars shows 3 between the
        // two label parts.
        holder.textItemWork.setText("จำนวนงานทั้งหมด "+arrayLocationCarHead.getArrayStatusCar().size()+" งาน");

        // A site shows its cars until the user folds it, as the row's layout does.
        holder.dataShowView = expandedSites.get(position, true);
        // Both views are set on every bind because the holder may still show another site's state.
        // For example, a site folded at position 2 stored false, so it returns hidden with the
        // down arrow.
        holder.recyclerView.setVisibility(holder.dataShowView ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(holder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);

        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded flag is kept per position and copied to the holder on bind. Each
                // tap flips it and swaps the grid's visibility and the arrow icon together.
                if (!holder.dataShowView){
                    holder.dataShowView = true;
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                }else {
                    holder.dataShowView = false;
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
                // Stored under the holder's current adapter position rather than the bound one, so
                // the flag lands on the row as it stands when tapped.
                expandedSites.put(holder.getAdapterPosition(), holder.dataShowView);
            }
        });

        // Clearing the pool drops car views cached for the previous site before the new adapter
        // goes in.
        holder.recyclerView.getRecycledViewPool().clear();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context,5);

        if (CustomApplication.isTablet(context)){
            linearLayoutManager = new GridLayoutManager(context,8);
        }


        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Auto-measure lets the grid take the height of all its rows inside the outer row, since
        // the holder turns nested scrolling off.
        linearLayoutManager.setAutoMeasureEnabled(true);

        holder.recyclerView.setLayoutManager(linearLayoutManager);

        // A fresh adapter on each bind means the grid shows the bound site's cars, never the list
        // a recycled holder held before.
        holder.myAdapterCarWorkOrder = new MyAdapterCarWorkOrder(activity,context, arrayLocationCarHead.getArrayStatusCar());
        holder.recyclerView.setAdapter(holder.myAdapterCarWorkOrder);
        holder.recyclerView.invalidate();

    }

    @Override
    public int getItemCount() {
        return arrayLocationCarHead.size();

    }


    /**
     * Keeps the caller's list by reference, so changes to it show only after a notify call.
     */
    public MyAdapterLocationCarHead(Activity activity, Context context, ArrayList<ArrayLocationCarHead> arrayLocationCarHead) {
        this.context = context;
        this.arrayLocationCarHead = arrayLocationCarHead;
        this.activity = activity;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MaterialRippleLayout RippleShowComp;
        public boolean dataShowView = false;

        public RecyclerView recyclerView;
        public MyAdapterCarWorkOrder myAdapterCarWorkOrder;

        public TextView textLocationName,textItemWork;

        public MyViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.imageview);
            RippleShowComp = v.findViewById(R.id.ripple);

            textLocationName = v.findViewById(R.id.location_name);
            textItemWork = v.findViewById(R.id.item_work);

            recyclerView = v.findViewById(R.id.list_car);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);

        }
    }
}
