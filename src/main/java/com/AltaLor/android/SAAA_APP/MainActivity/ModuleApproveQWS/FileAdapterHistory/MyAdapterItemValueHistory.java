/*
 * Shows one entry's ArraySubItemValue2 list as a horizontal strip of value cells inside a history
 * row, each cell with its getpercent_weightnet text. The status string passed in by the row picks
 * one color for every cell, and only the last cell hides its trailing divider.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemValueHistory extends RecyclerView.Adapter<MyAdapterItemValueHistory.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s;
    /**
     * The row's approve status item. It is set once per adapter, so every cell of this strip gets
     * the same color.
     */
    private String status;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textValue;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);

            textValue = view.findViewById(R.id.value);
            Lastview = view.findViewById(R.id.last_view);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the cell's root layout params are dropped and the LayoutManager
        // supplies defaults.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_value_approve_qws,null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ArraySubItemValue2 qws = arraySubItemValue2s.get(position);

        holder.textValue.setText(qws.getpercent_weightnet());

        // With 4 values, positions 0 to 2 show the divider and position 3 hides it. Both branches
        // are set because holders are reused.
        if ((position+ 1) == arraySubItemValue2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" gives colorPrimary. "0", "" or any other value gives red, and
        // a null status throws.
        if (status.equals("1")){
            holder.textValue.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.textValue.setTextColor(context.getResources().getColor(R.color.Red));
        }

    }

    /**
     * The row builds a new instance on each bind, passing its own sub-item list and status, so the
     * list is held by reference.
     */
    public MyAdapterItemValueHistory(Context context,
                                     ArrayList<ArraySubItemValue2> arraySubItemValue2s,
                                     String status
    ) {
        this.context = context;
        this.arraySubItemValue2s = arraySubItemValue2s;
        this.status = status;
    }

    /**
     * One cell per sub-item, and the list must not be null.
     */
    @Override
    public int getItemCount() {
        return arraySubItemValue2s.size();
    }
}
