/*
 * A RecyclerView adapter over a list of leave items. onCreateViewHolder inflates a
 * list_value_item_leave row, and MyViewHolder looks up its four views once. onBindViewHolder then
 * fills those views from the item at the bound position. The item list and the colour list are
 * kept as the references the caller passed, so the caller's later changes appear at the next bind.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueItemLeave;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * The leave types of one balance page: name, days taken of the allowance and days left, each row
 * marked with the page's chart colour at its position.
 */
public class MyAdapterValueItemLeave extends RecyclerView.Adapter<MyAdapterValueItemLeave.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayValueItemLeave> arrayValueItemLeaves;
    /**
     * A raw list whose elements are cast to Integer at bind time, so each element must be a colour
     * int. It must also hold at least one colour, because the bind takes the position modulo its
     * size.
     */
    private ArrayList chartColors;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View color;
        public TextView textLeaveName, textSumLeave, textCanUse;

        public MyViewHolder(View view) {
            super(view);
            color = view.findViewById(R.id.color);
            textLeaveName = view.findViewById(R.id.leave_name);
            textSumLeave = view.findViewById(R.id.sum_leave);
            textCanUse = view.findViewById(R.id.sum_can_use);
        }
    }

    public MyAdapterValueItemLeave(Context context, ArrayList<ArrayValueItemLeave> arrayValueItemLeaves, ArrayList chartColors) {
        this.context = context;
        this.arrayValueItemLeaves = arrayValueItemLeaves;
        this.chartColors = chartColors;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_value_item_leave, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayValueItemLeave item = arrayValueItemLeaves.get(position);
        // Colours repeat when there are more rows than colours. With three colours, position 4
        // takes 4 % 3 = 1, the second colour. An empty colour list throws an ArithmeticException
        // here.
        holder.color.setBackgroundColor((Integer) chartColors.get(position % chartColors.size()));
        holder.textLeaveName.setText(item.leave_name);
        // Prints the days taken, then the allowance, between fixed Thai words. The numbers appear
        // exactly as the item's strings hold them, with no number formatting; for example,
        // sum_leave "2" and leave_day "10" give "... 2 / 10 ...".
        holder.textSumLeave.setText("ใช้ไป " + item.sum_leave + " / " + item.leave_day + " วัน");
        holder.textCanUse.setText("คงเหลือ " + item.sum_can_use + " วัน");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return arrayValueItemLeaves.size();
    }
}
