/*
 * Binds each assessment row of an explore list to a card with row-level inputs and a nested list
 * of that row's wood items, and pushes row edits down into those items. Binding uses a linear
 * nested list with MyAdapterWoodsExplore when the row's explore type is "1", and a 2- or 3-column
 * grid with MyAdapterGroupWoodsExplore otherwise. Edits to circumference, height, the nodead/dead
 * boxes or the stump boxes go through CheckCalculate, CheckItemStump or setValueAll. Each of these
 * rewrites every item's measurements, status and stump list, then ends in CheckValueAll, which
 * recolours the row and refreshes the nested adapter. Deleting a row asks for confirmation,
 * records a stored row id in shared preferences and removes the row from the caller's list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MoneyValueFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * One card per ArrayTempRowsExplore. The row object and its items are mutated in place, so the
 * caller's data reflects every edit without a separate save step.
 */
public class MyAdapterRowsExplore extends RecyclerView.Adapter<MyAdapterRowsExplore.MyViewHolder>{

    private Context context;
    /**
     * Held by reference, not copied, so the delete action removes rows from the same list the
     * caller passed in.
     */
    private ArrayList<ArrayTempRowsExplore> arrayRowsExplores;
    /**
     * Scratch reference that is reassigned to a fresh list before each use. Every item therefore
     * receives its own stump list, and no two items share one.
     */
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStump = new ArrayList<>();
    /**
     * Shown, and textListing hidden, once the last row is deleted.
     */
    private LinearLayout layoutNodata;
    private TextView textListing;

    /**
     * Keeps, per card, the nested list's adapter for the current row and the two text watchers.
     * Rebinding can then detach the old watchers before it writes new text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Tracks whether the nested list is expanded. Each bind resets it to false, so a recycled
         * card always starts collapsed.
         */
        private boolean StatusShow = false;
        private TextView textRows;
        private TextView textWood;
        private TextView textNumRow;
        private LinearLayout layoutBg;
        private LinearLayout layoutBgGroup;
        private LinearLayout latoutDetail;
        private CardView cardDetailGroup;
        private RecyclerView listItem;
        private CheckBox chkNoDead;
        private CheckBox chkDead;
        private AutoCompleteTextView inputHeight;
        private AutoCompleteTextView inputCircumference;
        private TextView textDiameter;
        private TextView textWeight;
        private MaterialRippleLayout Show;
        private MaterialRippleLayout delete;
        private TextView textType;
        private CheckBox chkstump1;
        private CheckBox chkstump2;
        private CheckBox chkstump3;
        private LinearLayout layoutStuump;
        private View viewStuump;
        private MyAdapterGroupWoodsExplore myAdapterGroupWoodsExplore;
        private MyAdapterWoodsExplore myAdapterWoodsExplore;
        /**
         * Stored so the next bind can remove exactly this instance. The watcher closes over the
         * row it was created for.
         */
        private TextWatcher circumferenceWatcher;
        private TextWatcher heightWatcher;


