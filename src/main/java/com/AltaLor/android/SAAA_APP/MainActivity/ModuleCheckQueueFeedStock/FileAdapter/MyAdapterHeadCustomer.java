/*
 * Shows one row per customer: a 1-based row number, the customer's id and name, and a count of its
 * queue entries. Each row also has a collapsible nested list of those entries, driven by
 * MyAdapterQueue. The expanded state lives in each view holder and is reset to collapsed on every
 * bind, so a recycled row does not keep another customer's open state. Each bind builds a fresh
 * layout manager and MyAdapterQueue for the nested list, passing on the same context and
 * CheckQueueActivity this adapter was given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataHeadCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterHeadCustomer extends RecyclerView.Adapter<MyAdapterHeadCustomer.MyViewHolder>{
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; it is held by
     * reference, not copied.
     */
    private ArrayList<ArrayDataHeadCustomer> arrayDataHeadCustomers;
    private Context context;
    /**
     * Not used directly here; each bind hands it unchanged to the nested MyAdapterQueue.
     */
    private CheckQueueActivity checkQueueActivity;

    public MyAdapterHeadCustomer(Context context, ArrayList<ArrayDataHeadCustomer> arrayDataHeadCustomers, CheckQueueActivity checkQueueActivity) {
        this.context = context;
        this.arrayDataHeadCustomers = arrayDataHeadCustomers;
        this.checkQueueActivity = checkQueueActivity;
    }

    /**
     * Holds the row's views plus the nested list and its adapter; the inner RecyclerView is set up
     * once here and reused across binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //declare define view
        public TextView textNumRow,textMlmName,textSumGroup,textMlmId;
        public MaterialRippleLayout RippleShowComp;
        public ImageView imageView;
        public RecyclerView recyclerView;
        /**
         * True while the nested list is visible; the click listener flips it together with the
         * arrow icon.
         */
        public boolean dataShowView = false;
        public MyAdapterQueue myAdapterQueue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //define view = intemview.finviewbyid

            imageView = itemView.findViewById(R.id.imageview);
            RippleShowComp = itemView.findViewById(R.id.ripple);
            textNumRow = itemView.findViewById(R.id.num_row);
            textMlmId = itemView.findViewById(R.id.mlm_id);
            textMlmName = itemView.findViewById(R.id.mlm_name);
            textSumGroup = itemView.findViewById(R.id.numrow);
            recyclerView = itemView.findViewById(R.id.list_queue);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The nested list's size changes as it is shown, hidden or given a new adapter, so it
            // must not be treated as fixed.
            recyclerView.setHasFixedSize(false);
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);

        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        final ArrayDataHeadCustomer arrayDataHeadCustomer = arrayDataHeadCustomers.get(position);
        // Position 0 is shown as "1", position 1 as "2", and so on.
        viewHolder.textNumRow.setText((position + 1) + "");
        viewHolder.textMlmId.setText(arrayDataHeadCustomer.getMlm_id());
        viewHolder.textMlmName.setText(arrayDataHeadCustomer.getMlm_name());
        // The number in the label is the size of this customer's queue list, e.g. a list of 3
        // entries shows 3 between the two label words.
        viewHolder.textSumGroup.setText("รายการทั้งหมด " + arrayDataHeadCustomer.getArrayDataQueueFeedStocks().size() + " รายการ");
        // Each bind starts collapsed with the down arrow, because a recycled holder may have been
        // left expanded for another customer.
        viewHolder.dataShowView = false;
        viewHolder.recyclerView.setVisibility(View.GONE);
        viewHolder.imageView.setImageResource(R.drawable.ic_down_w);

        // Tapping the row toggles between collapsed (GONE, down arrow) and expanded (VISIBLE, up
        // arrow); the listener is set again on each bind, replacing the one from the holder's
        // previous row.
        viewHolder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!viewHolder.dataShowView){
                    //เช็คว่าActive อยู่รึป่าว
                    viewHolder.dataShowView = true;
                    viewHolder.recyclerView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_up_w);
                }else{
                    //ถ้าไม่Active
                    viewHolder.dataShowView = false;
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_down_w);
                }
            }
        });


        //recycleview ภายใน
        viewHolder.recyclerView.getRecycledViewPool().clear();
        // The view pool is cleared first so views from the previous customer's nested list are not
        // reused; then a new layout manager and adapter are set for this customer.
        RecyclerView.LayoutManager layoutInfo = new LinearLayoutManager(context);
        // Auto-measure lets the nested list size itself to its content inside the row.
        layoutInfo.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutInfo);
        viewHolder.myAdapterQueue = new MyAdapterQueue(context, arrayDataHeadCustomer.getArrayDataQueueFeedStocks(),checkQueueActivity);
        viewHolder.recyclerView.setAdapter(viewHolder.myAdapterQueue);
        viewHolder.recyclerView.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_customer_feedstock,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so nothing is bound.
        return arrayDataHeadCustomers.size();
    }


}
