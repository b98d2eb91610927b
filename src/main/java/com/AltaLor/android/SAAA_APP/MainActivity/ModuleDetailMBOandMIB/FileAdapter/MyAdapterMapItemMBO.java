/*
 * Shows a list of ArrayMapItemMBO entries in a RecyclerView, one list_map_item_mbo row per entry,
 * with a 1-based running number, the entry's description and its map value rendered from HTML. The
 * constructor keeps the given list and context and reads the stored language setting.
 * onBindViewHolder then indexes that same list by position, and getItemCount reports its size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayMapItemMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterMapItemMBO extends RecyclerView.Adapter<MyAdapterMapItemMBO.MyViewHolder> {
    private Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 pass the greater-than check
     * in setAnimation.
     */
    private int lastPosition = -1;
    private ArrayList<ArrayMapItemMBO> arrayMapItemMBOS;

    //Language
    private SharedPreferences spLanguage;
    private String Language;

    //Session
    private SharedPreferences sp;
    private String UserID, TOKEN;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber, textDescription, textMapValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.number);
            textDescription = itemView.findViewById(R.id.description);
            textMapValue = itemView.findViewById(R.id.map_value);
        }
    }

    @Override
    public MyAdapterMapItemMBO.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_map_item_mbo, parent, false);
        return new MyAdapterMapItemMBO.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAdapterMapItemMBO.MyViewHolder holder, int position) {
        final ArrayMapItemMBO arrayMapItemMBO = arrayMapItemMBOS.get(position);
        // The int sum is computed before the string concatenation, so position 0 shows "1" and
        // position 9 shows "10".
        holder.textNumber.setText(position + 1 + "");
        holder.textDescription.setText(arrayMapItemMBO.getdescription());

        // An empty map value clears the field explicitly, because a reused holder would otherwise
        // keep the text of the row it showed before.
        if (arrayMapItemMBO.getmap_value().length() == 0) {
            holder.textMapValue.setText("");
        } else {
            // From API 24 fromHtml takes a mode flag; FROM_HTML_MODE_LEGACY gives the same parsing
            // as the one-argument form used on older devices below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.textMapValue.setText(Html.fromHtml(arrayMapItemMBO.getmap_value(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textMapValue.setText(Html.fromHtml(arrayMapItemMBO.getmap_value()));
            }
        }
    }

    public MyAdapterMapItemMBO(Context context, ArrayList<ArrayMapItemMBO> array) {
        this.context = context;
        this.arrayMapItemMBOS = array;

        //Language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when nothing is stored under the "Language" key.
        Language = spLanguage.getString("Language", "th");
    }

    //Animation List Show (Move in)
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: after positions 0 to 5 have animated, lastPosition is 5, so binding 3 again
            // skips this block, while binding 6 slides in and raises lastPosition to 6.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list object itself, not a copy, so the count follows that
        // list once the caller notifies the adapter.
        return arrayMapItemMBOS.size();
    }
}
