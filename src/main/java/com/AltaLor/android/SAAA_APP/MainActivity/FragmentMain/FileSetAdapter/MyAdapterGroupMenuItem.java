/*
 * Shows one row per menu group, with the group name, an icon found by drawable name, an item count
 * and two nested 3-column grids. ListMenu uses a MyAdapterItemMenu over the group's menu items,
 * and ListExp uses a MyAdapterItemMenuExp over its second item list. Only one of the two grids is
 * visible at a time. expandedGroups remembers, by adapter position, which groups show ListExp, so
 * the choice survives holder recycling. When statusSpanSize is "1", the first item in both grids
 * spans the full row. That same string and the MainActivityMenu are passed down to both child
 * adapters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterGroupMenuItem extends RecyclerView.Adapter<MyAdapterGroupMenuItem.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayGroupMenu> arrayGroupMenus;
    private String statusSpanSize;
    private MainActivityMenu mainActivityMenu;
    /**
     * Positions that are missing read as false, so every group starts with ListMenu shown. A value
     * of true means ListExp is shown.
     */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public Bitmap icon;
        /**
         * true means ListMenu is visible and ListExp is hidden.
         */
        public boolean dataShowView = true;
        public ImageView imageIcon, ImageArrow;
        public TextView textGroup, textNumMenu;
        public RecyclerView ListMenu, ListExp;
        public MaterialRippleLayout RippleShowExp;
        public MyAdapterItemMenu myAdapterItemMenu;
        public MyAdapterItemMenuExp myAdapterItemMenuExp;

        public MyViewHolder(View view) {
            super(view);
            imageIcon = view.findViewById(R.id.icon);
            ImageArrow = view.findViewById(R.id.image_arrow);
            RippleShowExp = view.findViewById(R.id.ripple_show_exp);
            textGroup = view.findViewById(R.id.text_group);
            textNumMenu = view.findViewById(R.id.num_menu);
            ListExp = view.findViewById(R.id.list_menu_exp);
            ListExp.setItemAnimator(new DefaultItemAnimator());
            ListExp.setHasFixedSize(false);
            ListExp.setNestedScrollingEnabled(false);
            ListMenu = view.findViewById(R.id.list_menu);
            ListMenu.setItemAnimator(new DefaultItemAnimator());
            ListMenu.setHasFixedSize(false);
            ListMenu.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_group_item_menu, null);

        return new MyViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int position) {
        final ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(position);

        viewHolder.textGroup.setText(arrayGroupMenu.getName());
        viewHolder.textNumMenu.setText(arrayGroupMenu.getArrayItemMenus().size() + " รายการ");

        // The icon is looked up by drawable resource name
        String resID = arrayGroupMenu.geticon();
        // The holder is reset so a recycled holder does not keep the previous group's bitmap.
        viewHolder.icon = null;
        if (resID.length() != 0) {
            Resources res = context.getResources();
            int iconID = res.getIdentifier(resID, "drawable", context.getPackageName());
            if (iconID != 0) {
                Drawable dr = res.getDrawable(iconID);
                viewHolder.icon = ((BitmapDrawable) dr).getBitmap();
            }
        }
        viewHolder.imageIcon.setImageBitmap(viewHolder.icon);

        // Example: position 2 has never been toggled, so get returns false, dataShowView becomes
        // true, ListMenu is shown and arrow_up_group is set.
        viewHolder.dataShowView = !expandedGroups.get(position);
        viewHolder.ListExp.setVisibility(viewHolder.dataShowView ? View.GONE : View.VISIBLE);
        viewHolder.ListMenu.setVisibility(viewHolder.dataShowView ? View.VISIBLE : View.GONE);
        viewHolder.ImageArrow.setImageResource(viewHolder.dataShowView ? R.drawable.arrow_up_group : R.drawable.arrow_down_group);

        // Switches between the menu list and the expanded list
        viewHolder.RippleShowExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewHolder.dataShowView) {
                    viewHolder.dataShowView = true;
                    viewHolder.ListExp.setVisibility(View.GONE);
                    viewHolder.ListMenu.setVisibility(View.VISIBLE);
                    viewHolder.ImageArrow.setImageResource(R.drawable.arrow_up_group);
                } else {
                    viewHolder.dataShowView = false;
                    viewHolder.ListExp.setVisibility(View.VISIBLE);
                    viewHolder.ListMenu.setVisibility(View.GONE);
                    viewHolder.ImageArrow.setImageResource(R.drawable.arrow_down_group);
                }
                // The stored value is the inverse of dataShowView, which matches the read on bind.
                // The position is taken when the click happens, not when the row was bound, so it
                // stays correct after the rows shift.
                expandedGroups.put(viewHolder.getAdapterPosition(), !viewHolder.dataShowView);

            }
        });

        // There are three columns. With the lookup for "1" and 7 items, item 0 fills row one and
        // the other six fill two rows of three.
        GridLayoutManager spanGridLayoutManager = new GridLayoutManager(context, 3);
        spanGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        spanGridLayoutManager.setAutoMeasureEnabled(true);

        // The first item takes the whole row
        if (statusSpanSize.equals("1")) {
            spanGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (position) {
                        case 0:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
        }

        // Old cached child views are dropped before the new grid adapter is set.
        viewHolder.ListMenu.getRecycledViewPool().clear();
        viewHolder.ListMenu.setLayoutManager(spanGridLayoutManager);
        viewHolder.myAdapterItemMenu = new MyAdapterItemMenu(arrayGroupMenu.getArrayItemMenus(), context, statusSpanSize, mainActivityMenu);
        viewHolder.ListMenu.setAdapter(viewHolder.myAdapterItemMenu);
        viewHolder.ListMenu.invalidate();

        // A second manager is built because one LayoutManager cannot be attached to two
        // RecyclerViews.
        spanGridLayoutManager = new GridLayoutManager(context, 3);
        spanGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        spanGridLayoutManager.setAutoMeasureEnabled(true);

        if (statusSpanSize.equals("1")) {
            spanGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (position) {
                        case 0:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
        }


        // The same steps are repeated for the second grid, fed by getArrayItemMenuExp.
        viewHolder.ListExp.getRecycledViewPool().clear();
        viewHolder.ListExp.setLayoutManager(spanGridLayoutManager);
        viewHolder.myAdapterItemMenuExp = new MyAdapterItemMenuExp(arrayGroupMenu.getArrayItemMenuExp(), context, statusSpanSize, mainActivityMenu);
        viewHolder.ListExp.setAdapter(viewHolder.myAdapterItemMenuExp);
        viewHolder.ListExp.invalidate();
    }

    /**
     * statusSpanSize must not be null, because onBindViewHolder calls equals on it.
     */
    public MyAdapterGroupMenuItem(ArrayList<ArrayGroupMenu> arrayGroupMenus, Context context, String statusSpanSize, MainActivityMenu mainActivityMenu) {
        this.context = context;
        this.arrayGroupMenus = arrayGroupMenus;
        this.statusSpanSize = statusSpanSize;
        this.mainActivityMenu = mainActivityMenu;
    }

    @Override
    public int getItemCount() {
        // One row for each group.
        return arrayGroupMenus.size();
    }
}
