/*
 * Lists the getSize_woodchip_name text of each ArrayHeadQWS2 in rows inflated from
 * list_head_woodchip, with a divider after every row except the final one. The row count is the
 * size of the list passed to the constructor, which the adapter keeps by reference.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWoodchipApprove extends RecyclerView.Adapter<MyAdapterItemWoodchipApprove.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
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
        final ArrayHeadQWS2 arrayHeadQWS2 = arrayHeadQWS2s.get(position);

        holder.textHead.setText(arrayHeadQWS2.getSize_woodchip_name());
        // The last-row test is position + 1 == size, so with 5 items only position 4 hides the
        // divider. Both branches set visibility because a reused holder keeps whatever state its
        // previous bind left.
        if(position + 1 == arrayHeadQWS2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_woodchip,null);
        return new MyViewHolder(view);
    }

    /**
     * The list must be non-null, since getItemCount and onBindViewHolder use it without a check.
     */
    public MyAdapterItemWoodchipApprove(Context context, ArrayList<ArrayHeadQWS2> arrayHeadQWS2s) {
        this.context = context;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS2s.size();
    }
}
