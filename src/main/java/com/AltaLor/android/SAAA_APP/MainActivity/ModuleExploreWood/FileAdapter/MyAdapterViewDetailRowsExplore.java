/*
 * Binds each assessed row to a card showing its one-based number, row label, tree count,
 * measurements, a summary of the two tree kinds with their stump count, and a nested list of its
 * trees. The row's strTypeExplore picks the nested setup. "1" gives a vertical list driven by
 * MyAdapterViewWoodsExplore with green styling, and any other value gives a grid driven by
 * MyAdapterViewGroupWoodsExplore with blue styling. On every bind the nested list starts hidden,
 * and the ripple_show control toggles it; when the type is "2" the same tap also shows or hides
 * the group detail card. The holder keeps each measurement view's layout text so it can be put
 * back on rows that have no value.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewDetailRowsExplore extends RecyclerView.Adapter<MyAdapterViewDetailRowsExplore.MyViewHolder> {

    /**
     * Rows to display, held by reference. getItemCount and onBindViewHolder both read it, so it
     * must not be null.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores;
    /**
     * Used for drawables, layout managers, the tablet check and the nested adapters.
     */
    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_rows_explore, null);

        return new MyViewHolder(itemView);
    }

    public  MyAdapterViewDetailRowsExplore(Context context,ArrayList<ArrayTempRowsExplore> array){
        arrayRowsExplores = array;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // position indexes arrayRowsExplores directly, so it must stay within 0 to size minus 1,
        // as getItemCount reports.
        final ArrayTempRowsExplore arrayRowsExplore = arrayRowsExplores.get(position);
        // Displayed numbering is one-based, so position 0 shows "1".
        int num = position +1;
        holder.textNumRow.setText(""+num);
        holder.textRows.setText("แถวประเมินที่ : "+arrayRowsExplore.getStrRows());
        holder.textWood.setText("จำนวนต้นทั้งหมดที่ประเมิน : "+arrayRowsExplore.getStrWood()+" ต้น");

        holder.textNumRow.setText(""+num);

        if (arrayRowsExplore.strTypeExplore.equals("1")){
            holder.textType.setText("ประเภทการประเมิน : ประเมินทีละต้น");
            holder.textNumRow.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_green));
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            // A recycled holder may have shown the other kind of row. Its nested list's view pool
            // is emptied so views recycled under the previous adapter are not handed to the new
            // one.
            holder.listItem.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            holder.listItem.setLayoutManager(mLayoutManager);
            // A fresh nested adapter is built on every bind and kept on the holder. It receives
            // the row's tree list and the row itself.
            holder.myAdapterRowsExplore = new MyAdapterViewWoodsExplore(context,arrayRowsExplore.getArrayExplores(),arrayRowsExplore);
            holder.listItem.setAdapter(holder.myAdapterRowsExplore);
            holder.listItem.invalidate();
        }else {
            holder.textType.setText("ประเภทการประเมิน : ประเมินเป็นกลุ่ม");
            holder.textNumRow.setBackground(context.getResources().getDrawable(R.drawable.circle_backgroung_blue));
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.border_background_dialog_blue));
            RecyclerView.LayoutManager mLayoutManager;
            // Grid column count depends on the device: 3 on a tablet, 2 otherwise.
            if (CustomApplication.isTablet(context)) {
                mLayoutManager = new GridLayoutManager(context,3);
            } else{
                mLayoutManager = new GridLayoutManager(context,2);
            }
            ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
            ((GridLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            holder.listItem.getRecycledViewPool().clear();
            holder.listItem.setLayoutManager(mLayoutManager);
            holder.myAdapterGroupWoodsExplore = new MyAdapterViewGroupWoodsExplore(context,arrayRowsExplore.getArrayExplores(),arrayRowsExplore);
            holder.listItem.setAdapter(holder.myAdapterGroupWoodsExplore);
            holder.listItem.invalidate();
        }

        // Each measurement is written only when it is positive. For zero or a negative value the
        // view's text is restored to the layout's initial text.
        if (arrayRowsExplore.getCircumference() > 0){
            holder.textCircumference.setText( ""+arrayRowsExplore.getCircumference() );
        }else {
            holder.textCircumference.setText( holder.defaultCircumference );
        }

        if (arrayRowsExplore.getDiameter() > 0){
            // Diameter and weight show two decimals, so 3.14159 becomes "3.14". Circumference and
            // height use plain string conversion.
            holder.textDiameter.setText( String.format("%.2f",arrayRowsExplore.getDiameter()) );
        }else {
            holder.textDiameter.setText( holder.defaultDiameter );
        }

        if (arrayRowsExplore.getHeight() > 0){
            holder.textHeight.setText( ""+arrayRowsExplore.getHeight() );
        }else {
            holder.textHeight.setText( holder.defaultHeight );
        }

        if (arrayRowsExplore.getWeight() > 0){
            holder.textWeight.setText( String.format("%.2f",arrayRowsExplore.getWeight()) );
        }else {
            holder.textWeight.setText( holder.defaultWeight );
        }

        // The summary is chosen by counts. sumType1 3 with sumType2 0 takes the first branch and
        // shows the detail. sumType1 0 with sumType2 2 takes the second and hides the detail.
        // Anything else, including both zero, lists both counts. The stump count is added only
        // when exploreWoodTypeItem is "2".
        if ((arrayRowsExplore.getSumType2() == 0 && arrayRowsExplore.getSumType1() > 0)){
            if (arrayRowsExplore.getExploreWoodTypeItem().equals("2")){
                holder.textCheckBox.setText("ต้นเป็นทั้งหมด  ( ไม้ตอทั้งหมด "+arrayRowsExplore.getSumStump()+" ตอ )");
            }else{
                holder.textCheckBox.setText("ต้นเป็นทั้งหมด");
            }
            holder.latoutDetail.setVisibility(View.VISIBLE);
        }else if (arrayRowsExplore.getSumType2() > 0 && arrayRowsExplore.getSumType1() == 0){
            holder.textCheckBox.setText("ต้นตายทั้งหมด");
            holder.latoutDetail.setVisibility(View.GONE);
        }else {
            if (arrayRowsExplore.getExploreWoodTypeItem().equals("2")){
                holder.textCheckBox.setText( "ต้นเป็น "+arrayRowsExplore.getSumType1() +"  ไม้ตอ "+arrayRowsExplore.getSumStump() +"ตอ  ต้นตาย "+arrayRowsExplore.getSumType2());
                holder.latoutDetail.setVisibility(View.VISIBLE);
            }else {
                holder.textCheckBox.setText( "ต้นเป็น "+arrayRowsExplore.getSumType1() +"  ต้นตาย "+arrayRowsExplore.getSumType2());
                holder.latoutDetail.setVisibility(View.VISIBLE);
            }
        }

        // The stump layout shows only for wood type item "2", matching the stump text chosen
        // above.
        if (arrayRowsExplore.getExploreWoodTypeItem().equals("2")) {

            holder.layoutStump.setVisibility(View.VISIBLE);

        }else {
            holder.layoutStump.setVisibility(View.GONE);
        }

        // A null or empty stump type shows the unspecified label, and "1" to "3" map to the
        // numbered stump labels.
        if (arrayRowsExplore.getStumpType() != null && arrayRowsExplore.getStumpType().length() > 0){
            if (arrayRowsExplore.getStumpType().equals("1")){
                holder.textStumpType.setText ( "ไม้ตอ 1" );
            }else if (arrayRowsExplore.getStumpType().equals("2")){
                holder.textStumpType.setText ( "ไม้ตอ 2" );
            }else if (arrayRowsExplore.getStumpType().equals("3")){
                holder.textStumpType.setText ( "ไม้ตอ 3" );
            }
        }else {
            holder.textStumpType.setText ( "ไม่ได้ระบุ" );
        }

        // Holders are reused, so expansion is reset here and every bind starts collapsed, whatever
        // state the previous row left.
        holder.StatusShow = false;
        holder.listItem.setVisibility ( View.GONE );
        holder.cardDetailGroup.setVisibility ( View.GONE );
        // The listener captures this bind's holder and row. A later bind replaces it, so taps act
        // on the row currently shown.
        holder.Show.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (holder.StatusShow){
                    holder.StatusShow = false;
                    holder.listItem.setVisibility ( View.GONE );
                    // The group detail card is toggled only for strTypeExplore "2"; for other
                    // types it stays hidden.
                    if (arrayRowsExplore.strTypeExplore.equals("2")){
                        holder.cardDetailGroup.setVisibility ( View.GONE );
                    }
                }else {
                    holder.StatusShow = true;
                    holder.listItem.setVisibility ( View.VISIBLE );
                    if (arrayRowsExplore.strTypeExplore.equals("2")){
                        holder.cardDetailGroup.setVisibility ( View.VISIBLE );
                    }
                }
            }
        } );

        holder.view.setVisibility ( View.GONE );

    }

    @Override
    public int getItemCount() {
        return arrayRowsExplores.size();
    }

    /**
     * Caches the card's views, the nested adapters, the expansion flag and the layout's initial
     * measurement text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textRows,textWood,textNumRow,textCheckBox,textStumpType;
        private TextView textType,textCircumference,textDiameter,textWeight,textHeight;
        private LinearLayout layoutBg,layoutStump,latoutDetail;
        private RecyclerView listItem;
        private MaterialRippleLayout Show,view;
        private CardView cardDetailGroup;
        private MyAdapterViewWoodsExplore myAdapterRowsExplore;
        private MyAdapterViewGroupWoodsExplore myAdapterGroupWoodsExplore;
        /**
         * True while the nested list is expanded; reset to false on each bind.
         */
        private boolean StatusShow = false;
        private CharSequence defaultCircumference,defaultDiameter,defaultWeight,defaultHeight;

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
            // The nested list is sized by its content and does not scroll on its own, so its item
            // count can vary per row and scrolling is left to the outer list.
            listItem.setItemAnimator(new DefaultItemAnimator());
            listItem.setHasFixedSize(false);
            listItem.setNestedScrollingEnabled(false);
            textCheckBox = itemView.findViewById(R.id.text_ckb);
            textStumpType = itemView.findViewById(R.id.stump_type);
            textHeight = itemView.findViewById(R.id.height);
            textCircumference = itemView.findViewById(R.id.circumference);
            textDiameter = itemView.findViewById(R.id.diameter);
            textWeight = itemView.findViewById(R.id.weight);
            Show = (MaterialRippleLayout) itemView.findViewById ( R.id.ripple_show );
            view = (MaterialRippleLayout) itemView.findViewById ( R.id.ripple_view );
            textType = itemView.findViewById(R.id.text_type);
            // Read right after inflation, before any bind writes to these views, so the values
            // hold the layout's own text.
            defaultCircumference = textCircumference.getText();
            defaultDiameter = textDiameter.getText();
            defaultWeight = textWeight.getText();
            defaultHeight = textHeight.getText();

        }
    }
}
