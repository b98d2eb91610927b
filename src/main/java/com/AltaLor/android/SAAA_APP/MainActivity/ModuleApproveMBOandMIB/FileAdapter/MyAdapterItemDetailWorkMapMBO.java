/*
 * Binds a numbered, read-only list of map items, showing for each its position, description and a
 * map value rendered from HTML. Whether the map value is shown depends on a status string fixed in
 * the constructor. RecyclerView calls onCreateViewHolder to inflate a row and cache its three text
 * views in MyViewHolder, then calls onBindViewHolder to fill them from the list entry at that
 * position. The constructor keeps a reference to the caller's list, and getItemCount reads its
 * current size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayEditMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemDetailWorkMapMBO extends RecyclerView.Adapter<MyAdapterItemDetailWorkMapMBO.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayEditMapItemApproveMBO> arrayWorkMapItemApproveMBOS;

    private TextView textWork;

    private String StatusMBO;

    private int lastPosition = -1;
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayEditMapItemApproveMBO list_Item_mbo = arrayWorkMapItemApproveMBOS.get(position);
        // Row numbers are one-based, so position 0 shows "1". The number comes from the position,
        // not the item, so after inserts or removals the affected rows must be rebound to
        // renumber.
        holder.textNumber.setText((position + 1)+ "");
        holder.textDescription.setText(list_Item_mbo.getdescription());
        // Map values are hidden for statuses "r", "n" and "y"
        if(StatusMBO.equals("r") || StatusMBO.equals("n") || StatusMBO.equals("y")){
            holder.textMapValue.setVisibility(View.GONE);
        }else{
            holder.textMapValue.setVisibility(View.VISIBLE);
            // An empty map value is cleared explicitly so that a recycled view does not keep an
            // earlier row's text. getmap_value must not return null, because length() is called on
            // it.
            if(list_Item_mbo.getmap_value().length() == 0){
                holder.textMapValue.setText("");
            }else{
                String sHtmlData = list_Item_mbo.getmap_value();
                // From API 24 (N) on, the two-argument overload is used, and FROM_HTML_MODE_LEGACY
                // keeps the older single-argument layout of blocks.
                holder.textMapValue.setText(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N?
                        Html.fromHtml(sHtmlData,Html.FROM_HTML_MODE_LEGACY):
                        Html.fromHtml(sHtmlData));
            }
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the row's layout_*
        // attributes without adding the view to the parent twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_detail_map_item_mbo,viewGroup,false);
        return new MyAdapterItemDetailWorkMapMBO.MyViewHolder(view);
    }
    public MyAdapterItemDetailWorkMapMBO(Context context, ArrayList<ArrayEditMapItemApproveMBO> arrayMapItemApproveMBOS, String StatusMBO) {
        this.arrayWorkMapItemApproveMBOS = arrayMapItemApproveMBOS;
        this.context = context;
        // StatusMBO must not be null, because onBindViewHolder calls equals on it for every row.
        this.StatusMBO = StatusMBO;
    }



    @Override
    public int getItemCount() {
        return arrayWorkMapItemApproveMBOS.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumber;
        public TextView textDescription;
        public TextView textMapValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.number);
            textDescription = itemView.findViewById(R.id.description);
            textMapValue = itemView.findViewById(R.id.map_value);
        }
    }
}
