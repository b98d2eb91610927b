/*
 * Lists MBO types as collapsible cards, each holding a nested RecyclerView of that type's items.
 * The constructor takes the type list, a share list and a status string; the share list and status
 * are handed unchanged to every MyAdapterItemDetailMBO it creates. Each time a row is bound,
 * onBindViewHolder makes a new LinearLayoutManager and nested adapter for getlistItemMBOS and
 * resets the card to expanded. Tapping the ripple area flips the holder's Select flag, which hides
 * or shows the nested list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayShareItemMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayTypeItemMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterTypeMBO extends RecyclerView.Adapter<MyAdapterTypeMBO.MyViewHolder> {
    private Context context;
    private int lastPosition = -1;
    private ArrayList<ArrayTypeItemMBO> arrayTypeItemMBOS;
    /**
     * The rows here never read this list; each nested MyAdapterItemDetailMBO receives the same
     * whole list next to its own type's items.
     */
    private ArrayList<ArrayShareItemMBO> arrayShareItemMBOS;

    //Status
    private String status;

    //Language
    private SharedPreferences spLanguage;
    private String Language;

    //Session
    private SharedPreferences sp;
    private String UserID, TOKEN;

    private ProgressDialog progressDialog;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * False while the nested list is shown, true once a tap has collapsed it; it stays with
         * the holder across rows, so each bind must reset it.
         */
        public boolean Select = false;

        public CardView layoutType;
        public TextView textType;
        public ImageView imageArrow;
        public MaterialRippleLayout RippleShow;
        public RecyclerView RecyclerViewitemMBO;
        public MyAdapterItemDetailMBO myAdapterItemDetailMBO;

        public MyViewHolder(View itemView) {
            super(itemView);

            //init listing
            imageArrow = itemView.findViewById(R.id.image_arrow);
            RippleShow = itemView.findViewById(R.id.ripple_show);
            layoutType = itemView.findViewById(R.id.layout_type);
            textType = itemView.findViewById(R.id.text_type);
            RecyclerViewitemMBO = itemView.findViewById(R.id.list_item_mbo);

            //init recyclerview
            RecyclerViewitemMBO.setItemAnimator(new DefaultItemAnimator());
            RecyclerViewitemMBO.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner list scrolls along with the outer one.
            RecyclerViewitemMBO.setNestedScrollingEnabled(false);
            // Keeps up to 20 off-screen child views in the inner list before recycling them.
            RecyclerViewitemMBO.setItemViewCacheSize(20);
            RecyclerViewitemMBO.setDrawingCacheEnabled(true);
            RecyclerViewitemMBO.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public MyAdapterTypeMBO.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_item_type_mbo, parent, false);
        return new MyAdapterTypeMBO.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAdapterTypeMBO.MyViewHolder holder, int position) {
        final ArrayTypeItemMBO arrayTypeItemMBO = arrayTypeItemMBOS.get(position);
        holder.textType.setText(arrayTypeItemMBO.gettype_name());

        // A type with an empty name hides its whole card as GONE, though the nested list below is
        // still bound.
        if (arrayTypeItemMBO.gettype_name().length() == 0) {
            holder.layoutType.setVisibility(View.GONE);
        } else {
            holder.layoutType.setVisibility(View.VISIBLE);
        }

        //set array
        holder.RecyclerViewitemMBO.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.RecyclerViewitemMBO.setLayoutManager(layoutManager);
        // Built fresh on every bind, so the card shows the items of the type at this position and
        // not those of the holder's earlier row.
        holder.myAdapterItemDetailMBO = new MyAdapterItemDetailMBO(context, arrayTypeItemMBO.getlistItemMBOS(), arrayShareItemMBOS, status);
        holder.RecyclerViewitemMBO.setAdapter(holder.myAdapterItemDetailMBO);
        holder.RecyclerViewitemMBO.invalidate();
        // Each bind starts expanded: Select false, the ic_down_w arrow and the nested list
        // visible, whatever state the holder had for its previous type.
        holder.Select = false;
        holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
        holder.RecyclerViewitemMBO.setVisibility(View.VISIBLE);

        // Set again on each bind and tied to the holder, not the position. First tap: Select true,
        // ic_down, list GONE; second tap: Select false, ic_up, list VISIBLE.
        holder.RippleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.Select == false) {
                    holder.Select = true;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down));
                    holder.RecyclerViewitemMBO.setVisibility(View.GONE);
                } else {
                    holder.Select = false;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up));
                    holder.RecyclerViewitemMBO.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both lists are stored as given, not copied; status and the share list are used only to build
     * the nested adapters.
     */
    public MyAdapterTypeMBO(Context context, ArrayList<ArrayTypeItemMBO> arrayTypeItemMBOS, ArrayList<ArrayShareItemMBO> arrayShareItemMBOS, String status) {
        this.context = context;
        this.arrayTypeItemMBOS = arrayTypeItemMBOS;
        this.arrayShareItemMBOS = arrayShareItemMBOS;

        //Language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        //Status
        this.status = status;
    }

    //Animation List Show (Move in)
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: with lastPosition at 4, binding position 5 slides the row in and sets
            // lastPosition to 5, while binding 2 leaves it unanimated.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts types only; each card's nested adapter counts its own items.
        return arrayTypeItemMBOS.size();
    }
}
