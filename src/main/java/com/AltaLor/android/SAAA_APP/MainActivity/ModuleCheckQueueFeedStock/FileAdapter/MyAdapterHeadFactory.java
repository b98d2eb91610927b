/*
 * Top level of a three-level expandable list. Each row is a destination factory showing its name
 * and how many members it holds, and expands to a nested list built by MyAdapterHeadCustomer,
 * whose rows in turn nest MyAdapterQueue lists. Expanded state is kept per view holder and reset
 * to collapsed on every bind. Each bind creates a new layout manager and MyAdapterHeadCustomer
 * over that factory's customer list, passing on the shared context and CheckQueueActivity.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataHeadFactory;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterHeadFactory extends RecyclerView.Adapter<MyAdapterHeadFactory.MyViewHolder>{
    /**
     * Factory groups read by position in onBindViewHolder; each carries the customer list that
     * fills its nested list.
     */
    private ArrayList<ArrayDataHeadFactory> arrayDataHeadFactories ;
    private Context context;
    /**
     * Passed down through MyAdapterHeadCustomer to the innermost queue adapter; not used here
     * otherwise.
     */
    private CheckQueueActivity checkQueueActivity;

    public MyAdapterHeadFactory(Context context, ArrayList<ArrayDataHeadFactory> arrayDataHeadFactories, CheckQueueActivity checkQueueActivity) {
        this.context = context;
        this.arrayDataHeadFactories = arrayDataHeadFactories;
        this.checkQueueActivity = checkQueueActivity;
    }


    /**
     * View holder for one factory row; the nested RecyclerView is configured once here and gets a
     * new adapter on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //declare define view
        public TextView textCompName,textSumGroup;
        public MaterialRippleLayout RippleShowComp;
        public ImageView imageView;
        public RecyclerView recyclerView;
        /**
         * True while this row's customer list is visible; flipped by the row's click listener.
         */
        public boolean dataShowView = false;
        public MyAdapterHeadCustomer myAdapterHeadCustomer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //define view = intemview.finviewbyid

            imageView = itemView.findViewById(R.id.imageview);
            RippleShowComp = itemView.findViewById(R.id.ripple);
            textCompName = itemView.findViewById(R.id.branch_name);
            textSumGroup = itemView.findViewById(R.id.numrow);
            recyclerView = itemView.findViewById(R.id.list_queue);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Size varies as the nested list is shown, hidden or replaced, so fixed size stays
            // off.
            recyclerView.setHasFixedSize(false);
            // Nested scrolling is disabled so the inner list does not scroll independently of the
            // outer one.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterHeadFactory.MyViewHolder viewHolder, int position) {
        final ArrayDataHeadFactory arrayDataHeadFactory = arrayDataHeadFactories.get(position);
        // The factory name is appended to a fixed prefix label.
        viewHolder.textCompName.setText("ปลายทาง : " + arrayDataHeadFactory.getFactory_name());
        // The member count is the size of the factory's customer list, e.g. a list of 5 customers
        // puts 5 into the label.
        viewHolder.textSumGroup.setText("รายชื่อสมาชิกทั้งหมด " + arrayDataHeadFactory.getArrayDataHeadCustomer().size() + " ราย");
        // Reset to collapsed on each bind, because the holder may have been expanded while showing
        // a different factory.
        viewHolder.dataShowView = false;
        viewHolder.recyclerView.setVisibility(View.GONE);
        viewHolder.imageView.setImageResource(R.drawable.ic_down_w);

        // Toggles between hidden list with down arrow and shown list with up arrow; the listener
        // is set again on each bind.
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
        RecyclerView.LayoutManager layoutInfo = new LinearLayoutManager(context);
        layoutInfo.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutInfo);
        // A new customer adapter is created per bind, so the nested list always reflects this
        // position's factory.
        viewHolder.myAdapterHeadCustomer = new MyAdapterHeadCustomer(context,arrayDataHeadFactory.getArrayDataHeadCustomer(),checkQueueActivity);
        viewHolder.recyclerView.setAdapter(viewHolder.myAdapterHeadCustomer);
        viewHolder.recyclerView.invalidate();
    }

    @NonNull
    @Override
    public MyAdapterHeadFactory.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the factory row layout, which must contain the ids looked up in MyViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_factory_feedstock,parent,false);
        return new MyAdapterHeadFactory.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayDataHeadFactories.size();
    }


}
