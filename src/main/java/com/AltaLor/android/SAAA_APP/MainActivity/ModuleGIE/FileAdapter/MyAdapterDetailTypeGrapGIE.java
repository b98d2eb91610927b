/*
 * Lists chart type rows, each showing a work group and its description2 text, with a header layout
 * visible on the first row only. The adapter only reads the list it is given and sets no click
 * handling.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeChart;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterDetailTypeGrapGIE extends RecyclerView.Adapter<com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterDetailTypeGrapGIE.MyViewHolder>{
    private Context context;
    private ArrayList<ArrayTypeChart> arrayTypeCharts;

    @Override
    public void onBindViewHolder(final MyAdapterDetailTypeGrapGIE.MyViewHolder holder, int position) {
        ArrayTypeChart arrayTypeChart = this.arrayTypeCharts.get(position);

        // pos is the 1-based row number; position 0 gives pos 1, which shows the header.
        int pos=position+1;
        if(pos==1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textWorkgroup.setText(arrayTypeChart.getWork_group());
        holder.textDescription.setText(arrayTypeChart.getDescription2());
    }

    @Override
    public MyAdapterDetailTypeGrapGIE.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating against the parent without attaching lets RecyclerView attach the view itself
        // while the view keeps the parent's layout parameters.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_detail_type_grap_gie, viewGroup, false);
        return new MyAdapterDetailTypeGrapGIE.MyViewHolder(v);
    }

    public MyAdapterDetailTypeGrapGIE(Context context, ArrayList<ArrayTypeChart> arrayTypeCharts) {
        this.context = context;
        this.arrayTypeCharts = arrayTypeCharts;
    }

    @Override
    public int getItemCount() {
        return arrayTypeCharts.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textWorkgroup, textDescription;
        public MaterialRippleLayout rippleFile;
        public LinearLayout LayoutTop ;
        public MyViewHolder(View itemView) {
            super(itemView);
            textWorkgroup = itemView.findViewById(R.id.work_group);
            textDescription = itemView.findViewById(R.id.description2);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            rippleFile = itemView.findViewById(R.id.ripple_file);
        }
    }

}
