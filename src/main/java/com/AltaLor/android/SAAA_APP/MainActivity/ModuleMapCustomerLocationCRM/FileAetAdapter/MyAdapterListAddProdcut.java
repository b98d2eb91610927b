/*
 * Shows the products of a plan as a list of type names. A tap on a row offers edit or delete. Edit
 * and add share one form dialog, which fills its spinners from lookup lists given to the
 * constructor and keeps the user's picks in adapter fields through listeners. A save click checks
 * those values and then copies them into the row's model object. The two date pickers are static
 * nested fragments, so they trade dates with the form through the static fields strStartPlant and
 * strCuttingDate, which the form must load before a picker opens.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyAdapterListAddProdcut extends RecyclerView.Adapter<MyAdapterListAddProdcut.MyViewHolder>{

    /**
     * Each row holds two views: the ripple container, which receives the tap, and the text showing
     * the product type name.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public MaterialRippleLayout RippleView;
        public TextView textProductName;

        public MyViewHolder(View view) {
            super(view);
            RippleView = view.findViewById(R.id.ripple_show);
            textProductName = view.findViewById(R.id.text_product_name);
        }
    }

    /**
     * Used for resources, spinner adapters, toasts and the input method service, as well as for
     * the form dialog's icon sizing.
     */
    private Context context;
    /**
     * The rows themselves. The constructor keeps the caller's list reference, so the caller sees
     * every removal here and every append from AddProduct.
     */
    private ArrayList<ArrayProductAddPlanCRM> arrayProductAddPlanCRMS;
    /**
     * Lookup lists that feed the form's spinners; they are only read, never changed. An empty one
     * leaves its spinner without an adapter.
     */
    private ArrayList<ArrayProductFuel> arrayProductFuels;
    private ArrayList<ArrayCusSale> arrayCusSales;
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS;
    private ArrayList<ArrayYearCRM> arrayYearCRMS;
    private ArrayList<ArrayYearWood> arrayYearWoods;
    private ArrayList<ArrayMonthWood> arrayMonthWoods;
    private ArrayList<ArrayStumpType> arrayStumpTypes;
    /**
     * Needed only for its support fragment manager, which shows the date picker fragments.
     */
    private AppCompatActivity activity;

    /**
     * Working values of the open form, written by spinner listeners and the save button and then
     * read by AddProduct. They live on the adapter rather than on a dialog, so a value stays from
     * one dialog to the next until something overwrites it.
     */
    private String strAddQuanRai,strAddQquanQuar,strAddquanSqua,strAddvolume,strAddprice,strAddincome,strProductTypeID,strProductTypeName,strStumpType,
            strAddProfit,strAddSalesDemandID,strAddSalesDemandName,strAddComment,strMonthWood,strYearWood,strVolumePlan,strAddQuanRaiSell,
            strAddQquanQuarSell,strAddquanSquaSell,strMonth,strNameCutting,strTelCutting,strTelDelivery,strNameDelivery;

    /**
     * A numeric year id. The value 0 stands for not chosen, and the save checks reject 0 when the
     * sales demand id is "1".
     */
    private int strYear;
    /**
     * These are static so the static picker fragments can read the starting date and write the
     * chosen one. Each holds "yyyy-MM-dd" or empty, and a picker opens on today when its field is
     * empty.
     */
    public static String strStartPlant,strCuttingDate;

    /**
     * Stores each list by reference, without copying it. The activity is kept separately from the
     * context because only it gives access to the fragment manager.
     */
    public MyAdapterListAddProdcut(Context context, ArrayList<ArrayProductAddPlanCRM> array_ProductAddPlanCRM,
                                   ArrayList<ArrayProductFuel> array_ProductFuel, ArrayList<ArrayCusSale> array_CusSale,
                                   ArrayList<ArrayMonthCRM> array_MonthCRM, ArrayList<ArrayYearCRM> array_YearCRM,
                                   ArrayList<ArrayYearWood> array_year_wood, ArrayList<ArrayMonthWood> array_month_wood,
                                   ArrayList<ArrayStumpType> array_stump_type,AppCompatActivity activity) {
        this.context = context;
        this.arrayProductAddPlanCRMS = array_ProductAddPlanCRM;
        this.arrayProductFuels = array_ProductFuel;
        this.arrayCusSales = array_CusSale;
        this.arrayMonthCRMS = array_MonthCRM;
        this.arrayYearCRMS = array_YearCRM;
        this.arrayYearWoods = array_year_wood;
        this.arrayMonthWoods = array_month_wood;
        this.arrayStumpTypes = array_stump_type;
        this.activity = activity;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the layout params resolve.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_add_product_crm,viewGroup,false);
        return new MyViewHolder(view);
    }

    /**
     * The click lambda captures this model object and this holder. The delete path re-reads the
     * position from the holder, because a captured index would go stale after earlier removals.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        ArrayProductAddPlanCRM model = arrayProductAddPlanCRMS.get(position);
        myViewHolder.textProductName.setText(model.getTypeProductName());
        myViewHolder.RippleView.setOnClickListener(v -> {
            ShowPopUpTypeEdit(v,model,myViewHolder);
        });

    }
    /**
     * Builds a plain two-item list dialog. The choice is found by comparing the tapped label
     * against the same array, so the labels in items and in the two checks must stay identical.
     */
    private void ShowPopUpTypeEdit(View view, ArrayProductAddPlanCRM model, MyViewHolder hodler){
        final CharSequence[] items = {"แก้ไขข้อมูล","ลบข้อมูล"};
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, (dialogInterface, i) -> {
            if (items[i].equals("แก้ไขข้อมูล")){
                ShowDialogEditProduct(view,model,hodler);
            }else if (items[i].equals("ลบข้อมูล")){
                // The position is read at tap time. For example, with 5 rows and index 1 deleted,
                // remove(1) runs, then notifyItemRemoved(1), and then notifyItemRangeChanged(1, 4)
                // rebinds the rows that shifted up.
                int position = hodler.getAdapterPosition();
                arrayProductAddPlanCRMS.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, arrayProductAddPlanCRMS.size());
                ShowDialogDelete(view,hodler);
            }
        });
        builder.show();
    }

    /**
     * Counts the backing list directly, so it already reflects removals and appends made inside
     * this adapter.
     */
    @Override
    public int getItemCount() {
        return arrayProductAddPlanCRMS.size();
    }

    /** Opens the product form on a new product (no row yet); saving it adds the product to the list. */
    public void AddNewProduct(View view) {
        // A fresh model together with a null holder is how AddProduct tells an add apart from an
        // edit.
        ArrayProductAddPlanCRM model = new ArrayProductAddPlanCRM();
        // The date pickers read these as "yyyy-MM-dd" or empty.
        model.setStartPlant("");
        model.setStrCuttingDate("");
        ShowDialogEditProduct(view, model, null);
    }

    /**
     * One form serves both edit and add. The holder is null for add. Nothing reaches arrayModel
     * until a save passes its checks, so closing the form without saving leaves the model as it
     * was.
     */
    private void ShowDialogEditProduct(View view, ArrayProductAddPlanCRM arrayModel, MyViewHolder hodler){
        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_product_plan);
        // With cancel disabled, back and outside taps do nothing. Only the cancel icon or a
        // successful save closes the form.
        dialog.setCancelable(false);

        // A transparent window background lets the layout's own background show, and the
        // full-width parameters stretch the dialog across the screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams. MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        ImageView cancel = dialog.findViewById(R.id.cancel);

        Spinner spinner_plan_type = dialog.findViewById(R.id.spinnercus_plan_type);
        Spinner spinner_sales_demand = dialog.findViewById(R.id.spinnercus_sales_demand);
        Spinner spinner_month = dialog.findViewById(R.id.spinnercus_month);
        Spinner spinner_year = dialog.findViewById(R.id.spinnercus_year);
        Spinner spinner_wood_year = dialog.findViewById(R.id.wood_year);
        Spinner spinner_wood_month = dialog.findViewById(R.id.wood_month);
        Spinner spinner_stump_type = dialog.findViewById(R.id.stump_type);

        AutoCompleteTextView editText_start_plant = dialog.findViewById(R.id.start_plant);
        AutoCompleteTextView editText_cutting_date = dialog.findViewById(R.id.cutting_date);
        AutoCompleteTextView editText_quanRai = dialog.findViewById(R.id.quanRai);
        AutoCompleteTextView editText_quanQuar = dialog.findViewById(R.id.quanQuar);
        AutoCompleteTextView editText_quanSqua = dialog.findViewById(R.id.quanSqua);
        AutoCompleteTextView editText_volume = dialog.findViewById(R.id.volume);
        AutoCompleteTextView editText_price = dialog.findViewById(R.id.price);
        AutoCompleteTextView editText_income = dialog.findViewById(R.id.income);
        AutoCompleteTextView editText_Profit = dialog.findViewById(R.id.Profit);
        AutoCompleteTextView editText_comment = dialog.findViewById(R.id.comment);

        AutoCompleteTextView edittext_volume_plan = dialog.findViewById(R.id.volume_plan);
        AutoCompleteTextView edittext_quanRai_sell = dialog.findViewById(R.id.quanRai_sell);
        AutoCompleteTextView edittext_quanQuar_sell = dialog.findViewById(R.id.quanQuar_sell);
        AutoCompleteTextView edittext_quanSqua_sell = dialog.findViewById(R.id.quanSqua_sell);
        AutoCompleteTextView edittext_name_cutting = dialog.findViewById(R.id.name_cutting);
        AutoCompleteTextView edittext_tel_cutting = dialog.findViewById(R.id.tel_cutting);
        AutoCompleteTextView edittext_name_delivery = dialog.findViewById(R.id.name_delivery);
        AutoCompleteTextView edittext_tel_delivery = dialog.findViewById(R.id.tel_delivery);

        Button button_add_product = dialog.findViewById(R.id.add_product);

        LinearLayout layoutAllSell = dialog.findViewById(R.id.layout_all_sell);
        LinearLayout layoutAreaSell = dialog.findViewById(R.id.layout_area_sell);
        LinearLayout layoutYearMonth = dialog.findViewById(R.id.layout_year_month);

        // setCompoundDrawables draws nothing unless the bounds are set. 18 dp becomes pixels here,
        // so a density of 2.0 gives a 36 px icon, and both date fields share this one drawable and
        // its bounds.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_calendar);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = Math.round(18 * density);
        drawable.setBounds(0, 0, iconSize, iconSize);

        editText_start_plant.setCompoundDrawables(drawable, null, null, null);
        editText_cutting_date.setCompoundDrawables(drawable, null, null, null);

        // A spinner gets an adapter only when its list has items. Without one it never fires its
        // listener, so the matching working field keeps its earlier value, or stays null as the
        // product type can.
        if (arrayProductFuels.size() != 0){
            ArrayAdapter<ArrayProductFuel> adapterProductFuel = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayProductFuels);
            spinner_plan_type.setAdapter(adapterProductFuel);
        }
        if (arrayCusSales.size() != 0){
            ArrayAdapter<ArrayCusSale> adapterCusSale = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayCusSales);
            spinner_sales_demand.setAdapter(adapterCusSale);
        }
        if (arrayMonthCRMS.size() != 0){
            ArrayAdapter<ArrayMonthCRM> adapterMonthCRM = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayMonthCRMS);
            spinner_month.setAdapter(adapterMonthCRM);
        }
        if (arrayYearCRMS.size() != 0){
            ArrayAdapter<ArrayYearCRM> adapterYearCRM = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayYearCRMS);
            spinner_year.setAdapter(adapterYearCRM);
        }
        if (arrayMonthWoods.size() != 0){
            ArrayAdapter<ArrayMonthWood> adapterMonthWood = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayMonthWoods);
            spinner_wood_month.setAdapter(adapterMonthWood);
        }
        if (arrayYearWoods.size() != 0){
            ArrayAdapter<ArrayYearWood> adapterYearWood = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayYearWoods);
            spinner_wood_year.setAdapter(adapterYearWood);
        }
        if (arrayStumpTypes.size() != 0){
            ArrayAdapter<ArrayStumpType> adapterStumpType = new ArrayAdapter<>(context, R.layout.custom_spinner_item,arrayStumpTypes);
            spinner_stump_type.setAdapter(adapterStumpType);
        }

        // Each loop selects the first lookup entry whose id equals the model's value. When nothing
        // matches, such as a null id on a new model, the spinner stays on its first item.
        for (int i =0;i<arrayProductFuels.size();i++){
            if (arrayProductFuels.get(i).getId().equals(arrayModel.getTypeProductID())){
                spinner_plan_type.setSelection(i);
                break;
            }
        }
        for (int i = 0;i<arrayCusSales.size();i++){
            if (arrayCusSales.get(i).getId().equals(arrayModel.getsalesDemandID())){
                spinner_sales_demand.setSelection(i);
                break;
            }
        }
        for (int i = 0;i<arrayMonthCRMS.size();i++){
            if (arrayMonthCRMS.get(i).getId().equals(arrayModel.getMonth())){
                spinner_month.setSelection(i);
                break;
            }
        }
        for (int i =0;i<arrayYearCRMS.size();i++){
            // Year ids are numbers, not strings, so this loop compares them with == where the
            // other loops use equals.
            if (arrayYearCRMS.get(i).getId() == arrayModel.getYear()){
                spinner_year.setSelection(i);
                break;
            }
        }
        for (int i = 0;i<arrayYearWoods.size();i++){
            if (arrayYearWoods.get(i).getId().equals(arrayModel.getYearWood())){
                spinner_wood_year.setSelection(i);
                break;
            }
        }
        for (int i = 0;i<arrayMonthWoods.size();i++){
            if (arrayMonthWoods.get(i).getId().equals(arrayModel.getMonthWood())){
                spinner_wood_month.setSelection(i);
                break;
            }
        }

        for (int i =0 ;i<arrayStumpTypes.size();i++){
            if (arrayStumpTypes.get(i).getId().equals(arrayModel.getStrStumpType())){
                spinner_stump_type.setSelection(i);
                break;
            }
        }

        // Text fields are filled from the model. The save button reads them back at click time,
        // not through listeners.
        editText_quanRai.setText(arrayModel.getquanRai());
        editText_quanQuar.setText(arrayModel.getquanQuar());
        editText_quanSqua.setText(arrayModel.getquanSqua());
        editText_volume.setText(arrayModel.getvolume());
        editText_price.setText(arrayModel.getprice());
        editText_income.setText(arrayModel.getincome());
        editText_Profit.setText(arrayModel.getProfit());
        editText_comment.setText(arrayModel.getcomment());
        edittext_volume_plan.setText(arrayModel.getStrVolumePlan());
        edittext_quanRai_sell.setText(arrayModel.getStrAddQuanRaiSell());
        edittext_quanQuar_sell.setText(arrayModel.getStrAddQquanQuarSell());
        edittext_quanSqua_sell.setText(arrayModel.getStrAddquanSquaSell());
        edittext_name_cutting.setText(arrayModel.getStrNameCutting());
        edittext_tel_cutting.setText(arrayModel.getStrTelCutting());
        edittext_name_delivery.setText(arrayModel.getStrNameDelivery());
        edittext_tel_delivery.setText(arrayModel.getStrTelDelivery());

        // The static dates must be set here, before either picker can open, because a picker reads
        // them for its starting date. The fields show the dateThai form, while the statics keep
        // "yyyy-MM-dd".
        strStartPlant = arrayModel.getStartPlant();
        strCuttingDate = arrayModel.getStrCuttingDate();
        editText_start_plant.setText(CustomApplication.dateThai(strStartPlant));
        editText_cutting_date.setText(CustomApplication.dateThai(strCuttingDate));


        // Android fires onItemSelected once after layout for the spinner's current item. That is
        // how the working fields pick up the preselected values above without any touch.
        spinner_plan_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayProductFuel arrayProductFuel = (ArrayProductFuel) adapterView.getSelectedItem();
                strProductTypeID = arrayProductFuel.getId();
                strProductTypeName = arrayProductFuel.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The demand id controls which sell sections show. Switching to "2" resets the month and
        // year spinners to their first items, clears the three sell-area fields, keeps the
        // all-sell layout, and hides the area and year-month layouts. Switching to "-1" also hides
        // the all-sell layout.
        spinner_sales_demand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayCusSale arrayCusSale = (ArrayCusSale)arg0.getSelectedItem();
                strAddSalesDemandID = arrayCusSale.getId();
                strAddSalesDemandName = arrayCusSale.getName();

                // "1" shows the sell area and month/year fields; other values clear and hide them
                if (strAddSalesDemandID.equals("1")){
                    // The month and year spinners fire no event when they already show the item
                    // the other branch reset them to, so take what they show now.
                    strMonth = spinner_month.getSelectedItem() == null ? "-1" : ((ArrayMonthCRM) spinner_month.getSelectedItem()).getId();
                    // These fallbacks are the same "-1" and 0 that the save checks for demand "1"
                    // reject as not chosen.
                    strYear = spinner_year.getSelectedItem() == null ? 0 : ((ArrayYearCRM) spinner_year.getSelectedItem()).getId();
                    layoutAllSell.setVisibility(View.VISIBLE);
                    layoutAreaSell.setVisibility(View.VISIBLE);
                    layoutYearMonth.setVisibility(View.VISIBLE);
                }else{
                    // An empty month is never checked for demand "2", since that branch of the
                    // save checks looks neither at month nor at year.
                    strMonth = "";
                    strYear = 0;
                    spinner_month.setSelection(0);
                    spinner_year.setSelection(0);
                    edittext_quanRai_sell.setText("");
                    edittext_quanQuar_sell.setText("");
                    edittext_quanSqua_sell.setText("");

                    if (strAddSalesDemandID.equals("-1")){
                        layoutAllSell.setVisibility(View.GONE);
                    }else{
                        layoutAllSell.setVisibility(View.VISIBLE);
                    }
                    layoutAreaSell.setVisibility(View.GONE);
                    layoutYearMonth.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Keeps strMonth in step with the month spinner, including the reset to index 0 from the
        // demand listener when that reset changes the selection.
        spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayMonthCRM arrayMonthCRM = (ArrayMonthCRM)arg0.getSelectedItem();
                strMonth = arrayMonthCRM.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Keeps strYear in step with the selected year's numeric id.
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayYearCRM arrayYearCRM = (ArrayYearCRM)arg0.getSelectedItem();
                strYear = arrayYearCRM.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Holds the stump type id. Unlike the demand fields, it is not checked on save.
        spinner_stump_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayStumpType arrayStumpType = (ArrayStumpType) arg0.getSelectedItem();
                strStumpType = arrayStumpType.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Holds the wood month id, which AddProduct copies as it is without any check.
        spinner_wood_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayMonthWood arrayMonthWood = (ArrayMonthWood) arg0.getSelectedItem();
                strMonthWood = arrayMonthWood.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Holds the wood year id, which AddProduct copies as it is without any check.
        spinner_wood_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ArrayYearWood arrayYearWood = (ArrayYearWood) arg0.getSelectedItem();
                strYearWood = arrayYearWood.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Both a focus and a click listener are needed. The first tap on the field only gives it
        // focus and fires no click, and later taps on the focused field fire only clicks. The
        // keyboard is hidden so it does not cover the picker.
        editText_start_plant.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager)context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_start_plant.getWindowToken(), 0);

                    // The picker gets the field so it can write the chosen date, in Thai display
                    // form, straight into it.
                    DialogFragment newFragment = new DatePickerDialogStratDate(editText_start_plant);
                    newFragment.show(activity.getSupportFragmentManager(),"Theme 4");
                }
            }
        });
        editText_start_plant.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_start_plant.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogStratDate(editText_start_plant);
                newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
            }
        });
        // Does the same for the cutting date, using the picker that writes strCuttingDate.
        editText_cutting_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager)context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_cutting_date.getWindowToken(), 0);

                    DialogFragment newFragment = new DatePickerDialogCuttingDate(editText_cutting_date);
                    newFragment.show(activity.getSupportFragmentManager(),"Theme 4");
                }
            }
        });
        editText_cutting_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_cutting_date.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogCuttingDate(editText_cutting_date);
                newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
            }
        });

        // The checks run in order and stop at the first failure with a warning toast, and some
        // also open the offending spinner. For example, with demand "2", a volume filled in and an
        // empty price, only the price warning shows and nothing is saved.
        button_add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strAddQuanRai = editText_quanRai.getText().toString();
                strAddQquanQuar = editText_quanQuar.getText().toString();
                strAddquanSqua = editText_quanSqua.getText().toString();
                strAddvolume = editText_volume.getText().toString();
                strAddprice = editText_price.getText().toString();
                strAddincome = editText_income.getText().toString();
                strAddProfit = editText_Profit.getText().toString();
                strAddComment = editText_comment.getText().toString();

                strVolumePlan = edittext_volume_plan.getText().toString();

                strAddQuanRaiSell = edittext_quanRai_sell.getText().toString();
                strAddQquanQuarSell = edittext_quanQuar_sell.getText().toString();
                strAddquanSquaSell = edittext_quanSqua_sell.getText().toString();

                strNameCutting = edittext_name_cutting.getText().toString();
                strTelCutting = edittext_tel_cutting.getText().toString();
                strNameDelivery = edittext_name_delivery.getText().toString();
                strTelDelivery = edittext_tel_delivery.getText().toString();

                // A null here means the product spinner never fired, which happens when its lookup
                // list was empty.
                if (strProductTypeID == null || strProductTypeID.equals("-1")){
                    spinner_plan_type.performClick();
                    TastyToast.makeText(context,"กรุณาระบุชนิดเชื้อเพลิง",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
                else if(strAddQuanRai.length() == 0 && strAddQquanQuar.length() ==0 && strAddquanSqua.length() == 0){
                    // Planted area passes if any one of the three area fields is non-empty.
                    TastyToast.makeText(context,"กรุณาระบุจำนวนพื้นที่ที่ปลูก",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
                else if (strAddSalesDemandID == null || strAddSalesDemandID.equals("-1")){
                    // Like the product type, a null demand id means the demand spinner never
                    // reported a selection.
                    TastyToast.makeText(context,"กรุณาระบุความต้องการขายของสมาชิก",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    spinner_sales_demand.performClick();
                }
                else if (strAddSalesDemandID.equals("1")){
                    // Demand "1" requires a month, a year, volume, price, income and profit, but
                    // not a comment.
                    if (strMonth.equals("-1")){
                        TastyToast.makeText(context,"กรุณาระบุเดือนที่ต้องการจะขาย",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        spinner_month.performClick();
                    }else if (strYear == 0){
                        spinner_year.performClick();
                        TastyToast.makeText(context,"กรุณาระบุปีที่ต้องการจะขาย",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddvolume.length()== 0){
                        TastyToast.makeText(context,"กรุณาระบุปริมาณที่ต้องการขาย",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddprice.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุราคา",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddincome.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุรายได้ปัจจุบัน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddProfit.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุกำไร",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else{
                        AddProduct(dialog,v,arrayModel,hodler);
                    }

                }else if (strAddSalesDemandID.equals("2")){
                    // Demand "2" requires volume, price, income, profit and also a comment, but no
                    // month or year. A demand id other than "-1", "1" or "2" matches no branch, so
                    // the click does nothing.
                    if(strAddvolume.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุปริมาณที่ต้องการขาย",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddprice.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุราคา",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddincome.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุรายได้ปัจจุบัน",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddProfit.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุกำไร",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else if (strAddComment.length() == 0){
                        TastyToast.makeText(context,"กรุณาระบุเหตุผลที่ไม่เคย",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }
                    else{
                        AddProduct(dialog,v,arrayModel,hodler);
                    }
                }
            }
        });
        // Closes the form without writing to the model. Any date picked stays only in the static
        // fields until the next form reloads them.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment, in which case TextView
     * is null. That is why onDateSet checks for null before writing to the field.
     */
    public static class DatePickerDialogStratDate extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Holds the date field this picker writes to when a date is set.
         */
        @SuppressLint("StaticFieldLeak")
        AutoCompleteTextView TextView;

        public DatePickerDialogStratDate() {
        }

        public DatePickerDialogStratDate(AutoCompleteTextView v) {
            TextView = v;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker starts on today, formatted as "yyyy-MM-dd" so both sources split the same
            // way.
            Calendar c = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            // strStartPlant must not be null here. The form loads it from the model before this
            // picker can be shown.
            if (strStartPlant.length() != 0){
                formattedDate = strStartPlant;
            }
            // The value splits into year, month and day. The month drops by one because
            // DatePickerDialog months start at zero, so a stored "07" opens on index 6.
            String[] separated = formattedDate.split("-");
            int year = Integer.valueOf(separated[0]);
            int month = Integer.valueOf(separated[1])-1;
            int day = Integer.valueOf(separated[2]);

            DatePickerDialog.OnDateSetListener ondate = this;

            DatePickerDialog _show = new DatePickerDialog(getActivity(),
                    android.app.AlertDialog.THEME_HOLO_LIGHT, ondate, year, month, day);
            _show.setTitle("วันที่เริ่มทำรายการ");
            return _show;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // This turns the zero-based month back into a calendar month. With a month index of 2
            // and a day of 5, the string ends in "-03-05", which is the padded form the split
            // above expects next time.
            month = month + 1;
            String date = String.format("%d-%02d-%02d", year, month, day);
            // Stores the pick in the static field, which is where AddProduct reads the start date
            // when the form is saved.
            strStartPlant = date;
            String thaiDate = CustomApplication.dateThai(date);
            if (TextView != null) {
                TextView.setText(thaiDate);
            }
        }

    }
    /**
     * Mirrors the start-date picker but reads and writes strCuttingDate. It needs the same
     * no-argument constructor and null check for recreation by the framework.
     */
    public static class DatePickerDialogCuttingDate extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {

        @SuppressLint("StaticFieldLeak")
        AutoCompleteTextView TextView;

        public DatePickerDialogCuttingDate() {
        }

        public DatePickerDialogCuttingDate(AutoCompleteTextView v) {
            TextView = v;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on today unless strCuttingDate holds a stored "yyyy-MM-dd" value.
            Calendar c = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            // strCuttingDate must be non-null, which the form guarantees by loading it before
            // showing this picker.
            if (strCuttingDate.length() != 0){
                formattedDate = strCuttingDate;
            }
            String[] separated = formattedDate.split("-");
            int year = Integer.valueOf(separated[0]);
            int month = Integer.valueOf(separated[1])-1;
            int day = Integer.valueOf(separated[2]);

            DatePickerDialog.OnDateSetListener ondate = this;

            DatePickerDialog _show = new DatePickerDialog(getActivity(),
                    android.app.AlertDialog.THEME_HOLO_LIGHT, ondate, year, month, day);
            _show.setTitle("วันที่เริ่มทำรายการ");
            return _show;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // This restores the calendar month and zero-pads it, so the result splits back cleanly
            // when the picker reopens.
            month = month + 1;
            String date = String.format("%d-%02d-%02d", year, month, day);
            // The form picks up this value from here on save, so the model only changes if the
            // save passes its checks.
            strCuttingDate = date;
            String thaiDate = CustomApplication.dateThai(date);
            if (TextView != null) {
                TextView.setText(thaiDate);
            }
        }

    }

    /**
     * Writes the dialog's working values into the model object in place. The list holds that same
     * object, so only a rebind is needed to show the change; a new product (no holder) joins the
     * list. Runs only after the save checks pass.
     */
    private void AddProduct(Dialog dialog,View view, ArrayProductAddPlanCRM arrayModel, MyViewHolder hodler){
        // All values come from the working fields, which the listeners and the save click filled
        // for this form.
        arrayModel.setTypeProductID(strProductTypeID);
        arrayModel.setTypeProductName(strProductTypeName);
        arrayModel.setQuanRai(strAddQuanRai);
        arrayModel.setQuanQuar(strAddQquanQuar);
        arrayModel.setQuanSqua(strAddquanSqua);
        arrayModel.setVolume(strAddvolume);
        arrayModel.setPrice(strAddprice);
        arrayModel.setIncome(strAddincome);
        arrayModel.setProfit(strAddProfit);
        arrayModel.setSalesDemandID(strAddSalesDemandID);
        arrayModel.setSalesDemandName(strAddSalesDemandName);
        arrayModel.setMonth(strMonth);
        arrayModel.setYear(strYear);

        // The dates come from the static fields, so a date the user did not change keeps the value
        // that was loaded from the model.
        arrayModel.setStartPlant(strStartPlant);
        arrayModel.setStrCuttingDate(strCuttingDate);
        arrayModel.setStrStumpType(strStumpType);
        arrayModel.setMonthWood(strMonthWood);
        arrayModel.setYearWood(strYearWood);

        arrayModel.setMonth(strMonth);
        arrayModel.setYear(strYear);

        arrayModel.setComment(strAddComment);

        arrayModel.setStrVolumePlan(strVolumePlan);
        arrayModel.setStrAddQuanRaiSell(strAddQuanRaiSell);
        arrayModel.setStrAddQquanQuarSell(strAddQquanQuarSell);
        arrayModel.setStrAddquanSquaSell(strAddquanSquaSell);

        arrayModel.setStrNameCutting(strNameCutting);
        arrayModel.setStrTelCutting(strTelCutting);
        arrayModel.setStrNameDelivery(strNameDelivery);
        arrayModel.setStrTelDelivery(strTelDelivery);

        // An add appends and announces the new last index, so a list of 3 grows to 4 and notifies
        // index 3.
        if (hodler == null) {
            arrayProductAddPlanCRMS.add(arrayModel);
            notifyItemInserted(arrayProductAddPlanCRMS.size() - 1);
        } else {
            // An edit rebinds from the edited row onward. Its count is the full list size, so it
            // always covers at least that row.
            notifyItemRangeChanged(hodler.getAdapterPosition(), arrayProductAddPlanCRMS.size());
        }
        // The success alert opens before the form closes, using the view's root context rather
        // than the form dialog.
        ShowEditSuccess(hodler,view);
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * The alert is not cancelable and its confirm button is hidden, so the timed dismiss is the
     * only way it closes.
     */
    private void ShowEditSuccess(MyViewHolder holder,View view){
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ");
        pDialog.setContentText("แก้ไขข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // new Handler() binds to the calling thread's looper. The worker thread sleeps about 1.8 s
        // and then posts the dismiss back there, because dialog views must be touched on that
        // thread.
        Handler handler = new Handler();
        Thread thread = new Thread(() -> {
            try{
                Thread.sleep(1800);
            }
            catch (Exception e){

            }
            handler.post(() -> pDialog.dismissWithAnimation());
        });
        thread.start();
        // The button is looked up after show(), when the dialog's layout exists.
        pDialog.show();

        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }

    /**
     * Works like ShowEditSuccess with a 1 s delay, and it runs after the row has already been
     * removed. The holder argument is not read.
     */
    private void ShowDialogDelete(View view,MyViewHolder holder){
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // The sleep runs off the calling thread so the UI keeps responding, and the handler brings
        // the dismiss back to the thread that created it.
        Handler handler = new Handler();
        Thread thread = new Thread(() -> {
            try{
                Thread.sleep(1000);
            }
            catch (Exception e){

            }
            handler.post(pDialog::dismissWithAnimation);
        });
        thread.start();
        pDialog.show();

        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }
}
