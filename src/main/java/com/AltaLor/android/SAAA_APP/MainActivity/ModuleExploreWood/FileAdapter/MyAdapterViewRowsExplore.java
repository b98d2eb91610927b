/*
 * Shows one card per evaluation row in a RecyclerView and gives each card a nested list of that
 * row's trees. onBindViewHolder fills the card's labels and picks the nested layout and adapter
 * from strTypeExplore: a linear list for "1" and a grid for any other value. It also hooks up two
 * ripples: one expands or collapses the nested list, the other opens a summary dialog.
 * ShowDialogSumExplore builds that dialog and fills its two sections through SetValueType1 and
 * SetValueType2. Both derive counts, rates and averages from the row's item list and the Averages
 * string given to the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * Each list position maps to one ArrayTempRowsExplore, and all bind-time state for that row sits
 * on the reused MyViewHolder.
 */
public class MyAdapterViewRowsExplore extends RecyclerView.Adapter<MyAdapterViewRowsExplore.MyViewHolder> {

    /**
     * Positions index straight into this list, and getItemCount returns its size, so the list the
     * constructor received is the one read on every bind.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores;
    private Context context;
    /**
     * Among these strings, the dialog calculations read only Averages, parsing it with
     * Integer.parseInt. A non-integer value throws inside the try blocks of SetValueType1 and
     * SetValueType2, and the per-rai, circumference and height fields are then not written.
     */
    private String QuantityWoods,Averages,QuantityExplore,QuanRai,QuanQuar,QuanSqua,typeSum;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayTempRowsExplore arrayTempRowsExplore = arrayRowsExplores.get(position);
        holder.textRows.setText("แถวประเมินที่ : "+arrayTempRowsExplore.getStrRows());
        holder.textWood.setText("จำนวนต้นทั้งหมดที่ประเมิน : "+ arrayTempRowsExplore.getStrWood()+" ต้น");
        // The badge number is 1-based, so position 0 shows "1".
        holder.textNumRow.setText(""+(position  + 1));

