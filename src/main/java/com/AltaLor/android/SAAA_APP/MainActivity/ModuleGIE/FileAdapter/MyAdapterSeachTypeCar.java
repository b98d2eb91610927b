/*
 * Lists car types, each row showing the type's description in upper case above a nested list of
 * that type's cars. Binding a row with cars builds a fresh vertical layout manager and a fresh
 * MyAdapterSeachCar for the nested list. That adapter is handed the same status, car dialog and
 * group list this adapter was given. Rows without cars hide the nested list.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterSeachTypeCar extends RecyclerView.Adapter<MyAdapterSeachTypeCar.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayTypeCar> arrayTypeCars;
    /**
     * Handed to each nested adapter together with status and dialogCar; this adapter does not read
     * them itself.
     */
    private ArrayList<ArrayGroupCar> arrayGroupCars;
    private int status;

    private Dialog dialogCar;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTypeName;
        /**
         * Nested list for the type's cars, rebuilt on each bind.
         */
        public RecyclerView listCar;

        public MyViewHolder(View v) {
            super(v);
            textTypeName=v.findViewById(R.id.alertTextView);
            listCar = v.findViewById(R.id.list_car);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayTypeCar data = arrayTypeCars.get(position);

        String name = ((data.getDescription_detail()).toUpperCase());

        holder.textTypeName.setText(name);

        // With an empty car list, the nested list is hidden and its adapter is dropped.
        if (data.getArrayCar().size() > 0) {
            holder.listCar.setVisibility(View.VISIBLE);
            // The holder may have shown another type before, so pooled car rows from that use are
            // dropped.
            holder.listCar.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the nested list size itself to its rows inside the outer row.
            mLayoutManager.setAutoMeasureEnabled(true);
            holder.listCar.setLayoutManager(mLayoutManager);

            // A new adapter on each bind means the nested list always shows this type's own car
            // list.
            MyAdapterSeachCar adapter = new MyAdapterSeachCar(context,data.getArrayCar(),status,dialogCar,arrayGroupCars);
            holder.listCar.setAdapter(adapter);
            holder.listCar.invalidate();
        } else {
            holder.listCar.setVisibility(View.GONE);
            // Detaching the adapter keeps a recycled holder from holding the previous type's cars.
            holder.listCar.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_type_select2, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // One row per type, including types with no cars.
        return arrayTypeCars.size();
    }

    public MyAdapterSeachTypeCar(Context context, ArrayList<ArrayTypeCar> arrayTypeCarLists,int status,Dialog dialogCar,ArrayList<ArrayGroupCar> arrayGroupCars) {
        this.arrayTypeCars = arrayTypeCarLists;
        this.arrayGroupCars = arrayGroupCars;
        this.context = context;
        this.status = status;

        this.dialogCar = dialogCar;
    }
}
