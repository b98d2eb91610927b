/*
 * Shows a list of ArraySubItemValue1 entries in a RecyclerView, one text cell per entry filled
 * from getweight_bdt(), with a divider view under every row except the last. The constructor fixes
 * the context, the list and a status string for the adapter's whole life. onCreateViewHolder
 * inflates a row, MyViewHolder caches its two views, and onBindViewHolder fills them. The status
 * picks a single text colour that every row shares.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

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

public class MyAdapterItemWoodchipValueHistory extends RecyclerView.Adapter<MyAdapterItemWoodchipValueHistory.MyViewHolder> {

    private Context context;
    /**
     * The constructor stores the caller's own list, not a copy, so its current size is the item
     * count; it must not be null.
     */
    private ArrayList<ArraySubItemValue1> arraySubItemValue1s;
    /**
     * Compared with "1" on every bind, so it must be non-null or binding throws
     * NullPointerException.
     */
    private String status;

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
        ArraySubItemValue1 bean = arraySubItemValue1s.get(position);

        holder.textValue.setText(bean.getweight_bdt());

        // Hides the divider only on the final row. With 3 entries, position 2 gives 2+1 == 3 and
        // becomes GONE, while positions 0 and 1 stay VISIBLE. Both branches are needed because a
        // recycled holder that was last may be rebound to a middle row.
        if(position+1 == arraySubItemValue1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

        // Status "1" gives colorPrimary, and any other value gives Red. The colour is set on each
        // bind so a recycled row never keeps a colour from an earlier bind.
        if(status.equals("1")){
            holder.textValue.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else{
            holder.textValue.setTextColor(context.getResources().getColor(R.color.Red));
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the XML root's layout attributes get no parent to resolve
        // against, and the layout manager supplies default parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_woodchip_value_recheck, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterItemWoodchipValueHistory(Context context, ArrayList<ArraySubItemValue1> arraySubItemValue1s, String status) {
        this.context = context;
        this.arraySubItemValue1s = arraySubItemValue1s;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        return arraySubItemValue1s.size();
    }
}
