/*
 * Binds confirmed-price entries into list_conf_prices rows, each showing a name and two values,
 * with "-" in place of any empty field. The header layout is shown only on the first row, so the
 * list reads as one table under a single heading.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayConfPrice;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterConfPrices extends RecyclerView.Adapter<MyAdaterConfPrices.MyViewHolder> {
    private List<ArrayConfPrice> arrayConfPrices;
    private Context context;
    private int lastPosition = -1;

    /**
     * Holds the row's three text views and the header layout, looked up once per holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName, textValue1, textValue2;
        public LinearLayout LayoutTop;

        public MyViewHolder(View view) {
            super(view);
            textName = view.findViewById(R.id.name);
            textValue1 = view.findViewById(R.id.value1);
            textValue2 = view.findViewById(R.id.value2);
            LayoutTop = view.findViewById(R.id.layout_top);
        }
    }

    public MyAdaterConfPrices(Context context, ArrayList<ArrayConfPrice> arrayConfPrices) {
        this.context = context;
        this.arrayConfPrices = arrayConfPrices;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_conf_prices, parent, false);
        return new MyAdaterConfPrices.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAdaterConfPrices.MyViewHolder holder, final int position) {
        final ArrayConfPrice getArray = arrayConfPrices.get(position);
        int pos = position + 1;
        // Both branches are needed because recycled holders are re-bound: a holder that showed the
        // header at position 0 must hide it at any later position.
        if (pos == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // The getters must return non-null strings, since length() is called on each of them.
        if (getArray.getconf_price_name().length() == 0){
            holder.textName.setText("-");
        } else {
            holder.textName.setText(getArray.getconf_price_name());
        }
        if (getArray.getconf_price_name().length() == 0){
            holder.textName.setText("-");
        } else {
            holder.textName.setText(getArray.getconf_price_name());
        }
        // The two values are shown as the raw strings from ArrayConfPrice, with no number
        // formatting applied.
        if (getArray.getconf_price_value1().length() == 0){
            holder.textValue1.setText("-");
        } else {
            holder.textValue1.setText(getArray.getconf_price_value1());
        }
        if (getArray.getconf_price_value2().length() == 0){
            holder.textValue2.setText("-");
        } else {
            holder.textValue2.setText(getArray.getconf_price_value2());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return arrayConfPrices.size();
    }
}
