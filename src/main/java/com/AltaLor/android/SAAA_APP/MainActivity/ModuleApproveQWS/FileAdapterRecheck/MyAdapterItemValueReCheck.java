/*
 * Shows a list of ArraySubItemValue2 entries in a RecyclerView, one row per entry with the text
 * from getpercent_weightnet() in red and a divider view. The divider appears under every row
 * except the last. The list passed to the constructor supplies both the rows and the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemValueReCheck extends RecyclerView.Adapter<MyAdapterItemValueReCheck.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, held directly; must be non-null.
     */
    private ArrayList<ArraySubItemValue2> arraySubItemValue2s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textValue;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textValue = view.findViewById(R.id.value);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArraySubItemValue2 bean = arraySubItemValue2s.get(position);

        // Rewritten on each bind so a recycled row shows this entry's value.
        holder.textValue.setText(bean.getpercent_weightnet());

        // Divider is GONE only when position+1 equals the size. For 5 entries that is position 4.
        // Other positions reset it to VISIBLE for reused holders.
        if(position+1 == arraySubItemValue2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
        // Every row gets the same red colour, with no condition. The colour is read through the
        // constructor's context.
        holder.textValue.setTextColor(context.getResources().getColor(R.color.Red));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built with a null root, so the layout manager provides the layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_value_approve_qws, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterItemValueReCheck(Context context, ArrayList<ArraySubItemValue2> arraySubItemValue2s) {
        this.context = context;
        this.arraySubItemValue2s = arraySubItemValue2s;
    }

    @Override
    public int getItemCount() {
        return arraySubItemValue2s.size();
    }
}
