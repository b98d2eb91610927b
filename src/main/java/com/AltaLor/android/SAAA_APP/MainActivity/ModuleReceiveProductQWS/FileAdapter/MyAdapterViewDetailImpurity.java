/*
 * Lists impurity readings one per row, showing each reading's name, its value and its unit name
 * from an ArrayDataImpurityQWS item. A value of zero is shown as a dash instead of a number, while
 * every other value is shown in the string form produced by concatenation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewDetailImpurity  extends RecyclerView.Adapter<MyAdapterViewDetailImpurity.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is held directly, so getItemCount always reports its current size.
     */
    private ArrayList<ArrayDataImpurityQWS> arrayImpurityQWS;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ArrayDataImpurityQWS arrayImpurity = arrayImpurityQWS.get(position);

        holder.textTitle.setText(arrayImpurity.getName());

        // Zero is the only value that is replaced, so an item whose value is 0 shows "-" in place
        // of "0".
        if(arrayImpurity.getValue() == 0){
           holder.textValue.setText("-");
        }else{
            // Concatenating with an empty string turns the numeric value into text, because
            // setText given a bare int would treat the number as a resource id.
            holder.textValue.setText(""+arrayImpurity.getValue());
        }

        holder.textUnitName.setText(arrayImpurity.getUnit_name());

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent's layout
        // parameters still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_impurity_qws, parent, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public TextView textUnitName;
        public TextView textValue;

        public MyViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.title);
            textUnitName = itemView.findViewById(R.id.unit_name);
            textValue = itemView.findViewById(R.id.value);
        }
    }

    public MyAdapterViewDetailImpurity(Context context, ArrayList<ArrayDataImpurityQWS> arrays) {
        this.context = context;
        this.arrayImpurityQWS = arrays;

    }

    @Override
    public int getItemCount() {
        return arrayImpurityQWS.size();
    }
}
