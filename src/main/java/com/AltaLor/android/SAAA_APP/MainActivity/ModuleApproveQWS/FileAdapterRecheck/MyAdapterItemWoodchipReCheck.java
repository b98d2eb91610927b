/*
 * Shows a list of ArrayHeadQWS2 entries in a RecyclerView, one row per entry with the text from
 * getSize_woodchip_name() and a divider view. The divider is shown under every row except the
 * last. The caller's list is read directly for each bind and for the row count.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWoodchipReCheck extends RecyclerView.Adapter<MyAdapterItemWoodchipReCheck.MyViewHolder> {

    private Context context;
    /**
     * Held as the caller's own list; a null list would fail in getItemCount.
     */
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHead;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textHead = view.findViewById(R.id.head);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayHeadQWS2 bean = arrayHeadQWS2s.get(position);

        // Set on every bind so a recycled row drops its previous name.
        holder.textHead.setText(bean.getSize_woodchip_name());

        // Hides the divider on the last row only. With 3 entries, position 2 gives 2+1 == 3. Other
        // rows are forced VISIBLE, because a reused holder may carry GONE from before.
        if(position+1 == arrayHeadQWS2s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout manager assigns default layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_woodchip, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterItemWoodchipReCheck(Context context, ArrayList<ArrayHeadQWS2> arrayHeadQWS2s) {
        this.context = context;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS2s.size();
    }
}
