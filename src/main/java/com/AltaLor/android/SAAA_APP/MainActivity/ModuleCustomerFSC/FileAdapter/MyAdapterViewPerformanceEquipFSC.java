/*
 * Turns a list of ArrayViewEquip items into read-only rows of the list_equip_fsc layout, one row
 * per element. Holders hide the delete button at creation, and onBindViewHolder fills each one
 * from the item at its position. The list is held by reference, so the owner must notify the
 * adapter after changing it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEquip;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * The cutting machines of a customer's capacity on the view screen: the rows of MyAdapterPerformanceEquipFSC without delete.
 */
public class MyAdapterViewPerformanceEquipFSC extends RecyclerView.Adapter<MyAdapterViewPerformanceEquipFSC.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayViewEquip> arrayViewEquips;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textEquipType, textEquipQuan, textComment;
        public LinearLayout LayoutHead;

        public MyViewHolder(View v) {
            super(v);
            textNumRow = v.findViewById(R.id.num_row);
            textEquipType = v.findViewById(R.id.equip_type);
            textEquipQuan = v.findViewById(R.id.equip_quan);
            textComment = v.findViewById(R.id.comment);
            LayoutHead = v.findViewById(R.id.layout_head);
            // The delete button is hidden once, at creation, so it stays hidden on every reuse of
            // the holder.
            v.findViewById(R.id.delete).setVisibility(View.GONE);
        }
    }

    public MyAdapterViewPerformanceEquipFSC(Context context, ArrayList<ArrayViewEquip> arrayViewEquips) {
        this.context = context;
        this.arrayViewEquips = arrayViewEquips;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_equip_fsc, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayViewEquip item = arrayViewEquips.get(position);
        int row = position + 1;
        // Only position 0 (row 1) shows the header. Later rows hide it explicitly so a recycled
        // first-row holder does not carry its header along.
        holder.LayoutHead.setVisibility(row == 1 ? View.VISIBLE : View.GONE);
        holder.textNumRow.setText(row + "");
        // A non-empty free-text type goes on a second line: name "Saw" with other "" shows "Saw",
        // and with other "chain" shows "Saw\nchain".
        holder.textEquipType.setText(item.getEquip_type_other().equals("") ? item.getEquip_type_name() : item.getEquip_type_name() + "\n" + item.getEquip_type_other());
        // The quantity is shown exactly as stored, with no "-" placeholder when it is empty.
        holder.textEquipQuan.setText(item.getEquip_quan());
        holder.textComment.setText(item.getRemark().equals("") ? "-" : item.getRemark());
    }

    @Override
    public int getItemCount() {
        return arrayViewEquips.size();
    }
}
