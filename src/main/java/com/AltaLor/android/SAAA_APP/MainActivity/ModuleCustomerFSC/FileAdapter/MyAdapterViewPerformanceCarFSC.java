/*
 * Turns a list of ArrayViewCar items into read-only rows of the list_car_fsc layout, one row per
 * element in list order. Each holder looks up its text views once and hides the row's delete
 * button at creation. onBindViewHolder then fills the holder from the item at its position,
 * putting placeholders in place of empty values. The adapter keeps the very list object it was
 * given, so the owner must notify it after changing that list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewCar;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * The cars of a customer's capacity on the view screen: the rows of MyAdapterPerformanceCarFSC without delete.
 */
public class MyAdapterViewPerformanceCarFSC extends RecyclerView.Adapter<MyAdapterViewPerformanceCarFSC.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayViewCar> arrayViewCars;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textTypeCar, textCarLicense, textCarWeight, textComment, texCarCabType;
        public LinearLayout LayoutHead;

        public MyViewHolder(View v) {
            super(v);
            textNumRow = v.findViewById(R.id.num_row);
            textTypeCar = v.findViewById(R.id.type_car);
            textCarLicense = v.findViewById(R.id.car_license);
            textCarWeight = v.findViewById(R.id.car_weight);
            textComment = v.findViewById(R.id.comment);
            texCarCabType = v.findViewById(R.id.car_cab_type);
            LayoutHead = v.findViewById(R.id.layout_head);
            // The delete button is hidden when the holder is built, not when it is bound, because
            // every row of this adapter stays read-only and reused holders keep that state.
            v.findViewById(R.id.delete_car).setVisibility(View.GONE);
        }
    }

    public MyAdapterViewPerformanceCarFSC(Context context, ArrayList<ArrayViewCar> arrayViewCars) {
        this.context = context;
        this.arrayViewCars = arrayViewCars;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_car_fsc, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayViewCar item = arrayViewCars.get(position);
        int row = position + 1;
        // Only the first row shows the header block: position 0 gives row 1, which is visible, and
        // position 3 gives row 4, which is gone. Both branches are needed because a recycled
        // holder keeps its old visibility.
        holder.LayoutHead.setVisibility(row == 1 ? View.VISIBLE : View.GONE);
        holder.textNumRow.setText(row + "");
        // Car type code "6" puts the free-text type on a second line under the type name, and any
        // other code shows only the name. The type code must not be null, since equals is called
        // on it.
        holder.textTypeCar.setText(item.getCarType().equals("6") ? item.getStrTypeCarName() + "\n" + item.getCarTypeOther() : item.getStrTypeCarName());
        holder.texCarCabType.setText("(" + item.getStrCarCabTypeName() + ")");
        holder.textCarLicense.setText(item.getCarLicense().equals("") ? "-" : item.getCarLicense());
        // An empty weight shows "( - )" and the unit is not read. Otherwise weight "12" with unit
        // "ton" shows "(12 ton)".
        holder.textCarWeight.setText(item.getCarWeight().equals("") ? "( - )" : "(" + item.getCarWeight() + " " + item.getCarUnit() + ")");
        holder.textComment.setText(item.getRemark().equals("") ? "-" : item.getRemark());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows, including no header.
        return arrayViewCars.size();
    }
}
