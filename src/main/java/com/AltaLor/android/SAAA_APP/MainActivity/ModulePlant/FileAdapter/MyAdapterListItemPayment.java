/*
 * Binds a list of ArrayItemPayment to rows inflated from list_select_impurity_image. Each holder
 * looks up the row's title, unit name and selection checkbox, and the row count is the list's
 * size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayItemPayment;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListItemPayment extends RecyclerView.Adapter<MyAdapterListItemPayment.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemPayment> arrayItemPayments;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final ArrayItemPayment bean = arrayItemPayments.get(i);
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_impurity_image,viewGroup,false);
        return new MyViewHolder(view);
    }

    /**
     * Resolves the row's views once, when the holder is created, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle, textUnitName;
        public CheckBox checkSelect;
        public AutoCompleteTextView inputValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.title);
            textUnitName = itemView.findViewById(R.id.unit_name);
            checkSelect = itemView.findViewById(R.id.select);
        }
    }

    @Override
    public int getItemCount() {
        // One row per element of the list given to the constructor.
        return arrayItemPayments.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show once the caller notifies
     * the adapter.
     */
    public MyAdapterListItemPayment(Context context, ArrayList<ArrayItemPayment> arrayItemPayments)
    {
        this.context = context;
        this.arrayItemPayments = arrayItemPayments;
    }
}
