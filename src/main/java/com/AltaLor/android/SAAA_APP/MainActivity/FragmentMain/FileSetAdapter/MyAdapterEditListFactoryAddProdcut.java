/*
 * A RecyclerView adapter that lists product plan entries by product type name and lets the user
 * edit or delete each entry in place. Tapping a row opens a two-item chooser. Delete removes the
 * entry from the list and, unless its product id is "new", passes the id to the hosting
 * ActivityEditDataFactory. Edit opens a form dialog prefilled from the entry; its spinner and date
 * listeners write into adapter fields, and AddProduct copies those fields back into the entry and
 * marks it "edit". The two static date strings are shared with the nested date picker fragments,
 * so the form sets them before any picker can open.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ActivityEditDataFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditProductAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyAdapterEditListFactoryAddProdcut extends RecyclerView.Adapter<MyAdapterEditListFactoryAddProdcut.MyViewHolder>{
    /**
     * Used for resources, spinner adapters, toasts and the input method service. The activity
     * supplies the fragment manager for the date pickers, and activityEditDataFactory receives the
     * ids of deleted entries.
     */
    private  Context          context;
    private AppCompatActivity activity ;
    private ActivityEditDataFactory activityEditDataFactory;

    /**
     * The rows shown by this adapter. The list is held by reference, so deleting a row here also
     * shrinks the caller's list. Editing changes the entry objects inside it rather than replacing
     * them.
     */
    private ArrayList<ArrayEditProductAddPlan>   arrayProductAddPlanCRMS;
    /**
     * Option lists for the seven spinners in the edit form, matched to each entry by id. An empty
     * list leaves its spinner with no adapter.
     */
    private ArrayList<ArrayProductFuel>          arrayProductFuels;
    private ArrayList<ArrayCusSale>              arrayCusSales;
    private ArrayList<ArrayMonthCRM>             arrayMonthCRMS;
    private ArrayList<ArrayYearCRM>              arrayYearCRMS;
    private ArrayList<ArrayYearWood>             arrayYearWoods;
    private ArrayList<ArrayMonthWood>            arrayMonthWoods;
    private ArrayList<ArrayStumpType>            arrayStumpTypes;
    /**
     * Values written by the spinner listeners of the open edit dialog and read by the save button
     * and AddProduct. They are adapter fields, so their values carry over from one dialog opening
     * to the next until a listener overwrites them.
     */
    private String strMonth,strYearWood,strMonthWood;
    private String strProductTypeID,strProductTypeName;
    /**
     * Holds the int id of the selected sell year despite the str prefix. The save check treats 0
     * as no year chosen. The sales-demand listener resets it to 0 whenever the demand id is not
     * "1".
     */
    private int      strYear=0;
    /**
     * Text read from the form fields when save is pressed. AddProduct then copies these values
     * into the entry.
     */
    private String strAddQuanRai,strAddQquanQuar,strAddquanSqua,strAddvolume,strAddprice,strAddincome,strAddProfit,
            strAddSalesDemandID,strAddSalesDemandName,strAddComment,
            strVolumePlan,strAddQuanRaiSell,strAddQquanQuarSell,strAddquanSquaSell,strNameCutting,
            strTelCutting,strNameDelivery,strTelDelivery;
    private String strStumpType;

    /**
     * The plant and cutting dates as raw yyyy-MM-dd strings, or empty. They are static so the
     * static date picker fragments can read them to seed the picker and write back the chosen
     * date. As static fields, they are shared by every instance of this adapter.
     */
    public static String strStartPlant,strCuttingDate;

    /**
     * Caches the ripple wrapper, which is the tap target for a row, and the text view for the
     * product name.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout RippleView ;
        public TextView     textProductName;

        public MyViewHolder(View itemView) {
            super(itemView);
            RippleView       =  itemView.findViewById(R.id.ripple_show);
            textProductName  =  itemView.findViewById(R.id.text_product_name);
        }

    }

    /**
     * Stores the references only. The spinner option lists are read later, each time the edit
     * dialog opens.
     */
    public MyAdapterEditListFactoryAddProdcut(ActivityEditDataFactory activityEditDataFactory, Context context,
                                              ArrayList<ArrayEditProductAddPlan>   arrayProductAddPlanCRMS,
                                              ArrayList<ArrayProductFuel>          arrayProductFuels,
                                              ArrayList<ArrayCusSale>              arrayCusSales,
                                              ArrayList<ArrayMonthCRM>             arrayMonthCRMS,
                                              ArrayList<ArrayYearCRM>     arrayYearCRMS,
                                              ArrayList<ArrayYearWood>             arrayYearWoods,
                                              ArrayList<ArrayMonthWood>            arrayMonthWoods,
                                              ArrayList<ArrayStumpType>            arrayStumpTypes,
                                              AppCompatActivity                    activity) {

        this.context= context;
        this.arrayProductAddPlanCRMS = arrayProductAddPlanCRMS;
        this.arrayProductFuels       = arrayProductFuels;
        this.arrayCusSales           = arrayCusSales;
        this.arrayMonthCRMS          = arrayMonthCRMS;
        this.arrayYearCRMS           = arrayYearCRMS;
        this.arrayYearWoods          = arrayYearWoods;
        this.arrayMonthWoods         = arrayMonthWoods;
        this.arrayStumpTypes         = arrayStumpTypes;
        this.activityEditDataFactory = activityEditDataFactory;
        this.activity                = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =LayoutInflater.from(parent.getContext());
        // Inflates the row without attaching it. RecyclerView attaches the row itself; the parent
        // is passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.list_add_product_crm,parent,false);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The entry is captured for the click listener, so edits go to this object. The delete
        // path reads the row position fresh from the holder instead, because earlier deletions
        // shift positions.
        final ArrayEditProductAddPlan arrayProductAddPlanCRM = arrayProductAddPlanCRMS.get(position);

        holder.textProductName.setText(arrayProductAddPlanCRM.getTypeProductName());
        // The listener is set again on every bind, so a recycled holder always acts on the entry
        // it currently shows.
        holder.RippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopUpTypeEdit(v, arrayProductAddPlanCRM, holder);
            }
        });


    }
    @Override
    public int getItemCount() {
        return arrayProductAddPlanCRMS.size();
    }

    /**
     * Shows a chooser. The first item opens the edit form for the tapped entry; the second deletes
     * it.
     */
    private void ShowPopUpTypeEdit(View v,ArrayEditProductAddPlan arrayProductAddPlanCRM,MyViewHolder holder){
        final CharSequence items[];

        items = new CharSequence[]{"แก้ไขข้อมูล","ลบข้อมูล"};
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen item is matched by comparing its text with the same literals used to
                // build the array. Reordering the array keeps each action paired with its label.
                if (items[which].equals("แก้ไขข้อมูล")) {
                    ShowDialogEditProduct(v,arrayProductAddPlanCRM,holder);

                } else if (items[which].equals("ลบข้อมูล")) {
                    // The position is read at tap time. NO_POSITION means the holder is no longer
                    // bound to a row, so nothing is removed and nothing is reported.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removes the row and rebinds the rows after it. Example: deleting index 1 of
                    // 5 leaves 4 entries and calls notifyItemRangeChanged(1, 4).
                    arrayProductAddPlanCRMS.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, arrayProductAddPlanCRMS.size());
                    // Entries with product id "new" exist only locally. Every other id is passed
                    // to the activity so the deletion can be carried to stored data.
                    if(! arrayProductAddPlanCRM.getproduct_id().equals("new")){
                        activityEditDataFactory.SetDataDeleteProduct(arrayProductAddPlanCRM.getproduct_id());
                    }
                    ShowDialogDelete(v,holder);
                }
            }
        });
        builder.show();
    }

    /**
     * Builds the edit form dialog for one entry. It fills the spinners and fields from the entry,
     * wires listeners that capture the user's choices into adapter fields, and saves through
     * AddProduct only after the validation in the add button passes.
     */
    private void ShowDialogEditProduct(final View v, final ArrayEditProductAddPlan arrayProductAddPlanCRM, final MyViewHolder holder){
        final Dialog         dialog ;
        dialog                  = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_add_product_plan);

        // Not cancelable, so the form closes only through the cancel image or a successful save.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Copies the window's current attributes, then widens the dialog to full width while
        // keeping its height at wrap content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView cancel                 = dialog.findViewById(R.id.cancel);

        final Spinner                   spinnerProductFuel      = dialog.findViewById(R.id.spinnercus_plan_type);
        final Spinner                   spinnerCusSale          = dialog.findViewById(R.id.spinnercus_sales_demand);
        final Spinner                   spinnerMonthCrm         = dialog.findViewById(R.id.spinnercus_month);
        final Spinner                   spinnerYearCrm          = dialog.findViewById(R.id.spinnercus_year);
        final Spinner                   spinnerYearWood         = dialog.findViewById(R.id.wood_year);
        final Spinner                   spinnerMonthWood        = dialog.findViewById(R.id.wood_month);
        final Spinner                   spinnerStumpType        = dialog.findViewById(R.id.stump_type);
        final AutoCompleteTextView      autoStartPlant          = dialog.findViewById(R.id.start_plant);
        final AutoCompleteTextView      autoCuttingDate         = dialog.findViewById(R.id.cutting_date);
        final AutoCompleteTextView      autoTextQuanRai         = dialog.findViewById(R.id.quanRai);
        final AutoCompleteTextView      autoTextQuanQuar        = dialog.findViewById(R.id.quanQuar);
        final AutoCompleteTextView      autoTextQuanSqua        = dialog.findViewById(R.id.quanSqua);
        final AutoCompleteTextView      autoTextVolume          = dialog.findViewById(R.id.volume);
        final AutoCompleteTextView      autoTextPrice           = dialog.findViewById(R.id.price);
        final AutoCompleteTextView      autoTextIncome          = dialog.findViewById(R.id.income);
        final AutoCompleteTextView      autoTextProfit          = dialog.findViewById(R.id.Profit);
        final AutoCompleteTextView      autoTextcomment         = dialog.findViewById(R.id.comment);
        final AutoCompleteTextView      autoTextVolumePlan      = dialog.findViewById(R.id.volume_plan);
        final AutoCompleteTextView      autoTextQuanRaiSell     = dialog.findViewById(R.id.quanRai_sell);
        final AutoCompleteTextView      autoTextQuanQuarSell    = dialog.findViewById(R.id.quanQuar_sell);
        final AutoCompleteTextView      autoTextQuanSquaSell    = dialog.findViewById(R.id.quanSqua_sell);
        final AutoCompleteTextView      autoTextNameCutting     = dialog.findViewById(R.id.name_cutting);
        final AutoCompleteTextView      autoTextTelCutting      = dialog.findViewById(R.id.tel_cutting);
        final AutoCompleteTextView      autoTextNameDelivery    = dialog.findViewById(R.id.name_delivery);
        final AutoCompleteTextView      autoTextTelDelivery     = dialog.findViewById(R.id.tel_delivery);
        Button                          btnAddProduct           = dialog.findViewById(R.id.add_product);

        final LinearLayout layoutAllSell  = dialog.findViewById(R.id.layout_all_sell);
        final LinearLayout layoutAreaSell = dialog.findViewById(R.id.layout_area_sell);
        final LinearLayout layoutYearMonth = dialog.findViewById(R.id.layout_year_month);


        // set icon (18dp)
        final float scale1 = context.getResources().getDisplayMetrics().density;
        Drawable dr_cal = context.getResources().getDrawable(R.drawable.ic_calendar);
        float size_cal = scale1 * 18.0F;
        dr_cal.setBounds(0, 0, Math.round(size_cal), Math.round(size_cal));
        autoStartPlant.setCompoundDrawables(dr_cal, null, null, null);
        autoCuttingDate.setCompoundDrawables(dr_cal, null, null, null);

        // Each spinner gets an adapter only when its list has items. ArrayAdapter displays each
        // option's toString() in custom_spinner_item.
        if (arrayProductFuels.size()!=0){
            ArrayAdapter adapterProduct = new ArrayAdapter(context, R.layout.custom_spinner_item,arrayProductFuels);
            spinnerProductFuel.setAdapter(adapterProduct);
        }
        if (arrayCusSales.size()!=0) {
            ArrayAdapter adapterSales = new ArrayAdapter(context, R.layout.custom_spinner_item,arrayCusSales);
            spinnerCusSale.setAdapter(adapterSales);
        }
        if (arrayMonthCRMS.size()!=0){
            ArrayAdapter arrayAdapterCRM = new ArrayAdapter(context, R.layout.custom_spinner_item, arrayMonthCRMS);
            spinnerMonthCrm.setAdapter(arrayAdapterCRM);
        }
        if (arrayYearCRMS.size()!=0){
            ArrayAdapter arrayAdapterCRM = new ArrayAdapter(context, R.layout.custom_spinner_item, arrayYearCRMS);
            spinnerYearCrm.setAdapter(arrayAdapterCRM);
        }
        if (arrayMonthWoods.size()!=0){
            ArrayAdapter arrayAdapterWood = new ArrayAdapter(context, R.layout.custom_spinner_item, arrayMonthWoods);
            spinnerMonthWood.setAdapter(arrayAdapterWood);
        }
        if (arrayYearWoods.size()!=0){
            ArrayAdapter arrayAdapterWood = new ArrayAdapter(context, R.layout.custom_spinner_item, arrayYearWoods);
            spinnerYearWood.setAdapter(arrayAdapterWood);
        }
        if (arrayStumpTypes.size()!=0){
            ArrayAdapter arrayAdapterStump = new ArrayAdapter(context, R.layout.custom_spinner_item, arrayStumpTypes);
            spinnerStumpType.setAdapter(arrayAdapterStump);
        }

        // Preselects the spinner item whose id matches the entry. This loop and the next two have
        // no break, so if ids repeat, the last match wins. The wood and stump loops below stop at
        // the first match.
        for (int i=0;i<arrayProductFuels.size();i++){
            if (arrayProductFuels.get(i).getId().equals(arrayProductAddPlanCRM.getTypeProductID())){
                spinnerProductFuel.setSelection(i);
            }
        }

        for (int i=0;i<arrayCusSales.size();i++){
            if (arrayCusSales.get(i).getId().equals(arrayProductAddPlanCRM.getsalesDemandID())){
                spinnerCusSale.setSelection(i);
            }
        }

        for (int i=0;i<arrayMonthCRMS.size();i++){
            if (arrayMonthCRMS.get(i).getId().equals(arrayProductAddPlanCRM.getMonth())){
                spinnerMonthCrm.setSelection(i);
            }
        }

        // Year ids are ints (the year listener assigns getId() to the int strYear), so they are
        // compared with == rather than equals.
        for (int i=0;i<arrayYearCRMS.size();i++){
            if (arrayYearCRMS.get(i).getId()==arrayProductAddPlanCRM.getYear()){
                spinnerYearCrm.setSelection(i);
            }
        }

        for (int i=0;i<arrayYearWoods.size();i++){
            if (arrayYearWoods.get(i).getId().equals(arrayProductAddPlanCRM.getWoodYear())){
                spinnerYearWood.setSelection(i);
                break;
            }
        }
        for (int i=0;i<arrayMonthWoods.size();i++){
            if (arrayMonthWoods.get(i).getId().equals(arrayProductAddPlanCRM.getWoodMonth())){
                spinnerMonthWood.setSelection(i);
                break;
            }
        }
        for (int i=0;i<arrayStumpTypes.size();i++){
            if (arrayStumpTypes.get(i).getId().equals(arrayProductAddPlanCRM.getStumpType())){
                spinnerStumpType.setSelection(i);
                break;
            }
        }


        // Prefills the text fields from the entry. The sales-demand listener may clear the three
        // sell-area fields again once it reports the preselected demand.
        autoTextQuanRai.setText(arrayProductAddPlanCRM.getquanRai());
        autoTextQuanQuar.setText(arrayProductAddPlanCRM.getquanQuar());
        autoTextQuanSqua.setText(arrayProductAddPlanCRM.getquanSqua());
        autoTextVolume.setText(arrayProductAddPlanCRM.getvolume());
        autoTextPrice.setText(arrayProductAddPlanCRM.getprice());
        autoTextIncome.setText(arrayProductAddPlanCRM.getincome());
        autoTextProfit.setText(arrayProductAddPlanCRM.getProfit());
        autoTextcomment.setText(arrayProductAddPlanCRM.getcomment());
        autoTextVolumePlan.setText(arrayProductAddPlanCRM.getStrVolumePlan());
        autoTextQuanRaiSell.setText(arrayProductAddPlanCRM.getStrAddQuanRaiSell());
        autoTextQuanQuarSell.setText(arrayProductAddPlanCRM.getStrAddQquanQuarSell());
        autoTextQuanSquaSell.setText(arrayProductAddPlanCRM.getStrAddquanSquaSell());
        autoTextNameCutting.setText(arrayProductAddPlanCRM.getStrNameCutting());
        autoTextTelCutting.setText(arrayProductAddPlanCRM.getStrTelCutting());
        autoTextNameDelivery.setText(arrayProductAddPlanCRM.getStrNameDelivery());
        autoTextTelDelivery.setText(arrayProductAddPlanCRM.getStrTelDelivery());



        // Sets the static dates before any picker can be opened, because the pickers read them in
        // onCreateDialog. The fields show the dateThai form, while the static strings keep the raw
        // yyyy-MM-dd value that AddProduct saves.
        strStartPlant   = arrayProductAddPlanCRM.getPlantDate();
        strCuttingDate  = arrayProductAddPlanCRM.getCuttingDate();
        autoStartPlant.setText(CustomApplication.dateThai(strStartPlant));
        autoCuttingDate.setText(CustomApplication.dateThai(strCuttingDate));

        // The listeners are attached after the preselection. The save step relies on them to fill
        // strProductTypeID, strAddSalesDemandID and the others from the spinner's current item
        // once it reports its selection.
        spinnerProductFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                 = parent.getSelectedItem();
                ArrayProductFuel arrayProductFuel = (ArrayProductFuel) item;
                strProductTypeID            = arrayProductFuel.getId();
                strProductTypeName          = arrayProductFuel.getName();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Demand "1" shows the sell-all, sell-area and year-month sections. Any other id clears
        // the sell month, year and area inputs and hides the area and year-month sections. The
        // sell-all section is also hidden for "-1". Because this also runs for the preselected
        // demand when the dialog opens, an entry whose demand is not "1" opens with its sell-area
        // fields emptied.
        spinnerCusSale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                 = parent.getSelectedItem();
                ArrayCusSale arrayCusSale = (ArrayCusSale) item;
                strAddSalesDemandID         = arrayCusSale.getId();
                strAddSalesDemandName       = arrayCusSale.getName();
                if (strAddSalesDemandID.equals("1")){
                    layoutAllSell.setVisibility(View.VISIBLE);
                    layoutAreaSell.setVisibility(View.VISIBLE);
                    layoutYearMonth.setVisibility(View.VISIBLE);
                }else {
                    // Clears the sell month and year. The setSelection(0) calls that follow may
                    // fire the month and year listeners, which would then replace these cleared
                    // values with the first item's id.
                    strMonth = "";
                    strYear=0;
                    spinnerMonthCrm.setSelection(0);
                    spinnerYearCrm.setSelection(0);
                    autoTextQuanRaiSell.setText("");
                    autoTextQuanQuarSell.setText("");
                    autoTextQuanSquaSell.setText("");
                    if (strAddSalesDemandID.equals("-1")){
                        layoutAllSell.setVisibility(View.GONE);
                    }else {
                        layoutAllSell.setVisibility(View.VISIBLE);
                    }
                    layoutAreaSell.setVisibility(View.GONE);
                    layoutYearMonth.setVisibility(View.GONE);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the month id as a string. The save check treats "-1" as no month chosen when the
        // demand is "1".
        spinnerMonthCrm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                 = parent.getSelectedItem();
                ArrayMonthCRM arrayMonthCRM = (ArrayMonthCRM) item;
                strMonth                    = arrayMonthCRM.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerYearCrm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item               = parent.getSelectedItem();
                ArrayYearCRM arrayYearCrm = (ArrayYearCRM) item;
                strYear                   = arrayYearCrm.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stump type and wood month/year ids are stored without validation and copied into the
        // entry as they are on save.
        spinnerStumpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                  = parent.getSelectedItem();
                ArrayStumpType arrayStumpType= (ArrayStumpType) item;
                strStumpType                 = arrayStumpType.getId();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMonthWood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                 = parent.getSelectedItem();
                ArrayMonthWood arrayMonthWood = (ArrayMonthWood) item;
                strMonthWood                 = arrayMonthWood.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerYearWood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item                 = parent.getSelectedItem();
                ArrayYearWood arrayYearWood = (ArrayYearWood) item;
                strYearWood                 = arrayYearWood.getId();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both focus and click open the picker. The first tap on the field only gives it focus,
        // and later taps on an already focused field only deliver a click. The soft keyboard is
        // hidden first so it does not cover the picker.
        autoStartPlant.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autoStartPlant.getWindowToken(), 0);
                    // The picker is given the field so it can write the formatted date back. The
                    // chosen raw date goes into the static strStartPlant.
                    DialogFragment newFragment = new DatePickerDialogStratDate(autoStartPlant);
                    newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        autoStartPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(autoStartPlant.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate(autoStartPlant);
                newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
            }
        });
        // Same focus-and-click pairing as the plant date, but for the cutting date. It writes to
        // the static strCuttingDate.
        autoCuttingDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autoCuttingDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogCuttingDate(autoCuttingDate);
                    newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
                }
            }
        });
        autoCuttingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(autoCuttingDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogCuttingDate(autoCuttingDate);
                newFragment.show(activity.getSupportFragmentManager(), "Theme 4");
            }
        });
        // Reads every field, then runs a chain of checks in which the first failure shows a
        // warning toast and stops. For a spinner failure, it also opens that spinner's dropdown
        // with performClick. Only demand ids "1" and "2" can reach AddProduct; any other id passes
        // the checks above and then does nothing.
        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strAddQuanRai      = autoTextQuanRai.getText().toString();
                strAddQquanQuar    = autoTextQuanQuar.getText().toString();
                strAddquanSqua     = autoTextQuanSqua.getText().toString();
                strAddvolume       = autoTextVolume.getText().toString();
                strAddprice        = autoTextPrice.getText().toString();
                strAddincome       = autoTextIncome.getText().toString();
                strAddProfit       = autoTextProfit.getText().toString();
                strAddComment      = autoTextcomment.getText().toString();
                strVolumePlan      = autoTextVolumePlan.getText().toString();
                strAddQuanRaiSell  = autoTextQuanRaiSell.getText().toString();
                strAddQquanQuarSell= autoTextQuanQuarSell.getText().toString();
                strAddquanSquaSell = autoTextQuanSquaSell.getText().toString();
                strNameCutting     = autoTextNameCutting.getText().toString();
                strTelCutting      = autoTextTelCutting.getText().toString();
                strNameDelivery    = autoTextNameDelivery.getText().toString();
                strTelDelivery     = autoTextTelDelivery.getText().toString();

                // A product type id of "-1" is treated as no fuel type chosen.
                if (strProductTypeID.equals("-1")){
                    spinnerProductFuel.performClick();
                    TastyToast.makeText(context, "กรุณาระบุชนิดเชื้อเพลิง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strAddQuanRai.length()==0&&strAddQquanQuar.length()==0&&strAddquanSqua.length()==0){
                    TastyToast.makeText(context, "กรุณาระบุจำนวนพื้นที่ที่ปลูก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else if (strAddSalesDemandID.equals("-1")){
                    TastyToast.makeText(context, "กรุณาระบุความต้องการขายของลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    spinnerCusSale.performClick();
                }else if (strAddSalesDemandID.equals("1")){
//                  ถ้าจะขายตอนไหน
                    if (strMonth.equals("-1")){
                        TastyToast.makeText(context, "กรุณาระบุเดือนที่ต้องการจะขาย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        spinnerMonthCrm.performClick();
                    }else  if (strYear==0){
                        spinnerYearCrm.performClick();
                        TastyToast.makeText(context, "กรุณาระบุปีที่ต้องการจะขาย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddvolume.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุปริมาณที่ต้องการขาย", TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                    }else if (strAddprice.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุราคา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddincome.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุรายได้ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddProfit.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุกำไร", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        AddProduct(dialog, v,arrayProductAddPlanCRM, holder);
                    }
                }else if (strAddSalesDemandID.equals("2")){
//                  ถ้ามีลูกค้า
                    if (strAddvolume.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุปริมาณที่ต้องการขาย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddprice.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุราคา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddincome.length() == 0){
                        TastyToast.makeText(context, "กรุณาระบุรายได้ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddProfit.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุกำไร", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else if (strAddComment.length()==0){
                        TastyToast.makeText(context, "กรุณาระบุเหตุผลที่ไม่เคย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        AddProduct(dialog, v,arrayProductAddPlanCRM, holder);
                    }
                }
            }

        });
        // Closes the form without touching the entry. Values already captured into the adapter
        // fields stay there until the next dialog overwrites them.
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
     * Copies every captured value into the entry the row was bound to and sets its server status
     * to "edit", so the caller can tell which entries changed. The entry is changed in place, so
     * the list size stays the same.
     */
    private void AddProduct(Dialog dialog, View v, ArrayEditProductAddPlan arrayProductAddPlanCRM,MyViewHolder holder){

        arrayProductAddPlanCRM.setTypeProductID(strProductTypeID);
        arrayProductAddPlanCRM.setTypeProductName(strProductTypeName);
        arrayProductAddPlanCRM.setquanRai(strAddQuanRai);
        arrayProductAddPlanCRM.setquanQuar(strAddQquanQuar);
        arrayProductAddPlanCRM.setquanSqua(strAddquanSqua);
        arrayProductAddPlanCRM.setvolume(strAddvolume);
        arrayProductAddPlanCRM.setprice(strAddprice);
        arrayProductAddPlanCRM.setincome(strAddincome);
        arrayProductAddPlanCRM.setProfit(strAddProfit);
        arrayProductAddPlanCRM.setsalesDemandID(strAddSalesDemandID);
        arrayProductAddPlanCRM.setsalesDemandName(strAddSalesDemandName);
        arrayProductAddPlanCRM.setMonth(strMonth);
        arrayProductAddPlanCRM.setYear(strYear);
        arrayProductAddPlanCRM.setPlantDate(strStartPlant);
        arrayProductAddPlanCRM.setCuttingDate(strCuttingDate);
        arrayProductAddPlanCRM.setStumpType(strStumpType);
        arrayProductAddPlanCRM.setWoodMonth(strMonthWood);
        arrayProductAddPlanCRM.setWoodYear(strYearWood);
        arrayProductAddPlanCRM.setcomment(strAddComment);
        arrayProductAddPlanCRM.setStrVolumePlan(strVolumePlan);
        arrayProductAddPlanCRM.setStrAddQuanRaiSell(strAddQuanRaiSell);
        arrayProductAddPlanCRM.setStrAddQquanQuarSell(strAddQquanQuarSell);
        arrayProductAddPlanCRM.setStrAddquanSquaSell(strAddquanSquaSell);
        arrayProductAddPlanCRM.setStrNameCutting(strNameCutting);
        arrayProductAddPlanCRM.setStrTelCutting(strTelCutting);
        arrayProductAddPlanCRM.setStrNameDelivery(strNameDelivery);
        arrayProductAddPlanCRM.setStrTelDelivery(strTelDelivery);
        arrayProductAddPlanCRM.setStatusEditDataServer("edit");

        // Rebinds from the edited row to the end so the new product type name shows. For example,
        // editing row 2 of 6 calls notifyItemRangeChanged(2, 6).
        notifyItemRangeChanged(holder.getAdapterPosition(),arrayProductAddPlanCRMS.size());
        ShowEditSuccess(holder,v);
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Shows a success dialog that closes itself without any button. A background thread waits 100
     * ms, then posts the dismiss to a Handler created here. That Handler is bound to the calling
     * thread's looper, which is the UI thread for these click paths.
     */
    private  void ShowEditSuccess(final MyViewHolder holder, View v){
        final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);

        pDialog.setTitleText("สำเร็จ");
        pDialog.setContentText("แก้ไขข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e){

                }

                final Runnable r = new Runnable() {
                    @Override
                    public void run() {

                        pDialog.dismissWithAnimation();
                    }
                };
                handler.post(r);
            }
        });
        thread.start();

        // show() is called after the thread starts, but the dismiss is queued behind it on the
        // same looper, so the dialog is shown before it is dismissed. The confirm button is looked
        // up after show() because the dialog's views are created when it is shown.
        pDialog.show();
        Button button = pDialog.findViewById(R.id.confirm_button);
        button.setVisibility(View.GONE);

    }

    /**
     * The same self-dismissing success dialog as ShowEditSuccess, with the delete message. It is
     * shown after the row has already been removed.
     */
    private  void ShowDialogDelete(final View v, final MyViewHolder holder){
        final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);

        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e){

                }

                final Runnable r = new Runnable() {
                    @Override
                    public void run() {

                        pDialog.dismissWithAnimation();
                    }
                };
                handler.post(r);
            }
        });
        thread.start();

        pDialog.show();
        Button button = pDialog.findViewById(R.id.confirm_button);
        button.setVisibility(View.GONE);
    }

    /**
     * A date picker fragment for the plant date, seeded from the static strStartPlant. It writes
     * the chosen date back to that field and to the text view it was given.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        AutoCompleteTextView dateField;

        /**
         * The no-argument constructor lets the framework recreate the fragment. A fragment created
         * this way has no dateField, which is why onDateSet checks for null.
         */
        public DatePickerDialogStratDate() {
        }

        public DatePickerDialogStratDate(AutoCompleteTextView dateField) {
            this.dateField = dateField;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker when none is set
            final Calendar c = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            String stringCalendar = "";
            // Uses today's date, formatted as yyyy-MM-dd, when no plant date is set; otherwise it
            // uses the stored string. Either way, the string must split on "-" into year, month
            // and day.
            if (strStartPlant.length() == 0) {
                stringCalendar = df.format(c.getTime());

            } else {
                stringCalendar = strStartPlant;

            }
            int year        = Integer.valueOf(stringCalendar.split("-")[0]);
            // DatePickerDialog counts months from 0, so the stored month is reduced by one. For
            // example, a middle part of "03" becomes 2.
            int month       = Integer.valueOf(stringCalendar.split("-")[1])-1;
            int day         = Integer.valueOf(stringCalendar.split("-")[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT , this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Converts the 0-based month back and pads month and day to two digits. For example,
            // month index 0 and day 5 give "-01-05". The static field is updated so AddProduct
            // saves the new date.
            strStartPlant= String.format("%d-%02d-%02d", year, month+1, day);
            String strStartPlantNew = CustomApplication.dateThai(strStartPlant);
            if (dateField != null) {
                dateField.setText(strStartPlantNew);
            }
        }

    }

    /**
     * The same picker as the plant date, but for the cutting date, seeded from and written to the
     * static strCuttingDate.
     */
    public static class DatePickerDialogCuttingDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        AutoCompleteTextView dateField;

        public DatePickerDialogCuttingDate() {
        }

        public DatePickerDialogCuttingDate(AutoCompleteTextView dateField) {
            this.dateField = dateField;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker when none is set
            final Calendar c = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            String stringCalendar = "";
            // Falls back to today's date, formatted as yyyy-MM-dd, when no cutting date is stored.
            if (strCuttingDate.length() == 0) {
                stringCalendar = df.format(c.getTime());

            } else {
                stringCalendar = strCuttingDate;

            }
            int year        = Integer.valueOf(stringCalendar.split("-")[0]);
            int month       = Integer.valueOf(stringCalendar.split("-")[1])-1;
            int day         = Integer.valueOf(stringCalendar.split("-")[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT , this,year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores the chosen date in the raw padded form that AddProduct saves. The field shows
            // the dateThai form of the same date.
            strCuttingDate= (String.format("%d-%02d-%02d", year, month+1, day));
            String strCuttingDateNew = CustomApplication.dateThai(strCuttingDate);
            if (dateField != null) {
                dateField.setText(strCuttingDateNew);
            }
        }

    }

}
