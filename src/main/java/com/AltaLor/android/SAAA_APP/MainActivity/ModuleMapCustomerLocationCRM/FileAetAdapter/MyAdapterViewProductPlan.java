/*
 * Lists the products of a plan as numbered rows and shows one product's full details in a
 * read-only dialog. The adapter holds the product records plus several lookup lists of id/name
 * pairs supplied by the caller. onBindViewHolder resolves each row's product name, and the row's
 * button hands the record to ShowDialogProduct. That dialog fills its fields straight from the
 * record's getters and turns ids into display names by searching the lookup lists. It also shows
 * or hides the sell sections according to the sales demand id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewProductPlan extends RecyclerView.Adapter<MyAdapterViewProductPlan.MyViewHolder> {

    /**
     * Row source: one row per record, indexed by adapter position.
     */
    private ArrayList<ArrayProductAddPlanCRM> arrayProductAddPlanCRMS;
    /**
     * Lookup lists of id/name pairs. The constructor overwrites all of them, including these empty
     * defaults, so each argument must be a non-null list for the lookups that read it.
     */
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayCusPlanType> arrayCusPlanTypes = new ArrayList<>();
    private ArrayList<ArrayCusSale> arrayCusSales = new ArrayList<>();
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS = new ArrayList<>();
    private ArrayList<ArrayYearCRM> arrayYearCRMS = new ArrayList<>();
    private ArrayList<ArrayStumpType> arrayStumpTypes;
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProductName;
        public LinearLayout LayoutTop;
        public Button ViewProduct;

        public MyViewHolder(View view) {
            super(view);
            textProductName = view.findViewById(R.id.product_name);
            LayoutTop = view.findViewById(R.id.layout_top);
            ViewProduct = view.findViewById(R.id.view_product);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayProductAddPlanCRM arrayProductAddPlanCRM = arrayProductAddPlanCRMS.get(position);

        // Top Layout view.
        if (position+1 == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        // Linear search of the product name by id, where the first match wins. If no id matches,
        // the row's text stays empty. Ids must be non-null, since equals is called on
        // them.
        holder.textProductName.setText("");
        for (int i = 0; i < arrayProductFuels.size(); i ++){
            ArrayProductFuel arrayProductFuel = arrayProductFuels.get(i);
            if (arrayProductFuel.getId().equals(arrayProductAddPlanCRM.getTypeProductID())){
                // For example, position 0 whose product id matches the entry named "X" shows "1.
                // X".
                holder.textProductName.setText((position + 1) + ". " + arrayProductFuel.getName());
                break;
            }
        }

        // The listener is replaced on each bind and captures this row's record for the dialog.
        holder.ViewProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowDialogProduct(v, arrayProductAddPlanCRM);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_product_plan_crm, viewGroup, false);
        return new MyViewHolder(view);
    }

    public MyAdapterViewProductPlan(Context context, ArrayList<ArrayProductAddPlanCRM> arrayProductAddPlanCRMS,
                                    ArrayList<ArrayProductFuel> arrayProductFuels,
                                    ArrayList<ArrayCusPlanType> arrayCusPlanTypes,
                                    ArrayList<ArrayCusSale> arrayCusSales,
                                    ArrayList<ArrayMonthCRM> arrayMonthCRMS,
                                    ArrayList<ArrayYearCRM> arrayYearCRMS,
                                    ArrayList<ArrayStumpType> arrayStumpTypes,
                                    ArrayList<ArrayMonthWood> arrayMonthWoods,
                                    ArrayList<ArrayYearWood> arrayYearWoods) {
        // Every list is stored by reference, not copied, so later changes made by the caller show
        // up in the next bind or dialog.
        this.context = context;
        this.arrayProductAddPlanCRMS = arrayProductAddPlanCRMS;
        this.arrayProductFuels = arrayProductFuels;
        this.arrayCusPlanTypes = arrayCusPlanTypes;
        this.arrayCusSales = arrayCusSales;
        this.arrayMonthCRMS = arrayMonthCRMS;
        this.arrayYearCRMS = arrayYearCRMS;
        this.arrayStumpTypes = arrayStumpTypes;
        this.arrayMonthWoods = arrayMonthWoods;
        this.arrayYearWoods = arrayYearWoods;
    }

    private void ShowDialogProduct(final View v, final ArrayProductAddPlanCRM arrayProductAddPlanCRM) {
        // Unlike the attachment dialog, this one uses the default theme with a transparent window
        // background, full width and content height.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_detail_product_plan, null);
        dialog.setContentView(dialogView);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Set to full dialog.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // All views come from the content set just above; each field is filled once here and never
        // read back.
        ImageView cancel = dialog.findViewById(R.id.cancel);
        AutoCompleteTextView product_name = dialog.findViewById(R.id.product_name);
        AutoCompleteTextView sales_demand = dialog.findViewById(R.id.sales_demand);
        AutoCompleteTextView mMonth = dialog.findViewById(R.id.month);
        AutoCompleteTextView mYear = dialog.findViewById(R.id.year);
        AutoCompleteTextView quanRai = dialog.findViewById(R.id.quanRai);
        AutoCompleteTextView quanQuar = dialog.findViewById(R.id.quanQuar);
        AutoCompleteTextView quanSqua = dialog.findViewById(R.id.quanSqua);
        AutoCompleteTextView volume = dialog.findViewById(R.id.volume);
        AutoCompleteTextView price = dialog.findViewById(R.id.price);
        AutoCompleteTextView income = dialog.findViewById(R.id.income);
        AutoCompleteTextView profit = dialog.findViewById(R.id.Profit);
        AutoCompleteTextView start_plant = dialog.findViewById(R.id.start_plant);
        AutoCompleteTextView cutting_date = dialog.findViewById(R.id.cutting_date);
        AutoCompleteTextView stump_type = dialog.findViewById(R.id.stump_type);
        AutoCompleteTextView wood_year = dialog.findViewById(R.id.wood_year);
        AutoCompleteTextView wood_month = dialog.findViewById(R.id.wood_month);
        AutoCompleteTextView volume_plan = dialog.findViewById(R.id.volume_plan);
        AutoCompleteTextView quanRai_sell = dialog.findViewById(R.id.quanRai_sell);
        AutoCompleteTextView quanQuar_sell = dialog.findViewById(R.id.quanQuar_sell);
        AutoCompleteTextView quanSqua_sell = dialog.findViewById(R.id.quanSqua_sell);
        AutoCompleteTextView name_cutting = dialog.findViewById(R.id.name_cutting);
        AutoCompleteTextView tel_cutting = dialog.findViewById(R.id.tel_cutting);
        AutoCompleteTextView name_delivery = dialog.findViewById(R.id.name_delivery);
        AutoCompleteTextView tel_delivery = dialog.findViewById(R.id.tel_delivery);
        AutoCompleteTextView comment = dialog.findViewById(R.id.comment);

        LinearLayout layout_area_sell = dialog.findViewById(R.id.layout_area_sell);
        LinearLayout layout_year_month = dialog.findViewById(R.id.layout_year_month);
        LinearLayout layout_all_sell = dialog.findViewById(R.id.layout_all_sell);

        // Same id search as in onBindViewHolder but without the row number; with no match, the
        // field keeps its layout default.
        for (int i = 0; i < arrayProductFuels.size(); i ++){
            ArrayProductFuel arrayProductFuel = arrayProductFuels.get(i);
            if (arrayProductFuel.getId().equals(arrayProductAddPlanCRM.getTypeProductID())){
                product_name.setText(arrayProductFuel.getName());
                break;
            }
        }

        // The sales demand id decides the sections. "1" shows area, year/month and all-sell; "-1"
        // hides all three; any other id shows only the all-sell section. A null id throws here.
        if (arrayProductAddPlanCRM.getsalesDemandID().equals("1")) {
            layout_area_sell.setVisibility(View.VISIBLE);
            layout_year_month.setVisibility(View.VISIBLE);
            layout_all_sell.setVisibility(View.VISIBLE);
        } else if (arrayProductAddPlanCRM.getsalesDemandID().equals("-1")) {
            layout_all_sell.setVisibility(View.GONE);
            layout_area_sell.setVisibility(View.GONE);
            layout_year_month.setVisibility(View.GONE);
        } else {
            layout_all_sell.setVisibility(View.VISIBLE);
            layout_area_sell.setVisibility(View.GONE);
            layout_year_month.setVisibility(View.GONE);
        }

        // Record values are shown exactly as stored, with no formatting.
        quanRai.setText(arrayProductAddPlanCRM.getquanRai());
        quanQuar.setText(arrayProductAddPlanCRM.getquanQuar());
        quanSqua.setText(arrayProductAddPlanCRM.getquanSqua());

        volume.setText(arrayProductAddPlanCRM.getvolume());
        price.setText(arrayProductAddPlanCRM.getprice());
        income.setText(arrayProductAddPlanCRM.getincome());
        profit.setText(arrayProductAddPlanCRM.getProfit());

        comment.setText(arrayProductAddPlanCRM.getcomment());

        volume_plan.setText(arrayProductAddPlanCRM.getStrVolumePlan());
        quanRai_sell.setText(arrayProductAddPlanCRM.getStrAddQuanRaiSell());
        quanQuar_sell.setText(arrayProductAddPlanCRM.getStrAddQquanQuarSell());
        quanSqua_sell.setText(arrayProductAddPlanCRM.getStrAddquanSquaSell());

        name_cutting.setText(arrayProductAddPlanCRM.getStrNameCutting());
        tel_cutting.setText(arrayProductAddPlanCRM.getStrTelCutting());

        name_delivery.setText(arrayProductAddPlanCRM.getStrNameDelivery());
        tel_delivery.setText(arrayProductAddPlanCRM.getStrTelDelivery());

        // Dates are passed through CustomApplication.dateThai only when non-empty; an empty date
        // leaves the field as laid out. A null date throws on length().
        if (arrayProductAddPlanCRM.getStartPlant().length() != 0) {
            start_plant.setText(CustomApplication.dateThai(arrayProductAddPlanCRM.getStartPlant()));
        }
        if (arrayProductAddPlanCRM.getStrCuttingDate().length() != 0) {
            cutting_date.setText(CustomApplication.dateThai(arrayProductAddPlanCRM.getStrCuttingDate()));
        }
        // Unlike the wood lookups below, this search does not exclude "-1", so a "-1" entry in the
        // list can supply the name for the id "-1".
        for (int i = 0; i < arrayCusSales.size(); i ++) {
            ArrayCusSale arrayCusSale = arrayCusSales.get(i);
            if (arrayCusSale.getId().equals(arrayProductAddPlanCRM.getsalesDemandID())) {
                sales_demand.setText(arrayCusSale.getName());
                break;
            }
        }
        // If getYear returns a number, 543 is added to turn a Gregorian year into a Thai Buddhist
        // year; for example, 2024 shows as 2567.
        mYear.setText(""+(arrayProductAddPlanCRM.getYear() + 543));
        // First month whose id equals the record's month fills the field; with no match it stays
        // as laid out.
        for (int i = 0; i < arrayMonthCRMS.size(); i ++) {
            ArrayMonthCRM arrayMonthCRM = arrayMonthCRMS.get(i);
            if (arrayMonthCRM.getId().equals(arrayProductAddPlanCRM.getMonth())) {
                mMonth.setText(arrayMonthCRM.getName());
                break;
            }
        }
        // Entries with id "-1" are never shown, so a record holding "-1" leaves the field at its
        // default even when the list has such an entry.
        for (int i = 0; i < arrayStumpTypes.size(); i ++) {
            ArrayStumpType arrayStumpType = arrayStumpTypes.get(i);
            if (arrayStumpType.getId().equals(arrayProductAddPlanCRM.getStrStumpType()) && !arrayStumpType.getId().equals("-1")) {
                stump_type.setText(arrayStumpType.getName());
                break;
            }
        }
        // Same rule as the stump type: the first matching id other than "-1" fills the field.
        for (int i = 0; i < arrayYearWoods.size(); i ++) {
            ArrayYearWood arrayYearWood = arrayYearWoods.get(i);
            if (arrayYearWood.getId().equals(arrayProductAddPlanCRM.getYearWood()) && !arrayYearWood.getId().equals("-1")) {
                wood_year.setText(arrayYearWood.getName());
                break;
            }
        }
        // Same "-1" exclusion for the wood month.
        for (int i = 0; i < arrayMonthWoods.size(); i ++) {
            ArrayMonthWood arrayMonthWood = arrayMonthWoods.get(i);
            if (arrayMonthWood.getId().equals(arrayProductAddPlanCRM.getMonthWood()) && !arrayMonthWood.getId().equals("-1")) {
                wood_month.setText(arrayMonthWood.getName());
                break;
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel also dismisses, so the following dismiss has no further effect.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // One row per product record; an empty list shows no rows.
        return arrayProductAddPlanCRMS.size();
    }
}