        // Only "1" selects the per-tree linear list; every other value, not just "2", takes the
        // grid branch. strTypeExplore is read as a field and must be non-null.
        if (arrayTempRowsExplore.strTypeExplore.equals("1")){
            holder.textType.setText("ประเภทการประเมิน : ประเมินทีละต้น");
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            holder.textNumRow.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_green));
            // The same holder can be bound to rows of either type. Clearing the pool drops item
            // views recycled from the previous bind's nested adapter before the layout manager and
            // adapter are swapped.
            holder.listItem.getRecycledViewPool().clear();
            RecyclerView.LayoutManager Layout = new LinearLayoutManager(context);
            Layout.setAutoMeasureEnabled(true);
            holder.listItem.setLayoutManager(Layout);
            // A new nested adapter is built on every bind. Only one of the two holder adapter
            // fields is set here; the other keeps whatever an earlier bind left in it.
            holder.myAdapterRowsExplore = new MyAdapterViewWoodsExplore(context, arrayTempRowsExplore.getArrayExplores(),arrayTempRowsExplore);
            holder.listItem.setAdapter(holder.myAdapterRowsExplore);
        }else{
            holder.textType.setText("ประเภทการประเมิน : ประเมินเป็นกลุ่ม");
            holder.textNumRow.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_blue));
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_blue));
            GridLayoutManager layoutManager;
            // Tablets get three grid columns and other devices two.
            if (CustomApplication.isTablet(context)) {
                layoutManager = new GridLayoutManager(context, 3);
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            holder.listItem.getRecycledViewPool().clear();
            holder.listItem.setLayoutManager(layoutManager);
            holder.myAdapterGroupWoodsExplore = new MyAdapterViewGroupWoodsExplore(context, arrayTempRowsExplore.getArrayExplores(),arrayTempRowsExplore);
            holder.listItem.setAdapter(holder.myAdapterGroupWoodsExplore);
        }
        holder.listItem.invalidate();

        // Only positive values are written, so a zero or negative field is shown empty in this
        // bind.
        if (arrayTempRowsExplore.getCircumference() > 0) holder.textCircumference.setText(""+arrayTempRowsExplore.getCircumference()); else holder.textCircumference.setText("");
        // Diameter and weight use two decimals, so 3.456 shows as "3.46". Circumference and height
        // are appended as-is.
        if (arrayTempRowsExplore.getDiameter() > 0) holder.textDiameter.setText(String.format("%.2f",arrayTempRowsExplore.getDiameter())); else holder.textDiameter.setText("");
        if (arrayTempRowsExplore.getHeight() > 0) holder.textHeight.setText(""+arrayTempRowsExplore.getHeight()); else holder.textHeight.setText("");
        if (arrayTempRowsExplore.getWeight() > 0) holder.textWeight.setText(String.format("%.2f",arrayTempRowsExplore.getWeight())); else holder.textWeight.setText("");

        // Three summary cases come from the two sums. Only type 1 present shows the type-1 label
        // and the detail block. Only type 2 present shows the type-2 label and hides the detail
        // block. Everything else, including both sums at 0, shows both counts with the detail
        // block visible.
        if (arrayTempRowsExplore.getSumType2() == 0 && arrayTempRowsExplore.getSumType1() > 0){
            if (arrayTempRowsExplore.getExploreWoodTypeItem().equals("2")){
                // The stump total is added to the label only for rows whose item type is "2".
                holder.textCheckBox.setText("ต้นเป็นทั้งหมด  (ไม้ตอทั้งหมด "+arrayTempRowsExplore.getSumStump()+" ตอ");
            }else{
                holder.textCheckBox.setText("ต้นเป็นทั้งหมด");
            }
            holder.latoutDetail.setVisibility(View.VISIBLE);
        }else if (arrayTempRowsExplore.getSumType2() > 0 && arrayTempRowsExplore.getSumType1() == 0){
            holder.textCheckBox.setText("ต้นตายทั้งหมด");
            holder.latoutDetail.setVisibility(View.GONE);
        }else{
            if (arrayTempRowsExplore.getExploreWoodTypeItem().equals("2")){
                holder.textCheckBox.setText("ต้นเป็น "+arrayTempRowsExplore.getSumType1()+"  ไม้ตอ "+arrayTempRowsExplore.getSumStump()+" ตอ  ต้นตาย "+arrayTempRowsExplore.getSumType2());
            }else{
                holder.textCheckBox.setText("ต้นเป็น "+arrayTempRowsExplore.getSumType1()+"  ต้นตาย "+arrayTempRowsExplore.getSumType2());
            }
            holder.latoutDetail.setVisibility(View.VISIBLE);
        }

        // The stump section shows only for item type "2", matching the stump text in the summary
        // label above.
        if (arrayTempRowsExplore.getExploreWoodTypeItem().equals("2")){
            holder.layoutStump.setVisibility(View.VISIBLE);
        }else{
            holder.layoutStump.setVisibility(View.GONE);
        }

        // Null or empty gets a placeholder label, and "1", "2" and "3" each get their own label.
        // Any other value writes nothing, so the text view keeps what a previous bind put there.
        if (arrayTempRowsExplore.getStumpType() == null || arrayTempRowsExplore.getStumpType().length() <=0){
            holder.textStumpType.setText("ไม่ได้ระบุ");
        }else if (arrayTempRowsExplore.getStumpType().equals("1")){
            holder.textStumpType.setText("ไม้ตอ 1");
        }else if (arrayTempRowsExplore.getStumpType().equals("2")){
            holder.textStumpType.setText("ไม้ตอ 2");
        }else if (arrayTempRowsExplore.getStumpType().equals("3")){
            holder.textStumpType.setText("ไม้ตอ 3");
        }

        // The listeners are set again on every bind so they capture this position's row.
        // StatusShow lives on the holder, so it is reset here and each bound row starts collapsed.
        holder.StatusShow = false;
        // Hiding the nested list and group card here matches the collapsed state just set, so a
        // recycled holder never shows an earlier row's expanded content.
        holder.listItem.setVisibility(View.GONE);
        holder.cardDetailGroup.setVisibility(View.GONE);
        // Each tap flips StatusShow and the nested list's visibility. The group detail card is
        // toggled only when strTypeExplore is exactly "2", so other grid rows expand the list
        // alone.
        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.StatusShow){
                    holder.StatusShow = false;
                    holder.listItem.setVisibility(View.GONE);
                    if (arrayTempRowsExplore.strTypeExplore.equals("2")){
                        holder.cardDetailGroup.setVisibility(View.GONE);
                    }
                }else{
                    holder.StatusShow = true;
                    holder.listItem.setVisibility(View.VISIBLE);
                    if (arrayTempRowsExplore.strTypeExplore.equals("2")){
                        holder.cardDetailGroup.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Tapping the card body opens the summary dialog for the row captured at this bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ShowDialogSumExplore(holder,view,arrayTempRowsExplore);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView adds item views to the
        // parent itself.
        final View Hview = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_rows_explore, parent, false);
        return new MyViewHolder(Hview);
    }

    @Override
    public int getItemCount() {
        return arrayRowsExplores.size();
    }

    /**
     * The constructor only stores references; no values are copied or checked here.
     */
    public MyAdapterViewRowsExplore(Context context,ArrayList<ArrayTempRowsExplore> arrayRowsExplores,String QuantityWoods,String Averages,String QuantityExplore,String QuanRai,String QuanQuar,String QuanSqua,String typeSum) {
        this.arrayRowsExplores = arrayRowsExplores;
        this.context = context;
        this.QuantityWoods = QuantityWoods;
        this.Averages = Averages;
        this.QuantityExplore = QuantityExplore;
        this.QuanRai = QuanRai;
        this.QuanQuar = QuanQuar;
        this.QuanSqua = QuanSqua;
        this.typeSum = typeSum;
    }

    /**
     * The holder caches the card's views once, and StatusShow records whether this holder's nested
     * list is currently expanded.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textRows, textWood, textNumRow, textCheckBox, textStumpType;
        private TextView textHeight, textCircumference, textDiameter, textWeight,textType;
        private LinearLayout latoutDetail, layoutStump,layoutBg;
        private RecyclerView listItem;
        private MyAdapterViewWoodsExplore myAdapterRowsExplore;
        private MyAdapterViewGroupWoodsExplore myAdapterGroupWoodsExplore;
        private CardView cardDetailGroup;
        private boolean StatusShow = false;
        private MaterialRippleLayout Show,view;

        public MyViewHolder(View itemView) {
            super(itemView);

            textRows = itemView.findViewById(R.id.text_rows);
            textWood = itemView.findViewById(R.id.text_wood);
            textNumRow = itemView.findViewById(R.id.num_row);
            layoutBg = itemView.findViewById(R.id.layout_bg);
            layoutStump = itemView.findViewById(R.id.layout_stump);
            latoutDetail = itemView.findViewById(R.id.layoutDetail);
            cardDetailGroup = itemView.findViewById(R.id.card_detail_group);
            listItem = itemView.findViewById(R.id.list_value);
            // The nested list's size changes with each bound row, so fixed size is off. Nested
            // scrolling is off so scroll gestures go to the enclosing list rather than the inner
            // one.
            listItem.setItemAnimator(new DefaultItemAnimator());
            listItem.setHasFixedSize(false);
            listItem.setNestedScrollingEnabled(false);

            textCheckBox = itemView.findViewById(R.id.text_ckb);
            textStumpType = itemView.findViewById(R.id.stump_type);
            textHeight = itemView.findViewById(R.id.height);
            textCircumference = itemView.findViewById(R.id.circumference);
            textDiameter = itemView.findViewById(R.id.diameter);
            textWeight = itemView.findViewById(R.id.weight);

            Show = itemView.findViewById(R.id.ripple_show);
            view = itemView.findViewById(R.id.ripple_view);
            textType = itemView.findViewById(R.id.text_type);
        }
    }

    private void ShowDialogSumExplore(final MyViewHolder holder, View views, final ArrayTempRowsExplore arrayOnly) {
        // The dialog takes its context from the clicked view's root rather than the adapter's
        // stored context.
        final Dialog dialog = new Dialog(views.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sum_explore_item);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own drawable set the visible
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The window's current attributes are copied first, so only width and height change: full
        // width and content height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        LinearLayout layoutTop = dialog.findViewById(R.id.layout_top);
        LinearLayout layoutTop1 = dialog.findViewById(R.id.layout_top_sum2);

        // Both section headers get the same color, chosen by strTypeExplore with "1" against every
        // other value, matching the card colors used in onBindViewHolder.
        if (arrayOnly.strTypeExplore.equals("1")){
            layoutTop.setBackgroundColor(context.getResources().getColor(R.color.test2));
            layoutTop1.setBackgroundColor(context.getResources().getColor(R.color.test2));
        }else{
            layoutTop.setBackgroundColor(context.getResources().getColor(R.color.bg_explore_blue));
            layoutTop1.setBackgroundColor(context.getResources().getColor(R.color.bg_explore_blue));
        }
        // Both sections are filled on every open, whatever the row's type. Neither method reads
        // the holder, only the row.
        SetValueType1(dialog,views,arrayOnly);
        SetValueType2(dialog,views,arrayOnly);

        MaterialRippleLayout btnCancel = dialog.findViewById(R.id.cancel);
        btnCancel.bringToFront();
        MaterialRippleLayout btnCancel2 = dialog.findViewById(R.id.cancel2);
        btnCancel2.bringToFront();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Either cancel ripple closes the dialog, and the dialog stays cancelable by back
                // press as well.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        btnCancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the first section by counting items with woodType "1" and "2". It sums circumference
     * and height over type-1 items only, then derives a survival percentage, plants per rai and
     * per-tree averages from those totals.
     */
    private void SetValueType1 (Dialog dialog,View views,ArrayTempRowsExplore arrayOnly){

        TextView mExplore = dialog.findViewById(R.id.explore);
        TextView mWoodType1 = dialog.findViewById(R.id.woodtype_1);
        TextView mWoodType2 = dialog.findViewById(R.id.woodtype_2);
        TextView mSurvivalRate = dialog.findViewById(R.id.survival_rate);
        TextView mCircumference = dialog.findViewById(R.id.circumference);
        TextView mHeight = dialog.findViewById(R.id.Height);
        TextView mSurviving_plants_rai = dialog.findViewById(R.id.surviving_plants_rai);
        double total_spr,total_c = 0,total_h = 0;

        int total_wt1 = 0,total_wt2 = 0;

        for (int i = 0;i < arrayOnly.getArrayExplores().size();i++){
            ArrayTempExplore arrayExplore = arrayOnly.getArrayExplores().get(i);
            if (arrayExplore.woodType.equals("1")){total_wt1++;}
            if (arrayExplore.woodType.equals("2")){total_wt2++;}

            // For per-tree rows each live tree adds its own measurements. For group rows the row's
            // single value is added once per live tree, so the average works out to that value:
            // for example, 3 live trees with row circumference 40 sum to 120, and 120 / 3 = 40.
            if (arrayOnly.strTypeExplore.equals("1")){
                if (arrayExplore.woodType.equals("1")){
                    total_c += arrayExplore.getCircumference();
                    total_h += arrayExplore.getHeight();
                }
            }else{
                if (arrayExplore.woodType.equals("1")){
                    total_c += arrayOnly.getCircumference();
                    total_h += arrayOnly.getHeight();
                }
            }
        }

        //Set Value
        mWoodType1.setText(""+total_wt1);
        mWoodType2.setText(""+total_wt2);

        // Items whose woodType is neither "1" nor "2" appear in neither count, so they are left
        // out of this total and the rate.
        int totalAll = total_wt1 + total_wt2;
        mExplore.setText(""+totalAll);
        try{
            double total_divide;
            // total_wt1 cannot exceed totalAll, so this branch is taken exactly when there are no
            // counted items. It avoids dividing by zero and reports a rate of 0.
            if (total_wt1 == 0 && totalAll == 0){
                mSurvivalRate.setText("0");
                total_spr = 0;
            }else{
                // The survival rate is a percentage of counted items; 3 live out of 4 gives 300 /
                // 4 = "75.00".
                total_divide = (double) total_wt1*100;
                total_spr = total_divide/totalAll;
                mSurvivalRate.setText(String.format("%.2f",total_spr));
            }
            if (total_wt1 > 0){
                // Averages / 100 scaled by the rate gives plants per rai. Averages 400 at a rate
                // of 75 gives 4 * 75 = 300, which is rounded to a whole number and shown as
                // "300.00".
                int totalAverages = Integer.parseInt(Averages);
                double Plant_rai = (double) totalAverages / 100;
                double plant = Plant_rai * total_spr;
                mSurviving_plants_rai.setText(String.format("%.2f",(double) (int) Math.round(plant)));
                // Averages are divided by the live count only, and this branch runs only when that
                // count is positive, so there is no division by zero.
                double circumference = total_c / total_wt1;
                mCircumference.setText(String.format("%.2f",circumference));
                double height = total_h / total_wt1;
                mHeight.setText(String.format("%.2f",height));
            }else{
                mSurviving_plants_rai.setText("0");
                mCircumference.setText("0.00");
                mHeight.setText("0.00");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the second section. Unlike the first, items with item type "2" contribute their stump
     * lists: live stumps drive the survival numerator and the measurement sums. Other items count
     * themselves as in SetValueType1.
     */
    private void SetValueType2 (Dialog dialog,View views,ArrayTempRowsExplore arrayOnly){

        TextView mExplore = dialog.findViewById(R.id.explore_sum2);
        TextView mWoodType1 = dialog.findViewById(R.id.woodtype_1_sum2);
        TextView mWoodType2 = dialog.findViewById(R.id.woodtype_2_sum2);
        TextView mSurvivalRate = dialog.findViewById(R.id.survival_rate_sum2);
        TextView mCircumference = dialog.findViewById(R.id.circumference_sum2);
        TextView mHeight = dialog.findViewById(R.id.Height_sum2);
        TextView mSurviving_plants_rai = dialog.findViewById(R.id.surviving_plants_rai_sum2);
        TextView mStump_type = dialog.findViewById(R.id.stump_type_sum2);
        TableRow mStump_row = dialog.findViewById(R.id.row_stump_type_sum2);
        double total_spr2,total_c2 = 0,total_h2 = 0;

        // The stump-count row shows only when the evaluation row's item type is "2".
        if (arrayOnly.getExploreWoodTypeItem().equals("2")){
            mStump_row.setVisibility(View.VISIBLE);
        }else{
            mStump_row.setVisibility(View.GONE);
        }

        int total_wt21 = 0,total_wt22 = 0,total_wt2Count = 0,total_stumpTypeCount = 0;

        for (int i = 0;i < arrayOnly.getArrayExplores().size();i++){
            ArrayTempExplore arrayExplore = arrayOnly.getArrayExplores().get(i);
            if (arrayExplore.getExploreWoodTypeItem().equals("2")){
                // The item's own woodType still feeds the live and dead display counts, even
                // though the survival numerator comes from its stumps below.
                if (arrayExplore.getWoodType().equals("1")){total_wt21++;}
                if (arrayExplore.getWoodType().equals("2")){total_wt22++;}

                // Each stump with woodType "1" adds one to total_wt2Count and adds measurements,
                // either its own or the row's group value, following the same per-tree and group
                // rule as SetValueType1.
                for (int j = 0;j < arrayExplore.getArrayTempExploreStump().size();j++){
                    ArrayTempExploreStump arrayExploreStump = arrayExplore.getArrayTempExploreStump().get(j);
                    if (arrayExploreStump.getWoodType().equals("1")){total_wt2Count++;}

                    if (arrayOnly.getStrTypeExplore().equals("1")){
                        if (arrayExploreStump.getWoodType().equals("1")){
                            total_c2 += arrayExploreStump.getCircumference();
                            total_h2 += arrayExploreStump.getHeight();
                        }
                    }else{
                        if (arrayExploreStump.getWoodType().equals("1")){
                            total_c2 += arrayOnly.getCircumference();
                            total_h2 += arrayOnly.getHeight();
                        }
                    }
                }

                if (arrayExplore.getExploreWoodTypeItem().equals("2")){
                    if (arrayExplore.getStumpType().length() > 0){
                        // Stumps are counted only for items whose stump type is non-empty, and the
                        // whole stump list size is added regardless of each stump's woodType.
                        total_stumpTypeCount += arrayExplore.getArrayTempExploreStump().size();
                    }
                }
            }else{
                // Without stumps, a live item counts once in both the survival numerator and the
                // display count.
                if (arrayExplore.getWoodType().equals("1")){total_wt2Count++;}
                if (arrayExplore.getWoodType().equals("1")){total_wt21++;}
                if (arrayExplore.getWoodType().equals("2")){total_wt22++;}

                if (arrayOnly.getStrTypeExplore().equals("1")){
                    if (arrayExplore.getWoodType().equals("1")){
                        total_c2 += arrayExplore.getCircumference();
                        total_h2 += arrayExplore.getHeight();
                    }
                }else{
                    if (arrayExplore.getWoodType().equals("1")){
                        total_c2 += arrayOnly.getCircumference();
                        total_h2 += arrayOnly.getHeight();
                    }
                }

                if (arrayExplore.getExploreWoodTypeItem().equals("2")){
                    if (arrayExplore.getStumpType().length() > 0){
                        total_stumpTypeCount += arrayExplore.getArrayTempExploreStump().size();
                    }
                }
            }
        }

        //Set Value
        mWoodType1.setText(""+total_wt21);
        mWoodType2.setText(""+total_wt22);
        mStump_type.setText(""+total_stumpTypeCount);

        // The denominator counts items while the numerator can count stumps. For example, 2 items
        // with 3 live stumps each give 6 * 100 / 2 = "300.00".
        int totalAll1 = total_wt21 + total_wt22;
        mExplore.setText(""+totalAll1);

        try{
            double total_divide;
            if (total_wt2Count == 0 && totalAll1 == 0){
                mSurvivalRate.setText("0");
            }else{
                total_divide = (double) total_wt2Count*100;
                total_spr2 = total_divide/totalAll1;
                mSurvivalRate.setText(String.format("%.2f",total_spr2));
            }
            // Circumference and height are averaged over everything counted in total_wt2Count,
            // whether stumps or items, and this branch runs only when that count is positive.
            if (total_wt2Count > 0){
                double circumference1 = total_c2 / total_wt2Count;
                mCircumference.setText(String.format("%.2f",circumference1));
                double height_1 = total_h2 / total_wt2Count;
                mHeight.setText(String.format("%.2f",height_1));
                int totalAverages1 = Integer.parseInt(Averages);
                // Plants per rai is Averages scaled by the live share of items. Averages 400 with
                // 3 of 4 live gives 400 * 3 / 4 = 300, rounded and shown as "300.00".
                double Plant_rai1 = (double) totalAverages1 * total_wt2Count / totalAll1;
                mSurviving_plants_rai.setText(String.format("%.2f",(double) Math.round(Plant_rai1)));
            }else{
                mSurviving_plants_rai.setText("0");
                mCircumference.setText("0.00");
                mHeight.setText("0.00");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
