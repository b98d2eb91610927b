/*
 * Shows one text value per ArraySubItemValue1, taken from its getweight_bdt value, in a
 * RecyclerView, with a separator-style view shown under every row except the last.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySubItemValue1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWoodchipValueReCheck  extends RecyclerView.Adapter<MyAdapterItemWoodchipValueReCheck.MyViewHolder> {

    private Context context;

    /**
     * The constructor keeps the caller's list reference, so later changes to that list show up
     * here after the adapter is notified.
     */
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The position comes from RecyclerView and is always below getItemCount(), so get cannot
        // go out of range.
        final ArraySubItemValue1  arraySubItemValue1 = arraySubItemValue1s.get(position);

        holder.textValue.setText(arraySubItemValue1.getweight_bdt());

        // The last row is where position + 1 equals the size; with 3 items, position 2 gives 3 ==
        // 3 and the view is hidden.
        if ((position+1) == arraySubItemValue1s.size()) {
            holder.Lastview.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so a holder that was once the last row must be made visible
            // again here.
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public MyAdapterItemWoodchipValueReCheck.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_woodchip_value_recheck, null);
        return new MyAdapterItemWoodchipValueReCheck.MyViewHolder(view);
    }
    /**
     * Looks up the two child views once per inflated row, so binding only sets their values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textValue;
        public View Lastview;

        public MyViewHolder(View itemView) {
            super(itemView);

            textValue = itemView.findViewById(R.id.value);

            Lastview = itemView.findViewById(R.id.last_view);
        }

    }

    public MyAdapterItemWoodchipValueReCheck(Context context, ArrayList<ArraySubItemValue1> arraySubItemValue1s) {
        this.context =  context;
        this.arraySubItemValue1s = arraySubItemValue1s;

    }
    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return arraySubItemValue1s.size();
    }
}
