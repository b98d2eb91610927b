/*
 * Binds investment and asset entries: each DataValueIncomeAsset in the constructor's list fills
 * one list_data_income_asset row. The month goes through CustomApplication.monthThai and is joined
 * to the year with a space. Every other getter value is put into its TextView unchanged, with no
 * parsing or number formatting. The list is held by reference and read on each bind and each
 * count, so the caller must notify this adapter after changing it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileAdapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueIncomeAsset;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

// ========== [Adapter Recycle ใส่ข้อมูลทรัพย์สิน - ลงทุนต่าง ๆ] ==========
public class MyAdapterIncomeAsset extends RecyclerView.Adapter<MyAdapterIncomeAsset.MyViewHolder> {
    private Context context;
    /**
     * The list is typed, so onBindViewHolder needs no cast. It is the same object the caller
     * passed in.
     */
    private ArrayList<DataValueIncomeAsset> arrayValueIncomes;

    // ----- [Class สร้าง TextView variable] -----
    public static class  MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * One text view per column of the asset row, looked up once when the row is inflated.
         */
        public TextView textTypeAsset;
        public TextView textYearMonth;
        public TextView textDescription;
        public TextView textFirstPayment;
        public TextView textFinalPayment;
        public TextView textInstalment;
        public TextView textAmountPerTime;
        public TextView textAccruedOnstallments;
        public MyViewHolder(View itemView) {
            super(itemView);
            textTypeAsset = itemView.findViewById(R.id.type_asset);
            textYearMonth = itemView.findViewById(R.id.year_month);
            textDescription = itemView.findViewById(R.id.description);
            textFirstPayment = itemView.findViewById(R.id.first_payment);
            textFinalPayment = itemView.findViewById(R.id.final_payment);
            textInstalment = itemView.findViewById(R.id.instalment);
            textAmountPerTime = itemView.findViewById(R.id.amount_per_time);
            textAccruedOnstallments = itemView.findViewById(R.id.accrued_installments);
        }
    }

    // ----- [ดึง List_view] -----
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_income_asset, viewGroup, false);
        return new MyViewHolder(v);
    }

    /**
     * RequiresApi only tells lint that callers need API level 24 or higher. It adds no check at
     * runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // ดึงข้อมูล รายการทรัพย์สิน ตามตำแหน่ง
        DataValueIncomeAsset arrayIncomeAsset;
        // RecyclerView passes positions from 0 to getItemCount()-1, so this get stays in range as
        // long as changes to the list are matched by adapter notifications.
        arrayIncomeAsset = arrayValueIncomes.get(i);
        // ใส่ค่า ข้อมูล แต่ละรายการ รายได้ ทรัพย์สิน - ลงทุนต่าง ๆ
        holder.textTypeAsset.setText(arrayIncomeAsset.gettype_asset());
        // ปี เดือน
        String str_month = CustomApplication.monthThai(arrayIncomeAsset.getmonth());
        // The month label and the year are joined by one space, and the year is printed exactly as
        // the getter returns it.
        holder.textYearMonth.setText(str_month +" "+arrayIncomeAsset.getyear());
        // รายละเอียด
        holder.textDescription.setText(arrayIncomeAsset.getdescription());
        // เริ่มต้น งวดที่
        holder.textFirstPayment.setText(arrayIncomeAsset.getfirst_payment());
        // สิ้นสุด งวดที่
        holder.textFinalPayment.setText(arrayIncomeAsset.getfinal_payment());
        // งวด
        holder.textInstalment.setText(arrayIncomeAsset.getinstalmentt());
        // จำนวนเงิน / ครั้ง
        holder.textAmountPerTime.setText(arrayIncomeAsset.getamount_per_time());
        // ค่างวดสะสม/บาท
        holder.textAccruedOnstallments.setText(arrayIncomeAsset.getaccrued_installments());
    }

    /**
     * Keeps the list reference, so items appended later appear only after notifyDataSetChanged or
     * a similar call.
     */
    public MyAdapterIncomeAsset(Context context, ArrayList<DataValueIncomeAsset> arrayValueAssertInvests){
        super();
        this.context=context; // ใส่ค่า coitext
        this.arrayValueIncomes =arrayValueAssertInvests; // ใส่ค่า Array data
    }

    /**
     * An empty list gives zero rows, and then no bind happens at all.
     */
    @Override
    public int getItemCount() {
        return arrayValueIncomes.size(); // คืนค่า ข้อมูล ข้อมูล Array ทั้งหมด
    }
}
