/*
 * Lists a customer's product plan entries, one row per entry. Each row shows product type, land
 * area in Thai units, the sales demand with an optional month and year, then volume, price,
 * income, profit and comment. Amounts are shown as given with a unit appended, or with "-" in
 * place of an empty value. The only value parsed is the sales year, which is turned into a number
 * and shifted before display.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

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

public class MyAdapterListProdcutDetail extends RecyclerView.Adapter<MyAdapterListProdcutDetail.MyViewHolder> {

    private Context context;
    /**
     * Plan entries shown in list order, and the source of the item count.
     */
    private ArrayList<ArrayGetDataProductPlanCRM> arrayGetDataProductPlanCRMS;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //กำหนด Model
        ArrayGetDataProductPlanCRM c = arrayGetDataProductPlanCRMS.get(position);
        holder.textProductName.setText(c.getproduct_type_name());

        // Each land unit defaults to zero when empty, so all three parts always appear. For
        // example, rai "5", quar "" and squa "20" give "5 ไร่ 0 งาน 20 ตารางวา".
        String qRai = "0 ไร่";
        if (c.getquan_rai().length() != 0) {
            qRai = c.getquan_rai() + " " + "ไร่";
        }
        String qnQuar = "0 งาน";
        if (c.getquan_quar().length() != 0) {
            qnQuar = c.getquan_quar() + " " + "งาน";
        }
        String qnSqua = "0 ตารางวา";
        if (c.getquan_squa().length() != 0) {
            qnSqua = c.getquan_squa() + " " + "ตารางวา";
        }
        String thai_rai = qRai + " " + qnQuar + " " + qnSqua;
        holder.textQuanRai.setText(thai_rai);

        String sales_date = "";
        // The month and year are added only when the demand status is "1" and the month is present
        // and not "-1". Otherwise the demand name is followed by a trailing space only.
        if (c.getsales_demand_status().equals("1") && c.getmonth_sales().length() != 0 && !c.getmonth_sales().equals("-1")) {
            String month_thai = CustomApplication.datemonthName(c.getmonth_sales());
            String sales_year = c.getyear_sales();
            // year_sales must be an integer string here, since Integer.parseInt throws
            // NumberFormatException otherwise.
            int sales_year_int = Integer.parseInt(sales_year);
            // Buddhist era year
            sales_year_int += 543;
            sales_date = month_thai + " " + sales_year_int;
            sales_date = "(" + sales_date + ")";
        }
        holder.textSalesDemandName.setText(c.getsales_demand_name() + " " + sales_date);

        // An empty amount keeps its unit after a dash, for example "- ตัน" or "- บาท". A non-empty
        // value is shown unformatted.
        if (c.getvolume().length() != 0) {
            holder.textVolume.setText(c.getvolume() + " " + "ตัน");
        } else {
            holder.textVolume.setText("- ตัน");
        }
        if (c.getprice().length() != 0) {
            holder.textPrice.setText(c.getprice() + " " + "บาท");
        } else {
            holder.textPrice.setText("- บาท");
        }
        if (c.getincome().length() != 0) {
            holder.textIncome.setText(c.getincome() + " " + "บาท");
        } else {
            holder.textIncome.setText("- บาท");
        }
        if (c.getprofit().length() != 0) {
            holder.textProfit.setText(c.getprofit() + " " + "บาท");
        } else {
            holder.textProfit.setText("- บาท");
        }
        // An empty comment shows "-". Any other text is shown as stored.
        if (c.getcomment().length() != 0) {
            holder.textComment.setText(c.getcomment());
        } else {
            holder.textComment.setText("-");
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_product_crm, parent, false);
        return new MyViewHolder(view);
    }

    public MyAdapterListProdcutDetail(Context context, ArrayList<ArrayGetDataProductPlanCRM> arrayGetDataProductPlanCRMS) {
        this.context = context;
        this.arrayGetDataProductPlanCRMS = arrayGetDataProductPlanCRMS;
    }

    /**
     * Holds the eight text views of one plan row, looked up once when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProductName;
        public TextView textQuanRai;
        public TextView textSalesDemandName;
        public TextView textVolume;
        public TextView textPrice;
        public TextView textIncome;
        public TextView textProfit;
        public TextView textComment;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textProductName = itemView.findViewById(R.id.porduct_name);
            textQuanRai = itemView.findViewById(R.id.quan_rai);
            textSalesDemandName = itemView.findViewById(R.id.sales_demand_name);
            textVolume = itemView.findViewById(R.id.volume);
            textPrice = itemView.findViewById(R.id.price);
            textIncome = itemView.findViewById(R.id.income);
            textProfit = itemView.findViewById(R.id.profit);
            textComment = itemView.findViewById(R.id.comment);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the constructor's list live.
        return arrayGetDataProductPlanCRMS.size();
    }
}
