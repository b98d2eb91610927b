/*
 * Binds a flat list of BOQ owners, one row per item, each showing only the owner's name.
 * MyAdapterMainBOQ builds one of these for every project row it binds.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayOwnerBoq;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterOwnerBOQ extends RecyclerView.Adapter<MyAdapterOwnerBOQ.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayOwnerBoq> arrayOwnerBoqs;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so each owner line takes its layout
        // params from the owner RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_owner_data_boq, viewGroup, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ArrayOwnerBoq arrayOwnerBoq = this.arrayOwnerBoqs.get(position);
        holder.textOwner.setText(arrayOwnerBoq.getOwner_name());


    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so an empty owner list yields no rows.
        return arrayOwnerBoqs.size();

    }


    /**
     * Keeps the caller's list by reference, so changes to it show only after a notify call.
     */
    public MyAdapterOwnerBOQ(Context context, ArrayList<ArrayOwnerBoq> arrayOwnerBoqs) {
        this.context = context;
        this.arrayOwnerBoqs = arrayOwnerBoqs;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textOwner;

        public MyViewHolder(View v) {
            super(v);

            textOwner = v.findViewById(R.id.owner_name);

        }
    }


}
