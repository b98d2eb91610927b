/*
 * Lists the product-inspection image options with a title and a tick box, reusing the
 * impurity-image row layout, and stores each tick in the select flag of the matching element of
 * the caller's list. The list is read directly on every bind and in getItemCount, so changes to
 * its size or order need an adapter notification.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspecProductImageQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListInspecProductImage extends RecyclerView.Adapter<MyAdapterListInspecProductImage.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayConfigInspecProductImageQWS> arrayConfigInspecProductImageQWS;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayConfigInspecProductImageQWS config = arrayConfigInspecProductImageQWS.get(position);
        holder.textTitle.setText(config.getName());
        // The shared row layout's unit label has no role in this list and is removed from the row
        // with GONE.
        holder.textUnitName.setVisibility(View.GONE);

        // Restored from the model on each bind so a recycled row does not keep the tick of its
        // previous item.
        holder.checkSelect.setChecked(config.isSelect());

        // Replaced on every bind, so clicks write to the item now shown; onClick sees the already
        // toggled state, so isChecked is the new value.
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
        // Passing null as the root inflates the row with no parent, so layout parameters on the
        // XML root are not resolved against the list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_impurity_image, null);
        return new MyViewHolder(v);
    }

    public MyAdapterListInspecProductImage(Context context, ArrayList<ArrayConfigInspecProductImageQWS> arrayConfigInspecProductImageQWS) {
        this.context = context;
        this.arrayConfigInspecProductImageQWS = arrayConfigInspecProductImageQWS;
    }

    @Override
    public int getItemCount() {
        return arrayConfigInspecProductImageQWS.size();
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
