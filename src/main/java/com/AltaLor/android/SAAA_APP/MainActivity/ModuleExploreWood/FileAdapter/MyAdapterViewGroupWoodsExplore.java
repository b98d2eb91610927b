/*
 * Lists the trees of one group-assessed row, labelling each with its one-based index and its
 * woodType: "1" live, "2" dead, anything else unspecified. When the parent row's
 * exploreWoodTypeItem is "2", live trees also carry a suffix naming the row's stump type. The
 * parent row is shared by every item and read again on each bind.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewGroupWoodsExplore extends RecyclerView.Adapter<MyAdapterViewGroupWoodsExplore.MyViewHolder> {

    private ArrayList<ArrayTempExplore> arrayExplores;
    /**
     * The parent row, whose exploreWoodTypeItem and stump type apply to every tree in this list.
     */
    private ArrayTempRowsExplore arrayRowsExplore;
    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's layout parameters apply
        // inside the grid.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_woods_explore_group, parent, false);

        return new MyViewHolder(itemView);
    }

    public  MyAdapterViewGroupWoodsExplore(Context context, ArrayList<ArrayTempExplore> array, ArrayTempRowsExplore arrayTempRowsExplore){
        this.context = context;
        arrayExplores = array;
        arrayRowsExplore = arrayTempRowsExplore;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ArrayTempExplore arrayExplore = arrayExplores.get(position);
        // The index is shown from 1, so position 0 reads as tree 1.
        holder.textNumRow.setText("ต้นที่ : "+(position+1));

        if (arrayRowsExplore.exploreWoodTypeItem.equals("2")){

            // Stays empty for a null, empty or unrecognised stump type, so the live label then
            // gets no suffix.
            String varStrStump = "";

            if (arrayRowsExplore.getStumpType() != null && arrayRowsExplore.getStumpType().length() > 0){
                if (arrayRowsExplore.getStumpType().equals("1")){
                    varStrStump = "( ไม้ตอ 1 )";
                }else if (arrayRowsExplore.getStumpType().equals("2")){
                    varStrStump = "( ไม้ตอ 2 )";
                }else if (arrayRowsExplore.getStumpType().equals("3")){
                    varStrStump = "( ไม้ตอ 3 )";
                }
            }

            // Dead and unspecified trees get no stump suffix; only the live label includes it.
            if (arrayExplore.getWoodType().equals("1")){
                holder.textType.setText(  "ต้นเป็น  " +varStrStump);
            } else if (arrayExplore.getWoodType().equals("2")){
                holder.textType.setText("ต้นตาย");
            } else {
                holder.textType.setText("ไม่ได้ระบุ");
            }

        }else {
            if (arrayExplore.getWoodType().equals("1")){
                holder.textType.setText(  "ต้นเป็น");
            } else if (arrayExplore.getWoodType().equals("2")){
                holder.textType.setText("ต้นตาย");
            } else {
                holder.textType.setText("ไม่ได้ระบุ");
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayExplores.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textNumRow,textType;

        public MyViewHolder(View itemView) {
            super(itemView);

            textNumRow = itemView.findViewById(R.id.num_row);
            textType = itemView.findViewById(R.id.type);

        }
    }

}
