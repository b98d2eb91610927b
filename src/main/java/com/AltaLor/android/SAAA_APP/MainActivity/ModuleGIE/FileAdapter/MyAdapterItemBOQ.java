/*
 * Displays bill-of-quantities item rows under a numbered head, for example head 3 and index 0 give
 * "3.1". The quantity, material unit price, labour unit price and total each arrive as strings.
 * Each one that parses as a number is reformatted with grouping and two decimals; otherwise the
 * raw string is shown unchanged. The quantity is followed by its unit id.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemBoq;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterItemBOQ extends RecyclerView.Adapter<MyAdapterItemBOQ.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber, textDescription, textQuantity, textMaterial, textLabour, textTotal;
        public MyAdapterItemBOQ myAdapterItemBOQ;

        public MyViewHolder(View itemView) {
            super(itemView);

            textNumber = itemView.findViewById(R.id.num_row);
            textDescription = itemView.findViewById(R.id.sub_description);
            textQuantity = itemView.findViewById(R.id.quantity);
            textMaterial = itemView.findViewById(R.id.material_unit_price);
            textLabour = itemView.findViewById(R.id.labour_unit_price);
            textTotal = itemView.findViewById(R.id.total);

        }
    }

    private ArrayList<ArrayItemBoq> arrayItemBoqs;
    private Context context;
    /**
     * Head number used as the prefix of every row's label in this list.
     */
    private int position_head;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayItemBoq boq = arrayItemBoqs.get(position);

        // Rows are numbered from one within the head: with position_head 2, positions 0 and 1 show
        // "2.1" and "2.2".
        holder.textNumber.setText(position_head + "." + (position + 1));
        holder.textDescription.setText(boq.getSub_description());

        // For example "2500" becomes "2,500.00" and "12.5" becomes "12.50" where the default
        // locale uses comma and point.
        NumberFormat format = new DecimalFormat("###,###,###,##0.00");


        // Values that are not numeric are shown as they are
        String quantity = boq.getQuantity();

        // parseDouble throws for a null or non-numeric string, and the catch keeps the raw value,
        // so "lot" is shown as "lot". The same pattern repeats for each price and the total.
        try {
            quantity = format.format(Double.parseDouble(boq.getQuantity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The unit id is appended after a space, giving for example "12.50 m".
        holder.textQuantity.setText(quantity + " " + boq.getUnit_id());


        String material_unit_price = boq.getMaterial_unit_price();
        try {
            material_unit_price = format.format(Double.parseDouble(boq.getMaterial_unit_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textMaterial.setText(material_unit_price);


        String labour_unit_price = boq.getLabour_unit_price();
        try {
            labour_unit_price = format.format(Double.parseDouble(boq.getLabour_unit_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textLabour.setText(labour_unit_price);


        // The total is shown as given, not computed from quantity and unit prices.
        String total = boq.getTotal();
        try {
            total = format.format(Double.parseDouble(boq.getTotal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textTotal.setText(total);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_data_boq, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    /**
     * The list is kept as passed, and position_head fixes the numbering prefix for the adapter's
     * lifetime.
     */
    public MyAdapterItemBOQ(Context context, ArrayList<ArrayItemBoq> arrayItemBoqs,int position_head) {
        this.context = context;
        this.arrayItemBoqs = arrayItemBoqs;
        this.position_head = position_head;
    }

    public int getItemCount() {
        return arrayItemBoqs.size();
    }
}
