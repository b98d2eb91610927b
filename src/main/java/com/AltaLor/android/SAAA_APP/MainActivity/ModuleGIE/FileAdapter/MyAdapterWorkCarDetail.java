/*
 * A read-only RecyclerView adapter: each bind copies the fields of one car work-order row into
 * five TextViews and attaches no listeners, so nothing on screen changes the data. The list is
 * held by reference, so whoever changes it must notify the adapter afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarWorkOrder;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * The work done by one car on a day: work-order number, sub-work, amount with unit, times and status.
 */
public class MyAdapterWorkCarDetail extends RecyclerView.Adapter<MyAdapterWorkCarDetail.MyViewHolder> {
    private Activity activity;
    private ArrayList<ArrayCarWorkOrder> arrayCarWorkOrders;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textWorkorderNo;
        public TextView textSubWork;
        public TextView textValue;
        public TextView textTime;
        public TextView textStatus;
        public MyViewHolder(View itemView) {
            super(itemView);
            textWorkorderNo = itemView.findViewById(R.id.workorder_no);
            textSubWork = itemView.findViewById(R.id.subwork);
            textValue = itemView.findViewById(R.id.value);
            textTime = itemView.findViewById(R.id.time);
            textStatus = itemView.findViewById(R.id.status);
        }
    }

    public MyAdapterWorkCarDetail(Activity activity, ArrayList<ArrayCarWorkOrder> arrayCarWorkOrders, Context context) {
        this.activity = activity;
        this.arrayCarWorkOrders = arrayCarWorkOrders;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params, while
        // RecyclerView itself attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_work_car_detail_gie, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayCarWorkOrder item = arrayCarWorkOrders.get(position);
        holder.textWorkorderNo.setText(item.getWorkorder_no());
        holder.textSubWork.setText(item.getSubwork_name());
        // The amount and unit are joined with a space, so "12.5" and "hours" show as "12.5 hours".
        // A null field appears as the text "null", as string concatenation does.
        holder.textValue.setText(item.getWork_value() + " " + item.getUnit_item_name());
        // The two times are shown exactly as stored, for example "08:00 - 10:30"; nothing here
        // parses them or checks their order.
        holder.textTime.setText(item.getTime_start() + " - " + item.getTime_end());
        // Only the status text is shown; the status id is not used in this adapter.
        holder.textStatus.setText(item.getText_status());
    }

    @Override
    public int getItemCount() {
        return arrayCarWorkOrders.size();
    }
}
