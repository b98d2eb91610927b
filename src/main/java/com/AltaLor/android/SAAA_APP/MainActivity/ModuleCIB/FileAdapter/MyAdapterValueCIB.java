/*
 * Fills each horizontal card with a type name, a rate item name and two amounts, parsing the
 * amounts from strings and formatting them with grouping and two decimals. MyAdapterHeadYearMonth
 * creates one of these adapters for each month row it binds.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.FileArray.ArrayValueCIB;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterValueCIB extends RecyclerView.Adapter<MyAdapterValueCIB.MyViewHolder> {
    private int lastPosition = -1;
    private Context context;
    private ArrayList<ArrayValueCIB> getarrayHeadValues;
    private DecimalFormat formater;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textTypeName;
        public TextView textCibAmount;
        public TextView textWorkAmount;
        public TextView textRateItemName;
        public MyViewHolder(View itemView) {
            super(itemView);
            textTypeName = itemView.findViewById(R.id.type_name);
            textCibAmount = itemView.findViewById(R.id.cib_amount);
            textWorkAmount = itemView.findViewById(R.id.work_amount);
            textRateItemName = itemView.findViewById(R.id.rate_item_name);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Position is always below getItemCount, which is the size of this same list.
        final ArrayValueCIB item = getarrayHeadValues.get(position);

        holder.itemView.setHasTransientState(false);


        holder.textTypeName.setText(item.gettype_name());

        // Double.parseDouble accepts "12500" or "12500.5" but throws on null, on an empty string
        // or on text that already has grouping commas such as "12,500". Either failure stops the
        // bind of this card.
        double cibAmount = Double.parseDouble(item.getcib_amount());
        double workAmount = Double.parseDouble(item.getwork_amount());

        // Formatted like "12,500.00". A double keeps about fifteen significant digits, so only
        // very large amounts may be rounded before formatting.
        holder.textCibAmount.setText(formater.format(cibAmount));
        holder.textRateItemName.setText(item.getrate_item_name());
        // The work amount is formatted the same way, so "3000" shows as "3,000.00".
        holder.textWorkAmount.setText(formater.format(workAmount));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_value_cib, null, false);

        return new MyViewHolder(v);
    }

    public MyAdapterValueCIB(Context context, ArrayList<ArrayValueCIB> getarrayHeadValues){
        this.context = context;
        this.getarrayHeadValues = getarrayHeadValues;
        // For example, 0.125 gives "0.12", because DecimalFormat rounds half-even by default, and
        // 1234567 gives "1,234,567.00".
        formater = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public int getItemCount() {
        return getarrayHeadValues.size();
    }
}
