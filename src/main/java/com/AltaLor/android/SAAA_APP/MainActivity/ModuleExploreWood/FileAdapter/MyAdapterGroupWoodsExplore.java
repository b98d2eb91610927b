/*
 * Shows one row's trees in a RecyclerView, each tree with two checkboxes that exclude each other
 * and set its wood type to "1" or "2", and paints each tree red or blue by whether its data is
 * complete. A click first writes the tree's new type. CheckSelectAll then mirrors the whole list
 * onto the row-level checkboxes passed in from outside. CheckValueOne recomputes the tree's status
 * and, through CheckValueAll, the row header colours. The tree objects and the row object
 * arrayRowsExplore are changed in place through their setters, so the caller holding them sees
 * every edit without a callback.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterGroupWoodsExplore  extends RecyclerView.Adapter<MyAdapterGroupWoodsExplore.MyViewHolder>  {
    private Context context;
    private ArrayList<ArrayTempExplore> arrayExplores ;
    /**
     * Row-level model: it holds the row's measurements, stump type and mode flag, plus the summary
     * wood type and status that this adapter reads and writes.
     */
    private ArrayTempRowsExplore arrayRowsExplore ;
    /**
     * These row-level checkboxes and views belong to the enclosing screen; the adapter only
     * changes their checked state, visibility and backgrounds.
     */
    private CheckBox chkNoDead ;
    private CheckBox chkDead ;
    private LinearLayout cardDetailGroup, layoutHeadBg, layoutBgGroup;
    private TextView textRows ;
    /**
     * Scratch list that is rebuilt for each tree CheckValueOne updates; every assignment creates a
     * new list, so no two trees end up holding the same stump list object.
     */
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStump = new ArrayList<>() ;

    public MyAdapterGroupWoodsExplore(Context context, ArrayList<ArrayTempExplore> arrayExplores,
                                      ArrayTempRowsExplore arrayRowsExplore, CheckBox chkNoDead, CheckBox chkDead, LinearLayout cardDetailGroup,
                                      TextView textRows, LinearLayout layoutHeadBg, LinearLayout layoutBgGroup) {
        this.context = context;
        this.arrayExplores = arrayExplores;
        this.arrayRowsExplore = arrayRowsExplore;
        this.chkNoDead = chkNoDead;
        this.chkDead = chkDead;
        this.cardDetailGroup = cardDetailGroup;
        this.textRows = textRows;
        this.layoutHeadBg = layoutHeadBg;
        this.layoutBgGroup = layoutBgGroup;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_woods_explore_group, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayTempExplore item = arrayExplores.get(position);
        // One-based tree number shown to the user, so position 0 displays as tree 1.
        int pos = position + 1 ;

        /* set num row tree*/
        if (arrayRowsExplore.getStumpType().length() > 0){
            holder.textNumRow.setText("ต้นที่ : " + pos + " ( ไม้ตอ " +  arrayRowsExplore.getStumpType() + ")");
        }else {
            holder.textNumRow.setText("ต้นที่ : " + pos);
        }

        /* set check box explore for children */
        if (item.getWoodType().equals("1")){
            holder.chkNoDead.setChecked(true);
            holder.chkDead.setChecked(false);
        }else if (item.getWoodType().equals("2")){
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(true);
        }else {
            holder.chkNoDead.setChecked(false);
            holder.chkDead.setChecked(false);
        }

        /* check background */
        if (item.getStatusBg().equals("red")){
            holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_red)); // color red
        }else {
            holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_blue)); // color blue
        }

        // Listeners are replaced on every bind and capture this position's item, so a recycled
        // holder never writes to the tree it showed earlier.
        holder.chkNoDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String woodTypeExplore = "";
                if (holder.chkNoDead.isChecked()){
                    holder. chkDead.setChecked(false);
                    woodTypeExplore = "1";
                }else {
                    woodTypeExplore = "" ;
                    holder. chkDead.setChecked(false);
                }
                // The model is updated first so that CheckSelectAll sees the new type when it
                // scans the list, and CheckValueOne can then colour the tree from that type.
                item.setWoodType(woodTypeExplore);
                CheckSelectAll(woodTypeExplore);
                CheckValueOne(holder,item);
            }
        });

        holder.chkDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String woodTypeExplore = "";
                if (holder.chkDead.isChecked()){
                    holder. chkNoDead.setChecked(false);
                    woodTypeExplore = "2";
                }else {
                    woodTypeExplore = "" ;
                    holder. chkDead.setChecked(false);
                }
                item.setWoodType(woodTypeExplore);
                CheckSelectAll(woodTypeExplore);
                CheckValueOne(holder,item);
            }
        });

    }

    /**
     * Derives the row's summary wood type and row checkboxes from the trees: the row takes the
     * just-clicked type only when every tree now carries exactly that type, otherwise the row type
     * is cleared. For example, with three trees typed "1", "1" and "", setting the third to "1"
     * makes all three match, so the row becomes "1" and the detail card stays visible; setting it
     * to "2" instead leaves a mix and clears the row.
     */
    private void CheckSelectAll(String woodTypeExplore){
        boolean cSelectType = true ;

        /* select all woodTypeExplore  */
        for (int i = 0; i < arrayExplores.size() ; i++){
            // The scan stops at the first tree whose type differs, since one mismatch is enough to
            // rule out a uniform row.
            if (!arrayExplores.get(i).getWoodType().equals(woodTypeExplore)){
                cSelectType = false ;
                break;
            }
        }

        /* group checkbox woodTypeExplore in rows*/
        if (cSelectType){
            if (woodTypeExplore.equals("1")){
                arrayRowsExplore.setWoodType("1");
                chkNoDead.setChecked(true);
                chkDead.setChecked(false);
                cardDetailGroup.setVisibility(View.VISIBLE);
            }else if (woodTypeExplore.equals("2")){
                arrayRowsExplore.setWoodType("2");
                chkNoDead.setChecked(false);
                chkDead.setChecked(true);
                // A uniform type "2" is the only case that hides the row's detail card.
                cardDetailGroup.setVisibility(View.GONE);
            }else{
                arrayRowsExplore.setWoodType("");
                chkNoDead.setChecked(false);
                chkDead.setChecked(false);
                cardDetailGroup.setVisibility(View.VISIBLE);
            }

        }else {
            arrayRowsExplore.setWoodType("");
            chkNoDead.setChecked(false);
            chkDead.setChecked(false);
            cardDetailGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the row header from all the row's trees: if any tree has status "red", the header
     * turns red and the row status becomes "red"; otherwise the header turns blue and the row
     * status becomes "".
     */
    private void CheckValueAll(MyViewHolder holder){
        boolean check_all = true ;
        for (int i = 0; i < arrayRowsExplore.getArrayExplores().size() ; i++){
            if (arrayRowsExplore.getArrayExplores().get(i).getStatusBg().equals("red")){
                check_all = false ;
                break;
            }

        }

        if (check_all){
            layoutBgGroup.setBackground(context.getResources().getDrawable( R.color.bg_explore_blue));
            textRows.setBackground(context.getResources().getDrawable( R.drawable.circle_backgroung_blue));
            layoutHeadBg.setBackground(context.getResources().getDrawable( R.drawable.border_background_dialog_blue));
            arrayRowsExplore.setStatusBg("");
        }else {
            layoutBgGroup.setBackground(context.getResources().getDrawable( R.color.bg_explore_red));
            textRows.setBackground(context.getResources().getDrawable( R.drawable.circle_backgroung_red));
            layoutHeadBg.setBackground(context.getResources().getDrawable( R.drawable.border_background_dialog_red));
            arrayRowsExplore.setStatusBg("red");
        }
        // Rebinds every tree so that colours and checkboxes are redrawn from the model after the
        // changes above.
        notifyDataSetChanged();
    }

    /**
     * Updates one tree's data and status after its type changed, in one of two modes chosen by the
     * row's getExploreWoodTypeItem. In mode "2" the row's measurements are copied into the tree;
     * in any other mode the tree's own data is left alone and only its type and the row's
     * measurements decide the colour.
     */
    private void CheckValueOne(MyViewHolder holder,ArrayTempExplore item){
        boolean check_rows = true  ;

        // In mode "2", type "1" copies the row's four measurements, type "2" zeroes them and
        // counts as complete, and an empty type zeroes them and marks the tree red.
        if (arrayRowsExplore.getExploreWoodTypeItem().equals("2")){
            if (item.getWoodType().equals("1")){
                item.setWoodType("1");
                item.setDiameter(arrayRowsExplore.getDiameter());
                item.setCircumference(arrayRowsExplore.getCircumference());
                item.setHeight(arrayRowsExplore.getHeight());
                item.setWeight(arrayRowsExplore.getWeight());

                // A type "1" tree is blue only when all four row measurements are non-zero; a
                // single 0.0, such as a missing height, makes it red.
                if ((arrayRowsExplore.getCircumference() !=0.0) && (arrayRowsExplore.getDiameter() != 0.0) && (arrayRowsExplore.getHeight() != 0.0) && (arrayRowsExplore.getWeight() != 0.0)){
                    holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_blue)); // color blue
                    item.setStatusBg("");
                }else {
                    holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_red)); // color red
                    item.setStatusBg("red");
                }

                /* insert value model stump*/
                if (arrayRowsExplore.getStumpType().length() > 0){
                    int i = 0;
                    /* select type stump */
                    if (arrayRowsExplore.getStumpType().equals("1")){
                        i = 1 ;
                    }
                    else if (arrayRowsExplore.getStumpType().equals("2")){
                        i = 2 ;
                    }
                    else if (arrayRowsExplore.getStumpType().equals("3")){
                        i = 3 ;
                    }
                    arrayTempExploreStump = new ArrayList<>();
                    for (int j = 0; j < i; j++){
                        arrayTempExploreStump.add(new ArrayTempExploreStump("add",j + 1,item.getWoodType(),arrayRowsExplore.getHeight(),arrayRowsExplore.getCircumference(),arrayRowsExplore.getDiameter(),arrayRowsExplore.getWeight(),item.getStatusBg()));
                    }

                    item.setStumpType(arrayRowsExplore.getStumpType());
                    item.setArrayTempExploreStump(arrayTempExploreStump);
                    // Returning right after this row-colour update keeps the call at the end of
                    // the method from running a second time.
                    CheckValueAll(holder);
                    return;
                }else {
                    // Without a stump type, a type "1" tree in this mode ends red whatever its
                    // measurements, overriding the colour chosen just above.
                    item.setStatusBg("red");
                    item.setStumpType("");
                    item.setArrayTempExploreStump(arrayTempExploreStump = new ArrayList<ArrayTempExploreStump>());
                    holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_red));
                }


            }else if (item.getWoodType().equals("2")){
                item.setWoodType("2");
                item.setDiameter(0.0);
                item.setCircumference(0.0);
                item.setHeight(0.0);
                item.setWeight(0.0);
                item.setStatusBg("");
                item.setStumpType("");
                item.setArrayTempExploreStump(arrayTempExploreStump = new ArrayList<ArrayTempExploreStump>());
                holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_blue)); // color blue
            }
            else {
                item.setWoodType("");
                item.setDiameter(0.0);
                item.setCircumference(0.0);
                item.setHeight(0.0);
                item.setWeight(0.0);
                item.setStatusBg("red");
                item.setStumpType("");
                item.setArrayTempExploreStump(arrayTempExploreStump = new ArrayList<ArrayTempExploreStump>());
                holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_red)); // color red
            }
        }else {
            // In any other mode, an empty type is incomplete, and type "1" is incomplete when any
            // row measurement is 0.0; type "2" and any other non-empty type pass.
            if (item.getWoodType().length() == 0){
                check_rows = false ;
            }else {
                if (item.getWoodType().equals("1")){
                    if ((arrayRowsExplore.getCircumference() ==0.0) || (arrayRowsExplore.getDiameter() == 0.0) || (arrayRowsExplore.getHeight() == 0.0) || (arrayRowsExplore.getWeight() == 0.0)){
                        check_rows = false ;
                    }
                }
            }
            if (check_rows){
                item.setStatusBg("");
                holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_blue)); // color blue
            }else {
                item.setStatusBg("red");
                holder.layoutBg.setBackground(context.getResources().getDrawable( R.color.bg_explore_red)); // color red
            }
        }

        // Every path reaches this call except the stump branch, which has already updated the row
        // colours.
        CheckValueAll(holder);


    }

    @Override
    public int getItemCount() {
        return arrayExplores.size();
    }

    /**
     * Caches one tree item's views so that binding does not look them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textNumRow;
        private CheckBox chkNoDead ;
        private CheckBox chkDead ;
        private LinearLayout layoutBg ;


        public MyViewHolder(View itemView) {
            super(itemView);

            textNumRow = itemView.findViewById(R.id.num_row);
            layoutBg = itemView.findViewById(R.id.layout_bg);
            chkNoDead = itemView.findViewById(R.id.checkbox_nodead);
            chkDead = itemView.findViewById(R.id.checkbox_dead);

        }
    }

}
