/*
 * Presents car ids in a RecyclerView, one row each, with the row's ripple container colored from a
 * color string stored on the item. onCreateViewHolder inflates the row layout and MyViewHolder
 * resolves the id text and the ripple container once per row view. onBindViewHolder then sets the
 * id and the parsed color for each position, and getItemCount takes its size from the ArrayList
 * passed to the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCarType3;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * This class use is set RecyclerView
 */

public class MyAdapterReportCarType3 extends RecyclerView.Adapter<MyAdapterReportCarType3.MyViewHolder> {
    private Context context;
    /**
     * Stores the caller's list reference rather than a copy, so caller edits show after
     * RecyclerView is told of them.
     */
    private ArrayList<ArrayReportCarType3> arrayReportCarType3s;

    /**
     * Set ข้อมูลที่จะไปแสดงผล
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //Get Data
        final ArrayReportCarType3 arrayReportCarType3 = arrayReportCarType3s.get(position);

        //Set
        holder.textCarId.setText(arrayReportCarType3.getCar_id());

        //Set Color
        int colorIcon= Color.parseColor(arrayReportCarType3.getApp_color());
        // The item's color must parse with Color.parseColor, for example #RRGGBB or #AARRGGBB; any
        // other text throws IllegalArgumentException and the bind fails.
        holder.rippleDetail.setBackgroundColor(colorIcon);
    }

    /**
     * อ้างอิง view holder กับ RecyclerView
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is given to inflate, so the row is left unattached here and RecyclerView
        // attaches it during layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_report_car_type,null);
        return new MyViewHolder(view);
    }

    /**
     * ส่งค่า ให้กับ Adapter
     */
    public MyAdapterReportCarType3(Context context, ArrayList<ArrayReportCarType3> arrayReportCarType3s) {
        this.context = context;
        this.arrayReportCarType3s = arrayReportCarType3s;
    }

    /**
     * บอก จำนวนครั้งของ TextView
     */
    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no row is bound and no color is parsed.
        return arrayReportCarType3s.size();
    }

    /**
     * Set view holder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView
                textCarId;

        public MaterialRippleLayout rippleDetail;

        /**
         * Set view holder
         */
        public MyViewHolder(View view) {
            super(view);
            textCarId = view.findViewById(R.id.car_id);
            rippleDetail = view.findViewById(R.id.show_detail);
        }
    }
}
