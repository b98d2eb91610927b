/*
 * Fills each row of a product plan list with formatted text from one ArrayGetDataProductPlanCRM
 * item. onBindViewHolder reads the item at the row's position and joins the three area fields with
 * Thai unit labels. When the status allows, it appends a month and a shifted year to the sales
 * demand name. It shows volume, price, income and profit with their units and falls back to "0" or
 * "-" for empty fields, so every label gets text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayGetDataProductPlanCRM;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterEditListProdcutDetail extends RecyclerView.Adapter<MyAdapterEditListProdcutDetail.MyViewHolder> {
    private Context context;
    /**
     * Caller's list, held by reference; read by position in onBindViewHolder, and its size is the
     * item count.
     */
    private ArrayList<ArrayGetDataProductPlanCRM> arrayGetDataProductPlanCRMS;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProductName;
        public TextView textQuanRai;
        public TextView textSalesDemandName;
        public TextView textVolume;
        public TextView textPrice;
        public TextView textIncome;
        public TextView textProfit;
        public TextView textComment;

        public MyViewHolder(View view) {
            super(view);

            textProductName = view.findViewById(R.id.porduct_name);
            textQuanRai = view.findViewById(R.id.quan_rai);
            textSalesDemandName = view.findViewById(R.id.sales_demand_name);
            textVolume = view.findViewById(R.id.volume);
            textPrice = view.findViewById(R.id.price);
            textIncome = view.findViewById(R.id.income);
            textProfit = view.findViewById(R.id.profit);
            textComment = view.findViewById(R.id.comment);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapterEditListProdcutDetail.MyViewHolder holder, int position) {
        final ArrayGetDataProductPlanCRM data = arrayGetDataProductPlanCRMS.get(position);

        holder.textProductName.setText(data.getproduct_type_name());
        // Each area part falls back to 0 when empty, so an item with only rai "5" reads "5 ไร่ 0
        // งาน 0 ตารางวา".
        String quanRai = "";
        if (data.getquan_rai().length() == 0) {
            quanRai = "0 ไร่";
        } else {
            quanRai = data.getquan_rai() + " " + "ไร่";
        }
        String quanQuar = "";
        if (data.getquan_quar().length() == 0) {
            quanQuar = "0 งาน";
        } else {
            quanQuar = data.getquan_quar() + " " + "งาน";
        }
        String quanSqua = "";
        if (data.getquan_squa().length() == 0) {
            quanSqua = "0 ตารางวา";
        } else {
            quanSqua = data.getquan_squa() + " " + "ตารางวา";
        }
        holder.textQuanRai.setText(quanRai + " " + quanQuar + " " + quanSqua);
        String getMonthSaleName = "";
        String salesDemandStatus = data.getsales_demand_status();
        String monthSales = data.getmonth_sales();
        String yearSales = data.getyear_sales();
        // A month suffix is shown only for status "1" with a real month. An empty month or "-1"
        // means none, and the name is then followed by empty brackets "()".
        if (salesDemandStatus.equals("1") && (monthSales.length() != 0 && !monthSales.equals("-1"))) {
            String datemonthName = CustomApplication.datemonthName(monthSales);
            // The year is shifted by 543, so a year of "2023" shows as 2566 after the month name
            // from CustomApplication.datemonthName; yearSales has to parse as an integer here or
            // parseInt throws.
            getMonthSaleName = datemonthName + (" " + (Integer.parseInt(yearSales) + 543));
        } else {
            getMonthSaleName = "";
        }
        holder.textSalesDemandName.setText(data.getsales_demand_name() + " " + "(" + getMonthSaleName + ")");
        // Missing values show "-" but keep their unit label, as in "- ตัน"; the same pattern
        // repeats for price, income and profit in บาท.
        if (data.getvolume().length() != 0) {
            holder.textVolume.setText(data.getvolume() + " " + "ตัน");
        } else {
            holder.textVolume.setText("-" + " " + "ตัน");
        }
        if (data.getprice().length() != 0) {
            holder.textPrice.setText(data.getprice() + " " + "บาท");
        } else {
            holder.textPrice.setText("-" + " " + "บาท");
        }
        if (data.getincome().length() != 0) {
            holder.textIncome.setText(data.getincome() + " " + "บาท");
        } else {
            holder.textIncome.setText("-" + " " + "บาท");
        }
        if (data.getprofit().length() != 0) {
            holder.textProfit.setText(data.getprofit() + " " + "บาท");
        } else {
            holder.textProfit.setText("-" + " " + "บาท");
        }
        // An empty comment shows a single "-" with no unit.
        if (data.getcomment().length() != 0) {
            holder.textComment.setText(data.getcomment());
        } else {
            holder.textComment.setText("-");
        }

    }

    @NonNull
    @Override
    public MyAdapterEditListProdcutDetail.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_product_crm, null);
        return new MyViewHolder(v);
    }

    public MyAdapterEditListProdcutDetail(Context context, ArrayList<ArrayGetDataProductPlanCRM> arrayGetDataProductPlanCRMS) {
        this.context = context;
        this.arrayGetDataProductPlanCRMS = arrayGetDataProductPlanCRMS;
    }

    @Override
    public int getItemCount() {
        return arrayGetDataProductPlanCRMS.size();
    }

}
