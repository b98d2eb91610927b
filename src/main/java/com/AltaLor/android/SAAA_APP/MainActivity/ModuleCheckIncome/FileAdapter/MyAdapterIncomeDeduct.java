/*
 * Binds deduction entries: each DataValueDeductIncomePIS becomes one list_value_income_deduct row.
 * The row's title is the item's label plus a bracketed month name and year. Its point and baht
 * amounts are parsed from strings and shown with two decimals, and its unit label is copied as is.
 * The formatter is created in the constructor and the list is kept by reference.
 * MyAdapterIncomePIS builds a new instance for each parent card it binds.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueDeductIncomePIS;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

// ========== [Adapter Recycle ใส่ข้อมูลรายการเงินหัก] ==========
public class MyAdapterIncomeDeduct extends RecyclerView.Adapter<MyAdapterIncomeDeduct.MyViewHolder> {
    // กำหนดตัวแปร เก็บข้อมูล
    private Context context; //คอนเท็ก
    /**
     * Raw list that onBindViewHolder casts to DataValueDeductIncomePIS. The constructor's
     * parameter type is what keeps that cast valid.
     */
    ArrayList arrayValueDeductIncomes;
    // Decemiral เลขทศนิยม
    private DecimalFormat formater;

    // ----- [Class สร้าง TextView variable] -----
    public static class  MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same four view ids as the add row, each looked up once per inflated row.
         */
        public TextView TextTitleValueUnit;
        public TextView ValuePoint;
        public TextView ValuePay;
        public TextView textUnitPoint;
        public MyViewHolder(View itemView) {
            super(itemView);
            TextTitleValueUnit = itemView.findViewById(R.id.text_title_value_unit);
            ValuePoint = itemView.findViewById(R.id.value_point);
            ValuePay = itemView.findViewById(R.id.value_pay);
            textUnitPoint = itemView.findViewById(R.id.unit_point);
        }
    }

    // ----- [ดึง List_view] -----
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_value_income_deduct, viewGroup, false);
        // Each inflated row gets its own holder, and RecyclerView reuses that holder for later
        // positions.
        return new MyViewHolder(v);
    }

    // ใส่ข้อมูลรายการเงินหัก
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // ดึงข้อมูล รายการเงินหัก ตามตำแหน่ง
        DataValueDeductIncomePIS arrayValueDeductIncomePIS;
        // The title that follows reads label, a space, then " (month year) ", so the bracket is
        // preceded by two spaces.
        arrayValueDeductIncomePIS = (DataValueDeductIncomePIS) arrayValueDeductIncomes.get(i);

        // ใส่เดือน และ ปี
        String str_month_year = " ("+ CustomApplication.monthThai(arrayValueDeductIncomePIS.getpoint_month())+" "+ arrayValueDeductIncomePIS.getpoint_year() +") ";
        // ใส่ข้อความหัวข้อ
        holder.TextTitleValueUnit.setText(arrayValueDeductIncomePIS.gettext_title_value_unit()+" "+str_month_year);

        // กำหนด ค่าแต้ม
        double db_point_received = 0.00;
        // If the point text is null or not a number, parseDouble throws and db_point_received
        // keeps 0.00.
        try {
            db_point_received = Double.parseDouble(arrayValueDeductIncomePIS.getpoint_received()); // แปลง เป็นตัวเลข
        } catch (Exception e) {
            e.printStackTrace();
        }

        // กำหนด ค่าบาท
        double db_pay = 0.00;
        try {
            // The pay text is handled the same way: any parse failure leaves 0.00 and prints a
            // stack trace.
            db_pay = Double.parseDouble(arrayValueDeductIncomePIS.getpay()); // แปลง เป็นตัวเลข
        } catch (Exception e) {
            e.printStackTrace();
        }

        // กำหนดค่า แสดง
        holder.ValuePoint.setText(String.valueOf(formater.format(db_point_received))); // ค่าแต้ม
        // For example, a pay string of "2500" parses to 2500.0 and shows as 2,500.00, while an
        // unparsable one shows 0.00.
        holder.ValuePay.setText(String.valueOf(formater.format(db_pay))); // ค่าบาท

        // ข้อความ แต้ม/บาท
        holder.textUnitPoint.setText(arrayValueDeductIncomePIS.getunit_point());
    }

    /**
     * Stores the list by reference and builds the formatter here, so binding depends on this
     * constructor having run.
     */
    public MyAdapterIncomeDeduct(Context context, ArrayList<DataValueDeductIncomePIS> arrayValueDeductIncomePISIncomes){
        super();
        // ใส่ค่าข้อมูล และ ค่าตั้งต้น เข้าสู่ตัวแปร
        this.context=context;
        this.arrayValueDeductIncomes =arrayValueDeductIncomePISIncomes;

        // ค่าทศนิยม
        formater = new DecimalFormat("###,###,###,##0.00");
    }

    /**
     * One row per stored item, so an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        // คืนค่า ข้อมูล ข้อมูล Array ทั้งหมด
        return arrayValueDeductIncomes.size();
    }
}
