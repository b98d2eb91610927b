/*
 * Shows a read-only list of cost rows for an exploration plan, one row per item in the list passed
 * to the constructor. Each row shows destination department, branch, percentage, tonnage, freight
 * and destination price in the `list_item_cost_view` layout. There are no click listeners and the
 * adapter never changes the list, so the display changes only when the caller changes the list and
 * notifies the adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Reads from the caller's list instance directly, so the item count and contents follow that list.
 */
public class MyAdapterItemCostViewType1 extends RecyclerView.Adapter<MyAdapterItemCostViewType1.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s;
    private DecimalFormat decimalFormat;
    private NetworkInfo networkInfo;


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textPercent,textWeightTon,textDeptName,textBrancName,textFreight,textPricedDestination;
        private LinearLayout layoutBranch;

        public MyViewHolder(View view){
            super(view);
            textPercent = view.findViewById(R.id.text_percent);
            textWeightTon = view.findViewById(R.id.text_weight_ton);
            textDeptName = view.findViewById(R.id.text_dept_name);
            textBrancName = view.findViewById(R.id.text_branch_name);
            textFreight = view.findViewById(R.id.text_freight);
            textPricedDestination = view.findViewById(R.id.text_priced_destination);
            layoutBranch = view.findViewById(R.id.layout_branch);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cost_view,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayItemItemPriceType1 item = arrayItemItemPriceType1s.get(position);
        holder.textDeptName.setText("ปลายทาง : "+item.getStrDeptName());
        holder.textBrancName.setText(item.getStrBrancName());
        holder.textPercent.setText(item.getStrPercent()+" %");
        String formatCost = decimalFormat.format(item.getWeightTon());
        holder.textWeightTon.setText( formatCost+ " ตัน");
        holder.textFreight.setText(item.getStrFreight()+" บาท/ตัน");
        holder.textPricedDestination.setText(item.getStrPricedDestination()+" บาท/ตัน");
        // The branch section is always hidden, as in the editable cost list.
        holder.layoutBranch.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return arrayItemItemPriceType1s.size();
    }
    public MyAdapterItemCostViewType1(Context context, ArrayList<ArrayItemItemPriceType1> arrayItemItemPriceType1s){
        this.context = context;
        this.arrayItemItemPriceType1s = arrayItemItemPriceType1s;
        this.networkInfo = networkInfo;
        // Uses the same format pattern as the editable adapter, so tonnage looks the same in both
        // lists.
        this.decimalFormat = new DecimalFormat("###,###,###,##0.00");
    }
}
