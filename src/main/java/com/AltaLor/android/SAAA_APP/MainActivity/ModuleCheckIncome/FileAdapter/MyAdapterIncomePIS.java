/*
 * Binds one summary card per DataValueHeadIncomePIS. Each card shows the type name, month and
 * year, a total coloured by type, an optional alert, point, rate and max settings, added and
 * deducted totals, and two nested lists of detail rows. On every bind, setListing resets the
 * card's two inner RecyclerViews. They then get new MyAdapterIncomeAdd and MyAdapterIncomeDeduct
 * instances built from the head item's own lists, so a recycled card does not show the previous
 * item's rows. String flags on the item ("deduct", "hide", "show") decide which sections appear.
 * Each flag check sets both outcomes because holders are reused.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileAdapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray.DataValueHeadIncomePIS;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

// ========== [Adapter Recycle ใส่ข้อมูลรายได้] ==========
public class MyAdapterIncomePIS extends RecyclerView.Adapter<MyAdapterIncomePIS.MyViewHolder> {
    /**
     * Used to look up colours and to build each inner list's LinearLayoutManager and child
     * adapters.
     */
    private Context context;
    /**
     * Head items, held by reference, each carrying its own add and deduct detail lists.
     */
    private ArrayList<DataValueHeadIncomePIS> arrayValueHeadIncomes;
    // Decemiral เลขทศนิยม
    private DecimalFormat formater;

    // ----- [Class สร้าง TextView variable] -----
    public static class  MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTypeName;
        public TextView textYearMonth;
        public LinearLayout LayoutHead;
        // สรุปยอด ซ้ายคือชื่อ เช่น เงินได้ ขวาคือยอดรวม
        public TextView textTitleTotal;
        public TextView textSumPay;
        public TextView textUnitRateTotal;
        // ---------- [ แจ้งเตือม ] ----------
        public TextView textAlert;
        // ----- [ เปอร์เซ็น ] -----
        public TextView textTitlePoint;
        public TextView textTitleRate;
        public TextView textTitleMax;
        public TextView textSumValueAdd;
        public TextView textSumValueDeduct;

        // ----- [ Config เรท เปอร์เซ็น] -----
        public LinearLayout layoutPoint;
        public LinearLayout layoutRate;
        public LinearLayout layoutMax;
        // เปอร์เซ็น
        public TextView textPointConfig; //ค่าเปอร์เซ็น
        public TextView textUnitPoint; // ข้อความ เปอร์เซ็น
        public TextView textRateConfig; // ค่าบาท
        public TextView textUnitRate; // ข้อความ บาท
        public TextView textMaxConfig; // ค่ามากสุด
        public TextView textUnitRate2; // ข้อความ บาท

        // ----- [ยอดรวม คำนวนเงินได้สุทธิ] -----
        // เงินได้ (ก)
        public TextView textsumAddPoint;
        public TextView textUnitPoint2;
        public TextView textsumAdd;
        public TextView textUnitRate3;
        // เงินหัก
        public TextView textsumDeductPoint;
        public TextView textUnitPoint3;
        public TextView textsumDeduct;
        public TextView textUnitRate4;

        // ----- [ข้อมูล เงินได้ ,  เงินหัก] -----
        public LinearLayout LayoutAdd;
        public TextView textNoValueAdd;
        /**
         * Inner list of added-income rows. Its layout manager and adapter are replaced on every
         * bind.
         */
        public RecyclerView listAdd;
        /**
         * The adapter most recently attached to listAdd, replaced on each bind.
         */
        public MyAdapterIncomeAdd myAdapterIncomeAdd;

        public LinearLayout LayoutDeduct;
        public TextView textValueDeduct;
        /**
         * Inner list of deduction rows, reset and re-adapted on every bind just like listAdd.
         */
        public RecyclerView listDeduct;
        public MyAdapterIncomeDeduct myAdapterIncomeDeduct;

        /**
         * Every lookup happens once per inflated card, and later binds only write to these views.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            LayoutHead = itemView.findViewById(R.id.layout_head); // ตัวหัว
            textTypeName = itemView.findViewById(R.id.type_name);
            textYearMonth = itemView.findViewById(R.id.year_month);
            // สรุปยอด ซ้ายคือชื่อ เช่น เงินได้ ขวาคือยอดรวม
            textTitleTotal = itemView.findViewById(R.id.textTitleTotal);
            textSumPay = itemView.findViewById(R.id.sumPay);
            textUnitRateTotal = itemView.findViewById(R.id.unit_rate_total);

            // ---------- [ แจ้งเตือม ] ----------
            textAlert = itemView.findViewById(R.id.textAlert);

            // ----- [ เปอร์เซ็น ] -----
            textTitlePoint = itemView.findViewById(R.id.text_title_point);
            textTitleRate = itemView.findViewById(R.id.text_title_rate);
            textTitleMax = itemView.findViewById(R.id.text_title_max);

            textSumValueAdd = itemView.findViewById(R.id.text_sum_value_add);
            textSumValueDeduct = itemView.findViewById(R.id.text_sum_value_deduct);

            // ----- [ Config เรท เปอร์เซ็น] -----
            // เปอร์เซ็น
            textPointConfig = itemView.findViewById(R.id.point_config);
            textUnitPoint = itemView.findViewById(R.id.unit_point);
            textRateConfig = itemView.findViewById(R.id.rate_config);
            textUnitRate = itemView.findViewById(R.id.unit_rate);
            textMaxConfig = itemView.findViewById(R.id.max_config);
            textUnitRate2 = itemView.findViewById(R.id.unit_rate2);

            layoutPoint = itemView.findViewById(R.id.layout_point);
            layoutRate = itemView.findViewById(R.id.layout_rate);
            layoutMax = itemView.findViewById(R.id.layout_max);

            // ----- [ยอดรวม คำนวนเงินได้สุทธิ] -----
            // เงินได้ (ก)
            textsumAddPoint = itemView.findViewById(R.id.sumAddPoint);
            textUnitPoint2 = itemView.findViewById(R.id.unit_point2);
            textsumAdd = itemView.findViewById(R.id.sumAdd);
            textUnitRate3 = itemView.findViewById(R.id.unit_rate3);
            // เงินหัก
            textsumDeductPoint = itemView.findViewById(R.id.sumDeductPoint);
            textUnitPoint3 = itemView.findViewById(R.id.unit_point3);
            textsumDeduct = itemView.findViewById(R.id.sumDeduct);
            textUnitRate4 = itemView.findViewById(R.id.unit_rate4);

            // ----- [ข้อมูล เงินได้ ,  เงินหัก] -----
            // เงินได้
            textNoValueAdd = itemView.findViewById(R.id.text_no_value_add); // ไม่พบข้อมูล
            listAdd = itemView.findViewById(R.id.list_add); // View
            LayoutAdd = itemView.findViewById(R.id.layout_add); // View

            // เงินหัก
            textValueDeduct = itemView.findViewById(R.id.text_no_value_deduct); // ไม่พบข้อมูล
            listDeduct = itemView.findViewById(R.id.list_deduct); // View
            LayoutDeduct = itemView.findViewById(R.id.layout_deduct); // View
        }
    }

    // ----- [ดึง List_view] -----
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_income_pis, viewGroup, false);
        return new MyViewHolder(v);
    }

    // ใส่ข้อมูลรายได้
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // ดึงข้อมูล หัว รายการรายได้ ตามตำแหน่ง
        DataValueHeadIncomePIS arrayHeadIncomePIS;
        // RecyclerView passes a position within the list size. Each visibility switch below sets
        // both branches, so state from a recycled card is overwritten.
        arrayHeadIncomePIS = arrayValueHeadIncomes.get(i);
        // ใส่ค่า ข้อมูล หัว รายการ รายได้
        holder.textTypeName.setText(arrayHeadIncomePIS.gettype_name_th());
        // ปี เดือน
        String str_month = CustomApplication.monthThai(arrayHeadIncomePIS.getsalary_month());
        // The month label from CustomApplication.monthThai and the year are separated by one
        // space.
        holder.textYearMonth.setText(str_month+" "+arrayHeadIncomePIS.getsalary_year());

        // สรุปยอด ข้อความ ซ้ายคือ เช่น รายได้ ขวาคือยอดเงิน
        holder.textTitleTotal.setText(arrayHeadIncomePIS.gettextTitleTotal());
        // ยอดเงิน
        holder.textSumPay.setText(formater.format(arrayHeadIncomePIS.getsumPay()));
        // เงินหัก เป็น สีแดง , นอกนั้น เป็น สีหลัก
        if (arrayHeadIncomePIS.gettype_config().equals("deduct")) { //หัก
            // The check is case-sensitive, so only "deduct" turns the total red. Any other type,
            // including "Deduct" or "add", uses colorPrimary.
            holder.textSumPay.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.textSumPay.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // ข้อความ หน่วย เงินบาท รวม
        holder.textUnitRateTotal.setText(arrayHeadIncomePIS.getunit_rate());

        // ---------- [ แจ้งเตือม ] ----------
        // แสดงข้อความ แจ้งเตือน เมื่อมีข้อความ
        if (arrayHeadIncomePIS.gettextAlert().length()!=0) {
            // Any non-empty alert text, even a single space, makes the alert visible.
            holder.textAlert.setVisibility(View.VISIBLE);
            holder.textAlert.setText(arrayHeadIncomePIS.gettextAlert());
        } else {
            // GONE rather than INVISIBLE, so a card without an alert takes no space for it.
            holder.textAlert.setVisibility(View.GONE);
        }

        // ----- [เปอร์เซ็น ,  Max] -----
        if (arrayHeadIncomePIS.gethideMax().equals("hide")) {
            // Only the exact value "hide" collapses the max row, and any other value shows it
            // again.
            holder.layoutMax.setVisibility(View.GONE);
        } else {
            holder.layoutMax.setVisibility(View.VISIBLE);
        }
        // ซ่อน หรือ แสดง layout เปอร์เซ็น
        if (arrayHeadIncomePIS.gethidePoint().equals("hide")) {
            // The point row follows the same rule through its own flag. This method never changes
            // layoutRate's visibility.
            holder.layoutPoint.setVisibility(View.GONE);
        } else {
            holder.layoutPoint.setVisibility(View.VISIBLE);
        }
        // ข้อความ PT / RATE / MAX
        holder.textTitlePoint.setText(arrayHeadIncomePIS.gettext_title_point());
        holder.textTitleRate.setText(arrayHeadIncomePIS.gettext_title_rate());
        holder.textTitleMax.setText(arrayHeadIncomePIS.gettext_title_max());

        // ค่า % กำหนดเปอร์เซ็น
        double db_point_config = 0.00;
        try {
            // If the point text is null or non-numeric, the catch keeps 0.00 and the field shows
            // "0.00".
            db_point_config = Double.parseDouble(arrayHeadIncomePIS.getpoint_config());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textPointConfig.setText(String.valueOf(formater.format(db_point_config)));

        // ค่า / กำหนด เรท บาท
        double db_rate_config = 0.00;
        try {
            db_rate_config = Double.parseDouble(arrayHeadIncomePIS.getrate_config());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a rate config of "15000" shows as 15,000.00 and a point config of "3" shows
        // as 3.00.
        holder.textRateConfig.setText(String.valueOf(formater.format(db_rate_config)));

        //ค่า / กำหนด Max
        double db_max_config = 0.00;
        try {
            // The max value follows the same rule, and 0.00 is shown when parsing fails.
            db_max_config = Double.parseDouble(arrayHeadIncomePIS.getmax_config());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textMaxConfig.setText(String.valueOf(formater.format(db_max_config)));

        // ข้อความ เปอร์เซ็น
        holder.textUnitPoint.setText(arrayHeadIncomePIS.getunit_point());
        // ข้อความ บาท
        holder.textUnitRate.setText(arrayHeadIncomePIS.getunit_rate());
        // ข้อความ บาท
        holder.textUnitRate2.setText(arrayHeadIncomePIS.getunit_rate());

        // ---------- [ ยอดเงินรวม คำนวนเงินได้สุทธิ ] ----------
        // เงินได้ยอดรวม
        holder.textsumAddPoint.setText(formater.format(arrayHeadIncomePIS.getsumAddPoint()));
        // One unit_point text labels every point figure, and one unit_rate text labels every baht
        // figure, including the top total.
        holder.textUnitPoint2.setText(arrayHeadIncomePIS.getunit_point());
        // The totals go straight to DecimalFormat.format without string parsing, so the getters
        // must return Number values. Anything else makes format throw IllegalArgumentException.
        holder.textsumAdd.setText(formater.format(arrayHeadIncomePIS.getsumAdd()));
        holder.textUnitRate3.setText(arrayHeadIncomePIS.getunit_rate());
        // หักยอดรวม
        holder.textsumDeductPoint.setText(formater.format(arrayHeadIncomePIS.getsumDeductPoint()));
        holder.textUnitPoint3.setText(arrayHeadIncomePIS.getunit_point());
        holder.textsumDeduct.setText(formater.format(arrayHeadIncomePIS.getsumDeduct()));
        holder.textUnitRate4.setText(arrayHeadIncomePIS.getunit_rate());

        // ข้อความ รายได้ , หัก
        holder.textSumValueAdd.setText(arrayHeadIncomePIS.gettext_sum_value_add());
        holder.textSumValueDeduct.setText(arrayHeadIncomePIS.gettext_sum_value_deduct());

        // Lisview ----- ----- [ รายการ เงินได้ ] ----- -----
        // กำหนด listview
        setListing(holder, holder.listAdd);
        // กำหนด รายละเอียด
        holder.myAdapterIncomeAdd = new MyAdapterIncomeAdd(context, arrayHeadIncomePIS.getdataValueAddIncomePIS());
        // setListing has just cleared the pool and installed a new layout manager, so this new
        // adapter starts with fresh views rather than ones pooled for the previous item.
        holder.listAdd.setAdapter(holder.myAdapterIncomeAdd);
        // Requests a redraw of the inner list after the adapter swap.
        holder.listAdd.invalidate();

        // Lisview ----- ----- [ รายการ เงินหัก ] ----- -----
        // กำหนด listview
        setListing(holder, holder.listDeduct);
        // กำหนด รายละเอียด
        holder.myAdapterIncomeDeduct = new MyAdapterIncomeDeduct(context, arrayHeadIncomePIS.getdataValueDeductIncomePIS());
        // The deduct list goes through the same reset and then gets a new adapter built from the
        // head item's deduct list.
        holder.listDeduct.setAdapter(holder.myAdapterIncomeDeduct);
        holder.listDeduct.invalidate();

        // ----- [ ข้อความ แสดง ไม่พบข้อมูล ] -----
        if (arrayHeadIncomePIS.gethide_all().equals("show")) {
            // รายได้
            if (arrayHeadIncomePIS.getdataValueAddIncomePIS().size()!=0) {
                // Reached only when hide_all is exactly "show". If there are added rows, the list
                // and its section are shown and the no-data text is hidden.
                holder.listAdd.setVisibility(View.VISIBLE);
                // ไม่พบ รายได้
                holder.textNoValueAdd.setVisibility(View.GONE);
                holder.LayoutAdd.setVisibility(View.VISIBLE);
            } else {
                holder.listAdd.setVisibility(View.GONE);
                // ไม่พบ รายได้
                holder.textNoValueAdd.setVisibility(View.VISIBLE);
                holder.LayoutAdd.setVisibility(View.GONE);
            }
            // หัก
            if (arrayHeadIncomePIS.getdataValueDeductIncomePIS().size()!=0) {
                // The deduct section is decided by the size of its own list, so one section can
                // show while the other is hidden.
                holder.listDeduct.setVisibility(View.VISIBLE);
                // ไม่พบ หัก
                holder.textValueDeduct.setVisibility(View.GONE);
                holder.LayoutDeduct.setVisibility(View.VISIBLE);
            } else {
                holder.listDeduct.setVisibility(View.GONE);
                // ไม่พบ หัก
                holder.textValueDeduct.setVisibility(View.GONE);
                holder.LayoutDeduct.setVisibility(View.GONE);
            }
        } else {
            // Any hide_all value other than "show" collapses both sections. The inner lists still
            // received their adapters above.
            holder.LayoutAdd.setVisibility(View.GONE);
            holder.LayoutDeduct.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the list reference and builds the formatter that all bound cards share.
     */
    public MyAdapterIncomePIS(Context context, ArrayList<DataValueHeadIncomePIS> arrayValueHeadIncomePISIncomes){
        super();
        // ใส่ค่าข้อมูล และ ค่าตั้งต้น เข้าสู่ตัวแปร
        this.context=context;
        this.arrayValueHeadIncomes=arrayValueHeadIncomePISIncomes;

        // ค่าทศนิยม
        formater = new DecimalFormat("###,###,###,##0.00");
    }
    /**
     * Prepares an inner RecyclerView for a new adapter. onBindViewHolder calls it for both lists
     * on every bind, before their adapters are set.
     */
    private void setListing(MyViewHolder holder, RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter the list's own size, which saves
        // layout passes on updates.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list does not take scroll gestures away from
        // the outer list of cards.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen rows bound, in addition to the recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true); // cache
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); // cache

        //RESETTING THE View
        recyclerView.getRecycledViewPool().clear();
        // The pool cleared above drops views left from the previous adapter. A new vertical
        // LinearLayoutManager is created on each call rather than reusing the old one.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its rows when it sits inside the card
        // with wrap_content.
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    /**
     * The card count equals the size of the head list, so an empty list shows no cards.
     */
    @Override
    public int getItemCount() {
        // คืนค่า Array Data ทั้งหมด
        return arrayValueHeadIncomes.size();
    }
}
