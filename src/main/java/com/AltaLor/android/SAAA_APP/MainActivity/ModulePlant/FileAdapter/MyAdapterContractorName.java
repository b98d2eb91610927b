/*
 * Adapts a list of ArrayContractor items to a RecyclerView, showing each one as a numbered name
 * row. The list is stored by reference in the constructor, so edits the caller makes to it appear
 * only once the adapter is notified of them. The context is stored but not read in this class.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray.ArrayContractor;
import com.AltaLor.android.SAAA_APP.R;

import java.util.List;

public class MyAdapterContractorName extends RecyclerView.Adapter<MyAdapterContractorName.MyViewHolder> {
    private List<ArrayContractor> arrayContractors;
    private Context context;
    String placeholder = "";

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;

        public MyViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        ArrayContractor arrayContractor = arrayContractors.get(i);
        // Numbering is one-based and comes from the row position, not from the data. Position 0
        // with name "A" shows "1.A", so reordering the list renumbers the rows.
        @SuppressLint("SetTextI18n") String display = (i + 1) + "." + arrayContractor.getName();
        holder.textName.setText(display);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_contractor_name, viewGroup, false);
        return new MyViewHolder(v);
    }

    public MyAdapterContractorName(Context mContext, List<ArrayContractor> staffAllUsedArrays) {
        this.context = mContext;
        this.arrayContractors = staffAllUsedArrays;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so a null list passed to the
        // constructor fails here on the first layout.
        return arrayContractors.size();
    }
}
