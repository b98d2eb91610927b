/*
 * Shows the impurity-image options as rows with a title and a tick box, and writes each tick
 * straight into the select flag of the matching element of the list given to the constructor. No
 * copy is made: binding and getItemCount read the caller's list directly, so its size and order
 * must not change without notifying the adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityImageQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListImpurityImage extends RecyclerView.Adapter<MyAdapterListImpurityImage.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayConfigImpurityImageQWS> arrayImpurityQWS;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayConfigImpurityImageQWS config = arrayImpurityQWS.get(position);
        holder.textTitle.setText(config.getName());
        // The row layout also carries a unit label, which this list hides; GONE frees its space as
        // well.
        holder.textUnitName.setVisibility(View.GONE);

        // Set from the model on every bind, since a recycled row would otherwise keep the tick of
        // the item it showed before.
        holder.checkSelect.setChecked(config.isSelect());

        // A new listener on each bind replaces the old one, so a click updates the item this row
        // shows now; the box has already toggled when onClick runs, so isChecked gives the new
        // state.
        holder.checkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkSelect.isChecked()) { config.setSelect(true);
                }else { config.setSelect(false); }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_impurity_image, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterListImpurityImage(Context context, ArrayList<ArrayConfigImpurityImageQWS> arrayImpurityQWS) {
        this.context = context;
        this.arrayImpurityQWS = arrayImpurityQWS;
    }

    @Override
    public int getItemCount() {
        return arrayImpurityQWS.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle,textUnitName;
        public CheckBox checkSelect;
        public AutoCompleteTextView inputValue;
        public MyViewHolder(View v) {
            super(v);
            textTitle = v.findViewById(R.id.title);
            textUnitName = v.findViewById(R.id.unit_name);
            checkSelect = v.findViewById(R.id.select);
        }
    }

}
