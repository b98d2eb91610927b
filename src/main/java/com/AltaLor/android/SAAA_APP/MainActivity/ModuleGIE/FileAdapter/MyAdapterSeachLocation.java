/*
 * Shows a list of locations as checkbox rows labelled "NAME (ID)" in upper case and lets the user
 * tick any number of them. Each bind copies the item's select flag into the holder and the
 * checkbox, and tapping the row's ripple layout flips both the holder flag and the item's flag.
 * Because the flag lives on the items of the list passed to the constructor, the caller reads the
 * choices back from that same list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachLocation extends RecyclerView.Adapter<MyAdapterSeachLocation.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayLocation> arrayLocations;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Per-row copy of the bound item's flag. It is reset from the item on each bind, so a
         * recycled holder never carries another row's state.
         */
        public boolean select = false;

        public MyViewHolder(View v) {
            super(v);
            alertTextView=v.findViewById(R.id.alertTextView);
            alertCheckbox=v.findViewById(R.id.alertCheckbox);
            rippleSelect = v.findViewById(R.id.select);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayLocation data = arrayLocations.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());
        String id = ((data.getId()).toUpperCase());
        String name = ((data.getName()).toUpperCase());

        // For an item named "bkk" with id "a1" the row reads "BKK (A1)". A null name or id would
        // throw at the toUpperCase calls above.
        holder.alertTextView.setText(name+" ("+id+")");

        holder.select = data.getSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        // A new listener is set on every bind, so it always acts on the current holder and item.
        // Only the tapped item changes, so several items can be selected at once.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.select ){
                    holder.select = true;
                    data.setSelect(true);
                    holder.alertCheckbox.setSelected(true);
                    holder.alertCheckbox.setChecked(true);
                }else {
                    holder.select = false;
                    data.setSelect(false);
                    holder.alertCheckbox.setChecked(false);
                    holder.alertCheckbox.setSelected(false);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return arrayLocations.size();
    }

    public MyAdapterSeachLocation(Context context, ArrayList<ArrayLocation> arrayLocationLists) {
        this.arrayLocations = arrayLocationLists;
        this.context = context;
    }
}
