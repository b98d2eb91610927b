/*
 * Displays the getweight_bdt text of each ArraySubItemValue1 in rows from
 * list_head_woodchip_value, hiding the divider only under the last row. Rows map one to one, in
 * order, onto the entries of the list given to the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWoodchipValueApprove extends RecyclerView.Adapter<MyAdapterItemWoodchipValueApprove.MyViewHolder> {

    private Context context;
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textValue;
        public View Lastview;
        public MyViewHolder(View layoutView) {
            super(layoutView);

            textValue = layoutView.findViewById(R.id.value);
            Lastview = layoutView.findViewById(R.id.last_view);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // RecyclerView supplies position in the range 0 to getItemCount() − 1, so get stays in
        // range as long as the list does not change without the adapter being notified.
        final ArraySubItemValue1 arraySubItemValue1 = arraySubItemValue1s.get(position);

        holder.textValue.setText(arraySubItemValue1.getweight_bdt());

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it. Resetting to
        // VISIBLE undoes a GONE left on a recycled holder.
        if(position + 1 == arraySubItemValue1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_woodchip_value,null);
        return new MyViewHolder(view);
    }

    public MyAdapterItemWoodchipValueApprove(Context context, ArrayList<ArraySubItemValue1> arraySubItemValue1s) {
        this.context = context;
        this.arraySubItemValue1s = arraySubItemValue1s;
    }

    @Override
    public int getItemCount() {
        return arraySubItemValue1s.size();
    }
}
