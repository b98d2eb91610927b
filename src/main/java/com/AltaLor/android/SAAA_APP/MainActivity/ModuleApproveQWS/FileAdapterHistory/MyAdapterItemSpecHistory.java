/*
 * Shows the shared arrayHeadQWS1s heads as a horizontal strip of cells inside each history row,
 * one cell per entry with its getHead3 text. Each cell has a trailing divider view, and only the
 * last cell hides it.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemSpecHistory extends RecyclerView.Adapter<MyAdapterItemSpecHistory.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textHead;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);

            textHead = view.findViewById(R.id.head);
            Lastview = view.findViewById(R.id.last_view);

        }
    }

    /**
     * With a null root, layout params declared on the cell layout's root are not applied, and the
     * RecyclerView's LayoutManager supplies defaults.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_spec_qws,null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ArrayHeadQWS1 qws = arrayHeadQWS1s.get(position);

        holder.textHead.setText(qws.getHead3());

        // Example with 3 heads: positions 0 and 1 show the divider, and position 2 hides it. The
        // else branch is needed because a recycled last cell would otherwise keep its divider
        // hidden.
        if ((position+ 1) == arrayHeadQWS1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the list by reference, so it must be non-null before getItemCount runs.
     */
    public MyAdapterItemSpecHistory(Context context,
                                    ArrayList<ArrayHeadQWS1> arrayHeadQWS1s
    ) {
        this.context = context;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS1s.size();
    }
}
