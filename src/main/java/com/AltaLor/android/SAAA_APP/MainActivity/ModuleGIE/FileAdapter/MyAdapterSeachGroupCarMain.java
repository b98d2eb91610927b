/*
 * Lists main car groups as checkbox rows where every tap flips only the tapped group's flag, so
 * any number of groups can be selected. The flag is stored on each ArrayGroupCarMain and copied
 * into holder.select on every bind, so the state survives recycling. There is no status mode and
 * no dialog here, and nothing else is cleared on a tap.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCarMain;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachGroupCarMain extends RecyclerView.Adapter<MyAdapterSeachGroupCarMain.MyViewHolder>  {
    private Context context;
    private ArrayList<ArrayGroupCarMain> arrayGroupCarMains;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox alertCheckbox;
        public TextView alertTextView;
        public MaterialRippleLayout rippleSelect;
        /**
         * Holds the flag of the group currently bound to this holder.
         */
        public boolean select = false;
        public MyViewHolder(final View itemView) {
            super(itemView);
            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rippleSelect = itemView.findViewById(R.id.select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ArrayGroupCarMain arrayGroupCarMain = arrayGroupCarMains.get(position);

        holder.alertCheckbox.setChecked(arrayGroupCarMain.isSelect());

        String group_id = arrayGroupCarMain.getGroup_id().toUpperCase();
        String group_description = arrayGroupCarMain.getDescription_group().toUpperCase();
        holder.alertTextView.setText(group_description+" ("+group_id+")");
        // Reloaded from the model on each bind, so a reused holder reflects its new group rather
        // than the last one.
        holder.select = arrayGroupCarMain.isSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);
        // A new listener per bind captures this row's group, so taps always change the group
        // currently shown.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model flag and the checkbox's checked and selected states are updated
                // together, so the row and the data stay in step. For example, an unchecked group
                // becomes checked and stored as true.
                if (!holder.select){
                    holder.select = true;
                    arrayGroupCarMain.setSelect(holder.select);
                    holder.alertCheckbox.setSelected(holder.select);
                    holder.alertCheckbox.setChecked(holder.select);
                }else{
                    holder.select = false;
                    arrayGroupCarMain.setSelect(holder.select);
                    holder.alertCheckbox.setChecked(holder.select);
                    holder.alertCheckbox.setSelected(holder.select);
                }

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterSeachGroupCarMain(Context context, ArrayList<ArrayGroupCarMain> arrayGroupCarMains) {
        this.context = context;
        this.arrayGroupCarMains = arrayGroupCarMains;
    }

    @Override
    public int getItemCount() {
        return arrayGroupCarMains.size();
    }
}
