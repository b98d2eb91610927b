/*
 * Feeds a RecyclerView with rows built from a list of ArrayCustomer3 items, each inflated from
 * list_over_standard_quality and showing a 1-based row number, customer id and customer name. The
 * nested holder looks up the row's views once, when the row is created. onBindViewHolder then
 * fills them and shows the header block only at position 0, taking the title and background colour
 * from the first item. getItemCount returns the list size, so the list given to the constructor
 * decides how many rows appear.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayCustomer3;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterAlert3 extends RecyclerView.Adapter<MyAdapterAlert3.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayCustomer3> arrayCustomer3s;

    /**
     * Holds the looked-up views so that binding a recycled row does not repeat the findViewById
     * searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View viewTop;
        public LinearLayout layoutTop;
        public LinearLayout layoutTop2;

        public TextView textNumber;
        public TextView textCustomerId;
        public TextView textCustomerName;
        public TextView textTitle;

        public MyViewHolder(View view) {
            super(view);
            viewTop = view.findViewById(R.id.view_top);
            layoutTop = view.findViewById(R.id.layout_top);
            layoutTop2 = view.findViewById(R.id.layout_top2);

            textNumber = view.findViewById(R.id.number);
            textCustomerId = view.findViewById(R.id.customer_id);
            textCustomerName = view.findViewById(R.id.customer_name);
            textTitle = view.findViewById(R.id.title);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayCustomer3 item = arrayCustomer3s.get(position);
        // The position is 0-based but the number shown is 1-based, so position 0 becomes "1" and
        // takes the header branch.
        int num = position + 1;

        // The first row also shows the section header
        if (num == 1) {
            holder.layoutTop.setVisibility(View.VISIBLE);
            holder.layoutTop2.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.textTitle.setText(item.getTitle_item());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // only the first item's bg_color has to be a valid colour.
            holder.layoutTop.setBackgroundColor(Color.parseColor(item.getBg_color()));
        } else {
            // Rows are recycled, so without this reset a row that once showed the header would
            // keep showing it at a later position.
            holder.layoutTop.setVisibility(View.GONE);
            holder.layoutTop2.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
        }

        holder.textNumber.setText(""+num);
        holder.textCustomerId.setText(item.getCustomer_id());
        holder.textCustomerName.setText(item.getCustomer_name());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_over_standard_quality, parent, false);
        return new MyViewHolder(view);
    }

    public MyAdapterAlert3(Context context, ArrayList<ArrayCustomer3> arrayCustomer3s) {
        this.context = context;
        this.arrayCustomer3s = arrayCustomer3s;
    }

    @Override
    public int getItemCount() {
        // With an empty list this is 0, onBindViewHolder never runs, and no header appears.
        return arrayCustomer3s.size();
    }

}
