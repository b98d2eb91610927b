/*
 * Shows groups of items by type. Each row has a header card with the type name and a nested
 * RecyclerView, driven by a MyAdapterItemDetailApproveMBO built from that group's item list. The
 * constructor stores the share list, status, year, month, employee identifiers, the three summary
 * TextViews and the whole type list. onBindViewHolder passes all of these unchanged into each
 * nested adapter. Tapping the header toggles the nested list and arrow icon, and every bind resets
 * the row to expanded.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayShareItemApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayTypeItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterTypeApproveMBO extends RecyclerView.Adapter<MyAdapterTypeApproveMBO.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayTypeItemApproveMBO> arrayTypeItemMBOS;
    private ArrayList<ArrayShareItemApproveMBO> arrayShareItemMBOS;
    private ProgressDialog progressDialog;

    private String Language;
    private SharedPreferences spLanguage;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;

    private int lastPosition = -1;

    private String status;
    private String year;
    private String month;
    private String EMPID;
    private String Name;
    private String Position;

    private String emp_id;
    private String mbo_head_id;

    private TextView textValueRef;
    private TextView textSumAll;
    private TextView textSumDeduction;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayTypeItemApproveMBO list_Item_mbo = arrayTypeItemMBOS.get(position);
        holder.textType.setText(list_Item_mbo.gettype_name());
        // An empty type name hides only the header card, and the nested list is still shown.
        // gettype_name must not be null, because length() is called on it.
        if(list_Item_mbo.gettype_name().length() == 0){
            holder.layoutType.setVisibility(View.GONE);
        }else{
            holder.layoutType.setVisibility(View.VISIBLE);
        }
        // Each bind clears the nested recycled pool and creates a new layout manager and adapter.
        // This means a recycled row cannot show nested views from the group it held before, at the
        // cost of a new nested adapter on every bind.
        holder.RecyclerViewitemMBO.getRecycledViewPool().clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the nested list size itself to its content inside the outer list.
        layoutManager.setAutoMeasureEnabled(true);
        holder.RecyclerViewitemMBO.setLayoutManager(layoutManager);
        // Every group's nested adapter gets the same share list, summary TextViews and complete
        // type list, not just its own group's items. Only the first list argument differs between
        // groups.
        holder.myAdapterItemDetailMBO = new MyAdapterItemDetailApproveMBO(context
                , list_Item_mbo.getlistItemMBOS()
                , arrayShareItemMBOS
                , status
                , year
                , month
                , EMPID
                , Name
                , Position
                , emp_id
                , mbo_head_id
                , textValueRef
                , arrayTypeItemMBOS
                , textSumAll
                , textSumDeduction);
        holder.RecyclerViewitemMBO.setAdapter(holder.myAdapterItemDetailMBO);
        holder.RecyclerViewitemMBO.invalidate();
        // Every bind resets the row: Select is false, the list is visible and the arrow is
        // ic_down_w. So a row reused by scrolling reopens expanded even if it was collapsed
        // before.
        holder.Select = false;
        holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
        holder.RecyclerViewitemMBO.setVisibility(View.VISIBLE);
        // Toggles the nested item list open or closed
        holder.RippleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select true means collapsed. The first tap hides the list and shows ic_down, and
                // the next tap shows the list and switches to ic_up.
                if(!holder.Select){
                    holder.Select = true;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down));
                    holder.RecyclerViewitemMBO.setVisibility(View.GONE);
                }else{
                    holder.Select = false;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up));
                    holder.RecyclerViewitemMBO.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the root's layout_* attributes, so RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listing_item_type_mbo,null);
        return new MyViewHolder(view);
    }

    public MyAdapterTypeApproveMBO(Context context
            , ArrayList<ArrayTypeItemApproveMBO> arrayTypeItemMBOS
            , ArrayList<ArrayShareItemApproveMBO> arrayShareItemMBOS
            , String status
            , String year
            , String month
            , String EMPID
            , String Name
            , String Position
            , String emp_id
            , String mbo_head_id
            , TextView textValueRef
            , TextView textSumAll
            , TextView textSumDeduction) {
        this.context = context;
        this.arrayTypeItemMBOS = arrayTypeItemMBOS;
        this.arrayShareItemMBOS = arrayShareItemMBOS;
        // The language is read once, defaulting to "th" when unset, so preference changes after
        // construction are not reflected.
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        this.status = status;
        this.month = month;
        this.year = year;
        this.EMPID = EMPID;
        this.Name = Name;
        this.Position = Position;
        this.emp_id = emp_id;
        this.mbo_head_id = mbo_head_id;
        this.textValueRef = textValueRef;
        this.textSumAll = textSumAll;
        this.textSumDeduction = textSumDeduction;
    }


    /**
     * A view animates only for a position past the highest one animated so far, and lastPosition
     * then advances to it. Positions reached by scrolling back do not animate again.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return arrayTypeItemMBOS.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView RecyclerViewitemMBO;
        public MyAdapterItemDetailApproveMBO myAdapterItemDetailMBO;
        public MaterialRippleLayout RippleShow;
        public CardView layoutType;
        public TextView textType;
        /**
         * Tracks the collapsed state per holder, not per group, and onBindViewHolder resets it to
         * false.
         */
        public boolean Select = false;
        public ImageView imageArrow;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageArrow = itemView.findViewById(R.id.image_arrow);
            RippleShow = itemView.findViewById(R.id.ripple_show);
            layoutType = itemView.findViewById(R.id.layout_type);
            textType = itemView.findViewById(R.id.text_type);
            RecyclerViewitemMBO = itemView.findViewById(R.id.list_item_mbo);
            // The nested list is configured once per holder, not on every bind. Nested scrolling
            // is turned off so the outer list handles the scroll. setHasFixedSize tells
            // RecyclerView that adapter content changes do not alter the nested list's own size.
            RecyclerViewitemMBO.setItemAnimator(new DefaultItemAnimator());
            RecyclerViewitemMBO.setHasFixedSize(true);
            RecyclerViewitemMBO.setNestedScrollingEnabled(false);
            // Up to 20 offscreen nested rows are kept ready to reattach without rebinding.
            RecyclerViewitemMBO.setItemViewCacheSize(20);
            RecyclerViewitemMBO.setDrawingCacheEnabled(true);
            RecyclerViewitemMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }
}
