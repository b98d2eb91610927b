/*
 * Binds production entries to rows showing name, grade and a locale-formatted quantity, with a
 * header visible only above the first row.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProduction;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterListProduction extends RecyclerView.Adapter<MyAdapterListProduction.MyViewHolder> {
    private ArrayList<ArrayProduction> arrayProductions;
    private Context context;

    @NonNull
    @Override
    public MyAdapterListProduction.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_product_bmac, parent, false);
        return new MyAdapterListProduction.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListProduction.MyViewHolder holder, final int position) {
        int new_number = position + 1;
        final ArrayProduction production = arrayProductions.get(position);

        //แสดงในแต่ละ row
        if (new_number == 1) {
            //เช็คหาก Top = 1 ให้แสดง Top ของ list
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because recycled holders may have shown the header as row 1
            // before.
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textProdName.setText(production.getprod_name());
        holder.textProdGradeName.setText(production.getprod_grade_name());

        //format ตัวเลข
        int prod_quan = 0;
        // A quantity that is null, empty, decimal or otherwise not an int makes parseInt throw;
        // the exception is logged and the row shows 0.
        try {
            prod_quan = Integer.parseInt(production.getprod_quan());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the default locale's grouping, for example 1234567 is shown as "1,234,567" in an
        // English locale.
        String formatted = NumberFormat.getInstance().format(prod_quan);
        holder.textProdQuan.setText(formatted); //แสดงจำนวน prod


    }

    @Override
    public int getItemCount() {
        return arrayProductions.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutTop;
        public TextView textProdName;
        public TextView textProdGradeName;
        public TextView textProdQuan;

        public MyViewHolder(View view) {
            super(view);
            LayoutTop = view.findViewById(R.id.layout_top);
            textProdName = view.findViewById(R.id.prod_name);
            textProdGradeName = view.findViewById(R.id.prod_grade_name);
            textProdQuan = view.findViewById(R.id.prod_quan);
        }
    }

    /**
     * The list is kept as given and read on every bind and count, so the adapter reflects whatever
     * the list holds when the RecyclerView next asks.
     */
    public MyAdapterListProduction(Context context, ArrayList<ArrayProduction> arrayProductions) {
        this.context = context;
        this.arrayProductions = arrayProductions;
    }


}
