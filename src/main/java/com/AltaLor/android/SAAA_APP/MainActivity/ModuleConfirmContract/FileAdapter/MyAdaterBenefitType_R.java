/*
 * Binds benefit entries into list_value_benefit_r rows, one per ArrayBenefit, showing its key,
 * rent price, total price and pay date. Any empty field is shown as "-"; the key is wrapped in
 * parentheses, and the pay date is converted by CustomApplication.dateThai while the prices are
 * shown as given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayBenefit;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterBenefitType_R extends RecyclerView.Adapter<MyAdaterBenefitType_R.MyViewHolder> {
    private List<ArrayBenefit> arrayBenefits;
    private Context context;

    /**
     * Holds the four text views of one row, looked up once when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumner, textRentPrice1, textTotalPrice1, textPayDate1;

        public MyViewHolder(View view) {
            super(view);
            textNumner = view.findViewById(R.id.key_number);
            textRentPrice1 = view.findViewById(R.id.rent_price1);
            textTotalPrice1 = view.findViewById(R.id.total_price1);
            textPayDate1 = view.findViewById(R.id.pay_date1);
        }
    }

    public MyAdaterBenefitType_R(Context context, ArrayList<ArrayBenefit> arrayBenefits) {
        this.context = context;
        this.arrayBenefits = arrayBenefits;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_value_benefit_r, parent, false);
        return new MyAdaterBenefitType_R.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAdaterBenefitType_R.MyViewHolder holder, final int position) {
        final ArrayBenefit getArray = arrayBenefits.get(position);
        if (getArray.getkey().length() == 0){
            holder.textNumner.setText("-");
        } else {
            // A key "3" is shown as "( 3 )".
            holder.textNumner.setText("( " + getArray.getkey() + " )");
        }
        if (getArray.getrent_price1().length() == 0){
            holder.textRentPrice1.setText("-");
        } else {
            holder.textRentPrice1.setText(getArray.getrent_price1());
        }
        if (getArray.gettotal_price1().length() == 0){
            holder.textTotalPrice1.setText("-");
        } else {
            holder.textTotalPrice1.setText(getArray.gettotal_price1());
        }
        if (getArray.getpay_date1().length() == 0){
            holder.textPayDate1.setText("-");
        } else {
            // The date is converted only when it is non-empty, so dateThai never receives an empty
            // string from here.
            String printDate = CustomApplication.dateThai(getArray.getpay_date1());
            holder.textPayDate1.setText(printDate);
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per list entry, read from the list passed to the constructor, so later
        // changes to that list show up once the adapter is notified.
        return arrayBenefits.size();
    }
}
