/*
 * Shows one row per fuel record with five fields: type name, latest date, amount on that date,
 * last month and amount for that month. Each field shows "-" when its source string is empty.
 * Dates go through the CustomApplication dateThai and monthThai helpers before display. Amounts
 * are divided by 1000 and shown as tonnes with NumberFormat, and they fall back to the raw text
 * when they are not numeric.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayFuelServer;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterListFuel extends RecyclerView.Adapter<MyAdapterListFuel.MyViewHolder>  {

    // Context;
    private Context context;

    // ตัวแปรสำหรับเรียกเอาค่าจาก xml
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTyepFuel;
        public TextView textMaxDateFuel;
        public TextView textValueDateFuel;
        public TextView textMaxMonthFuel;
        public TextView textValueMonthFuel;

        public MyViewHolder(View v) {
            super(v);

            // เรียก id ที่อยู่ใน xml
            textTyepFuel = v.findViewById(R.id.tyep_fuel);
            textMaxDateFuel = v.findViewById(R.id.max_date_fuel);
            textValueDateFuel = v.findViewById(R.id.value_date_fuel);
            textMaxMonthFuel = v.findViewById(R.id.max_month_fuel);
            textValueMonthFuel = v.findViewById(R.id.value_month_fuel);
        }
    }

    // ประกาศ ArrayList
    private ArrayList<ArrayFuelServer> ArrayFuels;

    public MyAdapterListFuel(ArrayList<ArrayFuelServer> ArrayFuels, Context context) {
        this.context = context;
        this.ArrayFuels = ArrayFuels;
    }

    @Override
    public MyAdapterListFuel.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_portfolio_fuel, parent, false);
        return new MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyAdapterListFuel.MyViewHolder holder, final int position) {

        ArrayFuelServer ArrayFuel = ArrayFuels.get(position);

        // The length test and the equals("") test check the same empty case. Any non-empty text,
        // even whitespace, is shown as it is.
        if (ArrayFuel.getnode_name_th().length() != 0 && !ArrayFuel.getnode_name_th().equals("")){
            holder.textTyepFuel.setText(ArrayFuel.getnode_name_th());

        } else {
            holder.textTyepFuel.setText("-");
        }

        if (ArrayFuel.getmax_date().length() != 0 && !ArrayFuel.getmax_date().equals("")){

            // ตัดวันที่ วัน/เดือน/ปี
            final String date = CustomApplication.dateThai(ArrayFuel.getmax_date());

            holder.textMaxDateFuel.setText(date);

        } else {
            holder.textMaxDateFuel.setText("-");
        }

        if (ArrayFuel.getvalue_date().length() != 0 && !ArrayFuel.getvalue_date().equals("")){

            // The raw amount is divided by 1000 before the ตัน suffix is added. For example,
            // "2500" becomes 2.5. A non-numeric value is shown raw and unscaled.
            try {
                double valueFuel = (Double.parseDouble(ArrayFuel.getvalue_date()) / 1000);

                // NumberFormat.getInstance() follows the default locale, adding grouping
                // separators and keeping at most three fraction digits. In an English locale,
                // "1234567" becomes 1234.567 and is shown as "1,234.567 ตัน".
                final String valueDate = NumberFormat.getInstance().format(valueFuel);

                holder.textValueDateFuel.setText(valueDate + " ตัน");
            } catch (NumberFormatException e) {
                holder.textValueDateFuel.setText(ArrayFuel.getvalue_date());
            }

        } else {
            holder.textValueDateFuel.setText("-");
        }

        if (ArrayFuel.getlast_month().length() != 0 && !ArrayFuel.getlast_month().equals("")){

            // ตัดวันที่ เดือน/ปี
            final String month = CustomApplication.monthThai(ArrayFuel.getlast_month());

            holder.textMaxMonthFuel.setText(month);

        } else {
            holder.textMaxMonthFuel.setText("-");
        }

        // The monthly amount is scaled the same way as the daily one, so "500" shows as "0.5 ตัน"
        // in an English locale.
        if (ArrayFuel.getvalue_month().length() != 0 && !ArrayFuel.getvalue_month().equals("")){

            try {
                double valueMonth = (Double.parseDouble(ArrayFuel.getvalue_month()) / 1000);

                final String valueMonthSting = NumberFormat.getInstance().format(valueMonth);

                holder.textValueMonthFuel.setText(valueMonthSting + " ตัน");
            } catch (NumberFormatException e) {
                holder.textValueMonthFuel.setText(ArrayFuel.getvalue_month());
            }

        } else {
            holder.textValueMonthFuel.setText("-");
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // นับจำนวนข้อมูล
        return ArrayFuels.size();
    }
}