        public MyViewHolder(View v) {
            super(v);
            textRows = v.findViewById(R.id.text_rows);
            textWood = v.findViewById(R.id.text_wood);
            textNumRow = v.findViewById(R.id.num_row);
            layoutBg = v.findViewById(R.id.layout_bg);
            layoutBgGroup = v.findViewById(R.id.layout_bg_group);
            latoutDetail = v.findViewById(R.id.layoutDetail);
            cardDetailGroup = v.findViewById(R.id.card_detail_group);
            listItem = v.findViewById(R.id.list_value);
            // The nested list grows and shrinks with its items and must not scroll by itself, so
            // nested scrolling is off and fixed size is false. This lets the outer list do all the
            // scrolling.
            listItem.setItemAnimator(new DefaultItemAnimator());
            listItem.setHasFixedSize(false);
            listItem.setNestedScrollingEnabled(false);
            chkNoDead = v.findViewById(R.id.checkbox_nodead);
            chkDead = v.findViewById(R.id.checkbox_dead);
            inputHeight = v.findViewById(R.id.height);
            inputCircumference = v.findViewById(R.id.circumference);
            textDiameter = v.findViewById(R.id.diameter);
            textWeight = v.findViewById(R.id.weight);
            // Both measurement inputs share the same MoneyValueFilter class, each with its own
            // instance.
            inputHeight.setFilters(new InputFilter[] { new MoneyValueFilter() });
            inputCircumference.setFilters(new InputFilter[] { new MoneyValueFilter() });
            Show = v.findViewById(R.id.ripple_show);
            delete = v.findViewById(R.id.ripple_delete);
            textType = v.findViewById(R.id.text_type);
            chkstump1 = v.findViewById(R.id.stump1);
            chkstump2 = v.findViewById(R.id.stump2);
            chkstump3 = v.findViewById(R.id.stump3);
            layoutStuump = v.findViewById(R.id.layout_stump);
            viewStuump =  v.findViewById(R.id.view_stump);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyAdapterRowsExplore(Context context, ArrayList<ArrayTempRowsExplore> arrayRowsExplores, LinearLayout  layoutNodata, TextView textListing) {
        this.context = context;
        this.arrayRowsExplores = arrayRowsExplores;
        this.layoutNodata = layoutNodata;
        this.textListing = textListing;
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the view itself.
     */
    @Override
    public MyAdapterRowsExplore.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_rows_explore,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterRowsExplore.MyViewHolder holder, final int position) {

        // Every listener below closes over this row object and the final holder. Listeners are
        // replaced on each bind, so a recycled card never acts on a previous row.
        final ArrayTempRowsExplore explore = arrayRowsExplores.get(position);
        // Badges are 1-based, so position 0 shows "1". They are renumbered when rows after a
        // deleted one rebind.
        int NumRow = position+1;
        holder.textNumRow.setText(""+NumRow);
        holder.textRows.setText("แถวประเมินที่ : " + explore.getStrRows());
        holder.textWood.setText("จำนวนต้นทั้งหมดที่ประเมิน : " + explore.getStrWood()+ " ต้น");
        holder.textNumRow.setText(""+NumRow);
        // Type "1" gets the one-tree-at-a-time label and a linear list. Any other value is treated
        // as group assessment.
        boolean chkType = explore.getStrTypeExplore().equals("1");
        // type explore
        if(chkType){
            holder.textType.setText("ประเภทการประเมิน : ประเมินทีละต้น");

            // Clears cached nested views, because this card may previously have hosted the other
            // adapter and layout. Otherwise views built for that adapter could be reused by the
            // new one.
            holder.listItem.getRecycledViewPool().clear();
            LinearLayoutManager LayoutManager = new LinearLayoutManager(context);
            LayoutManager.setAutoMeasureEnabled(true);
            holder.listItem.setLayoutManager(LayoutManager);

            // The row's badge and background views are passed in so the nested adapter has the
            // same views this adapter recolours.
            holder.myAdapterWoodsExplore = new MyAdapterWoodsExplore(context,explore.getArrayExplores(),explore, holder.textNumRow,holder.layoutBg,holder.layoutBgGroup);
            holder.listItem.setAdapter(holder.myAdapterWoodsExplore);
            holder.listItem.invalidate();
        }else{
            holder.textType.setText("ประเภทการประเมิน : ประเมินเป็นกลุ่ม");
            GridLayoutManager gridLayoutManager;
            // Tablets get three grid columns and other devices two.
            if(CustomApplication.isTablet(context)){
                gridLayoutManager = new GridLayoutManager(context, 3);
            }else{
                gridLayoutManager = new GridLayoutManager(context, 2);
            }
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);
            holder.listItem.getRecycledViewPool().clear();
            holder.listItem.setLayoutManager(gridLayoutManager);
            // Also receives the nodead/dead boxes and the detail layout, unlike the per-tree
            // adapter.
            holder.myAdapterGroupWoodsExplore = new MyAdapterGroupWoodsExplore(context,explore.getArrayExplores(),explore,holder.chkNoDead,holder.chkDead,holder.latoutDetail,holder.textNumRow,holder.layoutBg,holder.layoutBgGroup);
            holder.listItem.setAdapter(holder.myAdapterGroupWoodsExplore);
            holder.listItem.invalidate();
        }

        // status color row
        if(explore.getStatusBg().equals("red")){
            // A stored "red" status wins over type. Otherwise per-tree rows are shown green and
            // group rows blue. Note that CheckValueAll later uses blue for any non-red row,
            // whatever its type.
            holder.textNumRow.setBackground( context.getResources().getDrawable(R.drawable.circle_backgroung_red));
            holder.layoutBg.setBackground( context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            holder.layoutBgGroup.setBackground( context.getResources().getDrawable(R.color.bg_explore_red) );
        }else if(explore.strTypeExplore.equals("1")){
            holder.layoutBg.setBackground( context.getResources().getDrawable(R.drawable.border_background_dialog_in));
            holder.layoutBgGroup.setBackgroundColor( context.getResources().getColor(R.color.test2) );
            holder.textNumRow.setBackground( context.getResources().getDrawable(R.drawable.circle_backgroung_green));
        }else{
            holder.textNumRow.setBackground( context.getResources().getDrawable(R.drawable.circle_backgroung_blue));
            holder.layoutBgGroup.setBackground( context.getResources().getDrawable(R.color.bg_explore_blue) );
            holder.layoutBg.setBackground( context.getResources().getDrawable( R.drawable.border_background_dialog_blue) );
        }

        // Wood type "1" checks the nodead box, and "2" checks the dead box and hides the
        // measurement detail. Anything else leaves both boxes clear with the detail visible.
        String st = explore.getWoodType();
        // เช็คขต้นไม้
        if(st.equals("1")){
            holder.chkNoDead.setChecked(true);
            holder.chkDead.setChecked(false);
            holder.latoutDetail.setVisibility(View.VISIBLE);
        }else if(st.equals("2")){
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(true);
            holder.latoutDetail.setVisibility(View.GONE);
        }else{                                          // ไม่ได้ระบุ
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(false);
            holder.latoutDetail.setVisibility(View.VISIBLE);
        }

        // The stump boxes appear only when the row's item type is exactly "2". A null type hides
        // them.
        if( explore.getExploreWoodTypeItem() == null || !explore.getExploreWoodTypeItem().equals("2")  ){
            holder.layoutStuump.setVisibility(View.GONE);
            holder.viewStuump.setVisibility(View.GONE);
        }else{
            holder.viewStuump.setVisibility(View.VISIBLE);
            holder.layoutStuump.setVisibility(View.VISIBLE);
        }

        // check Value
        holder.inputCircumference.removeTextChangedListener(holder.circumferenceWatcher);
        // Both watchers are detached before the fields are filled. Without this, the setText calls
        // below would fire the previous bind's watchers, which would run CheckCalculate and write
        // this row's values into the previous row object.
        holder.inputHeight.removeTextChangedListener(holder.heightWatcher);

        // A value of zero or less shows as an empty field rather than "0". For example,
        // circumference 0.0 gives "", while 31.42 gives "31.42".
        if(explore.getCircumference() > 0){
            holder.inputCircumference.setText(""+explore.getCircumference());
        }else{
            holder.inputCircumference.setText("");
        }
        if(explore.getDiameter() > 0){
            holder.textDiameter.setText(String.format("%.2f", explore.getDiameter()));
        }else{
            holder.textDiameter.setText("");
        }
        if(explore.getHeight() > 0){
            holder.inputHeight.setText(""+explore.getHeight());
        }else{
            holder.inputHeight.setText("");
        }
        if(explore.getWeight() > 0){
            holder.textWeight.setText(String.format("%.2f", explore.getWeight()));
        }else{
            holder.textWeight.setText("");
        }

        // A null or empty stump type, or a value other than "1" to "3", leaves the three stump
        // boxes unchecked.
        holder.chkstump1.setChecked(false);
        holder.chkstump2.setChecked(false);
        holder.chkstump3.setChecked(false);
        if(explore.getStumpType() != null){
            if(explore.getStumpType().length() > 0){
                if(explore.getStumpType().equals("1")){
                    holder.chkstump1.setChecked(true);
                    holder.chkstump2.setChecked(false);
                    holder.chkstump3.setChecked(false);
                }else if(explore.getStumpType().equals("2")){
                    holder.chkstump1.setChecked(false);
                    holder.chkstump2.setChecked(true);
                    holder.chkstump3.setChecked(false);
                }else if(explore.getStumpType().equals("3")){
                    holder.chkstump1.setChecked(false);
                    holder.chkstump2.setChecked(false);
                    holder.chkstump3.setChecked(true);
                }
            }
        }


        //Event Checkbox
        holder.chkstump1 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked reports
                // the new state. Unchecking a box therefore clears the stump type.
                if(holder.chkstump1 .isChecked()){
                    CheckItemStump(v , holder , explore, true, "1");
                }else{
                    CheckItemStump(v , holder , explore, false, "1");
                }
            }
        });

        holder.chkstump2 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.chkstump2 .isChecked()){
                    CheckItemStump(v , holder , explore, true, "2");
                }else{
                    CheckItemStump(v , holder , explore, false, "2");
                }
            }
        });

        holder.chkstump3 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.chkstump3 .isChecked()){
                    CheckItemStump(v , holder , explore, true, "3");
                }else{
                    CheckItemStump(v , holder , explore, false, "3");
                }
            }
        });


        //Event TextView Change
        holder.circumferenceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers read both fields, so changing either value recomputes with the
                // current pair. An empty field counts as "0", so clearing height yields weight 0
                // and the items turn red.
                String circumference = holder.inputCircumference.getText().toString();
                if (circumference.length() == 0) circumference = "0";
                String height = holder.inputHeight.getText().toString();
                if (height.length() == 0) height = "0";
                CheckCalculate(holder,explore,circumference,height);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached only after the fields have been filled, so binding itself never triggers a
        // calculation.
        holder.inputCircumference.addTextChangedListener(holder.circumferenceWatcher);

        holder.heightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String circumference = holder.inputCircumference.getText().toString();
                if (circumference.length() == 0) circumference = "0";
                String height = holder.inputHeight.getText().toString();
                if (height.length() == 0) height = "0";
                CheckCalculate(holder,explore,circumference,height);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputHeight.addTextChangedListener(holder.heightWatcher);


        //Event Checkbox
        holder.chkNoDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any tap on nodead shows the detail layout. Checking it sets wood type "1", and
                // unchecking it sets "" (neither state).
                holder.latoutDetail.setVisibility(View.VISIBLE);
                holder.inputCircumference.requestFocus();
                boolean chk = holder.chkNoDead.isChecked();
                if(chk){

                    holder.chkDead.setChecked(false);
                    explore.setWoodType("1");

                }else{
                    holder.chkDead.setChecked(false);
                    explore.setWoodType("");
                }
                // Copies the new wood type and the current measurements to every item and rebuilds
                // their stump lists.
                setValueAll(holder , explore);
            }
        });

        holder.chkDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.inputCircumference.requestFocus();
                boolean chk = holder.chkDead.isChecked();
                if(chk){
                    holder.chkNoDead.setChecked(false);
                    holder.chkstump1.setChecked(false);
                    holder.chkstump2.setChecked(false);
                    holder.chkstump3.setChecked(false);
                    // The row's values are zeroed first. Each setText below then fires its
                    // watcher: the height clear recomputes using the still-filled circumference
                    // text, and the circumference clear recomputes with both fields empty. This
                    // leaves all four values at 0 before setValueAll runs.
                    explore.setWoodType("2");
                    explore.setStumpType("");
                    explore.setCircumference(0);
                    explore.setDiameter(0);
                    explore.setHeight(0);
                    explore.setWeight(0);
                    holder.inputHeight.setText("");
                    holder.inputCircumference.setText("");
                    holder.textWeight.setText("");
                    holder.textDiameter.setText("");
                    setValueAll(holder , explore);
                    // Hidden only after setValueAll, so the dead state's zeroed items have already
                    // been pushed.
                    holder.latoutDetail.setVisibility(View.GONE);

                }else{
                    // Unchecking dead returns the row to wood type "" with the detail layout
                    // showing. setValueAll then marks every item red with zeroed values.
                    holder.chkDead.setChecked(false);
                    explore.setWoodType("");
                    holder.latoutDetail.setVisibility(View.VISIBLE);
                    setValueAll(holder , explore);
                }
            }
        });


        // Each bind collapses the nested list and group detail, whatever state the recycled card
        // was in.
        holder.StatusShow = false;
        holder.listItem.setVisibility(View.GONE);
        holder.cardDetailGroup.setVisibility(View.GONE);

        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.StatusShow){
                    holder.StatusShow = false;
                    holder.listItem.setVisibility(View.GONE);
                    // The group detail card is toggled only for explore type "2". Per-tree rows
                    // expand just the nested list.
                    if(explore.getStrTypeExplore().equals("2")){
                        holder.cardDetailGroup.setVisibility(View.GONE);
                    }

                }else{
                    holder.StatusShow = true;
                    holder.listItem.setVisibility(View.VISIBLE);
                    if(explore.getStrTypeExplore().equals("2")){
                        holder.cardDetailGroup.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog takes its context from the root view rather than from the adapter's
                // stored context.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน");
                pDialog.setContentText("คุณต้องการยกเลิกรายการนี้ใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Only non-empty ids other than "add" are recorded. Those rows are removed
                        // from the list without being logged.
                        if(!explore.getRow_id().equals("add") && explore.getRow_id().length() != 0 ){
                            SharedPreferences pre = context.getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
                            // Appends to a comma-terminated list. An empty preference plus id 15
                            // gives "15,", and a later id 22 gives "15,22,". commit writes
                            // synchronously before the row is removed.
                            String StringID = pre.getString("strDeleteRowId","") + explore.getRow_id() + ","  ;
                            SharedPreferences.Editor edite = pre.edit();
                            edite.putString("strDeleteRowId",StringID);
                            edite.commit();
                        }

                        // The position is read at confirm time, not captured at bind time, because
                        // earlier deletions shift positions. A holder that is no longer attached
                        // reports NO_POSITION and is skipped.
                        final int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        arrayRowsExplores.remove(pos);
                        MyAdapterRowsExplore.this.notifyItemRemoved(pos);
                        // Rebinds the rows from the removed index on so their 1-based badges
                        // renumber. For example, after removing the second of four rows, the old
                        // third and fourth rows show 2 and 3.
                        MyAdapterRowsExplore.this.notifyItemRangeChanged(pos,arrayRowsExplores.size());
                        if(arrayRowsExplores.size() <=0 ){
                            layoutNodata.setVisibility(View.VISIBLE);
                            textListing.setVisibility(View.GONE);
                        }
                    }
                });
                pDialog.show();

            }
        });



    }

    /**
     * Diameter is circumference / 3.142, and weight is (diameter² × height)^0.92234 × 0.06788. For
     * example, circumference 31.42 and height 10 give diameter 10.00 and weight (1000)^0.92234 ×
     * 0.06788 ≈ 39.70. The results are shown to two decimals and stored on the row before being
     * pushed to its items.
     */
    private void CheckCalculate(final MyAdapterRowsExplore.MyViewHolder holder,ArrayTempRowsExplore explore ,String strCircum ,String strHeight){
        // diameter = Circumference / 3.142 , weight = (diameter*diameter*height)^0.92234*0.06788
        Double Circumference = Double.parseDouble(strCircum);
        Double diameter = Circumference / 3.142;
        Double weight;
        Double height = Double.parseDouble(strHeight);
        weight = (Math.pow((diameter * diameter * height), 0.92234) * 0.06788 );

        holder.textDiameter.setText(String.format("%.2f",diameter));
        holder.textWeight.setText(String.format("%.2f",weight));

        explore.setCircumference(Circumference);
        explore.setDiameter(diameter);
        explore.setHeight(height);
        explore.setWeight(weight);

        // Only items with wood type "1" receive measurements. Every other item is zeroed, and type
        // "2" items also lose their stump type and stump list.
        for(int i = 0 ; i < explore.getArrayExplores().size() ; i++){

            ArrayTempExplore item = explore.getArrayExplores().get(i);
            boolean chkType = item.getWoodType().equals("1");
            if(chkType){
                String value = "";
               // An item is flagged red when any of the four row values is zero. For example,
               // height 0 makes weight 0, so every item turns red.
               if( explore.getCircumference() == 0 ||  explore.getDiameter() == 0 || explore.getHeight() == 0 || explore.getWeight() == 0 ){
                   value = "red";
               }
                // Items whose own item type is not "2" take the measurements directly.
                if( item.getExploreWoodTypeItem() == null || !item.getExploreWoodTypeItem().equals("2")  ) {
                    item.setStatusBg(value);
                    item.setDiameter(explore.getDiameter());
                    item.setCircumference(explore.getCircumference());
                    item.setHeight(explore.getHeight());
                    item.setWeight(explore.getWeight());
                }else{
                    // For items with item type "2", the measurements go onto each existing stump
                    // while the item itself is zeroed. An item with no stumps yet is forced red
                    // regardless of the values.
                    item.setStatusBg(value);
                    item.setDiameter(0);
                    item.setCircumference(0);
                    item.setHeight(0);
                    item.setWeight(0);
                    if(item.getArrayTempExploreStump() != null && item.getArrayTempExploreStump().size()> 0){
                        for (int ii = 0 ; ii < item.getArrayTempExploreStump().size() ; ii++){
                            ArrayTempExploreStump stump = item.getArrayTempExploreStump().get(ii);
                            stump.setStatusBg(value);
                            stump.setDiameter(explore.getDiameter());
                            stump.setCircumference(explore.getCircumference());
                            stump.setHeight(explore.getHeight());
                            stump.setWeight(explore.getWeight());
                        }
                    }else{
                        item.setStatusBg("red");
                    }
                }
            }else{
                // Type "2" items are cleared to a neutral status with an empty stump list. Items
                // of any other non-"1" type are marked red.
                if(item.getWoodType().equals("2")){
                    item.setStatusBg("");
                    item.setStumpType("");
                    arrayTempExploreStump = new ArrayList<>();
                    item.setArrayTempExploreStump(arrayTempExploreStump);
                }else{
                    item.setStatusBg("red");
                }
                item.setDiameter(0);
                item.setCircumference(0);
                item.setHeight(0);
                item.setWeight(0);
            }
        }


        // Recomputes the row colour from the statuses just written and redraws the nested list.
        CheckValueAll(holder,explore);


    }

    /**
     * Makes the three stump boxes act as a single choice and turns the choice into a count: "1" →
     * 1, "2" → 2, "3" → 3. Unchecking leaves the count at 0 and clears the row's stump type.
     */
    private void CheckItemStump(View view , MyViewHolder holder,ArrayTempRowsExplore explore , boolean chkCheckBox , String Value){

        int amt = 0;

        if(chkCheckBox){
            if(Value.equals("1")){
                holder.chkstump1.setChecked(true);
                holder.chkstump2.setChecked(false);
                holder.chkstump3.setChecked(false);
                amt= 1;
            }else if(Value.equals("2")){
                holder.chkstump1.setChecked(false);
                holder.chkstump2.setChecked(true);
                holder.chkstump3.setChecked(false);
                amt= 2;
            }else if(Value.equals("3")){
                holder.chkstump1.setChecked(false);
                holder.chkstump2.setChecked(false);
                holder.chkstump3.setChecked(true);
                amt= 3;
            }
            explore.setStumpType(Value);

        }else{
            explore.setStumpType("");
        }

        for(int i = 0 ; i < explore.getArrayExplores().size() ; i++) {

            ArrayTempExplore item = explore.getArrayExplores().get(i);
            // With a count of 0, every item is marked red and its stump type and list are cleared,
            // whatever its wood type.
            if (amt > 0) {
                if (item.getWoodType().equals("1")) {
                    String value = "red";
                    // Only when all four row values are non-zero do the item and its new stumps
                    // get a neutral status. Otherwise they are red.
                    if( explore.getCircumference() != 0 &&  explore.getDiameter() != 0 && explore.getHeight() != 0 && explore.getWeight() != 0 ){
                        value = "";
                    }
                        // Builds count entries numbered from 1, each copying the row's
                        // measurements. For example, choosing "2" gives every type "1" item two
                        // stumps numbered 1 and 2.
                        arrayTempExploreStump = new ArrayList<>();
                        for(int valueStump = 0 ;  valueStump < amt ; valueStump++){
                            ArrayTempExploreStump arr = new ArrayTempExploreStump("add", valueStump+1 , item.getWoodType() , explore.getHeight() , explore.getCircumference() , explore.getDiameter() , explore.getWeight() , value );
                            arrayTempExploreStump.add(arr);
                        }
                        item.setStatusBg(value);
                        item.setStumpType(Value);
                        item.setArrayTempExploreStump(arrayTempExploreStump);
                } else if (item.getWoodType().equals("2")) {
                    item.setStatusBg("");
                    item.setStumpType("");
                    arrayTempExploreStump = new ArrayList<>();
                    item.setArrayTempExploreStump(arrayTempExploreStump);
                } else {
                    item.setStatusBg("red");
                    arrayTempExploreStump = new ArrayList<>();
                    item.setStumpType("");
                    item.setArrayTempExploreStump(arrayTempExploreStump);
                }
            } else {
                item.setStatusBg("red");
                arrayTempExploreStump = new ArrayList<>();
                item.setStumpType("");
                item.setArrayTempExploreStump(arrayTempExploreStump);
            }
        }

        CheckValueAll(holder,explore);
    }

    /**
     * The row counts as complete only if no item's status equals "red", so an empty item list also
     * counts as complete. Item statuses must be non-null here.
     */
    private void CheckValueAll(MyViewHolder holder,ArrayTempRowsExplore explore ){

        boolean bg = true;
        for(int i = 0 ; i < explore.getArrayExplores().size() ; i++) {
            ArrayTempExplore item = explore.getArrayExplores().get(i);

            if(item.getStatusBg().equals("red")){
                bg = false;
            }
        }

        // A complete row is painted blue with an empty status, and an incomplete one red with
        // status "red". The stored status is what the next bind reads.
        if(bg){
            holder.layoutBgGroup.setBackground( context.getResources().getDrawable(R.color.bg_explore_blue) );
            holder.textNumRow.setBackground( context.getResources().getDrawable(R.drawable.circle_backgroung_blue));
            holder.layoutBg.setBackground( context.getResources().getDrawable( R.drawable.border_background_dialog_blue) );
            explore.setStatusBg("");
        }else{
            holder.layoutBgGroup.setBackground( context.getResources().getDrawable(R.color.bg_explore_red) );
            holder.textNumRow.setBackground( context.getResources().getDrawable(R.drawable.circle_backgroung_red));
            holder.layoutBg.setBackground( context.getResources().getDrawable(R.drawable.border_background_dialog_red));
            explore.setStatusBg("red");
        }

        // Refreshes whichever nested adapter this row's bind created. The explore type decides
        // which holder field was set.
        if(explore.getStrTypeExplore().equals("1")) {
            holder.myAdapterWoodsExplore.notifyDataSetChanged();
        }else{
            holder.myAdapterGroupWoodsExplore.notifyDataSetChanged();
        }

    }

    /**
     * Copies the row's wood type and measurements onto every item, then sets status and stumps
     * according to the wood type. Called after either wood-type box changes.
     */
    private void setValueAll(MyViewHolder holder ,ArrayTempRowsExplore explore) {

        for (int i = 0; i < explore.getArrayExplores().size(); i++) {
            ArrayTempExplore item = explore.getArrayExplores().get(i);

            item.setWoodType( explore.getWoodType() );
            item.setDiameter(explore.getDiameter());
            item.setCircumference(explore.getCircumference());
            item.setHeight(explore.getHeight());
            item.setWeight( explore.getWeight());

            // For wood type "1", an item is red unless all four values are non-zero.
            if (explore.getWoodType().equals("1")) {
                String value = "red";
                if (explore.getCircumference() != 0 && explore.getDiameter() != 0 && explore.getHeight() != 0 && explore.getWeight() != 0) {
                    value = "";
                }
                item.setStatusBg(value);
                // Stumps are rebuilt only when a stump type is set. A value other than "1" to "3"
                // gives a count of 0 and so an empty list, and an empty type leaves the existing
                // stump list as it was.
                if(explore.getStumpType().length() > 0){
                    int valueStump = 0;
                    if (explore.getStumpType().equals("1")) {
                        valueStump = 1;
                    } else if (explore.getStumpType().equals("2")) {
                        valueStump = 2;
                    } else if (explore.getStumpType().equals("3")) {
                        valueStump = 3;
                    }
                    arrayTempExploreStump = new ArrayList<>();
                    for (int ii = 0; ii < valueStump; ii++) {
                        ArrayTempExploreStump arr = new ArrayTempExploreStump("add", ii + 1, item.getWoodType(), explore.getHeight(), explore.getCircumference(), explore.getDiameter(), explore.getWeight(), value);
                        arrayTempExploreStump.add(arr);
                    }
                    item.setStumpType( explore.getStumpType() );
                    item.setArrayTempExploreStump(arrayTempExploreStump);
                }

            } else if (explore.getWoodType().equals("2")) {
                // Dead rows zero every item, give it a neutral status and drop its stumps.
                item.setWoodType( "2" );
                item.setDiameter(0);
                item.setCircumference(0);
                item.setHeight(0);
                item.setWeight(0);
                item.setStatusBg("");
                item.setStumpType("");
                arrayTempExploreStump = new ArrayList<>();
                item.setArrayTempExploreStump(arrayTempExploreStump);
            } else {
                // A row with no wood type chosen clears the items' wood type, zeroes them and
                // marks them red.
                item.setWoodType( "" );
                item.setDiameter(0);
                item.setCircumference(0);
                item.setHeight(0);
                item.setWeight(0);
                item.setStatusBg("red");
                item.setStumpType("");
                arrayTempExploreStump = new ArrayList<>();
                item.setArrayTempExploreStump(arrayTempExploreStump);
            }
        }
        // Runs once after all items are updated, so the row colour reflects the final statuses.
        CheckValueAll(holder,explore);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Shrinks as rows are deleted, because deletions remove from this same list.
        return arrayRowsExplores.size();
    }
}
