/*
 * Shows one row per province, each with a running number, a province label, a factory count and a
 * nested list of that province's factories that can be opened and closed. The nested list is
 * filled by a MyAdapterFactoryDataName built from the province's factory list, the shared context
 * and the shared dialog. Every row starts closed each time it is bound. Tapping the row's ripple
 * area opens or closes the nested list and swaps the arrow icon.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterFactoryProvince
        extends RecyclerView.Adapter<MyAdapterFactoryProvince.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayProvince> arrayProvinces;
    /**
     * Not used here except to pass it unchanged to each nested factory adapter.
     */
    private Dialog dialog;

    /**
     * Caches the row's views. dataShowView records whether this holder's nested list is open right
     * now.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textNumber, textProvince,textNumFactory;
        public RecyclerView recyclerView;
        public MaterialRippleLayout RippleShowComp;
        public MyAdapterFactoryDataName myAdapterFactoryDataName;
        public boolean dataShowView = false;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            RippleShowComp = view.findViewById(R.id.ripple);
            textNumber = view.findViewById(R.id.number);
            textProvince = view.findViewById(R.id.text_province);
            textNumFactory = view.findViewById(R.id.num_fac);
            recyclerView =  view.findViewById(R.id.list_value);
            // The nested list must not have a fixed size and must not scroll on its own, so it
            // grows to fit all its factories and the outer list does the scrolling.
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_factory_province, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int position) {
        final ArrayProvince arrayProvince = arrayProvinces.get(position);
        // Position is zero-based, so the first row shows 1.
        viewHolder.textNumber.setText("" + (position+1));

        // An empty province id shows a fixed label instead of the province name. getprovince_id
        // must not return null here.
        if(arrayProvince.getprovince_id().length() == 0) {
            viewHolder.textProvince.setText("ไม่ได้ระบุ"); }
        else
            { viewHolder.textProvince.setText("จังหวัด" + arrayProvince.getprovince_Name());}

        // The count is the size of the same list the nested adapter shows.
        viewHolder.textNumFactory.setText("รายการทั้งหมด "+arrayProvince.getarrayFactories().size()+" รายการ");

        // Holders are recycled, so the open or closed state is reset here. Without this, a
        // recycled holder would show the state of the row it held before.
        viewHolder.dataShowView = false;
        viewHolder.recyclerView.setVisibility(View.GONE);
        viewHolder.imageView.setImageResource(R.drawable.ic_down);

        // Toggles the factory list of this province open or closed
        viewHolder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the holder's own flag, so it toggles whatever row the holder
                // is bound to at click time.
                if (!viewHolder.dataShowView) {
                    viewHolder.dataShowView = true;
                    viewHolder.recyclerView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_up);
                } else {
                    viewHolder.dataShowView = false;
                    viewHolder.recyclerView.setVisibility(View.GONE);
                    viewHolder.imageView.setImageResource(R.drawable.ic_down);
                }
            }
        });

        // Cached child views are cleared before a new adapter replaces the old one.
        viewHolder.recyclerView.getRecycledViewPool().clear();
        // A new layout manager and adapter are made on every bind.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.myAdapterFactoryDataName =
                new MyAdapterFactoryDataName(context, arrayProvince.getarrayFactories(), dialog);
        viewHolder.recyclerView.setAdapter(viewHolder.myAdapterFactoryDataName);
        viewHolder.recyclerView.invalidate();

    }

    /**
     * The list is kept as given, not copied.
     */
    public MyAdapterFactoryProvince(Context context, ArrayList<ArrayProvince> arrayProvinces, Dialog dialog) {
        this.context = context;
        this.arrayProvinces = arrayProvinces;
        this.dialog = dialog;
    }
    @Override
    public int getItemCount() { return arrayProvinces.size();}
}
