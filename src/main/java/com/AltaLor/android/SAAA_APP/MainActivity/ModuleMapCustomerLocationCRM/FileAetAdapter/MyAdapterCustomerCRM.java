/*
 * Binds each CRM customer record to one map-list row. The row shows a numbered name with a Thai
 * title, the reference id and address, one phone number, group and size names, sapling and wood
 * summaries, a nested fuel list and a nested list of extra addresses. onBindViewHolder fills the
 * header and resolves group and size codes against the lookup lists given to the constructor, then
 * calls setAddress for the portfolio and address sections. setAddress builds a new
 * MyAdapterFuelCRM, and a new MyAdapterCustomerAddress when addresses exist, every time a row is
 * bound, so the nested lists always follow the current record. The call button dials the number
 * the row is showing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerSize;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCustomerCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArraySaplingCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayWoodCRM;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdapterCustomerCRM extends RecyclerView.Adapter<MyAdapterCustomerCRM.MyViewHolder> {

    /**
     * Rows to display, in list order. Position p shows element p with the label number p + 1.
     */
    private ArrayList<ArrayCustomerCRM> ArrayCustomerCRMs;
    private Context context;
    /**
     * Lookup tables matched by id against each customer's group and size codes. setAddress also
     * hands these two lists and the basis types to every nested address adapter it creates.
     */
    private ArrayList<DataCustomerGroup> ArrayCusGroup;
    private ArrayList<DataCustomerSize> ArrayCusSize;
    private ArrayList<DataBasisType> ArrayBasisType;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //กำหนด Model
        ArrayCustomerCRM c = ArrayCustomerCRMs.get(position);

        // The login preferences are read into the holder on every bind, with the user id and token
        // defaulting to empty strings when absent.
        holder.sp = context.getSharedPreferences("LoginPreferences", context.MODE_PRIVATE);
        holder.UserID = holder.sp.getString("USERID", "");
        holder.TOKEN = holder.sp.getString("TOKEN", "");

        // The label number is one-based, so position 0 shows as 1.
        int num = position + 1;
        // The title defaults to the generic honorific คุณ. Codes "1", "2" and "4" select fixed
        // titles, and any other code, such as "3", keeps the default.
        String pre = "คุณ";
        if (c.getcustomer_prename().equals("1")) {
            pre = "นาย";
        } else if (c.getcustomer_prename().equals("2")) {
            pre = "นาง";
        } else if (c.getcustomer_prename().equals("4")) {
            pre = "นางสาว";
        } else if (c.getcustomer_prename().equals("")) {
            pre = "คุณ";
        }

        // The title and first name are joined with no space. For example, position 2 with code
        // "4", name "A" and surname "B" shows "3.นางสาวA B".
        holder.textName.setText(num + "." + pre + c.getcustomer_name() + " " + c.getcustomer_surname());
        holder.textID.setText(c.getrefer_customer_id());
        holder.textAddress.setText(c.gettext_address());
        // The home number takes precedence over the mobile. When both are empty the row shows "-",
        // which the call button treats as no number.
        String tel = "";
        if (!c.getcustomer_tel().equals("") && c.getcustomer_tel().length() != 0) {
            tel = c.getcustomer_tel();
        } else if (!c.getcustomer_mobile().equals("") && c.getcustomer_mobile().length() != 0) {
            tel = c.getcustomer_mobile();
        } else {
            tel = "-";
        }
        holder.textTel.setText(tel);

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read back from the displayed text rather than the record, so it
                // matches what the row currently shows. A "-" or empty value raises a warning
                // toast instead of dialing.
                String tel_hold = holder.textTel.getText().toString();
                if (tel_hold.equals("-") || tel_hold.equals("") || tel_hold.length() == 0) {
                    TastyToast.makeText(context, "ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel_hold));
                    v.getContext().startActivity(intent);
                }
            }
        });
        //Customer group
        holder.textGroup.setText("-");
        // The group text is reset to "-" before the search, so a recycled row never keeps another
        // customer's group. The loop scans every entry without stopping, so with duplicate ids the
        // last match wins.
        for (int x = 0; x < ArrayCusGroup.size(); x++) {
            DataCustomerGroup g = ArrayCusGroup.get(x);
            if (g.getId().equals(c.getcustomer_group())) {
                holder.textGroup.setText(g.getName());
            }
        }

        //Customer Size
        holder.textSize.setText("-");
        // Same reset-then-scan rule as the group: no match leaves "-", and the last matching size
        // id wins.
        for (int x = 0; x < ArrayCusSize.size(); x++) {
            DataCustomerSize s = ArrayCusSize.get(x);
            if (s.getId().equals(c.getcustomer_size())) {
                holder.textSize.setText(s.getName());
            }
        }
        // The portfolio and address sections are filled only after the header fields are set.
        setAddress(holder, c, pre);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_customer_adapter_map, parent, false);
        return new MyViewHolder(view);
    }

    public MyAdapterCustomerCRM(ArrayList<ArrayCustomerCRM> ArrayCustomerCRMs, Context context, ArrayList<DataCustomerGroup> ArrayCusGroup, ArrayList<DataCustomerSize> ArrayCusSize, ArrayList<DataBasisType> ArrayBasisType) {
        this.context = context;
        this.ArrayCustomerCRMs = ArrayCustomerCRMs;
        this.ArrayCusGroup = ArrayCusGroup;
        this.ArrayCusSize = ArrayCusSize;
        this.ArrayBasisType = ArrayBasisType;
    }

    /**
     * Looks up every row view once, when the holder is created. The holder also carries the nested
     * adapters and login values, which each bind overwrites.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public TextView textID;
        public TextView textGroup;
        public TextView textSize;
        public TextView textAddress;
        public TextView textTel;
        public TextView textNotplan;

        public RecyclerView listAddress;

        public TextView textMaxDateSapling;
        public TextView textValueDateSapling;
        public TextView textMaxMonthSapling;
        public TextView textalueMonthSapling;

        public TextView textMaxDateWood;
        public TextView textValueDateWood;
        public TextView textMaxMonthWood;
        public TextView textValueMonthWood;

        public RecyclerView listPortforlio;

        public MaterialRippleLayout call;

        public ProgressBar progressBar;

        public MyAdapterCustomerAddress myAdapterCustomerAddress;
        public MyAdapterFuelCRM myAdapterFuelCRM;

        public String UserID;
        public String TOKEN;
        public SharedPreferences sp;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textName = itemView.findViewById(R.id.name);
            textID = itemView.findViewById(R.id.id);
            textGroup = itemView.findViewById(R.id.group);
            textSize = itemView.findViewById(R.id.size);
            textAddress = itemView.findViewById(R.id.address);
            textTel = itemView.findViewById(R.id.tel);
            textNotplan = itemView.findViewById(R.id.notplan);

            call = itemView.findViewById(R.id.call);

            progressBar = itemView.findViewById(R.id.progressBar1);
            // The progress bar starts hidden for every new row.
            progressBar.setVisibility(View.GONE);

            //Port Wood
            textMaxDateWood = itemView.findViewById(R.id.max_date_wood);
            textValueDateWood = itemView.findViewById(R.id.value_date_wood);
            textMaxMonthWood = itemView.findViewById(R.id.max_month_wood);
            textValueMonthWood = itemView.findViewById(R.id.value_month_wood);

            //Port Sapling
            textMaxDateSapling = itemView.findViewById(R.id.max_date_sapling);
            textValueDateSapling = itemView.findViewById(R.id.value_date_sapling);
            textMaxMonthSapling = itemView.findViewById(R.id.max_month_sapling);
            textalueMonthSapling = itemView.findViewById(R.id.value_month_sapling);

            //Port Fuel
            listPortforlio = itemView.findViewById(R.id.list_fuel);
            // Both nested lists get the same setup: default animations, a fixed size, nested
            // scrolling off so they move with the outer list, and a cache of 20 item views.
            listPortforlio.setItemAnimator(new DefaultItemAnimator());
            listPortforlio.setHasFixedSize(true);
            listPortforlio.setNestedScrollingEnabled(false);
            listPortforlio.setItemViewCacheSize(20);
            listPortforlio.setDrawingCacheEnabled(true);
            listPortforlio.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            //Additional address
            //List
            listAddress = itemView.findViewById(R.id.list_address);
            listAddress.setItemAnimator(new DefaultItemAnimator());
            listAddress.setHasFixedSize(true);
            listAddress.setNestedScrollingEnabled(false);
            listAddress.setItemViewCacheSize(20);
            listAddress.setDrawingCacheEnabled(true);
            listAddress.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the constructor's list, so any change to that list needs a
        // matching RecyclerView notify call.
        return ArrayCustomerCRMs.size();
    }

    /**
     * Fills the sapling and wood summaries from the first entry of each list, then attaches the
     * fuel and extra-address lists. Every field is set in every branch, so recycled rows show no
     * stale values.
     */
    private void setAddress(MyViewHolder holder, ArrayCustomerCRM customerCRM, String pre) {
        //---Main Portfolio
        //--Sapling
        if (customerCRM.getarraySaplingCRMs().size() != 0) {
            // Only the first sapling entry is shown. An empty list sets all four sapling fields to
            // "-".
            ArraySaplingCRM arraySaplingCRM = customerCRM.getarraySaplingCRMs().get(0);
            String max_date = arraySaplingCRM.getmax_date();
            String value_date = arraySaplingCRM.getvalue_date();
            String lastDate = arraySaplingCRM.getlast_month();
            String valueMonth = arraySaplingCRM.getvalue_month();
            // An empty date falls back to "-". Otherwise CustomApplication.dateThai formats it,
            // and monthThai does the same for the month below.
            if (max_date.length() != 0 && !max_date.equals("")) {
                String ds = CustomApplication.dateThai(max_date);
                holder.textMaxDateSapling.setText(ds);
            } else {
                holder.textMaxDateSapling.setText("-");
            }
            if (value_date.length() != 0 && !value_date.equals("")) {
                // The count is cut to a whole number before grouping. For example, "1234.9"
                // becomes 1234 and, in a locale with comma grouping, shows as "1,234 ต้น". The
                // value must be numeric, because Double.parseDouble throws NumberFormatException
                // otherwise.
                int vd_int = (int) Double.parseDouble(value_date);
                String vd = NumberFormat.getInstance().format(vd_int);
                holder.textValueDateSapling.setText(vd + " " + "ต้น");
            } else {
                holder.textValueDateSapling.setText("-");
            }
            if (lastDate.length() != 0 && !lastDate.equals("")) {
                String lm = CustomApplication.monthThai(lastDate);
                holder.textMaxMonthSapling.setText(lm);
            } else {
                holder.textMaxMonthSapling.setText("-");
            }
            if (valueMonth.length() != 0 && !valueMonth.equals("")) {
                int vm_int = (int) Double.parseDouble(valueMonth);
                String vm = NumberFormat.getInstance().format(vm_int);
                holder.textalueMonthSapling.setText(vm + " " + "ต้น");
            } else {
                holder.textalueMonthSapling.setText("-");
            }
        } else {
            holder.textMaxDateSapling.setText("-");
            holder.textValueDateSapling.setText("-");
            holder.textMaxMonthSapling.setText("-");
            holder.textalueMonthSapling.setText("-");
        }

        //--Wood
        if (customerCRM.getarrayWoodCRMs().size() != 0) {
            // Wood also uses only the first entry. Unlike sapling, its amounts are divided by 1000
            // and keep their fraction.
            ArrayWoodCRM arrayWoodCRM = customerCRM.getarrayWoodCRMs().get(0);
            String max_date = arrayWoodCRM.getmax_date();
            String value_date = arrayWoodCRM.getvalue_date();
            String lastDate = arrayWoodCRM.getlast_month();
            String valueMonth = arrayWoodCRM.getvalue_month();
            if (max_date.length() != 0 && !max_date.equals("")) {
                String ds = CustomApplication.dateThai(max_date);
                holder.textMaxDateWood.setText(ds);
            } else {
                holder.textMaxDateWood.setText("-");
            }
            if (value_date.length() != 0 && !value_date.equals("")) {
                double vd3_hold = Double.parseDouble(value_date);
                // For example, "1234567" gives 1234.567, shown as "1,234.567 ตัน" with
                // NumberFormat's default of three fraction digits and comma grouping. "500" shows
                // as "0.5 ตัน".
                double vd3 = vd3_hold / 1000.0;
                String vd3_string = NumberFormat.getInstance().format(vd3);
                holder.textValueDateWood.setText(vd3_string + " " + "ตัน");
            } else {
                holder.textValueDateWood.setText("-");
            }
            if (lastDate.length() != 0 && !lastDate.equals("")) {
                String lm = CustomApplication.monthThai(lastDate);
                holder.textMaxMonthWood.setText(lm);
            } else {
                holder.textMaxMonthWood.setText("-");
            }
            if (valueMonth.length() != 0 && !valueMonth.equals("")) {
                double vm3_hold = Double.parseDouble(valueMonth);
                double vd3 = vm3_hold / 1000.0;
                String vm_string = NumberFormat.getInstance().format(vd3);
                holder.textValueMonthWood.setText(vm_string + " " + "ตัน");
            } else {
                holder.textValueMonthWood.setText("-");
            }
        } else {
            holder.textMaxDateWood.setText("-");
            holder.textValueDateWood.setText("-");
            holder.textMaxMonthWood.setText("-");
            holder.textValueMonthWood.setText("-");
        }

        //--Fuel
        holder.listPortforlio.setLayoutManager(new LinearLayoutManager(context));
        holder.myAdapterFuelCRM = new MyAdapterFuelCRM(customerCRM.getarrayListFuelCRMs(), context);
        holder.listPortforlio.setAdapter(holder.myAdapterFuelCRM);
        holder.listPortforlio.invalidate();

        //---Additional address
        if (customerCRM.getarrayCustomerAddressMaps().size() == 0) {
            holder.listAddress.setVisibility(View.GONE);
            holder.textNotplan.setVisibility(View.VISIBLE);
        } else {
            holder.listAddress.setVisibility(View.VISIBLE);
            holder.textNotplan.setVisibility(View.GONE);
            holder.listAddress.setLayoutManager(new LinearLayoutManager(context));
            // The address adapter gets the record's address list plus the basis types and the same
            // group and size lookups this adapter holds.
            holder.myAdapterCustomerAddress = new MyAdapterCustomerAddress(customerCRM.getarrayCustomerAddressMaps(), context, ArrayBasisType, ArrayCusGroup, ArrayCusSize);
            holder.listAddress.setAdapter(holder.myAdapterCustomerAddress);
            holder.listAddress.invalidate();
        }

    }
}
