/*
 * Lists every configured site with its total sales, one row per entry in arraySiteConfigNurseries.
 * When a row is bound, it sums valueSale over all bar records whose level_id equals the site's
 * level_id and formats the total with a unit label. It then tints a rounded background and the
 * text with the color at the same position in the colors list, so that list needs at least as many
 * entries as there are sites.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueBarNursery;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyAdaterLisValueSite extends RecyclerView.Adapter<MyAdaterLisValueSite.MyViewHolder> {

    private ArrayList<ArrayValueBarNursery> arrayValueBarNurseries;
    /**
     * Indexed by row position, so color i belongs to the site at position i.
     */
    private ArrayList<Integer> colors;
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textSiteName;
        public TextView textValue;
        public MyViewHolder(View v) {
            super(v);
            textSiteName = v.findViewById(R.id.site_name);
            textValue = v.findViewById(R.id.value);


        }
    }

    public MyAdaterLisValueSite(ArrayList<ArrayValueBarNursery> arrayValueBarNurseries, Context context,ArrayList<Integer> colors,ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries) {
        this.context = context;
        this.arrayValueBarNurseries = arrayValueBarNurseries;
        this.colors = colors;
        this.arraySiteConfigNurseries = arraySiteConfigNurseries;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_value_site_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArraySiteConfigNursery arraySiteConfigNursery = arraySiteConfigNurseries.get(position);
        holder.textSiteName.setText(arraySiteConfigNursery.getdescription());
        String vSiteId = arraySiteConfigNursery.getlevel_id();

        // Summed as a float; a site with no matching records shows 0.
        float vSum = 0;
        for (int i = 0; i < arrayValueBarNurseries.size(); i++) {
            final ArrayValueBarNursery arrayValueBarNursery = arrayValueBarNurseries.get(i);
            String vBarSiteId = arrayValueBarNursery.getlevel_id();
            float value= arrayValueBarNursery.getvalueSale();
            if (vBarSiteId.equals(vSiteId)) {
                vSum=vSum+value;
            }
        }

        // The pattern has no fraction digits, so DecimalFormat rounds half-even, e.g. 12.5 shows
        // as "12".
        NumberFormat formatter = new DecimalFormat("###,###,###,##0");
        String vSumText = "";

        // Totals strictly above 1,000,000 put the unit on a new line, e.g. 1500000 gives
        // "1,500,000" then the unit below; exactly 1,000,000 stays on one line.
        if (vSum>1000000) {
            vSumText = String.valueOf(formatter.format(vSum))+"\nต้น";
            holder.textValue.setText(vSumText);
        }else{
            vSumText = String.valueOf(formatter.format(vSum))+" ต้น";
            holder.textValue.setText(vSumText);
        }

        final int intcolor = colors.get(position);

        holder.textValue.setBackgroundResource(R.drawable.tags_rounded_corners);
        // mutate gives this row its own drawable state, so setting the color does not change other
        // views loaded from the same resource.
        GradientDrawable sd = (GradientDrawable) holder.textValue.getBackground().mutate();
        sd.setColor(intcolor); // Changes this drawable to use a single color instead of a gradient
        // An alpha of 35 out of 255 leaves a faint tinted background while the text keeps the full
        // color.
        holder.textValue.getBackground().setAlpha(35);
        holder.textValue.setTextColor(intcolor);

    }

    @Override
    public int getItemCount() {
        return arraySiteConfigNurseries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Copies each legend entry's form color into an int array, in legend order.
     */
    private int[] getColors(Legend l){
        LegendEntry[] legendEntries = l.getEntries();
        final int[] colors = new int[legendEntries.length];
        for (int i = 0; i <legendEntries.length; i++) {
            colors[i] = legendEntries[i].formColor;
        }
        return colors;
    }
}
