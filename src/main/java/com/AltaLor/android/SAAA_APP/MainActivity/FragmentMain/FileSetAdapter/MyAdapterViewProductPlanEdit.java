/*
 * Feeds a RecyclerView with one row per product plan entry and opens a detail dialog for the entry
 * whose row button is tapped. Each row shows its 1-based number and the fuel product name, found
 * by matching the entry's product id against the fuel list. The detail dialog fills its text
 * fields from the entry and turns stored ids into names by scanning the lookup lists given to the
 * constructor. Those lists are shared by every row and every dialog. The dialog only displays
 * values and reads nothing back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditProductAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewProductPlanEdit extends RecyclerView.Adapter<MyAdapterViewProductPlanEdit.MyViewHolder> {
    private ArrayList<ArrayEditProductAddPlan> arrayProductAddPlanCRMS;
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayCusPlanType> arrayCusPlanTypes = new ArrayList<>();
    private ArrayList<ArrayCusSale> arrayCusSales = new ArrayList<>();
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS = new ArrayList<>();
    private ArrayList<ArrayYearCRM> arrayYearCRMS = new ArrayList<>();
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private ArrayList<ArrayStumpType> arrayStumpTypes;
    private Context context;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // p is the 1-based row number shown to the user, so position 0 is labelled "1. ".
        final int p = position + 1;
        final ArrayEditProductAddPlan arrayProductCRM = arrayProductAddPlanCRMS.get(position);

        // Only the first row shows the top header layout. The else branch must reset it, because
        // holders are recycled and a holder that once showed row 1 would otherwise keep the header
        // visible.
        if (p == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        // If no fuel id matches, the row shows only its number.
        holder.textProductName.setText(p + ". ");
        // This is a linear scan where the first matching id wins and the loop stops there. It
        // calls equals on each item's id, so every fuel item needs a non-null id.
        for (int i = 0; i < arrayProductFuels.size(); i++) {
            ArrayProductFuel item = arrayProductFuels.get(i);
            if (item.getId().equals(arrayProductCRM.getTypeProductID())) {
                holder.textProductName.setText(p + ". " + item.getName());
                break;
            }
        }

        // The listener is replaced on every bind and captures this position's entry, so a recycled
        // holder always opens the entry it currently shows.
        holder.ViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogProduct(v, arrayProductCRM);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same list_product_plan_crm layout, whatever the viewType is.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_product_plan_crm, null);
        return new MyViewHolder(v);
    }

    /**
     * Caches the three row views so that binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProductName;
        public LinearLayout LayoutTop;
        public Button ViewProduct;

        public MyViewHolder(View v) {
            super(v);

            textProductName = v.findViewById(R.id.product_name);
            LayoutTop = v.findViewById(R.id.layout_top);
            ViewProduct = v.findViewById(R.id.view_product);

        }
    }

    /**
     * The lists are stored as references, not copies. Changes the caller makes to them later show
     * up on the next bind or the next dialog.
     */
    public MyAdapterViewProductPlanEdit(Context context, ArrayList<ArrayEditProductAddPlan> arrayProductCRMS,
                                        ArrayList<ArrayProductFuel> arrayProductFuels, ArrayList<ArrayCusPlanType> arrayCusPlanTypes,
                                        ArrayList<ArrayCusSale> arrayCusSales, ArrayList<ArrayMonthCRM> arrayMonthCRMS,
                                        ArrayList<ArrayYearCRM> arrayYearCRMS, ArrayList<ArrayStumpType> arrayStumpTypes,
                                        ArrayList<ArrayMonthWood> arrayMonthWoods, ArrayList<ArrayYearWood> arrayYearWoods

    ) {
        this.context = context;
        this.arrayProductAddPlanCRMS = arrayProductCRMS;
        this.arrayProductFuels = arrayProductFuels;
        this.arrayCusPlanTypes = arrayCusPlanTypes;
        this.arrayCusSales = arrayCusSales;
        this.arrayMonthCRMS = arrayMonthCRMS;
        this.arrayYearCRMS = arrayYearCRMS;
        this.arrayStumpTypes = arrayStumpTypes;
        this.arrayMonthWoods = arrayMonthWoods;
        this.arrayYearWoods = arrayYearWoods;
    }

    /**
     * Builds a new Dialog on each tap and fills it from one entry. Each id is turned into a
     * display name by a lookup loop like the one in onBindViewHolder, and a field stays empty when
     * no id matches.
     */
    private void ShowDialogProduct(View v, ArrayEditProductAddPlan arrayProductCRM) {
        // The dialog takes its context from the tapped view's root, while its layout is inflated
        // with the context given to the adapter.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        View findView = LayoutInflater.from(context).inflate(R.layout.dialog_detail_product_plan, null);

        dialog.setContentView(findView);
        // A transparent window background lets the dialog layout's own background and shape show
        // instead of the default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The current window attributes are copied first, so only width and height change. The
        // dialog spans the screen width and is as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // These lookups go through dialog.findViewById, so they only work after setContentView
        // above has run.
        final ImageView cancel = dialog.findViewById(R.id.cancel);

        final AutoCompleteTextView name_product_plan = dialog.findViewById(R.id.product_name);
        final AutoCompleteTextView sales_demand = dialog.findViewById(R.id.sales_demand);
        final AutoCompleteTextView month = dialog.findViewById(R.id.month);
        final AutoCompleteTextView year = dialog.findViewById(R.id.year);
        final AutoCompleteTextView quanRai = dialog.findViewById(R.id.quanRai);
        final AutoCompleteTextView quanQuar = dialog.findViewById(R.id.quanQuar);
        final AutoCompleteTextView quanSqua = dialog.findViewById(R.id.quanSqua);
        final AutoCompleteTextView volume = dialog.findViewById(R.id.volume);
        final AutoCompleteTextView price = dialog.findViewById(R.id.price);
        final AutoCompleteTextView income = dialog.findViewById(R.id.income);
        final AutoCompleteTextView Profit = dialog.findViewById(R.id.Profit);
        final AutoCompleteTextView start_plant = dialog.findViewById(R.id.start_plant);
        final AutoCompleteTextView cutting_date = dialog.findViewById(R.id.cutting_date);
        final AutoCompleteTextView stump_type = dialog.findViewById(R.id.stump_type);

        final AutoCompleteTextView year_wood = dialog.findViewById(R.id.wood_year);
        final AutoCompleteTextView month_wood = dialog.findViewById(R.id.wood_month);

        final AutoCompleteTextView volume_plan = dialog.findViewById(R.id.volume_plan);
        final AutoCompleteTextView quanRai_sell = dialog.findViewById(R.id.quanRai_sell);
        final AutoCompleteTextView quanQuar_sell = dialog.findViewById(R.id.quanQuar_sell);
        final AutoCompleteTextView quanSqua_sell = dialog.findViewById(R.id.quanSqua_sell);
        final AutoCompleteTextView name_cutting = dialog.findViewById(R.id.name_cutting);
        final AutoCompleteTextView tel_cutting = dialog.findViewById(R.id.tel_cutting);
        final AutoCompleteTextView name_delivery = dialog.findViewById(R.id.name_delivery);
        final AutoCompleteTextView tel_delivery = dialog.findViewById(R.id.tel_delivery);

        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        final LinearLayout layout_area_sell = dialog.findViewById(R.id.layout_area_sell);
        final LinearLayout layout_year_month = dialog.findViewById(R.id.layout_year_month);
        final LinearLayout layout_all_sell = dialog.findViewById(R.id.layout_all_sell);

        for (int i = 0; i < arrayProductFuels.size(); i++) {
            ArrayProductFuel item = arrayProductFuels.get(i);
            if (item.getId().equals(arrayProductCRM.getTypeProductID())) {
                name_product_plan.setText(item.getName());
                break;
            }
        }

        // salesDemandID controls which sections appear. "1" shows all three sections, and "-1"
        // hides all three. Any other id, for example "2", shows layout_all_sell and hides the area
        // and year/month sections.
        if (arrayProductCRM.getsalesDemandID().equals("1")) {
            layout_area_sell.setVisibility(View.VISIBLE);
            layout_year_month.setVisibility(View.VISIBLE);
            layout_all_sell.setVisibility(View.VISIBLE);
        } else {

            if (arrayProductCRM.getsalesDemandID().equals("-1")) {
                layout_all_sell.setVisibility(View.GONE);
            } else {
                layout_all_sell.setVisibility(View.VISIBLE);
            }

            layout_area_sell.setVisibility(View.GONE);
            layout_year_month.setVisibility(View.GONE);
        }

        // These values are shown exactly as stored in the entry, with no lookup or formatting.
        quanRai.setText(arrayProductCRM.getquanRai());
        quanQuar.setText(arrayProductCRM.getquanQuar());
        quanSqua.setText(arrayProductCRM.getquanSqua());
        volume.setText(arrayProductCRM.getvolume());
        price.setText(arrayProductCRM.getprice());
        income.setText(arrayProductCRM.getincome());
        Profit.setText(arrayProductCRM.getProfit());
        comment.setText(arrayProductCRM.getcomment());

        volume_plan.setText(arrayProductCRM.getStrVolumePlan());
        quanRai_sell.setText(arrayProductCRM.getStrAddQuanRaiSell());
        quanQuar_sell.setText(arrayProductCRM.getStrAddQquanQuarSell());
        quanSqua_sell.setText(arrayProductCRM.getStrAddquanSquaSell());
        name_cutting.setText(arrayProductCRM.getStrNameCutting());
        tel_cutting.setText(arrayProductCRM.getStrTelCutting());
        name_delivery.setText(arrayProductCRM.getStrNameDelivery());
        tel_delivery.setText(arrayProductCRM.getStrTelDelivery());


        // A date goes through CustomApplication.dateThai only when its string is non-empty, so an
        // empty date leaves the field blank. The getter must not return null, because length() is
        // called on the result.
        if (arrayProductCRM.getPlantDate().length() != 0)
            start_plant.setText(CustomApplication.dateThai(arrayProductCRM.getPlantDate()));
        if (arrayProductCRM.getCuttingDate().length() != 0)
            cutting_date.setText(CustomApplication.dateThai(arrayProductCRM.getCuttingDate()));

        // The sales demand label comes from matching salesDemandID against arrayCusSales. The same
        // id also drove the visibility choice above.
        for (int i = 0; i < arrayCusSales.size(); i++) {
            ArrayCusSale item = arrayCusSales.get(i);
            if (item.getId().equals(arrayProductCRM.getsalesDemandID())) {
                sales_demand.setText(item.getName());
                break;
            }
        }


        // Shown in the Buddhist era (Gregorian year + 543)
        year.setText(arrayProductCRM.getYear() + 543 + "");

        // The month name is found by matching the entry's month against each month item's id. For
        // the year field just above, getYear() + 543 is evaluated before the string concatenation
        // because evaluation runs left to right, so 2024 becomes "2567".
        for (int i = 0; i < arrayMonthCRMS.size(); i++) {
            ArrayMonthCRM item = arrayMonthCRMS.get(i);
            if (item.getId().equals(arrayProductCRM.getMonth())) {
                month.setText(item.getName());
                break;
            }
        }


        // Items whose id is "-1" are skipped even when the entry's stump type is also "-1". That
        // placeholder name is never shown, and the field stays empty.
        for (int i = 0; i < arrayStumpTypes.size(); i++) {
            ArrayStumpType item = arrayStumpTypes.get(i);
            if (item.getId().equals(arrayProductCRM.getStumpType()) && !item.getId().equals("-1")) {
                stump_type.setText(item.getName());
                break;
            }
        }

        // The wood year follows the same rule: an item with id "-1" never fills the field.
        for (int i = 0; i < arrayYearWoods.size(); i++) {
            ArrayYearWood item = arrayYearWoods.get(i);
            if (item.getId().equals(arrayProductCRM.getWoodYear()) && !item.getId().equals("-1")) {
                year_wood.setText(item.getName());
                break;
            }
        }

        // The wood month also skips the "-1" item, so an entry with no wood month selected shows
        // an empty field.
        for (int i = 0; i < arrayMonthWoods.size(); i++) {
            ArrayMonthWood item = arrayMonthWoods.get(i);
            if (item.getId().equals(arrayProductCRM.getWoodMonth()) && !item.getId().equals("-1")) {
                month_wood.setText(item.getName());
                break;
            }
        }

        // The close icon both cancels and dismisses the dialog. Nothing typed into the fields is
        // saved.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }

        });

        // The dialog is shown only after every field and every visibility setting has been
        // applied.
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The row count follows the entries list alone. The lookup lists only supply names and do
        // not affect how many rows there are.
        return arrayProductAddPlanCRMS.size();
    }
}
