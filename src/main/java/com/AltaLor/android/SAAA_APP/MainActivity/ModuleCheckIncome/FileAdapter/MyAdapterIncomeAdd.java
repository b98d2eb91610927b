/*
 * Binds the rows of an added-income list. Each DataValueAddIncomePIS item becomes one
 * list_value_income_add row. The row's title joins the item's label with a bracketed month name
 * and year. Its point and baht amounts are parsed from text and printed with two decimals, and its
 * unit label is copied unchanged. The list given to the constructor is kept by reference and read
 * on each bind and each count. MyAdapterIncomePIS creates a fresh instance of this adapter every
 * time it binds a parent card.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueAddIncomePIS;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

// ========== [Adapter Recycle ใส่ข้อมูลรายการเงินได้] ==========
public class MyAdapterIncomeAdd extends RecyclerView.Adapter<MyAdapterIncomeAdd.MyViewHolder> {
    // กำหนดตัวแปร เก็บข้อมูล
    private Context context; //คอนเท็ก
    /**
     * Raw list that onBindViewHolder reads with a cast to DataValueAddIncomePIS. The constructor
     * accepts only ArrayList<DataValueAddIncomePIS>, which keeps that cast valid.
     */
    ArrayList arrayValueAddIncomes;
    // Decemiral เลขทศนิยม
    private DecimalFormat formater = new DecimalFormat("###,###,###,##0.00");

    // ----- [Class สร้าง TextView variable] -----
    public static class  MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the four row views once per inflated row, so each bind only writes text to
         * them.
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
        // Inflates with the parent but with attachToRoot false, because RecyclerView attaches rows
        // itself while the parent still supplies the layout params.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_value_income_add, viewGroup, false);
        return new MyViewHolder(v);
    }

    // ใส่ข้อมูลรายการเงินได้
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // ดึงข้อมูล รายการเงินได้ ตามตำแหน่ง
        DataValueAddIncomePIS arrayValueAddIncomePIS;
        // The title built next is label + " " + " (month year) ", so two spaces sit between the
        // label and the opening bracket.
        arrayValueAddIncomePIS = (DataValueAddIncomePIS) arrayValueAddIncomes.get(i);

        // ใส่เดือน และ ปี
        String str_month_year = " ("+ CustomApplication.monthThai(arrayValueAddIncomePIS.getpoint_month())+" "+ arrayValueAddIncomePIS.getpoint_year() +") ";
        // ใส่ข้อความหัวข้อ
        holder.TextTitleValueUnit.setText(arrayValueAddIncomePIS.gettext_title_value_unit()+" "+str_month_year);

        // กำหนด ค่าแต้ม
        double db_point_received = 0.00;
        // A null or non-numeric string makes parseDouble throw. The catch leaves 0.00 in place, so
        // the row shows "0.00" and the bind does not fail.
        try {
            db_point_received = Double.parseDouble(arrayValueAddIncomePIS.getpoint_received()); // แปลง เป็นตัวเลข
        } catch (Exception e) {
            e.printStackTrace();
        }

        // กำหนด ค่าบาท
        double db_pay = 0.00;
        try {
            db_pay = Double.parseDouble(arrayValueAddIncomePIS.getpay()); // แปลง เป็นตัวเลข
        } catch (Exception e) {
            e.printStackTrace();
        }

        // กำหนดค่า แสดง
        holder.ValuePoint.setText(String.valueOf(formater.format(db_point_received))); // ค่าแต้ม
        // The pattern groups thousands and always prints two decimals, so 1234.5 becomes 1,234.50
        // and 0 becomes 0.00. The separators follow the default locale.
        holder.ValuePay.setText(String.valueOf(formater.format(db_pay))); // ค่าบาท

        // ข้อความ แต้ม/บาท
        holder.textUnitPoint.setText(arrayValueAddIncomePIS.getunit_point());
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it appear only after
     * this adapter is notified.
     */
    public MyAdapterIncomeAdd(Context context, ArrayList<DataValueAddIncomePIS> arrayValueAddIncomePISIncomes){
        super();
        // ใส่ค่าข้อมูล และ ค่าตั้งต้น เข้าสู่ตัวแปร
        this.context=context;
        this.arrayValueAddIncomes=arrayValueAddIncomePISIncomes;
    }

    /**
     * The row count is the size of the stored list, so an empty list shows no rows and never
     * reaches onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        // คืนค่า ข้อมูล ข้อมูล Array ทั้งหมด
        return arrayValueAddIncomes.size();
    }
}
