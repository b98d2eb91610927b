/*
 * Displays a list of price entries as rows built from list_item_cost_view. onCreateViewHolder
 * inflates a row and MyViewHolder caches its text views. onBindViewHolder then fills each row with
 * the destination, branch, percent, tonnage, freight and priced-destination values for its
 * position. The adapter keeps the caller's list by reference and formats only the tonnage as a
 * number.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterItemCostViewType2 extends RecyclerView.Adapter<MyAdapterItemCostViewType2.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s;
    private NetworkInfo networkInfo;
    /**
     * Pattern "###,###,###,##0.00" groups thousands with commas and always gives two decimals,
     * with at least one integer digit: 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat;


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textPercent, textWeightTon, textDeptName, textBrancName, textFreight, textPricedDestination;
        private LinearLayout layoutBranch;

        public MyViewHolder(View view) {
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is one that RecyclerView takes from the range 0 to getItemCount()-1, so it
        // indexes the same list whose size is reported.
        final ArrayItemItemPriceType2 arrayTitelCost = arrayItemItemPriceType2s.get(position);
        // A Thai destination label is put before the name. The freight and price fields below get
        // a baht-per-ton suffix.
        holder.textDeptName.setText("ปลายทาง : " + arrayTitelCost.getStrDeptName());
        holder.textBrancName.setText(arrayTitelCost.getStrBrancName());
        holder.textPercent.setText(arrayTitelCost.getStrPercent() + " %");
        // Tonnage is the only numeric field; the percent, freight and price values are appended as
        // the strings they come as.
        final String strWeightTon = decimalFormat.format(arrayTitelCost.getWeightTon());
        holder.textWeightTon.setText(strWeightTon + " ตัน");
        holder.textFreight.setText(arrayTitelCost.getStrFreight() + " บาท/ตัน");
        holder.textPricedDestination.setText(arrayTitelCost.getStrPricedDestination() + " บาท/ตัน");
        // The branch layout is hidden on every bound row, whatever the entry holds.
        holder.layoutBranch.setVisibility(View.GONE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cost_view, parent, false);
        return new MyViewHolder(itemView);
    }

    public MyAdapterItemCostViewType2(Context context, ArrayList<ArrayItemItemPriceType2> arrayItemItemPriceType2s) {
        this.context = context;
        this.arrayItemItemPriceType2s = arrayItemItemPriceType2s;
        this.networkInfo = networkInfo;
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws.
        return arrayItemItemPriceType2s.size();
    }

}
