/*
 * Shows fuel locations as collapsible headers, each with a nested list of fuel cars under it.
 * Tapping a header hides or shows its car list and swaps the arrow icon. The closed state is also
 * recorded in an adapter-wide set keyed by the location object. Each bind reads that set, so a
 * closed location stays closed after its row scrolls away and is rebound. Every bind also attaches
 * a new MyAdapterItemHeadCarFuel, passing the row's position as the location index.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MyAdapterItemHeadLocationFuel extends RecyclerView.Adapter<MyAdapterItemHeadLocationFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations;
    private Activity activity;
    private LinearLayout layoutNodata;
    private LinearLayout layoutSearch;
    /**
     * Holds the location objects the user has closed. Lookups go through HashSet, so they depend
     * on the items' equals and hashCode. Locations not in the set are shown open.
     */
    private final Set<ArrayItemHeadLocationFuel> collapsedLocations = new HashSet<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MaterialRippleLayout RippleShowComp;
        public TextView textLocationName;
        public RecyclerView recyclerView;
        /**
         * Mirrors whether this holder's car list is currently visible. It is set from
         * collapsedLocations on each bind.
         */
        public boolean dataShowView = true;
        public MyAdapterItemHeadCarFuel myAdapterItemHeadCar;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);

            RippleShowComp = itemView.findViewById(R.id.ripple);

            textLocationName = itemView.findViewById(R.id.location_name);

            recyclerView = itemView.findViewById(R.id.list_car);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayItemHeadLocationFuel arrayItemHeadLocation = arrayItemHeadLocations.get(position);

        holder.textLocationName.setText("สถานที่ : " + arrayItemHeadLocation.getLocation_name_l());
        // A new listener replaces the old one on every bind and works on the holder, not on a
        // position. The open or closed state is kept per location and restored on each bind.
        holder.dataShowView = !collapsedLocations.contains(arrayItemHeadLocation);
        // Visibility and icon are driven by the restored flag. For example, a location closed
        // earlier binds with GONE and the down icon.
        holder.recyclerView.setVisibility(holder.dataShowView ? View.VISIBLE : View.GONE);
        holder.imageView.setImageResource(holder.dataShowView ? R.drawable.ic_up_w : R.drawable.ic_down_w);
        // The listener captures the location bound at this moment, so a tap updates the set for
        // that location even if the row's position changes later.
        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.dataShowView) {
                    holder.dataShowView = true;
                    // Opening removes the location from the set and closing adds it, which keeps
                    // the set in step with the holder's flag. For example, closing location A,
                    // scrolling it off screen and back binds A closed again.
                    collapsedLocations.remove(arrayItemHeadLocation);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up_w);
                } else {
                    holder.dataShowView = false;
                    collapsedLocations.add(arrayItemHeadLocation);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });

        // Drops car views cached for the previous location before a new car adapter is attached.
        holder.recyclerView.getRecycledViewPool().clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The car list measures to its content so the location row grows with the number of cars.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        // The row's position becomes the car adapter's positionLocation, and holder.recyclerView,
        // the list it populates, is passed as listLocation.
        holder.myAdapterItemHeadCar = new MyAdapterItemHeadCarFuel(context,
                arrayItemHeadLocation.getArrayItemHeadCars(),
                activity,
                layoutNodata,
                layoutSearch,
                holder.recyclerView,
                arrayItemHeadLocations,
                position);
        holder.recyclerView.setAdapter(holder.myAdapterItemHeadCar);

        // Requests a redraw after the inner list's adapter and layout manager were replaced.
        holder.recyclerView.invalidate();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_location, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * The location list is stored by reference. The collapse set starts empty, so every location
     * begins open.
     */
    public MyAdapterItemHeadLocationFuel(Context context, ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations, Activity activity,
                                         LinearLayout layoutNodata, LinearLayout layoutSearch) {
        this.context = context;
        this.arrayItemHeadLocations = arrayItemHeadLocations;
        this.activity = activity;
        this.layoutNodata = layoutNodata;
        this.layoutSearch = layoutSearch;
    }

    @Override
    public int getItemCount() {
        // One header per fuel location; an empty list shows no rows.
        return arrayItemHeadLocations.size();
    }
}
