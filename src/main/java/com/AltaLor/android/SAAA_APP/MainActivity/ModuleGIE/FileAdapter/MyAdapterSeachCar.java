/*
 * Lists cars as checkbox rows, and tapping a row flips that car's selection. The selected flag is
 * stored on each ArrayCar, so it survives view recycling, and holder.select mirrors it for the row
 * currently bound. When status is 1, a tap clears the flag on every car in this list and on every
 * car nested in the group, type and car hierarchy. It then writes the new state to the tapped car
 * and closes the dialog, giving a single choice. With any other status, a tap flips only the
 * tapped car and the dialog stays open, allowing several cars to be selected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachCar extends RecyclerView.Adapter<MyAdapterSeachCar.MyViewHolder>  {
    private Context context;
    /**
     * A value of 1 switches row taps to the single-choice path that also closes the dialog.
     */
    private int status = 0;
    private ArrayList<ArrayCar> arrayCars;
    private Dialog dialogCar;
    /**
     * The hierarchy is only read by SetAllitem, so that cars held in nested lists are cleared too.
     */
    private ArrayList<ArrayGroupCar> arrayGroupCars;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox alertCheckbox;
        public TextView alertTextView;
        public MaterialRippleLayout rippleSelect;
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
        final ArrayCar arrayCar = arrayCars.get(position);

        holder.alertCheckbox.setChecked(arrayCar.getSelect());

        String id_car = arrayCar.getId().toUpperCase();
        String name_car = arrayCar.getName().toUpperCase();
        holder.alertTextView.setText(name_car+" ("+id_car+")");
        // The holder's flag is reloaded from the model on every bind, so a recycled holder does
        // not carry over the previous row's state.
        holder.select = arrayCar.getSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);
        // A new listener replaces the old one on each bind and captures this row's car and holder,
        // so a tap always acts on the car currently shown.
        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here only the holder flag is flipped, and SetAllitem writes it to the model.
                // Tapping the car that is already chosen therefore leaves no car selected.
                if(status == 1){
                    if (!holder.select){
                        holder.select = true;
                        holder.alertCheckbox.setSelected(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                    }else{
                        holder.select = false;
                        holder.alertCheckbox.setChecked(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                    }
                    SetAllitem(holder.select,arrayCar);
                    // The dialog closes right after the choice.
                    dialogCar.dismiss();
                    dialogCar.cancel();
                }else{
                    // In multi-select mode the model is updated directly, and other rows are left
                    // untouched.
                    if (!holder.select){
                        holder.select = true;
                        arrayCar.setSelect(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                    }else{
                        holder.select = false;
                        arrayCar.setSelect(holder.select);
                        holder.alertCheckbox.setChecked(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                    }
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

    public MyAdapterSeachCar(Context context, ArrayList<ArrayCar> arrayCars,int status,Dialog dialogCar,
                                       ArrayList<ArrayGroupCar> arrayGroupCars) {
        this.context = context;
        this.arrayCars = arrayCars;
        this.status = status;
        this.dialogCar = dialogCar;
        this.arrayGroupCars = arrayGroupCars;
    }
    /**
     * The order matters: all flags are cleared first and the target is set last, so the target
     * ends with the new state whichever list holds it. For example, with car B selected, tapping
     * car A sets B to false and A to true. No notify call is made, so other visible rows only show
     * the change once they are rebound.
     */
    private void SetAllitem(boolean select,ArrayCar arrayCar){
        for (int m = 0;m<arrayCars.size();m++){
            ArrayCar arrayCar_find = arrayCars.get(m);
            arrayCar_find.setSelect(false);
        }

        for (int i = 0;i<arrayGroupCars.size();i++){
            ArrayGroupCar arrayGroupCar = arrayGroupCars.get(i);
            for (int j = 0;j<arrayGroupCar.getArrayTypeCar().size();j++){
                ArrayTypeCar arrayTypeCar = arrayGroupCar.getArrayTypeCar().get(j);
                for (int k = 0;k<arrayTypeCar.getArrayCar().size();k++){
                    ArrayCar arrayCar_find = arrayTypeCar.getArrayCar().get(k);
                    arrayCar_find.setSelect(false);
                }
            }
        }
        arrayCar.setSelect(select);
    }
    @Override
    public int getItemCount() {
        return arrayCars.size();
    }
}
