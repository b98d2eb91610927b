/*
 * Shows each car group as a title with a nested list of its car types beneath it. Every bind
 * builds a fresh LinearLayoutManager and a MyAdapterSeachTypeCar over that group's types. The same
 * status and dialog are handed down, along with the full group list, so the nested adapter
 * receives the whole hierarchy rather than just its own group. Groups without types hide the
 * nested list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterSeachGroupCar extends RecyclerView.Adapter<MyAdapterSeachGroupCar.MyViewHolder>  {
    private Context context;
    private int status = 0;
    private ArrayList<ArrayGroupCar> arrayGroupCars;
    private Dialog dialogCar;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView listType;
        public TextView textGroupName;

        public MyViewHolder(final View itemView) {
            super(itemView);
            textGroupName = itemView.findViewById(R.id.alertTextView);
            listType = itemView.findViewById(R.id.list_type);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Each bind rebuilds the nested list, so a recycled holder never shows the types of the
        // group it displayed before.
        final ArrayGroupCar arrayGroupCar = arrayGroupCars.get(position);

        String group_description = arrayGroupCar.getDescription_group().toUpperCase();
        holder.textGroupName.setText(group_description);
        // A group with zero types takes the else branch, and no nested adapter is created for it.
        if (arrayGroupCar.getArrayTypeCar().size()>0){
            holder.listType.setVisibility(View.VISIBLE);
            // Clears views left in the nested list's pool by the previous adapter before a new one
            // is attached.
            holder.listType.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            // Lets the nested list measure itself to fit its content inside the outer row.
            mLayoutManager.setAutoMeasureEnabled(true);
            holder.listType.setLayoutManager(mLayoutManager);
            MyAdapterSeachTypeCar adapter = new MyAdapterSeachTypeCar(context,
                    arrayGroupCar.getArrayTypeCar(),status,dialogCar,arrayGroupCars);
            holder.listType.setAdapter(adapter);
            holder.listType.invalidate();

        } else {
            holder.listType.setVisibility(View.GONE);
            // Detaching the adapter drops the previous group's types from a reused holder, as well
            // as hiding the list.
            holder.listType.setAdapter(null);
        }



    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_group_select2, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterSeachGroupCar(Context context, ArrayList<ArrayGroupCar> arrayGroupCars,int status,Dialog dialogCar) {
        this.context = context;
        this.arrayGroupCars = arrayGroupCars;
        this.status = status;
        this.dialogCar = dialogCar;
    }

    @Override
    public int getItemCount() {
        return arrayGroupCars.size();
    }
}
