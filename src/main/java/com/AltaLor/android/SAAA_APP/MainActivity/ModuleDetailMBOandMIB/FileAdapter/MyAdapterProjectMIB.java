/*
 * Lists MIB projects as collapsible cards, each holding its own nested RecyclerView of item
 * details. The constructor takes the project list plus status and type strings, and passes the
 * last two unchanged to every MyAdapterItemDetailMIB it creates. Each time a row is bound,
 * onBindViewHolder builds a fresh LinearLayoutManager and nested adapter for that project's
 * getarrayItemDetailMIBS list and resets the card to its expanded state. Tapping the ripple area
 * flips the holder's Select flag, which shows or hides the nested list.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayProjectItemMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterProjectMIB extends RecyclerView.Adapter<MyAdapterProjectMIB.MyViewHolder> {
    private Context context;
    private int lastPosition = -1;
    private ArrayList<ArrayProjectItemMIB> arrayProjectItemMIBS;

    //Status
    private String status, type;

    //Language
    private SharedPreferences spLanguage;
    private String Language;

    //Session
    private SharedPreferences sp;
    private String UserID, TOKEN;

    private ProgressDialog progressDialog;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * False means the nested list is shown and true means it is collapsed; because it lives on
         * the holder, each bind must reset it before the holder shows another project.
         */
        public boolean Select = false;

        public CardView layoutProject;
        public TextView textProject;
        public ImageView imageArrow;
        public MaterialRippleLayout RippleShow;
        public RecyclerView RecyclerViewitemMIB;
        public MyAdapterItemDetailMIB myAdapterItemDetailMIB;

        public MyViewHolder(View itemView) {
            super(itemView);

            //init listing
            imageArrow = itemView.findViewById(R.id.image_arrow);
            RippleShow = itemView.findViewById(R.id.ripple_show);
            layoutProject = itemView.findViewById(R.id.layout_project);
            textProject = itemView.findViewById(R.id.text_project);
            RecyclerViewitemMIB = itemView.findViewById(R.id.list_item_mib);

            //init recyclerview
            RecyclerViewitemMIB.setItemAnimator(new DefaultItemAnimator());
            RecyclerViewitemMIB.setHasFixedSize(true);
            // With nested scrolling off, the inner list moves with the outer list and does not
            // scroll on its own.
            RecyclerViewitemMIB.setNestedScrollingEnabled(false);
            // Keeps up to 20 off-screen child views in the inner list before they go to its
            // recycled pool.
            RecyclerViewitemMIB.setItemViewCacheSize(20);
            RecyclerViewitemMIB.setDrawingCacheEnabled(true);
            RecyclerViewitemMIB.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public MyAdapterProjectMIB.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_item_project_mib, parent, false);
        return new MyAdapterProjectMIB.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAdapterProjectMIB.MyViewHolder holder, int position) {
        final ArrayProjectItemMIB arrayProjectItemMIB = arrayProjectItemMIBS.get(position);
        holder.textProject.setText(arrayProjectItemMIB.getproject_name());

        // A project with an empty id hides its whole card as GONE, though its nested list is still
        // bound below.
        if (arrayProjectItemMIB.gettproject_id().length() == 0 || arrayProjectItemMIB.gettproject_id().length() == 0) {
            holder.layoutProject.setVisibility(View.GONE);
        } else {
            holder.layoutProject.setVisibility(View.VISIBLE);
        }

        //set array
        holder.RecyclerViewitemMIB.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.RecyclerViewitemMIB.setLayoutManager(layoutManager);
        // A new nested adapter is made on every bind, so the card shows the details of the project
        // at this position and not those held over from the holder's previous row.
        holder.myAdapterItemDetailMIB = new MyAdapterItemDetailMIB(context, arrayProjectItemMIB.getarrayItemDetailMIBS(), status, type);
        holder.RecyclerViewitemMIB.setAdapter(holder.myAdapterItemDetailMIB);
        holder.RecyclerViewitemMIB.invalidate();

        // Every bind starts expanded: Select false, the ic_down_w arrow and the nested list
        // visible, whatever state the holder had for its last row.
        holder.Select = false;
        holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
        holder.RecyclerViewitemMIB.setVisibility(View.VISIBLE);

        // The listener captures the holder, not the position, so it toggles whichever project the
        // holder shows now. First tap: Select true, ic_down, list GONE; next tap: Select false,
        // ic_up, list VISIBLE.
        holder.RippleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.Select == false) {
                    holder.Select = true;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down));
                    holder.RecyclerViewitemMIB.setVisibility(View.GONE);
                } else {
                    holder.Select = false;
                    holder.imageArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up));
                    holder.RecyclerViewitemMIB.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * In the code shown, status and type are used only to build each nested
     * MyAdapterItemDetailMIB.
     */
    public MyAdapterProjectMIB(Context context, ArrayList<ArrayProjectItemMIB> array, String status, String type) {
        this.context = context;
        this.arrayProjectItemMIBS = array;

        //Language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        //Status
        this.status = status;
        this.type = type;
    }

    //Animation List Show (Move in)
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Runs only for a position beyond every one animated before, so scrolling back up
            // replays nothing.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts projects, not detail items; each card's nested adapter counts its own details.
        return arrayProjectItemMIBS.size();
    }
}
