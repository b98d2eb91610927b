/*
 * Lists car ids in a RecyclerView, one row per item, and tints each row's ripple container with
 * the color string that item carries. onCreateViewHolder inflates the row layout and MyViewHolder
 * finds the id text and the ripple container once per row view. onBindViewHolder then copies the
 * id and the parsed color into them by position, while getItemCount reads the size of the
 * ArrayList given to the constructor.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayReportCarType2;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * This class use is set RecyclerView
 */

public class MyAdapterReportCarType2 extends RecyclerView.Adapter<MyAdapterReportCarType2.MyViewHolder> {
    private Context context;
    /**
     * Keeps the caller's list by reference, not as a copy, so later edits by the caller show once
     * the adapter is notified.
     */
    private ArrayList<ArrayReportCarType2> arrayReportCarType2s;

    /**
     * Set ข้อมูลที่จะไปแสดงผล
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //Get Data
        final ArrayReportCarType2 arrayReportCarType2 = arrayReportCarType2s.get(position);

        //Set
        holder.textCarId.setText(arrayReportCarType2.getCar_id());

        //Set Color
        int colorIcon= Color.parseColor(arrayReportCarType2.getApp_color());
        // Color.parseColor needs a form such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, which ends this bind with that exception.
        holder.rippleDetail.setBackgroundColor(colorIcon);
    }

    /**
     * อ้างอิง view holder กับ RecyclerView
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row is returned unattached and RecyclerView attaches it
        // when the item is laid out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_report_car_type,null);
        return new MyViewHolder(view);
    }

    /**
     * ส่งค่า ให้กับ Adapter
     */
    public MyAdapterReportCarType2(Context context, ArrayList<ArrayReportCarType2> arrayReportCarType2s) {
        this.context = context;
        this.arrayReportCarType2s = arrayReportCarType2s;
    }

    /**
     * บอก จำนวนครั้งของ TextView
     */
    @Override
    public int getItemCount() {
        // With an empty list this returns zero, and no row is bound or colored.
        return arrayReportCarType2s.size();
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
