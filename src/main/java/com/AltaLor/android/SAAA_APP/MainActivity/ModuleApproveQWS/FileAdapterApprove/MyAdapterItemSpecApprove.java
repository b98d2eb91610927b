/*
 * Binds each ArrayHeadQWS1's getHead3 text to a row inflated from list_item_spec_qws, and shows a
 * divider after every row except the last. The adapter keeps the caller's list by reference, so
 * the count and the bound rows follow whatever that list holds.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemSpecApprove extends RecyclerView.Adapter<MyAdapterItemSpecApprove.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHead;
        public View Lastview;
        public MyViewHolder(View layoutView) {
            super(layoutView);

            textHead = layoutView.findViewById(R.id.head);
            Lastview = layoutView.findViewById(R.id.last_view);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayHeadQWS1 arrayHeadQWS1 = arrayHeadQWS1s.get(position);

        holder.textHead.setText(arrayHeadQWS1.getHead3());
        // position + 1 equals the size only for the last row, so with 4 items only row 3 hides the
        // divider. Setting VISIBLE in the else branch restores the divider on a recycled holder
        // that last showed a final row.
        if(position + 1 == arrayHeadQWS1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent's context with no root, so the XML root's layout attributes
        // are not applied as params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_spec_qws,null);
        return new MyViewHolder(view);
    }

    public MyAdapterItemSpecApprove(Context context, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s) {
        this.context = context;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS1s.size();
    }
}
