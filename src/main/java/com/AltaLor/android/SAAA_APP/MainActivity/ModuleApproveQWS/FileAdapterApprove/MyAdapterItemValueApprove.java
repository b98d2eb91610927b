/*
 * Shows each ArraySubItemValue2's percent text in a row from list_item_value_approve_qws, tints
 * the row with that item's own background colour, and hides the trailing divider on the last row.
 * Because the colour comes from each item, cells can differ from one another.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemValueApprove extends RecyclerView.Adapter<MyAdapterItemValueApprove.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textValue;
        public View Lastview;
        public MyViewHolder(View layoutView) {
            super(layoutView);

            textValue = layoutView.findViewById(R.id.value);
            Lastview = layoutView.findViewById(R.id.last_view);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArraySubItemValue2 arraySubItemValue2 = arraySubItemValue2s.get(position);

        holder.textValue.setText(arraySubItemValue2.getpercent_weightnet());
        // Only the last position (size − 1) hides the divider. For example, with 2 items row 1
        // hides it and row 0 shows it. The VISIBLE branch matters because holders are reused.
        if(position + 1 == arraySubItemValue2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
        // getbg_color must return a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; otherwise binding throws IllegalArgumentException. The colour is set on
        // every bind, so a recycled row never keeps another item's tint.
        holder.textValue.setBackgroundColor(Color.parseColor(arraySubItemValue2.getbg_color()));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_value_approve_qws,null);
        return new MyViewHolder(view);
    }

    public MyAdapterItemValueApprove(Context context, ArrayList<ArraySubItemValue2> arraySubItemValue2s) {
        this.context = context;
        this.arraySubItemValue2s = arraySubItemValue2s;
    }

    @Override
    public int getItemCount() {
        return arraySubItemValue2s.size();
    }
}
