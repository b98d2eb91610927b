/*
 * Lists fuel work order locations as toggle buttons and keeps at most one marked selected, working
 * directly on FormCreateWorkOrderFuel. A tap first calls the form's SetFormStep2 and clears any
 * chosen car. It then either makes the tapped location the only selected one and shows its name in
 * a toast, or clears every selection when the tap unchecked it. Checked states come back from each
 * item's select flag when notifyDataSetChanged rebinds the rows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterLocationFuel extends RecyclerView.Adapter<MyAdapterLocationFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayLocation> arrayLocations;
    /**
     * The click handler writes the form's car fields and calls its methods directly, so this must
     * be the live form that owns the list.
     */
    private FormCreateWorkOrderFuel formCreateWorkOrderFuel;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_location, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ArrayLocation arrayLocation = this.arrayLocations.get(position);

        holder.brnLocation.setText(arrayLocation.getName());

        // The checked state is reset from the item's flag on every bind, because a recycled button
        // may carry another location's state.
        if (arrayLocation.getSelect()){
            holder.brnLocation.setChecked(true);
        }else {
            holder.brnLocation.setChecked(false);
        }


        holder.brnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Called with "0" on every tap, before the selection changes, whether the tap
                // checks or unchecks the button.
                formCreateWorkOrderFuel.SetFormStep2("0");

                // Changing the location clears any car already chosen
                if (formCreateWorkOrderFuel.strCar.length() > 0) {
                    formCreateWorkOrderFuel.strCar = "";
                    formCreateWorkOrderFuel.strCarName = "";
                    formCreateWorkOrderFuel.strCarGroup = "";

                    formCreateWorkOrderFuel.setSelectCar();
                }

                // Read inside the click listener, so it holds the state the tap just produced.
                if (holder.brnLocation.isChecked()){
                    arrayLocation.setSelect(true);
                    ClearSelectAll(arrayLocation,true);

                    TastyToast.makeText(context,arrayLocation.getName(),
                            Toast.LENGTH_SHORT,TastyToast.SUCCESS);
                }else {
                    arrayLocation.setSelect(false);
                    ClearSelectAll(arrayLocation,false);

                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return arrayLocations.size();

    }


    public MyAdapterLocationFuel(Context context, ArrayList<ArrayLocation> arrayLocations,FormCreateWorkOrderFuel formCreateWorkOrderFuel) {
        this.context = context;
        this.arrayLocations = arrayLocations;
        this.formCreateWorkOrderFuel = formCreateWorkOrderFuel;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialButtonToggleGroup toggleGroup;
        public MaterialButton brnLocation;
        public boolean dataShowView = false;


        public MyViewHolder(View v) {
            super(v);

            toggleGroup = v.findViewById(R.id.toggleGroup);
            brnLocation = v.findViewById(R.id.brnLocation);

        }
    }


    // Deselects every location, then applies the given state to the chosen one
    private void ClearSelectAll(ArrayLocation arrayAttachFile, boolean select) {
        // Example: with A, B and C listed and B selected, a tap that checks A sets all three false
        // and then A true. notifyDataSetChanged then rebinds B unchecked and A checked.
        for (int i = 0; i < this.arrayLocations.size(); i++) {
            this.arrayLocations.get(i).setSelect(false);
        }

        arrayAttachFile.setSelect(select);
        notifyDataSetChanged();
    }


}
