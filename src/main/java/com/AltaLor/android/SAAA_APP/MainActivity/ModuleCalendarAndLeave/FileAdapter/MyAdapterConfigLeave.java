/*
 * Shows one leave date type per row as a radio button in a RecyclerView. Each row layout holds a
 * RadioGroup, and binding clears that group and adds one new button labelled with the entry's
 * name. The group is the only place the button lives, so a recycled row always ends up with
 * exactly one button for its current position.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDateType;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterConfigLeave extends RecyclerView.Adapter<MyAdapterConfigLeave.MyViewHolder> {
    private Context context;
    // Array Information Database
    private ArrayList<ArrayDateType> arrayDateTypes;
/*---------------------------------------------------------------------------
    ############################ RecyclerView #############################
 ---------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is below getItemCount, so the list is indexed directly.
        ArrayDateType dateType = arrayDateTypes.get(position);
         //dynamically creating RadioButton and adding to RadioGroup.
        holder.priceGroup.removeAllViews();
        // A new button is built on every bind with the context passed to the constructor.
        RadioButton radioButton = new RadioButton(context);
        // The id is one more than the position, so position 0 gets id 1 and position 4 gets id 5.
        radioButton.setId(position + 1);
        radioButton.setText(dateType.getName());
        // Each group holds just this one button, so a group's one-of-many selection applies only
        // within its own row.
        holder.priceGroup.addView(radioButton);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate Layout
        View view = inflater.inflate(R.layout.list_config_leave, parent, false);
        return new MyViewHolder(view);
    }
/*---------------------------------------------------------------------------
    ############################### Find ID ###############################
 ---------------------------------------------------------------------------*/
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioGroup priceGroup;
        public MyViewHolder(View view) {
            super(view);
            // Views
            priceGroup = view.findViewById(R.id.price_grp);
        }


    }
/*---------------------------------------------------------------------------
    ############################### Adapter ###############################
 ---------------------------------------------------------------------------*/

    public MyAdapterConfigLeave(ArrayList<ArrayDateType> arrayDateTypes, Context context) {
        this.context = context;
        // The list is held by reference, so the row count follows the caller's list.
        this.arrayDateTypes = arrayDateTypes;

    }
    @Override
    public int getItemCount() {
        return arrayDateTypes.size();
    }
}
