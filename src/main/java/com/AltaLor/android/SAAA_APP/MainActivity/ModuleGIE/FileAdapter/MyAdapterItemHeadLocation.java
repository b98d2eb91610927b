/*
 * Shows locations as collapsible headers, each holding a nested list of cars. A row shows the
 * location name and an arrow icon, and tapping the ripple area hides or shows the car list beneath
 * it. Each bind attaches a new MyAdapterItemHeadCar to the row's inner list, giving it the row's
 * position as the location index. The open or closed state lives only in the holder and is reset
 * to open on every bind. It therefore does not survive scrolling a row off screen and back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterItemHeadLocation extends RecyclerView.Adapter<MyAdapterItemHeadLocation.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations;
    private Activity activity;
    private LinearLayout layoutNodata;
    private LinearLayout layoutSearch;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MaterialRippleLayout RippleShowComp;
        public TextView textLocationName;
        public RecyclerView recyclerView;
        /**
         * True while the car list under this header is visible. The up icon marks open and the
         * down icon marks closed.
         */
        public boolean dataShowView = true;
        public MyAdapterItemHeadCar myAdapterItemHeadCar;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);

            RippleShowComp = itemView.findViewById(R.id.ripple);

            textLocationName = itemView.findViewById(R.id.location_name);

            // The car list is sized by its content and does not scroll on its own; the outer
            // location list does the scrolling.
            recyclerView = itemView.findViewById(R.id.list_car);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayItemHeadLocation arrayItemHeadLocation = arrayItemHeadLocations.get(position);

        holder.textLocationName.setText("สถานที่ : " + arrayItemHeadLocation.getLocation_name_l());
        // The listener is replaced on every bind and acts on the holder, not on a position.
        // dataShowView is reset in bind, so a reused holder shows its new location expanded.
        holder.dataShowView = true;
        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.imageView.setImageResource(R.drawable.ic_up_w);
        // Each tap flips the holder between open and closed. For example, a freshly bound row
        // starts open, the first tap sets GONE with the down icon, and the second tap restores
        // VISIBLE with the up icon.
        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.dataShowView) {
                    holder.dataShowView = true;
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                } else {
                    holder.dataShowView = false;
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });

        // Car row views cached from a previous location are discarded, since a new car adapter
        // replaces the old one below.
        holder.recyclerView.getRecycledViewPool().clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the car list wrap all its rows inside this location row.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        // The car adapter gets this location's cars and the location list. This row's position is
        // passed as positionLocation, and holder.recyclerView, the list it fills, is passed as
        // listLocation.
        holder.myAdapterItemHeadCar = new MyAdapterItemHeadCar(context,
                arrayItemHeadLocation.getArrayItemHeadCars(),
                activity,
                layoutNodata,
                layoutSearch,
                holder.recyclerView,
                arrayItemHeadLocations,
                position);
        holder.recyclerView.setAdapter(holder.myAdapterItemHeadCar);

        // Redraws the car list after its layout manager and adapter were swapped.
        holder.recyclerView.invalidate();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_location, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Holds the caller's list by reference, so later changes to it appear here after a notify.
     */
    public MyAdapterItemHeadLocation(Context context, ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations, Activity activity,
                                     LinearLayout layoutNodata, LinearLayout layoutSearch) {
        this.context = context;
        this.arrayItemHeadLocations = arrayItemHeadLocations;
        this.activity = activity;
        this.layoutNodata = layoutNodata;
        this.layoutSearch = layoutSearch;
    }

    @Override
    public int getItemCount() {
        // One header row per location; an empty list shows nothing.
        return arrayItemHeadLocations.size();
    }
}
