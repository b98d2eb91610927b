/*
 * Shows owners as checkbox rows with the name in upper case and lets the user tick any number of
 * them. Binding copies each item's select flag into the holder and the checkbox, and tapping the
 * ripple layout flips the holder flag and the item's flag together. The choices are kept on the
 * items of the list given to the constructor, which the caller shares.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchOwner;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachOwner extends RecyclerView.Adapter<MyAdapterSeachOwner.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySearchOwner> arraySearchOwners;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        /**
         * Mirrors the bound owner's flag. The click handler toggles from this value, so bind must
         * refresh it from the item first.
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
        final ArraySearchOwner data = arraySearchOwners.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());
        String name = ((data.getName()).toUpperCase());

        // Only the name is shown; a null name would throw at toUpperCase.
        holder.alertTextView.setText(name);

        holder.select = data.getSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        // Writing to the item, not just the view, keeps the choice when the row scrolls away and
        // is rebound. Other items stay as they are, so several owners can be selected.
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
        // Counts the shared list as it is now, so the caller must notify the adapter after
        // changing it.
        return arraySearchOwners.size();
    }

    public MyAdapterSeachOwner(Context context, ArrayList<ArraySearchOwner> arraySearchOwnerLists) {
        this.arraySearchOwners = arraySearchOwnerLists;
        this.context = context;
    }
}
